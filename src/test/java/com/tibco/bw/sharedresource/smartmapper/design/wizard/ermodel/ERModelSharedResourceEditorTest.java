/*
 * Builds an ERModel with empty applications, relationships and storages containers and one
 * application named Billing, then opens ERModelSharedResourceEditor on it in a new Shell before
 * each test. Each test then works the editor in one of two ways: it drives widgets found through
 * the Widgets helpers, or it calls the editor's tree viewers and actions directly. It then checks
 * that edits reach the model, or that model content added afterwards shows in the trees. The
 * model, editor and shell are rebuilt for every test, and the shell is disposed after each one,
 * which releases the widgets the next test would otherwise search.
 */
package com.tibco.bw.sharedresource.smartmapper.design.wizard.ermodel;

import static com.tibco.bw.design.propertysection.Widgets.checkBoxAfter;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/**
 * The ER model's editor (678_design: its overview, applications, relationships and storages pages) in
 * the designer host, in a real SWT window (under Xvfb in CI), on an ER model with one application.
 */
class ERModelSharedResourceEditorTest {

	private final SmartmapperFactory factory = SmartmapperFactory.eINSTANCE;
	/**
	 * Reassigned before every test, so no test sees another's applications, relationships or
	 * entities.
	 */
	private ERModel model;
	private ERModelSharedResourceEditor editor;
	private Shell shell;

	@BeforeEach
	void openOnAModelWithAnApplication() {
		model = factory.createERModel();
		// Later steps add to these containers' lists, so all three are set before anything is
		// added.
		model.setApplications(factory.createApplications());
		model.setRelationships(factory.createRelationships());
		model.setStorages(factory.createStorages());
		Application billing = factory.createApplication();
		billing.setName("Billing");
		model.getApplications().getApplication().add(billing);
		// Places the model as the configuration of a NamedResource held by a
		// NamedResourceDocument; the document itself is not kept, only its containment of the
		// resource.
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(model);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);

		// Display.getDefault returns the thread's display and creates it if there is none, so all
		// tests share one display but each gets its own shell.
		shell = new Shell(Display.getDefault());
		editor = new ERModelSharedResourceEditor();
		editor.open(shell, model);
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The overview page (the editor's first) takes the model's ID generator class. */
	@Test
	void theOverviewPageTakesTheIdGeneratorClass() {
		// An always-true predicate returns the first Text that find reaches, which this test
		// expects to be the ID generator class field; the assertion relies on setText alone
		// reaching the model.
		find(shell, Text.class, t -> true).setText("com.example.OrderIds");

		assertEquals("com.example.OrderIds", model.getID_Generator_Class());
	}

	@Test
	void addApplicationAddsANumberedApplication() {
		// Billing is selected before the add action runs, and the action is run directly rather
		// than through a menu.
		editor.getApplications().getTreeViewer().setSelection(new StructuredSelection(model.getApplications().getApplication().get(0)));
		editor.getApplications().getApplicationsDetailBlock().getAddAppAction().run();

		// One new application beside Billing makes two in all.
		assertEquals(2, model.getApplications().getApplication().size());
		// names() sorts the labels, so the expected list is alphabetical whatever position the new
		// application takes in the tree.
		assertEquals("[Application1, Billing]", names());
	}

	@Test
	void theRelationshipsAndStoragesPagesShowTheModelsRelationshipAndStorage() {
		// The relationship and storage are added after the editor opened; labels() refreshes each
		// viewer so they appear.
		Relationship invoices = factory.createRelationship();
		invoices.setName("OrderInvoice");
		model.getRelationships().getRelationship().add(invoices);
		JdbcService database = factory.createJdbcService();
		database.setName("OrdersDB");
		model.getStorages().getJdbcService().add(database);

		// contains works on the comma-joined label string, so the name matches on either the first
		// or second tree level.
		assertTrue(labels(editor.getRelationships().getTreeViewer()).contains("OrderInvoice"));
		assertTrue(labels(editor.getStores().getTreeViewer()).contains("OrdersDB"));
	}

	/** An entity chosen in the tree shows its details; its key parts are editable only while TIBCO does not manage it. */
	@Test
	void anEntityChosenInTheTreeShowsItsDetailsWhoseKeyPartsOpenOnceTIBCONoLongerManagesIt() {
		Entity customer = factory.createEntity();
		customer.setName("Customer");
		customer.setTIBCO_Managed_Entity(true);
		// Marked with setTIBCO_Managed_Entity(true) before it joins Billing, so the detail block
		// opens in the managed state.
		model.getApplications().getApplication().get(0).getEntity().add(customer);
		TreeViewer tree = editor.getApplications().getTreeViewer();
		// The viewer was filled before the entity was added, so it is refreshed first;
		// setSelection with reveal true then expands the tree down to the entity and shows its
		// details.
		tree.refresh();
		tree.setSelection(new StructuredSelection(customer), true);

		// The detail block's name field is found by the text it currently shows.
		Text name = find(shell, Text.class, t -> "Customer".equals(t.getText()));
		name.setText("Client");
		assertEquals("Client", customer.getName());
		Button addKeyPart = find(shell, Button.class, b -> "add".equals(b.getToolTipText()));
		Button managed = checkBoxAfter(shell, Messages.ENTITY_TIBCO_MANAGED_ENTITY);
		assertTrue(managed.getSelection());
		// While the managed flag is set, the button that adds key parts stays disabled.
		assertFalse(addKeyPart.getEnabled());

		// Button.setSelection sends no SWT.Selection event, so the listener is run explicitly;
		// without notifyListeners neither the model flag nor the button's enablement would change.
		managed.setSelection(false);
		managed.notifyListeners(SWT.Selection, new Event());
		assertFalse(customer.isTIBCO_Managed_Entity());
		assertTrue(addKeyPart.getEnabled());
	}

	/** A key part added to the entity shows its length in its editor, whose typed name and length reach it and its line in the key part tree (with the plug-in's icons). */
	@Test
	@Tag("designer-platform")
	void aKeyPartAddedToAnEntityTakesTheNameAndLengthTypedIntoItsEditor() throws Exception {
		// Starts DesignerWorkbench for SmartmapperUIPlugin on the shell's display before the
		// key-part editor is used; the test's tag groups it under designer-platform.
		DesignerWorkbench.start(SmartmapperUIPlugin.class, shell.getDisplay());
		Entity customer = factory.createEntity();
		customer.setName("Customer");
		model.getApplications().getApplication().get(0).getEntity().add(customer);
		editor.getApplications().getTreeViewer().refresh();
		editor.getApplications().getTreeViewer().setSelection(new StructuredSelection(customer), true);

		// This entity is not marked managed, so the add button can be pressed at once; afterwards
		// the entity holds one key part, read at index 0.
		find(shell, Button.class, b -> "add".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event());
		KeyPart added = customer.getKeyParts().get(0);
		Text length = textAfter(shell, Messages.KEYPART_LENGTH);
		assertEquals(String.valueOf(added.getLength()), length.getText());
		// The name field is found by the default name the add gave the key part, so this lookup
		// has to come before the rename.
		find(shell, Text.class, t -> added.getName().equals(t.getText())).setText("customerNumber");
		length.setText("12");

		assertEquals("customerNumber", added.getName());
		assertEquals(12, added.getLength());
		// The key-part tree must hold a single item labelled with the name and the length in
		// parentheses: customerNumber with 12 gives customerNumber(12).
		assertTrue(find(shell, org.eclipse.swt.widgets.Tree.class, t -> t.getItemCount() == 1 && "customerNumber(12)".equals(t.getItem(0).getText())) != null);
	}

	/** A participant chosen in the tree shows its name; whether it takes many is asked of an identity relationship's only. */
	@Test
	void aParticipantShowsItsNameAndItsCardinalityOnlyInAnIdentityRelationship() {
		// One participant sits under an identity relationship and the other under an association,
		// so the same checkbox can be checked in both cases.
		Participant customer = participant("CustomerId", Relationship.TYPE_IDENTITY, "Billing.Customer");
		Participant order = participant("OrderOfCustomer", "association", "Billing.Order");
		TreeViewer tree = editor.getRelationships().getTreeViewer();
		tree.refresh();
		tree.setSelection(new StructuredSelection(customer), true);

		assertTrue(find(shell, Text.class, t -> "Billing.Customer".equals(t.getText())) != null);
		Button many = checkBoxAfter(shell, Messages.PARTICIPANT_CARDINALITY_IS_MANY);
		// The cardinality checkbox is visible for the identity relationship's participant.
		assertTrue(many.getVisible());
		many.setSelection(true);
		many.notifyListeners(SWT.Selection, new Event());
		assertTrue(customer.isCardinality_is_many());

		tree.setSelection(new StructuredSelection(order), true);
		// The same Button instance is checked again after the selection moves to the association's
		// participant, which hides it.
		assertFalse(many.getVisible());
	}

	/**
	 * Creates a relationship of the given name and type holding one participant of the given name,
	 * and adds it to the model's relationships; the tree only shows it after a refresh.
	 */
	private Participant participant(String relationshipName, String type, String name) {
		Relationship relationship = factory.createRelationship();
		relationship.setName(relationshipName);
		relationship.setRelationship_Type(type);
		Participant participant = factory.createParticipant();
		participant.setName(name);
		relationship.getParticipant().add(participant);
		model.getRelationships().getRelationship().add(relationship);
		return participant;
	}

	/**
	 * Refreshes and expands the viewer, then joins the text of the top-level items and their
	 * direct children, each followed by a comma: a parent P with child C gives P,C,. Items deeper
	 * than two levels are not read.
	 */
	private static String labels(TreeViewer tree) {
		tree.refresh();
		tree.expandAll();
		StringBuilder labels = new StringBuilder();
		for (TreeItem item : tree.getTree().getItems()) {
			labels.append(item.getText()).append(',');
			for (TreeItem child : item.getItems()) {
				labels.append(child.getText()).append(',');
			}
		}
		return labels.toString();
	}

	/**
	 * Returns the sorted texts of the application tree's top-level items in List.toString form,
	 * for example [Application1, Billing].
	 */
	private String names() {
		editor.getApplications().getTreeViewer().refresh();
		return Arrays.stream(editor.getApplications().getTreeViewer().getTree().getItems()).map(TreeItem::getText)
				.sorted().collect(Collectors.toList()).toString();
	}
}
