package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Validate HL7</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.ValidateHL7Impl#isCallBack <em>Call Back</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.ValidateHL7Impl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.ValidateHL7Impl#getNewClass <em>New Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.ValidateHL7Impl#getBrowseClass <em>Browse Class</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ValidateHL7Impl extends EObjectImpl implements ValidateHL7 {
	/**
	 * The default value of the '{@link #isCallBack() <em>Call Back</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCallBack()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CALL_BACK_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCallBack() <em>Call Back</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCallBack()
	 * @generated
	 * @ordered
	 */
	protected boolean callBack = CALL_BACK_EDEFAULT;

	/**
	 * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClassName()
	 * @generated
	 * @ordered
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNewClass()
	 * @generated
	 * @ordered
	 */
	protected static final String NEW_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNewClass()
	 * @generated
	 * @ordered
	 */
	protected String newClass = NEW_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getBrowseClass() <em>Browse Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBrowseClass()
	 * @generated
	 * @ordered
	 */
	protected static final String BROWSE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBrowseClass() <em>Browse Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBrowseClass()
	 * @generated
	 * @ordered
	 */
	protected String browseClass = BROWSE_CLASS_EDEFAULT;

	protected ValidateHL7Impl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Hl7Package.Literals.VALIDATE_HL7;
	}

	@Override
	public boolean isCallBack() {
		return callBack;
	}

	@Override
	public void setCallBack(boolean newCallBack) {
		boolean oldCallBack = callBack;
		callBack = newCallBack;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Hl7Package.VALIDATE_HL7__CALL_BACK, oldCallBack, callBack));
	}

	@Override
	public String getClassName() {
		return className;
	}

	@Override
	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Hl7Package.VALIDATE_HL7__CLASS_NAME, oldClassName, className));
	}

	@Override
	public String getNewClass() {
		return newClass;
	}

	@Override
	public void setNewClass(String newNewClass) {
		String oldNewClass = newClass;
		newClass = newNewClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Hl7Package.VALIDATE_HL7__NEW_CLASS, oldNewClass, newClass));
	}

	@Override
	public String getBrowseClass() {
		return browseClass;
	}

	@Override
	public void setBrowseClass(String newBrowseClass) {
		String oldBrowseClass = browseClass;
		browseClass = newBrowseClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Hl7Package.VALIDATE_HL7__BROWSE_CLASS, oldBrowseClass, browseClass));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Hl7Package.VALIDATE_HL7__CALL_BACK:
				return isCallBack();
			case Hl7Package.VALIDATE_HL7__CLASS_NAME:
				return getClassName();
			case Hl7Package.VALIDATE_HL7__NEW_CLASS:
				return getNewClass();
			case Hl7Package.VALIDATE_HL7__BROWSE_CLASS:
				return getBrowseClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Hl7Package.VALIDATE_HL7__CALL_BACK:
				setCallBack((Boolean)newValue);
				return;
			case Hl7Package.VALIDATE_HL7__CLASS_NAME:
				setClassName((String)newValue);
				return;
			case Hl7Package.VALIDATE_HL7__NEW_CLASS:
				setNewClass((String)newValue);
				return;
			case Hl7Package.VALIDATE_HL7__BROWSE_CLASS:
				setBrowseClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case Hl7Package.VALIDATE_HL7__CALL_BACK:
				setCallBack(CALL_BACK_EDEFAULT);
				return;
			case Hl7Package.VALIDATE_HL7__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case Hl7Package.VALIDATE_HL7__NEW_CLASS:
				setNewClass(NEW_CLASS_EDEFAULT);
				return;
			case Hl7Package.VALIDATE_HL7__BROWSE_CLASS:
				setBrowseClass(BROWSE_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case Hl7Package.VALIDATE_HL7__CALL_BACK:
				return callBack != CALL_BACK_EDEFAULT;
			case Hl7Package.VALIDATE_HL7__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case Hl7Package.VALIDATE_HL7__NEW_CLASS:
				return NEW_CLASS_EDEFAULT == null ? newClass != null : !NEW_CLASS_EDEFAULT.equals(newClass);
			case Hl7Package.VALIDATE_HL7__BROWSE_CLASS:
				return BROWSE_CLASS_EDEFAULT == null ? browseClass != null : !BROWSE_CLASS_EDEFAULT.equals(browseClass);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (CallBack: ");
		result.append(callBack);
		result.append(", ClassName: ");
		result.append(className);
		result.append(", NewClass: ");
		result.append(newClass);
		result.append(", BrowseClass: ");
		result.append(browseClass);
		result.append(')');
		return result.toString();
	}

} //ValidateHL7Impl
