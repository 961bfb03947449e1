package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XmlRootElement</b></em>'.
 * @generated
 */
public class XmlRootElementImpl extends EObjectImpl implements XmlRootElement {
	protected static final Object NAME_EDEFAULT = "##default";
	protected Object name = NAME_EDEFAULT;
	protected boolean nameESet;
	protected static final Object NAMESPACE_EDEFAULT = "##default";
	protected Object namespace = NAMESPACE_EDEFAULT;
	protected boolean namespaceESet;

	protected XmlRootElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_ROOT_ELEMENT;
	}

	@Override
	public Object getName() {
		return name;
	}

	@Override
	public void setName(Object newName) {
		Object oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAME, oldName, name, !oldNameESet));
	}

	@Override
	public void unsetName() {
		Object oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAME, oldName, NAME_EDEFAULT, oldNameESet));
	}

	@Override
	public boolean isSetName() {
		return nameESet;
	}

	@Override
	public Object getNamespace() {
		return namespace;
	}

	@Override
	public void setNamespace(Object newNamespace) {
		Object oldNamespace = namespace;
		namespace = newNamespace;
		boolean oldNamespaceESet = namespaceESet;
		namespaceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAMESPACE, oldNamespace, namespace, !oldNamespaceESet));
	}

	@Override
	public void unsetNamespace() {
		Object oldNamespace = namespace;
		boolean oldNamespaceESet = namespaceESet;
		namespace = NAMESPACE_EDEFAULT;
		namespaceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAMESPACE, oldNamespace, NAMESPACE_EDEFAULT, oldNamespaceESet));
	}

	@Override
	public boolean isSetNamespace() {
		return namespaceESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAME:
				return getName();
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAMESPACE:
				return getNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAME:
				setName(newValue);
				return;
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAMESPACE:
				setNamespace(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAME:
				unsetName();
				return;
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAMESPACE:
				unsetNamespace();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAME:
				return isSetName();
			case AnnoxjaxbPackage.XML_ROOT_ELEMENT__NAMESPACE:
				return isSetNamespace();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", namespace: ");
		if (namespaceESet) result.append(namespace); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //XmlRootElementImpl
