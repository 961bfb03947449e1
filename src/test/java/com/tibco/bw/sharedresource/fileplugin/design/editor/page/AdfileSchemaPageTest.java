/*
 * Exercises the file adapter's schema and configuration pages in real SWT windows and checks the
 * model after each UI action. Setup starts FilePluginDesignPlugin with proxied OSGi Bundle and
 * BundleContext objects so that its entries resolve from the classpath. It builds a
 * FilesConfiguration with one delimited record, Orders, holding Id at position 0 and Field at 1,
 * opens an editor page on it and selects the record so its details show. The tests press controls
 * by label and cover adding and moving attributes, the date pattern dialog, the classic output
 * record picker, XSD loading and upload mode. Dialogs that block are answered by handlers armed
 * before the action that opens them.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.page;

import java.util.Set;
import com.tibco.bw.sharedresource.fileplugin.design.editor.AdFilesBOEditor;
import org.junit.jupiter.api.io.TempDir;
import java.nio.file.Path;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerFiles;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.fileplugin.design.FilePluginDesignPlugin;
import com.tibco.bw.sharedresource.fileplugin.design.editor.wizard.FileSharedResourceWizard;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PartInitException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The file adapter's schema page (517_design: its record tree, the delimited record's details and
 * their attribute table) in the designer host's editor, in a real SWT window (under Xvfb in CI), on a
 * files configuration with one delimited record schema.
 */
class AdfileSchemaPageTest {

	private final FilePluginFactory factory = FilePluginFactory.eINSTANCE;
	/**
	 * The record the setup's page is opened on; tests check its attribute list after each button
	 * press.
	 */
	private DelimitedReadSchema record;
	/**
	 * Created fresh in setup and disposed after each test; tests that need another window create
	 * it on this shell's display.
	 */
	private Shell shell;

	@BeforeEach
	void openOnARecordSchema() throws Exception {
		// Makes sure the default display exists on the test thread before the plugin starts and
		// any shell is created.
		Display.getDefault();
		// The proxy Bundle answers only getEntry, mapping an entry path to the classpath resource
		// at that path from the root; every other method returns null.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName())
						? FilePluginDesignPlugin.class.getResource("/" + args[0]) : null);
		// The proxied context answers only getBundle, returning the bundle above, so start runs
		// without an OSGi framework.
		new FilePluginDesignPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));

		FilesConfiguration configuration = factory.createFilesConfiguration();
		record = factory.createDelimitedReadSchema();
		record.setName("Orders");
		// Positions 0 and 1 follow list order, which the Add and Down tests build on.
		record.getAttributesList().add(attribute("Id", 0));
		record.getAttributesList().add(attribute("Field", 1));
		configuration.getSchemaList().add(record);
		// The configuration is set into a NamedResource, which is set into a new
		// NamedResourceDocument, giving it the containers a shared resource document has.
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(configuration);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);

		shell = new Shell(Display.getDefault());
		// addPages runs inside open, and the anonymous class cannot assign a local, so the page is
		// passed out through this list.
		List<AdfileSchemaPage> opened = new ArrayList<>();
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					opened.add(new AdfileSchemaPage(this));
					addPage(opened.get(0));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}.open(shell, configuration);
		// Selecting the record in the master tree shows its details, whose attribute table and
		// buttons the tests use.
		opened.get(0).getMasterDetailsBlock().getTreeViewer().setSelection(new StructuredSelection(record));
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void addAttributeAddsAStringFieldAtTheEndOfTheRecord() {
		// click presses the first button whose trimmed label is Add.
		click("Add");

		assertEquals(3, record.getAttributesList().size());
		DelimitedReadAttributes added = record.getAttributesList().get(2);
		// "Field" is taken, so the next free name
		assertEquals("Field1", added.getName());
		assertEquals("string", added.getDataType());
		// Position 2 is the new attribute's index after the two existing ones.
		assertEquals(2, added.getPosition());
	}

	@Test
	void downMovesTheSelectedAttributeOnePlaceAndLeavesTheLastWhereItIs() {
		DelimitedReadAttributes id = record.getAttributesList().get(0);
		// Row 0 holds Id, so Down should move it to index 1.
		find(shell, org.eclipse.swt.widgets.Table.class, t -> true).setSelection(0);
		click("Down");
		assertEquals(id, record.getAttributesList().get(1));
		// Moving rewrites the position value as well as the list order.
		assertEquals(1, id.getPosition());

		// Id is now last, so a second Down keeps the order [Field, Id], with Field at position 0.
		click("Down");
		assertEquals(id, record.getAttributesList().get(1));
		assertEquals(0, record.getAttributesList().get(0).getPosition());
	}

	/** The wizard's new resource opens in manual mode on the editor's configuration page; choosing Upload XSD, once confirmed, turns upload mode on. */
	@Test
	void theWizardsNewResourceIsManualUntilUploadXsdIsConfirmedOnTheConfigurationPage() {
		// A separate window keeps the wizard and this test's editor apart from the setup's shell,
		// and it is disposed at the end.
		Shell window = new Shell(shell.getDisplay());
		FileSharedResourceWizard wizard = new FileSharedResourceWizard();
		// WizardDialog.open blocks until the dialog closes, so the Finish press has to be armed
		// first.
		pressWhenShown(window, "&Finish");
		assertEquals(Window.OK, new WizardDialog(window, wizard).open());
		assertEquals("FilesConfiguration.filesResource", wizard.getFileName());
		FilesConfiguration configuration = (FilesConfiguration) wizard.getModel();
		// The same containers as in setup are built around the wizard's configuration.
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(configuration);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					AdfileSchemaPage schemaPage = new AdfileSchemaPage(this);
					// The schema page is created first so that its master-details block can be
					// handed to the configuration page.
					addPage(new FilesConfigurationPage(this, schemaPage.getMasterDetailsBlock()));
					addPage(schemaPage);
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}.open(window, configuration);
		Button manual = find(window, Button.class, b -> FilesConfigurationSection.MANUAL_RADIO_LABEL.equals(b.getText()));
		Button upload = find(window, Button.class, b -> FilesConfigurationSection.UPLOAD_XSD_RADIO_LABEL.equals(b.getText()));
		// A new resource starts with the manual radio selected and upload mode off.
		assertTrue(manual.getSelection());
		assertFalse(configuration.isUploadMode());

		// Choosing Upload XSD asks for confirmation, so the OK press is armed before the selection
		// event that shows that dialog.
		pressWhenShown(window, "OK");
		// Setting a button's selection in code sends no event, so both radio states are set by
		// hand and a Selection event is then sent to upload.
		manual.setSelection(false);
		upload.setSelection(true);
		upload.notifyListeners(SWT.Selection, new Event());
		assertTrue(configuration.isUploadMode());
		window.dispose();
	}

	/** A dateTime attribute's menu opens the locale and pattern dialog on its pattern; OK stores a user-defined one. */
	@Test
	void theLocaleAndPatternDialogShowsTheAttributesPatternAndStoresAUserDefinedOne() {
		DelimitedReadAttributes id = record.getAttributesList().get(0);
		// According to the assertion below, the dialog lists this pattern as its SHORT entry.
		id.setDataType("dateTime");
		id.setDateTimePattern("M/d/yy h:mm a");
		Table table = find(shell, Table.class, t -> true);
		table.setSelection(0);
		// setSelection sends no event, so a Selection event is sent to let the page react to the
		// chosen row.
		table.notifyListeners(SWT.Selection, new Event());
		// A one-element array lets the dialog handler, a lambda, pass the shown state out to the
		// test.
		String[] shown = new String[1];
		// The handler is armed by the dialog's title before the menu item opens the dialog. It
		// records the combo text and whether the bordered field is enabled, then chooses
		// User-Defined, types a pattern and presses OK.
		once(shell, dialog -> "Set Locale and Pattern..".equals(dialog.getText()), dialog -> {
			Text userDefined = find(dialog, Text.class, t -> (t.getStyle() & SWT.BORDER) != 0);
			shown[0] = comboWith(dialog, "User-Defined").getText() + ", editable " + userDefined.getEnabled();
			choose(comboWith(dialog, "User-Defined"), "User-Defined");
			userDefined.setText("yyyyMMdd");
			find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
		// The table menu's first item opens the locale and pattern dialog.
		table.getMenu().getItem(0).notifyListeners(SWT.Selection, new Event());

		assertEquals("SHORT (M/d/yy h:mm a), editable false", shown[0]);
		// A user-defined choice is stored as the marker "user defined", with the typed pattern
		// kept in a separate field.
		assertEquals("user defined", id.getDateTimePattern());
		assertEquals("yyyyMMdd", id.getUserDefinedPattern());
	}

	/**
	 * Add Output Record (Classic) opens the record picker on the project's files resources (its Resources folder); the
	 * record chosen there comes into the editor's configuration as a classic output record with its fields.
	 */
	@Test
	void theClassicOutputRecordDialogListsTheProjectsRecordsAndAddsACopyOfTheOneChosen(@TempDir Path dir) throws Exception {
		// The project folder orders, with its Resources folder, is registered as a workspace
		// project, where the record picker looks for files resources.
		Path folder = dir.resolve("orders");
		Files.createDirectories(folder.resolve("Resources"));
		DesignerWorkspace.project(folder.toFile());
		FilesConfiguration configuration = factory.createFilesConfiguration();
		configuration.setManualMode(true);
		DelimitedReadSchema invoices = factory.createDelimitedReadSchema();
		invoices.setName("Invoices");
		DelimitedReadAttributes amount = attribute("Amount", 0);
		amount.setDataType("int");
		invoices.getAttributesList().add(amount);
		configuration.getSchemaList().add(invoices);
		// The file is written where the picker looks, under the name it is expected to list.
		DesignerFiles.resourceFile(folder.resolve("Resources"), "Files.filesResource", configuration);
		// the editor's file as the designer names it: in its project
		configuration.eResource().setURI(URI.createPlatformResourceURI("orders/Resources/Files.filesResource", true));
		Shell window = new Shell(shell.getDisplay());
		List<AdfileSchemaPage> opened = new ArrayList<>();
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					opened.add(new AdfileSchemaPage(this));
					addPage(opened.get(0));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}.open(window, configuration);
		// no record selected: the page's buttons for adding records
		opened.get(0).getMasterDetailsBlock().getTreeViewer().setSelection(new StructuredSelection());

		List<String> listed = new ArrayList<>();
		// The Select Schema handler walks the fully expanded tree, records each label in order,
		// selects the item labelled Invoices with an event and presses OK.
		once(window, dialog -> "Select Schema".equals(dialog.getText()), dialog -> {
			Tree tree = find(dialog, Tree.class, t -> true);
			TreeItem chosen = null;
			for (TreeItem item : expanded(tree, tree.getItems(), new ArrayList<>())) {
				listed.add(item.getText());
				// If several items carry the label Invoices, the last one wins.
				chosen = "Invoices".equals(item.getText()) ? item : chosen;
			}
			tree.setSelection(chosen);
			tree.notifyListeners(SWT.Selection, new Event());
			find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
		find(window, Button.class, b -> AdfileSchemaMasterDetailsBlock.ADD_OUTPUT_RECORD_CLASSIC.equals(b.getText()))
				.notifyListeners(SWT.Selection, new Event());

		// The tree shows project, file and record, one level each.
		assertEquals(List.of("orders", "Files.filesResource", "Invoices"), listed);
		// The configuration now holds the Invoices record and the added classic output record
		// built from it.
		assertEquals(2, configuration.getSchemaList().size());
		WriteSchema added = (WriteSchema) configuration.getSchemaList().get(1);
		assertEquals("WRITE_CLASSIC", added.getSchemaType());
		assertTrue(added.isIsClassic());
		assertEquals("Amount", added.getAttributesList().get(0).getName());
		assertEquals("int", added.getAttributesList().get(0).getDataType());
		window.dispose();
	}

	/** Load in upload mode builds a record from the XSD's element, with a field for each simple element, one of an inline type. */
	@Test
	void loadingAnXsdMakesARecordWithAFieldForEachSimpleElement(@TempDir Path dir) throws Exception {
		// One global element, Order, holds a sequence of id, typed int, and code, whose type is an
		// inline restriction of string.
		Path xsd = Files.writeString(dir.resolve("orders.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:orders\">"
				+ "<element name=\"Order\"><complexType><sequence><element name=\"id\" type=\"int\"/>"
				+ "<element name=\"code\"><simpleType><restriction base=\"string\"><maxLength value=\"5\"/></restriction></simpleType></element>"
				+ "</sequence></complexType></element></schema>");
		Shell window = new Shell(shell.getDisplay());
		FilesConfiguration configuration = factory.createFilesConfiguration();
		configuration.setManualMode(true);
		// The editor opens on a file written to the temporary directory, not on configuration
		// itself.
		AdFilesBOEditor editor = DesignerHost.open(window, AdFilesBOEditor::new, DesignerFiles.resourceFile(dir, "Files.filesResource", configuration));
		// the user has looked at the Schema page, which holds the record tree, and comes back
		editor.setActivePage("fileplugin.schema");
		editor.setActivePage("fileplugin.main");
		// Choosing Upload XSD asks for confirmation, so the OK press is armed before the selection
		// event below.
		Button upload = find(window, Button.class, b -> FilesConfigurationSection.UPLOAD_XSD_RADIO_LABEL.equals(b.getText()));
		pressWhenShown(window, "OK");
		find(window, Button.class, b -> FilesConfigurationSection.MANUAL_RADIO_LABEL.equals(b.getText())).setSelection(false);
		upload.setSelection(true);
		upload.notifyListeners(SWT.Selection, new Event());
		Button load = find(window, Button.class, b -> "Load".equals(b.getText()));
		// The XSD path goes into the Text that shares the Load button's parent.
		find(window, Text.class, t -> t.getParent() == load.getParent()).setText(xsd.toString());
		load.notifyListeners(SWT.Selection, new Event());

		// The loaded record is read from the editor's model, which the editor read from the file.
		FilesConfiguration loaded = DesignerFiles.configuration(editor, FilesConfiguration.class);
		DelimitedReadSchema order = (DelimitedReadSchema) loaded.getSchemaList().get(0);
		assertEquals("Order", order.getName());
		assertEquals("id", order.getAttributesList().get(0).getName());
		// The built-in int type maps to the type code i4.
		assertEquals("i4", order.getAttributesList().get(0).getDataType());
		// an inline simple type has no type name: no type code
		assertEquals("code", order.getAttributesList().get(1).getName());
		assertEquals("", order.getAttributesList().get(1).getDataType());
		window.dispose();
	}

	/** The items and, each expanded as a click on its arrow does, those below it, in the tree's order. */
	private static List<TreeItem> expanded(Tree tree, TreeItem[] items, List<TreeItem> all) {
		for (TreeItem item : items) {
			all.add(item);
			Event expand = new Event();
			expand.item = item;
			// The Expand event is sent before the item's children are read, so children the tree
			// adds on expansion are included.
			tree.notifyListeners(SWT.Expand, expand);
			// Recursing straight after each item gives a depth-first order, parent before
			// children, which matches the listed order in the picker test.
			expanded(tree, item.getItems(), all);
		}
		return all;
	}

	private DelimitedReadAttributes attribute(String name, int position) {
		// Only name and position are set, so the data type stays at the model's default.
		DelimitedReadAttributes attribute = factory.createDelimitedReadAttributes();
		attribute.setName(name);
		attribute.setPosition(position);
		return attribute;
	}

	private void click(String text) {
		// Labels are trimmed before comparing, so a padded label still matches; the event passed
		// is null.
		find(shell, Button.class, b -> b.getText().trim().equals(text)).notifyListeners(SWT.Selection, null);
	}

	@Test
	void theEditorOpensOnItsFileWithItsRecordsAndChoosingUploadXsdDirtiesIt(@TempDir Path dir) throws Exception {
		Shell window = new Shell(shell.getDisplay());
		FilesConfiguration configuration = factory.createFilesConfiguration();
		configuration.setManualMode(true);
		DelimitedReadSchema orders = factory.createDelimitedReadSchema();
		orders.setName("Orders");
		configuration.getSchemaList().add(orders);
		Path file = DesignerFiles.resourceFile(dir, "Files.filesResource", configuration);
		AdFilesBOEditor editor = DesignerHost.open(window, AdFilesBOEditor::new, file);
		// The editor reports the file's record names, so it has read the record built here.
		assertEquals(Set.of("Orders"), editor.getRootSchemaNames());
		Button manual = find(window, Button.class, b -> FilesConfigurationSection.MANUAL_RADIO_LABEL.equals(b.getText()));
		Button upload = find(window, Button.class, b -> FilesConfigurationSection.UPLOAD_XSD_RADIO_LABEL.equals(b.getText()));
		assertTrue(manual.getSelection());
		pressWhenShown(window, "OK");
		manual.setSelection(false);
		upload.setSelection(true);
		upload.notifyListeners(SWT.Selection, new Event());
		// Upload mode is read from the editor's model, since the editor opened on the file.
		assertTrue(DesignerFiles.configuration(editor, FilesConfiguration.class).isUploadMode());
		assertTrue(editor.isDirty());
		window.dispose();
	}
}
