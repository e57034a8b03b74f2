/*
 * Checks the static property store after two files are loaded into it once for the class. Keys are
 * looked up with their whitespace ignored, and values come back as strings, integers, longs or
 * booleans. Setting a key works only for loaded keys, and a missing file or a non-numeric integer
 * is refused.
 */
package org.springframework.jdae.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdae.exception.ConfigRuntimeException;

public class JdaePropUtilTest {

	@BeforeClass
	public static void load() {
		JdaePropUtil.loadPropertis("jdae.properties");
		JdaePropUtil.loadPropertis("extra.properties");
	}

	@Test
	public void mergedFilesAreReadWithoutWhitespaceAndTyped() {
		assertEquals("dbcp", JdaePropUtil.getString(" access Mode "));
		assertEquals(Integer.valueOf(20), JdaePropUtil.getInt("page Size"));
		assertEquals(Long.valueOf(12345678901L), JdaePropUtil.getLong("bigNumber"));
		assertEquals(Boolean.TRUE, JdaePropUtil.getBool("cacheOn"));
		assertEquals(Boolean.FALSE, JdaePropUtil.getBool("debugMode"));
		assertNull(JdaePropUtil.getInt("noSuchKey"));
	}

	@Test
	public void setReplacesKnownKeysOnly() {
		// This writes into the shared static store, so the new value stays visible to any test
		// that runs later.
		JdaePropUtil.set("retries", "4");
		JdaePropUtil.set("unknownKey", "1");
		assertEquals(Integer.valueOf(4), JdaePropUtil.getInt("retries"));
		assertNull(JdaePropUtil.getString("unknownKey"));
	}

	@Test(expected = ConfigRuntimeException.class)
	public void missingFileIsRefused() {
		JdaePropUtil.loadPropertis("missing.properties");
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericValueIsRefused() {
		// The key matches the same entry as " access Mode " above, and its value dbcp cannot be
		// parsed as an integer.
		JdaePropUtil.getInt("accessMode");
	}
}
