/*
 * Runs the MongoDB palette's activities and event sources through ActivityHost against one
 * in-memory mongo-java-server that is shared by every test in the class. start() builds that
 * server with two changes: an oplog wrapper that adds an ns field to change events, and databases
 * that answer mapReduce through a JavaScript engine. It also starts the shared-resource Activator
 * with proxy OSGi objects that show a single bundle. connection() builds a connection resource
 * through the factory, and run() writes the activity's input XML and hands both to ActivityHost,
 * whose returned text each test then searches. Tests stay apart by using a per-instance collection
 * name, not separate servers.
 */
package com.tibco.bw.palette.mongodb.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResourceFactory;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBPluginSRException;
import com.tibco.bw.sharedresource.mongodb.runtime.connection.MongoDBConnectionHandlerManager;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;

import de.bwaldvogel.mongo.MongoCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.Cursor;
import de.bwaldvogel.mongo.backend.DatabaseResolver;
import de.bwaldvogel.mongo.backend.Utils;
import de.bwaldvogel.mongo.backend.ValueComparator;
import de.bwaldvogel.mongo.backend.aggregation.Aggregation;
import de.bwaldvogel.mongo.backend.aggregation.stage.AddFieldsStage;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.backend.memory.MemoryDatabase;
import de.bwaldvogel.mongo.bson.BsonJavaScript;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerError;
import de.bwaldvogel.mongo.oplog.Oplog;

import io.netty.channel.Channel;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The MongoDB palette's activities in the activity host, on a connection that the MongoDB shared resource's
 * factory creates, against mongo-java-server's in-memory MongoDB in the test's JVM.
 */
class MongoDBPaletteTest {

	/**
	 * Started once before the first test and shut down after the last; every test and driver
	 * client in the class talks to it.
	 */
	private static MongoServer server;
	/**
	 * The port the server bound to, used by both the palette connections and the plain driver
	 * clients.
	 */
	private static int port;

	/**
	 * JUnit supplies this directory for each test; run() rewrites input.xml in it on every call,
	 * so each call's input replaces the previous one.
	 */
	@TempDir
	Path dir;

	/**
	 * JUnit's default lifecycle creates a new instance per test method, so each test gets its own
	 * collection name and sees none of the other tests' documents.
	 */
	private final String collection = "c" + System.nanoTime();

	@BeforeAll
	static void start() throws Exception {
		// Every database the server opens is a MapReduceDatabase, and its oplog is wrapped so
		// change events name their collection.
		server = new MongoServer(new MemoryBackend() {
			@Override
			protected Oplog createOplog() {
				return new ChangeEventsWithNamespace(super.createOplog());
			}

			@Override
			public MemoryDatabase openOrCreateDatabase(String name) {
				return new MapReduceDatabase(name, getCursorRegistry());
			}
		});
		// the oplog gives the change streams that the event sources watch
		server.enableOplog();
		// bind() starts listening, and its address gives the port that connection() and the driver
		// clients use.
		port = server.bind().getPort();
		// This proxy answers only getSymbolicName and getVersion, with the same name and version
		// that connection() puts in .bundle.name and .bundle.version; any other method returns
		// null.
		Bundle module = (Bundle) Proxy.newProxyInstance(MongoDBPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "shop.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The BundleContext proxy lists that one module from getBundles and returns null for every
		// other call; this runs once, before any test makes a connection.
		new Activator().start((BundleContext) Proxy.newProxyInstance(MongoDBPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
	}

	@AfterAll
	static void stop() {
		// Closes the shared server after the last test.
		server.shutdownNow();
	}

	/** The server's oplog, whose change events name their collection (ns: {db, coll}) as MongoDB's do. */
	private static final class ChangeEventsWithNamespace implements Oplog {
		/**
		 * The oplog that does the real work; the four handle methods forward to it unchanged, and
		 * only createCursor adds a step.
		 */
		private final Oplog oplog;

		ChangeEventsWithNamespace(Oplog oplog) {
			this.oplog = oplog;
		}

		@Override
		public void handleInsert(String namespace, List<Document> documents) {
			oplog.handleInsert(namespace, documents);
		}

		@Override
		public void handleUpdate(String namespace, Document selector, Document update, List<Object> ids) {
			oplog.handleUpdate(namespace, selector, update, ids);
		}

		@Override
		public void handleDelete(String namespace, Document query, List<Object> ids) {
			oplog.handleDelete(namespace, query, ids);
		}

		@Override
		public void handleDropCollection(String namespace) {
			oplog.handleDropCollection(namespace);
		}

		@Override
		public Cursor createCursor(Document changeStream, String namespace, Aggregation aggregation) {
			// The namespace has the form "db.collection" and is split at its first dot, so
			// "shop.c42" gives db "shop" and coll "c42", and any later dots stay in coll.
			int dot = namespace.indexOf('.');
			// The stage goes in at index 0, ahead of the watcher's own pipeline stages, so those
			// stages (such as an event source's collection filter) can already see ns.
			aggregation.getStages().add(0, new AddFieldsStage(new Document("ns",
					new Document("db", namespace.substring(0, dot)).append("coll", namespace.substring(dot + 1)))));
			return oplog.createCursor(changeStream, namespace, aggregation);
		}
	}

	/**
	 * A database that answers mapReduce as MongoDB does (mongo-java-server has no such command): its map, reduce and
	 * finalize functions run in a JavaScript engine, the map with each selected document as this and emit at hand.
	 */
	private static final class MapReduceDatabase extends MemoryDatabase {
		/**
		 * Array.sum adds the reduce values. toJs turns Java Maps into plain JavaScript objects and
		 * Lists into JavaScript arrays, recursively. map runs a map function with the converted
		 * document as this, and call runs reduce or finalize on a converted key and value.
		 */
		private static final String HELPERS = "Array.sum = function(values) { var sum = 0; for (var i = 0; i < values.length; i++) sum += values[i]; return sum; };"
				+ "function toJs(v) { if (v instanceof java.util.Map) { var o = {}; for each (var k in v.keySet()) o[k] = toJs(v.get(k)); return o; }"
				+ " return v instanceof java.util.List ? Java.from(v).map(toJs) : v; }"
				+ "function map(f, document) { f.call(toJs(document)); }"
				+ "function call(f, key, value) { return f(toJs(key), toJs(value)); }";

		MapReduceDatabase(String name, de.bwaldvogel.mongo.backend.CursorRegistry cursors) {
			super(name, cursors);
		}

		@Override
		public Document handleCommand(Channel channel, String command, Document query, DatabaseResolver resolver, Oplog oplog) {
			// The command name is compared case-insensitively; every other command goes to the
			// in-memory database as usual.
			if (!command.equalsIgnoreCase("mapReduce")) {
				return super.handleCommand(channel, command, query, resolver, oplog);
			}
			try {
				return mapReduce(query);
			} catch (ScriptException | NoSuchMethodException e) {
				// A script error in any user function, such as a syntax error or a TypeError,
				// comes back as a server error named JSInterpreterFailure carrying the engine's
				// message.
				throw new MongoServerError(139, "JSInterpreterFailure", e.getMessage());
			}
		}

		private Document mapReduce(Document command) throws ScriptException, NoSuchMethodException {
			long started = System.currentTimeMillis();
			// A new engine for each command, so emit, the helpers and any globals from one run do
			// not reach the next.
			ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();
			Invocable js = (Invocable) engine;
			// Keys are kept sorted in BSON order, so the results come out in key order, for
			// example ink, pad, pen.
			Map<Object, List<Object>> emitted = new TreeMap<Object, List<Object>>(ValueComparator.asc());
			// counts[0] counts emit calls and counts[1] counts reduce calls; they are held in an
			// array so the lambda and the static reduce() can increment them.
			int[] counts = new int[2];
			// emit is a global that scripts can call. Keys and values pass through fromJs before
			// grouping, so equal JavaScript numbers group under one double key.
			engine.put("emit", (BiConsumer<Object, Object>) (key, value) -> {
				counts[0]++;
				emitted.computeIfAbsent(fromJs(key), k -> new ArrayList<Object>()).add(fromJs(value));
			});
			engine.eval(HELPERS);
			// The parentheses make "function() {...}" evaluate as an expression that yields the
			// function object, not as a declaration.
			Object map = engine.eval("(" + ((BsonJavaScript) command.get("map")).getCode() + ")");
			Object reduce = engine.eval("(" + ((BsonJavaScript) command.get("reduce")).getCode() + ")");
			// finalize is optional; when it is null, the finalize step below is skipped.
			Object finalize = command.containsKey("finalize") ? engine.eval("(" + ((BsonJavaScript) command.get("finalize")).getCode() + ")") : null;

			// The command's first value is the input collection's name, because the first key of
			// the command document is the command name itself.
			MongoCollection<?> input = resolveCollection((String) command.values().iterator().next(), false);
			List<Document> documents = new ArrayList<Document>();
			// A missing input collection leaves documents empty, so nothing is emitted and the
			// output is empty.
			if (input != null) {
				// If query or sort is absent, an empty document takes its place, which selects
				// every document with no ordering.
				input.handleQuery(new Document("$query", command.getOrDefault("query", new Document()))
						.append("$orderby", command.getOrDefault("sort", new Document()))).forEach(documents::add);
			}
			// A limit of 0, or no limit at all, keeps every document; a limit is applied after
			// query and sort, so a limit of 2 over three matches keeps the first two in sorted
			// order.
			int limit = ((Number) command.getOrDefault("limit", 0)).intValue();
			documents = limit > 0 && limit < documents.size() ? documents.subList(0, limit) : documents;
			for (Document document : documents) {
				// The helper map function sets this to the converted document before calling the
				// user's function.
				js.invokeFunction("map", map, document);
			}

			// out is {inline: 1}, or {replace|merge|reduce: collection}
			Document out = (Document) command.get("out");
			// The first key of out names the action (inline, replace, merge or reduce); for the
			// last three its value is the target collection's name.
			String action = out.keySet().iterator().next();
			// Inline leaves target null, and each later use of target checks for that.
			MongoCollection<?> target = action.equals("inline") ? null : resolveOrCreateCollection((String) out.get(action));
			if (action.equals("replace")) {
				// Replace first deletes what the target holds, using an empty selector.
				target.deleteDocuments(new Document(), 0);
			}
			List<Document> results = new ArrayList<Document>();
			for (Map.Entry<Object, List<Object>> emits : emitted.entrySet()) {
				Object key = emits.getKey();
				// A key emitted once skips reduce: ink emits 2 once and stays 2.0, while pen emits
				// 7 and 3, which reduce through Array.sum to 10.0.
				Object value = emits.getValue().size() == 1 ? emits.getValue().get(0) : reduce(js, reduce, key, emits.getValue(), counts);
				// Looks up a document already stored under the same _id in the target; inline has
				// none to look up.
				Iterator<Document> existing = target == null ? null : target.handleQuery(new Document("_id", key)).iterator();
				Document old = existing != null && existing.hasNext() ? existing.next() : null;
				// Only the reduce action folds the stored value into the new one. For example,
				// after REPLACE stored pen as 10.0, REDUCE reduces [10.0, 10.0] to 20.0; merge
				// simply overwrites.
				if (old != null && action.equals("reduce")) {
					value = reduce(js, reduce, key, List.of(old.get("value"), value), counts);
				}
				if (finalize != null) {
					// finalize receives the key and the reduced value through the call helper, and
					// its result replaces the value.
					value = fromJs(js.invokeFunction("call", finalize, key, value));
				}
				Document result = new Document("_id", key).append("value", value);
				// The old document is removed before the result is added, so each _id appears once
				// in the target.
				if (old != null) {
					target.removeDocument(old);
				}
				if (target != null) {
					target.addDocument(result);
				}
				results.add(result);
			}
			// Inline answers carry the documents under results; every other action answers with
			// the output collection's name under result.
			Document answer = target == null ? new Document("results", results) : new Document("result", out.get(action));
			// input counts the documents left after the limit, emit counts emit calls, reduce
			// counts reduce calls including folds, and output counts distinct keys.
			answer.append("timeMillis", (int) (System.currentTimeMillis() - started)).append("counts", new Document("input", documents.size())
					.append("emit", counts[0]).append("reduce", counts[1]).append("output", results.size()));
			// Marks the answer as successful so the driver accepts it as a successful command
			// reply.
			Utils.markOkay(answer);
			return answer;
		}

		/**
		 * Every reduce call, including the fold into a stored value, passes through here and is
		 * counted.
		 */
		private static Object reduce(Invocable js, Object reduce, Object key, List<Object> values, int[] counts) throws ScriptException, NoSuchMethodException {
			counts[1]++;
			return fromJs(js.invokeFunction("call", reduce, key, values));
		}

		/** A JavaScript value as BSON: objects become documents, arrays lists, and numbers doubles as in MongoDB's shell. */
		private static Object fromJs(Object value) {
			// Nashorn hands JavaScript objects and arrays to Java as ScriptObjectMirror.
			if (value instanceof ScriptObjectMirror) {
				ScriptObjectMirror object = (ScriptObjectMirror) value;
				if (object.isArray()) {
					return object.values().stream().map(MapReduceDatabase::fromJs).collect(Collectors.toList());
				}
				Document document = new Document();
				// Each member of the object becomes a field, converted recursively.
				object.forEach((name, member) -> document.append(name, fromJs(member)));
				return document;
			}
			// Numbers other than Long become doubles, so a sum of 10 comes back as 10.0, matching
			// the value the map-reduce test expects; strings, booleans and null pass through
			// unchanged.
			return value instanceof Number && !(value instanceof Long) ? ((Number) value).doubleValue() : value;
		}
	}

	/** The connection resource, made by its factory from the configuration's attributes. */
	private static Object connection(int port, Map<String, Object> attributes) throws Exception {
		// Defaults shared by every connection; putAll below lets a caller override any key, such
		// as .name or the timeouts.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "shop");
		// These must match the symbolic name and version of the proxy bundle that start()
		// registers.
		config.put(".bundle.name", "shop.module");
		config.put(".bundle.version", "1.0.0");
		// Points at the in-memory server.
		config.put("HostPort", "127.0.0.1:" + port);
		config.put("DatabaseName", "shop");
		config.put("SSL", false);
		config.put("X509Credential", false);
		config.put("PlainURL", false);
		config.put("InvalidHostName", false);
		config.put("SRVRecord", false);
		config.put("ConnectTimeout", 10000);
		config.put("SocketTimeout", 0);
		config.put("ServerSelectTimeout", 10000);
		config.put("MaxWaitTime", 10000);
		config.put("MaxPoolSize", 10);
		config.putAll(attributes);
		MongoDBConnectionResourceFactory factory = new MongoDBConnectionResourceFactory();
		// The logger is built from the same configuration and the factory's class.
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The resource held by the created descriptor is what ActivityHost receives under the key
		// "shop".
		return factory.create(context).getResourceReferenceDescriptor().getResource();
	}

	private String run(Object connection, Class<?> activity, String input, String... configuration) throws Exception {
		// The argument layout is: activity class name, input file path, connection binding, then
		// any extra settings such as "QueryType=FIND_ONE".
		String[] args = new String[configuration.length + 3];
		args[0] = activity.getName();
		// Every input starts with this test's collection name, and the caller's XML is appended
		// inside the same input element.
		args[1] = Files.writeString(dir.resolve("input.xml"), "<input><CollectionName>" + collection + "</CollectionName>" + input + "</input>").toString();
		args[2] = "MongoDBConnection=shop";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		// The host's output comes back as text. The tests expect a failing activity to come back
		// as text starting with "fault " rather than as a thrown exception.
		return ActivityHost.run(Map.of("shop", connection), args);
	}

	private String run(Class<?> activity, String input, String... configuration) throws Exception {
		// A new connection is built from the default configuration on every call.
		return run(connection(port, Map.of()), activity, input, configuration);
	}

	/**
	 * Inserts through the palette's insert activity so the test starts from known data.
	 */
	private void insert(String... documents) throws Exception {
		StringBuilder input = new StringBuilder();
		for (String document : documents) {
			input.append("<Document>").append(document).append("</Document>");
		}
		String inserted = run(InsertDocumentAsynchronousActivity.class, input.toString());
		// For example, three documents must report <SucceedNum>3</SucceedNum>.
		assertTrue(inserted.contains("<SucceedNum>" + documents.length + "</SucceedNum>"), inserted);
	}

	@Test
	void insertedDocumentsAreCountedAndFound() throws Exception {
		String inserted = run(InsertDocumentAsynchronousActivity.class,
				"<Document>{\"item\": \"pen\", \"qty\": 7}</Document><Document>{\"item\": \"ink\", \"qty\": 2}</Document>");
		String found = run(QueryDocumentAsynchronousActivity.class, "<QueryDocument>{\"item\": \"ink\"}</QueryDocument>", "QueryType=FIND_ONE");

		assertTrue(inserted.contains("<TotalCount>2</TotalCount><SucceedNum>2</SucceedNum><FailedNum>0</FailedNum>"), inserted);
		assertTrue(found.contains("\"item\": \"ink\", \"qty\": 2"), found);
	}

	@Test
	void aQueryFindsManyCountsAndAggregates() throws Exception {
		// Of these, qty > 2 matches 7 and 3, so the count below is 2; the pen totals are 7 + 3 =
		// 10.
		insert("{\"item\": \"pen\", \"qty\": 7}", "{\"item\": \"pen\", \"qty\": 3}", "{\"item\": \"ink\", \"qty\": 2}");
		String many = run(QueryDocumentAsynchronousActivity.class, "<QueryDocument>{\"item\": \"pen\"}</QueryDocument>", "QueryType=FIND_MANY");
		String count = run(QueryDocumentAsynchronousActivity.class, "<QueryDocument>{\"qty\": {\"$gt\": 2}}</QueryDocument>", "QueryType=COUNT");
		// Each pipeline stage is its own Document element, in order; \b stops the total 2 from
		// matching the start of a longer number.
		String sums = run(QueryDocumentAsynchronousActivity.class, "<Document>{\"$group\": {\"_id\": \"$item\", \"total\": {\"$sum\": \"$qty\"}}}</Document>"
				+ "<Document>{\"$sort\": {\"_id\": 1}}</Document>", "QueryType=AGGREGATE");

		assertTrue(many.contains("\"qty\": 7") && many.contains("\"qty\": 3") && !many.contains("ink"), many);
		assertTrue(count.contains(">2<"), count);
		assertTrue(sums.matches("(?s).*\"_id\": \"ink\", \"total\": 2\\b.*\"_id\": \"pen\", \"total\": 10\\b.*"), sums);
	}

	@Test
	void anIndexTakesATimeToLiveAndACollation() throws Exception {
		// The index and its options, a time to live and a collation, go in with the insert.
		String inserted = run(InsertDocumentAsynchronousActivity.class, "<Document>{\"item\": \"pen\"}</Document><Index>"
				+ "<IndexDocument>{\"item\": 1}</IndexDocument><IndexOptionsDocument>{\"expireAfterSeconds\": 3600, "
				+ "\"collation\": {\"locale\": \"en\", \"strength\": 2}}</IndexOptionsDocument></Index>");

		assertTrue(inserted.contains("<SucceedNum>1</SucceedNum>"), inserted);
		// Checked with a plain driver client rather than through the palette.
		try (MongoClient client = MongoClients.create("mongodb://127.0.0.1:" + port)) {
			String indexes = String.valueOf(client.getDatabase("shop").getCollection(collection).listIndexes().into(new ArrayList<>()));
			assertTrue(indexes.contains("expireAfterSeconds=3600") && indexes.contains("locale=en"), indexes);
		}
	}

	@Test
	void aGridFsFindManyGivesEachRevisionItsOwnContent() throws Exception {
		// The bucket name derives from the test's collection; uploading the same filename twice
		// makes two revisions.
		String bucket = collection + "_files";
		try (MongoClient client = MongoClients.create("mongodb://127.0.0.1:" + port)) {
			GridFSBucket files = GridFSBuckets.create(client.getDatabase("shop"), bucket);
			files.uploadFromStream("notes.txt", new ByteArrayInputStream("first".getBytes()));
			files.uploadFromStream("notes.txt", new ByteArrayInputStream("second".getBytes()));
		}
		String found = run(QueryDocumentAsynchronousActivity.class, "<BucketName>" + bucket + "</BucketName>"
				+ "<QueryDocument>{\"filename\": \"notes.txt\"}</QueryDocument>", "IsGridFS=true", "FileQueryType=FIND_MANY",
				"FileContentOutputType=BINARY");

		// With BINARY output each revision's content appears Base64-encoded, so both encodings
		// must be present.
		assertTrue(found.contains(Base64.getEncoder().encodeToString("first".getBytes()))
				&& found.contains(Base64.getEncoder().encodeToString("second".getBytes())), found);
	}

	@Test
	void anUpdateChangesTheMatchedDocuments() throws Exception {
		insert("{\"item\": \"pen\", \"qty\": 7}", "{\"item\": \"pen\", \"qty\": 3}");
		// $inc with Multi true on both pens turns 7 into 8 and 3 into 4, so the query for qty 8
		// finds a pen.
		String updated = run(UpdateDocumentAsynchronousActivity.class, "<QueryDocument>{\"item\": \"pen\"}</QueryDocument>"
				+ "<UpdateDocument>{\"$inc\": {\"qty\": 1}}</UpdateDocument><Multi>true</Multi>");
		String found = run(QueryDocumentAsynchronousActivity.class, "<QueryDocument>{\"qty\": 8}</QueryDocument>", "QueryType=FIND_ONE");

		assertTrue(updated.contains("<SucceedNum>2</SucceedNum>"), updated);
		assertTrue(found.contains("\"item\": \"pen\""), found);
	}

	@Test
	void aFailedUpdateGivesTheServersWriteErrorsAfterItsAddress() throws Exception {
		insert("{\"_id\": 1, \"item\": \"pen\"}");
		// The replacement gives a different _id to a document that already has one; MongoDB's _id
		// cannot change, so the server reports a write error and the activity reports it as one
		// failure.
		String failed = run(UpdateDocumentAsynchronousActivity.class, "<QueryDocument>{\"_id\": 1}</QueryDocument>"
				+ "<UpdateDocument>{\"_id\": 2, \"item\": \"ink\"}</UpdateDocument><ContinueOnError>true</ContinueOnError>");

		// The expected text starts with the address of this server.
		assertTrue(failed.contains("{ \"serverUsed\" : \"127.0.0.1:" + port + "\",  Write errors: [BulkWriteError{")
				&& failed.contains("]. }</ResultDocument><FailedNum>1</FailedNum>"), failed);
	}

	@Test
	void aRemoveDeletesTheMatchedDocuments() throws Exception {
		insert("{\"item\": \"pen\"}", "{\"item\": \"pen\"}", "{\"item\": \"ink\"}");
		// Two pens are removed, which leaves one ink; the empty query then counts every remaining
		// document.
		String removed = run(RemoveDocumentAsynchronousActivity.class, "<QueryDocument>{\"item\": \"pen\"}</QueryDocument><Multi>true</Multi>");
		String count = run(QueryDocumentAsynchronousActivity.class, "", "QueryType=COUNT");

		assertTrue(removed.contains("<SucceedNum>2</SucceedNum>"), removed);
		assertTrue(count.contains(">1<"), count);
	}

	@Test
	void aDatabaseCommandAnswersFromTheServer() throws Exception {
		insert("{\"item\": \"pen\"}");
		// A count command run as a database command returns n for the collection.
		String stats = run(DataBaseCommandAsynchronousActivity.class, "<Document>{\"count\": \"" + collection + "\"}</Document>");

		assertTrue(stats.contains("\"n\": 1"), stats);
	}

	@Test
	void aConnectionIsHandedOnUnderItsKey() throws Exception {
		String got = run(GetMongoDBConnectionAsynchronousActivity.class, "");

		assertTrue(got.contains("\">com.tibco.bw.palette.mongodb.runtime.resources.MongoDBConnectionAccessorImpl"), got);
	}

	@Test
	void anInsertIntoTheWatchedCollectionIsAnEventAndStoppedReleasesItsConnection() throws Exception {
		try (MongoClient client = MongoClients.create("mongodb://127.0.0.1:" + port)) {
			// Each source in turn, each with a new connection named "events".
			for (Class<?> source : List.of(EventListenerEventSource.class, WaitForEventEventSource.class)) {
				Object connection = connection(port, Map.of(".name", "events"));
				// ActivityHost.run waits for an event or for --wait to expire, so it runs on
				// another thread while this thread inserts.
				CompletableFuture<String> event = CompletableFuture.supplyAsync(() -> {
					try {
						return ActivityHost.run(Map.of("shop", connection), source.getName(), "MongoDBConnection=shop",
								"Filter=" + collection, "ListenInsert=true", "--wait=10000");
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				});
				// the source watches from the time its stream opens: an insert goes in until one is seen
				while (!event.isDone()) {
					// Several documents may go in before the event arrives; the assertion needs
					// only one of them.
					client.getDatabase("shop").getCollection(collection).insertOne(new org.bson.Document("item", "pen").append("qty", 7));
					Thread.sleep(200);
				}
				// The future is already done here; the one-second bound only collects its result
				// or its exception.
				String got = event.get(1, TimeUnit.SECONDS);

				// The NameSpace comes from the ns field that ChangeEventsWithNamespace adds.
				assertTrue(got.matches("(?s).*<NameSpace>shop\\." + collection + "</NameSpace><OperationType>Insert</OperationType>"
						+ "<ResultDocument>\\{\"_id\": \\{.*\"item\": \"pen\", \"qty\": 7\\}</ResultDocument>.*"), got);
				// After the source stops, the handler manager holds no descriptor under the name
				// "events".
				assertNull(MongoDBConnectionHandlerManager.getConnectionDescriptor("events"), source.getName());
			}
		}
	}

	@Test
	void aMapReduceSumsEachKeyInlineOrIntoItsOutputCollection() throws Exception {
		// The totals are ink 2, pad 4 and pen 7 + 3 = 10.
		insert("{\"item\": \"pen\", \"qty\": 7}", "{\"item\": \"pen\", \"qty\": 3}", "{\"item\": \"ink\", \"qty\": 2}", "{\"item\": \"pad\", \"qty\": 4}");
		String functions = "<JavaScriptMapFunction>function() { emit(this.item, this.qty); }</JavaScriptMapFunction>"
				+ "<JavaScriptReduceFunction>function(k, v) { return Array.sum(v); }</JavaScriptReduceFunction>";
		// Without an OutputType the activity answers with a plugin fault.
		String noType = run(MapReduceAsynchronousActivity.class, functions);
		// The query excludes pad, so only ink and pen come back.
		String inline = run(MapReduceAsynchronousActivity.class, functions + "<OutputType>INLINE</OutputType>"
				+ "<QueryDocument>{\"item\": {\"$ne\": \"pad\"}}</QueryDocument>");
		// REPLACE writes all three keys, and the answer also names the output collection.
		String written = run(MapReduceAsynchronousActivity.class, functions + "<OutputTarget>" + collection + "_totals</OutputTarget>"
				+ "<OutputType>REPLACE</OutputType>");
		// REDUCE folds each new value into the one the collection holds: once for each run
		String reduced = run(MapReduceAsynchronousActivity.class, functions + "<OutputTarget>" + collection + "_totals</OutputTarget>"
				+ "<OutputType>REDUCE</OutputType>");
		// this.qty is a number, so this.qty.count is undefined, and reading .value from it throws
		// a TypeError in the engine.
		String bad = run(MapReduceAsynchronousActivity.class, "<JavaScriptMapFunction>function() { emit(this.item, this.qty.count.value); }"
				+ "</JavaScriptMapFunction><JavaScriptReduceFunction>function(k, v) { return Array.sum(v); }</JavaScriptReduceFunction><OutputType>INLINE</OutputType>");

		assertTrue(noType.startsWith("fault MongoDBPluginException: "), noType);
		assertTrue(inline.contains("\"results\" : [{\"_id\": \"ink\", \"value\": 2.0},{\"_id\": \"pen\", \"value\": 10.0}]"), inline);
		assertTrue(written.contains("[{\"_id\": \"ink\", \"value\": 2.0},{\"_id\": \"pad\", \"value\": 4.0},{\"_id\": \"pen\", \"value\": 10.0}]"
				+ ", \"outputCollection\" : \"" + collection + "_totals\""), written);
		assertTrue(reduced.contains("{\"_id\": \"pen\", \"value\": 20.0}") && reduced.contains("{\"_id\": \"ink\", \"value\": 4.0}"), reduced);
		assertTrue(bad.startsWith("fault MongoException: ") && bad.contains("TypeError"), bad);
	}

	@Test
	void badJsonGivesTheParseFault() throws Exception {
		String fault = run(InsertDocumentAsynchronousActivity.class, "<Document>{\"item\": </Document>");

		assertTrue(fault.startsWith("fault JSONParseException: "), fault);
	}

	@Test
	void anUnknownWriteConcernIsRefused() throws Exception {
		// SOMETIMES is not a write concern name, so the activity refuses it with a plugin fault.
		String fault = run(InsertDocumentAsynchronousActivity.class, "<Document>{}</Document>", "WriteConcern=SOMETIMES");

		assertTrue(fault.startsWith("fault MongoDBPluginException: ") && fault.contains("[ SOMETIMES ] is not a correct WriteConcern"), fault);
	}

	@Test
	void aServerThatDoesNotAnswerGivesTheDriversFault() throws Exception {
		int closed;
		// The socket is closed on leaving the try block, which leaves a port that nothing listens
		// on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		// short waits for the closed port only: the others wait long enough for a busy machine
		String fault = run(connection(closed, Map.of(".name", "down", "ConnectTimeout", 1000, "ServerSelectTimeout", 1000)),
				InsertDocumentAsynchronousActivity.class, "<Document>{}</Document>");

		assertTrue(fault.startsWith("fault MongoException: "), fault);
	}

	@Test
	void aPlainUrlMustNameTheMongoScheme() {
		// A plain URL with an http scheme makes the factory throw; the check is on the message of
		// its cause.
		MongoDBPluginSRException fault = assertThrows(MongoDBPluginSRException.class,
				() -> connection(port, Map.of("PlainURL", true, "ConnectionURL", "http://127.0.0.1:" + port)));

		assertEquals("ConnectionURL needs to start with mongodb:// or mongodb+srv://", fault.getCause().getMessage());
	}
}
