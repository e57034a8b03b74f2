/*
 * Normalises request parameters for GET and POST. It sets the request and response charset from
 * the encoder init parameter, then passes the chain a wrapper whose getParameter and
 * getParameterValues trim values and turn blank ones into null. For GET, values are also decoded
 * again from ISO-8859-1 bytes into the encoder charset. Other methods, and all other request
 * accessors, reach the chain unchanged.
 */
package org.springframework.jdae.web.filter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

/**
 * 去除前后空格过滤器，
 * ------------------------------
 * 使用方法  
 * < filter><filter-name>JdaeParamTrimFilter</filter-name>
		<filter-class>org.springframework.jdae.web.filter.JdaeParamTrimFilter</filter-class>	
		<init-param>
			<param-name>encoder</param-name>
			<param-value>UTF-8</param-value>
		</init-param>	
 		</filter>
 		
 * 如下：

 * 
 */

public class JdaeParamTrimFilter implements Filter {
	FilterConfig filterConfig = null;
	ServletContext context = null;

	
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		this.context = filterConfig.getServletContext();
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain filterChain) throws IOException, ServletException {
		HttpServletResponse response=(HttpServletResponse)res;
		String encoder = filterConfig.getInitParameter("encoder");
		// The encoder value is applied on every request before any parameter is read, so POST
		// bodies are decoded with it.
		response.setContentType("text/html;charset="+ encoder);
		HttpServletRequest request=(HttpServletRequest)req;
		request.setCharacterEncoding(encoder); 
		String method=request.getMethod();
		if(method!=null&&method.equals("GET")){
			HttpServletRequestWrapper wrapper = new HttpServletRequestWrapper(request){

				public String getParameter(String name) {
					String value = super.getParameter(name);
					if ((value == null) || (value.trim().equals("")))
						return null;
					try {
						// Query-string values are treated as ISO-8859-1 and rebuilt in the encoder
						// charset, so the two Latin-1 chars read for a two-byte UTF-8 letter
						// become one char again; an unknown charset yields null.
						value = new String(value.trim().getBytes("iso-8859-1"),
								encoder);
					} catch (UnsupportedEncodingException e) {
						return null;
					}
					return value;
				}
				public String[] getParameterValues(String name) {
					String[] paramValues = super.getParameterValues(name);
					if (paramValues == null || paramValues.length <= 0)
						return paramValues;
					for (int i = 0; i < paramValues.length; i++)
						try {
							// Here decoding happens before trimming, and blank entries become null
							// inside the array instead of being removed, so its length is
							// unchanged; a single unsupported charset makes the whole call return
							// null.
							String paramValue = new String(paramValues[i].getBytes("iso-8859-1"), encoder);
							if ((paramValue == null) || (paramValue.trim().equals("")))
								paramValues[i] = null;
							else
								paramValues[i] = paramValue.trim();
						} catch (UnsupportedEncodingException e) {
							return null;
						}
					return paramValues;
				}
			};
			filterChain.doFilter(wrapper, response);
		}else if (method != null && method.equals("POST")) {
			HttpServletRequestWrapper wrapper =new HttpServletRequestWrapper(request) {

				public String getParameter(String name) {
					String value = super.getParameter(name);
					// POST values are only trimmed, e.g. "  abc " gives "abc" and "   " gives
					// null; the charset comes from setCharacterEncoding above.
					if ((value == null) || (value.trim().equals(""))) {
						return null;
					}
					return value.trim();
				}

				public String[] getParameterValues(String name) {
					String[] paramValues = super.getParameterValues(name);
					if (paramValues == null || paramValues.length <= 0) {
						return paramValues;
					}
					for (int i = 0; i < paramValues.length; i++) {
						try {
							String paramValue = paramValues[i];
							if ((paramValue == null)
									|| (paramValue.trim().equals(""))) {
								paramValues[i] = null;
							} else {
								paramValues[i] = paramValue.trim();
							}
						} catch (Exception e) {
							return null;
						}
					}
					return paramValues;
				}
			};
			filterChain.doFilter(wrapper, response);
		}else{
			// Methods other than GET and POST, such as PUT, get the request unwrapped and
			// untrimmed.
			filterChain.doFilter(request, response);
		}
	}



	public void destroy() {
		this.filterConfig = null;
	}

}
