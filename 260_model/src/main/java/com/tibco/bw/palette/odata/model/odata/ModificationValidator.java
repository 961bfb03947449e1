/*
 * Checks a Modification activity's configuration and reports an error for each required setting
 * left blank: the OData connection, the operation and the OData URI. The three checks are
 * independent, so a fully blank configuration yields three errors, each tied to its model feature
 * and carrying the activity name.
 */
package com.tibco.bw.palette.odata.model.odata;

import com.tibco.bw.palette.odata.model.utils.ODataActivitiesMessageBundle;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ModificationValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
	
		// The cast expects the context to hold a Modification; any other model type throws
		// ClassCastException here.
		Modification  item = (Modification ) ctx.getActivityConfigurationModel();
		
		String odataConnection = item.getODataConnection();
		// Null and empty are treated alike, but whitespace-only text passes.
		if(odataConnection == null || odataConnection.isEmpty()) {
			ctx.createError(ODataActivitiesMessageBundle.ODATA_CONNECTION_NOT_SPECIFIED.format(new Object[]{ctx.getActivityName()}),
							 null,"",ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION);
		}
		
		String operation= item.getOperation();
		if(operation == null || operation.isEmpty()) {
			ctx.createError(ODataActivitiesMessageBundle.ODATA_OPERATION_SPECIFIED.format(new Object[]{ctx.getActivityName()}),
							 null,"",ODataPackage.Literals.MODIFICATION__OPERATION);
		}
		
		String uri = item.getODataURI();
		if(uri == null || uri.isEmpty()) {
			ctx.createError(ODataActivitiesMessageBundle.ODATA_URI_NOT_SPECIFIED.format(new Object[]{ctx.getActivityName()}),
							 null,"",ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_URI);
		}
		

	}

}
