/*
 * Adds three features to the event source model object inherited from RVEventSourceImpl: a
 * raw-object mode flag, an output element QName and a reference to an output XSD element
 * declaration. Their feature IDs are 8 to 10, continuing after the inherited IDs 0 to 7, and each
 * reflective method handles only these three before passing any other ID to the superclass switch.
 * Setters send SET notifications under the same IDs the switches use, and the output element
 * reference resolves a proxy lazily on first read. toString starts from the inherited text and
 * appends this class's attributes.
 */
package com.tibco.bw.palette.rv.model.rv.impl;

import com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber;
import com.tibco.bw.palette.rv.model.rv.RvPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Rendezvous Subscriber</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RendezvousSubscriberImpl#isRawRVObjectMode <em>Raw RV Object Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RendezvousSubscriberImpl#getOutputElementQname <em>Output Element Qname</em>}</li>
 *   <li>{@link com.tibco.bw.palette.rv.model.rv.impl.RendezvousSubscriberImpl#getOutputElement <em>Output Element</em>}</li>
 * </ul>
 */
public class RendezvousSubscriberImpl extends RVEventSourceImpl implements RendezvousSubscriber {
    /**
     * The default value of the '{@link #isRawRVObjectMode() <em>Raw RV Object Mode</em>}' attribute.
     * @see #isRawRVObjectMode()
     */
    protected static final boolean RAW_RV_OBJECT_MODE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isRawRVObjectMode() <em>Raw RV Object Mode</em>}' attribute.
     * @see #isRawRVObjectMode()
     */
    protected boolean rawRVObjectMode = RAW_RV_OBJECT_MODE_EDEFAULT;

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

    /**
     * Protected, so only subclasses or code in this package can create instances.
     */
    protected RendezvousSubscriberImpl() {
        super();
    }

    /**
     * Returns the subscriber metaclass, which overrides the event source metaclass returned by the
     * parent.
     */
    @Override
    protected EClass eStaticClass() {
        return RvPackage.Literals.RENDEZVOUS_SUBSCRIBER;
    }

    @Override
    public boolean isRawRVObjectMode() {
        return rawRVObjectMode;
    }

    /**
     * Uses ID 8 because IDs 0 to 7 belong to the inherited features.
     */
    @Override
    public void setRawRVObjectMode(boolean newRawRVObjectMode) {
        boolean oldRawRVObjectMode = rawRVObjectMode;
        rawRVObjectMode = newRawRVObjectMode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRawRVObjectMode, rawRVObjectMode));
    }

    /**
     * Same lazy resolution as the input element of the publish type: a proxy is resolved once and
     * cached in the field, and a RESOLVE notification with ID 9 is sent only if a different object
     * replaced it.
     */
    @Override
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
     * Returns the field without resolving; the result may still be a proxy.
     */
    public XSDElementDeclaration basicGetOutputElement() {
        return outputElement;
    }

    /**
     * Does not resolve the old value, so listeners may receive an unresolved proxy as the old
     * value.
     */
    @Override
    public void setOutputElement(XSDElementDeclaration newOutputElement) {
        XSDElementDeclaration oldOutputElement = outputElement;
        outputElement = newOutputElement;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOutputElement, outputElement));
    }

    @Override
    public QName getOutputElementQname() {
        return outputElementQname;
    }

    /**
     * Reported as feature 10; null is accepted and equals the default.
     */
    @Override
    public void setOutputElementQname(QName newOutputElementQname) {
        QName oldOutputElementQname = outputElementQname;
        outputElementQname = newOutputElementQname;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOutputElementQname, outputElementQname));
    }

    /**
     * Handles only IDs 8 to 10, so getters for the inherited features are reached through the
     * parent's switch.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 8:
                return isRawRVObjectMode();
            case 9:
                // When resolve is false the raw field is returned, and no loading or notification
                // occurs.
                if (resolve) return getOutputElement();
                return basicGetOutputElement();
            case 10:
                return getOutputElementQname();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * A wrong-typed value throws ClassCastException, and null for the raw mode flag throws
     * NullPointerException when the Boolean is unboxed.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 8:
                setRawRVObjectMode((Boolean)newValue);
                return;
            case 9:
                setOutputElement((XSDElementDeclaration)newValue);
                return;
            case 10:
                setOutputElementQname((QName)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets through the setters, so an unset also notifies listeners; the reference resets to
     * null.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 8:
                setRawRVObjectMode(RAW_RV_OBJECT_MODE_EDEFAULT);
                return;
            case 9:
                setOutputElement((XSDElementDeclaration)null);
                return;
            case 10:
                setOutputElementQname(OUTPUT_ELEMENT_QNAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Any ID outside 8 to 10 falls through to the parent's switch.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 8:
                return rawRVObjectMode != RAW_RV_OBJECT_MODE_EDEFAULT;
            case 9:
                // Reads the raw field, so an unresolved proxy counts as set.
                return outputElement != null;
            case 10:
                return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQname != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQname);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // Starts from the parent's toString, which already lists the inherited attributes, so the
        // output holds two parenthesized groups; the output element reference is not printed.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (rawRVObjectMode: ");
        result.append(rawRVObjectMode);
        result.append(", outputElementQname: ");
        result.append(outputElementQname);
        result.append(')');
        return result.toString();
    }

} //RendezvousSubscriberImpl
