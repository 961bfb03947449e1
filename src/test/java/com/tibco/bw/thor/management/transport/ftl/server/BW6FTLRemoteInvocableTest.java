/*
 * Checks that the FTL request handler answers each message of a batch it is handed. The test
 * connects to an in-process realm and subscribes to the reply endpoint that the realm properties
 * name. It then passes two serialized pingagent requests to messagesReceived and dispatches the
 * event queue until both replies arrive. Requests and replies travel as Java-serialized maps in
 * the opaque field bw-opaque.
 */
package com.tibco.bw.thor.management.transport.ftl.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.TibProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/** The agent's FTL request handler answers the commands that reach it. */
class BW6FTLRemoteInvocableTest {

	@Test
	void everyCommandOfABatchIsAnswered() throws Exception {
		TibProperties props = FTL.createProperties();
		props.set("bw.agent.technology.dbftl.ftl.port.type", "static");
		props.set("bw.agent.technology.dbftl.ftl.dataformat", "bwformat");
		// The test expects the handler to publish its replies on this endpoint, which is the one
		// the replies subscriber below listens on.
		props.set("bw.agent.technology.dbftl.ftl.remote.connect.endpoint", "replies");
		Realm realm = FTL.connectToRealmServer("inprocess://ftl-invocable-test", "bwagent", props);
		Subscriber replies = realm.createSubscriber("replies", null);
		EventQueue queue = realm.createEventQueue();
		List<Object> answers = new CopyOnWriteArrayList<Object>();
		queue.addSubscriber(replies, (messages, q) -> {
			for (Message m : messages) {
				// A reply that fails to deserialize is recorded as its exception. The final
				// equality then fails and shows it, instead of the error being lost inside the
				// callback.
				try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(m.getOpaque("bw-opaque")))) {
					answers.add(in.readObject());
				} catch (Exception e) {
					answers.add(e);
				}
			}
		});

		new BW6FTLRemoteInvocable(realm, "agent1").messagesReceived(Arrays.asList(ping(realm), ping(realm)), queue);

		// Up to 50 dispatches of 0.2 s each, about 10 s in all, stopping as soon as two answers
		// are in.
		for (int i = 0; i < 50 && answers.size() < 2; i++) {
			queue.dispatch(0.2);
		}
		// One more dispatch after the loop lets a surplus third reply show up, which would make
		// the list comparison fail.
		queue.dispatch(0.2);
		HashMap<String, Object> success = new HashMap<String, Object>();
		success.put("status", "success");
		assertEquals(Arrays.asList(success, success), answers);
		realm.close();
	}

	private static Message ping(Realm realm) throws Exception {
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("commandName", "pingagent");
		request.put("agentName", "agent1");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(request);
		}
		Message message = realm.createMessage("bwformat");
		message.setOpaque("bw-opaque", bytes.toByteArray());
		return message;
	}
}
