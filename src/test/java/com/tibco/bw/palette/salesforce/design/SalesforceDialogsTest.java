/*
 * Exercises the Salesforce palette's design-time dialogs through real SWT widgets: the SOQL query
 * builder, the SOSL search builder, the WSDL import, get-metadata and refresh-metadata actions,
 * and the outbound listener's WSDL picker. Most tests first set up a workspace project on a temp
 * folder through inProject(), which copies an enterprise WSDL and sets the salesforce.wsdl module
 * property. They open each dialog from its section, action or constructor and work it with the
 * Widgets helpers. The table helpers edit(), type() and add() work JFace cell editors by opening
 * an editor, driving the newest child control and cancelling. Results are read back after the
 * dialogs close, from the model object, project files, module properties or recorded dialog
 * titles.
 */
package com.tibco.bw.palette.salesforce.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.salesforce.design.activity.delete.SalesforceDeleteModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.delete.SalesforceDeleteSignature;
import com.tibco.bw.palette.salesforce.design.activity.query.SalesforceQueryGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.query.SalesforceQueryModelHelper;
import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModelImpl;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLParser;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategoryPOJO;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.design.activity.outboundlistener.SalesforceOutboundListenerGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.outboundlistener.SalesforceOutboundListenerModelHelper;
import com.tibco.bw.design.propertysection.Widgets;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.palette.salesforce.design.tools.ConstantsStore;
import com.tibco.bw.palette.salesforce.design.tools.GetMetadataAction;
import com.tibco.bw.palette.salesforce.design.tools.RefreshMetaDataAction;
import com.tibco.bw.palette.salesforce.design.tools.SelectWsdlAction;

import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionFactory;
import com.salesforce.service.SalesforceService;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.propertysection.DesignerWorkbench;

import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the Salesforce palette's dialogs (308_design's tools, 309_design's query and search builders) in the
 * designer host (under Xvfb in CI) as their sections and actions open them, on a project whose module names
 * its Salesforce WSDL.
 */
class SalesforceDialogsTest {

	/**
	 * The single SWT display that every shell and realm in these tests uses.
	 */
	private final Display display = Display.getDefault();

	/** An activity of the helper's in a process of a project whose salesforce.wsdl module property names its enterprise WSDL. */
	private static IProject inProject(Path dir, EObject activity) throws Exception {
		// The project folder is QueryApp, the parent of the resources folder; the property's path
		// is relative to it.
		Path resources = Files.createDirectories(dir.resolve("QueryApp/SalesforceResources"));
		Files.copy(SalesforceDialogsTest.class.getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"),
				resources.resolve("enterprise.wsdl"));
		IProject project = DesignerWorkspace.project(resources.getParent().toFile());
		ModelHelper.INSTANCE.createModuleProperty(project, "salesforce.wsdl", null, "/SalesforceResources/enterprise.wsdl");
		// A null activity gives only the project, for dialogs that are opened without a section.
		if (activity != null) {
			// The first segment of the URI names the project made above, so the activity resolves
			// to QueryApp and its WSDL.
			new XMIResourceImpl(URI.createPlatformResourceURI("/QueryApp/Processes/Query.bwp", true)).getContents().add(activity);
		}
		return project;
	}

	/** Presses the button of that text and works the dialog that it opens, then presses the dialog's button of that text. */
	private void press(Shell shell, String button, Consumer<Shell> work, String close) {
		dialogs(() -> find(shell, Button.class, b -> button.equals(b.getText())).notifyListeners(SWT.Selection, new Event()), work, close);
	}

	/** Picks the item of a table row's cell editor (a combo box) as a click does. */
	private static void edit(Table table, int row, int column, String item) {
		// The section keeps its TableViewer in the table's "viewer" data entry; without it the
		// cast fails.
		TableViewer viewer = (TableViewer) table.getData("viewer");
		table.setSelection(row);
		viewer.editElement(viewer.getElementAt(row), column);
		Control[] editors = table.getChildren();
		// After editElement the open cell editor is the table's last child, and here it is
		// expected to be a CCombo.
		CCombo combo = (CCombo) editors[editors.length - 1];
		combo.select(combo.indexOf(item));
		// select() sends no event, so a Selection event is sent by hand to hand the choice to the
		// editor's listener before editing is cancelled.
		combo.notifyListeners(SWT.Selection, new Event());
		viewer.cancelEditing();
	}

	/** Types the text into a table row's cell editor (a text box) as a user does. */
	private static void type(Table table, int row, int column, String text) {
		TableViewer viewer = (TableViewer) table.getData("viewer");
		table.setSelection(row);
		viewer.editElement(viewer.getElementAt(row), column);
		Control[] editors = table.getChildren();
		Text box = (Text) editors[editors.length - 1];
		box.setText(text);
		// setText alone does not run key listeners, so a KeyUp event lets the section pick up the
		// typed text.
		box.notifyListeners(SWT.KeyUp, new Event());
		viewer.cancelEditing();
	}

	private static void add(Table table) {
		// The first item of the toolbar beside the table is its add button; each press appends an
		// empty row.
		ToolItem add = find(table.getParent(), org.eclipse.swt.widgets.ToolBar.class, t -> true).getItem(0);
		add.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void theQueryBuilderBuildsTheQueryActivitysQuery(@TempDir Path dir) throws Exception {
		// The model helper's createInstance() gives a new query activity with default values.
		SalesforceQuery query = (SalesforceQuery) new SalesforceQueryModelHelper().createInstance();
		inProject(dir, query);
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		SalesforceQueryGeneralSection section = new SalesforceQueryGeneralSection();
		// The section's data bindings need a default realm while its controls are created and its
		// input is set.
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			section.createControls(shell);
			section.setInput(query);
		});
		// A one-element array, so the lambda can hand back the query text taken mid-way and the
		// rejected limit.
		String[] built = new String[1];
		press(shell, "Query Builder", dialog -> {
			// the object's fields come from the project's WSDL; Name is checked
			find(dialog, Text.class, t -> !t.getEditable()).setText("Account");
			Tree fields = find(dialog, Tree.class, t -> true);
			// Name is the fourth field under the object's root item, in this WSDL's order.
			TreeItem name = fields.getItem(0).getItem(3);
			name.setChecked(true);
			Event check = new Event();
			check.detail = SWT.CHECK;
			check.item = name;
			fields.notifyListeners(SWT.Selection, check);
			// a filter: field, operator and value added by the add button
			Combo[] combos = { find(dialog, Combo.class, c -> "Select Field".equals(c.getText())),
					find(dialog, Combo.class, c -> "Select Operator".equals(c.getText())) };
			combos[0].select(combos[0].indexOf("BillingCity"));
			combos[1].select(combos[1].indexOf("="));
			find(dialog, Text.class, t -> "Enter value".equals(t.getText())).setText("'Oslo'");
			find(dialog, Button.class, b -> "Add Filter".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event());
			// group by Name, count of Id, ordered by Name descending
			List<Table> tables = new ArrayList<>();
			// The predicate always returns false, because ArrayList.add returns true, so find
			// visits every table and collects them in order: group by, aggregate, then order by.
			find(dialog, Table.class, t -> !tables.add(t));
			add(tables.get(0));
			edit(tables.get(0), 0, 0, "Name");
			add(tables.get(1));
			// COUNT is chosen before its field, so the snapshot taken now ends in COUNT().
			edit(tables.get(1), 0, 1, "COUNT");
			built[0] = find(dialog, StyledText.class, t -> true).getText();
			edit(tables.get(1), 0, 0, "Id");
			add(tables.get(2));
			edit(tables.get(2), 0, 0, "Name");
			edit(tables.get(2), 0, 1, "DESC");
			// The limit box is found as the editable, bordered and empty text whose parent starts
			// with a Label.
			Text limit = find(dialog, Text.class, t -> t.getEditable() && t.getText().isEmpty() && (t.getStyle() & SWT.BORDER) != 0 && t.getParent().getChildren()[0] instanceof org.eclipse.swt.widgets.Label);
			// "10x" is refused and the box stays empty, so the snapshot gets "|" followed by
			// nothing.
			limit.setText("10x");
			built[0] += "|" + limit.getText();
			limit.setText("10");
		}, "OK");
		// The double space after WHERE is part of the text the builder produces.
		assertEquals("SELECT Name,COUNT(Id) FROM Account WHERE  BillingCity = 'Oslo' GROUP BY Name ORDER BY Name DESC LIMIT 10", query.getQuery());
		// a count without its field counts the rows; the limit takes digits only
		assertEquals("SELECT Name,COUNT() FROM Account WHERE  BillingCity = 'Oslo' GROUP BY Name|", built[0]);
		shell.dispose();
	}

	@Test
	void theSearchBuilderBuildsTheSearch(@TempDir Path dir) throws Exception {
		IProject project = inProject(dir, null);
		SOSLQueryModel model = new SOSLQueryModelImpl();
		// The data category group offered in the search builder's WITH DATA CATEGORY table, with
		// its two categories.
		DataCategoryPOJO regions = new DataCategoryPOJO();
		regions.setDataCatGroupName("Geography");
		regions.setDataCatNames(List.of("Europe", "Asia"));
		Shell shell = new Shell(display);
		String[] before = new String[1];
		List<ToolItem> builder = new ArrayList<>();
		java.io.ByteArrayOutputStream logged = new java.io.ByteArrayOutputStream();
		java.io.PrintStream err = System.err;
		// Standard error is captured for the length of the dialog, so a NullPointerException that
		// the dialog logs without throwing can still be detected.
		System.setErr(new java.io.PrintStream(logged, true));
		dialogs(() -> new SearchQueryDialog(shell, project, model, List.of(regions)).open(), dialog -> {
			// anyMatch stops at the first tool item whose tooltip starts with "Launch Query
			// Builder", and the add() inside the predicate records that item.
			find(dialog, org.eclipse.swt.widgets.ToolBar.class, t -> List.of(t.getItems()).stream()
					.anyMatch(i -> i.getToolTipText() != null && i.getToolTipText().startsWith("Launch Query Builder") && builder.add(i)));
			assertTrue(builder.get(0).getImage() != null);
			List<Table> tables = new ArrayList<>();
			find(dialog, Table.class, t -> !tables.add(t));
			add(tables.get(0));
			type(tables.get(0), 0, 1, "Acme");
			add(tables.get(0));
			type(tables.get(0), 1, 1, "Oslo");
			// The second term has no condition yet, so the query still holds only the first term.
			before[0] = model.getQuery();
			edit(tables.get(0), 1, 0, "AND NOT");
			add(tables.get(1));
			// The RETURNING table: the object and a comma-separated list of its fields.
			edit(tables.get(1), 0, 0, "Account");
			type(tables.get(1), 0, 1, "Name, BillingCity");
			add(tables.get(2));
			// A data category row takes a group, an operator and a category, chosen from the
			// regions given to the dialog.
			edit(tables.get(2), 0, 0, "Geography");
			edit(tables.get(2), 0, 1, "BELOW");
			edit(tables.get(2), 0, 2, "Europe");
			// a WITH field set and then cleared leaves no clause
			for (String field : List.of("Enter Division Filter", "Enter Metadata", "Enter Snippet Target Length")) {
				Text text = find(dialog, Text.class, t -> field.equals(t.getMessage()));
				text.setText("Global");
				text.setText("");
			}
		}, "OK");
		System.setErr(err);
		// the return fields' query builder shows its image, and no NullPointerException is logged
		assertTrue(!logged.toString().contains("NullPointerException"), logged.toString());
		// The final query has the terms joined by AND NOT, the RETURNING clause and the data
		// category; no WITH clause is left from the cleared fields.
		assertEquals("FIND {Acme AND NOT Oslo} RETURNING Account(Name, BillingCity)  WITH DATA CATEGORY Geography BELOW Europe ", model.getQuery());
		// a second term waits for its condition
		assertEquals("FIND {Acme}", before[0]);
		shell.dispose();
	}

	/** A field checked after the object changed stays checked; a field cell left without a choice keeps its row. */
	@Test
	void theQueryBuilderKeepsAFieldCheckedAfterAnotherObjectAndCellsLeftUnchosen(@TempDir Path dir) throws Exception {
		IProject project = inProject(dir, null);
		SOQLQueryModel model = new SOQLQueryModelImpl();
		Shell shell = new Shell(display);
		// The dialog is opened straight on the project and a fresh model, with no activity section
		// in between.
		dialogs(() -> new QueryEditorDialog(shell, project, model).open(), dialog -> {
			Text object = find(dialog, Text.class, t -> !t.getEditable());
			// Contact is chosen first and then replaced by Account before any field is checked.
			object.setText("Contact");
			object.setText("Account");
			Tree fields = find(dialog, Tree.class, t -> true);
			TreeItem name = fields.getItem(0).getItem(3);
			name.setChecked(true);
			Event check = new Event();
			check.detail = SWT.CHECK;
			check.item = name;
			fields.notifyListeners(SWT.Selection, check);
			// the aggregate's and the order's field cells, opened and left for another cell
			List<Table> tables = new ArrayList<>();
			find(dialog, Table.class, t -> !tables.add(t));
			// Tables 1 and 2 hold the aggregates and the order. A new row's field cell is opened
			// and applied without a choice, and neither may add a clause or break the query.
			for (Table table : List.of(tables.get(1), tables.get(2))) {
				add(table);
				TableViewer viewer = (TableViewer) table.getData("viewer");
				viewer.editElement(viewer.getElementAt(0), 0);
				viewer.applyEditorValue();
			}
		}, "OK");
		assertEquals("SELECT Name FROM Account", model.getQuery());
		shell.dispose();
	}

	/** A saved search reopens as it was (its WITH options kept), and its first term and a later term's condition edit. */
	@Test
	void aSavedSearchReopensAsItWasAndItsTermsEdit(@TempDir Path dir) throws Exception {
		IProject project = inProject(dir, null);
		SOSLQueryModel model = new SOSLQueryModelImpl();
		// The saved search is parsed with the ANTLR lexer and parser, and SOSLLoader fills the
		// model while the parse tree is walked.
		ParseTreeWalker.DEFAULT.walk(new SOSLLoader(model), new SOSLParser(new CommonTokenStream(new SOSLLexer(CharStreams.fromString(
				"FIND {Acme OR Oslo} WITH DIVISION='Global' WITH METADATA='LABELS'")))).query());
		Shell shell = new Shell(display);
		String[] reopened = new String[1];
		// No data categories are passed here; only the terms and WITH options of the loaded model
		// are used.
		dialogs(() -> new SearchQueryDialog(shell, project, model, null).open(), dialog -> {
			// Read right after the dialog opens; it shows the query as the dialog rebuilt it from
			// the loaded model.
			reopened[0] = model.getQuery();
			List<Table> tables = new ArrayList<>();
			find(dialog, Table.class, t -> !tables.add(t));
			type(tables.get(0), 0, 1, "Contoso");
			// The second term's condition is changed from OR to AND, and Acme has already been
			// replaced by Contoso.
			edit(tables.get(0), 1, 0, "AND");
		}, "OK");
		assertEquals("FIND {Acme OR Oslo}  WITH DIVISION='Global'  WITH METADATA='LABELS'", reopened[0]);
		assertEquals("FIND {Contoso AND Oslo}  WITH DIVISION='Global'  WITH METADATA='LABELS'", model.getQuery());
		shell.dispose();
	}

	/** The project's Salesforce connection: a shared-resource file of that configuration. */
	private static void connection(SalesforceConnection configuration) throws Exception {
		// Maps the salesforceconn extension to the JNDI resource factory so that save writes a
		// named resource. putIfAbsent keeps a mapping left by an earlier test.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("salesforceconn", new JndiResourceFactoryImpl());
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		named.setName("Sf");
		named.setConfiguration(configuration);
		// The file goes into QueryApp, so inProject() must have made that project first.
		Resource file = new ResourceSetImpl().createResource(URI.createPlatformResourceURI("/QueryApp/Resources/Sf.salesforceconn", true));
		file.getContents().add(named);
		file.save(null);
	}

	/** The designer's part (its project explorer) whose site's shell is the one given. */
	private static IWorkbenchPart part(Shell shell) {
		// The site proxy answers only getShell; every other call returns null.
		IWorkbenchPartSite site = (IWorkbenchPartSite) Proxy.newProxyInstance(SalesforceDialogsTest.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPartSite.class }, (proxy, method, args) -> "getShell".equals(method.getName()) ? shell : null);
		return (IWorkbenchPart) Proxy.newProxyInstance(SalesforceDialogsTest.class.getClassLoader(), new Class<?>[] { IWorkbenchPart.class },
				(proxy, method, args) -> "getSite".equals(method.getName()) ? site : null);
	}

	@Test
	void theSelectWsdlActionImportsTheChosenProductWsdlIntoTheProject(@TempDir Path dir) throws Exception {
		// the product's Salesforce WSDLs, listed in the palette's folder beside the BW home
		Path wsdls = Files.createDirectories(dir.resolve("palettes/salesforce/6.9/wsdls"));
		Files.copy(getClass().getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"), wsdls.resolve("enterprise.wsdl"));
		Files.writeString(wsdls.resolve("SalesforceWSDLs.xml"), "<wsdls><wsdl><name>Enterprise WSDL</name><file>enterprise.wsdl</file></wsdl></wsdls>");
		// BW_HOME is dir/6.9, and the product WSDL list sits at dir/palettes/salesforce/6.9/wsdls.
		// The system property stays set after the test.
		System.setProperty("BW_HOME", dir.resolve("6.9").toString());
		IProject project = DesignerWorkspace.project(Files.createDirectories(dir.resolve("ImportApp")).toFile());
		Shell shell = new Shell(display);
		SelectWsdlAction action = new SelectWsdlAction();
		// The action takes its project from the selection and its shell from the active part, so
		// both must be set before run().
		action.selectionChanged(null, new StructuredSelection(project));
		action.setActivePart(null, part(shell));
		String[] shown = new String[2];
		dialogs(() -> action.run(null), dialog -> {
			// another WSDL without its file is refused
			choose(comboWith(dialog, ConstantsStore.OTHER_WSDL), ConstantsStore.OTHER_WSDL);
			find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			choose(comboWith(dialog, "Enterprise WSDL"), "Enterprise WSDL");
		}, "OK", (Consumer<Shell>) warning -> shown[0] = warning.getText(), "OK", (Consumer<Shell>) done -> shown[1] = done.getText(), "OK");
		assertEquals("No WSDL", shown[0]);
		assertEquals("Success", shown[1]);
		// The import copies the file into the project's SalesforceResources folder and sets the
		// module property to its path.
		assertTrue(Files.exists(dir.resolve("ImportApp/SalesforceResources/enterprise.wsdl")));
		assertEquals("/SalesforceResources/enterprise.wsdl", ModelHelper.INSTANCE.getModuleProperty(project, "salesforce.wsdl").getValue());
		shell.dispose();
	}

	/**
	 * An activity's signature in a project without a Salesforce WSDL offers to import one: cancelling the WSDL's choice
	 * aborts; the import's progress dialog closes on Cancel while the import runs, which still ends with the WSDL in the project.
	 */
	@Test
	void anActivityWithoutWsdlImportsOneUnderACancelableProgressDialog(@TempDir Path dir) throws Exception {
		Path wsdls = Files.createDirectories(dir.resolve("palettes/salesforce/6.9/wsdls"));
		Files.copy(getClass().getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"), wsdls.resolve("enterprise.wsdl"));
		Files.writeString(wsdls.resolve("SalesforceWSDLs.xml"), "<wsdls><wsdl><name>Enterprise WSDL</name><file>enterprise.wsdl</file></wsdl></wsdls>");
		System.setProperty("BW_HOME", dir.resolve("6.9").toString());
		IProject project = DesignerWorkspace.project(Files.createDirectories(dir.resolve("DeleteApp")).toFile());
		// A delete activity's configuration in a process of DeleteApp, a project that has no
		// salesforce.wsdl property yet.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(new SalesforceDeleteModelHelper().createInstance());
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		new XMIResourceImpl(URI.createPlatformResourceURI("/DeleteApp/Processes/Delete.bwp", true)).getContents().add(configuration);
		Throwable[] aborted = new Throwable[1];
		// Yes accepts the offer to import and Cancel drops the WSDL choice. getInputType then
		// throws an IllegalStateException whose cause carries the cancel message.
		dialogs(() -> aborted[0] = assertThrows(IllegalStateException.class, () -> new SalesforceDeleteSignature().getInputType(configuration)),
				question -> {
				}, "&Yes", (Consumer<Shell>) choice -> {
				}, "Cancel");
		assertEquals("The import operation is cancled!", aborted[0].getCause().getMessage());
		// the import is held (at its first output) until its progress dialog has been cancelled
		java.util.concurrent.CountDownLatch cancelled = new java.util.concurrent.CountDownLatch(1);
		java.io.PrintStream out = System.out;
		// Every write from a thread other than the UI thread waits on the latch. The import's
		// background work therefore stops at its first output while the progress dialog is still
		// open, and UI-thread writes pass straight through.
		System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
			@Override
			public void write(int b) {
				if (Thread.currentThread() != display.getThread()) {
					try {
						cancelled.await();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				out.write(b);
			}
		}, true));
		XSDElementDeclaration[] input = new XSDElementDeclaration[1];
		boolean[] closed = new boolean[1];
		try {
			// The second run answers Yes and OK, then presses Cancel on the progress dialog. It
			// records whether the dialog was disposed and then releases the held import.
			dialogs(() -> input[0] = new SalesforceDeleteSignature().getInputType(configuration), question -> {
			}, "&Yes", (Consumer<Shell>) choice -> {
			}, "OK", (Consumer<Shell>) progress -> {
				find(progress, Button.class, b -> "Cancel".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
				closed[0] = progress.isDisposed();
				cancelled.countDown();
			}, "Cancel");
		} finally {
			// The latch is counted down again so that a failure before the progress dialog cannot
			// leave the import thread blocked, and the original stdout is restored.
			cancelled.countDown();
			System.setOut(out);
		}
		assertTrue(closed[0]);
		assertTrue(Files.exists(dir.resolve("DeleteApp/SalesforceResources/enterprise.wsdl")));
		// the copy is whole, though its Id elements need no change
		assertEquals(Files.readString(wsdls.resolve("enterprise.wsdl")), Files.readString(dir.resolve("DeleteApp/SalesforceResources/enterprise.wsdl")));
		assertEquals("/SalesforceResources/enterprise.wsdl", ModelHelper.INSTANCE.getModuleProperty(project, "salesforce.wsdl").getValue());
		assertEquals("deleteAllInput", input[0].getName());
	}

	@Test
	void theGetMetadataActionTakesTheConnectionPickedAndRefusesOneWithoutUser(@TempDir Path dir) throws Exception {
		IProject project = inProject(dir, null);
		// A connection with no user name, so the last step of the action refuses it.
		connection(SalesforceconnectionFactory.eINSTANCE.createSalesforceConnection());
		Shell shell = new Shell(display);
		GetMetadataAction action = new GetMetadataAction();
		action.selectionChanged(null, new StructuredSelection(project));
		action.setActivePart(null, part(shell));
		String[] shown = new String[3];
		// The titles are recorded in order: the notice that an enterprise WSDL needs no metadata,
		// then the connection file name that browse fills in, then the refusal of the empty user.
		dialogs(() -> action.run(null), enterprise -> shown[0] = enterprise.getText(), "OK", (Consumer<Shell>) metadata -> {
			find(metadata, Button.class, b -> "browse".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			// The only text not ending in ".xsd" is the connection field.
			shown[1] = find(metadata, Text.class, t -> !t.getText().endsWith(".xsd")).getText();
		}, "OK", (Consumer<Shell>) connections -> {
			org.eclipse.swt.widgets.List list = find(connections, org.eclipse.swt.widgets.List.class, l -> true);
			// The list shows connections as paths inside the project.
			list.select(list.indexOf("Resources/Sf.salesforceconn"));
			list.notifyListeners(SWT.Selection, new Event());
		}, "OK", (Consumer<Shell>) refused -> shown[2] = refused.getText(), "OK");
		// an enterprise WSDL holds the objects' schema: only the API's is fetched
		assertEquals(ConstantsStore.METADATA_NOT_NEED_TITLE, shown[0]);
		assertEquals("Sf.salesforceconn", shown[1]);
		assertEquals(ConstantsStore.EMPTY_USER_NAME, shown[2]);
		shell.dispose();
	}

	@Test
	void theRefreshActionShowsTheProjectsApiSchemaAndConnection(@TempDir Path dir) throws Exception {
		IProject project = inProject(dir, null);
		Files.writeString(dir.resolve("QueryApp/SalesforceResources/AsyncAPI.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema'/>");
		// The module property names the API schema file relative to the resources folder.
		ModelHelper.INSTANCE.createModuleProperty(project, "metadata.xsd", null, "AsyncAPI.xsd");
		connection(SalesforceconnectionFactory.eINSTANCE.createSalesforceConnection());
		Shell shell = new Shell(display);
		RefreshMetaDataAction action = new RefreshMetaDataAction();
		action.selectionChanged(null, new StructuredSelection(project));
		action.setActivePart(null, part(shell));
		List<String> shown = new ArrayList<>();
		dialogs(() -> action.run(null), enterprise -> {
		}, "OK", (Consumer<Shell>) refresh -> find(refresh, Text.class, t -> !shown.add(t.getText())), "Cancel");
		assertEquals(List.of("AsyncAPI.xsd", "Sf.salesforceconn"), shown);
		shell.dispose();
	}

	@Test
	void theRefreshActionTakesTheConnectionThatTheMetadataWasFetchedWith(@TempDir Path dir) throws Exception {
		IProject project = inProject(dir, null);
		Files.writeString(dir.resolve("QueryApp/SalesforceResources/AsyncAPI.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema'/>");
		ModelHelper.INSTANCE.createModuleProperty(project, "metadata.xsd", null, "AsyncAPI.xsd");
		connection(SalesforceconnectionFactory.eINSTANCE.createSalesforceConnection());
		// another connection, listed after it; the get metadata action noted the one that it took
		Files.copy(dir.resolve("QueryApp/Resources/Sf.salesforceconn"), dir.resolve("QueryApp/Resources/Test.salesforceconn"));
		project.setPersistentProperty(ConstantsStore.CONNECTIONNAME, "Sf.salesforceconn");
		Shell shell = new Shell(display);
		RefreshMetaDataAction action = new RefreshMetaDataAction();
		action.selectionChanged(null, new StructuredSelection(project));
		action.setActivePart(null, part(shell));
		List<String> shown = new ArrayList<>();
		dialogs(() -> action.run(null), enterprise -> {
		}, "OK", (Consumer<Shell>) refresh -> find(refresh, Text.class, t -> !shown.add(t.getText())), "Cancel");
		assertEquals("Sf.salesforceconn", shown.get(1));
		shell.dispose();
	}

	@Test
	@Tag("designer-platform")
	void refreshingWithAPartnerWsdlListsTheChangedObjectsAndOkRewritesTheSchema(@TempDir Path dir) throws Exception {
		// the service, over TLS with a key of its own that the designer's default TLS settings trust
		Path store = dir.resolve("service.p12");
		// Same key setup as the runtime test, but without -validity, so keytool's default validity
		// applies.
		assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "service",
				"-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.toString(),
				"-storepass", "secret").inheritIO().start().waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The old default is restored in the finally below, together with stopping the service.
		SSLContext defaultTls = SSLContext.getDefault();
		SSLContext.setDefault(tls);
		SalesforceService service = new SalesforceService(tls);
		service.addUser("ann@orders.test", "s3cret");
		service.define("Account", "Name", "BillingCity");
		service.define("Contact", "LastName");
		service.define("Lead", "Company");
		// the project: its partner WSDL, the objects' schema fetched before (Account with Name and Fax, Lead as it is) and the API's
		Path resources = Files.createDirectories(dir.resolve("QueryApp/SalesforceResources"));
		// partner.wsdl is read next to this test class, and its login address is replaced by the
		// local service's.
		Files.writeString(resources.resolve("partner.wsdl"), new String(getClass().getResourceAsStream("partner.wsdl").readAllBytes())
				.replace("https://login.salesforce.com/services/Soap/u/45.0", service.loginURL()));
		// The stored schema has Account with Name and Fax, and Lead with Company. The service has
		// Account with Name and BillingCity, Contact, and the same Lead.
		Files.writeString(resources.resolve("Salesforce_Metadata.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema'><complexType name='Account'>"
				+ "<complexContent><extension base='ens:sObject'><sequence><element name='Name' type='xsd:string'/><element name='Fax' type='xsd:string'/>"
				+ "</sequence></extension></complexContent></complexType><complexType name='Lead'><complexContent><extension base='ens:sObject'><sequence>"
				+ "<element name='Company' type='xsd:string'/></sequence></extension></complexContent></complexType></schema>");
		Files.writeString(resources.resolve("AsyncAPI.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema'/>");
		IProject project = DesignerWorkspace.project(resources.getParent().toFile());
		ModelHelper.INSTANCE.createModuleProperty(project, "salesforce.wsdl", null, "/SalesforceResources/partner.wsdl");
		ModelHelper.INSTANCE.createModuleProperty(project, "salesforce.xsd", null, "Salesforce_Metadata.xsd");
		ModelHelper.INSTANCE.createModuleProperty(project, "metadata.xsd", null, "AsyncAPI.xsd");
		SalesforceConnection configuration = SalesforceconnectionFactory.eINSTANCE.createSalesforceConnection();
		configuration.setUserName("ann@orders.test");
		// The password is stored encrypted, as the designer stores it, and the action decrypts it
		// before logging in.
		configuration.setPassword(EncryptionService.INSTANCE.getEncryptor().encrypt("s3cret"));
		configuration.setServerURL(service.loginURL());
		configuration.setWsdlFilePath("/SalesforceResources/partner.wsdl");
		connection(configuration);
		Shell shell = new Shell(display);
		DesignerWorkbench.start(org.eclipse.jdt.core.JavaCore.class, display);
		DesignerWorkbench.activeWindow(shell);
		RefreshMetaDataAction action = new RefreshMetaDataAction();
		action.selectionChanged(null, new StructuredSelection(project));
		action.setActivePart(null, part(shell));
		List<String> listed = new ArrayList<>();
		try {
			// The first refresh lists the differing objects in the update dialog's tree, and OK
			// rewrites Salesforce_Metadata.xsd.
			dialogs(() -> action.run(null), refresh -> {
			}, "OK", (Consumer<Shell>) update -> {
				for (TreeItem object : find(update, Tree.class, t -> true).getItems()) {
					listed.add(object.getText());
				}
			}, "OK");
			// refreshed again, nothing differs: the designer asks whether to write the schema anyway instead
			dialogs(() -> action.run(null), refresh -> {
			}, "OK", (Consumer<Shell>) same -> listed.add(same.getText()), "Cancel");
		} finally {
			SSLContext.setDefault(defaultTls);
			service.stop();
		}
		// Account changed (Fax gone, BillingCity new), Contact is new, Lead is the same; OK writes the objects' new schema
		assertEquals(List.of("Account", "Contact", "NO Salesforce Metadata Update"), listed);
		String schema = Files.readString(resources.resolve("Salesforce_Metadata.xsd"));
		// The rewritten schema holds all three service objects and no longer has the Fax field.
		assertTrue(schema.contains("name=\"Contact\"") && schema.contains("name=\"BillingCity\"") && schema.contains("name=\"Lead\"") && !schema.contains("Fax"), schema);
		shell.dispose();
	}

	/**
	 * The outbound listener's WSDL is picked in the designer's navigator tree, which shows the listener's project only
	 * and its folders that hold a WSDL; the one picked reaches the listener as a path in its project.
	 */
	@Test
	@Tag("designer-platform")
	void theOutboundListenersWsdlIsPickedInTheNavigator(@TempDir Path dir) throws Exception {
		Shell shell = new Shell(display);
		DesignerWorkbench.start(org.eclipse.jdt.core.JavaCore.class, display);
		DesignerWorkbench.activeWindow(shell);
		// Both projects have the same WSDL at the same path, so a tree that showed OtherApp would
		// be visible in the recorded list.
		for (String app : new String[] { "OtherApp", "ListenerApp" }) {
			Files.writeString(Files.createDirectories(dir.resolve(app + "/Resources/wsdl")).resolve("outbound.wsdl"), "<definitions/>");
			Files.createDirectories(dir.resolve(app + "/Processes"));
			DesignerWorkspace.project(dir.resolve(app).toFile());
		}
		SalesforceOutboundListener listener = (SalesforceOutboundListener) new SalesforceOutboundListenerModelHelper().createInstance();
		new XMIResourceImpl(URI.createPlatformResourceURI("/ListenerApp/Processes/Listen.bwp", true)).getContents().add(listener);
		shell.setLayout(new FillLayout());
		SalesforceOutboundListenerGeneralSection section = new SalesforceOutboundListenerGeneralSection();
		Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
			section.createControls(shell);
			section.setInput(listener);
		});
		List<String> shown = new ArrayList<>();
		// The handler runs when the picker titled "Select Salesforce WSDL" opens. The finally
		// closes it if it is still open, so a failed step cannot leave a modal dialog blocking the
		// test.
		Widgets.once(shell, open -> "Select Salesforce WSDL".equals(open.getText()), pick -> {
			try {
				Tree tree = find(pick, Tree.class, t -> true);
				for (TreeItem project : tree.getItems()) {
					// the tree opens a folder when asked (its items are made then)
					TreeItem item = project;
					// The walk goes down through first children, sending SWT.Expand so that the
					// lazy tree creates each folder's items. It records each name with its child
					// count and stops at the leaf WSDL, which it selects.
					for (; item.getItemCount() > 0; item = item.getItem(0)) {
						Event open = new Event();
						open.item = item;
						tree.notifyListeners(SWT.Expand, open);
						item.setExpanded(true);
						shown.add(item.getText() + " " + item.getItemCount());
					}
					Widgets.select(item);
				}
				find(pick, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			} finally {
				if (!pick.isDisposed()) {
					pick.close();
				}
			}
		});
		// The button is found by its tooltip; pressing it opens the picker, which the handler
		// above works.
		find(shell, Button.class, b -> "Select Outbound wsdl file from workspace".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event());
		// Each level shows exactly one child, and only ListenerApp appears, so OtherApp and
		// folders without a WSDL are left out.
		assertEquals(List.of("ListenerApp 1", "Resources 1", "wsdl 1"), shown);
		assertEquals("/Resources/wsdl/outbound.wsdl", listener.getOutboundWsdl());
		shell.dispose();
	}
}
