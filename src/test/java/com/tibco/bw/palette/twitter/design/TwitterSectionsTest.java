/*
 * Opens the Twitter activities' property sections in a shell and works their text fields, combos
 * and check box as a user would. It then checks both the model object and which widgets are shown.
 * Sections are opened with the activity's own model helper, so each object starts with that
 * helper's defaults. The last test asks each activity signature for its input and output schema
 * elements on a fresh configuration.
 */
package com.tibco.bw.palette.twitter.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishGeneralSection;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishModelHelper;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishSignature;
import com.tibco.bw.palette.twitter.design.twitterquery.TwitterQueryGeneralSection;
import com.tibco.bw.palette.twitter.design.twitterquery.TwitterQueryModelHelper;
import com.tibco.bw.palette.twitter.design.twitterquery.TwitterQuerySignature;
import com.tibco.bw.palette.twitter.design.twittersearch.TwitterSearchGeneralSection;
import com.tibco.bw.palette.twitter.design.twittersearch.TwitterSearchModelHelper;
import com.tibco.bw.palette.twitter.design.twittersearch.TwitterSearchSignature;
import com.tibco.bw.palette.twitter.design.twitterstreamlistener.TwitterStreamListenerAdvancedSection;
import com.tibco.bw.palette.twitter.design.twitterstreamlistener.TwitterStreamListenerGeneralSection;
import com.tibco.bw.palette.twitter.design.twitterstreamlistener.TwitterStreamListenerModelHelper;
import com.tibco.bw.palette.twitter.design.twitterstreamlistener.TwitterStreamListenerSignature;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Twitter general sections in the designer host (under Xvfb in CI). */
class TwitterSectionsTest {

	/**
	 * One shell per test instance, disposed after each test; combos, labels and fields are
	 * searched for anywhere inside it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void publishTakesOAuthAndPublishType() {
		// Opened with the model helper, so the OAuth default it sets is already in place before
		// anything is typed.
		TwitterPublish publish = (TwitterPublish) DesignerHost.open(shell, new TwitterPublishGeneralSection(),
				new TwitterPublishModelHelper());
		assertEquals("OAuthProperty", publish.getOAuth());
		// The first Text found in the section is the one the test types into, and the OAuth
		// assertion below relies on it being the OAuth field.
		find(shell, Text.class, t -> true).setText("TwitterOAuth");
		// comboWith finds the combo offering that item and choose selects it there; both model
		// checks below need the typed text and the choice to have reached the object.
		choose(comboWith(shell, "Retweet"), "Retweet");
		assertEquals("TwitterOAuth", publish.getOAuth());
		assertEquals("Retweet", publish.getPublishType());
	}

	@Test
	void queryTypeOffersItsOwnSubTypes() {
		TwitterQuery query = (TwitterQuery) DesignerHost.open(shell, new TwitterQueryGeneralSection(),
				new TwitterQueryModelHelper());
		// The subtype combo offering Home Timeline is the one shown from the start.
		assertTrue(comboWith(shell, "Home Timeline").getVisible());

		// Choosing Trends swaps in its own subtypes, so the subtype combo is then found by
		// ClosestLocations before Place is chosen.
		choose(comboWith(shell, "Trends"), "Trends");
		choose(comboWith(shell, "ClosestLocations"), "Place");

		assertEquals("Trends", query.getQueryType());
		assertEquals("Place", query.getQuerySubType());
		// The first label ending in a colon is the subtype's caption, which now reads after the
		// chosen type.
		assertEquals("Trends:", find(shell, Label.class, l -> l.getText().endsWith(":")).getText());
	}

	@Test
	void searchShowsItsSubTypeForPlacesOnly() {
		TwitterSearch search = (TwitterSearch) DesignerHost.open(shell, new TwitterSearchGeneralSection(),
				new TwitterSearchModelHelper());
		// Tweets is the type the section starts on; the subtype combo exists but stays hidden
		// until Places is chosen.
		assertEquals("Tweets", comboWith(shell, "Places").getText());
		assertFalse(comboWith(shell, "Similar Places").getVisible());

		choose(comboWith(shell, "Places"), "Places");
		choose(comboWith(shell, "Similar Places"), "Similar Places");

		assertTrue(comboWith(shell, "Similar Places").getVisible());
		assertEquals("Places", search.getSearchType());
		assertEquals("Similar Places", search.getSearchSubType());
	}

	@Test
	void streamListenerOffersFilterStreamForPublicStreamsOnly() {
		TwitterStreamListener listener = (TwitterStreamListener) DesignerHost.open(shell,
				new TwitterStreamListenerGeneralSection(), new TwitterStreamListenerModelHelper());
		assertTrue(comboWith(shell, "FilterStream").getVisible());
		// textAfter finds the text following that label; the limit is stored as the string typed,
		// as the later assertEquals on 100 shows.
		textAfter(shell, "Stream Closing Limit").setText("100");

		// Switching to UserStream hides the filter stream combo and must keep the closing limit
		// typed before it.
		choose(comboWith(shell, "UserStream"), "UserStream");

		assertFalse(comboWith(shell, "FilterStream").getVisible());
		assertEquals("UserStream", listener.getStreamType());
		assertEquals("100", listener.getStreamClosingLimit());
	}

	/** The advanced tab shows follow and locations for a public stream, replies for a user stream. */
	@Test
	void streamListenerAdvancedShowsTheRowsOfItsStreamType() {
		// A fresh listener starts as a public stream, so the Follow row is shown and the replies
		// check box, found by its SWT.CHECK style bit, is hidden.
		TwitterStreamListener publicStream = (TwitterStreamListener) DesignerHost.open(shell,
				new TwitterStreamListenerAdvancedSection(), new TwitterStreamListenerModelHelper());
		textAfter(shell, "Track").setText("#orders");
		assertEquals("#orders", publicStream.getTrack());
		// Visibility is read on the field's parent composite, its row.
		assertTrue(textAfter(shell, "Follow").getParent().getVisible());
		assertFalse(find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0).getVisible());

		// A second top-level shell on the same display, so its finds see only the user-stream
		// section; being no child of shell, it is disposed at the end of this test.
		Shell userShell = new Shell(shell.getDisplay());
		TwitterStreamListener userStream = (TwitterStreamListener) DesignerHost.open(userShell,
				new TwitterStreamListenerAdvancedSection(), new TwitterStreamListenerModelHelper() {
					@Override
					public EObject createInstance() {
						TwitterStreamListener listener = (TwitterStreamListener) super.createInstance();
						listener.setStreamType("UserStream");
						return listener;
					}
				});
		Button replies = find(userShell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		assertTrue(replies.getVisible());
		assertFalse(textAfter(userShell, "Follow").getParent().getVisible());
		// setSelection alone sends no event, so the selection is fired by hand for the section to
		// write replies into the model.
		replies.setSelection(true);
		replies.notifyListeners(SWT.Selection, new Event());
		assertTrue(userStream.isReplies());
		userShell.dispose();
	}

	@Test
	void signaturesFindTheActivitiesSchemas() {
		// Each row pairs a signature with a fresh model object from the matching helper; the
		// assertion message is the signature's class name, so a failing row can be told apart.
		for (Object[] each : new Object[][] { { new TwitterPublishSignature(), new TwitterPublishModelHelper().createInstance() },
				{ new TwitterQuerySignature(), new TwitterQueryModelHelper().createInstance() },
				{ new TwitterSearchSignature(), new TwitterSearchModelHelper().createInstance() } }) {
			BWActivitySignature signature = (BWActivitySignature) each[0];
			Configuration configuration = configuration((EObject) each[1]);
			assertTrue(signature.getInputType(configuration) != null, signature.getClass().getSimpleName());
			assertTrue(signature.getOutputType(configuration) != null, signature.getClass().getSimpleName());
		}
		// Beyond being found, the publish input element's name is checked exactly.
		XSDElementDeclaration publishInput = new TwitterPublishSignature()
				.getInputType(configuration(new TwitterPublishModelHelper().createInstance()));
		assertEquals("PublishTweetInput", publishInput.getName());
		// The stream listener is asked only for its output type.
		assertTrue(new TwitterStreamListenerSignature()
				.getOutputType(configuration(new TwitterStreamListenerModelHelper().createInstance())) != null);
	}
}
