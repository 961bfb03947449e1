/*
 * Validates a remove document activity by requiring a MongoDB connection. If the MongoDBConnection
 * attribute is not bound to a property and its literal value is null or empty, one error with code
 * BW-MONGODB-100001 is recorded against the connection attribute. No other remove settings are
 * checked.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model object '<em><b>Remove Document</b></em>'.
 * <!-- end-user-doc -->
 */
public class RemoveDocumentValidator implements ActivityConfigurationValidator{

@Override
public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
	// The cast requires a RemoveDocument model.
	RemoveDocument model = (RemoveDocument) ctx.getActivityConfigurationModel();

	// A bound attribute is accepted as is.
	String MongoDBConnectionModul = ctx.getAttributeBindingPropertyName("MongoDBConnection");
	if (MongoDBConnectionModul == null || "".equals(MongoDBConnectionModul)) {
		String MongoDBConnection = model.getMongoDBConnection();
		if (MongoDBConnection == null || "".equals(MongoDBConnection)) {
			 String message = "";
			 message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "MongoDB Connection"});
			 ctx.createError(message, null, "BW-MONGODB-100001",
						MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION);
			}
		}
	}
}
