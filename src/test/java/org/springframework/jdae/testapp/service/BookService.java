/*
 * Binds the inherited JdbcDAOSupport methods to the Shop database and the Book entity through its
 * type arguments.
 */
package org.springframework.jdae.testapp.service;

import org.springframework.jdae.access.pool.JdbcDAOSupport;
import org.springframework.jdae.testapp.db.Shop;
import org.springframework.jdae.testapp.entity.Book;

public class BookService extends JdbcDAOSupport<Shop, Book> {
}
