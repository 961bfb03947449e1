package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Sfbulk Ingest Bulk Query</b></em>'.
 *
 * @generated
 */
public class SfbulkIngestBulkQueryImpl extends SfbulkIngestAbstractObjectImpl implements SfbulkIngestBulkQuery {
	/**
	 * The default value of the '{@link #getQuery() <em>Query</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String QUERY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String query = QUERY_EDEFAULT;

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
	 * The cached value of the '{@link #getPreparedParameters() <em>Prepared Parameters</em>}' reference list.
	 * @generated
	 * @ordered
	 */
	protected EList<PreparedParameters> preparedParameters;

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
	 * The default value of the '{@link #getColumnDelimiter() <em>Column Delimiter</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String COLUMN_DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnDelimiter() <em>Column Delimiter</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String columnDelimiter = COLUMN_DELIMITER_EDEFAULT;

	/**
	 * @generated
	 */
	protected SfbulkIngestBulkQueryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return Sfbulk2Package.Literals.SFBULK_INGEST_BULK_QUERY;
	}

	/**
	 * @generated
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * @generated
	 */
	public void setQuery(String newQuery) {
		String oldQuery = query;
		query = newQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__QUERY, oldQuery, query));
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
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__OPERATION, oldOperation, operation));
	}

	/**
	 * @generated
	 */
	public EList<PreparedParameters> getPreparedParameters() {
		if (preparedParameters == null) {
			preparedParameters = new EObjectContainmentEList<PreparedParameters>(PreparedParameters.class, this, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS);
		}
		return preparedParameters;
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
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__FORMAT, oldFormat, format));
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
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__LINE_ENDING, oldLineEnding, lineEnding));
	}

	/**
	 * @generated
	 */
	public String getColumnDelimiter() {
		return columnDelimiter;
	}

	/**
	 * @generated
	 */
	public void setColumnDelimiter(String newColumnDelimiter) {
		String oldColumnDelimiter = columnDelimiter;
		columnDelimiter = newColumnDelimiter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER, oldColumnDelimiter, columnDelimiter));
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS:
				return ((InternalEList<?>)getPreparedParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__QUERY:
				return getQuery();
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__OPERATION:
				return getOperation();
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS:
				return getPreparedParameters();
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__FORMAT:
				return getFormat();
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__LINE_ENDING:
				return getLineEnding();
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER:
				return getColumnDelimiter();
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
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__QUERY:
				setQuery((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__OPERATION:
				setOperation((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS:
				getPreparedParameters().clear();
				getPreparedParameters().addAll((Collection<? extends PreparedParameters>)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__FORMAT:
				setFormat((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__LINE_ENDING:
				setLineEnding((String)newValue);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER:
				setColumnDelimiter((String)newValue);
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
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__QUERY:
				setQuery(QUERY_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS:
				getPreparedParameters().clear();
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__FORMAT:
				setFormat(FORMAT_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__LINE_ENDING:
				setLineEnding(LINE_ENDING_EDEFAULT);
				return;
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER:
				setColumnDelimiter(COLUMN_DELIMITER_EDEFAULT);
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
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__QUERY:
				return QUERY_EDEFAULT == null ? query != null : !QUERY_EDEFAULT.equals(query);
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS:
				return preparedParameters != null && !preparedParameters.isEmpty();
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__FORMAT:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__LINE_ENDING:
				return LINE_ENDING_EDEFAULT == null ? lineEnding != null : !LINE_ENDING_EDEFAULT.equals(lineEnding);
			case Sfbulk2Package.SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER:
				return COLUMN_DELIMITER_EDEFAULT == null ? columnDelimiter != null : !COLUMN_DELIMITER_EDEFAULT.equals(columnDelimiter);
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
		result.append(" (query: ");
		result.append(query);
		result.append(", operation: ");
		result.append(operation);
		result.append(", format: ");
		result.append(format);
		result.append(", lineEnding: ");
		result.append(lineEnding);
		result.append(", columnDelimiter: ");
		result.append(columnDelimiter);
		result.append(')');
		return result.toString();
	}

} //SfbulkIngestBulkQueryImpl
