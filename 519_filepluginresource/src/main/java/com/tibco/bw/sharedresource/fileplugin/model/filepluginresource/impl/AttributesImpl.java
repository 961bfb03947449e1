package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Attributes</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.AttributesImpl#getName <em>Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.AttributesImpl#getDataType <em>Data Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.AttributesImpl#getDateTimeLocale <em>Date Time Locale</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.AttributesImpl#getDateTimePattern <em>Date Time Pattern</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.AttributesImpl#getUserDefinedPattern <em>User Defined Pattern</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.AttributesImpl#getPosition <em>Position</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class AttributesImpl extends SubstitutableObjectImpl implements Attributes {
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
	 * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataType()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataType()
	 * @generated
	 * @ordered
	 */
	protected String dataType = DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDateTimeLocale() <em>Date Time Locale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDateTimeLocale()
	 * @generated
	 * @ordered
	 */
	protected static final String DATE_TIME_LOCALE_EDEFAULT = "default";

	/**
	 * The cached value of the '{@link #getDateTimeLocale() <em>Date Time Locale</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDateTimeLocale()
	 * @generated
	 * @ordered
	 */
	protected String dateTimeLocale = DATE_TIME_LOCALE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDateTimePattern() <em>Date Time Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDateTimePattern()
	 * @generated
	 * @ordered
	 */
	protected static final String DATE_TIME_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDateTimePattern() <em>Date Time Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDateTimePattern()
	 * @generated
	 * @ordered
	 */
	protected String dateTimePattern = DATE_TIME_PATTERN_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserDefinedPattern() <em>User Defined Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserDefinedPattern()
	 * @generated
	 * @ordered
	 */
	protected static final String USER_DEFINED_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedPattern() <em>User Defined Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserDefinedPattern()
	 * @generated
	 * @ordered
	 */
	protected String userDefinedPattern = USER_DEFINED_PATTERN_EDEFAULT;

	/**
	 * The default value of the '{@link #getPosition() <em>Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPosition()
	 * @generated
	 * @ordered
	 */
	protected static final int POSITION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPosition() <em>Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPosition()
	 * @generated
	 * @ordered
	 */
	protected int position = POSITION_EDEFAULT;

	protected AttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.ATTRIBUTES;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.ATTRIBUTES__NAME, oldName, name));
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String newDataType) {
		String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.ATTRIBUTES__DATA_TYPE, oldDataType, dataType));
	}

	public String getDateTimeLocale() {
		return dateTimeLocale;
	}

	public void setDateTimeLocale(String newDateTimeLocale) {
		String oldDateTimeLocale = dateTimeLocale;
		dateTimeLocale = newDateTimeLocale;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.ATTRIBUTES__DATE_TIME_LOCALE, oldDateTimeLocale, dateTimeLocale));
	}

	public String getDateTimePattern() {
		return dateTimePattern;
	}

	public void setDateTimePattern(String newDateTimePattern) {
		String oldDateTimePattern = dateTimePattern;
		dateTimePattern = newDateTimePattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.ATTRIBUTES__DATE_TIME_PATTERN, oldDateTimePattern, dateTimePattern));
	}

	public String getUserDefinedPattern() {
		return userDefinedPattern;
	}

	public void setUserDefinedPattern(String newUserDefinedPattern) {
		String oldUserDefinedPattern = userDefinedPattern;
		userDefinedPattern = newUserDefinedPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.ATTRIBUTES__USER_DEFINED_PATTERN, oldUserDefinedPattern, userDefinedPattern));
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int newPosition) {
		int oldPosition = position;
		position = newPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.ATTRIBUTES__POSITION, oldPosition, position));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case FilePluginPackage.ATTRIBUTES__NAME:
			return getName();
		case FilePluginPackage.ATTRIBUTES__DATA_TYPE:
			return getDataType();
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_LOCALE:
			return getDateTimeLocale();
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_PATTERN:
			return getDateTimePattern();
		case FilePluginPackage.ATTRIBUTES__USER_DEFINED_PATTERN:
			return getUserDefinedPattern();
		case FilePluginPackage.ATTRIBUTES__POSITION:
			return getPosition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case FilePluginPackage.ATTRIBUTES__NAME:
			setName((String) newValue);
			return;
		case FilePluginPackage.ATTRIBUTES__DATA_TYPE:
			setDataType((String) newValue);
			return;
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_LOCALE:
			setDateTimeLocale((String) newValue);
			return;
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_PATTERN:
			setDateTimePattern((String) newValue);
			return;
		case FilePluginPackage.ATTRIBUTES__USER_DEFINED_PATTERN:
			setUserDefinedPattern((String) newValue);
			return;
		case FilePluginPackage.ATTRIBUTES__POSITION:
			setPosition((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case FilePluginPackage.ATTRIBUTES__NAME:
			setName(NAME_EDEFAULT);
			return;
		case FilePluginPackage.ATTRIBUTES__DATA_TYPE:
			setDataType(DATA_TYPE_EDEFAULT);
			return;
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_LOCALE:
			setDateTimeLocale(DATE_TIME_LOCALE_EDEFAULT);
			return;
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_PATTERN:
			setDateTimePattern(DATE_TIME_PATTERN_EDEFAULT);
			return;
		case FilePluginPackage.ATTRIBUTES__USER_DEFINED_PATTERN:
			setUserDefinedPattern(USER_DEFINED_PATTERN_EDEFAULT);
			return;
		case FilePluginPackage.ATTRIBUTES__POSITION:
			setPosition(POSITION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case FilePluginPackage.ATTRIBUTES__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case FilePluginPackage.ATTRIBUTES__DATA_TYPE:
			return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_LOCALE:
			return DATE_TIME_LOCALE_EDEFAULT == null ? dateTimeLocale != null : !DATE_TIME_LOCALE_EDEFAULT.equals(dateTimeLocale);
		case FilePluginPackage.ATTRIBUTES__DATE_TIME_PATTERN:
			return DATE_TIME_PATTERN_EDEFAULT == null ? dateTimePattern != null : !DATE_TIME_PATTERN_EDEFAULT.equals(dateTimePattern);
		case FilePluginPackage.ATTRIBUTES__USER_DEFINED_PATTERN:
			return USER_DEFINED_PATTERN_EDEFAULT == null ? userDefinedPattern != null : !USER_DEFINED_PATTERN_EDEFAULT.equals(userDefinedPattern);
		case FilePluginPackage.ATTRIBUTES__POSITION:
			return position != POSITION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", dateTimeLocale: ");
		result.append(dateTimeLocale);
		result.append(", dateTimePattern: ");
		result.append(dateTimePattern);
		result.append(", userDefinedPattern: ");
		result.append(userDefinedPattern);
		result.append(", position: ");
		result.append(position);
		result.append(')');
		return result.toString();
	}

} //AttributesImpl
