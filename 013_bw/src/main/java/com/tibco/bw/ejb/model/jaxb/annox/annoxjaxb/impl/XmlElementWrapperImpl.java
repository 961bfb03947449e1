package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XmlElementWrapper</b></em>'.
 * @generated
 */
public class XmlElementWrapperImpl extends EObjectImpl implements XmlElementWrapper {
	protected static final Object NAME_EDEFAULT = "##default";
	protected Object name = NAME_EDEFAULT;
	protected boolean nameESet;
	protected static final Object NAMESPACE_EDEFAULT = "##default";
	protected Object namespace = NAMESPACE_EDEFAULT;
	protected boolean namespaceESet;
	protected static final boolean NILLABLE_EDEFAULT = false;
	protected boolean nillable = NILLABLE_EDEFAULT;
	protected boolean nillableESet;
	protected static final boolean REQUIRED_EDEFAULT = false;
	protected boolean required = REQUIRED_EDEFAULT;
	protected boolean requiredESet;

	protected XmlElementWrapperImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_ELEMENT_WRAPPER;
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAME, oldName, name, !oldNameESet));
	}

	@Override
	public void unsetName() {
		Object oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAME, oldName, NAME_EDEFAULT, oldNameESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAMESPACE, oldNamespace, namespace, !oldNamespaceESet));
	}

	@Override
	public void unsetNamespace() {
		Object oldNamespace = namespace;
		boolean oldNamespaceESet = namespaceESet;
		namespace = NAMESPACE_EDEFAULT;
		namespaceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAMESPACE, oldNamespace, NAMESPACE_EDEFAULT, oldNamespaceESet));
	}

	@Override
	public boolean isSetNamespace() {
		return namespaceESet;
	}

	@Override
	public boolean isNillable() {
		return nillable;
	}

	@Override
	public void setNillable(boolean newNillable) {
		boolean oldNillable = nillable;
		nillable = newNillable;
		boolean oldNillableESet = nillableESet;
		nillableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NILLABLE, oldNillable, nillable, !oldNillableESet));
	}

	@Override
	public void unsetNillable() {
		boolean oldNillable = nillable;
		boolean oldNillableESet = nillableESet;
		nillable = NILLABLE_EDEFAULT;
		nillableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NILLABLE, oldNillable, NILLABLE_EDEFAULT, oldNillableESet));
	}

	@Override
	public boolean isSetNillable() {
		return nillableESet;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		boolean oldRequiredESet = requiredESet;
		requiredESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__REQUIRED, oldRequired, required, !oldRequiredESet));
	}

	@Override
	public void unsetRequired() {
		boolean oldRequired = required;
		boolean oldRequiredESet = requiredESet;
		required = REQUIRED_EDEFAULT;
		requiredESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__REQUIRED, oldRequired, REQUIRED_EDEFAULT, oldRequiredESet));
	}

	@Override
	public boolean isSetRequired() {
		return requiredESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAME:
				return getName();
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAMESPACE:
				return getNamespace();
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NILLABLE:
				return isNillable();
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__REQUIRED:
				return isRequired();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAME:
				setName(newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAMESPACE:
				setNamespace(newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NILLABLE:
				setNillable((Boolean)newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__REQUIRED:
				setRequired((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAME:
				unsetName();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAMESPACE:
				unsetNamespace();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NILLABLE:
				unsetNillable();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__REQUIRED:
				unsetRequired();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAME:
				return isSetName();
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NAMESPACE:
				return isSetNamespace();
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__NILLABLE:
				return isSetNillable();
			case AnnoxjaxbPackage.XML_ELEMENT_WRAPPER__REQUIRED:
				return isSetRequired();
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
		result.append(", nillable: ");
		if (nillableESet) result.append(nillable); else result.append("<unset>");
		result.append(", required: ");
		if (requiredESet) result.append(required); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //XmlElementWrapperImpl
