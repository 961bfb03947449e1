package com.tibco.bw.palette.graphdb.design;

import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryActivityModelHelper;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryActivitySignature;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryAdvancedPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryGeneralPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbqueryactivity.GraphDBQueryStatementPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbupdateactivity.GraphDBUpdateActivityModelHelper;
import com.tibco.bw.palette.graphdb.design.graphdbupdateactivity.GraphDBUpdateActivitySignature;
import com.tibco.bw.palette.graphdb.design.graphdbupdateactivity.GraphDBUpdateAdvancedPropertySection;
import com.tibco.bw.palette.graphdb.design.graphdbupdateactivity.GraphDBUpdateGeneralPropertySection;
import com.tibco.bw.palette.graphdb.design.utils.CypherUtils;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.runtime.GraphDBPaletteTest;
import com.tibco.bw.sharedresource.graphdb.design.GraphDBUIPlugin;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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

	/** The update's output is the count of updates that the runtime writes; both activities declare the connection and Cypher faults. */
	@Test
	void theSignaturesGiveTheUpdateCountAndThePaletteFaults() {
		Configuration update = configuration(new GraphDBUpdateActivityModelHelper().createInstance());
		GraphDBUpdateActivitySignature signature = new GraphDBUpdateActivitySignature();
		XSDElementDeclaration output = signature.getOutputType(update);
		XSDElementDeclaration count = (XSDElementDeclaration) ((XSDModelGroup) output.getTypeDefinition()
				.getComplexType().getContent()).getContents().get(0).getTerm();
		assertEquals("GraphDBUpdateActivityOutput noOfUpdates int", output.getName() + " " + count.getName() + " " + count.getTypeDefinition().getName());

		List<String> faults = List.of("GraphDBConnectionNotFoundException", "GraphDBCypherException");
		assertEquals(faults, signature.getFaultTypes(update).stream().filter(fault -> fault.getSchema() != null).map(XSDElementDeclaration::getName)
				.collect(Collectors.toList()));
		assertEquals(faults, new GraphDBQueryActivitySignature().getFaultTypes(configuration(new GraphDBQueryActivityModelHelper().createInstance()))
				.stream().filter(fault -> fault.getSchema() != null).map(XSDElementDeclaration::getName)
				.collect(Collectors.toList()));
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

		pressTool("Add Parameter");
		pressTool("Add Parameter");
		assertEquals(2, query.getPreparedParameters().size());
		assertEquals("Parameter2", query.getPreparedParameters().get(1).getParameterName());
		assertEquals("STRING", query.getPreparedParameters().get(1).getDataTypeDisplayValue());

		// two adjacent parameters selected move down together, past the one below them
		pressTool("Add Parameter");
		find(shell, Table.class, t -> true).setSelection(new int[] { 0, 1 });
		pressTool("Move Parameter Down");
		assertEquals(List.of("Parameter3", "Parameter1", "Parameter2"),
				query.getPreparedParameters().stream().map(p -> p.getParameterName()).collect(Collectors.toList()));
	}

	/** A statement that writes only through MERGE or REMOVE is a writing one, in the design's check and the runtime's. */
	@Test
	void aMergeOrARemoveIsAWritingStatement() {
		assertTrue(CypherUtils.isMutating("MERGE (p:Person {name: 'Ann'})"));
		assertTrue(CypherUtils.isMutating("MATCH (p:Person {name: 'Ann'}) REMOVE p.age"));
		assertTrue(com.tibco.bw.palette.graphdb.runtime.utils.CypherUtils.isMutating("MERGE (p:Person {name: 'Ann'})"));
		assertTrue(com.tibco.bw.palette.graphdb.runtime.utils.CypherUtils.isMutating("MATCH (p:Person {name: 'Ann'}) REMOVE p.age"));
	}

	private void pressTool(String toolTip) {
		for (ToolItem item : find(shell, ToolBar.class, t -> true).getItems()) {
			if (toolTip.equals(item.getToolTipText())) {
				item.notifyListeners(SWT.Selection, new Event());
			}
		}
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

	/**
	 * The query button runs the statement on the connection that the activity's property names (a shared resource of
	 * its project), with the driver of the drivers folder that the design plug-in's preference holds, and shows the
	 * rows that the graph database returns in the result dialog.
	 */
	@Test
	@Tag("designer-platform")
	void theQueryButtonShowsTheRowsOfTheStatementOnTheProjectsConnection(@TempDir Path dir) throws Exception {
		GraphDBPaletteTest.startNeo4j(Files.createDirectories(dir.resolve("neo4j")));
		try {
			String url = "jdbc:neo4j:bolt://127.0.0.1:" + GraphDBPaletteTest.port + "?nossl";
			try (Connection db = new org.neo4j.jdbc.Driver().connect(url, new Properties()); Statement s = db.createStatement()) {
				s.executeUpdate("CREATE (:Person {name: 'Bob', age: 45}), (:Person {name: 'Ann', age: 31}), (:Person {name: 'Cy', age: 12})");
			}
			// the project's connection: a shared-resource file under its Resources folder
			DesignerWorkspace.project(Files.createDirectories(dir.resolve("People")).toFile());
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("neo4jConnectionResource", new JndiResourceFactoryImpl());
			GraphDBConnectionResource connection = com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbFactory.eINSTANCE
					.createGraphDBConnectionResource();
			connection.setJdbcDriver("org.neo4j.jdbc.Driver");
			connection.setDbURL(url);
			NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
			named.setName("Graph");
			named.setConfiguration(connection);
			Resource file = new ResourceSetImpl().createResource(URI.createPlatformResourceURI("/People/Resources/people/Graph.neo4jConnectionResource", true));
			file.getContents().add(named);
			file.save(null);
			// the designer starts the design plug-in, whose preference names the drivers folder (the driver is on the class path)
			DesignerWorkbench.start(GraphDBUIPlugin.class, shell.getDisplay());
			IPreferenceStore preferences = GraphDBUIPlugin.getDefault().getPreferenceStore();
			preferences.setValue(GraphDBUIPlugin.PREF_JDBC_DRIVER, Files.createDirectories(dir.resolve("drivers")).toString());

			GraphDBQueryActivity query = (GraphDBQueryActivity) DesignerHost.open(shell, new GraphDBQueryStatementPropertySection(),
					GraphdbPackage.eINSTANCE);
			// the activity, in a process of the project, names the connection through its process property
			new XMIResourceImpl(URI.createPlatformResourceURI("/People/Processes/Adults.bwp", true)).getContents().add(query);
			ModelHelper.INSTANCE.createProperty(query, "peopleGraph", null, "people.Graph");
			query.setSharedResourceProperty("peopleGraph");
			query.setSqlStatement("MATCH (p:Person) WHERE p.age > 20 RETURN p.name AS name, p.age AS age ORDER BY p.name");
			List<String> shown = new ArrayList<>();
			dialogs(() -> press(find(shell, Button.class, b -> "Query First 100 Data".equals(b.getText()))), result -> {
				shown.add(result.getText());
				Table table = find(result, Table.class, t -> true);
				for (TableColumn column : table.getColumns()) {
					shown.add(column.getText());
				}
				for (TableItem item : table.getItems()) {
					shown.add(item.getText(0) + " " + item.getText(1));
				}
				shown.add(find(result, Label.class, l -> l.getText().endsWith(" rows")).getText());
			}, "OK");
			assertEquals(List.of("", "name", "age", "Ann 31", "Bob 45", "2 of 2 rows"), shown);
		} finally {
			GraphDBPaletteTest.stopNeo4j();
			// another test starts the plug-in afresh, with the default folder of its product home
			if (GraphDBUIPlugin.getDefault() != null) {
				GraphDBUIPlugin.getDefault().getPreferenceStore().setToDefault(GraphDBUIPlugin.PREF_JDBC_DRIVER);
			}
			java.lang.reflect.Field started = DesignerWorkbench.class.getDeclaredField("plugins");
			started.setAccessible(true);
			((java.util.Map<?, ?>) started.get(null)).remove(GraphDBUIPlugin.class);
		}
	}
}
