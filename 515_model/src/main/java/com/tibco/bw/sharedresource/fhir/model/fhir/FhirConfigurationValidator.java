/*
 * Checks a FHIR shared resource configuration at design time and reports an error when the server
 * URL is left empty.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir;

import com.tibco.bw.sharedresource.fhir.model.helper.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class FhirConfigurationValidator
    implements SharedResourceConfigurationValidator
{
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) throws ValidationException
    {
        FhirConfiguration model = (FhirConfiguration)context.getSharedResourceModel();
        // A null or empty binding name means serverUrl holds a literal value; when it is bound to
        // a substitution property, the literal is not checked at all.
        String spbName = context.getSubstitutionBindingPropertyName(
                             "serverUrl");
        if ((null == spbName) || (spbName.isEmpty())) {
            
        	String fhirServerUrlValue = model.getServerUrl();
        	
        	// Null and empty strings both fail, while a whitespace-only URL passes because isEmpty
        	// does not trim.
        	if ((null == fhirServerUrlValue) || fhirServerUrlValue.isEmpty())
            {
        		String fieldName = "";
                // Attaches the error to the serverUrl attribute literal with a fixed error code,
                // filling the message template with the field label.
                context.createError(NLS.bind(Messages.FHIR_SHAREDRESOURCE_PARAMTER_INVALID, new String[]{"Server URL"}), null, "BW-FHIR-100001", FhirPackage.Literals.FHIR_CONFIGURATION__SERVER_URL);
 
            }
        }
    }
}
