/*
 * Provides separate checks used while updating rows in an Excel workbook. Each check hands its
 * failure to ExceptionUtils as an ExcelPluginException, with the activity name and an operation
 * label. validateAllOtherUserInputs has an empty body. The workbook, sheet, row, cell,
 * repeated-tag and font checks are separate public methods, each called on its own with the
 * objects it examines. validateExcelFileUserInput checks the file path and then builds the File.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

public class UpdateRowOperationValidator<N> extends OperationsValidator<N> {

	private ActivityLogger activityLogger = null;
	private ActivityContext<N> activityContext = null;
	private String activityName = null;
	/**
	 * Label passed by the file checks and the font check; the workbook, row, cell and tag checks
	 * pass the literal "UpdateRows", and the sheet check passes "Update Rows".
	 */
	private static final String OPERATION_NAME = "Update Rows";
	private String filePath = null;
	private File file = null;

	public UpdateRowOperationValidator(ActivityLogger activityLogger,
			ActivityContext<N> activityContext, String filePath) {
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
		this.filePath = filePath;
		// The activity name is cached only when a context is given; otherwise it is null in every
		// message that uses getActivityName.
		if (activityContext != null) {
			activityName = activityContext.getActivityName();
		}
	}

	/**
	 * Has an empty body, so no part of the input XML is checked through this method.
	 */
	@Override
	public void validateAllOtherUserInputs(Model<N> model, N rootElement)
			throws ExcelPluginException {

	}

	@Override
	public void validateExcelFileUserInput() throws ExcelPluginException {
		// Checks existence, then the directory and the extension. These errors are reported only
		// when a logger is present, and the File is built from the path at the end either way.
		boolean isFilePresent = isFilePresent(filePath);
		if (isFilePresent) {
			// The debug message reads the activity name from activityContext, so the context must
			// be non-null whenever debug logging is on.
			if (activityLogger != null && activityLogger.isDebugEnabled()) {
				activityLogger
						.debug(ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS,
								new Object[] { filePath, OPERATION_NAME,
										activityContext.getActivityName() });
			}
			boolean dirIsValid = ExcelIORelatedUtils
					.doesFilePathHaveValidDirectory(filePath);
			if (!dirIsValid && activityLogger != null) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY,
						activityContext.getActivityName(), OPERATION_NAME,
						filePath);
			}

			boolean isValidExcelFileExtension = ExcelIORelatedUtils
					.doesFilePathHaveValidXlXtension(filePath);
			if (!isValidExcelFileExtension && activityLogger != null) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,
						activityContext.getActivityName(), OPERATION_NAME,
						filePath);
			}
		} else if (activityLogger != null) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext, ExcelMessageBundle.ERROR_FILE_NOT_FOUND,
					getActivityName(), OPERATION_NAME, filePath);

		}
		file = new File(filePath);
	}

	public void validateWorkbook(XSSFWorkbook wb) throws ExcelPluginException {
		if (wb == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext,
					ExcelMessageBundle.ERROR_WORKBOOK_NULL, getActivityName(),
					"UpdateRows", getFilePath());
		}
	}

	/**
	 * rowNum is the 0-based POI index and the message adds 1, so rowNum 4 is shown as row 5. The
	 * sheet is dereferenced for its name, so it must be non-null when the row is null.
	 */
	public void validateRow(XSSFRow row, int rowNum, XSSFSheet sheet)
			throws ExcelPluginException {
		if (row == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
					ExcelMessageBundle.ERROR_NO_SUCH_STARTING_ROW_INSHEET,
					getActivityName(), "UpdateRows", String.valueOf(rowNum + 1),
					sheet.getSheetName(), filePath);
		}
	}

	/**
	 * Returns true when the sheet exists; false is returned only if ExceptionUtils comes back
	 * without throwing. The lookup calls wb directly, so wb must be non-null.
	 */
	public boolean validateSheetIsExist(XSSFWorkbook wb, String sheetName) throws ExcelPluginException {
		boolean flag = true;
		XSSFSheet sheet = wb.getSheet(sheetName);
		if (sheet == null) {
			flag = false;
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
					ExcelMessageBundle.ERROR_NO_SUCH_SHEET, getActivityName(), "Update Rows", filePath, "Name",
					sheetName);
		}
		return flag;
	}

	public void validateCell(XSSFCell cell, int cellIndex, XSSFRow row,
			XSSFSheet sheet) throws ExcelPluginException {
		// Both indexes are shown 1-based, so a cellIndex of 2 appears as cell 3. The row and the
		// sheet are dereferenced to build the message, so both must be non-null when the cell is
		// null.
		if (cell == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
					ExcelMessageBundle.ERROR_NO_SUCH_CELL_FOUND, getActivityName(), "UpdateRows",
					String.valueOf(cellIndex + 1), String
							.valueOf(row.getRowNum() + 1), sheet
							.getSheetName(), filePath);
		}
	}

	public void validateTagNameIsRepeated(XSSFSheet sheet,
			Map<String, String> tagNamesMap, String tagName, int rowIndex,
			int colIndex) throws ExcelPluginException {

		// Only checks whether the key is already present; the map is not updated here, so tagName
		// has to be added elsewhere for a later repeat to be caught.
		if (tagNamesMap.containsKey(tagName)) {
			ExceptionUtils
					.throwExcelPluginException(
							activityLogger,
							activityContext,
							ExcelMessageBundle.ERROR_REPEATED_TAG_NAME,
							getActivityName(), "UpdateRows", tagName, String
									.valueOf(rowIndex + 1), String
									.valueOf(colIndex + 1), sheet
									.getSheetName(), filePath);
		}
	}

	public void validateFont(Model<N> model, N fontElement)throws ExcelPluginException{
		String fontStyleChildValue = null;
		Iterator<N> columnCellFontStyleChildElement = model.getChildElements(
				fontElement).iterator();

		// Only the first child of the font element is read, and its value is taken only if it is
		// named exactly "FontName"; any other first child leaves the name null.
		if (columnCellFontStyleChildElement.hasNext()) {
			N columnCellFontStyleChild = columnCellFontStyleChildElement.next();
			String columnCellFontStyleChildName = model
					.getLocalName(columnCellFontStyleChild);

			if ("FontName".equals(columnCellFontStyleChildName)) {
				fontStyleChildValue = model
						.getStringValue(columnCellFontStyleChild);
			}

		}
		
		// The name is matched case-insensitively against the fonts of the local graphics
		// environment, so "arial" passes when a font named Arial is listed. A null name passes as
		// soon as any font is listed, and it fails only if no font is listed at all.
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		boolean flag = false;
		for(Font ft : env.getAllFonts()){
			if((fontStyleChildValue == null) ||(fontStyleChildValue != null && ft.getFontName().equalsIgnoreCase(fontStyleChildValue))){
				flag = true;
				break;
			}
		}
		if(!flag){
			ExceptionUtils.throwExcelPluginException(
					getActivityLogger(), getActivityContext(),
					ExcelMessageBundle.ERROR_FONT_NAME_INVALID,
					getActivityName(),getOperationName(), fontStyleChildValue);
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

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getOperationName() {
		return OPERATION_NAME;
	}
 
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filepath) {
		this.filePath = filepath;
	}

	/**
	 * Returns the File built by validateExcelFileUserInput, which is null until that method has
	 * run.
	 */
	public File getF1() {
		return file;
	}

	public void setF1(File file) {
		this.file = file;
	}
}
