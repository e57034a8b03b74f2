package org.springframework.jdae.dao.ano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 * 
 * <p>Described which fields are buld-Insert time of JdaeSharder's datasource
 * </p>
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Stamp {

}
