/*
 * Validates an IDoc converter activity by requiring an SAP connection and an IDoc schema name.
 * Each one may come from a property binding or from the stored model value. A missing field yields
 * error BW-SAP-100001 on its own feature. The output mode attribute is not examined.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class IDocConverterValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx)
			throws ValidationException {		
		
		IDocConverter idocConnReader = (IDocConverter)ctx.getActivityConfigurationModel();
					
		EStructuralFeature feature = null;
        // If a property is bound to "sapConnection", the stored connection is not inspected.
        String value = ctx.getAttributeBindingPropertyName("sapConnection");

		if (value == null || "".equals(value))
		{
		    value = idocConnReader.getSapConnection();
			feature = SapPackage.Literals.IDOC_CONVERTER__SAP_CONNECTION;

			// Only null or "" fails the check; a connection name of only spaces passes.
			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"SAP Connection"});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
		
        // The schema-name check runs whether or not the connection check failed, so both errors
        // can appear together.
        value = ctx.getAttributeBindingPropertyName("iDocSchemaName");
		if (value == null || "".equals(value))
		{
		    value = idocConnReader.getIDocSchemaName();
			feature = SapPackage.Literals.IDOC_CONVERTER__IDOC_SCHEMA_NAME;

			if (value == null || "".equals(value)) {
                String errorMsg = "";
                String resolution = null;
				// The message labels this field "IDoc Name" although it checks the schema-name
				// feature.
				errorMsg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"IDoc Name"});
				ctx.createError(errorMsg, resolution, "BW-SAP-100001", feature);
			}
		}
	}
}
