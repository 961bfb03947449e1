/*
 * Checks that the AWS activity's general section, opened in the designer host on a fresh model
 * from AWSModelHelper, writes a service picked in its combo back into that model object.
 */
package com.tibco.bw.palette.amazoncs.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.amazoncs.design.aws.AWSGeneralSection;
import com.tibco.bw.palette.amazoncs.design.aws.AWSModelHelper;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the AWS activity's general section in the designer host (under Xvfb in CI). */
class AWSSectionsTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own shell on the default
	 * display, and close() disposes it afterwards.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theChosenServiceReachesTheActivity() {
		// open returns the model object the section is bound to, and the assertion reads the
		// chosen service back from that same object.
		AWS activity = (AWS) DesignerHost.open(shell, new AWSGeneralSection(), new AWSModelHelper());
		choose(comboWith(shell, "KMS"), "S3");

		assertEquals("S3", activity.getServiceName());
	}
}
