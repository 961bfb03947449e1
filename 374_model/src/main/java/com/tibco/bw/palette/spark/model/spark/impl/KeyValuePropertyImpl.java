package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Key Value Property</b></em>'.
 *
 * @generated
 */
public class KeyValuePropertyImpl extends EObjectImpl implements KeyValueProperty {
	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatasource() <em>Datasource</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DATASOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatasource() <em>Datasource</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String datasource = DATASOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String path = PATH_EDEFAULT;

	/**
	 * @generated
	 */
	protected KeyValuePropertyImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SparkPackage.Literals.KEY_VALUE_PROPERTY;
	}

	/**
	 * @generated
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @generated
	 */
	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.KEY_VALUE_PROPERTY__TABLE_NAME, oldTableName, tableName));
	}

	/**
	 * @generated
	 */
	public String getDatasource() {
		return datasource;
	}

	/**
	 * @generated
	 */
	public void setDatasource(String newDatasource) {
		String oldDatasource = datasource;
		datasource = newDatasource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.KEY_VALUE_PROPERTY__DATASOURCE, oldDatasource, datasource));
	}

	/**
	 * @generated
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @generated
	 */
	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.KEY_VALUE_PROPERTY__PATH, oldPath, path));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SparkPackage.KEY_VALUE_PROPERTY__TABLE_NAME:
				return getTableName();
			case SparkPackage.KEY_VALUE_PROPERTY__DATASOURCE:
				return getDatasource();
			case SparkPackage.KEY_VALUE_PROPERTY__PATH:
				return getPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SparkPackage.KEY_VALUE_PROPERTY__TABLE_NAME:
				setTableName((String)newValue);
				return;
			case SparkPackage.KEY_VALUE_PROPERTY__DATASOURCE:
				setDatasource((String)newValue);
				return;
			case SparkPackage.KEY_VALUE_PROPERTY__PATH:
				setPath((String)newValue);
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
			case SparkPackage.KEY_VALUE_PROPERTY__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case SparkPackage.KEY_VALUE_PROPERTY__DATASOURCE:
				setDatasource(DATASOURCE_EDEFAULT);
				return;
			case SparkPackage.KEY_VALUE_PROPERTY__PATH:
				setPath(PATH_EDEFAULT);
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
			case SparkPackage.KEY_VALUE_PROPERTY__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case SparkPackage.KEY_VALUE_PROPERTY__DATASOURCE:
				return DATASOURCE_EDEFAULT == null ? datasource != null : !DATASOURCE_EDEFAULT.equals(datasource);
			case SparkPackage.KEY_VALUE_PROPERTY__PATH:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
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
		result.append(" (TableName: ");
		result.append(tableName);
		result.append(", Datasource: ");
		result.append(datasource);
		result.append(", Path: ");
		result.append(path);
		result.append(')');
		return result.toString();
	}

} //KeyValuePropertyImpl
