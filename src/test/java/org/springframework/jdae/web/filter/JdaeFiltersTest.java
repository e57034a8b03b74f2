/*
 * Exercises three servlet filters against mock requests and the Shop database: parameter trimming,
 * transaction handling and connection closing. Setup runs the context listener once and takes the
 * shared BookService from Service. Each test then builds a fresh filter, gives it init parameters
 * through config and runs it once through run. The chains are lambdas acting as the request body,
 * saving books or taking the thread-local connection, so the checks afterwards show what the
 * filter did around them.
 */
package org.springframework.jdae.web.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdae.Service;
import org.springframework.jdae.access.pool.JdbcDAOSupportTest;
import org.springframework.jdae.ds.JdaePersistence;
import org.springframework.jdae.testapp.entity.Book;
import org.springframework.jdae.testapp.service.BookService;
import org.springframework.jdae.web.listener.JdaeServletContextListener;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class JdaeFiltersTest {

	/**
	 * Set once in start and shared by every test, so tests that count rows first empty the Book
	 * table.
	 */
	private static BookService books;

	@BeforeClass
	public static void start() {
		new JdaeServletContextListener().contextInitialized(new ServletContextEvent(new MockServletContext()));
		books = Service.get(BookService.class);
		assertNotNull(books);
		JdbcDAOSupportTest.start();
	}

	/**
	 * Takes alternating names and values; an odd count makes the last name read past the array end
	 * and throw.
	 */
	private static MockFilterConfig config(String... nameValues) {
		MockFilterConfig config = new MockFilterConfig();
		for (int i = 0; i < nameValues.length; i += 2)
			config.addInitParameter(nameValues[i], nameValues[i + 1]);
		return config;
	}

	/**
	 * Calls init before doFilter on each run and returns a new response, so an included URL from
	 * one run never leaks into another.
	 */
	private static MockHttpServletResponse run(Filter filter, MockFilterConfig config, MockHttpServletRequest request, FilterChain chain) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		filter.init(config);
		filter.doFilter(request, response, chain);
		return response;
	}

	private static ServletRequest trimmed(String method, String... nameValues) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(method, "/");
		for (int i = 0; i < nameValues.length; i += 2)
			request.addParameter(nameValues[i], nameValues[i + 1]);
		MockFilterChain chain = new MockFilterChain();
		run(new JdaeParamTrimFilter(), config("encoder", "UTF-8"), request, chain);
		// The chain records the request the filter passed on, so the assertions see the filter's
		// view of the parameters rather than the raw mock.
		return chain.getRequest();
	}

	@Test
	public void paramTrimFilterTrimsAndNullsBlankValues() throws Exception {
		for (String method : new String[] { "GET", "POST" }) {
			ServletRequest request = trimmed(method, "a", "  Alpha  ", "b", "   ", "c", " x ", "c", " ");
			assertEquals("Alpha", request.getParameter("a"));
			assertNull(request.getParameter("b"));
			// A blank entry inside a multi-valued parameter keeps its slot as null rather than
			// being dropped, so the array length stays two.
			assertArrayEquals(new String[] { "x", null }, request.getParameterValues("c"));
		}
	}

	@Test
	public void paramTrimFilterRedecodesGetValues() throws Exception {
		// Each two-byte UTF-8 character becomes two Latin-1 characters here. A GET value is
		// decoded back to the original, while a POST value is left unchanged.
		String latin1 = new String("été".getBytes("UTF-8"), "ISO-8859-1");
		assertEquals("été", trimmed("GET", "a", latin1).getParameter("a"));
		assertEquals(latin1, trimmed("POST", "a", latin1).getParameter("a"));
	}

	@Test
	public void transactionFilterCommitsTheRequest() throws Exception {
		books.executeUpdate("delete from Book");
		run(new JdaeConnectionTransactionFilter(), config("localConnNames", "shop", "errorPage", "/error.html"),
				new MockHttpServletRequest(), (req, res) -> books.save(new Book("T", 1)));
		assertEquals(1, books.getCountByCondition(null, null));
	}

	@Test
	public void transactionFilterRollsBackAndIncludesTheErrorPage() throws Exception {
		books.executeUpdate("delete from Book");
		MockHttpServletResponse response = run(new JdaeConnectionTransactionFilter(),
				config("localConnNames", "shop", "errorPage", "/error.html"), new MockHttpServletRequest(), (req, res) -> {
					books.save(new Book("T", 1));
					// The test expects this save with a null title to fail, so that the filter's
					// rollback also undoes the first save.
					books.save(new Book(null, 2));
				});
		// A failure inside the chain is answered by including the configured error page, not by
		// sending an error status.
		assertEquals("/error.html", response.getIncludedUrl());
		assertEquals(0, books.getCountByCondition(null, null));
	}

	@Test(expected = RuntimeException.class)
	public void transactionFilterRefusesAMissingErrorPage() throws Exception {
		// Without an errorPage parameter the filter throws instead of running the chain.
		run(new JdaeConnectionTransactionFilter(), config("localConnNames", "shop"), new MockHttpServletRequest(), new MockFilterChain());
	}

	@Test
	public void closeFilterClosesTheNamedConnection() throws Exception {
		final Connection[] used = new Connection[1];
		// A one-element array carries the connection out of the lambda, since the lambda can only
		// capture an effectively final local.
		run(new JdaeConnectionCloseFilter(), config("localConnNames", "shop"), new MockHttpServletRequest(),
				(req, res) -> used[0] = JdaePersistence.getThreadLocalConnection("shop", "local"));
		assertTrue(used[0].isClosed());
		try {
			run(new JdaeConnectionCloseFilter(), config("localConnNames", "shop"), new MockHttpServletRequest(), (req, res) -> {
				used[0] = JdaePersistence.getThreadLocalConnection("shop", "local");
				throw new ServletException("failed");
			});
			// Reached only if the filter swallowed the chain's exception; the catch then checks
			// that the original exception came through unchanged.
			fail();
		} catch (ServletException e) {
			assertEquals("failed", e.getMessage());
		}
		// The connection is closed even though the chain failed.
		assertTrue(used[0].isClosed());
	}
}
