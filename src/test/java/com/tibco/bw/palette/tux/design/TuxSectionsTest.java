/*
 * Drives the Tuxedo property sections and the schema resource editor through their SWT widgets and
 * checks that typed or picked values land in the model objects they edit. Each test opens one
 * section in a shell with DesignerHost.open, finds widgets by label or button text, and reads the
 * result back from the returned model object. The last test also lays out a workspace project on
 * disk and starts the designer workbench before opening any section, since its schema dialogs list
 * files from that project.
 */
package com.tibco.bw.palette.tux.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.tux.design.receivenotification.ReceiveNotificationGeneralSection;
import com.tibco.bw.palette.tux.design.requestresponse.RequestResponseGeneralSection;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.bw.sharedresource.tuxschema.design.TuxSchemaSREditor;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;

import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Tuxedo palette's sections and the Tuxedo schema resource's editor in the designer host (under Xvfb in CI). */
class TuxSectionsTest {

	/**
	 * A new shell per test, since JUnit makes a fresh instance for each test method; close
	 * disposes it, which also disposes any child shell made on it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The text field in the row of the labelled one: the first that follows the label in its composite. */
	private Text fieldOf(String label) {
		// The label is matched by prefix, so trailing text such as a colon does not stop the
		// match.
		Label title = find(shell, Label.class, l -> l.getText().startsWith(label));
		List<Control> row = Arrays.asList(title.getParent().getChildren());
		// Only the siblings after the label are walked, in child order, so a field from an earlier
		// row is never returned.
		for (Control control : row.subList(row.indexOf(title) + 1, row.size())) {
			// A Text sibling is taken as is and a Composite sibling is searched for its first
			// Text. Any other control yields null and the loop moves on; the method returns null
			// when no later sibling yields a field.
			Text text = control instanceof Text ? (Text) control
					: control instanceof Composite ? find((Composite) control, Text.class, t -> true) : null;
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	@Test
	void theServiceNameTypedInTheRequestResponseSectionReachesTheModel() {
		// The cast relies on the host returning the very object the section edits; the assertion
		// then shows that setText alone carries the value into the model, with no save step.
		RequestResponse activity = (RequestResponse) DesignerHost.open(shell, new RequestResponseGeneralSection(), TuxPackage.eINSTANCE);
		fieldOf("Service Name").setText("TOUPPER");
		assertEquals("TOUPPER", activity.getServiceName());
	}

	@Test
	void theEventNameTypedInTheReceiveNotificationSectionReachesTheModel() {
		ReceiveNotification source = (ReceiveNotification) DesignerHost.open(shell, new ReceiveNotificationGeneralSection(), TuxPackage.eINSTANCE);
		fieldOf("Event Name").setText("ORDER_SHIPPED");
		assertEquals("ORDER_SHIPPED", source.getEventName());
	}

	@Test
	void theHeaderFileTypedInTheSchemaResourcesEditorReachesTheResource() {
		TuxSchema schema = (TuxSchema) DesignerHost.open(shell, new TuxSchemaSREditor(), TuxschemaPackage.eINSTANCE);
		fieldOf("Input Header File").setText("orders.h");
		assertEquals("orders.h", schema.getInputHeaderFile());
	}

	/** Picks the schema of that name in the schema dialog once the dialog lists it, and presses OK. */
	private void pickWhenListed(String schema) {
		// A table only counts once its first row reads the schema's name, so the dialog is waited
		// on until it has filled its listing, not merely until it is open.
		java.util.function.Predicate<Table> listing = t -> t.getItemCount() > 0 && schema.equals(t.getItem(0).getText());
		// Registered before the press that opens the dialog, so the steps are in place when it
		// appears; the steps search the dialog again for the matching table.
		once(shell, dialog -> find(dialog, Table.class, listing) != null, dialog -> {
			Table table = find(dialog, Table.class, listing);
			table.setSelection(0);
			// Table.setSelection sends no selection event, so one is fired by hand for the dialog
			// to take the row, and OK is then pressed the same way.
			table.notifyListeners(SWT.Selection, new Event());
			find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
	}

	@Test
	@Tag("designer-platform")
	void theSchemaDialogsListTheProjectsTuxedoSchemasAndThePickedOneReachesTheActivity(@TempDir Path dir) throws Exception {
		// Only the file names are checked later; the one-element content just makes each an
		// existing .xsd file in the folder for its activity.
		Files.createDirectories(dir.resolve("Billing/Schemas/Tuxedo/Input"));
		Files.writeString(dir.resolve("Billing/Schemas/Tuxedo/Input/TOUPPER.xsd"), "<schema/>");
		Files.createDirectories(dir.resolve("Billing/Schemas/Tuxedo/ReceiveNotification"));
		Files.writeString(dir.resolve("Billing/Schemas/Tuxedo/ReceiveNotification/ORDER_SHIPPED.xsd"), "<schema/>");
		// Registers the Billing folder as a workspace project, then starts the workbench on the
		// test's display, before any section is opened.
		DesignerWorkspace.project(dir.resolve("Billing").toFile());
		DesignerWorkbench.start(Activator.class, shell.getDisplay());

		RequestResponse call = (RequestResponse) DesignerHost.open(shell, new RequestResponseGeneralSection(), TuxPackage.eINSTANCE);
		// Putting the activity in a resource under /Billing ties it to the project laid out above,
		// whose Input folder holds TOUPPER.xsd.
		new ResourceImpl(URI.createPlatformResourceURI("/Billing/Processes/Main.bwp", true)).getContents().add(call);
		pickWhenListed("TOUPPER.xsd");
		// This press opens the schema dialog that the steps registered just before will pick from.
		find(shell, Button.class, b -> b.getText().startsWith("Load Input Schema")).notifyListeners(SWT.Selection, new Event());
		assertEquals("TOUPPER.xsd", call.getInputSchema());
		// validating waits for the output schema too
		assertFalse(find(shell, Button.class, b -> b.getText().contains("Validate Schema")).getEnabled());

		// A child shell keeps this section's widgets apart from the first section's, so the finds
		// on source cannot hit the first section's buttons; it is disposed along with its parent
		// after the test.
		Shell source = new Shell(shell);
		ReceiveNotification notification = (ReceiveNotification) DesignerHost.open(source, new ReceiveNotificationGeneralSection(), TuxPackage.eINSTANCE);
		new ResourceImpl(URI.createPlatformResourceURI("/Billing/Processes/Events.bwp", true)).getContents().add(notification);
		pickWhenListed("ORDER_SHIPPED.xsd");
		find(source, Button.class, b -> "Load Event Schema".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		assertEquals("ORDER_SHIPPED.xsd", notification.getEventSchema());
	}
}
