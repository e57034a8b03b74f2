/*
 * Unchecked exception for missing or invalid configuration; constructors taking a cause also print
 * the cause's stack trace.
 */
package org.springframework.jdae.exception;

public class ConfigRuntimeException extends RuntimeException {

	public ConfigRuntimeException() {
		super();
	}
	public ConfigRuntimeException(String message) {
		super(message);
	}
	
	public ConfigRuntimeException(Throwable cause) {
		super(cause);
		cause.printStackTrace();
	}
	
	public ConfigRuntimeException(String message, Throwable cause) {
		super(message, cause);
		cause.printStackTrace();
	}
	
}
