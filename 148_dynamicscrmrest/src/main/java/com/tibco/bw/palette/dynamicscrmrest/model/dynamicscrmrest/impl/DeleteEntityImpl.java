package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Delete Entity</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.DeleteEntityImpl#getDynamicscrmRestPropertyName
 * <em>Dynamicscrm Rest Property Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.DeleteEntityImpl#isUseProperty
 * <em>Use Property</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DeleteEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements DeleteEntity {
	/**
	 * The default value of the '
	 * {@link #getDynamicscrmRestPropertyName() <em>Dynamicscrm Rest Property Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDynamicscrmRestPropertyName()
	 * @generated
	 * @ordered
	 */
	protected static final String DYNAMICSCRM_REST_PROPERTY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '
	 * {@link #getDynamicscrmRestPropertyName() <em>Dynamicscrm Rest Property Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #getDynamicscrmRestPropertyName()
	 * @generated
	 * @ordered
	 */
	protected String dynamicscrmRestPropertyName = DeleteEntityImpl.DYNAMICSCRM_REST_PROPERTY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseProperty() <em>Use Property</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isUseProperty()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_PROPERTY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProperty() <em>Use Property</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @see #isUseProperty()
	 * @generated
	 * @ordered
	 */
	protected boolean useProperty = DeleteEntityImpl.USE_PROPERTY_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected DeleteEntityImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.DELETE_ENTITY;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String getDynamicscrmRestPropertyName() {
		return this.dynamicscrmRestPropertyName;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setDynamicscrmRestPropertyName(final String newDynamicscrmRestPropertyName) {
		final String oldDynamicscrmRestPropertyName = this.dynamicscrmRestPropertyName;
		this.dynamicscrmRestPropertyName = newDynamicscrmRestPropertyName;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					5,
					oldDynamicscrmRestPropertyName, this.dynamicscrmRestPropertyName));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public boolean isUseProperty() {
		return this.useProperty;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void setUseProperty(final boolean newUseProperty) {
		final boolean oldUseProperty = this.useProperty;
		this.useProperty = newUseProperty;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldUseProperty, this.useProperty));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 5:
			return this.getDynamicscrmRestPropertyName();
		case 6:
			return this.isUseProperty();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 5:
			this.setDynamicscrmRestPropertyName((String) newValue);
			return;
		case 6:
			this.setUseProperty((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 5:
			this.setDynamicscrmRestPropertyName(DeleteEntityImpl.DYNAMICSCRM_REST_PROPERTY_NAME_EDEFAULT);
			return;
		case 6:
			this.setUseProperty(DeleteEntityImpl.USE_PROPERTY_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 5:
			return DeleteEntityImpl.DYNAMICSCRM_REST_PROPERTY_NAME_EDEFAULT == null
					? this.dynamicscrmRestPropertyName != null
					: !DeleteEntityImpl.DYNAMICSCRM_REST_PROPERTY_NAME_EDEFAULT
							.equals(this.dynamicscrmRestPropertyName);
		case 6:
			return this.useProperty != DeleteEntityImpl.USE_PROPERTY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @generated
	 */
	@Override
	public String toString() {
		if (this.eIsProxy()) {
			return super.toString();
		}

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dynamicscrmRestPropertyName: "); //$NON-NLS-1$
		result.append(this.dynamicscrmRestPropertyName);
		result.append(", useProperty: "); //$NON-NLS-1$
		result.append(this.useProperty);
		result.append(')');
		return result.toString();
	}

} // DeleteEntityImpl
