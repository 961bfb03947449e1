/*
 * Runs the configured client endpoint interceptors against an outgoing commons-httpclient
 * HttpMethodBase, for callers that use that client instead of the Apache HttpCore interceptor
 * chain. As a plain class rather than an HttpRequestInterceptor, it acts only when a caller
 * invokes process. The caller also supplies the message id and optional Subject that the
 * HttpContext-based filter finds in its context. The chain logic matches
 * BWHttpClientRequestFilter: interceptors share one outFlow context, an interruption aborts with
 * HttpException, and other failures are only logged.
 */
package com.tibco.bw.sharedresource.http.runtime.interceptor.client;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorInterruptedException;
import com.tibco.bw.interceptor.runtime.http.HttpInterceptorException;
import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptorContext;
import com.tibco.bw.sharedresource.http.runtime.interceptor.resources.ResourcesMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.FormatException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.http.HttpException;

public class HTTPRequestFilter{
	
	
	/**
	 * Null or empty makes process a no-op.
	 */
	List<HttpClientEndpointInterceptor> interceptors;

	Map<String, String> config;

	final SharedResourceLogger logger;
	
	
	public HTTPRequestFilter(List<HttpClientEndpointInterceptor> clientInterceptors,Map<String, String> interceptorConfig,SharedResourceLogger logger){
		super();

		this.interceptors = clientInterceptors;

		this.config = interceptorConfig;

		this.logger=logger;
		

	}
	
	
	/**
	 * messageId is used as given, with no UUID generated here, so the same id passed later to
	 * HTTPResponseFilter.process lets the two flows match.
	 */
	public void process(HttpMethodBase request,String messageId, Subject subject)throws HttpException, IOException {
		
		if(interceptors != null && !interceptors.isEmpty()){
			
			

			// The stored object is a commons-httpclient method, not an org.apache.http
			// HttpRequest, so interceptors can reach it through getRequest, but
			// getHttpClientRequest would throw ClassCastException.
			HttpClientEndpointInterceptorContext bwcontext = new BWHttpClientEndpointInterceptorContext(request,"outFlow",messageId,this.config,"http");
			
			// Without a Subject the context's security context stays null.
			if(subject!=null){
				bwcontext.setSecurityContext(subject);
			}
			
			// Each interceptor, in list order, sees the same context and the same method object,
			// so changes made by one are visible to the next.
			for(HttpClientEndpointInterceptor interceptor : interceptors){
				try {

					
					interceptor.invoke(bwcontext);
					if (logger != null && logger.isTraceEnabled()) {
						logger.trace(ResourcesMessageBundle.CLIENT_INTERCEPTOR_TRACE, new Object[]{interceptor.getClass().getCanonicalName(),"Request", bwcontext.getMessageID()});
					}


				} catch (HttpInterceptorException e) { 
					String exceptionDetails = FormatException.getFormatedMessage(e);
					if (logger != null) {
						if (logger.isErrorEnabled()) {
							logger.error(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, new Object[] { interceptor.getClass().getCanonicalName(),"Request", exceptionDetails});
						}
						if (logger.isDebugEnabled()) {
							LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, new Object[] { interceptor.getClass().getCanonicalName(),"Request", exceptionDetails});
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + "\n Exception: " + e});
						}
					} 
					// Logged only; the remaining interceptors still run.

				} catch (EndpointInterceptorInterruptedException e) { 
					// Ends the loop: later interceptors are skipped and process throws an
					// HttpException carrying the localized message, which reaches the caller of
					// process.
					String exceptionDetails = FormatException.getFormatedMessage(e);
					LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_REQUEST_INTERRUPTED_ERROR, 
							new Object[] { interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),exceptionDetails});  
					if (logger != null) { 
						if (logger.isErrorEnabled()) { 
							logger.error(ResourcesMessageBundle.CLIENT_REQUEST_INTERRUPTED_ERROR, 
									new Object[] { interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),exceptionDetails});  
						} 
						if (logger.isDebugEnabled()) { 
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + "\n Exception: " + e}); 
						} 
					} 
					throw new HttpException(message.getLocalizedMessage(), e); 

				} catch (Exception e) { 
					// Reached for any exception not matched above; it is logged with the Request
					// label and the loop continues.
					String exceptionDetails = FormatException.getFormatedMessage(e);
					if (logger != null) { 
						if (logger.isErrorEnabled()) { 
							logger.error(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR,
									new Object[] { interceptor.getClass().getCanonicalName(), "Request", exceptionDetails}); 
						} 
						if (logger.isDebugEnabled()) { 
							LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, 
									new Object[] { interceptor.getClass().getCanonicalName(),"Request",exceptionDetails});  
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + "\n Exception: " + e});  
						} 
					} 
					// All other exceptions from interceptors are logged as errors, with details as Debug messages.
					// No exception will be propagated from the handler.

				} 

			}
			
			
		}
		
	}
	

	

}
