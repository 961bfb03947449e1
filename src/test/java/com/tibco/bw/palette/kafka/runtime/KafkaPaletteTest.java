/*
 * Runs the Kafka palette's send, get messages and receiver activities in the activity host against
 * a KRaft broker, started once for the class, in this JVM. Each activity uses a connection
 * resource built by KafkaConnectionResourceFactory. startBroker first starts the shared resource
 * Activator on a stub bundle context, then formats a metadata log and starts the broker on two
 * free loopback ports through its own class loader. Each test instance gets a topic name made
 * unique by nanoTime, and group ids are derived from it, so tests sharing the broker read only
 * their own records. send and run build the host's arguments: activity class, input file and
 * connection binding, then name=value configuration and -- host options.
 */
package com.tibco.bw.palette.kafka.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.HostContext;
import com.tibco.bw.runtime.host.SchemaRegistry;
import com.tibco.bw.sharedresource.kafka.runtime.KafkaConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ch.qos.logback.classic.Level;


import org.apache.kafka.clients.admin.Admin;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.Uuid;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.slf4j.LoggerFactory;

/**
 * The Kafka palette's send, get messages and receiver in the activity host, on the connection resource that
 * KafkaConnectionResourceFactory makes, against Kafka's KRaft broker that the test starts in its JVM on free
 * loopback ports.
 */
class KafkaPaletteTest {

	/**
	 * Held as Object because the broker's classes come from the separate loader, so it is started
	 * and stopped only by reflection.
	 */
	private static Object broker;

	/**
	 * Port of the PLAINTEXT listener that every client connects to; the controller listener gets
	 * another free port.
	 */
	private static int port;

	/**
	 * Static, so the broker's log directory lasts for the whole class, while dir below is new for
	 * each test.
	 */
	@TempDir
	static Path logs;

	@TempDir
	Path dir;

	/**
	 * A fresh topic for each test instance; send, the activities' topicNames and the consumer
	 * group ids are all built from it.
	 */
	private final String topic = "orders" + System.nanoTime();

	/**
	 * Binding port 0 lets the system pick a free port, and the socket is closed before returning,
	 * so the port is only free, not reserved, until the broker binds it.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeAll
	static void startBroker() throws Exception {
		((ch.qos.logback.classic.Logger) LoggerFactory.getLogger("kafka")).setLevel(Level.WARN);
		((ch.qos.logback.classic.Logger) LoggerFactory.getLogger("org.apache.kafka")).setLevel(Level.WARN);
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(KafkaPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// Every call on the proxied context other than getBundles returns null, and getBundles
		// returns only the stub module.
		new Activator().start((BundleContext) Proxy.newProxyInstance(KafkaPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// The two ports come from separate probes, each closed before the next, so they may only
		// differ if the system does not hand out the same port twice.
		port = freePort();
		int controller = freePort();
		Properties config = new Properties();
		// One node acts as both broker and controller and is the only quorum voter, addressed on
		// the controller port.
		config.put("process.roles", "broker,controller");
		config.put("node.id", "1");
		config.put("controller.quorum.voters", "1@127.0.0.1:" + controller);
		config.put("listeners", "PLAINTEXT://127.0.0.1:" + port + ",CONTROLLER://127.0.0.1:" + controller);
		config.put("advertised.listeners", "PLAINTEXT://127.0.0.1:" + port);
		config.put("controller.listener.names", "CONTROLLER");
		config.put("log.dirs", logs.toString());
		// Replication factors and minimum in-sync replicas of 1 suit a single-node cluster, which
		// has no second broker to hold a replica.
		config.put("offsets.topic.replication.factor", "1");
		config.put("transaction.state.log.replication.factor", "1");
		config.put("transaction.state.log.min.isr", "1");
		// No initial rebalance delay, so consumer groups get their partitions as soon as they
		// join.
		config.put("group.initial.rebalance.delay.ms", "0");
		// the broker runs on Scala 2.13, kept apart from the class path's Scala 2.10 (the build copies its jars)
		List<URL> jars = new ArrayList<>();
		// Every file in target/kafka-broker is added to the loader's path.
		try (var files = Files.list(Path.of("target/kafka-broker"))) {
			for (Path jar : (Iterable<Path>) files::iterator) {
				jars.add(jar.toUri().toURL());
			}
		}
		// The loader is child-first: a class is looked up in the broker jars first and falls back
		// to the parent only when absent there, so the jars' classes win over same-named classes
		// on the test class path.
		ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), KafkaPaletteTest.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// The per-name lock and findLoadedClass keep a class from being defined twice when
				// several threads load it at once.
				synchronized (getClassLoadingLock(name)) {
					Class<?> found = findLoadedClass(name);
					if (found == null) {
						try {
							found = findClass(name);
						} catch (ClassNotFoundException notHere) {
							// Classes the jars lack, such as JDK, test and logging classes, come
							// from the parent loader.
							return super.loadClass(name, resolve);
						}
					}
					return found;
				}
			}
		};
		// the broker finds its plug-in classes (assignors, authorizers) through the thread's class loader
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		// The log directory must be formatted with a cluster id, node id, controller listener and
		// metadata version before the server starts on it.
		Class<?> formatter = loader.loadClass("org.apache.kafka.metadata.storage.Formatter");
		Class<?> version = loader.loadClass("org.apache.kafka.server.common.MetadataVersion");
		Object format = formatter.getConstructor().newInstance();
		formatter.getMethod("setClusterId", String.class).invoke(format, Uuid.randomUuid().toString());
		formatter.getMethod("setNodeId", int.class).invoke(format, 1);
		formatter.getMethod("setControllerListenerName", String.class).invoke(format, "CONTROLLER");
		formatter.getMethod("setMetadataLogDirectory", String.class).invoke(format, logs.toString());
		formatter.getMethod("addDirectory", String.class).invoke(format, logs.toString());
		// The parameter type is the loader's own MetadataVersion class, because reflection matches
		// the class the Formatter was loaded with, not one from the test class path.
		formatter.getMethod("setReleaseVersion", version).invoke(format, version.getField("LATEST_PRODUCTION").get(null));
		formatter.getMethod("setPrintStream", java.io.PrintStream.class).invoke(format, System.out);
		formatter.getMethod("run").invoke(format);
		Class<?> kafkaConfig = loader.loadClass("kafka.server.KafkaConfig");
		Class<?> time = loader.loadClass("org.apache.kafka.common.utils.Time");
		// KafkaConfig and Time are also resolved through the loader; the config is built from the
		// Properties passed as a Map, together with the system clock.
		broker = loader.loadClass("kafka.server.KafkaRaftServer").getConstructor(kafkaConfig, time)
				.newInstance(kafkaConfig.getConstructor(Map.class).newInstance(config), time.getField("SYSTEM").get(null));
		broker.getClass().getMethod("startup").invoke(broker);
		Thread.currentThread().setContextClassLoader(previous);
	}

	@AfterAll
	static void stopBroker() throws Exception {
		// shutdown begins the stop and awaitShutdown blocks until it completes, so the broker no
		// longer uses the log directory when the class ends.
		broker.getClass().getMethod("shutdown").invoke(broker);
		broker.getClass().getMethod("awaitShutdown").invoke(broker);
	}

	/** The connection resource, made by its factory from the resource's attributes. */
	private static Object connection(String bootstrapServers) throws Exception {
		// A mutable HashMap is needed because the overload below adds the common attributes to it.
		return connection(bootstrapServers, new HashMap<String, Object>(Map.of("SchemaRegistryVendor", "None")));
	}

	private static Object connection(String bootstrapServers, Map<String, Object> config) throws Exception {
		// The bundle name and version match the stub module started in startBroker.
		config.put(".name", "kafka");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("bootstrapServers", bootstrapServers);
		// Short backoffs and a 5000 ms request timeout keep a failing connection from stalling a
		// test for long.
		config.put("reconnectBackoffMs", "50");
		config.put("retryBackoffMs", "100");
		config.put("requestTimeout", "5000");
		config.put("SSL", false);
		config.put("Authentication", false);
		config.put("SchemaRegistrySSL", false);
		KafkaConnectionResourceFactory factory = new KafkaConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The factory's result is unwrapped to the resource object itself, which run then hands to
		// the host.
		return factory.create(context).getResourceReferenceDescriptor().getResource();
	}

	private String run(Object connection, Class<?> activity, String input, String... configuration) throws Exception {
		// Three fixed arguments come before the configuration, so with two configuration entries
		// the array has five slots.
		String[] args = new String[configuration.length + 3];
		args[0] = activity.getName();
		args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
		// Binds the activity's kafkaConnection attribute to the name under which run supplies the
		// connection object.
		args[2] = "kafkaConnection=kafka";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		return ActivityHost.run(Map.of("kafka", connection), args);
	}

	private String send(Object connection, String key, String message, String... configuration) throws Exception {
		// Default producer settings; any configuration passed in is appended after them, and the
		// two --activator options start the monitoring and palette activators.
		List<String> args = new ArrayList<String>(List.of("topicName=" + topic, "keySerializer=String", "valueSerializer=String",
				"acks=1", "compressionType=none", "bufferMemory=33554432", "retries=0", "batchSize=16384", "lingerMs=0",
				"maxRequestSize=1048576", "timeout=5000", "--activator=com.tibco.bw.montr.Activator",
				"--activator=" + KafkaPaletteRuntimeActivator.class.getName()));
		args.addAll(List.of(configuration));
		// The input carries one message, with its key and text, inside a Messages element.
		return run(connection, SendActivity.class,
				"<input><Messages><message><key>" + key + "</key><message>" + message + "</message></message></Messages></input>",
				args.toArray(new String[0]));
	}

	@Test
	void aMessageSentIsReceived() throws Exception {
		Object connection = connection("127.0.0.1:" + port);
		String sent = send(connection, "7", "seven pens");
		// --wait gives the receiver up to 20000 ms, and autoOffsetReset=earliest lets the new
		// group read the record sent before it subscribed.
		String received = run(connection, ReceiverEventSource.class, "<input/>", "topicNames=" + topic, "groupId=shop" + topic,
				"keyDeserializer=String", "valueDeserializer=String", "autoOffsetReset=earliest", "enableAutoCommit=true",
				"fetchMinBytes=1", "fetchMaxWaitMs=100", "heartbeatIntervalMs=1000", "sessionTimeoutMs=10000",
				"maxPartitionFetchBytes=1048576", "autoCommitIntervalMs=1000", "fetchTimeout=500", "--wait=20000");

		assertTrue(sent.contains(topic), sent);
		assertTrue(received.contains("seven pens"), received);
	}

	@Test
	void withoutAutoCommitEachConfirmCommitsItsOwnRecordBeforeTheNextIsRaised() throws Exception {
		Object connection = connection("127.0.0.1:" + port);
		send(connection, "7", "seven pens");
		send(connection, "8", "eight pens");
		// the host keeps the latest event's context, which the event's job confirms, as the engine's Confirm activity does
		java.lang.reflect.Field field = HostContext.class.getDeclaredField("EVENT_CONTEXTS");
		field.setAccessible(true);
		Map<?, ?> contexts = (Map<?, ?>) field.get(null);
		contexts.clear();
		ExecutorService job = Executors.newSingleThreadExecutor();
		// --events=2 makes the receiver run until two events are raised, so it runs on its own
		// thread while this thread confirms them.
		Future<String> received = job.submit(() -> run(connection, ReceiverEventSource.class, "<input/>",
				"topicNames=" + topic, "groupId=shop" + topic, "keyDeserializer=String", "valueDeserializer=String",
				"autoOffsetReset=earliest", "enableAutoCommit=false", "fetchMinBytes=1", "fetchMaxWaitMs=100", "heartbeatIntervalMs=1000",
				"sessionTimeoutMs=10000", "maxPartitionFetchBytes=1048576", "fetchTimeout=500", "--events=2", "--wait=20000"));
		// shutdown lets the submitted run finish and only refuses further tasks.
		job.shutdown();
		try (Admin admin = Admin.create(Map.<String, Object>of("bootstrap.servers", "127.0.0.1:" + port))) {
			TopicPartition partition = new TopicPartition(topic, 0);
			// Polls for up to 200 times 100 ms, that is 20 s, until the first event's context
			// appears.
			for (int i = 0; i < 200 && contexts.isEmpty(); i++) {
				Thread.sleep(100);
			}
			EventContext<?> first = (EventContext<?>) contexts.values().iterator().next();
			first.confirm();
			// The committed offset is the position of the next record to read, so confirming the
			// record at offset 0 must commit 1.
			assertEquals(1, admin.listConsumerGroupOffsets("shop" + topic).partitionsToOffsetAndMetadata().get().get(partition).offset());
			// Waits until the latest context is no longer the first one, which is when the second
			// record has been raised after the first commit.
			for (int i = 0; i < 200 && contexts.values().iterator().next() == first; i++) {
				Thread.sleep(100);
			}
			((EventContext<?>) contexts.values().iterator().next()).confirm();
			// Confirming the second record moves the committed offset to 2.
			assertEquals(2, admin.listConsumerGroupOffsets("shop" + topic).partitionsToOffsetAndMetadata().get().get(partition).offset());
		}
		// get blocks until the receiver's run returns after its two events.
		String events = received.get();
		assertTrue(events.contains("seven pens") && events.contains("eight pens"), events);
	}

	@Test
	void messagesSentAreGot() throws Exception {
		Object connection = connection("127.0.0.1:" + port);
		send(connection, "7", "seven pens");
		send(connection, "8", "eight pens");
		// A group id distinct from the receiver's, with autoOffsetReset=earliest, reads both
		// records from the start of the topic within three polls of up to ten records each.
		String got = run(connection, GetMessagesActivity.class, "<input/>", "topicNames=" + topic, "groupId=clerks" + topic,
				"keyDeserializer=String", "valueDeserializer=String", "autoOffsetReset=earliest", "enableManualCommit=false",
				"fetchTimeout=1000", "MaxPollRecords=10", "PollIterations=3");

		assertTrue(got.contains("seven pens") && got.contains("eight pens"), got);
	}

	@Test
	void integerKeysAndValuesSentAreGotAndReceived() throws Exception {
		Object connection = connection("127.0.0.1:" + port);
		// Integer serializers send key 7 and value 42 as integers, and both consumers read them
		// back as element text.
		String sent = send(connection, "7", "42", "keySerializer=Integer", "valueSerializer=Integer");
		String received = run(connection, ReceiverEventSource.class, "<input/>", "topicNames=" + topic, "groupId=shop" + topic,
				"keyDeserializer=Integer", "valueDeserializer=Integer", "autoOffsetReset=earliest", "enableAutoCommit=true",
				"fetchMinBytes=1", "fetchMaxWaitMs=100", "heartbeatIntervalMs=1000", "sessionTimeoutMs=10000",
				"maxPartitionFetchBytes=1048576", "autoCommitIntervalMs=1000", "fetchTimeout=500", "--wait=20000");
		String got = run(connection, GetMessagesActivity.class, "<input/>", "topicNames=" + topic, "groupId=clerks" + topic,
				"keyDeserializer=Integer", "valueDeserializer=Integer", "autoOffsetReset=earliest", "enableManualCommit=false",
				"fetchTimeout=1000", "MaxPollRecords=10", "PollIterations=3");

		assertTrue(sent.contains(topic), sent);
		// Matching the text between > and < checks whole element values rather than any digit
		// inside other text.
		assertTrue(got.contains(">7<") && got.contains(">42<"), got);
		assertTrue(received.contains(">7<") && received.contains(">42<"), received);
	}

	@Test
	void theLastOffsetOfAnEmptyTopicGetsNoMessages() throws Exception {
		try (Admin admin = Admin.create(Map.<String, Object>of("bootstrap.servers", "127.0.0.1:" + port))) {
			// The topic is created with one partition first, because the activity seeks partition
			// 0 of a topic to which nothing has been sent.
			admin.createTopics(List.of(new NewTopic(topic, 1, (short) 1))).all().get();
		}
		// Seeking partition 0 to LastOffset on an empty topic leaves nothing to poll, so the
		// output element appears without a Records element.
		String got = run(connection("127.0.0.1:" + port), GetMessagesActivity.class, "<input><ConsumerConfig><SeekOffset><topic>" + topic
				+ "</topic><partitionID>0</partitionID><seekTo>LastOffset</seekTo></SeekOffset></ConsumerConfig></input>",
				"topicNames=" + topic, "groupId=clerks" + topic, "keyDeserializer=String", "valueDeserializer=String",
				"autoOffsetReset=earliest", "enableManualCommit=false", "fetchTimeout=500", "MaxPollRecords=10", "PollIterations=1");

		assertTrue(got.contains("KafkaGetMessagesOutput") && !got.contains("<Records>"), got);
	}

	@Test
	void aSendInTheTransactionGroupIsCommittedWhenTheJobEnds() throws Exception {
		Object connection = connection("127.0.0.1:" + port);
		// the activity stays deployed, as in an application, while its group's transaction commits
		String sent = send(connection, "7", "seven pens", "transactionalId=tx" + topic, "enableIdempotence=true", "acks=all", "retries=3", "--keep", "--group=com.tibco.bw.palette.kafka.txGroup");
		// read_committed returns only records from committed transactions, so finding the message
		// shows that the transaction group committed.
		String got = run(connection, GetMessagesActivity.class, "<input/>", "topicNames=" + topic, "groupId=clerks" + topic,
				"keyDeserializer=String", "valueDeserializer=String", "autoOffsetReset=earliest", "enableManualCommit=false",
				"isolationLevel=read_committed", "fetchTimeout=1000", "MaxPollRecords=10", "PollIterations=3");

		assertTrue(sent.contains(topic), sent);
		assertTrue(got.contains("seven pens"), got);
	}

	@Test
	void aCustomPartitionThatTheTopicLacksIsRefused() throws Exception {
		Object connection = connection("127.0.0.1:" + port);
		send(connection, "7", "seven pens");
		// The first send makes the topic exist, so the second one targets partition 3 of a topic
		// that already exists but lacks that partition.
		String sent = send(connection, "7", "seven pens", "isCustomerPartition=true", "customerPartitioner=3");

		assertTrue(sent.startsWith("fault KafkaPluginException"), sent);
	}

	@Test
	void aFetchMinBytesBelowOneIsAReceiverFault() throws Exception {
		// fetchMinBytes=0 sits below one, which the receiver reports as its event source fault,
		// and the shorter wait bounds the run.
		String received = run(connection("127.0.0.1:" + port), ReceiverEventSource.class, "<input/>", "topicNames=" + topic,
				"groupId=shop" + topic, "keyDeserializer=String", "valueDeserializer=String", "autoOffsetReset=earliest",
				"enableAutoCommit=true", "fetchMinBytes=0", "sessionTimeoutMs=10000", "heartbeatIntervalMs=1000",
				"--wait=5000");

		assertTrue(received.startsWith("fault KafkaEventSourceFaultException"), received);
	}

	@Test
	void anAvroRecordSentThroughTheSchemaRegistryIsReceived() throws Exception {
		String schema = "{\"type\":\"record\",\"name\":\"Order\",\"fields\":[{\"name\":\"item\",\"type\":\"string\"},"
				+ "{\"name\":\"qty\",\"type\":\"int\"}]}";
		try (SchemaRegistry registry = new SchemaRegistry("shop", "secret")) {
			// Registers the schema, JSON-escaped inside a schema field and sent with basic
			// authentication, as the first version of the topic's value subject; the response is
			// not checked.
			HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(registry.url() + "/subjects/" + topic + "-value/versions"))
					.header("Authorization", "Basic " + Base64.getEncoder().encodeToString("shop:secret".getBytes()))
					.POST(HttpRequest.BodyPublishers.ofString("{\"schema\": " + new ObjectMapper().writeValueAsString(schema) + "}")).build(),
					HttpResponse.BodyHandlers.ofString());
			Map<String, Object> config = new HashMap<String, Object>();
			// The connection carries the registry's vendor, URL and credentials, replacing the
			// default vendor of None.
			config.put("SchemaRegistryVendor", "Confluent Schema Registry");
			config.put("SchemaRegistryURL", registry.url());
			config.put("SchemaRegistryUsername", "shop");
			config.put("SchemaRegistryPassword", "secret");
			Object connection = connection("127.0.0.1:" + port, config);
			// avroSchemaName names the subject and its version after a colon, so this send
			// serializes the JSON text with the version registered above.
			String sent = send(connection, "7", "{\"item\": \"pen\", \"qty\": 7}", "valueSerializer=Avro Schema", "useRegistry=true",
					"avroSchemaName=" + topic + "-value:1");
			String received = run(connection, ReceiverEventSource.class, "<input/>", "topicNames=" + topic, "groupId=shop" + topic,
					"keyDeserializer=String", "valueDeserializer=Avro Schema", "useRegistry=true", "autoOffsetReset=earliest",
					"enableAutoCommit=true", "fetchMinBytes=1", "fetchMaxWaitMs=100", "heartbeatIntervalMs=1000",
					"sessionTimeoutMs=10000", "maxPartitionFetchBytes=1048576", "autoCommitIntervalMs=1000", "fetchTimeout=500",
					"--wait=20000");
			// Version 2 of the subject was never registered, so this send is expected to end in a
			// fault.
			String unknown = send(connection, "8", "{\"item\": \"ink\", \"qty\": 8}", "valueSerializer=Avro Schema", "useRegistry=true",
					"avroSchemaName=" + topic + "-value:2");

			assertTrue(sent.contains(topic), sent);
			// The received event must hold both field values of the record that was sent.
			assertTrue(received.contains("pen") && received.contains("7"), received);
			assertTrue(unknown.startsWith("fault "), unknown);
		}
	}
}
