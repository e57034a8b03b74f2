/*
 * Marks the Shop database type that BookService binds its data access to.
 */
package org.springframework.jdae.testapp.db;

import org.springframework.jdae.db.Database;

public class Shop implements Database {
}
