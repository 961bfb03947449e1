/*
 * Checks the BWLX palette's property sections against live SWT widgets. Each test opens a section
 * on its activity's model with DesignerHost.open and drives that section's widgets as a user
 * would. It then reads back the model object that open returned, to see the change arrive. Widgets
 * are located by searching the test's shell with the shared find and comboWith helpers, not by
 * reaching into the section.
 */
package com.tibco.bw.palette.bwlx.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.bwlx.design.closestream.CloseStreamGeneralSection;
import com.tibco.bw.palette.bwlx.design.closestream.CloseStreamModelHelper;
import com.tibco.bw.palette.bwlx.design.filetostream.FileToStreamGeneralSection;
import com.tibco.bw.palette.bwlx.design.filetostream.FileToStreamModelHelper;
import com.tibco.bw.palette.bwlx.design.getfragment.GetFragmentGeneralSection;
import com.tibco.bw.palette.bwlx.design.getfragment.GetFragmentModelHelper;
import com.tibco.bw.palette.bwlx.design.splitter.XmlSplitterGeneralSection;
import com.tibco.bw.palette.bwlx.design.splitter.XmlSplitterModelHelper;
import com.tibco.bw.palette.bwlx.design.streamtofile.StreamToFileGeneralSection;
import com.tibco.bw.palette.bwlx.design.streamtofile.StreamToFileModelHelper;
import com.tibco.bw.palette.bwlx.design.transform.TransformXmlGeneralSection;
import com.tibco.bw.palette.bwlx.design.transform.TransformXmlModelHelper;
import com.tibco.bw.palette.bwlx.design.validation.XmlValidationGeneralSection;
import com.tibco.bw.palette.bwlx.design.validation.XmlValidationModelHelper;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens each BWLX (large XML) section in the designer host (under Xvfb in CI). */
class BWLXSectionsTest {

	/**
	 * JUnit by default builds a new test instance for each test method, so every test starts from
	 * an empty shell. Display.getDefault creates the display on its first call.
	 */
	private Shell shell = new Shell(Display.getDefault());

	/**
	 * Disposing the shell also disposes every section widget opened into it, so no widget from one
	 * test is left for the next test's searches.
	 */
	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivitysModel() {
		// For these four sections, assertNotNull only proves that open returned a model; nothing
		// about their widgets is checked.
		assertNotNull(DesignerHost.open(shell, new CloseStreamGeneralSection(), new CloseStreamModelHelper()));
		assertNotNull(DesignerHost.open(shell, new FileToStreamGeneralSection(), new FileToStreamModelHelper()));
		assertNotNull(DesignerHost.open(shell, new XmlSplitterGeneralSection(), XmlSplitterModelHelper.INSTANCE));
		assertNotNull(DesignerHost.open(shell, new XmlValidationGeneralSection(), new XmlValidationModelHelper()));
		// The returned model is cast to the activity's own type so the value chosen in the combo
		// can be read back. All five sections sit in the same shell by now, so the search below
		// runs over all of them.
		GetFragment fragment = (GetFragment) DesignerHost.open(shell, new GetFragmentGeneralSection(), GetFragmentModelHelper.INSTANCE);
		choose(comboWith(shell, "Same Level"), "Same Level");
		// The fragment level is read straight after choose with no commit step, so the choice must
		// reach the model at once.
		assertEquals("Same Level", fragment.getFragmentLevel());
	}

	@Test
	void fragmentLevelIsEnabledByTheElementNameJustTyped() {
		DesignerHost.open(shell, new GetFragmentGeneralSection(), GetFragmentModelHelper.INSTANCE);
		// The criteria is set to '# of records' first; the assertion below expects 'Same Level' to
		// be enabled in that state once a name is typed.
		choose(comboWith(shell, "# of records"), "# of records");
		// The predicate accepts any Text, so the first Text that find reaches is used; the test
		// relies on that being the element name field.
		Text name = find(shell, Text.class, t -> true);
		// a key goes down, its character goes in, the key comes up
		name.notifyListeners(SWT.KeyDown, new Event());
		// The text changes between KeyDown and KeyUp, as in real typing. A listener reading the
		// field on KeyDown would still see it empty; only one reading on KeyUp sees 'order'.
		name.setText("order");
		name.notifyListeners(SWT.KeyUp, new Event());
		// Checked right after KeyUp with no further event, so the enabling must happen while that
		// keystroke is handled.
		assertTrue(comboWith(shell, "Same Level").isEnabled());
	}

	@Test
	void splitterFragmentLevelIsEnabledByTheElementNameJustTyped() {
		// Same steps as the Get Fragment test, run against the splitter's section and helper, so
		// both sections are held to the same enabling rule.
		DesignerHost.open(shell, new XmlSplitterGeneralSection(), XmlSplitterModelHelper.INSTANCE);
		choose(comboWith(shell, "# of records"), "# of records");
		Text name = find(shell, Text.class, t -> true);
		// a key goes down, its character goes in, the key comes up
		name.notifyListeners(SWT.KeyDown, new Event());
		name.setText("order");
		name.notifyListeners(SWT.KeyUp, new Event());
		assertTrue(comboWith(shell, "Same Level").isEnabled());
	}

	@Test
	void transformTakesItsSourcesAndStylesheet() {
		XmlTransform transform = (XmlTransform) DesignerHost.open(shell, new TransformXmlGeneralSection(), TransformXmlModelHelper.INSTANCE);
		// The chosen label 'file name' must be stored verbatim as the input XML source, as the
		// first assertion checks.
		choose(comboWith(shell, "file name"), "file name");
		// Text.setText fires SWT's Modify event, so no explicit notify is needed for the
		// stylesheet path to reach the model. Again the first Text found in the shell is taken.
		find(shell, Text.class, t -> true).setText("/data/orders.xsl");
		assertEquals("file name", transform.getInputXmlSource());
		assertEquals("/data/orders.xsl", transform.getStylesheet());
	}

	@Test
	void streamToFileTakesTheCreateMissingDirectoriesChoice() {
		StreamToFile streamToFile = (StreamToFile) DesignerHost.open(shell, new StreamToFileGeneralSection(), StreamToFileModelHelper.INSTANCE);
		// The check box is told apart from push buttons by the SWT.CHECK style bit.
		Button create = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		create.setSelection(true);
		// Button.setSelection fires no Selection event in SWT, so the event is sent by hand;
		// without it the model would never hear of the change.
		create.notifyListeners(SWT.Selection, new Event());
		assertTrue(streamToFile.isCreateNonExistingDirectories());
	}
}
