/*
 * Opens each MQTT general section on a new model object, types into its fields and checks the
 * values that reach the model. The two Text fields are told apart by tooltip: the one without a
 * tooltip takes the connection and the one with a tooltip takes the topic.
 */
package com.tibco.bw.palette.mqtt.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.mqtt.design.mqttpub.MQTTPubGeneralSection;
import com.tibco.bw.palette.mqtt.design.mqttsub.MQTTSubGeneralSection;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the MQTT sections in the designer host (under Xvfb in CI) on objects of the MQTT package's factory. */
class MQTTSectionsTest {

	/**
	 * Disposed after each test, which also disposes the section opened in it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void publisherTakesConnectionTopicAndRetainFlag() {
		MQTTPub pub = (MQTTPub) DesignerHost.open(shell, new MQTTPubGeneralSection(), MqttPackage.eINSTANCE);
		find(shell, Text.class, t -> t.getToolTipText() == null).setText("brokerProperty");
		find(shell, Text.class, t -> t.getToolTipText() != null).setText("sensors/+/temperature");
		// The retain flag is found as a check-style button.
		Button retained = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		retained.setSelection(true);
		// In SWT, setSelection alone sends no Selection event, so the event is fired by hand for
		// the section's listener to update the model.
		retained.notifyListeners(SWT.Selection, new Event());
		assertEquals("brokerProperty", pub.getSharedconnection());
		assertEquals("sensors/+/temperature", pub.getTopic());
		assertTrue(pub.isIsRetained());
	}

	@Test
	void subscriberTakesConnectionAndTopic() {
		MQTTSub sub = (MQTTSub) DesignerHost.open(shell, new MQTTSubGeneralSection(), MqttPackage.eINSTANCE);
		find(shell, Text.class, t -> t.getToolTipText() == null).setText("brokerProperty");
		// # is the multi-level wildcard, and the text must reach the model unchanged.
		find(shell, Text.class, t -> t.getToolTipText() != null).setText("sensors/#");
		assertEquals("brokerProperty", sub.getSharedconnection());
		assertEquals("sensors/#", sub.getTopic());
	}
}
