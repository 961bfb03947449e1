/*
 * Servlet filter that wraps each HTTP request with calls to an endpoint interceptor: an inbound
 * flow before the chain, and an outbound or fault flow after it. Each call gets a fresh context
 * built from the request, the response, the flow name and the FilterConfig stored by init. A
 * random id put on the request ties all contexts of one request together. Interceptor failures are
 * logged and the request still proceeds, except an interrupted inbound call, which runs the fault
 * flow and stops the chain.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.server;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorInterruptedException;
import com.tibco.bw.interceptor.runtime.http.HttpInterceptorException;
import com.tibco.bw.interceptor.runtime.http.server.HttpServerEndpointInterceptor;
import com.tibco.bw.interceptor.runtime.http.server.HttpServerEndpointInterceptorContext;
import com.tibco.bw.sharedresource.http.runtime.interceptor.resources.ResourcesMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.FormatException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.UUID;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class BWHttpFilter implements Filter {
    /**
     * Cleared by destroy; once null, doFilter just passes requests down the chain.
     */
    private HttpServerEndpointInterceptor interceptor;
    /**
     * Set by init and handed to each context; the context getters for application name, version
     * and URI read it.
     */
    FilterConfig config;
    final SharedResourceLogger logger;


    public BWHttpFilter(HttpServerEndpointInterceptor interceptor,SharedResourceLogger logger)
    {
        this.interceptor=interceptor;
        this.logger=logger;
    }

    @Override
    public void destroy() {
    	config=null;
    	interceptor=null;
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain) throws IOException, ServletException {
    	
    	// Non-HTTP requests, or calls after destroy, skip interception entirely and go to the else
    	// branch.
    	if(request instanceof HttpServletRequest && response instanceof HttpServletResponse && interceptor!=null){
    	
        HttpServletRequest httpServeletReq = (HttpServletRequest) request;
        //Generate UUID for this Request
        
        httpServeletReq.setAttribute("requestId", UUID.randomUUID().toString());
        
        HttpServletResponse httpServeletResponse = (HttpServletResponse) response;
        
       // The id set above is read back by the context's getMessageID, so the inbound, fault and
       // outbound contexts of this request report the same id.
       HttpServerEndpointInterceptorContext context =buildContext(httpServeletReq,httpServeletResponse,"inFlow");
       
       try {
    	   interceptor.invoke(context);
    	   
    	   // Non-null only if setSecurityContext was called on this context during invoke; when
    	   // present it is exposed to later handlers as the securityContext request attribute.
    	   Subject sub = context.getSecurityContext();
    	   if(sub !=null){
	    	   httpServeletReq.setAttribute("securityContext", sub);
	    	   //Tracing request
	    	   if(logger !=null && logger.isTraceEnabled()){
	    			LocalizedMessage traceMessage =new LocalizedMessage(ResourcesMessageBundle.SERVER_INTERCEPTOR_TRACE,interceptor.getClass().getCanonicalName(), "Request",context.getMessageID());
	    			logger.trace(ResourcesMessageBundle.TRACE_FORMAT1,traceMessage);
	    	   }
    	   }
       } catch (HttpInterceptorException e) {
    	   	String msg = FormatException.getFormatedMessage(e);
    	   	LocalizedMessage errorMessage =new LocalizedMessage(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Request",msg);
       		if(logger !=null) {
       			if(logger.isErrorEnabled()) logger.error(ResourcesMessageBundle.ERROR_FORMAT1,errorMessage);
       			if(logger.isDebugEnabled()) logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1,errorMessage);
       		}
       }catch (EndpointInterceptorInterruptedException e) {
           	// An interrupted inbound call is the one case that blocks the request: it logs, runs
           	// the fault flow and returns without calling the chain or the outbound flow.
           	String msg = FormatException.getFormatedMessage(e);
           	LocalizedMessage errorMessage =new LocalizedMessage(ResourcesMessageBundle.SERVER_REQUEST_INTERRUPTED_ERROR,
           			interceptor.getClass().getCanonicalName(), 
           			context.getMessageID(),
           			msg);        
           	if(logger !=null) {
           		// Error and debug entries are skipped when the User-Agent header contains the
           		// token checked here; a missing header counts as not matching.
           		String userAgent = httpServeletReq.getHeader("User-Agent");
           		boolean fromChrome = userAgent != null && userAgent.contains("Chrome");
           		if(logger.isErrorEnabled() && !fromChrome) logger.error(ResourcesMessageBundle.ERROR_FORMAT1,errorMessage);
           		if(logger.isDebugEnabled() && !fromChrome)logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1,errorMessage);
           	}
       		// run the fault flow for the interrupted request
       		context = buildContext(httpServeletReq,httpServeletResponse,"faultInFlow");
   			// A failure in the fault flow is caught and only written at debug level, then the
   			// method returns as before.
   			try{
   				interceptor.invoke(context);
   			}catch (Throwable t) {
   				msg= FormatException.getFormatedMessage(t);
   				errorMessage =new LocalizedMessage(ResourcesMessageBundle.ERROR_FORMAT1,
   						new StringBuilder("Interceptor failed to process fault flow.").append(msg).toString());
   				if(logger !=null && logger.isDebugEnabled()){
   		    		logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1,
   		    				new StringBuilder("Message: ").append(errorMessage).append("\n Exception: ").append(t).toString());
   		    	}
   			}            	
           return;
       } catch (Throwable e) {
    	   String msg = FormatException.getFormatedMessage(e);
           if(logger !=null) {
           if(logger.isErrorEnabled())logger.error(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Request",msg);
           if(logger.isDebugEnabled())logger.debug(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Request",msg);
           }
       }
      // Reached after a successful inbound call, or after a logged HttpInterceptorException or
      // other Throwable.
      chain.doFilter(request, response);
       
      	HttpServletResponse serveletResponse=(HttpServletResponse) response;
      	int status=serveletResponse.getStatus();
      	// A status of 400 or more selects the fault flow: 404 gives faultOutFlow, while 200 or 302
      	// keep outFlow.
      	String outFlow = "outFlow";
      	if(status >= HttpURLConnection.HTTP_BAD_REQUEST)
      		outFlow = "faultOutFlow";
       context = buildContext(httpServeletReq,serveletResponse,outFlow);
      
       try{
    	   // Outbound failures of any kind are only logged; the response has already passed
    	   // through the chain by this point.
    	   interceptor.invoke(context);
    	   //Tracing response
    	   if(logger !=null && logger.isTraceEnabled()){
    		logger.trace(ResourcesMessageBundle.SERVER_INTERCEPTOR_TRACE,interceptor.getClass().getCanonicalName(), "Response",context.getMessageID());
    	   }
       }catch (HttpInterceptorException | EndpointInterceptorInterruptedException e) {
           	String msg = FormatException.getFormatedMessage(e);
           	if(logger !=null) {
           		if(logger.isErrorEnabled())logger.error(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Response",msg);
           		if(logger.isDebugEnabled())logger.debug(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Response",msg);
           	}
       }  catch (Throwable e) {
    	   String msg = FormatException.getFormatedMessage(e);
            if(logger !=null) {
            	if(logger.isErrorEnabled()) logger.error(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Response",msg);
            	if(logger.isDebugEnabled())logger.debug(ResourcesMessageBundle.SERVER_INTERCEPTOR_ERROR,interceptor.getClass().getCanonicalName(), "Response",msg);
            }
       }
    	}else{
    		chain.doFilter(request, response);
    	}
    }

   

    /**
     * Builds a new context per call rather than reusing one, so each context's flow name is fixed
     * at construction.
     */
    private HttpServerEndpointInterceptorContext buildContext(HttpServletRequest httpServeletReq,HttpServletResponse httpServeletResponse,String flow) {
    	
    	HttpServerEndpointInterceptorContext context;
    	
    	context = new BWHttpServerEndpointInterceptorContext(httpServeletReq,httpServeletResponse,flow,config);
    	
		return context;
		
	}

	@Override
    public void init(FilterConfig filterConfig) throws ServletException {
		// Must run before doFilter for the contexts to see a non-null config.
		config=filterConfig;
    }
}
