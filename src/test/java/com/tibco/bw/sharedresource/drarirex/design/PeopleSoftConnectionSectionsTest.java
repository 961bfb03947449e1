package com.tibco.bw.sharedresource.drarirex.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.runtime.host.PeopleSoftServer;
import com.tibco.bw.sharedresource.drarirex.design.sections.DrariRexConfigurationSection;
import com.tibco.bw.sharedresource.drarirex.design.sections.DrariRexReconnectSection;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PeopleSoft connection's sections in the designer host (under Xvfb in CI). */
class PeopleSoftConnectionSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** Clicks Test Connection for the sign-in and answers the label's text. */
	private String testConnection(String password) throws Exception {
		DrariRexConfiguration configuration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
		configuration.setApplicationServerName("//127.0.0.1:9034");
		configuration.setLoginName("PS");
		configuration.setPassword(ObfuscationEngine.encrypt(password.toCharArray()));
		Shell page = new Shell(shell);
		DesignerHost.open(page, new DrariRexConfigurationSection(), configuration);
		Button test = find(page, Button.class, b -> "Test Connection".equals(b.getText()));
		test.notifyListeners(SWT.Selection, new Event());
		return find(page, Label.class, l -> l.getText().contains("onnect") || l.getText().contains("incorrect")).getText();
	}

	@Test
	void testConnectionSignsInAtTheApplicationServerAndAWrongPasswordIsReported() throws Exception {
		PeopleSoftServer server = PeopleSoftServer.start("//127.0.0.1:9034");
		server.addUser("PS", "s3cret");
		try {
			assertEquals("Connected to DrariRex Server successfully.", testConnection("s3cret"));
			assertEquals("Login Name or Password is incorrect.", testConnection("wrong"));
		} finally {
			server.stop();
		}
	}

	@Test
	void theReconnectSectionOpensOnTheConnection() {
		assertNotNull(DesignerHost.open(shell, new DrariRexReconnectSection(), DrariRexPackage.eINSTANCE));
	}
}
