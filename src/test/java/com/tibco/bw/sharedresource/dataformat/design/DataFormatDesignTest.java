package com.tibco.bw.sharedresource.dataformat.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.dataformat.design.schema.DataFormatSchema;
import com.tibco.bw.sharedresource.dataformat.design.wizard.DataFormatSharedResourceEditor;
import com.tibco.bw.sharedresource.dataformat.design.wizard.DataFormatWizard;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDSchema;
import org.junit.jupiter.api.Test;

/** The data format resource's editor in the designer host (under Xvfb in CI), and the rule its schema editor checks. */
class DataFormatDesignTest {

	@Test
	void theEditorTakesTheFormatTypeAndOpensTheFieldOffsetsForAFixedFormat() {
		Shell shell = new Shell(Display.getDefault());
		try {
			DataFormat dataFormat = (DataFormat) DesignerHost.open(shell, new DataFormatSharedResourceEditor(), DataformatPackage.eINSTANCE);
			choose(comboWith(shell, "Fixed format"), "Fixed format");
			assertEquals("Fixed format", dataFormat.getFormatType());
			assertTrue(find(shell, Spinner.class, s -> true).isEnabled());
			choose(comboWith(shell, "Fixed format"), "Delimiter separated");
			assertEquals("Delimiter separated", dataFormat.getFormatType());
			assertFalse(find(shell, Spinner.class, s -> true).isEnabled());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void theWizardsNewFormatIsCommaSeparatedInTheEditor() {
		Shell shell = new Shell(Display.getDefault());
		try {
			pressWhenShown(shell, "&Finish");
			DataFormat dataFormat = (DataFormat) DesignerHost.open(shell, new DataFormatWizard(), new DataFormatSharedResourceEditor());
			assertEquals("DataFormatResource.dataFormatResource", shell.getText());
			assertEquals("Delimiter separated", comboWith(shell, "Fixed format").getText());
			find(shell, Text.class, t -> ",".equals(t.getText())).setText(";");
			assertEquals(";", dataFormat.getColSeparator());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void aRecordElementIsAGlobalElementWithASequenceOfFields() {
		XSDSchema schema = DataFormatSchema.INSTANCE.createOutputHeaderSchemaWithElement();
		assertTrue(DataFormatSchema.INSTANCE.validateOutputHeaderElement(DataFormatSchema.INSTANCE.getDefaultComplexElement(schema), false).isOK());
		assertFalse(DataFormatSchema.INSTANCE.validateOutputHeaderElement(XSDUtility.addSimpleTypeElement(schema, "note", "xsd:string"), false).isOK());
	}
}
