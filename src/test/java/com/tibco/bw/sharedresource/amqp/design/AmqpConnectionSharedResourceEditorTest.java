package com.tibco.bw.sharedresource.amqp.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.amqp.design.wizard.amqpconnection.AmqpConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.amqp.design.wizard.amqpconnection.AmqpConnectionWizard;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the AMQP connection's editor (its connection and security sections) in the designer host, under Xvfb in CI. */
class AmqpConnectionSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void brokerTypeAndHostReachTheConnection() {
		// the new-resource wizard makes the connection (a Qpid one), and the editor opens on it
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : shell.getDisplay().getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				shell.getDisplay().timerExec(100, this);
			}
		};
		shell.getDisplay().timerExec(100, finishWhenOpen);
		AmqpConnection connection = (AmqpConnection) DesignerHost.open(shell, new AmqpConnectionWizard(), new AmqpConnectionSharedResourceEditor());
		assertEquals("Qpid-1-0", connection.getBrokerType());
		choose(comboWith(shell, "RabbitMQ-0-9"), "RabbitMQ-0-9");
		assertEquals("RabbitMQ-0-9", connection.getBrokerType());
		find(shell, Text.class, AmqpConnectionSharedResourceEditorTest::shown).setText("broker:5672");
		assertEquals("broker:5672", connection.getHost());
	}

	/** Shown in the shell: the control and each of its parents is visible (the shell itself is not opened). */
	private static boolean shown(Control control) {
		for (Control c = control; c != null && !(c instanceof Shell); c = c.getParent()) {
			if (!c.getVisible()) {
				return false;
			}
		}
		return true;
	}
}
