/*
 * Starts the Jdae singleton when the web application starts, configured with JdbcDAOSupport and a
 * properties resource name; shutdown does nothing.
 */
package org.springframework.jdae.web.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.jdae.access.pool.JdbcDAOSupport;
import org.springframework.jdae.init.Jdae;

public class JdaeServletContextListener implements ServletContextListener{

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {		
		// The container calls this once per application start, before any filters or servlets are
		// initialized.
		Jdae.getInstance().init(JdbcDAOSupport.class,"jdae.properties");
	}
	

}
