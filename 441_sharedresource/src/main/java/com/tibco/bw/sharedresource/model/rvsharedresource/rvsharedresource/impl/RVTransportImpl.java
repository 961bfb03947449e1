package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RVTransport</b></em>'.
 * @generated
 */
public class RVTransportImpl extends SubstitutableObjectImpl implements RVTransport {
	protected static final String DAEMON_EDEFAULT = null;
	protected String daemon = DAEMON_EDEFAULT;
	protected static final String NETWORK_EDEFAULT = null;
	protected String network = NETWORK_EDEFAULT;
	protected static final String SERVICE_EDEFAULT = null;
	protected String service = SERVICE_EDEFAULT;
	protected static final boolean USE_SSL_EDEFAULT = false;
	protected boolean useSSL = USE_SSL_EDEFAULT;
	protected static final String RV_TYPE_EDEFAULT = "\"Reliable\"";
	protected String rvType = RV_TYPE_EDEFAULT;
	protected static final String CM_NAME_EDEFAULT = null;
	protected String cmName = CM_NAME_EDEFAULT;
	protected static final String LEDGER_FILE_EDEFAULT = null;
	protected String ledgerFile = LEDGER_FILE_EDEFAULT;
	protected static final boolean SYNC_LEDGER_FILE_EDEFAULT = false;
	protected boolean syncLedgerFile = SYNC_LEDGER_FILE_EDEFAULT;
	protected static final String RELAY_AGENT_EDEFAULT = null;
	protected String relayAgent = RELAY_AGENT_EDEFAULT;
	protected static final boolean REQUIRE_OLD_MSG_EDEFAULT = false;
	protected boolean requireOldMsg = REQUIRE_OLD_MSG_EDEFAULT;
	protected static final int MSG_TIMEOUT_EDEFAULT = 0;
	protected int msgTimeout = MSG_TIMEOUT_EDEFAULT;
	protected static final String CMQ_NAME_EDEFAULT = null;
	protected String cmqName = CMQ_NAME_EDEFAULT;
	protected static final int WORKER_WEIGHT_EDEFAULT = 1;
	protected int workerWeight = WORKER_WEIGHT_EDEFAULT;
	protected static final int WORKER_TASKS_EDEFAULT = 10;
	protected int workerTasks = WORKER_TASKS_EDEFAULT;
	protected static final double WORKER_COMPLETE_TIME_EDEFAULT = 0.0;
	protected double workerCompleteTime = WORKER_COMPLETE_TIME_EDEFAULT;
	protected static final int SCHEDULER_WEIGHT_EDEFAULT = 1;
	protected int schedulerWeight = SCHEDULER_WEIGHT_EDEFAULT;
	protected static final double SCHEDULER_HEARTBEAT_EDEFAULT = 1.0;
	protected double schedulerHeartbeat = SCHEDULER_HEARTBEAT_EDEFAULT;
	protected static final double SCHEDULER_ACTIVATION_EDEFAULT = 3.5;
	protected double schedulerActivation = SCHEDULER_ACTIVATION_EDEFAULT;

	protected RVTransportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RvsharedresourcePackage.Literals.RV_TRANSPORT;
	}

	public String getDaemon() {
		return daemon;
	}

	public void setDaemon(String newDaemon) {
		String oldDaemon = daemon;
		daemon = newDaemon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__DAEMON, oldDaemon, daemon));
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String newNetwork) {
		String oldNetwork = network;
		network = newNetwork;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__NETWORK, oldNetwork, network));
	}

	public String getService() {
		return service;
	}

	public void setService(String newService) {
		String oldService = service;
		service = newService;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__SERVICE, oldService, service));
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean newUseSSL) {
		boolean oldUseSSL = useSSL;
		useSSL = newUseSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__USE_SSL, oldUseSSL, useSSL));
	}

	public String getRvType() {
		return rvType;
	}

	public void setRvType(String newRvType) {
		String oldRvType = rvType;
		rvType = newRvType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__RV_TYPE, oldRvType, rvType));
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String newCmName) {
		String oldCmName = cmName;
		cmName = newCmName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__CM_NAME, oldCmName, cmName));
	}

	public String getLedgerFile() {
		return ledgerFile;
	}

	public void setLedgerFile(String newLedgerFile) {
		String oldLedgerFile = ledgerFile;
		ledgerFile = newLedgerFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__LEDGER_FILE, oldLedgerFile, ledgerFile));
	}

	public boolean isSyncLedgerFile() {
		return syncLedgerFile;
	}

	public void setSyncLedgerFile(boolean newSyncLedgerFile) {
		boolean oldSyncLedgerFile = syncLedgerFile;
		syncLedgerFile = newSyncLedgerFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__SYNC_LEDGER_FILE, oldSyncLedgerFile, syncLedgerFile));
	}

	public String getRelayAgent() {
		return relayAgent;
	}

	public void setRelayAgent(String newRelayAgent) {
		String oldRelayAgent = relayAgent;
		relayAgent = newRelayAgent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__RELAY_AGENT, oldRelayAgent, relayAgent));
	}

	public boolean isRequireOldMsg() {
		return requireOldMsg;
	}

	public void setRequireOldMsg(boolean newRequireOldMsg) {
		boolean oldRequireOldMsg = requireOldMsg;
		requireOldMsg = newRequireOldMsg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__REQUIRE_OLD_MSG, oldRequireOldMsg, requireOldMsg));
	}

	public int getMsgTimeout() {
		return msgTimeout;
	}

	public void setMsgTimeout(int newMsgTimeout) {
		int oldMsgTimeout = msgTimeout;
		msgTimeout = newMsgTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__MSG_TIMEOUT, oldMsgTimeout, msgTimeout));
	}

	public String getCmqName() {
		return cmqName;
	}

	public void setCmqName(String newCmqName) {
		String oldCmqName = cmqName;
		cmqName = newCmqName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__CMQ_NAME, oldCmqName, cmqName));
	}

	public int getWorkerWeight() {
		return workerWeight;
	}

	public void setWorkerWeight(int newWorkerWeight) {
		int oldWorkerWeight = workerWeight;
		workerWeight = newWorkerWeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__WORKER_WEIGHT, oldWorkerWeight, workerWeight));
	}

	public int getWorkerTasks() {
		return workerTasks;
	}

	public void setWorkerTasks(int newWorkerTasks) {
		int oldWorkerTasks = workerTasks;
		workerTasks = newWorkerTasks;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__WORKER_TASKS, oldWorkerTasks, workerTasks));
	}

	public double getWorkerCompleteTime() {
		return workerCompleteTime;
	}

	public void setWorkerCompleteTime(double newWorkerCompleteTime) {
		double oldWorkerCompleteTime = workerCompleteTime;
		workerCompleteTime = newWorkerCompleteTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__WORKER_COMPLETE_TIME, oldWorkerCompleteTime, workerCompleteTime));
	}

	public int getSchedulerWeight() {
		return schedulerWeight;
	}

	public void setSchedulerWeight(int newSchedulerWeight) {
		int oldSchedulerWeight = schedulerWeight;
		schedulerWeight = newSchedulerWeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_WEIGHT, oldSchedulerWeight, schedulerWeight));
	}

	public double getSchedulerHeartbeat() {
		return schedulerHeartbeat;
	}

	public void setSchedulerHeartbeat(double newSchedulerHeartbeat) {
		double oldSchedulerHeartbeat = schedulerHeartbeat;
		schedulerHeartbeat = newSchedulerHeartbeat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_HEARTBEAT, oldSchedulerHeartbeat, schedulerHeartbeat));
	}

	public double getSchedulerActivation() {
		return schedulerActivation;
	}

	public void setSchedulerActivation(double newSchedulerActivation) {
		double oldSchedulerActivation = schedulerActivation;
		schedulerActivation = newSchedulerActivation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_ACTIVATION, oldSchedulerActivation, schedulerActivation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RvsharedresourcePackage.RV_TRANSPORT__DAEMON:
				return getDaemon();
			case RvsharedresourcePackage.RV_TRANSPORT__NETWORK:
				return getNetwork();
			case RvsharedresourcePackage.RV_TRANSPORT__SERVICE:
				return getService();
			case RvsharedresourcePackage.RV_TRANSPORT__USE_SSL:
				return isUseSSL();
			case RvsharedresourcePackage.RV_TRANSPORT__RV_TYPE:
				return getRvType();
			case RvsharedresourcePackage.RV_TRANSPORT__CM_NAME:
				return getCmName();
			case RvsharedresourcePackage.RV_TRANSPORT__LEDGER_FILE:
				return getLedgerFile();
			case RvsharedresourcePackage.RV_TRANSPORT__SYNC_LEDGER_FILE:
				return isSyncLedgerFile();
			case RvsharedresourcePackage.RV_TRANSPORT__RELAY_AGENT:
				return getRelayAgent();
			case RvsharedresourcePackage.RV_TRANSPORT__REQUIRE_OLD_MSG:
				return isRequireOldMsg();
			case RvsharedresourcePackage.RV_TRANSPORT__MSG_TIMEOUT:
				return getMsgTimeout();
			case RvsharedresourcePackage.RV_TRANSPORT__CMQ_NAME:
				return getCmqName();
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_WEIGHT:
				return getWorkerWeight();
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_TASKS:
				return getWorkerTasks();
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_COMPLETE_TIME:
				return getWorkerCompleteTime();
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_WEIGHT:
				return getSchedulerWeight();
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_HEARTBEAT:
				return getSchedulerHeartbeat();
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_ACTIVATION:
				return getSchedulerActivation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RvsharedresourcePackage.RV_TRANSPORT__DAEMON:
				setDaemon((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__NETWORK:
				setNetwork((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SERVICE:
				setService((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__USE_SSL:
				setUseSSL((Boolean)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__RV_TYPE:
				setRvType((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__CM_NAME:
				setCmName((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__LEDGER_FILE:
				setLedgerFile((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SYNC_LEDGER_FILE:
				setSyncLedgerFile((Boolean)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__RELAY_AGENT:
				setRelayAgent((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__REQUIRE_OLD_MSG:
				setRequireOldMsg((Boolean)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__MSG_TIMEOUT:
				setMsgTimeout((Integer)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__CMQ_NAME:
				setCmqName((String)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_WEIGHT:
				setWorkerWeight((Integer)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_TASKS:
				setWorkerTasks((Integer)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_COMPLETE_TIME:
				setWorkerCompleteTime((Double)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_WEIGHT:
				setSchedulerWeight((Integer)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_HEARTBEAT:
				setSchedulerHeartbeat((Double)newValue);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_ACTIVATION:
				setSchedulerActivation((Double)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RvsharedresourcePackage.RV_TRANSPORT__DAEMON:
				setDaemon(DAEMON_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__NETWORK:
				setNetwork(NETWORK_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SERVICE:
				setService(SERVICE_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__USE_SSL:
				setUseSSL(USE_SSL_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__RV_TYPE:
				setRvType(RV_TYPE_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__CM_NAME:
				setCmName(CM_NAME_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__LEDGER_FILE:
				setLedgerFile(LEDGER_FILE_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SYNC_LEDGER_FILE:
				setSyncLedgerFile(SYNC_LEDGER_FILE_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__RELAY_AGENT:
				setRelayAgent(RELAY_AGENT_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__REQUIRE_OLD_MSG:
				setRequireOldMsg(REQUIRE_OLD_MSG_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__MSG_TIMEOUT:
				setMsgTimeout(MSG_TIMEOUT_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__CMQ_NAME:
				setCmqName(CMQ_NAME_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_WEIGHT:
				setWorkerWeight(WORKER_WEIGHT_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_TASKS:
				setWorkerTasks(WORKER_TASKS_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_COMPLETE_TIME:
				setWorkerCompleteTime(WORKER_COMPLETE_TIME_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_WEIGHT:
				setSchedulerWeight(SCHEDULER_WEIGHT_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_HEARTBEAT:
				setSchedulerHeartbeat(SCHEDULER_HEARTBEAT_EDEFAULT);
				return;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_ACTIVATION:
				setSchedulerActivation(SCHEDULER_ACTIVATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RvsharedresourcePackage.RV_TRANSPORT__DAEMON:
				return DAEMON_EDEFAULT == null ? daemon != null : !DAEMON_EDEFAULT.equals(daemon);
			case RvsharedresourcePackage.RV_TRANSPORT__NETWORK:
				return NETWORK_EDEFAULT == null ? network != null : !NETWORK_EDEFAULT.equals(network);
			case RvsharedresourcePackage.RV_TRANSPORT__SERVICE:
				return SERVICE_EDEFAULT == null ? service != null : !SERVICE_EDEFAULT.equals(service);
			case RvsharedresourcePackage.RV_TRANSPORT__USE_SSL:
				return useSSL != USE_SSL_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__RV_TYPE:
				return RV_TYPE_EDEFAULT == null ? rvType != null : !RV_TYPE_EDEFAULT.equals(rvType);
			case RvsharedresourcePackage.RV_TRANSPORT__CM_NAME:
				return CM_NAME_EDEFAULT == null ? cmName != null : !CM_NAME_EDEFAULT.equals(cmName);
			case RvsharedresourcePackage.RV_TRANSPORT__LEDGER_FILE:
				return LEDGER_FILE_EDEFAULT == null ? ledgerFile != null : !LEDGER_FILE_EDEFAULT.equals(ledgerFile);
			case RvsharedresourcePackage.RV_TRANSPORT__SYNC_LEDGER_FILE:
				return syncLedgerFile != SYNC_LEDGER_FILE_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__RELAY_AGENT:
				return RELAY_AGENT_EDEFAULT == null ? relayAgent != null : !RELAY_AGENT_EDEFAULT.equals(relayAgent);
			case RvsharedresourcePackage.RV_TRANSPORT__REQUIRE_OLD_MSG:
				return requireOldMsg != REQUIRE_OLD_MSG_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__MSG_TIMEOUT:
				return msgTimeout != MSG_TIMEOUT_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__CMQ_NAME:
				return CMQ_NAME_EDEFAULT == null ? cmqName != null : !CMQ_NAME_EDEFAULT.equals(cmqName);
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_WEIGHT:
				return workerWeight != WORKER_WEIGHT_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_TASKS:
				return workerTasks != WORKER_TASKS_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__WORKER_COMPLETE_TIME:
				return workerCompleteTime != WORKER_COMPLETE_TIME_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_WEIGHT:
				return schedulerWeight != SCHEDULER_WEIGHT_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_HEARTBEAT:
				return schedulerHeartbeat != SCHEDULER_HEARTBEAT_EDEFAULT;
			case RvsharedresourcePackage.RV_TRANSPORT__SCHEDULER_ACTIVATION:
				return schedulerActivation != SCHEDULER_ACTIVATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (daemon: ");
		result.append(daemon);
		result.append(", network: ");
		result.append(network);
		result.append(", service: ");
		result.append(service);
		result.append(", useSSL: ");
		result.append(useSSL);
		result.append(", rvType: ");
		result.append(rvType);
		result.append(", cmName: ");
		result.append(cmName);
		result.append(", ledgerFile: ");
		result.append(ledgerFile);
		result.append(", syncLedgerFile: ");
		result.append(syncLedgerFile);
		result.append(", relayAgent: ");
		result.append(relayAgent);
		result.append(", requireOldMsg: ");
		result.append(requireOldMsg);
		result.append(", msgTimeout: ");
		result.append(msgTimeout);
		result.append(", cmqName: ");
		result.append(cmqName);
		result.append(", workerWeight: ");
		result.append(workerWeight);
		result.append(", workerTasks: ");
		result.append(workerTasks);
		result.append(", workerCompleteTime: ");
		result.append(workerCompleteTime);
		result.append(", schedulerWeight: ");
		result.append(schedulerWeight);
		result.append(", schedulerHeartbeat: ");
		result.append(schedulerHeartbeat);
		result.append(", schedulerActivation: ");
		result.append(schedulerActivation);
		result.append(')');
		return result.toString();
	}

} //RVTransportImpl
