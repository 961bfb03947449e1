// Stand-in for the WS-Policy model of the platform (com.tibco.amf.sca.model.wspolicy): only what the project calls.
package com.tibco.amf.sca.model.wspolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface WspolicyPackage extends EPackage {
    String eNAME = "wspolicy";

    String eNS_URI = "http://schemas.xmlsoap.org/ws/2004/09/policy";

    String eNS_PREFIX = "wsp";

    WspolicyPackage eINSTANCE = com.tibco.amf.sca.model.wspolicy.impl.WspolicyPackageImpl.init();

    int OPERATOR_CONTENT_TYPE = 0;

    int OPERATOR_CONTENT_TYPE_FEATURE_COUNT = 6;

    int POLICY_TYPE = 1;

    int POLICY_TYPE_FEATURE_COUNT = 13;

    EClass getOperatorContentType();

    EClass getPolicyType();
}
