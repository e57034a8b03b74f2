package org.springframework.jdae.access.pool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.jdae.dao.page.QueryResult;
import org.springframework.jdae.dao.pool.JdaeDAOSupport;
import org.springframework.jdae.dao.pool.JdaeDAOSupportForDiff;
import org.springframework.jdae.ds.JdaePersistence;
import org.springframework.jdae.util.GenericsUtils;

/**
 * Base DAO bound to a database type D and an entity type T, both read from the subclass's generic
 * superclass when the object is built. Every method forwards to a delegate with dataBaseName and a
 * pool name. Methods without a poolName argument resolve the pool from
 * JdaePersistence.getLocalPoolName(dataBaseName) on every call, while the ...ByPoolName variants
 * use the caller's pool unchanged. A trailing isClose is forwarded as given, so an omitted flag
 * arrives as an empty array and the delegate decides what that means.
 */
public class JdbcDAOSupport<D,T> implements JdbcDAO<T> {
	/**
	 * Index 0 is D and index 1 is T, resolved from getClass(), so a subclass must state both type
	 * arguments where it extends this class. Field initializers run in declaration order, and
	 * dataBaseName below reads this field, so it must stay after it. If the lookup yielded null,
	 * construction would fail with a NullPointerException at getSimpleName.
	 */
	protected Class<D> dataBaseClass = GenericsUtils
			.getSuperClassGenericType(getClass(), 0);
	/**
	 * Lowercased simple name of D: a class named OrderDb gives "orderdb". It is the key for every
	 * local pool lookup and is passed to every delegate call, so renaming the D class changes
	 * which pool is used.
	 */
	protected String dataBaseName=dataBaseClass.getSimpleName().toLowerCase();
	protected Class<T> entityClass = GenericsUtils
			.getSuperClassGenericType(getClass(), 1);
	/**
	 * Keeps the simple name's original case, unlike dataBaseName: UserInfo stays "UserInfo".
	 */
	protected String entityName=entityClass.getSimpleName();
	/**
	 * Each DAO instance creates its own delegates and never replaces them. Every operation except
	 * MySQL paging goes through this one.
	 */
	private JdaeDAOSupport<T> jdaeDAOSupport=new JdaeDAOSupport<T>(); 
	/**
	 * Used only by the two getScrollData methods, and only when the product name equals "mysql".
	 */
	private JdaeDAOSupportForDiff<T> jdaeDAOSupportForDiff=new JdaeDAOSupportForDiff<T>(); 

	// *********************add**********************//
	/**
	 * 插入一条记录
	 * 
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void save(T entity, Boolean... isClose) {
		// The pool is resolved at call time rather than stored in a field, so a change in what
		// getLocalPoolName returns for dataBaseName takes effect on the next call.
		jdaeDAOSupport.save(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, entity, isClose);
	}
	
	/**
	 * 根据数据库连接池名插入一条记录
	 * @param poolName
	 *            数据库连接池
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void saveByPoolName(String poolName,T entity,Boolean... isClose){
		// The given poolName is used as is, with no fallback to the local pool for dataBaseName.
		jdaeDAOSupport.save(dataBaseName, poolName, entityClass, entity, isClose);
	}

	/**
	 * 批量插入
	 * 
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param entities
	 */
	public void saveBatch(Boolean isClose, T... entities) {
		// In batch methods the flag is a single leading Boolean because the entities take the one
		// varargs slot, which Java allows only in last position. Callers must therefore pass the
		// flag explicitly. An empty entities array is forwarded unchanged.
		jdaeDAOSupport.saveBatch(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, isClose, entities);
	}
	
	/**
	 * 根据数据库连接池名批量插入
	 * @param poolName
	 *            数据库连接池
	 * 
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param entities
	 */
	public void saveBatchByPoolName(String poolName,Boolean isClose, T... entities){
		jdaeDAOSupport.saveBatch(dataBaseName, poolName, entityClass, isClose, entities);
	}

	// *********************update**********************//
	/**
	 * 更新一条记录
	 * 
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void update(T entity, Boolean... isClose) {
		jdaeDAOSupport.update(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, entity, isClose);
	}
	
	/**
	 * 根据数据库连接池名更新一条记录
	 * @param poolName
	 *            数据库连接池
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void updateByPoolName(String poolName,T entity,Boolean... isClose){
		jdaeDAOSupport.update(dataBaseName, poolName, entityClass, entity, isClose);
	}

	/**
	 * 批量更新
	 * 
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param entities
	 */
	public void updateBatch(Boolean isClose, T... entities) {
		jdaeDAOSupport.updateBatch(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, isClose,
				entities);
	}
	/**
	 * 根据数据库连接池名批量更新
	 * @param poolName
	 *            数据库连接池
	 * 
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param entities
	 */
	public void updateBatchByPoolName(String poolName,Boolean isClose, T... entities){
		jdaeDAOSupport.updateBatch(dataBaseName, poolName, entityClass, isClose, entities);
	}

	/**
	 * 根据条件进行动态更新
	 * 
	 * @param setNames
	 *            要更新的字段
	 * @param setValues
	 *            新字段所对应的新的值
	 * @param whereql
	 *            where条件语句，eg:  name='xxx' and (age=? or id=?)
	 * @param queryParams
	 *            语句中"?"所对应的值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void updateByCondition(List<String> setNames,
			List<Object> setValues, StringBuffer whereql,
			List<Object> queryParams, Boolean... isClose) {
		// setNames and setValues are paired by position, so both lists must be the same length and
		// in the same order. queryParams must supply one value per "?" in whereql, in order.
		jdaeDAOSupport.updateByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, setNames,
				setValues, whereql, queryParams, isClose);
	}
	
	/**
	 * 根据条件进行动态更新
	 * @param poolName
	 *            数据库连接池
	 * @param setNames
	 *            要更新的字段
	 * @param setValues
	 *            新字段所对应的新的值
	 * @param whereql
	 *            where条件语句，eg:  name='xxx' and (age=? or id=?)
	 * @param queryParams
	 *            语句中"?"所对应的值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void updateByPoolNameCondition(String poolName,List<String> setNames,
			List<Object> setValues, StringBuffer whereql,
			List<Object> queryParams, Boolean... isClose){
		jdaeDAOSupport.updateByCondition(dataBaseName, poolName, entityClass, setNames,
				setValues, whereql, queryParams, isClose);
	}

	// *********************addOrUpdate**********************//
	/**
	 * 插入或者更新一条记录
	 * 
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void saveOrUpdate(T entity, Boolean... isClose) {
		// The check uses the exist(T) overload, so the decision rests on the entity itself, not on
		// a separate id argument. The check and the write are two separate delegate calls, with
		// nothing here spanning them. The same isClose array is handed to both, so the flag
		// applies to each call rather than once at the end.
		if (exist(entity, isClose)) {
			update(entity, isClose);
		} else {
			save(entity, isClose);
		}
	}
	
	/**
	 * 根据数据库连接池名插入或者更新一条记录
	 * @param poolName
	 *            数据库连接池
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void saveOrUpdateByPoolName(String poolName,T entity,Boolean... isClose){
		// Same pattern as saveOrUpdate. One poolName is used for both the check and the write, so
		// they always hit the same pool.
		if (existByPoolName(poolName,entity, isClose)){
			updateByPoolName(poolName,entity, isClose);
		}else{
			saveByPoolName(poolName, entity, isClose);
		}
	}

	// *********************delete**********************//
	/**
	 * 删除一条记录
	 * 
	 * @param idValue
	 *            id值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void remove(Serializable idValue, Boolean... isClose) {
		// String and Boolean are both Serializable, so short argument lists can fit more than one
		// remove overload. For example, remove("id", Boolean.TRUE) fits both this method and
		// remove(String, Object, Boolean...). Check which overload a call binds before adding or
		// changing these signatures.
		jdaeDAOSupport.remove(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, idValue, isClose);
	}

	/**
	 * 批量删除
	 * 
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param idValues
	 */
	public void remove(Boolean isClose, Serializable... idValues) {
		// idValues may be empty, and the flag is a Boolean object that can be null. Both are
		// passed through unchanged, so their handling rests entirely with the delegate.
		jdaeDAOSupport.remove(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, isClose, idValues);
	}
	/**
	 * 根据数据库连接池批量删除
	 * @param poolName
	 *            数据库连接池
	 * 
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param idValues
	 */
	public void removeByPoolName(String poolName,Boolean isClose, Serializable... idValues){
		jdaeDAOSupport.remove(dataBaseName, poolName, entityClass, isClose, idValues);
	}

	/**
	 * 根据指定字段删除
	 * 
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void remove(String name, Object value, Boolean... isClose) {
		jdaeDAOSupport.remove(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, name, value, isClose);
	}
	/**
	 * 根据数据库连接池和指定字段删除
	 * @param poolName
	 *            数据库连接池
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void removeByPoolName(String poolName,String name, Object value, Boolean... isClose){
		jdaeDAOSupport.remove(dataBaseName, poolName, entityClass, name, value, isClose);
	}

	/**
	 * 根据指定多个字段的条件删除
	 * 
	 * @param names
	 *            字段名
	 * @param values
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void remove(List<String> names, List<Object> values,
			Boolean... isClose) {
		jdaeDAOSupport.remove(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, names, values, isClose);
	}
	/**
	 * 根据数据库连接池和指定多个字段的条件删除
	 * @param poolName
	 *            数据库连接池
	 * @param names
	 *            字段名
	 * @param values
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 */
	public void removeByPoolName(String poolName,List<String> names, List<Object> values,
			Boolean... isClose){
		jdaeDAOSupport.remove(dataBaseName, poolName, entityClass, names, values, isClose);
	}

	/**
	 * 根据where条件进行删除
	 * 
	 * @param whereql
	 *            where条件语句，eg:  name='xxx' and (age=? or id=?)
	 * @param queryParams
	 *            语句中"?"所对应的值
	 * @param isClose
	 */
	public void deleteByCondition(StringBuffer whereql,
			List<Object> queryParams, Boolean... isClose) {
		// queryParams must supply one value per "?" in whereql, in the same order. Literal values
		// written into whereql go into the statement as text.
		jdaeDAOSupport.deleteByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, whereql, queryParams,
				isClose);
	}
	/**
	 * 根据数据库连接池名和where条件进行删除
	 * @param poolName
	 *            数据库连接池
	 * @param whereql
	 *            where条件语句，eg:  name='xxx' and (age=? or id=?)
	 * @param queryParams
	 *            语句中"?"所对应的值
	 * @param isClose
	 * 			  是否自动关闭连接
	 */
	public void deleteByPoolNameCondition(String poolName,StringBuffer whereql,List<Object> queryParams,
			Boolean... isClose){
		jdaeDAOSupport.deleteByCondition(dataBaseName, poolName, entityClass, whereql, queryParams, isClose);
	}

	// *********************exist**********************//
	/**
	 * 根据指定的id值判断是否存在
	 * 
	 * @param idValue
	 *            id值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean exist(Serializable idValue, Boolean... isClose) {
		return jdaeDAOSupport.exist(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, idValue, isClose);
	}
	
	/**
	 * 根据数据库连接池名和指定的id值判断是否存在
	 * @param poolName
	 *            数据库连接池
	 * @param idValue
	 *            id值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean existByPoolName(String poolName,Serializable idValue, Boolean... isClose){
		return jdaeDAOSupport.exist(dataBaseName, poolName, entityClass, idValue, isClose);
	}

	/**
	 * 根据指定字段的指定值判断是否存在
	 * 
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean exist(String name, Object value, Boolean... isClose) {
		return jdaeDAOSupport.exist(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, name, value,
				isClose);
	}
	/** 
	 * 根据数据库连接池和指定字段的指定值判断是否存在
	 * @param poolName
	 *            数据库连接池
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean existByPoolName(String poolName,String name, Object value, Boolean... isClose){
		return jdaeDAOSupport.exist(dataBaseName, poolName, entityClass, name, value, isClose);
	}

	/**
	 * 根据实体属性内容判断是否存在
	 * 
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean exist(T entity, Boolean... isClose) {
		return jdaeDAOSupport.exist(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, entity, isClose);
	}
	
	/**
	 * 根据数据库连接池和实体属性内容判断是否存在
	 * @param poolName
	 *            数据库连接池
	 * @param entity
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean existByPoolName(String poolName,T entity, Boolean... isClose){
		return jdaeDAOSupport.exist(dataBaseName, poolName, entityClass, entity, isClose);
	}

	/**
	 * 根据指定的多个字段的值判断是否存在
	 * 
	 * @param names
	 *            字段名
	 * @param values
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public boolean exist(List<String> names, List<Object> values,
			Boolean... isClose) {
		return jdaeDAOSupport.exist(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, names, values, isClose);
	}
	
	/**
	 * 根据数据库连接池和指定的多个字段的值判断是否存在
	 * @param poolName
	 *            数据库连接池
	 * @param names
	 *            字段名
	 * @param values
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 * */
	public boolean existByPoolName(String poolName,List<String> names, List<Object> values,
			Boolean... isClose){
		return jdaeDAOSupport.exist(dataBaseName, poolName, entityClass, names, values, isClose);
	}

	// *********************get**********************//
	/**
	 * 根据指定字段的指定值查询结果
	 * 
	 * @param <H>
	 * @param clazz
	 *            要查询的结果的类型
	 * @param selectedName
	 *            要查询的结果字段
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> H getFieldValue(Class<H> clazz, String selectedName,
			String name, Object value, Boolean... isClose) {
		return jdaeDAOSupport.getFieldValue(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, clazz,
				selectedName, name, value, isClose);
	}
	
	/**
	 * 根据数据库连接池名称和指定字段的指定值查询结果
	 * @param <H>
     * @param poolName
	 *            数据库连接池
	 * @param clazz
	 *            要查询的结果的类型
	 * @param selectedName
	 *            要查询的结果字段
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 * */
	public <H> H getFieldValueByPoolName(String poolName,Class<H> clazz,
			String selectedName,String name, Object value, Boolean... isClose){
		return jdaeDAOSupport.getFieldValue(dataBaseName, poolName, entityClass, clazz, 
				selectedName, name, value, isClose);
	}

	/**
	 * 根据id查询结果
	 * 
	 * @param idValue
	 *            id值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public T get(Serializable idValue, Boolean... isClose) {
		return jdaeDAOSupport.get(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, idValue,
				isClose);
	}
	
	/**
	 * 根据数据库连接池名和id查询结果
	 * @param poolName
	 *            数据库连接池
	 * @param idValue
	 *            id值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public T getByPoolName(String poolName,Serializable idValue, Boolean... isClose){
		return jdaeDAOSupport.get(dataBaseName, poolName, entityClass, idValue, isClose);
	}

	/**
	 * 根据指定字段的指定值查询结果
	 * 
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public T get(String name, Object value, Boolean... isClose) {
		return jdaeDAOSupport.get(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, name, value,
				isClose);
	}
	
	/**
	 * 根据数据库连接池和指定字段的指定值查询结果
	 * @param poolName
	 *            数据库连接池
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public T getByPoolName(String poolName,String name, Object value, Boolean... isClose){
		return jdaeDAOSupport.get(dataBaseName, poolName, entityClass, name, value, isClose);
	}

	/**
	 * 根据指定多个字段的指定值查询结果
	 * 
	 * @param names
	 *            字段名
	 * @param values
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public T get(List<String> names, List<Object> values, Boolean... isClose) {
		return jdaeDAOSupport.get(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, names, values,
				isClose);
	}
	
	/**
	 * 根据数据库连接池和指定多个字段的指定值查询结果
	 * @param poolName
	 *            数据库连接池
	 * @param names
	 *            字段名
	 * @param values
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 * */
	public T getByPoolName(String poolName,List<String> names, List<Object> values, Boolean... isClose){
		return jdaeDAOSupport.get(dataBaseName, poolName, entityClass, names, values, isClose);
	}

	/**
	 * 根据指定条件查询结果
	 * 
	 * @param <H>
	 * @param clazz
	 *            要查询的结果的类型，如果是聚合函数，count（*）传入Long.class，sum(age)传入Double.class，
	 * @param sth
	 *            需要查找的内容，eg: age 或者多字段的写法 age,count(*)
	 * @param whereql
	 *            eg: name=? and (sex=? or age=?)
	 * @param queryParams
	 *            where语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> H getSthByCondition(Class<H> clazz, String sth,
			StringBuffer whereql, List<Object> queryParams, Boolean... isClose) {
		return jdaeDAOSupport.getSthByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, clazz,
				sth, whereql, queryParams, isClose);
	}
	
	/**
	 * 根据数据库连接池和指定条件查询结果
	 * @param <H>
	 * @param poolName
	 *            数据库连接池
	 * @param clazz
	 *            要查询的结果的类型，如果是聚合函数，count（*）传入Long.class，sum(age)传入Double.class，
	 * @param sth
	 *            需要查找的内容，eg: age 或者多字段的写法 age,count(*)
	 * @param whereql
	 *            eg: name=? and (sex=? or age=?)
	 * @param queryParams
	 *            where语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> H getSthByPoolNameCondition(String poolName,Class<H> clazz, String sth,
			StringBuffer whereql, List<Object> queryParams, Boolean... isClose){
		return jdaeDAOSupport.getSthByCondition(dataBaseName, poolName, entityClass, clazz,
				sth, whereql, queryParams, isClose);
	}
	
	/**
	 * 根据数据库连接池和sql语句查询结果
	 * @param <H> 查询的结果的类型
	 * @param poolName
	 *            数据库连接池
	 * @param basicClazz
	 *            实体类类型或其基本类型
	 * @param sql
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 * */
	public <H> H getSthByPoolNameSql(String poolName,Class<H> basicClazz,String sql,Object[] args,Boolean... isClose){
		// SQL-based reads pass no entityClass. The result type comes only from basicClazz, and
		// dataBaseName and the pool are all that tie the statement to this DAO.
		return jdaeDAOSupport.getSthBySql(dataBaseName, poolName, basicClazz, sql, args, isClose);
	}
	
	/**
	 * 根据sql语句查询结果 基本类型，聚合函数返回的结果类型等，如：select max(age) from parent 返回Double类型，select count(*) from parent 返回Long类型
	 * @param <H>
	 *            要查询的结果的类型
	 * @param basicClazz
	 *            实体类类型或其基本类型
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> H getSthBySql(Class<H> basicClazz, String sql, Object[] args,
			Boolean... isClose) {
		return jdaeDAOSupport.getSthBySql(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), basicClazz, sql, args,
				isClose);
	}

	/**
	 * 查询结果数目
	 * 
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public int getCountByCondition(StringBuffer whereql,
			List<Object> queryParams, Boolean... isClose) {
		return jdaeDAOSupport.getCountByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, whereql,
				queryParams, isClose);
	}
	
	/**
	 * 根据数据库连接池名称来查询结果数目
	 * @param poolName
	 *            数据库连接池
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 * */
    public int getCountByPoolNameCondition(String poolName,StringBuffer whereql,List<Object> queryParams,
			Boolean... isClose){
    	return jdaeDAOSupport.getCountByCondition(dataBaseName, poolName, entityClass, whereql,
				queryParams, isClose);
	}

	/**
	 * 根据条件查询结果的object
	 * 
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public T getObjectByCondition(StringBuffer whereql,
			List<Object> queryParams, Boolean... isClose) {
		return jdaeDAOSupport.getObjectByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass,
				whereql, queryParams, isClose);
	}
	
	/**
	 * 根据数据库连接池名和where条件语句来查询结果的object
	 * @param poolName
	 *            数据库连接池
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 * */
	public T getObjectByPoolNameCondition(String poolName,StringBuffer whereql,
			List<Object> queryParams, Boolean... isClose){
		return jdaeDAOSupport.getObjectByCondition(dataBaseName, poolName, entityClass,
				whereql, queryParams, isClose);
	}

	/**
	 * 根据sql语句查询结果，例如：select * from parent
	 * 
	 * @param <V>
	 *            查询的结果的类型，通常是实体类的parent
	 * @param viewClazz
	 *            实体类view的类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> List<V> getListBySql(Class<V> viewClazz, int firstIndex,
			int maxResult, String sql, Boolean... isClose) {
		// An empty argument list is sent, so sql must contain no "?" placeholders; use an overload
		// with args otherwise. firstIndex and maxResult are forwarded without any range check
		// here.
		return jdaeDAOSupport.getListBySql(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), viewClazz, firstIndex,
				maxResult, sql, new ArrayList<Object>(), isClose);
	}
	
	/**
	 * 根据数据库连接池名和sql语句来查询结果，例如：select * from parent
	 * @param <V>
	 *            查询的结果的类型，通常是实体类的parent
	 * @param poolName
	 *            数据库连接池
	 * @param viewClazz
	 *            实体类view的类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> List<V> getListByPoolNameSql(String poolName,Class<V> viewClazz,int firstIndex
			,int maxResult, String sql, Boolean... isClose){
		return jdaeDAOSupport.getListBySql(dataBaseName, poolName, viewClazz, firstIndex, maxResult, sql,
				new ArrayList<Object>(), isClose);
	}

	/**
	 * 根据sql语句查询结果，例如：select * from parent where age=? or id=?
	 * 
	 * @param <V>
	 *            查询的结果的类型，通常是实体类的parent
	 * @param viewClazz
	 *            实体类view的类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> List<V> getListBySql(Class<V> viewClazz, int firstIndex,
			int maxResult, String sql, Object[] args, Boolean... isClose) {
		return jdaeDAOSupport.getListBySql(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), viewClazz, firstIndex,
				maxResult, sql, args, isClose);
	}
	
	/**
	 * 根据数据库连接池名和sql语句来查询结果，例如：select * from parent where age=? or id=?
	 * @param <V>
	 *            查询的结果的类型，通常是实体类的parent
	 * @param poolName
	 *            数据库连接池
	 * @param viewClazz
	 *            实体类view的类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> List<V> getListByPoolNameSql(String poolName,Class<V> viewClazz,int firstIndex,
			int maxResult, String sql, Object[] args, Boolean... isClose){
		return jdaeDAOSupport.getListBySql(dataBaseName, poolName, viewClazz, firstIndex, maxResult, sql, args, isClose);
	}
   
	/**
	 * 根据sql语句查询结果，例如：select * from parent where age=? or id=?
	 * 
	 * @param <V>
	 *            查询的结果的类型，通常是实体类的parent
	 * @param viewClazz
	 *            实体类view的类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> List<V> getListBySql(Class<V> viewClazz, int firstIndex,
			int maxResult, String sql, List<Object> args, Boolean... isClose) {
		return jdaeDAOSupport.getListBySql(dataBaseName, JdaePersistence.getLocalPoolName(dataBaseName), viewClazz, firstIndex,
				maxResult, sql, args, isClose);
	}
	
	/**
	 * 根据数据库连接池名和sql语句来查询结果，例如：select * from parent where age=? or id=?
	 * @param <V>
	 *            查询的结果的类型，通常是实体类的parent
	 * @param poolName
	 *            数据库连接池
	 * @param viewClazz
	 *            实体类view的类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> List<V> getListByPoolNameSql(String poolName,Class<V> viewClazz,int firstIndex,
			int maxResult, String sql, List<Object> args, Boolean... isClose){
		return jdaeDAOSupport.getListBySql(dataBaseName, poolName, viewClazz, firstIndex, maxResult, sql, args, isClose);
	}

	/**
	 * 根据sql语句查询基本类型的结果，例如：select age from parent where id=?
	 * 
	 * @param <H>
	 * @param basicClazz
	 *            实体类类型或其基本类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> List<H> getBasicListBySql(Class<H> basicClazz, int firstIndex,
			int maxResult, String sql, Object[] args, Boolean... isClose) {
		return jdaeDAOSupport.getBasicListBySql(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), basicClazz,
				firstIndex, maxResult, sql, args, isClose);
	}
	
	/**
	 * 根据数据库连接池名和sql语句来查询基本类型的结果，例如：select age from parent where id=?
	 * @param <H>
	 * @param poolName
	 *            数据库连接池
	 * @param basicClazz
	 *            实体类类型或其基本类型
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param sql
	 *            sql语句
	 * @param args
	 *            sql语句中的"?"所对应的实际参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> List<H> getBasicListByPoolNameSql(String poolName,Class<H> basicClazz,int firstIndex,
			int maxResult, String sql, Object[] args, Boolean... isClose){
		return jdaeDAOSupport.getBasicListBySql(dataBaseName, poolName, basicClazz, firstIndex, maxResult, sql, args, isClose);
	}

	/**
	 * 根据指定的字段和值来查询结果
	 * 
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public List<T> getListByName(String name, Object value, Boolean... isClose) {
		return jdaeDAOSupport.getListByName(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, name,
				value, isClose);
	}
	
	/**
	 * 根据指定的字段和值来查询结果
	 * @param poolName
	 *            数据库连接池
	 * @param name
	 *            字段名
	 * @param value
	 *            值
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public List<T> getListBypoolName(String poolName,String name, Object value, Boolean... isClose){
		return jdaeDAOSupport.getListByName(dataBaseName, poolName, entityClass, name, value, isClose);
	}

	/**
	 * 根据指定条件来查询相应的某个被选择的字段的结果
	 * 
	 * @param <H>
	 * @param clazz
	 *            要查询的结果的类型，应与实体的selectedName是同类型
	 * @param selectedName
	 *            要查询的字段
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> List<H> getSelectedListByCondition(Class<H> clazz,
			String selectedName, int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean... isClose) {
		// orderby is a LinkedHashMap, so its iteration follows insertion order. The order in which
		// entries are put is the order the delegate receives them.
		return jdaeDAOSupport.getSelectedListByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName),
				entityClass, clazz, selectedName, firstIndex, maxResult, whereql,
				queryParams, orderby, isClose);
	}
	
	/**
	 * 根据数据库连接池名和指定条件来查询相应的某个被选择的字段的结果
	 * @param <H>
	 * @param poolName
	 *            数据库连接池
	 * @param clazz
	 *            要查询的结果的类型，应与实体的selectedName是同类型
	 * @param selectedName
	 *            要查询的字段
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <H> List<H> getSelectedListByPoolNameCondition(String poolName,Class<H> clazz,
			String selectedName, int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean... isClose){
		return jdaeDAOSupport.getSelectedListByCondition(dataBaseName, poolName, entityClass, clazz, 
				selectedName, firstIndex, maxResult, whereql, queryParams, orderby, isClose);
	}
	

	/**
	 * 根据指定条件来查询相应的临时实体S的集合，eg：selectedNames为age,name. 将返回实体列表只含有age,name
	 * 字段值的实体集合。 Note：实体S必须是按照临时实体特点实现的。
	 * 
	 * @param <S>
	 *            临时实体类
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param selectedNames
	 *            可变参数
	 * @return
	 */
	public <S extends T> List<T> getPartialListByCondition(int firstIndex,
			int maxResult, StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean isClose,
			String... selectedNames) {
		// isClose is a plain Boolean here because selectedNames takes the varargs slot, so the
		// flag cannot be omitted. An empty selectedNames array is forwarded unchanged.
		return jdaeDAOSupport.getPartialListByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName),
				entityClass, firstIndex, maxResult, whereql, queryParams,
				orderby, isClose, selectedNames);
	}
	
	/**
	 * 根据数据库连接池和指定条件来查询相应的临时实体S的集合，eg：selectedNames为age,name. 将返回实体列表只含有age,name
	 * 字段值的实体集合。 Note：实体S必须是按照临时实体特点实现的。
	 * @param <S>
	 *            临时实体类
	 * @param poolName
	 *            数据库连接池
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @param selectedNames
	 *            可变参数
	 * @return
	 */
	public <S extends T> List<T> getPartialListByPoolNameCondition(String poolName,int firstIndex
			,int maxResult, StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean isClose, String... selectedNames){
		return jdaeDAOSupport.getPartialListByCondition(dataBaseName, poolName, entityClass, firstIndex, maxResult, whereql,
				queryParams, orderby, isClose, selectedNames);
	}
	

	/**
	 * 根据动态条件来查询
	 * 
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public List<T> getListByCondition(int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean... isClose) {
		return jdaeDAOSupport.getListByCondition(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass,
				firstIndex, maxResult, whereql, queryParams, orderby, isClose);
	}
	
	/**
	 * 根据数据库连接池和动态条件来查询
	 * @param poolName
	 *            数据库连接池
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public List<T> getListByPoolNameCondition(String poolName,int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean... isClose){
		return jdaeDAOSupport.getListByCondition(dataBaseName, poolName, entityClass, firstIndex, maxResult, whereql,
				queryParams, orderby, isClose);
	}

	/**
	 * 根据sql语句进行分页查询
	 * 
	 * @param <V>
	 *            实体的关联类parent
	 * @param clazz
	 *            实体视图view类的class对象
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param recordSql
	 *            查询记录结果集的sql语句
	 * @param recordArgs
	 *            查询记录结果集的sql语句中的"?"对应的实参
	 * @param countSql
	 *            查询记录总数的sql语句
	 * @param countArgs
	 *            查询记录总数的sql语句中的"?"对应的实参
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> QueryResult<V> getScrollDataBySql(Class<V> clazz,
			int firstIndex, int maxResult, String recordSql,
			Object[] recordArgs, String countSql, Object[] countArgs,
			Boolean... isClose) {
		// There is no product check here, unlike getScrollData; the same delegate path runs for
		// every database. The caller supplies both the record and the count statements, and they
		// should select the same rows for the total to match the page.
		return jdaeDAOSupport.getScrollDataBySql(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), clazz, firstIndex,
				maxResult, recordSql, recordArgs, countSql, countArgs, isClose);
	}
	
	/**
	 * 根据数据库连接池和sql语句进行分页查询
	 * @param <V>
	 * @param poolName
	 *            数据库连接池
	 * @param clazz
	 *            实体视图view类的class对象
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param recordSql
	 *            查询记录结果集的sql语句
	 * @param recordArgs
	 *            查询记录结果集的sql语句中的"?"对应的实参
	 * @param countSql
	 *            查询记录总数的sql语句
	 * @param countArgs
	 *            查询记录总数的sql语句中的"?"对应的实参
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public <V> QueryResult<V> getScrollDataByPoolNameSql(String poolName,Class<V> clazz,
			int firstIndex, int maxResult, String recordSql,
			Object[] recordArgs, String countSql, Object[] countArgs,
			Boolean... isClose){
		return jdaeDAOSupport.getScrollDataBySql(dataBaseName, poolName, clazz, firstIndex, maxResult, recordSql,
				recordArgs, countSql, countArgs, isClose);
	}

	/**
	 * 根据动态条件分页查询
	 * 
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public QueryResult<T> getScrollData(int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean... isClose) {
		// The product name is looked up on every call and matched with a case-sensitive equals
		// against "mysql". Any other spelling, including other capitalizations, takes the generic
		// paging path below. The local pool name is resolved here and again in whichever delegate
		// call runs. Both resolutions must name the same pool, or the chosen paging path may not
		// suit the database that is actually queried. If the lookup returned null, equals would
		// throw before any query runs.
		String dbName=JdaePersistence.getDatabaseProductName(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName));
		if(dbName.equals("mysql")){
			// MySQL paging goes to the separate delegate. Both branches receive the same
			// arguments, so a new parameter must be added to both calls.
			return jdaeDAOSupportForDiff.getScrollDataForMysql(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass,
					firstIndex, maxResult, whereql, queryParams, orderby, isClose);
		}
		return jdaeDAOSupport.getScrollData(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass,
				firstIndex, maxResult, whereql, queryParams, orderby, isClose);
	}
	
    /**
     * 根据数据库连接池和动态条件分页查询
	 * @param poolName
	 *            数据库连接池
	 * @param firstIndex
	 *            开始记录索引
	 * @param maxResult
	 *            每页记录数
	 * @param whereql
	 *            where条件语句
	 * @param queryParams
	 *            "?"对应的参数
	 * @param isClose
	 *            是否使用完就进行关闭
	 * @return
	 */
	public QueryResult<T> getScrollDataByPoolName(String poolName,int firstIndex, int maxResult,
			StringBuffer whereql, List<Object> queryParams,
			LinkedHashMap<String, String> orderby, Boolean... isClose){
		// Here the caller's poolName feeds both the product lookup and the query, so the chosen
		// paging path always matches the pool that is queried. The match on "mysql" is exact and
		// case-sensitive.
		String dbName=JdaePersistence.getDatabaseProductName(dataBaseName, poolName);
		if(dbName.equals("mysql")){
			return jdaeDAOSupportForDiff.getScrollDataForMysql(dataBaseName,poolName, entityClass, firstIndex, maxResult, whereql, queryParams,
					orderby, isClose);
		}
		return jdaeDAOSupport.getScrollData(dataBaseName,poolName, entityClass, firstIndex, maxResult, whereql, queryParams,
				orderby, isClose);
	}
	

	// ******************************execute**********************************/
	/**
	 * 根据sql语句更新结果
	 * 
	 * @param sql
	 * @param isClose
	 * 			    是否自动关闭连接
	 */
	public int executeUpdate(String sql, Boolean... isClose) {
		// Like the argument-free list queries, this sends an empty parameter list, so sql must be
		// complete with no "?" placeholders. Unlike the SQL read methods, entityClass is passed
		// along.
		return jdaeDAOSupport.executeUpdate(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, sql,
				new ArrayList<Object>(), isClose);
	}
	
	/**
	 * 根据数据库连接池和sql语句更新结果
	 * @param poolName
	 *            数据库连接池
	 * @param sql
	 * @param isClose
	 * @return
	 * */
	public int executeUpdateByPoolName(String poolName,String sql, Boolean... isClose){
		return jdaeDAOSupport.executeUpdate(dataBaseName, poolName, entityClass, sql, new ArrayList<Object>(), isClose);
	}
	
	/**
	 * 根据sql语句更新结果
	 * 
	 * @param sql
	 * @param args
	 * @param isClose
	 * 			    是否自动关闭连接
	 */
	public int executeUpdate(String sql, Object[] args, Boolean... isClose) {
		return jdaeDAOSupport.executeUpdate(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, sql, args,
				isClose);
	}
	
	/**
	 * 根据数据库连接池和sql语句更新结果
	 * @param poolName
	 *            数据库连接池
	 * @param sql
	 * @param args
	 * @param isClose
	 * @return
	 * */
	public int executeUpdateByPoolName(String poolName,String sql, Object[] args,Boolean... isClose){
		return jdaeDAOSupport.executeUpdate(dataBaseName, poolName, entityClass, sql, args, isClose);
	}
	
	/**
	 * 根据sql语句更新结果
	 * 
	 * @param sql
	 * @param args
	 * @param isClose
	 * 			    是否自动关闭连接
	 */
	public int executeUpdate(String sql, List<Object> args,Boolean... isClose) {
		return jdaeDAOSupport.executeUpdate(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, sql, args,
				isClose);
	}
	
	/**
	 * 根据数据库连接池和sql语句更新结果
	 * @param poolName
	 *            数据库连接池
	 * @param sql
	 * @param args
	 * @param isClose
	 * @return
	 * */
	public int executeUpdateByPoolName(String poolName,String sql,List<Object> args,Boolean... isClose){
		return jdaeDAOSupport.executeUpdate(dataBaseName, poolName, entityClass, sql, args, isClose);
	}

	/**
	 * 执行批量更新,用于更新和插入
	 * 
	 * @param isClose
	 * @param sqls
	 */
	public int[] executeUpdateBatch(Boolean isClose, String... sqls) {
		// The flag leads because sqls takes the varargs slot. The statements are passed without
		// parameters, so any values must already be written into each SQL text.
		return jdaeDAOSupport.executeUpdateBatch(dataBaseName,JdaePersistence.getLocalPoolName(dataBaseName), entityClass, isClose,
				sqls);
	}
	
	/**
	 * 根据数据库连接池执行批量更新,用于更新和插入
	 * @param poolName
	 *            数据库连接池
	 * @param isClose
	 * @param sqls
	 */
	public int[] executeUpdateBatchByPoolName(String poolName,Boolean isClose,String... sqls){
		return jdaeDAOSupport.executeUpdateBatch(dataBaseName, poolName, entityClass, isClose, sqls);
	}
}
