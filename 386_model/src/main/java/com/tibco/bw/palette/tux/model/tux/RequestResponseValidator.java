/*
 * Reports an error for each of four required request-response fields (Tuxedo connection, input
 * schema, output schema, service name) that is blank both as a binding property name in the
 * validation context and as a value on the model. Each check reads the context binding first, so a
 * field bound there passes even when its model value is empty. All four errors use the same
 * message key and code and differ only in the label and the model attribute they point at.
 */
package com.tibco.bw.palette.tux.model.tux;

import com.tibco.bw.palette.tux.model.util.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class RequestResponseValidator implements ActivityConfigurationValidator
{
	public void validateBWActivityConfiguration( ActivityValidationContext ctx) throws ValidationException
	{
		String attributeName = null;
		RequestResponse requestResponse = (RequestResponse) ctx.getActivityConfigurationModel();

		attributeName = ctx.getAttributeBindingPropertyName("tuxConnection");
		// The connection check repeats the null-or-whitespace test inline; it matches what isBlank
		// does for the other three fields.
		if( attributeName == null || attributeName.trim().equals(""))
		{
			attributeName = requestResponse.getTuxConnection();
			if( attributeName == null || attributeName.trim().equals(""))
			{
				attributeName = "";
				ctx.createError(NLS.bind( Messages.PALETTE_PARAMETER_VALUE_EMPTY,new String[] {"Oracle Tuxedo Connection"}), null, "BW-TUX-100001", TuxPackage.Literals.REQUEST_RESPONSE__TUX_CONNECTION);
			}
		}
		// Example: a binding name of null and an input schema of "  " are both blank, so the Input
		// Schema error is raised. A non-blank value on either side suppresses it.
		if( isBlank( ctx.getAttributeBindingPropertyName("inputSchema")) && isBlank( requestResponse.getInputSchema()))
		{
				attributeName = "";
				ctx.createError(NLS.bind( Messages.PALETTE_PARAMETER_VALUE_EMPTY,new String[] {"Input Schema"}), null, "BW-TUX-100001", TuxPackage.Literals.REQUEST_RESPONSE__INPUT_SCHEMA);
		}
		if ( isBlank( ctx.getAttributeBindingPropertyName("outputSchema")) && isBlank( requestResponse.getOutputSchema()))
		{
				attributeName = "";
				ctx.createError(NLS.bind( Messages.PALETTE_PARAMETER_VALUE_EMPTY,new String[] {"Output Schema"}), null, "BW-TUX-100001", TuxPackage.Literals.REQUEST_RESPONSE__OUTPUT_SCHEMA);
		}
		if( isBlank (ctx.getAttributeBindingPropertyName("serviceName")) && isBlank(requestResponse.getServiceName()))
		{
				attributeName = "";
				ctx.createError(NLS.bind( Messages.PALETTE_PARAMETER_VALUE_EMPTY,new String[] {"Service Name"}), null, "BW-TUX-100001", TuxPackage.Literals.REQUEST_RESPONSE__SERVICE_NAME);
		}
		
	}
	/**
	 * Null and whitespace-only strings count as blank: "   " trims to "", which equals the empty
	 * string.
	 */
	private boolean isBlank( String value)
	{
		if( value == null || value.trim().equals(""))
			return true;
		return false;
	}

}
