/*
 * Holds one shared Properties set loaded from the classpath. Each getter strips all whitespace
 * from both key and value before looking up or parsing. Until loadPropertis runs, every getter
 * returns null. Repeated loads merge into the same set, and later files overwrite duplicate keys.
 */
package org.springframework.jdae.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.jdae.ds.JdaeDBCPPool;
import org.springframework.jdae.exception.ConfigRuntimeException;

public class JdaePropUtil {
	
	public static Properties pc = new Properties();
	/**
	 * \s+ removes whitespace anywhere, not only at the ends: " my pool " becomes "mypool".
	 */
	private static Pattern p = Pattern.compile("\\s+");
	public static void loadPropertis(String propName) {
		InputStream ips = null;
		try {
			
			// propName is the full resource name, resolved through JdaeDBCPPool's class loader.
			ips = JdaeDBCPPool.class.getClassLoader()
					.getResourceAsStream(propName);
			if (ips == null)
			throw new ConfigRuntimeException("could not find the "+propName+".properties in classapth "	);
			pc.load(ips);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
     			 } finally {
			try {
				if (ips != null)
					ips.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
	}
	
	public static void set(String key,String value) {
		// Only keys that already exist are replaced, and unknown keys are ignored. The value is
		// stored as given, and getString strips it later.
		if(pc.containsKey(key)) pc.put(key, value);
	}
	
	public static String getString(String key) {
		
		Matcher m = p.matcher(key);
		String value = pc.getProperty(m.replaceAll(""));
		if(value == null) return null;
		m = p.matcher(value);
		return m.replaceAll("");
		
	}
	
	public static Integer getInt(String key) {

		Matcher m = p.matcher(key);
		String value = pc.getProperty(m.replaceAll(""));
		if(value == null) return null;
		m = p.matcher(value);
		// A value of " 1 0 " parses as 10; a non-numeric value throws NumberFormatException.
		return Integer.parseInt(m.replaceAll(""));
		
	}
	
	public static Long getLong(String key) {

		Matcher m = p.matcher(key);
		String value = pc.getProperty(m.replaceAll(""));
		if(value == null) return null;
		m = p.matcher(value);
		return Long.parseLong(m.replaceAll(""));
		
	}
	
	public static Boolean getBool(String key) {
		
		Matcher m = p.matcher(key);
		String value = pc.getProperty(m.replaceAll(""));
		if(value == null) return null;
		m = p.matcher(value);
		// Any value other than "true" (in any case) gives false.
		return Boolean.valueOf(m.replaceAll(""));
		
	}
	
}
