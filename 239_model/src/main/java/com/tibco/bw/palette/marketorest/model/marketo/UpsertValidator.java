/*
 * Applies the same Operations and Objects checks to an Upsert activity's configuration. A setting
 * that is bound to a property is skipped. A setting with a null or empty literal value produces an
 * error carrying the shared message, the code "BW-MARKETO-100001" and the CommonField feature
 * literal that Upsert inherits.
 */
package com.tibco.bw.palette.marketorest.model.marketo;

import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.bw.palette.marketorest.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class UpsertValidator implements ActivityConfigurationValidator{

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        
        // The cast expects an Upsert model; any other type throws ClassCastException.
        Upsert vModel = (Upsert) context.getActivityConfigurationModel();
        
        String operationVar = context.getAttributeBindingPropertyName("Operations");
        if (operationVar == null || "".equals(operationVar)) {
            String operation = vModel.getOperations();
            if (operation == null || "".equals(operation)) {
                context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
                        new String[] { "Operations" }), null,
                        "BW-MARKETO-100001", MarketorestPackage.Literals.COMMON_FIELD__OPERATIONS);
            }
        }
    
        // This check does not depend on the Operations result, so a model missing both values gets
        // two separate errors.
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
