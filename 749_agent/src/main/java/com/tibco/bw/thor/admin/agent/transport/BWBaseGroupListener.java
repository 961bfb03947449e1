package com.tibco.bw.thor.admin.agent.transport;

import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.neo.gms2.GroupListener;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to group membership events. When this agent is named leader, it keeps trying every
 * RETRY_INTERVAL seconds to register itself with the TEA server, until an attempt ends without
 * needing a retry.
 */
public class BWBaseGroupListener implements GroupListener {
	
	private static final int RETRY_INTERVAL = 30;  // retry registration every 30 seconds
	
	protected BWAdminDataManager adm = null;
	protected Properties dataStoreProperties = null;
	
	protected String groupName = null;
	protected String myAgentName = null;
	
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Set in onNewLeader: true when this agent is named, false when another is. The member-down
	 * and member-failed callbacks read it to decide whether to restart registration.
	 */
	private boolean leader = false;
	/**
	 * True while a periodic registration task is scheduled. Checked and set under lock so that
	 * overlapping callbacks never stack a second task.
	 */
	private boolean registrationInProgress = false;
	private Object lock = new Object();
	/**
	 * A single thread, so scheduled registration attempts run one at a time.
	 */
	private ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
	private ScheduledFuture future;

	public BWBaseGroupListener() {
		super();		
	}	
	
	/**
	 * Only logs. myAgentName must already be set by the subclass, or the comparison throws.
	 */
	public void onMemberUp(String agentName) {
		if (myAgentName.equals(agentName)) {
			if (logger.isInfoEnabled()) {
				logger.info("I [" + agentName + "] have joined the group [" + groupName + "].");
			}
		} else {	
			if (logger.isInfoEnabled()) {
				logger.info("Agent [" + agentName + "] has joined the group ["
					+ groupName + "]. The agent might have been restarted or"
					+ " the network may have been reconnected.");
			}
		}
	}
	
	public void onMemberDown(String agentName) {
		if (logger.isInfoEnabled()) {
			logger.info("Agent [" + agentName + "] has left the group"
					+ " (onMemberDown). The agent may be down, the machine is"
					+ " down, or the network connection may have been lost."
					+ " Take appropriate action.");
		}			
		
		// As leader, start trying to register again when a member leaves the group.
		if (leader) {
			// Initial delay 0 runs the first attempt at once, then every 30 seconds until
			// doNewLeaderWork cancels the task.
			synchronized(lock) {
				if (!registrationInProgress) { 
					future = executorService.scheduleAtFixedRate(new NewLeaderWorkerThread(myAgentName), 0, RETRY_INTERVAL, TimeUnit.SECONDS);
					registrationInProgress = true;
					if (logger.isDebugEnabled()) {
						logger.debug("Scheduled new leader work: " + future);
					}
				}
			}			
		}
	}
	
	public void onMemberFailed(String agentName) {
		if (logger.isInfoEnabled()) {
			logger.info("Agent [" + agentName + "] has left the group"
					+ " (onMemberFailed). The agent may be down, the machine is"
					+ " down, or the network connection may have been lost."
					+ " Take appropriate action.");
		}
		// Same restart rule as onMemberDown: only the leader reschedules, and only when no task is
		// pending.
		if (leader) {			
			synchronized(lock) {
				if (!registrationInProgress) {
					future = executorService.scheduleAtFixedRate(new NewLeaderWorkerThread(myAgentName), 0, RETRY_INTERVAL, TimeUnit.SECONDS);
					registrationInProgress = true;
					if (logger.isDebugEnabled()) {
						logger.debug("Scheduled new leader work: " + future);
					}
				}
			}		
		}
	}

	public void onNewLeader(String agentName) {
		// Logging failures are swallowed so the leader handling below always runs.
		try {
			if (logger.isInfoEnabled()) {
				if (myAgentName.equals(agentName)) {
					logger.info("I [" + agentName + "] am the new leader");
				} else {
					logger.info("Agent [" + agentName + "] has become the new leader");
				}
			}			
		} catch (Exception e) {			
		}
		
		if (myAgentName.equals(agentName)) {
			// Set before scheduling, so member-down and member-failed events that arrive later
			// also restart registration.
			leader = true;
			synchronized(lock) {
				
				if (!registrationInProgress) {
					future = executorService.scheduleAtFixedRate(new NewLeaderWorkerThread(agentName), 0, RETRY_INTERVAL, TimeUnit.SECONDS);
					registrationInProgress = true;
					if (logger.isDebugEnabled()) {
						logger.debug("Scheduled new leader work: " + future);
					}
				}				
			}
		} else {
			leader = false;
		}
	}
	
	// Register the BW TEA agent with the BW TEA Server. One BW TEA agent 
	// node in the BW TEA Agent group will be registered with the BW TEA 
	// Server. The agent on that node will be the "leader" within the group.
	// When the leader changes, this method will be called; the scheduled 
	// work is canceled unless a retry is needed.
	private synchronized void doNewLeaderWork(String agentName) {
		// Starts false: early returns (auto registration off, no server URL) reach finally with
		// retry false, which cancels the task. Exceptions set retry so the task tries again.
		boolean retry = false;
		try {
			if (logger.isDebugEnabled()) {
				// An exception here reaches the outer catch, which keeps the scheduled work so
				// it tries again.
				boolean autoRegEnabled = adm.isTEAAgentAutoRegistration();
				String regAgent = adm.getTEAServerInfo().getRegisteredTEAAgentName();
				logger.debug("Starting auto registration attempt: autoRegistration=" 
						+ autoRegEnabled + ", registeredAgent=" + regAgent);
			}
						
			if (myAgentName.equals(agentName)) {
	        	try {
	        		if (!adm.isTEAAgentAutoRegistration()) {
	    				if (logger.isDebugEnabled()) {
	    					logger.debug("Cannot register TEA Agent with TEA server. Auto registration is disabled.");
	    				}
	        			return;
	        		}
	        	} catch (Exception e) {	        		
	        		if (logger.isDebugEnabled()) {
	        			logger.debug("Error while checking auto registration flag");
	        		}
	        		throw e;
	        	}
	        	
	        	// Check to see if the BW TEA agent has already been registered, and 
	        	// if it has, whether or not the registered TEA Agent is still reachable.
	        	TeaServer teaServer = null;
	        	try {
		        	teaServer = adm.getTEAServerInfo();
		        	if (teaServer == null || teaServer.getUrl() == null) {
	    				if (logger.isDebugEnabled()) {
	    					logger.debug("Cannot register TEA Agent with TEA server. TEA "
	    							+ "server URL is not configured.");
	    				}
		        		return;
		        	}
	        	} catch (Exception e) {
	        		if (logger.isDebugEnabled()) {
	        			logger.debug("Error while getting TEA server info");
	        		}
	        		throw e;
	        	}
	        	
	        	String registeredTeaAgent = teaServer.getRegisteredTEAAgentName();
	        	boolean teaAgentUp = false;
	        	
	    		// Pings only when another agent holds the registration. A null holder, or this
	    		// agent itself, leaves teaAgentUp false, so this agent registers.
	    		if (registeredTeaAgent != null && !myAgentName.equals(registeredTeaAgent)) {
	        		try {
	        			BWAdminClient adminClient = BWAdminClientFactory.getInstance(dataStoreProperties);
	        			
	        			// The agent must answer two pings in a row to count as up.
	        			for (int i = 0; i < 2; i++) {
	        				adminClient.pingRemoteAgent(registeredTeaAgent);
	        				// 500 ms between pings, so a healthy check takes about one second. Any
	        				// failed ping counts as down.
	        				Thread.currentThread().sleep(500);	  
	        			}
	        			teaAgentUp = true;
	        		} catch (Exception e) {
	        			if (logger.isDebugEnabled()) {
	        				logger.debug("Registered TEA agent [" 
	        						+ registeredTeaAgent + "] is down");
	        			}
	        			// TEA Agent may have gone down. Go ahead and try to 
	        			// register the new leader agent.
	        		}	        		
	        	}
	    		
	    		if (!teaAgentUp) {
	    			if (logger.isDebugEnabled()) {
	    				logger.debug("Registering TEA agent [" + myAgentName + "] with TEA server: " + teaServer.getUrl());
	    			}
	    			
	        		// Registration is always sent with null credentials.
	        		String username = null;
	        		char[] password = null;
	        		try {
		        		if (TEAAgentRegistratorFactory.getInstance() != null) {
		        			TEAAgentRegistrator teaAgentRegistrator = 
		        				TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
		        			teaAgentRegistrator.registerTEAAgent(/* agentName */myAgentName, 
		        												 /* cfgServerUrl */teaServer.getUrl(), 
		        												 /* username */username, 
		        												 /* password */password);
		        			retry = false;
		        		} else {
		    				if (logger.isDebugEnabled()) {
		    					logger.debug("Cannot register TEA Agent with TEA server. TEA agent is not initialized.");
		    				}
		        			// The registrator factory is not ready yet, so the task stays
		        			// scheduled and tries again in 30 seconds.
		        			retry = true;
		        		}
	        		} catch (Exception e) {
	    				if (logger.isDebugEnabled()) {
	    					logger.error("Error while registering TEA agent with TEA server", e);
	    				}
	    				retry = true;
	        		}	        		
	    		} else {
	    			if (logger.isDebugEnabled()) {
	    				logger.debug("BW TEA agent already registered: " + registeredTeaAgent);
	    			}
	    		}
			}
		} catch (Exception e) {
			logger.error("Error: ", e);
			retry = true;
		} finally {
			// Cancelling from inside the running task stops later runs. Clearing the flag lets the
			// next leader or member event schedule again.
			synchronized(lock) {
				if (!retry) {
					if (future != null) {
						future.cancel(true);

						if (logger.isDebugEnabled()) {
							logger.debug("Canceled new leader work: " + future);
						}
						registrationInProgress = false;
					}					
				}
			}
		}
	}

	/**
	 * Only logs the message. A null map is skipped.
	 */
	public void onMessage(String sourceAgentName, Map<String, String> map) {
		
		if (logger.isInfoEnabled()) {
			logger.info("onMessage: Receiving a message from: " + sourceAgentName);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("message details:");

			if (map != null) {
				StringBuilder sb = new StringBuilder();

				for (Map.Entry<String, String> entry : map.entrySet()) {
					sb.append("  ").append(entry.getKey()).append("=")
							.append(entry.getValue()).append("\n");
				}

				logger.debug(sb.toString());
			}
		}
	}	
	
	// Scheduled work for when the leader changes but the leader is unable 
	// to register with the TEA Server right away; it keeps trying until 
	// successful.
	class NewLeaderWorkerThread implements Runnable {
		String agentName;		
		
		NewLeaderWorkerThread(String name) {
			agentName = name;
		}
		
		public void run() {
			doNewLeaderWork(agentName);
		}
	}

}
