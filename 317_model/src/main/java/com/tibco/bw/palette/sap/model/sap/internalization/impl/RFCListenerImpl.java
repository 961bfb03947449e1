/*
 * An EMF model object that adds five listener settings to those it inherits from
 * InternalConfigurationImpl. Each setter stores the new value and, when notification is required,
 * sends a SET notification carrying the feature ID (5 to 9) together with the old and new values.
 * The reflective eGet, eSet, eUnset and eIsSet methods route those same IDs to the typed accessors
 * and pass any other ID to the superclass. The numbers used in the setters and in the switches
 * must stay consistent with one another, or reflective access and notifications would refer to
 * different attributes.
 */
package com.tibco.bw.palette.sap.model.sap.internalization.impl;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class RFCListenerImpl extends InternalConfigurationImpl implements RFCListener {
    /**
     * The default value of the '{@link #isOneWay() <em>One Way</em>}' attribute.
     * @see #isOneWay()
     */
    protected static final boolean ONE_WAY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isOneWay() <em>One Way</em>}' attribute.
     * @see #isOneWay()
     */
    protected boolean oneWay = ONE_WAY_EDEFAULT;

    /**
     * The default value of the '{@link #getResponseTimeout() <em>Response Timeout</em>}' attribute.
     * @see #getResponseTimeout()
     */
    protected static final int RESPONSE_TIMEOUT_EDEFAULT = 300000;

    /**
     * The cached value of the '{@link #getResponseTimeout() <em>Response Timeout</em>}' attribute.
     * @see #getResponseTimeout()
     */
    protected int responseTimeout = RESPONSE_TIMEOUT_EDEFAULT;

    /**
     * The default value of the '{@link #isBLastForOutput() <em>BLast For Output</em>}' attribute.
     * @see #isBLastForOutput()
     */
    protected static final boolean BLAST_FOR_OUTPUT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBLastForOutput() <em>BLast For Output</em>}' attribute.
     * @see #isBLastForOutput()
     */
    protected boolean bLastForOutput = BLAST_FOR_OUTPUT_EDEFAULT;

    /**
     * The default value of the '{@link #getConnRefName() <em>Conn Ref Name</em>}' attribute.
     * @see #getConnRefName()
     */
    protected static final String CONN_REF_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getConnRefName() <em>Conn Ref Name</em>}' attribute.
     * @see #getConnRefName()
     */
    protected String connRefName = CONN_REF_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #isBLastForInput() <em>BLast For Input</em>}' attribute.
     * @see #isBLastForInput()
     */
    protected static final boolean BLAST_FOR_INPUT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBLastForInput() <em>BLast For Input</em>}' attribute.
     * @see #isBLastForInput()
     */
    protected boolean bLastForInput = BLAST_FOR_INPUT_EDEFAULT;

    /**
     * Protected, so code outside this package and its subclasses cannot call new on it directly.
     */
    protected RFCListenerImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The EClass reported for instances, which the reflective methods and the switch classes
        // use to dispatch on this type.
        return InternalizationPackage.Literals.RFC_LISTENER;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public void setOneWay(boolean newOneWay) {
        // The old value is captured before it is overwritten so that the notification can carry
        // both values; no equality check is made, so setting the same value again still notifies.
        boolean oldOneWay = oneWay;
        oneWay = newOneWay;
        // The notification is only built when something is listening, so without adapters the
        // setter does nothing beyond the assignment.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOneWay, oneWay));
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    public void setResponseTimeout(int newResponseTimeout) {
        int oldResponseTimeout = responseTimeout;
        responseTimeout = newResponseTimeout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldResponseTimeout, responseTimeout));
    }

    public boolean isBLastForOutput() {
        return bLastForOutput;
    }

    public void setBLastForOutput(boolean newBLastForOutput) {
        boolean oldBLastForOutput = bLastForOutput;
        bLastForOutput = newBLastForOutput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBLastForOutput, bLastForOutput));
    }

    public String getConnRefName() {
        return connRefName;
    }

    public void setConnRefName(String newConnRefName) {
        String oldConnRefName = connRefName;
        connRefName = newConnRefName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldConnRefName, connRefName));
    }

    public boolean isBLastForInput() {
        return bLastForInput;
    }

    public void setBLastForInput(boolean newBLastForInput) {
        boolean oldBLastForInput = bLastForInput;
        bLastForInput = newBLastForInput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBLastForInput, bLastForInput));
    }

    // Feature IDs: 5 oneWay, 6 responseTimeout, 7 bLastForOutput, 8 connRefName, 9 bLastForInput
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Primitive values are autoboxed on return; resolve and coreType only matter for the
        // superclass features that reach the fallback call.
        switch (featureID) {
            case 5:
                return isOneWay();
            case 6:
                return getResponseTimeout();
            case 7:
                return isBLastForOutput();
            case 8:
                return getConnRefName();
            case 9:
                return isBLastForInput();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // The casts unbox the argument, so passing null for a boolean or int feature throws
        // NullPointerException, and passing a value of the wrong type throws ClassCastException.
        switch (featureID) {
            case 5:
                setOneWay((Boolean)newValue);
                return;
            case 6:
                setResponseTimeout((Integer)newValue);
                return;
            case 7:
                setBLastForOutput((Boolean)newValue);
                return;
            case 8:
                setConnRefName((String)newValue);
                return;
            case 9:
                setBLastForInput((Boolean)newValue);
                return;
        }
        // IDs below 5 belong to the inherited attributes and are handled by the superclass.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting goes through the setters, so listeners receive a SET notification back to the
        // default value, after which eIsSet reports false for that feature.
        switch (featureID) {
            case 5:
                setOneWay(ONE_WAY_EDEFAULT);
                return;
            case 6:
                setResponseTimeout(RESPONSE_TIMEOUT_EDEFAULT);
                return;
            case 7:
                setBLastForOutput(BLAST_FOR_OUTPUT_EDEFAULT);
                return;
            case 8:
                setConnRefName(CONN_REF_NAME_EDEFAULT);
                return;
            case 9:
                setBLastForInput(BLAST_FOR_INPUT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // "Set" here means "differs from the default", so explicitly setting oneWay to false still
        // reads as unset. For example, responseTimeout 300000 gives false, while 60000 gives true.
        switch (featureID) {
            case 5:
                return oneWay != ONE_WAY_EDEFAULT;
            case 6:
                return responseTimeout != RESPONSE_TIMEOUT_EDEFAULT;
            case 7:
                return bLastForOutput != BLAST_FOR_OUTPUT_EDEFAULT;
            case 8:
                // Because the default is null, this comparison reduces to connRefName != null; the
                // equals branch only applies if the default becomes non-null.
                return CONN_REF_NAME_EDEFAULT == null ? connRefName != null : !CONN_REF_NAME_EDEFAULT.equals(connRefName);
            case 9:
                return bLastForInput != BLAST_FOR_INPUT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy has not been resolved yet, so its fields are not meaningful and only the base
        // description is returned.
        if (eIsProxy())
            return super.toString();

        // With default values, the base string is followed by " (oneWay: false, responseTimeout:
        // 300000, bLastForOutput: false, connRefName: null, bLastForInput: false)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (oneWay: ");
        result.append(oneWay);
        result.append(", responseTimeout: ");
        result.append(responseTimeout);
        result.append(", bLastForOutput: ");
        result.append(bLastForOutput);
        result.append(", connRefName: ");
        result.append(connRefName);
        result.append(", bLastForInput: ");
        result.append(bLastForInput);
        result.append(')');
        return result.toString();
    }

} //RFCListenerImpl
