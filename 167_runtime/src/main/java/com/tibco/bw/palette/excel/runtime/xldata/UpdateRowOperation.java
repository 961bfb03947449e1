/*
 * Applies cell edits described by an XML input tree to an existing .xlsx workbook, read either
 * from a file path or from a byte array, and then either returns the rewritten bytes or saves the
 * file. updateRowEx drives the work. updateRowsImpl loads the workbook and walks each Sheet
 * element. getSheetToUpdate sets the shared sheet and drawing fields, getRowToUpdate and
 * getCellToUpdate walk rows and cells, and UpdateCellAndApplyFormat writes values, styles and
 * comments while collecting formulas and tag names in instance maps. Formulas are applied after
 * each SheetDetail's rows, then the sheet's formula cells are evaluated. buildUpdateRowOutput
 * reads the row counter, so call it after updateRowEx.
 */
package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.output.UpdateRowOutput;
import com.tibco.bw.palette.excel.runtime.utils.CreateRowsUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.validation.UpdateRowOperationValidator;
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
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;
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
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Holds per-run state: the open workbook, the sheet and drawing currently being edited, the
 * updated-row counter and the maps that link deferred formulas and tag names to cell positions.
 */
public class UpdateRowOperation<N> {
	private XSSFWorkbook wb;
	private String filePath;
	private XSSFSheet sheet;
	private int totalRowsCreated;
	private Drawing drawing;
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	/**
	 * Maps a cell address such as "B3" to the formula text given for it; it is filled per
	 * SheetDetail and cleared after handleFormulas consumes it.
	 */
	private Map<String, String> formulaeMap;
	/**
	 * Maps a cell address to its zero-based {row, column} pair, so handleFormulas can find the
	 * cell again without parsing the address.
	 */
	private Map<String, Integer[]> cellStrNameToIndexesMap;
	/**
	 * Maps a tag name to the address of the cell that declared it; it is passed to formula
	 * validation and checked for repeated tags.
	 */
	private Map<String,String> tagNamesMap;
	private Map<String,CellReference> tagNamesToCellRef;
	private  UpdateRowOperationValidator<N> updateRowValidator=null;
	private static final String OPERATION_NAME = "Update Rows";
	public UpdateRowOperation(ActivityContext<N> activityContext, ActivityLogger activityLogger, String filePath) {
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
		this.filePath=filePath;
		initDS();
	}

	/**
	 * Runs only from the constructor, so the counter and maps keep growing across repeated
	 * updateRowEx calls on one instance.
	 */
	private void initDS() {
		totalRowsCreated = 0;
		formulaeMap = new HashMap<String, String>();
		cellStrNameToIndexesMap = new HashMap<String, Integer[]>();
		tagNamesMap= new HashMap<String,String>();
		tagNamesToCellRef= new HashMap<String,CellReference>();
	}

	/**
	 * Performs the update, then either serialises the workbook into the output (process-data mode)
	 * or saves it back to filePath. The returned output carries the updated-row count and the path
	 * in both modes.
	 */
	public UpdateRowOutput updateRowEx(Model<N> model, N rootElement,byte[] processData,boolean acceptProcessData) throws ExcelPluginException {
		UpdateRowOutput updateRowOutput = new UpdateRowOutput();
		updateRowsImpl(model, rootElement, activityContext,processData,acceptProcessData);
		// In process-data mode nothing is written to disk; the caller receives the whole workbook
		// as bytes instead.
		if(acceptProcessData){
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			String activityName=null;
			if (activityContext != null) {
				activityName = activityContext.getActivityName();
			}
			try {
				wb.write(bos);
				if (activityContext != null && activityLogger != null)
					ExcelLogUtil.attemptToDebugLog(activityLogger, 
							ExcelMessageBundle.DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS,
							"UpdateRows",activityName);
			} catch (IOException e) {
				// With no logger this runs as a custom function, so the custom-function exception
				// and message bundle are used instead of the activity ones.
				if (activityLogger != null)
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA,activityName,"UpdateRows");
				else
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA,"UpdateRows");
			}
			byte[] bytes = bos.toByteArray();
			Base64Codec.encodeBase64(bytes);
			updateRowOutput.setExcelByteArray(bytes);
		}else{
			// In file mode the changed workbook overwrites the file it was read from.
			ExcelIORelatedUtils.saveChangesMadeToExcel(new File(filePath), wb, activityLogger, activityContext, "UpdateRows");
		}
		updateRowOutput.setSuccessfulRowSize(totalRowsCreated);
		updateRowOutput.setFilePath(filePath);
		return updateRowOutput;
	}

	/**
	 * Appends either a processedData element holding base64 text or a FilePath element, then
	 * TotalRowsUpdated. The count comes from this instance's counter, not from the message.
	 */
	public <A> N buildUpdateRowOutput(ProcessingContext<N> processingContext,
			UpdateRowOutput message, N output, String tns,boolean isAcceptProcessData) {
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(output);
		if(isAcceptProcessData){
			TypedContext<N, A> typedContext = processingContext.getTypedContext(null);
			AtomBridge<A> atomBridge = typedContext.getAtomBridge();
			N processedData = nodeFactory.createElement(tns, "processedData", "");
			// The bytes are converted to an xs:base64Binary atom, and its canonical lexical form
			// becomes the element's text.
			A atom = atomBridge.createBase64Binary(message.getExcelByteArray());
			N valueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(processedData, valueNode);
			mutableModel.appendChild(output, processedData);
		}else{
			N filePathNode = nodeFactory.createElement(tns, "FilePath", "");
			mutableModel.appendChild(output, filePathNode);
			N filePathValue = nodeFactory.createText(message.getFilePath());
			mutableModel.appendChild(filePathNode, filePathValue);
		}
		N totalRowsNode = nodeFactory.createElement(tns, "TotalRowsUpdated", "");
		mutableModel.appendChild(output, totalRowsNode);
		N totalRowsText = nodeFactory.createText(String
				.valueOf(totalRowsCreated));
		mutableModel.appendChild(totalRowsNode, totalRowsText);
		return output;
	}

	/**
	 * The validator is built first because both loading paths and all later steps report errors
	 * through it. Only root children named Sheet are processed; other elements are ignored.
	 */
	private void updateRowsImpl(Model<N> model, N rootElement,
			ActivityContext<N> activityContext,byte[] processData,boolean acceptProcessData) throws ExcelPluginException {
		updateRowValidator=new UpdateRowOperationValidator<N>(activityLogger, activityContext, filePath);
		if(acceptProcessData){
			getWorkbookFromFileHandle(processData);
		}else{
			// The path input is validated first, then the validator supplies the file handle used
			// to open the workbook.
			updateRowValidator.validateExcelFileUserInput();
			getWorkbookFromFileHandle(updateRowValidator.getF1(), filePath);
		}
		Iterator<N> iRootNode = model.getChildElements(rootElement).iterator();
		while (iRootNode.hasNext()) {
			N rootChildNode = iRootNode.next();
			if ("Sheet".equals(model.getLocalName(rootChildNode))) {
				getSheetToUpdate(model, rootElement, activityContext,
						rootChildNode);
				// Formulas are evaluated right after each sheet's edits, so cached results reflect
				// the new values before the workbook is written.
				evaluateFormulaCellsInSheet(
						wb.getCreationHelper().createFormulaEvaluator(), sheet);
			}
		}
	}

	/**
	 * Walks rows 0 through getLastRowNum inclusive; rows that were never created come back null
	 * and are skipped by the row helper.
	 */
	private void evaluateFormulaCellsInSheet(XSSFFormulaEvaluator formulaEval,
			XSSFSheet sheet) {
		if (sheet == null) {
			return;
		}
		int sheetLastRowNum = sheet.getLastRowNum();
		for (int i = 0; i <= sheetLastRowNum; i++) {
			XSSFRow row = sheet.getRow(i);
			evaluateFormulaCellsInRowAndSaveValues(formulaEval, row);
		}

	}

	/**
	 * getLastCellNum is one past the last cell index, so the final iteration finds no cell and
	 * skips it. For a row with no cells the method returns -1 and the loop does not run.
	 * Non-formula cells are left unchanged by evaluateFormulaCell.
	 */
	private void evaluateFormulaCellsInRowAndSaveValues(
			XSSFFormulaEvaluator formulaEval, XSSFRow row) {
		if (row == null) {
			return;
		}
		int rowLastCellNum = row.getLastCellNum();
		for (int i = 0; i <= rowLastCellNum; i++) {
			XSSFCell cell = row.getCell(i);
			if (cell != null) {
				formulaEval.evaluateFormulaCell(cell);
			}
		}
	}

	/**
	 * Children are handled in document order: a SheetName must come before its SheetDetail,
	 * because row updates use the sheet field set here.
	 */
	private void getSheetToUpdate(Model<N> model, N rootElement,
			ActivityContext<N> activityContext, N node)
			throws ExcelPluginException {
		Iterator<N> iRootNode = model.getChildElements(node).iterator();
		while (iRootNode.hasNext()) {
			N childNode = iRootNode.next();
			if ("SheetName".equals(model.getLocalName(childNode))) {
				String sheetName = model.getStringValue(childNode);
				sheet = wb.getSheet(sheetName);
				if(updateRowValidator.validateSheetIsExist(wb, sheetName)){
					// The drawing patriarch is created only for a sheet the validator confirms,
					// and new cell comments are later attached through it.
					drawing = sheet.createDrawingPatriarch();
				}
			} else if ("SheetDetail".equalsIgnoreCase(model
					.getLocalName(childNode))) {
				getRowToUpdate(model , activityContext, childNode);
			}
		}
	}
	/**
	 * The workbook is opened only when the validator produced a file handle; validateWorkbook sees
	 * null otherwise. The field is assigned only after validation passes.
	 */
	private void getWorkbookFromFileHandle(File f1,String filePath) throws ExcelPluginException {
		XSSFWorkbook wb=null;
		if(f1!=null){
			wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f1);
		}
		updateRowValidator.validateWorkbook(wb);
		String activityName=null;
		if (activityContext != null) {
			activityName = activityContext.getActivityName();
		}
		ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS,
				filePath,"UpdateRows",activityName);
		this.wb=wb;
	}
	
	/**
	 * A null array, or bytes that do not yield a workbook, both end in the same process-data-null
	 * error.
	 */
	public void getWorkbookFromFileHandle(byte[] processData) throws ExcelPluginException{
		String activityName=null;
		if (activityContext != null) {
			activityName = activityContext.getActivityName();
		}
		XSSFWorkbook wb=null;
		if(processData!=null){
			wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
		}		
		if (wb == null) {
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL,activityName,OPERATION_NAME);
		}
		this.wb=wb;
	}
	/**
	 * Row numbers in the input are 1-based: "3" selects sheet index 2. A row counts once toward
	 * totalRowsCreated, however many Cells groups changed it.
	 */
	private int getRowToUpdate(Model<N> model,ActivityContext<N> activityContext,N node) throws ExcelPluginException {
		Iterator<N> sheetDetailComplexTypeIter = model.getChildElements(node)
				.iterator();
		while (sheetDetailComplexTypeIter.hasNext()) {
			N sheetDetailChild = sheetDetailComplexTypeIter.next();
			if ("Row".equals(model.getLocalName(sheetDetailChild))) {
				XSSFRow row = null;
				Iterator<N> rowComplexTypeIter = model.getChildElements(
						sheetDetailChild).iterator();
				boolean rowBeUpdated=false;
				while (rowComplexTypeIter.hasNext()) {
					N rowChild = rowComplexTypeIter.next();
					if ("RowToUpdate".equals(model.getLocalName(rowChild))) {
						// A non-numeric RowToUpdate makes parseInt throw NumberFormatException.
						int rowNum = Integer.parseInt(model.getStringValue(rowChild)) - 1;
						row = sheet.getRow(rowNum);
						updateRowValidator.validateRow(row, rowNum, sheet);
					} else if ("Cells".equals(model.getLocalName(rowChild))) {
						// RowToUpdate must precede Cells inside a Row; otherwise the row passed
						// down is still null.
						if(getCellToUpdate(model, activityContext, rowChild, row)&&!rowBeUpdated){
							rowBeUpdated=true;
						}
					}
				}
				if (rowBeUpdated) {
					totalRowsCreated++;
				}
			}
		}
		// Formulas are set only after every row of this SheetDetail is written, and the map is
		// cleared so the next SheetDetail starts empty. The address-to-index map is kept.
		if(formulaeMap.size()>0){
			handleFormulas(sheet,node,activityLogger,activityContext,formulaeMap);
			formulaeMap.clear();
		}
		return totalRowsCreated;
	}

	/**
	 * The whole Cells element, not the ColumnToUpdate child, is passed on. Every ColumnToUpdate
	 * child in one Cells element therefore gets the same Value and style siblings, and the result
	 * is true if any of them changed.
	 */
	private boolean getCellToUpdate(Model<N> model,
			ActivityContext<N> activityContext, N node, XSSFRow row) throws ExcelPluginException {
		Iterator<N> cellComplexTypeIter = model.getChildElements(node)
				.iterator();
		boolean isAnyCellsBeUpdated=false;
		while (cellComplexTypeIter.hasNext()) {
			N cellChild = cellComplexTypeIter.next();
			XSSFCell cell = null;
			if ("ColumnToUpdate".equals(model.getLocalName(cellChild))) {
				int cellIndex = Integer
						.parseInt(model.getStringValue(cellChild)) - 1;
				// Column "0" gives index -1 and raises the no-such-cell error; the message shows
				// the 1-based column and row again.
				if (cellIndex < 0) {
					ExceptionUtils.throwExcelPluginException(activityLogger,activityContext, ExcelMessageBundle.ERROR_NO_SUCH_CELL_FOUND,
							activityContext != null ? activityContext.getActivityName() : null, "UpdateRows",
							String.valueOf(cellIndex + 1), String.valueOf(row
									.getRowNum() + 1), sheet.getSheetName(),
							filePath);
				}
				cell = row.getCell(cellIndex);
				updateRowValidator.validateCell(cell, cellIndex, row, sheet);
				if(UpdateCellAndApplyFormat(model, wb, drawing, cell,formulaeMap,node,activityContext)&&!isAnyCellsBeUpdated){
					isAnyCellsBeUpdated=true;
				}
			}
		}
		return isAnyCellsBeUpdated;
	}

	/**
	 * Reads the sibling elements of a Cells node and applies them. It sets a comment, a plain
	 * value or a deferred formula, a cloned and adjusted style, and an optional tag name. It
	 * returns true unless ColumnToUpdate was the only child.
	 */
	private boolean UpdateCellAndApplyFormat(Model<N> model, Workbook workbook, Drawing drawing, XSSFCell cell,
			Map<String, String> formulaeMap, N sheetDetailComplexTypeLevel2Child,ActivityContext<N> activityContext) throws ExcelPluginException {
		if(sheetDetailComplexTypeLevel2Child==null){
			return false;
		}
		XSSFCellStyle cellStyle = null;
		XSSFFont fontStyle =null;
		String columnCellValue = null;
		String tagName=null;
		String cellComments = null;
		XSSFFont cellCommentsFont=null;
		Iterator<N> columnCellChildren = model.getChildElements(sheetDetailComplexTypeLevel2Child).iterator();
		boolean isFormula=false;
		CreationHelper factory = workbook.getCreationHelper(); 
		// Counts every child, ColumnToUpdate included, which is why a count of 1 means there is
		// nothing to apply.
		int usedElementNumber=0;
		while (columnCellChildren.hasNext()) {
			N columnCellChild = columnCellChildren.next();
			String columnCellChildName=model.getLocalName(columnCellChild);
			usedElementNumber++;
			if ("Value".equals(columnCellChildName)) {
				columnCellValue = model.getStringValue(columnCellChild);
			}else if ("IsFormulaCell".equals(columnCellChildName)) {
				if(Boolean.parseBoolean(model.getStringValue(columnCellChild))){
					isFormula=true;
				}else{
					isFormula=false;
				}
			}else if("TagName".equals(columnCellChildName)){
				// The tag's position is recorded as soon as it is read, before the cell is
				// validated as updated.
				CellReference cellRef = new CellReference(cell.getRowIndex(), cell.getColumnIndex());
				tagName = model.getStringValue(columnCellChild);
				tagNamesToCellRef.put(tagName, cellRef);
			}else if("CellComments".equals(columnCellChildName)){
				Iterator<N> columnCellCommentChildElementIter = model.getChildElements(columnCellChild).iterator();
				while(columnCellCommentChildElementIter.hasNext()){
					N cellCommentChild = columnCellCommentChildElementIter.next();
					String cellCommentChildName=model.getLocalName(cellCommentChild);
					if("Value".equals(cellCommentChildName)){
						cellComments = model.getStringValue(cellCommentChild);
					}else if("FontStyle".equals(cellCommentChildName)){
						updateRowValidator.validateFont(model, cellCommentChild);
						XSSFFont xssfFont = CreateRowsUtils.getDefaultFont();
						CreateRowsUtils.handleAndApplyFonts(model, cellCommentChild, xssfFont);
						// Looks for an equal font already in the workbook before using the newly
						// built one.
						cellCommentsFont = CreateRowsUtils.attempToFetchExistedFontFromWorkBook(wb,xssfFont);
					}
				}
			}
			else if ("CellStyle".equals(columnCellChildName)) {
				Iterator<N> columnCellStyleChildElement = model.getChildElements(columnCellChild).iterator();
				String fillPatternName = null;
				XSSFColor bgColor =null;
				// Editing a copy of the cell's current style keeps existing formatting as the base
				// for the requested changes.
				cellStyle = cell.getCellStyle().clone();
				XSSFFont defaultFont = cellStyle.getFont();
				while(columnCellStyleChildElement.hasNext()){
					N columnCellStyleChild = columnCellStyleChildElement.next();
					String columnCellStyleChildName=model.getLocalName(columnCellStyleChild);
					if("FontStyle".equals(columnCellStyleChildName)){
						updateRowValidator.validateFont(model, columnCellStyleChild);
						XSSFFont xssfFont = CreateRowsUtils.getDefaultFont();
						// The new font starts from the cell's current font properties, so only the
						// attributes given in the input change.
						xssfFont = ExcelCommonUtils.copyFontPropterties(defaultFont,xssfFont);
						CreateRowsUtils.handleAndApplyFonts(model, columnCellStyleChild, xssfFont);
						fontStyle = CreateRowsUtils.attempToFetchExistedFontFromWorkBook(wb,xssfFont);
					}else if("Alignment".equals(columnCellStyleChildName)){
						String alignment = model.getStringValue(columnCellStyleChild);
						cellStyle.setAlignment(HorizontalAlignment.forInt(CreateRowsUtils.returnCellStyleAlignment(alignment)));
					}else if("BackgroundColor".equals(columnCellStyleChildName)){
						bgColor=CreateRowsUtils.returnColorObject(model, columnCellStyleChild);
					}
					else if("FillPattern".equals(columnCellStyleChildName)){
						fillPatternName = model.getStringValue(columnCellStyleChild);
					}
					else if("WrapText".equals(columnCellStyleChildName)){
						cellStyle.setWrapText(Boolean.parseBoolean(model.getStringValue(columnCellStyleChild)));
					}
				}
				// Fill is applied after the loop, so BackgroundColor and FillPattern combine
				// whatever order they appear in.
				CreateRowsUtils.handleFillColorsAndPatterns(fillPatternName, bgColor, cellStyle);
			}

		}
		// Only the column index was given, so there is nothing to update
		if(usedElementNumber == 1){
			return false;
		}
		// Comment text that is blank after trimming is ignored. An existing cell comment is reused
		// and its text replaced; otherwise a new one is created on the sheet's drawing.
		if(cellComments!=null&&cellComments.trim().length()>0){
			Comment comment = null;
			if(cell.getCellComment()!=null){
				comment = cell.getCellComment();
			}else{
				ClientAnchor anchor = factory.createClientAnchor();
				comment = drawing.createCellComment(anchor);
			}
			RichTextString richText = factory.createRichTextString(cellComments);
			if(cellCommentsFont!=null){
				richText.applyFont(cellCommentsFont);
			}		
			comment.setString(richText);
			cell.setCellComment(comment);
		}

		CellReference cellRef = new CellReference(cell.getRowIndex(),
				cell.getColumnIndex());
		String cellAddr = cellRef.formatAsString();
		int rowIndex = cellRef.getRow();
		int colIndex = cellRef.getCol();
		// Formula cells get no value now. Their text is queued by address for handleFormulas, and
		// if the same address appears twice, the later formula overwrites the earlier one.
		if (isFormula) {
			if (cellStrNameToIndexesMap.get(cellAddr) == null) {
				cellStrNameToIndexesMap.put(cellAddr, new Integer[] {
						rowIndex, colIndex });
			}
			formulaeMap.put(cellAddr, columnCellValue);
		} else {
			if(cellStyle==null){
				// A cloned style is needed even without CellStyle input, because date values
				// change the style's data format.
				cellStyle = cell.getCellStyle().clone();
			}
			checkValueTypeAndSet(cell,cellStyle,columnCellValue, factory);
		}
		if(cellStyle!=null){
			// The style is set on the cell only after checkValueTypeAndSet, so a date format added
			// there takes effect here.
			cellStyle.setFont(fontStyle);
			cell.setCellStyle(cellStyle);
		}
		if(tagName!=null&&tagName.trim().length()>0){
			// Repeated tag names are rejected by the validator before the tag is mapped to this
			// cell's address, e.g. "B3".
			updateRowValidator.validateTagNameIsRepeated(sheet,tagNamesMap, tagName, rowIndex, colIndex);
			tagNamesMap.put(tagName, cellAddr);
		}
		return true;

	}

	/**
	 * Picks the cell type from the text in a fixed order: number, then true or false (any case),
	 * then date, else string. So "42" becomes the numeric value 42.0 and "TRUE" becomes a boolean.
	 * A null value leaves the cell as it was.
	 */
	private void checkValueTypeAndSet(XSSFCell cell,CellStyle cellStyle, String value, CreationHelper creationHelper) {
		if (value == null) {
			return;
		}
		// An existing formula is removed first so the cell holds the plain value instead of
		// recalculating.
		if (cell.getCellType() == CellType.FORMULA && cell.getCellFormula()!=null){
			cell.setCellFormula(null);
		}
		Double db = null;
		if ((db = ExcelCommonUtils.checkIfDblAndReturnDbl(value)) != null) {
			cell.setCellType(CellType.NUMERIC);
			cell.setCellValue(db.doubleValue());
			return;
		} else if(value.equalsIgnoreCase("true")){
			cell.setCellValue(true);
			return;
		}
		else if(value.equalsIgnoreCase("false")){
			cell.setCellValue(false);
			return;
		}
		Date dateValue=null;
		if((dateValue=ExcelCommonUtils.checkIfDateAndReturnDate(value))!=null){
			// The date format is written to the style passed in; the caller applies that style to
			// the cell afterwards.
			cellStyle.setDataFormat(creationHelper.createDataFormat().getFormat("d-mmm-yy"));
			cell.setCellValue(dateValue);
			return;
		}
		else {
			cell.setCellValue(value);
			return;
		}
	}
	
	/**
	 * For each queued formula it finds the cell through the stored indexes. Addresses whose row or
	 * cell no longer exists are skipped without error. Otherwise the formula string is validated,
	 * with the collected tag names passed along, and set on the cell.
	 */
	private void handleFormulas(XSSFSheet targetSheet,N sheetDetailComplexTypeLevel2Child,ActivityLogger activityLogger,
			ActivityContext<N> activityContext, Map<String, String> formulaeMap) throws ExcelPluginException {
		Iterator<Map.Entry<String, String>> formulaEntryIter = formulaeMap.entrySet().iterator();
		while (formulaEntryIter.hasNext()) {
			Map.Entry<String, String> formulaEntry = formulaEntryIter.next();
			String cellAddr = formulaEntry.getKey();
			int rowIndex = -1;
			int colIndex = -1;
			String formulaString = formulaEntry.getValue();
			XSSFRow row = null;
			XSSFCell cell = null;
			Integer[] indexes = cellStrNameToIndexesMap.get(cellAddr);
			if (indexes != null) {
				rowIndex = indexes[0];
				colIndex = indexes[1];
				row = targetSheet.getRow(rowIndex);
				if (row != null) {
					cell = row.getCell(colIndex);
				}
			}
			if (cell != null) {
				String finalFormulaStr = updateRowValidator.getValidatedFormulaString(formulaString, wb, targetSheet, tagNamesMap
						, activityLogger, activityContext, filePath, OPERATION_NAME);
				try {
					// A formula that POI cannot parse is reported as an IsFormula input error
					// showing the original text, not the validated string.
					cell.setCellFormula(finalFormulaStr);	
				} catch (Exception e) {
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_ISFORMULA_INPUT, activityContext != null ? activityContext.getActivityName() : null
							, OPERATION_NAME, formulaEntry.getValue(), sheet.getSheetName(), filePath);
				}
				// The debug log shows the column and row 1-based, matching the input's numbering.
				ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_CU_FORMULA_EXPR,
						String.valueOf(colIndex + 1), String.valueOf(rowIndex + 1), targetSheet.getSheetName(),finalFormulaStr);
			}
		}
		
	}
}
