/*
 * Opens the property sections of the Salesforce bulk palette in the designer host and drives their
 * widgets, checking what reaches each activity's model object. The tests cover binding the
 * connection field in five sections and renaming a connection through the model helpers. They also
 * cover moving query parameters down, the bulk operation's general and advanced sections, and the
 * signatures' outputs and faults. The bulk operation test needs a workspace project that holds the
 * bulk API schema and a module property pointing at an enterprise WSDL copied from the test
 * classpath. The bulk operation sections are opened within a data binding realm on the shell's
 * display.
 */
package com.tibco.bw.palette.sfbulk.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.sfbulk.design.activity.bulkquery.SalesforceBulkQueryGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.bulkquery.SalesforceBulkQueryModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.bulkquery.SalesforceBulkQuerySignature;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult.SalesforceGetOperResultGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoperresult.SalesforceGetOperResultModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.checkstat.SalesforceCheckStatusGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.closeJob.SalesforceCloseJobGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.closeJob.SalesforceCloseJobModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.getresult.SalesforceGetResultGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.getresult.SalesforceGetResultModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.getresult.SalesforceGetResultSignature;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoper.SalesforceBulkOperationAdvancedSection;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoper.SalesforceBulkOperationGeneralSection;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoper.SalesforceBulkOperationModelHelper;
import com.tibco.bw.palette.sfbulk.design.activity.bulkoper.SalesforceBulkOperationSignature;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the Salesforce bulk palette's general sections (328_sfbulk: check status, get result, get
 * operation result, close job, query) in the designer host (under Xvfb in CI), each on its activity's model
 * object; the bulk operation's sections (general, advanced, and its field mapper) on an operation of a
 * process in a workspace project, whose AsyncAPI.xsd and WSDL give its operations and its object's fields.
 */
class SalesforceBulkSectionsTest {

	@Test
	void theSectionsTakeTheirConnections() {
		// Each row pairs a section with the model helper that creates its object; check status has
		// no helper, so the host opens it from the package instead.
		Object[][] activities = { { new SalesforceGetResultGeneralSection(), new SalesforceGetResultModelHelper() },
				{ new SalesforceGetOperResultGeneralSection(), new SalesforceGetOperResultModelHelper() },
				{ new SalesforceCloseJobGeneralSection(), new SalesforceCloseJobModelHelper() },
				{ new SalesforceBulkQueryGeneralSection(), new SalesforceBulkQueryModelHelper() },
				{ new SalesforceCheckStatusGeneralSection(), null } };
		for (Object[] activity : activities) {
			Shell shell = new Shell(Display.getDefault());
			AbstractBWTransactionalSection section = (AbstractBWTransactionalSection) activity[0];
			SalesforceBulkAbstractObject model = (SalesforceBulkAbstractObject) (activity[1] == null
					? DesignerHost.open(shell, section, SfbulkPackage.eINSTANCE)
					: DesignerHost.open(shell, section, (BWAbstractModelHelper) activity[1]));
			// The connection field is the first Text whose parent is a PropertyField.
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			// The section's class name is the failure message, which tells which row failed.
			assertEquals("sf", model.getSalesforceConnection(), section.getClass().getSimpleName());
			shell.dispose();
		}
	}

	@Test
	void aRenamedPropertyReachesTheActivitiesWithUnsetFields() {
		// a new operation and a new query: only their connection is set, the rest unset
		SalesforceBulkOperationModelHelper operations = new SalesforceBulkOperationModelHelper();
		SalesforceBulkOperation operation = (SalesforceBulkOperation) operations.createInstance();
		operation.setSalesforceConnection("sf");
		// The helper is told that the property was renamed from sf to salesforce, and the
		// connection that named sf follows it.
		operations.notifyPropertyChanged(operation, "sf", "salesforce");
		assertEquals("salesforce", operation.getSalesforceConnection());
		SalesforceBulkQueryModelHelper queries = new SalesforceBulkQueryModelHelper();
		SalesforceBulkQuery query = (SalesforceBulkQuery) queries.createInstance();
		query.setSalesforceConnection("sf");
		queries.notifyPropertyChanged(query, "sf", "salesforce");
		assertEquals("salesforce", query.getSalesforceConnection());
	}

	@Test
	void twoQueryParametersMoveDownTogether() {
		Shell shell = new Shell(Display.getDefault());
		SalesforceBulkQuery query = (SalesforceBulkQuery) DesignerHost.open(shell, new SalesforceBulkQueryGeneralSection(),
				new SalesforceBulkQueryModelHelper());
		// The parameter toolbar is found as the one holding the move-down item.
		ToolBar actions = find(shell, ToolBar.class, b -> action(b, "Move Parameter Down") != null);
		// Three parameters are added, giving a table of three rows.
		for (int i = 0; i < 3; i++) {
			action(actions, "Add a parameter").notifyListeners(SWT.Selection, new Event());
		}
		List<Object> added = new ArrayList<>(query.getPreparedParameters());
		// Selecting rows 0 and 1 selects the first two parameters as a block.
		find(shell, Table.class, t -> t.getItemCount() == 3).setSelection(new int[] { 0, 1 });
		action(actions, "Move Parameter Down").notifyListeners(SWT.Selection, new Event());
		// Worked case: with a, b, c and a and b selected, moving down gives c, a, b.
		assertEquals(List.of(added.get(2), added.get(0), added.get(1)), query.getPreparedParameters());
		// at the bottom they stay as they are
		action(actions, "Move Parameter Down").notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of(added.get(2), added.get(0), added.get(1)), query.getPreparedParameters());
		shell.dispose();
	}

	private static ToolItem action(ToolBar bar, String toolTip) {
		// Null when no item has this tool tip, which the toolbar search above relies on.
		return Arrays.stream(bar.getItems()).filter(i -> toolTip.equals(i.getToolTipText())).findFirst().orElse(null);
	}

	private static void show(Shell shell, AbstractBWTransactionalSection section, SalesforceBulkOperation operation) {
		shell.setLayout(new FillLayout());
		// The sections bind through data binding, which needs a realm; creating the controls and
		// setting the input both run with the display's realm as default.
		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
			section.createControls(shell);
			section.setInput(operation);
		});
		// Packing gives the widgets real sizes and bounds.
		shell.pack();
	}

	@Test
	void theBulkOperationTakesItsObjectAndFileAndMapsTheirFields(@TempDir Path dir) throws Exception {
		// an operation of a process in a project whose SalesforceResources hold the bulk API's schema and the enterprise WSDL
		Path resources = Files.createDirectories(dir.resolve("BulkApp/SalesforceResources"));
		// The schema lists insert, update, query and queryAll, but the combo offers only insert
		// and update, so the query operations are not offered.
		Files.writeString(resources.resolve("AsyncAPI.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema'>"
				+ "<simpleType name='OperationEnum'><restriction base='string'><enumeration value='insert'/>"
				+ "<enumeration value='update'/><enumeration value='query'/><enumeration value='queryAll'/></restriction></simpleType>"
				+ "<simpleType name='ContentType'><restriction base='string'><enumeration value='CSV'/></restriction></simpleType></schema>");
		// The WSDL is copied from the test classpath, and its objects supply the fields that the
		// mapper dialog lists.
		Files.copy(getClass().getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"), resources.resolve("enterprise.wsdl"));
		Path csv = Files.writeString(dir.resolve("accounts.csv"), "AccountName,City\nAcme,Oslo\n");
		// The module property salesforce.wsdl points at the WSDL by its path within the project.
		ModelHelper.INSTANCE.createModuleProperty(DesignerWorkspace.project(resources.getParent().toFile()), "salesforce.wsdl", null,
				"/SalesforceResources/enterprise.wsdl");
		SalesforceBulkOperation operation = (SalesforceBulkOperation) new SalesforceBulkOperationModelHelper().createInstance();
		// Adding the operation to a resource under /BulkApp ties it to the project created above.
		new XMIResourceImpl(URI.createPlatformResourceURI("/BulkApp/Processes/Load.bwp", true)).getContents().add(operation);

		Shell shell = new Shell(Display.getDefault());
		show(shell, new SalesforceBulkOperationGeneralSection(), operation);
		// comboWith finds the combo that holds the given item.
		Combo operations = comboWith(shell, "insert");
		assertArrayEquals(new String[] { "insert", "update" }, operations.getItems());
		choose(operations, "update");
		choose(comboWith(shell, "CSV"), "CSV");
		((Text) find(shell, Button.class, b -> "Select an object".equals(b.getText())).getParent().getChildren()[0]).setText("Account");
		// The file's path is typed into the text of the first file picker.
		find(find(shell, FilePickerField.class, f -> true), Text.class, t -> true).setText(csv.toString());
		assertEquals("update", operation.getOperation());
		assertEquals("CSV", operation.getFormat());
		assertEquals("Account", operation.getObject());
		assertEquals(csv.toString(), operation.getFileName());
		shell.dispose();

		Shell advanced = new Shell(Display.getDefault());
		show(advanced, new SalesforceBulkOperationAdvancedSection(), operation);
		// The first toolbar with items is the mapper's, and its first item opens the mapping
		// dialog.
		ToolBar actions = find(advanced, ToolBar.class, b -> b.getItemCount() > 0);
		dialogs(() -> actions.getItem(0).notifyListeners(SWT.Selection, new Event()), dialog -> {
			List<Table> tables = new ArrayList<>();
			find(dialog, Table.class, t -> !tables.add(t));
			// The first table lists the file's columns and the second the object's fields; row 0
			// of the first (AccountName) and row 3 of the second are clicked, and the mapping
			// below expects that row to be Name.
			for (int i = 0; i < 2; i++) {
				Table table = tables.get(i);
				// The click lands two pixels inside the first cell of the row, so it hits that
				// row.
				org.eclipse.swt.graphics.Rectangle cell = table.getItem(i == 0 ? 0 : 3).getBounds(0);
				Event click = new Event();
				click.x = cell.x + 2;
				click.y = cell.y + 2;
				table.notifyListeners(SWT.MouseDown, click);
			}
		}, "OK");
		// the file's AccountName linked to the object's Name
		assertEquals("Name", operation.getMapper().get("AccountName"));
		// One pair of clicks yields exactly one mapping.
		assertEquals(1, operation.getMapper().size());
		// a batch size over the service's 10000 is refused, with the default in its place
		Text batchSize = find(advanced, Text.class, t -> true);
		batchSize.setText("200");
		// A value within the limit is stored as a long: 200 gives 200.
		assertEquals(200L, operation.getBatchSize());
		dialogs(() -> batchSize.setText("20000"), dialog -> assertEquals("Batch Size Too Large", dialog.getText()), "OK");
		// Worked case: 20000 is over 10000, so both the model and the field fall back to 5000.
		assertEquals(5000L, operation.getBatchSize());
		assertEquals("5000", batchSize.getText());
		advanced.dispose();
	}
	@Test
	void signaturesGiveTheJobResultsAndTheCommonFaults() throws Exception {
		// Each expectation reads as the output element's name followed by the names of its direct
		// child elements.
		assertEquals("SalesforceBulkOperationOutput [result]",
				output(new SalesforceBulkOperationSignature(), new SalesforceBulkOperationModelHelper().createInstance()));
		assertEquals("SalesforceBulkQueryOutput [result]",
				output(new SalesforceBulkQuerySignature(), new SalesforceBulkQueryModelHelper().createInstance()));
		assertEquals("SalesforceGetResultOutput [result]",
				output(new SalesforceGetResultSignature(), new SalesforceGetResultModelHelper().createInstance()));
		// The query's faults come in this order: REST, login, then connection not found.
		assertEquals(List.of("SalesforceRESTException", "SalesforceLoginException", "SalesforceConnectionNotFoundException"),
				new SalesforceBulkQuerySignature().getFaultTypes(configuration(new SalesforceBulkQueryModelHelper().createInstance()))
						.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}

	/** The output element's name and the names of the elements it declares directly. */
	private static String output(BWActivitySignature signature, EObject activity) throws Exception {
		// The activity's configuration comes from the FTL signature test's helper.
		XSDElementDeclaration output = signature.getOutputType(configuration(activity));
		List<String> children = new ArrayList<>();
		// The walk goes from the type definition through its particle and model group to each
		// child particle, whose first content is that child's element declaration; deeper elements
		// are not visited.
		output.getTypeDefinition().eContents().forEach(particle -> particle.eContents().forEach(group -> group.eContents()
				.forEach(child -> children.add(((XSDElementDeclaration) child.eContents().get(0)).getName()))));
		return output.getName() + " " + children;
	}
}
