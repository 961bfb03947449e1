package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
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

/**
 * An implementation of the model object '<em><b>Snowflake Jdbc</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getAccount <em>Account</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getWarehouse <em>Warehouse</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getRole <em>Role</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getLoginTimeout <em>Login Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getConnectionTimeout <em>Connection Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getMinConnections <em>Min Connections</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getMaxConnections <em>Max Connections</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getDatabase <em>Database</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getOtherProperties <em>Other Properties</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getThreadNum <em>Thread Num</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl#getEntityList <em>Entity List</em>}</li>
 * </ul>
 */
public class SnowflakeJdbcImpl extends SubstitutableObjectImpl implements SnowflakeJdbc
{
	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccount() <em>Account</em>}' attribute.
	 * @see #getAccount()
	 */
	protected static final String ACCOUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccount() <em>Account</em>}' attribute.
	 * @see #getAccount()
	 */
	protected String account = ACCOUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getWarehouse() <em>Warehouse</em>}' attribute.
	 * @see #getWarehouse()
	 */
	protected static final String WAREHOUSE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWarehouse() <em>Warehouse</em>}' attribute.
	 * @see #getWarehouse()
	 */
	protected String warehouse = WAREHOUSE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRole() <em>Role</em>}' attribute.
	 * @see #getRole()
	 */
	protected static final String ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRole() <em>Role</em>}' attribute.
	 * @see #getRole()
	 */
	protected String role = ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginTimeout() <em>Login Timeout</em>}' attribute.
	 * @see #getLoginTimeout()
	 */
	protected static final int LOGIN_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLoginTimeout() <em>Login Timeout</em>}' attribute.
	 * @see #getLoginTimeout()
	 */
	protected int loginTimeout = LOGIN_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * @see #getConnectionTimeout()
	 */
	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * @see #getConnectionTimeout()
	 */
	protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinConnections() <em>Min Connections</em>}' attribute.
	 * @see #getMinConnections()
	 */
	protected static final int MIN_CONNECTIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMinConnections() <em>Min Connections</em>}' attribute.
	 * @see #getMinConnections()
	 */
	protected int minConnections = MIN_CONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxConnections() <em>Max Connections</em>}' attribute.
	 * @see #getMaxConnections()
	 */
	protected static final int MAX_CONNECTIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxConnections() <em>Max Connections</em>}' attribute.
	 * @see #getMaxConnections()
	 */
	protected int maxConnections = MAX_CONNECTIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabase() <em>Database</em>}' attribute.
	 * @see #getDatabase()
	 */
	protected static final String DATABASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabase() <em>Database</em>}' attribute.
	 * @see #getDatabase()
	 */
	protected String database = DATABASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getOtherProperties() <em>Other Properties</em>}' attribute.
	 * @see #getOtherProperties()
	 */
	protected static final String OTHER_PROPERTIES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOtherProperties() <em>Other Properties</em>}' attribute.
	 * @see #getOtherProperties()
	 */
	protected String otherProperties = OTHER_PROPERTIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * @see #getThreadNum()
	 */
	protected static final int THREAD_NUM_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * @see #getThreadNum()
	 */
	protected int threadNum = THREAD_NUM_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEntityList() <em>Entity List</em>}' containment reference list.
	 * @see #getEntityList()
	 */
	protected EList<Entity> entityList;

	/**
	 * Protected, so only this package and subclasses can create instances directly.
	 */
	protected SnowflakeJdbcImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// The numeric feature IDs used throughout this class must stay in step with the feature
		// order of this EClass. If the model features are reordered without updating them, reads
		// and writes reach the wrong field.
		return SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		// Listeners are told only when adapters are attached or delivery is otherwise required.
		// The old value is kept before the assignment so the notification carries both the old and
		// new values. There is no equality check, so setting the same value again still sends a
		// SET notification. Every setter below follows this pattern with its own feature ID.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUsername, username));
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPassword, password));
	}

	@Override
	public String getAccount() {
		return account;
	}

	@Override
	public void setAccount(String newAccount) {
		String oldAccount = account;
		account = newAccount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAccount, account));
	}

	@Override
	public String getWarehouse() {
		return warehouse;
	}

	@Override
	public void setWarehouse(String newWarehouse) {
		String oldWarehouse = warehouse;
		warehouse = newWarehouse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldWarehouse, warehouse));
	}

	@Override
	public String getRole() {
		return role;
	}

	@Override
	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRole, role));
	}

	@Override
	public int getLoginTimeout() {
		return loginTimeout;
	}

	@Override
	public void setLoginTimeout(int newLoginTimeout) {
		int oldLoginTimeout = loginTimeout;
		loginTimeout = newLoginTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLoginTimeout, loginTimeout));
	}

	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldConnectionTimeout, connectionTimeout));
	}

	@Override
	public int getMinConnections() {
		return minConnections;
	}

	@Override
	public void setMinConnections(int newMinConnections) {
		int oldMinConnections = minConnections;
		minConnections = newMinConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMinConnections, minConnections));
	}

	@Override
	public int getMaxConnections() {
		return maxConnections;
	}

	@Override
	public void setMaxConnections(int newMaxConnections) {
		int oldMaxConnections = maxConnections;
		maxConnections = newMaxConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMaxConnections, maxConnections));
	}

	@Override
	public String getDatabase() {
		return database;
	}

	@Override
	public void setDatabase(String newDatabase) {
		String oldDatabase = database;
		database = newDatabase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDatabase, database));
	}

	@Override
	public String getSchema() {
		return schema;
	}

	@Override
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSchema, schema));
	}

	@Override
	public String getOtherProperties() {
		return otherProperties;
	}

	@Override
	public void setOtherProperties(String newOtherProperties) {
		String oldOtherProperties = otherProperties;
		otherProperties = newOtherProperties;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldOtherProperties, otherProperties));
	}

	@Override
	public int getThreadNum() {
		return threadNum;
	}

	@Override
	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldThreadNum, threadNum));
	}

	@Override
	public EList<Entity> getEntityList() {
		if (entityList == null) {
			// The list is created on first access only, so entityList stays null until someone
			// reads it. The 14 passed here must match the ID handled in eInverseRemove, eGet,
			// eSet, eUnset and eIsSet. The list uses it to record which feature contains each
			// Entity added to it.
			entityList = new EObjectContainmentEList<Entity>(Entity.class, this, 14);
		}
		return entityList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 14:
				// EMF calls this when a contained Entity is moved to another container or removed
				// from this one. basicRemove drops it from the list without sending an inverse
				// update back to the Entity, which would start the removal over again.
				return ((InternalEList<?>)getEntityList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	// Feature IDs: 1 username, 2 password, 3 account, 4 warehouse, 5 role,
	// 6 loginTimeout, 7 connectionTimeout, 8 minConnections, 9 maxConnections,
	// 10 database, 11 schema, 12 otherProperties, 13 threadNum, 14 entityList
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getUsername();
			case 2:
				return getPassword();
			case 3:
				return getAccount();
			case 4:
				return getWarehouse();
			case 5:
				return getRole();
			case 6:
				// Int features come back boxed as Integer. resolve and coreType make no difference
				// for any feature of this class.
				return getLoginTimeout();
			case 7:
				return getConnectionTimeout();
			case 8:
				return getMinConnections();
			case 9:
				return getMaxConnections();
			case 10:
				return getDatabase();
			case 11:
				return getSchema();
			case 12:
				return getOtherProperties();
			case 13:
				return getThreadNum();
			case 14:
				// Returns the live containment list, not a copy, so changes made through it go
				// straight into this object.
				return getEntityList();
		}
		// IDs not matched above belong to SubstitutableObjectImpl and are handled there. The same
		// fallback applies in eSet, eUnset, eIsSet and eInverseRemove.
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setUsername((String)newValue);
				return;
			case 2:
				setPassword((String)newValue);
				return;
			case 3:
				setAccount((String)newValue);
				return;
			case 4:
				setWarehouse((String)newValue);
				return;
			case 5:
				setRole((String)newValue);
				return;
			case 6:
				// Unboxing: a null newValue throws NullPointerException here and at the other int
				// features. A value that isn't an Integer throws ClassCastException. Use eUnset to
				// put an int feature back to 0.
				setLoginTimeout((Integer)newValue);
				return;
			case 7:
				setConnectionTimeout((Integer)newValue);
				return;
			case 8:
				setMinConnections((Integer)newValue);
				return;
			case 9:
				setMaxConnections((Integer)newValue);
				return;
			case 10:
				setDatabase((String)newValue);
				return;
			case 11:
				setSchema((String)newValue);
				return;
			case 12:
				setOtherProperties((String)newValue);
				return;
			case 13:
				setThreadNum((Integer)newValue);
				return;
			case 14:
				// Replaces the whole contents. Clearing first detaches the current entities.
				// addAll then takes each new Entity into this container, pulling it out of any
				// container it was in before.
				getEntityList().clear();
				getEntityList().addAll((Collection<? extends Entity>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setUsername(USERNAME_EDEFAULT);
				return;
			case 2:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 3:
				setAccount(ACCOUNT_EDEFAULT);
				return;
			case 4:
				setWarehouse(WAREHOUSE_EDEFAULT);
				return;
			case 5:
				setRole(ROLE_EDEFAULT);
				return;
			case 6:
				setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
				return;
			case 7:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 8:
				setMinConnections(MIN_CONNECTIONS_EDEFAULT);
				return;
			case 9:
				setMaxConnections(MAX_CONNECTIONS_EDEFAULT);
				return;
			case 10:
				setDatabase(DATABASE_EDEFAULT);
				return;
			case 11:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case 12:
				setOtherProperties(OTHER_PROPERTIES_EDEFAULT);
				return;
			case 13:
				setThreadNum(THREAD_NUM_EDEFAULT);
				return;
			case 14:
				// Goes through getEntityList(), so unsetting creates an empty list if none existed
				// yet. eIsSet still reports false afterwards because the list is empty.
				getEntityList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Every string default in this class is null, so only the null branch ever runs. A
				// string feature counts as set whenever its value is non-null, and that includes
				// the empty string.
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case 2:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 3:
				return ACCOUNT_EDEFAULT == null ? account != null : !ACCOUNT_EDEFAULT.equals(account);
			case 4:
				return WAREHOUSE_EDEFAULT == null ? warehouse != null : !WAREHOUSE_EDEFAULT.equals(warehouse);
			case 5:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
			case 6:
				// An int can't tell "never set" from "set to the default", so any int feature
				// holding 0 reads as unset. For example, after setLoginTimeout(0), eIsSet(6) is
				// false, and anything that skips unset features, as EMF serialization does by
				// default, will not write that 0 out.
				return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
			case 7:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case 8:
				return minConnections != MIN_CONNECTIONS_EDEFAULT;
			case 9:
				return maxConnections != MAX_CONNECTIONS_EDEFAULT;
			case 10:
				return DATABASE_EDEFAULT == null ? database != null : !DATABASE_EDEFAULT.equals(database);
			case 11:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case 12:
				return OTHER_PROPERTIES_EDEFAULT == null ? otherProperties != null : !OTHER_PROPERTIES_EDEFAULT.equals(otherProperties);
			case 13:
				return threadNum != THREAD_NUM_EDEFAULT;
			case 14:
				// Reads the field instead of calling getEntityList(), so asking whether the list
				// is set never creates it. A list that was created and then emptied counts as
				// unset.
				return entityList != null && !entityList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not been resolved, so its fields still hold their defaults. For a proxy,
		// only the superclass text is printed.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password == null ? null : "********");
		result.append(", account: ");
		result.append(account);
		result.append(", warehouse: ");
		result.append(warehouse);
		result.append(", role: ");
		result.append(role);
		result.append(", loginTimeout: ");
		result.append(loginTimeout);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", minConnections: ");
		result.append(minConnections);
		result.append(", maxConnections: ");
		result.append(maxConnections);
		result.append(", database: ");
		result.append(database);
		result.append(", schema: ");
		result.append(schema);
		result.append(", otherProperties: ");
		result.append(otherProperties);
		result.append(", threadNum: ");
		result.append(threadNum);
		result.append(')');
		return result.toString();
	}

} //SnowflakeJdbcImpl
