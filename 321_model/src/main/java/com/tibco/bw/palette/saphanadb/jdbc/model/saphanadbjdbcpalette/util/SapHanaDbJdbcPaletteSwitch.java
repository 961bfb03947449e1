/*
 * Dispatches a model object to a type-specific case method by its classifier ID. It tries the most
 * specific case first, then the case for its supertype, then defaultCase, and stops at the first
 * non-null result. The inherited doSwitch(EObject) reaches the ID-based doSwitch only when
 * isSwitchFor accepts the object's package. Subclasses override the case methods, all of which
 * return null here, to produce results of type T.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.util;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbUpdate;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class SapHanaDbJdbcPaletteSwitch<T> extends Switch<T> {
	/**
	 * Shared by all switch instances and set once by the first constructor, so the identity check
	 * in isSwitchFor compares against the package singleton.
	 */
	protected static SapHanaDbJdbcPalettePackage modelPackage;

	public SapHanaDbJdbcPaletteSwitch() {
		if (modelPackage == null)
			modelPackage = SapHanaDbJdbcPalettePackage.eINSTANCE;
	}

	/**
	 * Uses identity comparison, so only this exact package instance counts, and objects from other
	 * packages are routed elsewhere by the base class.
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage)
			return true;
		return false;
	}

	// Classifier IDs as assigned in the model package
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The ID numbers must match the order the model package assigns to its classifiers, since
		// each branch casts the object to the type it expects for that number.
		switch (classifierID) {
		// The palette type is the root here, so a null from its case goes straight to defaultCase.
		case 0: {
			SapHanaDbJdbcPalette sapHanaDbJdbcPalette = (SapHanaDbJdbcPalette) theEObject;
			T result = caseSapHanaDbJdbcPalette(sapHanaDbJdbcPalette);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// For a query object with ID 1, if caseSapHanaDbQuery returns null,
		// caseSapHanaDbJdbcPalette is tried next, and only if that is also null does defaultCase
		// decide.
		case 1: {
			SapHanaDbQuery sapHanaDbQuery = (SapHanaDbQuery) theEObject;
			T result = caseSapHanaDbQuery(sapHanaDbQuery);
			if (result == null)
				result = caseSapHanaDbJdbcPalette(sapHanaDbQuery);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// An entity column falls back to the SubstitutableObject case rather than the palette
		// case, following its different supertype.
		case 2: {
			EntityColumn entityColumn = (EntityColumn) theEObject;
			T result = caseEntityColumn(entityColumn);
			if (result == null)
				result = caseSubstitutableObject(entityColumn);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			SapHanaDbDelete sapHanaDbDelete = (SapHanaDbDelete) theEObject;
			T result = caseSapHanaDbDelete(sapHanaDbDelete);
			if (result == null)
				result = caseSapHanaDbJdbcPalette(sapHanaDbDelete);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			SapHanaDbUpdate sapHanaDbUpdate = (SapHanaDbUpdate) theEObject;
			T result = caseSapHanaDbUpdate(sapHanaDbUpdate);
			if (result == null)
				result = caseSapHanaDbJdbcPalette(sapHanaDbUpdate);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			SapHanaDbInsert sapHanaDbInsert = (SapHanaDbInsert) theEObject;
			T result = caseSapHanaDbInsert(sapHanaDbInsert);
			if (result == null)
				result = caseSapHanaDbJdbcPalette(sapHanaDbInsert);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Any ID without its own branch skips the specific cases entirely.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * This case also receives query, delete, update and insert objects whose own case returned
	 * null.
	 */
	public T caseSapHanaDbJdbcPalette(SapHanaDbJdbcPalette object) {
		return null;
	}

	public T caseSapHanaDbQuery(SapHanaDbQuery object) {
		return null;
	}

	public T caseEntityColumn(EntityColumn object) {
		return null;
	}

	public T caseSapHanaDbDelete(SapHanaDbDelete object) {
		return null;
	}

	public T caseSapHanaDbUpdate(SapHanaDbUpdate object) {
		return null;
	}

	public T caseSapHanaDbInsert(SapHanaDbInsert object) {
		return null;
	}

	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	/**
	 * Returns null by default, so an unhandled object yields null from doSwitch.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
