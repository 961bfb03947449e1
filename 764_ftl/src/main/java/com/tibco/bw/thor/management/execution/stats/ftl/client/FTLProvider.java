/*
 * Publishes process, activity and transition execution statistics to an FTL endpoint.
 * initConnection must run before any publish call. It loads settings through Activator, builds the
 * FTL properties, and opens one realm connection and one publisher for each statistic kind,
 * reusing any that already exist. Each publish method sends one outer message. Its "type" field is
 * the agent name plus a kind suffix, and its "message" field holds either the raw JSON string or
 * an array of per-record messages built by the prepare helpers. Outer messages are destroyed after
 * a successful send; sendMessage destroys them when a send fails.
 */
package com.tibco.bw.thor.management.execution.stats.ftl.client;

import com.tibco.bw.thor.management.execution.stats.ftl.Activator;
import com.tibco.bw.thor.management.execution.stats.ftl.FTLConstants;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FTLProvider implements ExecutionStatsHelper{

	/**
	 * Returned by getProviderType.
	 */
	private final String type = FTLConstants.FTL_PROVIDER_TYPE;

	private final Logger logger = LoggerFactory.getLogger(FTLProvider.class);

	/**
	 * Rebuilt from Activator on every initConnection call, even when all publishers already exist.
	 */
	private Map<String, String> config;
	private String realmServer;

	/**
	 * Each kind has its own realm and publisher. They stay null until initConnection sets them,
	 * and then they are reused.
	 */
	private Publisher processStatsPub = null;
	private Publisher activityStatsPub = null;
	private Publisher transitionStatsPub = null;
	private Realm realm = null;
	private Realm transitionRealm = null;
	private Realm activityRealm = null;
	/**
	 * Forms the prefix of each "type" field. If Activator.getAgentName returned null, string
	 * concatenation gives "null|processstats" and so on.
	 */
	private String agentName ;
	/**
	 * Starts as byteStream and is replaced by the configured value in initConnection.
	 */
	private String statsDataFormat = FTLConstants.STATS_FORMAT_BYTE ;


	@Override
	public void initConnection() throws Exception {
		config = Activator.getConfigProperties();
		agentName = Activator.getAgentName();
		realmServer = config.get(FTLConstants.FTL_RELAM_SERVER_URL_PROPERTY);		
		String applicationName = config
				.get(FTLConstants.FTL_APPLICATION_NAME_PROPERTY);
		String endpoint = config.get(FTLConstants.FTL_ENDPOINT_PROPERTY);
		statsDataFormat = config.get(FTLConstants.BW_STATS_DATA_FORMAT);

		TibProperties ftlProps = initFTLProperties(config);

		// The lock lets concurrent callers share one set of connections. Each realm and publisher
		// is created only while it is still null. If, say, the transition connection throws, a
		// later call keeps the process realm and publisher and retries only the transition and
		// activity ones.
		synchronized (this) {
			if (processStatsPub == null) {
				if (realm == null)
					realm = FTL.connectToRealmServer(realmServer, applicationName,
							ftlProps);
				processStatsPub = realm.createPublisher(endpoint);				
			}
			
			if (transitionStatsPub == null) {
				if (transitionRealm == null)
					transitionRealm = FTL.connectToRealmServer(realmServer, applicationName,
							ftlProps);
				transitionStatsPub = transitionRealm.createPublisher(endpoint);				
			}
			
			if (activityStatsPub == null) {
				if (activityRealm == null)
					activityRealm = FTL.connectToRealmServer(realmServer, applicationName,
							ftlProps);
				activityStatsPub = activityRealm.createPublisher(endpoint);				
			}
		}
	}

	@Override
	public void publishActivityExecutionStats(Object activityStatsData)
			throws Exception {

		// A null payload is only logged. Null fails both tests below, so nothing is published.
		if (activityStatsData == null) {
			logger.info("stats data are null");
		}
		
		// The JSON path needs both the json format and a String payload. A String under byteStream
		// matches neither branch and is dropped, while an ArrayList is published as an array
		// whatever the format. Failures in this branch propagate to the caller.
		if(FTLConstants.STATS_FORMAT_JSON.equalsIgnoreCase(statsDataFormat) && activityStatsData instanceof String) {
			String data = (String) activityStatsData;
			Message msg = activityRealm.createMessage(null);						
			msg.setString("type",
					agentName+"|activitystats");
			msg.setString("message", data.toString());			
			sendMessage(activityStatsPub, msg);
			logger.debug("Done with Publishing Activity stats :"
					+ data.toString());
			logger.info("Done publishing Activity Execution stats");
			msg.destroy();
		}
		else if(activityStatsData instanceof ArrayList) {		
		ArrayList<ActivityInstanceStats> activityStatList = (ArrayList<ActivityInstanceStats>) activityStatsData;
		Message[] ftlMessageArray = prepareActivityFTLArray(activityStatList);
		try {
			Message msg = activityRealm.createMessage(null);			
			msg.setString("type",
					agentName+"|activitystats");
			
			msg.setArray("message", ftlMessageArray);			
			destroyMessages(ftlMessageArray);
			sendMessage(activityStatsPub, msg);
			logger.info("Done publishing Activity Execution stats");
			msg.destroy();
		} catch (Exception e) {
			logger.info("Error while sending Activity Instance stats : "
					+ e.getMessage());
		}
		}
	}

	@Override
	public void publishProcessExecutionStats(Object processInstance)
			throws Exception {

		if (processInstance == null) {
			logger.info("stats data are null");
		}
		
		// Follows the same format and payload rules as publishActivityExecutionStats, using the
		// process realm and publisher.
		if(FTLConstants.STATS_FORMAT_JSON.equalsIgnoreCase(statsDataFormat) && processInstance instanceof String) {
			Message msg = realm.createMessage(null);						
			msg.setString("type",
					agentName+"|processstats");
			msg.setString("message", (String)processInstance);			
			sendMessage(processStatsPub, msg);
			logger.info("Done publishing Process Execution stats");
			msg.destroy();
		}
		else if(processInstance instanceof ArrayList) {			
		List<ProcessInstanceStats> processStatList = (ArrayList<ProcessInstanceStats>) processInstance;
		Message[] ftlMessageArray = prepareProcessFTLArray(processStatList);
		try {
			Message msg = realm.createMessage(null);		
			msg.setString("type",
					agentName+"|processstats");
			
			msg.setArray("message", ftlMessageArray);
			
			destroyMessages(ftlMessageArray);
			sendMessage(processStatsPub, msg);
			logger.info("Done publishing Process Execution stats");
			msg.destroy();
		} catch (Exception e) {
			logger.info("Error while sending Process Instance stats : "
					+ e.getMessage());			
		}
		}
	}

	@Override
	public String getProviderType() {	
		return type;
	}

	@Override
	public void publishTransitionExecutionStats(Object transitionInstance)
			throws Exception {

		if (transitionInstance == null) {
			logger.info("Transition stats are null");
		}
		
		if(FTLConstants.STATS_FORMAT_JSON.equalsIgnoreCase(statsDataFormat) && transitionInstance instanceof String) {
			Message msg = transitionRealm.createMessage(null);						
			msg.setString("type",
					agentName+"|transitionstats");
			msg.setString("message", (String)transitionInstance);			
			sendMessage(transitionStatsPub, msg);
			logger.info("Done publishing transition Exectuion stats");
			msg.destroy();
		}
		else if(transitionInstance instanceof ArrayList) {
		// Here the cast and the array building are inside the try, so their failures are logged
		// rather than thrown.
		try {
			List<TransitionInstanceStats> transitionStatList = (ArrayList<TransitionInstanceStats>) transitionInstance;
			Message[] ftlMessageArray = prepareTransitionFTLArray(transitionStatList);
			Message msg = transitionRealm.createMessage(null);			
			msg.setString("type",
					agentName+"|transitionstats");
			
			msg.setArray("message", ftlMessageArray);			
			destroyMessages(ftlMessageArray);
			sendMessage(transitionStatsPub, msg);
			logger.info("Done publishing Transition Execution stats");
			msg.destroy();
		} catch (Exception e) {
			logger.info("Error while sending Transition Instance stats : "
					+ e.getMessage());
		}
		}
	}

	/**
	 * Catches only FTLException and RuntimeException. A failed send destroys the message before
	 * rethrowing, and callers destroy it only after a successful send, so each outer message is
	 * destroyed once in either case.
	 */
	private void sendMessage(Publisher pub, Message msg) throws FTLException {
		try {
			pub.send(msg);
		} catch (FTLException | RuntimeException e) {
			msg.destroy();
			throw e;
		}
	}

	/**
	 * Skips null slots, which the prepare helpers leave at the end of the array when a record
	 * fails.
	 */
	private void destroyMessages(Message[] messages) throws FTLException {
		for (Message m : messages) {
			if (m != null) {
				m.destroy();
			}
		}
	}

	/**
	 * Copies only entries whose map value is not null.
	 */
	private TibProperties initFTLProperties(Map props) throws FTLException,
			AXSecurityException {
		TibProperties ftlProps = FTL.createProperties();
		if (props.get(FTLConstants.FTL_APPLICATION_NAME_PROPERTY) != null) {
			String appl = (String) props
					.get(FTLConstants.FTL_APPLICATION_NAME_PROPERTY);
			ftlProps.set(FTLConstants.FTL_APPLICATION_NAME_PROPERTY, appl);
		}
		if (props.get(FTLConstants.FTL_USERNAME_PROPERTY) != null) {
			String username = (String) props
					.get(FTLConstants.FTL_USERNAME_PROPERTY);
			// Username and password are stored under the FTL client credential keys; the other
			// settings keep their bw.monitor names.
			ftlProps.set("com.tibco.ftl.client.username", username);
		}
		if (props.get(FTLConstants.FTL_PASSWORD_PROPERTY) != null) {
			String password = (String) props
					.get(FTLConstants.FTL_PASSWORD_PROPERTY);
			if (password != null) {
				try {
					// Only values with the encryption prefix are decrypted; others are used as
					// given. A decryption failure is rethrown as AXSecurityException with a
					// monitoring-specific message.
					if (ObfuscationEngine.hasEncryptionPrefix(password)) {
						password = String
								.valueOf(ObfuscationEngine.decrypt(password));
					}
				} catch (AXSecurityException e) {
					throw new AXSecurityException(
							"Error in Process Monitoring FTL User Authentication ",
							e);
				}
			}

			ftlProps.set("com.tibco.ftl.client.userpassword", password);
		}
		if (props.get(FTLConstants.FTL_ENDPOINT_PROPERTY) != null) {
			String endpoint = (String) props
					.get(FTLConstants.FTL_ENDPOINT_PROPERTY);
			ftlProps.set(FTLConstants.FTL_ENDPOINT_PROPERTY, endpoint);
		}
		if (props.get(FTLConstants.FTL_DATA_FORMAT_PROPERTY) != null) {
			String dataFormat = (String) props
					.get(FTLConstants.FTL_DATA_FORMAT_PROPERTY);
			ftlProps.set(FTLConstants.FTL_DATA_FORMAT_PROPERTY, dataFormat);
		}
		if (props.get(FTLConstants.FTL_INBOX_PROPERTY) != null) {
			String inbox = (String) props
					.get(FTLConstants.FTL_INBOX_PROPERTY);
			ftlProps.set(FTLConstants.FTL_INBOX_PROPERTY, inbox);
		}
		
		return ftlProps;
	}

	/**
	 * Builds one flat message per record from the process realm, which initConnection must already
	 * have connected. The array matches the list size, but index advances only when every field of
	 * a record was set. So a failed record leaves a null slot at the end: with three records where
	 * the second fails, the result is [first, third, null]. An empty list gives an empty array.
	 */
	private Message[] prepareActivityFTLArray(
			List<ActivityInstanceStats> activityInstanceList) {

		Message[] ftlMessageArray = new Message[activityInstanceList.size()];
		int index = 0;
		for (ActivityInstanceStats activityInstance : activityInstanceList) {
			Message ftlMsg = realm.createMessage(null);
			try {
				ftlMsg.setString("applicationName",
						activityInstance.getApplicationName());
				ftlMsg.setString("applicationVersion",
						activityInstance.getApplicationVersion());
				ftlMsg.setString("moduleName", activityInstance.getModuleName());
				ftlMsg.setString("moduleVersion",
						activityInstance.getModuleVersion());
				ftlMsg.setString("activityName",
						activityInstance.getActivityName());
				ftlMsg.setString("processName",
						activityInstance.getProcessName());
				ftlMsg.setString("processInstanceId",
						activityInstance.getProcessInstanceId());
				ftlMsg.setString("activityStartTime",
						activityInstance.getActivityStartTime());
				ftlMsg.setString("activityEndTime",
						activityInstance.getActivityEndTime());
				// Duration and evaluation time are sent as longs here, while the process helper
				// sends evaluation time as a string.
				ftlMsg.setLong("activityDurationTime",
						activityInstance.getActivityDurationTime());
				ftlMsg.setLong("activityEvalTime",
						activityInstance.getActivityEvalTime());
				ftlMsg.setString("activityState",
						activityInstance.getActivityState());
				ftlMsg.setString("domainName", activityInstance.getDomainName());
				ftlMsg.setString("appspaceName",
						activityInstance.getAppspaceName());
				ftlMsg.setString("appnodeName", activityInstance.getAppnodeName());
				ftlMsg.setArray("activityInput",
						activityInstance.getActivityInput());				
				ftlMsg.setArray("activityOutput", activityInstance.getActivityOutput());			
				ftlMsg.setString("activityExecutionId", activityInstance.getActivityExecutionId());			
				ftlMessageArray[index++] = ftlMsg;

			} catch (FTLException e) {
				logger.info("Exception in preparing FTL Message : "
						+ e.getMessage());
			}
		}
		return ftlMessageArray;
	}

	private Message[] prepareProcessFTLArray(
			List<ProcessInstanceStats> processInstanceList) {

		Message[] ftlMessageArray = new Message[processInstanceList.size()];
		int index = 0;
		for (ProcessInstanceStats processInstance : processInstanceList) {
			Message ftlMsg = realm.createMessage(null);
			try {
				ftlMsg.setString("applicationName",
						processInstance.getApplicationName());
				ftlMsg.setString("applicationVersion",
						processInstance.getApplicationVersion());
				ftlMsg.setString("moduleName",
						processInstance.getModuleName());
				ftlMsg.setString("moduleVersion",
						processInstance.getModuleVersion());
				ftlMsg.setString("componentProcessName",
						processInstance.getComponentProcessName());
				ftlMsg.setString("jobId", processInstance.getJobId());
				// A null or empty parent name, parent instance id or activity execution id is sent
				// as the literal string "null", so these fields are always present. For example, a
				// parent name of "" becomes "null".
				if ((processInstance.getParentProcessName() != null) && (processInstance.getParentProcessName().length() != 0))
					ftlMsg.setString("parentProcessName", processInstance.getParentProcessName());
				else
					ftlMsg.setString("parentProcessName", "null");			
				if ((processInstance.getParentProcessInstanceId() != null) && (processInstance.getParentProcessInstanceId().length() != 0))
					ftlMsg.setString("parentProcessInstanceId", processInstance.getParentProcessInstanceId());
				else
					ftlMsg.setString("parentProcessInstanceId", "null");						
				ftlMsg.setString("processName", processInstance.getProcessName());
				ftlMsg.setString("processInstanceId",
						processInstance.getProcessInstanceId());
				ftlMsg.setString("processInstanceStartTime",
						processInstance.getProcessInstanceStartTime());
				ftlMsg.setString("processInstanceEndTime",
						processInstance.getProcessInstanceEndTime());
				ftlMsg.setLong("processInstanceDurationTime",
						processInstance.getProcessInstanceDurationTime());
				ftlMsg.setString("processInstanceEvalTime",
						processInstance.getProcessInstanceEvalTime());
				ftlMsg.setString("processInstanceState",
						processInstance.getProcessInstanceState());
				ftlMsg.setString("domainName", processInstance.getDomainName());
				ftlMsg.setString("appspaceName",
						processInstance.getAppspaceName());
				ftlMsg.setString("appnodeName", processInstance.getAppnodeName());
				if ((processInstance.getActivityExecutionId() != null) && (processInstance.getActivityExecutionId().length() != 0))
					ftlMsg.setString("activityExecutionId", processInstance.getActivityExecutionId());
				else
					ftlMsg.setString("activityExecutionId", "null");
				ftlMessageArray[index++] = ftlMsg;

			} catch (FTLException e) {
				logger.info("Exception in preparing FTL Message : "
						+ e.getMessage());
			}
		}
		return ftlMessageArray;
	}

	/**
	 * Carries no timing fields, only the identifying names, the process instance id and the
	 * transition name.
	 */
	private Message[] prepareTransitionFTLArray(
			List<TransitionInstanceStats> transitionInstanceList) {

		Message[] ftlMessageArray = new Message[transitionInstanceList.size()];
		int index = 0;
		for (TransitionInstanceStats transitionStat : transitionInstanceList) {
			Message ftlMsg = realm.createMessage(null);
			try {
				ftlMsg.setString("applicationName",
						transitionStat.getApplicationName());
				ftlMsg.setString("applicationVersion",
						transitionStat.getApplicationVersion());
				ftlMsg.setString("moduleName", transitionStat.getModuleName());
				ftlMsg.setString("moduleVersion",
						transitionStat.getModuleVersion());
				ftlMsg.setString("componentProcessName",
						transitionStat.getComponentProcessName());				
				ftlMsg.setString("processName", transitionStat.getProcessName());
				ftlMsg.setString("processInstanceId",
						transitionStat.getProcessInstanceId());
				ftlMsg.setString("transitionName", transitionStat.getTransitionName());
				ftlMsg.setString("domainName", transitionStat.getDomainName());
				ftlMsg.setString("appspaceName", transitionStat.getAppspaceName());
				ftlMsg.setString("appnodeName", transitionStat.getAppnodeName());				
				ftlMessageArray[index++] = ftlMsg;

			} catch (FTLException e) {
				logger.info("Exception in preparing FTL Message : "
						+ e.getMessage());
			}
		}
		return ftlMessageArray;
	}
}
