/*
 * Builds the concrete model objects for this package. init reuses a factory already registered
 * under the package's namespace URI, or else falls back to a new NetsuiteFactoryImpl. create maps
 * an EClass's classifier ID to one of the typed create methods, and each of those returns a new
 * instance of the matching Impl class. getNetsuitePackage links the factory back to the package it
 * belongs to.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class NetsuiteFactoryImpl extends EFactoryImpl implements
		NetsuiteFactory {

	/**
	 * Creates the default factory implementation.
	 */
	public static NetsuiteFactory init() {
		try {
			// A factory already registered for this namespace URI takes precedence, so callers of
			// init share that one instance.
			NetsuiteFactory theNetsuiteFactory = (NetsuiteFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/palette/netsuite");
			if (theNetsuiteFactory != null) {
				return theNetsuiteFactory;
			}
		} catch (Exception exception) {
			// A failed lookup is logged rather than rethrown, and control falls through to the new
			// factory below. init therefore never returns null.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new NetsuiteFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public NetsuiteFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs 1 to 10 are hard-coded and must match what getClassifierID reports for
		// each EClass. For example, an EClass reporting 5 yields a new GetRecordImpl.
		switch (eClass.getClassifierID()) {
		case 1:
			return createRecordListener();
		case 2:
			return createAddRecord();
		case 3:
			return createUpsertRecord();
		case 4:
			return createUpdateRecord();
		case 5:
			return createGetRecord();
		case 6:
			return createDeleteRecord();
		case 7:
			return createGetAllRecord();
		case 8:
			return createSearchAbstractObject();
		case 9:
			return createSearchRecord();
		case 10:
			return createInvokeSavedSearchRecord();
		// ID 0 and any ID above 10 land here, so asking for such a classifier fails instead of
		// returning null.
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	@Override
	public AddRecord createAddRecord() {
		// Every create method builds a new object with all features at their defaults; nothing is
		// cached or shared between calls.
		AddRecordImpl addRecord = new AddRecordImpl();
		return addRecord;
	}

	@Override
	public UpsertRecord createUpsertRecord() {
		UpsertRecordImpl upsertRecord = new UpsertRecordImpl();
		return upsertRecord;
	}

	@Override
	public UpdateRecord createUpdateRecord() {
		UpdateRecordImpl updateRecord = new UpdateRecordImpl();
		return updateRecord;
	}

	@Override
	public GetRecord createGetRecord() {
		GetRecordImpl getRecord = new GetRecordImpl();
		return getRecord;
	}

	@Override
	public DeleteRecord createDeleteRecord() {
		DeleteRecordImpl deleteRecord = new DeleteRecordImpl();
		return deleteRecord;
	}

	@Override
	public GetAllRecord createGetAllRecord() {
		GetAllRecordImpl getAllRecord = new GetAllRecordImpl();
		return getAllRecord;
	}

	@Override
	public SearchAbstractObject createSearchAbstractObject() {
		// SearchAbstractObject is instantiated directly, so SearchAbstractObjectImpl has to remain
		// a concrete class for this line to compile.
		SearchAbstractObjectImpl searchAbstractObject = new SearchAbstractObjectImpl();
		return searchAbstractObject;
	}

	@Override
	public SearchRecord createSearchRecord() {
		SearchRecordImpl searchRecord = new SearchRecordImpl();
		return searchRecord;
	}

	@Override
	public InvokeSavedSearchRecord createInvokeSavedSearchRecord() {
		InvokeSavedSearchRecordImpl invokeSavedSearchRecord = new InvokeSavedSearchRecordImpl();
		return invokeSavedSearchRecord;
	}

	@Override
	public RecordListener createRecordListener() {
		RecordListenerImpl recordListener = new RecordListenerImpl();
		return recordListener;
	}

	@Override
	public NetsuitePackage getNetsuitePackage() {
		// The cast assumes this factory is attached to a NetsuitePackage; getEPackage is inherited
		// from EFactoryImpl.
		return (NetsuitePackage) getEPackage();
	}

	@Deprecated
	public static NetsuitePackage getPackage() {
		// Returns the static package singleton, not the package this factory instance is attached
		// to.
		return NetsuitePackage.eINSTANCE;
	}

} // NetsuiteFactoryImpl
