// Stand-in for the WS-Policy model of the platform (com.tibco.amf.sca.model.wspolicy): only what the project calls.
package com.tibco.amf.sca.model.wspolicy.impl;

import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;
import com.tibco.amf.sca.model.wspolicy.PolicyType;
import com.tibco.amf.sca.model.wspolicy.WspolicyPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Keeps the policy's features as EMF settings: no feature is counted as static here, so the ones
 * that subclasses do not handle are read and written through the object's settings.
 */
public abstract class PolicyTypeImpl extends EObjectImpl implements PolicyType {
    protected PolicyTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return WspolicyPackage.eINSTANCE.getPolicyType();
    }

    @Override
    protected int eStaticFeatureCount() {
        return 0;
    }

    /** The features of Policy, the second supertype, follow the operator content's. */
    @Override
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
        if (baseClass == Policy.class) {
            return baseFeatureID + WspolicyPackage.OPERATOR_CONTENT_TYPE_FEATURE_COUNT;
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    @Override
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
        if (baseClass == Policy.class) {
            int baseFeatureID = derivedFeatureID - WspolicyPackage.OPERATOR_CONTENT_TYPE_FEATURE_COUNT;
            return baseFeatureID >= 0 && baseFeatureID < SCAExtensionsPackage.POLICY_FEATURE_COUNT ? baseFeatureID : -1;
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }
}
