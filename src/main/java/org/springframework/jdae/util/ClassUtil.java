/*
 * Finds the concrete subtypes of a type by scanning a package on the class path. Jar roots are
 * read entry by entry and matched on the path prefix; directory roots are walked recursively by
 * addClassNames. The collected names are then loaded without running static initializers and
 * filtered by assignability.
 */
package org.springframework.jdae.util;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.springframework.jdae.ds.JdaeDBCPPool;

public class ClassUtil {

	/**
	 * The classes of the package and its sub-packages on the class path, in directories or jars,
	 * that are subtypes of type, leaving out type itself and interfaces. They are loaded through
	 * the class loader that reads jdae.properties.
	 */
	public static List<Class<?>> getAllSubTypesInPk(Class<?> type, String packageName) throws IOException, ClassNotFoundException {
		ClassLoader loader = JdaeDBCPPool.class.getClassLoader();
		String path = packageName.replace('.', '/');
		List<String> classNames = new ArrayList<String>();
		// Returns every directory or jar root that holds the package path, so a package spread
		// over several roots is scanned in all of them.
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();
					// The trailing slash keeps a package such as a.b from also matching a.bc,
					// while entries of sub-packages still pass; cutting 6 characters strips
					// ".class".
					if (name.startsWith(path + "/") && name.endsWith(".class"))
						classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
				}
			} else {
				// File URLs escape characters such as spaces, so the path is decoded before it is
				// used as a File.
				addClassNames(new File(URLDecoder.decode(url.getFile(), "UTF-8")), packageName, classNames);
			}
		}
		List<Class<?>> subTypes = new ArrayList<Class<?>>();
		for (String className : classNames) {
			// Passing false loads each class without initializing it, so scanning runs none of
			// their static blocks.
			Class<?> clazz = Class.forName(className, false, loader);
			if (type.isAssignableFrom(clazz) && !type.equals(clazz) && !clazz.isInterface())
				subTypes.add(clazz);
		}
		return subTypes;
	}

	private static void addClassNames(File dir, String packageName, List<String> classNames) {
		File[] files = dir.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read; such a root
		// adds no names.
		if (files == null) return;
		for (File file : files) {
			String name = file.getName();
			// Each directory level extends the package name: under package a.b, the file
			// sub/Foo.class becomes a.b.sub.Foo.
			if (file.isDirectory())
				addClassNames(file, packageName + "." + name, classNames);
			else if (name.endsWith(".class"))
				classNames.add(packageName + "." + name.substring(0, name.length() - 6));
		}
	}
}
