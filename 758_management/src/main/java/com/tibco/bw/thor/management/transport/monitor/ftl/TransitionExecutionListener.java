/*
 * Receives transition statistics over FTL and passes them to the statistics provider, with its own
 * realm, subscriber, queue and pools. initConnection stores the properties, obtains the provider,
 * creates a ten-thread worker pool and a one-thread pool that runs receiver. receiver connects,
 * subscribes to messages typed for this agent's transition stats and dispatches until receiverFlag
 * is cleared. Each delivered message is copied and turned into provider calls on the worker pool.
 * destroyConnection stops the loop and releases the FTL objects and both pools.
 */
package com.tibco.bw.thor.management.transport.monitor.ftl;

import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.provider.StatisticsProviderFactory;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.SubscriberListener;
import com.tibco.ftl.TibProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransitionExecutionListener implements ExecutionListener,
		SubscriberListener {

	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static TransitionExecutionListener instance;
	/************************************ CONNECTION PROPERTIES *************************************/
	private String realmServer;
	private  Realm realm;
	private Subscriber sub;
	private EventQueue queue;
	private ContentMatcher cm;
	/************************************ MONITOR PROPERTIES *************************************/
	private final Logger logger = LoggerFactory
			.getLogger(TransitionExecutionListener.class);
	private Properties props;
	/**
	 * Overwritten in initConnection by bw.monitor.data.format; a null or non-json value routes
	 * messages to DefaultDispatcher.
	 */
	private String BW_STATS_DATA_FORMAT="byteStream";
	private String agentName;
	/************************************ OTHER PROPERTIES *************************************/
	private ExecutorService pool;
	private ExecutorService receiverPool;
	/**
	 * Reassigned on worker threads by each dispatcher task as well as in initConnection.
	 */
	private StatisticsProvider bwAdminDataManager;
	/**
	 * Read by the receiver thread and cleared from the thread calling destroyConnection, hence
	 * volatile.
	 */
	private volatile boolean receiverFlag = true;
	private TibProperties ftlProp = null;
	
	private TransitionExecutionListener() {
	}

	/**
	 * Synchronized so that the null check and the creation happen as one step.
	 */
	public synchronized static TransitionExecutionListener getInstance() {
		if (instance == null) {
			instance = new TransitionExecutionListener();
		}
		return instance;
	}

	/**
	 * Initialization of the transition stats connection and persistence provider
	 * 
	 * @param persistenceProps
	 * @param ftlProperties
	 */
	@Override
	public void initConnection(Properties persistenceProps, TibProperties ftlProperties) {
		logger.info("TransitionExecutionListener initialized");
		this.props =persistenceProps;
		// Set back to true so that the dispatch loop runs again after an earlier
		// destroyConnection.
		receiverFlag = true;
		this.ftlProp = ftlProperties;
		agentName = props.getProperty(
				"bw.agent.memberName");
		BW_STATS_DATA_FORMAT = props.getProperty(
				"bw.monitor.data.format");
		try {
			logger.debug("Transition stats intializtion in process : "
					+ persistenceProps
							.getProperty("bw.monitor.provider"));
			// A factory failure is logged and ignored here; each dispatch task asks the factory
			// for the provider again.
			bwAdminDataManager = StatisticsProviderFactory
					.getInstance(persistenceProps);
		} catch (Exception e) {
			logger.info("Inside TransitionExecutionListener, DB Intialization Failed "
					+ persistenceProps
							.getProperty("bw.monitor.provider"));
		}

		// The ten-thread pool runs the per-message tasks, and the one-thread pool holds the
		// blocking receiver loop.
		pool = Executors.newFixedThreadPool(10);
		receiverPool = Executors.newFixedThreadPool(1);
		// The receiver loop runs on its own thread; its FTL and interrupt exceptions are logged
		// and end that thread's work.
		receiverPool.submit(new Runnable(){

			@Override
			public void run() {
				try {
					receiver();
				} catch (FTLException ftlException) {
					logger.error("FTL exception "+ftlException.getMessage());
				} catch (InterruptedException interruptedException) {
					logger.error("Interrupted exception "+interruptedException.getMessage());
				}				
			}

		});
		
	}

	@Override
	public void receiver() throws FTLException, InterruptedException {
		realmServer = props.getProperty("bw.monitor.ftlrealmserverurl");
		String applicationName = props.getProperty("bw.monitor.ftlapplicationname");
		String endpoint = props.getProperty("bw.monitor.ftlendpoint");
		// Without all three properties, no connection or subscriber is made and no statistics
		// arrive.
		if(realmServer!=null && applicationName!=null && endpoint!=null){
			realm = FTL.connectToRealmServer(realmServer, applicationName, ftlProp);
			// Filters on the type field; agent name node1 gives the matcher text
			// {"type":"node1|transitionstats"}.
			cm=realm.createContentMatcher("{\"type\":\""+agentName+"|transitionstats\"}");
			sub = realm.createSubscriber(endpoint, cm, null);		
			// The matcher is only needed to create the subscriber, so it is destroyed right after.
			cm.destroy();
			queue = realm.createEventQueue();
			queue.addSubscriber(sub, this);
			// Checks the flag between dispatch calls, so stopping waits for the current dispatch
			// to return.
			while (receiverFlag) {
				queue.dispatch();
			}
		}
		else logger.info("FTL connection not established due to null value for properties values ftlrealmserverurl || ftlapplicationname || ftlendpoint");
	}

	/**
	 * This method is invoked when messages have been received on a Subscriber.
	 * 
	 * @param messages
	 *            list of messages received on this subscriber. Refer to
	 *            {@link Message#mutableCopy}.
	 * @param arg1
	 *            the event queue that dispatched the messages
	 */
	@Override
	public void messagesReceived(List<Message> messages, EventQueue arg1) {
		Future submittedTask = null;
		for (int i = 0; i < messages.size(); i++) {
			Message message = messages.get(i);			
			submittedTask = null;
			try {
				// A null message returns from the whole callback, skipping any messages after it
				// in the list.
				if (message == null) {
					return;
				}
				if("json".equalsIgnoreCase(BW_STATS_DATA_FORMAT)){
					// A mutable copy is handed to the task so that it has its own message to read
					// on the pool thread.
					submittedTask=pool.submit(new JsonDispatcher(message.mutableCopy()));
				}else{
					submittedTask=pool.submit(new DefaultDispatcher(message.mutableCopy()));
				}
			} catch (Exception e) {
				logger.error("Exception while submitting message "+e.getMessage());
				// submittedTask is non-null only when submit returned before the exception.
				if (submittedTask != null) {
					submittedTask.cancel(true);
				}
			}
		}
	}

	/**
	 * This method will kill the Connection to FTL
	 */
	@Override
	public void destroyConnection() {
		// Cleared before teardown so that the dispatch loop does not begin another iteration.
		receiverFlag = false;
		try {
			if (queue != null) {
				// Detaches the subscriber from the queue before destroying the queue, then closes
				// the subscriber and the realm in that order.
				queue.removeSubscriber(sub);
				queue.destroy();
			}
			if (sub != null) {
				sub.close();
			}
			if (realm != null) {
				realm.close();
				realm=null;
			}
		} catch (FTLException exe) {
			logger.info("Exception while closing connection "+exe.getMessage());
		}
		// Pools stop taking tasks; tasks already queued still run.
		if (pool != null) {
			pool.shutdown();
		}
		if (receiverPool != null) {
			receiverPool.shutdown();
		}
	}

	/**
	 * Hands the message field to the provider as a single string.
	 */
	class JsonDispatcher implements Runnable {
		private final Message message;
	
		public JsonDispatcher(Message message) {
			this.message = message;
		}
	
		@Override
		public void run() {
			try {
				bwAdminDataManager = StatisticsProviderFactory.getInstance();
				bwAdminDataManager.setApplicationTransitionStats(message.getString("message"));
			} catch (FTLException ftlException) {
				logger.error("FTL exception "+ftlException.getMessage());
			}catch (Exception exception) {
				logger.error("Exception while getting instance of data manager"+exception.getMessage());
			}
		}
	}
	
	/**
	 * Builds one TransitionInstanceStats per entry of the message array and stores the list in one
	 * provider call.
	 */
	class DefaultDispatcher implements Runnable {
		private final Message message;
		/**
		 * Per-task scratch state, rebuilt on each run.
		 */
		private List<TransitionInstanceStats> transitionStatsList;
		private TransitionInstanceStats transitionData;	
	
		public DefaultDispatcher(Message m) {
			this.message = m;
		}
	
		@Override
		public void run() {
			try {
				bwAdminDataManager = StatisticsProviderFactory.getInstance();
				transitionStatsList=new ArrayList<TransitionInstanceStats>();
				// An array of two records yields a two-element list and one call to
				// setApplicationTransitionStats.
				for(Message msg:message.getMessageArray("message")){
					transitionData=new TransitionInstanceStats();
					transitionData.setApplicationName(msg.getString("applicationName"));
					transitionData.setApplicationVersion(msg.getString("applicationVersion"));
					transitionData.setModuleName(msg.getString("moduleName"));
					transitionData.setModuleVersion(msg.getString("moduleVersion"));
					transitionData.setComponentProcessName(msg.getString("componentProcessName"));
					transitionData.setProcessName(msg.getString("processName"));					
					transitionData.setProcessInstanceId(msg.getString("processInstanceId"));
					transitionData.setTransitionName(msg.getString("transitionName"));					
					transitionData.setDomainName(msg.getString("domainName"));
					transitionData.setAppspaceName(msg.getString("appspaceName"));
					transitionData.setAppnodeName(msg.getString("appnodeName"));
					transitionStatsList.add(transitionData);
		
				}
				bwAdminDataManager.setApplicationTransitionStats(transitionStatsList);
			
			} catch (FTLException ftlException) {
				logger.error("FTL exception "+ftlException.getMessage());
			}catch (Exception exception) {
				logger.error("Exception while getting instance of data manager"+exception.getMessage());
			}
		}
	}

}
