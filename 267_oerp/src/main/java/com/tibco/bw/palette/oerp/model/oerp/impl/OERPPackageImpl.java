/*
 * Builds and registers the Ecore metadata for the OERP model, which is one class with eleven
 * attributes. init produces a shared instance: it creates or reuses the package, calls
 * createPackageContents to make the class and attribute objects, then initializePackageContents to
 * give them names, types and bounds. It then freezes the package and puts it in the global
 * registry under its namespace URI. The attribute getters read features by list position, so they
 * depend on the creation order.
 */
package com.tibco.bw.palette.oerp.model.oerp.impl;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPFactory;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * 
 * This is the object implementation of the package
 *
 */
public class OERPPackageImpl extends EPackageImpl implements OERPPackage {
	//instantiate the eClass to null.
	private EClass oerpEClass = null;

	/**
	 * use the canonical Singleton form to create the package instance.
	 */
	private OERPPackageImpl() {
		// Passes the namespace URI and the shared factory instance, which getOERPFactory later
		// returns through getEFactoryInstance.
		super("http://ns.tibco.com/bw/palette/oerp", OERPFactory.eINSTANCE);
	}
	
	/**
	 * Static guard, so every call to init after the first takes the registry lookup path instead
	 * of building again.
	 */
	private static boolean isInited = false;

	public static OERPPackage init(){
        if (isInited)
            return (OERPPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/oerp");
        // Reuses an OERPPackageImpl already registered under this URI; any other registry value,
        // such as a descriptor, or no entry leads to a new instance.
        OERPPackageImpl theOERPPackage = (OERPPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/oerp") instanceof OERPPackageImpl 
            ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/oerp") : new OERPPackageImpl());
        
        // Set before the contents are built, so a call to init made during building returns from
        // the registry path instead of starting a second build.
        isInited = true;
        
        theOERPPackage.createPackageContents();
        
        // Must follow createPackageContents, because the getters it calls index into the feature
        // list that step fills.
        theOERPPackage.initializePackageContents();
        
        // Freezing marks the finished metadata as no longer being edited before it is published in
        // the registry.
        theOERPPackage.freeze();
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/oerp", theOERPPackage);
        return theOERPPackage;
    }
	
	public EClass getOERP() {
		return oerpEClass;
	}
	
	/**
	 * Index 0 is the first attribute appended in createPackageContents. Each getter's index
	 * matches its feature ID there, so reordering those calls shifts which attribute every getter
	 * returns.
	 */
	public EAttribute getOERP_ConnectionReference() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOERP_ServiceNode() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getOERP_Operation() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getOERP_ServiceName() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(3);
	}
	public EAttribute getOERP_BasePath() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(4);
	}
	public EAttribute getOERP_SelectFields() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(5);
	}
	public EAttribute getOERP_CatalogContentDynamicServices() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(6);
	}
	public EAttribute getOERP_FormdataServices() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(7);
	}
	public EAttribute getOERP_FilePath() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(8);
	}
	public EAttribute getOERP_Batchprocessing() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(9);
	}
	public EAttribute getOERP_FaultOnBatchFailure() {
		return (EAttribute)oerpEClass.getEStructuralFeatures().get(10);
	}
	
	public OERPFactory getOERPFactory() {
		return (OERPFactory)getEFactoryInstance();
	}
	
	/**
	 * Guards against building the class and attributes twice on the same instance.
	 */
	private boolean isCreated = false;

	/**
	 * this method creates the class and each of its attributes.
	 */
	public void createPackageContents() {
		if (isCreated) return;
        isCreated = true;
		
		// Classifier ID 0 is the ID that OERPSwitch routes to caseOERP.
		oerpEClass = createEClass(0);
		createEAttribute(oerpEClass, 0);
		
		createEAttribute(oerpEClass, 1);
		createEAttribute(oerpEClass, 2);
		createEAttribute(oerpEClass, 3);
		createEAttribute(oerpEClass, 4);
		createEAttribute(oerpEClass, 5);
		createEAttribute(oerpEClass, 6);
		createEAttribute(oerpEClass, 7);
		createEAttribute(oerpEClass, 8);
		createEAttribute(oerpEClass, 9);		
		createEAttribute(oerpEClass, 10);
		
		
	}


	/**
	 * this method sets the package name, NSPrefix and NSURI.
	 * It also initializes the properties of each of the 
	 * attributes like the data-type and cardinality.
	 */
	private boolean isInitialized = false;
	
	/**
	 * Returns early on repeat calls, so names, types and bounds are applied only once.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;
		setName("oerp");
		
		setNsPrefix("oerp");
	
		setNsURI("http://ns.tibco.com/bw/palette/oerp");
		
		initEClass(oerpEClass, OERP.class, "OERP", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		
		// Each attribute is optional and single-valued (bounds 0 to 1), stored as a string with no
		// default value.
		initEAttribute(getOERP_ConnectionReference(), ecorePackage.getEString(), "connectionReference", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		initEAttribute(getOERP_ServiceNode(), ecorePackage.getEString(), "serviceNode", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEAttribute(getOERP_Operation(), ecorePackage.getEString(), "operation", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEAttribute(getOERP_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		initEAttribute(getOERP_BasePath(), ecorePackage.getEString(), "basePath", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		initEAttribute(getOERP_SelectFields(), ecorePackage.getEString(), "selectFields", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		
		initEAttribute(getOERP_CatalogContentDynamicServices(), ecorePackage.getEString(), "catalogContentDynamicServices", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		
		initEAttribute(getOERP_FormdataServices(), ecorePackage.getEString(), "formdataServices", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		initEAttribute(getOERP_FilePath(), ecorePackage.getEString(), "filePath", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// The only attribute with a default: an int whose default literal is "1".
		initEAttribute(getOERP_Batchprocessing(),  ecorePackage.getEInt(), "batchprocessing", "1", 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEAttribute(getOERP_FaultOnBatchFailure(),  ecorePackage.getEBoolean(), "faultOnBatchFailure", null, 0, 1, OERP.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		
		// Wraps the package in a resource under its namespace URI, so model objects can resolve
		// their metadata by that URI.
		createResource("http://ns.tibco.com/bw/palette/oerp");
	}
	
}
