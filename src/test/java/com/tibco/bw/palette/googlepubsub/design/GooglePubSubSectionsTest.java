package com.tibco.bw.palette.googlepubsub.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.googlepubsub.design.publisher.PublisherGeneralSection;
import com.tibco.bw.palette.googlepubsub.design.subscriber.SubscriberGeneralSection;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Publisher;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Google Pub/Sub general sections in the designer host (under Xvfb in CI). */
class GooglePubSubSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void publisherTakesConnectionAndTopic() {
		Publisher publisher = (Publisher) DesignerHost.open(shell, new PublisherGeneralSection(),
				GooglepubsubPackage.eINSTANCE);
		find(shell, Text.class, t -> t.getToolTipText() == null).setText("pubsubProperty");
		find(shell, Text.class, t -> "PubSub Topic ID".equals(t.getToolTipText())).setText("orders");
		assertEquals("pubsubProperty", publisher.getSharedconnection());
		assertEquals("orders", publisher.getTopicID());
	}

	@Test
	void subscriberTakesSubscriptionAndAcknowledgeMode() {
		Subscriber subscriber = (Subscriber) DesignerHost.open(shell, new SubscriberGeneralSection(),
				GooglepubsubPackage.eINSTANCE);
		find(shell, Text.class, t -> "PubSub Subscription ID".equals(t.getToolTipText())).setText("orders-sub");
		choose(comboWith(shell, "Client"), "Client");
		assertEquals("orders-sub", subscriber.getSubscriptionname());
		assertEquals("Client", subscriber.getAckmode());
	}
}
