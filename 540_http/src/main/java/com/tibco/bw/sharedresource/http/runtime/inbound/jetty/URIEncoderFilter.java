package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.eclipse.jetty.server.Request;

/**
 * Decodes the query of the requests it filters in the connector's URI encoding (init parameter
 * "encoding") instead of UTF-8.
 */
public class URIEncoderFilter implements Filter {

  private String encoding;

  public void init(FilterConfig filterConfig) throws ServletException {
    encoding = filterConfig.getInitParameter("encoding");
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    Request base = Request.getBaseRequest(request);
    if (base != null && encoding != null) {
      base.setQueryEncoding(encoding);
    }
    chain.doFilter(request, response);
  }

  public void destroy() {
  }
}
