/*
 * Reflection helpers over an entity class's declared fields. Fields are filtered by the Pk, Temp
 * and Stamp annotations, and values are read or written through JavaBeans getters and setters.
 * getDeclaredFields excludes inherited fields, includes static ones, and returns them in no
 * guaranteed order. Every name list below follows that same order, so lists built from the same
 * class line up index by index.
 */
package org.springframework.jdae.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdae.dao.ano.Pk;
import org.springframework.jdae.dao.ano.Stamp;
import org.springframework.jdae.dao.ano.Temp;

public class EntityBeanUtil {
	/**
	 * Every declared field is returned, with no annotation filtering.
	 */
	public static List<String> getAllFiledNamesOfEntity(Class<?> entityClass) throws RuntimeException {

		ArrayList<String> fieldNames = new ArrayList<String>();
		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			fieldNames.add(field.getName());
		}
		return fieldNames;

	}
	
	
	public static List<String> getNoPkFiledNamesOfEntity(Class<?> entityClass) throws RuntimeException {

		List<String> fieldNames = new ArrayList<String>();
		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			
			if(!field.isAnnotationPresent(Pk.class)) fieldNames.add(field.getName());
		}
		return fieldNames;

	}
	
	
	public static List<String> getQueryFiledNamesOfEntity(Class<?> entityClass) throws RuntimeException {

		List<String> fieldNames = new ArrayList<String>();
		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			
			if(!field.isAnnotationPresent(Temp.class)) fieldNames.add(field.getName());
		}
		return fieldNames;

	}
	
	
	
	/**
	 * 获取需要修改的数据的列名 ,该过程将Stamp和Temp annotation排除
	 * 
	 * @param entityClass
	 *            type entity bean class
	 * @return List<String> list of entity filed names
	 * @throws RuntimeException
	 */
	public static List<String> getModifyFiledNamesOfEntity(Class<?> entityClass) throws RuntimeException {

		ArrayList<String> fieldNames = new ArrayList<String>();

		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			// A field is excluded if it carries either annotation, for example a @Stamp field or a
			// @Temp field.
			if(!field.isAnnotationPresent(Stamp.class)&&!field.isAnnotationPresent(Temp.class)) fieldNames.add(field.getName());
		}
		return fieldNames;

	}
	/**
	 * 获取类的第一个pk字段名
	 * 
	 * @param entityClass
	 * @return
	 */
	public static String getPkNameOfEntity(Class<?> entityClass) {
		
		Field[] fields = entityClass.getDeclaredFields();
		String idName = null;
		for (Field field : fields) {
			// The first @Pk field in getDeclaredFields order wins. The result is null when no
			// field has @Pk.
			if (field.isAnnotationPresent(Pk.class)) {
				field.setAccessible(true);
				idName = field.getName();
				break;
			}
		}
		return idName;
	}
	/**
	 * 获取类的所有pk字段名
	 * 
	 * @param entityClass
	 * @return
	 */
	public static List<String> getPkNamesOfEntity(Class<?> entityClass) {
		// Returns an empty list when no field is marked @Pk.
		List<String> names = new ArrayList<String>();
		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(Pk.class)) {
				field.setAccessible(true);
			   names.add(field.getName());
			}
		}
		return names;
	}
	
	/**
	 * 获取对象的所有pk value
	 * 
	 * @param entityClass
	 * @return
	 */
	public static <T> List<Object> getPkValuesOfEntity(Class<?> entityClass, T t) {
		// A field whose read fails is printed and left out, so this list can be shorter than the
		// one from getPkNamesOfEntity.
		List<Object> values = new ArrayList<Object>();
		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(Pk.class)) {
				field.setAccessible(true);// 允许访问私有字段
				try {

					// A null t with an instance field makes Field.get throw NullPointerException,
					// which is not caught here.
					values.add(field.get(t));

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		}
		return values;
	}
	
	/**
	 * 根据给定的类和对象获得指定fieldName的value
	 * 
	 * @param entityClass
	 * @param t
	 * @param fieldName
	 * @return
	 * @throws IntrospectionException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static <T> Object getFieldValueOfEntity(Class<?> entityClass, T t, String fieldName) throws IntrospectionException, IllegalAccessException, InvocationTargetException {

		// The PropertyDescriptor(String, Class) constructor needs both accessors; for "age", both
		// getAge and setAge must exist, or it throws IntrospectionException.
		PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
		// 获得get方法
		Method method = pd.getReadMethod();
		Object returnValue = method.invoke(t);

		return returnValue;
	}
	/**
	 * 根据给定的类和对象以及fieldName给 指定的对象的指定的属性field设置value
	 * 
	 * 
	 * @param entityClass
	 * @param t
	 * @param fieldName
	 * @param fieldValue
	 * @throws IntrospectionException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static <T> void setFieldValueOfEntity(Class<?> entityClass, T t, String fieldName, Object fieldValue) throws IntrospectionException, IllegalAccessException, InvocationTargetException {
		PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
		// 获取set方法
		Method method = pd.getWriteMethod();
		// The setter's parameter type must accept fieldValue, otherwise invoke throws
		// IllegalArgumentException.
		method.invoke(t, fieldValue);
	}
	/**
	 * 获取需要修改的字段的值
	 * 
	 * @param entityClass
	 *            type entity bean class
	 * @param t
	 *            entity bean
	 * @return List<Object> values of the modifiable fields, in declaration order
	 * @throws IntrospectionException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	public static <T> List<Object> getModifyFieldValuesOfEntity(Class<?> entityClass, T t) throws IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Values are produced in the order of these names, so index i of the result belongs to
		// name i.
		List<String> fieldNames = getModifyFiledNamesOfEntity(entityClass);
		ArrayList<Object> filedsValues = new ArrayList<Object>();
		for (int i = 0; i < fieldNames.size(); i++) {
			String fieldName = fieldNames.get(i);
			// 获取指定字段的属性描述
			PropertyDescriptor pd = new PropertyDescriptor(fieldName, entityClass);
			// 获得get方法
			Method method = pd.getReadMethod();
			Object returnValue = method.invoke(t);
			filedsValues.add(returnValue);
		}
		return filedsValues;
	}
	
	/**
	 * 依据class反射获得域对应类型
	 * 
	 * @param entityClass
	 * @param fieldName
	 * @return Class<?>
	 */
	public static <T> Class<?> getFieldClass(Class<?> entityClass, String fieldName) {
		Field field = null;
		try {
			// Only declared fields are searched. A missing or inherited name throws a
			// RuntimeException that wraps NoSuchFieldException.
			field = entityClass.getDeclaredField(fieldName);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
		if(field==null) return null;
		return field.getType();
	}
	
	
	
}
