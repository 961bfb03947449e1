/*
 * Drives the SAP palette's design-time search dialogs through SWT events, against an in-memory
 * ABAP system. system registers a user and function modules, once for the class; they answer the
 * dialogs' calls with a wildcard function search, a business-object query, an IDoc type list and
 * one IDoc definition. Each test uses open to put an activity in a process file of the orders
 * project, give it a shared connection resource and show its general section in the test's shell.
 * A fetch button press does not return until its dialog closes, so whenShown first schedules a
 * polling timer that finds the new shell and works it. The test then presses the button and
 * asserts on what the callbacks recorded and on the activity. close disposes the shell and removes
 * the project's resources between tests.
 */
package com.tibco.bw.palette.sap.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoTable;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sap.design.invokerequestresponse.InvokeRequestResponseGeneralSection;
import com.tibco.bw.palette.sap.design.postidoc.PostIDocGeneralSection;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionFactory;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP palette's search dialogs, as its sections' fetch buttons open them, on an activity of a
 * workspace project, against the SAP connector's in-memory system, whose function search and IDoc
 * type list are function modules that the test registers.
 */
class SAPSearchDialogsTest {

	/**
	 * Shared by all tests: the orders project folder is created here and every written schema
	 * lands under it.
	 */
	@TempDir
	static Path dir;

	private final Display display = Display.getDefault();
	/**
	 * A new shell for each test instance, as the section's parent; close disposes it.
	 */
	private final Shell shell = new Shell(display);

	@BeforeAll
	static void system() throws Exception {
		// Client 100, user DESIGNER and password secret match what connection sets, so only the
		// wrong-password test fails its logon.
		AbapSystem.addUser("100", "DESIGNER", "secret");
		// the system's function modules, and its search over them by name (* for any characters)
		Map<String, String> functions = new TreeMap<>(Map.of("Z_ORDER_TOTAL", "Total of an order", "Z_ORDER_NOTE", "Note of an order",
				"Z_STOCK_LEVEL", "Stock of a material"));
		JCoListMetaData imports = new JCoListMetaData("IMPORT");
		imports.add("QUANTITY", JCoMetaData.TYPE_INT, 0);
		JCoListMetaData exports = new JCoListMetaData("EXPORT");
		exports.add("TOTAL", JCoMetaData.TYPE_BCD, 0);
		// Z_ORDER_TOTAL and Z_STOCK_LEVEL share one parameter set and do nothing when called; only
		// their metadata feeds the schema. Z_ORDER_NOTE is in the search map but registered as no
		// function.
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_ORDER_TOTAL", imports, exports, null, null), f -> {});
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_STOCK_LEVEL", imports, exports, null, null), f -> {});
		// a function whose structure's type is also the line type of a table field of its other structure
		functions.put("Z_SALES_LINES", "Lines of a sales order");
		// ZLINE is used twice: as HEADER's structure and as the line type of ORDER's LINES table,
		// which is the case the schema test checks.
		JCoMetaData line = new JCoMetaData("ZLINE").add("MATNR", JCoMetaData.TYPE_CHAR, 18);
		JCoListMetaData sales = new JCoListMetaData("IMPORT");
		sales.add("HEADER", JCoMetaData.TYPE_STRUCTURE, line).add("ORDER", JCoMetaData.TYPE_STRUCTURE,
				new JCoMetaData("ZORDER").add("VBELN", JCoMetaData.TYPE_CHAR, 10).add("LINES", JCoMetaData.TYPE_TABLE, line));
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_SALES_LINES", sales, null, null, null), f -> {});
		JCoListMetaData search = new JCoListMetaData("IMPORT");
		search.add("FUNCNAME", JCoMetaData.TYPE_CHAR, 30).add("GROUPNAME", JCoMetaData.TYPE_CHAR, 26);
		JCoListMetaData found = new JCoListMetaData("TABLES");
		found.add("FUNCTIONS", JCoMetaData.TYPE_TABLE, new JCoMetaData("RFCFUNC").add("FUNCNAME", JCoMetaData.TYPE_CHAR, 30)
				.add("GROUPNAME", JCoMetaData.TYPE_CHAR, 26).add("STEXT", JCoMetaData.TYPE_CHAR, 74));
		AbapSystem.addFunction(new JCoFunctionTemplate("RFC_FUNCTION_SEARCH", search, null, null, found), f -> {
			// The padded CHAR field is trimmed and * becomes .*, e.g. Z_ORDER* becomes the regex
			// Z_ORDER.*, which matches Z_ORDER_NOTE and Z_ORDER_TOTAL but not Z_STOCK_LEVEL;
			// GROUPNAME is not read.
			String pattern = f.getImportParameterList().getString("FUNCNAME").trim().replace("*", ".*");
			JCoTable table = f.getTableParameterList().getTable("FUNCTIONS");
			functions.forEach((name, text) -> {
				if (name.matches(pattern)) {
					table.appendRow();
					table.setValue("FUNCNAME", name);
					// Every match reports the same group, ZORDERS.
					table.setValue("GROUPNAME", "ZORDERS");
					table.setValue("STEXT", text);
				}
			});
			// With no match, the call fails with the NO_FUNCTION_FOUND exception; the first test's
			// Y_* filter hits this, and the dialog shows its warning.
			if (table.getNumRows() == 0) {
				throw new AbapException("NO_FUNCTION_FOUND", "NO_FUNCTION_FOUND");
			}
		});
		// its business object repository: the object type BUS2032 and its one method, an API of the function Z_ORDER_TOTAL,
		// and BUS1001 without any
		JCoListMetaData objectSearch = new JCoListMetaData("IMPORT");
		// All five search inputs are declared, but the function body below ignores them.
		for (String field : new String[] { "OBJTYPE", "OBJNAME", "TEXTPATTERN", "RELEASED", "LANGUAGE" }) {
			objectSearch.add(field, JCoMetaData.TYPE_CHAR, 32);
		}
		JCoListMetaData objectTypes = new JCoListMetaData("TABLES");
		objectTypes.add("OBJTYPES", JCoMetaData.TYPE_TABLE, new JCoMetaData("SWOTLV").add("OBJTYPE", JCoMetaData.TYPE_CHAR, 10)
				.add("OBJNAME", JCoMetaData.TYPE_CHAR, 32).add("SHORTTEXT", JCoMetaData.TYPE_CHAR, 40));
		// Whatever filter is sent, two object types come back in this order, so the dialog's tree
		// has BUS2032 at index 0 and BUS1001 at index 1.
		AbapSystem.addFunction(new JCoFunctionTemplate("SWO_QUERY_OBJTYPES", objectSearch, null, null, objectTypes), f -> {
			JCoTable table = f.getTableParameterList().getTable("OBJTYPES");
			table.appendRow();
			table.setValue("OBJTYPE", "BUS2032");
			table.setValue("OBJNAME", "SalesOrder");
			table.setValue("SHORTTEXT", "Sales order");
			table.appendRow();
			table.setValue("OBJTYPE", "BUS1001");
			table.setValue("OBJNAME", "Material");
			table.setValue("SHORTTEXT", "Material");
		});
		JCoListMetaData ofType = new JCoListMetaData("IMPORT");
		ofType.add("OBJTYPE", JCoMetaData.TYPE_CHAR, 10).add("TEXT", JCoMetaData.TYPE_CHAR, 1).add("LANGUAGE", JCoMetaData.TYPE_CHAR, 2);
		JCoListMetaData attributes = new JCoListMetaData("TABLES");
		attributes.add("INFO", JCoMetaData.TYPE_TABLE, new JCoMetaData("SWOTLQ").add("VERBTYPE", JCoMetaData.TYPE_CHAR, 1));
		// The attribute query returns an empty INFO table for every object type.
		AbapSystem.addFunction(new JCoFunctionTemplate("SWO_QUERY_ATTRIBUTES", ofType, null, null, attributes), f -> {});
		JCoMetaData method = new JCoMetaData("SWOTLQ");
		for (String field : new String[] { "MODELONLY", "ABAPTYPE", "ISAPI", "OBSOLETE", "METHOD", "DESCRIPT", "ABAPNAME" }) {
			method.add(field, JCoMetaData.TYPE_CHAR, 32);
		}
		JCoListMetaData methods = new JCoListMetaData("TABLES");
		methods.add("INFO", JCoMetaData.TYPE_TABLE, method);
		AbapSystem.addFunction(new JCoFunctionTemplate("SWO_QUERY_METHODS", ofType, null, null, methods), f -> {
			// Only BUS2032 gets a method row; BUS1001 gets none, which is what makes the dialog
			// show its no-methods message in the second test.
			if (f.getImportParameterList().getString("OBJTYPE").trim().equals("BUS2032")) {
				JCoTable table = f.getTableParameterList().getTable("INFO");
				table.appendRow();
				// One method row, GetTotal, whose ABAPNAME links it to Z_ORDER_TOTAL; OBSOLETE is
				// left blank.
				for (String[] value : new String[][] { { "MODELONLY", "R" }, { "ABAPTYPE", "F" }, { "ISAPI", "X" }, { "METHOD", "GetTotal" },
						{ "DESCRIPT", "Total of an order" }, { "ABAPNAME", "Z_ORDER_TOTAL" } }) {
					table.setValue(value[0], value[1]);
				}
			}
		});
		// its IDoc types (ZORDERS01, and ZORDERS01 extended by ZORDX), and the definition of an IDoc type: its segments and their fields
		JCoListMetaData release = new JCoListMetaData("IMPORT");
		release.add("PI_RELEASE", JCoMetaData.TYPE_CHAR, 4).add("PI_APPLREL", JCoMetaData.TYPE_CHAR, 4);
		JCoListMetaData types = new JCoListMetaData("TABLES");
		types.add("PT_IDOCTYPES", JCoMetaData.TYPE_TABLE, new JCoMetaData("EDIDOT").add("IDOCTYP", JCoMetaData.TYPE_CHAR, 30)
				.add("DESCRP", JCoMetaData.TYPE_CHAR, 60));
		types.add("PT_EXTTYPES", JCoMetaData.TYPE_TABLE, new JCoMetaData("EDICIMT").add("IDOCTYP", JCoMetaData.TYPE_CHAR, 30)
				.add("CIMTYP", JCoMetaData.TYPE_CHAR, 30).add("DESCRP", JCoMetaData.TYPE_CHAR, 60));
		// One basic type, ZORDERS01, and one extension of it, ZORDX; the IDoc dialog shows the
		// extended one as ZORDERS01-ZORDX.
		AbapSystem.addFunction(new JCoFunctionTemplate("IDOCTYPES_LIST_WITH_MESSAGES", release, null, null, types), f -> {
			JCoTable basic = f.getTableParameterList().getTable("PT_IDOCTYPES");
			basic.appendRow();
			basic.setValue("IDOCTYP", "ZORDERS01");
			basic.setValue("DESCRP", "Orders");
			JCoTable extended = f.getTableParameterList().getTable("PT_EXTTYPES");
			extended.appendRow();
			extended.setValue("IDOCTYP", "ZORDERS01");
			extended.setValue("CIMTYP", "ZORDX");
			extended.setValue("DESCRP", "Orders with notes");
		});
		JCoListMetaData idocType = new JCoListMetaData("IMPORT");
		idocType.add("PI_IDOCTYP", JCoMetaData.TYPE_CHAR, 30).add("PI_CIMTYP", JCoMetaData.TYPE_CHAR, 30).add("PI_RELEASE", JCoMetaData.TYPE_CHAR, 4);
		JCoMetaData segment = new JCoMetaData("EDI_IAPI11");
		for (String field : new String[] { "NR", "PARPNO", "SEGMENTTYP", "SEGMENTDEF", "DESCRP", "PARFLG", "MUSTFL", "GRP_MUSTFL", "OCCMIN",
				"OCCMAX", "GRP_OCCMIN", "GRP_OCCMAX" }) {
			segment.add(field, JCoMetaData.TYPE_CHAR, 30);
		}
		JCoMetaData fields = new JCoMetaData("EDI_IAPI12");
		for (String field : new String[] { "SEGMENTTYP", "FIELDNAME", "INTLEN", "EXTLEN", "DESCRP", "DATATYPE" }) {
			fields.add(field, JCoMetaData.TYPE_CHAR, 30);
		}
		JCoListMetaData definition = new JCoListMetaData("TABLES");
		definition.add("PT_SEGMENTS", JCoMetaData.TYPE_TABLE, segment).add("PT_FIELDS", JCoMetaData.TYPE_TABLE, fields);
		// Whatever type is requested, the definition is one mandatory top segment Z1ORDER (PARPNO
		// 0000, occurring exactly once) with one CHAR field, ORDERNO, of length 10.
		AbapSystem.addFunction(new JCoFunctionTemplate("IDOCTYPE_READ_COMPLETE", idocType, null, null, definition), f -> {
			JCoTable segments = f.getTableParameterList().getTable("PT_SEGMENTS");
			segments.appendRow();
			for (String[] value : new String[][] { { "NR", "0001" }, { "PARPNO", "0000" }, { "SEGMENTTYP", "Z1ORDER" },
					{ "SEGMENTDEF", "Z2ORDER000" }, { "DESCRP", "Order" }, { "MUSTFL", "X" }, { "OCCMIN", "1" }, { "OCCMAX", "1" } }) {
				segments.setValue(value[0], value[1]);
			}
			JCoTable segmentFields = f.getTableParameterList().getTable("PT_FIELDS");
			segmentFields.appendRow();
			for (String[] value : new String[][] { { "SEGMENTTYP", "Z1ORDER" }, { "FIELDNAME", "ORDERNO" }, { "INTLEN", "10" },
					{ "EXTLEN", "10" }, { "DESCRP", "Order number" }, { "DATATYPE", "CHAR" } }) {
				segmentFields.setValue(value[0], value[1]);
			}
		});
	}

	@AfterEach
	void close() {
		// After the shell goes, resources whose platform URI has orders as segment 1 are removed;
		// for example, platform:/resource/orders/Processes/Orders.bwp has the segments resource,
		// orders, Processes, Orders.bwp.
		shell.dispose();
		// the test's files leave the designer's resource set, as its project closes
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources()
				.removeIf(r -> r.getURI().isPlatformResource() && "orders".equals(r.getURI().segment(1)));
	}

	/** The client connection of the shared resource that the activity names. */
	static SAPConnection connection(String password) throws Exception {
		SAPConnection connection = SapconnectionFactory.eINSTANCE.createSAPConnection();
		connection.setConnType("Dedicated Application Server");
		connection.setAppServer("localhost");
		connection.setSystemNumber("00");
		connection.setClient("100");
		connection.setUserName("DESIGNER");
		// as the connection's password field keeps it
		connection.setPassword(ObfuscationEngine.encrypt(password.toCharArray()));
		return connection;
	}

	/** The activity, in a process file of a workspace project. */
	static <T extends EObject> T inProject(T activity) throws Exception {
		// The project is dir/orders, created together with its Schemas subfolder; the test that
		// deletes that folder relies on it existing first.
		DesignerWorkspace.project(Files.createDirectories(dir.resolve("orders/Schemas")).getParent().toFile());
		Resource process = new XMIResourceImpl(URI.createPlatformResourceURI("/orders/Processes/Orders.bwp", true));
		// The process file joins the editing domain's resource set, so open can reach that set
		// through activity.eResource().
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(process);
		process.getContents().add(activity);
		return activity;
	}

	/** Works the dialog once it shows (a window besides the section's and those given). */
	private void whenShown(Consumer<Shell> user, Shell... besides) {
		// Polls every 100 ms on the UI thread, which keeps running timers while the dialog's modal
		// loop blocks press; the runnable re-arms itself until a qualifying shell shows.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// Skips the test's shell and any shell given in besides; readMessage passes
					// the search dialog, so only the message box opened over it is matched.
					if (dialog != shell && dialog.isVisible() && !Arrays.asList(besides).contains(dialog)) {
						try {
							user.accept(dialog);
						} catch (RuntimeException | AssertionError e) {
							// Closing the dialog on failure ends its modal loop, so press can
							// return instead of blocking, and then the error is rethrown.
							dialog.close();
							throw e;
						}
						// Stops polling once one dialog has been handled.
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	/** Reads the message that a message box shows, then closes it. */
	private void readMessage(StringBuilder into, Shell... besides) {
		whenShown(box -> {
			// The message label is taken to be the first label longer than 20 characters; both
			// messages the tests expect are well over that length.
			into.append(find(box, Label.class, l -> l.getText().length() > 20).getText());
			press(box, "OK");
		}, besides);
	}

	private static void press(Shell dialog, String button) {
		// The Selection event goes straight to the listeners of the button with exactly that text,
		// the same path a click takes.
		find(dialog, Button.class, b -> button.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
	}

	/** The text field under the label of that text. */
	private static Text under(Shell dialog, String label) {
		Label named = find(dialog, Label.class, l -> label.equals(l.getText()));
		List<Control> row = Arrays.asList(named.getParent().getChildren());
		// Relies on the layout order: the field is the label's next sibling under the same parent.
		return (Text) row.get(row.indexOf(named) + 1);
	}

	/** Opens the activity's section as the designer does, on the activity that names the connection's shared resource. */
	private <T extends SAPActivity> T open(AbstractBWTransactionalSection section, T activity, String connectionReference, String password)
			throws Exception {
		inProject(activity);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("orders.SapConn");
		// The shared resource is named orders.SapConn, and the property created below refers to it
		// by that name.
		resource.setConfiguration(connection(password));
		Resource file = new XMIResourceImpl(URI.createPlatformResourceURI("/orders/Resources/SapConn.sapconnectionResource", true));
		// The connection file joins the same resource set as the process, so the section can
		// resolve the reference.
		activity.eResource().getResourceSet().getResources().add(file);
		file.getContents().add(resource);
		// The activity gets a property named by connectionReference (sapClientConnection or
		// sapConnection) whose value is orders.SapConn.
		ModelHelper.INSTANCE.createProperty(activity, connectionReference, null, "orders.SapConn");
		// createInstance hands the section this activity, so every change made through a dialog
		// lands on the object the test asserts on.
		DesignerHost.open(shell, section, new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return activity;
			}
		});
		return activity;
	}

	@Test
	@Tag("own-jvm")
	void theFunctionChosenAmongTheSystemsFoundOnesBecomesTheActivitysOperationWithItsSchema() throws Exception {
		InvokeRequestResponse activity = SapFactory.eINSTANCE.createInvokeRequestResponse();
		activity.setConnectionReference("sapClientConnection");
		open(new InvokeRequestResponseGeneralSection(), activity, "sapClientConnection", "secret");
		StringBuilder listed = new StringBuilder();
		StringBuilder warned = new StringBuilder();
		whenShown(rfcs -> {
			Button ok = find(rfcs, Button.class, b -> "OK".equals(b.getText()));
			// a pattern that no function of the system matches: the system's answer is shown
			under(rfcs, "RFC/BAPI Filter:").setText("Y_*");
			// The message box opens over the search dialog during the next press and blocks it, so
			// its reader is armed first and told to skip rfcs.
			readMessage(warned, rfcs);
			press(rfcs, "Fetch RFC/BAPIs");
			// The filter is lowercase here, yet the list assertion expects both Z_ORDER functions
			// to be found.
			under(rfcs, "RFC/BAPI Filter:").setText("z_order*");
			under(rfcs, "RFC/BAPI Group Filter:").setText("");
			press(rfcs, "Fetch RFC/BAPIs");
			// The function list is the tree with two columns; column 0 holds the function name.
			Tree tree = find(rfcs, Tree.class, t -> t.getColumnCount() == 2);
			for (int i = 0; i < tree.getItemCount(); i++) {
				// listed becomes Z_ORDER_NOTE Z_ORDER_TOTAL followed by the two OK states, giving
				// Z_ORDER_NOTE Z_ORDER_TOTAL false false.
				listed.append(tree.getItem(i).getText(0)).append(' ');
			}
			// OK waits for a chosen function
			listed.append(ok.isEnabled());
			// and a choice taken back leaves none
			tree.setSelection(tree.getItem(0));
			// setSelection fires no event, so every selection change is followed by an explicit
			// Selection notification.
			tree.notifyListeners(SWT.Selection, new Event());
			tree.deselectAll();
			tree.notifyListeners(SWT.Selection, new Event());
			listed.append(' ').append(ok.isEnabled());
			// Item 1 is Z_ORDER_TOTAL, the registered function that has metadata; item 0,
			// Z_ORDER_NOTE, exists only in the search.
			tree.setSelection(tree.getItem(1));
			tree.notifyListeners(SWT.Selection, new Event());
			press(rfcs, "OK");
		});
		// press returns only after the dialog has closed, so everything recorded in the callbacks
		// is available for the asserts below.
		press(shell, "Fetch RFC/BAPI");
		assertEquals("No matching function found, please modify your search criteria and try again.", warned.toString());
		assertEquals("Z_ORDER_NOTE Z_ORDER_TOTAL false false", listed.toString());
		assertEquals("Z_ORDER_TOTAL", activity.getOperation());
		assertTrue(activity.getSchemaPath().contains("Z_ORDER_TOTAL"), activity.getSchemaPath());
	}

	@Test
	@Tag("own-jvm")
	void aMethodChosenInTheBusinessObjectsEnablesOkUntilItsChoiceIsTakenBack() throws Exception {
		InvokeRequestResponse activity = SapFactory.eINSTANCE.createInvokeRequestResponse();
		activity.setConnectionReference("sapClientConnection");
		open(new InvokeRequestResponseGeneralSection(), activity, "sapClientConnection", "secret");
		StringBuilder enabled = new StringBuilder();
		StringBuilder noted = new StringBuilder();
		whenShown(rfcs -> {
			TabFolder tabs = find(rfcs, TabFolder.class, t -> true);
			// setSelection does not notify, so a Selection event carrying tab 1 as its item is
			// sent to switch to the business-object tab.
			tabs.setSelection(1);
			Event tab = new Event();
			tab.item = tabs.getItem(1);
			tabs.notifyListeners(SWT.Selection, tab);
			// BUS* is sent to the query, but the function ignores it and returns both types
			// anyway.
			under(rfcs, "Object Type Filter:").setText("BUS*");
			press(rfcs, "Fetch Object Types");
			// Only the business-object tree is visible on this tab, which tells it apart from the
			// hidden function tree.
			Tree tree = find(rfcs, Tree.class, t -> t.getColumnCount() > 0 && t.isVisible());
			tree.setSelection(tree.getItem(0));
			tree.notifyListeners(SWT.Selection, new Event());
			// Choosing BUS2032 fills its children; its first child, whose text reads Method, is
			// then chosen, and OK turns enabled.
			tree.setSelection(tree.getItem(0).getItem(0));
			tree.notifyListeners(SWT.Selection, new Event());
			// enabled becomes Method true here, then Method true false after the deselection
			// below, and Method true false false after BUS1001 is chosen.
			enabled.append(tree.getItem(0).getItem(0).getText(0)).append(' ').append(find(rfcs, Button.class, b -> "OK".equals(b.getText())).isEnabled());
			tree.deselectAll();
			tree.notifyListeners(SWT.Selection, new Event());
			enabled.append(' ').append(find(rfcs, Button.class, b -> "OK".equals(b.getText())).isEnabled());
			// nor does an object type without methods, chosen after the method
			tree.setSelection(tree.getItem(0).getItem(0));
			tree.notifyListeners(SWT.Selection, new Event());
			// Choosing BUS1001 opens the message box and blocks until it closes, so the reader is
			// armed first and skips rfcs.
			readMessage(noted, rfcs);
			tree.setSelection(tree.getItem(1));
			tree.notifyListeners(SWT.Selection, new Event());
			enabled.append(' ').append(find(rfcs, Button.class, b -> "OK".equals(b.getText())).isEnabled());
			// Cancel leaves the activity unchanged.
			press(rfcs, "Cancel");
		});
		press(shell, "Fetch RFC/BAPI");
		assertEquals("No key fields, attributes and methods are available for this business object!", noted.toString());
		assertEquals("Method true false false", enabled.toString());
	}

	/** Chooses, in the activity's RFC/BAPI search, the one function that the filter finds. */
	private void chooseFunction(String filter) {
		whenShown(rfcs -> {
			under(rfcs, "RFC/BAPI Filter:").setText(filter);
			under(rfcs, "RFC/BAPI Group Filter:").setText("");
			press(rfcs, "Fetch RFC/BAPIs");
			Tree tree = find(rfcs, Tree.class, t -> t.getColumnCount() == 2);
			tree.setSelection(tree.getItem(0));
			tree.notifyListeners(SWT.Selection, new Event());
			press(rfcs, "OK");
		});
		press(shell, "Fetch RFC/BAPI");
	}

	@Test
	@Tag("own-jvm")
	void aTableFieldWhoseLineTypeAStructureHadBeforeGetsItsArrayTypeInTheSchema() throws Exception {
		InvokeRequestResponse activity = SapFactory.eINSTANCE.createInvokeRequestResponse();
		activity.setConnectionReference("sapClientConnection");
		open(new InvokeRequestResponseGeneralSection(), activity, "sapClientConnection", "secret");
		// Z_SALES* matches only Z_SALES_LINES, so item 0 is that function.
		chooseFunction("Z_SALES*");
		// substring(1) drops the schema path's leading slash so the path resolves under dir, where
		// the project folder is.
		String schema = Files.readString(dir.resolve(activity.getSchemaPath().substring(1)));
		// ORDER's LINES is an array of ZLINE, whose type HEADER's structure gave first
		assertTrue(schema.contains("type=\"tns:sequence_lsqb_ZLINE_rsqb_\""), schema);
		assertTrue(schema.contains("complexType name=\"sequence_lsqb_ZLINE_rsqb_\""), schema);
	}

	@Test
	@Tag("own-jvm")
	void theFunctionsSchemaIsWrittenInAProjectWithoutASchemasFolder() throws Exception {
		InvokeRequestResponse activity = SapFactory.eINSTANCE.createInvokeRequestResponse();
		activity.setConnectionReference("sapClientConnection");
		open(new InvokeRequestResponseGeneralSection(), activity, "sapClientConnection", "secret");
		try (Stream<Path> files = Files.walk(dir.resolve("orders/Schemas"))) {
			// Reverse order puts deeper paths first, so files are deleted before the folders that
			// hold them, and Schemas itself goes last.
			files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}
		// Z_STOCK* matches only Z_STOCK_LEVEL.
		chooseFunction("Z_STOCK*");
		assertEquals("Z_STOCK_LEVEL", activity.getOperation());
		assertTrue(Files.exists(dir.resolve(activity.getSchemaPath().substring(1))), activity.getSchemaPath());
	}

	@Test
	@Tag("designer-platform")
	void theIDocTypeChosenAmongTheSystemsFoundOnesBecomesTheActivitysIDocWithItsSchema() throws Exception {
		// the dialog's list shows the IDocs found through the running workbench's jobs
		DesignerWorkbench.start(SAP.class, display);
		// The test's shell is made the workbench's active window, as the dialog expects a running
		// workbench.
		DesignerWorkbench.activeWindow(shell);
		PostIDoc activity = SapFactory.eINSTANCE.createPostIDoc();
		activity.setSapConnection("sapConnection");
		open(new PostIDocGeneralSection(), activity, "sapConnection", "secret");
		StringBuilder listed = new StringBuilder();
		whenShown(idocs -> {
			// the extended types of the basic types that the pattern matches
			find(idocs, Text.class, t -> ".*".equals(t.getText())).setText("ZORD.*");
			// With only Extended Type checked, the list shows ZORDERS01-ZORDX and not the basic
			// ZORDERS01 itself.
			find(idocs, Button.class, b -> "Extended Type".equals(b.getText())).setSelection(true);
			find(idocs, Button.class, b -> "Basic Type".equals(b.getText())).setSelection(false);
			press(idocs, "Fetch IDocs");
			Table list = find(idocs, Table.class, t -> true);
			// the list shows the IDocs found once its update job has run
			for (long end = System.currentTimeMillis() + 5000; list.getItemCount() == 0 && System.currentTimeMillis() < end;) {
				display.readAndDispatch();
			}
			for (int i = 0; i < list.getItemCount(); i++) {
				listed.append(list.getItem(i).getText()).append(' ');
			}
			// Item 0 is the only entry, ZORDERS01-ZORDX, which becomes the activity's IDoc name.
			list.setSelection(0);
			list.notifyListeners(SWT.Selection, new Event());
			press(idocs, "OK");
		});
		press(shell, "Fetch");
		assertEquals("ZORDERS01-ZORDX ", listed.toString());
		assertEquals("ZORDERS01-ZORDX", activity.getIDocSchemaName());
		assertTrue(activity.getSchemaPath().contains("ZORDERS01"), activity.getSchemaPath());
	}

	@Test
	@Tag("own-jvm")
	void aWrongPasswordOfTheConnectionIsRefusedWithTheSystemsMessageAndNoSearchOpens() throws Exception {
		PostIDoc activity = SapFactory.eINSTANCE.createPostIDoc();
		activity.setSapConnection("sapConnection");
		// The system's user only accepts secret, so this logon fails before any search can open.
		open(new PostIDocGeneralSection(), activity, "sapConnection", "wrong");
		StringBuilder refused = new StringBuilder();
		// No dialog opens, so with no shells to skip, the first visible shell other than the
		// test's is the error box.
		readMessage(refused);
		press(shell, "Fetch");
		assertEquals("Name or password is incorrect (repeat logon)", refused.toString());
		// A null schema path shows that nothing was chosen or written after the refusal.
		assertEquals(null, activity.getSchemaPath());
	}
}
