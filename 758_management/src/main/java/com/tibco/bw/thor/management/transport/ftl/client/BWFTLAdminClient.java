/*
 * Sends administration commands to remote agents over FTL and returns each agent's reply as a map.
 * initConnection must run first: it reads the two request timeouts, opens the realm, creates a
 * 20-thread pool and the data manager, and starts the group observer once per process.
 * syncInvokeRemoteMethod checks that the agent is a group member and has a stored address. It then
 * hands a serialized request to a DefaultDispatcher on the pool and blocks on a latch until that
 * task has a reply, has timed out or has failed. destroyConnection releases the observer
 * resources, closes the realm and shuts the pool down.
 */
package com.tibco.bw.thor.management.transport.ftl.client;

import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.ftl.BWFTLConnectionFactory;
import com.tibco.bw.thor.management.transport.ftl.BWFTLGroupObserver;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.InboxSubscriber;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.SubscriberListener;
import com.tibco.ftl.TibProperties;
import com.tibco.ftl.group.Group;
import com.tibco.ftl.group.GroupFactory;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWFTLAdminClient implements BWAdminClient {

	private Logger logger = LoggerFactory.getLogger(BWFTLAdminClient.class
			.getName());

	/** An agent's reply holds plain values, maps, lists and arrays, and its start response. */
	private static final ObjectInputFilter REPLY_CLASSES = ObjectInputFilter.Config.createFilter(
			"java.lang.*;java.util.*;" + BW6AdminServerResponse.class.getName() + ";!*");

	/**
	 * Both timeouts are in milliseconds; status-style commands wait for statusRequestTimeout and
	 * all others for requestTimeout, unless stopappnode overrides it.
	 */
	protected int requestTimeout;
	protected int statusRequestTimeout;
	/**
	 * Null before initConnection and after destroyConnection; syncInvokeRemoteMethod tries to
	 * reopen it from the saved props when it is null.
	 */
	protected Realm realm;
	/**
	 * The matcher, observer subscriber, queue and group are set only by addObserver, so they stay
	 * null when another client already created the group observer; destroyConnection checks each
	 * for null.
	 */
	protected ContentMatcher matcher;
	protected Subscriber observerSubscriber;
	protected EventQueue queue;
	protected com.tibco.ftl.group.Group group;
	protected DefaultDispatcher defdispatcher;
	protected ExecutorService pool;
	/**
	 * A copy of the initialization properties, kept so that the realm can be reopened later.
	 */
	protected Properties props;
	protected BWAdminDataManager adm;
	protected String groupName;

	@Override
	public void initConnection(Properties props) throws Exception {

		// Cloning gives a separate table, so later changes the caller makes to its Properties do
		// not affect a realm reconnect.
		this.props = (Properties)props.clone();
		groupName = props.getProperty("bw.agent.networkName");

		// A missing requestTimeout defaults to 60000; a non-numeric value fails parseInt and is
		// rethrown as a BaseException.
		try {
			/*
			 * bw.agent.technology.requestTimeout is used for generic methods
			 * and bw.agent.technology.remote.status.requestTimeout for
			 * accessing remote status
			 */
			requestTimeout = Integer.parseInt(props.getProperty(
					"bw.agent.technology.requestTimeout",
					"60000"));

			logger.info("bw.agent.technology.requestTimeout : "
					+ requestTimeout);
		} catch (Exception ex) {
			throw new com.tibco.neo.exception.BaseException(
					BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR,
					ex);
		}

		try {

			/*
			 * If the property bw.agent.technology.remote.status.requestTimeout
			 * is specified, then use that value. If not, we are
			 * going to use 90% of bw.agent.technology.requestTimeout value.
			 * If neither bw.agent.technology.remote.status.requestTimeout nor
			 * bw.agent.technology.requestTimeout are set then we will use the
			 * default value for bw.agent.technology.remote.status.requestTimeout
			 */
			if (props
					.containsKey("bw.agent.technology.remote.status.requestTimeout")) {
				statusRequestTimeout = Integer.parseInt(props
						.getProperty("bw.agent.technology.remote.status.requestTimeout"));
			} else if (props
					.containsKey("bw.agent.technology.requestTimeout")) {
				// Worked example: a requestTimeout of 60000 gives a percentage of 6000, so
				// statusRequestTimeout is 54000. This branch applies only when the general key was
				// set explicitly; otherwise the fixed 30000 below is used.
				final int percentage = (int) (requestTimeout * 0.10f);

				statusRequestTimeout = requestTimeout - percentage;
			} else {
				statusRequestTimeout = Integer
						.parseInt("30000");
			}

			logger.info("bw.agent.technology.remote.status.requestTimeout : "
					+ statusRequestTimeout);
		} catch (Exception ex) {
			throw new com.tibco.neo.exception.BaseException(
					BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_STATUS_REQUEST_TIMEOUT_ERROR,
					ex);
		}

		// The realm, pool and data manager must exist before initObserver, which creates the queue
		// and subscriber from the realm.
		realm = BWFTLConnectionFactory.getRealmServer(props);

		// Each synchronous call holds one pool thread for the whole wait, so calls beyond 20
		// concurrent ones queue up. Their reply timeout starts only once a thread picks them up.
		pool = Executors.newFixedThreadPool(20);

		adm = BWAdminDataManagerFactory.getInstance(props);

		initObserver();
		
		if (logger.isInfoEnabled())
			logger.info("Initialized agent with DB for persistence and FTL for transport");
	}

	@Override
	public void destroyConnection() throws Exception {
		// The matcher is released first. The subscriber is removed from the queue before the queue
		// is destroyed, which lets the daemon dispatch loop end through its FTLException path.
		if(matcher != null){
			matcher.destroy();
		}
		if(queue != null) {
			queue.removeSubscriber(observerSubscriber);
			queue.destroy();
		}
		if (observerSubscriber != null) {
			observerSubscriber.close();
		}
		if (group != null) {
			group.leave();
		}
		// Nulling the realm makes the next syncInvokeRemoteMethod attempt a fresh connection
		// instead of using a closed one.
		if (realm != null) {
			realm.close();
			realm = null;
		}
		// shutdown lets dispatchers already submitted finish, but accepts no new ones.
		if (pool != null) {
			pool.shutdown();
		}
	}

	@Override
	public Map<String, Object> syncInvokeRemoteMethod(String methodId,
			Map<String, Object> inputs) throws Exception {

		// The agent name is required in inputs; it is used both for the membership check and for
		// the address lookup.
		String agentName = (String) inputs.get("agentName");

		// Lazy reconnect: if the realm still cannot be opened, appnodestatus reports an
		// Unreachable status map so status polling keeps working, and every other method throws.
		if (realm == null) {

			realm = BWFTLConnectionFactory.getRealmServer(props);

			if (realm == null) {
				final Map<String, Object> response = new HashMap<String, Object>();
				if ("appnodestatus".equalsIgnoreCase(methodId)) {
					if (logger.isDebugEnabled())
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING
								.format(agentName));
					response.put("status",
							AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable);
					response.put("message",
							BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING
									.format(agentName));
					return response;
				} else {
					if (logger.isDebugEnabled())
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING
								.format(agentName));
					throw new com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException(
							BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING
									.format(agentName));
				}
			}
		}

		// Membership comes from the FTL group observer, so an agent that has left the group is
		// rejected before any message is sent.
		if (!isAgentUp(agentName)) {
			if (logger.isDebugEnabled())
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING
						.format(agentName));
			throw new com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException(
					new Object[] { agentName });
		}

		// The cast requires the factory to have produced a BWRDBMSDataManager. Only the presence
		// of a stored address is checked here; a null or empty one means unreachable.
		String agentAddress = ((BWRDBMSDataManager) adm)
				.getAgentAddress(agentName);

		if (agentAddress == null || "".equals(agentAddress)) {
			throw new com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException(
					new Object[] { agentName });
		}

		// The default wait is requestTimeout; the branches below replace it for status-style
		// commands and for forced node stops.
		long timeout = requestTimeout;
		CountDownLatch counter = new CountDownLatch(1);
		HashMap<String, Object> msgProps = new HashMap<String, Object>();

		// Each recognized id is sent as its lowercase form, so "StartApp" becomes "startapp".
		// Unrecognized ids pass through unchanged in the final else.
		if ("joinmachine".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "joinmachine");
		} else if ("removemachine".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "removemachine");
		} else if ("machinestatus".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "machinestatus");
		} else if ("addappspace".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "addappspace");
		} else if ("configureappspace".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "configureappspace");
		} else if ("removeappspace".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "removeappspace");
		} else if ("startappspace".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "startappspace");
		} else if ("createappnode".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "createappnode");
		} else if ("configureappnode".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "configureappnode");
		} else if ("appnodeconfig".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "appnodeconfig");
		} else if ("deleteappnode".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "deleteappnode");
		} else if ("startappnode".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "startappnode");
		} else if ("stopappnode".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "stopappnode");
			// The value must be a Long, in minutes. Example: 2 gives 2*60*1000 + 5*1000 = 125000
			// ms, which leaves the agent five seconds beyond the forced-shutdown window to reply.
			// Zero or a negative value keeps the default.
			if ((inputs.get("timeouttoforceshutdown") != null)) {
				final long forceStopTime = (Long) inputs
						.get("timeouttoforceshutdown");
				if (forceStopTime > 0) {
					timeout = (forceStopTime * 60 * 1000) + 5 * 1000;
				}
			}
		} else if ("appnodestatus".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "appnodestatus");
			timeout = statusRequestTimeout;
			if (logger.isDebugEnabled())
				logger.debug("appnodestatus bw.agent.technology.remote.status.requestTimeout : "
						+ statusRequestTimeout);
		} else if ("deploy".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "deploy");
		} else if ("undeploy".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "undeploy");
		} else if ("startapp".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "startapp");
		} else if ("stopapp".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "stopapp");
		} else if ("configureapp".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "configureapp");
		} else if ("appstatus".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "appstatus");
			timeout = statusRequestTimeout;
			if (logger.isDebugEnabled())
				logger.debug("appstatus bw.agent.technology.remote.status.requestTimeout : "
						+ statusRequestTimeout);
		} else if ("uploadear".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "uploadear");
		} else if ("deleteear".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "deleteear");
		} else if ("agentinfo".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "agentinfo");
			timeout = statusRequestTimeout;
			if (logger.isDebugEnabled())
				logger.debug("agentinfo bw.agent.technology.remote.status.requestTimeout : "
						+ statusRequestTimeout);
		} else if ("enableconsole".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enableconsole");
		} else if ("disableconsole".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disableconsole");
		} else if ("getappconfig".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "getappconfig");
		} else if ("getappnodethreaddump".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "getappnodethreaddump");
		} else if ("executeosgicommand".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "executeosgicommand");
		} else if ("getappnoderuntimeinfo".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "getappnoderuntimeinfo");
		} else if ("registerteaagent".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "registerteaagent");
		} else if ("unregisterteaagent".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "unregisterteaagent");
		} else if ("enableautoregistration".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enableautoregistration");
		} else if ("disableautoregistration".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disableautoregistration");
		} else if ("pauseapp".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "pauseapp");
		} else if ("resumeapp".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "resumeapp");
		} else if ("startprocessstarters".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "startprocessstarters");
		} else if ("stopprocessstarters".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "stopprocessstarters");
		} else if ("appmetrics".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "appmetrics");
		} else if ("getappnodelogfile".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "getappnodelogfile");
		} else if ("getagentlogfile".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "getagentlogfile");
		} else if ("pingagent".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "pingagent");
			timeout = statusRequestTimeout;
			if (logger.isDebugEnabled())
				logger.debug("pingagent bw.agent.technology.remote.status.requestTimeout : "
						+ statusRequestTimeout);
		} else if ("updateappnodeports".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "updateappnodeports");
		} else if ("agentprocessinfo"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "agentprocessinfo");
			timeout = statusRequestTimeout;
			if (logger.isDebugEnabled())
				logger.debug("agentprocessinfo bw.agent.technology.remote.status.requestTimeout : "
						+ statusRequestTimeout);
		} else if ("enabledebugport".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enabledebugport");
		} else if ("disabledebugport".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disabledebugport");
		} else if ("engineinfo".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "engineinfo");
			timeout = statusRequestTimeout;
			if (logger.isDebugEnabled())
				logger.debug("engineinfo bw.agent.technology.remote.status.requestTimeout : "
						+ statusRequestTimeout);
		}else if ("enableappstats".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enableappstats" );
		} else if ("disableappstats".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disableappstats" );
		} else if ("activitystat".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "activitystat");
		} else if ("processstat".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "processstat");
		} else if ("statsenablement"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName",
					"statsenablement");
		} else if ("startcomponent"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "startcomponent");
		} else if ("stopcomponent"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "stopcomponent");
		}  else if ("getcomponents"
                .equalsIgnoreCase(methodId)) {
            msgProps.put("commandName", "getcomponents");
        }  else if ("getcomponentdetail"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "getcomponentdetail");
        }else if ("updatelogbackfileappnode".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "updatelogbackfileappnode");
		}else if ("enableauditevents".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enableauditevents");
		}else if ("disableauditevents".equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disableauditevents");
		} else if ("enableinputoutputdataforauditevents"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enableinputoutputdataforauditevents");
		} else if ("disableinputoutputdataforauditevents"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disableinputoutputdataforauditevents");
		} else if ("enableopentracing"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "enableopentracing");
		}else if ("disableopentracing"
				.equalsIgnoreCase(methodId)) {
			msgProps.put("commandName", "disableopentracing");
		}else {

			/*
			 * Any other command is sent to the agent as it is
			 */
			msgProps.put("commandName", methodId);
		}

		// Inputs are copied after commandName, so an input with the key commandName replaces it.
		// The two timeout entries are put afterwards and always win over inputs with the same
		// keys.
		for (Map.Entry<String, Object> entry : inputs.entrySet()) {
			msgProps.put(entry.getKey(), entry.getValue());
		}

		/*
		 * Pass both timeouts to the agent so that it also knows how long it
		 * should wait for the status events to respond
		 */
		msgProps.put( "bw.agent.technology.remote.status.requestTimeout", statusRequestTimeout );
		msgProps.put( "bw.agent.technology.requestTimeout", requestTimeout );

		// The latch has a count of one; the dispatcher counts it down in its finally block, so
		// this thread is released on a reply, a timeout or an exception alike.
		DefaultDispatcher dispatcher = new DefaultDispatcher(msgProps, counter, timeout);
		pool.submit(dispatcher);

		counter.await();

		// A null response covers a timeout, a missing reply payload, a deserialization failure and
		// any FTL error, because the dispatcher collapses them all into null.
		if (dispatcher.response == null) {
			String msg = "Internal error when running [" + methodId + "]";
			throw new com.tibco.neo.exception.BaseException(
					BWAdminMessageBundle.BW6_ADMIN_AGENT_REQUEST_FAILED, new Object[] { msg });
		}

		return dispatcher.response;
	}

	/**
	 * Delegates to the synchronous path, so the caller still blocks until the reply or the
	 * timeout.
	 */
	@Override
	public Map<String, Object> asyncInvokeRemoteMethod(String methodId,
			Map<String, Object> inputs) throws Exception {
		return syncInvokeRemoteMethod(methodId, inputs);
	}

	/**
	 * Any failure, including a timeout or an unreachable agent, is reported as the agent not
	 * running.
	 */
	@Override
	public void pingRemoteAgent(String agentName) throws Exception {
		Map<String, Object> inputs = new HashMap<String, Object>();
		inputs.put("agentName", agentName);
		try {
			syncInvokeRemoteMethod("pingagent", inputs);
		} catch (Exception e1) {
			throw new com.tibco.neo.exception.BaseException(
					BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING,
					new Object[] { agentName });
		}
	}

	/**
	 * Uses the process-wide observer's current member list; the agent name must match a group
	 * member name exactly.
	 */
	private boolean isAgentUp(String agentName) throws Exception {
		List<String> allMembers = BWFTLGroupObserver.getObserver()
				.getAllMembers();
		 return allMembers.contains( agentName );
	}

	/**
	 * The observer is process-wide, so only the first client to initialize creates the
	 * subscription and joins the group.
	 */
	private void initObserver() {
		if (!BWFTLGroupObserver.instantiationDone()) {
			addObserver();
		}
	}

	/**
	 * Subscribes the shared observer to GROUP_STATUS advisories and joins the named group as an
	 * observer. A daemon thread then dispatches the queue until an FTLException ends the loop.
	 */
	private void addObserver() {

		TibProperties groupProps = null;
		try {
			groupProps = FTL.createProperties();
			groupProps.set("com.tibco.ftl.group.observer", true);

			queue = realm.createEventQueue();

			matcher = realm
					.createContentMatcher("{\"name\":\"GROUP_STATUS\"}");

			observerSubscriber = realm.createSubscriber("_advisoryEndpoint",
					matcher);

			queue.addSubscriber(observerSubscriber, BWFTLGroupObserver
					.getObserver());

			// The group is joined after the advisory subscriber is attached to the queue.
			group = GroupFactory.join(realm, groupName, groupProps);

			final EventQueue observerQueue = queue;
			Thread observer = new Thread(new Runnable() {
				public void run() {
					try {
						while (true) {
							observerQueue.dispatch();
						}
					} catch (FTLException e) {
						logger.debug(e.getMessage());
					}
				}
			});
			observer.setDaemon(true);
			observer.start();
			// The half-second pause lets the dispatch thread start before initConnection returns;
			// an interrupt during it is only logged. FTL errors become an IllegalStateException.
			Thread.sleep(500);

		} catch (FTLException ex) {
			logger.error(ex.getMessage());
			throw new IllegalStateException(ex);
		} catch (InterruptedException ex) {
			logger.debug(ex.getMessage());
		} finally {
			groupProps.destroy();
		}
	}

	/**
	 * One request per instance: it serializes the message map, publishes it with a private inbox
	 * for the reply, waits for the reply and leaves the deserialized map in response for the
	 * waiting caller.
	 */
	class DefaultDispatcher implements Runnable {

		private HashMap<String, Object> msgProps;
		private CountDownLatch counter;
		private long timeout;
		/**
		 * Set by the subscriber callback, which runs inside eventQueue.dispatch on this task's
		 * thread, and polled by the wait loop.
		 */
		private boolean received;
		private Message msg;
		/**
		 * Read by the caller after counter.await; null means no usable reply.
		 */
		private Map<String, Object> response;

		public DefaultDispatcher(HashMap<String, Object> msgProps,
				CountDownLatch counter, long timeout) {
			this.msgProps = msgProps;
			this.counter = counter;
			this.timeout = timeout;
			received = false;
		}

		@Override
		public void run() {
			ByteArrayOutputStream byteOut = null;
			ObjectOutputStream out = null;
			Publisher requestProducer = null;
			EventQueue eventQueue = null;
			InboxSubscriber replyConsumer = null;
			Message requestMessage = null;

			try {
				byteOut = new ByteArrayOutputStream();
				out = new ObjectOutputStream(byteOut);
				// The whole map is Java-serialized into one byte array, so every value in inputs
				// must be serializable or the request fails with a null response.
				out.writeObject(msgProps);
				// The endpoint and data format are read from realm properties rather than from the
				// client's props.
				String endpoint = BWFTLConnectionFactory.getPropertyValue(
						realm, "bw.agent.technology.dbftl.ftl.endpoint");
				String dformat = BWFTLConnectionFactory.getPropertyValue(realm,
						"bw.agent.technology.dbftl.ftl.dataformat");

				requestProducer = realm.createPublisher(endpoint);
				eventQueue = realm.createEventQueue();

				// The inbox subscriber is created on the same endpoint, and its inbox is embedded
				// in the request so that the agent can reply to this dispatcher only.
				replyConsumer = realm.createInboxSubscriber(endpoint);
				eventQueue.addSubscriber(replyConsumer,
						new SubscriberListener() {
							public void messagesReceived(List<Message> msgs,
									EventQueue q) {
								// Only the first message of a batch is examined, and only if it
								// carries the bw-opaque payload. It is copied so that it outlives
								// the callback, and that copy is destroyed in the finally block.
								if ((msgs.get(0) != null)
										&& (msgs.get(0).isFieldSet(
												"bw-opaque"))) {
									msg = msgs.get(0).mutableCopy();
									received = true;
								}
							}
						});

				requestMessage = realm.createMessage(dformat);
				requestMessage.setOpaque("bw-opaque",
						byteOut.toByteArray());
				requestMessage.setInbox("bw-inbox",
						replyConsumer.getInbox());

				requestProducer.send(requestMessage);

				// The clock starts after the send, so serialization and setup time are not counted
				// against the timeout.
				long start = System.currentTimeMillis();

				/*
				 * The reply wait timeout is implemented manually by
				 * dispatching until a reply arrives or the time is up
				 */

				while (true) {

					if (received
							|| (System.currentTimeMillis() - start) >= timeout) {
						break;
					}
					// Each dispatch waits in seconds for what is left of the budget. Example: with
					// a timeout of 54000 ms and 4000 ms elapsed, it waits up to 50.0 seconds; an
					// early return loops back to the check above.
					eventQueue.dispatch((timeout - (System.currentTimeMillis() - start)) / 1000.0);
				}

				// The loop ends without a message on timeout, which leaves response null.
				if (msg == null) {
					response = null;
				} else {
					response = getMessageProperties(msg);
				}
			} catch (Exception e) {
				response = null;
			} finally {
				// Counting down before the cleanup releases the caller as soon as response is
				// final; closing the FTL objects does not delay it.
				counter.countDown();
				try {
					if (byteOut != null) {
						byteOut.close();
					}
					if (out != null) {
						out.close();
					}
					if (requestMessage != null) {
						requestMessage.destroy();
					}
					if (requestProducer != null) {
						requestProducer.close();
					}
					// The reply subscriber is removed from its queue before both are closed and
					// destroyed, as in destroyConnection.
					if (eventQueue != null && replyConsumer != null) {
						eventQueue.removeSubscriber(replyConsumer);
						replyConsumer.close();
						eventQueue.destroy();
					}
					if (msg != null) {
						msg.destroy();
					}
				} catch (FTLException ex) {
					logger.error("Error while handling FTL - "+ex);
				}  catch (IOException e) {
					if(logger.isDebugEnabled())
						logger.debug(e.getMessage());

				}
			}
		}
	}

	/**
	 * Reverses the request encoding: the bw-opaque bytes are read back as one serialized map.
	 * Classes outside the filter, or a reply that is not a HashMap, throw here and leave the
	 * dispatcher's response null.
	 */
	private HashMap<String, Object> getMessageProperties(Message msg)
			throws Exception {
		byte[] bytes = msg.getOpaque("bw-opaque");
		ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
		ObjectInputStream in = new ObjectInputStream(byteIn);
		in.setObjectInputFilter(REPLY_CLASSES);
		HashMap<String, Object> properties = (HashMap<String, Object>) in
				.readObject();
		return properties;
	}
}
