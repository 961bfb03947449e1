package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.output.DeleteSheetOutput;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.validation.DeleteSheetsValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * This class is the placeholder for all supportive methods for the 'DeleteSheets' activity operations. 
 *
 * @param <N>
 */
public  class DeleteSheetsOperation<N> {

	private ActivityLogger activityLogger = null;
	private ActivityContext <N> activityContext = null;
	private static final String OPERATION_NAME = "DeleteSheets";
	private DeleteSheetsValidator<N> deleteSheetsValidator = null;
	
	/**
	 * No-arg DeleteSheetsOperation Constructor
	 */
	public DeleteSheetsOperation(){
		
	}
	
	/**
	 * DeleteSheetsOperation Constructor
	 * 
	 * @param activityLogger
	 * @param activityContext
	 */
	public DeleteSheetsOperation(ActivityLogger activityLogger , ActivityContext <N> activityContext){
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
	}
	
	/**
	 * This method does all the necessary preparatory work for the deletion of all sheets specified in the Input XML. 
	 * It does the initial validation of the File and the User Input XML and collects the sheets to be deleted in a set. 
	 * This method also decides the next action to take depending on whether the incoming data is a File Path or Process Data
	 * 
	 * @param model
	 * @param deleteSheetsInput
	 * @param filePath
	 * @param processData
	 * @param acceptProcessData
	 * @return
	 * @throws ExcelPluginException
	 */
  public DeleteSheetOutput deleteSheets(Model<N> model, N deleteSheetsInput, String filePath, byte[] processData , boolean acceptProcessData)
    throws ExcelPluginException
  {
    DeleteSheetOutput deleteSheetOutput = new DeleteSheetOutput();
    int noOfSheetsDeleted = 0;
    // A null input returns at once, without the debug log and without setting the file path on the
    // output.
    if (deleteSheetsInput == null)
      return deleteSheetOutput;
    // Only an element named DeleteSheetsInput or DeleteSheetsProcessInput, in any letter case, is
    // processed. Any other element skips all work and returns an empty output whose count is
    // logged as 0.
    if ("DeleteSheetsInput".equalsIgnoreCase(model.getLocalName(deleteSheetsInput)) || "DeleteSheetsProcessInput".equalsIgnoreCase(model.getLocalName(deleteSheetsInput)))
    {
      
      XSSFWorkbook wb = null;
      
      deleteSheetsValidator = new DeleteSheetsValidator<N>(filePath,OPERATION_NAME,activityContext,activityLogger);
      
      if (acceptProcessData)
      {
        wb = getWorkbookFromFileHandle(processData);
        // The validator must hold the workbook before the next two checks, which read sheets from
        // it.
        deleteSheetsValidator.setWb(wb);
        deleteSheetsValidator.validateAllOtherUserInputs(model, deleteSheetsInput);
        deleteSheetsValidator.validateIfSheetsCanBeDeletedFromWB();
        // In process-data mode there is no file path, so an empty string is passed for messages.
        deleteSheetOutput = deleteCollectedSheets(deleteSheetsValidator.getSheetsSetToDelete() , wb, "" , OPERATION_NAME);
      }
      else
      {
        // This must run before getF1() is read, because the workbook is opened from the File that
        // this validation resolves.
        deleteSheetsValidator.validateExcelFileUserInput();
        wb = getWorkbookFromFileHandle(deleteSheetsValidator.getF1() , filePath);
        deleteSheetsValidator.setWb(wb);
        deleteSheetsValidator.validateAllOtherUserInputs(model, deleteSheetsInput);
        deleteSheetsValidator.validateIfSheetsCanBeDeletedFromWB();
        deleteSheetOutput = deleteCollectedSheets(deleteSheetsValidator.getSheetsSetToDelete(), wb, filePath , OPERATION_NAME);
      }
      
      noOfSheetsDeleted = deleteSheetOutput.getSuccessfulSheetSize();
	  
      // The file is saved only when at least one sheet was deleted and no process data was given.
      // In every other case, including file mode with nothing deleted, the workbook is serialized
      // into bytes on the output instead.
      if ( noOfSheetsDeleted > 0 && processData == null)
      {
        ExcelIORelatedUtils.saveChangesMadeToExcel(filePath, wb, activityLogger, activityContext, OPERATION_NAME);
      }
      else
      {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        String activityName = null;
        
        if ( activityContext != null )
          activityName = activityContext.getActivityName();

				try {
                    // Write the output to a byte array output stream
                    wb.write(bos);

                    if ((activityContext != null) && (activityLogger != null)) {
                        ExcelLogUtil.attemptToDebugLog(activityLogger,
                                        ExcelMessageBundle.DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS, OPERATION_NAME,
                                        activityName);
                    }
                } catch (IOException e) {
                    // A logger is present only for activity callers, which get an
                    // ExcelPluginException. Custom-function callers have no logger and get an
                    // ExcelCustomFunctionException.
                    if (activityLogger != null) {
                        ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
                                        ExcelMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, activityName,
                                        OPERATION_NAME);
                    } else {
                        ExceptionUtils.throwExcelCustomFunctionException(
                                        ExcelCustomFunctionMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, OPERATION_NAME);
                    }
                }

          byte[] bytes = bos.toByteArray();
          Base64Codec.encodeBase64(bytes);
          // The raw workbook bytes are stored here. buildDeleteSheetsOutput turns them into base64
          // text when it wraps them in a base64Binary atom.
          deleteSheetOutput.setExcelByteArray(bytes);
      }
    }
    // This runs for every non-null input, so unrecognised elements also log a total of 0.
    ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_DELSHEETS_TOTAL_DELETED, filePath, String.valueOf(noOfSheetsDeleted));
    deleteSheetOutput.setFilePath(filePath);
    
    return deleteSheetOutput;
  }
  
  /**
   * This method deletes the collected sheets from the workbook and records the names and count of the deleted sheets.
   * 
   * @param sheetNamesToDelete
   * @param wb
   * @param filePath
   * @return
   * @throws ExcelPluginException
 * @throws ExcelCustomFunctionException 
   */
  public DeleteSheetOutput deleteCollectedSheets(Set<String> sheetNamesToDelete, XSSFWorkbook wb, String filePath , String functionName)
    throws ExcelPluginException, ExcelCustomFunctionException
  {
    DeleteSheetOutput deleteSheetOutput = new DeleteSheetOutput();
    
    List<String> sheetNames = new ArrayList<String>();
    // An empty set returns an output with no names and no count set, and the active sheet is left
    // unchanged.
    if ( sheetNamesToDelete.size() == 0) {
        return deleteSheetOutput;
    }
    
    // A workbook must keep at least one sheet, so removing all of them is refused. For example, 3
    // names to delete in a 3-sheet workbook throws. The check compares counts only, so it relies
    // on every name in the set being a sheet of wb.
    if (sheetNamesToDelete.size() == wb.getNumberOfSheets()) {
        if ( activityLogger != null ) {
            // When a logger is present, activityContext must also be non-null, because it is
            // dereferenced here.
            ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, 
                    ExcelMessageBundle.ERROR_DELSHEETS_TODEL_EQUALS_TOTSHEETS, activityContext.getActivityName(), 
                    OPERATION_NAME, String.valueOf(wb.getNumberOfSheets()), filePath);
        } else {
            ExceptionUtils.throwExcelCustomFunctionException(
                    ExcelCustomFunctionMessageBundle.ERROR_DELSHEETS_TODEL_EQUALS_TOTSHEETS, 
                    functionName, filePath);
        }
    }
  
    int indexToDel = 0;
    
    int totalSheetsDeleted = 0;
        
    for (String sheetName : sheetNamesToDelete)
    {
      // The index is looked up again for every name because each removal shifts later sheets down.
      // Deleting index 1 of [A, B, C] moves C from index 2 to index 1.
      indexToDel = wb.getSheetIndex(sheetName);
      
      wb.removeSheetAt(indexToDel);
      
      ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_DELSHEETS_DELETED_SHEET, sheetName, filePath);
      
      sheetNames.add(sheetName);

      totalSheetsDeleted = totalSheetsDeleted + 1;
    }
    
    // Resetting to index 0 keeps the active-sheet pointer inside the reduced sheet list. Index 0
    // exists because at least one sheet always remains.
    setFirstSheetAsActiveSheet(wb , filePath);
    
    deleteSheetOutput.setSuccessfulSheetNames(sheetNames);
    deleteSheetOutput.setSuccessfulSheetSize(totalSheetsDeleted);
    
    return deleteSheetOutput;
  }
  
  /**
   * Sets the first sheet in the sheet array as the active sheet. This applies to the case where a sheet that is
   * selected as the active sheet in the Excel file is deleted. 
   * 
   * @param wb
   * @param filePath
   * @throws ExcelPluginException
   */
  private void setFirstSheetAsActiveSheet(XSSFWorkbook wb , String filePath) throws ExcelPluginException
  {
    try
    {
      // A rejected index is reported as an unexpected DeleteSheets error rather than passed on as
      // an IllegalArgumentException.
      wb.setActiveSheet(0); 
    } catch (IllegalArgumentException e) {

      throwUnexpectedException(activityLogger , activityContext , filePath);
    }
  }
  
  /**
   * This method builds the DeleteSheets output, based on whether ProcessData is indicated by the user
   * or FilePath, and sets it in the output XML object.
   * 
   * @param deleteSheetOutput
   * @param deleteSheetsOutput
   * @param processingContext
   * @param tns
   * @param isAcceptProcessData
   * @return
   * @throws ExcelPluginException
 * @param <A>
   */
  public <A> N buildDeleteSheetsOutput(DeleteSheetOutput deleteSheetOutput, N deleteSheetsOutput, ProcessingContext<N> processingContext , String tns, boolean isAcceptProcessData)
    throws ExcelPluginException
  {
    MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
    TypedContext<N, A> tc = processingContext.getTypedContext(null);
    NodeFactory<N> noteFactory = mutableModel.getFactory(deleteSheetsOutput);
    AtomBridge<A> atomBridge = tc.getAtomBridge();
    A atom = null;
    // Children are appended in this order: processedData or FilePath first, then
    // TotalSheetsDeleted, then SheetsDeleted. Append order decides element order in the output
    // XML.
    if (isAcceptProcessData)
    {
      N processedData = noteFactory.createElement(tns, "processedData", "");
      // The bytes stored by deleteSheets are raw. Base64 text is produced only here, through the
      // atom's canonical form.
      atom = atomBridge.createBase64Binary(deleteSheetOutput.getExcelByteArray());
      N valueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
      mutableModel.appendChild(processedData, valueNode);
      mutableModel.appendChild(deleteSheetsOutput, processedData);
    }
    else
    {
      N filePathNode = noteFactory.createElement(tns, "FilePath", "");
      mutableModel.appendChild(deleteSheetsOutput, filePathNode);
      A atomFilePath = atomBridge.createString(deleteSheetOutput.getFilePath());
      N filePathValue = noteFactory.createText(atomBridge.getC14NForm(atomFilePath));
      mutableModel.appendChild(filePathNode, filePathValue);
    }
    N totalSheetsDeletedNode = noteFactory.createElement(tns, "TotalSheetsDeleted", "");
    mutableModel.appendChild(deleteSheetsOutput, totalSheetsDeletedNode);
    atom = atomBridge.createInteger(deleteSheetOutput.getSuccessfulSheetSize());
    N TotalSheetsDeletedvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
    mutableModel.appendChild(totalSheetsDeletedNode, TotalSheetsDeletedvalueNode);
    List<String> deleteSuccessfulSheetNames = deleteSheetOutput.getSuccessfulSheetNames();
    int deleteSuccessfulSheetNamesSize = deleteSheetOutput.getSuccessfulSheetSize();
    // SheetsDeleted is left out when nothing was deleted. The loop bound comes from the stored
    // count, so that count must not exceed the name list. deleteCollectedSheets sets both from the
    // same loop.
    if ((deleteSheetOutput != null) && (deleteSuccessfulSheetNames != null) && (deleteSuccessfulSheetNamesSize > 0))
    {
      N sheetsAdded = noteFactory.createElement(tns, "SheetsDeleted", "");
      mutableModel.appendChild(deleteSheetsOutput, sheetsAdded);
      for (int i = 0; i < deleteSuccessfulSheetNamesSize; i++)
      {
        N sheetNameNode = noteFactory.createElement(tns, "SheetName", "");
        mutableModel.appendChild(sheetsAdded, sheetNameNode);
        A atomSheetName = atomBridge.createString(deleteSheetOutput.getSuccessfulSheetNames().get(i));
        N sheetNameValue = noteFactory.createText(atomBridge.getC14NForm(atomSheetName));
        mutableModel.appendChild(sheetNameNode, sheetNameValue);
      }
    }
    return deleteSheetsOutput;
  }
  
  /**
   * Returns an appropriately formatted WorkBook handle using a  File handle based on the format of the Excel file.
   * 
   * @param f1
   * @param filePath
   * @return
   * @throws ExcelPluginException
 * @throws ExcelCustomFunctionException 
   */
  public XSSFWorkbook getWorkbookFromFileHandle(File f1, String filePath)
    throws ExcelPluginException, ExcelCustomFunctionException
  {
    // A null File, or a file that fails to load as a workbook, ends in an exception, so the result
    // is never null. The presence of a logger decides which exception type is raised.
    XSSFWorkbook wb = null;
    if (f1 != null)
    {
      wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f1);
    }
    if (wb == null) {
        if (activityLogger != null) {
            ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), 
                    ExcelMessageBundle.ERROR_WORKBOOK_NULL, getActivityContext().getActivityName(), OPERATION_NAME , filePath);
        }
        else {
            ExceptionUtils.throwExcelCustomFunctionException(
                    ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, 
                    OPERATION_NAME, filePath);
        }
    }
    return wb;
  }
  
  /**
   * Returns an appropriately formatted WorkBook handle using ProcessData based on the format of the Excel file.
   * 
   * @param processData
   * @return
   * @throws ExcelPluginException
   */
  public XSSFWorkbook getWorkbookFromFileHandle(byte[] processData)
    throws ExcelPluginException
  {
    String activityName = null;
    
    if ( getActivityContext() != null )
      activityName = getActivityContext().getActivityName();
    
    XSSFWorkbook wb = null;
    
    // Null process data, or bytes that do not load as a workbook, always raise an
    // ExcelPluginException. The activity name in the message may be null.
    if (processData != null)
    {
         wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
    }
    if (wb == null) {
        ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), 
                ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL, activityName , OPERATION_NAME);
    }
    
    return wb;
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
  
	/**
	 * This always throws, and it requires a non-null activityContext for both the log entry and
	 * the fault.
	 */
	private static <N> void throwUnexpectedException(ActivityLogger activityLogger ,	ActivityContext <N> activityContext, String filePath)
			throws ExcelPluginException {
	
		  ExcelLogUtil.attemptToErrorLog(activityLogger , ExcelMessageBundle.ERROR_DELSHEETS_UNEXPECTED_ERROR , activityContext.getActivityName() , 
				  																				OPERATION_NAME,filePath);
		  
		  LocalizedMessage faultDescription = new LocalizedMessage(ExcelMessageBundle.ERROR_DELSHEETS_UNEXPECTED_ERROR,
					new Object[] { activityContext.getActivityName() , OPERATION_NAME ,filePath});
		  throw new ExcelPluginException(activityContext, faultDescription);
	}
}
