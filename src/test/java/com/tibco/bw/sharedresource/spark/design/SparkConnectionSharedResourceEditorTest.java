package com.tibco.bw.sharedresource.spark.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection.SparkConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection.SparkConnectionWizard;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Spark connection's editor in the designer host (under Xvfb in CI). */
class SparkConnectionSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedUrlAndUserReachTheConnection() {
		SparkConnection connection = (SparkConnection) DesignerHost.open(shell, new SparkConnectionSharedResourceEditor(), SparkPackage.eINSTANCE);
		Text url = find(shell, Text.class, t -> true);
		url.setText("http://livy.example:8998");
		find(shell, Text.class, t -> t != url).setText("spark");

		assertEquals("http://livy.example:8998", connection.getURL());
		assertEquals("spark", connection.getUserName());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShows() {
		SparkConnection connection = (SparkConnection) NewResourceWizards.finish(shell, new SparkConnectionWizard(),
				new SparkConnectionSharedResourceEditor(), "Livy");
		assertEquals("Livy.sparkconnectionResource", shell.getText());
		assertEquals("http://localhost:8998", find(shell, Text.class, t -> true).getText());
		find(shell, Text.class, t -> true).setText("http://livy.orders:8998");
		assertEquals("http://livy.orders:8998", connection.getURL());
	}
}
