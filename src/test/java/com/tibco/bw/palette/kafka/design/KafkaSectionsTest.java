/*
 * Drives the Kafka palette's property sections, and the Kafka connection's wizard and editor,
 * inside SWT shells through DesignerHost, then checks that widget actions reach the EMF objects
 * the sections edit. Each test builds a model, opens a section on it through the saved helper, and
 * finds widgets by type and predicate with the Widgets helpers. It then types into them, fires
 * selection events or clicks check boxes, and reads the result back from the model or from widget
 * visibility. The shell field is disposed after each test, so one test's widgets do not carry over
 * into the next. The last test calls the schema registry connection check against a SchemaRegistry
 * made with a user name and password.
 */
package com.tibco.bw.palette.kafka.design;

import static com.tibco.bw.design.propertysection.Widgets.checkBoxAfter;
import static com.tibco.bw.design.propertysection.Widgets.click;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.kafka.design.getmessages.GetMessagesAdvancedSection;
import com.tibco.bw.palette.kafka.design.getmessages.GetMessagesGeneralSection;
import com.tibco.bw.palette.kafka.design.receiver.ReceiverAdvancedSection;
import com.tibco.bw.palette.kafka.design.receiver.ReceiverGeneralSection;
import com.tibco.bw.palette.kafka.design.send.SendAdvancedSection;
import com.tibco.bw.palette.kafka.design.send.SendGeneralSection;
import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.runtime.host.SchemaRegistry;
import com.tibco.bw.sharedresource.kafka.design.utils.SchemaRegistryUtil;
import com.tibco.bw.sharedresource.kafka.design.wizard.kafkaconnection.KafkaConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.kafka.design.wizard.kafkaconnection.KafkaConnectionWizard;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Kafka palette's sections and the Kafka connection's editor in the designer host (under Xvfb in CI). */
class KafkaSectionsTest {

	/**
	 * JUnit makes a new instance for each test method by default, so each test gets its own shell
	 * on the default display.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also disposes every widget the opened section or editor built inside
		// it.
		shell.dispose();
	}

	/** A saved activity's configuration: the serializers and acknowledgement that the sections read when they open. */
	private static BWAbstractModelHelper saved(EObject model) {
		// Each name is looked up on the model's EClass and set only when found, so one list serves
		// sends, receivers and get messages, whose classes may declare different subsets of these
		// features.
		for (String[] value : new String[][] { { "acks", "1" }, { "keySerializer", "String" }, { "valueSerializer", "String" },
				{ "keyDeserializer", "String" }, { "valueDeserializer", "String" }, { "autoOffsetReset", "earliest" } }) {
			EStructuralFeature feature = model.eClass().getEStructuralFeature(value[0]);
			if (feature != null) {
				model.eSet(feature, value[1]);
			}
		}
		// createInstance hands back the prepared model itself, so the section edits that exact
		// object and the tests can read its changes back from the same reference.
		return new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return model;
			}
		};
	}

	@Test
	void everySectionOpens() {
		KafkaFactory factory = KafkaFactory.eINSTANCE;
		// Each row pairs a section with a fresh model of the activity type it edits.
		Object[][] sections = { { new SendAdvancedSection(), factory.createSend() }, { new ReceiverGeneralSection(), factory.createReceiver() },
				{ new ReceiverAdvancedSection(), factory.createReceiver() }, { new GetMessagesGeneralSection(), factory.createGetMessages() },
				{ new GetMessagesAdvancedSection(), factory.createGetMessages() } };
		for (Object[] section : sections) {
			// A separate shell for each section keeps the earlier section's widgets apart from the
			// next one, and the shell is disposed at the end of each round.
			Shell window = new Shell(Display.getDefault());
			// The section's simple class name is the assertion message, so a failure names the
			// section that did not open.
			assertNotNull(DesignerHost.open(window, (AbstractBWTransactionalSection) section[0], saved((EObject) section[1])),
					section[0].getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void theTopicTypedIntoTheSendSectionReachesTheModel() {
		Send send = (Send) DesignerHost.open(shell, new SendGeneralSection(), saved(KafkaFactory.eINSTANCE.createSend()));
		// the first text field after the connection's property field
		find(shell, Text.class, t -> t.getParent() instanceof AttributeBindingField).setText("orders");
		// The typed text must land in the Send's topic name with no other step, which shows the
		// field is bound to the model.
		assertEquals("orders", send.getTopicName());
	}

	@Test
	void movingTwoAdjacentRowsDownMovesBothInTheGetMessagesPropertiesAndInterceptorTables() {
		GetMessages messages = KafkaFactory.eINSTANCE.createGetMessages();
		// Three entries in each list give both tables an item count of 3, which is how the loop
		// below picks them out from any other table.
		messages.getInterceptorsClasses().addAll(List.of("shop.First", "shop.Second", "shop.Third"));
		for (String key : new String[] { "a", "b", "c" }) {
			KeyValueProperty property = KafkaFactory.eINSTANCE.createKeyValueProperty();
			property.setKey(key);
			messages.getAdditonalProperties().add(property);
		}
		DesignerHost.open(shell, new GetMessagesAdvancedSection(), saved(messages));
		for (int table = 0; table < 2; table++) {
			// The zero-selection condition relies on the first pass's table keeping its selection,
			// so the second pass finds the other table.
			Table rows = find(shell, Table.class, t -> t.getItemCount() == 3 && t.getSelectionCount() == 0);
			// Rows 0 and 1 are selected together, so a single move down must shift both past row
			// 2: First, Second, Third becomes Third, First, Second.
			rows.setSelection(new int[] { 0, 1 });
			// The toolbar is looked for in the table's parent, and every item whose tooltip
			// matches gets a bare Selection event.
			for (ToolItem action : find(rows.getParent(), ToolBar.class, b -> true).getItems()) {
				if ("Move Parameter Down".equals(action.getToolTipText())) {
					action.notifyListeners(SWT.Selection, new Event());
				}
			}
		}

		// Both lists now start with their former third entry, and the two moved entries keep their
		// relative order.
		assertEquals(List.of("shop.Third", "shop.First", "shop.Second"), messages.getInterceptorsClasses());
		assertEquals(List.of("c", "a", "b"), messages.getAdditonalProperties().stream().map(KeyValueProperty::getKey).toList());
	}

	@Test
	void theAvroSchemaFileOfTheSendSectionIsTheValueOfThePropertyThatItsActivityBindsItTo() {
		Send send = KafkaFactory.eINSTANCE.createSend();
		// The model's own schema file, expected while no binding names the attribute.
		send.setAvroSchemaName("/schemas/default.avsc");
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		// The Send is wrapped in an EMFProperty inside a BWActivity's configuration, so the
		// section can reach that activity, and with it the attribute bindings, from the model.
		property.setValue(send);
		BWActivity activity = BwextFactory.eINSTANCE.createBWActivity();
		activity.setActivityConfig(ActivityConfigFactory.eINSTANCE.createConfiguration());
		activity.getActivityConfig().getProperties().add(property);
		SendGeneralSection section = new SendGeneralSection();
		DesignerHost.open(shell, section, saved(send));
		// The OrderSchema property now has a value, but nothing binds avroSchemaName to it yet, so
		// the model's own file is still expected.
		ModelHelper.INSTANCE.createProperty(send, "OrderSchema", null, "/schemas/orders.avsc");
		assertEquals("/schemas/default.avsc", section.getAvroSchemaFile(send));

		// The binding is added after the section has opened and still changes the result, so the
		// lookup happens on each call rather than once at open.
		AttributeBinding binding = BwextFactory.eINSTANCE.createAttributeBinding();
		binding.setEAttributeName("avroSchemaName");
		binding.setBindingType("processProperty");
		binding.setProcessProperty("OrderSchema");
		activity.getAttributeBindings().add(binding);
		assertEquals("/schemas/orders.avsc", section.getAvroSchemaFile(send));
	}

	@Test
	void theWizardsConnectionOpensInTheEditorAndTheTypedServersReachIt() {
		Display display = Display.getDefault();
		// The timer is armed before open because open is expected to keep running while the
		// wizard's dialog is up; the runnable presses Finish once the dialog appears.
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// The test's own shell is skipped, and a dialog without a Finish button gives
					// null, so the search moves on to the next shell.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				// Until some dialog shows a Finish button, the runnable arms itself again every
				// 100 ms.
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, finishWhenOpen);
		KafkaConnection connection = (KafkaConnection) DesignerHost.open(shell, new KafkaConnectionWizard(),
				new KafkaConnectionSharedResourceEditor());
		// The first text field in the editor that opened in the shell is expected to be the
		// bootstrap servers field.
		find(shell, Text.class, t -> true).setText("broker.example:9092");

		// A connection created through the wizard defaults its schema registry vendor to None.
		assertEquals("None", connection.getSchemaRegistryVendor());
		assertEquals("broker.example:9092", connection.getBootstrapServers());
	}

	/** The group of the authentication type that holds the field of that label. */
	private Group groupOf(String label) {
		// Finds the label with exactly that text whose parent is a Group and returns the group, so
		// visibility is checked on the whole group.
		return (Group) find(shell, Label.class, l -> label.equals(l.getText()) && l.getParent() instanceof Group).getParent();
	}

	@Test
	void checkingAuthenticationShowsOnlyTheFieldsOfTheStoredType() {
		KafkaConnection connection = (KafkaConnection) DesignerHost.open(shell, new KafkaConnectionSharedResourceEditor(), KafkaPackage.eINSTANCE);
		// The type is stored on the model before the check box is clicked, so the groups that
		// become visible follow the stored type.
		connection.setAuthenticationType("Kerberos (GSSAPI)");
		click(checkBoxAfter(shell, "Authentication"));

		// The group holding Use Ticket Cache is expected to be visible for Kerberos, while the
		// group holding Username stays hidden.
		assertTrue(groupOf("Use Ticket Cache").getVisible());
		assertFalse(groupOf("Username").getVisible());
	}

	@Test
	void uncheckingClientAuthenticationRemovesTheIdentityStore() {
		KafkaConnection connection = (KafkaConnection) DesignerHost.open(shell, new KafkaConnectionSharedResourceEditor(), KafkaPackage.eINSTANCE);
		// The connection's container is the named resource whose references the client
		// authentication box adds and removes.
		NamedResource resource = (NamedResource) connection.eContainer();
		Button clientAuthentication = checkBoxAfter(shell, "Client Authentication");
		click(clientAuthentication);
		assertNotNull(resource.getReference("identityStoreServiceProvider"));

		// In SWT, setSelection sends no event, so the box is unchecked first and press then fires
		// its handler on the unchecked state.
		clientAuthentication.setSelection(false);
		press(clientAuthentication);
		assertNull(resource.getReference("identityStoreServiceProvider"));
	}

	@Test
	void openingAConnectionWithoutClientAuthenticationLeavesItsKeyPasswordAsStored() {
		KafkaConnection connection = (KafkaConnection) DesignerHost.open(shell, new KafkaConnectionSharedResourceEditor(), KafkaPackage.eINSTANCE);
		// With client authentication off, opening the editor must leave the key password unset.
		assertNull(connection.getKeyPassword());
	}

	@Test
	void theSchemaRegistrysTestConnectionSignsInWithItsCredentials() throws Exception {
		// The registry accepts the shop and secret pair, and try-with-resources closes it after
		// both calls.
		try (SchemaRegistry registry = new SchemaRegistry("shop", "secret")) {
			SchemaRegistryUtil test = new SchemaRegistryUtil();

			assertTrue(test.testSchemaRegistryConnection("Confluent Schema Registry", registry.url(), "shop", "secret", false, null, null));
			// A wrong password makes the connection check throw rather than return false.
			assertThrows(Exception.class,
					() -> test.testSchemaRegistryConnection("Confluent Schema Registry", registry.url(), "shop", "wrong", false, null, null));
		}
	}
}
