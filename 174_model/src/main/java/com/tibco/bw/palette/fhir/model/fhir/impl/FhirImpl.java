package com.tibco.bw.palette.fhir.model.fhir.impl;

import com.tibco.bw.palette.fhir.model.fhir.Fhir;
import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.fhir.SelectResource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Fhir</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.impl.FhirImpl#getSharedResource <em>Shared Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.fhir.model.fhir.impl.FhirImpl#getSelectResource <em>Select Resource</em>}</li>
 * </ul>
 *
 * @generated
 */
public class FhirImpl extends MinimalEObjectImpl.Container implements Fhir {
	/**
	 * The default value of the '{@link #getSharedResource() <em>Shared Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedResource()
	 * @generated
	 * @ordered
	 */
	protected static final String SHARED_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedResource() <em>Shared Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedResource()
	 * @generated
	 * @ordered
	 */
	protected String sharedResource = SHARED_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSelectResource() <em>Select Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectResource()
	 * @generated
	 * @ordered
	 */
	protected static final SelectResource SELECT_RESOURCE_EDEFAULT = SelectResource.PATIENT;

	/**
	 * The cached value of the '{@link #getSelectResource() <em>Select Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectResource()
	 * @generated
	 * @ordered
	 */
	protected SelectResource selectResource = SELECT_RESOURCE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected FhirImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FhirPackage.Literals.FHIR;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSharedResource() {
		return sharedResource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSharedResource(String newSharedResource) {
		String oldSharedResource = sharedResource;
		sharedResource = newSharedResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FhirPackage.FHIR__SHARED_RESOURCE, oldSharedResource, sharedResource));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SelectResource getSelectResource() {
		return selectResource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSelectResource(SelectResource newSelectResource) {
		SelectResource oldSelectResource = selectResource;
		selectResource = newSelectResource == null ? SELECT_RESOURCE_EDEFAULT : newSelectResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FhirPackage.FHIR__SELECT_RESOURCE, oldSelectResource, selectResource));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FhirPackage.FHIR__SHARED_RESOURCE:
				return getSharedResource();
			case FhirPackage.FHIR__SELECT_RESOURCE:
				return getSelectResource();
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
			case FhirPackage.FHIR__SHARED_RESOURCE:
				setSharedResource((String)newValue);
				return;
			case FhirPackage.FHIR__SELECT_RESOURCE:
				setSelectResource((SelectResource)newValue);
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
			case FhirPackage.FHIR__SHARED_RESOURCE:
				setSharedResource(SHARED_RESOURCE_EDEFAULT);
				return;
			case FhirPackage.FHIR__SELECT_RESOURCE:
				setSelectResource(SELECT_RESOURCE_EDEFAULT);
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
			case FhirPackage.FHIR__SHARED_RESOURCE:
				return SHARED_RESOURCE_EDEFAULT == null ? sharedResource != null : !SHARED_RESOURCE_EDEFAULT.equals(sharedResource);
			case FhirPackage.FHIR__SELECT_RESOURCE:
				return selectResource != SELECT_RESOURCE_EDEFAULT;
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
		result.append(" (SharedResource: ");
		result.append(sharedResource);
		result.append(", SelectResource: ");
		result.append(selectResource);
		result.append(')');
		return result.toString();
	}

} //FhirImpl
