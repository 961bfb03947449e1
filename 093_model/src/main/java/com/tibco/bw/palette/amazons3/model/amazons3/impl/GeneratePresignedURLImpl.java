package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Generate Presigned URL</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.GeneratePresignedURLImpl#getHttpMethodType <em>Http Method Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.GeneratePresignedURLImpl#getInputType <em>Input Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class GeneratePresignedURLImpl extends BaseImpl implements GeneratePresignedURL {
	/**
	 * The default value of the '{@link #getHttpMethodType() <em>Http Method Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHttpMethodType()
	 * @generated
	 * @ordered
	 */
	protected static final String HTTP_METHOD_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpMethodType() <em>Http Method Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHttpMethodType()
	 * @generated
	 * @ordered
	 */
	protected String httpMethodType = HTTP_METHOD_TYPE_EDEFAULT;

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected GeneratePresignedURLImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.GENERATE_PRESIGNED_URL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getHttpMethodType() {
		return httpMethodType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHttpMethodType(String newHttpMethodType) {
		String oldHttpMethodType = httpMethodType;
		httpMethodType = newHttpMethodType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE, oldHttpMethodType, httpMethodType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.GENERATE_PRESIGNED_URL__INPUT_TYPE, oldInputType, inputType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Amazons3Package.GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE:
				return getHttpMethodType();
			case Amazons3Package.GENERATE_PRESIGNED_URL__INPUT_TYPE:
				return getInputType();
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
			case Amazons3Package.GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE:
				setHttpMethodType((String)newValue);
				return;
			case Amazons3Package.GENERATE_PRESIGNED_URL__INPUT_TYPE:
				setInputType((String)newValue);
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
			case Amazons3Package.GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE:
				setHttpMethodType(HTTP_METHOD_TYPE_EDEFAULT);
				return;
			case Amazons3Package.GENERATE_PRESIGNED_URL__INPUT_TYPE:
				setInputType(INPUT_TYPE_EDEFAULT);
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
			case Amazons3Package.GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE:
				return HTTP_METHOD_TYPE_EDEFAULT == null ? httpMethodType != null : !HTTP_METHOD_TYPE_EDEFAULT.equals(httpMethodType);
			case Amazons3Package.GENERATE_PRESIGNED_URL__INPUT_TYPE:
				return INPUT_TYPE_EDEFAULT == null ? inputType != null : !INPUT_TYPE_EDEFAULT.equals(inputType);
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

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (httpMethodType: ");
		result.append(httpMethodType);
		result.append(", inputType: ");
		result.append(inputType);
		result.append(')');
		return result.toString();
	}

} //GeneratePresignedURLImpl
