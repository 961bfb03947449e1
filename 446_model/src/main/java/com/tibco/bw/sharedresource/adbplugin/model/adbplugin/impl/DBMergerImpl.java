package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DB Merger</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getTable <em>Table</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#isAllowKeys <em>Allow Keys</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#isDummyNode <em>Dummy Node</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getDatabaseName <em>Database Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getTableSpaceName <em>Table Space Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getLobTableSpaceName <em>Lob Table Space Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getExceptionTableName <em>Exception Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl.DBMergerImpl#getOpaqueExceptionTableName <em>Opaque Exception Table Name</em>}</li>
 * </ul>
 */
public class DBMergerImpl extends SubstitutableObjectImpl implements DBMerger {
	/**
	 * The cached value of the '{@link #getTable() <em>Table</em>}' containment reference.
	 * @see #getTable()
	 */
	protected Table table;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isAllowKeys() <em>Allow Keys</em>}' attribute.
	 * @see #isAllowKeys()
	 */
	protected static final boolean ALLOW_KEYS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isAllowKeys() <em>Allow Keys</em>}' attribute.
	 * @see #isAllowKeys()
	 */
	protected boolean allowKeys = ALLOW_KEYS_EDEFAULT;

	/**
	 * The default value of the '{@link #isDummyNode() <em>Dummy Node</em>}' attribute.
	 * @see #isDummyNode()
	 */
	protected static final boolean DUMMY_NODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDummyNode() <em>Dummy Node</em>}' attribute.
	 * @see #isDummyNode()
	 */
	protected boolean dummyNode = DUMMY_NODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	protected static final String DATABASE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	protected String databaseName = DATABASE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTableSpaceName() <em>Table Space Name</em>}' attribute.
	 * @see #getTableSpaceName()
	 */
	protected static final String TABLE_SPACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableSpaceName() <em>Table Space Name</em>}' attribute.
	 * @see #getTableSpaceName()
	 */
	protected String tableSpaceName = TABLE_SPACE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLobTableSpaceName() <em>Lob Table Space Name</em>}' attribute.
	 * @see #getLobTableSpaceName()
	 */
	protected static final String LOB_TABLE_SPACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLobTableSpaceName() <em>Lob Table Space Name</em>}' attribute.
	 * @see #getLobTableSpaceName()
	 */
	protected String lobTableSpaceName = LOB_TABLE_SPACE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getExceptionTableName() <em>Exception Table Name</em>}' attribute.
	 * @see #getExceptionTableName()
	 */
	protected static final String EXCEPTION_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExceptionTableName() <em>Exception Table Name</em>}' attribute.
	 * @see #getExceptionTableName()
	 */
	protected String exceptionTableName = EXCEPTION_TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOpaqueExceptionTableName() <em>Opaque Exception Table Name</em>}' attribute.
	 * @see #getOpaqueExceptionTableName()
	 */
	protected static final String OPAQUE_EXCEPTION_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOpaqueExceptionTableName() <em>Opaque Exception Table Name</em>}' attribute.
	 * @see #getOpaqueExceptionTableName()
	 */
	protected String opaqueExceptionTableName = OPAQUE_EXCEPTION_TABLE_NAME_EDEFAULT;

	protected DBMergerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AdbpluginPackage.Literals.DB_MERGER;
	}

	/**
	 * Feature ID 1 here must match the Table ID used in notifications, eGet, eSet, eUnset, eIsSet
	 * and eInverseRemove. Renumbering one place without the others sends values to the wrong
	 * feature.
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * Only swaps the field and queues a notification. It never touches the table's container, so
	 * callers must do the inverse add or remove themselves. With a null chain, the notification
	 * itself becomes the chain.
	 */
	public NotificationChain basicSetTable(Table newTable, NotificationChain msgs) {
		Table oldTable = table;
		table = newTable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__TABLE, oldTable, newTable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Table is a containment reference, so the old table is detached and the new one attached
	 * before the field changes. Every notification is gathered into one chain and dispatched once
	 * at the end, so listeners only see the finished state.
	 */
	public void setTable(Table newTable) {
		if (newTable != table) {
			NotificationChain msgs = null;
			if (table != null)
				msgs = ((InternalEObject)table).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AdbpluginPackage.DB_MERGER__TABLE, null, msgs);
			if (newTable != null)
				msgs = ((InternalEObject)newTable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AdbpluginPackage.DB_MERGER__TABLE, null, msgs);
			msgs = basicSetTable(newTable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__TABLE, newTable, newTable));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__DESCRIPTION, oldDescription, description));
	}

	public boolean isAllowKeys() {
		return allowKeys;
	}

	public void setAllowKeys(boolean newAllowKeys) {
		boolean oldAllowKeys = allowKeys;
		allowKeys = newAllowKeys;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__ALLOW_KEYS, oldAllowKeys, allowKeys));
	}

	public boolean isDummyNode() {
		return dummyNode;
	}

	public void setDummyNode(boolean newDummyNode) {
		boolean oldDummyNode = dummyNode;
		dummyNode = newDummyNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__DUMMY_NODE, oldDummyNode, dummyNode));
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__UUID, oldUuid, uuid));
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String newDatabaseName) {
		String oldDatabaseName = databaseName;
		databaseName = newDatabaseName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__DATABASE_NAME, oldDatabaseName, databaseName));
	}

	public String getTableSpaceName() {
		return tableSpaceName;
	}

	public void setTableSpaceName(String newTableSpaceName) {
		String oldTableSpaceName = tableSpaceName;
		tableSpaceName = newTableSpaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__TABLE_SPACE_NAME, oldTableSpaceName, tableSpaceName));
	}

	public String getLobTableSpaceName() {
		return lobTableSpaceName;
	}

	public void setLobTableSpaceName(String newLobTableSpaceName) {
		String oldLobTableSpaceName = lobTableSpaceName;
		lobTableSpaceName = newLobTableSpaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__LOB_TABLE_SPACE_NAME, oldLobTableSpaceName, lobTableSpaceName));
	}

	public String getExceptionTableName() {
		return exceptionTableName;
	}

	public void setExceptionTableName(String newExceptionTableName) {
		String oldExceptionTableName = exceptionTableName;
		exceptionTableName = newExceptionTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__EXCEPTION_TABLE_NAME, oldExceptionTableName, exceptionTableName));
	}

	public String getOpaqueExceptionTableName() {
		return opaqueExceptionTableName;
	}

	public void setOpaqueExceptionTableName(String newOpaqueExceptionTableName) {
		String oldOpaqueExceptionTableName = opaqueExceptionTableName;
		opaqueExceptionTableName = newOpaqueExceptionTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME, oldOpaqueExceptionTableName, opaqueExceptionTableName));
	}

	/**
	 * Called when the contained table is added to another owner. Only the field is cleared, with
	 * no inverse call back to the table, which would otherwise recurse.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AdbpluginPackage.DB_MERGER__TABLE:
				return basicSetTable(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AdbpluginPackage.DB_MERGER__TABLE:
				return getTable();
			case AdbpluginPackage.DB_MERGER__NAME:
				return getName();
			case AdbpluginPackage.DB_MERGER__DESCRIPTION:
				return getDescription();
			case AdbpluginPackage.DB_MERGER__ALLOW_KEYS:
				return isAllowKeys();
			case AdbpluginPackage.DB_MERGER__DUMMY_NODE:
				return isDummyNode();
			case AdbpluginPackage.DB_MERGER__UUID:
				return getUuid();
			case AdbpluginPackage.DB_MERGER__DATABASE_NAME:
				return getDatabaseName();
			case AdbpluginPackage.DB_MERGER__TABLE_SPACE_NAME:
				return getTableSpaceName();
			case AdbpluginPackage.DB_MERGER__LOB_TABLE_SPACE_NAME:
				return getLobTableSpaceName();
			case AdbpluginPackage.DB_MERGER__EXCEPTION_TABLE_NAME:
				return getExceptionTableName();
			case AdbpluginPackage.DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME:
				return getOpaqueExceptionTableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts fail on a wrong value type. A null for feature 4 or 5 throws NullPointerException when
	 * the Boolean is unboxed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AdbpluginPackage.DB_MERGER__TABLE:
				setTable((Table)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__NAME:
				setName((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__ALLOW_KEYS:
				setAllowKeys((Boolean)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__DUMMY_NODE:
				setDummyNode((Boolean)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__UUID:
				setUuid((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__DATABASE_NAME:
				setDatabaseName((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__TABLE_SPACE_NAME:
				setTableSpaceName((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__LOB_TABLE_SPACE_NAME:
				setLobTableSpaceName((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__EXCEPTION_TABLE_NAME:
				setExceptionTableName((String)newValue);
				return;
			case AdbpluginPackage.DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME:
				setOpaqueExceptionTableName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset means "back to default", not "null". Allow Keys returns to true, and every String
	 * attribute returns to null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.DB_MERGER__TABLE:
				setTable((Table)null);
				return;
			case AdbpluginPackage.DB_MERGER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__ALLOW_KEYS:
				setAllowKeys(ALLOW_KEYS_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__DUMMY_NODE:
				setDummyNode(DUMMY_NODE_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__DATABASE_NAME:
				setDatabaseName(DATABASE_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__TABLE_SPACE_NAME:
				setTableSpaceName(TABLE_SPACE_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__LOB_TABLE_SPACE_NAME:
				setLobTableSpaceName(LOB_TABLE_SPACE_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__EXCEPTION_TABLE_NAME:
				setExceptionTableName(EXCEPTION_TABLE_NAME_EDEFAULT);
				return;
			case AdbpluginPackage.DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME:
				setOpaqueExceptionTableName(OPAQUE_EXCEPTION_TABLE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature is set only when it differs from its default. Any non-null string counts as set,
	 * and Allow Keys counts as set only when false. Features that are not set are left out when
	 * EMF saves the object.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.DB_MERGER__TABLE:
				return table != null;
			case AdbpluginPackage.DB_MERGER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AdbpluginPackage.DB_MERGER__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case AdbpluginPackage.DB_MERGER__ALLOW_KEYS:
				// The default is true, so a newly created object already allows keys but reports
				// this feature as not set.
				return allowKeys != ALLOW_KEYS_EDEFAULT;
			case AdbpluginPackage.DB_MERGER__DUMMY_NODE:
				return dummyNode != DUMMY_NODE_EDEFAULT;
			case AdbpluginPackage.DB_MERGER__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case AdbpluginPackage.DB_MERGER__DATABASE_NAME:
				return DATABASE_NAME_EDEFAULT == null ? databaseName != null : !DATABASE_NAME_EDEFAULT.equals(databaseName);
			case AdbpluginPackage.DB_MERGER__TABLE_SPACE_NAME:
				return TABLE_SPACE_NAME_EDEFAULT == null ? tableSpaceName != null : !TABLE_SPACE_NAME_EDEFAULT.equals(tableSpaceName);
			case AdbpluginPackage.DB_MERGER__LOB_TABLE_SPACE_NAME:
				return LOB_TABLE_SPACE_NAME_EDEFAULT == null ? lobTableSpaceName != null : !LOB_TABLE_SPACE_NAME_EDEFAULT.equals(lobTableSpaceName);
			case AdbpluginPackage.DB_MERGER__EXCEPTION_TABLE_NAME:
				return EXCEPTION_TABLE_NAME_EDEFAULT == null ? exceptionTableName != null : !EXCEPTION_TABLE_NAME_EDEFAULT.equals(exceptionTableName);
			case AdbpluginPackage.DB_MERGER__OPAQUE_EXCEPTION_TABLE_NAME:
				return OPAQUE_EXCEPTION_TABLE_NAME_EDEFAULT == null ? opaqueExceptionTableName != null : !OPAQUE_EXCEPTION_TABLE_NAME_EDEFAULT.equals(opaqueExceptionTableName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * An unresolved proxy has no loaded attributes, so it prints only the base form. The contained
	 * table is never printed.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", allowKeys: ");
		result.append(allowKeys);
		result.append(", dummyNode: ");
		result.append(dummyNode);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", databaseName: ");
		result.append(databaseName);
		result.append(", tableSpaceName: ");
		result.append(tableSpaceName);
		result.append(", lobTableSpaceName: ");
		result.append(lobTableSpaceName);
		result.append(", exceptionTableName: ");
		result.append(exceptionTableName);
		result.append(", opaqueExceptionTableName: ");
		result.append(opaqueExceptionTableName);
		result.append(')');
		return result.toString();
	}

} //DBMergerImpl
