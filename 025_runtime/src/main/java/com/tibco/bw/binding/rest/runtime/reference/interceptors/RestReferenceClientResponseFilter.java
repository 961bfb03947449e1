/*
 * Runs the configured HTTP client interceptors over each REST response, mirroring the request
 * filter. It reuses the messageId that filter stored on the request and wraps the response in one
 * interceptor context, choosing the flow from the status code. Each interceptor is invoked in list
 * order. Every Exception is caught and logged, and the loop continues, so an interceptor exception
 * never stops the response from reaching the caller.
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

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestReferenceClientResponseFilter implements ClientResponseFilter {
	private final List<HttpClientEndpointInterceptor> httpClientInterceptors;
	private final Map<String, String> config;

	public RestReferenceClientResponseFilter(List<HttpClientEndpointInterceptor> clientInterceptors,
			Map<String, String> interceptorConfig) {
		httpClientInterceptors = clientInterceptors;
		config=interceptorConfig;
	}

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public void filter(ClientRequestContext requestContext, ClientResponseContext responseContext) throws IOException {
		if (httpClientInterceptors == null || httpClientInterceptors.isEmpty()) {
			return;
		}
		// This is null if the request filter returned early before setting the property.
		String messageId = (String) requestContext.getProperty("messageId");
		String flow = "inFlow";
		int statusCode = responseContext.getStatus();
		// Statuses of 400 and above mark a fault flow: 404 or 500 give faultInFlow, while 200 or
		// 302 stay inFlow.
		if (statusCode >= 400) {
			flow = "faultInFlow";
		}
		HttpClientEndpointInterceptorContext bwcontext = new BWHttpClientEndpointInterceptorContext(responseContext,
				flow, messageId, config,"rest");
		for (HttpClientEndpointInterceptor interceptor : httpClientInterceptors) {
			try {
				interceptor.invoke(bwcontext);
				if (this.logger.isTraceEnabled()) {
					this.logger.trace("The Interceptor [{}] successfully processed Client{} [ID={}].",
							interceptor.getClass().getCanonicalName(), "Response", bwcontext.getMessageID());
				}
			} catch (HttpInterceptorException e) {
				// Only logged; the remaining interceptors still run.
				if (this.logger.isErrorEnabled()) {
					this.logger.error("The Interceptor [{}] unable to process Client{}. {}",
							interceptor.getClass().getCanonicalName(), "Response", e.getLocalizedMessage());
				}
			} catch (EndpointInterceptorInterruptedException e) {
				// Unlike on the request side, an interrupt here is only logged: the response has
				// already arrived and is not replaced.
				if (this.logger.isErrorEnabled()) {
					this.logger.error(
							"The Interceptor [{}] has interrupted ClientRequest [ID={}]. This request will not be sent to the REST Service. Reason:{}",
							interceptor.getClass().getCanonicalName(), bwcontext.getMessageID(),
							e.getLocalizedMessage());
				}
			} catch (Exception e) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error("The Interceptor [{}] unable to process Client{}. {}",
							interceptor.getClass().getCanonicalName(), "Response", e.getLocalizedMessage());
				}
			}
		}
	}
}
