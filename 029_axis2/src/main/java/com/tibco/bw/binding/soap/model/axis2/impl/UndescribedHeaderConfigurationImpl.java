package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Undescribed Header Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.UndescribedHeaderConfigurationImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.UndescribedHeaderConfigurationImpl#getElementQName <em>Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.UndescribedHeaderConfigurationImpl#getHeaderPartConfig <em>Header Part Config</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.UndescribedHeaderConfigurationImpl#getCardinality <em>Cardinality</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class UndescribedHeaderConfigurationImpl extends EObjectImpl implements UndescribedHeaderConfiguration {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final UndescribedHeaderType TYPE_EDEFAULT = UndescribedHeaderType.HEADER_PART;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected UndescribedHeaderType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getElementQName() <em>Element QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getElementQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getElementQName() <em>Element QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getElementQName()
	 * @generated
	 * @ordered
	 */
	protected QName elementQName = ELEMENT_QNAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getHeaderPartConfig() <em>Header Part Config</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHeaderPartConfig()
	 * @generated
	 * @ordered
	 */
	protected HeaderPartConfiguration headerPartConfig;

	/**
	 * The default value of the '{@link #getCardinality() <em>Cardinality</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCardinality()
	 * @generated
	 * @ordered
	 */
	protected static final UndescribedHeadersCardinality CARDINALITY_EDEFAULT = UndescribedHeadersCardinality.OPTIONAL;

	/**
	 * The cached value of the '{@link #getCardinality() <em>Cardinality</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCardinality()
	 * @generated
	 * @ordered
	 */
	protected UndescribedHeadersCardinality cardinality = CARDINALITY_EDEFAULT;

	protected UndescribedHeaderConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.UNDESCRIBED_HEADER_CONFIGURATION;
	}

	public UndescribedHeaderType getType() {
		return type;
	}

	public void setType(UndescribedHeaderType newType) {
		UndescribedHeaderType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
	}

	public QName getElementQName() {
		return elementQName;
	}

	public void setElementQName(QName newElementQName) {
		QName oldElementQName = elementQName;
		elementQName = newElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldElementQName, elementQName));
	}

	public UndescribedHeadersCardinality getCardinality() {
		return cardinality;
	}

	public void setCardinality(UndescribedHeadersCardinality newCardinality) {
		UndescribedHeadersCardinality oldCardinality = cardinality;
		cardinality = newCardinality == null ? CARDINALITY_EDEFAULT : newCardinality;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCardinality, cardinality));
	}

	public HeaderPartConfiguration getHeaderPartConfig() {
		return headerPartConfig;
	}

	public NotificationChain basicSetHeaderPartConfig(HeaderPartConfiguration newHeaderPartConfig, NotificationChain msgs) {
		HeaderPartConfiguration oldHeaderPartConfig = headerPartConfig;
		headerPartConfig = newHeaderPartConfig;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldHeaderPartConfig, newHeaderPartConfig);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setHeaderPartConfig(HeaderPartConfiguration newHeaderPartConfig) {
		if (newHeaderPartConfig != headerPartConfig) {
			NotificationChain msgs = null;
			if (headerPartConfig != null)
				msgs = ((InternalEObject)headerPartConfig).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newHeaderPartConfig != null)
				msgs = ((InternalEObject)newHeaderPartConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetHeaderPartConfig(newHeaderPartConfig, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newHeaderPartConfig, newHeaderPartConfig));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetHeaderPartConfig(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getType();
			case 1:
				return getElementQName();
			case 2:
				return getHeaderPartConfig();
			case 3:
				return getCardinality();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setType((UndescribedHeaderType)newValue);
				return;
			case 1:
				setElementQName((QName)newValue);
				return;
			case 2:
				setHeaderPartConfig((HeaderPartConfiguration)newValue);
				return;
			case 3:
				setCardinality((UndescribedHeadersCardinality)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setElementQName(ELEMENT_QNAME_EDEFAULT);
				return;
			case 2:
				setHeaderPartConfig((HeaderPartConfiguration)null);
				return;
			case 3:
				setCardinality(CARDINALITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return ELEMENT_QNAME_EDEFAULT == null ? elementQName != null : !ELEMENT_QNAME_EDEFAULT.equals(elementQName);
			case 2:
				return headerPartConfig != null;
			case 3:
				return cardinality != CARDINALITY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", elementQName: ");
		result.append(elementQName);
		result.append(", cardinality: ");
		result.append(cardinality);
		result.append(')');
		return result.toString();
	}

} //UndescribedHeaderConfigurationImpl
