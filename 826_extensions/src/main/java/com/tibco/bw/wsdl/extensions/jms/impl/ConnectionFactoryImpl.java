/*
 * Keeps one string feature, the value, in step with the direct text of a WSDL extension element.
 * reconcileAttributes copies the element's text into the model and changeAttribute writes the
 * model back as the element's text. The reflective eGet, eSet, eUnset and eIsSet route this
 * feature's id to the same getter and setter and hand every other id to the superclass.
 */
package com.tibco.bw.wsdl.extensions.jms.impl;

import com.tibco.bw.wsdl.extensions.DOM2Helper;
import com.tibco.bw.wsdl.extensions.JMSConstants;
import com.tibco.bw.wsdl.extensions.jms.ConnectionFactory;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;
import org.w3c.dom.Element;

/**
 * Model object for the JMS connectionFactory element: its text is the JNDI name of the connection factory.
 */
public class ConnectionFactoryImpl extends ExtensibilityElementImpl implements ConnectionFactory {
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$

	protected static final String VALUE_EDEFAULT = null;

	/**
	 * Null until a value is set, and after a reconcile of an element with no text or CDATA child;
	 * eIsSet is false only for null, so an empty string still counts as set.
	 */
	protected String value = VALUE_EDEFAULT;

	protected ConnectionFactoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.CONNECTION_FACTORY;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String newValue) {
		// A SET notification carrying old and new value is sent whenever listeners need one, even
		// when the value did not change.
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JmsPackage.CONNECTION_FACTORY__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == JmsPackage.CONNECTION_FACTORY__VALUE)
			return getValue();
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == JmsPackage.CONNECTION_FACTORY__VALUE) {
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting is just a set to null, so listeners see an ordinary SET notification.
		if (featureID == JmsPackage.CONNECTION_FACTORY__VALUE) {
			setValue(VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID == JmsPackage.CONNECTION_FACTORY__VALUE)
			return value != null;
		return super.eIsSet(featureID);
	}

	@Override
	public void reconcileAttributes(Element changedElement) {
		// Nested elements and other markup children are skipped; only text and CDATA children are
		// joined.
		setValue(DOM2Helper.getTextContent(changedElement));
		reconcileReferences(false);
	}

	@Override
	protected void changeAttribute(EAttribute eAttribute) {
		// While isReconciling is set, nothing is written to the element.
		if (isReconciling) {
			return;
		}
		Element theElement = getElement();
		// A null attribute means write everything. Under DOM rules, setTextContent with null
		// removes all children, so a null value leaves the element empty.
		if (theElement != null && (eAttribute == null || eAttribute == JmsPackage.Literals.CONNECTION_FACTORY__VALUE)) {
			theElement.setTextContent(getValue());
		}
	}

	@Override
	public QName getElementType() {
		// Built on first call, then reused from the inherited elementType field.
		if (elementType == null) {
			elementType = new QName(JMSConstants.NAMESPACE, JMSConstants.JMS_CONNECTIONFACTORY_EXT_TAG);
		}
		return elementType;
	}
} //ConnectionFactoryImpl
