/*
 * Checks a Monitor Real Time event source's configuration, recording an error on the context when
 * the connection or the real time event is null or empty. Either check is skipped when the model
 * is null or when the context returns a binding property name for that attribute.
 */
package com.tibco.bw.palette.jde.model.jde;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class MonitorRealTimeValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext context) throws ValidationException {
		MonitorRealTime monitorRealTime=(MonitorRealTime) context.getEventSourceConfigurationModel();
		
		if(monitorRealTime != null
	         && (monitorRealTime.getConnection() == null || monitorRealTime.getConnection().isEmpty())){
	      // A non-null binding property name suppresses the error, so a blank value with a binding
	      // passes.
	      if(context.getAttributeBindingPropertyName(JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION.getName()) == null){
	         context.createError("JDE Connection should not be empty in MonitorRealTimeEvent", "", "", JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION);
	      }
	   }
		
		if(monitorRealTime != null      
		         && (monitorRealTime.getRealTimeEvent() == null || monitorRealTime.getRealTimeEvent().isEmpty())){
		      if(context.getAttributeBindingPropertyName(JdePackage.Literals.MONITOR_REAL_TIME__REAL_TIME_EVENT.getName()) == null){
		         context.createError("Real time event should not be empty in MonitorRealTimeEvent ", "", "", JdePackage.Literals.MONITOR_REAL_TIME__REAL_TIME_EVENT);
		      }
		   }
		
	}

}
