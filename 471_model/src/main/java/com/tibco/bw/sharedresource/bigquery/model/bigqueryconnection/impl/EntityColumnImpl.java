package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Column</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection
 * .impl.EntityColumnImpl#getName <em>Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#getDatatype <em>Datatype</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#getDatatypeIntValue <em>Datatype Int Value</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#isPrimaryKey <em>Primary Key</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#isNotNull <em>Not Null</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#getJoinTo <em>Join To</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#isUserKey <em>User Key</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#getEntityName <em>Entity Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection
 * .impl.EntityColumnImpl#isUse <em>Use</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#getChildEntity <em>Child Entity</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection
 * .impl.EntityColumnImpl#isValues <em>Values</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection
 * .impl.EntityColumnImpl#getXsdType <em>Xsd Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection
 * .impl.EntityColumnImpl#getMode <em>Mode</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityColumnImpl#getSubFieldsTypeMap <em>Sub Fields Type Map</em>}</li>
 * </ul>
 * </p>
 */
public class EntityColumnImpl extends SubstitutableObjectImpl implements EntityColumn{

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT ;

	/**
	 * The default value of the '{@link #getDatatype() <em>Datatype</em>}'
	 * attribute.
	 *
	 * @see #getDatatype()
	 */
	protected static final String DATATYPE_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getDatatype() <em>Datatype</em>}'
	 * attribute.
	 *
	 * @see #getDatatype()
	 */
	protected String datatype = DATATYPE_EDEFAULT ;

	/**
	 * The default value of the '{@link #getDatatypeIntValue() <em>Datatype Int
	 * Value</em>}' attribute.
	 *
	 * @see #getDatatypeIntValue()
	 */
	protected static final int DATATYPE_INT_VALUE_EDEFAULT = 0 ;

	/**
	 * The cached value of the '{@link #getDatatypeIntValue() <em>Datatype Int
	 * Value</em>}' attribute.
	 *
	 * @see #getDatatypeIntValue()
	 */
	protected int datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT ;

	/**
	 * The default value of the '{@link #isPrimaryKey() <em>Primary Key</em>}'
	 * attribute.
	 *
	 * @see #isPrimaryKey()
	 */
	protected static final boolean PRIMARY_KEY_EDEFAULT = false ;

	/**
	 * The cached value of the '{@link #isPrimaryKey() <em>Primary Key</em>}'
	 * attribute.
	 *
	 * @see #isPrimaryKey()
	 */
	protected boolean primaryKey = PRIMARY_KEY_EDEFAULT ;

	/**
	 * The default value of the '{@link #isNotNull() <em>Not Null</em>}'
	 * attribute.
	 *
	 * @see #isNotNull()
	 */
	protected static final boolean NOT_NULL_EDEFAULT = false ;

	/**
	 * The cached value of the '{@link #isNotNull() <em>Not Null</em>}'
	 * attribute.
	 *
	 * @see #isNotNull()
	 */
	protected boolean notNull = NOT_NULL_EDEFAULT ;

	/**
	 * The default value of the '{@link #getJoinTo() <em>Join To</em>}'
	 * attribute.
	 *
	 * @see #getJoinTo()
	 */
	protected static final String JOIN_TO_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getJoinTo() <em>Join To</em>}'
	 * attribute.
	 *
	 * @see #getJoinTo()
	 */
	protected String joinTo = JOIN_TO_EDEFAULT ;

	/**
	 * The default value of the '{@link #isUserKey() <em>User Key</em>}'
	 * attribute.
	 *
	 * @see #isUserKey()
	 */
	protected static final boolean USER_KEY_EDEFAULT = false ;

	/**
	 * The cached value of the '{@link #isUserKey() <em>User Key</em>}'
	 * attribute.
	 *
	 * @see #isUserKey()
	 */
	protected boolean userKey = USER_KEY_EDEFAULT ;

	/**
	 * The default value of the '{@link #getEntityName() <em>Entity Name</em>}'
	 * attribute.
	 *
	 * @see #getEntityName()
	 */
	protected static final String ENTITY_NAME_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getEntityName() <em>Entity Name</em>}'
	 * attribute.
	 *
	 * @see #getEntityName()
	 */
	protected String entityName = ENTITY_NAME_EDEFAULT ;

	/**
	 * The default value of the '{@link #isUse() <em>Use</em>}' attribute.
	 *
	 * @see #isUse()
	 */
	protected static final boolean USE_EDEFAULT = false ;

	/**
	 * The cached value of the '{@link #isUse() <em>Use</em>}' attribute.
	 *
	 * @see #isUse()
	 */
	protected boolean use = USE_EDEFAULT ;

	/**
	 * The default value of the '{@link #getChildEntity() <em>Child Entity</em>}
	 * ' attribute.
	 *
	 * @see #getChildEntity()
	 */
	protected static final String CHILD_ENTITY_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getChildEntity() <em>Child Entity</em>}
	 * ' attribute.
	 *
	 * @see #getChildEntity()
	 */
	protected String childEntity = CHILD_ENTITY_EDEFAULT ;

	/**
	 * The default value of the '{@link #isValues() <em>Values</em>}' attribute.
	 *
	 * @see #isValues()
	 */
	protected static final boolean VALUES_EDEFAULT = false ;

	/**
	 * The cached value of the '{@link #isValues() <em>Values</em>}' attribute.
	 *
	 * @see #isValues()
	 */
	protected boolean values = VALUES_EDEFAULT ;

	/**
	 * The default value of the '{@link #getXsdType() <em>Xsd Type</em>}'
	 * attribute.
	 *
	 * @see #getXsdType()
	 */
	protected static final String XSD_TYPE_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getXsdType() <em>Xsd Type</em>}'
	 * attribute.
	 *
	 * @see #getXsdType()
	 */
	protected String xsdType = XSD_TYPE_EDEFAULT ;

	/**
	 * The default value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 *
	 * @see #getMode()
	 */
	protected static final String MODE_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 *
	 * @see #getMode()
	 */
	protected String mode = MODE_EDEFAULT ;

	/**
	 * The cached value of the '{@link #getSubFieldsTypeMap() <em>Sub Fields
	 * Type Map</em>}' attribute.
	 *
	 * @see #getSubFieldsTypeMap()
	 */
	protected Map<?, ?> subFieldsTypeMap ;

	/**
	 * Protected, so only subclasses and classes in this package can create instances.
	 */
	protected EntityColumnImpl() {
		super() ;
	};

	/**
	 * EMF resolves the numeric feature IDs used below against this class. The numbers 1 to 14 in
	 * the setters and switches must stay in the same order as its features.
	 */
	@Override
	protected EClass eStaticClass() {
		return BigqueryconnectionPackage.Literals.ENTITY_COLUMN ;
	};

	public String getName() {
		return name ;
	};

	/**
	 * Each setter stores the value first and notifies only when adapters are listening. The
	 * notification is sent even when the old and new values are equal. Its feature ID must match
	 * the case label for the same attribute in eGet, eSet, eUnset and eIsSet.
	 */
	public void setName(String newName) {
		String oldName = name ;
		name = newName ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__NAME, oldName,
					name ) ) ;
	};

	public String getDatatype() {
		return datatype ;
	};

	public void setDatatype(String newDatatype) {
		String oldDatatype = datatype ;
		datatype = newDatatype ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE,
					oldDatatype, datatype ) ) ;
	};

	public int getDatatypeIntValue() {
		return datatypeIntValue ;
	};

	/**
	 * 0 is the default, so explicitly setting 0 leaves eIsSet reporting the attribute as unset.
	 */
	public void setDatatypeIntValue(int newDatatypeIntValue) {
		int oldDatatypeIntValue = datatypeIntValue ;
		datatypeIntValue = newDatatypeIntValue ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE_INT_VALUE,
					oldDatatypeIntValue, datatypeIntValue ) ) ;
	};

	public boolean isPrimaryKey() {
		return primaryKey ;
	};

	/**
	 * false is the default for every boolean here. Setting false cannot be told apart from never
	 * setting it.
	 */
	public void setPrimaryKey(boolean newPrimaryKey) {
		boolean oldPrimaryKey = primaryKey ;
		primaryKey = newPrimaryKey ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__PRIMARY_KEY,
					oldPrimaryKey, primaryKey ) ) ;
	};

	public boolean isNotNull() {
		return notNull ;
	};

	public void setNotNull(boolean newNotNull) {
		boolean oldNotNull = notNull ;
		notNull = newNotNull ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__NOT_NULL,
					oldNotNull, notNull ) ) ;
	};

	public String getJoinTo() {
		return joinTo ;
	};

	public void setJoinTo(String newJoinTo) {
		String oldJoinTo = joinTo ;
		joinTo = newJoinTo ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__JOIN_TO,
					oldJoinTo, joinTo ) ) ;
	};

	public boolean isUserKey() {
		return userKey ;
	};

	public void setUserKey(boolean newUserKey) {
		boolean oldUserKey = userKey ;
		userKey = newUserKey ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__USER_KEY,
					oldUserKey, userKey ) ) ;
	};

	public String getEntityName() {
		return entityName ;
	};

	public void setEntityName(String newEntityName) {
		String oldEntityName = entityName ;
		entityName = newEntityName ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__ENTITY_NAME,
					oldEntityName, entityName ) ) ;
	};

	public boolean isUse() {
		return use ;
	};

	public void setUse(boolean newUse) {
		boolean oldUse = use ;
		use = newUse ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__USE, oldUse, use ) ) ;
	};

	public String getChildEntity() {
		return childEntity ;
	};

	public void setChildEntity(String newChildEntity) {
		String oldChildEntity = childEntity ;
		childEntity = newChildEntity ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__CHILD_ENTITY,
					oldChildEntity, childEntity ) ) ;
	};

	public boolean isValues() {
		return values ;
	};

	public void setValues(boolean newValues) {
		boolean oldValues = values ;
		values = newValues ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__VALUES, oldValues,
					values ) ) ;
	};

	public String getXsdType() {
		return xsdType ;
	};

	public void setXsdType(String newXsdType) {
		String oldXsdType = xsdType ;
		xsdType = newXsdType ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__XSD_TYPE,
					oldXsdType, xsdType ) ) ;
	};

	public String getMode() {
		return mode ;
	};

	public void setMode(String newMode) {
		String oldMode = mode ;
		mode = newMode ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__MODE, oldMode,
					mode ) ) ;
	};

	public Map<?,?> getSubFieldsTypeMap() {
		return subFieldsTypeMap ;
	};

	/**
	 * The map is kept by reference, not copied. Later changes made through the caller's reference
	 * are visible here and send no notification. There is no default constant: null is this
	 * feature's unset state.
	 */
	public void setSubFieldsTypeMap(Map<?,?> newSubFieldsTypeMap) {
		Map<?,?> oldSubFieldsTypeMap = subFieldsTypeMap ;
		subFieldsTypeMap = newSubFieldsTypeMap ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl( this, Notification.SET,
					BigqueryconnectionPackage.ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP,
					oldSubFieldsTypeMap, subFieldsTypeMap ) ) ;
	};

	/**
	 * Reflective read used by EMF tooling and serialization. Primitive attributes come back
	 * autoboxed. IDs outside 1 to 14 go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_COLUMN__NAME:
			return getName ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE:
			return getDatatype ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
			return getDatatypeIntValue ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__PRIMARY_KEY:
			return isPrimaryKey ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__NOT_NULL:
			return isNotNull ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__JOIN_TO:
			return getJoinTo ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__USER_KEY:
			return isUserKey ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__ENTITY_NAME:
			return getEntityName ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__USE:
			return isUse ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__CHILD_ENTITY:
			return getChildEntity ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__VALUES:
			return isValues ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__XSD_TYPE:
			return getXsdType ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__MODE:
			return getMode ();
		case BigqueryconnectionPackage.ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP:
			return getSubFieldsTypeMap ();
		}
		return super.eGet (featureID, resolve, coreType);
	};

	/**
	 * Reflective write. A value of the wrong type throws ClassCastException. A null value for an
	 * int or boolean feature throws NullPointerException on unboxing; use eUnset to restore the
	 * default instead.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_COLUMN__NAME:
			setName ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE:
			setDatatype ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
			// The value must be an Integer. Other Number types such as Long fail the cast.
			setDatatypeIntValue ((Integer)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__PRIMARY_KEY:
			setPrimaryKey ((Boolean)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__NOT_NULL:
			setNotNull ((Boolean)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__JOIN_TO:
			setJoinTo ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__USER_KEY:
			setUserKey ((Boolean)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__ENTITY_NAME:
			setEntityName ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__USE:
			setUse ((Boolean)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__CHILD_ENTITY:
			setChildEntity ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__VALUES:
			setValues ((Boolean)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__XSD_TYPE:
			setXsdType ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__MODE:
			setMode ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP:
			setSubFieldsTypeMap ((Map<?,?>)newValue);
			return;
		}
		super.eSet (featureID, newValue);
	};

	/**
	 * Restores defaults through the ordinary setters. Listeners therefore receive a SET
	 * notification with the default as the new value, not an UNSET.
	 */
	@Override
	public void eUnset(int featureID) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_COLUMN__NAME:
			setName (NAME_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE:
			setDatatype (DATATYPE_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
			setDatatypeIntValue (DATATYPE_INT_VALUE_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__PRIMARY_KEY:
			setPrimaryKey (PRIMARY_KEY_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__NOT_NULL:
			setNotNull (NOT_NULL_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__JOIN_TO:
			setJoinTo (JOIN_TO_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__USER_KEY:
			setUserKey (USER_KEY_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__ENTITY_NAME:
			setEntityName (ENTITY_NAME_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__USE:
			setUse (USE_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__CHILD_ENTITY:
			setChildEntity (CHILD_ENTITY_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__VALUES:
			setValues (VALUES_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__XSD_TYPE:
			setXsdType (XSD_TYPE_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__MODE:
			setMode (MODE_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP:
			// Null is cast to pick the map setter explicitly. It is the only unset value for this
			// feature.
			setSubFieldsTypeMap ((Map<?,?>)null);
			return;
		}
		super.eUnset (featureID);
	};

	/**
	 * Compares the current value with the default; it does not track whether a setter was called.
	 * An empty string counts as set, while false or 0 counts as unset. Code that writes only set
	 * features will omit such values.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_COLUMN__NAME:
			// Every String default here is null, so in practice this is a non-null check. The
			// equals branch only matters if a non-null default is introduced.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals (name);
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE:
			return DATATYPE_EDEFAULT == null ? datatype != null : !DATATYPE_EDEFAULT
					.equals (datatype);
		case BigqueryconnectionPackage.ENTITY_COLUMN__DATATYPE_INT_VALUE:
			return datatypeIntValue != DATATYPE_INT_VALUE_EDEFAULT;
		case BigqueryconnectionPackage.ENTITY_COLUMN__PRIMARY_KEY:
			return primaryKey != PRIMARY_KEY_EDEFAULT;
		case BigqueryconnectionPackage.ENTITY_COLUMN__NOT_NULL:
			return notNull != NOT_NULL_EDEFAULT;
		case BigqueryconnectionPackage.ENTITY_COLUMN__JOIN_TO:
			return JOIN_TO_EDEFAULT == null ? joinTo != null
					: !JOIN_TO_EDEFAULT
							.equals (joinTo);
		case BigqueryconnectionPackage.ENTITY_COLUMN__USER_KEY:
			return userKey != USER_KEY_EDEFAULT;
		case BigqueryconnectionPackage.ENTITY_COLUMN__ENTITY_NAME:
			return ENTITY_NAME_EDEFAULT == null ? entityName != null
					: !ENTITY_NAME_EDEFAULT
							.equals (entityName);
		case BigqueryconnectionPackage.ENTITY_COLUMN__USE:
			return use != USE_EDEFAULT;
		case BigqueryconnectionPackage.ENTITY_COLUMN__CHILD_ENTITY:
			return CHILD_ENTITY_EDEFAULT == null ? childEntity != null
					: !CHILD_ENTITY_EDEFAULT
							.equals (childEntity);
		case BigqueryconnectionPackage.ENTITY_COLUMN__VALUES:
			return values != VALUES_EDEFAULT;
		case BigqueryconnectionPackage.ENTITY_COLUMN__XSD_TYPE:
			return XSD_TYPE_EDEFAULT == null ? xsdType != null : !XSD_TYPE_EDEFAULT
					.equals (xsdType);
		case BigqueryconnectionPackage.ENTITY_COLUMN__MODE:
			return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT
					.equals (mode);
		case BigqueryconnectionPackage.ENTITY_COLUMN__SUB_FIELDS_TYPE_MAP:
			// Any non-null map, even an empty one, counts as set.
			return subFieldsTypeMap != null;
		}
		return super.eIsSet (featureID);
	};

	/**
	 * An unresolved proxy has not loaded its attributes, so only the base description is printed.
	 */
	@Override
	public String toString() {
		if ( eIsProxy () )
			return super.toString ();

		StringBuilder result = new StringBuilder (super.toString ());
		result.append (" (name: ");
		result.append (name);
		result.append (", datatype: ");
		result.append (datatype);
		result.append (", datatypeIntValue: ");
		result.append (datatypeIntValue);
		result.append (", primaryKey: ");
		result.append (primaryKey);
		result.append (", notNull: ");
		result.append (notNull);
		result.append (", joinTo: ");
		result.append (joinTo);
		result.append (", userKey: ");
		result.append (userKey);
		result.append (", entityName: ");
		result.append (entityName);
		result.append (", use: ");
		result.append (use);
		result.append (", childEntity: ");
		result.append (childEntity);
		result.append (", values: ");
		result.append (values);
		result.append (", xsdType: ");
		result.append (xsdType);
		result.append (", mode: ");
		result.append (mode);
		result.append (", subFieldsTypeMap: ");
		// The map is printed through its own toString and may be null.
		result.append (subFieldsTypeMap);
		result.append (')');
		return result.toString ();
	};

} //EntityColumnImpl
