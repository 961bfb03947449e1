/*
 * Holds the five attributes of an XmlType model object as an EMF EObject and reports each change
 * to registered listeners. factoryMethod, name, namespace and propOrder each pair a value with a
 * set flag, so a feature set to its default still counts as set, while factoryClass counts as set
 * only when non-null. Setters store the value, raise the flag and then notify with the feature ID;
 * unset methods restore the default and clear the flag. The reflective eGet, eSet, eUnset and
 * eIsSet route IDs 0 to 4 to these accessors and pass any other ID to EObjectImpl.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class XmlTypeImpl extends EObjectImpl implements XmlType {
	/**
	 * factoryClass has no set flag; eIsSet derives its state by comparing against this null
	 * default.
	 */
	protected static final Object FACTORY_CLASS_EDEFAULT = null;
	protected Object factoryClass = FACTORY_CLASS_EDEFAULT;

	protected static final Object FACTORY_METHOD_EDEFAULT = "";
	protected Object factoryMethod = FACTORY_METHOD_EDEFAULT;

	/**
	 * Becomes true on any setFactoryMethod call, even with the default "", and false only after
	 * unsetFactoryMethod; eIsSet and toString read this flag rather than comparing values.
	 */
	protected boolean factoryMethodESet;

	/**
	 * name and namespace share the same default text, which unsetName and unsetNamespace put back.
	 */
	protected static final Object NAME_EDEFAULT = "##default";
	protected Object name = NAME_EDEFAULT;

	protected boolean nameESet;

	protected static final Object NAMESPACE_EDEFAULT = "##default";
	protected Object namespace = NAMESPACE_EDEFAULT;

	protected boolean namespaceESet;

	protected static final Object PROP_ORDER_EDEFAULT = "";
	protected Object propOrder = PROP_ORDER_EDEFAULT;

	protected boolean propOrderESet;

	protected XmlTypeImpl() {
		super();
	}

	/**
	 * The feature IDs used in notifications and in the reflective switches refer to features of
	 * the EClass returned here.
	 */
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_TYPE;
	}

	public Object getFactoryClass() {
		return factoryClass;
	}

	// Feature IDs: 0 factoryClass, 1 factoryMethod, 2 name, 3 namespace, 4 propOrder
	public void setFactoryClass(Object newFactoryClass) {
		Object oldFactoryClass = factoryClass;
		factoryClass = newFactoryClass;
		// Skips building the notification when no adapter is attached or delivery is turned off.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldFactoryClass,
					factoryClass));
	}

	public Object getFactoryMethod() {
		return factoryMethod;
	}

	public void setFactoryMethod(Object newFactoryMethod) {
		Object oldFactoryMethod = factoryMethod;
		factoryMethod = newFactoryMethod;
		// The last notification argument marks whether the set state changed: a first
		// setFactoryMethod("x") on a fresh object passes true, a second call passes false.
		boolean oldFactoryMethodESet = factoryMethodESet;
		factoryMethodESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldFactoryMethod, factoryMethod, !oldFactoryMethodESet));
	}

	public void unsetFactoryMethod() {
		Object oldFactoryMethod = factoryMethod;
		boolean oldFactoryMethodESet = factoryMethodESet;
		// Reset happens even when the feature is already unset; the notification then passes false
		// for the set-state change because the old flag was false.
		factoryMethod = FACTORY_METHOD_EDEFAULT;
		factoryMethodESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					1,
					oldFactoryMethod, FACTORY_METHOD_EDEFAULT,
					oldFactoryMethodESet));
	}

	/**
	 * Returns the flag only, so after setFactoryMethod("") it is true although the value equals
	 * the default.
	 */
	public boolean isSetFactoryMethod() {
		return factoryMethodESet;
	}

	public Object getName() {
		return name;
	}

	public void setName(Object newName) {
		Object oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldName, name,
					!oldNameESet));
	}

	public void unsetName() {
		Object oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					2, oldName, NAME_EDEFAULT,
					oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	public Object getNamespace() {
		return namespace;
	}

	public void setNamespace(Object newNamespace) {
		Object oldNamespace = namespace;
		namespace = newNamespace;
		boolean oldNamespaceESet = namespaceESet;
		namespaceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldNamespace,
					namespace, !oldNamespaceESet));
	}

	public void unsetNamespace() {
		Object oldNamespace = namespace;
		boolean oldNamespaceESet = namespaceESet;
		namespace = NAMESPACE_EDEFAULT;
		namespaceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					3, oldNamespace,
					NAMESPACE_EDEFAULT, oldNamespaceESet));
	}

	public boolean isSetNamespace() {
		return namespaceESet;
	}

	public Object getPropOrder() {
		return propOrder;
	}

	public void setPropOrder(Object newPropOrder) {
		Object oldPropOrder = propOrder;
		propOrder = newPropOrder;
		boolean oldPropOrderESet = propOrderESet;
		propOrderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldPropOrder,
					propOrder, !oldPropOrderESet));
	}

	public void unsetPropOrder() {
		Object oldPropOrder = propOrder;
		boolean oldPropOrderESet = propOrderESet;
		propOrder = PROP_ORDER_EDEFAULT;
		propOrderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					4, oldPropOrder,
					PROP_ORDER_EDEFAULT, oldPropOrderESet));
	}

	public boolean isSetPropOrder() {
		return propOrderESet;
	}

	/**
	 * resolve and coreType do not affect these five attributes; any other feature ID is answered
	 * by the superclass.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getFactoryClass();
		case 1:
			return getFactoryMethod();
		case 2:
			return getName();
		case 3:
			return getNamespace();
		case 4:
			return getPropOrder();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setFactoryClass(newValue);
			return;
		case 1:
			setFactoryMethod(newValue);
			return;
		case 2:
			setName(newValue);
			return;
		case 3:
			setNamespace(newValue);
			return;
		case 4:
			setPropOrder(newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// factoryClass has no unset method, so it is reset by setting its null default, which
			// notifies as a SET rather than an UNSET.
			setFactoryClass(FACTORY_CLASS_EDEFAULT);
			return;
		case 1:
			unsetFactoryMethod();
			return;
		case 2:
			unsetName();
			return;
		case 3:
			unsetNamespace();
			return;
		case 4:
			unsetPropOrder();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// With a null default this reduces to factoryClass != null, so explicitly setting null
			// makes the feature read as not set.
			return FACTORY_CLASS_EDEFAULT == null ? factoryClass != null
					: !FACTORY_CLASS_EDEFAULT.equals(factoryClass);
		case 1:
			return isSetFactoryMethod();
		case 2:
			return isSetName();
		case 3:
			return isSetNamespace();
		case 4:
			return isSetPropOrder();
		}
		return super.eIsSet(featureID);
	}

	 @Override
	  public String toString() {
	    // For a proxy only the superclass string is returned, without attribute values.
	    if (eIsProxy()) return super.toString();

	    StringBuffer result = new StringBuffer(super.toString());
	    result.append(" (factoryClass: ");
	    result.append(factoryClass);
	    result.append(", factoryMethod: ");
	    // A feature whose flag is false prints as "<unset>" even though its field holds the
	    // default value.
	    if (factoryMethodESet) result.append(factoryMethod); else result.append("<unset>");
	    result.append(", name: ");
	    if (nameESet) result.append(name); else result.append("<unset>");
	    result.append(", namespace: ");
	    if (namespaceESet) result.append(namespace); else result.append("<unset>");
	    result.append(", propOrder: ");
	    if (propOrderESet) result.append(propOrder); else result.append("<unset>");
	    result.append(')');
	    return result.toString();
	  }

}
