/*
 * Checks that a dynamic-connection activity has an SAP connection, either bound to a property or
 * stored in the model. When both are empty, it records error BW-SAP-100001 against the
 * connection-reference feature.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class DynamicConnectionValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)  {

		DynamicConnection dynamicConn = (DynamicConnection)ctx.getActivityConfigurationModel();

		EStructuralFeature feature = null;
        // A non-empty binding property name means a property supplies the connection reference, so
        // the stored value is not checked at all.
        String value = ctx.getAttributeBindingPropertyName("connectionReference");

		if (value == null || "".equals(value))
		{
		    value = dynamicConn.getConnectionReference();
			feature = SapPackage.Literals.DYNAMIC_CONNECTION__CONNECTION_REFERENCE;

			// Only null or exactly "" counts as missing here, so a reference of only spaces passes
			// this check.
			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				// NLS.bind substitutes the label "SAP Connection" into the message template's
				// placeholder.
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "SAP Connection" });
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
	}
}
