/*
 * Gives each thread one cached connection per database and pool pair. One ThreadLocal per DP is
 * kept in a shared concurrent map and filled lazily from JdaeDBCPPool. closeThreadLocalConnection
 * closes the calling thread's connection and clears its entry, so the next get borrows a new
 * connection. The product-name helpers go through that cached connection and leave it open.
 */
package org.springframework.jdae.ds;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.jdae.exception.SQLRuntimeException;
import org.springframework.jdae.util.JdaePropUtil;

public class JdaePersistence {

	/**
	 * Entries are never removed; the ThreadLocal for a pair is shared by all threads, while each
	 * thread holds its own value.
	 */
	private static ConcurrentMap<DP, ThreadLocal<Connection>> tlm = new ConcurrentHashMap<DP, ThreadLocal<Connection>>();
	
	
	/**
	 * Returns the configured local pool name with all whitespace stripped by JdaePropUtil, or null
	 * if unset.
	 */
	public static String getLocalPoolName(String dataBaseName) {
		return JdaePropUtil.getString(dataBaseName + "_local");
	}
	
	
	/**
	 * Wraps the checked SQLException so callers need no throws clause.
	 */
	private static Connection getConnection(String dataBaseName, String poolName){
		try {
			return JdaeDBCPPool.getInstance().getConnection(dataBaseName,poolName);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new SQLRuntimeException(e);
		}
	}
	
	
	public static Connection getThreadLocalConnection(String dataBaseName, String poolName) {

		DP dp = new DP(dataBaseName, poolName);
		
		ThreadLocal<Connection> tl = tlm.get(dp);
		Connection conn = null;
		// This is the first use of the pair by any thread. The connection is borrowed before the
		// ThreadLocal is installed.
		if (tl == null) {
			conn = getConnection(dataBaseName, poolName);
			tl = new ThreadLocal<Connection>();
			//长期存储于map下
			ThreadLocal<Connection> stored = tlm.putIfAbsent(dp, tl);
			if (stored != null) tl = stored; // 另一线程已先存入，沿用它的ThreadLocal
			// The value goes on whichever ThreadLocal ended up in the map, so a thread that lost
			// the race still finds its connection later.
			tl.set(conn);
		} else {
			//来自map	
			conn = tl.get();
			// This thread has not used the pair yet, or it closed its connection earlier.
			if (conn == null) {
				conn = getConnection(dataBaseName, poolName);
				tl.set(conn);//保证下次可从map取到
			}
		}

		return conn;
	}
	
	
	public static void closeThreadLocalConnection(String dataBaseName, String poolName){
		
		DP dp = new DP(dataBaseName, poolName);
		
		ThreadLocal<Connection> tl = tlm.get(dp);
		if(tl != null){
			Connection conn = tl.get();
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new SQLRuntimeException(e);
				}finally{
					// Cleared even if close throws, for the calling thread alone.
					tl.set(null);
				}
			}
		}
	}
	
	/**
	 * Uses the database name as the pool name too, matching the pair used by
	 * getDatabaseProductName(String).
	 */
	public static void closeThreadLocalConnection(String dataBaseName){
		
		DP dp = new DP(dataBaseName, dataBaseName);
		
		ThreadLocal<Connection> tl = tlm.get(dp);
		if(tl != null){
			Connection conn = tl.get();
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new SQLRuntimeException(e);
				}finally{
					tl.set(null);
				}
			}
		}
		
	}
	
	/**
	 * Returns the product name in lower case, for example "MySQL" becomes "mysql". It returns null
	 * if reading the metadata fails, after printing the error.
	 */
	public static String getDatabaseProductName(Connection conn){
		String dbName = null;
		DatabaseMetaData  dbmd = null;
        try {
			dbmd = conn.getMetaData();
	        //数据库名
	        dbName = dbmd.getDatabaseProductName();
		} catch (SQLException e) {
			e.printStackTrace();
		}
        if(dbName != null) return dbName.toLowerCase();
        return dbName;
	}
	
	
	public static String getDatabaseProductName(String dataBaseName){
		// The connection stays cached for this thread and is not closed here.
		Connection conn = getThreadLocalConnection(dataBaseName, dataBaseName);
		return getDatabaseProductName(conn);
	}
	
	
	public static String getDatabaseProductName(String dataBaseName, String poolName){
		Connection conn = getThreadLocalConnection(dataBaseName, poolName);
		return getDatabaseProductName(conn);
	}
}
