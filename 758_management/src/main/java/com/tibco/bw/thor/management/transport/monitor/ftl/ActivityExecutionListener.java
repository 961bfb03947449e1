/*
 * Receives activity execution statistics over FTL and hands them to a statistics provider.
 * initConnection stores the properties and starts one receiver thread that connects to the realm,
 * subscribes to messages typed for this agent's activity stats and dispatches its event queue in a
 * loop. Each delivered message is copied and handed to a ten-thread worker pool, which decodes it
 * as JSON or as an array of nested messages depending on the configured format. destroyConnection
 * stops the loop by clearing a volatile flag, closes the FTL objects and shuts both pools down.
 */
package com.tibco.bw.thor.management.transport.monitor.ftl;

import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.provider.StatisticsProviderFactory;
import com.tibco.bw.thor.management.transport.monitor.MonitorConstants;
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

public class ActivityExecutionListener implements ExecutionListener,
		SubscriberListener {

	/**
	 * Lazily created by getInstance and shared, so initConnection and destroyConnection always act
	 * on this one object's fields.
	 */
	private static ActivityExecutionListener instance;
	private String realmServer = "http://localhost:8080";
	private Realm realm;
	private Subscriber sub;
	private EventQueue queue;
	private ContentMatcher cm;
	private Properties props;
	/**
	 * Default until initConnection replaces it with the configured value, which may be null; null
	 * or any value other than json selects DefaultDispatcher.
	 */
	private String BW_STATS_DATA_FORMAT = "byteStream";
	private final Logger logger = LoggerFactory
			.getLogger(ActivityExecutionListener.class);
	private StatisticsProvider bwAdminDataManager;
	private String agentName;

	private ExecutorService pool;
	private ExecutorService receiverPool;
	/**
	 * Volatile because destroyConnection writes it on another thread while the receiver loop reads
	 * it.
	 */
	private volatile boolean receiverFlag = true;

	private TibProperties ftlProps = null;

	private ActivityExecutionListener() {
	}

	/**
	 * Singleton Instance
	 */
	public synchronized static ExecutionListener getInstance() {
		if (instance == null) {
			instance = new ActivityExecutionListener();
		}

		return instance;
	}

	@Override
	public void initConnection(Properties persistenceProps,
			TibProperties ftlProperties) {

			logger.info("ActivityExectuionListener initialized");
			props = persistenceProps;
			// Reset to true so a loop started after an earlier destroyConnection is not stopped at
			// once.
			receiverFlag = true;
			ftlProps = ftlProperties;
			agentName = props
					.getProperty(MonitorConstants.AGENT_NAME_PROPERTY);
			BW_STATS_DATA_FORMAT = props
					.getProperty(MonitorConstants.BW_STATS_DATA_FORMAT);
			try {
				/*
				 * Initializing the DB adapter
				 */
				logger.debug("Activity stats DB intializtion in process : "
						+ persistenceProps
								.getProperty(MonitorConstants.PROVIDER_PROPERTY));
				// A failure here is only logged; both dispatchers fetch the provider again with
				// the no-argument getInstance, so message handling does not rely on this
				// assignment.
				bwAdminDataManager = StatisticsProviderFactory
						.getInstance(persistenceProps);
			} catch (Exception e) {
				logger.info("Inside ActivityExecutionListener, DB Intialization Failed "
						+ persistenceProps.getProperty(MonitorConstants.PROVIDER_PROPERTY));
			}
		// Ten workers decode and store messages; a separate single thread runs receiver so its
		// blocking dispatch loop never occupies a worker.
		pool = Executors.newFixedThreadPool(10);
		receiverPool = Executors.newFixedThreadPool(1);
		receiverPool.submit(new Runnable() {

			@Override
			public void run() {
				try {
					receiver();
				} catch (FTLException ftlException) {
					logger.error("FTL exception "+ ftlException.getMessage());
				} catch (InterruptedException interruptedException) {
					logger.error("Interrupted exception "+ interruptedException.getMessage());
				}
			}

		});
	}

	/**
	 * Runs on the receiver thread until receiverFlag is cleared; if the realm URL, application
	 * name or endpoint property is missing it only logs and returns.
	 */
	public void receiver() throws FTLException, InterruptedException {
		realmServer = props
				.getProperty(MonitorConstants.FTL_RELAM_SERVER_URL_PROPERTY);
		String applocationName = props
				.getProperty(MonitorConstants.FTL_APPLICATION_NAME_PROPERTY);
		
		String endpoint = props
				.getProperty(MonitorConstants.FTL_ENDPOINT_PROPERTY);

		if ((realmServer != null) && (applocationName != null)
				&& (endpoint != null)) {

			realm = FTL.connectToRealmServer(realmServer, applocationName, ftlProps);
			// Matches only messages whose type field equals the agent name plus "|activitystats";
			// with agentName "node1" the matcher is {"type":"node1|activitystats"}, and a null
			// agent name yields "null|activitystats".
			cm = realm.createContentMatcher("{\"type\":\"" + agentName
					+ "|activitystats\"}");
			sub = realm.createSubscriber(endpoint, cm, null);
			// The matcher is only needed to create the subscriber, so it is released right after.
			cm.destroy();
			queue = realm.createEventQueue();
			queue.addSubscriber(sub, this);
			// Each dispatch call delivers pending events to messagesReceived on this thread; the
			// flag is checked between calls, so stopping takes effect once the current dispatch
			// returns.
			while (receiverFlag) {
				queue.dispatch();
			}
		} else {
			logger.info("FTL connection not established due to null value for properties values ftlrealmserverurl || ftlapplicationname || ftlendpoint");
		}
	}

	@Override
	public void messagesReceived(List<Message> messages, EventQueue eventQueue) {
		Future<?> submittedTask = null;
		// A null entry ends processing of the batch, so any messages after it are skipped.
		for (int i = 0; i < messages.size(); i++) {
			Message message = messages.get(i);
			submittedTask = null;
			try {
				if (message != null) {
					if (MonitorConstants.STATS_FORMAT_JSON
							.equalsIgnoreCase(BW_STATS_DATA_FORMAT)) {
						// A mutable copy is submitted because the worker reads the message after
						// this callback has returned.
						submittedTask = pool.submit(new JsonDispatcher(
								message.mutableCopy()));
					} else {
						submittedTask = pool.submit(new DefaultDispatcher(
								message.mutableCopy()));
					}
				} else {
					break;
				}
			} catch (Exception e) {
				// Only a task submitted for this message is cancelled.
				logger.error("Exception while submitting activity stats message "
						+ e.getMessage());
				if (submittedTask != null)
					submittedTask.cancel(true);
			}
		}
	}

	@Override
	public void destroyConnection() {
		// Cleared first so the receiver loop exits on its next check.
		receiverFlag = false;
		try {
			if (queue != null) {
				// The subscriber is detached before its queue is destroyed, then closed, then the
				// realm; an FTLException at any step skips the remaining closes, but the pools
				// below are still shut down.
				queue.removeSubscriber(sub);
				queue.destroy();
			}
			if (sub != null) {
				sub.close();
			}
			if (realm != null) {
				realm.close();
				realm = null;
			}

		} catch (FTLException exe) {
			logger.info("Exception while closing connection "
					+ exe.getMessage());
		}
		if (pool != null) {
			// shutdown accepts no new tasks but lets dispatchers already submitted run to
			// completion.
			pool.shutdown();
		}
		if (receiverPool != null) {
			receiverPool.shutdown();
		}

	}

	/**
	 * Used when the data format is json: forwards the string field "message" unchanged to the
	 * provider.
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
				bwAdminDataManager.setApplicationActivityStats(message
						.getString("message"));

			} catch (FTLException ftlException) {
				logger.error("FTL exception " + ftlException.getMessage());
			} catch (Exception exception) {
				logger.error("Exception while getting instance of data manager"
						+ exception.getMessage());
			}

		}

	}

	/**
	 * Used for every non-json format: reads "message" as an array of nested messages, maps each
	 * one to an ActivityInstanceStats, and stores the whole batch with a single provider call.
	 */
	class DefaultDispatcher implements Runnable {

		private final Message message;
		private List<ActivityInstanceStats> activityStatsList;
		private ActivityInstanceStats activityData;

		public DefaultDispatcher(Message message) {
			this.message = message;
		}

		@Override
		public void run() {
			try {

				bwAdminDataManager = StatisticsProviderFactory.getInstance();

				// A fresh list per run; any exception while reading a field is logged and nothing
				// from this batch is stored.
				activityStatsList = new ArrayList<ActivityInstanceStats>();
				Message[] ftlMsgArray = message
						.getMessageArray("message");

				for (final Message msg : ftlMsgArray) {
					activityData = new ActivityInstanceStats();
					activityData
							.setApplicationName(msg
									.getString("applicationName"));
					activityData
							.setApplicationVersion(msg
									.getString("applicationVersion"));
					activityData
							.setModuleName(msg
									.getString("moduleName"));
					activityData
							.setModuleVersion(msg
									.getString("moduleVersion"));

					activityData
							.setActivityName(msg
									.getString("activityName"));
					activityData
							.setProcessName(msg
									.getString("processName"));

					activityData
							.setProcessInstanceId(msg
									.getString("processInstanceId"));

					activityData
							.setActivityStartTime(msg
									.getString("activityStartTime"));
					activityData
							.setActivityEndTime(msg
									.getString("activityEndTime"));
					// Duration and eval time are read as long values; the other scalar fields are
					// strings.
					activityData
							.setActivityDurationTime(msg
									.getLong("activityDurationTime"));

					activityData
							.setActivityEvalTime(msg
									.getLong("activityEvalTime"));
					activityData
							.setActivityState(msg
									.getString("activityState"));
					activityData
							.setDomainName(msg
									.getString("domainName"));
					activityData
							.setAppspaceName(msg
									.getString("appspaceName"));
					activityData
							.setAppnodeName(msg
									.getString("appnodeName"));

					// Input and output are read as string arrays rather than single strings.
					activityData
							.setActivityInput(msg
									.getStringArray("activityInput"));

					activityData
							.setActivityOutput(msg
									.getStringArray("activityOutput"));

					activityData
							.setActivityExecutionId(msg
									.getString("activityExecutionId"));

					activityStatsList.add(activityData);
				}

				bwAdminDataManager.setApplicationActivityStats(activityStatsList);
			} catch (FTLException ftlException) {
				logger.error("FTL exception " + ftlException.getMessage());
			} catch (Exception exception) {
				logger.error("Exception while getting instance of data manager"
						+ exception.getMessage());
			}
		}

	}

}
