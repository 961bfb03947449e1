package com.tibco.bw.palette.spark.model.spark.impl;

import com.tibco.bw.palette.spark.model.spark.SparkPackage;
import com.tibco.bw.palette.spark.model.spark.TableColumn;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Table Column</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.TableColumnImpl#getColumnName <em>Column Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.TableColumnImpl#getColumnDataType <em>Column Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.spark.model.spark.impl.TableColumnImpl#getColumnComment <em>Column Comment</em>}</li>
 * </ul>
 */
public class TableColumnImpl extends EObjectImpl implements TableColumn {
	/**
	 * The default value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * @see #getColumnName()
	 */
	protected static final String COLUMN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * @see #getColumnName()
	 */
	protected String columnName = COLUMN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnDataType() <em>Column Data Type</em>}' attribute.
	 * @see #getColumnDataType()
	 */
	protected static final String COLUMN_DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnDataType() <em>Column Data Type</em>}' attribute.
	 * @see #getColumnDataType()
	 */
	protected String columnDataType = COLUMN_DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnComment() <em>Column Comment</em>}' attribute.
	 * @see #getColumnComment()
	 */
	protected static final String COLUMN_COMMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumnComment() <em>Column Comment</em>}' attribute.
	 * @see #getColumnComment()
	 */
	protected String columnComment = COLUMN_COMMENT_EDEFAULT;

	protected TableColumnImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SparkPackage.Literals.TABLE_COLUMN;
	}

	@Override
	public String getColumnName() {
		return columnName;
	}

	@Override
	public void setColumnName(String newColumnName) {
		String oldColumnName = columnName;
		columnName = newColumnName;
		// The notification is built only when someone listens, and it carries the old and new name
		// under feature ID 0.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldColumnName, columnName));
	}

	@Override
	public String getColumnDataType() {
		return columnDataType;
	}

	@Override
	public void setColumnDataType(String newColumnDataType) {
		String oldColumnDataType = columnDataType;
		columnDataType = newColumnDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldColumnDataType, columnDataType));
	}

	@Override
	public String getColumnComment() {
		return columnComment;
	}

	@Override
	public void setColumnComment(String newColumnComment) {
		String oldColumnComment = columnComment;
		columnComment = newColumnComment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldColumnComment, columnComment));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 to 2 follow the feature order of SparkPackage.Literals.TABLE_COLUMN and must match
		// the IDs used in the setters' notifications. Any other ID is passed to the superclass.
		switch (featureID) {
			case 0:
				return getColumnName();
			case 1:
				return getColumnDataType();
			case 2:
				return getColumnComment();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setColumnName((String)newValue);
				return;
			case 1:
				setColumnDataType((String)newValue);
				return;
			case 2:
				setColumnComment((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters, so listeners are notified and eIsSet then reports
		// false.
		switch (featureID) {
			case 0:
				setColumnName(COLUMN_NAME_EDEFAULT);
				return;
			case 1:
				setColumnDataType(COLUMN_DATA_TYPE_EDEFAULT);
				return;
			case 2:
				setColumnComment(COLUMN_COMMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// All three defaults are null, so an attribute counts as set once it holds any
				// non-null value. Attributes that are not set are left out when the model is
				// saved.
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
			case 1:
				return COLUMN_DATA_TYPE_EDEFAULT == null ? columnDataType != null : !COLUMN_DATA_TYPE_EDEFAULT.equals(columnDataType);
			case 2:
				return COLUMN_COMMENT_EDEFAULT == null ? columnComment != null : !COLUMN_COMMENT_EDEFAULT.equals(columnComment);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy, only the superclass form with the proxy URI is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (columnName: ");
		result.append(columnName);
		result.append(", columnDataType: ");
		result.append(columnDataType);
		result.append(", columnComment: ");
		result.append(columnComment);
		result.append(')');
		return result.toString();
	}

} //TableColumnImpl
