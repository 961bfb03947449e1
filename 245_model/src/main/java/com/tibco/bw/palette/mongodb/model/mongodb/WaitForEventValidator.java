/*
 * Validates the wait-for-event source by requiring a MongoDB connection. Unlike the activity
 * validators, it reads its model from an event source context. If the MongoDBConnection attribute
 * is not bound and its literal value is null or empty, one error with code BW-MONGODB-100001 is
 * recorded against the shared connection attribute. Filter and listen flags are not checked.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model object '<em><b>Wait For Event</b></em>'.
 * <!-- end-user-doc -->
 */
public class WaitForEventValidator implements EventSourceConfigurationValidator {
	
	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext ctx) throws ValidationException {
		// The cast requires a WaitForEvent model.
		WaitForEvent model = (WaitForEvent) ctx.getEventSourceConfigurationModel();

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
