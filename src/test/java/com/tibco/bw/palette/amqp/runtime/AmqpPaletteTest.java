/*
 * Runs the AMQP send, get and receive code end to end against a Qpid Broker-J started once per
 * class from broker.json, which serves both protocols. Each test declares its own uniquely named
 * durable queue through the RabbitMQ client and builds the palette's connection resource from an
 * attribute map. ActivityHost.run takes a resource map and string arguments and returns the output
 * as text, or a line starting with fault. Receiver runs block, so they go on CompletableFuture
 * threads, and awaitConsumers polls queue counts to order them against the sends. The broker's
 * SystemConfig, captured at startup, lets one test drop live connections.
 */
package com.tibco.bw.palette.amqp.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.tibco.bw.palette.amqp.runtime.getamqp.GetAmqpMessageActivity;
import com.tibco.bw.palette.amqp.runtime.receive.AmqpReceiverEventSource;
import com.tibco.bw.palette.amqp.runtime.send.AmqpSendActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import org.apache.qpid.server.SystemLauncher;
import org.apache.qpid.server.SystemLauncherListener;
import org.apache.qpid.server.model.Broker;
import org.apache.qpid.server.model.Port;
import org.apache.qpid.server.model.SystemConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The AMQP palette's send and get activities in the activity host, on the connection resource that
 * AmqpConnectionResourceFactory makes, against a Qpid Broker-J that the test starts in its JVM, in memory, on a
 * free loopback port: over AMQP 0-9-1 (the RabbitMQ client) and AMQP 1.0 (Qpid JMS).
 */
class AmqpPaletteTest {

	/**
	 * Shared by all tests; started in startBroker and shut down in stopBroker.
	 */
	private static SystemLauncher broker;

	/**
	 * Set by the launcher listener during startup; the connection-drop test reaches the Broker
	 * model through it.
	 */
	private static SystemConfig<?> system;

	/**
	 * The broker receives this as qpid.amqp_port, and both the test's own client and the
	 * resource's host attributes connect to it.
	 */
	private static int port;

	/**
	 * A static TempDir lasts for the whole class and holds the broker's work directory.
	 */
	@TempDir
	static Path work;

	/**
	 * A per-test directory, where run writes the activity's input XML.
	 */
	@TempDir
	Path dir;

	/**
	 * System.nanoTime gives each test instance a distinct queue, so messages left on one test's
	 * durable queue never reach another test.
	 */
	private final String queue = "orders" + System.nanoTime();

	/**
	 * Both proxies answer only the methods they name and return null for every other call; the
	 * Activator is started with a BundleContext whose getBundles yields just the module proxy.
	 */
	@BeforeAll
	static void startBroker() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(AmqpPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(AmqpPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// Port 0 lets the OS pick a free port, which is read and then released for the broker to
		// bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Map<String, Object> attributes = new HashMap<String, Object>();
		// A Memory system config keeps broker state in memory; the configuration comes from
		// broker.json beside this class, and the context entries give it the port and the work
		// directory.
		attributes.put("type", "Memory");
		attributes.put("initialConfigurationLocation", AmqpPaletteTest.class.getResource("broker.json").toExternalForm());
		attributes.put("startupLoggedToSystemOut", false);
		attributes.put("context", Map.of("qpid.amqp_port", String.valueOf(port), "qpid.work_dir", work.toString()));
		broker = new SystemLauncher(new SystemLauncherListener.DefaultSystemLauncherListener() {
			@Override
			public void onContainerResolve(SystemConfig<?> systemConfig) {
				system = systemConfig;
			}
		});
		broker.startup(attributes);
	}

	@AfterAll
	static void stopBroker() {
		broker.shutdown();
	}

	/** A queue on the broker's default virtual host. */
	private void declareQueue() throws Exception {
		// Declared durable, non-exclusive and not auto-delete; try-with-resources closes the
		// connection and its channel.
		try (Connection connection = broker()) {
			connection.createChannel().queueDeclare(queue, true, false, false, null);
		}
	}

	/** A connection of the test's own to the broker. */
	private static Connection broker() throws Exception {
		// Only port and credentials are set; host and virtual host keep the client's defaults.
		ConnectionFactory factory = new ConnectionFactory();
		factory.setPort(port);
		factory.setUsername("shop");
		factory.setPassword("secret");
		return factory.newConnection();
	}

	/**
	 * Uses the default user.
	 */
	private static Object connection(String brokerType, String password) throws Exception {
		return connection(brokerType, "shop", password);
	}

	/** The connection resource, made by its factory from the resource's attributes. */
	private static Object connection(String brokerType, String user, String password) throws Exception {
		// The dotted keys name the resource and the bundle proxied in startBroker; both the plain
		// and the Qpid-suffixed keys are filled so that either brokerType finds its host,
		// credentials and timeout.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "amqp");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("brokerType", brokerType);
		config.put("host", "127.0.0.1:" + port);
		config.put("userName", user);
		config.put("passWord", password);
		config.put("connectionTimeout", 5000);
		config.put("networkRecoveryInterval", 1000);
		config.put("hostQpid", "127.0.0.1:" + port);
		config.put("virtualHostQpid", "default");
		config.put("usernameQpid", user);
		config.put("passwordQpid", password);
		config.put("connectionTimeoutQpid", 5000);
		AmqpConnectionResourceFactory factory = new AmqpConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// Only the resource object is kept; run hands it to the host under the key amqp.
		return factory.create(context).getResourceReferenceDescriptor().getResource();
	}

	private String run(Object connection, Class<?> activity, String input, String... configuration) throws Exception {
		// Three fixed arguments come before the configuration pairs: the class name, the path of
		// the written input file and the connection binding; two pairs, for example, make an array
		// of five.
		String[] args = new String[configuration.length + 3];
		args[0] = activity.getName();
		// Every call rewrites the same input.xml in the test's directory.
		args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
		// amqpConnection=amqp points the activity's connection attribute at the map key used
		// below.
		args[2] = "amqpConnection=amqp";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		return ActivityHost.run(Map.of("amqp", connection), args);
	}

	@Test
	void aTextMessageSentOverRabbitMQIsGot() throws Exception {
		declareQueue();
		Object connection = connection("RabbitMQ-0-9", "secret");
		// A direct type with an empty exchange name and the queue as routing key targets the AMQP
		// 0-9-1 default exchange, which routes to the queue of that name.
		String sent = run(connection, AmqpSendActivity.class, "<input><body>seven pens</body></input>", "exchangeType=direct",
				"exchangeName=", "routingKey=" + queue, "messageType=TextMessage", "deliveryMode=Persistent", "priority=4",
				"type=order");
		String got = run(connection, GetAmqpMessageActivity.class, "<input/>", "queueName=" + queue, "messageType=TextMessage",
				"AckMode=Auto");

		assertTrue(sent.contains("true"), sent);
		assertTrue(got.contains("<body>seven pens</body>"), got);
		// Priority and type must come back side by side, in this order, in the get's output XML.
		assertTrue(got.contains("<priority>4</priority><type>order</type>"), got);
	}

	@Test
	void aTextMessageSentOverAmqp10IsGot() throws Exception {
		declareQueue();
		Object connection = connection("Qpid-1-0", "secret");
		// Over AMQP 1.0 the send addresses the queue by queueName instead of by exchange and
		// routing key.
		String sent = run(connection, AmqpSendActivity.class, "<input><body>seven pens</body></input>", "queueName=" + queue,
				"messageType=TextMessage", "deliveryMode=Non-Persistent", "priority=4");
		String got = run(connection, GetAmqpMessageActivity.class, "<input/>", "queueName=" + queue, "messageType=TextMessage",
				"AckMode=Auto");

		assertTrue(sent.contains("true"), sent);
		assertTrue(got.contains("<body>seven pens</body>"), got);
	}

	@Test
	void aPasswordWithAnAmpersandAndAnEqualsSignSignsOnOverAmqp10() throws Exception {
		declareQueue();
		// A different user whose password holds & and =; success means the AMQP 1.0 sign-on took
		// the password whole.
		String sent = run(connection("Qpid-1-0", "clerk", "pens&ink=1"), AmqpSendActivity.class, "<input><body>seven pens</body></input>",
				"queueName=" + queue, "messageType=TextMessage", "deliveryMode=Non-Persistent");
		assertTrue(sent.contains("true"), sent);
	}

	/** The receiver's first event, while messages are sent to its queue until it has one. */
	private String received(String brokerType, String... send) throws Exception {
		declareQueue();
		Object connection = connection(brokerType, "secret");
		// The receiver blocks, so it runs on a pool thread while this thread sends.
		CompletableFuture<String> events = CompletableFuture.supplyAsync(() -> {
			try {
				return ActivityHost.run(Map.of("amqp", connection), AmqpReceiverEventSource.class.getName(), "amqpConnection=amqp",
						"queueName=" + queue, "messageType=TextMessage", "AckMode=Auto", "--wait=5000");
			} catch (Exception e) {
				// The checked exception is wrapped so supplyAsync can carry it; get then throws it
				// as an ExecutionException.
				throw new RuntimeException(e);
			}
		});
		// When the receiver subscribes is not known, so a message is sent every 100 ms until the
		// future completes, and the queue may hold several messages by then.
		while (!events.isDone()) {
			run(connection, AmqpSendActivity.class, "<input><body>seven pens</body></input>", send);
			Thread.sleep(100);
		}
		// The loop ends only once the future is done, so this timeout is a guard rather than a
		// real wait.
		return events.get(10, TimeUnit.SECONDS);
	}

	@Test
	void aMessageSentOverRabbitMQStartsTheReceiver() throws Exception {
		String event = received("RabbitMQ-0-9", "exchangeType=direct", "exchangeName=", "routingKey=" + queue, "messageType=TextMessage",
				"deliveryMode=Persistent", "priority=4");
		assertTrue(event.contains("<body>seven pens</body>"), event);
		assertTrue(event.contains("<priority>4</priority>"), event);
	}

	@Test
	void aMessageSentOverAmqp10StartsTheReceiver() throws Exception {
		String event = received("Qpid-1-0", "queueName=" + queue, "messageType=TextMessage", "deliveryMode=Non-Persistent", "priority=4");
		assertTrue(event.contains("<body>seven pens</body>"), event);
	}

	/** A get on an empty queue polls it until a message comes. */
	@Test
	void aGetOnAnEmptyRabbitMQQueueWaitsForTheMessage() throws Exception {
		declareQueue();
		Object connection = connection("RabbitMQ-0-9", "secret");
		// A separate get.xml, so the send below, which rewrites input.xml, cannot change the get's
		// input.
		String input = Files.writeString(dir.resolve("get.xml"), "<input/>").toString();
		CompletableFuture<String> got = CompletableFuture.supplyAsync(() -> {
			try {
				return ActivityHost.run(Map.of("amqp", connection), GetAmqpMessageActivity.class.getName(), input, "amqpConnection=amqp",
						"queueName=" + queue, "messageType=TextMessage", "AckMode=Auto");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The 1.5 s pause lets the get find the queue empty first, so the message arrives while it
		// is polling.
		Thread.sleep(1500);
		run(connection, AmqpSendActivity.class, "<input><body>seven pens</body></input>", "exchangeType=direct", "exchangeName=",
				"routingKey=" + queue, "messageType=TextMessage", "deliveryMode=Persistent");

		String output = got.get(10, TimeUnit.SECONDS);
		assertTrue(output.contains("<body>seven pens</body>"), output);
	}

	/** In Client mode the receiver goes on after the messages that its queue held at its start. */
	@Test
	void aMessageSentAfterAClientModeReceiverStartsIsReceived() throws Exception {
		declareQueue();
		Object connection = connection("RabbitMQ-0-9", "secret");
		// The first message is queued before the receiver starts, so it is the first of the two
		// events, and the assertion looks for the later one among them.
		String[] send = { "exchangeType=direct", "exchangeName=", "routingKey=" + queue, "messageType=TextMessage", "deliveryMode=Persistent" };
		run(connection, AmqpSendActivity.class, "<input><body>seven pens</body></input>", send);
		CompletableFuture<String> events = receiving(connection, "Client", 5000);
		// Returns once the receiver has subscribed and drained the queued message, so the second
		// send truly comes after its start.
		awaitConsumers(1);
		run(connection, AmqpSendActivity.class, "<input><body>eight pens</body></input>", send);

		String received = events.get(10, TimeUnit.SECONDS);
		assertTrue(received.contains("<body>eight pens</body>"), received);
	}

	/** When the broker drops the connection, the receiver goes on once it has recovered, and repeats no event. */
	@Test
	void theReceiverGoesOnAfterTheBrokerDropsItsConnection() throws Exception {
		declareQueue();
		Object connection = connection("RabbitMQ-0-9", "secret");
		String[] send = { "exchangeType=direct", "exchangeName=", "routingKey=" + queue, "messageType=TextMessage", "deliveryMode=Persistent" };
		CompletableFuture<String> events = receiving(connection, "Auto", 15000);
		awaitConsumers(1);
		run(connection, AmqpSendActivity.class, "<input><body>seven pens</body></input>", send);
		// This second wait confirms that the first message was taken before the connections are
		// dropped.
		awaitConsumers(1);
		// Deleting broker connections needs the broker's system principal, so the model calls run
		// in a Subject that holds it; every connection on every port is deleted, the receiver's
		// included.
		Subject.doAs(new Subject(true, Set.of(broker.getSystemPrincipal()), Set.of(), Set.of()), (PrivilegedAction<Void>) () -> {
			Broker<?> amqpBroker = system.getContainer(Broker.class);
			for (Port<?> port : amqpBroker.getChildren(Port.class)) {
				port.getChildren(org.apache.qpid.server.model.Connection.class).forEach(dropped -> dropped.delete());
			}
			return null;
		});
		// Zero consumers shows that the drop took effect; the next wait for one shows that the
		// receiver has subscribed again after recovering.
		awaitConsumers(0);
		awaitConsumers(1);
		run(connection, AmqpSendActivity.class, "<input><body>eight pens</body></input>", send);

		// The two events must include the message sent after the recovery.
		String received = events.get(20, TimeUnit.SECONDS);
		assertTrue(received.contains("<body>eight pens</body>"), received);
	}

	/** The receiver's first two events, in the given ack mode, taken on a thread of its own. */
	private CompletableFuture<String> receiving(Object connection, String ackMode, int wait) {
		return CompletableFuture.supplyAsync(() -> {
			try {
				return ActivityHost.run(Map.of("amqp", connection), AmqpReceiverEventSource.class.getName(), "amqpConnection=amqp",
						"queueName=" + queue, "messageType=TextMessage", "AckMode=" + ackMode, "--events=2", "--wait=" + wait);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Waits until the queue has that many consumers and they have taken its messages. */
	private void awaitConsumers(int consumers) throws Exception {
		try (Connection connection = broker()) {
			Channel channel = connection.createChannel();
			// queueDeclarePassive reads the consumer and message counts without creating the
			// queue; the RabbitMQ client throws an IOException for a missing queue, which
			// declareQueue at each test's start prevents.
			AMQP.Queue.DeclareOk state = channel.queueDeclarePassive(queue);
			// At most 200 polls 50 ms apart, about 10 s; on timeout the loop just ends without
			// failing, and the test's later assertions decide.
			for (int i = 0; i < 200 && (state.getConsumerCount() != consumers || state.getMessageCount() > 0); i++) {
				Thread.sleep(50);
				state = channel.queueDeclarePassive(queue);
			}
		}
	}

	@Test
	void aWrongPasswordGivesEachClientsFault() throws Exception {
		declareQueue();
		// The two broker types fail a bad sign-on with different fault types, and each is checked
		// by the prefix of the host's fault line.
		String sent = run(connection("RabbitMQ-0-9", "wrong"), AmqpSendActivity.class, "<input><body>seven pens</body></input>",
				"exchangeType=direct", "exchangeName=", "routingKey=" + queue, "messageType=TextMessage", "deliveryMode=Persistent");

		String sent10 = run(connection("Qpid-1-0", "wrong"), AmqpSendActivity.class, "<input><body>seven pens</body></input>",
				"queueName=" + queue, "messageType=TextMessage", "deliveryMode=Non-Persistent");

		assertTrue(sent.startsWith("fault AmqpPluginException: Cannot connect to the AMQP broker: "), sent);
		assertTrue(sent10.startsWith("fault AmqpConnectionException: Cannot start the connection to the AMQP broker: "), sent10);
	}
}
