/*
 * Builds and registers the EMF metamodel package for the WSS configuration model, whose one class
 * extends the security provider configuration class. init() returns the registered package after
 * its first run; otherwise it reuses or creates the instance, loads the security provider package,
 * builds and links the class, annotates it, freezes the package and registers it under its
 * namespace URI. createPackageContents must run before initializePackageContents, which uses the
 * class the former creates.
 */
package com.tibco.bw.sharedresource.trinity.authn.wss.impl;

import com.tibco.bw.sharedresource.trinity.authn.wss.WSSConfiguration;
import com.tibco.bw.sharedresource.trinity.authn.wss.WssFactory;
import com.tibco.bw.sharedresource.trinity.authn.wss.WssPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class WssPackageImpl extends EPackageImpl implements WssPackage {
    public static final String copyright = "Example Vendor 2009";


    /**
     * Stays null until createPackageContents runs, so getWSSConfiguration returns null before
     * that.
     */
    private EClass wssConfigurationEClass = null;

    private WssPackageImpl() {
        super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss", WssFactory.eINSTANCE);
    }

    /**
     * Static flag shared by all callers; once set, init only looks the package up in the registry
     * instead of rebuilding it.
     */
    private static boolean isInited = false;

    public static WssPackage init() {
        if (isInited) {
            return (WssPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss");
        }
        // Reuses an instance already in the registry under this URI, otherwise constructs a new
        // one.
        WssPackageImpl theWssPackage =
            (WssPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss") instanceof WssPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss")
                : new WssPackageImpl());
        isInited = true;

        // Touching eINSTANCE makes the security provider package register itself, so the lookup by
        // URI in initializePackageContents can find the supertype.
        SecurityProviderPackage.eINSTANCE.eClass();
        theWssPackage.createPackageContents();
        theWssPackage.initializePackageContents();

        theWssPackage.freeze();

        EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss", theWssPackage);
        return theWssPackage;
    }

    @Override
    public EClass getWSSConfiguration() {
        return wssConfigurationEClass;
    }

    @Override
    public WssFactory getWssFactory() {
        return (WssFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    public void createPackageContents() {
        if (isCreated) {
            return;
        }
        isCreated = true;

        wssConfigurationEClass = createEClass(WSS_CONFIGURATION);
    }

    private boolean isInitialized = false;

    /**
     * Calling this before createPackageContents would fail, since wssConfigurationEClass would
     * still be null.
     */
    public void initializePackageContents() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        setName("wss");
        setNsPrefix("wss");
        setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss");

        SecurityProviderPackage theSecurityProviderPackage =
            (SecurityProviderPackage)EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

        wssConfigurationEClass.getESuperTypes().add(
            theSecurityProviderPackage.getSecurityProviderConfiguration());

        // The flags mark the class as not abstract, not an interface, and generated with
        // WSSConfiguration as its instance class.
        initEClass(wssConfigurationEClass, WSSConfiguration.class, "WSSConfiguration", false,
            false, true);
        // Create resource
        createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/wss");

        // Create annotations
        createConfigurationAnnotations();
    }

    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        // The empty details array tags the class with the configuration source but no key/value
        // entries.
        addAnnotation(wssConfigurationEClass, source, new String[] {});
    }

}
