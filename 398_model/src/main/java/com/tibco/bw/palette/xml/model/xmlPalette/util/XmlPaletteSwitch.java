/*
 * Dispatches an EObject to the case method for its XML palette model class and returns that
 * result, or defaultCase's result when the case gives null. The public doSwitch reads the EClass.
 * The EClass overload maps classes of this package to classifier IDs and otherwise climbs
 * supertypes. The int overload casts the object and calls the matching case.
 */
package com.tibco.bw.palette.xml.model.xmlPalette.util;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class XmlPaletteSwitch<T> {
	protected static XmlPalettePackage modelPackage;

	public XmlPaletteSwitch() {
		if (modelPackage == null) {
			modelPackage = XmlPalettePackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// Classes from other packages are dispatched via their first supertype
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so a class that reaches this package solely
			// through a later supertype ends in defaultCase.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject)
					: doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * IDs 0, 1 and 2 select ParseXml, RenderXml and TransformXml; each cast depends on the ID
	 * matching the object's actual class.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			ParseXml parseXml = (ParseXml) theEObject;
			T result = caseParseXml(parseXml);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			RenderXml renderXml = (RenderXml) theEObject;
			T result = caseRenderXml(renderXml);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			TransformXml transformXml = (TransformXml) theEObject;
			T result = caseTransformXml(transformXml);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	public T caseParseXml(ParseXml object) {
		return null;
	}

	public T caseRenderXml(RenderXml object) {
		return null;
	}

	public T caseTransformXml(TransformXml object) {
		return null;
	}

	/**
	 * Returns null here, so doSwitch yields null for any object unless a subclass overrides the
	 * cases.
	 */
	public T defaultCase(EObject object) {
		return null;
	}
}
