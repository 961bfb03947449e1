/*
 * Validates the IDoc confirmation event source by checking four fields in turn: JMS destination,
 * source, JMS connection and SAP connection. Each field passes if it is bound to a property or has
 * a non-empty stored value. Otherwise an error with code BW-SAP-100001 is created on that field's
 * feature. The four checks share the value and feature variables but not their outcomes, so one
 * pass can report up to four separate errors.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class IDocConfirmationValidator implements EventSourceConfigurationValidator{

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext ctx) throws ValidationException {
		
		IDocConfirmation idocConn = (IDocConfirmation)ctx.getEventSourceConfigurationModel();
		
		EStructuralFeature feature = null;
        // The binding key "jmsDestination" is looked up first; only when it is null or "" is the
        // stored destination read.
        String value = ctx.getAttributeBindingPropertyName("jmsDestination");

		if (value == null || "".equals(value))
		{
		    value = idocConn.getJmsDestination();
			feature = SapPackage.Literals.IDOC_CONFIRMATION__JMS_DESTINATION;

			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"Confirm IDoc Destination"});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
		
		
		
        // value is overwritten here, so the previous field's result has no effect on this check.
        value = ctx.getAttributeBindingPropertyName("source");

		if (value == null || "".equals(value))
		{
		    value = idocConn.getSource();
			// feature is reassigned before each createError call, so every error points at the
			// field just checked.
			feature = SapPackage.Literals.IDOC_CONFIRMATION__SOURCE;

			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"Source"});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
		
		
        // As above, only null or exact "" counts as missing, so a whitespace-only JMS connection
        // passes.
        value = ctx.getAttributeBindingPropertyName("jmsConnection");

		if (value == null || "".equals(value))
		{
		    value = idocConn.getJmsConnection();
			feature = SapPackage.Literals.IDOC_CONFIRMATION__JMS_CONNECTION;

			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"JmsConnection"});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
		
		
		
		
        // The binding key is the name of the model attribute that is read through getSapConnection.
        value = ctx.getAttributeBindingPropertyName(SapPackage.Literals.IDOC_CONFIRMATION__SAP_CONNECTION.getName());

		// A bound SAP connection skips the stored-value check, just as for the other three fields.
		if (value == null || "".equals(value))
		{
		    value = idocConn.getSapConnection();
			feature = SapPackage.Literals.IDOC_CONFIRMATION__SAP_CONNECTION;

			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				// The label passed to the message is "sapClientConnection", and this is the text
				// that appears in the error.
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "sapClientConnection" });
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}

	}

}
