/*
 * Creates model objects and converts CRUDOperation values to and from strings for the googlecs EMF
 * package. init, which GooglecsFactory.eINSTANCE calls, returns a factory already registered under
 * the package namespace URI and otherwise builds a new one. create and the two string conversions
 * switch on classifier IDs from GooglecsPackage and throw IllegalArgumentException for any ID they
 * do not handle.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.impl;

import com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsFactory;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class GooglecsFactoryImpl extends EFactoryImpl implements GooglecsFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static GooglecsFactory init() {
		try {
			// Returning the registered factory means registry users and eINSTANCE get the same
			// object; a lookup exception is logged and then handled as if nothing were registered.
			GooglecsFactory theGooglecsFactory = (GooglecsFactory)EPackage.Registry.INSTANCE.getEFactory(GooglecsPackage.eNS_URI);
			if (theGooglecsFactory != null) {
				return theGooglecsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new GooglecsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public GooglecsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier ID 0 builds a GCSObjectImpl, 1 a GCSPluginImpl and 2 a GCSBucketImpl; any
		// other ID, such as one from another package, throws.
		switch (eClass.getClassifierID()) {
			case GooglecsPackage.GCS_OBJECT: return createGCSObject();
			case GooglecsPackage.GCS_PLUGIN: return createGCSPlugin();
			case GooglecsPackage.GCS_BUCKET: return createGCSBucket();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Only the CRUD_OPERATION data type (ID 3) can be converted; any other data type throws.
		switch (eDataType.getClassifierID()) {
			case GooglecsPackage.CRUD_OPERATION:
				return createCRUDOperationFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case GooglecsPackage.CRUD_OPERATION:
				return convertCRUDOperationToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public GCSObject createGCSObject() {
		GCSObjectImpl gcsObject = new GCSObjectImpl();
		return gcsObject;
	}

	public GCSPlugin createGCSPlugin() {
		GCSPluginImpl gcsPlugin = new GCSPluginImpl();
		return gcsPlugin;
	}

	public GCSBucket createGCSBucket() {
		GCSBucketImpl gcsBucket = new GCSBucketImpl();
		return gcsBucket;
	}

	public CRUDOperation createCRUDOperationFromString(EDataType eDataType, String initialValue) {
		CRUDOperation result = CRUDOperation.get(initialValue);
		// Text that CRUDOperation.get does not match yields null and is rejected here, with the
		// rejected text in the message.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertCRUDOperationToString(EDataType eDataType, Object instanceValue) {
		// Null converts to null; any other value uses its toString, without checking that it is a
		// CRUDOperation.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public GooglecsPackage getGooglecsPackage() {
		// Narrows the inherited getEPackage result to GooglecsPackage.
		return (GooglecsPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static GooglecsPackage getPackage() {
		// Static access to the package singleton, independent of any factory instance.
		return GooglecsPackage.eINSTANCE;
	}

} //GooglecsFactoryImpl
