/*
 * Tests the pool singleton after init from jdae.properties: it hands out live connections for both
 * configured pools of the shop database, each reaching its own kind of database, and it rejects an
 * unknown pool name with a config error.
 */
package org.springframework.jdae.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdae.access.pool.JdbcDAOSupport;
import org.springframework.jdae.exception.ConfigRuntimeException;
import org.springframework.jdae.init.Jdae;

public class JdaeDBCPPoolTest {

	@BeforeClass
	public static void start() {
		Jdae.getInstance().init(JdbcDAOSupport.class, "jdae.properties");
	}

	@Test
	public void localAndRemotePoolsHandOutWorkingConnections() throws Exception {
		Connection local = JdaeDBCPPool.getInstance().getConnection("shop", "local");
		Connection remote = JdaeDBCPPool.getInstance().getConnection("shop", "remote");
		try {
			assertTrue(local.isValid(5));
			assertTrue(remote.isValid(5));
			// The product names show that each pool reaches a different database.
			assertEquals("mysql", JdaePersistence.getDatabaseProductName(local));
			assertEquals("postgresql", JdaePersistence.getDatabaseProductName(remote));
		} finally {
			local.close();
			remote.close();
		}
	}

	@Test(expected = ConfigRuntimeException.class)
	public void unknownPoolIsAConfigError() throws Exception {
		JdaeDBCPPool.getInstance().getConnection("shop", "nowhere");
	}
}
