/*
 * Opens ConsumeODataGeneralSection in a real SWT shell through DesignerHost.open, which returns
 * the model the section edits, then checks that widget edits reach that model. The first test
 * types into the text beside the API label. The second puts a named S/4HANA connection and a
 * second process activity into the model's resource, types the connection's name and presses the
 * "..." button, then checks that the other activity's API is unchanged and the model's folder ID
 * is "Repo". JUnit makes a new instance for each test, so each test gets its own shell, disposed
 * afterwards.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The S/4HANA palette's Consume OData: its general section in the designer host (under Xvfb in CI). */
class ConsumeODataSectionsTest {

	/**
	 * Gives the display of the current thread, creating it on first use; later tests reuse it.
	 */
	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		// Disposing the shell frees the section's widgets; the display stays for the next test.
		shell.dispose();
	}

	@Test
	void aTypedApiReachesTheActivity() {
		ConsumeOData model = (ConsumeOData) DesignerHost.open(shell, new ConsumeODataGeneralSection(), new ConsumeODataModelHelper());
		Label api = find(shell, Label.class, l -> "SAP S/4HANA API*".equals(l.getText()));
		// The text to type into is found as the sibling right after the label, so this relies on
		// the section creating that text just after its label in the same parent.
		Control[] row = api.getParent().getChildren();
		for (int i = 0; i < row.length; i++) {
			if (row[i] == api) {
				((Text) row[i + 1]).setText("API_PRODUCT_SRV");
			}
		}
		// No event loop runs, so the model must already be written by the time setText returns.
		assertEquals("API_PRODUCT_SRV", model.getServiceName());
	}

	@Test
	void choosingAPublicConnectionKeepsTheApiOfAnotherActivityOnIt() {
		ConsumeOData model = (ConsumeOData) DesignerHost.open(shell, new ConsumeODataGeneralSection(), new ConsumeODataModelHelper());
		// A connection resource whose configuration is an S/4HANA connection, under the name that
		// both the other activity and the typed field use.
		NamedResource connection = JndiFactory.eINSTANCE.createNamedResource();
		connection.setName("s4hanaConnection");
		connection.setConfiguration(S4hanaconnectionFactory.eINSTANCE.createS4Connection());
		// Built by the same helper as the section's model, so it starts from the same defaults.
		ConsumeOData other = (ConsumeOData) new ConsumeODataModelHelper().createInstance();
		other.setConnectionReference("s4hanaConnection");
		other.setServiceName("API_PRODUCT_SRV");
		// Both objects go into the resource that holds the section's model, where the section can
		// find them.
		model.eResource().getContents().add(connection);
		model.eResource().getContents().add(new ProcessActivity(other));
		// The first PropertyField found in the shell is taken as the connection field.
		find(shell, PropertyField.class, f -> true).getText().setText("s4hanaConnection");
		press(find(shell, Button.class, b -> "...".equals(b.getText())));
		assertEquals("API_PRODUCT_SRV", other.getServiceName());
		assertEquals("Repo", model.getFolderID());
	}

	/** An activity of the process, as the designer holds one: its configuration's property holds the model. */
	private static class ProcessActivity extends MinimalEObjectImpl implements Activity {
		/**
		 * Each activity has its own configuration, which holds the single property added by the
		 * constructor.
		 */
		private final Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();

		ProcessActivity(ConsumeOData model) {
			EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
			property.setValue(model);
			configuration.getProperties().add(property);
		}

		public String getName() {
			return "Consume OData";
		}

		public String getDescription() {
			return null;
		}

		public String getType() {
			return "bw.s4hanacloud.consumeodata";
		}

		public Configuration getConfiguration() {
			return configuration;
		}
	}
}
