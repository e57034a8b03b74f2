/*
 * Declares the generic data-access contract for an entity type T: saving, updating, removing,
 * existence checks, single-value and entity lookups, list and paged queries, and raw statement
 * execution. Most operations come in pairs, a plain form and a ByPoolName form whose extra leading
 * String names the pool to run against. Optional behaviour rides on a trailing Boolean varargs
 * flag named usePojo or logicRemove, which callers may leave out. Conditions arrive as
 * StringBuffer text with their values passed separately, and ordering arrives as an
 * insertion-ordered map.
 */
package org.springframework.jdae.access.pool;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.jdae.dao.page.QueryResult;

/**
 * T is the entity type an implementation works on; methods with their own type parameter return
 * values typed by the Class argument passed in instead of T.
 */
public interface JdbcDAO<T> {
	// 以下是实体save，update，删除记录的最基础的方法
	public void save(T entity, Boolean... usePojo);	

	/**
	 * Same as save but with the pool name first and the other parameters in the same order, as in
	 * every ByPoolName method here; save(e) passes an empty flag array, save(e, true) a
	 * one-element array.
	 */
	public void saveByPoolName(String poolName, T entity, Boolean... usePojo);	

	/**
	 * Java allows one varargs parameter per method and the entities take it, so usePojo moves to
	 * the front and must be passed explicitly.
	 */
	public void saveBatch(Boolean usePojo, T... entities);

	public void saveBatchByPoolName(String poolName, Boolean usePojo, T... entities);

	public void update(T entity, Boolean... usePojo);

	public void updateByPoolName(String poolName, T entity, Boolean... usePojo);

	/**
	 * 更新任意数量的实体，使用与update方法相同的规则
	 * 
	 * @param usePojo
	 * @param entities
	 */
	public void updateBatch(Boolean usePojo, T... entities);

	public void updateBatchByPoolName(String poolName, Boolean usePojo, T... entities);

	/**
	 * The columns to set come as separate names and values lists, kept apart from condVal, which
	 * holds the values for the condition text in hql.
	 */
	public void updateByCondition(List<String> names, List<Object> values, StringBuffer hql, List<Object> condVal,
			Boolean... usePojo);

	public void updateByPoolNameCondition(String poolName, List<String> names, List<Object> values, StringBuffer hql,
			List<Object> condVal, Boolean... usePojo);

	/**
	 * 添加或者更新的方法，根据主键的值是否为null或者是否存在于数据库里判断
	 * 
	 * @param entity
	 * @param usePojo
	 */
	public void saveOrUpdate(T entity, Boolean... usePojo);

	public void saveOrUpdateByPoolName(String poolName, T entity, Boolean... usePojo);

	/**
	 * Unlike the other remove overloads, this single-key form names its trailing flag usePojo
	 * rather than logicRemove.
	 */
	public void remove(Serializable id, Boolean... usePojo);

	/**
	 * 批量删除方法 logicRemove表示删除方式为逻辑删除
	 * 
	 * @param logicRemove
	 * @param ids
	 */
	public void remove(Boolean logicRemove, Serializable... ids);

	/**
	 * The ids occupy the varargs slot, so logicRemove is a required positional Boolean here, not
	 * an optional trailing flag.
	 */
	public void removeByPoolName(String poolName, Boolean logicRemove, Serializable... ids);

	/**
	 * 根据唯一式定位单个属性的删除方法
	 * 
	 * @param name
	 * @param value
	 * @param logicRemove
	 */
	public void remove(String name, Object value, Boolean... logicRemove);

	public void removeByPoolName(String poolName, String name, Object value, Boolean... logicRemove);

	/**
	 * 根据属性的定位删除方法，可以定位多个属性，所以name和value为List
	 * 
	 * @param name
	 * @param value
	 * @param logicRemove
	 */
	public void remove(List<String> name, List<Object> value, Boolean... logicRemove);

	public void removeByPoolName(String poolName, List<String> name, List<Object> value, Boolean... logicRemove);

	/**
	 * 根据condition查询的删除方法
	 * condition为自定义的条件语句，换句话说，就是语句中要带好参数，在paramValue中填写参数的值所以区别于
	 * remove(List<String> name, List<Object> value，Boolean logicRemove)方法，这里可以实现一些模糊查询
	 * 但是condition里的属性只能是实体中的属性
	 * 
	 * @param condition
	 * @param conditionValue
	 * @param logicRemove
	 */
	public void deleteByCondition(StringBuffer condition, List<Object> conditionValue, Boolean... logicRemove);

	public void deleteByPoolNameCondition(String poolName, StringBuffer condition, List<Object> conditionValue,
			Boolean... logicRemove);

	/**
	 * 根据主键及实体属性判断记录是否存在
	 */
	public boolean exist(Serializable primaryKey, Boolean... logicRemove);

	public boolean existByPoolName(String poolName, Serializable primaryKey, Boolean... logicRemove);

	/**
	 * exist can locate a record by primary key, by one property, by several properties or by a
	 * whole entity; only the entity form calls its flag usePojo.
	 */
	public boolean exist(String name, Object value, Boolean... logicRemove);

	public boolean existByPoolName(String poolName, String name, Object value, Boolean... logicRemove);

	/**
	 * 增加一个存在判断的方法，可以定位多个属性
	 * 
	 * @param t
	 * @param usePojo
	 * @return
	 */
	public boolean exist(T t, Boolean... usePojo);

	public boolean existByPoolName(String poolName, T t, Boolean... usePojo);

	public boolean exist(List<String> name, List<Object> value, Boolean... logicRemove);

	public boolean existByPoolName(String poolName, List<String> name, List<Object> value, Boolean... logicRemove);

	/**
	 * 根据主键获取单一属性
	 * 
	 * @param t
	 * @param name
	 * @param nameId
	 * @param id
	 * @param logicRemove
	 * @return
	 */
	public <H> H getFieldValue(Class<H> t, String name, String nameId, Object id, Boolean... logicRemove);

	/**
	 * The result is typed by the Class argument t rather than by the entity type T.
	 */
	public <H> H getFieldValueByPoolName(String poolName, Class<H> t, String name, String nameId, Object id,
			Boolean... logicRemove);

	// --------------------------------主键查询方法---------------------------------------
	public T get(Serializable primaryKey, Boolean... logicRemove);

	public T getByPoolName(String poolName, Serializable primaryKey, Boolean... logicRemove);

	public T get(String name, Object value, Boolean... logicRemove);

	public T getByPoolName(String poolName, String name, Object value, Boolean... logicRemove);

	public T get(List<String> names, List<Object> values, Boolean... logicRemove);

	public T getByPoolName(String poolName, List<String> name, List<Object> value, Boolean... logicRemove);

	/**
	 * The return type follows sthClass, so the caller, not T, decides what comes back.
	 */
	public <H> H getSthByCondition(Class<H> sthClass, String sth, StringBuffer condition, List<Object> conditionValue,
			Boolean... usePojo);

	public <H> H getSthByPoolNameCondition(String poolName, Class<H> sthClass, String sth, StringBuffer condition,
			List<Object> conditionValue, Boolean... usePojo);

	/**
	 * Here the statement is raw SQL and its arguments come as an Object array, not a List as in
	 * the condition forms.
	 */
	public <H> H getSthBySql(Class<H> sthClass, String sql, Object[] sthValue, Boolean... usePojo);

	public <H> H getSthByPoolNameSql(String poolName, Class<H> sthClass, String sql, Object[] sthValue,
			Boolean... usePojo);

	/**
	 * The count comes back as an int, so totals above Integer.MAX_VALUE cannot be carried through
	 * this contract.
	 */
	public int getCountByCondition(StringBuffer condition, List<Object> conditionValues, Boolean... logicRemove);

	public int getCountByPoolNameCondition(String poolName, StringBuffer condition, List<Object> conditionValues,
			Boolean... logicRemove);

	public T getObjectByCondition(StringBuffer condition, List<Object> conditionValues, Boolean... logicRemove);

	public T getObjectByPoolNameCondition(String poolName, StringBuffer condition, List<Object> conditionValues,
			Boolean... logicRemove);

	/**
	 * 通过hql封装一层，转为sql执行
	 * 
	 * @param name
	 * @param value
	 * @param logicRemove
	 * @return the list getted
	 */
	public List<T> getListByName(String name, Object value, Boolean... logicRemove);

	public List<T> getListBypoolName(String poolName, String name, Object value, Boolean... logicRemove);

	/**
	 * These getListBySql overloads differ only in how arguments are supplied: none, an Object
	 * array or a List. A call ending in sql, null has the same arity as this no-argument form, so
	 * Java picks it and binds null to usePojo; cast null to Object[] or List to reach the others.
	 */
	public <V> List<V> getListBySql(Class<V> fieldClass, int firstResult, int maxResults, String sql,
			Boolean... usePojo);

	public <V> List<V> getListByPoolNameSql(String poolName, Class<V> fieldClass, int firstResult, int maxResults,
			String sql, Boolean... usePojo);

	public <V> List<V> getListBySql(Class<V> fieldClass, int firstResult, int maxResults, String sql, Object[] args,
			Boolean... usePojo);

	public <V> List<V> getListByPoolNameSql(String poolName, Class<V> fieldClass, int firstResult, int maxResults,
			String sql, Object[] args, Boolean... usePojo);

	public <V> List<V> getListBySql(Class<V> fieldClass, int firstResult, int maxResults, String sql,
			List<Object> params, Boolean... usePojo);

	public <V> List<V> getListByPoolNameSql(String poolName, Class<V> fieldClass, int firstResult, int maxResults,
			String sql, List<Object> params, Boolean... usePojo);

	/**
	 * 当使用持久化的方式是用一些基本数据类型时需要调用，一般使用sql查询即可
	 * 
	 * @param <H>
	 *            基本数据类型的包装类
	 * @param resClass
	 * @param firstResult
	 * @param maxResults
	 * @param sql
	 * @param conditionValue
	 * @param usePojo
	 * @return 基本数据类型的封装
	 */
	public <H> List<H> getBasicListBySql(Class<H> resClass, int firstResult, int maxResults, String sql,
			Object[] conditionValue, Boolean... usePojo);

	public <H> List<H> getBasicListByPoolNameSql(String poolName, Class<H> resClass, int firstResult, int maxResults,
			String sql, Object[] conditionValue, Boolean... usePojo);

	/**
	 * 这个方法可根据条件生成hql返回结果，但只能是实体类的集合也就是
	 * resClass参数定义的数据结构中存储的必须是实体类的数据，因为参数将会被带入get后面执行pojo查询，因此很自由，选择pojo可以select多个属性
	 * 
	 * @param resClass
	 *            pojo查询的欲返回的参数的实体类
	 * @param fieldWanted
	 *            要查询的字段
	 * @param firstResult
	 *            结果集的起始位置
	 * @param maxResults
	 *            获取结果数量
	 * @param condition
	 * @param conditionValue
	 * @param order
	 * @param usePojo
	 * @return
	 */
	public <H> List<H> getSelectedListByCondition(Class<H> resClass, String fieldWanted, int firstResult,
			int maxResults, StringBuffer condition, List<Object> conditionValue, LinkedHashMap<String, String> order,
			Boolean... usePojo);

	/**
	 * order is a LinkedHashMap, whose iteration follows insertion order, so entries put first
	 * reach the implementation first; this holds for every order parameter here.
	 */
	public <H> List<H> getSelectedListByPoolNameCondition(String poolName, Class<H> resClass, String fieldWanted,
			int firstResult, int maxResults, StringBuffer condition, List<Object> conditionValue,
			LinkedHashMap<String, String> order, Boolean... usePojo);

	/**
	 * Returns whole entities of type T, where the selected-list form returns values typed by
	 * resClass; the trailing flag here is logicRemove.
	 */
	public List<T> getListByCondition(int firstResult, int maxResults, StringBuffer condition,
			List<Object> conditionValue, LinkedHashMap<String, String> order, Boolean... logicRemove);

	public List<T> getListByPoolNameCondition(String poolName, int firstResult, int maxResults, StringBuffer condition,
			List<Object> conditionValue, LinkedHashMap<String, String> order, Boolean... logicRemove);

	/**
	 * select后面的语句不为*时，暂时只支持现有字段的重组，如select new(b,a) from A a，select new
	 * NewClass(b,a) from A a暂不支持
	 * 
	 * @param <S>
	 * @param firstResult
	 * @param maxResults
	 * @param condition
	 * @param conditionValue
	 * @param order
	 * @param usePojo
	 *            是否使用POJO来查询
	 * @param selectFields
	 *            select子语句结果的字段名，如new NewClass(A.name)，这里应填入name，不能填入A.name
	 * @return
	 */
	public <S extends T> List<T> getPartialListByCondition(int firstResult, int maxResults, StringBuffer condition,
			List<Object> conditionValue, LinkedHashMap<String, String> order, Boolean usePojo, String... selectFields);

	/**
	 * selectFields takes the varargs slot, so usePojo is a required Boolean before it; a call
	 * naming no fields passes an empty array.
	 */
	public <S extends T> List<T> getPartialListByPoolNameCondition(String poolName, int firstResult, int maxResults,
			StringBuffer condition, List<Object> conditionValue, LinkedHashMap<String, String> order, Boolean usePojo,
			String... selectFields);

	/**
	 * Besides sql and args it takes a second statement, sqlCount, with its own argument array
	 * argsCount, so the two statements are bound independently.
	 */
	public <V> QueryResult<V> getScrollDataBySql(Class<V> fieldClass, int firstResult, int maxResults, String sql,
			Object[] args, String sqlCount, Object[] argsCount, Boolean... usePojo);

	public <V> QueryResult<V> getScrollDataByPoolNameSql(String poolName, Class<V> fieldClass, int firstResult,
			int maxResults, String sql, Object[] args, String sqlCount, Object[] argsCount, Boolean... usePojo);

	/**
	 * The condition is named where here, and no separate count statement is passed, unlike the SQL
	 * form.
	 */
	public QueryResult<T> getScrollData(int firstResult, int maxResults, StringBuffer where, List<Object> conditionValue,
			LinkedHashMap<String, String> order, Boolean... usePojo);

	public QueryResult<T> getScrollDataByPoolName(String poolName, int firstResult, int maxResults, StringBuffer where,
			List<Object> conditionValue, LinkedHashMap<String, String> order, Boolean... usePojo);

	// --------------------------------实际操作方法------------------------------------------------------------------
	/**
	 * 执行一条sql语句
	 * 
	 * @param sql
	 * @return 更新的记录数
	 */
	public int executeUpdate(String sql, Boolean... usePojo);

	public int executeUpdateByPoolName(String poolName, String sql, Boolean... usePojo);

	/**
	 * As with getListBySql, executeUpdate(sql, null) resolves to the form without arguments,
	 * binding null to usePojo.
	 */
	public int executeUpdate(String sql, Object[] args, Boolean... usePojo);

	public int executeUpdateByPoolName(String poolName, String sql, Object[] args, Boolean... usePojo);

	public int executeUpdate(String sql, List<Object> array, Boolean... usePojo);

	public int executeUpdateByPoolName(String poolName, String sql, List<Object> array, Boolean... usePojo);

	/**
	 * 执行一些sql语句
	 * 
	 * @param sql
	 * @return 更新的记录数
	 */
	public int[] executeUpdateBatch(Boolean usePojo, String... sql);

	/**
	 * The statements fill the varargs slot, so usePojo must be given before them; the result is an
	 * int array, not one total.
	 */
	public int[] executeUpdateBatchByPoolName(String poolName, Boolean usePojo, String... sql);

}
