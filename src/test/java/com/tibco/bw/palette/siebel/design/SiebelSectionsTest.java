/*
 * Exercises the palette's property sections and activity signatures. Each section is opened in a
 * shell through DesignerHost, its SWT widgets are driven with synthetic events, and the test
 * checks that the values land on the activity object that open returns. Tests that open a modal
 * picker schedule a timerExec runnable before clicking the control that opens it; the click blocks
 * in the dialog's event loop while the runnable finds the dialog and presses OK or closes it.
 * Signature tests put a Configuration in a resource at a platform URI inside a project, so schema
 * references resolve against that project.
 */
package com.tibco.bw.palette.siebel.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.children;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.ftl.design.FTLSignaturesTest;
import com.tibco.bw.palette.siebel.design.invokebs.InvokeBusServiceGeneralSection;
import com.tibco.bw.palette.siebel.design.invokebs.InvokeBusServiceSignature;
import com.tibco.bw.palette.siebel.design.invokewf.InvokeWorkflowGeneralSection;
import com.tibco.bw.palette.siebel.design.manipulatebo.ManipulateBOGeneralSection;
import com.tibco.bw.palette.siebel.design.replytosiebelevent.ReplyToSiebelEventGeneralSection;
import com.tibco.bw.palette.siebel.design.replytosiebelevent.ReplyToSiebelEventSignature;
import com.tibco.bw.palette.siebel.design.siebeleventinvocation.SiebelEventInvocationSignature;
import com.tibco.bw.palette.siebel.design.siebeleventprocess.SiebelEventProcessSignature;
import com.tibco.bw.palette.siebel.design.siebeleventinvocation.SiebelEventInvocationGeneralSection;
import com.tibco.bw.palette.siebel.design.siebeleventprocess.SiebelEventProcessAdvancedSection;
import com.tibco.bw.palette.siebel.design.siebeleventprocess.SiebelEventProcessGeneralSection;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Siebel palette's sections that are built in the designer host (under Xvfb in CI). */
class SiebelSectionsTest {

	/**
	 * JUnit gives each test a fresh temporary directory, and the project folders that
	 * DesignerWorkspace.project registers are created inside it.
	 */
	@TempDir
	Path dir;

	/**
	 * Under JUnit's default per-method lifecycle, each test gets its own instance and so its own
	 * shell on the default display; sections open into it and the find helpers search it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also disposes its child shells, such as the reply shell created in
		// the typed-values test.
		shell.dispose();
	}

	@Test
	void eventProcessAdvancedSectionOpensOnItsActivity() {
		// open returns the model object it bound to the section, so the instanceof check confirms
		// the section created the right activity type; the child count confirms it built controls.
		assertTrue(DesignerHost.open(shell, new SiebelEventProcessAdvancedSection(), SiebelPackage.eINSTANCE) instanceof SiebelEventProcess);
		assertTrue(shell.getChildren().length > 0);
	}

	@Test
	void eventInvocationsNonSiebelObjectTypeReachesTheActivityAndClearsItsObjectReference() {
		SiebelEventInvocation activity = (SiebelEventInvocation) DesignerHost.open(shell, new SiebelEventInvocationGeneralSection(),
				SiebelPackage.eINSTANCE);
		// The activity is placed in a resource at a process path of project Sales before any
		// widget is changed, so the section's edits apply to an activity that belongs to a process
		// file.
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Events.bwp", true)).getContents().add(activity);
		// The reference is preset so the test can observe that choosing a non-Siebel object type
		// clears it.
		activity.setObjectRef("Sales/Resources/Crm.sblObject#//@repos.0/@contents.0");
		// comboWith finds the combo that offers this item, and choose selects it and fires the
		// selection.
		choose(comboWith(shell, "Query Non Siebel Business Component"), "Query Non Siebel Business Component");
		assertEquals("Query Non Siebel Business Component", activity.getSiebelObjectType());
		assertNull(activity.getObjectRef());
		assertNotNull(find(shell, Label.class, l -> l.getText().equals("Siebel Object Type*")));
	}

	@Test
	@Tag("designer-platform")
	void businessComponentChosenInTheObjectFieldReachesTheActivityAndClearDropsItsWholeReference() throws Exception {
		// The schema has one SblBizRepo with a uuid, holding one SblBusObjRepo that holds one
		// business component named Account; the picker's tree shows this nesting.
		File folder = dir.resolve("Sales").toFile();
		IProject project = DesignerWorkspace.project(folder);
		SblBizRepo schema = SblcomFactory.eINSTANCE.createSblBizRepo();
		schema.setUuid("crm-schema-1");
		SblBusObjRepo businessObjects = SblcomFactory.eINSTANCE.createSblBusObjRepo();
		businessObjects.setName("Business Objects");
		SblBusComp account = SblcomFactory.eINSTANCE.createSblBusComp();
		account.setName("Account");
		account.setDisplay("Account");
		businessObjects.getContents().add(account);
		schema.getRepos().add(businessObjects);
		Resource file = new ResourceSetImpl().createResource(URI.createFileURI(new File(folder, "Resources/Crm.sblObject").getAbsolutePath()));
		file.getContents().add(schema);
		// The schema is saved with default options to Resources/Crm.sblObject inside the project
		// folder, where the designer's index looks for it.
		file.save(null);
		// the designer has the schema file's working copy, which its index reads
		WorkingCopyUtil.getWorkingCopy(project.getFile("Resources/Crm.sblObject")).getRootElement();

		Display display = shell.getDisplay();
		// The workbench is started and given the test shell as its active window before the
		// section opens, so the picker dialog has a window to belong to.
		DesignerWorkbench.start(Siebel.class, display);
		DesignerWorkbench.activeWindow(shell);
		ManipulateBO activity = (ManipulateBO) DesignerHost.open(shell, new ManipulateBOGeneralSection(), SiebelPackage.eINSTANCE);
		// the activity in a process of the project
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Main.bwp", true)).getContents().add(activity);
		// The runnable polls every 100 ms, up to 50 tries (about 5 seconds), for an active shell
		// other than the test shell; that shell is the picker dialog.
		display.timerExec(100, new Runnable() {
			int tries;

			@Override
			public void run() {
				Shell dialog = display.getActiveShell();
				if (dialog == null || dialog == shell) {
					if (++tries < 50) {
						display.timerExec(100, this);
					}
					return;
				}
				try {
					Tree tree = find(dialog, Tree.class, t -> true);
					// The first root item is the Business Objects repo, and its first child is
					// Account, so this selects the component built above.
					tree.setSelection(tree.getItem(0).getItem(0));
					tree.notifyListeners(SWT.Selection, new Event());
					find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
				} finally {
					// The dialog is closed in finally if OK did not dispose it, so the click that
					// opened it returns and the test reaches its assertions.
					if (!dialog.isDisposed()) {
						dialog.close();
					}
				}
			}
		});
		// Toolbar item 0 opens the picker; this call blocks in the dialog's event loop until the
		// runnable presses OK or closes it.
		find(shell, ToolBar.class, t -> true).getItem(0).notifyListeners(SWT.Selection, new Event());

		assertEquals("Account", activity.getObject().getName());
		// The display value is the schema's project-relative path, then #, then the component
		// name; the unique id is copied from the schema's uuid.
		assertEquals("Sales/Resources/Crm.sblObject#Account", activity.getObjectRefDisplay());
		assertEquals("crm-schema-1", activity.getUniqueId());

		// the field's clear button drops the whole reference
		find(shell, ToolBar.class, t -> true).getItem(3).notifyListeners(SWT.Selection, new Event());
		// Toolbar item 3 clears the field; every part of the reference, including the display text
		// and unique id, must become null.
		assertNull(activity.getObject());
		assertNull(activity.getObjectRef());
		assertNull(activity.getObjectRefDisplay());
		assertNull(activity.getUniqueId());
	}

	@Test
	@Tag("designer-platform")
	void aRequestSchemaChosenAmongTheProjectsSchemasReachesTheActivity() throws Exception {
		File folder = dir.resolve("Service").toFile();
		DesignerWorkspace.project(folder);
		// A minimal, empty XML schema under Schemas/crm is enough for the schema dialog to list
		// it.
		java.nio.file.Files.createDirectories(folder.toPath().resolve("Schemas/crm"));
		java.nio.file.Files.writeString(folder.toPath().resolve("Schemas/crm/Request.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\"/>");
		Display display = shell.getDisplay();
		DesignerWorkbench.start(Siebel.class, display);
		DesignerWorkbench.activeWindow(shell);
		InvokeBusinessService invoke = (InvokeBusinessService) DesignerHost.open(shell, new InvokeBusServiceGeneralSection(),
				SiebelPackage.eINSTANCE);
		new ResourceImpl(URI.createPlatformResourceURI("/Service/Processes/Main.bwp", true)).getContents().add(invoke);
		// The runnable scans every shell, skipping the test shell and invisible ones, for a dialog
		// with a table. It presses OK once the table has a selection, or closes the dialog after
		// 100 tries (about 10 seconds).
		display.timerExec(100, new Runnable() {
			int tries;

			@Override
			public void run() {
				// the dialog lists the project's schemas and selects the first: OK once it has
				for (Shell dialog : display.getShells()) {
					Table list = dialog == shell || !dialog.isVisible() ? null : find(dialog, Table.class, t -> true);
					if (list != null && (list.getSelectionCount() > 0 || tries >= 100)) {
						if (list.getSelectionCount() > 0) {
							find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
						} else {
							dialog.close();
						}
						return;
					}
				}
				tries++;
				display.timerExec(100, this);
			}
		});
		// The section's button whose label starts with "Load Request Schema" opens the dialog and
		// blocks until the runnable ends it.
		find(shell, Button.class, b -> b.getText().startsWith("Load Request Schema")).notifyListeners(SWT.Selection, new Event());
		// The stored reference is the schema's path relative to the project root, not an absolute
		// file path.
		assertEquals("Schemas/crm/Request.xsd", invoke.getRequestSchemaRef());
	}

	@Test
	void theBusinessServicesReplySchemaIsItsOutputForAProcessInTheProcessesFolder() throws Exception {
		File folder = dir.resolve("Service").toFile();
		DesignerWorkspace.project(folder);
		java.nio.file.Files.createDirectories(folder.toPath().resolve("Schemas"));
		// The reply schema declares targetNamespace urn:reply, which the assertion below reads
		// back from the signature's output type.
		java.nio.file.Files.writeString(folder.toPath().resolve("Schemas/Reply.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\""
				+ " targetNamespace=\"urn:reply\"><element name=\"ActivityOutput\" type=\"string\"/></schema>");
		InvokeBusinessService invoke = SiebelFactory.eINSTANCE.createInvokeBusinessService();
		invoke.setReplySchemaRef("Schemas/Reply.xsd");
		// The activity is wrapped in an EMFProperty inside a Configuration, the shape the
		// signature reads.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(invoke);
		Configuration config = ActivityConfigFactory.eINSTANCE.createConfiguration();
		config.getProperties().add(property);
		// The configuration's resource sits at /Service/Processes/Main.bwp inside a resource set,
		// so the signature can resolve "Schemas/Reply.xsd" against project Service.
		Resource process = new XMIResourceFactoryImpl().createResource(URI.createPlatformResourceURI("/Service/Processes/Main.bwp", true));
		new ResourceSetImpl().getResources().add(process);
		process.getContents().add(config);
		assertEquals("urn:reply", new InvokeBusServiceSignature().getOutputType(config).getTargetNamespace());
	}

	@Test
	void theSignaturesCopyTheirDefaultSchemasIntoTheProjectAndFaultAsTheRuntime() throws Exception {
		// Crm/Schemas exists but is empty; the signatures must supply their default schemas there
		// themselves.
		java.nio.file.Files.createDirectories(dir.resolve("Crm/Schemas"));
		DesignerWorkspace.project(dir.resolve("Crm").toFile());
		ReplyToSiebelEvent reply = SiebelFactory.eINSTANCE.createReplyToSiebelEvent();
		ReplyToSiebelEventSignature replies = new ReplyToSiebelEventSignature();
		// children gives the child element names of a type, and names gives the names of the fault
		// types.
		assertEquals(List.of("UniqueData", "SiebelHeader", "Data", "TibcoAppError"), children(replies.getInputType(configuration(reply))));
		assertEquals(List.of("SiebelPluginException", "SiebelJDBException"), names(replies.getFaultTypes(configuration(reply))));

		InvokeBusinessService invoke = SiebelFactory.eINSTANCE.createInvokeBusinessService();
		// Request.xsd is never written, yet the output type still has one child, Data.
		invoke.setRequestSchemaRef("Schemas/Request.xsd");
		assertEquals(List.of("Data"), children(new InvokeBusServiceSignature().getOutputType(configuration(invoke))));

		SiebelEventProcess process = SiebelFactory.eINSTANCE.createSiebelEventProcess();
		// The object type decides the output's fields: a non-Siebel business component yields four
		// fields ending in EventKeys.
		process.setSiebelObjectType("Non Siebel Business Component");
		assertEquals(List.of("EventName", "Operation", "SiebelTimeStamp", "EventKeys"),
				children(new SiebelEventProcessSignature().getOutputType(configuration(process))));
		process.setSiebelObjectType("Send Complete Integration Object");
		// With an integration object type and publishAsXML set, the fourth field (index 3) becomes
		// XMLMessage.
		process.setPublishAsXML(true);
		assertEquals("XMLMessage", children(new SiebelEventProcessSignature().getOutputType(configuration(process))).get(3));

		SiebelEventInvocation invocation = SiebelFactory.eINSTANCE.createSiebelEventInvocation();
		invocation.setSiebelObjectType("Query Non Siebel Business Component");
		assertEquals(List.of("EventName", "Operation", "SiebelTimeStamp", "UniqueData", "EventKeys"),
				children(new SiebelEventInvocationSignature().getOutputType(configuration(invocation))));
		invocation.setSiebelObjectType("Send Receive Integration Object");
		invocation.setPublishAsXML(true);
		// The invocation's output carries UniqueData as an extra field, so XMLMessage sits at
		// index 4 instead of 3.
		assertEquals("XMLMessage", children(new SiebelEventInvocationSignature().getOutputType(configuration(invocation))).get(4));
	}

	/** The activity's configuration in a process of the project Crm. */
	private static Configuration configuration(EObject activity) {
		// FTLSignaturesTest.configuration wraps the activity in a Configuration; the resource
		// below places it in project Crm, which the signature test creates first.
		Configuration config = FTLSignaturesTest.configuration(activity);
		Resource process = new XMIResourceFactoryImpl().createResource(URI.createPlatformResourceURI("/Crm/Processes/Events.bwp", true));
		new ResourceSetImpl().getResources().add(process);
		process.getContents().add(config);
		return config;
	}

	/** The control that follows the label that starts with the text, in the label's row. */
	private static <T extends Control> T after(Composite root, String label, Class<T> type) {
		// The label is matched by prefix, so texts such as a trailing asterisk still match.
		Label named = find(root, Label.class, l -> l.getText().startsWith(label));
		List<Control> row = Arrays.asList(named.getParent().getChildren());
		// The control is taken to be the label's next sibling in its parent's child order; a
		// different type there throws ClassCastException.
		return type.cast(row.get(row.indexOf(named) + 1));
	}

	@Test
	void theEventProcessSectionsClientAcknowledgeReachesTheEventListener() {
		SiebelEventProcess activity = (SiebelEventProcess) DesignerHost.open(shell, new SiebelEventProcessGeneralSection(), SiebelPackage.eINSTANCE);
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Events.bwp", true)).getContents().add(activity);
		Button clientAck = after(shell, Messages.CLIENT_ACKNOWLEDGE, Button.class);
		// In SWT, setSelection sends no event, so Selection is fired by hand for the section to
		// see the change.
		clientAck.setSelection(true);
		clientAck.notifyListeners(SWT.Selection, new Event());
		assertTrue(activity.isClientAck());
	}

	@Test
	void anAsynchronousWorkflowRequestIsAlwaysALockedServerRequest() {
		InvokeWorkflow activity = (InvokeWorkflow) DesignerHost.open(shell, new InvokeWorkflowGeneralSection(), SiebelPackage.eINSTANCE);
		// the activity of a process file, whose working copy records the section's command
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Orders.bwp", true)).getContents().add(activity);
		Button serverRequest = after(shell, Messages.SERVER_REQUEST, Button.class);
		Button async = after(shell, Messages.ASYNC_WORKFLOW_REQUEST, Button.class);
		// Checking asynchronous must also set server request on the activity and leave its
		// checkbox checked and disabled.
		async.setSelection(true);
		async.notifyListeners(SWT.Selection, new Event());
		assertTrue(activity.isAsynchronous() && activity.isServerRequest());
		assertTrue(serverRequest.getSelection() && !serverRequest.getEnabled());
	}

	@Test
	void invokeBusinessServiceAndReplyToEventSectionsTakeTheirTypedValues() {
		InvokeBusinessService invoke = (InvokeBusinessService) DesignerHost.open(shell, new InvokeBusServiceGeneralSection(),
				SiebelPackage.eINSTANCE);
		// Text.setText sends a Modify event, so the section updates the activity without an
		// explicit notify.
		after(shell, Messages.INTEGRATION_OBJECT_NAME, Text.class).setText("Account IO");
		assertEquals("Account IO", invoke.getIntegrationObjectName());

		// A separate child shell keeps the reply section's combo apart from the controls of the
		// invoke section, since the find below takes any combo in that shell.
		Shell reply = new Shell(shell);
		ReplyToSiebelEvent replyTo = (ReplyToSiebelEvent) DesignerHost.open(reply, new ReplyToSiebelEventGeneralSection(),
				SiebelPackage.eINSTANCE);
		// Combo.setText also sends Modify, and the reply-for value is taken as typed text rather
		// than chosen from the list.
		find(reply, Combo.class, c -> true).setText("SiebelEventInvocation");
		assertEquals("SiebelEventInvocation", replyTo.getReplyFor());
	}
}
