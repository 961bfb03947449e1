package com.tibco.bw.palette.fhir.model.fhir.impl;

import com.tibco.bw.palette.fhir.model.fhir.CRUD;
import com.tibco.bw.palette.fhir.model.fhir.CRUDOperation;
import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CRUD</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.impl.CRUDImpl#getFhirCrudOperation <em>Fhir Crud Operation</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CRUDImpl extends FhirImpl implements CRUD {
	/**
	 * The default value of the '{@link #getFhirCrudOperation() <em>Fhir Crud Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFhirCrudOperation()
	 * @generated
	 * @ordered
	 */
	protected static final CRUDOperation FHIR_CRUD_OPERATION_EDEFAULT = CRUDOperation.CREATE;

	/**
	 * The cached value of the '{@link #getFhirCrudOperation() <em>Fhir Crud Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFhirCrudOperation()
	 * @generated
	 * @ordered
	 */
	protected CRUDOperation fhirCrudOperation = FHIR_CRUD_OPERATION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CRUDImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FhirPackage.Literals.CRUD;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CRUDOperation getFhirCrudOperation() {
		return fhirCrudOperation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFhirCrudOperation(CRUDOperation newFhirCrudOperation) {
		CRUDOperation oldFhirCrudOperation = fhirCrudOperation;
		fhirCrudOperation = newFhirCrudOperation == null ? FHIR_CRUD_OPERATION_EDEFAULT : newFhirCrudOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FhirPackage.CRUD__FHIR_CRUD_OPERATION, oldFhirCrudOperation, fhirCrudOperation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FhirPackage.CRUD__FHIR_CRUD_OPERATION:
				return getFhirCrudOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FhirPackage.CRUD__FHIR_CRUD_OPERATION:
				setFhirCrudOperation((CRUDOperation)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FhirPackage.CRUD__FHIR_CRUD_OPERATION:
				setFhirCrudOperation(FHIR_CRUD_OPERATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FhirPackage.CRUD__FHIR_CRUD_OPERATION:
				return fhirCrudOperation != FHIR_CRUD_OPERATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fhirCrudOperation: ");
		result.append(fhirCrudOperation);
		result.append(')');
		return result.toString();
	}

} //CRUDImpl
