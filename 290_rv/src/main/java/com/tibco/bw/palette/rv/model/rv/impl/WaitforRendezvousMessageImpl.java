/*
 * Model object for a wait-for-message activity that adds an XSD output element reference and its
 * QName to the features of RVEventSourceImpl. The reflective methods eGet, eSet, eUnset and eIsSet
 * handle feature IDs 8 and 9 here and pass every other ID to the superclass. Each setter stores
 * the new value first and then notifies listeners with the old and new values, but only when
 * eNotificationRequired() is true.
 */
package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Waitfor Rendezvous Message</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.WaitforRendezvousMessageImpl#getOutputElement <em>Output Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.WaitforRendezvousMessageImpl#getOutputElementQname <em>Output Element Qname</em>}</li>
 * </ul>
 */
public class WaitforRendezvousMessageImpl extends RVEventSourceImpl implements WaitforRendezvousMessage {
	/**
	 * The cached value of the '{@link #getOutputElement() <em>Output Element</em>}' reference.
	 * @see #getOutputElement()
	 */
	protected XSDElementDeclaration outputElement;

	/**
	 * The default value of the '{@link #getOutputElementQname() <em>Output Element Qname</em>}' attribute.
	 * @see #getOutputElementQname()
	 */
	protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputElementQname() <em>Output Element Qname</em>}' attribute.
	 * @see #getOutputElementQname()
	 */
	protected QName outputElementQname = OUTPUT_ELEMENT_QNAME_EDEFAULT;

	protected WaitforRendezvousMessageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RvPackage.Literals.WAITFOR_RENDEZVOUS_MESSAGE;
	}

	/**
	 * Resolves the reference lazily: when the stored element is a proxy, it is swapped for the
	 * resolved object, and a RESOLVE notification is sent only if resolution actually returned a
	 * different object.
	 */
	public XSDElementDeclaration getOutputElement() {
		if (outputElement != null && outputElement.eIsProxy()) {
			InternalEObject oldOutputElement = (InternalEObject)outputElement;
			outputElement = (XSDElementDeclaration)eResolveProxy(oldOutputElement);
			if (outputElement != oldOutputElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldOutputElement, outputElement));
			}
		}
		return outputElement;
	}

	/**
	 * Returns the stored value without resolving it, so a proxy is returned as is; eGet uses this
	 * when resolve is false.
	 */
	public XSDElementDeclaration basicGetOutputElement() {
		return outputElement;
	}

	public void setOutputElement(XSDElementDeclaration newOutputElement) {
		XSDElementDeclaration oldOutputElement = outputElement;
		outputElement = newOutputElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldOutputElement, outputElement));
	}

	public QName getOutputElementQname() {
		return outputElementQname;
	}

	public void setOutputElementQname(QName newOutputElementQname) {
		QName oldOutputElementQname = outputElementQname;
		outputElementQname = newOutputElementQname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOutputElementQname, outputElementQname));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				// The resolve flag picks the resolving or the raw getter for the reference.
				if (resolve) return getOutputElement();
				return basicGetOutputElement();
			case 9:
				return getOutputElementQname();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setOutputElement((XSDElementDeclaration)newValue);
				return;
			case 9:
				setOutputElementQname((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				// Unsetting stores null, so eIsSet(8) then returns false.
				setOutputElement((XSDElementDeclaration)null);
				return;
			case 9:
				setOutputElementQname(OUTPUT_ELEMENT_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return outputElement != null;
			case 9:
				// The default is null, so this reduces to a non-null test: after
				// setOutputElementQname(new QName("a")) it returns true, and after eUnset(9) it
				// returns false.
				return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQname != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQname);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, because its attribute values are not loaded.
		if (eIsProxy()) return super.toString();

		// Only the QName attribute is appended; the output element reference is not included in
		// the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (outputElementQname: ");
		result.append(outputElementQname);
		result.append(')');
		return result.toString();
	}

} //WaitforRendezvousMessageImpl
