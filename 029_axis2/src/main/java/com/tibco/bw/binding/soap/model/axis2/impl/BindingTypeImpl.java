package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>BindingType</b></em>'.
 * @generated
 */
public class BindingTypeImpl extends EObjectImpl implements BindingType {
	/**
	 * The default value of the '{@link #getNamespace() <em>namespace</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAMESPACE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>encoding</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_EDEFAULT = "LITERAL";

	/**
	 * @generated
	 * @ordered
	 */
	protected String encoding = ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getStyle() <em>style</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String STYLE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String style = STYLE_EDEFAULT;

	/**
	 * @generated
	 */
	protected BindingTypeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.BINDING_TYPE;
	}

	/**
	 * @generated
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @generated
	 */
	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, soapaxis2Package.BINDING_TYPE__NAMESPACE, oldNamespace, namespace));
	}

	/**
	 * @generated
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @generated
	 */
	public void setEncoding(String newEncoding) {
		String oldEncoding = encoding;
		encoding = newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, soapaxis2Package.BINDING_TYPE__ENCODING, oldEncoding, encoding));
	}

	/**
	 * @generated
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @generated
	 */
	public void setStyle(String newStyle) {
		String oldStyle = style;
		style = newStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, soapaxis2Package.BINDING_TYPE__STYLE, oldStyle, style));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case soapaxis2Package.BINDING_TYPE__NAMESPACE:
				return getNamespace();
			case soapaxis2Package.BINDING_TYPE__ENCODING:
				return getEncoding();
			case soapaxis2Package.BINDING_TYPE__STYLE:
				return getStyle();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case soapaxis2Package.BINDING_TYPE__NAMESPACE:
				setNamespace((String)newValue);
				return;
			case soapaxis2Package.BINDING_TYPE__ENCODING:
				setEncoding((String)newValue);
				return;
			case soapaxis2Package.BINDING_TYPE__STYLE:
				setStyle((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case soapaxis2Package.BINDING_TYPE__NAMESPACE:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case soapaxis2Package.BINDING_TYPE__ENCODING:
				setEncoding(ENCODING_EDEFAULT);
				return;
			case soapaxis2Package.BINDING_TYPE__STYLE:
				setStyle(STYLE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case soapaxis2Package.BINDING_TYPE__NAMESPACE:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case soapaxis2Package.BINDING_TYPE__ENCODING:
				return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
			case soapaxis2Package.BINDING_TYPE__STYLE:
				return STYLE_EDEFAULT == null ? style != null : !STYLE_EDEFAULT.equals(style);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (namespace: ");
		result.append(namespace);
		result.append(", encoding: ");
		result.append(encoding);
		result.append(", style: ");
		result.append(style);
		result.append(')');
		return result.toString();
	}

} //BindingTypeImpl
