/*
 * Fetches the object stored under serviceClass in Jdae's service map, cast unchecked to that
 * class.
 */
package org.springframework.jdae;

import org.springframework.jdae.init.Jdae;

public class Service {
	@SuppressWarnings("unchecked")
	public static <S> S get(Class<S> serviceClass){
		Jdae.getInstance();
		return (S) Jdae.getServiceMap().get(serviceClass);
	}
}
