/*
 * Adds rows, cells, charts and conditional formatting to an XLSX workbook, driven by an input
 * element tree read through a genxdm Model. The workbook is either opened from a file (or created
 * new) or parsed from process-data bytes. Each Sheet element first selects a sheet, then its
 * SheetDetail rows are inserted, shifting existing rows down. Formula cells are recorded and only
 * set once all rows of that SheetDetail exist, so their tag names can be resolved. The result is
 * saved to the file or serialized to bytes, and buildCreateRowOutput turns the count and location
 * into output nodes.
 */
package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.output.CreateRowOutput;
import com.tibco.bw.palette.excel.runtime.utils.CreateRowsUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.utils.PlotChartExcel;
import com.tibco.bw.palette.excel.runtime.validation.CreateRowValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

@SuppressWarnings ({ "rawtypes", "unchecked" })
public class CreateRowOperation<N> {
	
	// The workbook being changed; set by createRowsEx before any sheet work and written back at
	// its end.
	private XSSFWorkbook wb;
	private String filePath;
	// The sheet chosen by the most recent SheetName element; row, chart, formatting and formula
	// steps all act on whatever this holds at that moment.
	private XSSFSheet sheet;
	// Running count of Row elements handled; set to zero only in the constructor, so repeated
	// createRowsEx calls on one instance keep adding to it.
	private int totalRowsCreated;
	// Drawing patriarch of the current sheet, needed to attach cell comments; replaced whenever a
	// SheetName switches sheets.
	private Drawing drawing;
	private ActivityLogger activityLogger = null;
	private ActivityContext<N> activityContext = null;
	// Keeping track of formulae
	private Map<String, String> formulaeMap;
	// Maps a formula cell's address, such as "C4", to its {row, column} pair so handleFormulas can
	// find the cell again.
	private Map<String, Integer[]> cellStrNameToIndexesMap;
	// Maps each tag name to the address of the cell that carries it; used to resolve formulas and
	// conditional formatting.
	private Map<String, String> tagNamesMap;
	// Maps each tag name to a CellReference, which is what chart plotting reads.
	private Map<String, CellReference> tagNamesToCellRef;
	
	
    private ExcelData excelData = null;
    private CreateRowValidator<N> validator = null;
    private static final String OPERATION_NAME = "CreateRow";
	
    private String activityName = null;
    public String getActivityName() {
		return activityName;
	}

   // The activity name is read once here, so a later setActivityContext does not change what
   // getActivityName returns.
   public CreateRowOperation(ActivityContext<N> activityContext,
                             ActivityLogger activityLogger, 
                             ExcelData excelData, 
                             String filePath) {
       this.activityContext = activityContext;
       this.activityLogger = activityLogger;
       this.excelData = excelData;
       this.totalRowsCreated = 0;
       this.filePath = filePath;
       
       this.initDS();
       
       if (activityContext != null)
           this.activityName = activityContext.getActivityName();
   }

	// These maps live as long as the instance, so tags collected on one sheet are still present
	// on later sheets and in later calls. Formulas are cleared once they have been set.
	private void initDS() {
		formulaeMap = new HashMap<String, String>();
		cellStrNameToIndexesMap = new HashMap<String, Integer[]>();
		tagNamesMap = new HashMap<String, String>();
		tagNamesToCellRef = new HashMap<String, CellReference>();
	}
	
	// TODO: Check if we need to close the workbook/xlsx file once all
	// operations are done.
	public CreateRowOutput createRowsEx(
			final Model<N> model, 
			final N rootElement, 
			final ActivityContext<N> activityContext,
			final byte[] processData,
			boolean acceptProcessData) throws ExcelPluginException
	{
		// A fresh validator is built on each call and keeps the resolved file path and file handle
		// that later steps read.
		validator
			= new CreateRowValidator<N>(
					OPERATION_NAME, 
					activityContext,
					activityLogger); 
		
		validator
			.setUserInputValues(
				filePath,
				this.excelData.isIsCreateNewFile(),
                this.excelData.getFileDirectory(),
                this.excelData.getFileName());
		
		// In process-data mode the workbook comes from the supplied bytes; otherwise the file
		// input is validated first, because createWorkBook relies on the file handle the validator
		// resolves.
		if (acceptProcessData) {
		    wb = this.getWorkbookFromFileHandle(processData);
		    validator.validateWb(wb);
		}
		else {
	        validator.validateExcelFileUserInput();
	        // The validator may resolve the path from directory and file name, so the field is
	        // overwritten with its result before the workbook is opened or saved.
	        filePath = validator.getFilePath();
	    
	        createWorkBook(model, rootElement, activityContext);
		}
		
		CreateRowOutput createRowOutput = new CreateRowOutput();
		
		boolean wasSheetElementPresent 
			= parseSheetComplexTypeAndCallCreateSheets(model, rootElement, activityContext);
		// When no Sheet element was handled and the validator holds no file handle, a Sheet1 is
		// added so the workbook is not written with zero sheets.
		if (!wasSheetElementPresent && validator.getF1() == null) {
			createDefaultSheetForNewFile();
		}
		
		if (acceptProcessData) {
		    ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    // Local name taken from the passed context, which may differ from the one given to the
		    // constructor.
		    String activityName = null;
		    if (activityContext != null)
		    	activityName = activityContext.getActivityName();
		    try {
                wb.write(bos);
                
            	// The success message is logged only when both context and logger are present.
            	if(activityContext != null && activityLogger != null) {
            		ExcelLogUtil.attemptToDebugLog(
            				activityLogger, 
            				ExcelMessageBundle.DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS, 
            				OPERATION_NAME, 
            				activityName);
            	}
            } catch (IOException e) {
                // With a logger the error goes through the plugin exception path; without one the
                // custom-function message bundle is used instead.
                if (activityLogger != null) {
                    ExceptionUtils.throwExcelPluginException(
                    		activityLogger, 
                    		activityContext, 
                    		ExcelMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, 
                    		activityName, 
                    		OPERATION_NAME); 
                }
                else {
                    ExceptionUtils.throwExcelCustomFunctionException(
                            ExcelCustomFunctionMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, 
                            OPERATION_NAME);
                }
            }
		    byte[] bytes = bos.toByteArray();
		    Base64Codec.encodeBase64(bytes);
		    createRowOutput.setExcelByteArray(bytes);
		}
		else {
			// In file mode the changes are written back to the path the validator resolved.
			ExcelIORelatedUtils
		      .saveChangesMadeToExcel(
		    		  new File(filePath), 
		    		  wb, 
		    		  activityLogger, 
		    		  activityContext, 
		    		  "CreateRows"); 
		}
		
		// Both fields are set in either mode; in process-data mode filePath is still the value
		// given to the constructor.
		createRowOutput.setSuccessfulRowSize(this.totalRowsCreated);
		createRowOutput.setFilePath(filePath);
		return createRowOutput;
	}



	// Only reached for a new workbook with no Sheet input; the debug message names the sheet
	// before it is created.
	private void createDefaultSheetForNewFile() {
		ExcelLogUtil
		.attemptToDebugLog(
				this.getActivityLogger(), 
				ExcelMessageBundle.DEBUG_CREATESHEETS_CREATING_DEFAULT_SHEET, 
				"Sheet1", 
				this.getActivityName(),
				OPERATION_NAME);
		wb.createSheet("Sheet1");
	}

	

	// Reads totalRowsCreated from this instance rather than from the message, so it must run after
	// createRowsEx on the same object. In process-data mode the bytes become a base64Binary atom
	// whose canonical text fills a processedData element; otherwise a FilePath element carries the
	// path. A TotalRowsCreated element is appended in both cases.
	public <A> N buildCreateRowOutput(ProcessingContext<N> processingContext, CreateRowOutput message, N output, String tns, boolean isAcceptProcessData) {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(output);
		A atom = null;
		TypedContext<N, A> typedContext = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = typedContext.getAtomBridge();
		N child = null;
		N value = null;			
		if (isAcceptProcessData) {
		    child = nodeFactory.createElement(tns, "processedData", "");
		    atom = atomBridge.createBase64Binary(message.getExcelByteArray());
		    value = nodeFactory.createText(atomBridge.getC14NForm(atom));
		    mutableModel.appendChild(child, value);
		    mutableModel.appendChild(output, child);
		} else {
	        child = nodeFactory.createElement(tns, "FilePath", "");
	        mutableModel.appendChild(output, child);

	        value = nodeFactory.createText(message.getFilePath());
	        mutableModel.appendChild(child, value);
	    }
		N correctedElementNameForSchemaNode = null;
		correctedElementNameForSchemaNode = nodeFactory.createElement(tns, "TotalRowsCreated", "");
		mutableModel.appendChild(output, correctedElementNameForSchemaNode);

		N outputPathNode = nodeFactory.createText(String.valueOf(totalRowsCreated));
		mutableModel.appendChild(correctedElementNameForSchemaNode, outputPathNode);

		return output;
	}
	
	// Opens the file the validator resolved, or starts an empty workbook when it has none, then
	// validates the result before logging success.
	private void createWorkBook(
			final Model<N> model, 
			final N rootElement, 
			final ActivityContext<N> activityContext)
			throws ExcelPluginException
	{
		File f1 = validator.getF1();
		
		wb = getWorkbookFromFileHandle(f1);
		validator.validateWb(wb);
		
		ExcelLogUtil
			.attemptToDebugLog(
					activityLogger, 
					ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS, 
					this.filePath, 
					"CreateRows", 
					getActivityName());
	}
	
	// A null handle means a new file, so an empty workbook is returned instead of reading from
	// disk.
	private XSSFWorkbook getWorkbookFromFileHandle(File f1) throws ExcelPluginException
	{
		XSSFWorkbook wb = null;
		
		if (f1 == null) {
		    wb = new XSSFWorkbook();
		}
		else {
		    wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f1);
		}
		
		return wb;
	}
	
	// Parses the bytes into a workbook; a null array or a parse that yields no workbook is
	// reported as an error through ExceptionUtils.
	public XSSFWorkbook getWorkbookFromFileHandle(byte[] processData) throws ExcelPluginException
    {
        String activityName = null;
        if (this.getActivityContext() != null)
        	activityName = this.getActivityContext().getActivityName();
        XSSFWorkbook wb = null;
   
        if (processData != null) {
            wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
        }
        if (wb == null) {
        	ExceptionUtils.throwExcelPluginException(
					this.getActivityLogger(),
					this.getActivityContext(),
					ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL, 
					activityName, 
					OPERATION_NAME); 
        }
        
        return wb;
    }
	
	// Returns whether any Sheet child was found, which createRowsEx uses to decide whether a
	// default sheet is needed.
	private boolean parseSheetComplexTypeAndCallCreateSheets(
			final Model<N> model, 
			final N rootElement,
			final ActivityContext<N> activityContext) 
			throws ExcelPluginException
	{		
		boolean wasSheetElementPresent = false;
		final Iterator<N> iRootNode = model.getChildElements(rootElement).iterator();
		while (iRootNode.hasNext()) {
			final N rootChildNode = iRootNode.next();
			if ("Sheet".equals(model.getLocalName(rootChildNode))) {
				wasSheetElementPresent = true;
				// After each Sheet is built, its formula cells are evaluated so cached results
				// match the newly written values; it uses the sheet field, meaning the last one
				// selected.
				createSheet(model, rootElement, activityContext, rootChildNode);
				//Evaluate the CELL_TYPE_FORMULA cells with new values
				evaluateFormulaCellsInSheet(wb
                        .getCreationHelper()
                        .createFormulaEvaluator(), sheet);
				
			}
		}
		return wasSheetElementPresent;
	}

	// Children are handled in document order, so SheetName must come before SheetDetail, Chart and
	// ConditionalFormatting; otherwise they act on the sheet left by an earlier Sheet element.
	private void createSheet(Model<N> model, N rootElement, ActivityContext<N> activityContext, N node) throws ExcelPluginException {
		
		final Iterator<N> iRootNode = model.getChildElements(node).iterator();
		while (iRootNode.hasNext()) {						
			final N childNode = iRootNode.next();
			if ("SheetName".equals(model.getLocalName(childNode))) {
				final String sheetName = model.getStringValue(childNode);
				sheet 
					= CreateRowsUtils.
						createOrRetrieveSheetByName(
								wb, 
								sheetName, 
								"CreateRows", 
								activityLogger, 
								activityContext, 
								filePath);
				validator.validateSheet(sheet, sheetName);
				
				// Each sheet gets its own drawing patriarch, which
				// fillCreatedCellWithDataStyleAndComments uses for comment boxes.
				drawing = sheet.createDrawingPatriarch();
			}
			else if ("SheetDetail".equalsIgnoreCase(model.getLocalName(childNode))) {
				parseSheetDetailsAndCallCreateRows(model, activityContext, childNode);
			}
			else if ("Chart".equalsIgnoreCase(model.getLocalName(childNode))) {
				// The chart reads tagNamesToCellRef, so only tags from rows already created, on
				// this or earlier sheets, are visible to it.
				PlotChartExcel<N> plotChart = new PlotChartExcel<N>();
				plotChart
					.doPlotChart(model, childNode, filePath, wb, sheet, tagNamesToCellRef, activityLogger, activityContext);				
			}
			else if ("ConditionalFormatting".equalsIgnoreCase(model.getLocalName(childNode))) {
				// Conditional formatting resolves tags through tagNamesMap, which holds cells
				// created so far.
				ConditionalFormattingOperation.applyConditionalFormatting(
						wb, sheet, childNode, model, tagNamesMap);				
			}
		}
	
	}
	
	// Visits every row index from zero through the last row number inclusive; missing rows are
	// skipped by the row-level check.
	private void evaluateFormulaCellsInSheet(XSSFFormulaEvaluator formulaEval, XSSFSheet sheet)
    {
        if(sheet == null)
            return;
        final int sheetLastRowNum = sheet.getLastRowNum();
        for (int i = 0; i <= sheetLastRowNum; i++)
        {
            final XSSFRow row = sheet.getRow(i);
            evaluateFormulaCellsInRowAndSaveValues(formulaEval, row);
        }
    }

    // getLastCellNum is one past the last cell, so the inclusive loop visits one extra index that
    // yields null and is skipped; a row with no cells gives -1 and the loop does not run.
    private void evaluateFormulaCellsInRowAndSaveValues(XSSFFormulaEvaluator formulaEval, XSSFRow row)
    {
        if(row == null)
            return;
        final int rowLastCellNum = row.getLastCellNum();
        for (int i = 0; i <= rowLastCellNum; i++) {
            final XSSFCell cell = row.getCell(i);
            if(cell != null)
            	formulaEval.evaluateFormulaCell(cell);
        }
    }


	// Row placement: StartingRowPointer is one-based, so "5" gives index 4. Without it, the first
	// Row goes to the sheet's next available row. Each Row then takes the following index, so
	// three Rows starting at 4 land on indexes 4, 5 and 6. Returns the cumulative total, which the
	// caller ignores.
	private int parseSheetDetailsAndCallCreateRows(
			final Model<N> model, 
			final ActivityContext<N> activityContext, 
			final N node) 
			throws ExcelPluginException 
	{			
		Integer rowIndex = null;
		final Iterator<N> sheetDetailComplexTypeIter = model.getChildElements(node).iterator();
		while (sheetDetailComplexTypeIter.hasNext()) {				
			final N sheetDetailChild = sheetDetailComplexTypeIter.next();
			final String sheetDetailChildLocalName = model.getLocalName(sheetDetailChild);					
			if ("StartingRowPointer".equals(sheetDetailChildLocalName)) {					
			    // A StartingRowPointer found after some Rows resets the index, so later Rows start
			    // from the new position.
			    rowIndex = (validator.validateRowIndex(model.getStringValue(sheetDetailChild)) - 1);					
			}
			else if ("Row".equals(sheetDetailChildLocalName)) {					
			    if (rowIndex == null) {
			    	//	Keep the row number to start with the first empty row
				    rowIndex = CreateRowsUtils.nextAvailableRow(sheet);
				    // The logged row number is one-based, the stored index zero-based.
				    ExcelLogUtil.attemptToDebugLog(
				    		activityLogger, 
				    		ExcelMessageBundle.DEBUG_CREATE_NO_STARTING_ROW_SPECIFIED, 
				    		String.valueOf(rowIndex + 1),
				    		sheet.getSheetName(),
				    		filePath);
			    }					
				
			    final XSSFRow row = createRow(rowIndex);					
				validator.validateXSLRow(row);
				
				// Incremented before the cells are parsed, so a failure in a cell still leaves the
				// row counted.
				rowIndex++;
				totalRowsCreated++;					    					    
				parseCellDetailsAndCallCreateCell(model, activityContext, sheetDetailChild, row);					
			}					
					
		}
		
		// Formulas wait until every Row in this SheetDetail exists, so tags defined in later rows
		// can be resolved; clearing afterwards keeps the next SheetDetail from setting them again.
		if (formulaeMap.size() > 0){
            handleFormulas(sheet, node, activityLogger, activityContext, formulaeMap);
            formulaeMap.clear();
		}
		
		return totalRowsCreated;
	}


	// Inserts rather than overwrites. If the index is occupied, rows from index through the last
	// row move down one, and references into those moved rows are updated. Example: with rows 0 to
	// 5 present, inserting at 2 moves rows 2 to 5 to 3 to 6, then a fresh row is created at 2. An
	// empty index is used without shifting.
	private XSSFRow createRow(Integer rowIndex) {
		XSSFRow row = null;
		if (sheet.getRow(rowIndex) != null)
		{
		    final int lastRowNo = sheet.getLastRowNum();
		    sheet.shiftRows(rowIndex, lastRowNo, 1);
		    //Identify affected row indices
            final int nFirstDstRow = rowIndex+1;
            final int nLastDstRow = lastRowNo+1;
            
            //Fix references to the moved rows
            ExcelCommonUtils.updateRowReferences(sheet, nFirstDstRow, nLastDstRow);
            
            
		    ExcelLogUtil
		    	.attemptToDebugLog(
		    			activityLogger, 
		    			ExcelMessageBundle.DEBUG_CREATE_ROW_EXISTS_SHIFTING, 
		    			String.valueOf((rowIndex+1)),
		    			sheet.getSheetName(),
		    			String.valueOf((rowIndex+1)));
		}
		row = sheet.createRow(rowIndex);
		ExcelLogUtil.attemptToDebugLog(
				activityLogger, 
				ExcelMessageBundle.DEBUG_NEW_ROW_CREATED, 
				String.valueOf((rowIndex+1)),
				sheet.getSheetName(),
				filePath);
		return row;
	}

	// Columns are given by position among Cells children only, starting at column A; other
	// children do not advance the column.
	private void parseCellDetailsAndCallCreateCell(
			final Model<N> model, 
			final ActivityContext<N> activityContext, 
			final N node, 
			final XSSFRow row)
			throws ExcelPluginException 
	{
		int cellIndex = 0;
		final Iterator<N> rowComplexTypeIter = model.getChildElements(node).iterator();
		while (rowComplexTypeIter.hasNext()) {
			final N rowChild = rowComplexTypeIter.next();
			if ("Cells".equals(model.getLocalName(rowChild))) {								
				createCell(model,rowChild, row, cellIndex, activityContext);
				cellIndex++;
			}
		}
	}

	// The row is freshly created, so each cell starts empty before being filled.
	private void createCell(Model<N> model, N node, XSSFRow row,int cellIndex, ActivityContext<N> activityContext) throws ExcelPluginException {
		XSSFCell cell = null;		
		cell = row.createCell(cellIndex);
		fillCreatedCellWithDataStyleAndComments(model, wb, drawing, row, cell, formulaeMap, node, activityContext );
		
		
	}


	// Walks the Cells element's children and applies them in a fixed order after the loop:
	// comment, then value or pending formula, then style, then tag registration. A null element
	// leaves the cell empty. When IsFormulaCell appears more than once, the last one wins.
	private void fillCreatedCellWithDataStyleAndComments(
			Model<N> model, 
			XSSFWorkbook workbook, 
			Drawing drawing, 
			XSSFRow row, 
			XSSFCell cell,
			Map<String,String> formulaeMap,
			N sheetDetailComplexTypeLevel2Child, 
			ActivityContext<N> activityContext) throws ExcelPluginException 
	{
		if (sheetDetailComplexTypeLevel2Child == null) {
			return;
		}
		XSSFCellStyle cellStyle 		  = null;
		XSSFFont fontStyle				  = null;
		String columnCellValue 			  = null;
		String tagName 					  = null;
		String cellComments 			  = null;
		String author 					  = null;
		XSSFFont cellCommentsFont		  = null;
		Iterator<N> columnCellChildren 	  = model.getChildElements(sheetDetailComplexTypeLevel2Child).iterator();
		String formulaStr				  = null;
		boolean isFormula 				  = false;
		XSSFCreationHelper creationHelper = workbook.getCreationHelper();
		while(columnCellChildren.hasNext()) {
			final N columnCellChild = columnCellChildren.next();						
			String columnCellChildName = model.getLocalName(columnCellChild);
			if("Value".equals(columnCellChildName)) {
				columnCellValue = model.getStringValue(columnCellChild);	
			}
			else if("IsFormulaCell".equals(columnCellChildName)) {
				if(Boolean.parseBoolean(model.getStringValue(columnCellChild))) {
					isFormula = true;
				}
				else {
					isFormula = false;
				}
			}
			else if ("TagName".equals(columnCellChildName)) {
				// The tag is recorded for charts as soon as it is read, before the tag name
				// validation done at the end.
				CellReference cellRef = new CellReference(cell.getRowIndex(), cell.getColumnIndex());
				tagName = model.getStringValue(columnCellChild);
				//Record every tagname with the cellreference, used to plot the chart later.
				tagNamesToCellRef.put(tagName, cellRef);
			}
			else if("CellComments".equals(columnCellChildName)) {
				Iterator<N> columnCellCommentChildElementIter = model.getChildElements(columnCellChild).iterator();
				while(columnCellCommentChildElementIter.hasNext()) {
					N cellCommentChild = columnCellCommentChildElementIter.next();
					String cellCommentChildName = model.getLocalName(cellCommentChild);
					if ("Value".equals(cellCommentChildName)) {
						cellComments = model.getStringValue(cellCommentChild);
					}
					else if ("FontStyle".equals(cellCommentChildName)) {
						validator.validateFont(model, cellCommentChild);
						// Fonts start from a default, get the requested attributes, then go
						// through attempToFetchExistedFontFromWorkBook with the workbook, and the
						// result is what is used.
						XSSFFont xssfFont = CreateRowsUtils.getDefaultFont();
						CreateRowsUtils.handleAndApplyFonts(model, cellCommentChild, xssfFont);
						cellCommentsFont = CreateRowsUtils.attempToFetchExistedFontFromWorkBook(wb, xssfFont);						
					} 
					else if ("Author".equals(cellCommentChildName)) {
						author = model.getStringValue(cellCommentChild);
					}
				}
			}
			else if ("CellStyle".equals(columnCellChildName)) {
				Iterator<N> columnCellStyleChildElement = model.getChildElements(columnCellChild).iterator(); 
				// A new default style is made per cell that has CellStyle; color and pattern are
				// only collected in the loop and applied together afterwards, since both are
				// needed.
				cellStyle = CreateRowsUtils.getDefaultCellStyle(workbook);
				String fillPatternName = null;
				XSSFColor bgColor = null;
				while (columnCellStyleChildElement.hasNext()) {
					final N columnCellStyleChild = columnCellStyleChildElement.next();
					String columnCellStyleChildName = model.getLocalName(columnCellStyleChild);
					String cellStyleChildValue = model.getStringValue(columnCellStyleChild);
					if ("FontStyle".equals(columnCellStyleChildName)) {									
						validator.validateFont(model,columnCellStyleChild);
						XSSFFont xssfFont = CreateRowsUtils.getDefaultFont();
						CreateRowsUtils.handleAndApplyFonts(model, columnCellStyleChild, xssfFont);
						fontStyle = CreateRowsUtils.attempToFetchExistedFontFromWorkBook(wb, xssfFont);						
					} 
					else if ("Alignment".equals(columnCellStyleChildName)) {
						cellStyle.setAlignment(HorizontalAlignment.forInt(CreateRowsUtils.returnCellStyleAlignment(cellStyleChildValue)));									
					}
					else if ("BackgroundColor".equals(columnCellStyleChildName)) {									
						bgColor = CreateRowsUtils.returnColorObject(model, columnCellStyleChild);									
					} 
					else if ("FillPattern".equals(columnCellStyleChildName)) {
						fillPatternName = cellStyleChildValue;
					}
					else if ("WrapText".equals(columnCellStyleChildName)) {	
						cellStyle.setWrapText(Boolean.parseBoolean(cellStyleChildValue));
					}
				}	
				CreateRowsUtils.handleFillColorsAndPatterns(fillPatternName, bgColor, cellStyle);
			}
		}
		// Blank or whitespace-only comment text adds no comment.
		if(cellComments != null && cellComments.trim().length() > 0) {
			Comment comment = null;
			ClientAnchor anchor = ((CreationHelper)creationHelper).createClientAnchor();
			//	When the comment box is visible, have it show in a 1x3 space
			anchor.setCol1(cell.getColumnIndex());
			anchor.setCol2(cell.getColumnIndex()+1);
			anchor.setRow1(row.getRowNum());
			anchor.setRow2(row.getRowNum()+3);		
			comment = drawing.createCellComment(anchor);
			RichTextString commentText = ((CreationHelper)creationHelper).createRichTextString(cellComments);
			if(cellCommentsFont != null) {
				commentText.applyFont(cellCommentsFont);
			}
			comment.setString(commentText);
			if(author != null) {
				comment.setAuthor(author);
			}
			cell.setCellComment(comment);
		}
		CellReference cellRef = new CellReference(cell.getRowIndex(), cell.getColumnIndex());
        String cellAddr = cellRef.formatAsString();
        int rowIndex = cellRef.getRow();
        int colIndex = cellRef.getCol();
        // Formula cells get no value now; the text goes into formulaeMap under the cell address
        // and is set later by handleFormulas. The index pair is stored only the first time an
        // address is seen.
        if (isFormula) {
        	if (cellStrNameToIndexesMap.get(cellAddr) == null) {
                cellStrNameToIndexesMap.put(
                        cellAddr,
                        new Integer[] { Integer.valueOf(rowIndex),
                                Integer.valueOf(colIndex) });
            }
            formulaStr = columnCellValue;
            formulaeMap.put(cellAddr,formulaStr);
        }
        else {
        	// Plain values always get a style, so a date format can be set on it.
        	if (cellStyle == null) {
        		cellStyle = CreateRowsUtils.getDefaultCellStyle(workbook);
        	}        	
        	checkValueTypeAndSet(cell, cellStyle, columnCellValue, (CreationHelper)creationHelper);	   
        }
        // Formula cells with no CellStyle child keep no style here. The style's font is set from
        // the CellStyle font, and the style returned from the workbook lookup is the one given to
        // the cell.
        if (cellStyle != null) {
	        cellStyle.setFont(fontStyle);
	        cellStyle = CreateRowsUtils.attempToFetchExistedCellStyleFromWorkBook(workbook, cellStyle);
	        cell.setCellStyle(cellStyle);
        }
        
        // The tag is checked against all tags recorded so far on any sheet, then mapped to this
        // cell's address.
        validator.validateTagName(tagNamesMap, tagName, cellRef);
        tagNamesMap.put(tagName, cellAddr);
	}
	
	// Order decides the type: numbers first, then case-insensitive true or false, then dates, else
	// text. Example: "3.5" becomes numeric 3.5, "FALSE" becomes boolean false, "abc" stays a
	// string. A null value leaves the cell blank.
	private void checkValueTypeAndSet(XSSFCell cell, CellStyle cellStyle, String value, CreationHelper creationHelper) {
		// do not set a cell value if it is null 
		if (value==null) {
			return;
		}
		Double numericValue    = null;
		if ((numericValue = ExcelCommonUtils.checkIfDblAndReturnDbl(value)) != null) {			
			cell.setCellType(CellType.NUMERIC);
			cell.setCellValue(numericValue.doubleValue());										
		}
		else if (value.equalsIgnoreCase("true")) {
			cell.setCellValue(Boolean.parseBoolean(value));
		} 
		else if (value.equalsIgnoreCase("false")) {
			cell.setCellValue(Boolean.parseBoolean(value));
		}
		else {
			Date dateValue  = null;
			if ((dateValue = ExcelCommonUtils.checkIfDateAndReturnDate(value)) != null) {									
				//Dates use a single format.
				cellStyle.setDataFormat(creationHelper.createDataFormat().getFormat("d-mmm-yy"));
				cell.setCellValue(dateValue);
			}
			else {
				cell.setCellValue(value);
			}
		}

	}
	
	// For each pending formula, finds the cell by its stored row and column on the target sheet;
	// entries whose row or cell is missing are skipped without error. The validator turns the
	// stored text, which may use tag names, into the formula string that is set.
	private void handleFormulas(
			final XSSFSheet targetSheet, 
			final N sheetDetailComplexTypeLevel2Child, 
			final ActivityLogger activityLogger,
        	final ActivityContext<N> activityContext,
			final Map<String,String> formulaeMap)
			throws ExcelPluginException
	{
		final Iterator<Map.Entry<String, String>> formulaEntryIter = formulaeMap.entrySet().iterator();
        while(formulaEntryIter.hasNext()) {
            Map.Entry<String, String> formulaEntry = formulaEntryIter.next();
            String cellAddr = formulaEntry.getKey();
            int rowIndex = -1;
            int colIndex = -1;
            String formulaString = formulaEntry.getValue();// contains tagnames or actual cell expressions
            XSSFRow row = null;
            XSSFCell cell = null;
            Integer indexes[] = cellStrNameToIndexesMap.get(cellAddr);            
            if (indexes != null) {
                rowIndex = indexes[0];
                colIndex = indexes[1];
                row = targetSheet.getRow(rowIndex);
                if (row != null) {
                    cell = row.getCell(colIndex);
                }
            }
            if (cell != null) {
                String finalFormulaStr = validator
                        .getValidatedFormulaString(
                        		formulaString, 
                        		this.wb, 
                        		targetSheet,
                        		tagNamesMap, 
                        		activityLogger,
                        		activityContext,
                        		this.filePath,
                        		OPERATION_NAME);
                try {
                	cell.setCellFormula(finalFormulaStr);
                }
                catch (Exception e) {
                	// Thrown when the formula string is not valid.
                	ExceptionUtils
                		.throwExcelPluginException(
                				activityLogger, 
                				activityContext, 
                				ExcelMessageBundle.ERROR_ISFORMULA_INPUT, 
                				activityContext != null ? activityContext.getActivityName() : null,
                				OPERATION_NAME,
                				formulaEntry.getValue(),
                				this.sheet.getSheetName(),
                				this.filePath);
                }
                // Column and row are logged one-based.
                ExcelLogUtil
	            	.attemptToDebugLog(
	            			activityLogger, 
	            			ExcelMessageBundle.DEBUG_CU_FORMULA_EXPR, 
	            			String.valueOf((colIndex + 1)),
	            			String.valueOf((rowIndex + 1)),
	            			targetSheet.getSheetName(),
	            			finalFormulaStr);
            }
        }		
	}
	
	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}	
}
