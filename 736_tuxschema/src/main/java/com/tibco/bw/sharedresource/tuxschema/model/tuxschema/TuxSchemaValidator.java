/*
 * Checks a schema shared resource configuration and reports an error for each header file path
 * that is blank and not bound to a substitution variable. The input header file is skipped for
 * receive-notification schemas, while the output header file is checked for every schema type.
 * Both errors share one code and differ only in the field name in the message and the model
 * attribute they point at.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema;

import com.tibco.bw.sharedresource.tuxschema.model.util.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class TuxSchemaValidator implements SharedResourceConfigurationValidator {

    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
        TuxSchema sharedResourceModel = (TuxSchema) context.getSharedResourceModel();

        // input header file should not be empty
        String ihfKey = context.getSubstitutionBindingPropertyName("inputHeaderFile");
        // A non-blank binding name means the value comes from substitution, so the literal field
        // is left unchecked.
        if ((ihfKey == null || ihfKey.trim().equals(""))
                && sharedResourceModel.getSchemaType() != TuxSchemaType.RECEIVE_NOTIFICATION) {
            final String inputHeaderFile = sharedResourceModel.getInputHeaderFile();
            if (inputHeaderFile == null || inputHeaderFile.trim().equals("")) {
                context.createError(NLS.bind(Messages.TUXSCHEMA_PARAMETER_VALUE_EMPTY, new String[] { "Input Header File" }), null, "BW-TUXSCHEMA-100001", TuxschemaPackage.Literals.TUX_SCHEMA__INPUT_HEADER_FILE);
            }
        }

        // Unlike the input header check, this one has no schema-type exception.
        String ihfKey1 = context.getSubstitutionBindingPropertyName("outputHeaderFile");
        if (ihfKey1 == null || ihfKey1.trim().equals("")) {
            // output header file should not be empty
            final String outputHeaderFile = sharedResourceModel.getOutputHeaderFile();
            if (outputHeaderFile == null || outputHeaderFile.trim().equals("")) {
                context.createError(NLS.bind(Messages.TUXSCHEMA_PARAMETER_VALUE_EMPTY, new String[] { "Output Header File" }), null, "BW-TUXSCHEMA-100001", TuxschemaPackage.Literals.TUX_SCHEMA__OUTPUT_HEADER_FILE);
            }
        }
    }

}
