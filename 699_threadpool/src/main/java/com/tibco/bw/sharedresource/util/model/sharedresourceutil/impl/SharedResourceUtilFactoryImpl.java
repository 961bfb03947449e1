package com.tibco.bw.sharedresource.util.model.sharedresourceutil.impl;

import com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilFactory;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.SharedResourceUtilPackage;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class SharedResourceUtilFactoryImpl extends EFactoryImpl implements SharedResourceUtilFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static SharedResourceUtilFactory init() {
		try {
			SharedResourceUtilFactory theSharedResourceUtilFactory = (SharedResourceUtilFactory)EPackage.Registry.INSTANCE.getEFactory(SharedResourceUtilPackage.eNS_URI);
			if (theSharedResourceUtilFactory != null) {
				return theSharedResourceUtilFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SharedResourceUtilFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public SharedResourceUtilFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case SharedResourceUtilPackage.TIME_UNIT:
				return createTimeUnitFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case SharedResourceUtilPackage.TIME_UNIT:
				return convertTimeUnitToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public TimeUnit createTimeUnitFromString(EDataType eDataType, String initialValue) {
		TimeUnit result = TimeUnit.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTimeUnitToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SharedResourceUtilPackage getSharedResourceUtilPackage() {
		return (SharedResourceUtilPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SharedResourceUtilPackage getPackage() {
		return SharedResourceUtilPackage.eINSTANCE;
	}

} //SharedResourceUtilFactoryImpl
