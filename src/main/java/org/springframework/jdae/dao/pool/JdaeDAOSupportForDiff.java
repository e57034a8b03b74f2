/*
 * Runs a two-query paged read for an entity whose table name is the class's simple name: a
 * count(*) and a select * with optional ordering and a MySQL limit, both filtered by the same
 * where text and bound with the same parameter list. Each row becomes a new instance filled
 * through the setter of every field name EntityBeanUtil returns. The connection is the thread's
 * current one for the given database and pool. free prints the SQL when showSql is "true", closes
 * the result set and statement, and closes that connection only on request. Any failure surfaces
 * as SQLRuntimeException.
 */
package org.springframework.jdae.dao.pool;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.jdae.dao.page.QueryResult;
import org.springframework.jdae.ds.JdaePersistence;
import org.springframework.jdae.exception.SQLRuntimeException;
import org.springframework.jdae.util.EntityBeanUtil;
import org.springframework.jdae.util.JdaePropUtil;
import org.springframework.jdae.util.NullUtil;
import org.springframework.jdae.util.PsRsUtil;

public class JdaeDAOSupportForDiff<T>
{
	private Connection getConnection(String dataBaseName,String poolName)
	{
		// Per-thread connection; it is not closed here, since release is decided in free.
		Connection conn = JdaePersistence.getThreadLocalConnection(dataBaseName,poolName);
		return conn;
	}


	public QueryResult<T> getScrollDataForMysql(String dataBaseName,String poolName, Class<T> entityClass, int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby,Boolean... isClose)
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try
		{
			conn = this.getConnection(dataBaseName,poolName);
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			
			// Stays 0 if the count query returns no row.
			long totalRecord=0;
			sql = new StringBuffer()
					.append("select count(*) from ")
					.append(entityClass.getSimpleName())
					.append(" o");
			// whereql is inserted as raw text and its placeholders are bound by position, so they
			// must match queryParams in order for both queries.
			if (NullUtil.isNotNull(whereql))
			{
				sql.append(" where ").append(whereql.toString());
			}
			ps = conn.prepareStatement(sql.toString());
			this.setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			if(rs.next())
			{
				totalRecord = rs.getLong(1);
			}
			// Closed here because the variables are reused and the finally block sees only the
			// second pair.
			rs.close();
			ps.close();
			
			//======================build data sql
			sql.delete(0, sql.length());
			// The buffer is reused, so free prints the data query rather than the count query.
			sql.append("select * from ")
			.append(entityClass.getSimpleName())
			.append(" o");
			if (NullUtil.isNotNull(whereql))
			{
				sql.append(" where ").append(whereql.toString());
			}
			sql.append(" "+buildOrderby(orderby)+"");
			
			// A negative offset or size omits the limit and returns every matching row; firstIndex
			// 40 with maxResult 20 adds " limit 40,20".
			if(firstIndex>=0&&maxResult>=0)
			{
				sql.append(" limit "+firstIndex+","+maxResult+"");
			}
			ps = conn.prepareStatement(sql.toString());
			this.setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			try
			{
				QueryResult<T> qr = new QueryResult<T>();
				List<T> recordList = new ArrayList<T>();
				while (rs.next())
				{
					// Requires an accessible no-argument constructor.
					T t = entityClass.newInstance();
					try
					{
						for (int i = 0; i < fieldNames.size(); i++)
						{
							String fieldName = fieldNames.get(i);
							// Fails with IntrospectionException unless the class has
							// conventionally named getter and setter methods for the field.
							PropertyDescriptor pd = new PropertyDescriptor(
									fieldName,entityClass);
							Method method = pd.getWriteMethod();
							method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
						}
	
					}
					catch (Exception e)
					{
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(t);
				}
				qr.setRecordList(recordList);
				qr.setTotalRecord(totalRecord);
				return qr;
			}
			catch (Exception e)
			{
				throw new SQLRuntimeException(e.getMessage(), e);
			}
		}
		catch (Exception e)
		{
			throw new SQLRuntimeException(e.getMessage(), e);
		}
		finally
		{
			this.free(rs, ps, dataBaseName,poolName, sql, isClose);
		}
	}

	/**
	 * JDBC indices start at 1; only values whose exact class is java.util.Date are converted to
	 * Timestamp so the time of day is kept, while subclasses are passed unchanged.
	 */
	private static void setQueryParams(PreparedStatement ps,
			List<Object> queryParams) throws SQLException
	{

		if (queryParams != null && queryParams.size() > 0)
		{
			for (int i = 0; i < queryParams.size(); i++)
			{
				if (queryParams.get(i).getClass().getName().equals(
						"java.util.Date"))
				{
					ps.setObject((i + 1), new java.sql.Timestamp(((java.util.Date) queryParams.get(i)).getTime()));
				}
				else
				{
					ps.setObject((i + 1), queryParams.get(i));
				}
			}
		}
	}

	/**
	 * Starts binding at count + 1, e.g. count 2 with two values fills indices 3 and 4.
	 */
	private static void setQueryParams(PreparedStatement ps,
			List<Object> queryParams, int count) throws SQLException
	{

		if (queryParams != null && queryParams.size() > 0)
		{
			for (int i = 0; i < queryParams.size(); i++)
			{
				if (queryParams.get(i).getClass().getName().equals(
						"java.util.Date"))
				{
					ps.setObject(count + i + 1, new java.sql.Timestamp(
							((java.util.Date) queryParams.get(i)).getTime()));
				}
				else
				{
					ps.setObject(count + i + 1, queryParams.get(i));
				}
			}
		}
	}
	/**
	 * Example: {name=desc, id=null} gives "order by o.name desc,o.id ", since the trailing comma
	 * is removed; an empty or null map gives "".
	 */
	private String buildOrderby(LinkedHashMap<String, String> orderby)
	{
		StringBuffer orderbyql = new StringBuffer();

		if (orderby != null && orderby.size() > 0)
		{
			orderbyql.append("order by ");
			for (String key : orderby.keySet())
			{
				String value = orderby.get(key);
				// Keys and directions are concatenated into SQL text, so keys must pass
				// isColumnName and directions must be blank, asc or desc, ignoring case.
				if (!isColumnName(key))
				{
					throw new IllegalArgumentException("Invalid order by column: " + key);
				}
				String direction = value == null ? "" : value.trim();
				if (direction.length() > 0 && !direction.equalsIgnoreCase("asc")
						&& !direction.equalsIgnoreCase("desc"))
				{
					throw new IllegalArgumentException("Invalid order by direction: " + value);
				}
				orderbyql.append("o.").append(key).append(" ").append(direction)
						.append(",");
			}
			orderbyql.deleteCharAt(orderbyql.length() - 1);

		}

		return orderbyql.toString();
	}

	/**
	 * Accepts only Java identifier characters, so "o.name" or "name desc" is rejected.
	 */
	private static boolean isColumnName(String name)
	{
		if (name == null || name.length() == 0)
		{
			return false;
		}
		for (int i = 0; i < name.length(); i++)
		{
			if (!Character.isJavaIdentifierPart(name.charAt(i)) || Character.isIdentifierIgnorable(name.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	private void free(ResultSet rs, Statement st, String dataBaseName, String poolName, CharSequence sql,Boolean... isClose)
	{
		if(JdaePropUtil.getString("showSql").equals("true"))
		{
			System.out.println("Jdbc:" + sql);
		}
		
		// Nested finally blocks let the statement and connection steps run even when an earlier
		// close throws; SQLExceptions are printed, not rethrown.
		try
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (st != null)
				{
					st.close();
					
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Only a first isClose element of true closes the thread's connection; calling
				// with no flag keeps it open for later calls on this thread.
				if(isClose != null && isClose.length > 0 && isClose[0])
				{
					JdaePersistence.closeThreadLocalConnection(dataBaseName,poolName);
				}
				
			}
		}
	}
	
}
