package com.tibco.bw.palette.ldap.cloud.model.Azure.impl;

import com.tibco.bw.palette.ldap.cloud.model.Azure.AzureFactory;
import com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class AzureFactoryImpl extends EFactoryImpl implements AzureFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static AzureFactory init() {
		try {
			AzureFactory theAzureFactory = (AzureFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/azure"); 
			if (theAzureFactory != null) {
				return theAzureFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AzureFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AzureFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case AzurePackage.CRUD: return createCRUD();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case AzurePackage.CRUD_OPERATIONS:
				return createCRUDOperationsFromString(eDataType, initialValue);
			case AzurePackage.SELECT_RESOURCE:
				return createSelectResourceFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case AzurePackage.CRUD_OPERATIONS:
				return convertCRUDOperationsToString(eDataType, instanceValue);
			case AzurePackage.SELECT_RESOURCE:
				return convertSelectResourceToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public CRUD createCRUD() {
		CRUDImpl crud = new CRUDImpl();
		return crud;
	}

	public CRUDOperations createCRUDOperationsFromString(EDataType eDataType, String initialValue) {
		CRUDOperations result = CRUDOperations.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertCRUDOperationsToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SelectResource createSelectResourceFromString(EDataType eDataType, String initialValue) {
		SelectResource result = SelectResource.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSelectResourceToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public AzurePackage getAzurePackage() {
		return (AzurePackage)getEPackage();
	}

	@Deprecated
	public static AzurePackage getPackage() {
		return AzurePackage.eINSTANCE;
	}

} //AzureFactoryImpl
