/*
 * Runs the MQ palette's runtime activities end to end. A static setup starts the shared-resource
 * bundle activator with proxy OSGi objects, and it starts an in-memory queue manager with a fixed
 * set of queues. connection builds the MQ connection resource from the configuration map the
 * factory reads. run writes an XML input file and hands the activity, the input and key=value
 * settings to ActivityHost, returning its output or fault line as text. The queue manager is
 * shared by all tests, so each test uses its own queue wherever leftover messages would change the
 * result. Some tests also read or answer queues directly through the MQ classes API.
 */
package com.tibco.bw.palette.mq.runtime;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.MQService;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResourceFactory;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqPoolableConnection;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Base64;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The MQ palette's activities and listener in the activity host, on the connection resource that
 * MqConnectionResourceFactory makes, against the in-memory queue manager replacement (MQService).
 */
class MQPaletteTest {

	/**
	 * Started once for the whole class and stopped after all tests; every connection in the tests
	 * points at its port, channel and user.
	 */
	private static MQService qmgr;

	@TempDir
	Path dir;

	@BeforeAll
	static void startQueueManager() throws Exception {
		// A proxy Bundle that answers only getSymbolicName and getVersion and returns null for
		// every other method. Its two answers match the .bundle.name and .bundle.version entries
		// that the connection configurations carry.
		Bundle module = (Bundle) Proxy.newProxyInstance(MQPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The activator gets a proxy BundleContext whose getBundles lists only that module, so the
		// bundle named by the resources is known to it; every other context method returns null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(MQPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// The service listens on local port 51414 with one server channel and one user. Only the
		// eight named queues exist, so any other name, such as NOSUCH, is unknown.
		qmgr = MQService.start("QM1", 51414, "DEV.APP.SVRCONN").user("shop", "secret")
				.queue("ORDERS", "EMPTY", "REQUESTS", "REPLIES", "INBOX", "STOCK", "PICKING", "PARTS");
	}

	@AfterAll
	static void stopQueueManager() {
		qmgr.stop();
	}

	/**
	 * Builds a connection resource through the real factory. Binding, queue manager name and
	 * password are parameters so that tests can make the connect fail. The resource itself, not
	 * its descriptor, is returned for ActivityHost to use.
	 */
	private static Object connection(String binding, String queueManager, String password) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "mq");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("Binding", binding);
		config.put("Host", "127.0.0.1");
		config.put("Port", 51414);
		config.put("ServerChannel", "DEV.APP.SVRCONN");
		config.put("QueueManagerName", queueManager);
		config.put("Userid", "shop");
		config.put("Password", password);
		config.put("TLSEnabled", false);
		MqConnectionResourceFactory factory = new MqConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		return factory.create(context).getResourceReferenceDescriptor().getResource();
	}

	private String run(Object connection, Class<?> activity, String input, String... configuration) throws Exception {
		// Three fixed slots come first (activity class name, input file path, connection setting),
		// followed by the caller's settings in the order given.
		String[] args = new String[configuration.length + 3];
		args[0] = activity.getName();
		// Each call rewrites the same input.xml in the test's temporary directory.
		args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
		// Connection=mq names the key of the map passed to ActivityHost below, which is how the
		// activity finds the resource.
		args[2] = "Connection=mq";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		return ActivityHost.run(Map.of("mq", connection), args);
	}

	@Test
	void aTextMessagePutIsGot() throws Exception {
		Object connection = connection("Remote", "QM1", "secret");
		String put = run(connection, MqPutActivity.class, "<InteractionInput><text>seven pens</text></InteractionInput>",
				"Destination=ORDERS", "MsgContentType=Text");
		String got = run(connection, MqGetActivity.class, "<InteractionInput/>", "Destination=ORDERS", "MsgContentType=Text",
				"WaitTimeout=1000");

		// Pulls out the id that the put reported. If the output has no messageId, replaceAll
		// leaves the string whole and the check below fails.
		String messageId = put.replaceAll(".*<messageId>([^<]+)</messageId>.*", "$1");
		// Matching ids show that the get took the very message that was put, not just one with the
		// same text.
		assertTrue(got.contains("<messageId>" + messageId + "</messageId>"), got);
		assertTrue(got.contains("<text>seven pens</text>"), got);
	}

	@Test
	void aBrowsedMessageStaysOnTheQueueThatInquireCounts() throws Exception {
		Object connection = connection("Remote", "QM1", "secret");
		run(connection, MqPutActivity.class, "<InteractionInput><text>seven pens</text></InteractionInput>", "Destination=STOCK",
				"MsgContentType=Text");
		String browsed = run(connection, MqBrowseActivity.class, "<InteractionInput/>", "Destination=STOCK", "MsgContentType=Text",
				"WaitTimeout=1000");
		// Inquire runs after browse, so a depth of 1 shows that browsing left the message on the
		// queue.
		String inquired = run(connection, MqInquireActivity.class, "<InteractionInput/>", "Destination=STOCK");

		assertTrue(browsed.contains("<text>seven pens</text>"), browsed);
		assertTrue(inquired.contains("<depth>1</depth>"), inquired);
	}

	@Test
	void aGetTakesTheMessageOfTheCorrelationIdAsked() throws Exception {
		Object connection = connection("Remote", "QM1", "secret");
		for (String item : new String[] { "pens", "ink" }) {
			// Correlation ids go into the input base64-encoded, and each item gets its own id
			// built from its name.
			String id = Base64.getEncoder().encodeToString(("order-" + item).getBytes());
			run(connection, MqPutActivity.class, "<InteractionInput><mqproperties><correlationId>" + id + "</correlationId></mqproperties><text>"
					+ item + "</text></InteractionInput>", "Destination=PICKING", "MsgContentType=Text");
		}
		// Asks for the id of the ink message, which was put after pens, so getting ink shows that
		// the get selected by correlation id.
		String got = run(connection, MqGetActivity.class, "<InteractionInput><mqproperties><correlationId>"
				+ Base64.getEncoder().encodeToString("order-ink".getBytes()) + "</correlationId></mqproperties></InteractionInput>",
				"Destination=PICKING", "MsgContentType=Text", "WaitTimeout=1000");

		assertTrue(got.contains("<text>ink</text>"), got);
	}

	@Test
	void aGetFromAnEmptyQueueTimesOut() throws Exception {
		// A 200 ms wait on a queue that no test puts to makes the get end in the no-message fault
		// instead of hanging.
		String got = run(connection("Remote", "QM1", "secret"), MqGetActivity.class, "<InteractionInput/>", "Destination=EMPTY",
				"MsgContentType=Text", "WaitTimeout=200");

		// The fault is compared from its start, message code included, so changing the fault's
		// code or wording breaks this test.
		assertTrue(got.startsWith("fault MqException: com.tibco.bw.palette.mq.runtime-000037: No message arrived"), got);
	}

	@Test
	void aMissingQueueGivesTheOpenFault() throws Exception {
		String put = run(connection("Remote", "QM1", "secret"), MqPutActivity.class,
				"<InteractionInput><text>seven pens</text></InteractionInput>", "Destination=NOSUCH", "MsgContentType=Text");

		assertTrue(put.startsWith("fault MqException: com.tibco.bw.palette.mq.runtime-000018: Cannot open the destination NOSUCH: "
				+ "MQRC_UNKNOWN_OBJECT_NAME"), put);
	}

	@Test
	void aWrongQueueManagerNameOrPasswordGivesTheConnectFault() throws Exception {
		// Local binding with a queue manager name the service does not have. The remote call below
		// keeps the right name but uses a wrong password.
		String local = run(connection("Local", "QM9", "secret"), MqPutActivity.class,
				"<InteractionInput><text>seven pens</text></InteractionInput>", "Destination=ORDERS", "MsgContentType=Text");
		String remote = run(connection("Remote", "QM1", "wrong"), MqPutActivity.class,
				"<InteractionInput><text>seven pens</text></InteractionInput>", "Destination=ORDERS", "MsgContentType=Text");

		assertTrue(local.startsWith("fault MqException: com.tibco.bw.palette.mq.runtime-000022: Cannot connect to the queue manager: ")
				&& local.contains("MQRC_Q_MGR_NAME_ERROR"), local);
		// Besides checking for the reason code, this requires that the fault text does not echo
		// the configured password.
		assertTrue(remote.startsWith("fault MqException: com.tibco.bw.palette.mq.runtime-000022: Cannot connect to the queue manager: ")
				&& remote.contains("MQRC_NOT_AUTHORIZED") && !remote.contains("secret"), remote);
	}

	@Test
	void aSegmentedMessagePutAfterTheLastSegmentOfAnotherStartsAfresh() throws Exception {
		// Builds one ActivityHost job of four puts chained by --then, each put with its own input
		// file, so all four run in a single host invocation.
		List<String> job = new ArrayList<String>();
		// The second put ends the first group of segments, so the third put has to start a new
		// group instead of continuing the finished one.
		String[] lastSegment = { "false", "true", "false", "true" };
		for (int i = 0; i < lastSegment.length; i++) {
			job.addAll(List.of(MqPutActivity.class.getName(), Files.writeString(dir.resolve("segment" + i + ".xml"),
					"<InteractionInput><text>part " + i + "</text><lastSegment>" + lastSegment[i] + "</lastSegment></InteractionInput>")
					.toString(), "Connection=mq", "Destination=PARTS", "MsgContentType=Text", "MultiMessageSupport=CustomSegmented", "--then"));
		}
		// subList drops the trailing --then that follows the last put.
		ActivityHost.run(Map.of("mq", connection("Remote", "QM1", "secret")), job.subList(0, job.size() - 1).toArray(new String[0]));
		// Connects by queue manager name alone to read the segments back without going through the
		// palette.
		MQQueueManager qm = new MQQueueManager("QM1");
		MQQueue parts = qm.accessQueue("PARTS", MQConstants.MQOO_INPUT_SHARED);
		StringBuilder segments = new StringBuilder();
		// Reads exactly as many messages as were put and records, for each, whether the
		// last-segment flag is set.
		for (int i = 0; i < lastSegment.length; i++) {
			MQMessage part = new MQMessage();
			parts.get(part, new MQGetMessageOptions());
			segments.append((part.messageFlags & MQConstants.MQMF_LAST_SEGMENT) != 0).append(' ');
		}
		qm.disconnect();

		assertEquals("false true false true ", segments.toString());
	}

	@Test
	void aRequestGetsTheReplyToItsMessageId() throws Exception {
		// Acts as the responding application. It waits up to 5 s for one request, then replies
		// with the request's text plus " in stock" and sets the reply's correlation id to the
		// request's message id.
		Thread responder = new Thread(() -> {
			try {
				MQQueueManager qm = new MQQueueManager("QM1");
				MQQueue requests = qm.accessQueue("REQUESTS", MQConstants.MQOO_INPUT_SHARED);
				MQMessage request = new MQMessage();
				MQGetMessageOptions wait = new MQGetMessageOptions();
				wait.options = MQConstants.MQGMO_WAIT;
				wait.waitInterval = 5000;
				requests.get(request, wait);
				MQMessage reply = new MQMessage();
				reply.correlationId = request.messageId;
				reply.messageType = MQConstants.MQMT_REPLY;
				// Reading a byte length equal to the full data length takes the whole request body
				// as text.
				reply.writeString(request.readStringOfByteLength(request.getDataLength()) + " in stock");
				// The reply goes to the queue the request named; trim removes the blank padding of
				// MQ's fixed-length name field.
				qm.put(request.replyToQueueName.trim(), reply);
				qm.disconnect();
			} catch (Exception e) {
				// A failure here ends only the responder thread, so the test sees it as a missing
				// reply rather than as this exception.
				throw new IllegalStateException(e);
			}
		});
		responder.start();
		// The match option makes the activity wait on REPLIES for the reply whose correlation id
		// equals the request's message id, which is exactly what the responder sets.
		String got = run(connection("Remote", "QM1", "secret"), MqReqReplyActivity.class,
				"<InteractionInput><text>seven pens</text></InteractionInput>", "Destination=REQUESTS", "MsgContentType=Text",
				"MessageType=Request", "ReplyToDestination=REPLIES", "MatchOptions=CorrelationIdFromMessageId", "WaitTimeout=5000");
		// join ensures the responder has finished before the assertion runs.
		responder.join();

		assertTrue(got.contains("<text>seven pens in stock</text>"), got);
	}

	@Test
	void theListenerRaisesAnEventOfEachMessage() throws Exception {
		Object connection = connection("Remote", "QM1", "secret");
		run(connection, MqPutActivity.class, "<InteractionInput><text>seven pens</text></InteractionInput>", "Destination=INBOX",
				"MsgContentType=Text");
		// The listener runs as an event source; --events=1 and --wait=5000 bound how many events
		// are collected and how long the host waits for them.
		String events = run(connection, MqListenActivity.class, "<none/>", "Destination=INBOX", "MsgContentType=Text", "--events=1",
				"--wait=5000");

		assertTrue(events.contains("<text>seven pens</text>"), events);
	}

	@Test
	void aPublicationReachesTheDurableSubscription() throws Exception {
		Object connection = connection("Remote", "QM1", "secret");
		// Destination is left empty and the topic comes from TopicDynamic. There, + matches one
		// topic level, so orders/pens matches.
		String[] subscriber = { "DestType=Topic", "Destination=", "TopicDynamic=orders/+", "Durable=true",
				"DurableSubscription=shop", "MsgContentType=Text", "--events=1", "--wait=300" };
		// This first run only creates the durable subscription; nothing has been published yet, so
		// its short wait has no event to collect.
		run(connection, MqSubActivity.class, "<none/>", subscriber);
		String published = run(connection, MqPubActivity.class, "<InteractionInput><text>seven pens</text></InteractionInput>",
				"DestType=Topic", "Destination=", "TopicDynamic=orders/pens", "MsgContentType=Text");
		// The same settings with a longer wait reopen the durable subscription, which has kept the
		// publication made while no subscriber was running.
		subscriber[subscriber.length - 1] = "--wait=5000";
		String events = run(connection, MqSubActivity.class, "<none/>", subscriber);

		assertTrue(published.contains("<messageId>"), published);
		assertTrue(events.contains("<text>seven pens</text>"), events);
	}

	@Test
	void aPooledConnectionIsReturnedAfterThePoolWasStopped() throws Exception {
		// Only the pool settings and the queue manager name are configured here; host, port,
		// channel and credentials are passed in parms on each call instead.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "pooled");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("Binding", "Remote");
		config.put("QueueManagerName", "QM1");
		config.put("TLSEnabled", false);
		config.put("PoolEnabled", true);
		config.put("PoolMax", 4);
		config.put("PoolMaxUnused", 4);
		config.put("PoolTimeout", 60000);
		MqConnectionResourceFactory factory = new MqConnectionResourceFactory();
		MqConnectionResource resource = (MqConnectionResource) factory.create(new BWSharedResourceContext(config,
				new BWSharedResourceLogger(config, factory.getClass()))).getResourceReferenceDescriptor().getResource();
		Hashtable<String, Object> parms = new Hashtable<String, Object>(Map.of(MQConstants.HOST_NAME_PROPERTY, "127.0.0.1",
				MQConstants.PORT_PROPERTY, 51414, MQConstants.CHANNEL_PROPERTY, "DEV.APP.SVRCONN",
				MQConstants.USER_ID_PROPERTY, "shop", MQConstants.PASSWORD_PROPERTY, "secret"));
		// A connection is taken and given back at once, so the pool holds it when stop runs.
		resource.getQueueManager("QM1", parms, false).returnToPool();
		resource.stop();
		// Taken from the resource after stop; the test requires that returning this connection
		// does not throw.
		MqPoolableConnection again = resource.getQueueManager("QM1", parms, false);

		assertDoesNotThrow(again::returnToPool);
		// Stops the resource a second time, after the later connection has been returned.
		resource.stop();
	}
}
