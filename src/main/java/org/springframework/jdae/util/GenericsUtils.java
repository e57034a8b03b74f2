package org.springframework.jdae.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericsUtils {

	/**
	 * The class of the index-th type argument of clazz's generic superclass: for
	 * class BookService extends JdbcDAOSupport&lt;Shop, Book&gt;, Shop at 0 and Book at 1.
	 */
	@SuppressWarnings("rawtypes")
	public static Class getSuperClassGenericType(Class<?> clazz, int index) {
		Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType))
			throw new IllegalArgumentException(clazz.getName() + " must state the type arguments of its superclass");
		Type param = ((ParameterizedType) genType).getActualTypeArguments()[index];
		if (param instanceof ParameterizedType)
			param = ((ParameterizedType) param).getRawType();
		return (Class) param;
	}
}
