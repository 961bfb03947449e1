/*
 * Validates a Wait For HTTP Request event source. The context path and the endpoint path spec must
 * each be slash-led segments of letters, digits and a few URL-safe symbols. Parameter names are
 * then checked for blanks, duplicates and NCName form, with errors reported on the event source
 * validation context.
 */
package com.tibco.bw.palette.http.model.http;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;

public class WaitForHTTPRequestValidator implements EventSourceConfigurationValidator{

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext ctx) throws ValidationException {
		
		WaitForHTTPRequest cfg = (WaitForHTTPRequest) ctx.getEventSourceConfigurationModel();
		
		//validate context path
		String ctxPath = cfg.getContextPath();
		if(ctxPath!=null &&!ctxPath.isEmpty()){
			// The pattern alone accepts empty segments, so "//" is rejected separately. A trailing
			// slash is refused except for the bare "/", so "/orders" passes while "/orders/",
			// "orders" and "/a//b" raise BW-HTTP-100006.
			if(ctxPath.contains("//") || (ctxPath.length() > 1 && ctxPath.endsWith("/")) || !Pattern.matches("(/[A-Za-z0-9-._~%]*)*", ctxPath)){
				ctx.createError(
						new LocalizedMessage(
								HttpMessageBundle.INVALID_HTTP_CONTEXT_PATH, new Object[]{ctxPath, ctx.getEventSourceName()})
								.getLocalizedMessageWithoutErrorCode(), null, 
								String.valueOf("BW-HTTP-100006"),
								HttpPackage.Literals.HTTP_EVENT_SOURCE__CONTEXT_PATH);
			}
		}
		
		//validate path spec
		String pathSpec = cfg.getEndpointUri();
		if(pathSpec!=null &&!pathSpec.isEmpty()){
			// Unlike the context path, a trailing slash is allowed here, so "/items/" passes,
			// while "items" or "/a//b" raise BW-HTTP-100007.
			if(pathSpec.contains("//") || !Pattern.matches("(/[A-Za-z0-9-._~%]*)*", pathSpec)){
				ctx.createError(new LocalizedMessage(HttpMessageBundle.INVALID_HTTP_PATH_SPEC, new Object[]{pathSpec, ctx.getEventSourceName()})
				.getLocalizedMessageWithoutErrorCode(), null,
				String.valueOf("BW-HTTP-100007"), HttpPackage.Literals.HTTP_EVENT_SOURCE__ENDPOINT_URI);
			}
		}
		
		/*validation of duplicate parameter*/
		ModelUtils.isDuplicate(cfg.getHttpParameters(), ctx);

		// Validating if httpParameters name is a valid NCName.
		EList<HTTPParameter> httpParameters = cfg.getHttpParameters();
		if (httpParameters != null && httpParameters.size() > 0) {

			Iterator<HTTPParameter> itr = httpParameters.iterator();
			while (itr.hasNext()) {

				HTTPParameter httpParam = itr.next();
				String paramName = httpParam.getParameterName();

				// Names that are null or empty were already reported by the duplicate check and
				// are not tested again.
				if (paramName != null && !paramName.isEmpty()) {
					if (!NCUtils.isValidNCName(paramName)) {
						ctx.createError(new LocalizedMessage(HttpMessageBundle.INVALID_HTTP_PARAMETER_NAME,
								new Object[] {paramName, ctx.getEventSourceName()})
								.getLocalizedMessageWithoutErrorCode(), null,
								String.valueOf("BW-HTTP-100005"), HttpPackage.Literals.HTTP_PARAMETER__PARAMETER_NAME);
					}
				}
			}
		}
	}

}
