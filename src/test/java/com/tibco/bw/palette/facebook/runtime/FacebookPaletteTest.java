package com.tibco.bw.palette.facebook.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.helper.PublishModelConstant;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.GraphApiService;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Facebook palette's publish, delete and graph query activities in the activity host, reaching the Graph API replacement
 * (stubs/) through the palette's proxy setting.
 */
class FacebookPaletteTest {

	private static final String PROXY = "com.tibco.plugin.facebook.http.";

	private static GraphApiService graph;
	private static SSLSocketFactory defaultTls;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		graph = new GraphApiService("EAAB-orders", "Ada", dir);
		System.setProperty(PROXY + "proxySet", "true");
		System.setProperty(PROXY + "proxyHost", "127.0.0.1");
		System.setProperty(PROXY + "proxyPort", String.valueOf(graph.port()));
		// the palette connects with the JVM's default HTTPS settings: they trust the replacement's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(graph.trust().getSocketFactory());
	}

	@AfterAll
	static void stop() throws Exception {
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		for (String key : new String[] { "proxySet", "proxyHost", "proxyPort" }) {
			System.clearProperty(PROXY + key);
		}
		graph.stop();
	}

	/** Runs the activity on its model object, saved as XMI as the designer saves it. */
	private static String run(EObject config, String activity, String input) throws Exception {
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		return ActivityHost.run(activity, dir.resolve("config.xmi").toString(), Files.writeString(dir.resolve("input.xml"), input).toString(),
				"--output-element={http://schemas.tibco.com/bw/plugins/facebook}Output");
	}

	private static String publish(String token, String message) throws Exception {
		Publish config = FacebookFactory.eINSTANCE.createPublish();
		config.setConnection(PublishModelConstant.FEED_OF_USER);
		return run(config, PublishActivity.class.getName(), "<input><profileID>me</profileID><token>" + token + "</token>"
				+ "<parameters><message>" + message + "</message></parameters></input>");
	}

	private static String delete(String id) throws Exception {
		Delete config = FacebookFactory.eINSTANCE.createDelete();
		config.setObject("Post");
		return run(config, DeleteActivity.class.getName(), "<input><graphObjectID>" + id + "</graphObjectID><token>EAAB-orders</token></input>");
	}

	@Test
	void aPostIsPublishedToTheUsersFeedAndDeleted() throws Exception {
		String out = publish("EAAB-orders", "Seven pens shipped");
		assertTrue(out.contains("<publishResult>"), out);
		String post = out.replaceAll("(?s).*<publishResult>([^<]+)</publishResult>.*", "$1");
		assertEquals("Seven pens shipped", graph.objects().get(post).getString("message"));

		out = delete(post);
		assertTrue(out.contains("<deleteResult>true</deleteResult>"), out);
		assertFalse(graph.objects().containsKey(post));
	}

	@Test
	void aPublishedPostIsReadByItsIdAndInTheUsersFeed() throws Exception {
		String out = publish("EAAB-orders", "Nine pens ordered");
		String post = out.replaceAll("(?s).*<publishResult>([^<]+)</publishResult>.*", "$1");
		GraphQuery config = FacebookFactory.eINSTANCE.createGraphQuery();
		config.setObject("Post");
		String read = run(config, GraphQueryActivity.class.getName(), "<input><graphObjectID>" + post + "</graphObjectID><token>EAAB-orders</token></input>");
		assertTrue(read.contains("<post>") && read.contains("Nine pens ordered"), read);

		config = FacebookFactory.eINSTANCE.createGraphQuery();
		config.setObject("User");
		config.setQueryConnection(true);
		config.setCollectionName("Feed");
		String feed = run(config, GraphQueryActivity.class.getName(), "<input><graphObjectID>me</graphObjectID><token>EAAB-orders</token></input>");
		assertTrue(feed.contains(post) && feed.contains("Nine pens ordered"), feed);
	}

	@Test
	void anUnknownObjectGivesTheDeleteFault() throws Exception {
		String out = delete("101_999");
		assertTrue(out.startsWith("fault FBPaletteException") && out.contains("does not exist"), out);
	}

	@Test
	void aWrongAccessTokenIsRefused() throws Exception {
		String out = publish("EAAB-stolen", "x");
		assertTrue(out.startsWith("fault FBPaletteException"), out);
		assertTrue(graph.objects().values().stream().noneMatch(o -> "x".equals(o.optString("message"))));
	}

	private static String fql(String token, String table, String columns, String where) throws Exception {
		FQLQuery config = FacebookFactory.eINSTANCE.createFQLQuery();
		config.setTables(table);
		config.setColumns(columns);
		config.setWhere(where);
		return run(config, FQLQueryActivity.class.getName(), "<input><token>" + token + "</token></input>");
	}

	@Test
	void fqlSelectsTheUsersPostsFromTheStream() throws Exception {
		String post = publish("EAAB-orders", "Ten pens packed").replaceAll("(?s).*<publishResult>([^<]+)</publishResult>.*", "$1");
		String out = fql("EAAB-orders", "stream", "post_id,message", "source_id=me()");
		assertTrue(out.matches("(?s).*<stream_post[^>]*>\\s*<post_id[^>]*>" + post + "</post_id>\\s*<message[^>]*>Ten pens packed</message>.*"), out);
	}

	@Test
	void anFQLQueryWithAWrongTokenGivesTheFQLFault() throws Exception {
		String out = fql("EAAB-stolen", "user", "uid,name", "uid=me()");
		assertTrue(out.startsWith("fault FBPaletteException") && out.contains("Invalid OAuth 2.0 Access Token"), out);
	}
}
