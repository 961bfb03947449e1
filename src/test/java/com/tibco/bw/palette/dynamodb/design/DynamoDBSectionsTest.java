/*
 * Drives the DynamoDB palette's property sections and the connection's shared resource editor
 * through the SWT widgets that DesignerHost builds, then reads the EMF model object the host
 * returns to check that each edit landed there. Every window a test opens hangs off the per-test
 * shell, except one, which its test disposes itself. Edits are made by setting text or by firing
 * Selection or DefaultSelection events on widgets found by type. Two tests open two sections of
 * the same kind at once and check that toolbar actions in one window change only that window's
 * activity.
 */
package com.tibco.bw.palette.dynamodb.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.palette.dynamodb.design.createtable.CreateTableAdvancedSection;
import com.tibco.bw.palette.dynamodb.design.createtable.CreateTableGeneralSection;
import com.tibco.bw.palette.dynamodb.design.delete.DeleteGeneralSection;
import com.tibco.bw.palette.dynamodb.design.eventtrigger.EventTriggerGeneralSection;
import com.tibco.bw.palette.dynamodb.design.put.PutGeneralSection;
import com.tibco.bw.palette.dynamodb.design.query.QueryGeneralSection;
import com.tibco.bw.palette.dynamodb.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.bw.sharedresource.dynamodb.design.wizard.dynamodbconnection.DynamoDBConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.dynamodb.design.wizard.dynamodbconnection.DynamoDBConnectionWizard;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the DynamoDB palette's sections and the DynamoDB connection's editor in the designer host (under Xvfb in CI). */
class DynamoDBSectionsTest {

	/**
	 * Parent of the windows the tests open; SWT disposes child shells with their parent, so
	 * close() also clears every new Shell(shell) made during a test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Each section's simple name, less its General or Advanced suffix, must equal the EClass
		// name of the model the host creates for it.
		AbstractBWTransactionalSection[] sections = { new CreateTableGeneralSection(), new CreateTableAdvancedSection(),
				new PutGeneralSection(), new QueryGeneralSection(), new UpdateGeneralSection(), new DeleteGeneralSection(),
				new EventTriggerGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			// A fresh child shell per section keeps one section's widgets apart from the next
			// one's, and it is disposed at the end of the iteration.
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, DynamodbPackage.eINSTANCE);
			assertNotNull(model, section.getClass().getSimpleName());
			// The regex strips only a trailing GeneralSection or AdvancedSection, e.g.
			// CreateTableAdvancedSection gives CreateTable and EventTriggerGeneralSection gives
			// EventTrigger.
			assertEquals(section.getClass().getSimpleName().replaceAll("(General|Advanced)Section$", ""), model.eClass().getName());
			window.dispose();
		}
	}

	@Test
	void theConnectionEditorTakesTheAccessKey() {
		DynamoDBConnection connection = (DynamoDBConnection) DesignerHost.open(shell, new DynamoDBConnectionSharedResourceEditor(),
				com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage.eINSTANCE);
		// The predicate accepts any Text, so the assertion holds only if the Text that find
		// returns is the one bound to the access key.
		find(shell, Text.class, t -> true).setText("AKIDSHOP");

		assertEquals("AKIDSHOP", connection.getAccessKey());
	}

	@Test
	void theReadCapacityTypedReachesTheTable() {
		CreateTable table = (CreateTable) DesignerHost.open(shell, new CreateTableAdvancedSection(), DynamodbPackage.eINSTANCE);
		// The model's read capacity is compared as the string "25", not as a number.
		find(shell, Text.class, t -> true).setText("25");

		assertEquals("25", table.getReadCapacityUnits());
	}

	@Test
	void anAttributesTypeIsChosenInItsCellAmongTheTableAttributeTypes() {
		CreateTable table = (CreateTable) DesignerHost.open(shell, new CreateTableGeneralSection(), DynamodbPackage.eINSTANCE);
		// An item is fired only while the table has no attributes, so once one item has added a
		// row no later item is clicked.
		for (ToolItem item : find(shell, ToolBar.class, t -> true).getItems()) {
			if (table.getAttributes().isEmpty()) {
				item.notifyListeners(SWT.Selection, new Event());
			}
		}
		AttributeProperties attribute = table.getAttributes().get(0);
		// Opens the cell editor for column 1 of that row; the CCombo found next is that editor.
		find(shell, TableField.class, f -> true).getViewer().editElement(attribute, 1);
		CCombo cell = find(shell, CCombo.class, c -> true);
		// A new row offers the types B, J, N and S, with S already chosen.
		assertEquals(List.of("B", "J", "N", "S"), Arrays.asList(cell.getItems()));
		assertEquals("S", cell.getText());
		cell.select(cell.indexOf("N"));
		// SWT's select() sends no event, so DefaultSelection is fired by hand for the cell editor
		// to apply N to the attribute.
		cell.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("N", attribute.getAttributeType());
	}

	@Test
	void aQuerysAttributeActionsActOnItsOwnActivityWhenAnotherQueryIsOpen() {
		Query first = (Query) DesignerHost.open(shell, new QueryGeneralSection(), DynamodbPackage.eINSTANCE);
		// Not a child of shell, so close() would not dispose it; the finally block does.
		Shell other = new Shell(Display.getDefault());
		try {
			Query second = (Query) DesignerHost.open(other, new QueryGeneralSection(), DynamodbPackage.eINSTANCE);
			// Searched in shell, the first query's window, so the clicks below must reach only the
			// first query.
			ToolBar actions = find(shell, ToolBar.class, t -> true);
			// Two clicks on item 0 add two rows to the first query while the second stays at zero.
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
			assertEquals(2, first.getAttributes().size());
			assertEquals(0, second.getAttributes().size());

			AttributeProperties last = first.getAttributes().get(1);
			// With the second row selected, item 2 moves it up to index 0.
			find(shell, TableField.class, f -> true).getViewer().setSelection(new StructuredSelection(last));
			actions.getItem(2).notifyListeners(SWT.Selection, new Event());
			assertEquals(last, first.getAttributes().get(0));
		} finally {
			other.dispose();
		}
	}

	@Test
	void eachTablesAttributeActionsActOnItsOwnActivityWhenAnotherOfItsKindIsOpen() {
		// The same check as for Query, for the four other sections that have an attributes table.
		List<Supplier<AbstractBWTransactionalSection>> kinds = List.of(PutGeneralSection::new, UpdateGeneralSection::new,
				DeleteGeneralSection::new, CreateTableGeneralSection::new);
		for (Supplier<AbstractBWTransactionalSection> kind : kinds) {
			Shell window = new Shell(shell);
			EObject first = DesignerHost.open(window, kind.get(), DynamodbPackage.eINSTANCE);
			// The second window is also a child of shell, so close() disposes it; only the first
			// window is searched for actions.
			EObject second = DesignerHost.open(new Shell(shell), kind.get(), DynamodbPackage.eINSTANCE);
			String name = first.eClass().getName();
			// Read through the EMF feature named attributes so one loop serves all four model
			// classes; the list is live, so later clicks show up in it without reading it again.
			List<?> attributes = (List<?>) first.eGet(first.eClass().getEStructuralFeature("attributes"));
			ToolBar actions = find(window, ToolBar.class, t -> true);
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
			assertEquals(2, attributes.size(), name);
			assertEquals(0, ((List<?>) second.eGet(second.eClass().getEStructuralFeature("attributes"))).size(), name);

			Object last = attributes.get(1);
			find(window, TableField.class, f -> true).getViewer().setSelection(new StructuredSelection(last));
			actions.getItem(2).notifyListeners(SWT.Selection, new Event());
			assertEquals(last, attributes.get(0), name);
		}
	}

	@Test
	void theConnectionWizardCreatesTheConnectionThatTheEditorOpens() {
		// finish runs the wizard with the name Orders and opens the editor on the connection it
		// creates; the shell title is that name followed by .dynamodbconnectionResource.
		DynamoDBConnection connection = (DynamoDBConnection) NewResourceWizards.finish(shell, new DynamoDBConnectionWizard(),
				new DynamoDBConnectionSharedResourceEditor(), "Orders");
		assertEquals("Orders.dynamodbconnectionResource", shell.getText());
		find(shell, Text.class, t -> true).setText("AKIDORDERS");
		assertEquals("AKIDORDERS", connection.getAccessKey());
	}
}
