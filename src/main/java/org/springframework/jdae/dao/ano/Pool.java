/*
 * Runtime-retained annotation carrying two string arrays, dname and pname.
 */
package org.springframework.jdae.dao.ano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Pool
{
	String[] dname();
	String[] pname();
}
