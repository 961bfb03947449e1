/*
 * Checks a Query activity's configuration and reports an error when the OData connection or the
 * OData URI is null or empty. Each error is linked to its model feature and names the activity.
 * Both checks always run, so a blank configuration gets two errors.
 */
package com.tibco.bw.palette.odata.model.odata;

import com.tibco.bw.palette.odata.model.utils.ODataActivitiesMessageBundle;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class QueryValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
	
		// The cast throws ClassCastException if the model is not a Query.
		Query  item = (Query ) ctx.getActivityConfigurationModel();
		
		String odataConnection = item.getODataConnection();
		if(odataConnection == null || odataConnection.isEmpty()) {
			ctx.createError(ODataActivitiesMessageBundle.ODATA_CONNECTION_NOT_SPECIFIED.format(new Object[]{ctx.getActivityName()}),
							 null,"",ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_CONNECTION);
		}
		
		String uri = item.getODataURI();
		if(uri == null || uri.isEmpty()) {
			ctx.createError(ODataActivitiesMessageBundle.ODATA_URI_NOT_SPECIFIED.format(new Object[]{ctx.getActivityName()}),
							 null,"",ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__ODATA_URI);
		}

	}

}
