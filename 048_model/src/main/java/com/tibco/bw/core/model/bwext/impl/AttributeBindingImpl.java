package com.tibco.bw.core.model.bwext.impl;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BwextPackage;

import org.eclipse.bpel.model.impl.ExtensibleElementImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Attribute Binding</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.AttributeBindingImpl#getConfigProperty <em>Config Property</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.AttributeBindingImpl#getEAttributeName <em>EAttribute Name</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.AttributeBindingImpl#getBindingType <em>Binding Type</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.bwext.impl.AttributeBindingImpl#getProcessProperty <em>Process Property</em>}</li>
 * </ul>
 *
 * @generated
 */
public class AttributeBindingImpl extends ExtensibleElementImpl implements AttributeBinding {
	/**
	 * The default value of the '{@link #getConfigProperty() <em>Config Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConfigProperty()
	 * @generated
	 * @ordered
	 */
	protected static final String CONFIG_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConfigProperty() <em>Config Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConfigProperty()
	 * @generated
	 * @ordered
	 */
	protected String configProperty = CONFIG_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #getEAttributeName() <em>EAttribute Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEAttributeName()
	 * @generated
	 * @ordered
	 */
	protected static final String EATTRIBUTE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEAttributeName() <em>EAttribute Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEAttributeName()
	 * @generated
	 * @ordered
	 */
	protected String eAttributeName = EATTRIBUTE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getBindingType() <em>Binding Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindingType()
	 * @generated
	 * @ordered
	 */
	protected static final String BINDING_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBindingType() <em>Binding Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindingType()
	 * @generated
	 * @ordered
	 */
	protected String bindingType = BINDING_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getProcessProperty() <em>Process Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcessProperty()
	 * @generated
	 * @ordered
	 */
	protected static final String PROCESS_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcessProperty() <em>Process Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProcessProperty()
	 * @generated
	 * @ordered
	 */
	protected String processProperty = PROCESS_PROPERTY_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected AttributeBindingImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return BwextPackage.Literals.ATTRIBUTE_BINDING;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConfigProperty() {
		return configProperty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConfigProperty(String newConfigProperty) {
		String oldConfigProperty = configProperty;
		configProperty = newConfigProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldConfigProperty, configProperty));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEAttributeName() {
		return eAttributeName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEAttributeName(String newEAttributeName) {
		String oldEAttributeName = eAttributeName;
		eAttributeName = newEAttributeName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEAttributeName, eAttributeName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBindingType() {
		return bindingType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBindingType(String newBindingType) {
		String oldBindingType = bindingType;
		bindingType = newBindingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBindingType, bindingType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getProcessProperty() {
		return processProperty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProcessProperty(String newProcessProperty) {
		String oldProcessProperty = processProperty;
		processProperty = newProcessProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldProcessProperty, processProperty));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getConfigProperty();
			case 5:
				return getEAttributeName();
			case 6:
				return getBindingType();
			case 7:
				return getProcessProperty();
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
			case 4:
				setConfigProperty((String)newValue);
				return;
			case 5:
				setEAttributeName((String)newValue);
				return;
			case 6:
				setBindingType((String)newValue);
				return;
			case 7:
				setProcessProperty((String)newValue);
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
			case 4:
				setConfigProperty(CONFIG_PROPERTY_EDEFAULT);
				return;
			case 5:
				setEAttributeName(EATTRIBUTE_NAME_EDEFAULT);
				return;
			case 6:
				setBindingType(BINDING_TYPE_EDEFAULT);
				return;
			case 7:
				setProcessProperty(PROCESS_PROPERTY_EDEFAULT);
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
			case 4:
				return CONFIG_PROPERTY_EDEFAULT == null ? configProperty != null : !CONFIG_PROPERTY_EDEFAULT.equals(configProperty);
			case 5:
				return EATTRIBUTE_NAME_EDEFAULT == null ? eAttributeName != null : !EATTRIBUTE_NAME_EDEFAULT.equals(eAttributeName);
			case 6:
				return BINDING_TYPE_EDEFAULT == null ? bindingType != null : !BINDING_TYPE_EDEFAULT.equals(bindingType);
			case 7:
				return PROCESS_PROPERTY_EDEFAULT == null ? processProperty != null : !PROCESS_PROPERTY_EDEFAULT.equals(processProperty);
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
		result.append(" (configProperty: ");
		result.append(configProperty);
		result.append(", eAttributeName: ");
		result.append(eAttributeName);
		result.append(", bindingType: ");
		result.append(bindingType);
		result.append(", processProperty: ");
		result.append(processProperty);
		result.append(')');
		return result.toString();
	}

} //AttributeBindingImpl
