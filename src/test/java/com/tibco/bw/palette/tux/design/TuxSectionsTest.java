package com.tibco.bw.palette.tux.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.tux.design.receivenotification.ReceiveNotificationGeneralSection;
import com.tibco.bw.palette.tux.design.requestresponse.RequestResponseGeneralSection;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.bw.sharedresource.tuxschema.design.TuxSchemaSREditor;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Tuxedo palette's sections and the Tuxedo schema resource's editor in the designer host (under Xvfb in CI). */
class TuxSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The text field in the row of the labelled one: the first that follows the label in its composite. */
	private Text fieldOf(String label) {
		Label title = find(shell, Label.class, l -> l.getText().startsWith(label));
		List<Control> row = Arrays.asList(title.getParent().getChildren());
		for (Control control : row.subList(row.indexOf(title) + 1, row.size())) {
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
}
