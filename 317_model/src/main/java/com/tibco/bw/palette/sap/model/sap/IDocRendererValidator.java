/*
 * Checks an IDoc renderer activity's static SAP connection and IDoc schema name, adding a
 * BW-SAP-100001 error to the context for each one that is null or empty. A field whose attribute
 * is bound to a property is skipped, because the binding supplies the value at runtime. Both
 * checks always run, so up to two errors can be reported.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class IDocRendererValidator implements ActivityConfigurationValidator {
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException  {
		String errorMessage = "";
		IDocRenderer iDocRendererModel = (IDocRenderer) context.getActivityConfigurationModel();
		String attribute = "sapConnection";
		String attributeValue = context.getAttributeBindingPropertyName(attribute);
		// Only null and the empty string are tested, with no trim, so a whitespace-only connection
		// passes.
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String sapConnection = iDocRendererModel.getSapConnection();
			if (sapConnection == null || "".equals(sapConnection))
			{
				String args[] = { "SAP Connection" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100001", SapPackage.Literals.IDOC_RENDERER__SAP_CONNECTION);
			}
		}
		attribute = "iDocSchemaName";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String iDocSchemaName = iDocRendererModel.getIDocSchemaName();
			// Raw format is not considered here, unlike in the reader and post validators, so an
			// unbound schema name is always required.
			if (iDocSchemaName == null || "".equals(iDocSchemaName))
			{ 
		          String args[] = { "IDoc Name" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_RENDERER__IDOC_SCHEMA_NAME);
			}
		}
	}
}
