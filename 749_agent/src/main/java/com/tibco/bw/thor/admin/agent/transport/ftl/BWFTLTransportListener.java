/*
 * Connects the agent to an FTL realm so nodes can reach it, routes request and group-advisory
 * messages through one shared event queue, and joins an FTL group on a background thread that
 * keeps dispatching that queue. The constructor copies the properties and builds the data manager,
 * and registerListener then opens the realm, creates the subscribers and records the agent's
 * application name as its address. unregisterListener raises the finish flag, releases matchers,
 * queue, subscribers and realm, and stores an empty address. registerListener must run first,
 * because initFTLGroup uses the realm it opens.
 */
package com.tibco.bw.thor.admin.agent.transport.ftl;

import com.tibco.bw.thor.admin.agent.commands.AgentMessageBundle;
import com.tibco.bw.thor.admin.agent.transport.BWTransportListener;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.bw.thor.management.transport.ftl.BWFTLConnectionFactory;
import com.tibco.bw.thor.management.transport.ftl.BWFTLGroupObserver;
import com.tibco.bw.thor.management.transport.ftl.server.BW6FTLRemoteInvocable;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.TibProperties;
import com.tibco.ftl.group.Group;
import com.tibco.ftl.group.GroupFactory;
import com.tibco.neo.exception.BaseException;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transport listener that lets BW nodes interact with the agent via FTL.
 */
public class BWFTLTransportListener extends BWFTLBaseGroupListener implements
		BWTransportListener {

	private Realm realm;
	private EventQueue queue;
	private Subscriber requestSubscriber;
	private Subscriber participantSubscriber;
	private Subscriber advisorySubscriber;
	private Subscriber observerSubscriber;
	private ContentMatcher grpStatMatcher;
	private ContentMatcher grpAdvMatcher;
	private BWFTLGroupObserver observer;

	/**
	 * Volatile because unregisterListener writes it on the caller's thread while the GroupLauncher
	 * loop reads it on its own thread.
	 */
	private volatile boolean finish = false;

	private Logger logger;

	public BWFTLTransportListener(Properties props) throws Exception {
		logger = LoggerFactory.getLogger(BWFTLTransportListener.class
				.getName());

		// Works on a copy, so later changes to the caller's Properties object do not alter the
		// member name, network name or data-store settings used here.
		this.dataStoreProperties = (Properties) props.clone();
		this.myAgentName = dataStoreProperties
				.getProperty("bw.agent.memberName");
		this.groupName = dataStoreProperties
				.getProperty("bw.agent.networkName");

		try {
			this.adm = BWAdminDataManagerFactory.getInstance(dataStoreProperties);
			observer = BWFTLGroupObserver.getObserver();
			BWAdminClientFactory.getInstance(this.dataStoreProperties);
		} catch(Exception e) {
			// Any failure while creating the data manager, the observer or the client factory is
			// wrapped in a BaseException that carries the cause's message.
			throw new com.tibco.neo.exception.BaseException(
				AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED,
				new Object[] { e.getMessage() }, e);
		}
	}

	public void registerListener() throws BaseException {
		try {
			realm = BWFTLConnectionFactory
					.getRealmServer(dataStoreProperties);
		} catch (FTLException e) {
			throw new com.tibco.neo.exception.BaseException(
					AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_FAILED,
					new Object[] { e.getMessage() }, e);
		}

		// From here on failures are only logged at debug level, so registerListener returns
		// normally even when the group was not set up or the address was not stored.
		try {	
			String appName = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.application");
			initFTLGroup();
			((BWRDBMSDataManager)adm).updateAgentAddress(myAgentName, appName);
		} catch (Exception e) {
			logger.debug(e.getMessage());
		}
	}

	private void initFTLGroup() {

		queue = realm.createEventQueue();

		// Both matchers select advisory messages by their name field; grpStatMatcher is shared by
		// the participant and observer subscribers.
		grpStatMatcher = realm.createContentMatcher("{\"name\":\"GROUP_STATUS\"}");
		grpAdvMatcher = realm.createContentMatcher("{\"name\":\"ORDINAL_UPDATE\"}");

		try {

			String endpoint = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.endpoint");
			// A null matcher receives every message on the request endpoint, and each one is
			// handed to a BW6FTLRemoteInvocable bound to this agent's name.
			requestSubscriber = realm.createSubscriber(endpoint, null);
			queue.addSubscriber(requestSubscriber, new BW6FTLRemoteInvocable(
					realm, myAgentName));

			participantSubscriber = realm.createSubscriber("_advisoryEndpoint",
					grpStatMatcher);
			// Group-status and ordinal-update advisories both go to this listener's own callback,
			// and the observer gets its own subscription to group-status messages.
			queue.addSubscriber(participantSubscriber, BWFTLTransportListener.this);

			advisorySubscriber = realm.createSubscriber("_advisoryEndpoint",
					grpAdvMatcher);
			queue.addSubscriber(advisorySubscriber, BWFTLTransportListener.this);
			
			observerSubscriber = realm.createSubscriber("_advisoryEndpoint",
					grpStatMatcher);			
			queue.addSubscriber(observerSubscriber, observer);

			// The group join and the dispatch loop run on a new thread, so registerListener does
			// not wait for them.
			new Thread(new GroupLauncher(realm)).start();
		} catch (FTLException e) {
			logger.debug(e.getMessage());
		}
	}

	/**
	 * Joins the group with a member descriptor carrying the agent name, dispatches the shared
	 * queue until finish is set, then frees the properties and descriptor and leaves the group.
	 */
	class GroupLauncher implements Runnable {
		private Realm realm;
		private TibProperties groupProps;
		private Message grpDescMsg;
		private Group grp;

		public GroupLauncher(Realm realm) {
			this.realm = realm;
		}

		public void run() {
			try {
				// initialize group properties
				groupProps = FTL.createProperties();

				// initialize group member descriptor
				grpDescMsg = realm.createMessage("identifier_format");
				grpDescMsg.setString("grp_member_descriptor_string", myAgentName);
				groupProps.set("com.tibco.ftl.group.memberdescriptor", grpDescMsg);

				// join the group
				grp = GroupFactory.join(realm, groupName, groupProps);

				// start dispatch loop
				while (!finish)
					queue.dispatch();

			} catch (FTLException e) {
				logger.debug(e.getMessage());
			} finally {
				// Each resource is null-checked because a failure can happen before the
				// properties, descriptor or group were created.
				try {
					if (groupProps != null)
						groupProps.destroy();
					if (grpDescMsg != null) {
						grpDescMsg.destroy();
						grpDescMsg = null;
					}
					if (grp != null)
						grp.leave();
				} catch (FTLException e) {
					logger.debug(e.getMessage());
				}
			}
		}
	}

	public void unregisterListener() {
		try {
			// Set first, so the dispatch loop exits after its current dispatch call returns.
			finish = true;

			if (grpStatMatcher != null) {
				grpStatMatcher.destroy();
				grpStatMatcher = null;
			}

			if (grpAdvMatcher != null) {
				grpAdvMatcher.destroy();
				grpAdvMatcher = null;
			}

			if (queue != null) {
				// Only requestSubscriber is removed before the queue is destroyed; the other
				// subscribers are just closed below.
				queue.removeSubscriber(requestSubscriber);
				queue.destroy();
				queue = null;
			}

			if (requestSubscriber != null) {
				requestSubscriber.close();
				requestSubscriber = null;
			}

			if (participantSubscriber != null) {
				participantSubscriber.close();
				participantSubscriber = null;
			}

			if (advisorySubscriber != null) {
				advisorySubscriber.close();
				advisorySubscriber = null;
			}

			if (observerSubscriber != null) {
				observerSubscriber.close();
				observerSubscriber = null;
			}

			if (realm != null) {
				realm.close();
				realm = null;
			}
			
			((BWRDBMSDataManager)adm).updateAgentAddress(myAgentName, "");

		} catch (Exception e) {
			// A failure at any step, including the final address update, is only logged, and any
			// later steps are skipped.
			logger.debug(e.getMessage());
		}
	}
}
