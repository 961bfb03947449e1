package com.tibco.bw.sharedresource.amazonredshift.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection.RedshiftConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the Redshift connection's editor (its configuration, advanced and schema sections, bound to
 * the connection's attributes, the minimum connections among them) in the
 * designer host, under Xvfb in CI, on an object of the connection package's factory.
 */
class RedshiftConnectionEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aRoleArnTypedInTheEditorReachesTheConnection() {
		RedshiftConnection connection = (RedshiftConnection) DesignerHost.open(shell, new RedshiftConnectionSharedResourceEditor(),
				RedshiftPackage.eINSTANCE);
		Text roleArn = find(shell, Text.class, t -> t.getMessage().startsWith("<arn>:<partition>:<service>:<region>:<account-id>:<resource-type>"));
		roleArn.setText("arn:aws:iam::123456789012:role/loader");
		roleArn.notifyListeners(SWT.Modify, null);
		assertEquals("arn:aws:iam::123456789012:role/loader", connection.getRolearn());
	}
}
