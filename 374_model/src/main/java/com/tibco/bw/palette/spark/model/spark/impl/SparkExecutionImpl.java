package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Spark Execution</b></em>'.
 *
 * @generated
 */
public class SparkExecutionImpl extends EObjectImpl implements SparkExecution {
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
	 * The default value of the '{@link #isExecution() <em>Execution</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean EXECUTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExecution() <em>Execution</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean execution = EXECUTION_EDEFAULT;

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
	 * The default value of the '{@link #getFile() <em>File</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFile() <em>File</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String file = FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getArguments() <em>Arguments</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList<KeyProperty> arguments;

	/**
	 * @generated
	 */
	protected SparkExecutionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SparkPackage.Literals.SPARK_EXECUTION;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_EXECUTION__SPARK_CONNECTION, oldSparkConnection, sparkConnection));
	}

	/**
	 * @generated
	 */
	public boolean isExecution() {
		return execution;
	}

	/**
	 * @generated
	 */
	public void setExecution(boolean newExecution) {
		boolean oldExecution = execution;
		execution = newExecution;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_EXECUTION__EXECUTION, oldExecution, execution));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_EXECUTION__CODE, oldCode, code));
	}

	/**
	 * @generated
	 */
	public String getFile() {
		return file;
	}

	/**
	 * @generated
	 */
	public void setFile(String newFile) {
		String oldFile = file;
		file = newFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_EXECUTION__FILE, oldFile, file));
	}

	/**
	 * @generated
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @generated
	 */
	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_EXECUTION__CLASS_NAME, oldClassName, className));
	}

	/**
	 * @generated
	 */
	public EList<KeyProperty> getArguments() {
		if (arguments == null) {
			arguments = new EObjectContainmentEList<KeyProperty>(KeyProperty.class, this, SparkPackage.SPARK_EXECUTION__ARGUMENTS);
		}
		return arguments;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SparkPackage.SPARK_EXECUTION__ARGUMENTS:
				return ((InternalEList<?>)getArguments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SparkPackage.SPARK_EXECUTION__SPARK_CONNECTION:
				return getSparkConnection();
			case SparkPackage.SPARK_EXECUTION__EXECUTION:
				return isExecution();
			case SparkPackage.SPARK_EXECUTION__CODE:
				return getCode();
			case SparkPackage.SPARK_EXECUTION__FILE:
				return getFile();
			case SparkPackage.SPARK_EXECUTION__CLASS_NAME:
				return getClassName();
			case SparkPackage.SPARK_EXECUTION__ARGUMENTS:
				return getArguments();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SparkPackage.SPARK_EXECUTION__SPARK_CONNECTION:
				setSparkConnection((String)newValue);
				return;
			case SparkPackage.SPARK_EXECUTION__EXECUTION:
				setExecution((Boolean)newValue);
				return;
			case SparkPackage.SPARK_EXECUTION__CODE:
				setCode((String)newValue);
				return;
			case SparkPackage.SPARK_EXECUTION__FILE:
				setFile((String)newValue);
				return;
			case SparkPackage.SPARK_EXECUTION__CLASS_NAME:
				setClassName((String)newValue);
				return;
			case SparkPackage.SPARK_EXECUTION__ARGUMENTS:
				getArguments().clear();
				getArguments().addAll((Collection<? extends KeyProperty>)newValue);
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
			case SparkPackage.SPARK_EXECUTION__SPARK_CONNECTION:
				setSparkConnection(SPARK_CONNECTION_EDEFAULT);
				return;
			case SparkPackage.SPARK_EXECUTION__EXECUTION:
				setExecution(EXECUTION_EDEFAULT);
				return;
			case SparkPackage.SPARK_EXECUTION__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case SparkPackage.SPARK_EXECUTION__FILE:
				setFile(FILE_EDEFAULT);
				return;
			case SparkPackage.SPARK_EXECUTION__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case SparkPackage.SPARK_EXECUTION__ARGUMENTS:
				getArguments().clear();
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
			case SparkPackage.SPARK_EXECUTION__SPARK_CONNECTION:
				return SPARK_CONNECTION_EDEFAULT == null ? sparkConnection != null : !SPARK_CONNECTION_EDEFAULT.equals(sparkConnection);
			case SparkPackage.SPARK_EXECUTION__EXECUTION:
				return execution != EXECUTION_EDEFAULT;
			case SparkPackage.SPARK_EXECUTION__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case SparkPackage.SPARK_EXECUTION__FILE:
				return FILE_EDEFAULT == null ? file != null : !FILE_EDEFAULT.equals(file);
			case SparkPackage.SPARK_EXECUTION__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case SparkPackage.SPARK_EXECUTION__ARGUMENTS:
				return arguments != null && !arguments.isEmpty();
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
		result.append(", execution: ");
		result.append(execution);
		result.append(", code: ");
		result.append(code);
		result.append(", file: ");
		result.append(file);
		result.append(", className: ");
		result.append(className);
		result.append(')');
		return result.toString();
	}

} //SparkExecutionImpl
