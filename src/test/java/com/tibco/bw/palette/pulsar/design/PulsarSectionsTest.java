package com.tibco.bw.palette.pulsar.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerGeneralSection;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerModelHelper;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerGeneralSection;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerModelHelper;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Pulsar general sections in the designer host (under Xvfb in CI). */
class PulsarSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void producerTakesTopicAndAccessMode() {
		PulsarProducer producer = (PulsarProducer) DesignerHost.open(shell, new PulsarProducerGeneralSection(),
				new PulsarProducerModelHelper());
		find(shell, Text.class, t -> !t.getText().equals("PulsarProperty")).setText("persistent://public/orders");
		choose(comboWith(shell, "WaitForExclusive"), "Exclusive");
		assertEquals("persistent://public/orders", producer.getTopicName());
		assertEquals("Exclusive", producer.getAccessMode());
	}

	@Test
	void consumerHidesDeadLetterGroupOutsideSharedSubscriptionsAndWithAutoAck() {
		PulsarConsumer consumer = (PulsarConsumer) DesignerHost.open(shell, new PulsarConsumerGeneralSection(),
				new PulsarConsumerModelHelper());
		Composite deadLetter = find(shell, Spinner.class, s -> true).getParent().getParent();
		assertTrue(deadLetter.getVisible());

		choose(comboWith(shell, "Key_Shared"), "Failover");
		assertEquals("Failover", consumer.getSubscriptionType());
		assertFalse(deadLetter.getVisible());

		choose(comboWith(shell, "Key_Shared"), "Shared");
		assertTrue(deadLetter.getVisible());
		Button autoAck = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		autoAck.setSelection(true);
		autoAck.notifyListeners(SWT.Selection, new Event());
		assertTrue(consumer.isAutoAcknowledge());
		assertFalse(deadLetter.getVisible());
	}
}
