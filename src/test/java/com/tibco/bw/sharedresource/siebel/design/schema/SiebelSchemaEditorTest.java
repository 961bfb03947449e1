/*
 * Checks the Siebel schema editor's pages on a schema file that each test writes into a project
 * under a temporary directory. The file holds business components Account and Contact, plus
 * integration component Account. open gets the file's working copy and hosts a page of a
 * SiebelSchemaEditor on it. openConnected also writes the connection resource that the schema
 * names, and startServer or serverWithIntegrationObjects start a SiebelServer at that connection's
 * address and fill its repository. Tests tagged designer-platform start the plug-ins first, then
 * run the add and remove actions or validation, and assert on the working copy's model and the
 * file's markers.
 */
package com.tibco.bw.sharedresource.siebel.design.schema;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.runtime.host.SiebelServer;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.siebel.design.SiebelSRPlugin;
import com.tibco.bw.sharedresource.siebel.design.schema.action.AddBusCompRecordAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.AddChildCompRecordAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.AddIntCompRecordAction;
import com.tibco.bw.sharedresource.siebel.design.schema.action.RemoveRecordAction;
import com.tibco.bw.sharedresource.siebel.design.validation.SiebelDestinationFilter;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.validation.internal.EMFModelValidationPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.editor.FormPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Siebel schema editor's objects page (670/672_design) in the designer host, on a project's schema file (under Xvfb in CI). */
class SiebelSchemaEditorTest {

	/**
	 * An instance field, so each test gets its own directory and its projects don't collide.
	 */
	@TempDir
	Path dir;

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void showsTheSchemasBusinessComponentsWithTheirDetailsAndRemoveTakesOneOutOfTheWorkingCopy() throws Exception {
		SiebelSchemaPage page = open("Crm");
		TreeViewer tree = page.getSchemaMaster().getTreeViewer();
		// Item 0 is the business-object repository; its components show as name(display).
		TreeItem repo = tree.getTree().getItem(0);
		assertEquals("Business Objects", repo.getText());
		assertEquals("Account(Account)", repo.getItem(0).getText());
		assertEquals("Contact(Contact)", repo.getItem(1).getText());

		SiebelSchemaWorkingCopy workingCopy = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		SblBizRepo model = (SblBizRepo) workingCopy.getRootElement();
		// The selection is the model object, not a tree item. The details part should then show
		// that component's business object name, "Account BO".
		tree.setSelection(new StructuredSelection(model.getRepos().get(0).getContents().get(0)));
		// the component's details, bound to it
		assertNotNull(find(shell, Text.class, t -> "Account BO".equals(t.getText())));
		// Removing the selected Account leaves Contact alone and marks the working copy dirty.
		new RemoveRecordAction(workingCopy, "Remove", tree).run();
		assertEquals(1, model.getRepos().get(0).getContents().size());
		assertEquals("Contact", model.getRepos().get(0).getContents().get(0).getName());
		assertTrue(workingCopy.isWorkingCopyDirty());
	}

	@Test
	void addingABusinessComponentToASchemaThatNamesNoConnectionShowsAnErrorAndAddsNothing() throws Exception {
		// open(String) passes a null connection, so this schema names none.
		SiebelSchemaPage page = open("Service");
		SiebelSchemaWorkingCopy workingCopy = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		Display display = shell.getDisplay();
		List<String> shown = new ArrayList<>();
		// Polls the active shell up to 50 times, 100 ms apart. The first shell other than the
		// test's own has its title recorded and is closed.
		display.timerExec(100, new Runnable() {
			int tries;

			@Override
			public void run() {
				// getActiveShell returns null when no shell of this display has focus.
				Shell dialog = display.getActiveShell();
				if (dialog != null && dialog != shell) {
					shown.add(dialog.getText());
					dialog.close();
				} else if (++tries < 50) {
					display.timerExec(100, this);
				}
			}
		});
		new AddBusCompRecordAction(workingCopy, "Add", page.getSchemaMaster().getTreeViewer(), shell).run();
		// The action may return before its dialog shows, so the event loop is pumped for up to 5 s
		// until a title is recorded. When readAndDispatch finds no pending events, the loop sleeps
		// 10 ms instead of spinning.
		for (long end = System.currentTimeMillis() + 5000; shown.isEmpty() && System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		assertEquals(List.of(AddBusCompRecordAction.CONNECTION_EMPTY_DIALOG_TITLE), shown);
		// Account and Contact are still the only two components.
		assertEquals(2, ((SblBizRepo) workingCopy.getRootElement()).getRepos().get(0).getContents().size());
	}

	/** Opens the editor's objects page on the working copy of a project's schema file with the components Account and Contact. */
	private SiebelSchemaPage open(String projectName) throws Exception {
		return open(projectName, null, editor -> new SiebelSchemaPage(editor, "sbl.schema", "Siebel Objects"));
	}

	/** Opens that page of the editor on the working copy of a project's schema file, as above, which names that connection. */
	private <P extends FormPage> P open(String projectName, String connection, Function<SiebelSchemaEditor, P> page) throws Exception {
		SiebelSchemaWorkingCopy workingCopy = (SiebelSchemaWorkingCopy) WorkingCopyUtil.getWorkingCopy(schema(projectName, connection));
		// The editor is built inside the supplier and given the working copy before the page
		// function receives it, so the page is constructed on an editor that already has its
		// model.
		return DesignerHost.open(shell, () -> {
			SiebelSchemaEditor editor = new SiebelSchemaEditor();
			editor.setWorkingCopy(workingCopy);
			return page.apply(editor);
		});
	}

	/** A project's schema file with the business components Account and Contact and the integration component Account, which names that connection. */
	private IFile schema(String projectName, String connection) throws Exception {
		// The folder is named after the project, but the schema file is always
		// Resources/Crm.sblObject within it.
		File folder = dir.resolve(projectName).toFile();
		IProject project = DesignerWorkspace.project(folder);
		SblBizRepo schema = SblcomFactory.eINSTANCE.createSblBizRepo();
		SblBusObjRepo businessObjects = SblcomFactory.eINSTANCE.createSblBusObjRepo();
		businessObjects.setName("Business Objects");
		for (String name : new String[] { "Account", "Contact" }) {
			SblBusComp component = SblcomFactory.eINSTANCE.createSblBusComp();
			component.setName(name);
			// Display equal to the name gives tree labels such as "Account(Account)".
			component.setDisplay(name);
			component.setBusObjName(name + " BO");
			businessObjects.getContents().add(component);
		}
		// Order matters: tests reach business objects at getRepos().get(0) and integration objects
		// at get(1).
		schema.getRepos().add(businessObjects);
		SblIntObjRepo integrationObjects = SblcomFactory.eINSTANCE.createSblIntObjRepo();
		integrationObjects.setName("Integration Objects");
		SblIntComp account = SblcomFactory.eINSTANCE.createSblIntComp();
		account.setName("Account");
		account.setDisplay("Account");
		account.setIntObjName("Account IO");
		integrationObjects.getContents().add(account);
		schema.getRepos().add(integrationObjects);
		// A null connection leaves the schema naming none, which the validation and error-dialog
		// tests rely on.
		schema.setSblSRName(connection);
		// EMF writes the file straight to disk, and the returned IFile is the project's handle to
		// the same relative path.
		Resource file = new ResourceSetImpl().createResource(URI.createFileURI(new File(folder, "Resources/Crm.sblObject").getAbsolutePath()));
		file.getContents().add(schema);
		file.save(null);
		return project.getFile("Resources/Crm.sblObject");
	}

	@Test
	@Tag("designer-platform")
	void theSchemasValidationMarksASchemaThatNamesNoConnectionAndNotOneThatDoes() throws Exception {
		// the designer's validation plug-in reads the constraints that the plug-ins declare when it starts
		DesignerWorkspace.loadPlugin("org/eclipse/emf/validation/plugin.xml");
		// The Siebel design plug-in's constraints are loaded after the validation plug-in's own
		// descriptor.
		DesignerWorkspace.loadPlugin("com/tibco/bw/sharedresource/siebelconnection/design/plugin.xml");
		DesignerWorkbench.start(SiebelSRPlugin.class, shell.getDisplay());
		DesignerWorkbench.start(EMFModelValidationPlugin.Implementation.class, shell.getDisplay());
		IFile faulty = schema("Billing", null);
		// Only the schema without a connection should get a marker, though the file that the good
		// schema names is never written.
		IFile good = schema("Sales", "Resources/CrmConnection.siebelResource");
		SiebelDestinationFilter filter = new SiebelDestinationFilter();
		// The filter rejects a connection resource but must accept both schema files, checked in
		// the loop.
		assertFalse(filter.accept(faulty.getProject().getFile("Resources/CrmConnection.siebelResource")));
		for (IFile file : List.of(faulty, good)) {
			// the files that the filter picks are validated as the schema editor does when its working copy changes
			assertTrue(filter.accept(file));
			SiebelSchemaEditor editor = new SiebelSchemaEditor();
			editor.setWorkingCopy((SiebelSchemaWorkingCopy) WorkingCopyUtil.getWorkingCopy(file));
			editor.propertyChange(new PropertyChangeEvent(editor.getWorkingCopy(), "CHANGED", null, null));
		}
		// DEPTH_ZERO looks only at the file itself, and true includes subtypes of the problem
		// marker type.
		IMarker[] problems = faulty.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
		assertEquals(1, problems.length);
		assertEquals("Siebel connection resource should not be empty", problems[0].getAttribute(IMarker.MESSAGE));
		assertEquals(IMarker.SEVERITY_ERROR, problems[0].getAttribute(IMarker.SEVERITY));
		assertEquals(0, good.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
	}

	@Test
	@Tag("designer-platform")
	void theConfigurationPageOnThePlatformShowsTheConnectionAndDescriptionAndClearDropsTheConnection() throws Exception {
		DesignerWorkbench.start(SiebelSRPlugin.class, shell.getDisplay());
		SiebelConnPage page = open("Orders", "Resources/CrmConnection.siebelResource",
				editor -> new SiebelConnPage(editor, SiebelConnPage.PAGE_ID, SiebelConnPage.PAGE_TITLE));
		SblBizRepo model = (SblBizRepo) ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy().getRootElement();
		// The reference widget's text shows the connection that the schema names.
		SiebelConnReference reference = find(shell, SiebelConnReference.class, r -> true);
		assertEquals("Resources/CrmConnection.siebelResource", reference.getText().getText());
		// The only multi-line Text is taken to be the description, and it writes through to the
		// model's desc.
		find(shell, Text.class, t -> (t.getStyle() & SWT.MULTI) != 0).setText("Orders of the sales team");
		assertEquals("Orders of the sales team", model.getDesc());

		// Clear must null the schema's connection name, not set it to an empty string.
		reference.getBtnClear().notifyListeners(SWT.Selection, new Event());
		assertNull(model.getSblSRName());
	}

	@Test
	@Tag("designer-platform")
	void addingABusinessComponentListsTheObjectsAndComponentsThatTheTypedPatternMatchesAndAddsThePickedOne() throws Exception {
		DesignerWorkbench.start(SiebelSRPlugin.class, shell.getDisplay());
		SiebelServer server = startServer();
		for (String object : new String[] { "Account", "Action", "Contact" }) {
			// Three business objects, with Ids prefixed "1-".
			server.addRecord("Repository Business Object", "Repository Business Object", Map.of("Id", "1-" + object, "Name", object));
		}
		// Each pair is {parent object, component}: Account has Contact and Account Note, and
		// Contact has Contact Team.
		for (String[] component : new String[][] { { "Account", "Contact" }, { "Account", "Account Note" }, { "Contact", "Contact Team" } }) {
			server.addRecord("Repository Business Object", "Repository Business Object Component",
					Map.of("Id", "2-" + component[1], "Parent Name", component[0], "Name", component[1]));
		}
		SiebelSchemaPage page = openConnected("Leads");
		SiebelSchemaWorkingCopy workingCopy = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		List<String> seen = new ArrayList<>();
		try {
			Widgets.dialogs(() -> new AddBusCompRecordAction(workingCopy, "Add", page.getSchemaMaster().getTreeViewer(), shell).run(), dialog -> {
				// "A*" matches Account and Action but not Contact, so two rows are expected.
				find(dialog, Text.class, t -> true).setText("A*");
				Table objects = find(dialog, Table.class, t -> true);
				// Waits on the display until the rows arrive, as they may come after setText
				// returns.
				Widgets.await(dialog.getDisplay(), () -> objects.getItemCount() == 2);
				seen.add(objects.getItem(0).getText() + "," + objects.getItem(1).getText());
				objects.setSelection(0);
				objects.notifyListeners(SWT.Selection, new Event());
				Table components = find(dialog, Table.class, t -> t != objects);
				Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
				// Picking Account should list its 2 components with Contact first, and OK stays
				// disabled until a component is picked.
				seen.add(components.getItemCount() + " " + components.getItem(0).getText() + " " + ok.isEnabled());
				components.setSelection(0);
				components.notifyListeners(SWT.Selection, new Event());
				assertTrue(ok.isEnabled());
			}, "OK");
		} finally {
			// Stopped in finally, so a failure inside the dialog doesn't leave the server running.
			server.stop();
		}
		assertEquals(List.of("Account,Action", "2 Contact false"), seen);
		List<SblBusComp> components = ((SblBizRepo) workingCopy.getRootElement()).getRepos().get(0).getContents().stream()
				.map(SblBusComp.class::cast).toList();
		// The pick is appended at index 2 after the schema's Account and Contact, with the picked
		// object Account as its business object.
		assertEquals(3, components.size());
		assertEquals("Contact", components.get(2).getName());
		assertEquals("Account", components.get(2).getBusObjName());
	}
	/** The object manager that {@link #openConnected} names, with its user; its repository holds the records that a test adds. */
	private static SiebelServer startServer() {
		// The address is built from the transport, encryption and compression names, with host
		// localhost:2321, enterprise SBA_82 and object manager EAIObjMgr_enu. These are the values
		// that openConnected puts into the connection.
		String connect = "siebel." + SblJDBTransportType.TCPIP.getName() + "." + SblJDBEncryptionType.NONE.getName() + "."
				+ SblJDBCompressionType.ZLIB.getName() + "://localhost:2321/SBA_82/EAIObjMgr_enu";
		SiebelServer server = SiebelServer.start(connect);
		server.addUser("SADMIN", "secret");
		return server;
	}

	/** Opens the objects page on a project's schema that names the project's connection to that object manager. */
	private SiebelSchemaPage openConnected(String projectName) throws Exception {
		// Host, enterprise server and object manager match the address that startServer uses.
		SiebelSharedConfig config = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
		config.setHost("localhost:2321");
		config.setEnterpriseServer("SBA_82");
		config.setObjectManager("EAIObjMgr_enu");
		config.setLoginPassword("secret");
		NamedResource connection = JndiFactory.eINSTANCE.createNamedResource();
		connection.setConfiguration(config);
		// The schema names the connection by its workspace path,
		// /project/Resources/Crm.siebelconnectionResource. The connection file is written after
		// the page opens but before any action runs.
		SiebelSchemaPage page = open(projectName, "/" + projectName + "/Resources/Crm.siebelconnectionResource",
				editor -> new SiebelSchemaPage(editor, "sbl.schema", "Siebel Objects"));
		Resource file = new ResourceSetImpl().createResource(URI.createFileURI(dir.resolve(projectName + "/Resources/Crm.siebelconnectionResource").toString()));
		file.getContents().add(connection);
		file.save(null);
		return page;
	}

	/** The repository's integration objects Account IO, Action IO and Contact IO, and components of Account IO: two at its top, three under its Account. */
	private static SiebelServer serverWithIntegrationObjects() {
		SiebelServer server = startServer();
		for (String object : new String[] { "Account IO", "Action IO", "Contact IO" }) {
			// The XML tag is the name without spaces, so "Account IO" gives "AccountIO", which the
			// integration-component test asserts.
			server.addRecord("Repository Details", "Repository Integration Object", Map.of("Name", object, "XML Tag", object.replace(" ", "")));
		}
		// Each triple is {object, parent component ("" at the top), name}. Account IO has Account
		// and Account Note at its top and three more under Account, and Contact IO has one top
		// component.
		for (String[] component : new String[][] { { "Account IO", "", "Account" }, { "Account IO", "", "Account Note" },
				{ "Account IO", "Account", "Contact" }, { "Account IO", "Account", "Business Address" }, { "Account IO", "Account", "Contact Team" },
				{ "Contact IO", "", "Contact" } }) {
			server.addRecord("Repository Details", "Repository Integration Component", Map.of("Parent Name", component[0],
					"Parent Integration Component", component[1], "Name", component[2], "Cardinality", "Zero or More", "XML Sequence", "1"));
		}
		return server;
	}

	@Test
	@Tag("designer-platform")
	void addingAnIntegrationComponentListsTheMatchingObjectsAndTheTopComponentsOfThePickedOneAndAddsItAsPrimary() throws Exception {
		DesignerWorkbench.start(SiebelSRPlugin.class, shell.getDisplay());
		SiebelServer server = serverWithIntegrationObjects();
		SiebelSchemaPage page = openConnected("Partners");
		SiebelSchemaWorkingCopy workingCopy = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		List<String> seen = new ArrayList<>();
		try {
			Widgets.dialogs(() -> new AddIntCompRecordAction(workingCopy, "Add", page.getSchemaMaster().getTreeViewer(), shell).run(), dialog -> {
				find(dialog, Text.class, t -> true).setText("A*");
				Table objects = find(dialog, Table.class, t -> true);
				// "A*" matches Account IO and Action IO but not Contact IO.
				Widgets.await(dialog.getDisplay(), () -> objects.getItemCount() == 2);
				seen.add(objects.getItem(0).getText() + "," + objects.getItem(1).getText());
				objects.setSelection(0);
				objects.notifyListeners(SWT.Selection, new Event());
				Table components = find(dialog, Table.class, t -> t != objects);
				// Only Account IO's two top components are listed, not the three under its
				// Account.
				seen.add(components.getItemCount() + " " + components.getItem(0).getText() + "," + components.getItem(1).getText());
				// Index 1 picks Account Note.
				components.setSelection(1);
				components.notifyListeners(SWT.Selection, new Event());
			}, "OK");
		} finally {
			server.stop();
		}
		assertEquals(List.of("Account IO,Action IO", "2 Account,Account Note"), seen);
		// The integration repository already holds the schema's Account, so the new component
		// lands at index 1.
		List<SblBizBase> components = ((SblBizRepo) workingCopy.getRootElement()).getRepos().get(1).getContents();
		assertEquals(2, components.size());
		SblIntComp added = (SblIntComp) components.get(1);
		assertEquals("Account Note", added.getName());
		assertEquals("Account IO", added.getIntObjName());
		assertEquals("AccountIO", added.getIntObjXMLTag());
		// Added at the top of the repository, it is expected to be marked primary.
		assertTrue(added.isPrimary());
	}

	@Test
	@Tag("designer-platform")
	void addingAChildIntegrationComponentListsTheComponentsUnderTheSelectedOneThatThePatternMatchesAndAddsThePickedOneToIt() throws Exception {
		DesignerWorkbench.start(SiebelSRPlugin.class, shell.getDisplay());
		SiebelServer server = serverWithIntegrationObjects();
		SiebelSchemaPage page = openConnected("Suppliers");
		SiebelSchemaWorkingCopy workingCopy = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		// The schema's own integration component Account is selected, so the child action adds
		// beneath it.
		SblBizBase account = ((SblBizRepo) workingCopy.getRootElement()).getRepos().get(1).getContents().get(0);
		TreeViewer tree = page.getSchemaMaster().getTreeViewer();
		tree.setSelection(new StructuredSelection(account));
		List<String> seen = new ArrayList<>();
		try {
			Widgets.dialogs(() -> new AddChildCompRecordAction(workingCopy, "Add", tree, shell, "Integration Components:",
					"Select Integration Component", false).run(), dialog -> {
						// Under Account, "C*" matches Contact and Contact Team but not Business
						// Address.
						find(dialog, Text.class, t -> true).setText("C*");
						Table children = find(dialog, Table.class, t -> true);
						Widgets.await(dialog.getDisplay(), () -> children.getItemCount() == 2);
						seen.add(children.getItem(0).getText() + "," + children.getItem(1).getText());
						children.setSelection(0);
						children.notifyListeners(SWT.Selection, new Event());
					}, "OK");
		} finally {
			server.stop();
		}
		assertEquals(List.of("Contact,Contact Team"), seen);
		// Account had no children before the add.
		assertEquals(1, account.getContents().size());
		assertEquals("Contact", account.getContents().get(0).getName());
		assertEquals("Contact", account.getContents().get(0).getDisplay());
	}

	@Test
	@Tag("designer-platform")
	void anIntegrationComponentLookupThatFailsShowsTheErrorAndAddsNothing() throws Exception {
		DesignerWorkbench.start(SiebelSRPlugin.class, shell.getDisplay());
		SiebelServer server = serverWithIntegrationObjects();
		SiebelSchemaPage page = openConnected("Resellers");
		SiebelSchemaWorkingCopy workingCopy = ((SiebelSchemaEditor) page.getEditor()).getWorkingCopy();
		List<String> shown = new ArrayList<>();
		// After the components lookup fails, the first dialog is cancelled and the error dialog
		// has its title recorded and is answered with OK.
		Widgets.dialogs(() -> new AddIntCompRecordAction(workingCopy, "Add", page.getSchemaMaster().getTreeViewer(), shell).run(), dialog -> {
			find(dialog, Text.class, t -> true).setText("A*");
			Table objects = find(dialog, Table.class, t -> true);
			Widgets.await(dialog.getDisplay(), () -> objects.getItemCount() == 2);
			// the object manager is gone when the picked object's components are looked up
			server.stop();
			objects.setSelection(0);
			objects.notifyListeners(SWT.Selection, new Event());
		}, "Cancel", (Consumer<Shell>) error -> shown.add(error.getText()), "OK");
		assertEquals(List.of("Error"), shown);
		// Only the schema's own Account is left in the integration repository.
		assertEquals(1, ((SblBizRepo) workingCopy.getRootElement()).getRepos().get(1).getContents().size());
	}
}
