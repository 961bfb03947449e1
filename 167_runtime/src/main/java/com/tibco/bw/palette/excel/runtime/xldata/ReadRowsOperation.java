/*
 * Reads a window of rows from one sheet of an XLSX workbook and writes them as XML output. The
 * workbook comes either from a file or from raw process-data bytes. readRows or
 * readProcessDataRows runs the ReadRowsValidator, loads the workbook and resolves the sheet. Each
 * then packs workbook, sheet, start row and row count into a ReadRowInputBin and clamps that
 * window to the sheet. buildReadRowOutput must be called with that bin afterwards: it walks the
 * rows and cells and appends elements through a genxdm MutableModel, adding style, comment and
 * pointer details in advanced mode. The logger and context given to the constructor are used for
 * workbook-loading errors, row clamping errors and debug logs.
 */
package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.ReadRowInputBin;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.utils.ReadRowsOutputUtils;
import com.tibco.bw.palette.excel.runtime.validation.ReadRowsValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.awt.Color;
import java.io.File;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * The worker class which implements the core
 * algorithm for the 'ReadRows' operation..
 */
public class ReadRowsOperation<N> {
	//Log related
    private ActivityLogger activityLogger = null;
    /**
     * Supplies the activity name for error messages; the workbook loaders check it for null, but
     * recalculateRowsToRead reads its name directly.
     */
    private ActivityContext<N> activityContext = null;
                   
    /**
     * Passed to the validator and into every error message as the operation label.
     */
    private static String  OPERATION_NAME = "ReadRows";
    
    //Constructor
    public ReadRowsOperation(final ActivityLogger activityLogger, final ActivityContext<N> activityContext){

    	// These fields serve the workbook loaders, recalculateRowsToRead and the output builders;
    	// the logger and context passed to readRows and readProcessDataRows go only to the
    	// validator.
    	this.activityLogger = activityLogger;
    	this.activityContext = activityContext;
    }
	
	//Perform validations and collect the rows to read
	public ReadRowInputBin readRows(N inputRootElement, Model<N> model, ActivityLogger activityLogger, ActivityContext<N> activityContext,  String filePath ) throws ExcelPluginException{
		
		// The workbook loaded here is kept in the returned bin so buildReadRowOutput can use it
		// later.
		XSSFWorkbook wb = null;
		XSSFSheet  sheet0 = null;
		//Perform validations, obtain data, store data in data structure
		ReadRowsValidator<N> readRowsValidator = new ReadRowsValidator<N>(filePath, OPERATION_NAME, activityContext, activityLogger);
		
		//Handling the check for non-existent wb
		//Handled in validator		
		readRowsValidator.validateExcelFileUserInput();
		
		//file handle
		wb = getWorkbookFromFileHandle(readRowsValidator.getF1(), filePath); 
		
		//sheet options
	    readRowsValidator.setWb(wb);
	    // Must run after setWb, because the validator resolves the sheet and the row pointers from
	    // the workbook; getSheet and the pointer getters are read only after this call.
	    readRowsValidator.validateAllOtherUserInputs(model, inputRootElement);
		//validation done
	    
	    sheet0 = readRowsValidator.getSheet();
	    
	    // The bin is the only hand-off to buildReadRowOutput: it carries path, workbook, sheet,
	    // 1-based start row and row count.
	    ReadRowInputBin readRowInput = new ReadRowInputBin();
	    readRowInput.setFilePath(filePath);
	    readRowInput.setWb(wb);
	    readRowInput.setSt(sheet0);
	    readRowInput.setStartingRow(readRowsValidator.getStartingRowPointer());
	    // The validator's ending row pointer is stored as TotRows, and recalculateRowsToRead and
	    // buildReadRowOutput treat it as a number of rows counted from the start row.
	    readRowInput.setTotRows(readRowsValidator.getEndingRowPointer());
	    
	    // Replaces zero start or count with defaults and clamps the window to the sheet; throws if
	    // no sheet was resolved.
	    recalculateRowsToRead(readRowInput);
	    
	    return readRowInput;
	
	}

	//Same as readRows, but the workbook comes from the process data bytes
	public ReadRowInputBin readProcessDataRows(N inputRootElement, Model<N> model, ActivityLogger activityLogger, ActivityContext<N> activityContext, String filePath, byte[] processData ) throws ExcelPluginException {
		
		// Unlike readRows there is no validateExcelFileUserInput step, since no file is opened;
		// filePath is still stored for messages and logs.
		XSSFWorkbook wb = null;
		XSSFSheet  sheet0 = null;
		//Perform validations, obtain data, store data in data structure
		ReadRowsValidator<N> readRowsValidator = new ReadRowsValidator<N>(filePath, OPERATION_NAME, activityContext, activityLogger);
		
		//workbook from process data
		wb = getWorkbookFromFileHandle(processData); 
		
	    // Same order as in readRows: the workbook must be set before the remaining inputs are
	    // validated.
	    readRowsValidator.setWb(wb);
	    readRowsValidator.validateAllOtherUserInputs(model, inputRootElement);
		//validation done
	    
	    sheet0 = readRowsValidator.getSheet();
	    
	    ReadRowInputBin readRowInput = new ReadRowInputBin();
	    readRowInput.setFilePath(filePath);
	    readRowInput.setWb(wb);
	    readRowInput.setSt(sheet0);
	    readRowInput.setStartingRow(readRowsValidator.getStartingRowPointer());
	    readRowInput.setTotRows(readRowsValidator.getEndingRowPointer());
	    
	    recalculateRowsToRead(readRowInput);
	    
	    return readRowInput;
	
	}

	//This is specific to ReadRows Operation
	//It uses class members relevant only to this operation
	public XSSFWorkbook getWorkbookFromFileHandle(File f1, String filePath) throws ExcelPluginException{
		
		// Stays null when there is no activity context, and then goes into the error message as
		// null.
		String activityName = null;
		if (getActivityContext() != null){
			activityName = getActivityContext().getActivityName();
		}
	
		XSSFWorkbook wb = null;
		
		// A null handle, meaning the validator produced no file, skips loading and falls into the
		// error branch.
		if (f1 != null) {
			wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f1);
		}
		
		// Covers both a null handle and a file the utility could not turn into a workbook; both
		// report ERROR_WORKBOOK_NULL with the activity name, operation and path.
		if (wb == null)
		{
					ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(),
							ExcelMessageBundle.ERROR_WORKBOOK_NULL, activityName, OPERATION_NAME, filePath  ); //$NON-NLS-1$
		}
		
		return wb;
	}
	
	//This is specific to ReadRows Operation
	//It uses class members relevant only to this operation
	public XSSFWorkbook getWorkbookFromFileHandle(byte[] processData) throws ExcelPluginException {
		
		String activityName = null;
		if (getActivityContext() != null){
			activityName = getActivityContext().getActivityName();
		}
	
		XSSFWorkbook wb = null;
		
		// Null bytes skip parsing and end in the error branch below.
		if (processData != null) {
			wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
		}
		
		// Raised with activity name and operation only, since there is no path to report.
		if (wb == null)
		{
					ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(),
							ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL, activityName, OPERATION_NAME ); //$NON-NLS-1$
		}
		
		return wb;
	}
	
	//Get methods for member variables
    public ActivityLogger getActivityLogger() {
        return activityLogger;
    }
 
    public ActivityContext<N> getActivityContext() {
        return activityContext;
    }	   
  
    //The utility method to recalculate and correct the number of rows to read
    //Handle all the cases here
    private void recalculateRowsToRead(ReadRowInputBin readRowInput) throws ExcelPluginException {
        
    	// The sheet comes from the validator via readRows or readProcessDataRows; null means the
    	// requested sheet was not resolved.
    	XSSFSheet sheet = readRowInput.getSt();
    	
    	if (sheet != null){
    	
    	// getLastRowNum is the 0-based index of the last row, so adding one gives a 1-based count;
    	// last index 9 gives 10 rows.
    	int totalRowsInThisSheet = sheet.getLastRowNum() + 1;
    	
    	// A start row of 0 means none was given, so reading begins at the first row (1-based).
    	if (readRowInput.getStartingRow().intValue() == 0){
    		readRowInput.setStartingRow(new Integer(1));
    	}
    	
    	// A count of 0 means read everything, so it becomes the sheet's total row count.
    	if (readRowInput.getTotRows().intValue() == 0){
    		readRowInput.setTotRows(new Integer(totalRowsInThisSheet));
    	}
    	
        // These locals are read after the defaults but before the clamp below, so the overrun
        // check uses the count as given, not the clamped one.
        Integer startRowToRead = readRowInput.getStartingRow();
        Integer totlRowsToRead = readRowInput.getTotRows();
        
        // Caps the count at the sheet size; the next check may shrink it further.
        if (totlRowsToRead.intValue() > totalRowsInThisSheet) {
            readRowInput.setTotRows(new Integer(totalRowsInThisSheet));
        }
        
        // Checks whether the window's last row (start + count - 1) runs past the sheet. Example:
        // 10 rows, start 4, count 20: the cap sets 10, but the local is still 20, so 4+20-1=23>10
        // and the count becomes 10-4+1=7, rows 4 to 10. With start 3, count 5: 3+5-1=7, so nothing
        // changes.
        if (((startRowToRead.intValue() + totlRowsToRead.intValue()) - 1) > totalRowsInThisSheet) {
            
        	int recomputedRows;
            // Keeps rows from the start row to the last row inclusive. A start past the end, e.g.
            // 12 in a 10-row sheet, gives -1, and the output loop then emits no Row elements.
            recomputedRows = (totalRowsInThisSheet - startRowToRead.intValue()) + 1;
            readRowInput.setTotRows(new Integer(recomputedRows));
        } 
    	} else {
    		
            // A null sheet reports ERROR_SHEET_NOT_FOUND with the activity name and the bin's
            // path.
            ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
            		 ExcelMessageBundle.ERROR_SHEET_NOT_FOUND, activityContext.getActivityName(), OPERATION_NAME, readRowInput.getFilePath() ); //$NON-NLS-1$
       		
    	}
    }
    
  //The utility method to add output to the Complex node passed
    //Handle all the cases here
 public <A> void buildReadRowOutput(N ReadInBatchesOutput, ProcessingContext<N> processingContext, ReadRowInputBin readRowInput, String tns, boolean isAdvanced, boolean evaluateFormulasInOutput, boolean isAcceptProcessData, byte[] processData) throws ExcelPluginException {
	 
	 // Expects a bin already normalized by recalculateRowsToRead, so start and count are non-zero
	 // and within the sheet.
	 XSSFWorkbook wb = readRowInput.getWb();
	 XSSFSheet sheet = readRowInput.getSt();
	 
	 String sheetName = sheet.getSheetName();
	 // The sheet's position is found by name; adding one gives a 1-based number, which is raised
	 // once more below to form NextSheetPointer.
	 int sheetIndex = wb.getSheetIndex(sheetName);
	 int currentSheetNoRead = sheetIndex + 1; //1-based number of the sheet being read
	 
     // Converts the 1-based start row to POI's 0-based row index; start 4 becomes index 3.
     int i = readRowInput.getStartingRow().intValue() - 1 ;
     
     //So, we need to start from 'i' for 'rowsToRead' number of rows
     
     int rowsToRead = readRowInput.getTotRows();
   
    
     String filePath = readRowInput.getFilePath();
     
     // The mutable model appends every element and text node; the typed context's atom bridge
     // turns bytes and integers into canonical lexical text.
     MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();

     TypedContext<N, A> tc = processingContext.<A> getTypedContext(null);
     AtomBridge<A> atomBridge = tc.getAtomBridge();
     A atom = null;

     
     // All output nodes are created by the factory of the output element's model.
     NodeFactory<N> noteFactory = mutableModel.getFactory(ReadInBatchesOutput);
     
     //Now, start the output node creation
     
 	if (isAcceptProcessData) {
		
		// With process data, the original bytes are echoed back as base64 text in processedData,
		// and no FilePath element is written.
		N processedData = noteFactory.createElement(tns, "processedData", ""); 
        
        // The canonical form of the base64 atom is what becomes the text node.
        atom = atomBridge.createBase64Binary(processData);
		
        N valueNode = noteFactory.createText(atomBridge.getC14NForm(atom));        
		mutableModel.appendChild(processedData, valueNode);
		  mutableModel.appendChild(ReadInBatchesOutput, processedData);
		
	} else {
		//FilePath
		  N filePathNode = noteFactory.createElement(tns, "FilePath", ""); //$NON-NLS-1$
		  // For file input, only the path is echoed back.
		  mutableModel.appendChild(ReadInBatchesOutput, filePathNode);
		  N filePathValue = noteFactory.createText(filePath); //$NON-NLS-1$
		  mutableModel.appendChild(filePathNode, filePathValue);
	}     
     
     //Now, start the rows/cells in the row element node creation
     
     //Sheet
     
      N Sheets = noteFactory.createElement(tns, "Sheet", ""); //$NON-NLS-1$
      // Only one Sheet element is written per call; every Row is appended under it.
      mutableModel.appendChild(ReadInBatchesOutput, Sheets);
      
      
      //Increment the currentSheetNoRead to point to the next sheet
      currentSheetNoRead = currentSheetNoRead + 1;
      
      //SheetName
      N sheetNameNode = noteFactory.createElement(tns, "SheetName", ""); //$NON-NLS-1$
      mutableModel.appendChild(Sheets, sheetNameNode);
      
      // SheetName is always added, but gets text only when the sheet has a name.
      if (sheetName != null) {
       N sheetNameTextNode = noteFactory.createText(sheetName); //$NON-NLS-1$
       mutableModel.appendChild(sheetNameNode, sheetNameTextNode);
      }
      
      
        XSSFRow row = null;
        
        // Advanced once per loop pass, so after the loop it is the 0-based index of the first row
        // not read.
        int nextRow = i;
        // Exclusive bound; i=3 with 7 rows reads indexes 3 to 9.
        int loopLimit = i + rowsToRead;
        // Counted the same way as in recalculateRowsToRead and reported as TotalRowsInSheet.
        int totalRowsThisSheet = sheet.getLastRowNum() + 1;
        
        
        int cellCounts;
        
        for (int rowCount = i ; rowCount < loopLimit; rowCount++){
        

        // The Row element is made before the POI row is looked up, so a missing row still gives an
        // empty Row and keeps row positions aligned.
        N Rows = noteFactory.createElement(tns, "Row", ""); //$NON-NLS-1$
        mutableModel.appendChild(Sheets, Rows);
        

        // Returns null for rows that were never written in the sheet.
        row = sheet.getRow(rowCount);
        

        cellCounts = 0; //Re-initialize for each row
        if (row != null) {
         // getLastCellNum is one past the last cell index, or negative for a row with no cells,
         // which max clamps to 0; cells A to C give 3.
         cellCounts = Math.max(0, row.getLastCellNum());
         
         //So, start adding cells here
         
         for (int cellIndex = 0; cellIndex < cellCounts; cellIndex++) {
           // Process each cell in row
             
             XSSFCell cell = row.getCell(cellIndex);
             
             // Every index up to the count is handled, so gaps where getCell returns null still
             // produce a Cells element, valued "NULL".
             handleCell(row, cell, noteFactory, mutableModel,
                               tns, Rows, isAdvanced, evaluateFormulasInOutput, wb);

           
         }
         
        }
        //else, the row is null. Then cellCounts will be zero
        
        if (isAdvanced) {
         // Only advanced output reports the per-row cell count, and it is 0 for a missing row.
         N TotalCellsReadinRow = noteFactory.createElement(tns, "TotalCellsReadInRow", ""); //$NON-NLS-1$
         mutableModel.appendChild(Rows, TotalCellsReadinRow);
         atom = atomBridge.createInteger(new Integer(cellCounts).intValue());
         
         N TotalCellsReadinRowvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));        
         mutableModel.appendChild(TotalCellsReadinRow, TotalCellsReadinRowvalueNode);
         
         // Logs the 1-based row number together with the cell count.
         ExcelLogUtil.attemptToDebugLog(activityLogger,
             ExcelMessageBundle.DEBUG_READ_TOT_CELLS_IN_ROW,
             String.valueOf((rowCount+1)), sheetName, String.valueOf(cellCounts));  //$NON-NLS-1$
               
        }
        
        // Counts loop passes independently of rowCount; both end at i + rowsToRead.
        nextRow = nextRow + 1;
        
        } //Done with rows for this sheet
        
        // The pointer and total elements below are appended directly to the output element, not
        // inside Sheet.
        if (isAdvanced) {
        	
        N IndexOfLastRowRead = noteFactory.createElement(tns, "NextRowPointer", ""); //$NON-NLS-1$

        
        mutableModel.appendChild(ReadInBatchesOutput, IndexOfLastRowRead);
        
        // nextRow is the 0-based index of the first unread row, so adding one makes it 1-based;
        // start 4 with 7 rows leaves nextRow 10, written as 11.
        atom = atomBridge.createInteger(new Integer(nextRow + 1).intValue()); //1-based
        
        N IndexOfLastRowReadvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));        
        mutableModel.appendChild(IndexOfLastRowRead, IndexOfLastRowReadvalueNode);
        
        ExcelLogUtil.attemptToDebugLog(activityLogger,
                ExcelMessageBundle.DEBUG_READ_NEXT_ROW_NUM,
                sheetName, filePath, String.valueOf((nextRow+1))); 

        N TotalRowsInSheet = noteFactory.createElement(tns, "TotalRowsInSheet", ""); //$NON-NLS-1$

        
        mutableModel.appendChild(ReadInBatchesOutput, TotalRowsInSheet);
        
        // Taken from the whole sheet, not from the window just read.
        atom = atomBridge.createInteger(new Integer(totalRowsThisSheet).intValue());
        
        N TotalRowsInSheetvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));        
        mutableModel.appendChild(TotalRowsInSheet, TotalRowsInSheetvalueNode);
        
        //Next, we have to handle the nextSheetPointer
        N IndexOfLastSheetRead = noteFactory.createElement(tns, "NextSheetPointer", ""); //$NON-NLS-1$

                
        mutableModel.appendChild(ReadInBatchesOutput, IndexOfLastSheetRead);
        
        // currentSheetNoRead was raised past the sheet just read, so reading the first sheet
        // (index 0) writes 2; after the last sheet it is one more than TotalSheetsInFile.
        atom = atomBridge.createInteger(new Integer(currentSheetNoRead).intValue()); //1-based
        
        N IndexOfLastSheetReadvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));        
        mutableModel.appendChild(IndexOfLastSheetRead, IndexOfLastSheetReadvalueNode);
        
        ExcelLogUtil.attemptToDebugLog(activityLogger,
                ExcelMessageBundle.DEBUG_READ_NEXT_SHEET_NUM,
                filePath, String.valueOf((currentSheetNoRead))); 
        
        
        //TotalSheetsInFile added
     
        N TotalSheetsInFile = noteFactory.createElement(tns, "TotalSheetsInFile", ""); //$NON-NLS-1$

        
        mutableModel.appendChild(ReadInBatchesOutput, TotalSheetsInFile);
        
        // Counts every sheet in the workbook.
        int totalSheetsInFile = wb.getNumberOfSheets();
        
        atom = atomBridge.createInteger(new Integer(totalSheetsInFile).intValue());
        
        N TotalSheetsInFilevalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));        
        mutableModel.appendChild(TotalSheetsInFile, TotalSheetsInFilevalueNode);
        
        
        }
 } 	
 
 /**
  * Suppresses deprecation warnings for the POI calls in this method.
  */
 @SuppressWarnings("deprecation")
private void handleCell(XSSFRow row, XSSFCell cell, NodeFactory<N> noteFactory,
                  MutableModel<N> mutableModel,
                 String tns, N Rows, boolean isAdvanced, boolean evaluateFormulasInOutput, XSSFWorkbook wb){
  //First, add node for cell
  
	  N Cells = noteFactory.createElement(tns, "Cells", ""); //$NON-NLS-1$
  // Each cell gets its own Cells element with a Value child, even when the POI cell is null.
  mutableModel.appendChild(Rows, Cells);
  
  
  N Value = noteFactory.createElement(tns, "Value", ""); //$NON-NLS-1$
  mutableModel.appendChild(Cells, Value);
  
  
  String cellValue = null;
  
  if (cell != null) {
   // DataFormatter applies the cell's display format, so dates and percentages come out as the
   // sheet shows them, not as raw doubles.
   if (cell.getCellType() == CellType.NUMERIC) {
	 DataFormatter formatter = new DataFormatter();
	 cellValue = formatter.formatCellValue(cell);
   } else if (cell.getCellType() == CellType.STRING) {
   // String cells are passed through as stored.
   cellValue = cell.getStringCellValue();
   } else if (cell.getCellType() == CellType.FORMULA && evaluateFormulasInOutput){
	   //evaluate and retrieve the value
	    cellValue = new DataFormatter().formatCellValue(cell, new XSSFFormulaEvaluator(wb));
   } else if (cell.getCellType() == CellType.FORMULA && !evaluateFormulasInOutput){
	    // Without evaluation the formula text is returned, and IsFormulaCell is set to true below.
	    cellValue = cell.getCellFormula();
   } else if (cell.getCellType() == CellType.BLANK){
	    // Blank cells are written as a single space, not as an empty value.
	    cellValue = " ";
   } else if (cell.getCellType() == CellType.BOOLEAN){
	    // Booleans become "true" or "false".
	    cellValue = String.valueOf(cell.getBooleanCellValue());
   } 
   //Other cell types (e.g. ERROR) leave the value null
  } else {
   // A cell missing from an existing row is written as the literal "NULL", distinct from a blank
   // cell.
   cellValue = "NULL";
  }

  N ValuevalueNode = noteFactory.createText(cellValue);        
  	mutableModel.appendChild(Value, ValuevalueNode);
  	
  	//Adding "isFormulaCell" node
    N isFormulaCell = noteFactory.createElement(tns, "IsFormulaCell", ""); //$NON-NLS-1$
    mutableModel.appendChild(Cells, isFormulaCell);
    // True only when the formula text was written; an evaluated formula reports false, since Value
    // then holds its result.
    String isCellFormula = null;
    
    if (cell != null) {
		if (cell.getCellType() == CellType.FORMULA && !evaluateFormulasInOutput){
			isCellFormula = "true";
		} else {
			isCellFormula = "false";
		}
    } else {
    	isCellFormula = "false";
    }
   
    N isFormulaCellvalueNode = noteFactory.createText(isCellFormula);        
    mutableModel.appendChild(isFormulaCell, isFormulaCellvalueNode);
    
  if (isAdvanced) {
	  
	  //CellComments
	  N cellCommentsComplexNode = noteFactory.createElement(tns, "CellComments", ""); //$NON-NLS-1$
      mutableModel.appendChild(Cells, cellCommentsComplexNode);
    // In advanced mode CellComments and CellStyle are always added and stay empty when there is no
    // cell.
    if (cell != null) {
    	handleCellComments(cell, tns, noteFactory, cellCommentsComplexNode, mutableModel, Cells);
    }
    //CellStyle
    N cellStyleComplexNode = noteFactory.createElement(tns, "CellStyle", ""); //$NON-NLS-1$
    mutableModel.appendChild(Cells, cellStyleComplexNode);
    if (cell != null && cell.getCellStyle() != null){
    	handleCellStyle(cell, noteFactory, mutableModel, tns, cellStyleComplexNode);
    }
  }
}
 
 /**
  * Always creates Value and Author children so the shape is fixed, and fills them only when the
  * cell has a comment.
  */
 private void handleCellComments(XSSFCell cell, String tns, NodeFactory<N> noteFactory, N cellCommentsComplexNode, MutableModel<N> mutableModel, N Cells){
	    N commentsValueElementNode = noteFactory.createElement(tns, "Value", ""); //$NON-NLS-1$
		mutableModel.appendChild(cellCommentsComplexNode, commentsValueElementNode);
		if (cell != null && cell.getCellComment() != null) {
			// The comment's rich text is reduced to its plain string.
			String cellComments = cell.getCellComment().getString().getString();
			if (cellComments != null) {
				N commentsValueNode = noteFactory.createText(cellComments); //$NON-NLS-1$
				mutableModel.appendChild(commentsValueElementNode, commentsValueNode);
			} 
		}
		
	    N commentsAuthorElementNode = noteFactory.createElement(tns, "Author", ""); //$NON-NLS-1$
		mutableModel.appendChild(cellCommentsComplexNode, commentsAuthorElementNode);
		if (cell != null && cell.getCellComment() != null) {
			String cellCommentAuthorValue = cell.getCellComment().getAuthor();
			if (cellCommentAuthorValue != null) {
				N commentsAuthorNode = noteFactory.createText(cellCommentAuthorValue); //$NON-NLS-1$
				mutableModel.appendChild(commentsAuthorElementNode, commentsAuthorNode);
			} 
		}
 }
 
/**
 * Suppresses deprecation warnings for the POI style calls below.
 */
@SuppressWarnings("deprecation")
private void handleCellStyle(XSSFCell cell, NodeFactory<N> noteFactory, MutableModel<N> mutableModel, String tns, N cellStyleComplexNode){
	if (cell == null) {
		return;
	}// Handle null case
	XSSFCellStyle cellStyle = cell.getCellStyle();
	if (cellStyle == null) {
		return;
	} // Handle null case
	// We need to add the complex node here
	// FontStyle
	XSSFFont fontStyle = cellStyle.getFont();
	// Add the fontStyle node
	N fontStyleComplexNode = noteFactory.createElement(tns, "FontStyle", ""); //$NON-NLS-1$
	// FontStyle is always added, with children only when the style has a font.
	mutableModel.appendChild(cellStyleComplexNode, fontStyleComplexNode);
	if (fontStyle != null) {
		handleCellFontStyle(noteFactory, mutableModel, fontStyle, fontStyleComplexNode, tns);
	} // If fontStyleComplexNode block ends
	HorizontalAlignment cellAlignment = cellStyle.getAlignment();
	// The label held here comes from the alignment, not the underline, and is written as
	// Alignment.
	String cellUnderlineType = ReadRowsOutputUtils.getAlignmentType(cellAlignment);
    N fontAlignmentNode = noteFactory.createElement(tns,"Alignment" , ""); //$NON-NLS-1$
    mutableModel.appendChild(cellStyleComplexNode, fontAlignmentNode);

    // String.valueOf turns a null label into the text "null" instead of failing.
    N fontAlignmentValueNode = noteFactory.createText(String.valueOf(cellUnderlineType)); //$NON-NLS-1$
    mutableModel.appendChild(fontAlignmentNode, fontAlignmentValueNode);
    
	//Colors
    FillPatternType fillPattern = cellStyle.getFillPattern();
    String fillPatternString = ReadRowsOutputUtils.getFillPatternType(fillPattern);
    // With a solid fill the foreground fill colour is what the cell shows, so it is reported as
    // BackgroundColor; other patterns report the background fill colour.
    if ("SOLID_FOREGROUND".equals(fillPatternString)){
		XSSFColor cellBackGroundColorObj = cellStyle.getFillForegroundXSSFColor();
		if (cellBackGroundColorObj != null) { 
			N cellForeGroundColorNode = noteFactory.createElement(tns, "BackgroundColor", ""); //$NON-NLS-1$
			mutableModel.appendChild(cellStyleComplexNode, cellForeGroundColorNode);
			createColorOutputNode(cellBackGroundColorObj, mutableModel, noteFactory, tns, cellForeGroundColorNode);
		}
	} else {
		// BackgroundColor is left out entirely when the style has no colour for the chosen slot.
		XSSFColor cellBackGroundColorObj = cellStyle.getFillBackgroundXSSFColor();
		if (cellBackGroundColorObj != null) { 
			N cellBackGroundColorNode = noteFactory.createElement(tns, "BackgroundColor", ""); //$NON-NLS-1$
			mutableModel.appendChild(cellStyleComplexNode, cellBackGroundColorNode);
			createColorOutputNode(cellBackGroundColorObj, mutableModel, noteFactory, tns, cellBackGroundColorNode);
		}
	}
	
	//FillPattern
	String fillPatternType = ReadRowsOutputUtils.getFillPatternType(fillPattern);
    // Written from the same label computed for the colour choice.
    N cellFillPatternNode = noteFactory.createElement(tns,"FillPattern" , ""); //$NON-NLS-1$
    mutableModel.appendChild(cellStyleComplexNode, cellFillPatternNode);

    N cellFillPatternValueNode = noteFactory.createText(fillPatternType); //$NON-NLS-1$
    mutableModel.appendChild(cellFillPatternNode, cellFillPatternValueNode);
    
    //WrapText
    boolean wrapText = cellStyle.getWrapText();
    // Always written, as "true" or "false".
    N cellWrapTextNode = noteFactory.createElement(tns,"WrapText" , ""); //$NON-NLS-1$
    mutableModel.appendChild(cellStyleComplexNode, cellWrapTextNode);
    N cellWrapTextValueNode = noteFactory.createText(String.valueOf(wrapText)); //$NON-NLS-1$
    mutableModel.appendChild(cellWrapTextNode, cellWrapTextValueNode);
    
}

@SuppressWarnings("deprecation")
private void handleCellFontStyle(NodeFactory<N> noteFactory, MutableModel<N> mutableModel, XSSFFont fontStyle, N fontStyleComplexNode, String tns) {

	// Font name and size are added only when present; bold, italic, strikeout and underline are
	// always written.
	String fontName = fontStyle.getFontName();
	if (fontName != null) {
		N fontNameNode = noteFactory.createElement(tns, "FontName", ""); //$NON-NLS-1$
		mutableModel.appendChild(fontStyleComplexNode, fontNameNode);

		N fontNameValueNode = noteFactory.createText(fontName); //$NON-NLS-1$
		mutableModel.appendChild(fontNameNode, fontNameValueNode);
	} // Font name not null block ends
	
	XSSFColor fontColorObj = fontStyle.getXSSFColor();
	if (fontColorObj != null) {
		N fontColorNode = noteFactory.createElement(tns, "Color", "");
		mutableModel.appendChild(fontStyleComplexNode, fontColorNode);
		createColorOutputNode(fontColorObj, mutableModel, noteFactory, tns, fontColorNode);
	} // Font Color Complex node block ends

	// Only a positive point size is written.
	short fontSize = fontStyle.getFontHeightInPoints();
	if (fontSize > 0) {
		N fontSizeNode = noteFactory.createElement(tns, "FontSize", ""); //$NON-NLS-1$
		mutableModel.appendChild(fontStyleComplexNode, fontSizeNode);

		N fontSizeValueNode = noteFactory.createText(String.valueOf(fontSize)); //$NON-NLS-1$
		mutableModel.appendChild(fontSizeNode, fontSizeValueNode);
	} // Font Size not null block ends
	
	boolean fontBoldWeight = fontStyle.getBold();
	N fontBoldWeightNode = noteFactory.createElement(tns,"Bold" , ""); //$NON-NLS-1$
	mutableModel.appendChild(fontStyleComplexNode, fontBoldWeightNode);

	N fontBoldWeightValueNode = noteFactory.createText(String.valueOf(fontBoldWeight)); //$NON-NLS-1$
	mutableModel.appendChild(fontBoldWeightNode, fontBoldWeightValueNode);

	boolean italics = fontStyle.getItalic();
	N fontItalicsNode = noteFactory.createElement(tns,"Italic" , ""); //$NON-NLS-1$
	mutableModel.appendChild(fontStyleComplexNode, fontItalicsNode);

	N fontItalicsValueNode = noteFactory.createText(String.valueOf(italics)); //$NON-NLS-1$
	mutableModel.appendChild(fontItalicsNode, fontItalicsValueNode);

	boolean strikeThrough = fontStyle.getStrikeout();
	N fontStrikeThroughNode = noteFactory.createElement(tns,"StrikeThrough" , ""); //$NON-NLS-1$
	mutableModel.appendChild(fontStyleComplexNode, fontStrikeThroughNode);

	N fontStikeThroughValueNode = noteFactory.createText(String.valueOf(strikeThrough)); //$NON-NLS-1$
	mutableModel.appendChild(fontStrikeThroughNode, fontStikeThroughValueNode);

	byte fontUnderLine = fontStyle.getUnderline();
	// The underline byte is turned into a label by ReadRowsOutputUtils.
	String underLineType = ReadRowsOutputUtils.getUnderLineType(fontUnderLine);
    N fontUnderLineNode = noteFactory.createElement(tns,"Underline" , ""); //$NON-NLS-1$
    mutableModel.appendChild(fontStyleComplexNode, fontUnderLineNode);

    N fontUnderLineValueNode = noteFactory.createText(underLineType); //$NON-NLS-1$
    mutableModel.appendChild(fontUnderLineNode, fontUnderLineValueNode);

}

/**
 * Components default to 0, so a missing colour object or missing RGB bytes is treated as black.
 */
private void createColorOutputNode(XSSFColor colorObj, MutableModel<N> mutableModel, NodeFactory<N> noteFactory, String tns, N parentNode) {		
		int blue = 0;
		int green = 0;
		int red = 0;		
	    if (colorObj != null) {
			// The first three bytes are read as red, green and blue.
			byte[] rgbValue = colorObj.getRGB();			
			// Convert the signed RGB bytes to unsigned values in the range 0 to 255.
			if(rgbValue != null){
				red=rgbValue[0];
				// Java bytes are signed, so masking with 0xFF maps them to 0 to 255; byte -1
				// becomes 255.
				red = (byte)red & 0xFF;
				if (red < 0){
					 red = 0;
				     }else if (red > 255) {
				    	 red %= 255;
				      }				
				green =rgbValue[1];
				// Same unsigned conversion for green.
				green = (byte)green & 0xFF;
				if (green < 0){
					 green = 0;
				     }else if (green > 255) {
				    	 green %= 255;
				      }				
				blue =rgbValue[2];
				// Same unsigned conversion for blue.
				blue = (byte)blue & 0xFF;
				if (blue < 0){
					blue = 0;
				     }else if (blue > 255) {
				    	 blue %= 255;
				      }
			}		
	    }
		// java.awt.Color needs each component in 0 to 255, which the masking ensures.
		Color color = new Color(red, green, blue);
		if (color != null){			
			// The utility gives a standard colour name, or the text "Standard Color Not Found", in
			// which case RGBValues with Red, Green and Blue children is written instead.
			String fontColorString = ReadRowsOutputUtils.getColorType(color);	
			//If standard color found
			if (!"Standard Color Not Found".equals(fontColorString)){
				N fontStandardColorNode = noteFactory.createElement(tns, "StandardColor", ""); //$NON-NLS-1$
				mutableModel.appendChild(parentNode, fontStandardColorNode);
				N fontStandardColorValueNode = noteFactory.createText(fontColorString);
				mutableModel.appendChild(fontStandardColorNode, fontStandardColorValueNode);
			} else {
				N fontRGBNode = noteFactory.createElement(tns, "RGBValues", ""); //$NON-NLS-1$
				mutableModel.appendChild(parentNode, fontRGBNode);
				
				N fontRGBRedNode = noteFactory.createElement(tns, "Red", ""); //$NON-NLS-1$
				mutableModel.appendChild(fontRGBNode, fontRGBRedNode);
				N fontRGBRedValueNode = noteFactory.createText(String.valueOf(red));
				mutableModel.appendChild(fontRGBRedNode, fontRGBRedValueNode);
				
				N fontRGBGreenNode = noteFactory.createElement(tns, "Green", ""); //$NON-NLS-1$
				mutableModel.appendChild(fontRGBNode, fontRGBGreenNode);
				N fontRGBGreenValueNode = noteFactory.createText(String.valueOf(green));
				mutableModel.appendChild(fontRGBGreenNode, fontRGBGreenValueNode);
				
				N fontRGBBlueNode = noteFactory.createElement(tns, "Blue", ""); //$NON-NLS-1$
				mutableModel.appendChild(fontRGBNode, fontRGBBlueNode);
				N fontRGBBlueValueNode = noteFactory.createText(String.valueOf(blue));
				mutableModel.appendChild(fontRGBBlueNode, fontRGBBlueValueNode);
			}
		}
}

}
