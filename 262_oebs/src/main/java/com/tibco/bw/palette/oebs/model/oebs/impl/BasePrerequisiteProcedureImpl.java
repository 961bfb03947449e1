package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Base Prerequisite Procedure</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BasePrerequisiteProcedureImpl#getPackage <em>Package</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BasePrerequisiteProcedureImpl#getProcedure <em>Procedure</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BasePrerequisiteProcedureImpl#getOverload <em>Overload</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BasePrerequisiteProcedureImpl#getApiArgumentsRef <em>Api Arguments Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.BasePrerequisiteProcedureImpl#getOwner <em>Owner</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BasePrerequisiteProcedureImpl extends EObjectImpl implements BasePrerequisiteProcedure {
    /**
     * The default value of the '{@link #getPackage() <em>Package</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPackage()
     * @generated
     * @ordered
     */
    protected static final String PACKAGE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPackage() <em>Package</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPackage()
     * @generated
     * @ordered
     */
    protected String package_ = PACKAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getProcedure() <em>Procedure</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProcedure()
     * @generated
     * @ordered
     */
    protected static final String PROCEDURE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getProcedure() <em>Procedure</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getProcedure()
     * @generated
     * @ordered
     */
    protected String procedure = PROCEDURE_EDEFAULT;

    /**
     * The default value of the '{@link #getOverload() <em>Overload</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOverload()
     * @generated
     * @ordered
     */
    protected static final int OVERLOAD_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getOverload() <em>Overload</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOverload()
     * @generated
     * @ordered
     */
    protected int overload = OVERLOAD_EDEFAULT;

    /**
     * The cached value of the '{@link #getApiArgumentsRef() <em>Api Arguments Ref</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getApiArgumentsRef()
     * @generated
     * @ordered
     */
    protected APIArguments apiArgumentsRef;

    /**
     * The default value of the '{@link #getOwner() <em>Owner</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOwner()
     * @generated
     * @ordered
     */
    protected static final String OWNER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOwner() <em>Owner</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOwner()
     * @generated
     * @ordered
     */
    protected String owner = OWNER_EDEFAULT;

    protected BasePrerequisiteProcedureImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return OebsPackage.Literals.BASE_PREREQUISITE_PROCEDURE;
    }

    public String getPackage() {
        return package_;
    }

    public void setPackage(String newPackage) {
        String oldPackage = package_;
        package_ = newPackage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPackage, package_));
    }

    public String getProcedure() {
        return procedure;
    }

    public void setProcedure(String newProcedure) {
        String oldProcedure = procedure;
        procedure = newProcedure;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProcedure, procedure));
    }

    public int getOverload() {
        return overload;
    }

    public void setOverload(int newOverload) {
        int oldOverload = overload;
        overload = newOverload;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOverload, overload));
    }

    public APIArguments getApiArgumentsRef() {
        return apiArgumentsRef;
    }

    public NotificationChain basicSetApiArgumentsRef(APIArguments newApiArgumentsRef, NotificationChain msgs) {
        APIArguments oldApiArgumentsRef = apiArgumentsRef;
        apiArgumentsRef = newApiArgumentsRef;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldApiArgumentsRef, newApiArgumentsRef);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    public void setApiArgumentsRef(APIArguments newApiArgumentsRef) {
        if (newApiArgumentsRef != apiArgumentsRef) {
            NotificationChain msgs = null;
            if (apiArgumentsRef != null)
                msgs = ((InternalEObject)apiArgumentsRef).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            if (newApiArgumentsRef != null)
                msgs = ((InternalEObject)newApiArgumentsRef).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
            msgs = basicSetApiArgumentsRef(newApiArgumentsRef, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newApiArgumentsRef, newApiArgumentsRef));
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String newOwner) {
        String oldOwner = owner;
        owner = newOwner;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOwner, owner));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 3:
                return basicSetApiArgumentsRef(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getPackage();
            case 1:
                return getProcedure();
            case 2:
                return getOverload();
            case 3:
                return getApiArgumentsRef();
            case 4:
                return getOwner();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setPackage((String)newValue);
                return;
            case 1:
                setProcedure((String)newValue);
                return;
            case 2:
                setOverload((Integer)newValue);
                return;
            case 3:
                setApiArgumentsRef((APIArguments)newValue);
                return;
            case 4:
                setOwner((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setPackage(PACKAGE_EDEFAULT);
                return;
            case 1:
                setProcedure(PROCEDURE_EDEFAULT);
                return;
            case 2:
                setOverload(OVERLOAD_EDEFAULT);
                return;
            case 3:
                setApiArgumentsRef((APIArguments)null);
                return;
            case 4:
                setOwner(OWNER_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return PACKAGE_EDEFAULT == null ? package_ != null : !PACKAGE_EDEFAULT.equals(package_);
            case 1:
                return PROCEDURE_EDEFAULT == null ? procedure != null : !PROCEDURE_EDEFAULT.equals(procedure);
            case 2:
                return overload != OVERLOAD_EDEFAULT;
            case 3:
                return apiArgumentsRef != null;
            case 4:
                return OWNER_EDEFAULT == null ? owner != null : !OWNER_EDEFAULT.equals(owner);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (package: ");
        result.append(package_);
        result.append(", procedure: ");
        result.append(procedure);
        result.append(", overload: ");
        result.append(overload);
        result.append(", owner: ");
        result.append(owner);
        result.append(')');
        return result.toString();
    }

} //BasePrerequisiteProcedureImpl
