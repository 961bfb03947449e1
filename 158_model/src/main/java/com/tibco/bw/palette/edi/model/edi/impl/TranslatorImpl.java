package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Translator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Translator</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getOperationType <em>Operation Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getInputMode <em>Input Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getOutputMode <em>Output Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getCallBackBufferSize <em>Call Back Buffer Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#isCallBack <em>Call Back</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getClassName <em>Class Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getNewClass <em>New Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.TranslatorImpl#getBrowseClass <em>Browse Class</em>}</li>
 * </ul>
 * </p>
 */
public class TranslatorImpl extends EObjectImpl implements Translator {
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
	 * The default value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
	 * @see #getInputMode()
	 */
	protected static final String INPUT_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
	 * @see #getInputMode()
	 */
	protected String inputMode = INPUT_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputMode() <em>Output Mode</em>}' attribute.
	 * @see #getOutputMode()
	 */
	protected static final String OUTPUT_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputMode() <em>Output Mode</em>}' attribute.
	 * @see #getOutputMode()
	 */
	protected String outputMode = OUTPUT_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCallBackBufferSize() <em>Call Back Buffer Size</em>}' attribute.
	 * @see #getCallBackBufferSize()
	 */
	protected static final int CALL_BACK_BUFFER_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCallBackBufferSize() <em>Call Back Buffer Size</em>}' attribute.
	 * @see #getCallBackBufferSize()
	 */
	protected int callBackBufferSize = CALL_BACK_BUFFER_SIZE_EDEFAULT;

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
	 * The default value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
	 * @see #getNewClass()
	 */
	protected static final String NEW_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewClass() <em>New Class</em>}' attribute.
	 * @see #getNewClass()
	 */
	protected String newClass = NEW_CLASS_EDEFAULT;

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
	 * Protected, so only subclasses and classes in this package can construct it. Strings start
	 * null, the size starts at 0 and the flag starts false.
	 */
	protected TranslatorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EdiPackage.Literals.TRANSLATOR;
	}

	@Override
	public String getOperationType() {
		return operationType;
	}

	@Override
	public void setOperationType(String newOperationType) {
		// The old value is captured first so the notification holds both values. One is sent
		// whenever listeners exist, even if nothing changed.
		String oldOperationType = operationType;
		operationType = newOperationType;
		// No notification object is built when nothing listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOperationType, operationType));
	}

	@Override
	public String getInputMode() {
		return inputMode;
	}

	@Override
	public void setInputMode(String newInputMode) {
		String oldInputMode = inputMode;
		inputMode = newInputMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInputMode, inputMode));
	}

	@Override
	public String getOutputMode() {
		return outputMode;
	}

	@Override
	public void setOutputMode(String newOutputMode) {
		String oldOutputMode = outputMode;
		outputMode = newOutputMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOutputMode, outputMode));
	}

	@Override
	public int getCallBackBufferSize() {
		return callBackBufferSize;
	}

	@Override
	public void setCallBackBufferSize(int newCallBackBufferSize) {
		// Any int is stored as given, including zero and negative sizes. No range check happens
		// here.
		int oldCallBackBufferSize = callBackBufferSize;
		callBackBufferSize = newCallBackBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCallBackBufferSize, callBackBufferSize));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCallBack, callBack));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldClassName, className));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNewClass, newClass));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBrowseClass, browseClass));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOperationType();
			case 1:
				return getInputMode();
			case 2:
				return getOutputMode();
			case 3:
				return getCallBackBufferSize();
			case 4:
				return isCallBack();
			case 5:
				return getClassName();
			case 6:
				return getNewClass();
			case 7:
				return getBrowseClass();
		}
		// IDs outside 0 to 7 are left to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOperationType((String)newValue);
				return;
			case 1:
				setInputMode((String)newValue);
				return;
			case 2:
				setOutputMode((String)newValue);
				return;
			case 3:
				setCallBackBufferSize((Integer)newValue);
				return;
			case 4:
				setCallBack((Boolean)newValue);
				return;
			case 5:
				setClassName((String)newValue);
				return;
			case 6:
				setNewClass((String)newValue);
				return;
			case 7:
				setBrowseClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOperationType(OPERATION_TYPE_EDEFAULT);
				return;
			case 1:
				setInputMode(INPUT_MODE_EDEFAULT);
				return;
			case 2:
				setOutputMode(OUTPUT_MODE_EDEFAULT);
				return;
			case 3:
				setCallBackBufferSize(CALL_BACK_BUFFER_SIZE_EDEFAULT);
				return;
			case 4:
				setCallBack(CALL_BACK_EDEFAULT);
				return;
			case 5:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case 6:
				setNewClass(NEW_CLASS_EDEFAULT);
				return;
			case 7:
				setBrowseClass(BROWSE_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return OPERATION_TYPE_EDEFAULT == null ? operationType != null : !OPERATION_TYPE_EDEFAULT.equals(operationType);
			case 1:
				return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
			case 2:
				return OUTPUT_MODE_EDEFAULT == null ? outputMode != null : !OUTPUT_MODE_EDEFAULT.equals(outputMode);
			case 3:
				return callBackBufferSize != CALL_BACK_BUFFER_SIZE_EDEFAULT;
			case 4:
				return callBack != CALL_BACK_EDEFAULT;
			case 5:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case 6:
				return NEW_CLASS_EDEFAULT == null ? newClass != null : !NEW_CLASS_EDEFAULT.equals(newClass);
			case 7:
				return BROWSE_CLASS_EDEFAULT == null ? browseClass != null : !BROWSE_CLASS_EDEFAULT.equals(browseClass);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its base form.
		if (eIsProxy()) return super.toString();

		// Fresh instance example: base text, then " (OperationType: null, InputMode: null,
		// OutputMode: null, CallBackBufferSize: 0, CallBack: false, ClassName: null, NewClass:
		// null, BrowseClass: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (OperationType: ");
		result.append(operationType);
		result.append(", InputMode: ");
		result.append(inputMode);
		result.append(", OutputMode: ");
		result.append(outputMode);
		result.append(", CallBackBufferSize: ");
		result.append(callBackBufferSize);
		result.append(", CallBack: ");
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

} //TranslatorImpl
