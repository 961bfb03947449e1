/*
 * Validates the inputs of a create-row style operation, on top of the parent's file-path and
 * file-creation handling. validateExcelFileUserInput settles the target file first, either by
 * creating a new one or by checking the given path. The remaining checks are called one at a time
 * as the workbook, sheet, row index, row, tag names and font are processed. The sheet given to
 * validateSheet is kept in a field, so validateSheet must run before validateTagName, which names
 * that sheet in its error. Every failure is reported through ExceptionUtils with this activity's
 * logger, context, name and operation.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.awt.GraphicsEnvironment;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

public class CreateRowValidator<N> extends CreateOperationsValidator<N>{

	private Sheet sheet;
	
	/**
	 * The operation name is included in every error message this class produces.
	 */
	private String operationName = null;
	
	/**
	 * This field shadows the parent's activityName. Because of the overridden accessors below,
	 * parent code that calls getActivityName reads this field.
	 */
	private String activityName = null;
	
	public CreateRowValidator(String operationName,ActivityContext<N> activityContext, ActivityLogger activityLogger) {
		
		super(activityContext, activityLogger);
		this.operationName = operationName;
		// The parent constructor's call to setActivityName already ran through the override, but
		// this class's field initializer then reset the field to null. That is why the name is
		// assigned again here.
		if(activityContext != null){
			this.activityName = activityContext.getActivityName();
		}
	}
	
	@Override
	public void setUserInputValues(String filePath,boolean shouldCreateNewOp,String directoryChosenInConfig,String fileNamePrefixInConfig){
		super.setUserInputValues(filePath, shouldCreateNewOp, directoryChosenInConfig, fileNamePrefixInConfig);
	}
	
	@Override
	public void validateExcelFileUserInput()
	throws ExcelPluginException {
		
		// An empty path with creation enabled builds a generated name from the configured
		// directory and creates the file there. In that branch the resulting File is not stored in
		// F1.
		if(checkIsFilePathInputTabDataEmpty(this.getFilePath())){
			if(this.isShouldCreateNewOp()){
				this.validateDirectoryAndFileNamePrefix(this.getOperationName());
				this.createNewExcelFile(this.getOperationName());
			}else{
				ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_EXCEL_FILE_NAME_NULL, this.getActivityName(), this.getOperationName());
			}
			
		}else{
			// A non-empty path goes through the parent's checks for existence, directory and
			// extension, and possibly creation. The result is kept as F1.
			this.setF1(this.validateFilePath(this.getOperationName()));
		}
	}	
	
	/** 
	 *   This method checks whether the workbook is opened or not
	 *   @throws ExcelPluginException
	**/  
	public void validateWb(XSSFWorkbook wb) throws ExcelPluginException {
		if (wb == null) {
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_WORKBOOK_NULL,this.getActivityContext().getActivityName(), this.getOperationName(),this.getFilePath());
		}
	}
	
	/** 
	 *   This method checks whether the given sheetname exist in this workbook or not
	 *   @throws ExcelPluginException
	**/  
	public void validateSheet(XSSFSheet sheet, String sheetName) throws ExcelPluginException {
		if (sheet == null) {
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_NO_SUCH_SHEET, 
						this.getActivityName(), this.getOperationName(), this.getFilePath(), "Name", sheetName);
		}
		// The sheet is stored even though validateTagName relies on it later for its error
		// message.
		this.sheet = sheet;
	}
	
	/**
	 *   This method checks whether the row index is valid or not
	 *   @throws ExcelPluginException
	**/
	public Integer validateRowIndex(String rowIndexString) throws ExcelPluginException {
		// Parsing "3" gives 3, which passes. "0" and "-2" fail the lower-bound check below, so row
		// indexes are one-based and start at 1. Text that cannot be parsed leaves the value at 0,
		// which would also fail that check.
		Integer rowIndex = 0;
		try {
			rowIndex = Integer.parseInt(rowIndexString);
		} catch (NumberFormatException e) {
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_INVALID_START_ROW_PTR, this.getActivityName(), this.getOperationName());
		}
		if ((rowIndex.intValue() - 1 < 0))	{
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(),	ExcelMessageBundle.ERROR_INVALID_START_ROW_PTR, this.getActivityName(),	this.getOperationName());
		}
		return rowIndex;
	}
	
	/**
	 *    This method checks whether the if the row is null or not
	 *    @throws ExcelPluginException
	 */
	public void validateXSLRow(XSSFRow row) throws ExcelPluginException {
		if (row == null) {
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_INVALID_START_ROW_PTR, this.getActivityName(), this.getOperationName());
		}
	}
	
	
	/** This method validates the tag names. If a tag name is repeated, this method will throw an error.
	*   @throws ExcelPluginException
	*/
	public void validateTagName(Map<String, String> tagNamesMap, String tagName, CellReference cellRef) throws ExcelPluginException {		
		// Null or blank tag names are never checked, so they may repeat freely.
		if (tagName == null || tagName.trim().length() <= 0) return;
		int rowIndex = cellRef.getRow(); 
		int colIndex = cellRef.getCol();
		// This method only detects a repeat; the caller has to add each new name to the map
		// itself. Positions are reported one-based, so a CellReference at row 4, column 2 is
		// reported as row 5, column 3.
		if (!tagNamesMap.containsKey(tagName)) return;
		else { 
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_REPEATED_TAG_NAME, 
					this.getActivityName(),	this.getOperationName(), tagName, String.valueOf(rowIndex + 1), 	String.valueOf(colIndex + 1),
							this.sheet.getSheetName(),	this.getFilePath());
		}
	}
	
	/**
	 * VALIDATE FONT
	 * The font must be already present in the system. Otherwise, error is thrown back.
	 */
	public void validateFont(Model<N> model,N fontElement) throws ExcelPluginException{
		String fontStyleChildValue = null;
		// Only the first child element is examined, and only when its local name is FontName. In
		// every other case the requested font stays null.
		Iterator<N> columnCellFontStyleChildElement = model.getChildElements(fontElement).iterator();
		if (columnCellFontStyleChildElement.hasNext()) {
			final N columnCellFontStyleChild = columnCellFontStyleChildElement.next();
			final String columnCellFontStyleChildName = model
			.getLocalName(columnCellFontStyleChild);
			if ("FontName".equals(columnCellFontStyleChildName)) {
				fontStyleChildValue = model.getStringValue(columnCellFontStyleChild);
			}
		}
		String fonts[] =  GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(); //AWT DEPENDENCY FOR installed font in the system
		boolean flag = false;

		// Names are matched case-insensitively against the installed family names. A null
		// requested font passes as soon as the list has at least one entry.
		for (String fontStr:fonts) {			
			if(fontStyleChildValue == null || (fontStyleChildValue != null && fontStr.equalsIgnoreCase(fontStyleChildValue))  ){// Font is valid if it is not given
				flag = true;
				break;
			}
		}
		
		if(!flag){
			ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(), ExcelMessageBundle.ERROR_FONT_NAME_INVALID, this.getActivityName(), this.getOperationName(),fontStyleChildValue);
		}
	
	}
	
	

	public Sheet getSheet() {
		return sheet;
	}

	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	@Override
	public String getActivityName() {
		return activityName;
	}

	@Override
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	
	
	

}
