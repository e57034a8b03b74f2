/*
 * Tests the per-thread connection cache keyed by database and pool. On one thread, repeated gets
 * return the same connection, another pool gives a separate one, and closing drops the cached one.
 * A close made on another thread leaves this thread's connection open and unchanged, and two
 * threads opening the same pair at once each keep their own.
 */
package org.springframework.jdae.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.util.concurrent.CyclicBarrier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdae.access.pool.JdbcDAOSupport;
import org.springframework.jdae.init.Jdae;

public class JdaePersistenceTest {

	@BeforeClass
	public static void start() {
		Jdae.getInstance().init(JdbcDAOSupport.class, "jdae.properties");
	}

	@Test
	public void oneConnectionPerThreadAndPairClosedOnDemand() throws Exception {
		// The first call opens a connection for shop/local on this thread; the next one returns
		// the same object.
		Connection local = JdaePersistence.getThreadLocalConnection("shop", "local");
		assertSame(local, JdaePersistence.getThreadLocalConnection("shop", "local"));
		// Another pool of the same database gives a separate connection.
		assertNotSame(local, JdaePersistence.getThreadLocalConnection("shop", "remote"));
		assertEquals("postgresql", JdaePersistence.getDatabaseProductName("shop", "remote"));
		// The database-only form answers as the local pool does.
		assertEquals("mysql", JdaePersistence.getDatabaseProductName("shop"));
		// Closing drops the cached connection, so the next get opens a new one.
		JdaePersistence.closeThreadLocalConnection("shop", "local");
		assertTrue(local.isClosed());
		assertNotSame(local, JdaePersistence.getThreadLocalConnection("shop", "local"));
	}

	@Test
	public void closingAnotherThreadsConnectionKeepsThisOne() throws Exception {
		// The second pass uses shop as the pool name too, so the other thread can close through
		// the database-only overload.
		for (final String pool : new String[] { "local", "shop" }) {
			Connection mine = JdaePersistence.getThreadLocalConnection("shop", pool);
			// Turning autocommit off marks this connection; finding it still off afterwards shows
			// the other thread's close neither reset nor replaced it.
			mine.setAutoCommit(false);
			Thread other = new Thread() {
				public void run() {
					JdaePersistence.getThreadLocalConnection("shop", pool);
					if (pool.equals("shop"))
						JdaePersistence.closeThreadLocalConnection("shop");
					else
						JdaePersistence.closeThreadLocalConnection("shop", pool);
				}
			};
			other.start();
			// join waits for the other thread's close to finish before the checks run.
			other.join();
			assertSame(mine, JdaePersistence.getThreadLocalConnection("shop", pool));
			assertFalse(mine.getAutoCommit());
			// Undoes the marker before closing.
			mine.setAutoCommit(true);
			JdaePersistence.closeThreadLocalConnection("shop", pool);
		}
	}

	@Test
	public void twoThreadsOpeningAPairFirstAtOnceEachKeepTheirConnection() throws Exception {
		// The first await releases both threads to open the not yet opened stock/local pair at the
		// same moment; the second makes both rereads happen only after both opens.
		final CyclicBarrier opened = new CyclicBarrier(2);
		// Each thread writes only its own slot; the main thread reads them after join, which makes
		// the writes visible.
		final boolean[] kept = new boolean[2];
		Thread[] threads = new Thread[2];
		for (int i = 0; i < threads.length; i++) {
			final int n = i;
			threads[i] = new Thread() {
				public void run() {
					try {
						opened.await();
						Connection first = JdaePersistence.getThreadLocalConnection("stock", "local");
						opened.await();
						kept[n] = first == JdaePersistence.getThreadLocalConnection("stock", "local");
						// Each thread closes only its own connection.
						JdaePersistence.closeThreadLocalConnection("stock", "local");
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			};
			threads[i].start();
		}
		for (Thread thread : threads)
			thread.join();
		assertTrue(kept[0]);
		assertTrue(kept[1]);
	}
}
