package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager.SAPTIDmanagerSharedResourceEditor;
import com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager.SAPTIDmanagerWizard;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SAP TIDManager editor in the designer host (under Xvfb in CI) on a resource of its model's factory. */
class SAPTIDmanagerSectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theActiveSwitchCreatesAndDisposesTheDatabaseSettings() {
		SAPTIDmanager resource = (SAPTIDmanager) DesignerHost.open(shell, new SAPTIDmanagerSharedResourceEditor(),
				SaptidmanagerPackage.eINSTANCE);
		Label status = find(shell, Label.class, l -> l.getText().startsWith("TID Management resource"));
		assertEquals("TID Management resource is active", status.getText());
		assertNotNull(find(shell, Text.class, t -> true));

		choose(comboWith(shell, "None"), "None");
		assertEquals("None", resource.getIsActive());
		assertEquals("TID Management resource is not active", status.getText());
		assertNull(find(shell, Text.class, t -> true));

		choose(comboWith(shell, "Active"), "Active");
		assertEquals("TID Management resource is active", status.getText());
		assertNotNull(find(shell, Text.class, t -> true));
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsResourceShowsTheUrlTemplateAndTakesATypedUrl() {
		finishTheWizard();
		SAPTIDmanager resource = (SAPTIDmanager) DesignerHost.open(shell, new SAPTIDmanagerWizard(), new SAPTIDmanagerSharedResourceEditor());
		assertEquals("SAPTIDManagerResource.saptidmanagerResource", shell.getText());
		Text url = find(shell, Text.class, t -> t.getText().startsWith("jdbc:oracle:thin:@<machine_name>"));
		url.setText("jdbc:postgresql://localhost:5432/tids");
		assertEquals("jdbc:postgresql://localhost:5432/tids", resource.getDbURL());
	}
}
