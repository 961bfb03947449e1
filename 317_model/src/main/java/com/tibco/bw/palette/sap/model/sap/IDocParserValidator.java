/*
 * Validates the IDoc parser event source by checking five fields in sequence: JMS connection, SAP
 * client connection, IDoc name, destination and message selector. A field passes if it is bound to
 * a property or has a stored value. Each missing field adds its own BW-SAP-100001 error, so one
 * pass can report all five.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class IDocParserValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext ctx) throws ValidationException {
			
		IDocParser idocParser = (IDocParser)ctx.getEventSourceConfigurationModel();
			
		EStructuralFeature feature = null;
		String type = null;
		String errorMsg = "";
		
		// Unlike the listener validator, the JMS connection here is required no matter which
		// messaging source is configured.
		String value = ctx.getAttributeBindingPropertyName("jmsConnection");

		if ( value == null || "".equals(value) )
	    {
		    value = idocParser.getJmsConnection();
			feature = SapPackage.Literals.IDOC_LISTENER__JMS_CONNECTION;
	
			if (value == null || "".equals(value)) {
                
                String resolution = null;
				String type1 = "JMS Connection";
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {type1});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
			
		value = ctx.getAttributeBindingPropertyName("connectionReference");

		// The connection checks test only null or exact "", so whitespace-only values pass them.
		if ( value == null || "".equals(value) )
		{
			type = "SAP Client Connection";
		    value = idocParser.getConnectionReference();
			feature = SapPackage.Literals.IDOC_LISTENER__CONNECTION_REFERENCE;
	
			if (value == null || "".equals(value)) {
                
                String resolution = null;
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { type });
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
			
		
		String val = ctx.getAttributeBindingPropertyName("idocName");
		
		// isBlank trims, so for the IDoc name and destination a whitespace-only value counts as
		// missing. An error needs both the binding name and the stored value to be blank.
		if ( isBlank(val) && isBlank(idocParser.getIdocName()) )
		{
			errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"IDoc Name"});
			ctx.createError(errorMsg, null, "BW-SAP-100001", SapPackage.Literals.IDOC_PARSER__IDOC_NAME);
		}
		
		
		val = ctx.getAttributeBindingPropertyName("destination");
		if ( isBlank(val)&& isBlank(idocParser.getDestination()) )
		{
			errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"Receive IDoc Destination"});
			ctx.createError(errorMsg, null, "BW-SAP-100001", SapPackage.Literals.IDOC_LISTENER__DESTINATION);
		}
		
		value = ctx.getAttributeBindingPropertyName("messageSelector");

		// The message selector is required like the other fields; an empty selector is reported
		// unless a property binding supplies it.
		if (value == null || "".equals(value))
		{
		    value = idocParser.getMessageSelector();

			if (value == null || "".equals(value)) {
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"Message Selector"});
				ctx.createError(errorMsg, null, "BW-SAP-100001", SapPackage.Literals.IDOC_PARSER__MESSAGE_SELECTOR);
			}
		}
		
	}

	
	
	// ----- Private Methods -----
	private boolean isBlank(String val) {
		// Null, "" and whitespace-only strings are blank; "  " trims to "" and returns true.
		return val ==null || val.trim().equals("");
	}
	

}
