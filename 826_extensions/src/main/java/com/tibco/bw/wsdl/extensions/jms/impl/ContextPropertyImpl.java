/*
 * Keeps two string features, a name held as an element attribute and a value held as the element's
 * direct text, in step with a JNDI context property element. reconcileAttributes reads both from
 * the element into the model, and changeAttribute writes the changed feature, or both, back to the
 * element. The reflective eGet, eSet, eUnset and eIsSet switch on the two feature ids, call the
 * matching getter or setter, and pass any other id to the superclass.
 */
package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.DOM2Helper;
import com.tibco.bw.wsdl.extensions.JMSConstants;
import com.tibco.bw.wsdl.extensions.jms.ContextProperty;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

/**
 * Model object for a JNDI context property element: its name attribute, and its text as the value.
 */
public class ContextPropertyImpl extends ExtensibilityElementImpl implements ContextProperty {
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected ContextPropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.CONTEXT_PROPERTY;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JmsPackage.CONTEXT_PROPERTY__VALUE, oldValue, value));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JmsPackage.CONTEXT_PROPERTY__NAME, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// An id that matches neither case leaves the switch and goes to the superclass.
		switch (featureID) {
		case JmsPackage.CONTEXT_PROPERTY__VALUE:
			return getValue();
		case JmsPackage.CONTEXT_PROPERTY__NAME:
			return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case JmsPackage.CONTEXT_PROPERTY__VALUE:
			setValue((String) newValue);
			return;
		case JmsPackage.CONTEXT_PROPERTY__NAME:
			setName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Both features reset to null through their setters, so each unset still sends a SET
		// notification.
		switch (featureID) {
		case JmsPackage.CONTEXT_PROPERTY__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		case JmsPackage.CONTEXT_PROPERTY__NAME:
			setName(NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case JmsPackage.CONTEXT_PROPERTY__VALUE:
			// Only null counts as unset, so an empty value or name is reported as set.
			return value != null;
		case JmsPackage.CONTEXT_PROPERTY__NAME:
			return name != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		// Name is set before value and each setter notifies on its own, so one reconcile can send
		// two notifications.
		setName(JMSConstants.getAttribute(changedElement, JMSConstants.JNDI_CONTEXTPROPERTY_NAME_ATTRIBUTE));
		// Only text and CDATA children count; with none, the value becomes null.
		setValue(DOM2Helper.getTextContent(changedElement));
		reconcileReferences(false);
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		if (isReconciling) {
			return;
		}
		Element theElement = getElement();
		// Without a backing element there is nothing to update, so model changes stay in the model
		// only.
		if (theElement == null) {
			return;
		}
		// A null attribute writes both the name and the text; otherwise only the feature that
		// changed is written.
		if (eAttribute == null || eAttribute == JmsPackage.Literals.CONTEXT_PROPERTY__NAME) {
			niceSetAttribute(theElement, JMSConstants.JNDI_CONTEXTPROPERTY_NAME_ATTRIBUTE, getName());
		}
		if (eAttribute == null || eAttribute == JmsPackage.Literals.CONTEXT_PROPERTY__VALUE) {
			// Under DOM rules, a null value removes every child of the element, leaving it empty.
			theElement.setTextContent(getValue());
		}
	}

	@Override
	public QName getElementType() {
		if (elementType == null) {
			// Unlike the connection factory element, this one lives in the JNDI namespace; the
			// name is built once and cached.
			elementType = new QName(JMSConstants.JNDI_NAMESPACE, JMSConstants.JNDI_CONTEXTPROPERTY_ELEMENT_TAG);
		}
		return elementType;
	}
} //ContextPropertyImpl
