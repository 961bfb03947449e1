package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity Column</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#getDatatype <em>Datatype</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#getDatatypeIntValue <em>Datatype Int Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#isPrimarykey <em>Primarykey</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#isNotNull <em>Not Null</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#getDimension <em>Dimension</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#isSelected <em>Selected</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#isParameter <em>Parameter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.EntityColumnImpl#isValues <em>Values</em>}</li>
 * </ul>
 *
 * @generated
 */
public class EntityColumnImpl extends SubstitutableObjectImpl implements EntityColumn {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatatype() <em>Datatype</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatatype()
	 * @generated
	 * @ordered
	 */
	protected static final String DATATYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatatype() <em>Datatype</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatatype()
	 * @generated
	 * @ordered
	 */
	protected String datatype = DATATYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatatypeIntValue() <em>Datatype Int Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatatypeIntValue()
	 * @generated
	 * @ordered
	 */
	protected static final int DATATYPE_INT_VALUE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDatatypeIntValue() <em>Datatype Int Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatatypeIntValue()
	 * @generated
	 * @ordered
	 */
	protected int datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPrimarykey() <em>Primarykey</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPrimarykey()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PRIMARYKEY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPrimarykey() <em>Primarykey</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isPrimarykey()
	 * @generated
	 * @ordered
	 */
	protected boolean primarykey = PRIMARYKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNotNull()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NOT_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isNotNull()
	 * @generated
	 * @ordered
	 */
	protected boolean notNull = NOT_NULL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDimension() <em>Dimension</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDimension()
	 * @generated
	 * @ordered
	 */
	protected static final String DIMENSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDimension() <em>Dimension</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDimension()
	 * @generated
	 * @ordered
	 */
	protected String dimension = DIMENSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSelected() <em>Selected</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSelected()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SELECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSelected() <em>Selected</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSelected()
	 * @generated
	 * @ordered
	 */
	protected boolean selected = SELECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isParameter() <em>Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isParameter()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PARAMETER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isParameter() <em>Parameter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isParameter()
	 * @generated
	 * @ordered
	 */
	protected boolean parameter = PARAMETER_EDEFAULT;

	/**
	 * The default value of the '{@link #isValues() <em>Values</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValues()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALUES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValues() <em>Values</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValues()
	 * @generated
	 * @ordered
	 */
	protected boolean values = VALUES_EDEFAULT;

	protected EntityColumnImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPalettePackage.Literals.ENTITY_COLUMN;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	@Override
	public String getDatatype() {
		return datatype;
	}

	@Override
	public void setDatatype(String newDatatype) {
		String oldDatatype = datatype;
		datatype = newDatatype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDatatype, datatype));
	}

	@Override
	public int getDatatypeIntValue() {
		return datatypeIntValue;
	}

	@Override
	public void setDatatypeIntValue(int newDatatypeIntValue) {
		int oldDatatypeIntValue = datatypeIntValue;
		datatypeIntValue = newDatatypeIntValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDatatypeIntValue, datatypeIntValue));
	}

	@Override
	public boolean isPrimarykey() {
		return primarykey;
	}

	@Override
	public void setPrimarykey(boolean newPrimarykey) {
		boolean oldPrimarykey = primarykey;
		primarykey = newPrimarykey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPrimarykey, primarykey));
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public void setNotNull(boolean newNotNull) {
		boolean oldNotNull = notNull;
		notNull = newNotNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNotNull, notNull));
	}

	@Override
	public String getDimension() {
		return dimension;
	}

	@Override
	public void setDimension(String newDimension) {
		String oldDimension = dimension;
		dimension = newDimension;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDimension, dimension));
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean newSelected) {
		boolean oldSelected = selected;
		selected = newSelected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSelected, selected));
	}

	@Override
	public boolean isParameter() {
		return parameter;
	}

	@Override
	public void setParameter(boolean newParameter) {
		boolean oldParameter = parameter;
		parameter = newParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParameter, parameter));
	}

	@Override
	public boolean isValues() {
		return values;
	}

	@Override
	public void setValues(boolean newValues) {
		boolean oldValues = values;
		values = newValues;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValues, values));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getDatatype();
			case 3:
				return getDatatypeIntValue();
			case 4:
				return isPrimarykey();
			case 5:
				return isNotNull();
			case 6:
				return getDimension();
			case 7:
				return isSelected();
			case 8:
				return isParameter();
			case 9:
				return isValues();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDatatype((String)newValue);
				return;
			case 3:
				setDatatypeIntValue((Integer)newValue);
				return;
			case 4:
				setPrimarykey((Boolean)newValue);
				return;
			case 5:
				setNotNull((Boolean)newValue);
				return;
			case 6:
				setDimension((String)newValue);
				return;
			case 7:
				setSelected((Boolean)newValue);
				return;
			case 8:
				setParameter((Boolean)newValue);
				return;
			case 9:
				setValues((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDatatype(DATATYPE_EDEFAULT);
				return;
			case 3:
				setDatatypeIntValue(DATATYPE_INT_VALUE_EDEFAULT);
				return;
			case 4:
				setPrimarykey(PRIMARYKEY_EDEFAULT);
				return;
			case 5:
				setNotNull(NOT_NULL_EDEFAULT);
				return;
			case 6:
				setDimension(DIMENSION_EDEFAULT);
				return;
			case 7:
				setSelected(SELECTED_EDEFAULT);
				return;
			case 8:
				setParameter(PARAMETER_EDEFAULT);
				return;
			case 9:
				setValues(VALUES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DATATYPE_EDEFAULT == null ? datatype != null : !DATATYPE_EDEFAULT.equals(datatype);
			case 3:
				return datatypeIntValue != DATATYPE_INT_VALUE_EDEFAULT;
			case 4:
				return primarykey != PRIMARYKEY_EDEFAULT;
			case 5:
				return notNull != NOT_NULL_EDEFAULT;
			case 6:
				return DIMENSION_EDEFAULT == null ? dimension != null : !DIMENSION_EDEFAULT.equals(dimension);
			case 7:
				return selected != SELECTED_EDEFAULT;
			case 8:
				return parameter != PARAMETER_EDEFAULT;
			case 9:
				return values != VALUES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", datatype: ");
		result.append(datatype);
		result.append(", datatypeIntValue: ");
		result.append(datatypeIntValue);
		result.append(", primarykey: ");
		result.append(primarykey);
		result.append(", notNull: ");
		result.append(notNull);
		result.append(", dimension: ");
		result.append(dimension);
		result.append(", selected: ");
		result.append(selected);
		result.append(", parameter: ");
		result.append(parameter);
		result.append(", values: ");
		result.append(values);
		result.append(')');
		return result.toString();
	}

} //EntityColumnImpl
