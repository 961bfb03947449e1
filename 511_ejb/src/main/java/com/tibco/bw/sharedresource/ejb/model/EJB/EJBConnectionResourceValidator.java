/*
 * Validates an EJB connection shared resource, and separately offers a check for strings of
 * non-negative digits. The validation branches on the use-JNDI flag. When the flag is off, an
 * empty context URL or context factory is reported. When it is on, a missing referenced JNDI
 * configuration is reported. Each error is raised only when no substitution binding property is
 * named for that field.
 */
package com.tibco.bw.sharedresource.ejb.model.EJB;

import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class EJBConnectionResourceValidator implements SharedResourceConfigurationValidator {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator#validateSharedResourceConfiguration(com.tibco.bw.validation.
	 * sharedresource.SharedResourceValidationContext)
	 * 
	 * Function to validate values in EJB Configuration.
	 */
	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext validationContext) throws ValidationException {

		// The cast requires the context's model to be an EJBConnectionResource; a null model skips
		// every check and reports nothing.
		EJBConnectionResource locationJavaResource = (EJBConnectionResource) validationContext.getSharedResourceModel();
		if (locationJavaResource != null) {
			if (!locationJavaResource.isUseJNDI()) {
				String contexturl = locationJavaResource.getContexturl();
				if (contexturl == null || (contexturl.isEmpty())) {
					// A null binding name means the field is neither filled in nor bound, so the
					// error is attached to the context URL attribute.
					if (validationContext.getSubstitutionBindingPropertyName(EJBPackage.Literals.EJB_CONNECTION_RESOURCE__CONTEXTURL.getName()) == null) {
						validationContext.createError("Context URL should not be empty in EJB Configuration sharedresource.", "", "", //$NON-NLS-1$ //$NON-NLS-2$
								EJBPackage.Literals.EJB_CONNECTION_RESOURCE__CONTEXTURL);
					}
				}

				String contextFactory = locationJavaResource.getContextFactory();
				if (contextFactory == null || (contextFactory.isEmpty())) {
					if (validationContext
							.getSubstitutionBindingPropertyName(EJBPackage.Literals.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY.getName()) == null) {
						validationContext.createError("Context Factory should not be empty in EJB Configuration sharedresource.", "", "", //$NON-NLS-1$ //$NON-NLS-2$
								EJBPackage.Literals.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY);
					}
				}
			}
		}
		// This condition is the opposite of the flag test above, so only one branch reports errors
		// in a call.
		if (locationJavaResource != null && locationJavaResource.isUseJNDI()) {
			// The reference is looked up by the property key rather than an EMF attribute, and the
			// error is attached to that same key.
			JNDIConnectionConfiguration location = (JNDIConnectionConfiguration) validationContext
					.getReferencedSharedResourceModel(EJBPackage.JNDI_CONNECTION_JNDI_NAME_KEY);
			if (location == null) {
				if (validationContext.getSubstitutionBindingPropertyName(EJBPackage.JNDI_CONNECTION_JNDI_NAME_KEY) == null) {
					validationContext.createError("Referenced JNDI Configuration should not be empty in EJB Configuration sharedresource.", "", "", //$NON-NLS-1$ //$NON-NLS-2$
							EJBPackage.JNDI_CONNECTION_JNDI_NAME_KEY);
				}
			}
		}
	}

	/**
	 * Function To check whether the string is numeric.
	 * 
	 * @return true or false depending upon result.
	 */
	public static boolean isNumeric(String str) {
		// Walks from the last character to the first; for example, "12a" fails at 'a'. An empty
		// string passes the loop, then parsing throws and returns false. The argument must not be
		// null.
		for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		try {
			// Only digits reach this point, so parsing fails on overflow: "2147483648" is caught
			// and returns false.
			if (Integer.parseInt(str) < 0)
				return false;
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

}
