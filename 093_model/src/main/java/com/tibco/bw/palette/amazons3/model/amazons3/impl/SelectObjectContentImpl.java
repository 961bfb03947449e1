package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.SelectObjectContent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Select Object Content</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.SelectObjectContentImpl#getInputSerialization <em>Input Serialization</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.SelectObjectContentImpl#getOutputSerialization <em>Output Serialization</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.SelectObjectContentImpl#getInputCompressionType <em>Input Compression Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.SelectObjectContentImpl#getOutputType <em>Output Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SelectObjectContentImpl extends BaseImpl implements SelectObjectContent {
	/**
	 * The default value of the '{@link #getInputSerialization() <em>Input Serialization</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputSerialization()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_SERIALIZATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputSerialization() <em>Input Serialization</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputSerialization()
	 * @generated
	 * @ordered
	 */
	protected String inputSerialization = INPUT_SERIALIZATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputSerialization() <em>Output Serialization</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputSerialization()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_SERIALIZATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputSerialization() <em>Output Serialization</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputSerialization()
	 * @generated
	 * @ordered
	 */
	protected String outputSerialization = OUTPUT_SERIALIZATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputCompressionType() <em>Input Compression Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputCompressionType()
	 * @generated
	 * @ordered
	 */
	protected static final String INPUT_COMPRESSION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputCompressionType() <em>Input Compression Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputCompressionType()
	 * @generated
	 * @ordered
	 */
	protected String inputCompressionType = INPUT_COMPRESSION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputType() <em>Output Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputType()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputType() <em>Output Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputType()
	 * @generated
	 * @ordered
	 */
	protected String outputType = OUTPUT_TYPE_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SelectObjectContentImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.SELECT_OBJECT_CONTENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInputSerialization() {
		return inputSerialization;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputSerialization(String newInputSerialization) {
		String oldInputSerialization = inputSerialization;
		inputSerialization = newInputSerialization;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					oldInputSerialization, inputSerialization));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getOutputSerialization() {
		return outputSerialization;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOutputSerialization(String newOutputSerialization) {
		String oldOutputSerialization = outputSerialization;
		outputSerialization = newOutputSerialization;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4,
					oldOutputSerialization, outputSerialization));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInputCompressionType() {
		return inputCompressionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInputCompressionType(String newInputCompressionType) {
		String oldInputCompressionType = inputCompressionType;
		inputCompressionType = newInputCompressionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5,
					oldInputCompressionType, inputCompressionType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getOutputType() {
		return outputType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOutputType(String newOutputType) {
		String oldOutputType = outputType;
		outputType = newOutputType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6,
					oldOutputType, outputType));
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
				return getInputSerialization();
			case 4:
				return getOutputSerialization();
			case 5:
				return getInputCompressionType();
			case 6:
				return getOutputType();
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
				setInputSerialization((String)newValue);
				return;
			case 4:
				setOutputSerialization((String)newValue);
				return;
			case 5:
				setInputCompressionType((String)newValue);
				return;
			case 6:
				setOutputType((String)newValue);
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
				setInputSerialization(INPUT_SERIALIZATION_EDEFAULT);
				return;
			case 4:
				setOutputSerialization(OUTPUT_SERIALIZATION_EDEFAULT);
				return;
			case 5:
				setInputCompressionType(INPUT_COMPRESSION_TYPE_EDEFAULT);
				return;
			case 6:
				setOutputType(OUTPUT_TYPE_EDEFAULT);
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
				return INPUT_SERIALIZATION_EDEFAULT == null ? inputSerialization != null : !INPUT_SERIALIZATION_EDEFAULT.equals(inputSerialization);
			case 4:
				return OUTPUT_SERIALIZATION_EDEFAULT == null ? outputSerialization != null : !OUTPUT_SERIALIZATION_EDEFAULT.equals(outputSerialization);
			case 5:
				return INPUT_COMPRESSION_TYPE_EDEFAULT == null ? inputCompressionType != null : !INPUT_COMPRESSION_TYPE_EDEFAULT.equals(inputCompressionType);
			case 6:
				return OUTPUT_TYPE_EDEFAULT == null ? outputType != null : !OUTPUT_TYPE_EDEFAULT.equals(outputType);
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
		result.append(" (inputSerialization: ");
		result.append(inputSerialization);
		result.append(", outputSerialization: ");
		result.append(outputSerialization);
		result.append(", inputCompressionType: ");
		result.append(inputCompressionType);
		result.append(", outputType: ");
		result.append(outputType);
		result.append(')');
		return result.toString();
	}

} //SelectObjectContentImpl
