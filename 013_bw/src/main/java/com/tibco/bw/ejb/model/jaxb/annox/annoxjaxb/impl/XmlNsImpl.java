package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNs;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XmlNs</b></em>'.
 * @generated
 */
public class XmlNsImpl extends EObjectImpl implements XmlNs {
	protected static final Object NAMESPACE_URI_EDEFAULT = "##default";
	protected Object namespaceURI = NAMESPACE_URI_EDEFAULT;
	protected boolean namespaceURIESet;
	protected static final Object PREFIX_EDEFAULT = "";
	protected Object prefix = PREFIX_EDEFAULT;
	protected boolean prefixESet;

	protected XmlNsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_NS;
	}

	@Override
	public Object getNamespaceURI() {
		return namespaceURI;
	}

	@Override
	public void setNamespaceURI(Object newNamespaceURI) {
		Object oldNamespaceURI = namespaceURI;
		namespaceURI = newNamespaceURI;
		boolean oldNamespaceURIESet = namespaceURIESet;
		namespaceURIESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_NS__NAMESPACE_URI, oldNamespaceURI, namespaceURI, !oldNamespaceURIESet));
	}

	@Override
	public void unsetNamespaceURI() {
		Object oldNamespaceURI = namespaceURI;
		boolean oldNamespaceURIESet = namespaceURIESet;
		namespaceURI = NAMESPACE_URI_EDEFAULT;
		namespaceURIESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_NS__NAMESPACE_URI, oldNamespaceURI, NAMESPACE_URI_EDEFAULT, oldNamespaceURIESet));
	}

	@Override
	public boolean isSetNamespaceURI() {
		return namespaceURIESet;
	}

	@Override
	public Object getPrefix() {
		return prefix;
	}

	@Override
	public void setPrefix(Object newPrefix) {
		Object oldPrefix = prefix;
		prefix = newPrefix;
		boolean oldPrefixESet = prefixESet;
		prefixESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxbPackage.XML_NS__PREFIX, oldPrefix, prefix, !oldPrefixESet));
	}

	@Override
	public void unsetPrefix() {
		Object oldPrefix = prefix;
		boolean oldPrefixESet = prefixESet;
		prefix = PREFIX_EDEFAULT;
		prefixESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, AnnoxjaxbPackage.XML_NS__PREFIX, oldPrefix, PREFIX_EDEFAULT, oldPrefixESet));
	}

	@Override
	public boolean isSetPrefix() {
		return prefixESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_NS__NAMESPACE_URI:
				return getNamespaceURI();
			case AnnoxjaxbPackage.XML_NS__PREFIX:
				return getPrefix();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_NS__NAMESPACE_URI:
				setNamespaceURI(newValue);
				return;
			case AnnoxjaxbPackage.XML_NS__PREFIX:
				setPrefix(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_NS__NAMESPACE_URI:
				unsetNamespaceURI();
				return;
			case AnnoxjaxbPackage.XML_NS__PREFIX:
				unsetPrefix();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxbPackage.XML_NS__NAMESPACE_URI:
				return isSetNamespaceURI();
			case AnnoxjaxbPackage.XML_NS__PREFIX:
				return isSetPrefix();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (namespaceURI: ");
		if (namespaceURIESet) result.append(namespaceURI); else result.append("<unset>");
		result.append(", prefix: ");
		if (prefixESet) result.append(prefix); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //XmlNsImpl
