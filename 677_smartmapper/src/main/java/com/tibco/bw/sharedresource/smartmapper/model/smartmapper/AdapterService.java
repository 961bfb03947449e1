package com.tibco.bw.sharedresource.smartmapper.model.smartmapper;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A storage service reached through an adapter. The transportType value decides which group
 * applies: the RV_ attributes for the two Rendezvous modes, or the JMS_ attributes for the JMS
 * queue mode.
 */
public interface AdapterService extends SubstitutableObject {

	/**
	 * Transport type codes. They are compared as strings, so the codes, not the display labels,
	 * are what identify a transport.
	 */
	public static final String TRANSPORT_TYPE_RV    = "rv";     //rendezvous
	public static final String TRANSPORT_TYPE_RVCMQ = "rvcmq";  //rendezvous - certified message queue
	public static final String TRANSPORT_TYPE_JMS   = "jmsqueue";  //jms - queue only
	
	/**
	 * TRANSPORT_TYPE and TRANSPORT_TYPE_LABEL are parallel arrays. Index i of one matches index i
	 * of the other, so a reorder or an addition must touch both together.
	 */
	public static final String[] TRANSPORT_TYPE = {
		TRANSPORT_TYPE_RV,
		TRANSPORT_TYPE_RVCMQ,
		TRANSPORT_TYPE_JMS
	};
	/**
	 * Display labels in the same order as TRANSPORT_TYPE, for example index 1 pairs "rvcmq" with
	 * "Rendezvous Distributed Queue".
	 */
	public static final String[] TRANSPORT_TYPE_LABEL = {
		"Rendezvous Reliable",
		"Rendezvous Distributed Queue",
		"JMS Queue"
	};
	
	/**
	 * Daemon value in the tcp:<port> form, kept beside the RV_Daemon attribute.
	 */
	public static final String RV_DEAMON = "tcp:7500";
	
	public static final String QUEUE_FACTORY_NAME = "QueueConnectionFactory";
	/**
	 * The same default host and port appear in two forms. The plain tcp scheme is for direct use,
	 * and the tibjmsnaming scheme below is for lookups through JNDI_CONTEXT_FACTORY.
	 */
	public static final String QUEUE_PROVIDER_URL = "tcp://localhost:7222";
	public static final String QUEUE_PROVIDER_URL_JNDI = "tibjmsnaming://localhost:7222";
	/**
	 * Class name given to JNDI as the initial context factory. It pairs with the tibjmsnaming
	 * provider URL.
	 */
	public static final String JNDI_CONTEXT_FACTORY = "com.tibco.tibjms.naming.TibjmsInitialContextFactory";
	
	// getter/setter for the "name" attribute
	public abstract String getName();

	public abstract void setName(String value);
	
	// getter/setter for the "active" attribute
	public abstract boolean isActive();

	public abstract void setActive(boolean value);
	
	// getter/setter for the "transportType" attribute
	public abstract String getTransportType();

	public abstract void setTransportType(String value);
	
	// getter/setter for the "batchSize" attribute
	public abstract int getBatchSize();

	public abstract void setBatchSize(int value);
		
	// getter/setter for the "timeout" attribute
	public abstract int getTimeout();

	public abstract void setTimeout(int value);
		
	// Rendezvous (Reliable and Certified Message Queue mode) mode related ---------------------------		
	// getter/setter for the "RV_Subject" attribute	
	public abstract String getRV_Subject();

	public abstract void setRV_Subject(String value);				
		
	// getter/setter for the "RV_Service" attribute	
	public abstract String getRV_Service();

	public abstract void setRV_Service(String value);				
		
	// getter/setter for the "RV_Network" attribute	
	public abstract String getRV_Network();

	public abstract void setRV_Network(String value);				

	// getter/setter for the "RV_Daemon" attribute	
	public abstract String getRV_Daemon();

	public abstract void setRV_Daemon(String value);				
		
	// Certified Message Queue related properties
	// getter/setter for the "RV_CMQName" attribute	
	public abstract String getRV_CMQName();

	public abstract void setRV_CMQName(String value);				
		
	// getter/setter for the "RV_SchedulerHeartBeat" attribute	
	public abstract int getRV_SchedulerHeartBeat();

	public abstract void setRV_SchedulerHeartBeat(int value);				
		
	// getter/setter for the "RV_SchedulerWeight" attribute	
	public abstract int getRV_SchedulerWeight();

	public abstract void setRV_SchedulerWeight(int value);
		
	// getter/setter for the "RV_SchedulerActivation" attribute	
	public abstract int getRV_SchedulerActivation();

	public abstract void setRV_SchedulerActivation(int value);				
		
	// getter/setter for the "RV_WorkerWeight" attribute	
	public abstract int getRV_WorkerWeight();

	public abstract void setRV_WorkerWeight(int value);				
		
	// getter/setter for the "RV_WorkerTasks" attribute	
	public abstract int getRV_WorkerTasks();

	public abstract void setRV_WorkerTasks(int value);

	
		
	// JMS Queue Mode Only related Properties -----------------------------------------------------
	// getter/setter for the "Queue" attribute	
	public abstract String getJMS_Queue();

	public abstract void setJMS_Queue(String value);
		
	// getter/setter for the "Use_JNDI_Lookups" attribute
	public abstract boolean isJMS_JNDI_lookups();

	public abstract void setJMS_JNDI_lookups(boolean value);
		
	// getter/setter for the "FactoryName" attribute	
	public abstract String getJMS_FactoryName();

	public abstract void setJMS_FactoryName(String value);				
		
	// getter/setter for the "User" attribute	
	public abstract String getJMS_User();

	public abstract void setJMS_User(String value);				
		
	// getter/setter for the "Password" attribute	
	public abstract String getJMS_Password();

	public abstract void setJMS_Password(String value);				
		
	// getter/setter for the "ProviderUrl" attribute	
	public abstract String getJMS_ProviderUrl();

	public abstract void setJMS_ProviderUrl(String value);				
		
	// getter/setter for the "JNDIContextFactory" attribute		
	public abstract String getJMS_JNDIContextFactory();

	public abstract void setJMS_JNDIContextFactory(String value);
}
