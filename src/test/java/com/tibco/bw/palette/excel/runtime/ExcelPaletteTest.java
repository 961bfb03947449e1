/*
 * Runs the workbook activities end to end through ActivityHost.run and reads their XML output or
 * fault text as a plain string. Every call first writes an input document, input.xml, into a
 * per-test temporary directory, and that document always points FilePath at book.xlsx in the same
 * directory. A test's calls therefore share one workbook and must run in order. createBook builds
 * the common starting state: sheets Orders and Items, with two rows in Orders. The last test calls
 * the custom function class directly on the same file.
 */
package com.tibco.bw.palette.excel.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.excel.function.ExcelCustomFunctionImpl;
import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelPaletteTest {

    /**
     * JUnit gives each test a new empty directory, so every test starts with no book.xlsx.
     */
    @TempDir
    Path dir;

    /**
     * The argument array holds the activity class name, the path of the freshly written input
     * file, the operationType setting, and then any extra settings. With one extra attribute it
     * has four entries. A later call overwrites input.xml.
     */
    private String excel(String operation, String root, String content, String... attributes) throws Exception {
        String[] args = new String[attributes.length + 3];
        args[0] = ExcelDataSynchronousActivity.class.getName();
        args[1] = Files.writeString(dir.resolve("input.xml"),
                "<" + root + "><FilePath>" + dir.resolve("book.xlsx") + "</FilePath>" + content + "</" + root + ">").toString();
        args[2] = "operationType=" + operation;
        System.arraycopy(attributes, 0, args, 3, attributes.length);
        return ActivityHost.run(args);
    }

    /**
     * Same input layout as excel, but it runs the metadata activity with a single Action setting
     * and no extra attributes.
     */
    private String metadata(String action, String root, String content) throws Exception {
        String input = Files.writeString(dir.resolve("input.xml"),
                "<" + root + "><FilePath>" + dir.resolve("book.xlsx") + "</FilePath>" + content + "</" + root + ">").toString();
        return ActivityHost.run(WorkbookMetaDataSynchronousActivity.class.getName(), input, "Action=" + action);
    }

    /**
     * Reads Orders from row 1 in a chunk of 10 rows. That covers every row these tests ever write
     * there.
     */
    private String readOrders() throws Exception {
        return excel("Read_Rows", "ReadInBatchesInput", "<Sheet><SheetName>Orders</SheetName></Sheet>"
                + "<StartingRowPointer>1</StartingRowPointer><RowChunkSizeToRead>10</RowChunkSizeToRead>");
    }

    /**
     * Creates a new file with the two sheets and expects 2 sheets created. It then writes two rows
     * into Orders from row 1, pen and 3 in row 1 and ink and 5 in row 2, and expects 2 rows
     * created.
     */
    private void createBook() throws Exception {
        assertTrue(excel("Create_Sheets", "CreateSheetsInput", "<SheetNames><SheetName>Orders</SheetName><SheetName>Items</SheetName></SheetNames>",
                "isCreateNewFile=true").contains("<TotalSheetsCreated xmlns=\"http://ns.tibco.com/bw/palette/excel\">2</TotalSheetsCreated>"));
        assertTrue(excel("Create_Rows", "CreateRowsInput", "<Sheet><SheetName>Orders</SheetName><SheetDetail><StartingRowPointer>1</StartingRowPointer>"
                + "<Row><Cells><Value>pen</Value></Cells><Cells><Value>3</Value></Cells></Row>"
                + "<Row><Cells><Value>ink</Value></Cells><Cells><Value>5</Value></Cells></Row></SheetDetail></Sheet>")
                .contains(">2</TotalRowsCreated>"));
    }

    @Test
    void excelDataCreatesReadsUpdatesAndDeletesRowsAndSheets() throws Exception {
        createBook();
        assertTrue(readOrders().contains("<Row><Cells><Value>pen</Value><IsFormulaCell>false</IsFormulaCell></Cells><Cells><Value>3</Value>"));

        // Rows and columns count from 1. Row 2, column 2 is the 5 beside ink, which becomes 9, and
        // the activity reports 1 row updated.
        assertTrue(excel("Update_Rows", "UpdateRowsInput", "<Sheet><SheetName>Orders</SheetName><SheetDetail><Row><RowToUpdate>2</RowToUpdate>"
                + "<Cells><ColumnToUpdate>2</ColumnToUpdate><Value>9</Value></Cells></Row></SheetDetail></Sheet>").contains(">1</TotalRowsUpdated>"));
        assertTrue(readOrders().contains("<Cells><Value>ink</Value><IsFormulaCell>false</IsFormulaCell></Cells><Cells><Value>9</Value>"));

        // Deleting rows 1 through 1 removes only the pen row, so a later read must no longer
        // contain "pen".
        assertTrue(excel("Delete_Rows", "DeleteRowsInput", "<Sheet><SheetName>Orders</SheetName></Sheet>"
                + "<StartingRowPointerToDelete>1</StartingRowPointerToDelete><EndingRowPointerToDelete>1</EndingRowPointerToDelete>")
                .contains(">1</TotalRowsDeleted>"));
        assertFalse(readOrders().contains("pen"));

        // Deleting Items reports the removed sheet name back inside SheetsDeleted.
        assertTrue(excel("Delete_Sheets", "DeleteSheetsInput", "<Sheet><SheetName>Items</SheetName></Sheet>")
                .contains("<SheetsDeleted xmlns=\"http://ns.tibco.com/bw/palette/excel\"><SheetName>Items</SheetName></SheetsDeleted>"));
    }

    @Test
    void aFormulaCellTakesTheSheetsFunctionsAndAnUnknownNameIsTheFault() throws Exception {
        createBook();
        // Row 3 gets a formula over the two values written by createBook. The read below expects 3
        // + 5 = 8, reported as a plain value with IsFormulaCell false.
        String total = excel("Create_Rows", "CreateRowsInput", "<Sheet><SheetName>Orders</SheetName><SheetDetail><StartingRowPointer>3</StartingRowPointer>"
                + "<Row><Cells><Value>total</Value></Cells><Cells><Value>SUM(B1:B2)</Value><IsFormulaCell>true</IsFormulaCell></Cells></Row>"
                + "</SheetDetail></Sheet>");
        assertTrue(total.contains(">1</TotalRowsCreated>"), total);
        assertTrue(readOrders().contains("<Cells><Value>total</Value><IsFormulaCell>false</IsFormulaCell></Cells><Cells><Value>8</Value>"));
        // TOTALS is not a known function. The call must come back as an ExcelPluginException fault
        // whose text names it.
        String unknown = excel("Create_Rows", "CreateRowsInput", "<Sheet><SheetName>Orders</SheetName><SheetDetail><StartingRowPointer>4</StartingRowPointer>"
                + "<Row><Cells><Value>TOTALS(B1:B2)</Value><IsFormulaCell>true</IsFormulaCell></Cells></Row></SheetDetail></Sheet>");
        assertTrue(unknown.startsWith("fault ExcelPluginException") && unknown.contains("TOTALS"), unknown);
    }

    @Test
    void aSheetOrFileThatIsNotThereIsTheActivitysFault() throws Exception {
        // Runs before createBook, so no file exists yet. The text from "-{" onward is dropped, and
        // "ReadRows" is normalised to "Read Rows", so the message compares exactly.
        assertEquals("fault ExcelPluginException: Activity ExcelData, Read Rows: the file " + dir.resolve("book.xlsx") + " does not exist",
                readOrders().replaceAll("-\\{.*", "").replace("ReadRows", "Read Rows"));
        createBook();
        // With the book now present, deleting a sheet that was never created is also a fault, and
        // its message names the sheet.
        String fault = excel("Delete_Sheets", "DeleteSheetsInput", "<Sheet><SheetName>Bills</SheetName></Sheet>");
        assertTrue(fault.startsWith("fault ExcelPluginException: Activity ExcelData") && fault.contains("no sheet of Name Bills"), fault);
    }

    @Test
    void aRefusedSheetNameLeavesTheExistingOneSheetWorkbook() throws Exception {
        excel("Create_Sheets", "CreateSheetsInput", "<SheetNames><SheetName>Orders</SheetName></SheetNames>", "isCreateNewFile=true");
        // "Q1/Q2" contains a slash, which workbook sheet names may not contain. The activity must
        // fault naming it, and the file written by the first call must still exist.
        String fault = excel("Create_Sheets", "CreateSheetsInput", "<SheetNames><SheetName>Q1/Q2</SheetName></SheetNames>");
        assertTrue(fault.startsWith("fault ExcelPluginException") && fault.contains("Q1/Q2"), fault);
        assertTrue(Files.exists(dir.resolve("book.xlsx")));
    }

    @Test
    void aFormulaOfOneSheetIsNotWrittenIntoTheNextSheet() throws Exception {
        createBook();
        // One Create_Rows call carries two Sheet elements. The Orders sheet gets a formula row at
        // row 3 and the Items sheet gets plain values at row 3. The read below checks that Items
        // row 3 holds nib and 7, not the Orders formula.
        excel("Create_Rows", "CreateRowsInput", "<Sheet><SheetName>Orders</SheetName><SheetDetail><StartingRowPointer>3</StartingRowPointer>"
                + "<Row><Cells><Value>total</Value></Cells><Cells><Value>SUM(B1:B2)</Value><IsFormulaCell>true</IsFormulaCell></Cells></Row></SheetDetail></Sheet>"
                + "<Sheet><SheetName>Items</SheetName><SheetDetail><StartingRowPointer>3</StartingRowPointer>"
                + "<Row><Cells><Value>nib</Value></Cells><Cells><Value>7</Value></Cells></Row></SheetDetail></Sheet>");
        String items = excel("Read_Rows", "ReadInBatchesInput", "<Sheet><SheetName>Items</SheetName></Sheet>"
                + "<StartingRowPointer>3</StartingRowPointer><RowChunkSizeToRead>1</RowChunkSizeToRead>");
        assertTrue(items.contains("<Cells><Value>nib</Value><IsFormulaCell>false</IsFormulaCell></Cells><Cells><Value>7</Value>"), items);
    }

    @Test
    void deletingRowsBeforeARowWithoutCellsKeepsTheRest() throws Exception {
        createBook();
        // Writes a row with no cells at row 2, where ink was written. Deleting row 1 must still
        // report 1 row deleted, and ink must still be readable afterwards.
        excel("Create_Rows", "CreateRowsInput", "<Sheet><SheetName>Orders</SheetName><SheetDetail><StartingRowPointer>2</StartingRowPointer>"
                + "<Row/></SheetDetail></Sheet>");
        String deleted = excel("Delete_Rows", "DeleteRowsInput", "<Sheet><SheetName>Orders</SheetName></Sheet>"
                + "<StartingRowPointerToDelete>1</StartingRowPointerToDelete><EndingRowPointerToDelete>1</EndingRowPointerToDelete>");
        assertTrue(deleted.contains(">1</TotalRowsDeleted>"), deleted);
        assertTrue(readOrders().contains("<Value>ink</Value>"));
    }

    @Test
    void workbookMetaDataSetsAndGetsTheWorkbooksProperties() throws Exception {
        createBook();
        // SET reports Result true. GET then returns the sheet details, including Orders with 2
        // rows, together with the three properties just written.
        assertTrue(metadata("SET", "WorkbookMetaDataSetInput", "<WorkbookDetails><title>Orders 2026</title><author>Ann</author>"
                + "<company>Acme</company></WorkbookDetails>").contains(">true</Result>"));
        String details = metadata("GET", "WorkbookMetaDataGetInput", "");
        assertTrue(details.contains("<sheetName>Orders</sheetName><noOfRows>2</noOfRows>") && details.contains("<author>Ann</author>")
                && details.contains("<title>Orders 2026</title>") && details.contains("<company>Acme</company>"), details);
    }

    @Test
    void customFunctionsWorkOnTheWorkbookAndFailOnAMissingOne() throws Exception {
        // The custom functions take the file path directly. Sheet names are passed as one
        // comma-separated string, and the counts returned are 2 created and 1 deleted.
        ExcelCustomFunctionImpl<Object> functions = new ExcelCustomFunctionImpl<Object>();
        String book = dir.resolve("book.xlsx").toString();
        assertEquals(2, functions.d_createSheets(book, true, "Orders,Items"));
        functions.md_setTitle(book, "Orders 2026");
        assertEquals("Orders 2026", functions.md_getTitle(book));
        assertEquals(1, functions.d_deleteSheetBySheetName(book, "Items"));
        // A file that was never created makes the getter throw a RuntimeException whose message
        // says the file does not exist.
        RuntimeException missing = assertThrows(RuntimeException.class, () -> functions.md_getTitle(dir.resolve("none.xlsx").toString()));
        assertTrue(missing.getMessage().contains("does not exist"), missing.getMessage());
    }
}
