/*
 * Model object for a wizard: a verbose flag, an input element QName, a contained list of XRefCall
 * children, and two strings, ermodel and message. Each single value has a getter and a setter that
 * sends a SET notification carrying its feature ID: 0 verbose, 1 inputElementQName, 3 ermodel, 4
 * message. The list, ID 2, is a containment list created on first access, so an XRefCall added to
 * it becomes a child of this wizard. The reflective eGet, eSet, eUnset and eIsSet switch on these
 * same IDs, and eInverseRemove drops a child from the list when it is removed from this container
 * from the child's side.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class WizardImpl extends EObjectImpl implements Wizard {
    /**
     * eUnset and eIsSet hard-code false instead of reading this constant, so changing it here
     * would not change either of them.
     */
    protected static final boolean VERBOSE_EDEFAULT = false;
    protected boolean verbose;
    protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;
    protected QName inputElementQName;
    /**
     * The list stays null until the first getXrefCall call. eIsSet reads this field directly, so
     * checking it never allocates the list.
     */
    protected EList<XRefCall> xrefCall;
    protected static final String ERMODEL_EDEFAULT = null;
    protected String ermodel;
    protected static final String MESSAGE_EDEFAULT = null;
    protected String message;

    protected WizardImpl() {
        this.verbose = false;
        this.inputElementQName = WizardImpl.INPUT_ELEMENT_QNAME_EDEFAULT;
        this.ermodel = WizardImpl.ERMODEL_EDEFAULT;
        this.message = WizardImpl.MESSAGE_EDEFAULT;
    }

    @Override
    protected EClass eStaticClass() {
        return SmartmapperPackage.Literals.WIZARD;
    }

    @Override
    public boolean isVerbose() {
        return this.verbose;
    }

    @Override
    public void setVerbose(final boolean newVerbose) {
        final boolean oldVerbose = this.verbose;
        this.verbose = newVerbose;
        if (this.eNotificationRequired()) {
            // The booleans are autoboxed into the notification as old and new values under feature
            // ID 0.
            this.eNotify(new ENotificationImpl(this, 1, 0, oldVerbose, this.verbose));
        }
    }

    @Override
    public QName getInputElementQName() {
        return this.inputElementQName;
    }

    @Override
    public void setInputElementQName(final QName newInputElementQName) {
        final QName oldInputElementQName = this.inputElementQName;
        this.inputElementQName = newInputElementQName;
        if (this.eNotificationRequired()) {
            this.eNotify(new ENotificationImpl(this, 1, 1, (Object)oldInputElementQName, (Object)this.inputElementQName));
        }
    }

    @Override
    public EList<XRefCall> getXrefCall() {
        if (this.xrefCall == null) {
            // Passing feature ID 2 ties this list to case 2 of eInverseRemove and the reflective
            // switches. Adding an XRefCall sets this wizard as its container and takes it out of
            // any earlier container.
            this.xrefCall = (EList<XRefCall>)new EObjectContainmentEList((Class)XRefCall.class, (InternalEObject)this, 2);
        }
        return this.xrefCall;
    }

    @Override
    public String getErmodel() {
        return this.ermodel;
    }

    @Override
    public void setErmodel(final String newErmodel) {
        final String oldErmodel = this.ermodel;
        this.ermodel = newErmodel;
        if (this.eNotificationRequired()) {
            this.eNotify(new ENotificationImpl(this, 1, 3, (Object)oldErmodel, (Object)this.ermodel));
        }
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void setMessage(final String newMessage) {
        final String oldMessage = this.message;
        this.message = newMessage;
        if (this.eNotificationRequired()) {
            this.eNotify(new ENotificationImpl(this, 1, 4, (Object)oldMessage, (Object)this.message));
        }
    }

    @Override
    public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
        switch (featureID) {
            case 2: {
                // EMF calls this when a contained XRefCall is detached through its own side.
                // basicRemove drops it from the list without starting a second round of inverse
                // updates.
                return ((InternalEList)this.getXrefCall()).basicRemove((Object)otherEnd, msgs);
            }
            default: {
                return super.eInverseRemove(otherEnd, featureID, msgs);
            }
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 0: {
                return this.isVerbose();
            }
            case 1: {
                return this.getInputElementQName();
            }
            case 2: {
                return this.getXrefCall();
            }
            case 3: {
                return this.getErmodel();
            }
            case 4: {
                return this.getMessage();
            }
            default: {
                return super.eGet(featureID, resolve, coreType);
            }
        }
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0: {
                // Unboxing a null value throws NullPointerException, and a value of another type
                // throws ClassCastException, both before the field changes.
                this.setVerbose((Boolean)newValue);
                return;
            }
            case 1: {
                this.setInputElementQName((QName)newValue);
                return;
            }
            case 2: {
                // The whole list is replaced by clearing it and then adding every element of the
                // collection. A null collection throws only after the clear has already run.
                this.getXrefCall().clear();
                this.getXrefCall().addAll((Collection)newValue);
                return;
            }
            case 3: {
                this.setErmodel((String)newValue);
                return;
            }
            case 4: {
                this.setMessage((String)newValue);
                return;
            }
            default: {
                super.eSet(featureID, newValue);
                return;
            }
        }
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 0: {
                this.setVerbose(false);
                return;
            }
            case 1: {
                this.setInputElementQName(WizardImpl.INPUT_ELEMENT_QNAME_EDEFAULT);
                return;
            }
            case 2: {
                // Clearing detaches every child but keeps the list object, and eIsSet then reports
                // false because the list is empty.
                this.getXrefCall().clear();
                return;
            }
            case 3: {
                this.setErmodel(WizardImpl.ERMODEL_EDEFAULT);
                return;
            }
            case 4: {
                this.setMessage(WizardImpl.MESSAGE_EDEFAULT);
                return;
            }
            default: {
                super.eUnset(featureID);
                return;
            }
        }
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0: {
                // With a default of false, set just means the flag is currently true.
                return this.verbose;
            }
            case 1: {
                return (WizardImpl.INPUT_ELEMENT_QNAME_EDEFAULT == null) ? (this.inputElementQName != null) : (!WizardImpl.INPUT_ELEMENT_QNAME_EDEFAULT.equals(this.inputElementQName));
            }
            case 2: {
                // A list that was never created and a list that is empty both count as unset.
                return this.xrefCall != null && !this.xrefCall.isEmpty();
            }
            case 3: {
                return (WizardImpl.ERMODEL_EDEFAULT == null) ? (this.ermodel != null) : (!WizardImpl.ERMODEL_EDEFAULT.equals(this.ermodel));
            }
            case 4: {
                return (WizardImpl.MESSAGE_EDEFAULT == null) ? (this.message != null) : (!WizardImpl.MESSAGE_EDEFAULT.equals(this.message));
            }
            default: {
                return super.eIsSet(featureID);
            }
        }
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text, without the attribute values.
        if (this.eIsProxy()) {
            return super.toString();
        }
        final StringBuffer result = new StringBuffer(super.toString());
        // Only the four single-valued attributes are printed, and the XRefCall children are left
        // out of the text.
        result.append(" (verbose: ");
        result.append(this.verbose);
        result.append(", inputElementQName: ");
        result.append(this.inputElementQName);
        result.append(", ermodel: ");
        result.append(this.ermodel);
        result.append(", message: ");
        result.append(this.message);
        result.append(')');
        return result.toString();
    }
}
