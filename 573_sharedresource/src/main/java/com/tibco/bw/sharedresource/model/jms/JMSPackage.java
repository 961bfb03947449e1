/*
 * Metadata contract for an EMF model of JMS shared resources. It names the XML namespace, exposes
 * the package singleton, and gives every classifier and feature an integer ID. Ten classes take
 * classifier IDs 0 to 9 and three enums take 10 to 12. Classes that start with the features of
 * JMS_CONNECTION_FACTORY or JMS_DESTINATION repeat those feature IDs and then append their own.
 * The getter methods return the runtime EClass, EAttribute, EReference and EEnum objects, and the
 * nested Literals interface holds those same objects as constants.
 */
package com.tibco.bw.sharedresource.model.jms;

import com.tibco.bw.sharedresource.model.jms.impl.JMSPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JMSPackage extends EPackage {
    String eNAME = "jms";
    /**
     * The same URI literal is written again in each of the five QNames below instead of reading
     * this constant, so changing the namespace means editing all of them.
     */
    String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/jms";
    String eNS_PREFIX = "jms";
    /**
     * The int and String fields here are constant variables in Java, so using them does not
     * initialize this interface. Reading eINSTANCE, a QName field or a Literals field does, and
     * that runs JMSPackageImpl.init().
     */
    JMSPackage eINSTANCE = JMSPackageImpl.init();
    /**
     * Qualified XML type names for the shared-resource types, each built from the package
     * namespace and the "jms" prefix.
     */
    QName JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JNDIConnection", "jms");
    QName JMS_CONNECTION_FACTORY_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactory", "jms");
    QName JMS_CONNECTION_FACTORY_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactoryConfiguration", "jms");
    /**
     * The validator passes this key to the validation context to fetch the referenced JNDI
     * connection configuration model.
     */
    String JNDI_CONNECTION_JNDI_NAME_KEY = "jndiConnectionJNDIName";
    String SSL_IDENTITY_JNDI_NAME_KEY = "sslIdentityJNDIName";
    String USER_IDENTITY_JNDI_NAME_KEY = "userIdentityJNDIName";
    QName JMS_DESTINATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSDestination", "jms");
    QName JMS_DESTINATION_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSDestinationConfiguration", "jms");
    /**
     * Classifier ID of the JMS connection factory class. The feature IDs after it are positions
     * within that class counted from 0, and the _FEATURE_COUNT constant is one past the last, here
     * 6 + 1 = 7.
     */
    int JMS_CONNECTION_FACTORY = 0;
    /**
     * Every class in this package puts SUBSTITUTION_BINDINGS at feature 0, and no getter of its
     * own is declared for it here or in Literals.
     */
    int JMS_CONNECTION_FACTORY__SUBSTITUTION_BINDINGS = 0;
    int JMS_CONNECTION_FACTORY__USER_CREDENTIALS = 1;
    int JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID = 2;
    int JMS_CONNECTION_FACTORY__CLIENT_ID = 3;
    int JMS_CONNECTION_FACTORY__FACTORY_TYPE = 4;
    int JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD = 5;
    int JMS_CONNECTION_FACTORY__PROPERTIES = 6;
    int JMS_CONNECTION_FACTORY_FEATURE_COUNT = 7;
    /**
     * A destination class with only the feature at ID 0. JNDI_DESTINATION and
     * JNDI_DESTINATION_CONFIGURATION keep ID 0 for that feature and add JNDI_NAME at 1.
     */
    int JMS_DESTINATION = 1;
    int JMS_DESTINATION__SUBSTITUTION_BINDINGS = 0;
    int JMS_DESTINATION_FEATURE_COUNT = 1;
    /**
     * Features 1 and 2 are attributes and features 3 to 5 are references, which matches the getter
     * return types declared below.
     */
    int JNDI_CONNECTION_CONFIGURATION = 2;
    int JNDI_CONNECTION_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
    int JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY = 1;
    int JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL = 2;
    int JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS = 3;
    int JNDI_CONNECTION_CONFIGURATION__PROPERTIES = 4;
    int JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION = 5;
    int JNDI_CONNECTION_CONFIGURATION_FEATURE_COUNT = 6;
    /**
     * IDs 0 to 6 copy those of JMS_CONNECTION_FACTORY so that shared features keep their numbers.
     * The class's own features start at the parent's count, for example PROVIDER_URL = 7 =
     * JMS_CONNECTION_FACTORY_FEATURE_COUNT, and end at UFO = 10, which gives a count of 11.
     */
    int DIRECT_CONNECTION_FACTORY = 3;
    int DIRECT_CONNECTION_FACTORY__SUBSTITUTION_BINDINGS = 0;
    int DIRECT_CONNECTION_FACTORY__USER_CREDENTIALS = 1;
    int DIRECT_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID = 2;
    int DIRECT_CONNECTION_FACTORY__CLIENT_ID = 3;
    int DIRECT_CONNECTION_FACTORY__FACTORY_TYPE = 4;
    int DIRECT_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD = 5;
    int DIRECT_CONNECTION_FACTORY__PROPERTIES = 6;
    int DIRECT_CONNECTION_FACTORY__PROVIDER_URL = 7;
    int DIRECT_CONNECTION_FACTORY__XA = 8;
    int DIRECT_CONNECTION_FACTORY__TYPE = 9;
    int DIRECT_CONNECTION_FACTORY__UFO = 10;
    int DIRECT_CONNECTION_FACTORY_FEATURE_COUNT = 11;
    // Feature metadata for JNDIConnectionFactory (11 features: 7 inherited + JNDI_NAME + XA + TOPIC_FACTORY_JNDI_NAME + TYPE)
    int JNDI_CONNECTION_FACTORY = 4;
    int JNDI_CONNECTION_FACTORY__SUBSTITUTION_BINDINGS = 0;
    int JNDI_CONNECTION_FACTORY__USER_CREDENTIALS = 1;
    int JNDI_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID = 2;
    int JNDI_CONNECTION_FACTORY__CLIENT_ID = 3;
    int JNDI_CONNECTION_FACTORY__FACTORY_TYPE = 4;
    int JNDI_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD = 5;
    int JNDI_CONNECTION_FACTORY__PROPERTIES = 6;
    /**
     * Own features start at 7 here as well, so the same ID names different features in the two
     * factory classes: 7 is PROVIDER_URL in the direct one and JNDI_NAME here, while XA sits at 8
     * in both.
     */
    int JNDI_CONNECTION_FACTORY__JNDI_NAME = 7;
    int JNDI_CONNECTION_FACTORY__XA = 8;
    int JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME = 9;
    int JNDI_CONNECTION_FACTORY__TYPE = 10;
    int JNDI_CONNECTION_FACTORY_FEATURE_COUNT = 11;
    // Feature metadata for JNDIConnectionFactoryConfiguration (9 features: 7 inherited + JNDI_NAME + XA)
    int JNDI_CONNECTION_FACTORY_CONFIGURATION = 5;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__USER_CREDENTIALS = 1;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__AUTO_GENERATE_CLIENT_ID = 2;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__CLIENT_ID = 3;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__FACTORY_TYPE = 4;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__SSL_CONNECTION_FACTORY_PASSWORD = 5;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__PROPERTIES = 6;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME = 7;
    int JNDI_CONNECTION_FACTORY_CONFIGURATION__XA = 8;
    /**
     * JNDI_NAME and XA keep IDs 7 and 8, the same as in JNDI_CONNECTION_FACTORY. The topic factory
     * name and TYPE are absent, so the count is two lower.
     */
    int JNDI_CONNECTION_FACTORY_CONFIGURATION_FEATURE_COUNT = 9;
    // Feature metadata for JNDIDestinationConfiguration (2 features: 1 inherited + JNDI_NAME)
    int JNDI_DESTINATION_CONFIGURATION = 6;
    int JNDI_DESTINATION_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
    int JNDI_DESTINATION_CONFIGURATION__JNDI_NAME = 1;
    int JNDI_DESTINATION_CONFIGURATION_FEATURE_COUNT = 2;
    // Feature metadata for JNDIDestination (2 features: 1 inherited + JNDI_NAME)
    int JNDI_DESTINATION = 7;
    int JNDI_DESTINATION__SUBSTITUTION_BINDINGS = 0;
    int JNDI_DESTINATION__JNDI_NAME = 1;
    int JNDI_DESTINATION_FEATURE_COUNT = 2;
    // Feature metadata for Property (4 features: 1 inherited + NAME + TYPE + VALUE)
    int PROPERTY = 8;
    int PROPERTY__SUBSTITUTION_BINDINGS = 0;
    int PROPERTY__NAME = 1;
    int PROPERTY__TYPE = 2;
    int PROPERTY__VALUE = 3;
    int PROPERTY_FEATURE_COUNT = 4;
    // Feature metadata for PropertyConfiguration (4 features: 1 inherited + NAME + TYPE + VALUE)
    int PROPERTY_CONFIGURATION = 9;
    int PROPERTY_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
    int PROPERTY_CONFIGURATION__NAME = 1;
    int PROPERTY_CONFIGURATION__TYPE = 2;
    int PROPERTY_CONFIGURATION__VALUE = 3;
    int PROPERTY_CONFIGURATION_FEATURE_COUNT = 4;
    /**
     * Enum classifiers continue the classifier numbering after the ten classes. They have no
     * feature IDs.
     */
    int CONCURRENCY_MODE = 10;
    int CONNECTION_DOMAIN = 11;
    int PROPERTY_TYPE = 12;

    /**
     * Each getter returns the metadata object for one classifier or feature of the initialized
     * package. Shared leading features have no getter on the subclass, so a direct factory's
     * client ID is described by getJMSConnectionFactory_ClientID().
     */
    EClass getJMSConnectionFactory();
    EReference getJMSConnectionFactory_UserCredentials();
    EAttribute getJMSConnectionFactory_AutoGenerateClientID();
    EAttribute getJMSConnectionFactory_ClientID();
    EAttribute getJMSConnectionFactory_FactoryType();
    EAttribute getJMSConnectionFactory_SslConnectionFactoryPassword();
    EReference getJMSConnectionFactory_Properties();
    EClass getJMSDestination();
    EClass getJNDIConnectionConfiguration();
    EAttribute getJNDIConnectionConfiguration_InitialContextFactory();
    EAttribute getJNDIConnectionConfiguration_ProviderUrl();
    EReference getJNDIConnectionConfiguration_UserCredentials();
    EReference getJNDIConnectionConfiguration_Properties();
    EReference getJNDIConnectionConfiguration_PropertyConfiguration();
    EClass getDirectConnectionFactory();
    EAttribute getDirectConnectionFactory_ProviderURL();
    EAttribute getDirectConnectionFactory_Xa();
    /**
     * The upper-case TYPE follows the feature name. JNDIConnectionFactory reads this feature
     * through getTYPE() and declares no setter for it.
     */
    EAttribute getDirectConnectionFactory_TYPE();
    EAttribute getDirectConnectionFactory_Ufo();
    EClass getJNDIConnectionFactory();
    EAttribute getJNDIConnectionFactory_JndiName();
    EAttribute getJNDIConnectionFactory_Xa();
    EAttribute getJNDIConnectionFactory_TopicFactoryJNDIName();
    EAttribute getJNDIConnectionFactory_TYPE();
    EClass getJNDIConnectionFactoryConfiguration();
    EAttribute getJNDIConnectionFactoryConfiguration_JndiName();
    EAttribute getJNDIConnectionFactoryConfiguration_Xa();
    EClass getJNDIDestinationConfiguration();
    EAttribute getJNDIDestinationConfiguration_JndiName();
    EClass getJNDIDestination();
    EAttribute getJNDIDestination_JndiName();
    EClass getProperty();
    EAttribute getProperty_Name();
    EAttribute getProperty_Type();
    EAttribute getProperty_Value();
    EClass getPropertyConfiguration();
    EAttribute getPropertyConfiguration_Name();
    EAttribute getPropertyConfiguration_Type();
    EAttribute getPropertyConfiguration_Value();
    EEnum getConcurrencyMode();
    EEnum getConnectionDomain();
    EEnum getPropertyType();
    JMSFactory getJMSFactory();

    /**
     * All fields of an interface are initialized together on first use, so reading any Literals
     * constant fetches every one of them from eINSTANCE. The validator uses these objects both for
     * their feature names and as the feature an error is attached to.
     */
    public interface Literals {
        EClass JMS_CONNECTION_FACTORY = JMSPackage.eINSTANCE.getJMSConnectionFactory();
        /**
         * Like the getters, Literals has no entry for SUBSTITUTION_BINDINGS or for features a
         * subclass shares with its parent.
         */
        EReference JMS_CONNECTION_FACTORY__USER_CREDENTIALS = JMSPackage.eINSTANCE.getJMSConnectionFactory_UserCredentials();
        EAttribute JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID = JMSPackage.eINSTANCE.getJMSConnectionFactory_AutoGenerateClientID();
        EAttribute JMS_CONNECTION_FACTORY__CLIENT_ID = JMSPackage.eINSTANCE.getJMSConnectionFactory_ClientID();
        EAttribute JMS_CONNECTION_FACTORY__FACTORY_TYPE = JMSPackage.eINSTANCE.getJMSConnectionFactory_FactoryType();
        EAttribute JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD = JMSPackage.eINSTANCE.getJMSConnectionFactory_SslConnectionFactoryPassword();
        EReference JMS_CONNECTION_FACTORY__PROPERTIES = JMSPackage.eINSTANCE.getJMSConnectionFactory_Properties();
        EClass JMS_DESTINATION = JMSPackage.eINSTANCE.getJMSDestination();
        EClass JNDI_CONNECTION_CONFIGURATION = JMSPackage.eINSTANCE.getJNDIConnectionConfiguration();
        EAttribute JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY = JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_InitialContextFactory();
        EAttribute JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL = JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_ProviderUrl();
        EReference JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS = JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_UserCredentials();
        EReference JNDI_CONNECTION_CONFIGURATION__PROPERTIES = JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_Properties();
        EReference JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION = JMSPackage.eINSTANCE.getJNDIConnectionConfiguration_PropertyConfiguration();
        EClass DIRECT_CONNECTION_FACTORY = JMSPackage.eINSTANCE.getDirectConnectionFactory();
        EAttribute DIRECT_CONNECTION_FACTORY__PROVIDER_URL = JMSPackage.eINSTANCE.getDirectConnectionFactory_ProviderURL();
        EAttribute DIRECT_CONNECTION_FACTORY__XA = JMSPackage.eINSTANCE.getDirectConnectionFactory_Xa();
        EAttribute DIRECT_CONNECTION_FACTORY__TYPE = JMSPackage.eINSTANCE.getDirectConnectionFactory_TYPE();
        EAttribute DIRECT_CONNECTION_FACTORY__UFO = JMSPackage.eINSTANCE.getDirectConnectionFactory_Ufo();
        EClass JNDI_CONNECTION_FACTORY = JMSPackage.eINSTANCE.getJNDIConnectionFactory();
        EAttribute JNDI_CONNECTION_FACTORY__JNDI_NAME = JMSPackage.eINSTANCE.getJNDIConnectionFactory_JndiName();
        EAttribute JNDI_CONNECTION_FACTORY__XA = JMSPackage.eINSTANCE.getJNDIConnectionFactory_Xa();
        EAttribute JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME = JMSPackage.eINSTANCE.getJNDIConnectionFactory_TopicFactoryJNDIName();
        EAttribute JNDI_CONNECTION_FACTORY__TYPE = JMSPackage.eINSTANCE.getJNDIConnectionFactory_TYPE();
        EClass JNDI_CONNECTION_FACTORY_CONFIGURATION = JMSPackage.eINSTANCE.getJNDIConnectionFactoryConfiguration();
        EAttribute JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME = JMSPackage.eINSTANCE.getJNDIConnectionFactoryConfiguration_JndiName();
        EAttribute JNDI_CONNECTION_FACTORY_CONFIGURATION__XA = JMSPackage.eINSTANCE.getJNDIConnectionFactoryConfiguration_Xa();
        EClass JNDI_DESTINATION_CONFIGURATION = JMSPackage.eINSTANCE.getJNDIDestinationConfiguration();
        EAttribute JNDI_DESTINATION_CONFIGURATION__JNDI_NAME = JMSPackage.eINSTANCE.getJNDIDestinationConfiguration_JndiName();
        EClass JNDI_DESTINATION = JMSPackage.eINSTANCE.getJNDIDestination();
        EAttribute JNDI_DESTINATION__JNDI_NAME = JMSPackage.eINSTANCE.getJNDIDestination_JndiName();
        EClass PROPERTY = JMSPackage.eINSTANCE.getProperty();
        EAttribute PROPERTY__NAME = JMSPackage.eINSTANCE.getProperty_Name();
        EAttribute PROPERTY__TYPE = JMSPackage.eINSTANCE.getProperty_Type();
        EAttribute PROPERTY__VALUE = JMSPackage.eINSTANCE.getProperty_Value();
        EClass PROPERTY_CONFIGURATION = JMSPackage.eINSTANCE.getPropertyConfiguration();
        EAttribute PROPERTY_CONFIGURATION__NAME = JMSPackage.eINSTANCE.getPropertyConfiguration_Name();
        EAttribute PROPERTY_CONFIGURATION__TYPE = JMSPackage.eINSTANCE.getPropertyConfiguration_Type();
        EAttribute PROPERTY_CONFIGURATION__VALUE = JMSPackage.eINSTANCE.getPropertyConfiguration_Value();
        EEnum CONCURRENCY_MODE = JMSPackage.eINSTANCE.getConcurrencyMode();
        EEnum CONNECTION_DOMAIN = JMSPackage.eINSTANCE.getConnectionDomain();
        EEnum PROPERTY_TYPE = JMSPackage.eINSTANCE.getPropertyType();
    }
}
