package com.tibco.bw.palette.graphdb.design;

import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryAdvancedPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryGeneralPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryStatementPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbupdateactivity.GraphDBUpdateAdvancedPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbupdateactivity.GraphDBUpdateGeneralPropertySection;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the graph database palette's sections in the designer host (under Xvfb in CI). */
class GraphDBPaletteSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		AbstractBWTransactionalSection[] sections = { new GraphDBQueryGeneralPropertySection(), new GraphDBQueryStatementPropertySection(),
				new GraphDBQueryAdvancedPropertySection(), new GraphDBUpdateGeneralPropertySection(), new GraphDBUpdateAdvancedPropertySection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, GraphdbPackage.eINSTANCE);
			assertNotNull(model, section.getClass().getSimpleName());
			assertEquals(section.getClass().getSimpleName().replaceAll("(General|Statement|Advanced)PropertySection$", "Activity"),
					model.eClass().getName());
			window.dispose();
		}
	}

	@Test
	void theStatementTypedAndTheParametersAddedReachTheQuery() {
		GraphDBQueryActivity query = (GraphDBQueryActivity) DesignerHost.open(shell, new GraphDBQueryStatementPropertySection(),
				GraphdbPackage.eINSTANCE);
		StyledText text = find(shell, StyledText.class, t -> true);
		text.setText("MATCH (p:Person) WHERE p.name = {1} RETURN p.age");
		text.notifyListeners(SWT.KeyUp, new Event());
		long end = System.currentTimeMillis() + 3000;
		while (query.getSqlStatement() == null && System.currentTimeMillis() < end) {
			if (!Display.getDefault().readAndDispatch()) {
				Display.getDefault().sleep();
			}
		}
		assertEquals("MATCH (p:Person) WHERE p.name = {1} RETURN p.age", query.getSqlStatement());

		for (ToolItem item : find(shell, ToolBar.class, t -> true).getItems()) {
			if ("Add Parameter".equals(item.getToolTipText())) {
				item.notifyListeners(SWT.Selection, new Event());
				item.notifyListeners(SWT.Selection, new Event());
			}
		}
		assertEquals(2, query.getPreparedParameters().size());
		assertEquals("Parameter2", query.getPreparedParameters().get(1).getParameterName());
		assertEquals("STRING", query.getPreparedParameters().get(1).getDataTypeDisplayValue());
	}

	/** The statement's query button runs only a statement that returns rows: an empty one, or an update, is refused before any connection. */
	@Test
	void theQueryButtonRefusesAnEmptyStatementAndAnUpdate() {
		GraphDBQueryActivity query = (GraphDBQueryActivity) DesignerHost.open(shell, new GraphDBQueryStatementPropertySection(),
				GraphdbPackage.eINSTANCE);
		Button run = find(shell, Button.class, b -> "Query First 100 Data".equals(b.getText()));
		String[] said = new String[2];
		dialogs(() -> press(run), empty -> said[0] = empty.getText() + ": " + find(empty, Label.class, l -> l.getText().contains("Cypher")).getText(), "OK");
		query.setSqlStatement("CREATE (p:Person {name: 'Ann'})");
		dialogs(() -> press(run), update -> said[1] = find(update, Label.class, l -> l.getText().contains("Cypher")).getText(), "OK");

		assertEquals("Invalid Cypher Language: Invalid Cypher Language specified. The statement cannot be empty.", said[0]);
		assertEquals("Invalid Cypher Language. Only Cypher 'RETURN' queries are permitted in GraphDB Query Activity", said[1]);
	}
}
