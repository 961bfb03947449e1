package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Translate HL7</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.TranslateHL7Impl#getOperationType <em>Operation Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.TranslateHL7Impl#isCallBack <em>Call Back</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.TranslateHL7Impl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.TranslateHL7Impl#getBrowseClass <em>Browse Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.TranslateHL7Impl#getNewClass <em>New Class</em>}</li>
 * </ul>
 */
public class TranslateHL7Impl extends EObjectImpl implements TranslateHL7 {
    /**
     * The default value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
     * @see #getOperationType()
     */
    protected static final String OPERATION_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOperationType() <em>Operation Type</em>}' attribute.
     * @see #getOperationType()
     */
    protected String operationType = OPERATION_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #isCallBack() <em>Call Back</em>}' attribute.
     * @see #isCallBack()
     */
    protected static final boolean CALL_BACK_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCallBack() <em>Call Back</em>}' attribute.
     * @see #isCallBack()
     */
    protected boolean callBack = CALL_BACK_EDEFAULT;

    /**
     * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
     * @see #getClassName()
     */
    protected static final String CLASS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
     * @see #getClassName()
     */
    protected String className = CLASS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getBrowseClass() <em>Browse Class</em>}' attribute.
     * @see #getBrowseClass()
     */
    protected static final String BROWSE_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getBrowseClass() <em>Browse Class</em>}' attribute.
     * @see #getBrowseClass()
     */
    protected String browseClass = BROWSE_CLASS_EDEFAULT;

    /**
     * The default value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
     * @see #getNewClass()
     */
    protected static final String NEW_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
     * @see #getNewClass()
     */
    protected String newClass = NEW_CLASS_EDEFAULT;

    protected TranslateHL7Impl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The literal IDs 0 to 4 in this class are feature IDs of this metaclass, and each must
        // name the same attribute everywhere it appears.
        return Hl7Package.Literals.TRANSLATE_HL7;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String newOperationType) {
        String oldOperationType = operationType;
        operationType = newOperationType;
        // A notification is sent only when an adapter is attached, and then even if operationType
        // did not change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperationType, operationType));
    }

    public boolean isCallBack() {
        return callBack;
    }

    public void setCallBack(boolean newCallBack) {
        boolean oldCallBack = callBack;
        // Old and new values are passed as primitive booleans under ID 1.
        callBack = newCallBack;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCallBack, callBack));
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String newClassName) {
        String oldClassName = className;
        className = newClassName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClassName, className));
    }

    public String getBrowseClass() {
        return browseClass;
    }

    public void setBrowseClass(String newBrowseClass) {
        String oldBrowseClass = browseClass;
        browseClass = newBrowseClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBrowseClass, browseClass));
    }

    public String getNewClass() {
        return newClass;
    }

    public void setNewClass(String newNewClass) {
        String oldNewClass = newClass;
        newClass = newNewClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldNewClass, newClass));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // ID mapping: 0 operationType, 1 callBack, 2 className, 3 browseClass, 4 newClass.
        // callBack is returned boxed as Boolean. Unknown IDs go to the superclass.
        switch (featureID) {
            case 0:
                return getOperationType();
            case 1:
                return isCallBack();
            case 2:
                return getClassName();
            case 3:
                return getBrowseClass();
            case 4:
                return getNewClass();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setOperationType((String)newValue);
                return;
            case 1:
                // A null value throws NullPointerException when unboxed, and a non-Boolean value
                // throws ClassCastException. To restore false, use eUnset.
                setCallBack((Boolean)newValue);
                return;
            case 2:
                setClassName((String)newValue);
                return;
            case 3:
                setBrowseClass((String)newValue);
                return;
            case 4:
                setNewClass((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                // The setters do the resetting, so listeners get a SET notification for every
                // unset.
                setOperationType(OPERATION_TYPE_EDEFAULT);
                return;
            case 1:
                setCallBack(CALL_BACK_EDEFAULT);
                return;
            case 2:
                setClassName(CLASS_NAME_EDEFAULT);
                return;
            case 3:
                setBrowseClass(BROWSE_CLASS_EDEFAULT);
                return;
            case 4:
                setNewClass(NEW_CLASS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // The String defaults are null, so any non-null value counts as set, including an
                // empty string.
                return OPERATION_TYPE_EDEFAULT == null ? operationType != null : !OPERATION_TYPE_EDEFAULT.equals(operationType);
            case 1:
                // callBack set to false reads as unset, because false is also its default.
                return callBack != CALL_BACK_EDEFAULT;
            case 2:
                return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
            case 3:
                return BROWSE_CLASS_EDEFAULT == null ? browseClass != null : !BROWSE_CLASS_EDEFAULT.equals(browseClass);
            case 4:
                return NEW_CLASS_EDEFAULT == null ? newClass != null : !NEW_CLASS_EDEFAULT.equals(newClass);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy has no loaded attributes, so only the superclass description is shown.
        if (eIsProxy()) return super.toString();

        // A fresh instance ends with "(OperationType: null, CallBack: false, ClassName: null,
        // BrowseClass: null, NewClass: null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (OperationType: ");
        result.append(operationType);
        result.append(", CallBack: ");
        result.append(callBack);
        result.append(", ClassName: ");
        result.append(className);
        result.append(", BrowseClass: ");
        result.append(browseClass);
        result.append(", NewClass: ");
        result.append(newClass);
        result.append(')');
        return result.toString();
    }

} //TranslateHL7Impl
