/*
 * Validates a get-connection activity. When the connection attribute is bound to a property, the
 * check is skipped. Otherwise a missing or empty stored connection gives error BW-MONGODB-100001
 * on the connection feature.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class GetMongoDBConnectionValidator implements
		ActivityConfigurationValidator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
	 */
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		// The cast expects a GetMongoDBConnection model from the context; another type throws
		// ClassCastException.
		GetMongoDBConnection model = (GetMongoDBConnection) ctx.getActivityConfigurationModel();
		String MongoDBConnectionModul = ctx.getAttributeBindingPropertyName("MongoDBConnection");
		// A property binding overrides the stored value, so only an unbound attribute needs a
		// literal connection.
		if (MongoDBConnectionModul == null || "".equals(MongoDBConnectionModul)) {
			String MongoDBConnection = model.getMongoDBConnection();
			if (MongoDBConnection == null || "".equals(MongoDBConnection)) {
				String message = "";
				// The template gets the field label as its single argument, which gives the same
				// message wording as the other connection validators.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"MongoDB Connection"});
				ctx.createError(message, null, "BW-MONGODB-100001", MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION);
			}
		}
	}
}
