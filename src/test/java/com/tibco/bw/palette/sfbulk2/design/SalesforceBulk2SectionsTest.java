/*
 * Drives the bulk 2.0 palette's design time sections in SWT shells and checks that widget edits
 * reach the EMF model. It also checks what the model helpers and signatures return.
 * DesignerHost.open creates a section on a new model made by a helper. show() instead sets a given
 * model as a section's input, under the display's data binding realm; inProject() first places
 * that model in a workspace project that holds an AsyncAPI.xsd. Widgets are found by type and
 * predicate and driven through choose() and setText(), and each shell is disposed at the end. The
 * signature test walks each output schema down to jobInfo and counts its fields.
 */
package com.tibco.bw.palette.sfbulk2.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkoper.SalesforceBulk2OperationAdvancedSection;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkoper.SalesforceBulk2OperationGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkoper.SalesforceBulk2OperationModelHelper;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkoper.SalesforceBulk2OperationSignature;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkquery.SalesforceBulk2QueryGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkquery.SalesforceBulk2QuerySignature;
import com.tibco.bw.palette.sfbulk2.design.activity.bulkquery.SalesforceBulkQuery2ModelHelper;
import com.tibco.bw.palette.sfbulk2.design.activity.checkstat.SfbulkCheckStatusGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.checkstat.SalesforceCheckStatusSignature;
import com.tibco.bw.palette.sfbulk2.design.activity.checkstat.SfbulkCheckStatusModelHelper;
import com.tibco.bw.palette.sfbulk2.design.activity.closeJob.SfbulkCloseJobGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.closeJob.SalesforceCloseJobSignature;
import com.tibco.bw.palette.sfbulk2.design.activity.closeJob.SfbulkCloseJobModelHelper;
import com.tibco.bw.palette.sfbulk2.design.activity.getresult.SfbulkGetResultGeneralSection;
import com.tibco.bw.palette.sfbulk2.design.activity.getresult.SfbulkGetResultModelHelper;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.nio.file.Files;
import java.nio.file.Path;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the Salesforce bulk 2.0 palette's general sections (334_design: check status, close job, query) in
 * the designer host (under Xvfb in CI), each on the model object that its model helper makes. The
 * bulk operation's and get result's sections read their operations from the project's AsyncAPI.xsd:
 * theirs is an activity of a process in a workspace project that holds one.
 */
class SalesforceBulk2SectionsTest {

	@Test
	void theSectionsTakeTheirConnections() {
		// Each row pairs a general section with the helper that creates its model; both are cast
		// back to their types inside the loop.
		Object[][] activities = { { new SfbulkCheckStatusGeneralSection(), new SfbulkCheckStatusModelHelper() },
				{ new SfbulkCloseJobGeneralSection(), new SfbulkCloseJobModelHelper() },
				{ new SalesforceBulk2QueryGeneralSection(), new SalesforceBulkQuery2ModelHelper() } };
		for (Object[] activity : activities) {
			// A fresh shell for each activity, disposed at the end of its round, so find() sees
			// only that section's widgets.
			Shell shell = new Shell(Display.getDefault());
			SfbulkIngestAbstractObject model = (SfbulkIngestAbstractObject) DesignerHost.open(shell,
					(AbstractBWTransactionalSection) activity[0], (BWAbstractModelHelper) activity[1]);
			// The connection field is the Text whose parent is a PropertyField; setting its text
			// has to write straight to the model's connection.
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			// The section's class name is the failure message, so a failure names the activity.
			assertEquals("sf", model.getSalesforceConnection(), activity[0].getClass().getSimpleName());
			shell.dispose();
		}
	}

	@Test
	void twoSelectedQueryParametersMoveDownTogether() {
		Shell shell = new Shell(Display.getDefault());
		SfbulkIngestBulkQuery query = (SfbulkIngestBulkQuery) DesignerHost.open(shell, new SalesforceBulk2QueryGeneralSection(),
				new SalesforceBulkQuery2ModelHelper());
		// The parameters are added to the model directly; the section's table then shows three
		// rows, which is how it is found below.
		for (String name : new String[] { "a", "b", "c" }) {
			PreparedParameters parameter = Sfbulk2Factory.eINSTANCE.createPreparedParameters();
			parameter.setParameterName(name);
			query.getPreparedParameters().add(parameter);
		}
		Table parameters = find(shell, Table.class, t -> t.getItemCount() == 3);
		// Rows 0 and 1, the parameters a and b, are selected together.
		parameters.setSelection(new int[] { 0, 1 });
		// The parameter toolbar is the one with four items; only the item whose tooltip is Move
		// Parameter Down is fired.
		for (ToolItem action : find(shell, ToolBar.class, b -> b.getItemCount() == 4).getItems()) {
			if ("Move Parameter Down".equals(action.getToolTipText())) {
				action.notifyListeners(SWT.Selection, new Event());
			}
		}
		// Moving a and b down together turns a, b, c into c, a, b: c comes first and a stays just
		// before b.
		assertEquals("c", query.getPreparedParameters().get(0).getParameterName());
		assertEquals("a", query.getPreparedParameters().get(1).getParameterName());
		shell.dispose();
	}

	@Test
	void aRenamedProcessPropertyRenamesTheConnectionAndLeavesUnsetFields() {
		BWAbstractModelHelper[] helpers = { new SfbulkCheckStatusModelHelper(), new SfbulkCloseJobModelHelper(),
				new SalesforceBulkQuery2ModelHelper(), new SalesforceBulk2OperationModelHelper(), new SfbulkGetResultModelHelper() };
		for (BWAbstractModelHelper helper : helpers) {
			// A model with no connection: renaming sf to crm has to leave it null rather than set
			// it.
			SfbulkIngestAbstractObject unset = (SfbulkIngestAbstractObject) helper.createInstance();
			helper.notifyPropertyChanged(unset, "sf", "crm");
			assertNull(unset.getSalesforceConnection(), helper.getClass().getSimpleName());
			// Only a model whose connection equals the old name sf is renamed.
			SfbulkIngestAbstractObject named = (SfbulkIngestAbstractObject) helper.createInstance();
			named.setSalesforceConnection("sf");
			helper.notifyPropertyChanged(named, "sf", "crm");
			assertEquals("crm", named.getSalesforceConnection(), helper.getClass().getSimpleName());
		}
	}

	/** An activity of the helper's in a process of a project whose SalesforceResources hold an AsyncAPI.xsd. */
	private static EObject inProject(Path dir, BWAbstractModelHelper helper) throws Exception {
		// Creates BulkApp/SalesforceResources under the temp dir; the project root is its parent,
		// BulkApp.
		Path resources = Files.createDirectories(dir.resolve("BulkApp/SalesforceResources"));
		// OperationEnum lists insert, query, queryAll and delete; each section picks its own
		// subset, as the tests below check.
		Files.writeString(resources.resolve("AsyncAPI.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema'>"
				+ "<simpleType name='OperationEnum'><restriction base='string'><enumeration value='insert'/>"
				+ "<enumeration value='query'/><enumeration value='queryAll'/><enumeration value='delete'/>"
				+ "</restriction></simpleType></schema>");
		// Registers BulkApp as a workspace project, so platform resource URIs under /BulkApp
		// resolve to this folder.
		DesignerWorkspace.project(resources.getParent().toFile());
		EObject model = helper.createInstance();
		// The model is placed in a resource at /BulkApp/Processes/Load.bwp, inside the project
		// where the sections look for AsyncAPI.xsd; the resource is never saved.
		new XMIResourceImpl(URI.createPlatformResourceURI("/BulkApp/Processes/Load.bwp", true)).getContents().add(model);
		return model;
	}

	private static void show(Shell shell, AbstractBWTransactionalSection section, EObject model) {
		shell.setLayout(new FillLayout());
		// The controls are created and the input is set inside the display realm, because the data
		// bindings need a default realm.
		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
			section.createControls(shell);
			section.setInput(model);
		});
	}

	@Test
	void theBulkOperationOffersTheProjectsIngestOperationsAndTheRowFormatClearsTheObject(@TempDir Path dir) throws Exception {
		SfbulkIngestBulkOperation operation = (SfbulkIngestBulkOperation) inProject(dir, new SalesforceBulk2OperationModelHelper());
		Shell shell = new Shell(Display.getDefault());
		show(shell, new SalesforceBulk2OperationGeneralSection(), operation);
		// The combo holding insert offers exactly insert and delete: query and queryAll from the
		// schema are left out for an ingest operation.
		Combo operations = comboWith(shell, "insert");
		assertArrayEquals(new String[] { "insert", "delete" }, operations.getItems());
		choose(operations, "delete");
		assertEquals("delete", operation.getOperation());
		// The Object text is the first child of the composite that also holds the Object Picker
		// button.
		Text object = (Text) find(shell, Button.class, b -> "Object Picker".equals(b.getText())).getParent().getChildren()[0];
		object.setText("Account");
		assertEquals("Account", operation.getObject());
		// Choosing ROW format clears the object in the model and hides its field.
		choose(comboWith(shell, "ROW"), "ROW");
		assertNull(operation.getObject());
		assertFalse(object.getVisible());
		shell.dispose();

		// the advanced section shows the model's mappings; a ROW operation maps no fields
		operation.getFieldMapper().put("AccountName", "Name");
		Shell advanced = new Shell(Display.getDefault());
		show(advanced, new SalesforceBulk2OperationAdvancedSection(), operation);
		// t -> true takes the first table of the advanced shell as the mapping table.
		Table mappings = find(advanced, Table.class, t -> true);
		assertEquals("AccountName", mappings.getItem(0).getText(0));
		assertEquals("Name", mappings.getItem(0).getText(1));
		// Every action is expected to be disabled because the format is ROW; the tooltip names any
		// action that fails the check.
		ToolBar actions = find(advanced, ToolBar.class, b -> b.getItemCount() > 0);
		for (ToolItem action : actions.getItems()) {
			assertFalse(action.getEnabled(), action.getToolTipText());
		}
		advanced.dispose();
	}

	@Test
	void theGetResultTakesTheChosenOperationAndHidesTheOutcomeForAQuery(@TempDir Path dir) throws Exception {
		SfbulkIngestGetResult result = (SfbulkIngestGetResult) inProject(dir, new SfbulkGetResultModelHelper());
		Shell shell = new Shell(Display.getDefault());
		show(shell, new SfbulkGetResultGeneralSection(), result);
		Combo operations = comboWith(shell, "insert");
		// Choosing insert shows the outcome combo, found by its Success item.
		choose(operations, "insert");
		assertEquals("insert", result.getOperationType());
		Combo outcome = comboWith(shell, "Success");
		assertTrue(outcome.getVisible());
		// Switching to query hides the outcome combo again.
		choose(operations, "query");
		assertFalse(outcome.getVisible());
		shell.dispose();
	}

	@Test
	void signaturesGiveTheJobInfoTheRuntimeWritesAndItsFaults() throws Exception {
		// Each expected string is the output namespace, the element name and the jobInfo field
		// count: 15 for operation, query and close job, 22 for check status.
		assertEquals("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestBulkOper SalesforceBulkOperationOutput 15",
				jobInfo(new SalesforceBulk2OperationSignature(), new SalesforceBulk2OperationModelHelper()));
		assertEquals("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestBulkQuery SalesforceBulkQueryOutput 15",
				jobInfo(new SalesforceBulk2QuerySignature(), new SalesforceBulkQuery2ModelHelper()));
		assertEquals("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestCloseJob SalesforceCloseJobOutput 15",
				jobInfo(new SalesforceCloseJobSignature(), new SfbulkCloseJobModelHelper()));
		assertEquals("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceIngestCheckStatus SalesforceCheckStatusOutput 22",
				jobInfo(new SalesforceCheckStatusSignature(), new SfbulkCheckStatusModelHelper()));
		// configuration() comes from another palette's test class and wraps the new model for the
		// signature.
		List<XSDElementDeclaration> faults = new SalesforceCloseJobSignature()
				.getFaultTypes(configuration(new SfbulkCloseJobModelHelper().createInstance()));
		// The order counts: REST, login, then bulk; the bulk fault's own namespace is checked at
		// index 2.
		assertEquals(List.of("SalesforceRESTException", "SalesforceLoginException", "SalesforceBulkException"),
				faults.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
		assertEquals("http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkIngestExceptions", faults.get(2).getTargetNamespace());
	}

	/** The output element's namespace and name, and how many fields its result/jobInfo holds. */
	private static String jobInfo(BWActivitySignature signature, BWAbstractModelHelper helper) throws Exception {
		// The walk goes from the output element through the first particle of its complex type
		// (the result) to the first particle of that (jobInfo); the particles of jobInfo's model
		// group are then counted.
		XSDElementDeclaration output = signature.getOutputType(configuration(helper.createInstance()));
		XSDElementDeclaration result = first((XSDModelGroup) output.getTypeDefinition().getComplexType().getTerm());
		XSDElementDeclaration jobInfo = first((XSDModelGroup) result.getTypeDefinition().getComplexType().getTerm());
		assertEquals("jobInfo", jobInfo.getName());
		int fields = ((XSDModelGroup) jobInfo.getTypeDefinition().getComplexType().getTerm()).getContents().size();
		return output.getTargetNamespace() + " " + output.getName() + " " + fields;
	}

	private static XSDElementDeclaration first(XSDModelGroup group) {
		// The first particle has to hold an element declaration; a nested group or wildcard there
		// would fail the cast.
		return (XSDElementDeclaration) group.getContents().get(0).getContent();
	}
}
