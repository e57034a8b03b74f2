package org.springframework.jdae.dao.ano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 * 
 * <p>Described which fields not saved to database
 * </p>
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Temp
{

}
