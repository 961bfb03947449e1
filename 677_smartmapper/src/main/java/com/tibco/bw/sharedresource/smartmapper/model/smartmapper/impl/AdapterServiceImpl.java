package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Adapter Service</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#isActive <em>Active</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getTransportType <em>Transport Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_Subject <em>RV Subject</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_Service <em>RV Service</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_Network <em>RV Network</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_Daemon <em>RV Daemon</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_CMQName <em>RV CMQ Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_SchedulerHeartBeat <em>RV Scheduler Heart Beat</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_SchedulerWeight <em>RV Scheduler Weight</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_SchedulerActivation <em>RV Scheduler Activation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_WorkerWeight <em>RV Worker Weight</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getRV_WorkerTasks <em>RV Worker Tasks</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getJMS_Queue <em>JMS Queue</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#isJMS_JNDI_lookups <em>JMS JNDI lookups</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getJMS_FactoryName <em>JMS Factory Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getJMS_User <em>JMS User</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getJMS_Password <em>JMS Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getJMS_ProviderUrl <em>JMS Provider Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl.AdapterServiceImpl#getJMS_JNDIContextFactory <em>JMS JNDI Context Factory</em>}</li>
 * </ul>
 */
public class AdapterServiceImpl extends SubstitutableObjectImpl implements AdapterService {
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
	 * The default value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
					protected static final boolean ACTIVE_EDEFAULT = false;

					/**
	 * The cached value of the '{@link #isActive() <em>Active</em>}' attribute.
	 * @see #isActive()
	 */
					protected boolean active = ACTIVE_EDEFAULT;

					/**
	 * The default value of the '{@link #getTransportType() <em>Transport Type</em>}' attribute.
	 * @see #getTransportType()
	 */
					protected static final String TRANSPORT_TYPE_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getTransportType() <em>Transport Type</em>}' attribute.
	 * @see #getTransportType()
	 */
					protected String transportType = TRANSPORT_TYPE_EDEFAULT;

					/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 */
					protected static final int BATCH_SIZE_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 */
					protected int batchSize = BATCH_SIZE_EDEFAULT;

					/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
					protected static final int TIMEOUT_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
					protected int timeout = TIMEOUT_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_Subject() <em>RV Subject</em>}' attribute.
	 * @see #getRV_Subject()
	 */
					protected static final String RV_SUBJECT_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getRV_Subject() <em>RV Subject</em>}' attribute.
	 * @see #getRV_Subject()
	 */
					protected String rV_Subject = RV_SUBJECT_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_Service() <em>RV Service</em>}' attribute.
	 * @see #getRV_Service()
	 */
					protected static final String RV_SERVICE_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getRV_Service() <em>RV Service</em>}' attribute.
	 * @see #getRV_Service()
	 */
					protected String rV_Service = RV_SERVICE_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_Network() <em>RV Network</em>}' attribute.
	 * @see #getRV_Network()
	 */
					protected static final String RV_NETWORK_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getRV_Network() <em>RV Network</em>}' attribute.
	 * @see #getRV_Network()
	 */
					protected String rV_Network = RV_NETWORK_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_Daemon() <em>RV Daemon</em>}' attribute.
	 * @see #getRV_Daemon()
	 */
					protected static final String RV_DAEMON_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getRV_Daemon() <em>RV Daemon</em>}' attribute.
	 * @see #getRV_Daemon()
	 */
					protected String rV_Daemon = RV_DAEMON_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_CMQName() <em>RV CMQ Name</em>}' attribute.
	 * @see #getRV_CMQName()
	 */
					protected static final String RV_CMQ_NAME_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getRV_CMQName() <em>RV CMQ Name</em>}' attribute.
	 * @see #getRV_CMQName()
	 */
					protected String rV_CMQName = RV_CMQ_NAME_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_SchedulerHeartBeat() <em>RV Scheduler Heart Beat</em>}' attribute.
	 * @see #getRV_SchedulerHeartBeat()
	 */
					protected static final int RV_SCHEDULER_HEART_BEAT_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getRV_SchedulerHeartBeat() <em>RV Scheduler Heart Beat</em>}' attribute.
	 * @see #getRV_SchedulerHeartBeat()
	 */
					protected int rV_SchedulerHeartBeat = RV_SCHEDULER_HEART_BEAT_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_SchedulerWeight() <em>RV Scheduler Weight</em>}' attribute.
	 * @see #getRV_SchedulerWeight()
	 */
					protected static final int RV_SCHEDULER_WEIGHT_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getRV_SchedulerWeight() <em>RV Scheduler Weight</em>}' attribute.
	 * @see #getRV_SchedulerWeight()
	 */
					protected int rV_SchedulerWeight = RV_SCHEDULER_WEIGHT_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_SchedulerActivation() <em>RV Scheduler Activation</em>}' attribute.
	 * @see #getRV_SchedulerActivation()
	 */
					protected static final int RV_SCHEDULER_ACTIVATION_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getRV_SchedulerActivation() <em>RV Scheduler Activation</em>}' attribute.
	 * @see #getRV_SchedulerActivation()
	 */
					protected int rV_SchedulerActivation = RV_SCHEDULER_ACTIVATION_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_WorkerWeight() <em>RV Worker Weight</em>}' attribute.
	 * @see #getRV_WorkerWeight()
	 */
					protected static final int RV_WORKER_WEIGHT_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getRV_WorkerWeight() <em>RV Worker Weight</em>}' attribute.
	 * @see #getRV_WorkerWeight()
	 */
					protected int rV_WorkerWeight = RV_WORKER_WEIGHT_EDEFAULT;

					/**
	 * The default value of the '{@link #getRV_WorkerTasks() <em>RV Worker Tasks</em>}' attribute.
	 * @see #getRV_WorkerTasks()
	 */
					protected static final int RV_WORKER_TASKS_EDEFAULT = 0;

					/**
	 * The cached value of the '{@link #getRV_WorkerTasks() <em>RV Worker Tasks</em>}' attribute.
	 * @see #getRV_WorkerTasks()
	 */
					protected int rV_WorkerTasks = RV_WORKER_TASKS_EDEFAULT;

					/**
	 * The default value of the '{@link #getJMS_Queue() <em>JMS Queue</em>}' attribute.
	 * @see #getJMS_Queue()
	 */
					protected static final String JMS_QUEUE_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getJMS_Queue() <em>JMS Queue</em>}' attribute.
	 * @see #getJMS_Queue()
	 */
					protected String jmS_Queue = JMS_QUEUE_EDEFAULT;

					/**
	 * The default value of the '{@link #isJMS_JNDI_lookups() <em>JMS JNDI lookups</em>}' attribute.
	 * @see #isJMS_JNDI_lookups()
	 */
					protected static final boolean JMS_JNDI_LOOKUPS_EDEFAULT = false;

					/**
	 * The cached value of the '{@link #isJMS_JNDI_lookups() <em>JMS JNDI lookups</em>}' attribute.
	 * @see #isJMS_JNDI_lookups()
	 */
					protected boolean jmS_JNDI_lookups = JMS_JNDI_LOOKUPS_EDEFAULT;

					/**
	 * The default value of the '{@link #getJMS_FactoryName() <em>JMS Factory Name</em>}' attribute.
	 * @see #getJMS_FactoryName()
	 */
					protected static final String JMS_FACTORY_NAME_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getJMS_FactoryName() <em>JMS Factory Name</em>}' attribute.
	 * @see #getJMS_FactoryName()
	 */
					protected String jmS_FactoryName = JMS_FACTORY_NAME_EDEFAULT;

					/**
	 * The default value of the '{@link #getJMS_User() <em>JMS User</em>}' attribute.
	 * @see #getJMS_User()
	 */
					protected static final String JMS_USER_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getJMS_User() <em>JMS User</em>}' attribute.
	 * @see #getJMS_User()
	 */
					protected String jmS_User = JMS_USER_EDEFAULT;

					/**
	 * The default value of the '{@link #getJMS_Password() <em>JMS Password</em>}' attribute.
	 * @see #getJMS_Password()
	 */
					protected static final String JMS_PASSWORD_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getJMS_Password() <em>JMS Password</em>}' attribute.
	 * @see #getJMS_Password()
	 */
					protected String jmS_Password = JMS_PASSWORD_EDEFAULT;

					/**
	 * The default value of the '{@link #getJMS_ProviderUrl() <em>JMS Provider Url</em>}' attribute.
	 * @see #getJMS_ProviderUrl()
	 */
					protected static final String JMS_PROVIDER_URL_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getJMS_ProviderUrl() <em>JMS Provider Url</em>}' attribute.
	 * @see #getJMS_ProviderUrl()
	 */
					protected String jmS_ProviderUrl = JMS_PROVIDER_URL_EDEFAULT;

					/**
	 * The default value of the '{@link #getJMS_JNDIContextFactory() <em>JMS JNDI Context Factory</em>}' attribute.
	 * @see #getJMS_JNDIContextFactory()
	 */
					protected static final String JMS_JNDI_CONTEXT_FACTORY_EDEFAULT = null;

					/**
	 * The cached value of the '{@link #getJMS_JNDIContextFactory() <em>JMS JNDI Context Factory</em>}' attribute.
	 * @see #getJMS_JNDIContextFactory()
	 */
					protected String jmS_JNDIContextFactory = JMS_JNDI_CONTEXT_FACTORY_EDEFAULT;

					/**
					 * The constructor is protected, so code outside this package and its
					 * subclasses cannot create an instance with new. All fields start at their
					 * EDEFAULT values, so eIsSet returns false for every attribute of a fresh
					 * instance.
					 */
					protected AdapterServiceImpl() {
		super();
	}

	/**
	 * Names the metaclass of this object, and reflective lookups resolve features against
	 * ADAPTER_SERVICE. Its attribute numbering must line up with the literal IDs 1 to 22 used
	 * throughout this class, or notifications and reflective access name the wrong feature.
	 */
	@Override
					protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.ADAPTER_SERVICE;
	}

	/**
	 * Getters return the cached field directly. A String attribute that was never set returns
	 * null.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Every setter in this class follows this pattern. The old value is captured before the field
	 * changes, so the notification carries both values; a first assignment sends old null and new
	 * "orders". The notification goes out even when the new value equals the old one, so listeners
	 * that only care about real changes must compare the two themselves. eNotificationRequired
	 * skips building the notification when nothing is listening. The number passed is the feature
	 * ID that eGet, eSet, eUnset and eIsSet use for this attribute.
	 */
	@Override
					public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__NAME, oldName, name));
	}

	/**
	 * A boolean attribute that was never set returns false, and an explicit setActive(false)
	 * cannot be told apart from it.
	 */
	@Override
	public boolean isActive() {
		return active;
	}

	@Override
					public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		// The boolean old and new values are passed as primitives, so listeners read them with the
		// boolean accessors of the notification rather than as objects.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__ACTIVE, oldActive, active));
	}

	@Override
	public String getTransportType() {
		return transportType;
	}

	@Override
					public void setTransportType(String newTransportType) {
		String oldTransportType = transportType;
		transportType = newTransportType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__TRANSPORT_TYPE, oldTransportType, transportType));
	}

	/**
	 * An int attribute that was never set returns 0, the same value an explicit setBatchSize(0)
	 * leaves behind. eIsSet cannot tell the two apart either.
	 */
	@Override
	public int getBatchSize() {
		return batchSize;
	}

	@Override
					public void setBatchSize(int newBatchSize) {
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		// The int old and new values are passed as primitives, so a change from 0 to 50 reaches
		// listeners as two ints rather than boxed Integers.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__BATCH_SIZE, oldBatchSize, batchSize));
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
					public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__TIMEOUT, oldTimeout, timeout));
	}

	@Override
	public String getRV_Subject() {
		return rV_Subject;
	}

	@Override
					public void setRV_Subject(String newRV_Subject) {
		String oldRV_Subject = rV_Subject;
		rV_Subject = newRV_Subject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_SUBJECT, oldRV_Subject, rV_Subject));
	}

	@Override
	public String getRV_Service() {
		return rV_Service;
	}

	@Override
					public void setRV_Service(String newRV_Service) {
		String oldRV_Service = rV_Service;
		rV_Service = newRV_Service;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_SERVICE, oldRV_Service, rV_Service));
	}

	@Override
	public String getRV_Network() {
		return rV_Network;
	}

	@Override
					public void setRV_Network(String newRV_Network) {
		String oldRV_Network = rV_Network;
		rV_Network = newRV_Network;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_NETWORK, oldRV_Network, rV_Network));
	}

	@Override
	public String getRV_Daemon() {
		return rV_Daemon;
	}

	@Override
					public void setRV_Daemon(String newRV_Daemon) {
		String oldRV_Daemon = rV_Daemon;
		rV_Daemon = newRV_Daemon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_DAEMON, oldRV_Daemon, rV_Daemon));
	}

	@Override
	public String getRV_CMQName() {
		return rV_CMQName;
	}

	@Override
					public void setRV_CMQName(String newRV_CMQName) {
		String oldRV_CMQName = rV_CMQName;
		rV_CMQName = newRV_CMQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_CMQ_NAME, oldRV_CMQName, rV_CMQName));
	}

	@Override
	public int getRV_SchedulerHeartBeat() {
		return rV_SchedulerHeartBeat;
	}

	@Override
					public void setRV_SchedulerHeartBeat(int newRV_SchedulerHeartBeat) {
		int oldRV_SchedulerHeartBeat = rV_SchedulerHeartBeat;
		rV_SchedulerHeartBeat = newRV_SchedulerHeartBeat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT, oldRV_SchedulerHeartBeat, rV_SchedulerHeartBeat));
	}

	@Override
	public int getRV_SchedulerWeight() {
		return rV_SchedulerWeight;
	}

	@Override
					public void setRV_SchedulerWeight(int newRV_SchedulerWeight) {
		int oldRV_SchedulerWeight = rV_SchedulerWeight;
		rV_SchedulerWeight = newRV_SchedulerWeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT, oldRV_SchedulerWeight, rV_SchedulerWeight));
	}

	@Override
	public int getRV_SchedulerActivation() {
		return rV_SchedulerActivation;
	}

	@Override
					public void setRV_SchedulerActivation(int newRV_SchedulerActivation) {
		int oldRV_SchedulerActivation = rV_SchedulerActivation;
		rV_SchedulerActivation = newRV_SchedulerActivation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION, oldRV_SchedulerActivation, rV_SchedulerActivation));
	}

	@Override
	public int getRV_WorkerWeight() {
		return rV_WorkerWeight;
	}

	@Override
					public void setRV_WorkerWeight(int newRV_WorkerWeight) {
		int oldRV_WorkerWeight = rV_WorkerWeight;
		rV_WorkerWeight = newRV_WorkerWeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_WEIGHT, oldRV_WorkerWeight, rV_WorkerWeight));
	}

	@Override
	public int getRV_WorkerTasks() {
		return rV_WorkerTasks;
	}

	@Override
					public void setRV_WorkerTasks(int newRV_WorkerTasks) {
		int oldRV_WorkerTasks = rV_WorkerTasks;
		rV_WorkerTasks = newRV_WorkerTasks;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_TASKS, oldRV_WorkerTasks, rV_WorkerTasks));
	}

	@Override
	public String getJMS_Queue() {
		return jmS_Queue;
	}

	@Override
					public void setJMS_Queue(String newJMS_Queue) {
		String oldJMS_Queue = jmS_Queue;
		jmS_Queue = newJMS_Queue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_QUEUE, oldJMS_Queue, jmS_Queue));
	}

	@Override
	public boolean isJMS_JNDI_lookups() {
		return jmS_JNDI_lookups;
	}

	@Override
					public void setJMS_JNDI_lookups(boolean newJMS_JNDI_lookups) {
		boolean oldJMS_JNDI_lookups = jmS_JNDI_lookups;
		jmS_JNDI_lookups = newJMS_JNDI_lookups;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_LOOKUPS, oldJMS_JNDI_lookups, jmS_JNDI_lookups));
	}

	@Override
	public String getJMS_FactoryName() {
		return jmS_FactoryName;
	}

	@Override
					public void setJMS_FactoryName(String newJMS_FactoryName) {
		String oldJMS_FactoryName = jmS_FactoryName;
		jmS_FactoryName = newJMS_FactoryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_FACTORY_NAME, oldJMS_FactoryName, jmS_FactoryName));
	}

	@Override
	public String getJMS_User() {
		return jmS_User;
	}

	@Override
					public void setJMS_User(String newJMS_User) {
		String oldJMS_User = jmS_User;
		jmS_User = newJMS_User;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_USER, oldJMS_User, jmS_User));
	}

	@Override
	public String getJMS_Password() {
		return jmS_Password;
	}

	@Override
					public void setJMS_Password(String newJMS_Password) {
		String oldJMS_Password = jmS_Password;
		jmS_Password = newJMS_Password;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_PASSWORD, oldJMS_Password, jmS_Password));
	}

	@Override
	public String getJMS_ProviderUrl() {
		return jmS_ProviderUrl;
	}

	@Override
					public void setJMS_ProviderUrl(String newJMS_ProviderUrl) {
		String oldJMS_ProviderUrl = jmS_ProviderUrl;
		jmS_ProviderUrl = newJMS_ProviderUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_PROVIDER_URL, oldJMS_ProviderUrl, jmS_ProviderUrl));
	}

	@Override
	public String getJMS_JNDIContextFactory() {
		return jmS_JNDIContextFactory;
	}

	@Override
					public void setJMS_JNDIContextFactory(String newJMS_JNDIContextFactory) {
		String oldJMS_JNDIContextFactory = jmS_JNDIContextFactory;
		jmS_JNDIContextFactory = newJMS_JNDIContextFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY, oldJMS_JNDIContextFactory, jmS_JNDIContextFactory));
	}

	/**
	 * Reflective read by feature ID. The resolve and coreType flags do not change the result for
	 * these attributes. Int and boolean values come back boxed, so a batch size of 25 is returned
	 * as Integer 25. Unknown IDs go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.ADAPTER_SERVICE__NAME:
				return getName();
			case SmartmapperPackage.ADAPTER_SERVICE__ACTIVE:
				return isActive();
			case SmartmapperPackage.ADAPTER_SERVICE__TRANSPORT_TYPE:
				return getTransportType();
			case SmartmapperPackage.ADAPTER_SERVICE__BATCH_SIZE:
				return getBatchSize();
			case SmartmapperPackage.ADAPTER_SERVICE__TIMEOUT:
				return getTimeout();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SUBJECT:
				return getRV_Subject();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SERVICE:
				return getRV_Service();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_NETWORK:
				return getRV_Network();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_DAEMON:
				return getRV_Daemon();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_CMQ_NAME:
				return getRV_CMQName();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT:
				return getRV_SchedulerHeartBeat();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT:
				return getRV_SchedulerWeight();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION:
				return getRV_SchedulerActivation();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_WEIGHT:
				return getRV_WorkerWeight();
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_TASKS:
				return getRV_WorkerTasks();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_QUEUE:
				return getJMS_Queue();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_LOOKUPS:
				return isJMS_JNDI_lookups();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_FACTORY_NAME:
				return getJMS_FactoryName();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_USER:
				return getJMS_User();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PASSWORD:
				return getJMS_Password();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PROVIDER_URL:
				return getJMS_ProviderUrl();
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY:
				return getJMS_JNDIContextFactory();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. It switches on the same feature IDs, 1 to 22, that the setters put in
	 * their notifications and that eGet, eUnset and eIsSet switch on. Changing the number of an
	 * attribute in one of these places but not the others sends values to the wrong attribute.
	 * Each case goes through the public setter, so listeners are notified just as for a direct
	 * call. IDs outside 1 to 22 go to the superclass.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.ADAPTER_SERVICE__NAME:
				// String attributes accept null here, which puts them back in their default, unset
				// state.
				setName((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__ACTIVE:
				// The cast to Boolean unboxes, so a null value throws NullPointerException and a
				// value of another type throws ClassCastException. The same holds for the Integer
				// casts of the int attributes. To reset a primitive attribute, call eUnset rather
				// than eSet with null.
				setActive((Boolean)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__TRANSPORT_TYPE:
				setTransportType((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__BATCH_SIZE:
				setBatchSize((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__TIMEOUT:
				setTimeout((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SUBJECT:
				setRV_Subject((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SERVICE:
				setRV_Service((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_NETWORK:
				setRV_Network((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_DAEMON:
				setRV_Daemon((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_CMQ_NAME:
				setRV_CMQName((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT:
				setRV_SchedulerHeartBeat((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT:
				setRV_SchedulerWeight((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION:
				setRV_SchedulerActivation((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_WEIGHT:
				setRV_WorkerWeight((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_TASKS:
				setRV_WorkerTasks((Integer)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_QUEUE:
				setJMS_Queue((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_LOOKUPS:
				setJMS_JNDI_lookups((Boolean)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_FACTORY_NAME:
				setJMS_FactoryName((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_USER:
				setJMS_User((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PASSWORD:
				setJMS_Password((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PROVIDER_URL:
				setJMS_ProviderUrl((String)newValue);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY:
				setJMS_JNDIContextFactory((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Puts each attribute back to its EDEFAULT through the setter. A SET notification with the
	 * previous value is therefore still sent, and eIsSet returns false for that ID afterwards.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.ADAPTER_SERVICE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__ACTIVE:
				setActive(ACTIVE_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__TRANSPORT_TYPE:
				setTransportType(TRANSPORT_TYPE_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__BATCH_SIZE:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SUBJECT:
				setRV_Subject(RV_SUBJECT_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SERVICE:
				setRV_Service(RV_SERVICE_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_NETWORK:
				setRV_Network(RV_NETWORK_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_DAEMON:
				setRV_Daemon(RV_DAEMON_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_CMQ_NAME:
				setRV_CMQName(RV_CMQ_NAME_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT:
				setRV_SchedulerHeartBeat(RV_SCHEDULER_HEART_BEAT_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT:
				setRV_SchedulerWeight(RV_SCHEDULER_WEIGHT_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION:
				setRV_SchedulerActivation(RV_SCHEDULER_ACTIVATION_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_WEIGHT:
				setRV_WorkerWeight(RV_WORKER_WEIGHT_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_TASKS:
				setRV_WorkerTasks(RV_WORKER_TASKS_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_QUEUE:
				setJMS_Queue(JMS_QUEUE_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_LOOKUPS:
				setJMS_JNDI_lookups(JMS_JNDI_LOOKUPS_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_FACTORY_NAME:
				setJMS_FactoryName(JMS_FACTORY_NAME_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_USER:
				setJMS_User(JMS_USER_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PASSWORD:
				setJMS_Password(JMS_PASSWORD_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PROVIDER_URL:
				setJMS_ProviderUrl(JMS_PROVIDER_URL_EDEFAULT);
				return;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY:
				setJMS_JNDIContextFactory(JMS_JNDI_CONTEXT_FACTORY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether an attribute differs from its default, not whether it was ever assigned. All
	 * String defaults are null, so any non-null value counts as set, even an empty string. The int
	 * and boolean attributes compare against 0 and false, so after setBatchSize(0) or
	 * setActive(false) the attribute still reads as unset. Code that copies or saves only set
	 * features drops such values, and they come back as the same defaults.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.ADAPTER_SERVICE__NAME:
				// NAME_EDEFAULT is null, so the first branch always applies here. The equals
				// branch would only run if the default were given a non-null value, and the same
				// holds for every String case below.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SmartmapperPackage.ADAPTER_SERVICE__ACTIVE:
				return active != ACTIVE_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__TRANSPORT_TYPE:
				return TRANSPORT_TYPE_EDEFAULT == null ? transportType != null : !TRANSPORT_TYPE_EDEFAULT.equals(transportType);
			case SmartmapperPackage.ADAPTER_SERVICE__BATCH_SIZE:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SUBJECT:
				return RV_SUBJECT_EDEFAULT == null ? rV_Subject != null : !RV_SUBJECT_EDEFAULT.equals(rV_Subject);
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SERVICE:
				return RV_SERVICE_EDEFAULT == null ? rV_Service != null : !RV_SERVICE_EDEFAULT.equals(rV_Service);
			case SmartmapperPackage.ADAPTER_SERVICE__RV_NETWORK:
				return RV_NETWORK_EDEFAULT == null ? rV_Network != null : !RV_NETWORK_EDEFAULT.equals(rV_Network);
			case SmartmapperPackage.ADAPTER_SERVICE__RV_DAEMON:
				return RV_DAEMON_EDEFAULT == null ? rV_Daemon != null : !RV_DAEMON_EDEFAULT.equals(rV_Daemon);
			case SmartmapperPackage.ADAPTER_SERVICE__RV_CMQ_NAME:
				return RV_CMQ_NAME_EDEFAULT == null ? rV_CMQName != null : !RV_CMQ_NAME_EDEFAULT.equals(rV_CMQName);
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_HEART_BEAT:
				return rV_SchedulerHeartBeat != RV_SCHEDULER_HEART_BEAT_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_WEIGHT:
				return rV_SchedulerWeight != RV_SCHEDULER_WEIGHT_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_SCHEDULER_ACTIVATION:
				return rV_SchedulerActivation != RV_SCHEDULER_ACTIVATION_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_WEIGHT:
				return rV_WorkerWeight != RV_WORKER_WEIGHT_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__RV_WORKER_TASKS:
				return rV_WorkerTasks != RV_WORKER_TASKS_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_QUEUE:
				return JMS_QUEUE_EDEFAULT == null ? jmS_Queue != null : !JMS_QUEUE_EDEFAULT.equals(jmS_Queue);
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_LOOKUPS:
				return jmS_JNDI_lookups != JMS_JNDI_LOOKUPS_EDEFAULT;
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_FACTORY_NAME:
				return JMS_FACTORY_NAME_EDEFAULT == null ? jmS_FactoryName != null : !JMS_FACTORY_NAME_EDEFAULT.equals(jmS_FactoryName);
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_USER:
				return JMS_USER_EDEFAULT == null ? jmS_User != null : !JMS_USER_EDEFAULT.equals(jmS_User);
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PASSWORD:
				return JMS_PASSWORD_EDEFAULT == null ? jmS_Password != null : !JMS_PASSWORD_EDEFAULT.equals(jmS_Password);
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_PROVIDER_URL:
				return JMS_PROVIDER_URL_EDEFAULT == null ? jmS_ProviderUrl != null : !JMS_PROVIDER_URL_EDEFAULT.equals(jmS_ProviderUrl);
			case SmartmapperPackage.ADAPTER_SERVICE__JMS_JNDI_CONTEXT_FACTORY:
				return JMS_JNDI_CONTEXT_FACTORY_EDEFAULT == null ? jmS_JNDIContextFactory != null : !JMS_JNDI_CONTEXT_FACTORY_EDEFAULT.equals(jmS_JNDIContextFactory);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy returns only the superclass form, because its attribute fields have not been filled
	 * from the resource it points to. Otherwise all 22 attributes are appended in feature-ID
	 * order, and null strings print as "null". A fresh instance gives "(Name: null, Active: false,
	 * TransportType: null, BatchSize: 0, ...)" after the superclass part.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The buffer starts with the superclass text, and the parenthesised attribute list follows
		// it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", Active: ");
		result.append(active);
		result.append(", TransportType: ");
		result.append(transportType);
		result.append(", BatchSize: ");
		result.append(batchSize);
		result.append(", Timeout: ");
		result.append(timeout);
		result.append(", RV_Subject: ");
		result.append(rV_Subject);
		result.append(", RV_Service: ");
		result.append(rV_Service);
		result.append(", RV_Network: ");
		result.append(rV_Network);
		result.append(", RV_Daemon: ");
		result.append(rV_Daemon);
		result.append(", RV_CMQName: ");
		result.append(rV_CMQName);
		result.append(", RV_SchedulerHeartBeat: ");
		result.append(rV_SchedulerHeartBeat);
		result.append(", RV_SchedulerWeight: ");
		result.append(rV_SchedulerWeight);
		result.append(", RV_SchedulerActivation: ");
		result.append(rV_SchedulerActivation);
		result.append(", RV_WorkerWeight: ");
		result.append(rV_WorkerWeight);
		result.append(", RV_WorkerTasks: ");
		result.append(rV_WorkerTasks);
		result.append(", JMS_Queue: ");
		result.append(jmS_Queue);
		result.append(", JMS_JNDI_lookups: ");
		result.append(jmS_JNDI_lookups);
		result.append(", JMS_FactoryName: ");
		result.append(jmS_FactoryName);
		result.append(", JMS_User: ");
		result.append(jmS_User);
		result.append(", JMS_Password: ");
		result.append(jmS_Password == null ? null : "********");
		result.append(", JMS_ProviderUrl: ");
		result.append(jmS_ProviderUrl);
		result.append(", JMS_JNDIContextFactory: ");
		result.append(jmS_JNDIContextFactory);
		result.append(')');
		return result.toString();
	}

} //AdapterServiceImpl
