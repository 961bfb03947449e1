/*
 * Implements the connection model object on EMF: eight scalar settings held in fields initialised
 * from EDEFAULT constants, and three child lists of EventPoller, DBMerger and DBRequester objects.
 * Each setter stores its value and, when a listener is attached, sends a SET notification with old
 * and new values. The lists are built lazily as containment lists, so this object owns every child
 * added. The reflective eGet, eSet, eUnset and eIsSet route AdbpluginPackage feature IDs to those
 * same accessors and defaults, and pass any other ID to the superclass.
 */
package com.tibco.bw.sharedresource.adbplugin.model.adbplugin.impl;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ADBPluginConnectionImpl extends SubstitutableObjectImpl implements ADBPluginConnection {
	/**
	 * Null default for the JDBC connection string; because it is null, eIsSet reports this feature
	 * set exactly when the field is non-null.
	 */
	protected static final String JDBC_CONNECTION_EDEFAULT = null;
	protected String JDBCConnection = JDBC_CONNECTION_EDEFAULT;
	/**
	 * Stays null until getEventPoller first runs; eIsSet reads the field directly, so asking
	 * whether it is set never creates the list.
	 */
	protected EList<EventPoller> eventPoller;
	protected static final String DEFAULT_SCHEMA_EDEFAULT = null;
	protected String defaultSchema = DEFAULT_SCHEMA_EDEFAULT;
	/**
	 * Default vendor; a connection whose vendor equals this string counts as unset in eIsSet, and
	 * eUnset writes this value back rather than null.
	 */
	protected static final String VENDOR_EDEFAULT = "Oracle";
	protected String vendor = VENDOR_EDEFAULT;
	protected static final String UUID_EDEFAULT = null;
	protected String uuid = UUID_EDEFAULT;
	protected static final String DB2_TYPE_EDEFAULT = "OS390";
	protected String db2Type = DB2_TYPE_EDEFAULT;
	protected static final String DB2_AS400_LIBRARY_EDEFAULT = null;
	protected String db2AS400Library = DB2_AS400_LIBRARY_EDEFAULT;
	/**
	 * Defaults to true, so eIsSet reports the flag set only after it has been changed to false.
	 */
	protected static final boolean CLIENT_INFO_EDEFAULT = true;
	protected boolean clientInfo = CLIENT_INFO_EDEFAULT;
	/**
	 * Default thread count of 8; setNoOfThreads applies no range check, so zero or negative values
	 * are stored as given.
	 */
	protected static final int NO_OF_THREADS_EDEFAULT = 8;
	protected int noOfThreads = NO_OF_THREADS_EDEFAULT;
	protected EList<DBMerger> dbMerger;
	protected EList<DBRequester> dbRequester;

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * AdbpluginFactoryImpl.createADBPluginConnection; a new object starts with every field at its
	 * default and all three lists null.
	 */
	protected ADBPluginConnectionImpl() {
		super();
	}

	/**
	 * Tells EMF which metaclass this object belongs to; the feature IDs used in the switch methods
	 * below are the ones AdbpluginPackage declares for that class.
	 */
	protected EClass eStaticClass() {
		return AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION;
	}

	public String getJDBCConnection() {
		return JDBCConnection;
	}

	/**
	 * The old value is read before assigning so the notification can carry both, e.g. changing
	 * null to "x" sends SET with old null and new "x". No equality check is made, so setting the
	 * same value again still notifies.
	 */
	public void setJDBCConnection(String newJDBCConnection) {
		String oldJDBCConnection = JDBCConnection;
		JDBCConnection = newJDBCConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__JDBC_CONNECTION, oldJDBCConnection, JDBCConnection));
	}

	/**
	 * Creates the list on first call and returns the same live instance afterwards; as a
	 * containment list it records this object as container of each poller added, taking the poller
	 * out of any previous container.
	 */
	public EList<EventPoller> getEventPoller() {
		if (eventPoller == null) {
			eventPoller = new EObjectContainmentEList<EventPoller> (EventPoller.class, this, AdbpluginPackage.ADB_PLUGIN_CONNECTION__EVENT_POLLER);
		}
		return eventPoller;
	}

	public String getDefaultSchema() {
		return defaultSchema;
	}

	public void setDefaultSchema(String newDefaultSchema) {
		String oldDefaultSchema = defaultSchema;
		defaultSchema = newDefaultSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA, oldDefaultSchema, defaultSchema));
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String newVendor) {
		String oldVendor = vendor;
		vendor = newVendor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__VENDOR, oldVendor, vendor));
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__UUID, oldUuid, uuid));
	}

	public String getDb2Type() {
		return db2Type;
	}

	public void setDb2Type(String newDb2Type) {
		String oldDb2Type = db2Type;
		db2Type = newDb2Type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_TYPE, oldDb2Type, db2Type));
	}

	public String getDb2AS400Library() {
		return db2AS400Library;
	}

	public void setDb2AS400Library(String newDb2AS400Library) {
		String oldDb2AS400Library = db2AS400Library;
		db2AS400Library = newDb2AS400Library;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY, oldDb2AS400Library, db2AS400Library));
	}

	public boolean isClientInfo() {
		return clientInfo;
	}

	/**
	 * Uses the boolean overload of ENotificationImpl, so listeners receive the old and new flag
	 * values as booleans rather than objects.
	 */
	public void setClientInfo(boolean newClientInfo) {
		boolean oldClientInfo = clientInfo;
		clientInfo = newClientInfo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__CLIENT_INFO, oldClientInfo, clientInfo));
	}

	public int getNoOfThreads() {
		return noOfThreads;
	}

	public void setNoOfThreads(int newNoOfThreads) {
		int oldNoOfThreads = noOfThreads;
		noOfThreads = newNoOfThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AdbpluginPackage.ADB_PLUGIN_CONNECTION__NO_OF_THREADS, oldNoOfThreads, noOfThreads));
	}

	/**
	 * Same lazy pattern as getEventPoller, with DB_MERGER as the containment feature ID, so each
	 * merger added is owned by this connection.
	 */
	public EList<DBMerger> getDbMerger() {
		if (dbMerger == null) {
			dbMerger = new EObjectContainmentEList<DBMerger> (DBMerger.class, this, AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_MERGER);
		}
		return dbMerger;
	}

	public EList<DBRequester> getDbRequester() {
		if (dbRequester == null) {
			dbRequester = new EObjectContainmentEList<DBRequester> (DBRequester.class, this, AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_REQUESTER);
		}
		return dbRequester;
	}

	/**
	 * EMF calls this when a child held in one of the three lists is removed from the other side,
	 * such as when it moves to another container; basicRemove drops it without a further inverse
	 * call and appends its notification to msgs for the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__EVENT_POLLER:
				return ((InternalEList<?> )getEventPoller()).basicRemove(otherEnd, msgs);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_MERGER:
				return ((InternalEList<?> )getDbMerger()).basicRemove(otherEnd, msgs);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_REQUESTER:
				return ((InternalEList<?> )getDbRequester()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read: list features return the live list, creating it if needed, and the boolean
	 * and int features come back autoboxed as Boolean and Integer; resolve and coreType are not
	 * consulted here.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__JDBC_CONNECTION:
				return getJDBCConnection();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__EVENT_POLLER:
				return getEventPoller();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA:
				return getDefaultSchema();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__VENDOR:
				return getVendor();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__UUID:
				return getUuid();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_TYPE:
				return getDb2Type();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY:
				return getDb2AS400Library();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__CLIENT_INFO:
				return isClientInfo();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__NO_OF_THREADS:
				return getNoOfThreads();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_MERGER:
				return getDbMerger();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_REQUESTER:
				return getDbRequester();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Scalar IDs cast newValue and call the typed setter, so a wrong type throws
	 * ClassCastException and null for the boolean or int feature fails on unboxing. List IDs
	 * replace contents: a merger list [c] given [a, b] ends as [a, b] without c.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__JDBC_CONNECTION:
				setJDBCConnection((String)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__EVENT_POLLER:
				getEventPoller().clear();
				getEventPoller().addAll((Collection<? extends EventPoller> )newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA:
				setDefaultSchema((String)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__VENDOR:
				setVendor((String)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__UUID:
				setUuid((String)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_TYPE:
				setDb2Type((String)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY:
				setDb2AS400Library((String)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__CLIENT_INFO:
				setClientInfo((Boolean)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__NO_OF_THREADS:
				setNoOfThreads((Integer)newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_MERGER:
				getDbMerger().clear();
				getDbMerger().addAll((Collection<? extends DBMerger> )newValue);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_REQUESTER:
				getDbRequester().clear();
				getDbRequester().addAll((Collection<? extends DBRequester> )newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Scalars go back to their EDEFAULT through the setters, so listeners are notified; vendor
	 * returns to "Oracle", not null. Lists are cleared rather than nulled, which eIsSet still
	 * reads as unset.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__JDBC_CONNECTION:
				setJDBCConnection(JDBC_CONNECTION_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__EVENT_POLLER:
				getEventPoller().clear();
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA:
				setDefaultSchema(DEFAULT_SCHEMA_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__VENDOR:
				setVendor(VENDOR_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_TYPE:
				setDb2Type(DB2_TYPE_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY:
				setDb2AS400Library(DB2_AS400_LIBRARY_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__CLIENT_INFO:
				setClientInfo(CLIENT_INFO_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__NO_OF_THREADS:
				setNoOfThreads(NO_OF_THREADS_EDEFAULT);
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_MERGER:
				getDbMerger().clear();
				return;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_REQUESTER:
				getDbRequester().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Calls no getter, so no list is created as a side effect. With a null default any non-null
	 * string counts as set; otherwise any value unequal to the default, null included, counts.
	 * Lists count only when created and non-empty.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__JDBC_CONNECTION:
				return JDBC_CONNECTION_EDEFAULT == null?JDBCConnection != null:!JDBC_CONNECTION_EDEFAULT.equals(JDBCConnection);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__EVENT_POLLER:
				return eventPoller != null && !eventPoller.isEmpty();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA:
				return DEFAULT_SCHEMA_EDEFAULT == null?defaultSchema != null:!DEFAULT_SCHEMA_EDEFAULT.equals(defaultSchema);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__VENDOR:
				return VENDOR_EDEFAULT == null?vendor != null:!VENDOR_EDEFAULT.equals(vendor);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__UUID:
				return UUID_EDEFAULT == null?uuid != null:!UUID_EDEFAULT.equals(uuid);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_TYPE:
				return DB2_TYPE_EDEFAULT == null?db2Type != null:!DB2_TYPE_EDEFAULT.equals(db2Type);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB2_AS400_LIBRARY:
				return DB2_AS400_LIBRARY_EDEFAULT == null?db2AS400Library != null:!DB2_AS400_LIBRARY_EDEFAULT.equals(db2AS400Library);
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__CLIENT_INFO:
				return clientInfo != CLIENT_INFO_EDEFAULT;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__NO_OF_THREADS:
				return noOfThreads != NO_OF_THREADS_EDEFAULT;
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_MERGER:
				return dbMerger != null && !dbMerger.isEmpty();
			case AdbpluginPackage.ADB_PLUGIN_CONNECTION__DB_REQUESTER:
				return dbRequester != null && !dbRequester.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass text; otherwise the eight scalars follow in fixed order,
	 * e.g. " (JDBCConnection: null, defaultSchema: null, vendor: Oracle, ...)" for a fresh object,
	 * with the child lists left out.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (JDBCConnection: ");
		result.append(JDBCConnection);
		result.append(", defaultSchema: ");
		result.append(defaultSchema);
		result.append(", vendor: ");
		result.append(vendor);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", db2Type: ");
		result.append(db2Type);
		result.append(", db2AS400Library: ");
		result.append(db2AS400Library);
		result.append(", clientInfo: ");
		result.append(clientInfo);
		result.append(", noOfThreads: ");
		result.append(noOfThreads);
		result.append(')');
		return result.toString();
	}

} // ADBPluginConnectionImpl
