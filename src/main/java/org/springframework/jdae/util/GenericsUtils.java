package org.springframework.jdae.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericsUtils {

	/**
	 * The class of the index-th type argument of clazz's generic superclass: for
	 * class BookService extends JdbcDAOSupport&lt;Shop, Book&gt;, Shop at 0 and Book at 1. Null
	 * when the superclass states no such class.
	 */
	@SuppressWarnings("rawtypes")
	public static Class getSuperClassGenericType(Class<?> clazz, int index) {
		Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) return null;
		Type param = ((ParameterizedType) genType).getActualTypeArguments()[index];
		return param instanceof Class ? (Class) param : null;
	}
}
