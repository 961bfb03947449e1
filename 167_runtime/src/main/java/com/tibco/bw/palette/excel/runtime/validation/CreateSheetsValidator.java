/*
 * Checks the inputs for creating new sheets in an XLSX workbook, either for a process activity or
 * for a custom function. For an activity it reads sheet names from the input tree. For a function
 * it takes them as a list. Every name is rejected if the workbook already has a sheet of that
 * name, and the accepted names are then de-duplicated into an ordered set for the caller. The
 * workbook must be supplied through setWb before the sheet-name checks run, because they read the
 * existing sheet names from it. The choice between plugin faults and custom-function faults
 * depends on whether an activity logger is present.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;

public class CreateSheetsValidator <N> extends CreateOperationsValidator <N>{
	
	private XSSFWorkbook wb;
	/**
	 * Filled either by the function constructor or, in activity mode, rebuilt from the input tree
	 * on every call to validateAllOtherUserInputs; it may still hold names that repeat each other.
	 */
	private List <String> sheetNamesList=null;
	/**
	 * Final result of the sheet-name checks; it stays null until
	 * eliminateDuplicateSheetNameEntries has run.
	 */
	private LinkedHashSet<String> sheetsSetToAdd=null;
	private String operationName=null;
	private String functionName=null;
	
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public CreateSheetsValidator (String operationName, ActivityContext <N> activityContext, ActivityLogger activityLogger){
		super (activityContext,activityLogger);
		this.operationName=operationName;
		if (activityContext!=null){
			setActivityName(activityContext.getActivityName());
		}
		
	}
	
	/**
	 * Function-mode constructor: no activity context or logger is stored here, and operationName
	 * stays null, so getOperationName falls back to functionName for messages.
	 */
	public CreateSheetsValidator (String filePath,String functionName, List <String> sheetNamesList){
		super (filePath);
		this.functionName=functionName;
		this.sheetNamesList=sheetNamesList;
	}
	
	@Override
	public void setUserInputValues (String filePath, boolean shouldCreateNewOp, String directoryChosenInConfig, String fileNamePrefixInConfig){
		super.setUserInputValues(filePath, shouldCreateNewOp, directoryChosenInConfig, fileNamePrefixInConfig);
		
	}
	
	@Override
	public void validateExcelFileUserInput () throws ExcelPluginException{
		// With no file path, a new file is created only when the create-new option is on;
		// otherwise the call fails with a file-name-null fault. With a path given, the path is
		// validated and kept as the target file.
		if (checkIsFilePathInputTabDataEmpty (this.getFilePath())==true){ //File not entered
			if (isShouldCreateNewOp()==true){
				validateDirectoryAndFileNamePrefix (this.getOperationName ());
				createNewExcelFile (getFilePath());
				
			}else {
				ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(),ExcelMessageBundle.ERROR_EXCEL_FILE_NAME_NULL,getActivityName(), this.getOperationName());
			}
			
		}else {
			setF1(validateFilePath(this.getOperationName()));
		}
	}
	
	
	public void validateExcelFileFunctionsUserInput (boolean canCreateNewFile) throws ExcelPluginException{
		
			// The create-new flag is set before validateFilePath runs so that the check uses the
			// caller's choice.
			super.setShouldCreateNewOp(canCreateNewFile);
			setF1(validateFilePath(this.getOperationName()));;
		
	}
	
	@Override
	public void validateAllOtherUserInputs (Model <N> model, N rootElement) throws ExcelPluginException{
		// Names must be collected and checked against the workbook before duplicates are removed,
		// because the de-duplication reads sheetNamesList.
		validateSheetNameEntriesAndAddToList(model, rootElement);
		eliminateDuplicateSheetNameEntries ();
	}

	public void validateAllOtherFunctionInputs () throws ExcelPluginException, ExcelCustomFunctionException {
		validateSheetNameList(functionName);
		eliminateDuplicateSheetNameEntries ();
		
	}
	
	private <N> void validateSheetNameEntriesAndAddToList(Model<N> model, N rootElement) throws ExcelPluginException {
		// Several SheetNames elements all add to the one list, which is reset here before the
		// walk.
		Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
		sheetNamesList=new ArrayList <String> ();
		while (rootChildren.hasNext()) {
						
			N node = rootChildren.next();
			if ("SheetNames".equalsIgnoreCase(model.getLocalName(node))){
				processSheetNameNodesAndValidate (model, node);
			}
			
				
		}// end of main while loop on root elements
	}
	
	private <N> void processSheetNameNodesAndValidate (Model<N> model, N node) throws ExcelPluginException{
		List <String> listOfExistingSheets=getExistingSheetNamesinWb ();
		String sheetName=null;
		Iterator<N> sheetNamesTypes = model.getChildElements(node).iterator();
		while(sheetNamesTypes.hasNext()){
			N sheetNameNode = sheetNamesTypes.next();
			if ("SheetName".equalsIgnoreCase(model.getLocalName(sheetNameNode))){
				sheetName=model.getStringValue(sheetNameNode);
				// Fails on the first name already in the workbook, so no later names are added for
				// that call.
				if (doesWorkbookContainSheetByName (listOfExistingSheets, sheetName)){
					ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(),ExcelMessageBundle.ERROR_CREATESHEETS_SHEET_ALREADY_PRESENT, this.getActivityName(),operationName, sheetName, this.getFilePath() );
				}
				sheetNamesList.add(sheetName);
			}
		}
	}
	
	/**
	 * Returns true whenever no fault is thrown. A clash becomes a plugin fault when a logger
	 * exists and a custom-function fault otherwise.
	 */
	private boolean validateSheetNameList (String functionName) throws ExcelPluginException, ExcelCustomFunctionException{
		List <String> listOfExistingSheets=getExistingSheetNamesinWb ();
		List <String> sheetNames=getSheetNamesList ();
		for (String sheetName:sheetNames ){
			if (doesWorkbookContainSheetByName (listOfExistingSheets, sheetName)){
				if (getActivityLogger()!=null){
					ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(),ExcelMessageBundle.ERROR_CREATESHEETS_SHEET_ALREADY_PRESENT, this.getActivityName(),this.operationName, sheetName, this.getFilePath() );
				}else {
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.SHEET_ALREADY_EXISTS,functionName, sheetName);
				}
				
			}
		}
		return true;
	}
	
	private List <String> getExistingSheetNamesinWb (){
		// Builds the list in sheet-index order; a NullPointerException follows if setWb was never
		// called.
		int noOfExistingSheets= this.getWb ().getNumberOfSheets();
		ArrayList <String>listOfExistingSheets = new ArrayList <String> (noOfExistingSheets);
		for (int i=0;i<noOfExistingSheets;i++){
			listOfExistingSheets.add(this.getWb().getSheetName(i));
		}
		return listOfExistingSheets;
	}
	
	private boolean doesWorkbookContainSheetByName (List <String> listOfExistingSheets,String sheetName){
		
		return ExcelCommonUtils.ArraylistIgnoreCaseContains(listOfExistingSheets, sheetName);
		
			
	}
	
	
	
	/**
	 * Keeps first-seen order and drops repeats, matching names regardless of case.
	 * Example: [Data, Sum, Data, data] gives {Data, Sum}.
	 */
	private void eliminateDuplicateSheetNameEntries (){
		sheetsSetToAdd = new LinkedHashSet <String> ();
		for (int i=0;i<sheetNamesList.size();i++){
			// The set is copied to a list so that the case-insensitive list lookup can be reused.
			// A name is kept only if no earlier kept name matches it.
			if (!doesWorkbookContainSheetByName (new ArrayList <String> (sheetsSetToAdd), sheetNamesList.get(i))){
				sheetsSetToAdd.add(sheetNamesList.get(i));
			}
		}
	}
	
	public XSSFWorkbook getWb() {
		return wb;
	}

	public LinkedHashSet<String> getSheetsSetToAdd() {
		return sheetsSetToAdd;
	}
	public String  getOperationName() {
		// Activity mode sets operationName and function mode sets functionName, so this returns
		// whichever mode applies.
		if (operationName!=null){
			return operationName;
		}else{
			return functionName;
		}
		
	}
	public List<String> getSheetNamesList() {
		return sheetNamesList;
	}
	public void setWb(XSSFWorkbook wb) {
		this.wb = wb;
	}

	
	
}
