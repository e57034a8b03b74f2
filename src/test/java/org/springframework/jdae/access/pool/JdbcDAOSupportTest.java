package org.springframework.jdae.access.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdae.Service;
import org.springframework.jdae.init.Jdae;
import org.springframework.jdae.testapp.entity.Book;
import org.springframework.jdae.testapp.service.BookService;

public class JdbcDAOSupportTest {

	private static BookService books;

	@BeforeClass
	public static void start() {
		Jdae.getInstance().init(JdbcDAOSupport.class, "jdae.properties");
		books = Service.get(BookService.class);
	}

	@Test
	public void startUpMakesEachServiceOnItsDatabase() {
		assertNotNull(books);
		assertEquals("shop", books.dataBaseName);
		assertEquals(Book.class, books.entityClass);
	}
}
