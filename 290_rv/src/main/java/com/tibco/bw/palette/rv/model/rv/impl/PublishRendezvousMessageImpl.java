/*
 * Holds the settings of a Rendezvous publish step as an EMF model object: eight attribute fields
 * and one reference to an XSD element declaration, each with its default held in a matching
 * constant. Each setter stores the new value and, when listeners are attached, sends a SET
 * notification tagged with a numeric feature ID from 0 to 8. The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on those same IDs, so a feature's number must match in its setter and in
 * all four switches. The input element reference may hold a proxy, which the resolving getter
 * replaces with the loaded declaration on first access.
 */
package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.palette.rv.model.rv.RvPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Publish Rendezvous Message</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#getSubject <em>Subject</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#getPreRegisterListener <em>Pre Register Listener</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#isXmlFormat <em>Xml Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#isXmlCompliantFieldNames <em>Xml Compliant Field Names</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#getTransport <em>Transport</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#getInputElementQname <em>Input Element Qname</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#getInputElement <em>Input Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#isNeedXMLFormat <em>Need XML Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.PublishRendezvousMessageImpl#isNeedXMLCompliantFieldNames <em>Need XML Compliant Field Names</em>}</li>
 * </ul>
 */
public class PublishRendezvousMessageImpl extends EObjectImpl implements PublishRendezvousMessage {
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
     * The default value of the '{@link #isXmlCompliantFieldNames() <em>Xml Compliant Field Names</em>}' attribute.
     * @see #isXmlCompliantFieldNames()
     */
    protected static final boolean XML_COMPLIANT_FIELD_NAMES_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isXmlCompliantFieldNames() <em>Xml Compliant Field Names</em>}' attribute.
     * @see #isXmlCompliantFieldNames()
     */
    protected boolean xmlCompliantFieldNames = XML_COMPLIANT_FIELD_NAMES_EDEFAULT;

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
     * The cached value of the '{@link #getInputElement() <em>Input Element</em>}' reference.
     * @see #getInputElement()
     */
    protected XSDElementDeclaration inputElement;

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
     * The default value of the '{@link #isNeedXMLCompliantFieldNames() <em>Need XML Compliant Field Names</em>}' attribute.
     * @see #isNeedXMLCompliantFieldNames()
     */
    protected static final boolean NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNeedXMLCompliantFieldNames() <em>Need XML Compliant Field Names</em>}' attribute.
     * @see #isNeedXMLCompliantFieldNames()
     */
    protected boolean needXMLCompliantFieldNames = NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT;

    /**
     * Protected, so instances can only be created by subclasses or by code in this package.
     */
    protected PublishRendezvousMessageImpl() {
        super();
    }

    /**
     * Returns the metaclass literal for this type; the feature IDs used in the notifications and
     * switches below are numbered within this metaclass.
     */
    @Override
    protected EClass eStaticClass() {
        return RvPackage.Literals.PUBLISH_RENDEZVOUS_MESSAGE;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    /**
     * The old value is captured before assignment so the notification can carry both values. There
     * is no equality check, so setSubject("a") called twice sends two SET notifications when
     * listeners exist, the second with old and new both "a". The notification object is built only
     * when eNotificationRequired() is true, which keeps updates cheap when nothing is listening.
     */
    @Override
    public void setSubject(String newSubject) {
        String oldSubject = subject;
        subject = newSubject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSubject, subject));
    }

    @Override
    public String getPreRegisterListener() {
        return preRegisterListener;
    }

    /**
     * Same pattern as setSubject, reported as feature 1.
     */
    @Override
    public void setPreRegisterListener(String newPreRegisterListener) {
        String oldPreRegisterListener = preRegisterListener;
        preRegisterListener = newPreRegisterListener;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPreRegisterListener, preRegisterListener));
    }

    @Override
    public boolean isXmlFormat() {
        return xmlFormat;
    }

    /**
     * The boolean old and new values go to the ENotificationImpl constructor overload for
     * booleans, so listeners read them as primitives rather than as boxed objects; reported as
     * feature 2.
     */
    @Override
    public void setXmlFormat(boolean newXmlFormat) {
        boolean oldXmlFormat = xmlFormat;
        xmlFormat = newXmlFormat;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldXmlFormat, xmlFormat));
    }

    @Override
    public boolean isXmlCompliantFieldNames() {
        return xmlCompliantFieldNames;
    }

    /**
     * Reported as feature 3.
     */
    @Override
    public void setXmlCompliantFieldNames(boolean newXmlCompliantFieldNames) {
        boolean oldXmlCompliantFieldNames = xmlCompliantFieldNames;
        xmlCompliantFieldNames = newXmlCompliantFieldNames;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldXmlCompliantFieldNames, xmlCompliantFieldNames));
    }

    @Override
    public String getTransport() {
        return transport;
    }

    /**
     * Reported as feature 4.
     */
    @Override
    public void setTransport(String newTransport) {
        String oldTransport = transport;
        transport = newTransport;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTransport, transport));
    }

    @Override
    public QName getInputElementQname() {
        return inputElementQname;
    }

    /**
     * Reported as feature 5; the QName is stored as given, and null is allowed and equals the
     * default.
     */
    @Override
    public void setInputElementQname(QName newInputElementQname) {
        QName oldInputElementQname = inputElementQname;
        inputElementQname = newInputElementQname;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldInputElementQname, inputElementQname));
    }

    /**
     * Resolves lazily: only a non-null field that is still a proxy is passed to eResolveProxy, and
     * the result overwrites the field so later calls skip resolution. If resolution cannot load
     * the target, eResolveProxy returns the proxy itself, the identity check fails and no
     * notification is sent. A RESOLVE notification with ID 6 is sent only when a different object
     * replaced the proxy.
     */
    @Override
    public XSDElementDeclaration getInputElement() {
        if (inputElement != null && inputElement.eIsProxy()) {
            InternalEObject oldInputElement = (InternalEObject)inputElement;
            inputElement = (XSDElementDeclaration)eResolveProxy(oldInputElement);
            if (inputElement != oldInputElement) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldInputElement, inputElement));
            }
        }
        return inputElement;
    }

    /**
     * Returns the stored field without resolving, so the result may still be a proxy; eGet uses it
     * when the caller asks for no resolution.
     */
    public XSDElementDeclaration basicGetInputElement() {
        return inputElement;
    }

    /**
     * Does not resolve the previous value, so the SET notification for feature 6 may carry an
     * unresolved proxy as its old value.
     */
    @Override
    public void setInputElement(XSDElementDeclaration newInputElement) {
        XSDElementDeclaration oldInputElement = inputElement;
        inputElement = newInputElement;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldInputElement, inputElement));
    }

    @Override
    public boolean isNeedXMLFormat() {
        return needXMLFormat;
    }

    @Override
    public void setNeedXMLFormat(boolean newNeedXMLFormat) {
        boolean oldNeedXMLFormat = needXMLFormat;
        needXMLFormat = newNeedXMLFormat;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldNeedXMLFormat, needXMLFormat));
    }

    @Override
    public boolean isNeedXMLCompliantFieldNames() {
        return needXMLCompliantFieldNames;
    }

    @Override
    public void setNeedXMLCompliantFieldNames(boolean newNeedXMLCompliantFieldNames) {
        boolean oldNeedXMLCompliantFieldNames = needXMLCompliantFieldNames;
        needXMLCompliantFieldNames = newNeedXMLCompliantFieldNames;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNeedXMLCompliantFieldNames, needXMLCompliantFieldNames));
    }

    /**
     * Maps each feature ID to its getter; the boolean features are autoboxed to Boolean. IDs
     * outside 0 to 8 are passed to EObjectImpl.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getSubject();
            case 1:
                return getPreRegisterListener();
            case 2:
                return isXmlFormat();
            case 3:
                return isXmlCompliantFieldNames();
            case 4:
                return getTransport();
            case 5:
                return getInputElementQname();
            case 6:
                // The resolve flag chooses between the resolving getter, which may load the target
                // and replace the cached proxy, and the raw field.
                if (resolve) return getInputElement();
                return basicGetInputElement();
            case 7:
                return isNeedXMLFormat();
            case 8:
                return isNeedXMLCompliantFieldNames();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts the untyped value to each feature's type. A value of the wrong type throws
     * ClassCastException, and null for a boolean feature throws NullPointerException when the
     * Boolean is unboxed. Every branch goes through the public setter, so reflective writes notify
     * listeners exactly as direct calls do.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setSubject((String)newValue);
                return;
            case 1:
                setPreRegisterListener((String)newValue);
                return;
            case 2:
                setXmlFormat((Boolean)newValue);
                return;
            case 3:
                setXmlCompliantFieldNames((Boolean)newValue);
                return;
            case 4:
                setTransport((String)newValue);
                return;
            case 5:
                setInputElementQname((QName)newValue);
                return;
            case 6:
                setInputElement((XSDElementDeclaration)newValue);
                return;
            case 7:
                setNeedXMLFormat((Boolean)newValue);
                return;
            case 8:
                setNeedXMLCompliantFieldNames((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores a default by calling the normal setter, so unsetting also sends a SET notification.
     * For example, eUnset(2) calls setXmlFormat(false), and eIsSet(2) then returns false.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setSubject(SUBJECT_EDEFAULT);
                return;
            case 1:
                setPreRegisterListener(PRE_REGISTER_LISTENER_EDEFAULT);
                return;
            case 2:
                setXmlFormat(XML_FORMAT_EDEFAULT);
                return;
            case 3:
                setXmlCompliantFieldNames(XML_COMPLIANT_FIELD_NAMES_EDEFAULT);
                return;
            case 4:
                setTransport(TRANSPORT_EDEFAULT);
                return;
            case 5:
                setInputElementQname(INPUT_ELEMENT_QNAME_EDEFAULT);
                return;
            case 6:
                // The reference has no default constant, so null serves as its unset value.
                setInputElement((XSDElementDeclaration)null);
                return;
            case 7:
                setNeedXMLFormat(NEED_XML_FORMAT_EDEFAULT);
                return;
            case 8:
                setNeedXMLCompliantFieldNames(NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * A feature counts as set only when its value differs from its default; no separate flag
     * records an explicit set. A feature set to its default therefore looks the same as one never
     * touched: after setXmlFormat(false), eIsSet(2) is still false.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // The conditional handles both a null and a non-null default; with the null
                // default used here it reduces to subject != null.
                return SUBJECT_EDEFAULT == null ? subject != null : !SUBJECT_EDEFAULT.equals(subject);
            case 1:
                return PRE_REGISTER_LISTENER_EDEFAULT == null ? preRegisterListener != null : !PRE_REGISTER_LISTENER_EDEFAULT.equals(preRegisterListener);
            case 2:
                return xmlFormat != XML_FORMAT_EDEFAULT;
            case 3:
                return xmlCompliantFieldNames != XML_COMPLIANT_FIELD_NAMES_EDEFAULT;
            case 4:
                return TRANSPORT_EDEFAULT == null ? transport != null : !TRANSPORT_EDEFAULT.equals(transport);
            case 5:
                return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQname != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQname);
            case 6:
                // Checks the raw field without resolving, so an unresolved proxy counts as set.
                return inputElement != null;
            case 7:
                return needXMLFormat != NEED_XML_FORMAT_EDEFAULT;
            case 8:
                return needXMLCompliantFieldNames != NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Proxy objects print only the base description. Otherwise the eight attributes are appended
     * in declaration order, while the input element reference is left out of the text.
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (subject: ");
        result.append(subject);
        result.append(", preRegisterListener: ");
        result.append(preRegisterListener);
        result.append(", xmlFormat: ");
        result.append(xmlFormat);
        result.append(", xmlCompliantFieldNames: ");
        result.append(xmlCompliantFieldNames);
        result.append(", transport: ");
        result.append(transport);
        result.append(", inputElementQname: ");
        result.append(inputElementQname);
        result.append(", needXMLFormat: ");
        result.append(needXMLFormat);
        result.append(", needXMLCompliantFieldNames: ");
        result.append(needXMLCompliantFieldNames);
        result.append(')');
        return result.toString();
    }

} //PublishRendezvousMessageImpl
