/*
 * Drives the Redis shared-resource editor, its wizard and its security section in the designer
 * host, using one shell per test that is disposed after each. Two tests queue display timers
 * before the action that opens a dialog: one reads and closes the Test Connection dialog, and the
 * other presses the wizard's Finish. The remaining tests type or choose values, then check the
 * model and the visibility of groups.
 */
package com.tibco.bw.sharedresource.redis.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.redis.design.sections.RedisSecuritySection;
import com.tibco.bw.sharedresource.redis.design.wizard.redissharedresource.RedisSharedResourceSharedResourceEditor;
import com.tibco.bw.sharedresource.redis.design.wizard.redissharedresource.RedisSharedResourceWizard;
import com.tibco.bw.sharedresource.redis.model.redis.RedisPackage;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the Redis shared-resource editor in the designer host (under Xvfb in CI) on an object of the
 * Redis package's factory, or of the new-resource wizard.
 */
class RedisSharedResourceEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * Opens the editor on a new object from the Redis package and returns it for model assertions.
	 */
	private RedisSharedResource open() {
		return (RedisSharedResource) DesignerHost.open(shell, new RedisSharedResourceSharedResourceEditor(),
				RedisPackage.eINSTANCE);
	}

	@Test
	void hostAndBasicAuthReachTheResource() {
		RedisSharedResource resource = open();
		// The first text field found is taken to be the host name.
		find(shell, Text.class, t -> true).setText("cache.example");
		choose(comboWith(shell, "Basic Auth"), "Basic Auth");
		assertEquals("cache.example", resource.getHostName());
		assertEquals("Basic Auth", resource.getAuthenticationType());
		Group basicAuth = find(shell, Group.class,
				g -> g.getChildren().length > 0 && "User Name".equals(((Label) g.getChildren()[0]).getText()));
		assertTrue(basicAuth.getVisible());
	}

	@Test
	void testConnectionWithoutHostNameReportsIt() {
		open();
		// A one-element array lets the timer task hand the dialog's message back to the test
		// method.
		String[] reported = new String[1];
		Runnable watch = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// The dialog is matched by its title. Its first non-empty label holds the
					// message, which is read before the dialog is closed.
					if ("Test Connection".equals(dialog.getText())) {
						reported[0] = find(dialog, Label.class, l -> !l.getText().isEmpty()).getText();
						dialog.close();
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, watch);
		// No host has been typed, so the test connection must report the empty host name.
		find(shell, Button.class, b -> "Test Connection".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		assertEquals("Connection failed: HostName cannot be empty.", reported[0]);
	}

	@Test
	void wizardCreatesTheResourceThatTheEditorOpens() {
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// Skips the host shell and polls every 100 ms until another shell shows a
					// Finish button.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, finishWhenOpen);
		RedisSharedResource resource = (RedisSharedResource) DesignerHost.open(shell, new RedisSharedResourceWizard(),
				new RedisSharedResourceSharedResourceEditor());
		// With the wizard's defaults, the title is its default name, the host field holds the
		// placeholder hostName, and the port is 8080.
		assertEquals("redissharedresourceResource.redissharedresourceResource", shell.getText());
		assertEquals("hostName", find(shell, Text.class, t -> true).getText());
		assertEquals("8080", resource.getPort());
	}

	@Test
	void securitySectionShowsTheSslClientGroupWhileSslIsTicked() {
		// The section is opened alone, so the first check button and first group found are taken
		// to be SSL and its client group.
		DesignerHost.open(shell, new RedisSecuritySection(new FormToolkit(display).createScrolledForm(shell)), RedisPackage.eINSTANCE);
		Button ssl = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		Group group = find(shell, Group.class, g -> true);

		ssl.setSelection(true);
		ssl.notifyListeners(SWT.Selection, new Event());
		// Visibility is captured while SSL is ticked. Both assertions run only after it is
		// unticked again.
		boolean shown = group.getVisible();
		ssl.setSelection(false);
		ssl.notifyListeners(SWT.Selection, new Event());

		assertTrue(shown);
		assertTrue(!group.getVisible());
	}
}
