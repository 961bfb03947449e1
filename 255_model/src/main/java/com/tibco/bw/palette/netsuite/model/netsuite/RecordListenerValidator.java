/*
 * Checks a record listener's event-source configuration. Connection, category, subcategory, record
 * and HTTP connection are tested in that order. The first null or blank value among them yields an
 * error tied to its attribute and ends validation. Once those pass, the code reports, without
 * stopping, when none of create, edit or delete is selected. It then checks the HTTP relative
 * path, unless that path is bound to a property.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.palette.netsuite.model.message.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class RecordListenerValidator extends NetSuiteValidator implements
		EventSourceConfigurationValidator {
	
	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context)
			throws ValidationException {
		
		// Get model
		RecordListener activityConfig = (RecordListener) context
				.getEventSourceConfigurationModel();
		
		// Validate common attribute
		String connection = activityConfig.getSharedConnection();
		// trim() makes whitespace-only values such as "  " count as empty, the same as null.
		if (connection == null || connection.trim().isEmpty()) {
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_CONNECTION, null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_CONNECTION_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__SHARED_CONNECTION);
			
			return;
		}
		
		String category = activityConfig.getRecordCategory();
		if (category == null || category.trim().isEmpty()) {
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDCATEGORY, null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDCATEGORY_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__RECORD_CATEGORY);
			
			return;
		}
		String subCategory = activityConfig.getRecordSubCategory();
		if (subCategory == null || subCategory.trim().isEmpty()) {
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDSUBCATEGORY,
					null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDSUBCATEGORY_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__RECORD_SUB_CATEGORY);
			
			return;
		}
		
		String record = activityConfig.getRecord();
		if (record == null || record.trim().isEmpty()) {
			context.createError(Messages.NETSUITE_VALIDATION_ERROR_NO_RECORD,
					null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORD_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__RECORD);
			
			return;
		}
		
		String httpConnection = activityConfig.getHttpconnection();
		if (httpConnection == null || httpConnection.trim().isEmpty()) {
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_HTTPCONNECTION, null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_HTTPCONNECTION_CODE,
					NetsuitePackage.Literals.RECORD_LISTENER__HTTPCONNECTION);
			
			return;
		}
		
		// Fails only when all three flags are false. The error names no attribute, and since there
		// is no return the path check below still runs, so one pass can yield both this error and
		// a path error.
		if (!(activityConfig.isIsCreate() || activityConfig.isIsEdit() || activityConfig
				.isIsDelete())) {
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_EVENT, null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_EVENT_CODE);
		}
		
		// A non-null result means the relative path attribute is bound to a property, so its
		// literal value is not checked here; only an unbound path must be present and well formed.
		String httpPath = context
				.getAttributeBindingPropertyName(NetsuitePackage.Literals.RECORD_LISTENER__HTTP_RELATIVE_PATH
						.getName());
		if (httpPath == null) {
			// Validate HTTP relative path presence and format
			httpPath = activityConfig.getHttpRelativePath();
			if (httpPath == null || httpPath.trim().length() <= 0) {
				context.createError(
						Messages.NETSUITE_VALIDATION_ERROR_NO_HTTPPATH, null,
						Messages.NETSUITE_VALIDATION_ERROR_NO_HTTPPATH_CODE,
						NetsuitePackage.Literals.RECORD_LISTENER__HTTP_RELATIVE_PATH);
				
				return;
			}
			
			// Rejects any of ? # : & = ! @ anywhere in the path; for example, "orders/new" passes,
			// while "orders?id=1" fails on the question mark.
			if (httpPath.contains("?") || httpPath.contains("#")
					|| httpPath.contains(":") || httpPath.contains("&")
					|| httpPath.contains("=") || httpPath.contains("!")
					|| httpPath.contains("@")) {
				context.createError(
						Messages.NETSUITE_VALIDATION_ERROR_INVALID_HTTPPATH,
						null,
						Messages.NETSUITE_VALIDATION_ERROR_INVALID_HTTPPATH_CODE,
						NetsuitePackage.Literals.RECORD_LISTENER__HTTP_RELATIVE_PATH);
				
				return;
			}
		}
		
	}
	
}
