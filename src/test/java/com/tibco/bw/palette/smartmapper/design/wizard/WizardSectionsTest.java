/*
 * Opens the wizard activity's sections in a designer host and checks that widget edits reach the
 * returned Wizard model. The general-section test types an ER model name, ticks the first check
 * box, and reads both values back. It then opens the advanced and calls sections only to see them
 * build. The input-editor test runs the first toolbar action and checks the input element's QName.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;

import javax.xml.namespace.QName;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SmartMapper wizard activity's sections in the designer host (under Xvfb in CI). */
class WizardSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theGeneralSectionTakesTheERModelAndVerbose() {
		Wizard wizard = (Wizard) DesignerHost.open(shell, new WizardGeneralSection(), SmartmapperPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("OrdersModel");
		// The verbose box is taken as the first button with the SWT.CHECK style bit.
		Button verbose = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		verbose.setSelection(true);
		// SWT's setSelection sends no Selection event, so the event is fired by hand for the
		// section's listener to write the model.
		verbose.notifyListeners(SWT.Selection, null);
		assertEquals("OrdersModel", wizard.getErmodel());
		assertTrue(wizard.isVerbose());
		// These two sections are only opened, each in its own child shell; no value is asserted
		// for them.
		DesignerHost.open(new Shell(shell), new WizardAdvancedSection(), SmartmapperPackage.eINSTANCE);
		DesignerHost.open(new Shell(shell), new WizardCallsSection(), SmartmapperPackage.eINSTANCE);
	}

	@Test
	void theInputEditorsSelectActionMakesTheInputElement() {
		Wizard wizard = (Wizard) DesignerHost.open(shell, new WizardInputEditorSection(), SmartmapperPackage.eINSTANCE);
		ToolBar bar = find(shell, ToolBar.class, t -> true);
		// the first tool is the select action: a new schema with the wizard's root element
		((ActionContributionItem) bar.getItem(0).getData()).getAction().run();
		QName element = wizard.getInputElementQName();
		assertEquals("root", element.getLocalPart());
		// Only the namespace prefix is compared; the full namespace is the failure message.
		assertTrue(element.getNamespaceURI().startsWith(com.tibco.bw.palette.smartmapper.design.Messages.WizardActivitySchema_inputEditor_tns),
				element.getNamespaceURI());
	}
}
