package com.tibco.bw.palette.twitter.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishGeneralSection;
import com.tibco.bw.palette.twitter.design.twitterpublish.TwitterPublishModelHelper;
import com.tibco.bw.palette.twitter.design.twitterquery.TwitterQueryGeneralSection;
import com.tibco.bw.palette.twitter.design.twitterquery.TwitterQueryModelHelper;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Twitter general sections in the designer host (under Xvfb in CI). */
class TwitterSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void publishTakesOAuthAndPublishType() {
		TwitterPublish publish = (TwitterPublish) DesignerHost.open(shell, new TwitterPublishGeneralSection(),
				new TwitterPublishModelHelper());
		assertEquals("OAuthProperty", publish.getOAuth());
		find(shell, Text.class, t -> true).setText("TwitterOAuth");
		choose(comboWith(shell, "Retweet"), "Retweet");
		assertEquals("TwitterOAuth", publish.getOAuth());
		assertEquals("Retweet", publish.getPublishType());
	}

	@Test
	void queryTypeOffersItsOwnSubTypes() {
		TwitterQuery query = (TwitterQuery) DesignerHost.open(shell, new TwitterQueryGeneralSection(),
				new TwitterQueryModelHelper());
		assertTrue(comboWith(shell, "Home Timeline").getVisible());

		choose(comboWith(shell, "Trends"), "Trends");
		choose(comboWith(shell, "ClosestLocations"), "Place");

		assertEquals("Trends", query.getQueryType());
		assertEquals("Place", query.getQuerySubType());
		assertEquals("Trends:", find(shell, Label.class, l -> l.getText().endsWith(":")).getText());
	}
}
