package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.RVEventSource;
import com.tibco.bw.palette.rv.model.rv.RvPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>RV Event Source</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#getSubject <em>Subject</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#isXmlFormat <em>Xml Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#isNeedOutputValidation <em>Need Output Validation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#isNeedOutputFiltration <em>Need Output Filtration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#isXmlCompliantFieldNames <em>Xml Compliant Field Names</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#getTransport <em>Transport</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#isNeedXMLCompliantFieldNames <em>Need XML Compliant Field Names</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RVEventSourceImpl#isNeedXMLFormat <em>Need XML Format</em>}</li>
 * </ul>
 */
public abstract class RVEventSourceImpl extends EObjectImpl implements RVEventSource {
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
     * The default value of the '{@link #isNeedOutputFiltration() <em>Need Output Filtration</em>}' attribute.
     * @see #isNeedOutputFiltration()
     */
    protected static final boolean NEED_OUTPUT_FILTRATION_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNeedOutputFiltration() <em>Need Output Filtration</em>}' attribute.
     * @see #isNeedOutputFiltration()
     */
    protected boolean needOutputFiltration = NEED_OUTPUT_FILTRATION_EDEFAULT;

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
     * The class is abstract, so this runs only inside a subclass constructor. The subclass's own
     * fields are initialised after it returns.
     */
    protected RVEventSourceImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Subclasses override this with their own EClass. IDs 0 to 7 here are inherited by them
        // and must keep these numbers, since subclasses number their features from 8.
        return RvPackage.Literals.RV_EVENT_SOURCE;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public void setSubject(String newSubject) {
        String oldSubject = subject;
        subject = newSubject;
        // A notification is built only when an adapter is listening. It carries old and new values
        // and is sent even when they are equal. ID 0 must agree with case 0 in the reflective
        // methods below.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSubject, subject));
    }

    @Override
    public boolean isXmlFormat() {
        return xmlFormat;
    }

    @Override
    public void setXmlFormat(boolean newXmlFormat) {
        boolean oldXmlFormat = xmlFormat;
        xmlFormat = newXmlFormat;
        // xmlFormat is ID 1 here but 2 in PublishRendezvousMessageImpl. The numbers belong to each
        // EClass and cannot be copied between classes.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldXmlFormat, xmlFormat));
    }

    @Override
    public boolean isNeedOutputValidation() {
        return needOutputValidation;
    }

    @Override
    public void setNeedOutputValidation(boolean newNeedOutputValidation) {
        boolean oldNeedOutputValidation = needOutputValidation;
        needOutputValidation = newNeedOutputValidation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNeedOutputValidation, needOutputValidation));
    }

    @Override
    public boolean isNeedOutputFiltration() {
        return needOutputFiltration;
    }

    @Override
    public void setNeedOutputFiltration(boolean newNeedOutputFiltration) {
        boolean oldNeedOutputFiltration = needOutputFiltration;
        needOutputFiltration = newNeedOutputFiltration;
        // ID 3 is needOutputFiltration only in this class hierarchy. The same position in eGet,
        // eSet, eUnset and eIsSet must use the same number.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNeedOutputFiltration, needOutputFiltration));
    }

    @Override
    public boolean isXmlCompliantFieldNames() {
        return xmlCompliantFieldNames;
    }

    @Override
    public void setXmlCompliantFieldNames(boolean newXmlCompliantFieldNames) {
        boolean oldXmlCompliantFieldNames = xmlCompliantFieldNames;
        xmlCompliantFieldNames = newXmlCompliantFieldNames;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldXmlCompliantFieldNames, xmlCompliantFieldNames));
    }

    @Override
    public String getTransport() {
        return transport;
    }

    @Override
    public void setTransport(String newTransport) {
        String oldTransport = transport;
        transport = newTransport;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTransport, transport));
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
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNeedXMLCompliantFieldNames, needXMLCompliantFieldNames));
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
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Cases 0 to 7 cover this class's features. Higher IDs, such as those added by
        // RendezvousSubscriberImpl, are handled in the subclass before reaching here. Anything
        // else goes to EObjectImpl.
        switch (featureID) {
            case 0:
                return getSubject();
            case 1:
                return isXmlFormat();
            case 2:
                return isNeedOutputValidation();
            case 3:
                return isNeedOutputFiltration();
            case 4:
                return isXmlCompliantFieldNames();
            case 5:
                return getTransport();
            case 6:
                return isNeedXMLCompliantFieldNames();
            case 7:
                return isNeedXMLFormat();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // newValue must match the feature's type, or the cast throws ClassCastException. A null
        // for a boolean feature throws NullPointerException on unboxing, so use eUnset to restore
        // a default.
        switch (featureID) {
            case 0:
                setSubject((String)newValue);
                return;
            case 1:
                setXmlFormat((Boolean)newValue);
                return;
            case 2:
                setNeedOutputValidation((Boolean)newValue);
                return;
            case 3:
                setNeedOutputFiltration((Boolean)newValue);
                return;
            case 4:
                setXmlCompliantFieldNames((Boolean)newValue);
                return;
            case 5:
                setTransport((String)newValue);
                return;
            case 6:
                setNeedXMLCompliantFieldNames((Boolean)newValue);
                return;
            case 7:
                setNeedXMLFormat((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Each unset calls the setter with the default, so listeners receive a SET notification to
        // that default.
        switch (featureID) {
            case 0:
                setSubject(SUBJECT_EDEFAULT);
                return;
            case 1:
                setXmlFormat(XML_FORMAT_EDEFAULT);
                return;
            case 2:
                setNeedOutputValidation(NEED_OUTPUT_VALIDATION_EDEFAULT);
                return;
            case 3:
                setNeedOutputFiltration(NEED_OUTPUT_FILTRATION_EDEFAULT);
                return;
            case 4:
                setXmlCompliantFieldNames(XML_COMPLIANT_FIELD_NAMES_EDEFAULT);
                return;
            case 5:
                setTransport(TRANSPORT_EDEFAULT);
                return;
            case 6:
                setNeedXMLCompliantFieldNames(NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT);
                return;
            case 7:
                setNeedXMLFormat(NEED_XML_FORMAT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // A feature counts as set only when it differs from its default. A boolean explicitly set
        // to false reads as unset. An empty subject or transport counts as set.
        switch (featureID) {
            case 0:
                // With a null default this reduces to subject != null. The equals branch only
                // matters if a non-null default is introduced.
                return SUBJECT_EDEFAULT == null ? subject != null : !SUBJECT_EDEFAULT.equals(subject);
            case 1:
                return xmlFormat != XML_FORMAT_EDEFAULT;
            case 2:
                return needOutputValidation != NEED_OUTPUT_VALIDATION_EDEFAULT;
            case 3:
                return needOutputFiltration != NEED_OUTPUT_FILTRATION_EDEFAULT;
            case 4:
                return xmlCompliantFieldNames != XML_COMPLIANT_FIELD_NAMES_EDEFAULT;
            case 5:
                return TRANSPORT_EDEFAULT == null ? transport != null : !TRANSPORT_EDEFAULT.equals(transport);
            case 6:
                return needXMLCompliantFieldNames != NEED_XML_COMPLIANT_FIELD_NAMES_EDEFAULT;
            case 7:
                return needXMLFormat != NEED_XML_FORMAT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy skips the attribute list and prints only the base form.
        if (eIsProxy()) return super.toString();

        // Subclasses call this through super.toString() and append their own group after the
        // closing parenthesis. Example: "...@4f (subject: a.b, xmlFormat: true,
        // needOutputValidation: false, ...)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (subject: ");
        result.append(subject);
        result.append(", xmlFormat: ");
        result.append(xmlFormat);
        result.append(", needOutputValidation: ");
        result.append(needOutputValidation);
        result.append(", needOutputFiltration: ");
        result.append(needOutputFiltration);
        result.append(", xmlCompliantFieldNames: ");
        result.append(xmlCompliantFieldNames);
        result.append(", transport: ");
        result.append(transport);
        result.append(", needXMLCompliantFieldNames: ");
        result.append(needXMLCompliantFieldNames);
        result.append(", needXMLFormat: ");
        result.append(needXMLFormat);
        result.append(')');
        return result.toString();
    }

} //RVEventSourceImpl
