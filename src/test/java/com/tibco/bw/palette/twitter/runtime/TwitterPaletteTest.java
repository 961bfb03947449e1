/*
 * Runs the Twitter publish, search and query activities and the stream listener event source in
 * the activity host, each with an OAuth resource made and started by its factory. They run against
 * an in-process Twitter service that twitter4j is pointed at through system properties. Each run
 * saves the activity's model object as XMI in the shared temp directory, writes its input XML
 * beside it, and returns what the host prints: output XML or a fault line. The service keeps its
 * statuses and users for the whole class, so tweets from one test stay visible to the others.
 * Stream tests post from a second thread with a separate twitter4j client while the host waits for
 * events.
 */
package com.tibco.bw.palette.twitter.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;
import com.tibco.bw.palette.twitter.runtime.eventsource.TwitterStreamListenerEventSource;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.TwitterService;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.twitter.runtime.OAuthResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

import twitter4j.conf.ConfigurationBuilder;

/**
 * The Twitter palette's publish, search and query activities in the activity host, signing their requests with
 * the OAuth resource that its factory makes, against the Twitter replacement (stubs/).
 */
class TwitterPaletteTest {

	/**
	 * Relative to the working directory; each run appends a schema file name and, where needed, a
	 * #element to it.
	 */
	private static final String SCHEMAS = "847_twitter/src/main/resources/";

	private static TwitterService twitter;

	/**
	 * Static, so one directory serves the whole class and config.xmi and input.xml are overwritten
	 * on every run.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(TwitterPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "twitter.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context proxy returns the module's bundle from getBundles and null for all else;
		// that bundle's name and version match .bundle.name and .bundle.version in each resource's
		// settings.
		new Activator().start((BundleContext) Proxy.newProxyInstance(TwitterPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// Takes the four keys the resources sign with and the screen name under which published
		// tweets appear.
		twitter = new TwitterService("ck", "cs", "at", "ats", "ada");
		// twitter4j reads its base URLs from these properties, so both the activities and the
		// client threads reach the service; they are cleared after all tests.
		System.setProperty("twitter4j.restBaseURL", twitter.url());
		System.setProperty("twitter4j.streamBaseURL", twitter.url());
		System.setProperty("twitter4j.userStreamBaseURL", twitter.url());
	}

	@AfterAll
	static void stop() {
		twitter.stop();
		System.clearProperty("twitter4j.restBaseURL");
		System.clearProperty("twitter4j.streamBaseURL");
		System.clearProperty("twitter4j.userStreamBaseURL");
	}

	/** Runs the activity on its model object, saved as XMI, with the OAuth resource "oauth", made and started by its factory. */
	private static String run(OAuthAbstractActivity config, String activity, String consumerSecret, String input, String output)
			throws Exception {
		// Delegates with no extra host options.
		return run(config, activity, consumerSecret, input, output, new String[0]);
	}

	private static String run(EObject config, String activity, String consumerSecret, String input, String output, String... options)
			throws Exception {
		// Set through the EClass by feature name, so any activity type with an oAuth feature can
		// be passed; the value names the shared resource registered below.
		config.eSet(config.eClass().getEStructuralFeature("oAuth"), "oauth");
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		// Adding to this new resource's contents moves the object out of any resource it was in
		// before, which lets a test run one model object more than once.
		xmi.getContents().add(config);
		xmi.save(null);
		Map<String, Object> oauth = new HashMap<String, Object>();
		oauth.put(".name", "oauth");
		oauth.put(".bundle.name", "twitter.module");
		oauth.put(".bundle.version", "1.0.0");
		oauth.put("consumerKey", "ck");
		// The secret comes from the caller, so a test can give one the service rejects; the other
		// three keys are fixed.
		oauth.put("consumerSecret", consumerSecret);
		oauth.put("accessToken", "at");
		oauth.put("accessTokenSecret", "ats");
		OAuthResourceFactory factory = new OAuthResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(oauth, new BWSharedResourceLogger(oauth, factory.getClass()));
		// A fresh factory and context on every run: create's handler goes on the context before
		// start, and the started instance is handed to the host under oauth.
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		// The positional host arguments are the activity class, the XMI path, the input path and
		// the output schema; options such as --events and --wait follow them.
		List<String> args = new ArrayList<String>(List.of(activity, dir.resolve("config.xmi").toString(),
				Files.writeString(dir.resolve("input.xml"), input).toString(), "--output-schema=" + SCHEMAS + output));
		args.addAll(List.of(options));
		return ActivityHost.run(Map.of("oauth", context.getSharedResourceInstance()), args.toArray(new String[0]));
	}

	private static String publish(String type, String input) throws Exception {
		// A fresh publish object each call, with the publish type as its only setting and the
		// accepted secret.
		TwitterPublish config = TwitterFactory.eINSTANCE.createTwitterPublish();
		config.setPublishType(type);
		return run(config, TwitterPublishActivity.class.getName(), "cs", input, "PublishOutput.xsd");
	}

	private static long id(String out) {
		// (?s) lets .*? cross line breaks and the lazy match stops at the first <id>, so
		// <status><id>42</id>...</status> gives 42; with no <id> the string stays whole and
		// parseLong throws.
		return Long.parseLong(out.replaceAll("(?s).*?<id>(\\d+)</id>.*", "$1"));
	}

	@Test
	void aTweetIsPostedRetweetedAndFavorited() throws Exception {
		// Both coordinates are given, as the publish check demands them together.
		String out = publish("Tweet", "<input><status>Seven pens shipped #orders</status><latitude>52.5</latitude>"
				+ "<longitude>13.4</longitude></input>");
		// The hashtag's start, 19, is the index of # in the status text, while its text drops the
		// #; the screen name is the account given to the service.
		assertTrue(out.contains("<text>Seven pens shipped #orders</text>") && out.contains("<start>19</start><text>orders</text>")
				&& out.contains("<latitude>52.5</latitude>") && out.contains("<screenName>ada</screenName>"), out);
		long tweet = id(out);
		// The service's own record of the status shows it was stored, not only echoed back.
		assertEquals("Seven pens shipped #orders", twitter.statuses().get(tweet).getString("text"));

		// The retweet's text is the original prefixed with RT and the author's screen name, and
		// the original's retweet_count rises to 1.
		out = publish("Retweet", "<input><statusId>" + tweet + "</statusId></input>");
		assertTrue(out.contains("<text>RT @ada: Seven pens shipped #orders</text>") && out.contains("<retweet>true</retweet>"), out);
		assertEquals(1, twitter.statuses().get(tweet).getInt("retweet_count"));

		out = publish("Favorites", "<input><statusId>" + tweet + "</statusId></input>");
		assertTrue(out.contains("<favorited>true</favorited>"), out);
	}

	@Test
	void aUserIsFollowedByScreenName() throws Exception {
		// addUser returns the new user's id, used afterwards to read its followers_count from the
		// service.
		long grace = twitter.addUser("grace");
		String out = publish("Follow", "<input><screenName>grace</screenName></input>");
		assertTrue(out.contains("<screenName>grace</screenName>"), out);
		assertEquals(1, twitter.users().get(grace).getInt("followers_count"));
	}

	@Test
	void anUnknownStatusAndTheSameTweetTwiceGiveTwittersErrors() throws Exception {
		// 999999 is an id the service has no status for; the fault is a TwitterAPIException from
		// the service, not one from the activity's own checks.
		String out = publish("Retweet", "<input><statusId>999999</statusId></input>");
		assertTrue(out.startsWith("fault TwitterAPIException") && out.contains("No status found with that ID"), out);
		publish("Tweet", "<input><status>Once only</status></input>");
		// The second identical status is the duplicate; no other test posts this text.
		out = publish("Tweet", "<input><status>Once only</status></input>");
		assertTrue(out.startsWith("fault TwitterAPIException") && out.contains("Status is a duplicate"), out);
	}

	@Test
	void inputThatThePublishChecksIsRefusedBeforeAnyCall() throws Exception {
		// These come back as TwitterPluginException from the activity's own checks: a negative id,
		// a direct message naming no recipient, and a latitude with no longitude.
		String out = publish("Favorites", "<input><statusId>-4</statusId></input>");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("Id can't be negative"), out);
		out = publish("DirectMessage", "<input><text>Your parcel left</text></input>");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("userId or screenName"), out);
		out = publish("Tweet", "<input><status>Here</status><latitude>52.5</latitude></input>");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("latitude and longitude together"), out);
	}

	@Test
	void aMissingOrUnreadableStatusIdFaultsInsteadOfLeavingThePublishPending() throws Exception {
		// Each case leaves out or garbles a value its publish type needs, and must still come back
		// as a fault line.
		String out = publish("Favorites", "<input/>");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("Missing input: statusId"), out);
		out = publish("Retweet", "<input><statusId>first</statusId></input>");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("Invalid input"), out);
		out = publish("DirectMessage", "<input><screenName>marta</screenName></input>");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("Missing input: text"), out);
	}

	@Test
	void aNumberThatIsNotANumberFaultsInsteadOfLeavingTheSearchOrQueryPending() throws Exception {
		TwitterSearch search = TwitterFactory.eINSTANCE.createTwitterSearch();
		search.setSearchType("User");
		// The search object is reused with a new type, re-saved on each run, and the #element
		// picks the output element that fits that type.
		String out = run(search, TwitterSearchActivity.class.getName(), "cs", "<input><query>ada</query><page>two</page></input>",
				"SearchOutput.xsd#UserSearchOutput");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("page must be a whole number"), out);
		search.setSearchType("Tweets");
		out = run(search, TwitterSearchActivity.class.getName(), "cs", "<input><query>ada</query><count>ten</count></input>",
				"SearchOutput.xsd#TweetSearchOutput");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("Invalid input"), out);
		TwitterQuery query = TwitterFactory.eINSTANCE.createTwitterQuery();
		query.setQueryType("Timeline");
		query.setQuerySubType("User Timeline");
		out = run(query, TwitterQueryActivity.class.getName(), "cs", "<input><screenName>ada</screenName><count>ten</count></input>",
				"QueryOutput.xsd#UserTimeline");
		assertTrue(out.startsWith("fault TwitterPluginException") && out.contains("Invalid input"), out);
	}

	/**
	 * With a secret the service rejects, the resource signs with wrong credentials and the
	 * service's authentication error comes back as the fault.
	 */
	@Test
	void aWrongConsumerSecretIsRefused() throws Exception {
		TwitterPublish config = TwitterFactory.eINSTANCE.createTwitterPublish();
		config.setPublishType("Tweet");
		String out = run(config, TwitterPublishActivity.class.getName(), "not-the-secret", "<input><status>x</status></input>",
				"PublishOutput.xsd");
		assertTrue(out.startsWith("fault TwitterAPIException") && out.contains("Could not authenticate you"), out);
	}

	@Test
	void tweetsAreSearchedByTheirWords() throws Exception {
		publish("Tweet", "<input><status>Invoice 12 paid</status></input>");
		publish("Tweet", "<input><status>Invoice 13 open</status></input>");
		TwitterSearch config = TwitterFactory.eINSTANCE.createTwitterSearch();
		config.setSearchType("Tweets");
		// Only the first tweet has both words, and the lower-case query still finds the
		// capitalised tweet, so StatusCount is 1.
		String out = run(config, TwitterSearchActivity.class.getName(), "cs", "<input><query>invoice paid</query></input>",
				"SearchOutput.xsd#TweetSearchOutput");
		assertTrue(out.contains("<StatusCount>1</StatusCount>") && out.contains("<text>Invoice 12 paid</text>"), out);
	}

	@Test
	void aUsersTimelineListsItsTweetsNewestFirst() throws Exception {
		long lin = twitter.addUser("lin");
		JSONObject user = twitter.users().get(lin);
		TwitterQuery config = TwitterFactory.eINSTANCE.createTwitterQuery();
		config.setQueryType("Timeline");
		config.setQuerySubType("User Timeline");
		// The new user has posted nothing, so its timeline is empty; its screen name is read from
		// the service's own record.
		String out = run(config, TwitterQueryActivity.class.getName(), "cs", "<input><screenName>" + user.getString("screen_name")
				+ "</screenName></input>", "QueryOutput.xsd#UserTimeline");
		assertTrue(out.contains("<StatusCount>0</StatusCount>"), out);
		publish("Tweet", "<input><status>First of ada</status></input>");
		publish("Tweet", "<input><status>Second of ada</status></input>");
		// The same query object runs again for the service's own account with count 2, and indexOf
		// checks that the newer of the two tweets just posted comes first.
		out = run(config, TwitterQueryActivity.class.getName(), "cs", "<input><screenName>ada</screenName><count>2</count></input>",
				"QueryOutput.xsd#UserTimeline");
		assertTrue(out.contains("<StatusCount>2</StatusCount>") && out.indexOf("Second of ada") < out.indexOf("First of ada"), out);
	}

	/** Does what the user's client does once the stream is open: the given calls, with the user's own keys. */
	private static Thread client(ThrowingConsumer<twitter4j.Twitter> calls) {
		// Sleeps 2000 ms first so the host has time to open the stream before anything is posted;
		// the client uses the same four keys and reaches the service through the twitter4j system
		// properties. A failure is rethrown as IllegalStateException on this thread.
		Thread poster = new Thread(() -> {
			try {
				Thread.sleep(2000);
				calls.accept(new twitter4j.TwitterFactory(new ConfigurationBuilder().setOAuthConsumerKey("ck").setOAuthConsumerSecret("cs")
						.setOAuthAccessToken("at").setOAuthAccessTokenSecret("ats").build()).getInstance());
			} catch (Throwable e) {
				throw new IllegalStateException(e);
			}
		});
		poster.start();
		return poster;
	}

	private static TwitterStreamListener stream(String type, String subType) {
		TwitterStreamListener config = TwitterFactory.eINSTANCE.createTwitterStreamListener();
		config.setStreamType(type);
		config.setStreamSubType(subType);
		// Every stream config gets a closing limit of 10.
		config.setStreamClosingLimit("10");
		return config;
	}

	@Test
	void theFilterStreamRaisesAnEventForATrackedTweet() throws Exception {
		// Only statuses matching parcel should raise events, and Parcel 9 shows the match ignores
		// case.
		TwitterStreamListener config = stream("PublicStream", "FilterStream");
		config.setTrack("parcel");
		Thread poster = client(client -> {
			client.updateStatus("Invoice 14 sent");
			client.updateStatus("Parcel 9 left the depot");
		});
		// Blocks until one event arrives or 15000 ms pass, while the poster thread posts a
		// non-matching status and then a matching one.
		String out = run(config, TwitterStreamListenerEventSource.class.getName(), "cs", "<input/>", "StreamOutput.xsd#PublicStream",
				"--events=1", "--wait=15000");
		// join waits for the poster so it does not outlive the test.
		poster.join();
		assertTrue(out.contains("<text>Parcel 9 left the depot</text>") && !out.contains("Invoice 14"), out);
	}

	@Test
	void theUserStreamRaisesEventsForTheUsersTweetAndFollow() throws Exception {
		long kim = twitter.addUser("kim");
		Thread poster = client(client -> {
			client.updateStatus("Order 21 packed");
			client.createFriendship(kim);
		});
		// A user stream with no subtype; track is set, yet the two expected events are the
		// account's own tweet and its follow of the new user.
		TwitterStreamListener config = stream("UserStream", null);
		config.setTrack("parcel");
		String out = run(config, TwitterStreamListenerEventSource.class.getName(), "cs", "<input/>",
				"StreamOutput.xsd#UserStream", "--events=2", "--wait=15000");
		poster.join();
		assertTrue(out.contains("<text>Order 21 packed</text>") && out.contains("<screenName>kim</screenName>"), out);
	}

	@Test
	void aStreamThatTwitterRefusesStopsWithTheAPIFault() throws Exception {
		TwitterStreamListener config = stream("PublicStream", "FilterStream");
		config.setTrack("parcel");
		// With the rejected secret the stream is refused, and the output carries a fault and the
		// HTTP status 401; no poster is needed.
		String out = run(config, TwitterStreamListenerEventSource.class.getName(), "not-the-secret", "<input/>",
				"StreamOutput.xsd#PublicStream", "--events=1", "--wait=15000");
		assertTrue(out.contains("Fault") && out.contains("401"), out);
	}

	/**
	 * Lets the client lambdas call twitter4j methods that throw checked exceptions; client catches
	 * and wraps them.
	 */
	private interface ThrowingConsumer<T> {
		void accept(T value) throws Exception;
	}
}
