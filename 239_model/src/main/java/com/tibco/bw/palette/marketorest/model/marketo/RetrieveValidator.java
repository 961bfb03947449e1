/*
 * Checks a Retrieve activity's configuration and reports an error when the Operations or Objects
 * setting is left empty. For each setting, it first asks the validation context for an attribute
 * binding name. Only when there is no binding does it read the model's own value. A null or empty
 * value then creates an error with the shared message, the code "BW-MARKETO-100001" and the
 * matching CommonField feature.
 */
package com.tibco.bw.palette.marketorest.model.marketo;

import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class RetrieveValidator implements ActivityConfigurationValidator{

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        // The cast expects the context's model to be a Retrieve; any other model type throws
        // ClassCastException here.
        Retrieve vModel = (Retrieve) context.getActivityConfigurationModel();
        
        String operationVar = context.getAttributeBindingPropertyName("Operations");
        // A non-empty binding name means the value comes through the binding, so the literal model
        // value is not checked.
        if (operationVar == null || "".equals(operationVar)) {
            String operation = vModel.getOperations();
            if (operation == null || "".equals(operation)) {
                context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
                        new String[] { "Operations" }), null,
                        "BW-MARKETO-100001", MarketorestPackage.Literals.COMMON_FIELD__OPERATIONS);
            }
        }
        
        String ObjectVar = context.getAttributeBindingPropertyName("Objects");
        if (ObjectVar == null || "".equals(ObjectVar)) {
            String Object = vModel.getObjects();
            if (Object == null || "".equals(Object)) {
                context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
                        new String[] { "Objects" }), null,
                        "BW-MARKETO-100001", MarketorestPackage.Literals.COMMON_FIELD__OBJECTS);
            }
        }
    

    }
}
