package com.tibco.bw.validation.sharedresource;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

import java.util.List;

/**
 * This interface would be implemented
 * to extract the information about the SharedResource that needs to be
 * validated and give them as parameter to the different 
 * {@link SharedResourceConfigurationValidator} 
 * One could decide to add between the shared resource and the validators 
 * an instance which focus on extracting only the information about the
 * SharedResource (eg Bindings, ...)
 *
 */
public interface SharedResourceValidator {
	
    /**
     * Returns the result of the validation of the shared resource
     * 
     * @param sharedResourceModel The shared resource EMF model
     * @return The result of the VALIDDATION
     * @throws ValidationException If the VALIDDATION fails
     */
    public ValidationResult validateSharedResource(Object sharedResourceModel) throws ValidationException;

	/**
	 * Takes edition IDs as a List<String>, the same shape as the edition list given to
	 * SharedResourceConfigurationEditionValidator; validateSharedResource itself takes no edition
	 * argument.
	 */
	public void setEditionIDs(List<String> exeIDs);
}
