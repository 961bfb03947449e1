/*
 * Runs the configured HTTP client interceptors over each outgoing REST request. It tags the
 * request with a fresh UUID under the messageId property, which the response filter reads back. It
 * then wraps the request, and any Subject found under securityContext, in one outFlow interceptor
 * context and invokes each interceptor against it in list order. Interceptor failures are logged
 * and skipped; an interrupt is the exception, because it aborts the request.
 */
package com.tibco.bw.binding.rest.runtime.reference.interceptors;

import com.tibco.bw.interceptor.runtime.EndpointInterceptorInterruptedException;
import com.tibco.bw.interceptor.runtime.http.HttpInterceptorException;
import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptor;
import com.tibco.bw.interceptor.runtime.http.client.HttpClientEndpointInterceptorContext;
import com.tibco.bw.sharedresource.http.runtime.interceptor.client.BWHttpClientEndpointInterceptorContext;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.security.auth.Subject;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestReferenceClientRequestFilter implements ClientRequestFilter {
	private final List<HttpClientEndpointInterceptor> httpClientInterceptors;
	private final Map<String, String> config;
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	public RestReferenceClientRequestFilter(final List<HttpClientEndpointInterceptor> clientInterceptors,
			final Map<String, String> interceptorConfig) {
		httpClientInterceptors = clientInterceptors;
		config = interceptorConfig;
	}

	@Override
	public void filter(ClientRequestContext requestContext) throws IOException {
		// With no interceptors the request gets no messageId property at all.
		if(httpClientInterceptors==null || httpClientInterceptors.isEmpty()){
			return;
		}
		String messageId = UUID.randomUUID().toString();
		requestContext.setProperty("messageId", messageId);
		// The cast expects a Subject if the property is set; an absent property passes null to the
		// context.
		Subject subject = (Subject) requestContext.getProperty("securityContext");
		HttpClientEndpointInterceptorContext bwcontext = new BWHttpClientEndpointInterceptorContext(requestContext,
				"outFlow", messageId, config,"rest");
		bwcontext.setSecurityContext(subject);
		for (HttpClientEndpointInterceptor interceptor : httpClientInterceptors) {
			try {
				interceptor.invoke(bwcontext);
				if (this.logger.isTraceEnabled()) {
					this.logger.trace("The Interceptor [{}] successfully processed Client{} [ID={}].",
							interceptor.getClass().getCanonicalName(), "Request", bwcontext.getMessageID());
				}
			} catch (HttpInterceptorException e) {
				// A processing failure is only logged, so the loop continues and the request is
				// still sent.
				if (this.logger.isErrorEnabled()) {
					this.logger.error("The Interceptor [{}] unable to process Client{}. {}",
							interceptor.getClass().getCanonicalName(), "Request", e.getLocalizedMessage());
				}
			} catch (EndpointInterceptorInterruptedException e) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(
							"The Interceptor [{}] has interrupted ClientRequest [ID={}]. This request will not be sent to the REST Service. Reason:{}",
							interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),
							e.getLocalizedMessage());
				}
				// The request is replaced by a 400 carrying the interrupt message, and the
				// remaining interceptors do not run.
				requestContext.abortWith(
						Response.status(Response.Status.BAD_REQUEST).entity(e.getLocalizedMessage()).build());
				return;
			} catch (Exception e) {
				// Any other exception is treated like HttpInterceptorException: it is logged and
				// the next interceptor still runs.
				if (this.logger.isErrorEnabled()) {
					this.logger.error("The Interceptor [{}] unable to process Client{}. {}",
							interceptor.getClass().getCanonicalName(), "Request", e.getLocalizedMessage());
				}

			}
		}

	}

}
