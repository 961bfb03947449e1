/*
 * Validates an event-listener event source with the same rule as the activity validators. Unless
 * the connection attribute is bound to a property, a null or empty stored connection produces one
 * error on the connection feature. The method may declare ValidationException, but its body throws
 * none of its own.
 */
package com.tibco.bw.palette.mongodb.model.mongodb;

import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class EventListenerValidator implements EventSourceConfigurationValidator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.validation.process.EventSourceConfigurationValidator#validateBWEventSourceConfiguration(com.tibco.bw.validation.process.EventSourceValidationContext)
	 */
	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext ctx) throws ValidationException {
		EventListener model = (EventListener) ctx.getEventSourceConfigurationModel();
		// Both null and "" count as no binding, so either one falls through to the check of the
		// stored value.
		String MongoDBConnectionModul = ctx.getAttributeBindingPropertyName("MongoDBConnection");
		if (MongoDBConnectionModul == null || "".equals(MongoDBConnectionModul)) {
			String MongoDBConnection = model.getMongoDBConnection();
			// For example, with no binding and a connection of "", one error is raised. With a
			// binding name set, this check is skipped whatever the literal holds.
			if (MongoDBConnection == null || "".equals(MongoDBConnection)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"MongoDB Connection"});
				ctx.createError(message, null, "BW-MONGODB-100001", MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION);
			}
		}
	}
}
