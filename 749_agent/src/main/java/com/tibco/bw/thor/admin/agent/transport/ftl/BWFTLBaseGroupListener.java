/*
 * Tracks membership of an FTL group from member-status messages, decides when this agent becomes
 * leader, and then repeatedly tries to register it with the TEA server until an attempt ends
 * without error. messagesReceived feeds joins and departures into memberMap, which ranks members
 * by join order, with rank 1 treated as leader. The leaderReady flag lets onMemberDown,
 * onMemberFailed or onNewLeader promote the agent; it is set by a message carrying ordinal 1, or
 * by this agent holding rank 1 after a departure. Promotion schedules NewLeaderWorkerThread on a
 * one-thread scheduler, and doNewLeaderWork cancels that schedule itself. Subclasses must set
 * myAgentName, groupName, adm and dataStoreProperties before messages arrive.
 */
package com.tibco.bw.thor.admin.agent.transport.ftl;

import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.bw.thor.management.transport.ftl.BWFTLUtils;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;
import com.tibco.ftl.group.Group;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWFTLBaseGroupListener implements SubscriberListener {

	/**
	 * Set once this agent is promoted and never cleared in the shown code, so each of the three
	 * promotion paths can fire at most once per listener.
	 */
	protected boolean imLeader = false;
	/**
	 * One-shot trigger that is reset to false by whichever promotion check consumes it.
	 */
	protected boolean leaderReady = false;
	protected boolean registrationInProgress = false;
	/**
	 * Guards registrationInProgress and future, which both the listener thread and the scheduler
	 * thread touch.
	 */
	protected Object lock = new Object();
	protected ScheduledExecutorService executorService;
	protected ScheduledFuture future;
	/**
	 * Member name to join-order rank; memberJoined and memberLeft keep the ranks contiguous from
	 * 1.
	 */
	protected Map<String, Long> memberMap = new HashMap<String, Long>();
	protected BWAdminDataManager adm;
	protected Properties dataStoreProperties;
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	protected String groupName;
	protected String myAgentName;
	/**
	 * Seconds between registration attempts, used as the fixed-rate period.
	 */
	protected static final int RETRY_INTERVAL = 30;

	public BWFTLBaseGroupListener() {
		// A single thread, so scheduled registration attempts never overlap.
		executorService = Executors.newScheduledThreadPool(1);

	}

	@Override
	public void messagesReceived(List<Message> messageSet, EventQueue eventQueue) {

		try {
			for (Message msg : messageSet) {
				// A message with ordinal 1 arms leaderReady before the membership updates in the
				// same message are applied.
				if (msg.isFieldSet("ordinal")) {
					long ordinal = msg.getLong("ordinal");
					if (ordinal == 1) {
						leaderReady = true;
					}
				}

				if (BWFTLUtils.isServerValid(msg)) {
					Message[] messages = BWFTLUtils.getMembersStatusList(msg);
					for (Message message : messages) {
						Group.GroupMemberEvent gEvent = BWFTLUtils.getMemberStatusEvent(message);
						String memberName = BWFTLUtils.getMemberName(message);
						// The join is recorded in memberMap first, so getLeader in onNewLeader
						// already sees the new member.
						if (gEvent == Group.GroupMemberEvent.JOINED) {
							memberJoined(memberName, memberMap);
							onMemberUp(memberName);
							onNewLeader(memberName);
						} else if (gEvent == Group.GroupMemberEvent.LEFT
								|| gEvent == Group.GroupMemberEvent.DISCONNECTED) {
							memberLeft(memberName, memberMap);
							onMemberDown(memberName);
						}
					}
				}
			}
		} catch (FTLException e) {
			// An FTLException abandons the rest of the batch, including later messages, and is
			// only logged at debug level.
			logger.debug(e.getMessage());
		}

	}

	private void memberJoined(String member, Map<String, Long> memMap) {
		if (!memMap.containsKey(member)) {
			// Ranks by arrival: with {a=1, b=2}, c gets 3. A repeated join keeps the existing
			// rank.
			long ordinal = memMap.size() + 1;
			memMap.put(member, ordinal);
		}
	}

	/**
	 * Unknown members are ignored. Example: {a=1, b=2, c=3} with a leaving becomes {b=1, c=2}, so
	 * the next member in join order takes rank 1.
	 */
	private void memberLeft(String member, Map<String, Long> memMap) {
		long removedOrdinal;
		if (memMap.containsKey(member)) {
			removedOrdinal = memMap.remove(member);
		} else {
			return;
		}
		// move every remaining member ranked after the removed one down one ordinal
		for (String mem : memMap.keySet()) {
			long ordinal = memMap.get(mem);
			if (ordinal > removedOrdinal) {
				ordinal = ordinal - 1;
				// Replacing the value of an existing key is not a structural change, so the
				// iteration over keySet continues normally.
				memMap.put(mem, ordinal);
			}
		}
	}

	private void onMemberUp(String agentName) {

		if (myAgentName.equals(agentName)) {
			if (logger.isInfoEnabled()) {
				logger.info("I [" + agentName + "] have joined the group [" + groupName + "].");
			}
		} else if (logger.isInfoEnabled()) {
			logger.info(
					"Agent [" + agentName + "] has joined the group [" + groupName + "]. The agent might have been "
							+ "restarted or the network may have been reconnected.");
		}
	}

	private void onMemberDown(String agentName) {
		if (logger.isInfoEnabled()) {
			logger.info("Agent [" + agentName + "] has left the group [" + groupName + "]. The agent may be down"
					+ ", the machine is down, or the network connection may have been lost. Take appropriate action.");
		}

		// The Long is unboxed for the comparison with 1; the null check first avoids unboxing null
		// when this agent is not in the map.
		if (memberMap.get(myAgentName) != null && memberMap.get(myAgentName) == 1) {
			leaderReady = true;
		}

		if (leaderReady && (!imLeader)) {
			if (logger.isInfoEnabled()) {
				logger.info("I [" + myAgentName + "] am the new leader");
			}
			imLeader = true;

			synchronized (lock) {
				// Only one repeating task may exist; if one is still pending, promotion just sets
				// imLeader.
				if (!registrationInProgress) {
					NewLeaderWorkerThread worker = new NewLeaderWorkerThread(myAgentName);
					// Runs the first attempt immediately, then every RETRY_INTERVAL seconds until
					// doNewLeaderWork cancels future.
					future = executorService.scheduleAtFixedRate(worker, 0, RETRY_INTERVAL, TimeUnit.SECONDS);
					registrationInProgress = true;

					if (logger.isDebugEnabled()) {
						logger.debug("Scheduled new leader work: " + future);
					}
				}
			}

			// Consumes the trigger, so a later event needs a fresh reason to promote.
			leaderReady = false;

		}
	}

	/**
	 * Same promotion logic as onMemberDown, but callable from outside and it leaves memberMap
	 * untouched, so no ranks shift for the failed member.
	 */
	public void onMemberFailed(String agentName) {

		if (logger.isInfoEnabled()) {
			logger.info("Agent [" + agentName + "] has left the group [" + groupName + "]. The agent may be down"
					+ ", the machine is down, or the network connection may have been lost. Take appropriate action.");
		}

		if (memberMap.get(myAgentName) != null && memberMap.get(myAgentName) == 1) {
			leaderReady = true;
		}

		if (leaderReady && (!imLeader)) {
			if (logger.isInfoEnabled()) {
				logger.info("I [" + myAgentName + "] am the new leader");
			}
			imLeader = true;

			synchronized (lock) {
				if (!registrationInProgress) {
					NewLeaderWorkerThread worker = new NewLeaderWorkerThread(myAgentName);
					future = executorService.scheduleAtFixedRate(worker, 0, RETRY_INTERVAL, TimeUnit.SECONDS);
					registrationInProgress = true;

					if (logger.isDebugEnabled()) {
						logger.debug("Scheduled new leader work: " + future);
					}
				}
			}

			leaderReady = false;

		}
	}

	private void onNewLeader(String agentName) {

		// Promotion on a join happens only when the joining member is this agent; any other join
		// still clears leaderReady.
		if (leaderReady && (!imLeader)) {
			if (myAgentName.equals(agentName)) {
				if (logger.isInfoEnabled()) {
					logger.info("I [" + agentName + "] am the new leader");
				}

				imLeader = true;

				synchronized (lock) {
					if (!registrationInProgress) {
						NewLeaderWorkerThread worker = new NewLeaderWorkerThread(agentName);
						future = executorService.scheduleAtFixedRate(worker, 0, RETRY_INTERVAL, TimeUnit.SECONDS);
						registrationInProgress = true;

						if (logger.isDebugEnabled()) {
							logger.debug("Scheduled new leader work: " + future);
						}
					}
				}
			}

			leaderReady = false;

		} else if (logger.isInfoEnabled()) {
			// Without promotion, this agent's own join logs whichever member holds rank 1, or an
			// empty name if none does.
			if (myAgentName.equals(agentName)) {
				agentName = getLeader();

				logger.info("Agent [" + agentName + "] has become the new leader");
			}
		}

	}

	/**
	 * Linear scan for the rank-1 member; returns an empty string when no member has rank 1.
	 */
	private String getLeader() {

		Iterator<String> it = memberMap.keySet().iterator();
		while (it.hasNext()) {
			String mem = it.next();
			if (memberMap.get(mem) == 1) {
				return mem;
			}
		}
		return "";
	}

	/**
	 * Carries the agent name captured at promotion into each scheduled run.
	 */
	class NewLeaderWorkerThread implements Runnable {

		String agentName;

		NewLeaderWorkerThread(String name) {
			this.agentName = name;
		}

		@Override
		public void run() {
			doNewLeaderWork(agentName);
		}
	}

	/**
	 * Synchronized, and run on the single scheduler thread. The finally block ends the repeating
	 * schedule unless an attempt failed.
	 */
	private synchronized void doNewLeaderWork(String agentName) {
		boolean retry = false;
		try {
			if (logger.isDebugEnabled()) {
				// These debug-only reads can throw, which also sends the attempt to the outer
				// catch and keeps the schedule.
				boolean autoRegEnabled = adm.isTEAAgentAutoRegistration();
				TeaServer serverConfig = adm.getTEAServerInfo();
				String regAgent = serverConfig.getRegisteredTEAAgentName();
				logger.debug("Starting auto registration attempt: autoRegistration=" + autoRegEnabled
						+ ", registeredAgent=" + regAgent);
			}

			// Do TEA server registration only if the TEA agent is automatic.
			// get TEA server information from db
			if (myAgentName.equals(agentName)) {
				// Reached only when the worker's name equals myAgentName; otherwise nothing runs
				// and the finally block cancels the schedule.
				final TeaServer teaServerConfig;
				boolean teaAgentUp = false;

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
					// Rethrown to the outer catch, which logs it and keeps the schedule, so it is
					// tried again.
					throw e;
				}

				try {
					teaServerConfig = adm.getTEAServerInfo();

					// do we have connection parameters?
					if (teaServerConfig == null || teaServerConfig.getUrl() == null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot register TEA Agent with TEA server. TEA server URL is "
									+ "not configured.");
						}
						// A missing server record or URL also ends the schedule rather than
						// retrying.
						return;
					}
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Error while getting TEA server info");
					}
					throw e;
				}

				// check if any other TEA agent has already registered for this
				// processing agent
				String registeredTeaAgent = teaServerConfig.getRegisteredTEAAgentName();
				// Another agent's registration is kept only if it answers two pings 500 ms apart;
				// a null name or this agent's own name goes straight to registering.
				if (registeredTeaAgent != null && !myAgentName.equals(registeredTeaAgent)) {
					try {
						BWAdminClient adminClient = BWAdminClientFactory
								.getInstance(dataStoreProperties);
						for (int i = 0; i < 2; i++) {
							adminClient.pingRemoteAgent(registeredTeaAgent);
							Thread.currentThread();
							Thread.sleep(500);
						}
						// Reached only if neither ping threw.
						teaAgentUp = true;
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Registered TEA agent [" + registeredTeaAgent + "] is down");
						}
					}
				}

				if (!teaAgentUp) {
					if (logger.isDebugEnabled()) {
						logger.debug("Registering TEA agent [" + myAgentName + "] with TEA server: "
								+ teaServerConfig.getUrl());
					}

					try {
						// A null factory is logged but not treated as a failure, so the schedule
						// is cancelled without retrying.
						if (TEAAgentRegistratorFactory.getInstance() != null) {
							TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
									.createTEAAgentRegistrator();
							teaAgentRegistrator.registerTEAAgent(myAgentName, teaServerConfig.getUrl(), null,
									null);
						} else {
							if (logger.isDebugEnabled()) {
								logger.debug(
										"Cannot register TEA Agent with TEA server. TEA agent is not initialized.");
							}
						}
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.error("Error while registering TEA agent with TEA server", e);
						}
						// A failed registration keeps the fixed-rate task running, so it is tried
						// again after RETRY_INTERVAL.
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
			// Early returns and disabled auto-registration reach this point with retry false, so
			// the schedule is cancelled.
			synchronized (lock) {
				// Scheduling happens inside this same lock, so taking it here waits until the
				// promoting thread has assigned future.
				if (!retry && future != null) {
					future.cancel(true);
					if (logger.isDebugEnabled()) {
						logger.debug("Canceled new leader work: " + future);
					}

					// Cleared only when the task is cancelled, so while attempts keep failing no
					// second task can be scheduled.
					registrationInProgress = false;
				}
			}
		}
	}

}
