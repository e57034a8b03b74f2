/*
 * Releases per-thread database connections after each request. The comma-separated localConnNames
 * init parameter is split on every call, the rest of the chain runs, and the finally block closes
 * each named connection through JdaePersistence with its local pool name. It never commits or
 * rolls back; that stays with application code.
 */
package org.springframework.jdae.web.filter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.jdae.ds.JdaePersistence;

/**
 * 关闭线程连接的过滤器，加载过滤器后，则当前线程，
 * 过滤器不会管理 事务的提交，
 * 用户需要自行进行事务的提交，
 * 和回滚，
 * 该过滤器将保证 关闭线程连接
 * -----------------------
 * 使用方法  localConnNames 表明 传输到本地线程的连接名称
 * 如下：
 
 	<filter>
		<filter-name>JdaeConnectionCloseFilter
		</filter-name>
		<filter-class>org.springframework.jdae.web.filter.JdaeConnectionCloseFilter
		</filter-class>		
		<init-param>
		  <param-name>localConnNames</param-name>
		  <param-value>default</param-value>
		</init-param>	
	</filter>

 * 
 */

public class JdaeConnectionCloseFilter implements Filter {
	FilterConfig filterConfig = null;
	ServletContext servletContext = null;
	/**
	 * Keeps the config so that doFilter can read the init parameters on each request.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		this.servletContext = filterConfig.getServletContext();
	}
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain filterChain) throws ServletException, IOException {
		
		HttpServletResponse response = (HttpServletResponse) res;
		HttpServletRequest request = (HttpServletRequest) req;
		List<String> connNames=null;
		String errorPage=filterConfig.getInitParameter("errorPage");
		try {
			String connNamesString=filterConfig.getInitParameter("localConnNames");
			if(connNamesString!=null){
				// Names are split on commas without trimming, so "default, conf" yields " conf"
				// with a leading space.
				connNames=Arrays.asList(connNamesString.split(","));
			}
			filterChain.doFilter(req, res);
		} catch (Exception e) {
			// Exceptions from the chain are printed and rethrown, so the container answers with an error.
			e.printStackTrace();
			throw e;
		}finally{
			// Closing runs whether the chain succeeded or threw; with no localConnNames, nothing
			// is closed.
			if(connNames!=null&&connNames.size()>0){
				for(String connName:connNames){
					 JdaePersistence.closeThreadLocalConnection(connName,JdaePersistence.getLocalPoolName(connName));
				}
			}
		}
	}
    public void destroy() {
    	filterConfig = null;

    }


}
