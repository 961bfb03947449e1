package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.model.spark.TableColumn;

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
 * An implementation of the model object '<em><b>Spark SQL</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getSparkConnection <em>Spark Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getDataSources <em>Data Sources</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getTableColumns <em>Table Columns</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#isAsync <em>Async</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getOutputType <em>Output Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getOutputPath <em>Output Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getSaveMode <em>Save Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.SparkSQLImpl#getSchema <em>Schema</em>}</li>
 * </ul>
 */
public class SparkSQLImpl extends EObjectImpl implements SparkSQL {
	/**
	 * The default value of the '{@link #getSparkConnection() <em>Spark Connection</em>}' attribute.
	 * @see #getSparkConnection()
	 */
	protected static final String SPARK_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSparkConnection() <em>Spark Connection</em>}' attribute.
	 * @see #getSparkConnection()
	 */
	protected String sparkConnection = SPARK_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected static final String CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected String code = CODE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDataSources() <em>Data Sources</em>}' containment reference list.
	 * @see #getDataSources()
	 */
	protected EList<KeyValueProperty> dataSources;

	/**
	 * The cached value of the '{@link #getTableColumns() <em>Table Columns</em>}' containment reference list.
	 * @see #getTableColumns()
	 */
	protected EList<TableColumn> tableColumns;

	/**
	 * The default value of the '{@link #isAsync() <em>Async</em>}' attribute.
	 * @see #isAsync()
	 */
	protected static final boolean ASYNC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAsync() <em>Async</em>}' attribute.
	 * @see #isAsync()
	 */
	protected boolean async = ASYNC_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputType() <em>Output Type</em>}' attribute.
	 * @see #getOutputType()
	 */
	protected static final String OUTPUT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputType() <em>Output Type</em>}' attribute.
	 * @see #getOutputType()
	 */
	protected String outputType = OUTPUT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputPath() <em>Output Path</em>}' attribute.
	 * @see #getOutputPath()
	 */
	protected static final String OUTPUT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputPath() <em>Output Path</em>}' attribute.
	 * @see #getOutputPath()
	 */
	protected String outputPath = OUTPUT_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getSaveMode() <em>Save Mode</em>}' attribute.
	 * @see #getSaveMode()
	 */
	protected static final String SAVE_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSaveMode() <em>Save Mode</em>}' attribute.
	 * @see #getSaveMode()
	 */
	protected String saveMode = SAVE_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * Protected, so outside this package only subclasses can call it directly.
	 */
	protected SparkSQLImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SparkPackage.Literals.SPARK_SQL;
	}

	@Override
	public String getSparkConnection() {
		return sparkConnection;
	}

	@Override
	public void setSparkConnection(String newSparkConnection) {
		String oldSparkConnection = sparkConnection;
		sparkConnection = newSparkConnection;
		// A notification is built only when adapters are attached and delivery is on, so plain
		// loads and copies skip it. The old value is captured before the assignment so the
		// notification can carry both values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSparkConnection, sparkConnection));
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCode, code));
	}

	@Override
	public EList<KeyValueProperty> getDataSources() {
		if (dataSources == null) {
			// The list is created on first access, so an object with no data sources holds no
			// list. Passing this object and ID 2 makes the list set each element's container.
			// Adding an element held by another container therefore detaches it there first.
			dataSources = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 2);
		}
		return dataSources;
	}

	@Override
	public EList<TableColumn> getTableColumns() {
		if (tableColumns == null) {
			// Same lazy containment list as data sources, under feature ID 3.
			tableColumns = new EObjectContainmentEList<TableColumn>(TableColumn.class, this, 3);
		}
		return tableColumns;
	}

	@Override
	public boolean isAsync() {
		return async;
	}

	@Override
	public void setAsync(boolean newAsync) {
		boolean oldAsync = async;
		async = newAsync;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAsync, async));
	}

	@Override
	public String getOutputType() {
		return outputType;
	}

	@Override
	public void setOutputType(String newOutputType) {
		String oldOutputType = outputType;
		outputType = newOutputType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOutputType, outputType));
	}

	@Override
	public String getOutputPath() {
		return outputPath;
	}

	@Override
	public void setOutputPath(String newOutputPath) {
		String oldOutputPath = outputPath;
		outputPath = newOutputPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldOutputPath, outputPath));
	}

	@Override
	public String getSaveMode() {
		return saveMode;
	}

	@Override
	public void setSaveMode(String newSaveMode) {
		String oldSaveMode = saveMode;
		saveMode = newSaveMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSaveMode, saveMode));
	}

	@Override
	public String getSchema() {
		return schema;
	}

	@Override
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSchema, schema));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when a contained element is removed or moved to another container. IDs 2
		// and 3 are the two containment lists; basicRemove drops the element without sending a
		// second inverse notification back. Every other ID goes to the superclass.
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getDataSources()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)getTableColumns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 0 to 8 follow the feature order of SparkPackage.Literals.SPARK_SQL. The
		// setters send their notifications with the same numbers, so reordering features there
		// means changing every switch and notification in this class.
		switch (featureID) {
			case 0:
				return getSparkConnection();
			case 1:
				return getCode();
			case 2:
				return getDataSources();
			case 3:
				return getTableColumns();
			case 4:
				return isAsync();
			case 5:
				return getOutputType();
			case 6:
				return getOutputPath();
			case 7:
				return getSaveMode();
			case 8:
				return getSchema();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSparkConnection((String)newValue);
				return;
			case 1:
				setCode((String)newValue);
				return;
			case 2:
				// The contents are replaced, not the list, because the list object owns the
				// containment and callers may hold a reference to it. For example, eSet(2, [a, b])
				// on [c] leaves [a, b] and detaches c. newValue must be a Collection; addAll fails
				// on null.
				getDataSources().clear();
				getDataSources().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 3:
				getTableColumns().clear();
				getTableColumns().addAll((Collection<? extends TableColumn>)newValue);
				return;
			case 4:
				// newValue must be a non-null Boolean, since null fails when unboxed.
				setAsync((Boolean)newValue);
				return;
			case 5:
				setOutputType((String)newValue);
				return;
			case 6:
				setOutputPath((String)newValue);
				return;
			case 7:
				setSaveMode((String)newValue);
				return;
			case 8:
				setSchema((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Defaults are restored through the setters, so listeners receive a SET notification.
		// Lists are emptied but kept.
		switch (featureID) {
			case 0:
				setSparkConnection(SPARK_CONNECTION_EDEFAULT);
				return;
			case 1:
				setCode(CODE_EDEFAULT);
				return;
			case 2:
				getDataSources().clear();
				return;
			case 3:
				getTableColumns().clear();
				return;
			case 4:
				setAsync(ASYNC_EDEFAULT);
				return;
			case 5:
				setOutputType(OUTPUT_TYPE_EDEFAULT);
				return;
			case 6:
				setOutputPath(OUTPUT_PATH_EDEFAULT);
				return;
			case 7:
				setSaveMode(SAVE_MODE_EDEFAULT);
				return;
			case 8:
				setSchema(SCHEMA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Reports whether a feature differs from its default, which EMF serialization uses to
		// decide whether to write it. Every String default is null, so a String counts as set once
		// it is non-null. Lists count only when non-empty, and checking them here never creates
		// them.
		switch (featureID) {
			case 0:
				return SPARK_CONNECTION_EDEFAULT == null ? sparkConnection != null : !SPARK_CONNECTION_EDEFAULT.equals(sparkConnection);
			case 1:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case 2:
				return dataSources != null && !dataSources.isEmpty();
			case 3:
				return tableColumns != null && !tableColumns.isEmpty();
			case 4:
				return async != ASYNC_EDEFAULT;
			case 5:
				return OUTPUT_TYPE_EDEFAULT == null ? outputType != null : !OUTPUT_TYPE_EDEFAULT.equals(outputType);
			case 6:
				return OUTPUT_PATH_EDEFAULT == null ? outputPath != null : !OUTPUT_PATH_EDEFAULT.equals(outputPath);
			case 7:
				return SAVE_MODE_EDEFAULT == null ? saveMode != null : !SAVE_MODE_EDEFAULT.equals(saveMode);
			case 8:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's attributes are not loaded yet, so only the superclass form, which shows the
		// proxy URI, is printed.
		if (eIsProxy()) return super.toString();

		// The dataSources and tableColumns lists are not printed.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (SparkConnection: ");
		result.append(sparkConnection);
		result.append(", Code: ");
		result.append(code);
		result.append(", Async: ");
		result.append(async);
		result.append(", OutputType: ");
		result.append(outputType);
		result.append(", outputPath: ");
		result.append(outputPath);
		result.append(", saveMode: ");
		result.append(saveMode);
		result.append(", schema: ");
		result.append(schema);
		result.append(')');
		return result.toString();
	}

} //SparkSQLImpl
