/*
 * Empty interface; JdaeDBCPPool turns each subtype found in the configured package into one
 * database name.
 */
package org.springframework.jdae.db;

public interface Database {
}
