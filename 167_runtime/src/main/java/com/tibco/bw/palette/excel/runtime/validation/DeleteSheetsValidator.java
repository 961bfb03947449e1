package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

/**
 * This class contains validation of SheetPointer and SheetName tags in the input schema tags to ensure a valid sheet pointer and a valid sheet name is 
 * entered by the user in the Excel input file for which DeleteSheets operation is performed. 
 *
 * @param <N>
 */

public class DeleteSheetsValidator <N> extends OperationsValidator<N> {

	private String filePath;
	private XSSFWorkbook wb = null;
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	private String operationName=null;
	private String functionName=null;
	private File f1 = null;

	/**
	 * Keeps insertion order and drops duplicates. A sheet named twice, or given once by name and
	 * once by pointer, is held only once. It stays null until one of the validate methods fills
	 * it.
	 */
	private LinkedHashSet<String> sheetsSetToDelete = null;

	private String activityName=null;

	/**
	 * Activity constructor. The activity name is copied only when a context is given, so
	 * getActivityName stays null otherwise.
	 */
	public DeleteSheetsValidator(String filePath,String operationName, ActivityContext<N> activityContext, ActivityLogger activityLogger) {
		this.filePath = filePath;
		this.operationName = operationName;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		if(activityContext!=null)
			setActivityName(activityContext.getActivityName());
	}

	/**
	 * Custom-function constructor. activityLogger stays null, and every check below uses that null
	 * to raise ExcelCustomFunctionException instead of ExcelPluginException.
	 */
	public DeleteSheetsValidator(String filePath, String functionName) {
		this.filePath = filePath;
		this.functionName = functionName;	
	}


	/**
	 * This method will check if a sheet can be deleted or not. It will throw an exception if the workbook
	 * contains only one sheet in the scenario where a user input of any sheet to delete is provided.
	 * @throws ExcelPluginException 
	 */
	public void validateIfSheetsCanBeDeletedFromWB() throws ExcelPluginException {
			// The workbook must be set with setWb and sheetsSetToDelete filled by a validate
			// method before this is called. It rejects any deletion when the workbook has exactly
			// one sheet.
			if(getWb().getNumberOfSheets()==1 && sheetsSetToDelete.size()>0){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_DELSHEETS_ONLY_SHEET, getActivityName(),operationName, filePath);
			}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.excel.runtime.validation.OperationsValidator#validateAllOtherUserInputs(org.genxdm.Model, java.lang.Object)
	 */
	@Override
	public void validateAllOtherUserInputs(Model<N> model, N rootElement) throws ExcelPluginException  {

		// Reset on every call so sheets from an earlier input are not carried over.
		sheetsSetToDelete = new LinkedHashSet<String>();
		getSheetElementInputFromModelAndValidate(model,rootElement);		
	}

	/**
	 * This method will validate the Sheet tag nodes and seek the child nodes for validation information.
	 * @param model
	 * @param rootNode
	 * @throws ExcelPluginException
	 */
	private <N> void getSheetElementInputFromModelAndValidate(Model<N> model, N rootNode)  throws ExcelPluginException {
		Iterator<N> rootChildren = model.getChildElements(rootNode).iterator();
		while (rootChildren.hasNext()) {
			// "Sheet"
			N currentNode = rootChildren.next();
			if (currentNode != null) {
				String nodeName = model.getLocalName(currentNode);
				// Only direct children of the root whose local name is "Sheet", in any letter
				// case, are processed. Other elements are skipped.
				if(nodeName.equalsIgnoreCase("Sheet"))
				{
					processSheetElementKidsAndValidate(model, currentNode);
				}
			}
		}

	}

	/**
	 * This method will validate if user input either contains sheet name or sheet pointer.
	 * @param model
	 * @param node
	 * @throws ExcelPluginException
	 */
	private <N> void processSheetElementKidsAndValidate(Model<N> model, N node) throws ExcelPluginException {
		Iterator<N> sheetsIterator = model.getChildElements(node).iterator();
		while (sheetsIterator.hasNext()) {
			// SheetName or SheetPointer
			N sheetsChildNode = sheetsIterator.next();
			String sheetsChildNodeName = model.getLocalName(sheetsChildNode);
			// Children other than SheetName and SheetPointer are ignored.
			if(sheetsChildNodeName.equalsIgnoreCase("SheetName")){
				String sheetNameEntered = model.getStringValue(sheetsChildNode);
				validateSheetNamePresentInWB(sheetNameEntered,getOperationName());
				sheetsSetToDelete.add(sheetNameEntered);
			}
			else if(sheetsChildNodeName.equalsIgnoreCase("SheetPointer")){
				// The pointer text is parsed with Integer.parseInt, so non-numeric text throws
				// NumberFormatException rather than a plugin exception.
				int sheetPoint = Integer.parseInt(model.getStringValue(sheetsChildNode));	
				String sheetName = validateSheetPtrPresentInWBReturnName(sheetPoint,getOperationName());
				sheetsSetToDelete.add(sheetName);
			}
		}

	}


	/**
	 * This method will check if user entered sheet name is present in the workbook or not.
	 * @param sheetNamesList
	 * @throws ExcelPluginException
	 */
	public void validateSheetNameListForFunction(List<String> sheetNamesList) throws ExcelPluginException, ExcelCustomFunctionException {
		// Each name must exist in the workbook. Names are added in list order.
		sheetsSetToDelete = new LinkedHashSet<String>();
		for (String sheetName : sheetNamesList) {
			validateSheetNamePresentInWB(sheetName,functionName);
			sheetsSetToDelete.add(sheetName);
		}		
	}

	/**
	 * This method will validate if sheet name entered is present in workbook or not.
	 * @param sheetNameEntered
	 * @param functionName
	 * @throws ExcelPluginException
	 * @throws ExcelCustomFunctionException
	 */
	private void validateSheetNamePresentInWB(String sheetNameEntered,String functionName) throws ExcelPluginException, ExcelCustomFunctionException {
		if(returnSheetGivenWorkbookAndSheetName(getWb(), sheetNameEntered) == null){
			if(activityLogger!=null)
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_NO_SUCH_SHEET,
						getActivityName(),operationName, filePath,"Name", sheetNameEntered);
			else
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET,functionName,"Name", sheetNameEntered,getFilePath());
		}
	}


	/**
	 * This method will check if user entered sheet pointer is present in the workbook or not.
	 * @param sheetNumberList
	 * @throws ExcelPluginException
	 */
	public void validateSheetNumberListForFunction(List<Integer> sheetNumberList) throws ExcelPluginException, ExcelCustomFunctionException {

		sheetsSetToDelete = new LinkedHashSet<String>();
		for (Integer i : sheetNumberList) {
			String sheetName = validateSheetPtrPresentInWBReturnName(i,functionName);
			sheetsSetToDelete.add(sheetName);
		}	
	}


	/**
	 * This method will return sheet name given valid sheet pointer 
	 * @param sheetPtr
	 * @param functionName
	 * @return
	 * @throws ExcelPluginException
	 * @throws ExcelCustomFunctionException
	 */
	private String validateSheetPtrPresentInWBReturnName(int sheetPtr,String functionName) throws ExcelPluginException, ExcelCustomFunctionException {
		// Sheet pointers are 1-based: 0 and negatives are rejected.
		if(sheetPtr<1){
			if(activityLogger!=null)
				ExceptionUtils.throwExcelPluginException(activityLogger,activityContext,ExcelMessageBundle.ERROR_DELSHEETS_SHEET_PTR_ZERO, getActivityName(),operationName, getFilePath());
			else
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_DELSHEETS_SHEET_PTR_ZERO,functionName, getFilePath());
		}

		// Anything above the sheet count is out of range, for example pointer 4 in a 3-sheet
		// workbook.
		if(sheetPtr>wb.getNumberOfSheets()){
			if(activityLogger!=null)
				ExceptionUtils.throwExcelPluginException(activityLogger,activityContext, ExcelMessageBundle.ERROR_DELSHEETS_SHEET_PTR_MORE_THAN_SHEETS,getActivityName(),operationName, filePath);
			else			
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_DELSHEETS_SHEET_PTR_MORE_THAN_SHEETS,functionName, getFilePath());
		}

		XSSFSheet sheet = returnSheetGivenWorkbookAndSheetNumber(getWb(), sheetPtr);
		if(sheet == null){
			if(activityLogger!=null)
				ExceptionUtils.throwExcelPluginException(activityLogger,activityContext,ExcelMessageBundle.ERROR_NO_SUCH_SHEET,getActivityName(), operationName, filePath,"Index", String.valueOf(sheetPtr));
			else
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET,functionName,"Index", String.valueOf(sheetPtr),getFilePath());
		}
		return sheet.getSheetName();
	}

	@Override
	public void validateExcelFileUserInput() throws ExcelPluginException, ExcelCustomFunctionException {
		// Checks run in order: presence, then directory, then extension. The error type depends on
		// whether activityLogger was set.
		boolean isFilePresent = isFilePresent(filePath);
		if (isFilePresent) {
			if(activityLogger!=null){
				if (activityLogger.isDebugEnabled()) {
					activityLogger.debug(ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS, new Object[] {
							filePath, operationName, activityContext.getActivityName() });
				}
			}
			boolean dirIsValid = ExcelIORelatedUtils.doesFilePathHaveValidDirectory(filePath);
			if (!dirIsValid) {
				if(activityLogger!=null)
					ExceptionUtils.throwExcelPluginException(activityLogger,activityContext,ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY,
							activityContext.getActivityName(), operationName, filePath);
				else
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_DIRECTORY,functionName,filePath);
				
			}
			boolean isValidExcelFileExtension = ExcelIORelatedUtils.doesFilePathHaveValidXlXtension(filePath);
			if (!isValidExcelFileExtension) {
				if(activityLogger!=null)
					ExceptionUtils.throwExcelPluginException(activityLogger,activityContext,ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,
							activityContext.getActivityName(), operationName, filePath);
				else
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,functionName,filePath);				
			}
		} else {
			if(activityLogger!=null)
				ExceptionUtils.throwExcelPluginException(activityLogger,activityContext,ExcelMessageBundle.ERROR_FILE_NOT_FOUND,getActivityName(),operationName, filePath);
			else
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND,functionName,filePath);				
		}
		// f1 is assigned only after the checks above.
		f1 = new File(filePath);
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public XSSFWorkbook getWb() {
		return wb;
	}

	public void setWb(XSSFWorkbook wb) {
		this.wb = wb;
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
	
	/**
	 * Falls back to functionName, so messages carry whichever name the constructor received.
	 */
	public String getOperationName() {
		if(operationName!=null)
			return operationName;
		else
			return functionName;
		
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	/**
	 * Returns the live set, not a copy. It is null until validation has run.
	 */
	public LinkedHashSet<String> getSheetsSetToDelete() {
		return sheetsSetToDelete;
	}

	public File getF1() {
		return f1;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
}
