package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XmlElement</b></em>'.
 * @generated
 */
public class XmlElementImpl extends EObjectImpl implements XmlElement {
	protected static final Object DEFAULT_VALUE_EDEFAULT = null;
	protected Object defaultValue = DEFAULT_VALUE_EDEFAULT;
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
	protected static final Object TYPE_EDEFAULT = null;
	protected Object type = TYPE_EDEFAULT;

	protected XmlElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_ELEMENT;
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(Object newDefaultValue) {
		Object oldDefaultValue = defaultValue;
		defaultValue = newDefaultValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT__DEFAULT_VALUE, oldDefaultValue, defaultValue));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT__NAME, oldName, name, !oldNameESet));
	}

	@Override
	public void unsetName() {
		Object oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT__NAME, oldName, NAME_EDEFAULT, oldNameESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT__NAMESPACE, oldNamespace, namespace, !oldNamespaceESet));
	}

	@Override
	public void unsetNamespace() {
		Object oldNamespace = namespace;
		boolean oldNamespaceESet = namespaceESet;
		namespace = NAMESPACE_EDEFAULT;
		namespaceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT__NAMESPACE, oldNamespace, NAMESPACE_EDEFAULT, oldNamespaceESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT__NILLABLE, oldNillable, nillable, !oldNillableESet));
	}

	@Override
	public void unsetNillable() {
		boolean oldNillable = nillable;
		boolean oldNillableESet = nillableESet;
		nillable = NILLABLE_EDEFAULT;
		nillableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT__NILLABLE, oldNillable, NILLABLE_EDEFAULT, oldNillableESet));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT__REQUIRED, oldRequired, required, !oldRequiredESet));
	}

	@Override
	public void unsetRequired() {
		boolean oldRequired = required;
		boolean oldRequiredESet = requiredESet;
		required = REQUIRED_EDEFAULT;
		requiredESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_ELEMENT__REQUIRED, oldRequired, REQUIRED_EDEFAULT, oldRequiredESet));
	}

	@Override
	public boolean isSetRequired() {
		return requiredESet;
	}

	@Override
	public Object getType() {
		return type;
	}

	@Override
	public void setType(Object newType) {
		Object oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_ELEMENT__TYPE, oldType, type));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT__DEFAULT_VALUE:
				return getDefaultValue();
			case AnnoxjaxbPackage.XML_ELEMENT__NAME:
				return getName();
			case AnnoxjaxbPackage.XML_ELEMENT__NAMESPACE:
				return getNamespace();
			case AnnoxjaxbPackage.XML_ELEMENT__NILLABLE:
				return isNillable();
			case AnnoxjaxbPackage.XML_ELEMENT__REQUIRED:
				return isRequired();
			case AnnoxjaxbPackage.XML_ELEMENT__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT__DEFAULT_VALUE:
				setDefaultValue(newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__NAME:
				setName(newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__NAMESPACE:
				setNamespace(newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__NILLABLE:
				setNillable((Boolean)newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__REQUIRED:
				setRequired((Boolean)newValue);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__TYPE:
				setType(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT__DEFAULT_VALUE:
				setDefaultValue(DEFAULT_VALUE_EDEFAULT);
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__NAME:
				unsetName();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__NAMESPACE:
				unsetNamespace();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__NILLABLE:
				unsetNillable();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__REQUIRED:
				unsetRequired();
				return;
			case AnnoxjaxbPackage.XML_ELEMENT__TYPE:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_ELEMENT__DEFAULT_VALUE:
				return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
			case AnnoxjaxbPackage.XML_ELEMENT__NAME:
				return isSetName();
			case AnnoxjaxbPackage.XML_ELEMENT__NAMESPACE:
				return isSetNamespace();
			case AnnoxjaxbPackage.XML_ELEMENT__NILLABLE:
				return isSetNillable();
			case AnnoxjaxbPackage.XML_ELEMENT__REQUIRED:
				return isSetRequired();
			case AnnoxjaxbPackage.XML_ELEMENT__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (defaultValue: ");
		result.append(defaultValue);
		result.append(", name: ");
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", namespace: ");
		if (namespaceESet) result.append(namespace); else result.append("<unset>");
		result.append(", nillable: ");
		if (nillableESet) result.append(nillable); else result.append("<unset>");
		result.append(", required: ");
		if (requiredESet) result.append(required); else result.append("<unset>");
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //XmlElementImpl
