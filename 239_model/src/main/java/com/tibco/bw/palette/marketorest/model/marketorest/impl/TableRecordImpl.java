package com.tibco.bw.palette.marketorest.model.marketorest.impl;

import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Table Record</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl#getIsChecked <em>Is Checked</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl#getObjectName <em>Object Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl#getDataLength <em>Data Length</em>}</li>
 * </ul>
 */
public class TableRecordImpl extends EObjectImpl implements TableRecord {
	/**
	 * The default value of the '{@link #getIsChecked() <em>Is Checked</em>}' attribute.
	 * @see #getIsChecked()
	 */
	protected static final String IS_CHECKED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsChecked() <em>Is Checked</em>}' attribute.
	 * @see #getIsChecked()
	 */
	protected String isChecked = IS_CHECKED_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectName() <em>Object Name</em>}' attribute.
	 * @see #getObjectName()
	 */
	protected static final String OBJECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectName() <em>Object Name</em>}' attribute.
	 * @see #getObjectName()
	 */
	protected String objectName = OBJECT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * @see #getDataType()
	 */
	protected static final String DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * @see #getDataType()
	 */
	protected String dataType = DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataLength() <em>Data Length</em>}' attribute.
	 * @see #getDataLength()
	 */
	protected static final String DATA_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataLength() <em>Data Length</em>}' attribute.
	 * @see #getDataLength()
	 */
	protected String dataLength = DATA_LENGTH_EDEFAULT;

	/**
	 * All four attributes, including isChecked and dataLength, are held as strings with a null
	 * default, so nothing here parses or validates them.
	 */
	protected TableRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MarketorestPackage.Literals.TABLE_RECORD;
	}

	public String getIsChecked() {
		return isChecked;
	}

	/**
	 * The notification IDs 0 to 3 used by the setters follow the attribute order created for
	 * TableRecord in the package.
	 */
	public void setIsChecked(String newIsChecked) {
		String oldIsChecked = isChecked;
		isChecked = newIsChecked;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIsChecked, isChecked));
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String newObjectName) {
		String oldObjectName = objectName;
		objectName = newObjectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldObjectName, objectName));
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String newDataType) {
		String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataType, dataType));
	}

	public String getDataLength() {
		return dataLength;
	}

	public void setDataLength(String newDataLength) {
		String oldDataLength = dataLength;
		dataLength = newDataLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDataLength, dataLength));
	}

	/**
	 * IDs outside 0 to 3 are passed to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getIsChecked();
			case 1:
				return getObjectName();
			case 2:
				return getDataType();
			case 3:
				return getDataLength();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to String, so a value of another type throws ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setIsChecked((String)newValue);
				return;
			case 1:
				setObjectName((String)newValue);
				return;
			case 2:
				setDataType((String)newValue);
				return;
			case 3:
				setDataLength((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setter, so it restores null and still sends a SET notification.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setIsChecked(IS_CHECKED_EDEFAULT);
				return;
			case 1:
				setObjectName(OBJECT_NAME_EDEFAULT);
				return;
			case 2:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case 3:
				setDataLength(DATA_LENGTH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With null defaults, an attribute counts as set exactly when it is non-null; an
				// empty string counts as set.
				return IS_CHECKED_EDEFAULT == null ? isChecked != null : !IS_CHECKED_EDEFAULT.equals(isChecked);
			case 1:
				return OBJECT_NAME_EDEFAULT == null ? objectName != null : !OBJECT_NAME_EDEFAULT.equals(objectName);
			case 2:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case 3:
				return DATA_LENGTH_EDEFAULT == null ? dataLength != null : !DATA_LENGTH_EDEFAULT.equals(dataLength);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without its attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isChecked: ");
		result.append(isChecked);
		result.append(", objectName: ");
		result.append(objectName);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", dataLength: ");
		result.append(dataLength);
		result.append(')');
		return result.toString();
	}

} //TableRecordImpl
