/*
 * Checks an activity configuration during validation. When no binding property is set for the
 * operation schema, a null or empty server connection produces an error on the server connection
 * attribute.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc;

import com.tibco.bw.palette.pijdbc.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class InvokePIAPIValidator implements ActivityConfigurationValidator{
	

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		JDBCQuery invokePIAPI = (JDBCQuery)ctx.getActivityConfigurationModel();
		
		String schema = ctx.getAttributeBindingPropertyName("operationSchema");
		// A non-empty schema binding skips the connection check, so no error is raised.
		if (schema == null ||
				"".equals(schema)) {
			
			String value = invokePIAPI.getServerCon();
			if (value == null || "".equals(value)) {
				// The error carries no second argument and is attached to the server connection
				// feature through its Literals entry.
				ctx.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, 
								new String[]{"server connection"}), 
								null, "BW-PIJDBC-100001", PijdbcPackage.Literals.INVOKE_PIAPI__SERVER_CON);
			}
		}
	}
}
