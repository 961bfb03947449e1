/*
 * Validates the inputs for deleting a range of rows from a sheet of an existing XLSX workbook, for
 * either a process activity or a custom function. First the file must exist, sit in a valid
 * directory and carry an Excel extension. Next the target sheet is resolved by name or by 1-based
 * pointer and stored in the sheet field. After that the start and end row pointers are checked
 * against that sheet, so the workbook must be set and the sheet resolved before any row check.
 * Faults are plugin faults when an activity logger exists and custom-function faults otherwise.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.util.Iterator;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

public class DeleteRowsValidator <N> extends  OperationsValidator <N>{
	
	private ActivityContext <N>activityContext;
	private ActivityLogger activityLogger;
	private String operationName=null;
	private String functionName=null;
	private String filePath=null;
	private String activityName=null;
	private File f1=null;
	private XSSFWorkbook wb=null;
	private XSSFSheet sheet=null;
	/**
	 * Both pointers default to 0. The start must end up at 1 or above, while the end may be a row
	 * in the sheet or one of the values 0 or -1.
	 */
	private int startingRowPointer=0;
	private int endingRowPointer=0;
	
	/**
	 * Activity-mode constructor: functionName stays null, and the row pointers are later read from
	 * the input tree.
	 */
	public DeleteRowsValidator (String filePath, String operationName, ActivityContext <N>activityContext, ActivityLogger activityLogger){
		this.filePath=filePath;
		this.operationName=operationName;
		this.activityContext=activityContext;
		this.activityLogger=activityLogger;
		if (activityContext!=null){
			setActivityName(activityContext.getActivityName());
		}
	}
	
	/**
	 * Function-mode constructor: there is no logger or context, so every fault raised is a
	 * custom-function fault and activityName stays null.
	 */
	public DeleteRowsValidator (String filePath,String functionName, int startingRowPointer, int endingRowPointer){
		this.filePath=filePath;
		this.functionName=functionName;
		this.startingRowPointer=startingRowPointer;
		this.endingRowPointer=endingRowPointer;
	}
	
	@Override
	public void validateExcelFileUserInput () throws ExcelPluginException, ExcelCustomFunctionException{
		
		
		
		// Each failing check throws, so the File is only built for a path that passed every check.
		boolean isFilePresent=isFilePresent(this.filePath);
		if (isFilePresent){
			
			if((activityLogger!=null)  && (activityLogger.isDebugEnabled())){
				// The activity context is only dereferenced here when a logger exists, which in
				// practice means activity mode.
				activityLogger.debug(ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS,new Object[] {this.filePath,this.operationName,this.activityContext .getActivityName()});
			}
			
			boolean dirIsValid=ExcelIORelatedUtils.doesFilePathHaveValidDirectory (this.filePath);
			if (!dirIsValid){
				if (activityLogger!=null){
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY, this.activityContext .getActivityName(),this.operationName,this.filePath);
				}else {
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_DIRECTORY, this.functionName,this.filePath);
				}
				
			}
			
			boolean isValidExcelFileExtension=ExcelIORelatedUtils.doesFilePathHaveValidXlXtension(filePath);
			if(!isValidExcelFileExtension){
				if (activityLogger!=null){
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext ,ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,this.activityContext .getActivityName(),this.operationName, this.filePath);
				}else {
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,this.functionName, this.filePath);
				}
				
			}
		}else{
			if(activityLogger!=null){
				ExceptionUtils.throwExcelPluginException(getActivityLogger(),this.activityContext, ExcelMessageBundle.ERROR_FILE_NOT_FOUND, this.getActivityName(),this.operationName,this.filePath);
			}else {
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND, functionName, this.filePath);
			}
			
		}
		
		f1= new File (filePath);
	}
	
	
	/**
	 * The sheet is resolved first because the row checks look up the pointers in the sheet this
	 * sets.
	 */
	public void validateDeleteRowsInputsGivenSheetName (String sheetName) throws ExcelPluginException, ExcelCustomFunctionException{
		
		validateSheetNamePresentInWB(sheetName,this.functionName);
		validateDeleteRowsStartRowValue (getStartingRowPointer(),this.functionName);
		validateDeleteRowsEndRowValue (getEndingRowPointer(),this.functionName);
		// The order check is skipped when the end pointer is -1. The start has already been forced
		// to 1 or above.
		if ((getStartingRowPointer()>=0) && (getEndingRowPointer()>=0)){
			checkIfEndPtrLessThanStartPtr();
		}
	}
	
	public void validateDeleteRowsInputsGivenSheetPtr (int sheetPtr) throws ExcelPluginException, ExcelCustomFunctionException{
		validateSheetPtrPresentInWBReturnName (sheetPtr,this.functionName);
		validateDeleteRowsStartRowValue (getStartingRowPointer(),this.functionName);
		validateDeleteRowsEndRowValue (getEndingRowPointer(),this.functionName);
		if ((getStartingRowPointer()>=0) && (getEndingRowPointer()>=0)){
			checkIfEndPtrLessThanStartPtr();
		}
	}
	@Override
	public void validateAllOtherUserInputs (Model <N> model, N rootElement) throws ExcelPluginException, ExcelCustomFunctionException {
		Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
	
		// Elements are handled in document order, so the Sheet element must come before the row
		// pointer elements. Otherwise the row checks run against a sheet that is not set yet.
		while (rootChildren.hasNext()) {
			N currentNode = rootChildren.next();
			if (currentNode!=null){
				String nodeName = model.getLocalName(currentNode);
				if (nodeName.equalsIgnoreCase("Sheet")){
					processSheetElementKidsAndValidate (model, currentNode);
				}else if (nodeName.equalsIgnoreCase("StartingRowPointerToDelete")){
					// Integer.parseInt throws NumberFormatException for non-numeric text; that
					// exception is not turned into a plugin fault.
					int startRowPtr=Integer.parseInt(model.getStringValue(currentNode));
					this.validateDeleteRowsStartRowValue(startRowPtr, getOperationName());
				}else if (nodeName.equalsIgnoreCase("EndingRowPointerToDelete")){
					int endRowPtr=Integer.parseInt(model.getStringValue(currentNode));
					this.validateDeleteRowsEndRowValue(endRowPtr, getOperationName());
				}
			}
		}
		
		// A pointer element that is absent leaves its field at 0. With start 0 and end 5 the check
		// passes, since 5 is not below 0.
		if((this.getStartingRowPointer()>=0) && (this.getEndingRowPointer()>=0)){ /*need TO CHECK THE BELOW ONLY IF THE GIVEN VALUES ARE VALID*/
			checkIfEndPtrLessThanStartPtr();
		}
		
	}
  
	
	/**
	 * Declares its own type parameter N, which hides the class's N; the same holds for the other
	 * generic private method.
	 */
	private <N> void  processSheetElementKidsAndValidate (Model<N> model, N node) throws ExcelPluginException{
		XSSFSheet foundSheet=null;
		Iterator<N> sheetsIterator = model.getChildElements(node).iterator();
		while(sheetsIterator.hasNext()){
			N sheetsChildNode=sheetsIterator.next();
			String sheetsChildNodeName=model.getLocalName(sheetsChildNode);
			if (sheetsChildNodeName.equalsIgnoreCase("SheetName")){
				String sheetNameEntered=model.getStringValue(sheetsChildNode);
				// If both SheetName and SheetPointer are present, the one read last decides the
				// sheet.
				foundSheet=validateSheetNamePresentInWB(sheetNameEntered,getOperationName());
			}else if (sheetsChildNodeName.equalsIgnoreCase("SheetPointer")){
				int sheetPoint=Integer.parseInt(model.getStringValue(sheetsChildNode));
				foundSheet=validateSheetPtrPresentInWBReturnName(sheetPoint,getOperationName());
			}
		}
		// Having neither child leaves foundSheet null and raises a sheet-not-found fault. This
		// method only raises plugin faults, so it serves activity mode.
		if (foundSheet==null){
			ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_SHEET_NOT_FOUND, activityContext.getActivityName(),this.operationName,this.filePath);
		}else {
			// A sheet with no physical rows has nothing to delete, so it is rejected before the
			// row pointers are checked.
			if (foundSheet.getPhysicalNumberOfRows()==0){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_NO_ROWS_IN_SHEET, activityContext.getActivityName(),this.operationName,foundSheet.getSheetName(),this.getFilePath());
			}
		}
		
		setSheet (foundSheet);
	}
	
	private XSSFSheet validateSheetNamePresentInWB (String sheetNameEntered, String functionName) throws ExcelPluginException, ExcelCustomFunctionException{
		// The sheet field is updated even on a miss, but a miss throws before the caller can use
		// it.
		XSSFSheet foundSheet=returnSheetGivenWorkbookAndSheetName (this.getWb (),sheetNameEntered);
		if (foundSheet==null){
			if (activityLogger!=null){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_NO_SUCH_SHEET, this.getActivityName(),this.operationName,this.getFilePath(),"Name",sheetNameEntered);
			}else {
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_SHEET,functionName,"Name",sheetNameEntered,this.filePath);
			}
			
		}
		setSheet (foundSheet);
		return foundSheet;
	}
	
	private XSSFSheet validateSheetPtrPresentInWBReturnName (int sheetPtr, String functionName) throws ExcelPluginException, ExcelCustomFunctionException{
		// Sheet pointers are 1-based. With 3 sheets, 1 to 3 pass, 0 fails here and 4 fails at the
		// next check.
		if (sheetPtr<1){
			if (activityLogger!=null){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_READROWS_INVALID_START_SHEET_PTR, this.getActivityName(),this.getOperationName());
			}else {
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_READROWS_INVALID_START_SHEET_PTR,functionName);
				
			}
		}
		if (sheetPtr>wb.getNumberOfSheets()){
			if (activityLogger!=null){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_SHEET_PTR_MORE_THAN_TOTAL_SHEETS,this.getActivityName(),this.operationName, String.valueOf(sheetPtr),this.getFilePath());
			}else {
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_SHEET_PTR_MORE_THAN_TOTAL_SHEETS,functionName, this.getFilePath());
			}
		}
		XSSFSheet foundSheet=returnSheetGivenWorkbookAndSheetNumber(this.getWb (),sheetPtr);
		if(foundSheet ==null) {
			if (activityLogger!=null){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_NO_SUCH_SHEET, this.getActivityName(),this.operationName,this.getFilePath(),"Index",String.valueOf(sheetPtr));
			}else {
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_SHEET_PTR_MORE_THAN_TOTAL_SHEETS,functionName, this.getFilePath());
			}
			
		}
		setSheet (foundSheet);
		return foundSheet;
	}
	
	private void validateDeleteRowsStartRowValue (int startRow, String functionName) throws ExcelPluginException, ExcelCustomFunctionException{
			
			if (startRow<1){//a row pointer of 0 or below is invalid
				if(activityLogger!=null){
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_INVALID_START_ROW_PTR, this.getActivityName(),this.getOperationName());
				}else {
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_INVALID_START_ROW_PTR,functionName);
				}
				
			}else{
					// A negative index from the lookup means no row in the sheet matches the given
					// pointer.
					int startRowIndexToDel=ExcelCommonUtils.returnRowIndexGivenSheetAndRowPtr (this.getSheet(),startRow);
					
					if (startRowIndexToDel<0){
						 	if (activityLogger!=null){
						 		ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_NO_SUCH_STARTING_ROW_INSHEET, this.getActivityName(),this.getOperationName(), String.valueOf(startRow),this.getSheet ().getSheetName(),this.getFilePath());
						 	}else {
						 		ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_NOSUCH_STARTING_ROW_INSHEET,functionName, this.filePath);
						 	}
						 			 
					}
			}
			// The value is stored only after the checks pass, because every failing branch throws
			// first.
			this.setStartingRowPointer(startRow);
	}

	private void validateDeleteRowsEndRowValue (int endRowPtr, String functionName) throws ExcelPluginException, ExcelCustomFunctionException{
		
		// Example: -2 is rejected here, while -1 and 0 skip the sheet lookup below and are stored
		// as given.
		if ((endRowPtr<-1)){//the end row pointer may be 0 or -1, anything below is invalid
			if (activityLogger!=null){
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_INVALID_END_ROW_PTR, this.getActivityName(),this.getOperationName());
			}else {
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_INVALID_END_ROW_PTR,functionName);
			}
			
		}
		if(endRowPtr!=0  && endRowPtr!=-1){
			int endRowIndexToDel=ExcelCommonUtils.returnRowIndexGivenSheetAndRowPtr (this.getSheet(),endRowPtr);
			if (endRowIndexToDel<0){ //ONLY VALUES OF 0 AND ABOVE ALLOWED
				if (activityLogger!=null){
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,ExcelMessageBundle.ERROR_NO_SUCH_STARTING_ROW_INSHEET,this.getActivityName(),this.getOperationName(), String.valueOf(endRowPtr),this.getSheet ().getSheetName(),this.getFilePath());
				}else {
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_NOSUCH_STARTING_ROW_INSHEET, functionName,this.getFilePath());
				}
				
			}
			setEndingRowPointer (endRowPtr);//endrowNo is a row pointer present in the sheet
		}else {
			setEndingRowPointer (endRowPtr);//endrowNo will be 0 or -1 as required by user
		}
		
 }
	
	private void checkIfEndPtrLessThanStartPtr () throws ExcelPluginException, ExcelCustomFunctionException{
		//THE ENDING PTR CAN BE THE MAX ROW WITH DATA OR IT CAN BE 0 OR -1
		if((getEndingRowPointer()!=0) && (getEndingRowPointer()<getStartingRowPointer())){
				throwStartRowGTEndRowException (activityLogger, activityContext,this.getSheet().getSheetName(),this.getOperationName());
		}
	}
	
	
	/**
	 * Static, so it takes the logger and context as arguments. The activity name stays null when
	 * no context is given.
	 */
	private static <N> void throwStartRowGTEndRowException (ActivityLogger activityLogger,ActivityContext <N>activityContext,String sheetName,String operationName ) throws ExcelPluginException, ExcelCustomFunctionException {
		String activityName=null;
		if (activityContext!=null){
			activityName=activityContext.getActivityName();
		}
		if (activityLogger!=null){
			// The error is logged before the plugin fault is built with the same message key and
			// arguments.
			ExcelLogUtil.attemptToErrorLog(activityLogger, ExcelMessageBundle.ERROR_START_ROWPTR_GREATER_THAN_END_ROWPTR,activityName,operationName,sheetName);
			LocalizedMessage faultDescription = new LocalizedMessage( ExcelMessageBundle.ERROR_START_ROWPTR_GREATER_THAN_END_ROWPTR,new Object[]{activityName, operationName, sheetName});
			throw new ExcelPluginException (activityContext,faultDescription);
		}else { 
			// In function mode the operationName passed in comes from getOperationName, so it
			// holds the function name.
			ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_START_ROWPTR_GREATER_THAN_END_ROWPTR, operationName);
		}
		
	}
	
	public XSSFWorkbook getWb() {
		return wb;
	}

	public void setWb(XSSFWorkbook wb) {
		this.wb = wb;
	}

	public File getF1() {
		return f1;
	}

	/**
	 * Set only by the activity constructor when a context is given; it is null in function mode.
	 */
	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public String  getOperationName() {
		// Falls back to functionName, so messages carry whichever of the two names this instance
		// was built with.
		if (operationName!=null){
			return operationName;
		}else{
			return functionName;
		}
		
	}

	public String getFilePath() {
		return filePath;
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

	
}
