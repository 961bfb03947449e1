/*
 * Drives the composite palette's subrequest builder dialog through real SWT widgets and checks
 * when its OK button becomes enabled and what subrequest it produces. Each test first puts an EMF
 * activity into an XMI resource under a platform URI and starts the designer workbench with a
 * shell as its active window. It then builds the dialog from a session (service URL, token, API
 * version) and the resource names its combos offer. Widgets.dialogs runs the opening action and
 * hands each dialog to the consumers in turn, closing each with the named button. Enabled states
 * are recorded inside the dialog and asserted only after all dialogs have closed.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositeFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the composite activities' subrequest builder (305_design's RequestBuilderDialog, whose help contexts
 * the running workbench holds) in the designer host under Xvfb, as the add-subrequest command opens it
 * once it has signed in: for a dependent request of a process in a project whose module names its WSDL.
 */
class RequestBuilderDialogTest {

	@Test
	@Tag("designer-platform")
	void aQuerySubrequestTakesItsReferenceAndTheQueryBuilt(@TempDir Path dir) throws Exception {
		Path resources = Files.createDirectories(dir.resolve("CompositeApp/SalesforceResources"));
		Files.copy(getClass().getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"), resources.resolve("enterprise.wsdl"));
		// The path in the module property is relative to the project root, which is CompositeApp,
		// the parent of the resources folder.
		ModelHelper.INSTANCE.createModuleProperty(DesignerWorkspace.project(resources.getParent().toFile()), "salesforce.wsdl", null,
				"/SalesforceResources/enterprise.wsdl");
		CompositeDependent activity = SalesforcecompositeFactory.eINSTANCE.createCompositeDependent();
		// The first segment of the platform URI names the project made above, so the activity is
		// tied to that project and to its WSDL property.
		new XMIResourceImpl(URI.createPlatformResourceURI("/CompositeApp/Processes/Orders.bwp", true)).getContents().add(activity);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		DesignerWorkbench.start(org.eclipse.jdt.core.JavaCore.class, display);
		DesignerWorkbench.activeWindow(shell);
		// SalesforceSession is an inner class of DesignRequests, so an enclosing instance has to
		// be created to construct it.
		DesignRequests.SalesforceSession session = new DesignRequests().new SalesforceSession(
				"https://orders.my.salesforce.test/services/data/v58.0/", "session-1", "58.0");
		RequestBuilderDialog builder = new RequestBuilderDialog(activity, shell, session, null, new String[] { "limits", "query", "sobjects" },
				"SalesforceCompositeDependent");
		// Collects a snapshot of OK's enabled state after each step; the list is compared with the
		// expected sequence once the dialogs have closed.
		List<Boolean> okEnabled = new ArrayList<>();
		dialogs(() -> {
			builder.create();
			builder.open();
		}, dialog -> {
			// Looked up once; the same button is read again after each later step.
			Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
			// a dependent subrequest needs its reference and its resource
			textAfter(dialog, "Reference Id").setText("accounts");
			// First snapshot: with a reference but no resource yet, OK stays disabled.
			okEnabled.add(ok.getEnabled());
			// a method of a default resource chosen before its body type
			choose(comboWith(dialog, "limits"), "limits");
			choose(comboWith(dialog, "POST"), "POST");
			// The resource is switched to query after the method was chosen, so the second
			// snapshot shows that this order still enables OK.
			choose(comboWith(dialog, "query"), "query");
			okEnabled.add(ok.getEnabled());
			// Opens the query builder, which the next consumer works.
			find(dialog, Button.class, b -> "Query Builder".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		}, "OK", (Consumer<Shell>) query -> {
			// The object name is the only non-editable text; setting it fills the field tree for
			// Account from the project's WSDL.
			find(query, Text.class, t -> !t.getEditable()).setText("Account");
			Tree fields = find(query, Tree.class, t -> true);
			// Name is the fourth child under the object's root item, in the field order this WSDL
			// gives.
			TreeItem name = fields.getItem(0).getItem(3);
			name.setChecked(true);
			Event check = new Event();
			// setChecked alone sends no event in SWT, so a Selection event with detail CHECK is
			// sent by hand to make the builder take the field.
			check.detail = SWT.CHECK;
			check.item = name;
			fields.notifyListeners(SWT.Selection, check);
		}, "OK");
		assertEquals(List.of(false, true), okEnabled);
		assertEquals("accounts", builder.getSubRequestList().getReferenceId());
		// The host is dropped from the session URL and the built SOQL is appended form-encoded:
		// "SELECT Name FROM Account" becomes "query/?q=SELECT+Name+FROM+Account".
		assertEquals("/services/data/v58.0/query/?q=SELECT+Name+FROM+Account", builder.getSubRequestList().getUrl());
		shell.dispose();
	}

	@Test
	@Tag("designer-platform")
	void aGraphSubrequestNeedsItsGraphIdAndItsReference() throws Exception {
		// The graph variant, whose subrequests also need a graph id before OK is enabled.
		CompositeGraph activity = SalesforcecompositeFactory.eINSTANCE.createCompositeGraph();
		new XMIResourceImpl(URI.createPlatformResourceURI("/GraphApp/Processes/Orders.bwp", true)).getContents().add(activity);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		DesignerWorkbench.start(org.eclipse.jdt.core.JavaCore.class, display);
		DesignerWorkbench.activeWindow(shell);
		DesignRequests.SalesforceSession session = new DesignRequests().new SalesforceSession(
				"https://orders.my.salesforce.test/services/data/v58.0/", "session-1", "58.0");
		RequestBuilderDialog builder = new RequestBuilderDialog(activity, shell, session, null, new String[] { "limits", "query", "sobjects" },
				"SalesforceCompositeGraph");
		List<Boolean> okEnabled = new ArrayList<>();
		dialogs(() -> {
			builder.create();
			builder.open();
		}, dialog -> {
			Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
			// the resource, then the reference, while the graph id is still blank
			choose(comboWith(dialog, "limits"), "limits");
			okEnabled.add(ok.getEnabled());
			textAfter(dialog, "Reference Id").setText("accounts");
			okEnabled.add(ok.getEnabled());
			textAfter(dialog, "Graph Id").setText("g1");
			okEnabled.add(ok.getEnabled());
		}, "OK");
		assertEquals(List.of(false, false, true), okEnabled);
		shell.dispose();
	}
}
