/*
 * Creates the jsoncompare model objects. init asks the global package registry for the factory of
 * the package's namespace and falls back to a new factory when none is registered or the lookup
 * throws. create maps a class's classifier id to one of the three create methods, which each
 * return a fresh object with no settings.
 */
package com.tibco.bw.palette.jsoncompare.model.jsoncompare.impl;

import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncompareFactory;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.JsoncomparePackage;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonSubset;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsDiff;
import com.tibco.bw.palette.jsoncompare.model.jsoncompare.jsonsEqual;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the jsoncompare model. */
public class JsoncompareFactoryImpl extends EFactoryImpl implements JsoncompareFactory {
	/** Returns the factory registered for the package, or a new one. */
	public static JsoncompareFactory init() {
		try {
			// A registry entry of another class would fail this cast; that exception is logged
			// below and a new factory returned.
			JsoncompareFactory theJsoncompareFactory = (JsoncompareFactory) EPackage.Registry.INSTANCE.getEFactory(JsoncomparePackage.eNS_URI);
			if (theJsoncompareFactory != null) {
				return theJsoncompareFactory;
			}
		} catch (Exception exception) {
			// The error is logged, not thrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JsoncompareFactoryImpl();
	}

	public JsoncompareFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The ids 0, 1 and 2 are the ones JsoncomparePackageImpl gives its classes when it creates
		// them.
		switch (eClass.getClassifierID()) {
			case JsoncomparePackage.JSONS_EQUAL: return createjsonsEqual();
			case JsoncomparePackage.JSON_SUBSET: return createjsonSubset();
			case JsoncomparePackage.JSONS_DIFF: return createjsonsDiff();
			default:
				// Any other id, for example a class from another package, is rejected.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public jsonsEqual createjsonsEqual() {
		jsonsEqualImpl jsonsEqual = new jsonsEqualImpl();
		return jsonsEqual;
	}

	public jsonSubset createjsonSubset() {
		jsonSubsetImpl jsonSubset = new jsonSubsetImpl();
		return jsonSubset;
	}

	public jsonsDiff createjsonsDiff() {
		jsonsDiffImpl jsonsDiff = new jsonsDiffImpl();
		return jsonsDiff;
	}

	public JsoncomparePackage getJsoncomparePackage() {
		// The package is the one this factory is attached to, cast to the jsoncompare type.
		return (JsoncomparePackage) getEPackage();
	}

	@Deprecated
	public static JsoncomparePackage getPackage() {
		// Same as JsoncomparePackage.eINSTANCE, which builds the package on first use.
		return JsoncomparePackage.eINSTANCE;
	}
}
