package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNs;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNsForm;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>XmlSchema</b></em>'.
 * @generated
 */
public class XmlSchemaImpl extends EObjectImpl implements XmlSchema {
	protected static final XmlNsForm ATTRIBUTE_FORM_DEFAULT_EDEFAULT = XmlNsForm.UNSET;
	protected XmlNsForm attributeFormDefault = ATTRIBUTE_FORM_DEFAULT_EDEFAULT;
	protected static final XmlNsForm ELEMENT_FORM_DEFAULT_EDEFAULT = XmlNsForm.UNSET;
	protected XmlNsForm elementFormDefault = ELEMENT_FORM_DEFAULT_EDEFAULT;
	protected static final Object LOCATION_EDEFAULT = "##generate";
	protected Object location = LOCATION_EDEFAULT;
	protected boolean locationESet;
	protected static final Object NAMESPACE_EDEFAULT = "\"\"";
	protected Object namespace = NAMESPACE_EDEFAULT;
	protected boolean namespaceESet;
	protected EList<XmlNs> xmlns;

	protected XmlSchemaImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_SCHEMA;
	}

	@Override
	public XmlNsForm getAttributeFormDefault() {
		return attributeFormDefault;
	}

	@Override
	public void setAttributeFormDefault(XmlNsForm newAttributeFormDefault) {
		XmlNsForm oldAttributeFormDefault = attributeFormDefault;
		attributeFormDefault = newAttributeFormDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT, oldAttributeFormDefault, attributeFormDefault));
	}

	@Override
	public XmlNsForm getElementFormDefault() {
		return elementFormDefault;
	}

	@Override
	public void setElementFormDefault(XmlNsForm newElementFormDefault) {
		XmlNsForm oldElementFormDefault = elementFormDefault;
		elementFormDefault = newElementFormDefault;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_SCHEMA__ELEMENT_FORM_DEFAULT, oldElementFormDefault, elementFormDefault));
	}

	@Override
	public Object getLocation() {
		return location;
	}

	@Override
	public void setLocation(Object newLocation) {
		Object oldLocation = location;
		location = newLocation;
		boolean oldLocationESet = locationESet;
		locationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_SCHEMA__LOCATION, oldLocation, location, !oldLocationESet));
	}

	@Override
	public void unsetLocation() {
		Object oldLocation = location;
		boolean oldLocationESet = locationESet;
		location = LOCATION_EDEFAULT;
		locationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_SCHEMA__LOCATION, oldLocation, LOCATION_EDEFAULT, oldLocationESet));
	}

	@Override
	public boolean isSetLocation() {
		return locationESet;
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_SCHEMA__NAMESPACE, oldNamespace, namespace, !oldNamespaceESet));
	}

	@Override
	public void unsetNamespace() {
		Object oldNamespace = namespace;
		boolean oldNamespaceESet = namespaceESet;
		namespace = NAMESPACE_EDEFAULT;
		namespaceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_SCHEMA__NAMESPACE, oldNamespace, NAMESPACE_EDEFAULT, oldNamespaceESet));
	}

	@Override
	public boolean isSetNamespace() {
		return namespaceESet;
	}

	@Override
	public EList<XmlNs> getXmlns() {
		if (xmlns == null) {
			xmlns = new EObjectContainmentEList<XmlNs>(XmlNs.class, this, AnnoxjaxbPackage.XML_SCHEMA__XMLNS);
		}
		return xmlns;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_SCHEMA__XMLNS:
				return ((InternalEList<?>)getXmlns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT:
				return getAttributeFormDefault();
			case AnnoxjaxbPackage.XML_SCHEMA__ELEMENT_FORM_DEFAULT:
				return getElementFormDefault();
			case AnnoxjaxbPackage.XML_SCHEMA__LOCATION:
				return getLocation();
			case AnnoxjaxbPackage.XML_SCHEMA__NAMESPACE:
				return getNamespace();
			case AnnoxjaxbPackage.XML_SCHEMA__XMLNS:
				return getXmlns();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT:
				setAttributeFormDefault((XmlNsForm)newValue);
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__ELEMENT_FORM_DEFAULT:
				setElementFormDefault((XmlNsForm)newValue);
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__LOCATION:
				setLocation(newValue);
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__NAMESPACE:
				setNamespace(newValue);
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__XMLNS:
				getXmlns().clear();
				getXmlns().addAll((Collection<? extends XmlNs>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT:
				setAttributeFormDefault(ATTRIBUTE_FORM_DEFAULT_EDEFAULT);
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__ELEMENT_FORM_DEFAULT:
				setElementFormDefault(ELEMENT_FORM_DEFAULT_EDEFAULT);
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__LOCATION:
				unsetLocation();
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__NAMESPACE:
				unsetNamespace();
				return;
			case AnnoxjaxbPackage.XML_SCHEMA__XMLNS:
				getXmlns().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_SCHEMA__ATTRIBUTE_FORM_DEFAULT:
				return ATTRIBUTE_FORM_DEFAULT_EDEFAULT == null ? attributeFormDefault != null : !ATTRIBUTE_FORM_DEFAULT_EDEFAULT.equals(attributeFormDefault);
			case AnnoxjaxbPackage.XML_SCHEMA__ELEMENT_FORM_DEFAULT:
				return ELEMENT_FORM_DEFAULT_EDEFAULT == null ? elementFormDefault != null : !ELEMENT_FORM_DEFAULT_EDEFAULT.equals(elementFormDefault);
			case AnnoxjaxbPackage.XML_SCHEMA__LOCATION:
				return isSetLocation();
			case AnnoxjaxbPackage.XML_SCHEMA__NAMESPACE:
				return isSetNamespace();
			case AnnoxjaxbPackage.XML_SCHEMA__XMLNS:
				return xmlns != null && !xmlns.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (attributeFormDefault: ");
		result.append(attributeFormDefault);
		result.append(", elementFormDefault: ");
		result.append(elementFormDefault);
		result.append(", location: ");
		if (locationESet) result.append(location); else result.append("<unset>");
		result.append(", namespace: ");
		if (namespaceESet) result.append(namespace); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //XmlSchemaImpl
