/*
 * Message texts for DAO errors, held in public static fields that are not final, so any code can
 * reassign them.
 */
package org.springframework.jdae.util;

public class DAOParram {
	public static String RESOURCE_PARAM="nedding loading wtes.properties in classpath";
	public static String PK_PARAM="nedding identify pk for entity bean";
	public static String NULL_PARAM="needing not null params";
	public static String CONN_PARAM="can not get connection";
	public static String GET_PARAM="for given params have returned multi matching objects";
	
}
