package org.springframework.jdae.testapp.db;

import org.springframework.jdae.db.Database;

/**
 * A second database on the local pool; only JdaePersistenceTest opens its pair, so its first
 * connection is opened there.
 */
public class Stock implements Database {
}
