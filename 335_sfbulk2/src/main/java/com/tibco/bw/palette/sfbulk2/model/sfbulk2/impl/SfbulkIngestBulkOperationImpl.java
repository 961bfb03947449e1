package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Sfbulk Ingest Bulk Operation</b></em>'.
 *
 * @generated
 */
public class SfbulkIngestBulkOperationImpl extends SfbulkIngestAbstractObjectImpl implements SfbulkIngestBulkOperation {
	/**
	 * The default value of the '{@link #getFilename() <em>Filename</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FILENAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilename() <em>Filename</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String filename = FILENAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getObject() <em>Object</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObject() <em>Object</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String object = OBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' map.
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> properties;

	/**
	 * The cached value of the '{@link #getFieldMapper() <em>Field Mapper</em>}' map.
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> fieldMapper;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getLineEnding() <em>Line Ending</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LINE_ENDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLineEnding() <em>Line Ending</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String lineEnding = LINE_ENDING_EDEFAULT;

	/**
	 * The default value of the '{@link #getCsvSeparator() <em>Csv Separator</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CSV_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCsvSeparator() <em>Csv Separator</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String csvSeparator = CSV_SEPARATOR_EDEFAULT;

	/**
	 * @generated
	 */
	protected SfbulkIngestBulkOperationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Sfbulk2Package.Literals.SFBULK_INGEST_BULK_OPERATION;
	}

	/**
	 * @generated
	 */
	public String getFilename() {
		return filename;
	}

	/**
	 * @generated
	 */
	public void setFilename(String newFilename) {
		String oldFilename = filename;
		filename = newFilename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FILENAME, oldFilename, filename));
	}

	/**
	 * @generated
	 */
	public String getObject() {
		return object;
	}

	/**
	 * @generated
	 */
	public void setObject(String newObject) {
		String oldObject = object;
		object = newObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OBJECT, oldObject, object));
	}

	/**
	 * @generated
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * @generated
	 */
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OPERATION, oldOperation, operation));
	}

	/**
	 * @generated
	 */
	public EMap<String, String> getProperties() {
		if (properties == null) {
			properties = new EcoreEMap<String, String>(Sfbulk2Package.Literals.STRING_STRING_MAP, StringStringMapImpl.class, this, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES);
		}
		return properties;
	}

	/**
	 * @generated
	 */
	public EMap<String, String> getFieldMapper() {
		if (fieldMapper == null) {
			fieldMapper = new EcoreEMap<String, String>(Sfbulk2Package.Literals.STRING_STRING_MAP, StringStringMapImpl.class, this, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER);
		}
		return fieldMapper;
	}

	/**
	 * @generated
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * @generated
	 */
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FORMAT, oldFormat, format));
	}

	/**
	 * @generated
	 */
	public String getLineEnding() {
		return lineEnding;
	}

	/**
	 * @generated
	 */
	public void setLineEnding(String newLineEnding) {
		String oldLineEnding = lineEnding;
		lineEnding = newLineEnding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING, oldLineEnding, lineEnding));
	}

	/**
	 * @generated
	 */
	public String getCsvSeparator() {
		return csvSeparator;
	}

	/**
	 * @generated
	 */
	public void setCsvSeparator(String newCsvSeparator) {
		String oldCsvSeparator = csvSeparator;
		csvSeparator = newCsvSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR, oldCsvSeparator, csvSeparator));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES:
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER:
				return ((InternalEList<?>)getFieldMapper()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FILENAME:
				return getFilename();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OBJECT:
				return getObject();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OPERATION:
				return getOperation();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES:
				if (coreType) return getProperties();
				else return getProperties().map();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER:
				if (coreType) return getFieldMapper();
				else return getFieldMapper().map();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FORMAT:
				return getFormat();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING:
				return getLineEnding();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR:
				return getCsvSeparator();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FILENAME:
				setFilename((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OBJECT:
				setObject((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OPERATION:
				setOperation((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES:
				((EStructuralFeature.Setting)getProperties()).set(newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER:
				((EStructuralFeature.Setting)getFieldMapper()).set(newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FORMAT:
				setFormat((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING:
				setLineEnding((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR:
				setCsvSeparator((String)newValue);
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
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FILENAME:
				setFilename(FILENAME_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OBJECT:
				setObject(OBJECT_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES:
				getProperties().clear();
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER:
				getFieldMapper().clear();
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FORMAT:
				setFormat(FORMAT_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING:
				setLineEnding(LINE_ENDING_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR:
				setCsvSeparator(CSV_SEPARATOR_EDEFAULT);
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
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FILENAME:
				return FILENAME_EDEFAULT == null ? filename != null : !FILENAME_EDEFAULT.equals(filename);
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OBJECT:
				return OBJECT_EDEFAULT == null ? object != null : !OBJECT_EDEFAULT.equals(object);
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__PROPERTIES:
				return properties != null && !properties.isEmpty();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER:
				return fieldMapper != null && !fieldMapper.isEmpty();
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__FORMAT:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__LINE_ENDING:
				return LINE_ENDING_EDEFAULT == null ? lineEnding != null : !LINE_ENDING_EDEFAULT.equals(lineEnding);
			case Sfbulk2Package.SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR:
				return CSV_SEPARATOR_EDEFAULT == null ? csvSeparator != null : !CSV_SEPARATOR_EDEFAULT.equals(csvSeparator);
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
		result.append(" (filename: ");
		result.append(filename);
		result.append(", object: ");
		result.append(object);
		result.append(", operation: ");
		result.append(operation);
		result.append(", format: ");
		result.append(format);
		result.append(", lineEnding: ");
		result.append(lineEnding);
		result.append(", csvSeparator: ");
		result.append(csvSeparator);
		result.append(')');
		return result.toString();
	}

} //SfbulkIngestBulkOperationImpl
