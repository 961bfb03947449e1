/*
 * Drives the AS/400 palette's property sections, the program-call schema loading, the program
 * picker, the connection editor, its wizard and the type dialog inside a designer host, checking
 * what each one writes into its EMF model. Several tests build a program call with `programCall`,
 * whose objects go into the designer's shared resource set. They also start an `IBMiServer` from
 * `system()` for the section to talk to. Each test gets its own shell. `close()` disposes that
 * shell and drops the in-memory files after each test, so no test sees another's widgets or model
 * files.
 */
package com.tibco.bw.palette.as400.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.design.control.TypeSelectionDialogEditor;
import com.tibco.bw.palette.as400.design.monitor.MonitorAdvancedSection;
import com.tibco.bw.palette.as400.design.monitor.MonitorGeneralSection;
import com.tibco.bw.palette.as400.design.monitor.MonitorModelHelper;
import com.tibco.bw.palette.as400.design.monitor.MonitorSignature;
import com.tibco.bw.palette.as400.design.programcall.ProgramCallAdvancedSection;
import com.tibco.bw.palette.as400.design.programcall.ProgramCallGeneralSection;
import com.tibco.bw.palette.as400.design.programcall.ProgramCallModelHelper;
import com.tibco.bw.palette.as400.design.readmessagequeue.ReadMessageQueueAdvancedSection;
import com.tibco.bw.palette.as400.design.readmessagequeue.ReadMessageQueueGeneralSection;
import com.tibco.bw.palette.as400.design.readmessagequeue.ReadMessageQueueModelHelper;
import com.tibco.bw.palette.as400.design.readqueue.ReadQueueAdvancedSection;
import com.tibco.bw.palette.as400.design.readqueue.ReadQueueGeneralSection;
import com.tibco.bw.palette.as400.design.readqueue.ReadQueueModelHelper;
import com.tibco.bw.palette.as400.design.serviceprogramcall.ServiceProgramCallAdvancedSection;
import com.tibco.bw.palette.as400.design.serviceprogramcall.ServiceProgramCallGeneralSection;
import com.tibco.bw.palette.as400.design.serviceprogramcall.ServiceProgramCallModelHelper;
import com.tibco.bw.palette.as400.design.spoolfilelist.SpoolFileListGeneralSection;
import com.tibco.bw.palette.as400.design.spoolfilelist.SpoolFileListModelHelper;
import com.tibco.bw.palette.as400.design.spoolfilelist.SpoolFileListSignature;
import com.tibco.bw.palette.as400.design.spoolfiletopdf.SpoolFileToPDFGeneralSection;
import com.tibco.bw.palette.as400.design.spoolfiletopdf.SpoolFileToPDFModelHelper;
import com.tibco.bw.palette.as400.design.spoolfiletopdf.SpoolFileToPDFSignature;
import com.tibco.bw.palette.as400.design.util.TypeModel;
import com.tibco.bw.palette.as400.design.writequeue.WriteQueueAdvancedSection;
import com.tibco.bw.palette.as400.design.writequeue.WriteQueueGeneralSection;
import com.tibco.bw.palette.as400.design.writequeue.WriteQueueModelHelper;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.sharedresource.as400.design.AS400UIPlugin;
import com.tibco.bw.sharedresource.as400.design.wizard.AS400SharedResourceEditor;
import com.tibco.bw.sharedresource.as400.design.wizard.AS400Wizard;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.runtime.host.IBMiServer;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.ecore.resource.Resource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Opens the AS/400 palette's sections and the AS/400 connection's editor in the designer host (under Xvfb in CI). */
class AS400SectionsTest {

	/**
	 * JUnit Jupiter makes a new instance of the class for each test method by default, so each
	 * test gets a fresh shell, and `close()` disposes it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	/** The designer's resource set, which a project's files are read in (by its editing domain). */
	private static final List<Resource> project = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources();

	/**
	 * Runs even after a failed test, so a dialog left open or a file left in the resource set
	 * cannot leak into the next test.
	 */
	@AfterEach
	void close() {
		shell.dispose();
		// `project` is static and is the designer's own resource set. Without this line, each
		// `programCall` would leave another `ProgramCall` and `NamedResource` file behind, under
		// the same `memory:/as400/` URIs as the next test's.
		project.removeIf(file -> file.getURI().toString().startsWith("memory:/as400/"));
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Parallel to `helpers`: the section at index i is opened with the helper at index i. A
		// general section and an advanced section of the same activity each get their own instance
		// of that activity's helper.
		AbstractBWTransactionalSection[] sections = { new ProgramCallGeneralSection(), new ProgramCallAdvancedSection(),
				new ServiceProgramCallGeneralSection(), new ServiceProgramCallAdvancedSection(), new ReadQueueGeneralSection(),
				new ReadQueueAdvancedSection(), new WriteQueueGeneralSection(), new WriteQueueAdvancedSection(),
				new ReadMessageQueueGeneralSection(), new ReadMessageQueueAdvancedSection(), new MonitorGeneralSection(),
				new MonitorAdvancedSection(), new SpoolFileListGeneralSection(), new SpoolFileToPDFGeneralSection() };
		BWAbstractModelHelper[] helpers = { new ProgramCallModelHelper(), new ProgramCallModelHelper(),
				new ServiceProgramCallModelHelper(), new ServiceProgramCallModelHelper(), new ReadQueueModelHelper(),
				new ReadQueueModelHelper(), new WriteQueueModelHelper(), new WriteQueueModelHelper(),
				new ReadMessageQueueModelHelper(), new ReadMessageQueueModelHelper(), new MonitorModelHelper(),
				new MonitorModelHelper(), new SpoolFileListModelHelper(), new SpoolFileToPDFModelHelper() };
		// Bounded by `sections.length`, so `helpers` must hold at least as many entries, or the
		// loop fails with an index error.
		for (int i = 0; i < sections.length; i++) {
			// A child shell per section keeps `find` to that section's widgets alone. It is
			// disposed before the next section opens.
			Shell window = new Shell(shell);
			// The message is the section's class name, so a failure names the section that did not
			// open.
			assertNotNull(DesignerHost.open(window, sections[i], helpers[i]), sections[i].getClass().getSimpleName());
			// Every label shows its text from the palette's messages.properties, none NLS's missing-message text
			assertNull(find(window, Label.class, l -> l.getText().startsWith("NLS missing message")), sections[i].getClass().getSimpleName());
			window.dispose();
		}
	}

	/**
	 * A program call of that program object, source file and member, of a project (in an editing domain, as the
	 * designer's are) whose AS/400 connection, which its parameter's property names, signs on to the system.
	 */
	private static ProgramCall programCall(String programObject, String sourceFile, String sourceMember) {
		// The connection comes from the shared-resource model's `As400Factory` and the call from
		// the palette model's. Both factories are written out in full because the two share a
		// simple name.
		AS400Connect connection = com.tibco.bw.sharedresource.as400.model.as400.As400Factory.eINSTANCE.createAS400Connect();
		// The server name and password match those that `system()` registers, and the work library
		// is where that system keeps PRICE.
		connection.setServerName("ibmi.design");
		connection.setUser("designer");
		connection.setPassword("secret");
		connection.setWorkLibrary("SHOPLIB");
		connection.setLibraryList("SHOPLIB");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("ibmi");
		resource.setConfiguration(connection);
		ProgramCall call = com.tibco.bw.palette.as400.model.as400.As400Factory.eINSTANCE.createProgramCall();
		call.setParameter("AS400Connection");
		call.setProgramObject(programObject);
		call.setSourceFile(sourceFile);
		call.setSourceMember(sourceMember);
		for (EObject content : new EObject[] { call, resource }) {
			// Each object gets its own in-memory file, named by its EClass, for example
			// `memory:/as400/ProgramCall`. That is the prefix `close()` removes by.
			XMIResourceImpl file = new XMIResourceImpl(URI.createURI("memory:/as400/" + content.eClass().getName()));
			file.getContents().add(content);
			project.add(file);
		}
		// Links the call's `AS400Connection` parameter to the resource named `ibmi`, set above.
		// The property's name is the same string as the call's parameter.
		ModelHelper.INSTANCE.createProperty(call, "AS400Connection", null, "ibmi");
		return call;
	}

	/** The system of the design tests: PRICE, compiled from its RPGLE member, whose procedure interface names its parameters. */
	private static IBMiServer system() {
		// Both programs answer 0 whatever their parameters. Only PRICE has a source member, and
		// `compiledFrom` ties the PRICE `*PGM` object to that member. Its `DCL-PI` gives ITEM
		// `CHAR(10)`, QUANTITY `PACKED(5:0)` and TOTAL `PACKED(9:2)`, the fields the schema tests
		// expect.
		return IBMiServer.start("ibmi.design").user("DESIGNER", "secret")
				.program("SHOPLIB", "PRICE", parameters -> 0).program("SHOPLIB", "STOCK", parameters -> 0)
				.source("SHOPLIB", "QRPGLESRC", "PRICE", "RPGLE", "**FREE", "// the total of the quantity at the item's price",
						"DCL-PI PRICE;", "  ITEM CHAR(10);", "  QUANTITY PACKED(5:0);", "  TOTAL PACKED(9:2);", "END-PI;", "",
						"TOTAL = QUANTITY * 1.25;", "*INLR = *ON;")
				.compiledFrom("SHOPLIB", "PRICE", "PGM", "SHOPLIB", "QRPGLESRC", "PRICE");
	}

	@Test
	void loadSchemaParsesTheProgramsSourceMemberIntoItsParameters() {
		// Started before the call is built and stopped in `finally`, so a failing assertion never
		// leaves the system running.
		IBMiServer system = system();
		try {
			ProgramCall call = programCall("SHOPLIB/PRICE", "SHOPLIB/QRPGLESRC", "PRICE");
			// The helper's `createInstance` hands back the prepared call, so the section edits
			// that object and the assertions read its schema list.
			DesignerHost.open(shell, new ProgramCallAdvancedSection(), new BWAbstractModelHelper() {
				@Override
				public EObject createInstance() {
					return call;
				}
			});
			// A Selection event on the button stands in for a click on "Load Schema".
			find(shell, Button.class, b -> "Load Schema".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			// The load is awaited on the shell's display until the schema list is non-empty, so
			// the assertion never reads a list that is still being filled.
			Widgets.await(shell.getDisplay(), () -> !call.getSchemaList().isEmpty());

			// Each entry is NAME TYPE LENGTH.PRECISION. For example, ITEM `CHAR(10)` becomes "ITEM
			// A 10.0", and TOTAL `PACKED(9:2)` becomes "TOTAL P 9.2".
			assertEquals(List.of("ITEM A 10.0", "QUANTITY P 5.0", "TOTAL P 9.2"), call.getSchemaList().stream()
					.map(f -> f.getName() + " " + f.getAs400Type() + " " + f.getAs400Length() + "." + f.getAs400Precision())
					.collect(Collectors.toList()));
		} finally {
			system.stop();
		}
	}

	/** Each field as NAME TYPE LENGTH.PRECISION, a structure's as NAME[its fields]. */
	private static List<String> fields(List<SchemaObjectMetadata> schema) {
		// Recurses into a `SchemaObjectNode`'s children and appends the list's own bracketed form.
		// A node ORDER whose one child is packed TOTAL 9,2 gives "ORDER[TOTAL P 9.2]".
		return schema.stream().map(f -> f instanceof SchemaObjectNode ? f.getName() + fields(((SchemaObjectNode) f).getChild())
				: f.getName() + " " + f.getAs400Type() + " " + f.getAs400Length() + "." + f.getAs400Precision()).collect(Collectors.toList());
	}

	@Test
	void loadSchemaReadsAPcmlWhoseStructureFollowsItsProgramAndWhoseIntegerHasNoPrecision() throws Exception {
		// The PCML is a temporary file. Its path goes into the call as its PCML file.
		Path pcml = Files.createTempFile("price", ".pcml");
		// The program names ORDER through a struct that the file declares only after the program.
		// The int QUANTITY has a length but no precision attribute.
		Files.writeString(pcml, String.join("\n", "<pcml version=\"4.0\">",
				"  <program name=\"PRICE\" path=\"/QSYS.LIB/SHOPLIB.LIB/PRICE.PGM\">",
				"    <data name=\"ITEM\" type=\"char\" length=\"10\" usage=\"input\"/>",
				"    <data name=\"QUANTITY\" type=\"int\" length=\"4\" usage=\"input\"/>",
				"    <data name=\"ORDER\" type=\"struct\" struct=\"ORDER\" usage=\"inputoutput\"/>",
				"  </program>",
				"  <struct name=\"ORDER\">",
				"    <data name=\"TOTAL\" type=\"packed\" length=\"9\" precision=\"2\" usage=\"inherit\"/>",
				"  </struct>",
				"</pcml>"));
		// Source file and member are empty and no `IBMiServer` is started. The schema here is read
		// only from the PCML file set on the call.
		ProgramCall call = programCall("SHOPLIB/PRICE", "", "");
		call.setPCMLEnabled(true);
		call.setPCMLFile(pcml.toString());
		call.setPCMLProgramName("PRICE");
		DesignerHost.open(shell, new ProgramCallAdvancedSection(), new BWAbstractModelHelper() {
			@Override
			public EObject createInstance() {
				return call;
			}
		});
		Widgets.closingDialogs(shell, () -> find(shell, Button.class, b -> "Load Schema".equals(b.getText())).notifyListeners(SWT.Selection, new Event()));
		Widgets.await(shell.getDisplay(), () -> !call.getSchemaList().isEmpty());
		// Deleted only after the schema list has filled, once the load has read the file.
		Files.delete(pcml);

		// QUANTITY's missing precision comes out as 0 ("QUANTITY 4 4.0"). The struct is nested
		// under ORDER rather than listed at the top level.
		assertEquals(List.of("ITEM A 10.0", "QUANTITY 4 4.0", "ORDER[TOTAL P 9.2]"), fields(call.getSchemaList()));
	}

	@Test
	@Tag("designer-platform")
	void theProgramPickerListsTheSystemsLibrariesAndProgramsAndThePickReachesTheProgramCall() throws Exception {
		// The workbench is started for `AS400UIPlugin` with this test's shell as its active
		// window. The `designer-platform` tag lets a build select or exclude this test.
		DesignerWorkbench.start(AS400UIPlugin.class, shell.getDisplay());
		DesignerWorkbench.activeWindow(shell);
		IBMiServer system = system();
		try {
			ProgramCall call = programCall("", "", "");
			DesignerHost.open(shell, new ProgramCallGeneralSection(), new BWAbstractModelHelper() {
				@Override
				public EObject createInstance() {
					return call;
				}
			});
			List<String> libraries = new ArrayList<>();
			List<String> programs = new ArrayList<>();
			// the picker's tree: its libraries, then SHOPLIB's programs once it is expanded, and PRICE picked
			Widgets.once(shell, dialog -> "Fetch Object".equals(dialog.getText()), dialog -> {
				// The dialog is searched for a `Tree` with an always-true test, so its first tree
				// is taken.
				Tree tree = find(dialog, Tree.class, t -> true);
				Arrays.stream(tree.getItems()).forEach(item -> libraries.add(item.getText()));
				// `get()` throws if SHOPLIB is not among the libraries, which fails the test at
				// this point.
				TreeItem library = Arrays.stream(tree.getItems()).filter(item -> item.getText().equals("SHOPLIB")).findFirst().get();
				// An Expand event carrying SHOPLIB's item asks the tree to fill that library's
				// children.
				Event expand = new Event();
				expand.item = library;
				tree.notifyListeners(SWT.Expand, expand);
				// The inner handler waits for this same dialog and for SHOPLIB's first child to
				// have text. Children whose text is still empty are therefore not recorded as
				// programs.
				Widgets.once(shell, shown -> shown == dialog && library.getItemCount() > 0 && !library.getItem(0).getText().isEmpty(), shown -> {
					Arrays.stream(library.getItems()).forEach(item -> programs.add(item.getText()));
					// The first child is PRICE, as the expected order PRICE, STOCK shows.
					// Selecting it and pressing OK returns the pick to the field.
					Widgets.select(library.getItem(0));
					Widgets.press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
				});
			});
			// The dialog handler above must already be registered when the picker's button is
			// pressed, since the press opens "Fetch Object".
			Widgets.press(find(shell, Button.class, b -> b.getParent() instanceof AS400ObjectPickerField));

			assertEquals(List.of("QSYS", "QSYS2", "QUSRSYS", "SHOPLIB"), libraries);
			assertEquals(List.of("PRICE", "STOCK"), programs);
			// The pick reaches the model as LIBRARY/PROGRAM.
			assertEquals("SHOPLIB/PRICE", call.getProgramObject());
		} finally {
			system.stop();
		}
	}

	@Test
	void aServerTypedInTheConnectionEditorReachesTheConnection() {
		// `open` returns the model object that the editor edits, here a new connection from
		// `As400Package`.
		AS400Connect connection = (AS400Connect) DesignerHost.open(shell, new AS400SharedResourceEditor(), As400Package.eINSTANCE);
		// The first `Text` of the editor is taken as the server name field.
		Text server = find(shell, Text.class, t -> true);
		server.setText("ibmi.orders.test");
		// Sends Modify after `setText`, and the assertion below expects the typed name to reach
		// the connection.
		server.notifyListeners(SWT.Modify, null);

		assertEquals("ibmi.orders.test", connection.getServerName());
	}

	@Test
	void theConnectionsTestSignsOnAndFindsItsLibrariesOrTellsOfAnUnknownOne() {
		IBMiServer system = system();
		try {
			AS400Connect connection = (AS400Connect) DesignerHost.open(shell, new AS400SharedResourceEditor(), As400Package.eINSTANCE);
			// Set on the model directly, with the same values that `programCall` uses, which the
			// test system accepts.
			connection.setServerName("ibmi.design");
			connection.setUser("designer");
			connection.setPassword("secret");
			connection.setWorkLibrary("SHOPLIB");
			connection.setLibraryList("SHOPLIB");
			Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));
			// the label after the button shows the test's result
			Label result = (Label) test.getParent().getChildren()[Arrays.asList(test.getParent().getChildren()).indexOf(test) + 1];
			// The label is read straight after the press, so the test's result must be shown by
			// the time `press` returns.
			Widgets.press(test);
			assertEquals("Successfully Connected", result.getText());

			// Only the work library changes, to one the test system does not have, so the failure
			// comes from the library check.
			connection.setWorkLibrary("NOLIB");
			Widgets.press(test);
			assertEquals("Connection test failed: Cannot locate or invalid work library list specified.", result.getText());
		} finally {
			system.stop();
		}
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShowsWithItsPoolSize() {
		// The wizard creates the resource "Orders", and the editor is then opened on the
		// connection it made.
		AS400Connect connection = (AS400Connect) NewResourceWizards.finish(shell, new AS400Wizard(), new AS400SharedResourceEditor(), "Orders");
		// The editor's shell is titled with the resource name plus `.as400Resource`.
		assertEquals("Orders.as400Resource", shell.getText());
		// The wizard's connection has a maximum of 30 connections, and a spinner in the editor
		// shows that same value.
		assertEquals(30, connection.getMaxCons());
		assertNotNull(find(shell, Spinner.class, s -> s.getSelection() == 30));
	}

	@Test
	void theTypeCellsDialogShowsTheFieldsTypeRefusesAPrecisionOverTheLengthAndGivesBackTheNewOne() {
		// A fixed packed type of length 5 and precision 2, the values the dialog must show when it
		// opens.
		TypeModel type = new TypeModel();
		type.setAS400Type("P");
		type.setLength(5);
		type.setPrecision(2);
		type.setVariability(Variability.FIXED);
		TypeSelectionDialogEditor editor = new TypeSelectionDialogEditor(shell, type);
		List<String> seen = new ArrayList<>();
		// the type dialog, opened by the cell's button, is worked as it opens (a shell of an earlier test is not taken for it)
		Widgets.dialogs(() -> find((org.eclipse.swt.widgets.Composite) editor.getControl(), Button.class, b -> true).notifyListeners(SWT.Selection, new Event()),
				dialog -> {
					// The first `Text` is the length. The precision is the other one, picked by
					// excluding the length's widget.
					Text length = find(dialog, Text.class, t -> true);
					Text precision = find(dialog, Text.class, t -> t != length);
					seen.add(length.getText() + "," + precision.getText());
					// Precision 7 exceeds the length 5, so OK is refused and the dialog shows an
					// error label.
					precision.setText("7");
					find(dialog, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
					// The error label is found by its text starting with "The ".
					seen.add(find(dialog, Label.class, l -> l.getText().startsWith("The ")).getText());
					// Then 3, within the length, which the asserts below show reaching the type
					// once the dialog is closed with OK.
					precision.setText("3");
				}, "OK");

		// The first entry shows the dialog opened with the type's own length and precision. The
		// second is the refusal of 7.
		assertEquals(List.of("5,2", "The precision is invalid."), seen);
		assertEquals("P", type.getAS400Type());
		assertEquals(5, type.getLength());
		assertEquals(3, type.getPrecision());
	}

	/** The spooled file activities' input and output are what their runtime reads and writes; the faults, what the palette raises. */
	@Test
	void theSpooledFileSignaturesAndTheFaultsComeFromThePalettesSchemas() {
		// Each activity's configuration is built from a fresh instance of its helper, with the
		// `configuration` helper from the FTL signature tests.
		Configuration list = configuration(new SpoolFileListModelHelper().createInstance());
		SpoolFileListSignature listSignature = new SpoolFileListSignature();
		// Children are listed in the order of the input type's model group.
		assertEquals("SpooledFileListIn[JobFilter, TimeFilter, PrinterDevicesFilter, UserDataFilter, FormTypeFilter, OutputQueuesFilter, StatusFilter, UsersFilter]",
				describe(listSignature.getInputType(list)));
		assertEquals("SpooledFileListOut[SpooledFileListElem]", describe(listSignature.getOutputType(list)));
		assertEquals(List.of("IBMiPluginException", "ActivityTimedOutException", "IBMiParameterConvertException", "IBMiRemoteException"),
				names(listSignature.getFaultTypes(list)));
		Configuration pdf = configuration(new SpoolFileToPDFModelHelper().createInstance());
		assertEquals("SpooledFileToPDFIn[FileName, FileNumber, FromPage, PagesRequested, JobInfo]", describe(new SpoolFileToPDFSignature().getInputType(pdf)));
		assertEquals("SpooledFileToPDFOut[FromPage, PagesReturned, TotalPages, PDFStream]", describe(new SpoolFileToPDFSignature().getOutputType(pdf)));
		// Monitor's faults are the spooled-file list's four plus `IBMiEventSourceException`.
		assertEquals(List.of("IBMiPluginException", "ActivityTimedOutException", "IBMiParameterConvertException", "IBMiRemoteException",
				"IBMiEventSourceException"), names(new MonitorSignature().getFaultTypes(configuration(new MonitorModelHelper().createInstance()))));
	}

	/** The element's name and its children's. */
	private static String describe(XSDElementDeclaration element) {
		// Reads the element's complex type content as a model group and each particle's content as
		// an element. For example, `SpooledFileListOut` with one child gives
		// "SpooledFileListOut[SpooledFileListElem]".
		return element.getName() + names(((XSDModelGroup) element.getTypeDefinition().getComplexType().getContent()).getContents().stream()
				.map(child -> (XSDElementDeclaration) child.getContent()).collect(Collectors.toList()));
	}
}
