package org.springframework.jdae.ds;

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
		if (this == obj) return true;
		if (!(obj instanceof DP)) return false;
		DP other = (DP) obj;
		return equal(dataBaseName, other.dataBaseName) && equal(poolName, other.poolName);
	}

	@Override
	public int hashCode() {
		return 31 * (dataBaseName == null ? 0 : dataBaseName.hashCode()) + (poolName == null ? 0 : poolName.hashCode());
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
