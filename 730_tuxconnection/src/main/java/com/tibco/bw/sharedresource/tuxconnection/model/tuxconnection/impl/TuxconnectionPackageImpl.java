/*
 * Builds and registers the runtime metadata for the tuxconnection model: one class, TuxConnection,
 * with eleven single-valued attributes, and one enum, SecurityLevel, with three literals. init
 * runs in a fixed order: obtain or create the package, touch the svarmodel dependency, call
 * createPackageContents, call initializePackageContents, then freeze and register.
 * createPackageContents allocates the class, attributes and enum; initializePackageContents names
 * and types them. The getTuxConnection_* accessors find each attribute by its position in the
 * class's feature list, so they depend on the order in which createPackageContents creates them.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.impl;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TuxconnectionPackageImpl extends EPackageImpl implements TuxconnectionPackage {

	/**
	 * Both stay null until createPackageContents runs. Calling a getter that returns or
	 * dereferences them before then yields null or a NullPointerException.
	 */
	private EClass tuxConnectionEClass = null;
	private EEnum securityLevelEEnum = null;

	/**
	 * Private, so instances come only through init. The factory passed to super is the one
	 * getTuxconnectionFactory returns later.
	 */
	private TuxconnectionPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/tuxconnection", TuxconnectionFactory.eINSTANCE);
	}
	
	/**
	 * Static, so once any init call has started, later calls skip all building and return whatever
	 * the registry holds under the namespace URI.
	 */
	private static boolean isInited = false;
	
	public static TuxconnectionPackage init() {
        if (isInited) return (TuxconnectionPackage) EPackage.Registry.INSTANCE.getEPackage(
        		"http://ns.tibco.com/bw/sharedresource/tuxconnection");

        // Obtain or create and register package
        TuxconnectionPackageImpl theTuxconnectionPackage =
            (TuxconnectionPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/tuxconnection") instanceof TuxconnectionPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/tuxconnection")
                : new TuxconnectionPackageImpl());
        
        // Set before the dependencies and contents are built, so a nested call to init during that
        // work returns at once instead of starting a second build.
        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theTuxconnectionPackage.createPackageContents();

        // Initialize created meta-data
        theTuxconnectionPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theTuxconnectionPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/tuxconnection", theTuxconnectionPackage);
        return theTuxconnectionPackage;
    }
	
	@Override
	public EClass getTuxConnection() {
		return tuxConnectionEClass;
	}

	@Override
	public EAttribute getTuxConnection_ServerAddr() {
		// Reads the attribute by position, not by name. The positions 0 to 10 come from the
		// creation order in createPackageContents.
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTuxConnection_MaxAttempts() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTuxConnection_IntervalAttempts() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTuxConnection_ThreadNum() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTuxConnection_UseSsl() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTuxConnection_ClientCertificateFile() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTuxConnection_SecurityLevel() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getTuxConnection_UserName() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getTuxConnection_UserPassword() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getTuxConnection_ClientName() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getTuxConnection_AppPassword() {
		return (EAttribute) tuxConnectionEClass.getEStructuralFeatures().get(10);
	}

	
	@Override
	public EEnum getSecurityLevel() {
		return securityLevelEEnum;
	}

	@Override
	public TuxconnectionFactory getTuxconnectionFactory() {
		return (TuxconnectionFactory) getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents a no-op on a second call, so attributes are never added twice.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// The order of these createEAttribute calls fixes each attribute's position in the feature
		// list. The getters above read positions 0 to 10 in the same order, so inserting or
		// reordering a call shifts every later getter.
		tuxConnectionEClass = createEClass(TUX_CONNECTION);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__SERVER_ADDR);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__MAX_ATTEMPTS);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__INTERVAL_ATTEMPTS);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__THREAD_NUM);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__USE_SSL);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__CLIENT_CERTIFICATE_FILE);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__SECURITY_LEVEL);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__USER_NAME);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__USER_PASSWORD);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__CLIENT_NAME);
		createEAttribute(tuxConnectionEClass, TUX_CONNECTION__APP_PASSWORD);

		securityLevelEEnum = createEEnum(SECURITY_LEVEL);
	}

	/**
	 * Guards initializePackageContents the same way. It requires createPackageContents to have run
	 * first, because it dereferences tuxConnectionEClass and securityLevelEEnum.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		
		setName("tuxconnection");
        setNsPrefix("tuxconnection");
        setNsURI("http://ns.tibco.com/bw/sharedresource/tuxconnection");
		
		// Precondition: the svarmodel package must already be in the global registry, or the
		// supertype line below throws NullPointerException. init touches
		// SvarmodelPackage.eINSTANCE before this step.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Makes SubstitutableObject the supertype, matching the Java superclass of
		// TuxConnectionImpl.
		tuxConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		
		initEClass(tuxConnectionEClass, TuxConnection.class, "TuxConnection",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute is optional and single-valued (bounds 0 and 1), changeable and not
		// unsettable. This is consistent with eIsSet in TuxConnectionImpl, which decides whether a
		// feature is set by comparing it with its default.
		initEAttribute(getTuxConnection_ServerAddr(), ecorePackage.getEString(), "serverAddr", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_MaxAttempts(), ecorePackage.getEInt(), "maxAttempts", "-1", 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_IntervalAttempts(), ecorePackage.getEInt(), "intervalAttempts", "30000", 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_ThreadNum(), ecorePackage.getEInt(), "threadNum", "8", 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// No default literal is given for useSsl here; TuxConnectionImpl starts it at false.
		initEAttribute(getTuxConnection_UseSsl(), ecorePackage.getEBoolean(), "useSsl", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_ClientCertificateFile(), ecorePackage.getEString(), "clientCertificateFile", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the SecurityLevel enum created in createPackageContents rather than by an Ecore
		// data type.
		initEAttribute(getTuxConnection_SecurityLevel(), getSecurityLevel(), "securityLevel", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_UserPassword(), ecorePackage.getEString(), "userPassword", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_ClientName(), ecorePackage.getEString(), "clientName", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTuxConnection_AppPassword(), ecorePackage.getEString(), "appPassword", null, 0, 1, TuxConnection.class,
	               !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Literals are added in this order, so NONE, APP_PW and USER_AUTH take positions 0, 1 and
		// 2 in the enum's literal list.
		initEEnum(securityLevelEEnum, SecurityLevel.class, "SecurityLevel");
		addEEnumLiteral(securityLevelEEnum, SecurityLevel.NONE);
		addEEnumLiteral(securityLevelEEnum, SecurityLevel.APP_PW);
		addEEnumLiteral(securityLevelEEnum, SecurityLevel.USER_AUTH);

		// Create resource
        createResource("http://ns.tibco.com/bw/sharedresource/tuxconnection");

        // Create annotations
        // http://tns.tibco.com/bw/annotations/configuration
        createConfigurationAnnotations();
	} 
	
	/**
	 * Marks the TuxConnection class with an annotation under the configuration source URI. The
	 * details array is empty, so the annotation carries only its source.
	 */
	protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";	
        addAnnotation
          (tuxConnectionEClass, 
           source, 
           new String[] {
           });
    }

}
