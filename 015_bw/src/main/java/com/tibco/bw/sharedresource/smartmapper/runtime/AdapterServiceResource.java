package com.tibco.bw.sharedresource.smartmapper.runtime;

/**
 * Mutable holder for adapter service settings, filled by AdapterServiceResourceFactory from the
 * shared resource configuration. Setters accept any value without checks. Until they are set, int
 * fields stay 0, booleans stay false and strings stay null.
 */
public class AdapterServiceResource 
{ 
	protected String name;
	protected boolean active;
	protected String transportType;
	protected int batchSize;
	protected int timeout;
	/**
	 * Settings prefixed rV_ form one group. Their accessors keep the lower-case prefix, as in
	 * getrV_Subject, and those names are called from AdapterServiceResourceFactory.
	 */
	protected String rV_Subject;
	protected String rV_Service;
	protected String rV_Network;
	protected String rV_Daemon;
	protected String rV_CMQName;
	protected int rV_SchedulerHeartBeat;
	protected int rV_SchedulerWeight;
	protected int rV_SchedulerActivation;
	protected int rV_WorkerWeight;
	protected int rV_WorkerTasks;
	/**
	 * Settings prefixed jmS_ form a second group, with accessors named like getJmS_Queue.
	 */
	protected String jmS_Queue;
	protected boolean jmS_JNDI_lookups;
	protected String jmS_FactoryName;
	protected String jmS_User;
	protected String jmS_Password;
	protected String jmS_ProviderUrl;
	protected String jmS_JNDIContextFactory;
	
	
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}
	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	/**
	 * @return the transportType
	 */
	public String getTransportType() {
		return transportType;
	}
	/**
	 * @param transportType the transportType to set
	 */
	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}
	/**
	 * @return the batchSize
	 */
	public int getBatchSize() {
		return batchSize;
	}
	/**
	 * @param batchSize the batchSize to set
	 */
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	/**
	 * @return the timeout
	 */
	public int getTimeout() {
		return timeout;
	}
	/**
	 * @param timeout the timeout to set
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	/**
	 * @return the rV_Subject
	 */
	public String getrV_Subject() {
		return rV_Subject;
	}
	/**
	 * @param rV_Subject the rV_Subject to set
	 */
	public void setrV_Subject(String rV_Subject) {
		this.rV_Subject = rV_Subject;
	}
	/**
	 * @return the rV_Service
	 */
	public String getrV_Service() {
		return rV_Service;
	}
	/**
	 * @param rV_Service the rV_Service to set
	 */
	public void setrV_Service(String rV_Service) {
		this.rV_Service = rV_Service;
	}
	/**
	 * @return the rV_Network
	 */
	public String getrV_Network() {
		return rV_Network;
	}
	/**
	 * @param rV_Network the rV_Network to set
	 */
	public void setrV_Network(String rV_Network) {
		this.rV_Network = rV_Network;
	}
	/**
	 * @return the rV_Daemon
	 */
	public String getrV_Daemon() {
		return rV_Daemon;
	}
	/**
	 * @param rV_Daemon the rV_Daemon to set
	 */
	public void setrV_Daemon(String rV_Daemon) {
		this.rV_Daemon = rV_Daemon;
	}
	/**
	 * @return the rV_CMQName
	 */
	public String getrV_CMQName() {
		return rV_CMQName;
	}
	/**
	 * @param rV_CMQName the rV_CMQName to set
	 */
	public void setrV_CMQName(String rV_CMQName) {
		this.rV_CMQName = rV_CMQName;
	}
	/**
	 * @return the rV_SchedulerHeartBeat
	 */
	public int getrV_SchedulerHeartBeat() {
		return rV_SchedulerHeartBeat;
	}
	/**
	 * @param rV_SchedulerHeartBeat the rV_SchedulerHeartBeat to set
	 */
	public void setrV_SchedulerHeartBeat(int rV_SchedulerHeartBeat) {
		this.rV_SchedulerHeartBeat = rV_SchedulerHeartBeat;
	}
	/**
	 * @return the rV_SchedulerWeight
	 */
	public int getrV_SchedulerWeight() {
		return rV_SchedulerWeight;
	}
	/**
	 * @param rV_SchedulerWeight the rV_SchedulerWeight to set
	 */
	public void setrV_SchedulerWeight(int rV_SchedulerWeight) {
		this.rV_SchedulerWeight = rV_SchedulerWeight;
	}
	/**
	 * @return the rV_SchedulerActivation
	 */
	public int getrV_SchedulerActivation() {
		return rV_SchedulerActivation;
	}
	/**
	 * @param rV_SchedulerActivation the rV_SchedulerActivation to set
	 */
	public void setrV_SchedulerActivation(int rV_SchedulerActivation) {
		this.rV_SchedulerActivation = rV_SchedulerActivation;
	}
	/**
	 * @return the rV_WorkerWeight
	 */
	public int getrV_WorkerWeight() {
		return rV_WorkerWeight;
	}
	/**
	 * @param rV_WorkerWeight the rV_WorkerWeight to set
	 */
	public void setrV_WorkerWeight(int rV_WorkerWeight) {
		this.rV_WorkerWeight = rV_WorkerWeight;
	}
	/**
	 * @return the rV_WorkerTasks
	 */
	public int getrV_WorkerTasks() {
		return rV_WorkerTasks;
	}
	/**
	 * @param rV_WorkerTasks the rV_WorkerTasks to set
	 */
	public void setrV_WorkerTasks(int rV_WorkerTasks) {
		this.rV_WorkerTasks = rV_WorkerTasks;
	}
	/**
	 * @return the jmS_Queue
	 */
	public String getJmS_Queue() {
		return jmS_Queue;
	}
	/**
	 * @param jmS_Queue the jmS_Queue to set
	 */
	public void setJmS_Queue(String jmS_Queue) {
		this.jmS_Queue = jmS_Queue;
	}
	/**
	 * @return the jmS_JNDI_lookups
	 */
	public boolean isJmS_JNDI_lookups() {
		return jmS_JNDI_lookups;
	}
	/**
	 * @param jmS_JNDI_lookups the jmS_JNDI_lookups to set
	 */
	public void setJmS_JNDI_lookups(boolean jmS_JNDI_lookups) {
		this.jmS_JNDI_lookups = jmS_JNDI_lookups;
	}
	/**
	 * @return the jmS_FactoryName
	 */
	public String getJmS_FactoryName() {
		return jmS_FactoryName;
	}
	/**
	 * @param jmS_FactoryName the jmS_FactoryName to set
	 */
	public void setJmS_FactoryName(String jmS_FactoryName) {
		this.jmS_FactoryName = jmS_FactoryName;
	}
	/**
	 * @return the jmS_User
	 */
	public String getJmS_User() {
		return jmS_User;
	}
	/**
	 * @param jmS_User the jmS_User to set
	 */
	public void setJmS_User(String jmS_User) {
		this.jmS_User = jmS_User;
	}
	/**
	 * @return the jmS_Password
	 */
	public String getJmS_Password() {
		return jmS_Password;
	}
	/**
	 * @param jmS_Password the jmS_Password to set
	 */
	public void setJmS_Password(String jmS_Password) {
		this.jmS_Password = jmS_Password;
	}
	/**
	 * @return the jmS_ProviderUrl
	 */
	public String getJmS_ProviderUrl() {
		return jmS_ProviderUrl;
	}
	/**
	 * @param jmS_ProviderUrl the jmS_ProviderUrl to set
	 */
	public void setJmS_ProviderUrl(String jmS_ProviderUrl) {
		this.jmS_ProviderUrl = jmS_ProviderUrl;
	}
	/**
	 * @return the jmS_JNDIContextFactory
	 */
	public String getJmS_JNDIContextFactory() {
		return jmS_JNDIContextFactory;
	}
	/**
	 * @param jmS_JNDIContextFactory the jmS_JNDIContextFactory to set
	 */
	public void setJmS_JNDIContextFactory(String jmS_JNDIContextFactory) {
		this.jmS_JNDIContextFactory = jmS_JNDIContextFactory;
	}

}
