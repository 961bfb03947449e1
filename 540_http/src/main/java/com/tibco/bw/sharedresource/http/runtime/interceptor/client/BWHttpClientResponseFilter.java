/*
 * Runs the configured client endpoint interceptors against each response an Apache HttpClient
 * receives, as an HttpResponseInterceptor. It reuses the message id that BWHttpClientRequestFilter
 * left in the HttpContext under requestId, and picks the flow name from the status code. All
 * interceptors share one context, and no Subject is set on it here. An interruption from an
 * interceptor stops the chain and surfaces as an HttpException, while any other interceptor
 * failure is logged and the loop moves on.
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

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

public class BWHttpClientResponseFilter implements HttpResponseInterceptor {
	
	/**
	 * A null or empty list makes process return without reading the context or the status.
	 */
	List<HttpClientEndpointInterceptor> interceptors;

	Map<String, String> config;

	final SharedResourceLogger logger;
	
	public BWHttpClientResponseFilter(List<HttpClientEndpointInterceptor> interceptors,Map<String, String> config,SharedResourceLogger logger){
		super();

		this.interceptors = interceptors;

		this.config = config;

		this.logger = logger;

	}

	/**
	 * @see org.apache.http.HttpResponseInterceptor#process(org.apache.http.HttpResponse, org.apache.http.protocol.HttpContext)
	 */

	public void process(HttpResponse response, HttpContext context)throws HttpException, IOException {
		
		if(interceptors != null && !interceptors.isEmpty()){
			// Null when no requestId attribute is in this HttpContext, as when the request side
			// skipped its interceptors; the context then reports a null message id.
			String messageId = (String)context.getAttribute("requestId");
			String flow ="inFlow";
		
			// Any status of 400 or more switches the flow, so 404 and 500 give faultInFlow while
			// 200, 302 and 399 stay inFlow.
			final int statusCode = response.getStatusLine().getStatusCode();
		
			if(statusCode>=400){
				flow="faultInFlow";
			}
			
			
			
			// The response is passed where the constructor's parameter is named request; for
			// inFlow the constructor files it as the response.
			HttpClientEndpointInterceptorContext bwcontext = new BWHttpClientEndpointInterceptorContext(response,flow,messageId,this.config,"http");
			
			
			
	
			// Interceptors run in list order against this one context.
			for(HttpClientEndpointInterceptor interceptor : interceptors){
				try {

					
					interceptor.invoke(bwcontext);
					if (logger != null && logger.isTraceEnabled()) {
						logger.trace(ResourcesMessageBundle.CLIENT_INTERCEPTOR_TRACE,  new Object[]{interceptor.getClass().getCanonicalName(),"Response", bwcontext.getMessageID()});
					}


				} catch (HttpInterceptorException e) { 
					String exceptionDetails = FormatException.getFormatedMessage(e);
					if (logger != null) {
						if (logger.isErrorEnabled()) {
							logger.error(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, new Object[] { interceptor.getClass().getCanonicalName(),"Response", exceptionDetails});
						}
						if (logger.isDebugEnabled()) {
							LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, new Object[] { interceptor.getClass().getCanonicalName(), "Response", exceptionDetails});
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + "Exception: " + e});
						}
					} 
					// Logged only; the remaining interceptors still run.

				} catch (EndpointInterceptorInterruptedException e) { 
					// Ends the loop: remaining interceptors are skipped and the localized message
					// becomes the HttpException thrown out of process to the client.
					String exceptionDetails = FormatException.getFormatedMessage(e);
					LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_RESPONSE_INTERRUPTED_ERROR, 
							new Object[] { interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),exceptionDetails});  
					if (logger != null) { 
						if (logger.isErrorEnabled()) { 
							logger.error(ResourcesMessageBundle.CLIENT_RESPONSE_INTERRUPTED_ERROR, 
									new Object[] { interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),exceptionDetails});  
						} 
						if (logger.isDebugEnabled()) { 
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + " Exception: " + e}); 
						} 
					} 
					throw new HttpException(message.getLocalizedMessage(), e); 

				} catch (Exception e) { 
					String exceptionDetails = FormatException.getFormatedMessage(e);
					if (logger != null) { 
						if (logger.isErrorEnabled()) { 
							logger.error(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, new Object[] { interceptor.getClass().getCanonicalName(),"Response", exceptionDetails});
						} 
						if (logger.isDebugEnabled()) { 
							LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_INTERCEPTOR_ERROR, new Object[] { interceptor.getClass().getCanonicalName(),"Response", exceptionDetails});
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + " Exception: " + e});
						} 
					} 
					// All other exceptions from interceptors are logged as errors, with details as Debug messages.
					// No exception will be propagated from the handler.

				} 

			}
			
			
		}
		
	}

}
