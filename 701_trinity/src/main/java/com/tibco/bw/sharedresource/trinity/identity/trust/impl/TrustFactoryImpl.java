/*
 * Provides the EMF factory for the trust model. init returns the factory registered in the global
 * package registry under the trust namespace URI, or a new TrustFactoryImpl when none is
 * registered or the lookup fails; create builds a TrustConfigurationImpl for the one classifier it
 * supports.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.impl;

import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustFactory;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TrustFactoryImpl extends EFactoryImpl implements TrustFactory {
    /**
     * The cached copyright string
     */
    public static final String copyright = "Example Corp. 2009";

    /**
     * Creates the default factory implementation.
     */
    public static TrustFactory init() {
        try {
            // A registered factory that is not a TrustFactory fails the cast with
            // ClassCastException, which the catch logs before falling back to a new factory.
            final TrustFactory theTrustFactory = (TrustFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust");
            if (theTrustFactory != null) {
                return theTrustFactory;
            }
        }
        catch (final Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new TrustFactoryImpl();
    }

    /**
     * Creates an instance of the given class; only the trust configuration is supported.
     */
    public EObject create(final EClass eClass) {
        // Any classifier ID other than TRUST_CONFIGURATION throws IllegalArgumentException naming
        // the class.
        switch (eClass.getClassifierID()) {
            case TrustPackage.TRUST_CONFIGURATION: return createTrustConfiguration();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    public TrustConfiguration createTrustConfiguration() {
        // The new object holds the default for every attribute.
        final TrustConfigurationImpl trustConfiguration = new TrustConfigurationImpl();
        return trustConfiguration;
    }

    public TrustPackage getTrustPackage() {
        return (TrustPackage)getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static TrustPackage getPackage() {
        // Returns the static package instance directly, without going through a factory instance.
        return TrustPackage.eINSTANCE;
    }

} //TrustFactoryImpl
