/*
 * Wraps each request in one transaction that spans several named connections. It fetches the
 * thread-local connection for each name in localConnNames, turns off auto-commit on all of them,
 * runs the chain, then commits them one by one. Any exception rolls back every connection gathered
 * so far and includes the errorPage resource in the response instead of propagating. The finally
 * block closes each named connection.
 */
package org.springframework.jdae.web.filter;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.jdae.ds.JdaePersistence;
import org.springframework.jdae.exception.SQLRuntimeException;

/**
 * 连接事务过滤器，
 *可配置多个连接，为确保数据一致性，
 *属性配置 localConnNames 表明 连接名称，
 * 示例：如果utDao使用了spring 的 default，confDao 使用了 conf连接，则 需要
 * localConnNames  值为 default,conf
 ----------------------------
 * 使用方法  localConnNames 表明 传输到本地线程的连接名称
 * errorPage   处理异常，显示给用户的 dispatcher 目标
 * 如下：
 	<filter>
		<filter-name>JdaeConnectionTransactionFilter
		</filter-name>
		<filter-class>org.springframework.jdae.web.filter.JdaeConnectionTransactionFilter
		</filter-class>		
		<init-param>
		  <param-name>localConnNames</param-name>
		  <param-value>default</param-value>
		</init-param>	
		<init-param>
			<param-name>errorPage</param-name>
			<param-value>/WEB-INF/jsp/errors/error.jsp</param-value>
		</init-param>		
	</filter>

 * 
 */ 

public class JdaeConnectionTransactionFilter  implements Filter {
	FilterConfig filterConfig = null;
	ServletContext servletContext = null;
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		this.servletContext = filterConfig.getServletContext();
	}
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain filterChain) throws ServletException, IOException {
		
		HttpServletResponse response = (HttpServletResponse) res;
		HttpServletRequest request = (HttpServletRequest) req;
		List<String> connNames=null;
		List<Connection> conns=null;
		String errorPage=filterConfig.getInitParameter("errorPage");
		// A missing errorPage fails every request before any connection is taken, since the error
		// path needs a target.
		if(errorPage==null){
			throw new RuntimeException("nedding  config errorPage for JdaeConnectionTransactionFilter ");
		}
		try {
			conns=new ArrayList<Connection>();
			String connNamesString=filterConfig.getInitParameter("localConnNames");
			if(connNamesString!=null){
				connNames=Arrays.asList(connNamesString.split(","));
			}
			if(connNames!=null&&connNames.size()>0){
				for(String connName:connNames){
					 // A null connection aborts setup with SQLRuntimeException, which the catch
					 // below treats like any other failure, rolling back the connections already
					 // collected.
					 Connection conn = JdaePersistence.getThreadLocalConnection(connName,JdaePersistence.getLocalPoolName(connName));
					 if(conn==null){
						 throw new SQLRuntimeException("filter could not get the connection width conn: "+connName);
					 }
					 conns.add(conn);
				}
			}
			// Auto-commit is switched off only after every connection was obtained, so a failed
			// lookup leaves none of them altered.
			if(connNames!=null&&connNames.size()>0){
				 for(Connection conn:conns){
					 conn.setAutoCommit(false);
				 }
			}
			filterChain.doFilter(req, res);
			// Commits run in list order and are not atomic across connections: if a later commit
			// throws, earlier ones stay committed while the rest are rolled back.
			if(connNames!=null&&connNames.size()>0){
				 for(Connection conn:conns){
					 conn.commit();
				 }
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(connNames!=null&&connNames.size()>0){
				 for(Connection conn:conns){
					 if(conn!=null){
						 // Rollback errors are ignored, so every connection gets its attempt and
						 // the error page is still shown.
						 try {
							conn.rollback();
						} catch (SQLException e1) {
						}
					 }
				 }
			}
			// include writes the error page into the current response; the exception is not
			// rethrown, so the chain call completes normally.
			RequestDispatcher rd=servletContext.getRequestDispatcher(errorPage);
			rd.include(request, response);
		}finally{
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
