package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Property</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.PropertyImpl#getPropertyName <em>Property Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.PropertyImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.PropertyImpl#isNullable <em>Nullable</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.PropertyImpl#isKey <em>Key</em>}</li>
 * </ul>
 */
public class PropertyImpl extends SubstitutableObjectImpl implements Property {
	/**
	 * The default value of the '{@link #getPropertyName() <em>Property Name</em>}' attribute.
	 * @see #getPropertyName()
	 */
	protected static final String PROPERTY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyName() <em>Property Name</em>}' attribute.
	 * @see #getPropertyName()
	 */
	protected String propertyName = PROPERTY_NAME_EDEFAULT;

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
	 * The default value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * @see #isNullable()
	 */
	protected static final boolean NULLABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNullable() <em>Nullable</em>}' attribute.
	 * @see #isNullable()
	 */
	protected boolean nullable = NULLABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isKey() <em>Key</em>}' attribute.
	 * @see #isKey()
	 */
	protected static final boolean KEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isKey() <em>Key</em>}' attribute.
	 * @see #isKey()
	 */
	protected boolean key = KEY_EDEFAULT;

	/**
	 * Protected so that instances come from the factory's createProperty.
	 */
	protected PropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapHanaDbODataPackage.Literals.PROPERTY;
	}

	@Override
	public String getPropertyName() {
		return propertyName;
	}

	@Override
	public void setPropertyName(final String newPropertyName) {
		// IDs 1 to 4 in these notifications must match the switch cases below.
		final String oldPropertyName = propertyName;
		propertyName = newPropertyName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.PROPERTY__PROPERTY_NAME, oldPropertyName, propertyName));
	}

	@Override
	public String getDataType() {
		return dataType;
	}

	@Override
	public void setDataType(final String newDataType) {
		final String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.PROPERTY__DATA_TYPE, oldDataType, dataType));
	}

	@Override
	public boolean isNullable() {
		return nullable;
	}

	@Override
	public void setNullable(final boolean newNullable) {
		final boolean oldNullable = nullable;
		nullable = newNullable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.PROPERTY__NULLABLE, oldNullable, nullable));
	}

	@Override
	public boolean isKey() {
		return key;
	}

	@Override
	public void setKey(final boolean newKey) {
		final boolean oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.PROPERTY__KEY, oldKey, key));
	}

	/**
	 * The boolean features come back autoboxed as Boolean. Unknown IDs go to the superclass.
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case SapHanaDbODataPackage.PROPERTY__PROPERTY_NAME:
				return getPropertyName();
			case SapHanaDbODataPackage.PROPERTY__DATA_TYPE:
				return getDataType();
			case SapHanaDbODataPackage.PROPERTY__NULLABLE:
				return isNullable();
			case SapHanaDbODataPackage.PROPERTY__KEY:
				return isKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case SapHanaDbODataPackage.PROPERTY__PROPERTY_NAME:
				setPropertyName((String) newValue);
				return;
			case SapHanaDbODataPackage.PROPERTY__DATA_TYPE:
				setDataType((String) newValue);
				return;
			case SapHanaDbODataPackage.PROPERTY__NULLABLE:
				// The casts unbox, so a null value for nullable or key throws
				// NullPointerException.
				setNullable((Boolean) newValue);
				return;
			case SapHanaDbODataPackage.PROPERTY__KEY:
				setKey((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case SapHanaDbODataPackage.PROPERTY__PROPERTY_NAME:
				setPropertyName(PROPERTY_NAME_EDEFAULT);
				return;
			case SapHanaDbODataPackage.PROPERTY__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case SapHanaDbODataPackage.PROPERTY__NULLABLE:
				setNullable(NULLABLE_EDEFAULT);
				return;
			case SapHanaDbODataPackage.PROPERTY__KEY:
				// Unsetting writes the default through the setter, so a change from true to false
				// still notifies listeners.
				setKey(KEY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case SapHanaDbODataPackage.PROPERTY__PROPERTY_NAME:
				// The default is null, so any non-null name counts as set, including an empty one.
				return PROPERTY_NAME_EDEFAULT == null ? propertyName != null : !PROPERTY_NAME_EDEFAULT.equals(propertyName);
			case SapHanaDbODataPackage.PROPERTY__DATA_TYPE:
				// The same rule applies to the data type: only null counts as unset.
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case SapHanaDbODataPackage.PROPERTY__NULLABLE:
				// Both flags default to false, so only true counts as set.
				return nullable != NULLABLE_EDEFAULT;
			case SapHanaDbODataPackage.PROPERTY__KEY:
				return key != KEY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form. Otherwise all four attributes are appended in
		// declaration order.
		if (eIsProxy())
			return super.toString();

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (propertyName: ");
		result.append(propertyName);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", nullable: ");
		result.append(nullable);
		result.append(", key: ");
		result.append(key);
		result.append(')');
		return result.toString();
	}

} //PropertyImpl
