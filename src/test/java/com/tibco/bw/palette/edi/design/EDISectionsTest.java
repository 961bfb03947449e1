/*
 * Drives the EDI palette's property sections through SWT widgets, opened by DesignerHost or by the
 * show helper, and checks that edits reach the activity's EMF attributes and that widgets are
 * enabled as the chosen options require. Activities come from each one's model helper rather than
 * from an EMF package. The change helper edits the first usable widget a section offers, in this
 * order: a list with another item, an editable text, a check box. It then compares a string of
 * every attribute value taken before and after. One test, tagged designer-platform, starts a
 * workbench on a temporary Java project to run the JDT new class wizard; the last test flattens
 * each signature's input, output and fault elements to their names.
 */
package com.tibco.bw.palette.edi.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.edi.design.documentsplitter.DocumentSplitterGeneralSection;
import com.tibco.bw.palette.edi.design.documentsplitter.DocumentSplitterModelHelper;
import com.tibco.bw.palette.edi.design.documentsplitter.DocumentSplitterSignature;
import com.tibco.bw.palette.edi.design.edifactprescanner.EDIFACTPrescannerGeneralSection;
import com.tibco.bw.palette.edi.design.edifactprescanner.EDIFACTPrescannerModelHelper;
import com.tibco.bw.palette.edi.design.edifactprescanner.EDIFACTPrescannerSignature;
import com.tibco.bw.palette.edi.design.instream.InstreamDataswapperSection;
import com.tibco.bw.palette.edi.design.instream.InstreamDocumentSplitterSection;
import com.tibco.bw.palette.edi.design.instream.InstreamGeneralSection;
import com.tibco.bw.palette.edi.design.instream.InstreamGenerateResponseSection;
import com.tibco.bw.palette.edi.design.instream.InstreamModelHelper;
import com.tibco.bw.palette.edi.design.instream.InstreamSignature;
import com.tibco.bw.palette.edi.design.iserrorrefiner.ISErrorRefinerGeneralSection;
import com.tibco.bw.palette.edi.design.iserrorrefiner.ISErrorRefinerModelHelper;
import com.tibco.bw.palette.edi.design.iserrorrefiner.ISErrorRefinerSignature;
import com.tibco.bw.palette.edi.design.responsegenerator.ResponseGeneratorGeneralSection;
import com.tibco.bw.palette.edi.design.responsegenerator.ResponseGeneratorModelHelper;
import com.tibco.bw.palette.edi.design.responsegenerator.ResponseGeneratorSignature;
import com.tibco.bw.palette.edi.design.shuffler.ShufflerGeneralSection;
import com.tibco.bw.palette.edi.design.shuffler.ShufflerModelHelper;
import com.tibco.bw.palette.edi.design.shuffler.ShufflerSignature;
import com.tibco.bw.palette.edi.design.translator.TranslatorGeneralSection;
import com.tibco.bw.palette.edi.design.translator.TranslatorModelHelper;
import com.tibco.bw.palette.edi.design.translator.TranslatorSignature;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.edi.Translator;

import java.nio.file.Files;
import java.nio.file.Path;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the EDI sections in the designer host (under Xvfb in CI). */
class EDISectionsTest {

	/**
	 * Parent of the windows the tests open; disposing it in close() also disposes the child shells
	 * made from it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void translatorCallbackClassAndOperationReachTheModel() {
		Translator translator = (Translator) DesignerHost.open(shell, new TranslatorGeneralSection(),
				new TranslatorModelHelper());
		// A new translator starts with EDIToXML, and its class name field is disabled until the
		// callback box is ticked.
		assertEquals("EDIToXML", translator.getOperationType());
		Text className = find(shell, Text.class, t -> true);
		assertFalse(className.isEnabled());
		assertTrue(find(shell, org.eclipse.swt.widgets.Label.class, l -> "Class Name".equals(l.getText())) != null);

		// SWT's setSelection sends no event, so Selection is fired by hand to run the section's
		// listener, which enables the class name field.
		Button callBack = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		callBack.setSelection(true);
		callBack.notifyListeners(SWT.Selection, null);
		className.setText("com.example.TranslatorCallback");
		// comboWith finds the combo that holds the XMLToEDI item, and choose selects that item,
		// which changes the operation type.
		choose(comboWith(shell, "XMLToEDI"), "XMLToEDI");

		assertTrue(translator.isCallBack());
		assertTrue(className.isEnabled());
		assertEquals("com.example.TranslatorCallback", translator.getClassName());
		assertEquals("XMLToEDI", translator.getOperationType());
	}

	/** Each other section, on its activity as the palette creates it: a mode chosen (or a text typed, a box ticked) reaches the model. */
	@Test
	void everyOtherSectionSetsItsActivity() {
		// Each pair is a section and the helper that creates its activity; change then edits one
		// widget and asserts that the attribute string differs.
		Object[][] sections = { { new EDIFACTPrescannerGeneralSection(), new EDIFACTPrescannerModelHelper() },
				{ new ShufflerGeneralSection(), new ShufflerModelHelper() },
				{ new ResponseGeneratorGeneralSection(), new ResponseGeneratorModelHelper() },
				{ new ISErrorRefinerGeneralSection(), new ISErrorRefinerModelHelper() },
				{ new DocumentSplitterGeneralSection(), new DocumentSplitterModelHelper() },
				{ new InstreamGeneralSection(), new InstreamModelHelper() } };
		for (Object[] pair : sections) {
			Shell window = new Shell(shell);
			EObject activity = DesignerHost.open(window, (AbstractBWTransactionalSection) pair[0], (BWAbstractModelHelper) pair[1]);
			change(window, activity, pair[0]);
			window.dispose();
		}
	}

	/** The in-stream activity's other sections follow the operation chosen in its general section: the data swapper's rows only with the data swapper. */
	@Test
	void instreamSectionsFollowTheOperationType() {
		Instream instream = (Instream) DesignerHost.open(shell, new InstreamGeneralSection(), new InstreamModelHelper());
		// Choosing the data swapper operation first enables the setup file field in the swapper
		// section opened next.
		choose(comboWith(shell, "Instream and DataSwapper"), "Instream and DataSwapper");
		InstreamDataswapperSection swapper = new InstreamDataswapperSection();
		// show opens the swapper section in its own window on the same activity.
		Shell window = show(swapper, instream);
		Text setupFile = find(window, Text.class, t -> true);
		assertTrue(setupFile.isEnabled());
		setupFile.setText("swap.setup");
		assertEquals("swap.setup", instream.getSetupFile());

		choose(comboWith(shell, "Instream only"), "Instream only");
		// After the switch to Instream only, setInput runs again so the section re-reads the
		// operation and disables the field; it runs inside the display realm, as data binding
		// needs a default realm.
		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> swapper.setInput(instream));
		assertFalse(setupFile.isEnabled());

		// The combo is found by an item it holds, Instream only, and choose then picks the
		// three-operation mode that the next two sections depend on.
		choose(comboWith(shell, "Instream only"), "Instream, ResponseGenerator and DocumentSplitter");
		for (AbstractBWTransactionalSection section : new AbstractBWTransactionalSection[] { new InstreamDocumentSplitterSection(),
				new InstreamGenerateResponseSection() }) {
			change(show(section, instream), instream, section);
		}
	}

	/** Ticking the control option after 277 clears 277 in the activity too, not only its box, in both sections that hold the option. */
	@Test
	void theControlOptionClearsAResponseTickedBeforeInTheActivity() {
		Object[][] sections = { { new ResponseGeneratorGeneralSection(), new ResponseGeneratorModelHelper() },
				{ new InstreamGenerateResponseSection(), new InstreamModelHelper() } };
		for (Object[] pair : sections) {
			Shell window = new Shell(shell);
			EObject activity = DesignerHost.open(window, (AbstractBWTransactionalSection) pair[0], (BWAbstractModelHelper) pair[1]);
			// The order matters: 277 is already stored in the model when the control box is
			// clicked, so the assertion sees the control option clear a saved value.
			Widgets.click(Widgets.checkBoxAfter(window, "Generate 277"));
			Widgets.click(Widgets.checkBoxAfter(window, "Generate Control"));
			assertEquals(false, activity.eGet(activity.eClass().getEStructuralFeature("Generate277")), pair[0].getClass().getSimpleName());
			window.dispose();
		}
	}

	/** An activity saved with its callback, or with 997, on opens with the class name row enabled, or 999 disabled. */
	@Test
	void anActivitySavedWithAnOptionOnOpensWithTheRowsThatFollowIt() {
		// The options are set on the models before any section opens, so the enabled states come
		// from reading a saved activity, not from a click.
		Translator translator = (Translator) new TranslatorModelHelper().createInstance();
		translator.setCallBack(true);
		assertTrue(find(show(new TranslatorGeneralSection(), translator), Text.class, t -> true).isEnabled());
		Instream instream = (Instream) new InstreamModelHelper().createInstance();
		instream.setCallBack(true);
		assertTrue(Widgets.textAfter(show(new InstreamGeneralSection(), instream), "Class Name").isEnabled());
		// Set on the helper returned by getInstance, before the activities below are created.
		InstreamModelHelper.getInstance().SetResponseGeneratorAvtivated(true);
		EObject[] saved = { new InstreamModelHelper().createInstance(), new ResponseGeneratorModelHelper().createInstance() };
		AbstractBWTransactionalSection[] sections = { new InstreamGenerateResponseSection(), new ResponseGeneratorGeneralSection() };
		for (int i = 0; i < saved.length; i++) {
			// Generate997 is set through EMF reflection so one loop serves both model classes;
			// with it on, each section must open with its 999 box disabled.
			saved[i].eSet(saved[i].eClass().getEStructuralFeature("Generate997"), true);
			assertFalse(Widgets.checkBoxAfter(show(sections[i], saved[i]), "Generate 999").isEnabled(), sections[i].getClass().getSimpleName());
		}
	}

	/**
	 * The in-stream activity's "Create a new class" opens the new Java class wizard on the Java project of the activity's
	 * module: the class named in it is written in the project's source folder, and its name reaches the activity.
	 */
	@Test
	@Tag("designer-platform")
	void theNewClassWizardWritesTheCallbackClassInTheModulesJavaProject(@TempDir Path dir) throws Exception {
		// A minimal project description with the Java nature, plus a classpath with src as the
		// source folder and bin as the output, makes the module a Java project.
		Path module = Files.createDirectories(dir.resolve("EdiApp"));
		Files.createDirectories(module.resolve("src"));
		Files.writeString(module.resolve(".project"), "<projectDescription><name>EdiApp</name><natures>"
				+ "<nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>");
		Files.writeString(module.resolve(".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
				+ "<classpathentry kind=\"output\" path=\"bin\"/></classpath>");
		// Registers the directory as a workspace project, starts a workbench with the JDT UI
		// plug-in on this display, and makes shell its active window, so the wizard has a
		// workbench to run in.
		DesignerWorkspace.project(module.toFile());
		DesignerWorkbench.start(org.eclipse.jdt.internal.ui.JavaPlugin.class, shell.getDisplay());
		DesignerWorkbench.activeWindow(shell);
		Instream instream = (Instream) DesignerHost.open(shell, new InstreamGeneralSection(), new InstreamModelHelper());
		// The resource's platform URI puts the activity under /EdiApp, which ties it to the EdiApp
		// project that the wizard writes into.
		new XMIResourceImpl(URI.createPlatformResourceURI("/EdiApp/Processes/Orders.bwp", true)).getContents().add(instream);
		Widgets.click(Widgets.checkBoxAfter(shell, "Callback"));
		// Presses the section's "Create a new class" button, fills in the package and class name
		// in the dialog that opens, then presses Finish.
		Widgets.dialogs(() -> Widgets.press(find(shell, Button.class, b -> "Create a new class".equals(b.getToolTipText()))), wizard -> {
			Widgets.textAfter(wizard, "Pac&kage:").setText("com.example.edi");
			Widgets.textAfter(wizard, "Na&me:").setText("OrdersCallback");
		}, "&Finish");
		// the wizard then opens the class in the designer's active page (the host shows no editor)
		while (shell.getDisplay().readAndDispatch()) {
		}
		// the class as JDT's code templates write it: its package, and its type's body
		assertEquals("package com.example.edi;\n\npublic class OrdersCallback {\n\n}\n",
				Files.readString(module.resolve("src/com/example/edi/OrdersCallback.java")));
		// The activity gets the qualified name, package com.example.edi plus class OrdersCallback.
		assertEquals("com.example.edi.OrdersCallback", instream.getClassName());
	}

	/** What the mapper shows for each EDI activity on its default model: the input, the output that the runtime writes, and its fault. */
	@Test
	void eachSignatureGivesTheElementsOfItsSchema() {
		assertEquals("translatorInput[map_name, input, output_directory, input_encoding, output_encoding, separator_group]"
				+ " translatorOutput[output_msg, return_code, encoding] [translatorFault]",
				signature(new TranslatorSignature(), new TranslatorModelHelper()));
		assertEquals("instreamInput[instream, responseGenerator, documentSplitter, dataSwapper]"
				+ " instreamOutput[instream, responseGenerator, documentSplitter, dataSwapper] [instreamFault]",
				signature(new InstreamSignature(), new InstreamModelHelper()));
		assertEquals("documentSplitterInput[input, instream_result, profile, tpa_file, parameters, output_directory]"
				+ " documentSplitterOutput[report, files] [documentSplitterFault]",
				signature(new DocumentSplitterSignature(), new DocumentSplitterModelHelper()));
		assertEquals("responseGeneratorInput[instream_result, profile, tpa_file, parameters, output_directory]"
				+ " responseGeneratorOutput[return_code, rg_277, rg_824, rg_997, rg_999, rg_ta1, rg_control, rg_customer_report] [responseGeneratorFault]",
				signature(new ResponseGeneratorSignature(), new ResponseGeneratorModelHelper()));
		assertEquals("shufflerInput[input, instream_result, STC_definition_table, map_file, config_file, outputfile_pathname]"
				+ " shufflerOutput[output, error_message, return_code] [shufflerFault]",
				signature(new ShufflerSignature(), new ShufflerModelHelper()));
		assertEquals("ISErrorRefinerInput[instream_result, config_file, output_file] ISErrorRefinerOutput[instream_result, return_code] [ISErrorRefinerFault]",
				signature(new ISErrorRefinerSignature(), new ISErrorRefinerModelHelper()));
		assertEquals("EDIFACTPrescannerInput[input, encoding] EDIFACTPrescannerOutput[UNA, UNB, UNG, UNH, FileInfo] [EDIFACTPrescannerFault]",
				signature(new EDIFACTPrescannerSignature(), new EDIFACTPrescannerModelHelper()));
	}

	/** Opens the section on that activity in a window of its own, as the designer shows another tab of a selected activity. */
	private Shell show(AbstractBWTransactionalSection section, EObject activity) {
		// FillLayout lets the section's controls fill the window; createControls must run before
		// setInput, and both run in the display realm.
		Shell window = new Shell(shell);
		window.setLayout(new FillLayout());
		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
			section.createControls(window);
			section.setInput(activity);
		});
		return window;
	}

	/** Chooses another mode in the section's first open list (or types in its first open field, or ticks its first open box): the activity changes. */
	private static void change(Shell window, EObject activity, Object section) {
		String before = values(activity);
		// All candidates are looked up before anything changes; the combo takes priority over the
		// text, and the text over a box, and a section with none of them fails with a
		// NullPointerException on box.
		Combo mode = find(window, Combo.class, c -> c.isEnabled() && c.getItemCount() > 1);
		Text text = find(window, Text.class, t -> t.isEnabled() && t.getEditable());
		if (mode != null) {
			// Picks the first item that differs from the one shown, e.g. with items A and B and A
			// shown it picks B.
			choose(mode, Arrays.stream(mode.getItems()).filter(i -> !i.equals(mode.getText())).findFirst().get());
		} else if (text != null) {
			text.setText("Dataswap.setup");
		} else {
			Button box = find(window, Button.class, b -> b.isEnabled() && (b.getStyle() & SWT.CHECK) != 0);
			box.setSelection(!box.getSelection());
			box.notifyListeners(SWT.Selection, new Event());
		}
		assertNotEquals(before, values(activity), section.getClass().getSimpleName());
	}

	private static String values(EObject activity) {
		// Joins name=value for every attribute, inherited ones included, e.g. "a=x,b=y", so a
		// change to any attribute alters the string.
		return activity.eClass().getEAllAttributes().stream().map(a -> a.getName() + "=" + activity.eGet(a)).collect(Collectors.joining(","));
	}

	/** The input and output elements with their children's names, then the fault elements' names. */
	private static String signature(BWActivitySignature signature, BWAbstractModelHelper helper) {
		// Built on the helper's default instance, the same one the palette creates.
		Configuration configuration = configuration(helper.createInstance());
		return describe(signature.getInputType(configuration)) + " " + describe(signature.getOutputType(configuration)) + " "
				+ signature.getFaultTypes(configuration).stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
	}

	private static String describe(XSDElementDeclaration element) {
		// Reads the complex type's content directly as the model group and each child's content as
		// an element declaration, then joins the names with no space, e.g. "shufflerOutput[output,
		// error_message, return_code]".
		List<String> children = ((XSDModelGroup) element.getTypeDefinition().getComplexType().getContent()).getContents().stream()
				.map(child -> ((XSDElementDeclaration) child.getContent()).getName()).collect(Collectors.toList());
		return element.getName() + children;
	}
}
