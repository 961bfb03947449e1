/*
 * Receives process-instance statistics from an FTL realm and hands them to a statistics provider.
 * initConnection stores the properties, obtains the provider, builds two thread pools and starts
 * receiver on the one-thread pool. receiver connects, subscribes only to messages typed for this
 * agent's process stats, and dispatches in a loop until receiverFlag is cleared. Each delivered
 * message is copied and run on the ten-thread pool as either a JSON task or a field-by-field task.
 * destroyConnection clears the flag, tears down the FTL objects and shuts both pools down, and one
 * shared instance is reached through getInstance.
 */
package com.tibco.bw.thor.management.transport.monitor.ftl;

import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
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

public class ProcessExecutionListener implements ExecutionListener,
		SubscriberListener {

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static ProcessExecutionListener instance;
	/************************************ CONNECTION PROPERTIES *************************************/
	private String realmServer;
	private Realm realm;
	private Subscriber sub;
	private EventQueue queue;
	private ContentMatcher cm;

	/************************************ MONITOR PROPERTIES *************************************/
	private final Logger logger = LoggerFactory
			.getLogger(ProcessExecutionListener.class);
	private Properties props;
	/**
	 * Chooses the dispatcher for each message; initConnection replaces this default with the
	 * bw.monitor.data.format property, which may be null, and any value other than json in any
	 * letter case, null included, selects DefaultDispatcher.
	 */
	private String BW_STATS_DATA_FORMAT="byteStream";
	private String agentName;

	/************************************ OTHER PROPERTIES *************************************/
	private ExecutorService pool;
	private ExecutorService receiverPool;
	/**
	 * Written by initConnection and again by every dispatcher task on the pool threads, each of
	 * which fetches the provider afresh.
	 */
	private StatisticsProvider bwAdminDataManager;
	/**
	 * Volatile because destroyConnection clears it on another thread while the receiver loop reads
	 * it between dispatch calls.
	 */
	private volatile boolean receiverFlag = true;
	private TibProperties ftlProp = null;

	private ProcessExecutionListener() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public static synchronized ProcessExecutionListener getInstance() {
		if (instance == null) {
			instance = new ProcessExecutionListener();
		}
		return instance;
	}

	/**
	 * Initialization of the process stats connection and persistence provider
	 *
	 * @param persistenceProps
	 * @param ftlProperties
	 */
	@Override
	public void initConnection(Properties persistenceProps, TibProperties ftlProperties) {
		logger.info("ProcessExecutionListener initialized");
		this.props = persistenceProps;
		// Reset so that a listener stopped by destroyConnection can be started again.
		receiverFlag = true;
		this.ftlProp = ftlProperties;
		agentName = props.getProperty(
				"bw.agent.memberName");
		BW_STATS_DATA_FORMAT = props.getProperty(
				"bw.monitor.data.format");
		try {
			logger.debug("Process stats DB intializtion in process : "
					+ persistenceProps
							.getProperty("bw.monitor.provider"));
			// If the factory throws, the failure is only logged and startup goes on; the dispatch
			// tasks obtain the provider themselves later.
			bwAdminDataManager = StatisticsProviderFactory
					.getInstance(persistenceProps);
		} catch (Exception e) {
			logger.info("Inside ProcessExecutionListener, DB Intialization Failed "
					+ persistenceProps
					.getProperty("bw.monitor.provider"));
		}

		// Pools left by an earlier call are shut down before being replaced, so repeated
		// initialization does not leave them running.
		if (pool != null) {
			pool.shutdown();
		}
		if (receiverPool != null) {
			receiverPool.shutdown();
		}
		pool = Executors.newFixedThreadPool(10);
		receiverPool = Executors.newFixedThreadPool(1);
		// receiver blocks in its dispatch loop, so it gets its own thread and initConnection
		// returns at once; FTL and interrupt exceptions end the loop and are only logged.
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
		// All three connection properties must be set; if any is missing, nothing is connected and
		// messagesReceived is never called.
		if(realmServer!=null && applicationName!=null && endpoint!=null){
			realm = FTL.connectToRealmServer(realmServer, applicationName, ftlProp);
			// Only messages whose type field equals the agent name followed by |processstats reach
			// this subscriber; with agent name node1 the matcher text is
			// {"type":"node1|processstats"}.
			cm=realm.createContentMatcher("{\"type\":\""+agentName+"|processstats\"}");
			sub = realm.createSubscriber(endpoint, cm, null);
			// The matcher is not used again once the subscriber exists, so it is destroyed here.
			cm.destroy();
			queue = realm.createEventQueue();
			queue.addSubscriber(sub, this);
			// The flag is checked only after each dispatch call returns.
			while (receiverFlag) {
				queue.dispatch();
			}
		}else logger.info("FTL connection not established due to null value for properties values ftlrealmserverurl || ftlapplicationname || ftlendpoint");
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
				// A null entry ends the whole call, so later messages in the same list are not
				// submitted.
				if (message == null) {
					return;
				}
				if("json".equalsIgnoreCase(BW_STATS_DATA_FORMAT)){
					// Each task gets its own mutable copy, so the pooled thread does not depend on
					// the dispatched message after this callback returns.
					submittedTask = pool.submit(new JsonDispatcher(message.mutableCopy()));
				}else{
					submittedTask = pool.submit(new DefaultDispatcher(message.mutableCopy()));
				}
			} catch (Exception e) {
				logger.error("Exception while submitting process stats message "+e.getMessage());
				// The task can be cancelled only if submit had already returned it before the
				// exception.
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
		// Cleared first so that the receiver loop exits once its current dispatch returns.
		receiverFlag = false;
		try {
			if (queue != null) {
				// The subscriber is detached before its queue is destroyed, and both happen before
				// the realm is closed.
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
		// shutdown accepts no new tasks but lets dispatch tasks already submitted finish.
		if (pool != null) {
			pool.shutdown();
		}
		if (receiverPool != null) {
			receiverPool.shutdown();
		}
	}

	/**
	 * Passes the message field to the provider as one string, without parsing it here.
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
				bwAdminDataManager.setApplicationProcessStats(message.getString("message"));
			} catch (FTLException ftlException) {
				logger.error("FTL exception "+ftlException.getMessage());
			}catch (Exception exception) {
				logger.error("Exception while getting instance of data manager"+exception.getMessage());
			}
		}
	}

	/**
	 * Turns the message array in the message field into one ProcessInstanceStats per element and
	 * stores the whole list with a single provider call; an array of three records gives a list of
	 * three and one call.
	 */
	class DefaultDispatcher implements Runnable {
		private final Message message;
		/**
		 * Per-task working state; run builds a fresh list each time.
		 */
		private List<ProcessInstanceStats> processStatsList;
		private ProcessInstanceStats processData;


		public DefaultDispatcher(Message m) {
			this.message = m;
		}

		@Override
		public void run() {
			try {
				bwAdminDataManager = StatisticsProviderFactory.getInstance();
				processStatsList=new ArrayList<ProcessInstanceStats>();
				for(Message msg:message.getMessageArray("message")){
					processData=new ProcessInstanceStats();
					processData.setApplicationName(msg.getString("applicationName"));
					processData.setApplicationVersion(msg.getString("applicationVersion"));
					processData.setModuleName(msg.getString("moduleName"));
					processData.setModuleVersion(msg.getString("moduleVersion"));
					processData.setComponentProcessName(msg.getString("componentProcessName"));
					processData.setJobId(msg.getString("jobId"));
					processData.setParentProcessName(msg.getString("parentProcessName"));
					processData.setParentProcessInstanceId(msg.getString("parentProcessInstanceId"));
					processData.setProcessName(msg.getString("processName"));
					processData.setProcessInstanceId(msg.getString("processInstanceId"));
					processData.setProcessInstanceStartTime(msg.getString("processInstanceStartTime"));
					processData.setProcessInstanceEndTime(msg.getString("processInstanceEndTime"));
					// The only numeric field; all the others are read as strings.
					processData.setProcessInstanceDurationTime(msg.getLong("processInstanceDurationTime"));
					processData.setProcessInstanceEvalTime(msg.getString("processInstanceEvalTime"));
					processData.setProcessInstanceState(msg.getString("processInstanceState"));
					processData.setDomainName(msg.getString("domainName"));
					processData.setAppspaceName(msg.getString("appspaceName"));
					processData.setAppnodeName(msg.getString("appnodeName"));
					processData.setActivityExecutionId(msg.getString("activityExecutionId"));
					processStatsList.add(processData);

				}
				bwAdminDataManager.setApplicationProcessStats(processStatsList);

			} catch (FTLException ftlException) {
				logger.error("FTL exception "+ftlException.getMessage());
			}catch (Exception exception) {
				logger.error("Exception while getting instance of data manager"+exception.getMessage());
			}
		}
	}

}
