package com.tibco.bw.palette.excel.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.excel.design.exceldata.ExcelDataGeneralSection;
import com.tibco.bw.palette.excel.design.exceldata.ExcelDataModelHelper;
import com.tibco.bw.palette.excel.design.workbookmetadata.WorkbookMetaDataGeneralSection;
import com.tibco.bw.palette.excel.design.workbookmetadata.WorkbookMetaDataModelHelper;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens each Excel section in the designer host (under Xvfb in CI). */
class ExcelSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void excelDataTakesTheOperationModeAndNewFilesDirectory() {
		ExcelData data = (ExcelData) DesignerHost.open(shell, new ExcelDataGeneralSection(), new ExcelDataModelHelper());
		choose(comboWith(shell, "Read_Rows"), "Read_Rows");
		assertEquals("Read_Rows", data.getOperationType());
		assertTrue(comboWith(shell, "Advanced").getVisible());
		choose(comboWith(shell, "Advanced"), "Advanced");
		assertEquals("Advanced", data.getChooseMode());

		choose(comboWith(shell, "Read_Rows"), "Create_Rows");
		Button createNewFile = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		createNewFile.setSelection(true);
		createNewFile.notifyListeners(SWT.Selection, new Event());
		find(shell, Text.class, t -> true).setText("/data/books");
		assertTrue(data.isIsCreateNewFile());
		assertEquals("/data/books", data.getFileDirectory());
	}

	@Test
	void workbookMetaDataTakesTheAction() {
		WorkbookMetaData metaData = (WorkbookMetaData) DesignerHost.open(shell, new WorkbookMetaDataGeneralSection(),
				new WorkbookMetaDataModelHelper());
		choose(comboWith(shell, "Set"), "Set");
		assertEquals("Set", metaData.getAction());
	}
}
