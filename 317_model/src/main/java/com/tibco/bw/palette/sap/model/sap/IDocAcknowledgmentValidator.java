/*
 * Checks that an IDoc acknowledgment activity names an SAP client connection, either through a
 * property binding or in its stored connection reference. When neither is set, it records error
 * BW-SAP-100001 on the connection-reference feature.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class IDocAcknowledgmentValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {

		IDocAcknowledgment idocAck = (IDocAcknowledgment)ctx.getActivityConfigurationModel();
		
		String value = ctx.getAttributeBindingPropertyName("connectionReference");
		EStructuralFeature feature = null;

		// The trimmed comparison treats a binding name made only of spaces as absent, so the check
		// falls back to the stored value.
		if ( value == null || value.trim().equals("") ){
			value = idocAck.getConnectionReference();
			feature = SapPackage.Literals.IDOC_ACKNOWLEDGMENT__CONNECTION_REFERENCE;

			// Whitespace-only stored references are also rejected; for example, "  " trims to ""
			// and raises the error.
			if ( value == null || value.trim().equals("") ) {
				String resolution = null;
				String errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"SAP Client Connection"});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}

	}

}
