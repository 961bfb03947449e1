/*
 * Opens the Pulsar producer and consumer property sections in DesignerHost on an SWT shell and
 * drives their widgets through the Widgets helpers. The tests check that edits land in the model
 * object DesignerHost.open returns, and that dependent controls show, hide or lock. Widgets are
 * found by their type, by an item they offer or by a label string. JUnit makes a new instance, and
 * so a new shell, for each test, and close() disposes it afterwards.
 */
package com.tibco.bw.palette.pulsar.design;

import static com.tibco.bw.design.propertysection.Widgets.checkBoxAfter;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerAdvancedSection;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerGeneralSection;
import com.tibco.bw.palette.pulsar.design.pulsarconsumer.PulsarConsumerModelHelper;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerAdvancedSection;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerGeneralSection;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerModelHelper;
import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Pulsar sections in the designer host (under Xvfb in CI). */
class PulsarSectionsTest {

	/**
	 * Created per test instance, so each test builds its section on a fresh shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void producerTakesTopicAndAccessMode() {
		PulsarProducer producer = (PulsarProducer) DesignerHost.open(shell, new PulsarProducerGeneralSection(),
				new PulsarProducerModelHelper());
		// Any Text already showing PulsarProperty is skipped, so the first other Text found takes
		// the topic.
		find(shell, Text.class, t -> !t.getText().equals("PulsarProperty")).setText("persistent://public/orders");
		// The access-mode combo is found by one of its items, WaitForExclusive, and then set to
		// Exclusive.
		choose(comboWith(shell, "WaitForExclusive"), "Exclusive");
		assertEquals("persistent://public/orders", producer.getTopicName());
		assertEquals("Exclusive", producer.getAccessMode());
	}

	@Test
	void producerShowsTheBatchingSettingsAndLocksChunkingWhileBatching() {
		PulsarProducerGeneralSection section = new PulsarProducerGeneralSection();
		PulsarProducer producer = (PulsarProducer) DesignerHost.open(shell, section, new PulsarProducerModelHelper());
		// refresh applies the model's current batching flag to the layout. The Batching Max
		// Messages row is hidden while batching is off; the check looks at the composite two
		// levels above the text.
		section.refresh();
		Text maxMessages = textAfter(shell, "Batching Max Messages");
		assertFalse(maxMessages.getParent().getParent().getVisible());

		click(checkBoxAfter(shell, "Batching"));
		// refresh runs again after the click so the layout follows the new flag. With batching on,
		// the Chunking box is disabled.
		section.refresh();
		assertTrue(producer.isBatching());
		assertTrue(maxMessages.getParent().getParent().getVisible());
		assertFalse(checkBoxAfter(shell, "Chunking").isEnabled());
		// The typed text reaches the model as the integer 500.
		maxMessages.setText("500");
		assertEquals(500, producer.getBatchingMaxMessages());
	}

	@Test
	void consumerHidesDeadLetterGroupOutsideSharedSubscriptionsAndWithAutoAck() {
		PulsarConsumer consumer = (PulsarConsumer) DesignerHost.open(shell, new PulsarConsumerGeneralSection(),
				new PulsarConsumerModelHelper());
		// The composite two levels above the first Spinner found is the dead-letter group that
		// gets hidden and shown.
		Composite deadLetter = find(shell, Spinner.class, s -> true).getParent().getParent();
		assertTrue(deadLetter.getVisible());

		// Failover is not a shared subscription, so the group hides; switching back to Shared
		// shows it again.
		choose(comboWith(shell, "Key_Shared"), "Failover");
		assertEquals("Failover", consumer.getSubscriptionType());
		assertFalse(deadLetter.getVisible());

		choose(comboWith(shell, "Key_Shared"), "Shared");
		assertTrue(deadLetter.getVisible());
		// SWT's setSelection sends no Selection event, so the listener is fired by hand. With
		// auto-acknowledge on, the group hides even under Shared.
		Button autoAck = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		autoAck.setSelection(true);
		autoAck.notifyListeners(SWT.Selection, new Event());
		assertTrue(consumer.isAutoAcknowledge());
		assertFalse(deadLetter.getVisible());
	}

	@Test
	void producerAdvancedShowsTheSchemaForAvroAndEditsPropertyRows() {
		PulsarProducer producer = (PulsarProducer) DesignerHost.open(shell, new PulsarProducerAdvancedSection(),
				new PulsarProducerModelHelper());
		// The schema picker is hidden until the message format is Avro.
		FilePickerField schema = find(shell, FilePickerField.class, f -> true);
		assertFalse(schema.getParent().getParent().getVisible());

		choose(comboWith(shell, "Avro"), "Avro");
		assertEquals("Avro", producer.getMessageFormat());
		assertTrue(schema.getParent().getParent().getVisible());
		schema.getTextField().setText("schemas/order.avsc");
		assertEquals("schemas/order.avsc", producer.getSchemaDefinition());

		// Add creates a row whose key is a placeholder name and whose value cell shows empty.
		press(0);
		KeyValueProperty row = producer.getAdditonalProperties().get(0);
		assertEquals("<pulsar.connection.property.name>", row.getKey());
		Table table = find(shell, Table.class, t -> true);
		assertEquals(1, table.getItemCount());
		assertEquals("", table.getItem(0).getText(1));

		// The value cell's editor takes typed text as a plain value, kept with its prefix.
		TableViewer viewer = find(shell, TableField.class, f -> true).getViewer();
		viewer.editElement(row, 1);
		Text cell = find(table, Text.class, t -> true);
		cell.setText("5000");
		// DefaultSelection, which Enter sends, commits the editor that editElement opened. So 5000
		// is stored as nrml_5000 and shown back without the prefix.
		cell.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("nrml_5000", row.getValue());
		assertEquals("5000", table.getItem(0).getText(1));
	}

	@Test
	void consumerAdvancedAddsMovesAndDeletesPropertyRows() {
		PulsarConsumer consumer = (PulsarConsumer) DesignerHost.open(shell, new PulsarConsumerAdvancedSection(),
				new PulsarConsumerModelHelper());
		choose(comboWith(shell, "JSON"), "JSON");
		assertEquals("JSON", consumer.getMessageFormat());

		// Two adds give two rows, in the model list and in the table alike.
		press(0);
		press(0);
		List<KeyValueProperty> rows = consumer.getAdditonalProperties();
		KeyValueProperty first = rows.get(0);
		KeyValueProperty second = rows.get(1);
		Table table = find(shell, Table.class, t -> true);
		assertEquals(2, table.getItemCount());

		TableViewer viewer = find(shell, TableField.class, f -> true).getViewer();
		// With the second row selected, up moves it to the front, and assertEquals on List.of
		// compares the order. Delete then removes the still-selected row, now the first, leaving
		// the other.
		viewer.setSelection(new StructuredSelection(second));
		press(2);
		assertEquals(List.of(second, first), rows);
		press(1);
		assertEquals(List.of(first), rows);
		assertEquals(1, table.getItemCount());
	}

	/** Clicks a button of the properties table's tool bar: add, delete, up, down. */
	private void press(int button) {
		// Fires the item's Selection listeners directly; the index follows the tool bar's item
		// order.
		find(shell, ToolBar.class, t -> true).getItem(button).notifyListeners(SWT.Selection, new Event());
	}
}
