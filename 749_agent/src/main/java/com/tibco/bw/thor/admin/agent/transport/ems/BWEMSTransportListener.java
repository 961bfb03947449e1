/*
 * Connects the agent to EMS. It consumes admin requests from a JMS queue and joins a group
 * connection so that the leader and membership callbacks inherited from BWBaseGroupListener fire.
 * The constructor copies the properties and builds the data manager; registerListener then opens
 * the queue connection, session and consumer, and records the queue name as the agent's address;
 * unregisterListener closes them again. When EMS reports a terminated connection,
 * EMSExceptionListener closes the connection and session and schedules EMSChecker, which calls
 * pingEMS at a fixed interval until the queue side is rebuilt and the task is cancelled.
 * queueConnection, session and future are shared by all these paths.
 */
package com.tibco.bw.thor.admin.agent.transport.ems;

import com.tibco.bw.thor.admin.agent.commands.AgentMessageBundle;
import com.tibco.bw.thor.admin.agent.transport.BWBaseGroupListener;
import com.tibco.bw.thor.admin.agent.transport.BWTransportListener;
import com.tibco.bw.thor.management.domain.utils.LDAPConnectionFactory;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.bw.thor.management.transport.ems.BWEMSConnectionFactory;
import com.tibco.bw.thor.management.transport.ems.server.BW6EMSRemoteInvocable;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.gms2.GroupConnection;
import com.tibco.neo.gms2.qin.QinGroupConnectionProvider;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.tibjms.TibjmsConnectionFactory;

import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.Session;

public class BWEMSTransportListener extends BWBaseGroupListener implements BWTransportListener {

	/**
	 * Created with client acknowledge, replaced on each successful pingEMS, and closed by
	 * unregisterListener or by the exception listener.
	 */
	private Session session;
    
	/**
	 * Reused when not null, both here and in pingEMS; it is set to null after every close so the
	 * next attempt opens a fresh connection.
	 */
	private QueueConnection queueConnection;
	
	private GroupConnection groupConnection;
	
	private String requestQueueName;
	
	/**
	 * Separate from the base class's registration scheduler; it runs only EMS reconnection checks.
	 */
	private ScheduledExecutorService executorService;
	/**
	 * Task of the latest EMSChecker; it is assigned under the instance lock in onException and
	 * cancelled by pingEMS once reconnected.
	 */
	private ScheduledFuture future;
	
	/**
	 * The clone keeps the later setProperty calls (user_name, password, server_url, prefix) from
	 * changing the caller's Properties object; any data manager or client factory failure is
	 * wrapped in a BaseException.
	 */
	public BWEMSTransportListener(Properties props) throws Exception {
		dataStoreProperties = (Properties) props.clone();
		executorService = Executors.newScheduledThreadPool(1);
		myAgentName = dataStoreProperties.getProperty("bw.agent.memberName");
		groupName = dataStoreProperties.getProperty("bw.agent.networkName");

        try {
            adm = BWAdminDataManagerFactory
                .getInstance(dataStoreProperties);
    		
    		//This Factory is to make the TEA agent registration as a singleton 
        	BWAdminClientFactory.getInstance(dataStoreProperties);
        } catch (Exception e) {
            throw new BaseException(AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED,
                new Object[] { e.getMessage() }, e);
        }
	}

	@Override
	public void registerListener() throws BaseException {
		
		// When the property is absent, the queue name falls back to the default below; the same
		// name is later stored as the agent's address.
		requestQueueName = dataStoreProperties
	    .getProperty("bw.agent.technology.dbems.ems.requestQueueName");

		if (requestQueueName == null) {
			requestQueueName = "bw6.admin.operations.queue";
		}		
		
		String emsUserName = dataStoreProperties
		    .getProperty("bw.agent.technology.dbems.ems.userName");
		if (emsUserName == null) {
			emsUserName = "admin";
		}

		// EMS settings are copied under plain keys in the same property set that is later handed
		// to BWEMSConnectionFactory and the group connection provider.
		dataStoreProperties.setProperty("user_name", emsUserName);

		String emsPassword = dataStoreProperties
		    .getProperty("bw.agent.technology.dbems.ems.password");
        char[] decryptedPassword = null;
		// A null or empty password leaves the "password" key unset. A value with an encryption
		// prefix is decrypted, any other value is used as it is, and a decryption failure aborts
		// registration.
		if (emsPassword != null && emsPassword.length() > 0) {
            try
            {
                if(ObfuscationEngine.hasEncryptionPrefix(String.valueOf(emsPassword))){
                    decryptedPassword = ObfuscationEngine.decrypt(emsPassword);
                }
                else{
                    decryptedPassword = emsPassword.toCharArray();
                }
                if (decryptedPassword != null)
                {
                    dataStoreProperties.setProperty("password", String.valueOf(decryptedPassword));
                }
            }
            catch(AXSecurityException e){
            	throw new BaseException("Failed to decrypt the EMS user password", e);
            }
		}
		
		// Builds the queue side in this order: connection, session, queue, consumer with
		// BW6EMSRemoteInvocable handling each message, then the exception listener that drives
		// reconnection.
		try {
			if (queueConnection == null) {
				queueConnection = BWEMSConnectionFactory.getQueueConnection(dataStoreProperties);
			}			
			session = queueConnection.createSession(false,Session.CLIENT_ACKNOWLEDGE);
			Destination requestQueue = session.createQueue(requestQueueName);
			MessageConsumer requestConsumer = session.createConsumer(requestQueue);
			requestConsumer.setMessageListener(new BW6EMSRemoteInvocable(session));
		    //listen to exception
		    queueConnection.setExceptionListener(new EMSExceptionListener(dataStoreProperties));
		} catch (JMSException e) {
			throw new BaseException(AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED,
					new Object[] { e.getMessage() }, e);
		}
		
		// A server URL starting with "ldap:" is resolved by looking up the named connection
		// factory in the LDAP context, which is created only on first use, and taking its current
		// URL.
		try {
			String emsServerUrl = dataStoreProperties
					.getProperty("bw.agent.technology.dbems.ems.serverUrl");
			/* Check we need to look up the EMS url from LDAP */
			if (emsServerUrl.substring(0, 5).equals("ldap:")) {
	
				if (LDAPConnectionFactory.getCtxForeign() == null) {
					LDAPConnectionFactory.createInitialContext(emsServerUrl);
				}
				String connectionFactoryName = dataStoreProperties
					.getProperty("bw.agent.technology.dbems.ems.connectionFactoryName");
				TibjmsConnectionFactory factory = LDAPConnectionFactory
					.getConnectionfactory(connectionFactoryName);
		        emsServerUrl = factory.getCurrentUrl().toString();
			}

			if (emsServerUrl != null) {
				dataStoreProperties.setProperty("server_url",emsServerUrl);
			}
			
			String qinGroupPrefix = dataStoreProperties
					.getProperty("bw.agent.technology.dbems.ems.qin.EMSPrefix");
			
			if (qinGroupPrefix != null) {
				dataStoreProperties.setProperty("prefix",qinGroupPrefix);
			}
		    // construct environment for group connection
		    Hashtable<String, Object> environment = BWEMSConnectionFactory.constructEnv(
		        emsServerUrl, dataStoreProperties);
		
		    //Create a group connection provider
		    QinGroupConnectionProvider provider = new QinGroupConnectionProvider(
		        dataStoreProperties, environment);
		
		    //group connection is used for registering call_back interface
		    groupConnection = provider.createGroupConnection(groupName, myAgentName,
		        GroupConnection.MemberType.PARTICIPANT);
		    // Makes this object the receiver of the group callbacks, such as onNewLeader, which
		    // starts TEA registration in the base class; after start, the request queue name is
		    // stored as this agent's address.
		    groupConnection.registerListener(this);
		    groupConnection.start();
	        ((BWRDBMSDataManager) adm).updateAgentAddress(myAgentName, requestQueueName);
		} catch (Exception e) {
			throw new BaseException(AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED, new Object[] { e.getMessage() }, e);
		}
	}

    /**
     * Closes the queue connection, unregisters from the group, and clears the stored agent address
     * to an empty string; the session is closed in its own try, so a failure above does not keep
     * it open.
     */
    @Override
    public void unregisterListener()
    {
        // The group connection is closed only when a queue connection exists. If any step throws,
        // the later steps are skipped.
        if (queueConnection != null)
        {
            try
            {
                queueConnection.close();
                queueConnection = null;
                if (groupConnection != null)
                {
                    groupConnection.unregisterListener(this);
                    groupConnection.close();
                    groupConnection = null;
                }
                ((BWRDBMSDataManager) adm).updateAgentAddress(myAgentName, "");
            }
            catch (Exception e)
            {
                logger.error("Unregister agent failed", e);
            }
        }

        if (session != null)
        {
            try
            {
                session.close();
                session = null;
            }
            catch (JMSException ex)
            {
                logger.error("JMS Session closing failed", ex);
            }
        }
    }
    
    /**
     * One instance is installed on each new queue connection. The check interval defaults to 10000
     * ms and can be overridden in milliseconds; for example, "5000" means a check every 5 seconds,
     * while a non-numeric value is logged and the default is kept.
     */
    class EMSExceptionListener implements ExceptionListener
    {
        private long interval;
    
        public EMSExceptionListener(Properties props)
        {
            interval = 10000;
            String reconn = props
                .getProperty("bw.agent.technology.dbems.ems.reconnection.interval");
            if (reconn != null)
            {
                try
                {
                    interval = Long.parseLong(reconn);
                }
                catch (NumberFormatException e)
                {
                    logger
                        .error("The value of property [bw.agent.technology.dbems.ems.reconnection.interval] is invalid.");
                }
            }
        }
    
        /**
         * Acts only when the exception message contains "Connection has been terminated"; it
         * closes and clears the connection and session, then starts checks immediately and repeats
         * them every interval.
         */
        public void onException(JMSException jmsEx)
        {
            try
            {
                if(jmsEx.getMessage().contains("Connection has been terminated")){
    	            queueConnection.close();
    	            queueConnection = null;
    	            session.close();
    	            session = null;
    	            logger.info("EMS disconnected");    	            
                    // Locks the outer instance, the same monitor pingEMS holds, so assigning
                    // future cannot interleave with its cancellation.
                    synchronized (BWEMSTransportListener.this) {
                        future = executorService.scheduleAtFixedRate(new EMSChecker(), 
                            0, interval, TimeUnit.MILLISECONDS);
                    }
    	        }
            }
            catch (JMSException e)
            {
                logger.error("EMS connection failed ",e);
            }
        }
    
    }
    
    /**
     * Repeats registerListener's queue setup; the group connection is not touched. A JMSException
     * only logs and returns, so the scheduled task runs again after the next interval.
     */
    private synchronized void pingEMS()
    {
    	// Starts true so that the finally block cancels the checks only after the whole chain has
    	// succeeded.
    	boolean retry = true;
    	
        try
        {
			if (queueConnection == null) {
				queueConnection = BWEMSConnectionFactory.getQueueConnection(dataStoreProperties);
			}			
			session = queueConnection.createSession(false,Session.CLIENT_ACKNOWLEDGE);
			Destination requestQueue = session.createQueue(requestQueueName);
			MessageConsumer requestConsumer = session.createConsumer(requestQueue);
			requestConsumer.setMessageListener(new BW6EMSRemoteInvocable(session));
		    //listen to exception
		    queueConnection.setExceptionListener(new EMSExceptionListener(dataStoreProperties));
		    
            retry = false;    		
        }
        catch (JMSException e)
        {	// Keep getting exceptions if there is any problem.
            logger.info("Waiting for EMS reconnection");
            return;    		
        }
        finally {
        	// Stop checking once reconnected.
			if (!retry && future != null) {
				future.cancel(true);
				logger.info("EMS reconnected");
			}
		}
    }

    /**
     * Scheduled by onException at a fixed rate; each run is one reconnection attempt through
     * pingEMS.
     */
    class EMSChecker implements Runnable
    {
        public void run()
        {
        	pingEMS();
        }
    }
}
