/*
 * Builds this package's model objects: init reuses the factory already registered under the
 * package namespace URI, or builds a new one when none is found or the lookup fails, and create
 * maps an EClass to the matching create method by its classifier ID.
 */
package com.tibco.bw.sharedresource.dataformat.model.dataformat.impl;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 */
public class DataformatFactoryImpl extends EFactoryImpl implements DataformatFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static DataformatFactory init() {
		try {
			// The cast runs before the null check, so a registered factory of another type throws
			// ClassCastException, which the catch below handles.
			DataformatFactory theDataformatFactory = (DataformatFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/dataformat");
			if (theDataformatFactory != null) {
				return theDataformatFactory;
			}
		}
		catch (Exception exception) {
			// The failure is only logged, so init still returns a new factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DataformatFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public DataformatFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case DataformatPackage.DATA_FORMAT: return createDataFormat();
			case DataformatPackage.DATA_FORMAT_FIELD_OFFSET: return createDataFormatFieldOffset();
			default:
				// Any other classifier ID is rejected, with the class name in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public DataFormat createDataFormat() {
		DataFormatImpl dataFormat = new DataFormatImpl();
		return dataFormat;
	}

	@Override
	public DataFormatFieldOffset createDataFormatFieldOffset() {
		DataFormatFieldOffsetImpl dataFormatFieldOffset = new DataFormatFieldOffsetImpl();
		return dataFormatFieldOffset;
	}

	@Override
	public DataformatPackage getDataformatPackage() {
		// The cast assumes this factory's package is a DataformatPackage.
		return (DataformatPackage)getEPackage();
	}

	@Deprecated
	public static DataformatPackage getPackage() {
		// Returns the package singleton directly, not the package this factory instance is bound
		// to.
		return DataformatPackage.eINSTANCE;
	}

} //DataformatFactoryImpl
