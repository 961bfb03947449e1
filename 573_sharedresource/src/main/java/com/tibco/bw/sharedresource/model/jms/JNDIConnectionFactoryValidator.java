/*
 * Checks JMS connection factory shared resources of the JNDI kind and returns early for any other
 * model. It reports an error when the JNDI name is missing, and also when the topic factory name
 * is missing for a QUEUE_TOPIC factory. A name counts as missing when it is null or empty and no
 * substitution binding names it. A last check reports an error when no JNDI connection
 * configuration is referenced under JMSPackage.JNDI_CONNECTION_JNDI_NAME_KEY.
 */
package com.tibco.bw.sharedresource.model.jms;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class JNDIConnectionFactoryValidator implements SharedResourceConfigurationValidator {
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
        JMSConnectionFactory sharedResourceModel = (JMSConnectionFactory) context.getSharedResourceModel();
        // A null model also fails instanceof, so it returns here with no errors.
        if (!(sharedResourceModel instanceof JNDIConnectionFactory)) {
            return;
        }
        JNDIConnectionFactory cf = (JNDIConnectionFactory) sharedResourceModel;
        String jndiName = cf.getJndiName();
        // A binding lookup keyed by the feature's name lets an empty value pass. For example,
        // jndiName "" with a bound substitution property reports nothing, while "" with no binding
        // reports an error.
        if ((jndiName == null || jndiName.isEmpty()) && context.getSubstitutionBindingPropertyName(JMSPackage.Literals.JNDI_CONNECTION_FACTORY__JNDI_NAME.getName()) == null) {
            context.createError("No Connection Factory specified", null, "BW-JMS", JMSPackage.Literals.JNDI_CONNECTION_FACTORY__JNDI_NAME);
        }
        // The topic factory name is checked only for this connection domain. For other factory
        // types it may be left empty.
        if (cf.getFactoryType() == ConnectionDomain.QUEUE_TOPIC) {
            String topicFactoryName = cf.getTopicFactoryJNDIName();
            if ((topicFactoryName == null || topicFactoryName.isEmpty()) && context.getSubstitutionBindingPropertyName(JMSPackage.Literals.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME.getName()) == null) {
                context.createError("No Connection Factory specified", null, "BW-JMS", JMSPackage.Literals.JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME);
            }
        }
        // Only the referenced-configuration lookup sits inside this try. A referenced model of a
        // different type lands in the catch and adds no error, while a null result adds an error
        // on the JNDI package's references feature.
        try {
            JNDIConnectionConfiguration jndiConfig = (JNDIConnectionConfiguration) context.getReferencedSharedResourceModel(JMSPackage.JNDI_CONNECTION_JNDI_NAME_KEY);
            if (jndiConfig == null) {
                context.createError("NO JNDI Configuration specified", null, "BW-JMS", JndiPackage.Literals.NAMED_RESOURCE__REFERENCES);
            }
        }
        catch (ClassCastException classCastException) {
            return;
        }
    }
}
