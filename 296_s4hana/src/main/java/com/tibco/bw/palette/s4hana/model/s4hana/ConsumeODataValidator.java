/*
 * Checks an activity's configuration and reports an error when the connection or the service name
 * is left blank. Each check runs only when its attribute has no property binding. Errors are
 * recorded on the context rather than thrown, so a blank connection does not stop the service-name
 * check.
 */
package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class ConsumeODataValidator implements ActivityConfigurationValidator
{
  public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
  {


    ConsumeOData model = (ConsumeOData) context.getActivityConfigurationModel();

    String activityName = context.getActivityName();
    String userDefinedName = null;
 
    
  // A non-empty binding name means the value comes from a property, so the literal value is not
  // checked.
  userDefinedName = context.getAttributeBindingPropertyName("connectionReference");
    if (S4Util.isEmpty(userDefinedName)) {
      String s = model.getConnectionReference();
      if (S4Util.isEmpty(s)) {
        String errorDetail = NLS.bind(Messages.EMPTY_VALUE, new String [] {"SAP S/4HANA Cloud Connection",activityName});
        // Both checks use this error code, and the attribute literal ties the error to the field
        // it concerns.
        context.createError(errorDetail, null, "BW-S4HANA-100001", S4hanaPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE);
      }
    }
    
  userDefinedName = context.getAttributeBindingPropertyName("serviceName");
    if (S4Util.isEmpty(userDefinedName)) {
      String s = model.getServiceName();
      // A null or empty service name is reported here.
      if (S4Util.isEmpty(s)) {
        String errorDetail = NLS.bind(Messages.EMPTY_VALUE, new String [] {"SAP S/4HANA API",activityName});
        context.createError(errorDetail, null, "BW-S4HANA-100001", S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NAME);
      }
    }
  }
}
