/*
 * Generic JDBC data access that builds SQL from an entity class by reflection. The table name is
 * the class's simple name, and the column names are the property names that EntityBeanUtil lists
 * for the class. Most public methods take the same path: get a connection from JdaePersistence for
 * the database and pool name, build SQL in a StringBuffer, bind values through PsRsUtil or
 * setQueryParams, execute, copy rows back through JavaBeans setters, and release the result set
 * and statement in free. The trailing Boolean isClose argument sets who owns the transaction. When
 * its first element is true, writing methods switch off auto-commit, commit on success and roll
 * back on failure, and free asks JdaePersistence to close the connection; otherwise the
 * transaction and the connection are left to the code that called in. Paged reads share one rule:
 * a negative firstIndex or maxResult returns every row, and other values position a scrollable
 * cursor with absolute(firstIndex + 1).
 */
package org.springframework.jdae.dao.pool;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.jdae.dao.page.QueryResult;
import org.springframework.jdae.ds.JdaePersistence;
import org.springframework.jdae.exception.SQLRuntimeException;
import org.springframework.jdae.util.DAOParram;
import org.springframework.jdae.util.EntityBeanUtil;
import org.springframework.jdae.util.JdaePropUtil;
import org.springframework.jdae.util.NullUtil;
import org.springframework.jdae.util.PsRsUtil;

/**
 * Holds no fields, so one instance can serve any number of calls. T is the entity type, and each
 * generated statement uses entityClass.getSimpleName() as the table, so a class named User reads
 * and writes table User.
 */
public class JdaeDAOSupport<T> {

	/**
	 * Every method asks for the connection here for each call instead of keeping one; free hands
	 * it back through the matching JdaePersistence call when isClose[0] is true.
	 */
	private Connection getConnection(String dataBaseName, String poolName) {
		Connection conn = JdaePersistence.getThreadLocalConnection(dataBaseName, poolName);
		return conn;
	}
	
	/**
	 * 保存实体
	 * @param dataBaseName 数据库名
	 * @param poolName  连接池名
	 * @param entityClass 实体类
	 * @param t 实体
	 * @param isClose 参数存在且第一个元素等于true时，事务的处理交给此DAO；否则，由外部程序自己处理
	 */
	public void save(String dataBaseName, String poolName, Class<T> entityClass, T t, Boolean... isClose) {
		// A missing entity is rejected before any connection is taken, so this path needs no
		// cleanup.
		if (NullUtil.isNull(t))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// The transaction is taken over only when isClose has a first element that is true; an
			// empty varargs call leaves auto-commit as the connection already has it, and it also
			// skips the commit, the rollback and the connection release in free.
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			List<String> fieldNames = EntityBeanUtil.getModifyFiledNamesOfEntity(entityClass);
			// Only non-null properties become columns, so columns with database defaults are left
			// to the database; for an entity with id=5, name=null, age=3 the three passes below
			// build insert into User(id,age) values(?,?) and bind 1=5, 2=3.
			sql = new StringBuffer("insert into ").append(entityClass.getSimpleName()).append("(");
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				// This pass reads values through the JavaBeans getter, while the next two use
				// EntityBeanUtil.getFieldValueOfEntity; all three must agree on which properties
				// are null, or the column list, the placeholders and the bound values fall out of
				// step.
				PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
				Method method = pd.getReadMethod();
				Object returnValue = method.invoke(t);
				if (NullUtil.isNotNull(returnValue)) {
					sql.append(fieldName);
					sql.append(",");
				}
			}
			// Removes the comma after the last column name before the column list is closed.
			sql.deleteCharAt(sql.length() - 1);
			sql.append(") ").append("values(");
			// This counter is not used for binding; it is reset to zero before the binding pass
			// starts.
			int count = 0;
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				Object returnValue = EntityBeanUtil.getFieldValueOfEntity(entityClass, t, fieldName);
				if (NullUtil.isNotNull(returnValue)) {
					count++;
					sql.append("?").append(",");
				}
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(")");
			ps = conn.prepareStatement(sql.toString());
			// Binding restarts at JDBC index 1 and advances only for non-null values, in the same
			// order as the placeholders written above.
			count = 0;
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				Object returnValue = EntityBeanUtil.getFieldValueOfEntity(entityClass, t, fieldName);
				if (NullUtil.isNotNull(returnValue)) {
					count++;
					PsRsUtil.psSetObject(ps, count, returnValue);
				}
			}
			ps.executeUpdate();
			// The commit happens only when this call switched auto-commit off, so a transaction
			// owned elsewhere is not ended here.
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			// Every failure, including reflection errors from the getters, is rethrown as the
			// unchecked SQLRuntimeException with the cause attached.
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			// free always runs; here the result set is null, so it closes the statement and, when
			// isClose[0] is true, releases the connection.
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 批量保存实体<br>
	 * @param dataBaseName 数据库名
	 * @param poolName  连接池名
	 * @param entityClass 实体类
	 * @param isClose
	 * @param ts 实体数组
	 */
	public void saveBatch(String dataBaseName, String poolName, Class<T> entityClass, Boolean isClose, T... ts) {
		// Unlike save, isClose is one Boolean placed before the varargs entities, so a null or
		// false value leaves the transaction to the code that called in.
		if (NullUtil.isNull(ts))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose)
				conn.setAutoCommit(false);
			List<String> fieldNames = EntityBeanUtil.getModifyFiledNamesOfEntity(entityClass);
			// Every modifiable property becomes a column whether or not it is null, because one
			// prepared statement serves all entities in the batch and its shape cannot change per
			// row; three fields a, b, c give insert into User(a,b,c) values(?,?,?).
			sql = new StringBuffer("insert into ").append(entityClass.getSimpleName()).append("(");
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				sql.append(fieldName);
				sql.append(",");
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(") ").append("values(");
			int count = 0;
			for (int i = 0; i < fieldNames.size(); i++) {
				count++;
				sql.append("?").append(",");
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(")");
			ps = conn.prepareStatement(sql.toString());
			// Each entity binds every placeholder again from index 1 and is then queued with
			// addBatch; a null property value is handed to PsRsUtil.psSetObject as it is.
			for (T t : ts) {
				count = 0;
				for (int i = 0; i < fieldNames.size(); i++) {
					String fieldName = fieldNames.get(i);
					Object returnValue = EntityBeanUtil.getFieldValueOfEntity(entityClass, t, fieldName);
					count++;
					PsRsUtil.psSetObject(ps, count, returnValue);
				}
				ps.addBatch();
			}
			// All queued rows run in one executeBatch call; with isClose true they are committed
			// or rolled back together.
			ps.executeBatch();
			if (isClose != null && isClose)
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 保存或更新实体；如果实体不存在，则保存；如果存在，则根据主键更新实体
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名
	 * @param entityClass  实体类
	 * @param t 待保存的实体
	 * @param isClose 是否提交事物
	 */
	public void saveOrUpdate(String dataBaseName, String poolName, Class<T> entityClass, T t, Boolean... isClose) {
		// Decides between update and insert with a primary-key lookup through exist; an entity
		// without key values throws from exist before either write. The same isClose array goes to
		// the lookup and to the chosen write, so each applies the flag in its own free.
		if (exist(dataBaseName, poolName, entityClass, t,isClose)) {
			update(dataBaseName, poolName, entityClass, t, isClose);
		} else {
			save(dataBaseName, poolName, entityClass, t, isClose);
		}
	}
	
	
	/**
	 * 根据实体的主键更新实体
	 * @param dataBaseName
	 * @param poolName
	 * @param entityClass
	 * @param t
	 * @param isClose
	 */
	public void update(String dataBaseName, String poolName, Class<T> entityClass, T t, Boolean... isClose) {
		// A null entity is rejected before the key metadata is read or a connection is taken.
		if (NullUtil.isNull(t))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		// Key names are read before the try, so an entity class without a primary key throws
		// SQLRuntimeException without taking a connection.
		List<String> names = EntityBeanUtil.getPkNamesOfEntity(entityClass);
		if (NullUtil.isNull(names)) // 主键为空，抛出异常
			throw new SQLRuntimeException(DAOParram.PK_PARAM);
		// Key values are read once here and bound after all SET values.
		List<Object> values = EntityBeanUtil.getPkValuesOfEntity(entityClass, t);
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			List<String> fieldNames = EntityBeanUtil.getModifyFiledNamesOfEntity(entityClass);
			sql = new StringBuffer("update ").append(entityClass.getSimpleName()).append(" set ");
			// Exactly one of the two branches runs per property: a null value becomes column=null
			// with no placeholder, so the update also clears that column, and a non-null value
			// becomes column=?.
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				Object returnValue = EntityBeanUtil.getFieldValueOfEntity(entityClass, t, fieldName);
				if (NullUtil.isNull(returnValue)) {
					sql.append(fieldName);
					sql.append("=null").append(",");
				}
				if (NullUtil.isNotNull(returnValue)) {
					sql.append(fieldName);
					sql.append("=?").append(",");
				}
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(" where ");
			// Each key name adds "name=? and "; deleting the last four characters removes the
			// trailing "and ". With modifiable fields name="a" and age=null and key id=7 this
			// yields update User set name=?,age=null where id=? with 1="a" and 2=7.
			for (String name : names) {
				sql.append(name).append("=? and ");
			}
			// Four characters are removed because the suffix "and " is four long; the space before
			// it stays in the SQL.
			sql.delete(sql.length() - 4, sql.length());
			ps = conn.prepareStatement(sql.toString());
			int count = 0;
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				Object returnValue = EntityBeanUtil.getFieldValueOfEntity(entityClass, t, fieldName);
				if (NullUtil.isNotNull(returnValue)) {
					count++;
					PsRsUtil.psSetObject(ps, count, returnValue);
				}
			}
			// Key values continue the numbering after the last SET placeholder, so their order
			// must match the key names from getPkNamesOfEntity.
			for (Object value : values) { // value值填充到?
				count++;
				PsRsUtil.psSetObject(ps, count, value);
			}
			ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}	
	}
	
	/**
	 * 根据条件更新实体<br>
	 * 如果只修改某一个字段，setValues和setNames只包含该一条记录<br>
	 * 让UPDATE只有准备修改的字段的名字和内容，whereql与queryParams组成条件类似于：bet>=? and bet<=?<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名
	 * @param entityClass  实体类
	 * @param setNames  更新的字段名
	 * @param setValues  将要更改为的值
	 * @param whereql  带占位符的查询条件;或者是:u.userId=v1 and u.name=v2
	 * @param queryParams  用于填充占位符的变量
	 */
	public void updateByCondition(String dataBaseName, String poolName, Class<T> entityClass, 
			List<String> setNames, List<Object> setValues, StringBuffer whereql, List<Object> queryParams, Boolean... isClose) {
		// Both lists are required; the where clause and its parameters are optional.
		if (NullUtil.isNull(setNames) || NullUtil.isNull(setValues))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			sql = new StringBuffer("update ").append(entityClass.getSimpleName()).append(" set ");
			// setValues drives the loop and setNames is read at the same index, so the two lists
			// must be in the same order and setNames needs at least as many entries as setValues.
			for (int i = 0; i < setValues.size(); i++) {
				Object setValue = setValues.get(i);
				String setName = setNames.get(i);
				// A null value is written as name=null and takes no bind index, which shifts the
				// indexes of every value that follows.
				if (NullUtil.isNull(setValue)) {
					sql.append(setName);
					sql.append("=null").append(",");
				}
				if (NullUtil.isNotNull(setValue)) {
					sql.append(setName);
					sql.append("=?").append(",");
				}
			}
			sql.deleteCharAt(sql.length() - 1);
			// whereql is appended as raw SQL text, for example age>=? and age<=?; only its
			// placeholders are bound.
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			ps = conn.prepareStatement(sql.toString());
			int count = 0;
			for (int i = 0; i < setValues.size(); i++) {
				Object setValue = setValues.get(i);
				if (NullUtil.isNotNull(setValue)) {
					count++;
					PsRsUtil.psSetObject(ps, count, setValue);
				}
			}
			// The where parameters start right after count, which is the number of non-null set
			// values; for setValues ["x", null], whereql id=? and queryParams [7], "x" goes to
			// index 1 and 7 to index 2.
			if (NullUtil.isNotNull(whereql))
				setQueryParams(ps, queryParams, count);
			ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// ps发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 批量更新实体
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param isClose  是否提交事务
	 * @param ts   实体列表
	 */
	public void updateBatch(String dataBaseName, String poolName, Class<T> entityClass, Boolean isClose, T... ts) {
		// Rejects a missing entity array before any database work.
		if (NullUtil.isNull(ts))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		// Key names are checked once for the whole batch before a connection is taken.
		List<String> names = EntityBeanUtil.getPkNamesOfEntity(entityClass);
		if (NullUtil.isNull(names)) // 主键为空，抛出异常
			throw new SQLRuntimeException(DAOParram.PK_PARAM);
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose)
				conn.setAutoCommit(false);
			List<String> fieldNames = EntityBeanUtil.getModifyFiledNamesOfEntity(entityClass);
			// Every modifiable property gets column=? whether or not it is null, because the
			// statement text is shared by every entity in the batch.
			sql = new StringBuffer("update ").append(entityClass.getSimpleName()).append(" set ");
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = fieldNames.get(i);
				sql.append(fieldName).append("=?");
				sql.append(",");
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(" where ");
			for (String name : names) {
				sql.append(name).append("=? and ");
			}
			sql.delete(sql.length() - 4, sql.length());
			ps = conn.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS);
			for (T t : ts) {
				// Key values are read for each entity. The null check comes after the field values
				// are bound but before addBatch, so an entity without key values aborts the whole
				// batch through the catch below and, with isClose true, rolls it back.
				List<Object> values = EntityBeanUtil.getPkValuesOfEntity(entityClass, t);
				int count = 0;
				for (int i = 0; i < fieldNames.size(); i++) {
					String fieldName = fieldNames.get(i);
					Object returnValue = EntityBeanUtil.getFieldValueOfEntity(entityClass, t, fieldName);
					count++;
					PsRsUtil.psSetObject(ps, count, returnValue);
				}
				// 如果主键为空，则抛出异常
				if (NullUtil.isNull(values))
					throw new SQLRuntimeException(DAOParram.PK_PARAM);
				// Key values take the indexes after the field values; with fields a and b and key
				// id, a=1, b=2 and id=3.
				for (Object value : values) {
					count++;
					PsRsUtil.psSetObject(ps, count, value);
				}
				ps.addBatch();
			}
			// All updates run in one executeBatch call, so with isClose true they commit or roll
			// back as a unit.
			ps.executeBatch();
			if (isClose != null && isClose)
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据指定主键名、主键值删除对象 ;<br>
	 * 如果表的主键名就是实体ID的名称，那么该方法适用<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param idValue  主键值
	 */
	public void remove(String dataBaseName, String poolName, Class<T> entityClass, Serializable idValue, Boolean... isClose) {
		// Needs a non-null id value; the key column name comes from the entity class, not from the
		// caller.
		if (NullUtil.isNull(idValue))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		// Only a single key name is used, so this overload fits entities whose primary key is one
		// column.
		String idName = EntityBeanUtil.getPkNameOfEntity(entityClass);
		if (NullUtil.isNull(idName))
			throw new SQLRuntimeException(DAOParram.PK_PARAM);
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			// Builds delete from User where id=? with the id bound to the only placeholder.
			sql = new StringBuffer("delete from ").append(entityClass.getSimpleName()).append(" where ").append(idName);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, idValue);
			ps.executeUpdate();
			ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}		
	}
	
	/**
	 * 根据指定主键名、多个主键值删除多个对象 ;<br>
	 * 如果表的主键名就是实体ID的名称，那么该方法适用<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param isClose
	 * @param ids  多个主键值
	 */
	public void remove(String dataBaseName, String poolName, Class<T> entityClass, Boolean isClose, Serializable... ids) {
		// The id array must be present; each element is bound as one parameter of the in list.
		if (NullUtil.isNull(ids))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		String idName = EntityBeanUtil.getPkNameOfEntity(entityClass);
		if (NullUtil.isNull(idName))
			throw new SQLRuntimeException(DAOParram.PK_PARAM);
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose)
				conn.setAutoCommit(false);
			// One placeholder per id, so three ids give delete from User where id in (?,?,?) once
			// the trailing comma is dropped.
			sql = new StringBuffer("delete from ").append(entityClass.getSimpleName()).append(" where ").append(idName).append(" in (");
			for (int i = 0; i < ids.length; i++)
				sql.append("?,");
			sql.deleteCharAt(sql.length() - 1);
			sql.append(")");
			ps = conn.prepareStatement(sql.toString());
			// Starts at 1 because JDBC parameter indexes are 1-based.
			int count = 1;
			for (Object id : ids) {
				PsRsUtil.psSetObject(ps, count, id);
				count++;
			}
			ps.executeUpdate();
			if (isClose != null && isClose)
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}		
	}
	

	/**
	 * 根据指定字段名和值删除对象<br>
	 * 不含主键的表使用此方法 ;<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param name   字段名称
	 * @param value  字段值
	 */
	@SuppressWarnings("unchecked")
	public void remove(String dataBaseName, String poolName, Class<T> entityClass, String name, Object value, Boolean... isClose) {
		// Both the column name and the value are required; the name goes into the SQL text and
		// only the value is bound.
		if (NullUtil.isNull(name) || NullUtil.isNull(value))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			// Deletes every row whose column equals the value, so a non-unique column removes
			// several rows in one call.
			sql = new StringBuffer("delete from ").append(entityClass.getSimpleName()).append(" where ").append(name);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, value);
			ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据根据复合名字删除实体<br>
	 * 名字的字符串表示字段的名称，值的字符串表示字段的值<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param isClose 是否提交事物
	 * @param names 名字(主外键)
	 * @param values 值
	 */
	public void remove(String dataBaseName, String poolName, Class<T> entityClass, List<String> names, List<Object> values, Boolean... isClose) {
		if (NullUtil.isNull(names) || NullUtil.isNull(values))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			// Each name adds "name=? and ", and the last "and " is cut off below, so names [a,b]
			// give delete from User where a=? and b=?.
			sql = new StringBuffer("delete from ").append(entityClass.getSimpleName()).append(" where ");
			for (String name : names) {
				sql.append(name).append("=?").append(" and ");
			}
			// Removes the four-character "and " suffix left by the loop.
			sql.delete(sql.length() - 4, sql.length());
			ps = conn.prepareStatement(sql.toString());
			// Values bind by position, so values must have the same count and order as names;
			// [1,2] binds a=1 and b=2.
			for (int i = 0; i < values.size(); i++) {
				PsRsUtil.psSetObject(ps, i + 1, values.get(i));
			}
			ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据条件删除实体<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param whereql  条件(占位符)，为空则删除全部
	 * @param queryParams  占位符替代变量
	 * @param isClose 是否提交事物
	 */
	@SuppressWarnings("unchecked")
	public void deleteByCondition(String dataBaseName, String poolName, Class<T> entityClass, 
			StringBuffer whereql, List<Object> queryParams, Boolean... isClose) {
		// whereql and queryParams are not checked: without whereql the statement is delete from
		// Table with no where clause, which applies to every row.
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			// Unlike the select methods, no alias is added to the table here, so whereql must use
			// bare column names.
			sql = new StringBuffer("delete from ").append(entityClass.getSimpleName());
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			ps = conn.prepareStatement(sql.toString());
			// setQueryParams binds nothing when queryParams is null or empty, so a whereql without
			// placeholders needs no parameters.
			setQueryParams(ps, queryParams);
			ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName,sql,isClose);
		}		
	}

	/**
	 * 根据指定字段、主键值加载对象 ;<br>
	 * 如果表的主键名就是实体ID的名称，那么可以使用本方法 ;<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param id  主键值
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public T get(String dataBaseName, String poolName, Class<T> entityClass, Serializable id, Boolean... isClose) {
		// Needs a non-null id; reads never change auto-commit, and isClose only decides whether
		// free releases the connection.
		if (NullUtil.isNull(id))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		// A missing key name throws a plain RuntimeException here, before a connection is taken.
		String idName = EntityBeanUtil.getPkNameOfEntity(entityClass);
		if (NullUtil.isNull(idName))
			throw new RuntimeException(DAOParram.PK_PARAM);
		try {
			conn = getConnection(dataBaseName, poolName);
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// Selects every column and then fills properties by name from
			// getQueryFiledNamesOfEntity, so each listed property needs a column of the same name
			// in the result.
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName()).append(" where ").append(idName);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, id);
			rs = ps.executeQuery();
			// The instance is created before it is known whether a row exists; if none does, null
			// is returned instead.
			T t = entityClass.newInstance();
			int count = 0;
			// Only the first row is read; further rows with the same key are not examined.
			if (rs.next()) {
				try {
					for (int i = 0; i < fieldNames.size(); i++) {
						String fieldName = fieldNames.get(i);
						PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
						Method method = pd.getWriteMethod();
						// The check is on the property name, not the column value, so the setter
						// is called for every listed property, including those whose column is
						// null.
						if (NullUtil.isNotNull(fieldName)) {
							method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
							count++;
						}
					}
				} catch (Exception e) {
					throw new SQLRuntimeException(e.getMessage(), e);
				}
			}
			// count counts setter calls, so null is returned both when no row matched and when the
			// entity has no query field names.
			if (count == 0) // 没有设置任何属性时返回null
				return null;
			return t;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}

	/**
	 * 根据指定字段名和值加载对象<br>
	 * 不含主键的表使用此方法 ;<br>
	 * 如果查询出超过一条记录，则抛出一个运行时异常
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param name   字段名
	 * @param value  字段值
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public T get(String dataBaseName, String poolName, Class<T> entityClass, String name, Object value, Boolean... isClose) {
		// Both the column name and the value are required.
		if (NullUtil.isNull(name) || NullUtil.isNull(value))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName()).append(" where ").append(name);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, value);
			rs = ps.executeQuery();
			T t = entityClass.newInstance();
			int count = 0;
			// The second row that rs.next() reaches throws GET_PARAM, so the method returns one
			// entity, returns null when nothing matches, and fails when two or more rows match.
			while (rs.next()) {
				if(count>0)
					throw new SQLRuntimeException(DAOParram.GET_PARAM);
				try {
					for (int i = 0; i < fieldNames.size(); i++) {
						String fieldName = fieldNames.get(i);
						PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
						Method method = pd.getWriteMethod();
						if (NullUtil.isNotNull(fieldName)) {
							method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
						}
					}
					// Here count rises once per row rather than once per property as in the lookup
					// by id.
					count++;
				} catch (Exception e) {
					throw new SQLRuntimeException(e.getMessage(), e);
				}
			}
			if (count == 0)
				return null;
			return t;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}

	/**
	 * 根据复合名字加载对象<br>
	 * 名字的字符串表示字段的名称，值的字符串表示字段的值<br>
	 * 如果查找到了超过一条的记录，则抛出一个运行时异常
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param isClose  是否提交事物
	 * @param names  名字(主外键)
	 * @param values  值
	 */
	@SuppressWarnings("unchecked")
	public T get(String dataBaseName, String poolName, Class<T> entityClass, List<String> names, List<Object> values, Boolean... isClose) {
		if (NullUtil.isNull(names) || NullUtil.isNull(values))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// Each name adds "name=? and " and the trailing "and " is deleted below, giving for
			// example where a=? and b=?.
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName()).append(" where ");
			for (String name : names) {
				sql.append(name).append("=?");
				sql.append(" and ");
			}
			sql.delete(sql.length() - 4, sql.length());
			ps = conn.prepareStatement(sql.toString());
			int count = 0;
			// Values bind in list order from index 1, so they must line up with names.
			for (Object value : values) {
				count++;
				PsRsUtil.psSetObject(ps, count, value);
			}
			rs = ps.executeQuery();
			T t = entityClass.newInstance();
			// count is reused: after binding it holds the number of values, so it is reset before
			// it counts rows.
			count = 0;
			while (rs.next()) {
				if (count > 0)
					throw new SQLRuntimeException(DAOParram.GET_PARAM);
				try {
					for (int i = 0; i < fieldNames.size(); i++) {
						String fieldName = fieldNames.get(i);
						PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
						Method method = pd.getWriteMethod();
						if (NullUtil.isNotNull(fieldName)) {
							method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
						}
					}
					count++;
				} catch (Exception e) {
					throw new SQLRuntimeException(e.getMessage(), e);
				}
			}
			if (count == 0)
				return null;
			return t;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}	
	
	/**
	 * 根据字段名和值判断是否存在记录
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param name   字段名
	 * @param value  字段值
	 * @return
	 */	
	public boolean exist(String dataBaseName, String poolName, Class<T> entityClass, String name, Object value, Boolean... isClose) {
		if (NullUtil.isNull(name) || NullUtil.isNull(value))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// Selects only the condition column, because the answer depends only on whether any
			// row matches; rows after the first are not read.
			sql = new StringBuffer("select ").append(name).append(" from ");
			sql.append(entityClass.getSimpleName()).append(" where ").append(name);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, value);
			rs = ps.executeQuery();
			// Returning false inside the try still runs free; reaching the end of the method means
			// a row was found.
			if (!rs.next())
				return false;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
		return true;
	}
	
	/**
	 * 根据主键值判断实体是否存在<br>
	 * 如果表的主键名就是实体ID的名称，那么可以使用本方法 ;<br>
	 * 
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param idValue  主键值
	 * @param isClose
	 * @return
	 */
	public boolean exist(String dataBaseName, String poolName, Class<T> entityClass, Serializable idValue, Boolean... isClose) {
		if (NullUtil.isNull(idValue))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		// The key name comes from the entity class; a class without a single key name throws
		// before a connection is taken.
		String idName = EntityBeanUtil.getPkNameOfEntity(entityClass);
		if (NullUtil.isNull(idName))
			throw new SQLRuntimeException(DAOParram.PK_PARAM);
		try {
			conn = getConnection(dataBaseName, poolName);
			// Builds select id from User where id=? with idValue bound to the placeholder.
			sql = new StringBuffer("select ").append(idName).append(" from ");
			sql.append(entityClass.getSimpleName()).append(" where ").append(idName);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, idValue);
			rs = ps.executeQuery();
			if (!rs.next())
				return false;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
		return true;
	}

	/** 
	 * 根据ID判断实体是否存在<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param t  实体
	 * @param isClose  是否提交事务
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public boolean exist(String dataBaseName, String poolName, Class<T> entityClass, T t, Boolean... isClose) {
		if (NullUtil.isNull(t))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		// Key names and key values both come from the entity; if either is missing the method
		// throws before opening a connection, so an entity without key values is never reported as
		// absent.
		List<String> names = EntityBeanUtil.getPkNamesOfEntity(entityClass);
		List<Object> values = EntityBeanUtil.getPkValuesOfEntity(entityClass, t);
		if (NullUtil.isNull(names) || NullUtil.isNull(values))
			throw new SQLRuntimeException(DAOParram.PK_PARAM); // 主键为空，抛出异常
		try {
			conn = getConnection(dataBaseName, poolName);
			// Matches on every key column at once, so a composite key gives where k1=? and k2=?,
			// with the values bound in key order.
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName());
			sql.append(" where ");
			for (String name : names) {
				sql.append(name).append("=? and ");
			}
			sql.delete(sql.length() - 4, sql.length());
			ps = conn.prepareStatement(sql.toString());
			for (int i = 0; i < values.size(); i++) { // value值填充到?
				PsRsUtil.psSetObject(ps, i + 1, values.get(i));
			}
			rs = ps.executeQuery();
			// One row is enough for true.
			if (rs.next())
				return true;
			else
				return false;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}

	/**
	 * 根据复合名字判断是否存在记录<br>
	 * 名字的字符串表示字段的名称，值的字符串表示字段的值<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param isClose  是否提交事物
	 * @param names  名字(主外键)
	 * @param values  值
	 */
	@SuppressWarnings("unchecked")
	public boolean exist(String dataBaseName, String poolName, Class<T> entityClass, List<String> names, List<Object> values, Boolean... isClose) {
		if (NullUtil.isNull(names) || NullUtil.isNull(values))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// Same composite-condition query as the key-based check, but with names and values
			// taken from the arguments, which must have the same count and order.
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName());
			sql.append(" where ");
			for (String name : names) {
				sql.append(name).append("=? and ");
			}
			sql.delete(sql.length() - 4, sql.length());
			ps = conn.prepareStatement(sql.toString());
			for (int i = 0; i < values.size(); i++) {
				PsRsUtil.psSetObject(ps, i + 1, values.get(i));
			}
			rs = ps.executeQuery();
			if (rs.next())
				return true;
			else
				return false;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}

	/**
	 * 利用指定字段值获取指定字段名<br>
	 * 如：返回一个基本数据类型或String类型<br>
	 * 如果查询出超过一条记录，则抛出一个运行时异常<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param clazz  基本数据类型或String类型
	 * @param selectedName  将要返回的字段名称
	 * @param name   条件字段名
	 * @param value  条件字段值
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <H> H getFieldValue(String dataBaseName, String poolName, Class<T> entityClass, Class<H> clazz, String selectedName, String name, Object value, Boolean... isClose) {
		// selectedName is not checked here; it is placed directly into the select list.
		if (NullUtil.isNull(name) || NullUtil.isNull(value))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// Builds select selectedName from User where name=? with the value bound to index 1.
			sql = new StringBuffer("select ").append(selectedName).append(" from ");
			sql.append(entityClass.getSimpleName()).append(" where ").append(name);
			sql.append("=?");
			ps = conn.prepareStatement(sql.toString());
			PsRsUtil.psSetObject(ps, 1, value);
			rs = ps.executeQuery();
			H h = null;
			int count = 0;
			while (rs.next()) {
				if (count > 0)
					throw new SQLRuntimeException(DAOParram.GET_PARAM);
				try {
					for (int i = 0; i < fieldNames.size(); i++) {
						String fieldName = fieldNames.get(i);
						// The column is read only when selectedName equals one of the entity's
						// query field names; otherwise, or when the value is null, h stays null. A
						// second matching row throws GET_PARAM.
						if (fieldName.equals(selectedName)) { // 如果选择的名在查询字段名之内
							Object obj = PsRsUtil.rsGetObject(entityClass, rs,fieldName);
							if (NullUtil.isNotNull(obj)) {
								// The cast is unchecked, so if the column's Java type does not
								// match clazz, the ClassCastException appears where the result is
								// used, not here.
								h = (H) obj;
								break;
							}
						}
					}
					count++;
				} catch (Exception e) {
					throw new SQLRuntimeException(e.getMessage(), e);
				}
			}
			return h;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据单个字段获取一个实体列表
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param name   字段名
	 * @param value  字段值
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<T> getListByName(String dataBaseName, String poolName, Class<T> entityClass, String name, Object value, Boolean... isClose) {
		if (NullUtil.isNull(name) || NullUtil.isNull(value))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName()).append(" where ");
			sql.append(name).append("=?");
			ps = conn.prepareStatement(sql.toString());
			// Only an exact java.util.Date is turned into a java.sql.Timestamp, so the driver gets
			// a JDBC timestamp with the full time; subclasses such as java.sql.Date fail the
			// class-name test and are bound unchanged.
			if (value.getClass().getName().equals("java.util.Date")) {
				ps.setObject(1, new Timestamp(((Date) value).getTime()));
			} else {
				ps.setObject(1, value);
			}
			rs = ps.executeQuery();
			List<T> recordList = new ArrayList<T>();
			while (rs.next()) {
				// A new entity is made for each row; when nothing matches, the list is empty, not
				// null.
				T t = entityClass.newInstance();
				try {
					for (int i = 0; i < fieldNames.size(); i++) {
						String fieldName = fieldNames.get(i);
						PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
						Method method = pd.getWriteMethod();
						// Skipping null columns leaves those properties at the values the
						// no-argument constructor gave them, instead of passing the column through
						// rsGetObject and the setter.
						if (NullUtil.isNotNull(rs.getObject(fieldName))) { // 重要：这里将数据库内容设置到属性的时候，一定要先判断数据库内容为空的情况<br>
							method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
						}
					}
				} catch (Exception e) {
					throw new SQLRuntimeException(e.getMessage(), e);
				}
				// Rows are added in the order the database returns them; no order by is applied
				// here.
				recordList.add(t);
			}
			return recordList;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	
	/**
	 * 根据查询条件查询某个实体的某个字段的返回唯一值
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param sth  列名
	 * @param whereql  条件(占位符)
	 * @param queryParams  占位符替代变量
	 * @return
	 */
	public <H> H getSthByCondition(String dataBaseName, String poolName, Class<T> entityClass, Class<H> clazz, String sth,
			StringBuffer whereql, List<Object> queryParams, Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// The table gets alias o so whereql can refer to columns as o.name; sth is the raw
			// select expression, such as max(o.age).
			sql = new StringBuffer("select ").append(sth).append(" from ");
			sql.append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			ps = conn.prepareStatement(sql.toString());
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			H h = null;
			int count = 0;
			while (rs.next()) {
				if (count > 0)
					throw new SQLRuntimeException(DAOParram.GET_PARAM);
				// Reads column 1, so any single expression works; no row returns null and a second
				// row throws GET_PARAM.
				h = (H) rs.getObject(1); // 单条查询时，第一个元素即为唯一列
				count++;
			}
			return h;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据SQL查询条件查询并返回一个值
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param basicClazz  基本类型的类型或包装类型的类型，例如Long.class、String.class
	 * @param sql  查询的sql语句，带占位符，例如：select count(*) from User u where u.age>? and u.age<?
	 * @param args  查询的参数，用于填充占位符
	 * @return
	 */
	public <H> H getSthBySql(String dataBaseName, String poolName, Class<H> basicClazz, String sql, Object[] args,Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// sql runs exactly as given; args fill its placeholders from index 1 in array order
			// and may be null for a statement without placeholders.
			ps = conn.prepareStatement(sql);
			if (NullUtil.isNotNull(args)) {
				for (int i = 0; i < args.length; i++)
					PsRsUtil.psSetObject(ps, i + 1, args[i]);
			}
			rs = ps.executeQuery();
			H h = null;
			int count = 0;
			while (rs.next()) {
				if (count > 0)
					throw new RuntimeException(DAOParram.GET_PARAM);
				// A second row throws GET_PARAM, so sql must return at most one row; only its
				// first column is returned.
				h = (H) rs.getObject(1); // 单条查询时，第一个元素即为唯一列
				count++;
			}
			return h;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			// The raw sql string is passed to free so it can be printed when showSql is on.
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}

	/**
	* 根据条件查询总记录数
	* @param dataBaseName 数据库名称
	* @param poolName  连接池名称
	* @param entityClass  实体类
	* @param whereql  条件(占位符)
	* @param queryParams  占位符替代变量
	* @return
	*/
	public int getCountByCondition(String dataBaseName, String poolName, Class<T> entityClass,
			StringBuffer whereql, List<Object> queryParams, Boolean... isClose) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = null;
        Connection conn = null;
        try {
        	conn = getConnection(dataBaseName, poolName);
            int totalRecord = 0;
            // Counts with the same alias o and whereql as the list queries, so a condition written
            // for them can be reused here.
            sql = new StringBuffer("select count(*) from ").append(
            		entityClass.getSimpleName()).append(" o");
            if (NullUtil.isNotNull(whereql))
            	sql.append(" where ").append(whereql.toString());
            ps = conn.prepareStatement(sql.toString());
            setQueryParams(ps, queryParams);
            rs = ps.executeQuery();
            // count(*) is read with getInt; if no row comes back, the result stays 0.
            if (rs.next())
            	// 第1列即count(*)的结果
                totalRecord = rs.getInt(1);
            return totalRecord;
        } catch (Exception e) {
            throw new SQLRuntimeException(e.getMessage(), e);
        } finally {
        	free(rs, ps, dataBaseName, poolName, sql,isClose);
        }
	}
	
	/**
	 * 根据条件唯一查询 <br>
	 * 查询出来的条数为0则返回null，多于1条则抛出运行时异常 ;<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param whereql  条件(占位符)
	 * @param queryParams  占位符替代变量
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public T getObjectByCondition(String dataBaseName, String poolName, Class<T> entityClass, 
			StringBuffer whereql, List<Object> queryParams, Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// Returns one entity matching whereql, null for no match, and throws GET_PARAM when a
			// second row exists.
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			ps = conn.prepareStatement(sql.toString());
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			T t = entityClass.newInstance();
			int count = 0;
			// The loop still calls next() after the first row so that a second match is detected
			// instead of ignored.
			while (rs.next()) {
				if (count > 0)
					throw new SQLRuntimeException(DAOParram.GET_PARAM);
				try {
					for (int i = 0; i < fieldNames.size(); i++) {
						String fieldName = fieldNames.get(i);
						PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
						Method method = pd.getWriteMethod();
						// Every query field is set, including null columns, so whatever
						// rsGetObject returns for a null column goes straight to the setter.
						method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
					}
					count++;
				} catch (Exception e) {
					throw new SQLRuntimeException(e.getMessage(), e); // 这个异常直接抛到了外层
				}
			}
			if (count == 0) // 没有查询到记录时返回null
				return null;
			return t;
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}

	/**
	 * 根据SQL查询条件查询列表
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param viewClass 实体的属性集
	 * @param firstIndex  开始下标
	 * @param maxResult 最大查询条数
	 * @param sql 查询的sql语句，带占位符，例如：select * from User u where u.age>? and u.age<?
	 * @param args  查询的参数，用于填充占位符
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <V> List<V> getListBySql(String dataBaseName, String poolName, Class<V> viewClass, int firstIndex, int maxResult, String sql, 
			Object[] args,Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(viewClass);
			// Always prepared as a scrollable, read-only statement, even when paging is off,
			// because absolute() in the paged branch needs a scrollable cursor.
			ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			if (NullUtil.isNotNull(args)) { // 填充占位符
				for (int i = 0; i < args.length; i++)
					PsRsUtil.psSetObject(ps, i + 1, args[i]);
			}
			rs = ps.executeQuery();
			List<V> recordList = new ArrayList<V>(); // 存放查询出来的结果
			V v = null; // 存放结果的对象
			// A negative firstIndex or maxResult returns every row; zero or positive values return
			// one page.
			if (firstIndex < 0 || maxResult < 0) { // 如果不需要分页
				while (rs.next()) {
					v = viewClass.newInstance(); // 每次都要产生一个新的对象
					try {
						for (int i = 0; i < fieldNames.size(); i++) {
							String fieldName = fieldNames.get(i);
							PropertyDescriptor pd = new PropertyDescriptor(fieldName, viewClass);
							// rsGetObject is given both the property name and the 1-based position
							// i+1, so the order of the select list relative to viewClass's query
							// field names is part of the contract.
							Method method = pd.getWriteMethod();
							// rs.getObject(field)应该根据field类型，做一些转化
							method.invoke(v, PsRsUtil.rsGetObject(viewClass, rs,fieldName, i+1));
						}
					} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
						e.printStackTrace();
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(v);
				}
				return recordList;
			} else { // 如果需要分页
				int count = 0;
				boolean isAbsolute = false;
				// rs.next() first moves to row 1, then absolute(firstIndex + 1) jumps to the page
				// start, and later next() calls step forward until maxResult rows are taken. For
				// firstIndex=10 and maxResult=5 rows 11 to 15 are returned; with only 8 rows
				// absolute fails and the list is empty; maxResult=0 also gives an empty list.
				while (rs.next() && count < maxResult) {
					if (isAbsolute == false) { // 保证只定位一次
						// Positioning happens once; if the start row is past the end, the loop
						// stops and an empty page is returned.
						if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
						isAbsolute = true; 
					}
					v = viewClass.newInstance();
					try {
						for (int i = 0; i < fieldNames.size(); i++) {
							String fieldName = fieldNames.get(i);
							PropertyDescriptor pd = new PropertyDescriptor(fieldName, viewClass);
							Method method = pd.getWriteMethod();
							method.invoke(v, PsRsUtil.rsGetObject(viewClass, rs,fieldName, i+1));
						}
					} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
						e.printStackTrace();
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(v);
					count++;
				}
				return recordList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据SQL查询条件查询列表
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param viewClass 实体的属性集
	 * @param firstIndex  开始下标
	 * @param maxResult 最大查询条数
	 * @param sql 查询的sql语句，带占位符，例如：select * from User u where u.age>? and u.age<?
	 * @param args  查询的参数，用于填充占位符
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <V> List<V> getListBySql(String dataBaseName, String poolName, Class<V> viewClass, int firstIndex, int maxResult, String sql, 
			List<Object> args, Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(viewClass);
			// Here the statement is scrollable only when paging, because the unpaged branch calls
			// only next() and a default forward-only cursor is enough for it.
			if (firstIndex < 0 || maxResult < 0)
				ps = conn.prepareStatement(sql);// 如果不需要分页	
			else // 如果需要分页
				ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			
			// args is a List in this overload and binds from index 1 in list order; a null list
			// binds nothing.
			if (NullUtil.isNotNull(args)) { // 填充占位符
				for (int i = 0; i < args.size(); i++)
					PsRsUtil.psSetObject(ps, i + 1, args.get(i));
			}
			rs = ps.executeQuery();
			List<V> recordList = new ArrayList<V>(); // 存放查询出来的结果
			V v = null; // 存放结果的对象
			if (firstIndex < 0 || maxResult < 0) { // 如果不需要分页
				while (rs.next()) {
					v = viewClass.newInstance(); // 每次都要产生一个新的对象
					try {
						for (int i = 0; i < fieldNames.size(); i++) {
							String fieldName = fieldNames.get(i);
							PropertyDescriptor pd = new PropertyDescriptor(fieldName, viewClass);
							Method method = pd.getWriteMethod();
							// rs.getObject(field)应该根据field类型，做一些转化
							method.invoke(v, PsRsUtil.rsGetObject(viewClass, rs,fieldName, i+1));
						}
					} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
						e.printStackTrace();
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(v);
				}
				return recordList;
			} else { // 如果需要分页
				int count = 0;
				boolean isAbsolute = false;
				// Same positioning as the array overload: next() to row 1, absolute(firstIndex +
				// 1) to the page start, then next() for the rest of the page.
				while (rs.next() && count < maxResult) {
					if (isAbsolute == false) { // 保证只定位一次
						if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
						isAbsolute = true; 
					}
					v = viewClass.newInstance();
					try {
						for (int i = 0; i < fieldNames.size(); i++) {
							String fieldName = fieldNames.get(i);
							PropertyDescriptor pd = new PropertyDescriptor(fieldName, viewClass);
							Method method = pd.getWriteMethod();
							method.invoke(v, PsRsUtil.rsGetObject(viewClass, rs,fieldName, i+1));
						}
					} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
						e.printStackTrace();
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(v);
					count++;
				}
				return recordList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据SQL查询条件查询列表 <br>
	 * viewClass为基本数据类型或包装数据类型，直接将查询结果的第一列赋值给生产的对象，然后加入结果集，而没有使用方法赋值<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param viewClass  基本数据类型或包装数据类型
	 * @param firstIndex  开始下标
	 * @param maxResult 最大查询条数
	 * @param sql 查询的sql语句，带占位符，例如：select * from User u where u.age>? and u.age<?
	 * @param args  查询的参数，用于填充占位符
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <V> List<V> getBasicListBySql(String dataBaseName, String poolName, Class<V> viewClass, 
			int firstIndex, int maxResult, String sql, Object[] args, Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// Prepared as scrollable in both modes so the paged branch can call absolute().
			ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,  
					ResultSet.CONCUR_READ_ONLY);
			if (NullUtil.isNotNull(args)) { // 填充占位符
				for (int i = 0; i < args.length; i++)
					PsRsUtil.psSetObject(ps, i + 1, args[i]);
			}
			rs = ps.executeQuery();
			List<V> recordList = new ArrayList<V>(); // 存放查询出来的结果
			V v = null; // 存放结果的对象
			// Paging rule: a negative firstIndex or maxResult returns all rows.
			if (firstIndex < 0 || maxResult < 0) { // 如果不需要分页
				while (rs.next()) {
					try {
						// Each row contributes only its first column, cast to V; no bean mapping
						// is done, so viewClass serves only as the element type of the list.
						v = (V) rs.getObject(1); 
					} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
						e.printStackTrace();
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(v);
				}
				return recordList;
			} else { // 如果需要分页
				int count = 0;
				boolean isAbsolute = false;
				// With firstIndex=0 and maxResult=3, next() reaches row 1, absolute(1) stays
				// there, and rows 1 to 3 are returned.
				while (rs.next() && count < maxResult) {
					if (isAbsolute == false) { // 保证只定位一次
						if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
						isAbsolute = true; 
					}
					try {
						v = (V) rs.getObject(1);
					} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
						e.printStackTrace();
						throw new SQLRuntimeException(e.getMessage(), e);
					}
					recordList.add(v);
					count++;
				}
				return recordList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 执行更新语句<br>
	 * 如果SQL语句中没有占位符（即"？"），则参数为空；否则请填写相应的参数，参数的个数和位置要与SQL语句一致<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param sql   SQL语句
	 * @param args  SQL语句中占位符的参数顺序和个数
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int executeUpdate(String dataBaseName, String poolName, Class<T> entityClass, String sql, Object[] args,Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			// sql runs exactly as given, with args bound from index 1 in array order; null args
			// suit SQL without placeholders.
			ps = conn.prepareStatement(sql);
			if (NullUtil.isNotNull(args)) {
				for (int i = 0; i < args.length; i++)
					PsRsUtil.psSetObject(ps, i + 1, args[i]);
			}
			// The driver's affected-row count is returned only after the commit, so a failed
			// commit throws instead of returning a count.
			int count = ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
			return count;
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 执行更新语句<br>
	 * 如果SQL语句中没有占位符（即"？"），则参数为空；否则请填写相应的参数，参数的个数和位置要与SQL语句一致<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param sql   SQL语句
	 * @param args  SQL语句中占位符的参数顺序和个数
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int executeUpdate(String dataBaseName, String poolName, Class<T> entityClass, String sql, List<Object> args,Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.setAutoCommit(false);
			// Same flow as the array overload, with args taken from a List in list order.
			ps = conn.prepareStatement(sql);
			if (NullUtil.isNotNull(args)) {
				for (int i = 0; i < args.size(); i++)
					PsRsUtil.psSetObject(ps, i + 1, args.get(i));
			}
			int count = ps.executeUpdate();
			if (isClose != null && isClose.length > 0 && isClose[0])
				conn.commit();
			return count;
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose.length > 0 && isClose[0]) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 批量更新语句<br>
	 * 调用executeUpdateBatch()方法时，不需要提前设置conn.setAutoCommit(false); <br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param sqls   SQL语句或SQL语句组
	 * @param isClose 是否由DAO处理
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int[] executeUpdateBatch(String dataBaseName, String poolName, Class<T> entityClass, Boolean isClose, String... sqls) {
		// At least one SQL string must be given.
		if (NullUtil.isNull(sqls))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		Statement ps = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			if (isClose != null && isClose)
				conn.setAutoCommit(false);
			// A plain Statement is used because each entry of sqls is complete SQL with no
			// placeholders; the entries are added and run in the given order.
			ps = conn.createStatement();
			for (String sql : sqls)
				ps.addBatch(sql);
			// Returns one update count per statement, in the order the statements were added.
			int[] count = ps.executeBatch();
			if (isClose != null && isClose)
				conn.commit();
			return count;
		} catch (Exception e) {
			// 发生异常，事务回滚
			if (conn != null && isClose != null && isClose) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					throw new SQLRuntimeException(e1.getMessage(), e1);
				}
			}
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			// Only the first SQL string is passed to free for the showSql log.
			free(rs, ps, dataBaseName, poolName, sqls[0],isClose);
		}
	}
	
	/**
	 * 滚动查询<br>
	 * firstIndex或maxResult为负数则不分页，获取所有记录；其它值则分页<br>
	 * 执行SQL语句中没有占位符（即"？"），则参数queryParams为空；否则请填写相应的参数，参数的个数和位置要与SQL语句一致<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param firstIndex
	 * @param maxResult
	 * @param whereql
	 * @param queryParams
	 * @param orderby
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public QueryResult<T> getScrollData(String dataBaseName, String poolName, Class<T> entityClass, int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams, LinkedHashMap<String, String> orderby, Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// 处理记录数
			long totalRecord = 0;
			// First query: the total row count for the same table and whereql, without order by or
			// paging, so QueryResult can report the full total next to a single page.
			sql = new StringBuffer("select count(*) from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			// A scrollable type is requested for the count statement when paging, mirroring the
			// record statement.
			if (firstIndex >= 0 && maxResult >= 0) // 如果需要分页
				ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			else
				ps = conn.prepareStatement(sql.toString());// 如果不需要分页			
			// The same queryParams serve both queries because both use the same whereql.
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			if (rs.next())
				totalRecord = rs.getLong(1); // 取得记录总数
			// The count result set and statement are closed here because the variables are reused
			// for the record query, and free only sees the last ones assigned.
			rs.close(); // 释放记录数查询的结果集和语句
			ps.close();
			// 处理记录
			sql.delete(0, sql.length());
			sql.append("select * from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			// buildOrderby returns an empty string when orderby is null or empty, leaving only a
			// trailing space in the SQL.
			sql.append(" ").append(buildOrderby(orderby)); // 在SQL语句后拼装OrderBy子句
			if (firstIndex >= 0 && maxResult >= 0) { // 如果需要分页
				ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,  
	                ResultSet.CONCUR_READ_ONLY);
			} else { // 如果不需要分页	
				ps = conn.prepareStatement(sql.toString());
			}
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			try {
				QueryResult<T> qr = new QueryResult<T>(); // 最终返回的对象
				List<T> recordList = new ArrayList<T>(); // 存放查询出来的结果
				if (firstIndex < 0 || maxResult < 0) { // 如果不需要分页
					while (rs.next()) {
						T t = entityClass.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								// rs.getObject(field)应该根据field类型，做一些转化
								method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
					}
				} else { // 如果需要分页
					int count = 0;
					boolean isAbsolute = false;
					// Paging uses the same steps as the other paged reads: next() to row 1,
					// absolute(firstIndex + 1), then next() until maxResult rows are read.
					while (rs.next() && count < maxResult) {
						if (isAbsolute == false) { // 保证只定位一次
							if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
							isAbsolute = true; 
						}
						T t = entityClass.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								// rs.getObject(field)应该根据field类型，做一些转化
								method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs,fieldName));
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
						count++;
					}
				}
				// totalRecord counts every matching row, while recordList holds at most maxResult
				// rows when paging, so both are needed to work out the number of pages.
				qr.setRecordList(recordList);
				qr.setTotalRecord(totalRecord);
				return qr;
			} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
				throw new SQLRuntimeException(e.getMessage(), e);
			}
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 滚动查询<br>
	 * countSql为select count(*)语句，其返回的记录数按Long.class读取<br>
	 * recordSql为查询记录的SQL语句。例如：select u.id,u.userNum,u.user_date from User u where u.age>? and u.age<?<br>
	 * firstIndex或maxResult为负数则不分页，获取所有记录；其它值则分页<br>
	 * 执行SQL语句中没有占位符（即"？"），则对应参数为空；否则请填写相应的参数，参数的个数和位置要与SQL语句一致<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param clazz  属性、方法对应的须返回的实体类或视图类
	 * @param firstIndex
	 * @param maxResult
	 * @param recordSql
	 * @param recordArgs
	 * @param countSql
	 * @param countArgs
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <V> QueryResult<V> getScrollDataBySql(String dataBaseName, String poolName, Class<V> clazz,
			int firstIndex, int maxResult, String recordSql, Object[] recordArgs, String countSql, Object[] countArgs, Boolean... isClose) {
		QueryResult<V> qr = new QueryResult<V>();
		// The records and the count come from two separate calls, each with its own connection
		// lookup and free; the records are read first.
		List<V> recordList = getListBySql(dataBaseName, poolName, clazz, firstIndex, maxResult, recordSql, recordArgs,isClose);
		// getSthBySql casts column 1 without conversion, so countSql must return a Long there;
		// each delegate receives the same isClose array and applies it in its own free.
		long totalRecord = getSthBySql(dataBaseName, poolName, Long.class, countSql, countArgs,isClose).intValue();
		qr.setRecordList(recordList);
		qr.setTotalRecord(totalRecord);
		return qr;
	}

	/**
	 * 根据条件滚动查询某一列 <br>
	 * selectedName为数据库中原本的字段名、列名或别名，其余条件也都是数据库中原本的字段名、列名或别名。<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param clazz  将要返回的结果的类型
	 * @param selectedName  将要返回的查询目标字段或列名或别名
	 * @param firstIndex  开始下标，为负数则不分页
	 * @param maxResult  最大查询条数，为负数则不分页
	 * @param whereql  条件
	 * @param queryParams  替换占位符的变量
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <H> List<H> getSelectedListByCondition(String dataBaseName, String poolName, Class<T> entityClass, 
			Class<H> clazz, String selectedName, int firstIndex, int maxResult, 
			StringBuffer whereql, List<Object> queryParams, LinkedHashMap<String, String> orderby, Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// 处理记录
			sql = new StringBuffer("select o.").append(selectedName);
			sql.append(" from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			// The order by clause from buildOrderby also uses alias o, which matches the alias
			// given to the table.
			sql.append(" ").append(buildOrderby(orderby)); // 在SQL语句后拼装OrderBy子句
			if (firstIndex >= 0 && maxResult >= 0) // 如果需要分页
				ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			else // 如果不需要分页
				ps = conn.prepareStatement(sql.toString());
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			try {
				List<H> recordList = new ArrayList<H>(); // 存放查询出来的结果
				H h = null;
				if (firstIndex < 0 || maxResult < 0) { // 如果不需要分页
					while (rs.next()) {
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								// The column is read by name only if selectedName equals one of
								// the entity's query field names, so a name outside that list is
								// not read from the row.
								if (fieldName.equals(selectedName)) {
									// rs.getObject(field)应该根据field类型，做一些转化
									h = (H) rs.getObject(fieldName);
									break;
								}
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(h);
					}
					return recordList;
				} else {// 如果需要分页
					int count = 0;
					boolean isAbsolute = false;
					// Same page positioning as the other paged reads; at most maxResult values are
					// added.
					while (rs.next() && count < maxResult) {
						if (isAbsolute == false) { // 保证只定位一次
							if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
							isAbsolute = true; 
						}
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								if (fieldName.equals(selectedName)) {
									h = (H) rs.getObject(fieldName);
									break;
								}		
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(h);
						count++;
					}
				}
				return recordList;
			} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
				throw new SQLRuntimeException(e.getMessage(), e);
			}
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName,sql,isClose);
		}
	}
	
	/**
	 * 根据条件滚动查询指定属性 <br>
	 * selectedNames为实体的属性名，而非数据库中原本的字段名、列名或别名，其余条件是数据库中原本的字段名、列名或别名。
	 * selectedNames为null或元素个数为0，则抛异常<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param firstIndex  开始下标，为负数则不分页
	 * @param maxResult  最大查询条数，为负数则不分页
	 * @param whereql  条件
	 * @param queryParams  替换占位符的变量
	 * @param selectedNames 属性名
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <S extends T> List<T> getPartialListByCondition(String dataBaseName, String poolName, Class<T> entityClass, int firstIndex, int maxResult, StringBuffer whereql,
			List<Object> queryParams, LinkedHashMap<String, String> orderby, Boolean isClose, String... selectedNames) {
		// At least one selected name is needed, because the select list is built only from them.
		if (NullUtil.isNull(selectedNames))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// 处理记录
			sql = new StringBuffer("select ");
			// Each selected name becomes " o.name," and the last comma is removed, so
			// ["id","name"] gives select  o.id, o.name from User o.
			for (String selectedName : selectedNames) {
				sql.append(" o.").append(selectedName).append(",");
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(" from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			sql.append(" ").append(buildOrderby(orderby)); // 在SQL语句后拼装OrderBy子句
			if (firstIndex >= 0 && maxResult >= 0) // 如果需要分页
				ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			else
				ps = conn.prepareStatement(sql.toString());// 如果不需要分页			
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			try {
				List<T> recordList = new ArrayList<T>(); // 存放查询出来的结果
				// The paged branch comes first here, the reverse of getListByCondition; the page
				// rules are the same.
				if (firstIndex >= 0 && maxResult >= 0) { // 如果需要分页
					int count = 0;
					boolean isAbsolute = false;
					while (rs.next() && count < maxResult) {
						if (isAbsolute == false) { // 保证只定位一次
							if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
							isAbsolute = true; 
						}
						T t = entityClass.newInstance(); // 每次都要产生一个新的对象
						try {
							// Walks all query field names and sets only those listed in
							// selectedNames, reading each matching column by name; other
							// properties keep the values the no-argument constructor gave them.
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								for (String selectedName : selectedNames) {
									if (selectedName.equals(fieldName)) {
										// rs.getObject(field)应该根据field类型，做一些转化
										method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs, fieldName));
										break;
									}
								}
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
						count++;
					}
					return recordList;
				} else { // 如果不需要分页
					while (rs.next()) {
						T t = entityClass.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								for (String selectedName : selectedNames) {
									if (selectedName.equals(fieldName)) {
										// rs.getObject(field)应该根据field类型，做一些转化
										method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs, fieldName));
										break;
									}
								}
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
					}
					return recordList;
				}
			} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
				throw new SQLRuntimeException(e.getMessage(), e);
			}
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 根据条件关联查询一个实体的部分属性 <br>
	 * selectedNames为null或元素个数为0，则抛异常<br>
	 * @param dataBaseName 数据库名称
	 * @param poolName  连接池名称
	 * @param entityClass  实体类
	 * @param subClazz  实体的子类
	 * @param firstIndex  开始下标，为负数则不分页
	 * @param maxResult  最大查询条数，为负数则不分页
	 * @param whereql  条件
	 * @param queryParams  替换占位符的变量
	 * @param selectedNames 实体的属性名，而非数据库中原本的字段名、列名或别名，其余条件是数据库中原本的字段名、列名或别名。
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <S extends T> List<T> getLazyListByCondition(String dataBaseName, String poolName, Class<T> entityClass, Class<S> subClazz, 
			int firstIndex, int maxResult, StringBuffer whereql, List<Object> queryParams, 
			LinkedHashMap<String, String> orderby, Boolean isClose, String... selectedNames) {
		if (NullUtil.isNull(selectedNames))
			throw new RuntimeException(DAOParram.NULL_PARAM);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// 处理记录
			sql = new StringBuffer("select ");
			// Same select list as the partial query: one aliased column per selected name, comma
			// separated.
			for (String selectedName : selectedNames) {
				sql.append(" o.").append(selectedName).append(",");
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(" from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			sql.append(" ").append(buildOrderby(orderby)); // 在SQL语句后拼装OrderBy子句
			if (firstIndex >= 0 && maxResult >= 0) // 如果需要分页
				ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			else // 如果不需要分页
				ps = conn.prepareStatement(sql.toString());
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			try {
				List<T> recordList = new ArrayList<T>(); // 存放查询出来的结果
				if (firstIndex >= 0 && maxResult >= 0) { // 如果需要分页
					int count = 0;
					boolean isAbsolute = false;
					while (rs.next() && count < maxResult) {
						if (isAbsolute == false) { // 保证只定位一次
							if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
							isAbsolute = true; 
						}
						// Instances come from subClazz, but property descriptors and rsGetObject
						// use entityClass, so only properties of T are filled; properties found
						// only in the subclass keep their constructor values.
						T t = subClazz.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								// A setter looked up on entityClass can be invoked on a subClazz
								// instance because S extends T.
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								for (String selectedName : selectedNames) {
									if (selectedName.equals(fieldName)) {
										// rs.getObject(field)应该根据field类型，做一些转化
										method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs, fieldName));
										break;
									}
								}
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
						count++;
					}
					return recordList;
				} else { // 如果不需要分页
					while (rs.next()) {
						T t = subClazz.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								for (String selectedName : selectedNames) {
									if (selectedName.equals(fieldName)) {
										// rs.getObject(field)应该根据field类型，做一些转化
										method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs, fieldName));
										break;
									}
								}
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
					}
					return recordList;
				}
			} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
				throw new SQLRuntimeException(e.getMessage(), e);
			}
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName, sql,isClose);
		}
	}
	
	/**
	 * 使用PreparedStatement，专门用于根据条件查询实体的全部字段 <br>
	 * 注意与getLazyListByCondition的区别：本方法是查询实体全部字段信息，即select * from User <br>
	 * 而后者是查询实体的部分字段信息，取出的实体只有部分信息，另一些信息为空<br>
	 * @param dataBaseName 数据库名
	 * @param poolName 连接池名
	 * @param entityClass  实体类
	 * @param firstIndex 开始行，如果为负数，则获取全部
	 * @param maxResult  最大查询条数，如果为负数，则获取全部
	 * @param whereql   查询条件，可以为空，查询条件为空则不处理
	 * @param queryParams   替代占位符的参数，可以为空，为空则不替代
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<T> getListByCondition(String dataBaseName, String poolName, Class<T> entityClass, int firstIndex,
			int maxResult, StringBuffer whereql, List<Object> queryParams, LinkedHashMap<String, String> orderby,
			Boolean... isClose) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sql = null;
		Connection conn = null;
		try {
			conn = getConnection(dataBaseName, poolName);
			// 将返回自身的属性名，而不是别名
			List<String> fieldNames = EntityBeanUtil.getQueryFiledNamesOfEntity(entityClass);
			// 处理记录
			sql = new StringBuffer("select * from ").append(entityClass.getSimpleName()).append(" o");
			if (NullUtil.isNotNull(whereql))
				sql.append(" where ").append(whereql.toString());
			sql.append(" ").append(buildOrderby(orderby)); // 在SQL语句后拼装OrderBy子句
			if (firstIndex >= 0 && maxResult >= 0) // 如果需要分页
				ps = conn.prepareStatement(sql.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,  
		                ResultSet.CONCUR_READ_ONLY);
			else
				ps = conn.prepareStatement(sql.toString());// 如果不需要分页			
			setQueryParams(ps, queryParams);
			rs = ps.executeQuery();
			try {
				List<T> recordList = new ArrayList<T>(); // 存放查询出来的结果
				// Negative firstIndex or maxResult returns every row; otherwise the page is read
				// with absolute(firstIndex + 1) as in the other paged reads.
				if (firstIndex < 0 || maxResult < 0) { // 如果不需要分页
					while (rs.next()) {
						T t = entityClass.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs, fieldName));
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
					}
					return recordList;
				} else { // 如果需要分页
					int count = 0;
					boolean isAbsolute = false;
					while (rs.next() && count < maxResult) {
						if (isAbsolute == false) { // 保证只定位一次
							if (!rs.absolute(firstIndex+1)) break; // 第一次设置开始行，超出记录数则为空页
							isAbsolute = true; 
						}
						T t = entityClass.newInstance(); // 每次都要产生一个新的对象
						try {
							for (int i = 0; i < fieldNames.size(); i++) {
								String fieldName = fieldNames.get(i);
								PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
								Method method = pd.getWriteMethod();
								method.invoke(t, PsRsUtil.rsGetObject(entityClass, rs, fieldName));
							}
						} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
							throw new SQLRuntimeException(e.getMessage(), e);
						}
						recordList.add(t);
						count++;
					}
				}
				return recordList;
			} catch (Exception e) { // 如果下面的方法出现异常，则被封装成为运行时异常
				throw new SQLRuntimeException(e.getMessage(), e);
			}
		} catch (Exception e) {
			throw new SQLRuntimeException(e.getMessage(), e);
		} finally {
			free(rs, ps, dataBaseName, poolName,sql,isClose);
		}
	}

	
	/** 增加PreparedStatement中的占位符"?"对应的常用变量 */
	private static void setQueryParams(PreparedStatement ps,
			List<Object> queryParams) throws SQLException {
		// Binds from index 1 in list order. Each element must be non-null, since getClass() is
		// called on it, and only an exact java.util.Date is turned into a Timestamp.
		if ((queryParams != null) && (queryParams.size() > 0)) {
			for (int i = 0; i < queryParams.size(); i++) {
				if (queryParams.get(i).getClass().getName().equals("java.util.Date"))
					ps.setObject(i + 1, new Timestamp(((Date)queryParams.get(i)).getTime()));
				else
					ps.setObject(i + 1, queryParams.get(i));		
			}
		}
	}
	
	/** 增加PreparedStatement中的占位符"?"对应的常用变量,注意，count是前面已设置的占位符个数 */
	private static void setQueryParams(PreparedStatement ps,
			List<Object> queryParams, int count) throws SQLException {
		// The index is count + i + 1, so with count=2 the first parameter goes to index 3, right
		// after the values already bound.
		if ((queryParams != null) && (queryParams.size() > 0)) {
			for (int i = 0; i < queryParams.size(); i++) {
				if (queryParams.get(i).getClass().getName().equals("java.util.Date"))
					ps.setObject(count + i + 1, new Timestamp(((Date)queryParams.get(i)).getTime()));
				else
					ps.setObject(count + i + 1, queryParams.get(i));
			}
		}
	}
	
	/** 组装排序 */
	private String buildOrderby(LinkedHashMap<String, String> orderby) {
		// Each entry becomes "o.key value" in LinkedHashMap insertion order, so {name=asc,
		// id=desc} gives order by o.name asc,o.id desc, and null or empty gives "". Keys and
		// values are inserted as SQL text, and the o. prefix needs the query's table to be aliased
		// o.
		StringBuffer orderbyql = new StringBuffer();
		if (orderby != null && orderby.size() > 0) {
			orderbyql.append("order by ");
			for (String key : orderby.keySet()) {
				String value = orderby.get(key);
				orderbyql.append("o.").append(key).append(" ").append(value).append(",");
			}
			// Removes the comma after the last sort entry.
			orderbyql.deleteCharAt(orderbyql.length() - 1);
		}
		return orderbyql.toString();
	}
	
	/**
	 * Shared cleanup for every method. It logs the SQL when showSql is on, then closes the result
	 * set and the statement in nested finally blocks so a failure closing one still closes the
	 * next, and last releases the connection only when isClose[0] is true. Close errors are
	 * printed and not rethrown, so they do not replace the method's result or exception.
	 */
	private void free(ResultSet rs, Statement st, String dataBaseName, String poolName, CharSequence sql, Boolean... isClose) {
		// The property must be exactly the string true for the SQL to be printed.
		if (JdaePropUtil.getString("showSql").equals("true"))
			System.out.println("Jdbc:" + sql);
		try {
			// Either argument may be null, as it is for writing methods that never open a result
			// set.
			if (rs != null) rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				// The connection is released in the innermost finally, after both closes, and only
				// when isClose[0] is true; otherwise it stays open for the next call that uses it.
				if (st != null)	st.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			} finally {
				// 由DAO处理事务时，释放连接
				if (isClose != null && isClose.length > 0 && isClose[0])
					JdaePersistence.closeThreadLocalConnection(dataBaseName, poolName);
			}
		}
	}
}
