/*
 * Unchecked wrapper for SQL failures; constructors taking a cause also print that cause's stack
 * trace immediately.
 */
package org.springframework.jdae.exception;

public class SQLRuntimeException extends RuntimeException {

	public SQLRuntimeException() {
		super();
	}
	public SQLRuntimeException(String message) {
		super(message);
	}
	
	public SQLRuntimeException(Throwable cause) {
		super(cause);
		cause.printStackTrace();
	}
	
	public SQLRuntimeException(String message, Throwable cause) {
		super(message, cause);
		cause.printStackTrace();
	}
}
