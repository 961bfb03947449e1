/*
 * Drives the Twitter plug-in's publish, search and stream listener activities as the engine does:
 * setConfigParms with a parsed config element and a RepoAgent on a temporary project, then init,
 * then eval or activate. configure writes the shared OAuth resource each activity reads, so the
 * search and listener tests call it too before building their own activity. Tests that reach the
 * network start a TwitterService and point twitter4j's base URLs at it through system properties.
 * Those properties are JVM-wide, so each is cleared in finally.
 */
package com.tibco.plugin.twitter.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.runtime.host.TwitterService;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.twitter.activities.eventsource.TwitterStreamListenerActivity;
import com.tibco.plugin.twitter.TwitterPluginException;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmParticle;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

class TwitterPublishActivityTest {

	@TempDir
	Path project;

	private static XiNode parse(String xml) throws Exception {
		return new DefaultXiParser().parse(new InputSource(new StringReader(xml)));
	}

	private TwitterPublishActivity configure(String publishType) throws Exception {
		// createDirectories accepts an existing folder and writeString overwrites, so configure
		// may run more than once in a test, as the first test does.
		Files.createDirectories(project.resolve("Shared"));
		Files.writeString(project.resolve("Shared/OAuth.sharedtwitter"), "<resource><config><consumerKey>ck</consumerKey>"
				+ "<consumerSecret>cs</consumerSecret><accessToken>at</accessToken><accessTokenSecret>ats</accessTokenSecret></config></resource>");
		TwitterPublishActivity activity = new TwitterPublishActivity();
		activity.setConfigParms(parse("<config><PublishType>" + publishType + "</PublishType>"
				+ "<OAuthResource>Shared/OAuth.sharedtwitter</OAuthResource></config>").getFirstChild(), new RepoAgent(project.toFile()));
		activity.init(null);
		return activity;
	}

	private static List<String> childNames(SmElement element) {
		List<String> names = new ArrayList<String>();
		for (SmParticle p : element.getType().getParticles()) {
			names.add(p.getTerm().getName());
		}
		return names;
	}

	/** The publish type picks the input and output elements of the plug-in's schemas, and the three error elements. */
	@Test
	void publishTypeSelectsItsInputOutputAndErrorElements() throws Exception {
		TwitterPublishActivity activity = configure("DirectMessage");
		assertEquals("PublishDirectMessageInput", activity.getInputClass().getName());
		assertEquals(List.of("userId", "screenName", "text"), childNames(activity.getInputClass()));
		assertEquals("PublishDirectMessageOutput", activity.getOutputClass().getName());
		assertEquals("TwitterPluginException", activity.getErrorClasses()[0].getName());
		// Index 2 of the error classes must be an element with msg and msgCode children, the same
		// two the error documents below carry.
		assertEquals(List.of("msg", "msgCode"), childNames(activity.getErrorClasses()[2]));

		// A publish type that is not recognised is expected to fall back to the Follow input
		// rather than fail.
		assertEquals("PublishFollowInput", configure("Unknown").getInputClass().getName());
	}

	/** A negative status id to retweet fails before Twitter is called, with an error document of the plug-in's element. */
	@Test
	void negativeRetweetIdIsRefusedWithThePluginErrorDocument() throws Exception {
		// No TwitterService runs here; the process answers getId with 7 and any other method with
		// the string Tweets.
		TwitterPublishActivity activity = configure("Retweet");
		// the engine's process: its id and name
		ProcessContext process = (ProcessContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ProcessContext.class}, (proxy, method, args) -> method.getName().equals("getId") ? 7L : "Tweets");
		// The expected error code is BW-TW-100022, read from the msgCode child of the
		// TwitterPluginException element.
		TwitterPluginException e = assertThrows(TwitterPluginException.class,
				() -> activity.eval(process, parse("<PublishRetweetInput><statusId>-1</statusId></PublishRetweetInput>")));
		XiNode error = XiChild.getChild(e.getData(), ExpandedName.makeName("TwitterPluginException"));
		assertEquals("BW-TW-100022", XiChild.getString(error, ExpandedName.makeName("msgCode")));
	}

	/** A search for more tweets than Twitter holds ends with those it found once an older page comes back empty. */
	@Test
	void aSearchForMoreTweetsThanTwitterHoldsReturnsThoseFound() throws Exception {
		TwitterService twitter = new TwitterService("ck", "cs", "at", "ats", "ada");
		// twitter4j reads twitter4j.* system properties into its configuration, so the REST calls
		// of the client and of the activity go to the service.
		System.setProperty("twitter4j.restBaseURL", twitter.url());
		try {
			configure("Tweet");
			// Posts the one tweet the query parcel should find, through a plain twitter4j client.
			new twitter4j.TwitterFactory(new twitter4j.conf.ConfigurationBuilder().setOAuthConsumerKey("ck").setOAuthConsumerSecret("cs")
					.setOAuthAccessToken("at").setOAuthAccessTokenSecret("ats").build()).getInstance().updateStatus("Parcel 11 left the depot");
			TwitterSearchActivity search = new TwitterSearchActivity();
			search.setConfigParms(parse("<config><SearchType>Tweet</SearchType><OAuthResource>Shared/OAuth.sharedtwitter</OAuthResource>"
					+ "</config>").getFirstChild(), new RepoAgent(project.toFile()));
			search.init(null);
			ProcessContext process = (ProcessContext) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] {ProcessContext.class}, (proxy, method, args) -> method.getName().equals("getId") ? 8L : "Search");
			// count 150 asks for more tweets than were posted. assertTimeoutPreemptively runs eval
			// on another thread and abandons it after 20 seconds, so a search that keeps asking
			// for older pages fails instead of hanging.
			String found = XiSerializer.serialize(assertTimeoutPreemptively(Duration.ofSeconds(20),
					() -> search.eval(process, parse("<SearchTweetInput><query>parcel</query><count>150</count></SearchTweetInput>"))));
			assertTrue(found.contains("<StatusCount>1</StatusCount>") && found.contains("Parcel 11 left the depot"), found);
		} finally {
			twitter.stop();
			System.clearProperty("twitter4j.restBaseURL");
		}
	}

	/** The stream listener of the stream type and closing limit, configured and given its context as the engine does. */
	private TwitterStreamListenerActivity listener(String closingLimit, BlockingQueue<XiNode> events) throws Exception {
		// Called only for the OAuth resource file it writes; the publish activity it returns is
		// not used.
		configure("Tweet");
		TwitterStreamListenerActivity listener = new TwitterStreamListenerActivity();
		// The closing limit is inserted as given, so the negative test can pass -3; unlike the
		// publish activity, setConfigParms here takes a third argument, null.
		listener.setConfigParms(parse("<config><StreamType>PublicStream</StreamType><StreamSubType>FilterStream</StreamSubType>"
				+ "<track>parcel</track><StreamClosingLimit>" + closingLimit + "</StreamClosingLimit><OAuthResource>Shared/OAuth.sharedtwitter"
				+ "</OAuthResource></config>").getFirstChild(), new RepoAgent(project.toFile()), null);
		// Each event raised goes onto the queue, which the tests poll; the context is ignored.
		listener.init((data, context) -> events.add(data));
		return listener;
	}

	/** The stream listener, started by the engine, raises an event for a tweet of its tracked phrase posted on Twitter (its replacement). */
	@Test
	void theStreamListenerRaisesAnEventForATrackedTweet() throws Exception {
		TwitterService twitter = new TwitterService("ck", "cs", "at", "ats", "ada");
		System.setProperty("twitter4j.restBaseURL", twitter.url());
		// Both base URLs are set before the listener is configured and activated, and both point
		// at the one service the tweets are posted to.
		System.setProperty("twitter4j.streamBaseURL", twitter.url());
		BlockingQueue<XiNode> events = new LinkedBlockingQueue<XiNode>();
		TwitterStreamListenerActivity listener = listener("10", events);
		try {
			listener.activate();
			Thread.sleep(2000);
			twitter4j.Twitter client = new twitter4j.TwitterFactory(new twitter4j.conf.ConfigurationBuilder().setOAuthConsumerKey("ck")
					.setOAuthConsumerSecret("cs").setOAuthAccessToken("at").setOAuthAccessTokenSecret("ats").build()).getInstance();
			// The untracked tweet goes first, so the event polled first must be the tracked one
			// and must not carry the Invoice text.
			client.updateStatus("Invoice 15 sent");
			client.updateStatus("Parcel 11 left the depot");
			String event = XiSerializer.serialize(events.poll(15, TimeUnit.SECONDS));
			assertTrue(event.contains("Parcel 11 left the depot") && !event.contains("Invoice 15"), event);
		} finally {
			listener.deactivate();
			twitter.stop();
			System.clearProperty("twitter4j.restBaseURL");
			System.clearProperty("twitter4j.streamBaseURL");
		}
	}

	/** A negative closing limit is refused when the listener starts, before any stream opens. */
	@Test
	void aNegativeStreamClosingLimitIsRefusedOnActivation() throws Exception {
		// No service or property is set here; the msg text must contain can't be negative.
		TwitterStreamListenerActivity listener = listener("-3", new LinkedBlockingQueue<XiNode>());
		TwitterPluginException e = assertThrows(TwitterPluginException.class, listener::activate);
		XiNode error = XiChild.getChild(e.getData(), ExpandedName.makeName("TwitterPluginException"));
		assertTrue(XiChild.getString(error, ExpandedName.makeName("msg")).contains("can't be negative"));
	}
}
