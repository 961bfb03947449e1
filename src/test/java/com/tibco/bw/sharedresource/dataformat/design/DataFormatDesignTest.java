/*
 * Tests the data format editor's format type combo, its field offset table and its wizard, and the
 * schema check DataFormatSchema applies to a record element. Each editor test makes its own shell
 * on the default display and disposes it in a finally block, so the shell is released even when an
 * assertion fails. The line-length test builds a small XSD in memory, adds it to the format's
 * resource set and points the format at its element, so the editor can resolve the fields whose
 * offsets it lists.
 */
package com.tibco.bw.sharedresource.dataformat.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.dataformat.design.schema.DataFormatSchema;
import com.tibco.bw.sharedresource.dataformat.design.wizard.DataFormatSharedResourceEditor;
import com.tibco.bw.sharedresource.dataformat.design.wizard.DataFormatWizard;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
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
			// The field-offset spinner is enabled for the fixed format. Switching back to
			// delimiter separated must disable it again.
			assertTrue(find(shell, Spinner.class, s -> true).isEnabled());
			choose(comboWith(shell, "Fixed format"), "Delimiter separated");
			assertEquals("Delimiter separated", dataFormat.getFormatType());
			assertFalse(find(shell, Spinner.class, s -> true).isEnabled());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void aTypedEndSetsTheLineLengthToTheLongestEndPlusTheSeparator() {
		Shell shell = new Shell(Display.getDefault());
		try {
			DataFormat dataFormat = (DataFormat) DesignerHost.open(shell, new DataFormatSharedResourceEditor(), DataformatPackage.eINSTANCE);
			choose(comboWith(shell, "Fixed format"), "Fixed format");
			// Builds a schema whose element Order holds a sequence of the string elements id and
			// name, each with min and max occurs of 1.
			XSDSchema schema = XSDUtility.createSchema("urn:orders");
			XSDModelGroup fields = XSDUtility.addAnonymousComplexTypeElement(schema, "Order", XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(fields, "id", "string", 1, 1);
			XSDUtility.addSimpleTypeElement(fields, "name", "string", 1, 1);
			XSDResourceImpl xsd = new XSDResourceImpl(URI.createURI("memory:/order.xsd"));
			xsd.getContents().add(schema);
			// The XSD resource joins the format's resource set so that the element QName set next
			// can be resolved there.
			dataFormat.eResource().getResourceSet().getResources().add(xsd);
			dataFormat.setSchemaElementQName(new QName("urn:orders", "Order"));
			dataFormat.setLineSeparator("New Line");
			// Offsets are id 0..10 and name 10..40, so before the edit the longest end is 40.
			DataFormatFieldOffset id = offset(dataFormat, "id", 0, 10);
			offset(dataFormat, "name", 10, 40);
			TableViewer offsets = find(shell, TableField.class, t -> true).getViewer();
			// Column 2 is the end column. editElement opens its cell editor, and that editor's
			// Text is then found inside the table.
			offsets.editElement(id, 2);
			find(offsets.getTable(), Text.class, t -> true).setText("25");
			// Commits the typed 25 to the offset, as a user's Enter would.
			offsets.applyEditorValue();
			assertEquals(25, id.getEnd());
			// The line length is the longest end plus the separator's length. The ends are now 25
			// and 40, so 40 plus 1 for New Line gives 41.
			assertEquals(41, find(shell, Spinner.class, s -> true).getSelection());
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Creates an offset with the given name, start and end, appends it to the format's list and
	 * returns it, so a test can edit that offset through the table.
	 */
	private static DataFormatFieldOffset offset(DataFormat dataFormat, String name, int start, int end) {
		DataFormatFieldOffset offset = DataformatFactory.eINSTANCE.createDataFormatFieldOffset();
		offset.setName(name);
		offset.setStart(start);
		offset.setEnd(end);
		dataFormat.getFieldOffsets().add(offset);
		return offset;
	}

	@Test
	void theWizardsNewFormatIsCommaSeparatedInTheEditor() {
		Shell shell = new Shell(Display.getDefault());
		try {
			pressWhenShown(shell, "&Finish");
			DataFormat dataFormat = (DataFormat) DesignerHost.open(shell, new DataFormatWizard(), new DataFormatSharedResourceEditor());
			assertEquals("DataFormatResource.dataFormatResource", shell.getText());
			// The format type combo is found by its Fixed format item, but the text it shows must
			// be the wizard's default, Delimiter separated.
			assertEquals("Delimiter separated", comboWith(shell, "Fixed format").getText());
			// The column separator field is the Text showing a comma; replacing the comma with a
			// semicolon must reach the model.
			find(shell, Text.class, t -> ",".equals(t.getText())).setText(";");
			assertEquals(";", dataFormat.getColSeparator());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void aRecordElementIsAGlobalElementWithASequenceOfFields() {
		XSDSchema schema = DataFormatSchema.INSTANCE.createOutputHeaderSchemaWithElement();
		// The schema's default complex element passes as a record element. A plain simple-typed
		// global element such as note must fail.
		assertTrue(DataFormatSchema.INSTANCE.validateOutputHeaderElement(DataFormatSchema.INSTANCE.getDefaultComplexElement(schema), false).isOK());
		assertFalse(DataFormatSchema.INSTANCE.validateOutputHeaderElement(XSDUtility.addSimpleTypeElement(schema, "note", "xsd:string"), false).isOK());
	}
}
