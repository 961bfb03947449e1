package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.output.CreateSheetOutput;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.validation.CreateSheetsValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Runs the CreateSheets activity: loads a workbook from process data or a file, adds the validated
 * sheet names, and either returns the workbook bytes or saves it. Fields stay null when the
 * no-argument constructor is used.
 */
public class CreateSheetsOperation<N>{

	private ActivityLogger activityLogger = null;
	private ActivityContext <N> activityContext = null;
	private static String OPERATION_NAME = "CreateSheets";
	private CreateSheetsValidator <N> createSheetsValidator = null;
	private ExcelData excelData;
	private String activityName = null; 
	
	public CreateSheetsOperation() {
	}
	  
	public CreateSheetsOperation(ActivityLogger activityLogger, ActivityContext <N> activityContext, ExcelData excelData){	
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;	
		this.excelData = excelData;
		// The context is dereferenced here, so this constructor requires a non-null
		// activityContext.
		setActivityName(activityContext.getActivityName());
	}
	
	/**
	 * The function creates sheet(s) in the Excel. The workbook is either read from the process data or from the file given by the user input.
	 * In case of accepting process data, the modified workbook is returned in the output as a byte array.
	 * Otherwise the changes are saved to the Excel file.
	 * @param filePath - File Path
	 * @param model - Model used by the PI
	 * @param rootInputElementNode - Input Node received from the Studio
	 * @param processData - Process Data given from the previous activity
	 * @param acceptProcessData - Acceptance of Process data or not
	 * @return - The activity output
	 * @throws ExcelPluginException
	 */
	public CreateSheetOutput createSheets(Model<N> model, 
			N rootInputElementNode, String filePath, byte[] processData, boolean acceptProcessData) throws ExcelPluginException {
		CreateSheetOutput createSheetOutput = new CreateSheetOutput();
		XSSFWorkbook wb=null;
		// A null input node returns an empty output with no validation, no workbook access and no
		// file path set.
		if(rootInputElementNode==null)
		{
			return createSheetOutput;
		}
		createSheetsValidator = new CreateSheetsValidator <N>(OPERATION_NAME, activityContext, activityLogger);
		createSheetsValidator.setUserInputValues(filePath, excelData.isIsCreateNewFile(), excelData.getFileDirectory(), excelData.getFileName());	
		
		if(acceptProcessData)
		{	
			wb=getWorkbookFromFileHandle(processData);
		}
		else
		{
			// getFilePath and getF1 are read only after validateExcelFileUserInput has run on the
			// values set above.
			createSheetsValidator.validateExcelFileUserInput();
			filePath = createSheetsValidator.getFilePath();
			wb=getWorkbookFromFileHandle(createSheetsValidator.getF1(),filePath);	
		}
		
		// The workbook must be handed to the validator before validateAllOtherUserInputs, and the
		// sheet set is read only after that call.
		createSheetsValidator.setWb(wb);
		createSheetsValidator.validateAllOtherUserInputs(model, rootInputElementNode);

		createSheetOutput = addValidatedSheetNamesToWorkBook(wb, createSheetsValidator.getSheetsSetToAdd(),filePath);
				
		ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_CREATESHEETS_TOT_CREATED_SHEETS, filePath, OPERATION_NAME,getActivityName(), String.valueOf(createSheetOutput.getSuccessfulSheetSize()));
		
		// When no sheet was added, nothing is written or saved, and only the file path is set on
		// the output.
		if(createSheetOutput.getSuccessfulSheetSize()>0)
		{
			if(acceptProcessData)
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();     
				// This local name is read again from the context and hides the field of the same
				// name.
				String activityName = null;
				
				if(activityContext != null){
					activityName = activityContext.getActivityName();
				}
				
				try{
					wb.write(bos);
					if(activityContext != null && activityLogger != null)
						ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS, OPERATION_NAME, activityName);
				}
				catch (IOException e) {
					if(activityLogger != null)
						ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, activityName, OPERATION_NAME);
					else
						ExceptionUtils.throwExcelCustomFunctionException( ExcelCustomFunctionMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, OPERATION_NAME);
				}
				byte[] dataArray = bos.toByteArray();
				Base64Codec.encodeBase64(dataArray);
				createSheetOutput.setExcelByteArray(dataArray);
				
			}
			else
			{
				// Without a file handle the workbook is saved by path; otherwise it is saved
				// through the handle.
				if(createSheetsValidator.getF1()==null){
					saveChangesToExcel(filePath,createSheetsValidator.getWb());
				}
				else{
					saveChangesToExcel(createSheetsValidator.getF1(),createSheetsValidator.getWb());
				}
			}		
		}	
		
		//Setting FilePath always
		createSheetOutput.setFilePath(filePath);
		return createSheetOutput;
	}

	/**
	 * Gets the workbook from the given file and the file handle
	 * @param file- File handle
	 * @param filePath - File Path
	 * @return - Workbook handle
	 * @throws ExcelPluginException
	 */
	public XSSFWorkbook getWorkbookFromFileHandle(File file,String filePath) throws ExcelPluginException, ExcelCustomFunctionException  {
		XSSFWorkbook wb = null;
		// A null handle gives a new workbook with no sheets, which lets the default Sheet1 branch
		// below apply.
		if(file == null){
			//This creates a new workbook as the Excel does not exist
			wb = new XSSFWorkbook();
		}
		else{
			wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(file);
		}
		if(wb == null)
		{
			if(getActivityLogger()!=null)
			{
				ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), ExcelMessageBundle.ERROR_WORKBOOK_NULL, getActivityContext().getActivityName(), OPERATION_NAME, filePath);
			}
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, OPERATION_NAME, filePath);
			}
		}
		return wb;
	}
	
	/**
	 * Gets the workbook from the given process data. It does a Read operation on the process Data
	 * @param processData - Process Data from the previous activity
	 * @return - WorkBook handle
	 * @throws ExcelPluginException
	 */
	public XSSFWorkbook getWorkbookFromFileHandle(byte[] processData) throws ExcelPluginException  {
		String activityName = null;
		if(getActivityContext() != null)
			activityName = getActivityContext().getActivityName();
		XSSFWorkbook wb = null;
		// Null process data skips the read, so wb stays null and the failure below is raised.
		if(processData != null)
			wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
		if(wb == null){
			// Unlike the file overload, this always raises the plugin exception, even when no
			// logger is set.
			ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL, activityName, OPERATION_NAME);
		}
		return wb;
	}
	
	/**
	 * Adds the validated sheet names to workbook
	 * @param wb WorkBook Handle
	 * @param listOfValidatedStrings List of sheets that have to be added
	 * @param filePath File Path
	 * @return Activity Output
	 * @throws ExcelPluginException
	 */
	public CreateSheetOutput addValidatedSheetNamesToWorkBook(
			XSSFWorkbook wb, LinkedHashSet<String> listOfValidatedStrings, String filePath) throws ExcelPluginException {
		// The set keeps insertion order and holds each name once, so sheets are created in input
		// order without repeats.
		String[] finalSheetNames = listOfValidatedStrings.toArray(new String[0]);
		int totalSheetsAdded = 0;
		List<String> sheetNames = new ArrayList<String>();
		CreateSheetOutput createSheetOutput = new CreateSheetOutput();
		//If No Sheet Input is given and the default sheet Size is also zero therefore creating Default Sheet1 in the excel. 
		if(finalSheetNames.length==0 && wb.getNumberOfSheets()==0){			
			ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_CREATESHEETS_CREATING_DEFAULT_SHEET, "Sheet1", getActivityName(), OPERATION_NAME);
			wb.createSheet("Sheet1");
			sheetNames.add("Sheet1");
			totalSheetsAdded++;
		}
		else if (finalSheetNames.length!=0){
			//Creating each validated sheet; an invalid sheet name fails the operation
			for(int j=0;j<finalSheetNames.length;j++){
				try{
					// XSSFWorkbook.createSheet throws IllegalArgumentException for a name it
					// rejects, including one already present in the workbook.
					wb.createSheet(finalSheetNames[j]);
				}	
				catch(IllegalArgumentException e){	
					// If the file at filePath is still the empty one made for this call (a workbook
					// read from a file is never empty) and the workbook holds at most one sheet when
					// a name is rejected, that file is deleted before the failure is raised.
					if(filePath != null && new File(filePath).length() == 0 && wb.getNumberOfSheets() <= 1){
						File newFile = null;				
						newFile = new File(filePath);
						newFile.delete();
					}				
					ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), ExcelMessageBundle.ERROR_CREATESHEETS_SHEETNAME_INVALID, getActivityContext().getActivityName(), OPERATION_NAME, finalSheetNames[j]);		}	
				// The name list and the count grow together, so TotalSheetsCreated always equals
				// the number of SheetName entries.
				sheetNames.add(finalSheetNames[j]);
				totalSheetsAdded++;
			}
		}	
		createSheetOutput.setSuccessfulSheetSize(totalSheetsAdded);
		createSheetOutput.setSuccessfulSheetNames(sheetNames);
		return createSheetOutput;
	}
	public void saveChangesToExcel(File file,XSSFWorkbook wb) throws ExcelPluginException  {
		ExcelIORelatedUtils.saveChangesMadeToExcel(file, wb, activityLogger, activityContext, OPERATION_NAME);
	}
	public void saveChangesToExcel(String filePath,XSSFWorkbook wb) throws ExcelPluginException  {
		ExcelIORelatedUtils.saveChangesMadeToExcel(filePath, wb, activityLogger, activityContext, OPERATION_NAME);
	}
	/**
	 * Appends processedData (Base64 text) or FilePath, then TotalSheetsCreated, then SheetsAdded,
	 * in that order.
	 */
	public <A> N buildCreateSheetsOutput(ProcessingContext<N> processingContext, CreateSheetOutput createSheetOutput, N output, String tns, boolean isAcceptProcessData) {
		A atom = null;
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();		
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(output);		
		if(isAcceptProcessData)
		{
			N processedData = nodeFactory.createElement(tns, "processedData", "");
			atom = atomBridge.createBase64Binary(createSheetOutput.getExcelByteArray());				
			N valueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));		
			mutableModel.appendChild(processedData, valueNode);
			mutableModel.appendChild(output,processedData);
		}
		else{
			N filePathNode = nodeFactory.createElement(tns, "FilePath", "");
			mutableModel.appendChild(output, filePathNode);		
			A atomFilePath = atomBridge.createString(createSheetOutput.getFilePath());
			N filePathValue = nodeFactory.createText(atomBridge.getC14NForm(atomFilePath));
			mutableModel.appendChild(filePathNode, filePathValue);	
		}
		N TotalSheetsCreatedNode = nodeFactory.createElement(tns, "TotalSheetsCreated", "");
		mutableModel.appendChild(output, TotalSheetsCreatedNode);	
		atom = atomBridge.createInteger(new Integer(createSheetOutput.getSuccessfulSheetSize()));
		N TotalSheetsCreatedValue = nodeFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(TotalSheetsCreatedNode, TotalSheetsCreatedValue);	


		// SheetsAdded is appended only when at least one name was recorded; otherwise the output
		// ends after TotalSheetsCreated.
		if(createSheetOutput != null && createSheetOutput.getSuccessfulSheetNames().size() > 0){		
			N sheetsAdded = nodeFactory.createElement(tns, "SheetsAdded", "");
			mutableModel.appendChild(output, sheetsAdded);		


			int successfulSheetNameSize = createSheetOutput.getSuccessfulSheetNames().size();
			for(int i=0; i < successfulSheetNameSize; i++){
				N sheetNameNode = nodeFactory.createElement(tns, "SheetName", "");
				mutableModel.appendChild(sheetsAdded, sheetNameNode);			
				A atomSheetName = atomBridge.createString(createSheetOutput.getSuccessfulSheetNames().get(i));
				N sheetNameValue = nodeFactory.createText(atomBridge.getC14NForm(atomSheetName));
				mutableModel.appendChild(sheetNameNode, sheetNameValue);	
			}
		}
		else{
			return output;
		}
		return output;
	}
	

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}


}
