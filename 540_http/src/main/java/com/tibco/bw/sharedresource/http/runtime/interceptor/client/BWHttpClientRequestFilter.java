/*
 * Runs the configured client endpoint interceptors against each outgoing Apache HttpClient
 * request, as an HttpRequestInterceptor that the client calls before sending. A fresh UUID becomes
 * the message id and is left in the HttpContext under requestId, where BWHttpClientResponseFilter
 * reads it back so both flows share one id. All interceptors see one context object built for the
 * outFlow, carrying any Subject found in the HttpContext. Only an interruption from an interceptor
 * stops the chain and fails the request; every other failure is logged and skipped.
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
import java.util.UUID;

import javax.security.auth.Subject;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class BWHttpClientRequestFilter implements HttpRequestInterceptor {


	/**
	 * May be null or empty, in which case process does nothing.
	 */
	List<HttpClientEndpointInterceptor> interceptors;

	Map<String, String> config;

	/**
	 * Optional; every log call first checks it for null, so a null logger silences all output
	 * without other effect.
	 */
	final SharedResourceLogger logger;


	public BWHttpClientRequestFilter(List<HttpClientEndpointInterceptor> interceptors,Map<String, String> config,SharedResourceLogger logger){
		super();

		this.interceptors = interceptors;

		this.config = config;

		this.logger = logger;

	}

	/**
	 * @see org.apache.http.HttpRequestInterceptor#process(org.apache.http.HttpRequest, org.apache.http.protocol.HttpContext)
	 */

	public void process(HttpRequest request, HttpContext context)throws HttpException, IOException {

		if(interceptors != null && !interceptors.isEmpty()){
			String messageId = UUID.randomUUID().toString();
			// Stored before any interceptor runs, so the id is in the HttpContext even if the
			// chain is later interrupted.
			context.setAttribute("requestId",messageId);

			HttpClientEndpointInterceptorContext bwcontext = new BWHttpClientEndpointInterceptorContext(request,"outFlow",messageId,this.config,"http");

			// The attribute must hold a Subject or nothing; a missing attribute leaves the
			// context's Subject null, and any other type fails the cast before any interceptor
			// runs.
			final Subject subject = (Subject)context.getAttribute("securityContext");
			if(subject!=null){
				bwcontext.setSecurityContext(subject);
			}



			// Interceptors run in list order on the same context, so a change one makes to the
			// request or Subject is seen by the next.
			for(HttpClientEndpointInterceptor interceptor : interceptors){
				try {

					interceptor.invoke(bwcontext);
					// Traced only after a normal return; failures go through the catch blocks
					// instead.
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
					// An interruption is the one case that ends the loop: later interceptors are
					// skipped, and the localized message becomes the HttpException that process
					// throws to the client. That message is built whether or not a logger exists.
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
