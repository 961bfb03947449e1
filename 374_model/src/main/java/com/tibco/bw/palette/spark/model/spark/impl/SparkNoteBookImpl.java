package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.SparkNoteBook;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Spark Note Book</b></em>'.
 *
 * @generated
 */
public class SparkNoteBookImpl extends EObjectImpl implements SparkNoteBook {
	/**
	 * The default value of the '{@link #getSparkConnection() <em>Spark Connection</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SPARK_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSparkConnection() <em>Spark Connection</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String sparkConnection = SPARK_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String code = CODE_EDEFAULT;

	/**
	 * @generated
	 */
	protected SparkNoteBookImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SparkPackage.Literals.SPARK_NOTE_BOOK;
	}

	/**
	 * @generated
	 */
	public String getSparkConnection() {
		return sparkConnection;
	}

	/**
	 * @generated
	 */
	public void setSparkConnection(String newSparkConnection) {
		String oldSparkConnection = sparkConnection;
		sparkConnection = newSparkConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_NOTE_BOOK__SPARK_CONNECTION, oldSparkConnection, sparkConnection));
	}

	/**
	 * @generated
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @generated
	 */
	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_NOTE_BOOK__CODE, oldCode, code));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SparkPackage.SPARK_NOTE_BOOK__SPARK_CONNECTION:
				return getSparkConnection();
			case SparkPackage.SPARK_NOTE_BOOK__CODE:
				return getCode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SparkPackage.SPARK_NOTE_BOOK__SPARK_CONNECTION:
				setSparkConnection((String)newValue);
				return;
			case SparkPackage.SPARK_NOTE_BOOK__CODE:
				setCode((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SparkPackage.SPARK_NOTE_BOOK__SPARK_CONNECTION:
				setSparkConnection(SPARK_CONNECTION_EDEFAULT);
				return;
			case SparkPackage.SPARK_NOTE_BOOK__CODE:
				setCode(CODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SparkPackage.SPARK_NOTE_BOOK__SPARK_CONNECTION:
				return SPARK_CONNECTION_EDEFAULT == null ? sparkConnection != null : !SPARK_CONNECTION_EDEFAULT.equals(sparkConnection);
			case SparkPackage.SPARK_NOTE_BOOK__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (SparkConnection: ");
		result.append(sparkConnection);
		result.append(", Code: ");
		result.append(code);
		result.append(')');
		return result.toString();
	}

} //SparkNoteBookImpl
