/*
 * EMF model object for the SFTP Put activity, adding an int timeout and a boolean append flag to
 * the inherited data-transmit attributes. Setters store the value and, when listeners are
 * attached, emit a SET notification for feature ID 6 or 7. The reflective eGet, eSet, eUnset and
 * eIsSet handle those same IDs and delegate all others to the superclass.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SFTPPutImpl extends SFTPDataTransmitActivityImpl implements SFTPPut {
    /**
     * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
     *
     * @see #getTimeout()
     */
    protected static final int TIMEOUT_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
     *
     * @see #getTimeout()
     */
    protected int timeout = TIMEOUT_EDEFAULT;

    /**
     * The default value of the '{@link #isAppend() <em>Append</em>}' attribute.
     *
     * @see #isAppend()
     */
    protected static final boolean APPEND_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isAppend() <em>Append</em>}' attribute.
     *
     * @see #isAppend()
     */
    protected boolean append = APPEND_EDEFAULT;

    protected SFTPPutImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_PUT;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int newTimeout) {
        // The old value is captured before assignment so the notification can report both old and
        // new values.
        int oldTimeout = timeout;
        timeout = newTimeout;
        // The notification is built only when adapters listen; its feature ID 6 must match the
        // case used in the reflective switches below.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTimeout, timeout));
    }

    @Override
    public boolean isAppend() {
        return append;
    }

    @Override
    public void setAppend(boolean newAppend) {
        boolean oldAppend = append;
        append = newAppend;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAppend, append));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 6:
                // The reflective API returns objects, so the int is boxed; an untouched instance
                // yields 0.
                return new Integer(getTimeout());

            case 7:
                return isAppend() ? Boolean.TRUE : Boolean.FALSE;

        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 6:
                // A value that is not an Integer throws ClassCastException, and null throws
                // NullPointerException on unboxing.
                setTimeout(((Integer)newValue).intValue());
                return;

            case 7:
                setAppend(((Boolean)newValue).booleanValue());
                return;

        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 6:
                // Unsetting just writes the default through the setter, so listeners receive a SET
                // notification, not an UNSET one.
                setTimeout(TIMEOUT_EDEFAULT);
                return;

            case 7:
                setAppend(APPEND_EDEFAULT);
                return;

        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 6:
                // Being set is judged by difference from the default, so setTimeout(0) leaves the
                // feature reported as unset.
                return timeout != TIMEOUT_EDEFAULT;

            case 7:
                return append != APPEND_EDEFAULT;

        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // Example: with timeout 30 and append true, the text ends with " (timeout: 30, append:
        // true)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (timeout: ");
        result.append(timeout);
        result.append(", append: ");
        result.append(append);
        result.append(')');
        return result.toString();
    }

} //SFTPPutImpl
