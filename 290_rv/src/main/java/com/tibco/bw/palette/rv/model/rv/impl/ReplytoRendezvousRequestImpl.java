package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.RvPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Replyto Rendezvous Request</b></em>'.
 *
 * @generated
 */
public class ReplytoRendezvousRequestImpl extends EObjectImpl implements ReplytoRendezvousRequest {
	/**
	 * The default value of the '{@link #getReplySubject() <em>Reply Subject</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String REPLY_SUBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplySubject() <em>Reply Subject</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String replySubject = REPLY_SUBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #isNeedXMLCompliantFieldNames() <em>Need XML Compliant Field Names</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNeedXMLCompliantFieldNames() <em>Need XML Compliant Field Names</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean needXMLCompliantFieldNames = NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputElement() <em>Input Element</em>}' reference.
	 * @generated
	 * @ordered
	 */
	protected XSDElementDeclaration inputElement;

	/**
	 * The default value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String REPLY_FOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String replyFor = REPLY_FOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputElementQname() <em>Input Element Qname</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputElementQname() <em>Input Element Qname</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected QName inputElementQname = INPUT_ELEMENT_QNAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected ReplytoRendezvousRequestImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RvPackage.Literals.REPLYTO_RENDEZVOUS_REQUEST;
	}

	/**
	 * @generated
	 */
	public String getReplySubject() {
		return replySubject;
	}

	/**
	 * @generated
	 */
	public void setReplySubject(String newReplySubject) {
		String oldReplySubject = replySubject;
		replySubject = newReplySubject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT, oldReplySubject, replySubject));
	}

	/**
	 * @generated
	 */
	public boolean isNeedXMLCompliantFieldNames() {
		return needXMLCompliantFieldNames;
	}

	/**
	 * @generated
	 */
	public void setNeedXMLCompliantFieldNames(boolean newNeedXMLCompliantFieldNames) {
		boolean oldNeedXMLCompliantFieldNames = needXMLCompliantFieldNames;
		needXMLCompliantFieldNames = newNeedXMLCompliantFieldNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvPackage.REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES, oldNeedXMLCompliantFieldNames, needXMLCompliantFieldNames));
	}

	/**
	 * @generated
	 */
	public XSDElementDeclaration getInputElement() {
		if (inputElement != null && inputElement.eIsProxy()) {
			InternalEObject oldInputElement = (InternalEObject)inputElement;
			inputElement = (XSDElementDeclaration)eResolveProxy(oldInputElement);
			if (inputElement != oldInputElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT, oldInputElement, inputElement));
			}
		}
		return inputElement;
	}

	/**
	 * @generated
	 */
	public XSDElementDeclaration basicGetInputElement() {
		return inputElement;
	}

	/**
	 * @generated
	 */
	public void setInputElement(XSDElementDeclaration newInputElement) {
		XSDElementDeclaration oldInputElement = inputElement;
		inputElement = newInputElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT, oldInputElement, inputElement));
	}

	/**
	 * @generated
	 */
	public String getReplyFor() {
		return replyFor;
	}

	/**
	 * @generated
	 */
	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR, oldReplyFor, replyFor));
	}

	/**
	 * @generated
	 */
	public QName getInputElementQname() {
		return inputElementQname;
	}

	/**
	 * @generated
	 */
	public void setInputElementQname(QName newInputElementQname) {
		QName oldInputElementQname = inputElementQname;
		inputElementQname = newInputElementQname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME, oldInputElementQname, inputElementQname));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT:
				return getReplySubject();
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES:
				return isNeedXMLCompliantFieldNames();
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT:
				if (resolve) return getInputElement();
				return basicGetInputElement();
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR:
				return getReplyFor();
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME:
				return getInputElementQname();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT:
				setReplySubject((String)newValue);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES:
				setNeedXMLCompliantFieldNames((Boolean)newValue);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT:
				setInputElement((XSDElementDeclaration)newValue);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR:
				setReplyFor((String)newValue);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME:
				setInputElementQname((QName)newValue);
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
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT:
				setReplySubject(REPLY_SUBJECT_EDEFAULT);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES:
				setNeedXMLCompliantFieldNames(NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT:
				setInputElement((XSDElementDeclaration)null);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME:
				setInputElementQname(INPUT_ELEMENT_QNAME_EDEFAULT);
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
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_SUBJECT:
				return REPLY_SUBJECT_EDEFAULT == null ? replySubject != null : !REPLY_SUBJECT_EDEFAULT.equals(replySubject);
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__NEED_XML_COMPLIANT_FIELD_NAMES:
				return needXMLCompliantFieldNames != NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT:
				return inputElement != null;
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__REPLY_FOR:
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case RvPackage.REPLYTO_RENDEZVOUS_REQUEST__INPUT_ELEMENT_QNAME:
				return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQname != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQname);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (replySubject: ");
		result.append(replySubject);
		result.append(", needXMLCompliantFieldNames: ");
		result.append(needXMLCompliantFieldNames);
		result.append(", replyFor: ");
		result.append(replyFor);
		result.append(", inputElementQname: ");
		result.append(inputElementQname);
		result.append(')');
		return result.toString();
	}

} //ReplytoRendezvousRequestImpl
