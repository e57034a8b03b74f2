/*
 * Loads the named properties and then instantiates every JdbcDAOSupport subtype in the
 * servicePackage package through its no-argument constructor. Each instance goes into a static map
 * keyed by its class. getServiceMap has contents only after init has run. A class that fails to
 * instantiate is printed and skipped. A second init replaces the entries for classes found again.
 */
package org.springframework.jdae.init;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdae.access.pool.JdbcDAOSupport;
import org.springframework.jdae.util.ClassUtil;
import org.springframework.jdae.util.JdaePropUtil;

public class Jdae {
	
	private static Jdae jdae = new Jdae();
	
	private Jdae() {}
	
	 public static Jdae getInstance() {
        	return jdae;
    	}
	
	public  void init(Class<?> daoSupportClass, String propertiesName){
		// Properties must be loaded first, because servicePackage is read from them.
		JdaePropUtil.loadPropertis(propertiesName);
		initService(daoSupportClass,JdaePropUtil.getString("servicePackage"));
	}
	
	
    	//service-bean 容器
    	private static Map<Class<?>,Object> serviceMap = new HashMap<Class<?>,Object>();
	
    	private void initService(Class<?> daoSupportClass,String servicePackage) {
		 List<Class<?>> serviceBeanClasses = null;
		  try {
			  
			// 扫描service包下的所有service-bean
				serviceBeanClasses = ClassUtil.getAllSubTypesInPk(JdbcDAOSupport.class, servicePackage);
				// When no classes are found, the map is left unchanged.
				if (serviceBeanClasses == null || serviceBeanClasses.size() <= 0)
					return;
	
				 // 将所有的serviceBean的实例放入到serviceMap中
				 for (Class<?> serviceBeanClass : serviceBeanClasses) {
					 Object obj = null;
					 try {
						obj = serviceBeanClass.newInstance();
					} catch (Exception e) {
						e.printStackTrace();
					}
					 if(obj != null) serviceMap.put(serviceBeanClass, obj);
				 	}
			
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
	}
	
	
	/**
	 * Returns the live shared map, so changes by callers are seen everywhere.
	 */
	public static Map<Class<?>,Object> getServiceMap(){
		return serviceMap;
	}
	
}
