/*
 * Starts an embedded, non-persistent ActiveMQ broker and stands up a fake agent on it. The agent
 * answers requests on queue agent1.address with a serialized copy of a shared reply map, and joins
 * group net1 as member agent1. The admin client is assembled by setting its fields directly, with
 * a data manager whose database setup is emptied and whose address lookup is fixed. The first call
 * must read back a reply of accepted types. Once a File is added to the map, the same call must
 * throw BaseException.
 */
package com.tibco.bw.thor.management.transport.ems.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.transport.ems.BWEMSConnectionFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.gms2.GroupConnection;
import com.tibco.neo.gms2.qin.QinGroupConnectionProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.Test;

/**
 * The admin client's request to an agent over an embedded message broker in EMS's place, and the
 * agent's reply that it reads back.
 */
class BWEMSAdminClientTest {

	@Test
	void anAgentsReplyIsReadBackAndOneHoldingAnotherClassIsRefused() throws Exception {
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 lets the system choose a free port; the publishable connect string then gives the
		// real address.
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		String url = broker.getTransportConnectors().get(0).getPublishableConnectString();
		Properties props = new Properties();
		props.setProperty("bw.agent.memberName", "adminA");
		props.setProperty("bw.agent.networkName", "net1");
		props.setProperty("bw.agent.technology.dbems.ems.serverUrl", url);

		// The listener serializes this map at each request, so entries added between calls change
		// the next reply.
		HashMap<String, Object> reply = new HashMap<String, Object>();
		Connection agentConnection = new ActiveMQConnectionFactory(url).createConnection();
		Session agentSession = agentConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// Answers each request on its JMSReplyTo destination with a BytesMessage holding the map's
		// Java serialization.
		agentSession.createConsumer(agentSession.createQueue("agent1.address")).setMessageListener(request -> {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
					out.writeObject(reply);
				}
				BytesMessage answer = agentSession.createBytesMessage();
				answer.writeBytes(bytes.toByteArray());
				agentSession.createProducer(request.getJMSReplyTo()).send(answer);
			} catch (Exception e) {
				// A message listener cannot throw checked exceptions, so failures are wrapped.
				throw new IllegalStateException(e);
			}
		});
		agentConnection.start();
		Properties groupProps = new Properties();
		groupProps.setProperty("server_url", url);
		// Joins agent1 to group net1 over the same broker, the network name the client's
		// properties carry.
		GroupConnection agentMember = new QinGroupConnectionProvider(groupProps, null).createGroupConnection("net1",
				"agent1", GroupConnection.MemberType.MEMBER);
		agentMember.start();

		// Fields are set directly; both timeouts are 5000 in whatever unit the client uses.
		BWEMSAdminClient client = new BWEMSAdminClient();
		client.props = props;
		client.queueConnection = BWEMSConnectionFactory.getQueueConnection(props);
		client.pool = Executors.newSingleThreadExecutor();
		client.requestTimeout = 5000;
		client.statusRequestTimeout = 5000;
		// initConnection does nothing, so the empty properties open no database, and every agent
		// resolves to the queue the fake agent consumes.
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
			Map<String, Object> started = client.syncInvokeRemoteMethod("pingagent", inputs);
			assertEquals("success", started.get("status"));
			assertTrue(started.get("serverResponse") instanceof BW6AdminServerResponse);

			// The reply now also holds a java.io.File, and reading it back must fail with
			// BaseException.
			reply.put("logfile", new File("agent.log"));
			assertThrows(BaseException.class, () -> client.syncInvokeRemoteMethod("pingagent", inputs));
		} finally {
			// Shuts down the client, its pool, the group member and the agent's connection before
			// the broker they all use.
			client.destroyConnection();
			client.pool.shutdown();
			agentMember.close();
			agentConnection.close();
			broker.stop();
		}
	}
}
