/*
 * Validates the IDoc listener event source. The JMS connection and destination are required only
 * when the messaging source is fixed in the model and its name contains the JMS source name. The
 * SAP client connection is always required unless it is bound to a property. All failures use code
 * BW-SAP-100001 on the matching feature.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class IDocListenerValidator implements
		EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext ctx) throws ValidationException {
		
		IDocListener idocConn = (IDocListener)ctx.getEventSourceConfigurationModel();
		
		EStructuralFeature feature = null;
		String type = null;
		String errorMsg = "";
		// Messaging source name, only known when the source is not bound to a property
		String source = null;
        // When the messaging source is bound to a property, source stays null, and both
        // JMS-specific checks below are skipped.
        String value = ctx.getAttributeBindingPropertyName("messagingSource");

		if (value == null || "".equals(value))
		{
		    value = idocConn.getMessagingSource().getName();
		    // The model's source name is kept in source so the destination check further down can
		    // reuse it without reading the model again.
		    source = value;

			// contains is a substring test, so any source name that includes the JMS constant's
			// name triggers the JMS connection check.
			if (value != null && value.contains(MessagingSource.JMS.getName()))
			{
				type = "JMS Connection";
				
				String v = ctx.getAttributeBindingPropertyName("jmsConnection");

				if (v == null || "".equals(v))
				{
				    v = idocConn.getJmsConnection();
					feature = SapPackage.Literals.IDOC_LISTENER__JMS_CONNECTION;

					if (v == null || "".equals(v)) {
		                
		                String resolution = null;
						errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {type});
						ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
					}
				}
			}
	
		}
		
		
        // The SAP connection check does not depend on the messaging source; it runs for every
        // configuration.
        value = ctx.getAttributeBindingPropertyName("connectionReference");

		if (value == null || "".equals(value))
		{
			type = "SAP Client Connection";
		    value = idocConn.getConnectionReference();
			feature = SapPackage.Literals.IDOC_LISTENER__CONNECTION_REFERENCE;

			if (value == null || "".equals(value)) {
                String resolution = null;
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { type });
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
		
		// The destination passes if either the binding name or the stored destination is
		// non-blank; an error is raised only when both are blank or whitespace.
		if(source != null && source.contains(MessagingSource.JMS.getName())) {
			type = "destination";
			String val = ctx.getAttributeBindingPropertyName(type);
			if ( isBlank(val)&& isBlank(idocConn.getDestination()) ) {
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"IDoc Destination"});
				ctx.createError(errorMsg, null, "BW-SAP-100001", SapPackage.Literals.IDOC_LISTENER__DESTINATION);
			}
		}
		
	}

	/**
	 * Returns true for null, "" or whitespace only; for example, "  " trims to "" and yields true.
	 */
	private boolean isBlank(String val) {
		return val ==null || val.trim().equals("");
	}
}
