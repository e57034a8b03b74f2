/*
 * Map key for a database and pool name pair: equals and hashCode both use the two names, compared
 * null-safely, so equal pairs always give equal hashes.
 */
package org.springframework.jdae.ds;

import java.util.Objects;

/**
 * Key of a database and pool pair.
 */
public class DP {

	private final String dataBaseName;
	private final String poolName;

	public DP(String dataBaseName, String poolName) {
		this.dataBaseName = dataBaseName;
		this.poolName = poolName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DP)) return false;
		DP other = (DP) obj;
		return Objects.equals(dataBaseName, other.dataBaseName) && Objects.equals(poolName, other.poolName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(dataBaseName, poolName);
	}
}
