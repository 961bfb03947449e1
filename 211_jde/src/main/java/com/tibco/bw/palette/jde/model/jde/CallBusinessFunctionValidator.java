/*
 * Checks a Call Business Function activity's configuration and records an error on the context for
 * each required field left blank: the connection and the business function name. Both checks treat
 * null and empty strings alike, and each is skipped when the configuration model is null or when
 * the context reports a binding property name for that attribute.
 */
package com.tibco.bw.palette.jde.model.jde;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class CallBusinessFunctionValidator implements ActivityConfigurationValidator{

	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		CallBusinessFunction callBusinessFunction = (CallBusinessFunction) context.getActivityConfigurationModel();
		if(callBusinessFunction != null
		         && (callBusinessFunction.getConnection() == null || callBusinessFunction.getConnection().isEmpty())){
		      // Only an unbound blank field is reported; the lookup uses the attribute name taken
		      // from the package literals.
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION.getName()) == null){
		         context.createError("JDE Connection should not be empty in CallBuisnessFunction activity", "", "", JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION);
		      }
		}
		if(callBusinessFunction != null
		         && (callBusinessFunction.getBusinessFunction() == null || callBusinessFunction.getBusinessFunction().isEmpty())){
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION.getName()) == null){
		         context.createError("Business function name should not be empty in CallBuisnessFunction activity ", "", "", JdePackage.Literals.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION);
		      }
		}
		
	}

}
