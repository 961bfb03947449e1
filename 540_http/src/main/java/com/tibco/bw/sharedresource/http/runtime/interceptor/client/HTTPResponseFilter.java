/*
 * Runs the configured client endpoint interceptors against a commons-httpclient HttpMethodBase
 * after its response has arrived. Like HTTPRequestFilter it is a plain class, so the caller
 * invokes process and supplies the message id, while the flow name comes from the method's status
 * code. The method object is wrapped as is, since it holds both the request and the received
 * response. Interceptor interruptions abort with HttpException, and all other interceptor failures
 * are only logged.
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

import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.http.HttpException;

public class HTTPResponseFilter {

	/**
	 * Fixed at construction; null or empty makes process do nothing, not even read the status.
	 */
	private final List<HttpClientEndpointInterceptor> interceptors;
	private final Map<String, String> config;
	final SharedResourceLogger logger;

	public HTTPResponseFilter(List<HttpClientEndpointInterceptor> clientInterceptors,Map<String, String> interceptorConfig,
			SharedResourceLogger logger){
		super();
		this.interceptors = clientInterceptors;
		this.config = interceptorConfig;
		this.logger = logger;
	}

	/**
	 * The method must already have a status line, since getStatusLine is dereferenced before any
	 * interceptor runs; messageId should be the one given to HTTPRequestFilter.process for the
	 * same call.
	 */
	public void process(HttpMethodBase request,String messageId) throws HttpException, IOException{

		if(interceptors != null && !interceptors.isEmpty()){
			String flow ="inFlow";
			final int statusCode = request.getStatusLine().getStatusCode();

			// Statuses of 400 and above, such as 404 or 503, give faultInFlow; 200 through 399
			// stay inFlow.
			if(statusCode >= 400){
				flow="faultInFlow";
			}

			// The parameter named request carries the executed method; for inFlow the context
			// exposes it through getResponse, while getHttpClientResponse's cast to the
			// org.apache.http type would throw.
			HttpClientEndpointInterceptorContext bwcontext = new BWHttpClientEndpointInterceptorContext(request,flow,messageId,this.config,"http");

			// All interceptors, in list order, share this context.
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
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + "\n Exception: " + e});
						}
					} 
					// Logged only; the remaining interceptors still run.

				} catch (EndpointInterceptorInterruptedException e) { 
					// Ends the chain: the remaining interceptors are skipped and the localized
					// message, built even without a logger, becomes the thrown HttpException.
					String exceptionDetails = FormatException.getFormatedMessage(e);
					LocalizedMessage message = new LocalizedMessage(ResourcesMessageBundle.CLIENT_RESPONSE_INTERRUPTED_ERROR, 
							new Object[] { interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),exceptionDetails});  
					if (logger != null) { 
						if (logger.isErrorEnabled()) { 
							logger.error(ResourcesMessageBundle.CLIENT_RESPONSE_INTERRUPTED_ERROR, 
									new Object[] { interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),exceptionDetails});  
						} 
						if (logger.isDebugEnabled()) { 
							logger.debug(ResourcesMessageBundle.DEBUG_FORMAT1, new Object[] { "Message: " + message + "\n Exception: " + e}); 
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
