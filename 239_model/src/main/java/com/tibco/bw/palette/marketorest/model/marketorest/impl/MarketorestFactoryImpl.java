/*
 * Creates the model's objects by metaclass: create maps a classifier ID from 0 to 7 to one of
 * eight typed create methods, each returning a new implementation instance, and rejects any other
 * ID with IllegalArgumentException. The static init returns the factory already listed in EMF's
 * global package registry for this model's namespace URI, and falls back to a new, unregistered
 * instance when none is listed or the lookup throws. The case numbers in create must match the
 * classifier IDs the package gives its classes.
 */
package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.CommonField;
import com.tibco.bw.palette.marketorest.model.marketorest.Delete;
import com.tibco.bw.palette.marketorest.model.marketorest.Imports;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.PropertyField;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MarketorestFactoryImpl extends EFactoryImpl implements MarketorestFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static MarketorestFactory init() {
		try {
			// The cast sits inside the try, so a registered factory of another type is also caught
			// below.
			MarketorestFactory theMarketorestFactory = (MarketorestFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/marketorest"); 
			if (theMarketorestFactory != null) {
				return theMarketorestFactory;
			}
		}
		catch (Exception exception) {
			// The exception is logged, not rethrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when no factory is registered or the lookup failed; this instance is not added
		// to the registry here.
		return new MarketorestFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public MarketorestFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Example: the DELETE metaclass with classifier ID 6 yields a new DeleteImpl.
		switch (eClass.getClassifierID()) {
			case 0: return createRetrieve();
			case 1: return createUpsert();
			case 2: return createTableRecord();
			case 3: return createMarketoAbstractModel();
			case 4: return createPropertyField();
			case 5: return createImports();
			case 6: return createDelete();
			case 7: return createCommonField();
			default:
				// The message names the rejected class to make a wrong classifier easy to find.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Retrieve createRetrieve() {
		RetrieveImpl retrieve = new RetrieveImpl();
		return retrieve;
	}

	public Upsert createUpsert() {
		UpsertImpl upsert = new UpsertImpl();
		return upsert;
	}

	public TableRecord createTableRecord() {
		TableRecordImpl tableRecord = new TableRecordImpl();
		return tableRecord;
	}

	public MarketoAbstractModel createMarketoAbstractModel() {
		// The constructor is protected, reachable here because the factory sits in the same
		// package.
		MarketoAbstractModelImpl marketoAbstractModel = new MarketoAbstractModelImpl();
		return marketoAbstractModel;
	}

	public PropertyField createPropertyField() {
		PropertyFieldImpl propertyField = new PropertyFieldImpl();
		return propertyField;
	}

	public Imports createImports() {
		ImportsImpl imports = new ImportsImpl();
		return imports;
	}

	public Delete createDelete() {
		DeleteImpl delete = new DeleteImpl();
		return delete;
	}

	public CommonField createCommonField() {
		CommonFieldImpl commonField = new CommonFieldImpl();
		return commonField;
	}

	public MarketorestPackage getMarketorestPackage() {
		// Casts the package this factory is attached to; assumes it is the MarketorestPackage.
		return (MarketorestPackage)getEPackage();
	}

	@Deprecated
	public static MarketorestPackage getPackage() {
		// Static access to the package singleton, independent of any factory instance.
		return MarketorestPackage.eINSTANCE;
	}

} //MarketorestFactoryImpl
