// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.ecore.EClass;

/** Makes the model's objects through its package's factory. */
public interface SCAExtensionsFactory {

    /**
     * Each create method looks up the named EClass in SCAExtensionsPackage and has that package's
     * EFactory create it; INSTANCE only uses these defaults.
     */
    SCAExtensionsFactory INSTANCE = new SCAExtensionsFactory() {
    };

    @SuppressWarnings("unchecked")
    private static <T> T create(String eClass) {
        SCAExtensionsPackage p = SCAExtensionsPackage.eINSTANCE;
        return (T) p.getEFactoryInstance().create((EClass) p.getEClassifier(eClass));
    }

    default Wsdl11Interface createWsdl11Interface() {
        return create("Wsdl11Interface");
    }

    default Property createProperty() {
        return create("Property");
    }

    default DefaultBinding createDefaultBinding() {
        return create("DefaultBinding");
    }

    default PolicySet createPolicySet() {
        return create("PolicySet");
    }

    default BasicContextParameter createBasicContextParameter() {
        return create("BasicContextParameter");
    }

    default ContextParameterBag createContextParameterBag() {
        return create("ContextParameterBag");
    }

    default MessageContextParameter createMessageContextParameter() {
        return create("MessageContextParameter");
    }

    default PlatformContextParameter createPlatformContextParameter() {
        return create("PlatformContextParameter");
    }

    default XmlContextParameter createXmlContextParameter() {
        return create("XmlContextParameter");
    }
}
