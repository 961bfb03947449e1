/*
 * Dispatches a model object to a type-specific case method and returns its result, a visitor-style
 * switch over this package's classes. doSwitch(EObject) takes the object's class; if that class
 * belongs to this package it is dispatched by classifier ID, otherwise the first supertype is
 * followed upward until a package class is reached or none remain, and then defaultCase is used.
 * Each case method returns null here, which means unhandled and sends the object on to the case
 * for its next more general type and finally to defaultCase. Subclasses pick the result type T and
 * override the cases they need.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.util;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.Imports;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class MarketorestSwitch<T> {

	/**
	 * Static and shared by all switches; set from the package instance the first time any switch
	 * is built.
	 */
	protected static MarketorestPackage modelPackage;

	public MarketorestSwitch() {
		if (modelPackage == null) {
			modelPackage = MarketorestPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// An identity check: the class must be owned by this exact package object for its
		// classifier ID to mean anything in the switch below.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so for a class with several supertypes the
			// others are never tried; a class with none goes straight to defaultCase.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	// Dispatches on the classifier ID, falling back through the supertypes
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// Retrieve, Upsert and Delete each try their own case, then MarketoAbstractModel, then
			// CommonField; for example, a Delete handled by a switch that overrides only
			// caseCommonField yields that case's value.
			case 0: {
				Retrieve retrieve = (Retrieve)theEObject;
				T result = caseRetrieve(retrieve);
				if (result == null) result = caseMarketoAbstractModel(retrieve);
				if (result == null) result = caseCommonField(retrieve);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				Upsert upsert = (Upsert)theEObject;
				T result = caseUpsert(upsert);
				if (result == null) result = caseMarketoAbstractModel(upsert);
				if (result == null) result = caseCommonField(upsert);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// TableRecord, MarketoAbstractModel, PropertyField and CommonField have no more
			// general case here, so a null result goes straight to defaultCase.
			case 2: {
				TableRecord tableRecord = (TableRecord)theEObject;
				T result = caseTableRecord(tableRecord);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				MarketoAbstractModel marketoAbstractModel = (MarketoAbstractModel)theEObject;
				T result = caseMarketoAbstractModel(marketoAbstractModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				PropertyField propertyField = (PropertyField)theEObject;
				T result = casePropertyField(propertyField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Imports falls back to MarketoAbstractModel but, unlike Retrieve, Upsert and Delete,
			// not to CommonField.
			case 5: {
				Imports imports = (Imports)theEObject;
				T result = caseImports(imports);
				if (result == null) result = caseMarketoAbstractModel(imports);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				Delete delete = (Delete)theEObject;
				T result = caseDelete(delete);
				if (result == null) result = caseMarketoAbstractModel(delete);
				if (result == null) result = caseCommonField(delete);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				CommonField commonField = (CommonField)theEObject;
				T result = caseCommonField(commonField);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any classifier ID outside 0 to 7 is handled by defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	public T caseRetrieve(Retrieve object) {
		return null;
	}

	public T caseUpsert(Upsert object) {
		return null;
	}

	public T caseTableRecord(TableRecord object) {
		return null;
	}

	public T caseMarketoAbstractModel(MarketoAbstractModel object) {
		return null;
	}

	public T casePropertyField(PropertyField object) {
		return null;
	}

	public T caseImports(Imports object) {
		return null;
	}

	public T caseDelete(Delete object) {
		return null;
	}

	public T caseCommonField(CommonField object) {
		return null;
	}

	/**
	 * Returns null here, so a switch with no overrides returns null from every doSwitch call.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
