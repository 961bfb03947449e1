/*
 * Validates the configuration of an Invoke Business Service activity. Each problem is reported
 * through the context as an error that carries a bound message, an error code and the model
 * feature it concerns. The checks run in sequence, and none depends on the outcome of another: the
 * Siebel connection, the integration object name, the input source, and unsupported service
 * methods.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class InvokeBusinessServiceValidator implements
		ActivityConfigurationValidator {
	@SuppressWarnings("unused")
	public void validateBWActivityConfiguration(ActivityValidationContext context)
			throws ValidationException {
		InvokeBusinessService model = (InvokeBusinessService) context.getActivityConfigurationModel();

		    // Only check the value when the attribute is not bound to a property
			String siebelConnectionModul = context.getAttributeBindingPropertyName("sblConn");
			// A null or empty binding name means the attribute is not bound to a property, so the
			// literal value must then be present. This test is not trimmed, so a connection of a
			// single space passes.
			if (siebelConnectionModul == null || "".equals(siebelConnectionModul)) {
				String siebelConnection = model.getSblConn();
				if (siebelConnection == null || "".equals(siebelConnection)) {
					String message = "";
					message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "Siebel Connection", context.getActivityName(),context.getProcessName()});
				    context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500032", SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN);
				}
			}


			// Unlike the connection check, these tests trim first. A request schema of "  " counts
			// as unset, and the integration object name is then not required.
			if (model.getRequestSchemaRef() != null && !model.getRequestSchemaRef().trim().equals("") ){
				if(model.getIntegrationObjectName() == null || model.getIntegrationObjectName().trim().equals("")){
					String message = "";
					message = NLS.bind(Messages.PALETTE_BS_INTEGRATION_OBJECT_NAME, new String[]{ "Integration Object Name", context.getActivityName(),context.getProcessName()});
					context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500033", SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__INTEGRATION_OBJECT_NAME);
				}
	        }
			
			// Requires either a request schema reference, or both an object and a non-blank object
			// reference. For example, an object reference of "X" with a null object and no schema
			// still raises this error.
			if ((model.getRequestSchemaRef() == null || model.getRequestSchemaRef().trim().equals(""))&&(model.getObject() == null || model.getObjectRef() == null || model.getObjectRef().trim().equals(""))) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_BS_INPUT_OUTPUT_SUGGESTION, new String[] { "Integration Object Reference","Request Schema Reference",context.getActivityName(), context.getProcessName() });
				context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500034", SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__OBJECT_REF + "/" + SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__REQUEST_SCHEMA_REF);
			}
			// These methods of the EAI Siebel Adapter are not supported here
			if("EAI Siebel Adapter".equals(model.getBsName()) && ("Execute".equalsIgnoreCase(model.getBsMethod()) || "QueryPage".equalsIgnoreCase(model.getBsMethod()) || "Synchronize".equalsIgnoreCase(model.getBsMethod()))){
				// The service name must match exactly, but the method matches ignoring case. So
				// "queryPage" on "EAI Siebel Adapter" is flagged, while any method on "eai siebel
				// adapter" is not.
				String message = "";
				message = NLS.bind(Messages.PALETTE_UNSUPPORTED_METHODS, new String[] { model.getBsMethod(), model.getBsName(), context.getActivityName(), context.getProcessName() });
				context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500035", SiebelPackage.Literals.INVOKE_BUSINESS_SERVICE__BS_METHOD);
			}
	}
}
