// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * Binding and Implementation IDs begin with the four PolicyEnabled features, so BINDING__NAME is 4
 * and BINDING_FEATURE_COUNT is 6.
 */
public interface SCAExtensionsPackage extends EPackage {
    String eNAME = "extensions";

    String eNS_URI = "http://xsd.tns.tibco.com/amf/models/sca/extensions";

    String eNS_PREFIX = "scaext";

    SCAExtensionsPackage eINSTANCE = com.tibco.amf.sca.model.extensionpoints.impl.SCAExtensionsPackageImpl.init();

    int POLICY_ENABLED = 0;

    int POLICY_ENABLED__POLICY_SET_NAMES = 0;

    int POLICY_ENABLED__INTENTS = 1;

    int POLICY_ENABLED__POLICY_SET_LOCATIONS = 2;

    int POLICY_ENABLED__POLICY_SETS = 3;

    int POLICY_ENABLED_FEATURE_COUNT = 4;

    int BINDING = 1;

    int BINDING__NAME = 4;

    int BINDING__URI = 5;

    int BINDING_FEATURE_COUNT = 6;

    int CONTEXT_DIRECTION = 2;

    int POLICY = 3;

    int POLICY__PROPERTIES = 0;

    int POLICY__LABEL = 1;

    int POLICY__DESCRIPTION = 2;

    int POLICY__POLICY_SET = 3;

    int POLICY_FEATURE_COUNT = 4;

    int IMPLEMENTATION = 4;

    int IMPLEMENTATION__POLICY_SET_NAMES = 0;

    int IMPLEMENTATION__INTENTS = 1;

    int IMPLEMENTATION__POLICY_SET_LOCATIONS = 2;

    int IMPLEMENTATION__POLICY_SETS = 3;

    int IMPLEMENTATION_FEATURE_COUNT = 4;

    EClass getPolicyEnabled();

    EClass getBinding();

    EEnum getContextDirection();

    EClass getPolicy();

    EClass getImplementation();
}
