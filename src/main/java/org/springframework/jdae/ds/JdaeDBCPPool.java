/*
 * Builds DBCP data sources once, in an eagerly created singleton, and hands out connections from
 * them by database name and pool name. For each Database subtype in the package named by the
 * dataBasePackage property, the lowercased simple name selects one "_local" pool name and a comma
 * list of "_remote" pool names. When accessMode is "dbcp", each pool name loads
 * dbcp_<pool>.properties from the classpath, and that file configures one data source stored under
 * a DP key. getConnection looks up such a pair, and JdaePersistence calls it to fill its
 * per-thread cache.
 */
package org.springframework.jdae.ds;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;
import org.springframework.jdae.db.Database;
import org.springframework.jdae.exception.ConfigRuntimeException;
import org.springframework.jdae.util.ClassUtil;
import org.springframework.jdae.util.JdaePropUtil;
import org.springframework.jdae.util.NullUtil;

public class JdaeDBCPPool {

	/**
	 * Created during class initialisation, so a RuntimeException from the constructor surfaces as
	 * ExceptionInInitializerError on the first getInstance call.
	 */
	private static JdaeDBCPPool instance = new JdaeDBCPPool();

	/**
	 * Keyed by DP(dataBaseName, poolName), so getConnection must build a DP that equals the one
	 * stored here.
	 */
	private Map<DP, DataSource> myDataSourceMap = new HashMap<DP, DataSource>();

	public static JdaeDBCPPool getInstance() {
		return instance;
	}

	private JdaeDBCPPool() {

		Properties prop = new Properties(); //属性集合对象
		InputStream is = null; //属性文件流
		try {

			String dataBasePackage = JdaePropUtil.getString("dataBasePackage");
			// A missing or empty dataBasePackage throws here, and the catch below wraps it in a
			// RuntimeException.
			if (NullUtil.isNull(dataBasePackage)) throw new ConfigRuntimeException("must config the dataBasePackage key-value for jade.properties ");
			List<Class<?>> subClasses = ClassUtil.getAllSubTypesInPk(Database.class, dataBasePackage);
			if (NullUtil.isNotNull(subClasses)) {
				for (Class<?> subClass : subClasses) {
					// For example, a class OrderDb gives "orderdb", which reads the keys
					// "orderdb_local" and "orderdb_remote".
					String dataBaseName = subClass.getSimpleName().toLowerCase();
					String localPoolName = JdaePropUtil.getString(dataBaseName + "_local");
					
					String accessMode = JdaePropUtil.getString("accessMode");
					// The local pool is built only when both a local name and accessMode "dbcp"
					// are present.
					if(NullUtil.isNotNull(localPoolName)&&NullUtil.isNotNull(accessMode)&& accessMode.equals("dbcp")) {

						is = JdaeDBCPPool.class.getClassLoader().getResourceAsStream("dbcp_" + localPoolName.trim() + ".properties");
						// The same Properties object is reused for every pool, so it is cleared
						// first: no key from an earlier file stays.
						prop.clear();
						// If the resource is missing, is is null and Properties.load throws
						// NullPointerException, which the catch below wraps.
						prop.load(is);//从流中加载数据
						// The stream is closed at once because is is reassigned for the next file;
						// the finally block only sees the last stream.
						is.close();

						DataSource myDataSource = BasicDataSourceFactory.createDataSource(prop); //读取属性文件，创建数据源
						DP dp = new DP(dataBaseName, localPoolName);
						myDataSourceMap.put(dp, myDataSource); //将数据源放入数据源集合中
					}


					String remotePoolNameLine = JdaePropUtil.getString(dataBaseName + "_remote");
					if (NullUtil.isNotNull(remotePoolNameLine)) {
						// A value of "a,b" builds two pools, each read from its own file:
						// dbcp_a.properties and dbcp_b.properties.
						String[] remotePoolNames = remotePoolNameLine.split(",");
						for (String remotePoolName : remotePoolNames){
							
							if(NullUtil.isNotNull(accessMode) && accessMode.equals("dbcp")) {
								is = JdaeDBCPPool.class.getClassLoader().getResourceAsStream("dbcp_" + remotePoolName.trim() + ".properties");
								prop.clear();
								prop.load(is); //从流中加载数据
								is.close();
								DataSource myDataSource = BasicDataSourceFactory.createDataSource(prop); //读取属性文件，创建数据源
								DP dp = new DP(dataBaseName, remotePoolName);
								myDataSourceMap.put(dp, myDataSource); //将数据源放入数据源集合中
								
							}
						}
					}
				}
			} else return;

		} catch (Exception e) {
			// Any failure aborts construction, so no half-built pool map is ever published.
			e.printStackTrace();
			throw new RuntimeException(e);

		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Throws ConfigRuntimeException when the pair was never built, for example when accessMode is
	 * not "dbcp". Each call borrows a fresh connection, and the caller must close it.
	 */
	public Connection getConnection(String dataBaseName, String poolName) throws SQLException {

		DP dp = new DP(dataBaseName, poolName);
		DataSource ds = myDataSourceMap.get(dp);
		if (ds == null) throw new ConfigRuntimeException("must config the poolName for dataBase " + dataBaseName);
		Connection conn = ds.getConnection(); //从数据源得到连接对象
		return conn;

	}


	/**
	 * 释放资源
	 * 
	 * @param rs
	 * @param st
	 * @param conn
	 */
	private void free(ResultSet rs, Statement st, Connection conn) {
		// Nested finally blocks try each close in turn (result set, statement, connection), even
		// when an earlier close throws.
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					try {
						conn.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
