package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The <b>Model</b> object for '<em><b>Jdbc Service</b></em>'.
 *
 * <p>The following features are implemented:</p>
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#isActive <em>Active</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getDatabase <em>Database</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getJDBC_Driver_Class <em>JDBC Driver Class</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getJDBC_URL_String <em>JDBC URL String</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getUser <em>User</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getPassword <em>Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getConnection_Pool_Size <em>Connection Pool Size</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getLogin_Timeout <em>Login Timeout</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getName <em>Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#isEnableCache <em>Enable Cache</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getCacheType <em>Cache Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getMaxNumberOfEntries <em>Max Number Of Entries</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getCacheInterval <em>Cache Interval</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getAS_MetaName <em>AS Meta Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getAS_Discovery_Url <em>AS Discovery Url</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getAS_ListenUrl <em>AS Listen Url</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getAS_Rel_Capacity <em>AS Rel Capacity</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#isAS_ReplicationAll <em>AS Replication All</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getAS_DistributionRole <em>AS Distribution Role</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.JdbcServiceImpl#getERModel <em>ER Model</em>}</li>
 * </ul>
 *
 */
public class JdbcServiceImpl extends SubstitutableObjectImpl implements
		JdbcService {
	/**
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected static final boolean ACTIVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
	protected boolean active = false;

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
	 * The default value of the '{@link #getJDBC_Driver_Class() <em>JDBC Driver Class</em>}' attribute.
	 * @see #getJDBC_Driver_Class()
	 */
	protected static final String JDBC_DRIVER_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJDBC_Driver_Class() <em>JDBC Driver Class</em>}' attribute.
	 * @see #getJDBC_Driver_Class()
	 */
	protected String jdbC_Driver_Class = JDBC_DRIVER_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getJDBC_URL_String() <em>JDBC URL String</em>}' attribute.
	 * @see #getJDBC_URL_String()
	 */
	protected static final String JDBC_URL_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJDBC_URL_String() <em>JDBC URL String</em>}' attribute.
	 * @see #getJDBC_URL_String()
	 */
	protected String jdbC_URL_String = JDBC_URL_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getUser() <em>User</em>}' attribute.
	 * @see #getUser()
	 */
	protected static final String USER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUser() <em>User</em>}' attribute.
	 * @see #getUser()
	 */
	protected String user = USER_EDEFAULT;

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
	 * The default value of the '{@link #getConnection_Pool_Size() <em>Connection Pool Size</em>}' attribute.
	 * @see #getConnection_Pool_Size()
	 */
	protected static final int CONNECTION_POOL_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnection_Pool_Size() <em>Connection Pool Size</em>}' attribute.
	 * @see #getConnection_Pool_Size()
	 */
	protected int connection_Pool_Size = CONNECTION_POOL_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLogin_Timeout() <em>Login Timeout</em>}' attribute.
	 * @see #getLogin_Timeout()
	 */
	protected static final int LOGIN_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLogin_Timeout() <em>Login Timeout</em>}' attribute.
	 * @see #getLogin_Timeout()
	 */
	protected int login_Timeout = LOGIN_TIMEOUT_EDEFAULT;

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
	 * The default value of the '{@link #isEnableCache() <em>Enable Cache</em>}' attribute.
	 * @see #isEnableCache()
	 */
	protected static final boolean ENABLE_CACHE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableCache() <em>Enable Cache</em>}' attribute.
	 * @see #isEnableCache()
	 */
	protected boolean enableCache = ENABLE_CACHE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * @see #getCacheType()
	 */
	protected static final String CACHE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * @see #getCacheType()
	 */
	protected String cacheType = CACHE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxNumberOfEntries() <em>Max Number Of Entries</em>}' attribute.
	 * @see #getMaxNumberOfEntries()
	 */
	protected static final int MAX_NUMBER_OF_ENTRIES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxNumberOfEntries() <em>Max Number Of Entries</em>}' attribute.
	 * @see #getMaxNumberOfEntries()
	 */
	protected int maxNumberOfEntries = MAX_NUMBER_OF_ENTRIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheInterval() <em>Cache Interval</em>}' attribute.
	 * @see #getCacheInterval()
	 */
	protected static final int CACHE_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCacheInterval() <em>Cache Interval</em>}' attribute.
	 * @see #getCacheInterval()
	 */
	protected int cacheInterval = CACHE_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getAS_MetaName() <em>AS Meta Name</em>}' attribute.
	 * @see #getAS_MetaName()
	 */
	protected static final String AS_META_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAS_MetaName() <em>AS Meta Name</em>}' attribute.
	 * @see #getAS_MetaName()
	 */
	protected String aS_MetaName = AS_META_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAS_Discovery_Url() <em>AS Discovery Url</em>}' attribute.
	 * @see #getAS_Discovery_Url()
	 */
	protected static final String AS_DISCOVERY_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAS_Discovery_Url() <em>AS Discovery Url</em>}' attribute.
	 * @see #getAS_Discovery_Url()
	 */
	protected String aS_Discovery_Url = AS_DISCOVERY_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getAS_ListenUrl() <em>AS Listen Url</em>}' attribute.
	 * @see #getAS_ListenUrl()
	 */
	protected static final String AS_LISTEN_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAS_ListenUrl() <em>AS Listen Url</em>}' attribute.
	 * @see #getAS_ListenUrl()
	 */
	protected String aS_ListenUrl = AS_LISTEN_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getAS_Rel_Capacity() <em>AS Rel Capacity</em>}' attribute.
	 * @see #getAS_Rel_Capacity()
	 */
	protected static final int AS_REL_CAPACITY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAS_Rel_Capacity() <em>AS Rel Capacity</em>}' attribute.
	 * @see #getAS_Rel_Capacity()
	 */
	protected int aS_Rel_Capacity = AS_REL_CAPACITY_EDEFAULT;

	/**
	 * The default value of the '{@link #isAS_ReplicationAll() <em>AS Replication All</em>}' attribute.
	 * @see #isAS_ReplicationAll()
	 */
	protected static final boolean AS_REPLICATION_ALL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAS_ReplicationAll() <em>AS Replication All</em>}' attribute.
	 * @see #isAS_ReplicationAll()
	 */
	protected boolean aS_ReplicationAll = AS_REPLICATION_ALL_EDEFAULT;

	/**
	 * The default value of the '{@link #getAS_DistributionRole() <em>AS Distribution Role</em>}' attribute.
	 * @see #getAS_DistributionRole()
	 */
	protected static final String AS_DISTRIBUTION_ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAS_DistributionRole() <em>AS Distribution Role</em>}' attribute.
	 * @see #getAS_DistributionRole()
	 */
	protected String aS_DistributionRole = AS_DISTRIBUTION_ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getERModel() <em>ER Model</em>}' attribute.
	 * @see #getERModel()
	 */
	protected static final String ER_MODEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getERModel() <em>ER Model</em>}' attribute.
	 * @see #getERModel()
	 */
	protected String erModel = ER_MODEL_EDEFAULT;

	/**
	 * Fields start at their declared defaults, so eIsSet is false for every attribute of a new
	 * object.
	 */
	protected JdbcServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The reflective methods below use IDs numbered against this class's attributes.
		// Reordering those attributes in the model means renumbering every switch and every
		// setter's notification ID together.
		return SmartmapperPackage.Literals.JDBC_SERVICE;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		// The SET notification goes out whenever notifications are required, even if newActive
		// equals the old value. The ID 1 passed here must match case 1 in eGet, eSet, eUnset and
		// eIsSet. The same holds for the ID in every other setter.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__ACTIVE, oldActive,
					active));
	}

	public String getDatabase() {
		return database;
	}

	/**
	 * The string is stored as given, with no trimming or validation. Passing null returns Database
	 * to its default, and eIsSet then reports it unset.
	 */
	public void setDatabase(String newDatabase) {
		String oldDatabase = database;
		database = newDatabase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__DATABASE, oldDatabase,
					database));
	}

	public String getJDBC_Driver_Class() {
		return jdbC_Driver_Class;
	}

	public void setJDBC_Driver_Class(String newJDBC_Driver_Class) {
		String oldJDBC_Driver_Class = jdbC_Driver_Class;
		jdbC_Driver_Class = newJDBC_Driver_Class;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__JDBC_DRIVER_CLASS,
					oldJDBC_Driver_Class, jdbC_Driver_Class));
	}

	public String getJDBC_URL_String() {
		return jdbC_URL_String;
	}

	public void setJDBC_URL_String(String newJDBC_URL_String) {
		String oldJDBC_URL_String = jdbC_URL_String;
		jdbC_URL_String = newJDBC_URL_String;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__JDBC_URL_STRING,
					oldJDBC_URL_String, jdbC_URL_String));
	}

	public String getUser() {
		return user;
	}

	public void setUser(String newUser) {
		String oldUser = user;
		user = newUser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__USER, oldUser, user));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__PASSWORD,
					oldPassword, password));
	}

	public int getConnection_Pool_Size() {
		return connection_Pool_Size;
	}

	/**
	 * No range check: zero or negative sizes are stored as given. Zero equals the default, so it
	 * reads as unset.
	 */
	public void setConnection_Pool_Size(int newConnection_Pool_Size) {
		int oldConnection_Pool_Size = connection_Pool_Size;
		connection_Pool_Size = newConnection_Pool_Size;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__CONNECTION_POOL_SIZE,
					oldConnection_Pool_Size, connection_Pool_Size));
	}

	public int getLogin_Timeout() {
		return login_Timeout;
	}

	/**
	 * The timeout is stored unchecked. Zero equals the default and reads as unset, while negative
	 * values count as set.
	 */
	public void setLogin_Timeout(int newLogin_Timeout) {
		int oldLogin_Timeout = login_Timeout;
		login_Timeout = newLogin_Timeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__LOGIN_TIMEOUT,
					oldLogin_Timeout, login_Timeout));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__NAME, oldName, name));
	}

	public boolean isEnableCache() {
		return enableCache;
	}

	/**
	 * Only true counts as set, since the default is false. Turning the cache off again makes
	 * eIsSet(10) report false.
	 */
	public void setEnableCache(boolean newEnableCache) {
		boolean oldEnableCache = enableCache;
		enableCache = newEnableCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__ENABLE_CACHE,
					oldEnableCache, enableCache));
	}

	public String getCacheType() {
		return cacheType;
	}

	public void setCacheType(String newCacheType) {
		String oldCacheType = cacheType;
		cacheType = newCacheType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__CACHE_TYPE,
					oldCacheType, cacheType));
	}

	public int getMaxNumberOfEntries() {
		return maxNumberOfEntries;
	}

	/**
	 * The entry limit is stored unchecked. Zero equals the default and reads as unset.
	 */
	public void setMaxNumberOfEntries(int newMaxNumberOfEntries) {
		int oldMaxNumberOfEntries = maxNumberOfEntries;
		maxNumberOfEntries = newMaxNumberOfEntries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES,
					oldMaxNumberOfEntries, maxNumberOfEntries));
	}

	public int getCacheInterval() {
		return cacheInterval;
	}

	/**
	 * The interval is stored unchecked. Zero equals the default and reads as unset.
	 */
	public void setCacheInterval(int newCacheInterval) {
		int oldCacheInterval = cacheInterval;
		cacheInterval = newCacheInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__CACHE_INTERVAL,
					oldCacheInterval, cacheInterval));
	}

	public String getAS_MetaName() {
		return aS_MetaName;
	}

	public void setAS_MetaName(String newAS_MetaName) {
		String oldAS_MetaName = aS_MetaName;
		aS_MetaName = newAS_MetaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__AS_META_NAME,
					oldAS_MetaName, aS_MetaName));
	}

	public String getAS_Discovery_Url() {
		return aS_Discovery_Url;
	}

	public void setAS_Discovery_Url(String newAS_Discovery_Url) {
		String oldAS_Discovery_Url = aS_Discovery_Url;
		aS_Discovery_Url = newAS_Discovery_Url;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__AS_DISCOVERY_URL,
					oldAS_Discovery_Url, aS_Discovery_Url));
	}

	public String getAS_ListenUrl() {
		return aS_ListenUrl;
	}

	public void setAS_ListenUrl(String newAS_ListenUrl) {
		String oldAS_ListenUrl = aS_ListenUrl;
		aS_ListenUrl = newAS_ListenUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__AS_LISTEN_URL,
					oldAS_ListenUrl, aS_ListenUrl));
	}

	public int getAS_Rel_Capacity() {
		return aS_Rel_Capacity;
	}

	/**
	 * The capacity is stored unchecked. Zero equals the default and reads as unset.
	 */
	public void setAS_Rel_Capacity(int newAS_Rel_Capacity) {
		int oldAS_Rel_Capacity = aS_Rel_Capacity;
		aS_Rel_Capacity = newAS_Rel_Capacity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__AS_REL_CAPACITY,
					oldAS_Rel_Capacity, aS_Rel_Capacity));
	}

	public boolean isAS_ReplicationAll() {
		return aS_ReplicationAll;
	}

	/**
	 * Only true counts as set, since the default is false.
	 */
	public void setAS_ReplicationAll(boolean newAS_ReplicationAll) {
		boolean oldAS_ReplicationAll = aS_ReplicationAll;
		aS_ReplicationAll = newAS_ReplicationAll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					18, oldAS_ReplicationAll, aS_ReplicationAll));
	}

	public String getAS_DistributionRole() {
		return aS_DistributionRole;
	}

	public void setAS_DistributionRole(String newAS_DistributionRole) {
		String oldAS_DistributionRole = aS_DistributionRole;
		aS_DistributionRole = newAS_DistributionRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					19, oldAS_DistributionRole, aS_DistributionRole));
	}

	public String getERModel() {
		return erModel;
	}

	/**
	 * ID 20 is the highest handled in this class. A new attribute would take 21 in every switch
	 * and in its setter's notification.
	 */
	public void setERModel(String newERModel) {
		String oldERModel = erModel;
		erModel = newERModel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.JDBC_SERVICE__ER_MODEL, oldERModel,
					erModel));
	}

	// Feature IDs 1..20 follow the attribute order declared above.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags have no effect on these attributes. Primitive fields are
		// boxed on return, so boolean features yield Boolean and int features yield Integer, never
		// null.
		switch (featureID) {
		case SmartmapperPackage.JDBC_SERVICE__ACTIVE:
			return isActive();
		case SmartmapperPackage.JDBC_SERVICE__DATABASE:
			return getDatabase();
		case SmartmapperPackage.JDBC_SERVICE__JDBC_DRIVER_CLASS:
			return getJDBC_Driver_Class();
		case SmartmapperPackage.JDBC_SERVICE__JDBC_URL_STRING:
			return getJDBC_URL_String();
		case SmartmapperPackage.JDBC_SERVICE__USER:
			return getUser();
		case SmartmapperPackage.JDBC_SERVICE__PASSWORD:
			return getPassword();
		case SmartmapperPackage.JDBC_SERVICE__CONNECTION_POOL_SIZE:
			return getConnection_Pool_Size();
		case SmartmapperPackage.JDBC_SERVICE__LOGIN_TIMEOUT:
			return getLogin_Timeout();
		case SmartmapperPackage.JDBC_SERVICE__NAME:
			return getName();
		case SmartmapperPackage.JDBC_SERVICE__ENABLE_CACHE:
			return isEnableCache();
		case SmartmapperPackage.JDBC_SERVICE__CACHE_TYPE:
			return getCacheType();
		case SmartmapperPackage.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES:
			return getMaxNumberOfEntries();
		case SmartmapperPackage.JDBC_SERVICE__CACHE_INTERVAL:
			return getCacheInterval();
		case SmartmapperPackage.JDBC_SERVICE__AS_META_NAME:
			return getAS_MetaName();
		case SmartmapperPackage.JDBC_SERVICE__AS_DISCOVERY_URL:
			return getAS_Discovery_Url();
		case SmartmapperPackage.JDBC_SERVICE__AS_LISTEN_URL:
			return getAS_ListenUrl();
		case SmartmapperPackage.JDBC_SERVICE__AS_REL_CAPACITY:
			return getAS_Rel_Capacity();
		case SmartmapperPackage.JDBC_SERVICE__AS_REPLICATION_ALL:
			return isAS_ReplicationAll();
		case SmartmapperPackage.JDBC_SERVICE__AS_DISTRIBUTION_ROLE:
			return getAS_DistributionRole();
		case SmartmapperPackage.JDBC_SERVICE__ER_MODEL:
			return getERModel();
		}
		// IDs not handled here, including 0 and anything above 20, are answered by the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to the feature's exact wrapper type, and for boolean and int features
		// it is also unboxed. So newValue must be a non-null Boolean or Integer for those
		// features: null throws NullPointerException and any other type throws ClassCastException.
		// String features accept null, which leaves them unset.
		switch (featureID) {
		case SmartmapperPackage.JDBC_SERVICE__ACTIVE:
			setActive((Boolean) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__DATABASE:
			setDatabase((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__JDBC_DRIVER_CLASS:
			setJDBC_Driver_Class((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__JDBC_URL_STRING:
			setJDBC_URL_String((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__USER:
			setUser((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__PASSWORD:
			setPassword((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__CONNECTION_POOL_SIZE:
			setConnection_Pool_Size((Integer) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__LOGIN_TIMEOUT:
			setLogin_Timeout((Integer) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__NAME:
			setName((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__ENABLE_CACHE:
			setEnableCache((Boolean) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__CACHE_TYPE:
			setCacheType((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES:
			setMaxNumberOfEntries((Integer) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__CACHE_INTERVAL:
			setCacheInterval((Integer) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_META_NAME:
			setAS_MetaName((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_DISCOVERY_URL:
			setAS_Discovery_Url((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_LISTEN_URL:
			setAS_ListenUrl((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_REL_CAPACITY:
			setAS_Rel_Capacity((Integer) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_REPLICATION_ALL:
			setAS_ReplicationAll((Boolean) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_DISTRIBUTION_ROLE:
			setAS_DistributionRole((String) newValue);
			return;
		case SmartmapperPackage.JDBC_SERVICE__ER_MODEL:
			setERModel((String) newValue);
			return;
		}
		// Unknown IDs fall through to the superclass, which decides how to reject or store them.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each reset goes through the public setter, so listeners get an ordinary SET notification
		// with the old value and the default. Afterwards eIsSet returns false for that ID because
		// it compares against the same constants.
		switch (featureID) {
		case SmartmapperPackage.JDBC_SERVICE__ACTIVE:
			setActive(ACTIVE_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__DATABASE:
			setDatabase(DATABASE_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__JDBC_DRIVER_CLASS:
			setJDBC_Driver_Class(JDBC_DRIVER_CLASS_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__JDBC_URL_STRING:
			setJDBC_URL_String(JDBC_URL_STRING_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__USER:
			setUser(USER_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__PASSWORD:
			setPassword(PASSWORD_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__CONNECTION_POOL_SIZE:
			setConnection_Pool_Size(CONNECTION_POOL_SIZE_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__LOGIN_TIMEOUT:
			setLogin_Timeout(LOGIN_TIMEOUT_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__ENABLE_CACHE:
			setEnableCache(ENABLE_CACHE_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__CACHE_TYPE:
			setCacheType(CACHE_TYPE_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES:
			setMaxNumberOfEntries(MAX_NUMBER_OF_ENTRIES_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__CACHE_INTERVAL:
			setCacheInterval(CACHE_INTERVAL_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_META_NAME:
			setAS_MetaName(AS_META_NAME_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_DISCOVERY_URL:
			setAS_Discovery_Url(AS_DISCOVERY_URL_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_LISTEN_URL:
			setAS_ListenUrl(AS_LISTEN_URL_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_REL_CAPACITY:
			setAS_Rel_Capacity(AS_REL_CAPACITY_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_REPLICATION_ALL:
			setAS_ReplicationAll(AS_REPLICATION_ALL_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__AS_DISTRIBUTION_ROLE:
			setAS_DistributionRole(AS_DISTRIBUTION_ROLE_EDEFAULT);
			return;
		case SmartmapperPackage.JDBC_SERVICE__ER_MODEL:
			setERModel(ER_MODEL_EDEFAULT);
			return;
		}
		// Unknown IDs are reset by the superclass; only IDs 1 to 20 are restored from the
		// constants above.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Here "set" means "differs from the default", not "was ever assigned". Setting Connection
		// Pool Size to 0 or Database to null makes this report false, the same as never assigning
		// it. A pool size of 5, or a Database of "" (non-null), reports true.
		switch (featureID) {
		case SmartmapperPackage.JDBC_SERVICE__ACTIVE:
			// The active field starts from the literal false, not from ACTIVE_EDEFAULT. The two
			// must stay equal, or a newly built object would report Active as set.
			return active != ACTIVE_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__DATABASE:
			// With a null default this comes down to a non-null check. The equals arm runs only if
			// a non-null default is ever declared. It calls equals on the default, so a null field
			// value cannot throw.
			return DATABASE_EDEFAULT == null ? database != null : !DATABASE_EDEFAULT.equals(database);
		case SmartmapperPackage.JDBC_SERVICE__JDBC_DRIVER_CLASS:
			return JDBC_DRIVER_CLASS_EDEFAULT == null ? jdbC_Driver_Class != null : !JDBC_DRIVER_CLASS_EDEFAULT
					.equals(jdbC_Driver_Class);
		case SmartmapperPackage.JDBC_SERVICE__JDBC_URL_STRING:
			return JDBC_URL_STRING_EDEFAULT == null ? jdbC_URL_String != null : !JDBC_URL_STRING_EDEFAULT
					.equals(jdbC_URL_String);
		case SmartmapperPackage.JDBC_SERVICE__USER:
			return USER_EDEFAULT == null ? user != null : !USER_EDEFAULT.equals(user);
		case SmartmapperPackage.JDBC_SERVICE__PASSWORD:
			return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
		case SmartmapperPackage.JDBC_SERVICE__CONNECTION_POOL_SIZE:
			return connection_Pool_Size != CONNECTION_POOL_SIZE_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__LOGIN_TIMEOUT:
			return login_Timeout != LOGIN_TIMEOUT_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case SmartmapperPackage.JDBC_SERVICE__ENABLE_CACHE:
			return enableCache != ENABLE_CACHE_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__CACHE_TYPE:
			return CACHE_TYPE_EDEFAULT == null ? cacheType != null : !CACHE_TYPE_EDEFAULT.equals(cacheType);
		case SmartmapperPackage.JDBC_SERVICE__MAX_NUMBER_OF_ENTRIES:
			return maxNumberOfEntries != MAX_NUMBER_OF_ENTRIES_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__CACHE_INTERVAL:
			return cacheInterval != CACHE_INTERVAL_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__AS_META_NAME:
			return AS_META_NAME_EDEFAULT == null ? aS_MetaName != null : !AS_META_NAME_EDEFAULT.equals(aS_MetaName);
		case SmartmapperPackage.JDBC_SERVICE__AS_DISCOVERY_URL:
			return AS_DISCOVERY_URL_EDEFAULT == null ? aS_Discovery_Url != null : !AS_DISCOVERY_URL_EDEFAULT
					.equals(aS_Discovery_Url);
		case SmartmapperPackage.JDBC_SERVICE__AS_LISTEN_URL:
			return AS_LISTEN_URL_EDEFAULT == null ? aS_ListenUrl != null : !AS_LISTEN_URL_EDEFAULT.equals(aS_ListenUrl);
		case SmartmapperPackage.JDBC_SERVICE__AS_REL_CAPACITY:
			return aS_Rel_Capacity != AS_REL_CAPACITY_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__AS_REPLICATION_ALL:
			return aS_ReplicationAll != AS_REPLICATION_ALL_EDEFAULT;
		case SmartmapperPackage.JDBC_SERVICE__AS_DISTRIBUTION_ROLE:
			return AS_DISTRIBUTION_ROLE_EDEFAULT == null ? aS_DistributionRole != null : !AS_DISTRIBUTION_ROLE_EDEFAULT
					.equals(aS_DistributionRole);
		case SmartmapperPackage.JDBC_SERVICE__ER_MODEL:
			return ER_MODEL_EDEFAULT == null ? erModel != null : !ER_MODEL_EDEFAULT.equals(erModel);
		}
		// Unknown IDs are judged by the superclass, so a new attribute must get its own case here
		// or it will never count as set.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute list.
		if (eIsProxy())
			return super.toString();

		// Output looks like "<super text> (Active: false, Database: null, ... , ERModel: null)".
		// Null strings appear as the word null, and entries follow feature ID order.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Active: ");
		result.append(active);
		result.append(", Database: ");
		result.append(database);
		result.append(", JDBC_Driver_Class: ");
		result.append(jdbC_Driver_Class);
		result.append(", JDBC_URL_String: ");
		result.append(jdbC_URL_String);
		result.append(", User: ");
		result.append(user);
		result.append(", Password: ");
		result.append(password);
		result.append(", Connection_Pool_Size: ");
		result.append(connection_Pool_Size);
		result.append(", Login_Timeout: ");
		result.append(login_Timeout);
		result.append(", Name: ");
		result.append(name);
		result.append(", EnableCache: ");
		result.append(enableCache);
		result.append(", CacheType: ");
		result.append(cacheType);
		result.append(", MaxNumberOfEntries: ");
		result.append(maxNumberOfEntries);
		result.append(", CacheInterval: ");
		result.append(cacheInterval);
		result.append(", AS_MetaName: ");
		result.append(aS_MetaName);
		result.append(", AS_Discovery_Url: ");
		result.append(aS_Discovery_Url);
		result.append(", AS_ListenUrl: ");
		result.append(aS_ListenUrl);
		result.append(", AS_Rel_Capacity: ");
		result.append(aS_Rel_Capacity);
		result.append(", AS_ReplicationAll: ");
		result.append(aS_ReplicationAll);
		result.append(", AS_DistributionRole: ");
		result.append(aS_DistributionRole);
		result.append(", ERModel: ");
		result.append(erModel);
		result.append(')');
		return result.toString();
	}

} // JdbcServiceImpl
