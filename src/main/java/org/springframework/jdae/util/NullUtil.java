/*
 * Treats null and empty values as null: null, "", and empty Collections, Object arrays, Maps or
 * StringBuffers. isNotNull is the exact negation. A blank string such as " " and arrays of
 * primitives such as int[] always count as not null.
 */
package org.springframework.jdae.util;

import java.util.Collection;
import java.util.Map;

public class NullUtil {
	
	/**
	 * 通用的空值校验
	 * @param obj
	 * @return boolean
	 */
	public static boolean isNull(Object obj) {
		
			if (obj == null) return true;
			
			if (obj instanceof String) {
				if(((String) obj).equals("")) return true;
			} else if(obj instanceof Collection<?>) {
					if(((Collection<?>) obj).size()>0) return false;
					return true;
			}else  if(obj instanceof Object[]){
				if(((Object[]) obj).length>0) return false;
				return true;
			}else return  obj instanceof Map<?,?> ?(((Map<?,?>) obj).size()>0?false:true):obj instanceof StringBuffer?(((StringBuffer) obj).length()>0?false:true):false;
			// Only a non-empty String reaches this line.
			return false;
	}
	
	
	public static boolean isNotNull(Object obj) {
		return !isNull(obj);
	}

}
