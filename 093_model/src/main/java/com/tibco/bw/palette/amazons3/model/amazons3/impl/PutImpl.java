package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Put</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl#getRegion <em>Region</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl#getTargetBucket <em>Target Bucket</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl#getPutType <em>Put Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl#getInputType <em>Input Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl#isCopyACL <em>Copy ACL</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PutImpl extends BaseImpl implements Put {
	/**
	 * The default value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRegion()
	 * @generated
	 * @ordered
	 */
	protected static final String REGION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRegion()
	 * @generated
	 * @ordered
	 */
	protected String region = REGION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetBucket() <em>Target Bucket</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetBucket()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_BUCKET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetBucket() <em>Target Bucket</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetBucket()
	 * @generated
	 * @ordered
	 */
	protected String targetBucket = TARGET_BUCKET_EDEFAULT;

	/**
	 * The default value of the '{@link #getPutType() <em>Put Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPutType()
	 * @generated
	 * @ordered
	 */
	protected static final String PUT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPutType() <em>Put Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPutType()
	 * @generated
	 * @ordered
	 */
	protected String putType = PUT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputType() <em>Input Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputType()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputType() <em>Input Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputType()
	 * @generated
	 * @ordered
	 */
	protected String inputType = INPUT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCopyACL() <em>Copy ACL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCopyACL()
	 * @generated
	 * @ordered
	 */
	protected static final boolean COPY_ACL_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isCopyACL() <em>Copy ACL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCopyACL()
	 * @generated
	 * @ordered
	 */
	protected boolean copyACL = COPY_ACL_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PutImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.PUT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRegion(String newRegion) {
		String oldRegion = region;
		region = newRegion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRegion, region));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTargetBucket() {
		return targetBucket;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTargetBucket(String newTargetBucket) {
		String oldTargetBucket = targetBucket;
		targetBucket = newTargetBucket;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTargetBucket, targetBucket));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPutType() {
		return putType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPutType(String newPutType) {
		String oldPutType = putType;
		putType = newPutType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPutType, putType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInputType() {
		return inputType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputType(String newInputType) {
		String oldInputType = inputType;
		inputType = newInputType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldInputType, inputType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isCopyACL() {
		return copyACL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCopyACL(boolean newCopyACL) {
		boolean oldCopyACL = copyACL;
		copyACL = newCopyACL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldCopyACL, copyACL));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getRegion();
			case 4:
				return getTargetBucket();
			case 5:
				return getPutType();
			case 6:
				return getInputType();
			case 7:
				return isCopyACL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setRegion((String)newValue);
				return;
			case 4:
				setTargetBucket((String)newValue);
				return;
			case 5:
				setPutType((String)newValue);
				return;
			case 6:
				setInputType((String)newValue);
				return;
			case 7:
				setCopyACL((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				setRegion(REGION_EDEFAULT);
				return;
			case 4:
				setTargetBucket(TARGET_BUCKET_EDEFAULT);
				return;
			case 5:
				setPutType(PUT_TYPE_EDEFAULT);
				return;
			case 6:
				setInputType(INPUT_TYPE_EDEFAULT);
				return;
			case 7:
				setCopyACL(COPY_ACL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return REGION_EDEFAULT == null ? region != null : !REGION_EDEFAULT.equals(region);
			case 4:
				return TARGET_BUCKET_EDEFAULT == null ? targetBucket != null : !TARGET_BUCKET_EDEFAULT.equals(targetBucket);
			case 5:
				return PUT_TYPE_EDEFAULT == null ? putType != null : !PUT_TYPE_EDEFAULT.equals(putType);
			case 6:
				return INPUT_TYPE_EDEFAULT == null ? inputType != null : !INPUT_TYPE_EDEFAULT.equals(inputType);
			case 7:
				return copyACL != COPY_ACL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (region: ");
		result.append(region);
		result.append(", targetBucket: ");
		result.append(targetBucket);
		result.append(", putType: ");
		result.append(putType);
		result.append(", inputType: ");
		result.append(inputType);
		result.append(", copyACL: ");
		result.append(copyACL);
		result.append(')');
		return result.toString();
	}

} //PutImpl
