/*
 * Opens the workbook palette's general sections in a designer host, drives their combos, check box
 * and text field, and checks that each choice lands in the model object that DesignerHost.open
 * returns. A last test skips the widgets: it sets options on fresh model instances and checks the
 * input, output and fault schemas that the two signature classes derive from them. Each tree is
 * read through the children, child and describe helpers, which turn an element into its name plus
 * a bracketed list of its direct child element names.
 */
package com.tibco.bw.palette.excel.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.excel.design.exceldata.ExcelDataGeneralSection;
import com.tibco.bw.palette.excel.design.exceldata.ExcelDataModelHelper;
import com.tibco.bw.palette.excel.design.exceldata.ExcelDataSignature;
import com.tibco.bw.palette.excel.design.workbookmetadata.WorkbookMetaDataGeneralSection;
import com.tibco.bw.palette.excel.design.workbookmetadata.WorkbookMetaDataModelHelper;
import com.tibco.bw.palette.excel.design.workbookmetadata.WorkbookMetaDataSignature;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens each Excel section in the designer host (under Xvfb in CI). */
class ExcelSectionsTest {

	/**
	 * JUnit 5 makes a new test instance for each test method, so every test gets its own Shell and
	 * never finds the widgets of an earlier test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also disposes every widget the section built inside it.
		shell.dispose();
	}

	@Test
	void excelDataTakesTheOperationModeAndNewFilesDirectory() {
		ExcelData data = (ExcelData) DesignerHost.open(shell, new ExcelDataGeneralSection(), new ExcelDataModelHelper());
		// The operation combo is found by the string "Read_Rows" and set to that same value before
		// the model is checked.
		choose(comboWith(shell, "Read_Rows"), "Read_Rows");
		assertEquals("Read_Rows", data.getOperationType());
		// With Read_Rows chosen, the mode combo must be visible. The next lines check that it also
		// writes its choice into the model.
		assertTrue(comboWith(shell, "Advanced").getVisible());
		choose(comboWith(shell, "Advanced"), "Advanced");
		assertEquals("Advanced", data.getChooseMode());

		// The same "Read_Rows" lookup still reaches the operation combo after another value is
		// chosen. Create_Rows is needed here for the new-file check box and the directory field to
		// apply.
		choose(comboWith(shell, "Read_Rows"), "Create_Rows");
		// Style is a bit mask, so the test checks the SWT.CHECK bit to pick out a check box rather
		// than a push button.
		Button createNewFile = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		createNewFile.setSelection(true);
		// In SWT, setSelection sends no Selection event. The event is fired by hand so that the
		// section's listener updates the model.
		createNewFile.notifyListeners(SWT.Selection, new Event());
		// The predicate accepts any Text, so this relies on the directory field being the Text
		// that find returns in this state of the section.
		find(shell, Text.class, t -> true).setText("/data/books");
		assertTrue(data.isIsCreateNewFile());
		assertEquals("/data/books", data.getFileDirectory());
	}

	@Test
	void anotherOperationResetsTheModeAndTheNewFileOptionInTheModelToo() {
		ExcelData data = (ExcelData) DesignerHost.open(shell, new ExcelDataGeneralSection(), new ExcelDataModelHelper());
		// The mode and the new-file flag are both set while Create_Rows is chosen. Only then is
		// the operation switched, so the reset is seen in the model and not just in the widgets.
		choose(comboWith(shell, "Read_Rows"), "Create_Rows");
		choose(comboWith(shell, "Advanced"), "Advanced");
		Button createNewFile = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		createNewFile.setSelection(true);
		createNewFile.notifyListeners(SWT.Selection, new Event());
		choose(comboWith(shell, "Read_Rows"), "Create_Sheets");
		// After switching to Create_Sheets, the model's mode must fall back to "Basic" and the
		// new-file flag must be cleared.
		assertEquals("Basic", data.getChooseMode());
		assertFalse(data.isIsCreateNewFile());
	}

	@Test
	void workbookMetaDataTakesTheAction() {
		WorkbookMetaData metaData = (WorkbookMetaData) DesignerHost.open(shell, new WorkbookMetaDataGeneralSection(),
				new WorkbookMetaDataModelHelper());
		choose(comboWith(shell, "Set"), "Set");
		assertEquals("Set", metaData.getAction());
	}

	/** The signatures give what the runtime reads, writes and raises, from the palette's schemas, as the options change them. */
	@Test
	void theSignaturesTakeEachOperationsInputOutputAndFaultsFromThePalettesSchemas() {
		// The model comes straight from the helper, with no section open. The same object is
		// changed in place through each step below, and configuration(data) is rebuilt for every
		// signature call so that each call sees the current options.
		ExcelData data = (ExcelData) new ExcelDataModelHelper().createInstance();
		ExcelDataSignature signature = new ExcelDataSignature();
		data.setOperationType("Create_Sheets");
		assertEquals("CreateSheetsInput[FilePath, SheetNames]", describe(signature.getInputType(configuration(data))));
		assertEquals("CreateSheetsOutput[FilePath, TotalSheetsCreated, SheetsAdded]", describe(signature.getOutputType(configuration(data))));
		data.setOperationType("Create_Rows");
		data.setChooseMode("Advanced");
		// For Create_Rows in Advanced mode, the test walks down the input tree Sheet, then
		// SheetDetail, then Row, then Cells. The deepest level must carry the extra cell members,
		// such as CellComments and CellStyle.
		XSDElementDeclaration sheet = child(signature.getInputType(configuration(data)), "Sheet");
		assertEquals("Sheet[SheetName, SheetDetail, Chart, ConditionalFormatting]", describe(sheet));
		assertEquals("Cells[Value, IsFormulaCell, TagName, CellComments, CellStyle]",
				describe(child(child(child(sheet, "SheetDetail"), "Row"), "Cells")));
		// The mode is still "Advanced" from the step above. The Read_Rows output is expected to be
		// ReadInBatchesOutput, with its row and sheet pointers.
		data.setOperationType("Read_Rows");
		assertEquals("ReadInBatchesOutput[FilePath, Sheet, NextRowPointer, TotalRowsInSheet, NextSheetPointer, TotalSheetsInFile]",
				describe(signature.getOutputType(configuration(data))));
		data.setOperationType("Update_Rows");
		data.setChooseMode("Basic");
		// Accepting process data switches the input root to UpdateRowsProcessInput, with
		// processData ahead of Sheet. Further down, Row still carries RowToUpdate before Cells.
		data.setIsAcceptProcessData(true);
		XSDElementDeclaration update = signature.getInputType(configuration(data));
		assertEquals("UpdateRowsProcessInput[processData, Sheet]", describe(update));
		assertEquals("Row[RowToUpdate, Cells]", describe(child(child(child(update, "Sheet"), "SheetDetail"), "Row")));
		// Both signatures expose the single fault ExcelActivityException.
		assertEquals(List.of("ExcelActivityException"), names(signature.getFaultTypes(configuration(data))));

		WorkbookMetaData metaData = (WorkbookMetaData) new WorkbookMetaDataModelHelper().createInstance();
		WorkbookMetaDataSignature metaDataSignature = new WorkbookMetaDataSignature();
		// A new WorkbookMetaData model is driven the same way. "Get" takes only FilePath, while
		// "Set" with process data wraps both its input and its output.
		metaData.setAction("Get");
		assertEquals("WorkbookMetaDataGetInput[FilePath]", describe(metaDataSignature.getInputType(configuration(metaData))));
		assertEquals("WorkbookMetaDataGetOutput[sheetDetails, WorkbookMetaDataDetails]", describe(metaDataSignature.getOutputType(configuration(metaData))));
		metaData.setAction("Set");
		metaData.setIsAcceptProcessData(true);
		assertEquals("WorkbookMetaDataSetProcessInput[processData, WorkbookDetails]", describe(metaDataSignature.getInputType(configuration(metaData))));
		assertEquals("WorkbookMetaDataSetProcessOutput[processedData, Result]", describe(metaDataSignature.getOutputType(configuration(metaData))));
		assertEquals(List.of("ExcelActivityException"), names(metaDataSignature.getFaultTypes(configuration(metaData))));
	}

	/**
	 * Assumes the element's type is complex and that its content is a model group made only of
	 * element declarations. Any other shape fails with a cast exception.
	 */
	private static List<XSDElementDeclaration> children(XSDElementDeclaration element) {
		return ((XSDModelGroup) element.getTypeDefinition().getComplexType().getContent()).getContents().stream()
				.map(particle -> (XSDElementDeclaration) particle.getContent()).collect(Collectors.toList());
	}

	private static XSDElementDeclaration child(XSDElementDeclaration element, String name) {
		// Takes the first child with that exact name. Optional.get throws NoSuchElementException
		// when there is none, so a missing element fails the test there.
		return children(element).stream().filter(child -> name.equals(child.getName())).findFirst().get();
	}

	/** The element's name and its children's. */
	private static String describe(XSDElementDeclaration element) {
		// For example, the Create_Sheets input yields "CreateSheetsInput[FilePath, SheetNames]",
		// the element's name followed by the bracketed child name list.
		return element.getName() + names(children(element));
	}
}
