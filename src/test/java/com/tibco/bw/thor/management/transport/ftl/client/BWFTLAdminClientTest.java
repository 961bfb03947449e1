/*
 * Runs an in-process FTL realm in which a fake agent, subscribed on endpoint bwagent, answers each
 * request in the inbox it carries. The answer is a serialized copy of a shared reply map. A daemon
 * thread dispatches the agent's event queue. joinGroup feeds the group observer a hand-built
 * status advisory naming agent1. The admin client connects to the same realm under its own name,
 * with the stubbed data manager. The first call must read back the reply, and after a File is
 * added the same call must throw BaseException.
 */
package com.tibco.bw.thor.management.transport.ftl.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.transport.ftl.BWFTLGroupObserver;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

/** The admin client's request to an agent over FTL, and the agent's reply that it reads back. */
class BWFTLAdminClientTest {

	@Test
	void anAgentsReplyIsReadBackAndOneHoldingAnotherClassIsRefused() throws Exception {
		TibProperties settings = FTL.createProperties();
		// Agent and client connect with these same settings, which name the endpoint and message
		// format.
		settings.set("bw.agent.technology.dbftl.ftl.endpoint", "bwagent");
		settings.set("bw.agent.technology.dbftl.ftl.dataformat", "bwformat");
		Realm agentRealm = FTL.connectToRealmServer("inprocess://ftl-admin-client-test", "bwagent", settings);
		HashMap<String, Object> reply = new HashMap<String, Object>();
		EventQueue requests = agentRealm.createEventQueue();
		// Each batch is answered through the inbox field of its first message, with the map's
		// serialization in an opaque field of a bwformat message.
		requests.addSubscriber(agentRealm.createSubscriber("bwagent", null), (messages, q) -> {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
					out.writeObject(reply);
				}
				Message answer = agentRealm.createMessage("bwformat");
				answer.setOpaque("bw-opaque", bytes.toByteArray());
				agentRealm.createPublisher("bwagent").sendToInbox(messages.get(0).getInbox("bw-inbox"), answer);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// dispatch waits at most 0.1 seconds, so the loop soon sees agent.interrupt() in the
		// finally block; the daemon flag keeps the thread from holding the JVM open.
		Thread agent = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					requests.dispatch(0.1);
				}
			} catch (FTLException e) {
				// the agent stops answering
			}
		});
		agent.setDaemon(true);
		agent.start();
		// The observer must know agent1 as a member before the client sends to it.
		joinGroup(agentRealm, "agent1");

		BWFTLAdminClient client = new BWFTLAdminClient();
		// Same in-process realm as the agent, under application name bwadmin.
		client.realm = FTL.connectToRealmServer("inprocess://ftl-admin-client-test", "bwadmin", settings);
		client.pool = Executors.newSingleThreadExecutor();
		client.requestTimeout = 5000;
		client.statusRequestTimeout = 5000;
		// initConnection does nothing, so no database is opened, and the address lookup is fixed.
		client.adm = new BWRDBMSDataManager(new Properties()) {
			@Override
			public void initConnection(Properties persistenceProps) {
			}

			@Override
			public String getAgentAddress(String agentName) {
				return "agent1.address";
			}
		};
		Map<String, Object> inputs = new HashMap<String, Object>();
		inputs.put("agentName", "agent1");
		try {
			reply.put("status", "success");
			reply.put("serverResponse", new BW6AdminServerResponse());
			// The map at this point holds only a status string and a server response.
			Map<String, Object> started = client.syncInvokeRemoteMethod("pingagent", inputs);
			assertEquals("success", started.get("status"));
			assertTrue(started.get("serverResponse") instanceof BW6AdminServerResponse);

			// The reply now also holds a java.io.File, and reading it back must fail with
			// BaseException.
			reply.put("logfile", new File("agent.log"));
			assertThrows(BaseException.class, () -> client.syncInvokeRemoteMethod("pingagent", inputs));
		} finally {
			agent.interrupt();
			client.pool.shutdown();
		}
	}

	/** Tells the group observer, as a group status advisory does, that the member joined. */
	private static void joinGroup(Realm realm, String name) throws Exception {
		// The descriptor's string field carries the member name the observer is told about.
		Message descriptor = realm.createMessage(null);
		descriptor.setString("grp_member_descriptor_string", name);
		Message member = realm.createMessage(null);
		member.setLong("group_member_event", 0);
		member.setMessage("group_member_descriptor", descriptor);
		Message status = realm.createMessage(null);
		status.setLong("group_server_available", 1);
		status.setArray("group_member_status_list", new Message[] { member });
		// Hands the advisory straight to the observer that the static getObserver returns, with no
		// event queue.
		BWFTLGroupObserver.getObserver().messagesReceived(List.of(status), null);
	}
}
