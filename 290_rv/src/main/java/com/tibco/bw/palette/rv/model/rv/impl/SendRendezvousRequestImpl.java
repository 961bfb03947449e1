package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.RvPackage;
import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Send Rendezvous Request</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getSubject <em>Subject</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getRequestTimeout <em>Request Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getPreRegisterListener <em>Pre Register Listener</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#isXmlFormat <em>Xml Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#isNeedOutputValidation <em>Need Output Validation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#isNeedOutputFilter <em>Need Output Filter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#isNeedXMLCompliantFieldNameInput <em>Need XML Compliant Field Name Input</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#isNeedXMLCompliantFieldNameOutput <em>Need XML Compliant Field Name Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getInputElement <em>Input Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getOutputElement <em>Output Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getTransport <em>Transport</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getInputElementQname <em>Input Element Qname</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#getOutputElementQname <em>Output Element Qname</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.SendRendezvousRequestImpl#isNeedXMLFormat <em>Need XML Format</em>}</li>
 * </ul>
 */
public class SendRendezvousRequestImpl extends EObjectImpl implements SendRendezvousRequest {
	/**
	 * The default value of the '{@link #getSubject() <em>Subject</em>}' attribute.
	 * @see #getSubject()
	 */
	protected static final String SUBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubject() <em>Subject</em>}' attribute.
	 * @see #getSubject()
	 */
	protected String subject = SUBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPreRegisterListener() <em>Pre Register Listener</em>}' attribute.
	 * @see #getPreRegisterListener()
	 */
	protected static final String PRE_REGISTER_LISTENER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreRegisterListener() <em>Pre Register Listener</em>}' attribute.
	 * @see #getPreRegisterListener()
	 */
	protected String preRegisterListener = PRE_REGISTER_LISTENER_EDEFAULT;

	/**
	 * The default value of the '{@link #isXmlFormat() <em>Xml Format</em>}' attribute.
	 * @see #isXmlFormat()
	 */
	protected static final boolean XML_FORMAT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isXmlFormat() <em>Xml Format</em>}' attribute.
	 * @see #isXmlFormat()
	 */
	protected boolean xmlFormat = XML_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #isNeedOutputValidation() <em>Need Output Validation</em>}' attribute.
	 * @see #isNeedOutputValidation()
	 */
	protected static final boolean NEED_OUTPUT_VALIDATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNeedOutputValidation() <em>Need Output Validation</em>}' attribute.
	 * @see #isNeedOutputValidation()
	 */
	protected boolean needOutputValidation = NEED_OUTPUT_VALIDATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isNeedOutputFilter() <em>Need Output Filter</em>}' attribute.
	 * @see #isNeedOutputFilter()
	 */
	protected static final boolean NEED_OUTPUT_FILTER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNeedOutputFilter() <em>Need Output Filter</em>}' attribute.
	 * @see #isNeedOutputFilter()
	 */
	protected boolean needOutputFilter = NEED_OUTPUT_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #isNeedXMLCompliantFieldNameInput() <em>Need XML Compliant Field Name Input</em>}' attribute.
	 * @see #isNeedXMLCompliantFieldNameInput()
	 */
	protected static final boolean NEED_XML_COMPLIANT_FIELD_NAME_INPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNeedXMLCompliantFieldNameInput() <em>Need XML Compliant Field Name Input</em>}' attribute.
	 * @see #isNeedXMLCompliantFieldNameInput()
	 */
	protected boolean needXMLCompliantFieldNameInput = NEED_XML_COMPLIANT_FIELD_NAME_INPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isNeedXMLCompliantFieldNameOutput() <em>Need XML Compliant Field Name Output</em>}' attribute.
	 * @see #isNeedXMLCompliantFieldNameOutput()
	 */
	protected static final boolean NEED_XML_COMPLIANT_FIELD_NAME_OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNeedXMLCompliantFieldNameOutput() <em>Need XML Compliant Field Name Output</em>}' attribute.
	 * @see #isNeedXMLCompliantFieldNameOutput()
	 */
	protected boolean needXMLCompliantFieldNameOutput = NEED_XML_COMPLIANT_FIELD_NAME_OUTPUT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputElement() <em>Input Element</em>}' reference.
	 * @see #getInputElement()
	 */
	protected XSDElementDeclaration inputElement;

	/**
	 * The cached value of the '{@link #getOutputElement() <em>Output Element</em>}' reference.
	 * @see #getOutputElement()
	 */
	protected XSDElementDeclaration outputElement;

	/**
	 * The default value of the '{@link #getTransport() <em>Transport</em>}' attribute.
	 * @see #getTransport()
	 */
	protected static final String TRANSPORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransport() <em>Transport</em>}' attribute.
	 * @see #getTransport()
	 */
	protected String transport = TRANSPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputElementQname() <em>Input Element Qname</em>}' attribute.
	 * @see #getInputElementQname()
	 */
	protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputElementQname() <em>Input Element Qname</em>}' attribute.
	 * @see #getInputElementQname()
	 */
	protected QName inputElementQname = INPUT_ELEMENT_QNAME_EDEFAULT;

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

	/**
	 * The default value of the '{@link #isNeedXMLFormat() <em>Need XML Format</em>}' attribute.
	 * @see #isNeedXMLFormat()
	 */
	protected static final boolean NEED_XML_FORMAT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNeedXMLFormat() <em>Need XML Format</em>}' attribute.
	 * @see #isNeedXMLFormat()
	 */
	protected boolean needXMLFormat = NEED_XML_FORMAT_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can call new on this class directly.
	 */
	protected SendRendezvousRequestImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 13 in this class are positions within this EClass. The same numbers appear
	 * in every notification and in eGet, eSet, eUnset and eIsSet, so they must stay in step with
	 * the EClass and with each other.
	 */
	@Override
	protected EClass eStaticClass() {
		return RvPackage.Literals.SEND_RENDEZVOUS_REQUEST;
	}

	public String getSubject() {
		return subject;
	}

	/**
	 * The old value is captured before the assignment so the notification can carry both values.
	 * There is no equality check, so setting the same value still notifies. Null is accepted and
	 * equals the default, so eIsSet(0) then reports false.
	 */
	public void setSubject(String newSubject) {
		String oldSubject = subject;
		subject = newSubject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSubject, subject));
	}

	public int getRequestTimeout() {
		return requestTimeout;
	}

	/**
	 * Any int is stored, including zero and negative values. Zero equals the default, so after an
	 * explicit setRequestTimeout(0), eIsSet(1) reports false.
	 */
	public void setRequestTimeout(int newRequestTimeout) {
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRequestTimeout, requestTimeout));
	}

	public String getPreRegisterListener() {
		return preRegisterListener;
	}

	public void setPreRegisterListener(String newPreRegisterListener) {
		String oldPreRegisterListener = preRegisterListener;
		preRegisterListener = newPreRegisterListener;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPreRegisterListener, preRegisterListener));
	}

	public boolean isXmlFormat() {
		return xmlFormat;
	}

	public void setXmlFormat(boolean newXmlFormat) {
		boolean oldXmlFormat = xmlFormat;
		xmlFormat = newXmlFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldXmlFormat, xmlFormat));
	}

	public boolean isNeedOutputValidation() {
		return needOutputValidation;
	}

	public void setNeedOutputValidation(boolean newNeedOutputValidation) {
		boolean oldNeedOutputValidation = needOutputValidation;
		needOutputValidation = newNeedOutputValidation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldNeedOutputValidation, needOutputValidation));
	}

	public boolean isNeedOutputFilter() {
		return needOutputFilter;
	}

	public void setNeedOutputFilter(boolean newNeedOutputFilter) {
		boolean oldNeedOutputFilter = needOutputFilter;
		needOutputFilter = newNeedOutputFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNeedOutputFilter, needOutputFilter));
	}

	public boolean isNeedXMLCompliantFieldNameInput() {
		return needXMLCompliantFieldNameInput;
	}

	public void setNeedXMLCompliantFieldNameInput(boolean newNeedXMLCompliantFieldNameInput) {
		boolean oldNeedXMLCompliantFieldNameInput = needXMLCompliantFieldNameInput;
		needXMLCompliantFieldNameInput = newNeedXMLCompliantFieldNameInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNeedXMLCompliantFieldNameInput, needXMLCompliantFieldNameInput));
	}

	public boolean isNeedXMLCompliantFieldNameOutput() {
		return needXMLCompliantFieldNameOutput;
	}

	public void setNeedXMLCompliantFieldNameOutput(boolean newNeedXMLCompliantFieldNameOutput) {
		boolean oldNeedXMLCompliantFieldNameOutput = needXMLCompliantFieldNameOutput;
		needXMLCompliantFieldNameOutput = newNeedXMLCompliantFieldNameOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldNeedXMLCompliantFieldNameOutput, needXMLCompliantFieldNameOutput));
	}

	/**
	 * Resolves a proxy lazily on first access and caches the result in the field, so later calls
	 * skip resolution. A RESOLVE notification under ID 8 is sent only when resolution produced a
	 * different object. If the proxy cannot be resolved, eResolveProxy hands back the proxy itself
	 * and the field keeps it.
	 */
	public XSDElementDeclaration getInputElement() {
		if (inputElement != null && inputElement.eIsProxy()) {
			InternalEObject oldInputElement = (InternalEObject)inputElement;
			inputElement = (XSDElementDeclaration)eResolveProxy(oldInputElement);
			if (inputElement != oldInputElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldInputElement, inputElement));
			}
		}
		return inputElement;
	}

	/**
	 * Returns the stored value without resolving it, so the result may be a proxy. eGet uses this
	 * when resolve is false.
	 */
	public XSDElementDeclaration basicGetInputElement() {
		return inputElement;
	}

	/**
	 * Stores the argument as given, proxy or not; resolution happens later in getInputElement. The
	 * SET notification uses the same ID 8 as the RESOLVE notification.
	 */
	public void setInputElement(XSDElementDeclaration newInputElement) {
		XSDElementDeclaration oldInputElement = inputElement;
		inputElement = newInputElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInputElement, inputElement));
	}

	/**
	 * Same lazy proxy resolution as getInputElement, under feature ID 9.
	 */
	public XSDElementDeclaration getOutputElement() {
		if (outputElement != null && outputElement.eIsProxy()) {
			InternalEObject oldOutputElement = (InternalEObject)outputElement;
			outputElement = (XSDElementDeclaration)eResolveProxy(oldOutputElement);
			if (outputElement != oldOutputElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldOutputElement, outputElement));
			}
		}
		return outputElement;
	}

	/**
	 * Raw stored value, possibly an unresolved proxy.
	 */
	public XSDElementDeclaration basicGetOutputElement() {
		return outputElement;
	}

	public void setOutputElement(XSDElementDeclaration newOutputElement) {
		XSDElementDeclaration oldOutputElement = outputElement;
		outputElement = newOutputElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOutputElement, outputElement));
	}

	public String getTransport() {
		return transport;
	}

	public void setTransport(String newTransport) {
		String oldTransport = transport;
		transport = newTransport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldTransport, transport));
	}

	public QName getInputElementQname() {
		return inputElementQname;
	}

	/**
	 * This QName is kept separately from inputElement. Setting one never updates the other, so
	 * callers must keep them consistent themselves.
	 */
	public void setInputElementQname(QName newInputElementQname) {
		QName oldInputElementQname = inputElementQname;
		inputElementQname = newInputElementQname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldInputElementQname, inputElementQname));
	}

	public QName getOutputElementQname() {
		return outputElementQname;
	}

	/**
	 * Kept separately from outputElement, just as inputElementQname is kept apart from
	 * inputElement.
	 */
	public void setOutputElementQname(QName newOutputElementQname) {
		QName oldOutputElementQname = outputElementQname;
		outputElementQname = newOutputElementQname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldOutputElementQname, outputElementQname));
	}

	public boolean isNeedXMLFormat() {
		return needXMLFormat;
	}

	public void setNeedXMLFormat(boolean newNeedXMLFormat) {
		boolean oldNeedXMLFormat = needXMLFormat;
		needXMLFormat = newNeedXMLFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldNeedXMLFormat, needXMLFormat));
	}

	/**
	 * The int and boolean features come back boxed. For references 8 and 9, the resolve flag
	 * chooses between the resolving getter and the raw stored value. Any other ID goes to
	 * EObjectImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSubject();
			case 1:
				return getRequestTimeout();
			case 2:
				return getPreRegisterListener();
			case 3:
				return isXmlFormat();
			case 4:
				return isNeedOutputValidation();
			case 5:
				return isNeedOutputFilter();
			case 6:
				return isNeedXMLCompliantFieldNameInput();
			case 7:
				return isNeedXMLCompliantFieldNameOutput();
			case 8:
				if (resolve) return getInputElement();
				return basicGetInputElement();
			case 9:
				if (resolve) return getOutputElement();
				return basicGetOutputElement();
			case 10:
				return getTransport();
			case 11:
				return getInputElementQname();
			case 12:
				return getOutputElementQname();
			case 13:
				return isNeedXMLFormat();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must have the feature's type. For IDs 1, 3 to 7 and 13, a null newValue throws
	 * NullPointerException on unboxing, and a value of the wrong type throws ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSubject((String)newValue);
				return;
			case 1:
				setRequestTimeout((Integer)newValue);
				return;
			case 2:
				setPreRegisterListener((String)newValue);
				return;
			case 3:
				setXmlFormat((Boolean)newValue);
				return;
			case 4:
				setNeedOutputValidation((Boolean)newValue);
				return;
			case 5:
				setNeedOutputFilter((Boolean)newValue);
				return;
			case 6:
				setNeedXMLCompliantFieldNameInput((Boolean)newValue);
				return;
			case 7:
				setNeedXMLCompliantFieldNameOutput((Boolean)newValue);
				return;
			case 8:
				setInputElement((XSDElementDeclaration)newValue);
				return;
			case 9:
				setOutputElement((XSDElementDeclaration)newValue);
				return;
			case 10:
				setTransport((String)newValue);
				return;
			case 11:
				setInputElementQname((QName)newValue);
				return;
			case 12:
				setOutputElementQname((QName)newValue);
				return;
			case 13:
				setNeedXMLFormat((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each attribute to its declared default and clears references 8 and 9 to null. It
	 * goes through the setters, so listeners get a SET notification.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSubject(SUBJECT_EDEFAULT);
				return;
			case 1:
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case 2:
				setPreRegisterListener(PRE_REGISTER_LISTENER_EDEFAULT);
				return;
			case 3:
				setXmlFormat(XML_FORMAT_EDEFAULT);
				return;
			case 4:
				setNeedOutputValidation(NEED_OUTPUT_VALIDATION_EDEFAULT);
				return;
			case 5:
				setNeedOutputFilter(NEED_OUTPUT_FILTER_EDEFAULT);
				return;
			case 6:
				setNeedXMLCompliantFieldNameInput(NEED_XML_COMPLIANT_FIELD_NAME_INPUT_EDEFAULT);
				return;
			case 7:
				setNeedXMLCompliantFieldNameOutput(NEED_XML_COMPLIANT_FIELD_NAME_OUTPUT_EDEFAULT);
				return;
			case 8:
				setInputElement((XSDElementDeclaration)null);
				return;
			case 9:
				setOutputElement((XSDElementDeclaration)null);
				return;
			case 10:
				setTransport(TRANSPORT_EDEFAULT);
				return;
			case 11:
				setInputElementQname(INPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 12:
				setOutputElementQname(OUTPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 13:
				setNeedXMLFormat(NEED_XML_FORMAT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Here "set" means "differs from the default", not "was assigned". A timeout of 0 or a flag of
	 * false reports unset, while an empty subject string reports set because the default is null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SUBJECT_EDEFAULT == null ? subject != null : !SUBJECT_EDEFAULT.equals(subject);
			case 1:
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case 2:
				return PRE_REGISTER_LISTENER_EDEFAULT == null ? preRegisterListener != null : !PRE_REGISTER_LISTENER_EDEFAULT.equals(preRegisterListener);
			case 3:
				return xmlFormat != XML_FORMAT_EDEFAULT;
			case 4:
				return needOutputValidation != NEED_OUTPUT_VALIDATION_EDEFAULT;
			case 5:
				return needOutputFilter != NEED_OUTPUT_FILTER_EDEFAULT;
			case 6:
				return needXMLCompliantFieldNameInput != NEED_XML_COMPLIANT_FIELD_NAME_INPUT_EDEFAULT;
			case 7:
				return needXMLCompliantFieldNameOutput != NEED_XML_COMPLIANT_FIELD_NAME_OUTPUT_EDEFAULT;
			case 8:
				// A reference counts as set whenever it is non-null, even if it is still an
				// unresolved proxy.
				return inputElement != null;
			case 9:
				return outputElement != null;
			case 10:
				return TRANSPORT_EDEFAULT == null ? transport != null : !TRANSPORT_EDEFAULT.equals(transport);
			case 11:
				return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQname != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQname);
			case 12:
				return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQname != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQname);
			case 13:
				return needXMLFormat != NEED_XML_FORMAT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without the attribute list.
		if (eIsProxy()) return super.toString();

		// Only attributes are listed; the inputElement and outputElement references are left out.
		// Null strings and QNames print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (subject: ");
		result.append(subject);
		result.append(", requestTimeout: ");
		result.append(requestTimeout);
		result.append(", preRegisterListener: ");
		result.append(preRegisterListener);
		result.append(", xmlFormat: ");
		result.append(xmlFormat);
		result.append(", needOutputValidation: ");
		result.append(needOutputValidation);
		result.append(", needOutputFilter: ");
		result.append(needOutputFilter);
		result.append(", needXMLCompliantFieldNameInput: ");
		result.append(needXMLCompliantFieldNameInput);
		result.append(", needXMLCompliantFieldNameOutput: ");
		result.append(needXMLCompliantFieldNameOutput);
		result.append(", transport: ");
		result.append(transport);
		result.append(", inputElementQname: ");
		result.append(inputElementQname);
		result.append(", outputElementQname: ");
		result.append(outputElementQname);
		result.append(", needXMLFormat: ");
		result.append(needXMLFormat);
		result.append(')');
		return result.toString();
	}

} //SendRendezvousRequestImpl
