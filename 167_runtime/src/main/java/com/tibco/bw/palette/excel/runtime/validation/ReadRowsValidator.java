/*
 * Checks the inputs of a read-rows operation against an Excel workbook before any rows are read.
 * Each failure is handed to ExceptionUtils as an ExcelPluginException, together with the activity
 * and operation names. validateExcelFileUserInput checks the file path. validateAllOtherUserInputs
 * walks the input XML through a genxdm Model, finds the sheet by name or by a 1-based pointer, and
 * checks the starting row and the chunk size against it. The workbook must be supplied with setWb
 * before that walk. The resolved sheet, start row and chunk size stay in fields, and callers read
 * them back through the getters.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.util.Iterator;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

public class ReadRowsValidator<N> extends OperationsValidator<N> {

	private File file = null;
	private String filePath = null;
	private String activityName = null;
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	/**
	 * Workbook that every sheet lookup runs against; it stays null until setWb is called.
	 */
	private XSSFWorkbook wb = null;
	/**
	 * Sheet resolved from the Sheet element; the starting-row check reads it, so it has to be set
	 * before that check runs.
	 */
	private XSSFSheet sheet = null;
	private int startingRowPointer = 0;
	/**
	 * Holds the RowChunkSizeToRead value, stored once it has been checked to be positive.
	 */
	private int endingRowPointer = 0;
	private String operationName = null;

	public ReadRowsValidator(String filePath, String operationName,
			ActivityContext<N> activityContext, ActivityLogger activityLogger) {
		this.filePath = filePath;
		this.operationName = operationName;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		// The activity name is cached only when a context is given; otherwise getActivityName
		// returns null in every message that uses it.
		if (activityContext != null) {
			setActivityName(activityContext.getActivityName());
		}
	}

	@Override
	public void validateAllOtherUserInputs(Model<N> model, N rootElement)
			throws ExcelPluginException {
		// Child elements are handled in document order, and their names match case-insensitively.
		// A Sheet element therefore has to come before StartingRowPointer, because the start-row
		// check reads the sheet that the Sheet element stored.
		Iterator<N> rootChildren = model.getChildElements(rootElement)
				.iterator();
		while (rootChildren.hasNext()) {
			N currentNode = rootChildren.next();
			if (currentNode != null) {
				String nodeName = model.getLocalName(currentNode);
				if (nodeName.equalsIgnoreCase("Sheet")) {
					processSheetElementKidsAndValidate(model, currentNode);
					continue;
				}
				if (nodeName.equalsIgnoreCase("StartingRowPointer")) {
					// Integer.parseInt throws NumberFormatException on a blank or non-numeric
					// value, and this code does not turn it into an ExcelPluginException.
					int startRowPtr = Integer.parseInt(model
							.getStringValue(currentNode));
					validateReadRowsStartRowValue(startRowPtr);
					continue;
				}
				// The chunk size does not depend on the sheet, so this element may appear in any
				// position among the root's children.
				if (nodeName.equalsIgnoreCase("RowChunkSizeToRead")) {
					int endRowPtr = Integer.parseInt(model
							.getStringValue(currentNode));
					validateReadRowsEndRowValue(endRowPtr);
				}
			}
		}

	}

	/**
	 * SheetName and SheetPointer each resolve a sheet from the Sheet element's children; if both
	 * appear, the later one in document order decides the sheet.
	 */
	private <N> void processSheetElementKidsAndValidate(Model<N> model, N node)
			throws ExcelPluginException {
		XSSFSheet sheetFound = null;
		Iterator<N> sheetsIterator = model.getChildElements(node).iterator();
		while (sheetsIterator.hasNext()) {
			N sheetsChildNode = sheetsIterator.next();
			String sheetsChildNodeName = model.getLocalName(sheetsChildNode);
			if (sheetsChildNodeName.equalsIgnoreCase("SheetName")) {
				String sheetNameEntered = model.getStringValue(sheetsChildNode);
				sheetFound = validateSheetNamePresentInWB(sheetNameEntered);
				continue;
			}
			if (sheetsChildNodeName.equalsIgnoreCase("SheetPointer")) {
				int sheetPoint = Integer.parseInt(model
						.getStringValue(sheetsChildNode));
				sheetFound = validateSheetPtrPresentInWBReturnName(sheetPoint);
				continue;
			}
		}
		// The sheet is stored even when it is null, for example when the Sheet element has neither
		// child; a following StartingRowPointer then reports the sheet as not found.
		setSheet(sheetFound);
	}

	private XSSFSheet validateSheetNamePresentInWB(String sheetNameEntered)
			throws ExcelPluginException {
		XSSFSheet sheetFound = returnSheetGivenWorkbookAndSheetName(getWb(),
				sheetNameEntered);
		if (sheetFound == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext, ExcelMessageBundle.ERROR_NO_SUCH_SHEET,
					getActivityName(), getOperationName(), getFilePath(),
					"Name", sheetNameEntered);
		}
		return sheetFound;
	}

	/**
	 * startRowPtr is 1-based, while POI's getLastRowNum is the 0-based index of the last row,
	 * hence the +1. With getLastRowNum() at 9, values 1 through 10 pass and 11 is reported as no
	 * such starting row.
	 */
	private void validateReadRowsStartRowValue(int startRowPtr)
			throws ExcelPluginException {
		if (getSheet() != null) {
			if (startRowPtr <= 0) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_INVALID_START_ROW_PTR,
						getActivityName(), getOperationName());
			} else if (startRowPtr > (getSheet().getLastRowNum() + 1)) {
				ExceptionUtils
						.throwExcelPluginException(
								activityLogger,
								activityContext,
								ExcelMessageBundle.ERROR_NO_SUCH_STARTING_ROW_INSHEET,
								getActivityName(), getOperationName(),
								String.valueOf(startRowPtr), getSheet()
										.getSheetName(), getFilePath());
			}
		} else {
			// Reached when no sheet has been resolved yet, which includes a Sheet element that is
			// absent or that comes after StartingRowPointer.
			ExceptionUtils
					.throwExcelPluginException(activityLogger, activityContext,
							ExcelMessageBundle.ERROR_SHEET_NOT_FOUND,
							activityContext.getActivityName(), operationName,
							filePath);
		}
		setStartingRowPointer(startRowPtr);
	}

	/**
	 * Only positivity is checked here; a chunk size that runs past the sheet's last row is not
	 * rejected.
	 */
	private void validateReadRowsEndRowValue(int endRowPtr)
			throws ExcelPluginException {
		if (endRowPtr <= 0) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext,
					ExcelMessageBundle.ERROR_INVALID_TOTAL_ROWS,
					getActivityName(), getOperationName());
		}
		setEndingRowPointer(endRowPtr);
	}

	/**
	 * sheetPtr is 1-based: with three sheets, 1 through 3 pass, 0 or less fails the first check,
	 * and 4 fails the second. The field wb is read directly here, so setWb must have been called
	 * first.
	 */
	private XSSFSheet validateSheetPtrPresentInWBReturnName(int sheetPtr)
			throws ExcelPluginException {
		if (sheetPtr < 1) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext,
					ExcelMessageBundle.ERROR_READROWS_INVALID_START_SHEET_PTR,
					getActivityName(), getOperationName());
		}
		if (sheetPtr > wb.getNumberOfSheets()) {
			ExceptionUtils
					.throwExcelPluginException(
							activityLogger,
							activityContext,
							ExcelMessageBundle.ERROR_SHEET_PTR_MORE_THAN_TOTAL_SHEETS,
							getActivityName(), getOperationName(),
							String.valueOf(sheetPtr), getFilePath());
		}
		// The lookup result is still checked after the range checks, and a null sheet is reported
		// with the pointer as its index.
		XSSFSheet sheetFound = returnSheetGivenWorkbookAndSheetNumber(
				getWb(), sheetPtr);
		if (sheetFound == null) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext, ExcelMessageBundle.ERROR_NO_SUCH_SHEET,
					getActivityName(), getOperationName(), getFilePath(),
					"Index", String.valueOf(sheetPtr));
		}
		return sheetFound;
	}

	/**
	 * Existence is checked first, then the directory and the extension. The directory, extension
	 * and not-found errors are reported only when a logger is present. The File is built from the
	 * path at the end, including when a missing logger skipped those reports.
	 */
	@Override
	public void validateExcelFileUserInput() throws ExcelPluginException {
		boolean isFilePresent = isFilePresent(filePath);
		if (isFilePresent) {
			// The debug message reads the activity name straight from activityContext, so it
			// expects a non-null context whenever debug logging is on.
			if (activityLogger != null && activityLogger.isDebugEnabled()) {
				activityLogger
						.debug(ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS,
								new Object[] { filePath, operationName,
										activityContext.getActivityName() });
			}
			boolean dirIsValid = ExcelIORelatedUtils
					.doesFilePathHaveValidDirectory(filePath);

			if (!dirIsValid && activityLogger != null) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY,
						activityContext.getActivityName(), operationName,
						filePath);

			}

			boolean isValidExcelFileExtension = ExcelIORelatedUtils
					.doesFilePathHaveValidXlXtension(filePath);

			if (!isValidExcelFileExtension && activityLogger != null) {
				ExceptionUtils.throwExcelPluginException(activityLogger,
						activityContext,
						ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,
						activityContext.getActivityName(), operationName,
						filePath);

			}
		} else if (activityLogger != null) {
			ExceptionUtils.throwExcelPluginException(activityLogger,
					activityContext, ExcelMessageBundle.ERROR_FILE_NOT_FOUND,
					getActivityName(), operationName, filePath);

		}
		file = new File(filePath);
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

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	public XSSFWorkbook getWb() {
		return wb;
	}

	public void setWb(XSSFWorkbook wb) {
		this.wb = wb;
	}

	public XSSFSheet getSheet() {
		return sheet;
	}

	public void setSheet(XSSFSheet sheet) {
		this.sheet = sheet;
	}

	public int getStartingRowPointer() {
		return startingRowPointer;
	}

	public void setStartingRowPointer(int startingRowPointer) {
		this.startingRowPointer = startingRowPointer;
	}

	public int getEndingRowPointer() {
		return endingRowPointer;
	}

	public void setEndingRowPointer(int endingRowPointer) {
		this.endingRowPointer = endingRowPointer;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

}
