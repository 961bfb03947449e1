/*
 * Builds and registers the metadata of the jsoncompare model: three classes with no attributes.
 * init runs the steps in a fixed order, creating the classes, then naming and describing them,
 * then freezing the package and putting it in the global registry under its namespace. Later calls
 * to init return the registered package rather than building it again.
 */
package com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncompareFactory;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonSubset;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsEqual;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The metadata of the JSON compare palette: its three activities, which hold no settings. */
public class JsoncomparePackageImpl extends EPackageImpl implements JsoncomparePackage {
	private EClass jsonsEqualEClass = null;

	private EClass jsonSubsetEClass = null;

	private EClass jsonsDiffEClass = null;

	private JsoncomparePackageImpl() {
		// Reading JsoncompareFactory.eINSTANCE here initializes the factory if it was not already.
		super(eNS_URI, JsoncompareFactory.eINSTANCE);
	}

	/**
	 * Static, so the whole class builds the package at most once.
	 */
	private static boolean isInited = false;

	/** Returns the registered package, building and registering it on the first call. */
	public static JsoncomparePackage init() {
		if (isInited) {
			// This lookup returns the package registered at the end of the first call.
			return (JsoncomparePackage) EPackage.Registry.INSTANCE.getEPackage(JsoncomparePackage.eNS_URI);
		}
		// Reuses an instance already in the registry under this namespace if it is of this class;
		// otherwise builds a new one.
		JsoncomparePackageImpl theJsoncomparePackage = (JsoncomparePackageImpl) (EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof JsoncomparePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI)
						: new JsoncomparePackageImpl());
		// Set before the contents are built, so a call to init made while building takes the
		// registry branch instead of starting again.
		isInited = true;
		theJsoncomparePackage.createPackageContents();
		theJsoncomparePackage.initializePackageContents();
		// Frozen only after both steps have run.
		theJsoncomparePackage.freeze();
		EPackage.Registry.INSTANCE.put(JsoncomparePackage.eNS_URI, theJsoncomparePackage);
		return theJsoncomparePackage;
	}

	public EClass getjsonsEqual() {
		return jsonsEqualEClass;
	}

	public EClass getjsonSubset() {
		return jsonSubsetEClass;
	}

	public EClass getjsonsDiff() {
		return jsonsDiffEClass;
	}

	public JsoncompareFactory getJsoncompareFactory() {
		return (JsoncompareFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		// Guards against building the classes twice for the same instance.
		if (isCreated) return;
		isCreated = true;
		// The ids passed here must equal JSONS_EQUAL, JSON_SUBSET and JSONS_DIFF, which the
		// factory's create switch reads.
		jsonsEqualEClass = createEClass(0);
		jsonSubsetEClass = createEClass(1);
		jsonsDiffEClass = createEClass(2);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		// Runs once per instance, like createPackageContents, which must run first so the classes
		// exist.
		if (isInitialized) return;
		isInitialized = true;
		setName("jsoncompare");
		setNsPrefix("jsoncompare");
		setNsURI("http://ns.tibco.com/bw/palette/jsoncompare");
		// None of the three classes is abstract or an interface, so the factory can create each.
		initEClass(jsonsEqualEClass, jsonsEqual.class, "jsonsEqual", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(jsonSubsetEClass, jsonSubset.class, "jsonSubset", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEClass(jsonsDiffEClass, jsonsDiff.class, "jsonsDiff", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
	}
}
