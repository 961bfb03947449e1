/*
 * Checks a shared resource model during validation. When the model is a direct connection factory,
 * it reports an error if the factory type is generic, and another if the provider URL is empty and
 * has no substitution binding. Any other connection factory passes with no errors.
 */
package com.tibco.bw.sharedresource.model.jms;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

/**
 * 
 * Direct connection validator. It validates ProviderUrl, and the direct connection factory is not
 * generic.
 * 
 */
public class DirectConnectionFactoryValidator implements SharedResourceConfigurationValidator {
    @Override
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context)
    		throws ValidationException {
        // The context's model must be a JMSConnectionFactory for this cast to succeed.
        JMSConnectionFactory connFactory = (JMSConnectionFactory) context.getSharedResourceModel();
        if (connFactory instanceof DirectConnectionFactory) {
            DirectConnectionFactory directConnectionFactory = (DirectConnectionFactory) connFactory;
            if (directConnectionFactory.getFactoryType() == ConnectionDomain.GENERIC) {
                context.createError("Generic Connections not supported in Direct Connections", null, 
                		"BW-JMS-COMMON-001", JMSPackage.Literals.JMS_CONNECTION_FACTORY__FACTORY_TYPE);
            }
            String prop = directConnectionFactory.getProviderURL();
            // A null or empty URL is still accepted when the context returns a binding property
            // name for the provider URL attribute.
            if ((prop == null || prop.isEmpty())
                    && context.getSubstitutionBindingPropertyName(JMSPackage.Literals.DIRECT_CONNECTION_FACTORY__PROVIDER_URL.getName()) == null) {
                context.createError("URL Cannot be null for Direct Connections", null,
                        "BW-JMS-COMMON-002", JMSPackage.Literals.DIRECT_CONNECTION_FACTORY__PROVIDER_URL);
            }

        }

    }

}
