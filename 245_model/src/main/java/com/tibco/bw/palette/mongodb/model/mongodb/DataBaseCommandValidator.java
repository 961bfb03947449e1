/*
 * Checks a database-command activity's configuration for a MongoDB connection. When the connection
 * attribute has no property binding, a null or empty stored connection is reported as one error on
 * the connection feature.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class DataBaseCommandValidator implements
		ActivityConfigurationValidator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
	 */
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		// The cast works only if the context's model is a DataBaseCommand; any other type throws
		// ClassCastException.
		DataBaseCommand model = (DataBaseCommand) ctx.getActivityConfigurationModel();
		String MongoDBConnectionModul = ctx.getAttributeBindingPropertyName("MongoDBConnection");
		// A non-empty binding name means the value comes from a property, so the stored literal is
		// checked only when there is no binding.
		if (MongoDBConnectionModul == null || "".equals(MongoDBConnectionModul)) {
			String MongoDBConnection = model.getMongoDBConnection();
			if (MongoDBConnection == null || "".equals(MongoDBConnection)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"MongoDB Connection"});
				// Uses code BW-MONGODB-100001, the same code the other connection validators use,
				// on the inherited connection feature.
				ctx.createError(message, null, "BW-MONGODB-100001", MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION);
			}
		}
	}
}
