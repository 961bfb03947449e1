/*
 * Builds each AMQP activity's property section in a real SWT shell through DesignerHost.open,
 * which returns the model object that the section edits. The test then drives widgets found by
 * label or type and checks that each edit lands on that object. Widget lookups through find and
 * textAfter search only the shell they are given, so they see only the section just opened.
 * Toolbar items and table selections are fired by hand with notifyListeners, since no user raises
 * events here. One test opens a second shell to show that the toolbar actions stay bound to their
 * own section's model.
 */
package com.tibco.bw.palette.amqp.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.amqp.design.amqpreceiver.AmqpReceiverGeneralSection;
import com.tibco.bw.palette.amqp.design.amqpsender.AmqpSenderAdvancedSection;
import com.tibco.bw.palette.amqp.design.amqpsender.AmqpSenderGeneralSection;
import com.tibco.bw.palette.amqp.design.getamqpmessage.GetAmqpMessageGeneralSection;
import com.tibco.bw.palette.amqp.design.waitforamqpmessage.WaitForAmqpMessageGeneralSection;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.amqp.WaitForAmqpMessage;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the AMQP palette's sections in the designer host (under Xvfb in CI). */
class AmqpSectionsTest {

	/**
	 * Under JUnit's default per-method lifecycle each test gets a new instance, and so a fresh
	 * shell on the shared default Display.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also frees every widget the section built inside it.
		shell.dispose();
	}

	/** The text box that follows the label of that text (in its own composite, or in an attribute-binding field). */
	private Text textAfter(String label) {
		// Because startsWith is used rather than equals, a label with trailing text such as "Queue
		// Name:" still matches the argument "Queue Name".
		Label found = find(shell, Label.class, l -> l.getText().startsWith(label));
		Control[] siblings = found.getParent().getChildren();
		// Only the siblings after the label are scanned, in child order; a plain Text is returned
		// as it is, while a Composite such as an attribute-binding field is searched for a Text
		// inside it.
		for (Control next : Arrays.asList(siblings).subList(Arrays.asList(siblings).indexOf(found) + 1, siblings.length)) {
			Text text = next instanceof Text ? (Text) next : next instanceof Composite ? find((Composite) next, Text.class, t -> true) : null;
			if (text != null) {
				return text;
			}
		}
		// Null when nothing after the label holds a text box.
		return null;
	}

	@Test
	void receiverTakesQueueAndAckMode() {
		AmqpReceiver receiver = (AmqpReceiver) DesignerHost.open(shell, new AmqpReceiverGeneralSection(), AmqpPackage.eINSTANCE);
		textAfter("Queue Name").setText("orders");
		// comboWith finds a combo that offers the item Client, and choose selects it so the
		// section's listener writes the ack mode to the model.
		choose(comboWith(shell, "Client"), "Client");
		assertEquals("orders", receiver.getQueueName());
		assertEquals("Client", receiver.getAckMode());
	}

	@Test
	void senderTakesRoutingKeyAndAddsAUserPropertyRow() {
		AmqpSender sender = (AmqpSender) DesignerHost.open(shell, new AmqpSenderGeneralSection(), AmqpPackage.eINSTANCE);
		textAfter("Routing Key").setText("orders");
		assertEquals("orders", sender.getRoutingKey());

		ToolBar actions = find(shell, ToolBar.class, t -> true);
		// Item 0 of the section's toolbar acts as the add action, and the row it creates gets the
		// default name checked below.
		actions.getItem(0).notifyListeners(SWT.Selection, new Event());
		assertEquals(1, sender.getProperty().size());
		assertEquals("propertyName1", sender.getProperty().get(0).getName());
	}

	@Test
	void aSendersAddAndDeleteActOnItsOwnActivityWhenAnotherSenderIsOpen() {
		AmqpSender first = (AmqpSender) DesignerHost.open(shell, new AmqpSenderGeneralSection(), AmqpPackage.eINSTANCE);
		// The second shell holds a second sender section open at the same time, so the first
		// shell's add and delete must resolve the first sender rather than the section opened
		// last.
		Shell other = new Shell(Display.getDefault());
		try {
			AmqpSender second = (AmqpSender) DesignerHost.open(other, new AmqpSenderGeneralSection(), AmqpPackage.eINSTANCE);
			// find searches only the first shell, so these toolbar items belong to the first
			// sender's section.
			ToolBar actions = find(shell, ToolBar.class, t -> true);
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
			assertEquals(1, first.getProperty().size());
			assertEquals(0, second.getProperty().size());

			Table table = find(shell, Table.class, t -> true);
			// table.select fires no event by itself, so Selection is sent by hand to let the
			// section record the row that delete will remove.
			table.select(0);
			table.notifyListeners(SWT.Selection, new Event());
			// Item 1 acts as delete, on the row just selected.
			actions.getItem(1).notifyListeners(SWT.Selection, new Event());
			assertEquals(0, first.getProperty().size());
		} finally {
			// The @AfterEach method disposes only the field's shell, so the second shell is freed
			// here, even when an assertion has failed.
			other.dispose();
		}
	}

	@Test
	void senderAdvancedTakesTheMessageType() {
		AmqpSender sender = (AmqpSender) DesignerHost.open(shell, new AmqpSenderAdvancedSection(), AmqpPackage.eINSTANCE);
		textAfter("Type").setText("order");
		assertEquals("order", sender.getType());
	}

	@Test
	void getMessageTakesItsQueue() {
		GetAmqpMessage get = (GetAmqpMessage) DesignerHost.open(shell, new GetAmqpMessageGeneralSection(), AmqpPackage.eINSTANCE);
		textAfter("Queue Name").setText("orders");
		assertEquals("orders", get.getQueueName());
	}

	@Test
	void waitForMessageTakesItsQueue() {
		WaitForAmqpMessage wait = (WaitForAmqpMessage) DesignerHost.open(shell, new WaitForAmqpMessageGeneralSection(), AmqpPackage.eINSTANCE);
		textAfter("Queue Name").setText("orders");
		assertEquals("orders", wait.getQueueName());
	}
}
