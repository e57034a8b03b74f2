package org.springframework.jdae.dao.ano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 * 
 * <p>
 * Described which fields are primaryKey of JdbcPool/JdaePool/JdaeSharder
 * datasource, but excludes the auto-Primary Key
 * </p>
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Pk
{

}
