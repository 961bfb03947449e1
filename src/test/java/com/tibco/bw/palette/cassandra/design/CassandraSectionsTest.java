/*
 * Opens the Cassandra palette's property sections with DesignerHost.open, given the
 * CassandraPackage, and reads back the model object it returns after driving the widgets. The
 * parameter tests work through the section's tool bar and its TableField viewer. Tool items are
 * fired as Selection events, rows are selected through the viewer, and a cell editor is opened
 * with editElement. Widgets are found by searching the shell, either with find or with the
 * recursive collect helper.
 */
package com.tibco.bw.palette.cassandra.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.cassandra.design.getConnection.GetCassandraConnectionGeneralSection;
import com.tibco.bw.palette.cassandra.design.query.QueryAdvancedSection;
import com.tibco.bw.palette.cassandra.design.query.QueryGeneralSection;
import com.tibco.bw.palette.cassandra.design.update.UpdateAdvancedSection;
import com.tibco.bw.palette.cassandra.design.update.UpdateGeneralSection;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Cassandra palette's sections in the designer host (under Xvfb in CI). */
class CassandraSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Holds one section of each kind, general and advanced, for every activity; each is opened
		// and checked on its own below.
		AbstractBWTransactionalSection[] sections = { new GetCassandraConnectionGeneralSection(), new QueryGeneralSection(),
				new QueryAdvancedSection(), new UpdateGeneralSection(), new UpdateAdvancedSection() };
		for (AbstractBWTransactionalSection section : sections) {
			// A child shell per section keeps each section's widgets apart. Disposing it after the
			// checks frees them before the next section opens.
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, CassandraPackage.eINSTANCE);
			assertNotNull(model, section.getClass().getSimpleName());
			// The section's class name less its General or Advanced suffix must equal the model's
			// EClass name. For example, QueryAdvancedSection must yield a Query and
			// GetCassandraConnectionGeneralSection a GetCassandraConnection.
			assertEquals(section.getClass().getSimpleName().replaceAll("(General|Advanced)Section$", ""), model.eClass().getName());
			window.dispose();
		}
	}

	@Test
	void theTableNameTypedReachesTheQuery() {
		Query query = (Query) DesignerHost.open(shell, new QueryGeneralSection(), CassandraPackage.eINSTANCE);
		List<Text> fields = new ArrayList<Text>();
		collect(shell, fields);
		for (Text field : fields) {
			// Only single-line fields get the table name; multi-line fields are left alone, so a
			// statement area is not filled with 'orders'.
			if ((field.getStyle() & SWT.MULTI) == 0) {
				field.setText("orders");
			}
		}

		assertEquals("orders", query.getTableName());
	}

	@Test
	void anInputParametersCardinalityIsChosenInItsCellsListOfTheInputKinds() {
		Query query = (Query) DesignerHost.open(shell, new QueryGeneralSection(), CassandraPackage.eINSTANCE);
		// Items are fired in tool bar order until the query has an input parameter, so the test
		// does not depend on which item adds a row. Once a row exists, the remaining items are
		// skipped.
		for (ToolItem item : find(shell, ToolBar.class, t -> true).getItems()) {
			if (query.getInputParameters().isEmpty()) {
				item.notifyListeners(SWT.Selection, new Event());
			}
		}
		ParameterProperties row = query.getInputParameters().get(0);
		// In this test column 1 is the cardinality column; editElement opens its cell editor,
		// which is then found as a CCombo.
		find(shell, TableField.class, f -> true).getViewer().editElement(row, 1);
		CCombo cell = find(shell, CCombo.class, c -> true);
		// an input parameter is one value, required or optional: no collection kinds
		assertEquals(List.of("OPTIONAL", "REQUIRED"), Arrays.stream(cell.getItems()).sorted().collect(Collectors.toList()));
		// A new input parameter starts as OPTIONAL.
		assertEquals("OPTIONAL", cell.getText());
		cell.select(cell.indexOf("REQUIRED"));
		// CCombo.select fires no event, so DefaultSelection is sent to make the cell editor apply
		// the choice to the row.
		cell.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("REQUIRED", row.getParameterCardinality());
	}

	@Test
	void twoAdjacentParametersMovedDownTogetherKeepTheirOrder() {
		Query query = (Query) DesignerHost.open(shell, new QueryGeneralSection(), CassandraPackage.eINSTANCE);
		ToolItem[] items = find(shell, ToolBar.class, t -> true).getItems();
		// The test expects the first tool item to add a row each time, leaving three rows, r0, r1
		// and r2, in list order.
		for (int i = 0; i < 3; i++) {
			items[0].notifyListeners(SWT.Selection, new Event());
		}
		// Copied so the original order is still at hand after the model list is reordered.
		List<ParameterProperties> rows = new ArrayList<ParameterProperties>(query.getInputParameters());
		find(shell, TableField.class, f -> true).getViewer().setSelection(new StructuredSelection(rows.subList(0, 2)));
		// With r0 and r1 selected, the fourth item moves them down one place together. r2 rises
		// past both while r0 stays ahead of r1, giving [r2, r0, r1].
		items[3].notifyListeners(SWT.Selection, new Event());

		assertEquals(List.of(rows.get(2), rows.get(0), rows.get(1)), query.getInputParameters());
		// The same two rows, now at the bottom, are moved down again; the list must stay unchanged
		// rather than split or reorder the pair.
		find(shell, TableField.class, f -> true).getViewer().setSelection(new StructuredSelection(rows.subList(0, 2)));
		items[3].notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of(rows.get(2), rows.get(0), rows.get(1)), query.getInputParameters());
	}

	/**
	 * Walks the control tree depth first. A Text is added and not looked into, a Composite has its
	 * children visited in order, and any other control is skipped.
	 */
	private static void collect(Control control, List<Text> fields) {
		if (control instanceof Text) {
			fields.add((Text) control);
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, fields);
			}
		}
	}
}
