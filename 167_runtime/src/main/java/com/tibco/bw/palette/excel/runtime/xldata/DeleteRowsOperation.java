/*
 * Deletes a range of rows from one sheet of an .xlsx workbook, read either from a file path or
 * from an in-memory byte array, and then saves the workbook to the file or returns it as bytes.
 * deleteRows drives the work: a DeleteRowsValidator checks the input and supplies the sheet and
 * row pointers, deleteRowsAfterValidation removes the rows and shifts the rows below upward, and
 * buildDeleteRowsOutput turns the resulting DeleteRowOutput into XML child nodes. The logger and
 * context fields are shared by all methods. Where a method checks the logger, a null logger routes
 * failures to custom-function exceptions instead of plugin exceptions.
 */
package com.tibco.bw.palette.excel.runtime.xldata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.DeleteRowsXSSFRow;
import com.tibco.bw.palette.excel.runtime.model.output.DeleteRowOutput;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.validation.DeleteRowsValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.poi.xssf.usermodel.XSSFCell;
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

public class DeleteRowsOperation<N> {	
	private ActivityLogger activityLogger = null;
	private ActivityContext<N> activityContext = null;
	/**
	 * Passed to the validator and to every log and error message so they name this operation.
	 */
	private static String OPERATION_NAME = "DeleteRows";
	
		public DeleteRowsOperation(){	
		}

		/**
		 * The logger may be null; getWorkbookFromFileHandle(File) and deleteRows then report
		 * failures as custom-function exceptions.
		 */
		public DeleteRowsOperation(ActivityLogger activityLogger, ActivityContext<N> activityContext){
			this.activityLogger = activityLogger;
			this.activityContext = activityContext;
		}
		
		/**
		 * acceptProcessData chooses the source and sink: true reads the workbook from processData
		 * and returns the rewritten bytes, while false validates and opens filePath and saves it
		 * in place. Nothing is written back when no rows were deleted.
		 */
		public DeleteRowOutput deleteRows(N inputRootElement, Model<N> model, String filePath, byte[] processData, boolean acceptProcessData) throws ExcelPluginException {				
			XSSFWorkbook wb = null;
			XSSFSheet sheet = null;
			DeleteRowOutput deleteRowOutput = new DeleteRowOutput();
			DeleteRowsValidator<N> deleteRowsValidator = new DeleteRowsValidator<N>(filePath, OPERATION_NAME, activityContext, activityLogger);
			if (acceptProcessData){
				wb = getWorkbookFromFileHandle(processData);
			}
			else{
				// This must run before getF1, which hands back the File handle the validator
				// resolved from filePath.
				deleteRowsValidator.validateExcelFileUserInput();
				wb = getWorkbookFromFileHandle(deleteRowsValidator.getF1(), filePath);
			}
			// The validator needs the workbook before it can resolve the sheet and the start and
			// end row pointers.
			deleteRowsValidator.setWb(wb);
			deleteRowsValidator.validateAllOtherUserInputs(model, inputRootElement);
			sheet = deleteRowsValidator.getSheet();
			int totalRowsDeleted =	deleteRowsAfterValidation(sheet, deleteRowsValidator.getStartingRowPointer(), deleteRowsValidator.getEndingRowPointer(), filePath);
			if (totalRowsDeleted > 0){
				ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_DELROWS_TOT_ROWS_DELETED, String.valueOf(totalRowsDeleted), sheet.getSheetName(), filePath);									
				if (acceptProcessData){
					String activityName = null;
					if (getActivityContext() != null){
						activityName = getActivityContext().getActivityName();
					}				
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					try {
						wb.write(bos);
						if ((activityContext != null) && (activityLogger != null)){
							ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_EXCEL_WRITE_PROCESSDATA_SUCCESS, OPERATION_NAME, activityName);
						}
					} 
					catch (IOException e) {
						// Without a logger the failure is raised as a custom-function exception.
						if (activityLogger != null){
							ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, activityName, OPERATION_NAME);
						}
						else{
							ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.ERROR_OCCURED_WRITING_PROCESSDATA, OPERATION_NAME);
						}
					}
					// The serialized workbook goes into the output, and buildDeleteRowsOutput
					// turns it into a base64Binary text node.
					byte[] bytes = bos.toByteArray();
					Base64Codec.encodeBase64(bytes);
					deleteRowOutput.setExcelByteArray(bytes);					
				}
				else{
					ExcelIORelatedUtils.saveChangesMadeToExcel(filePath, wb, activityLogger, activityContext,OPERATION_NAME);
				}				
			}
			// The count and path are set even when zero rows were deleted.
			deleteRowOutput.setSuccessfulRowSize(totalRowsDeleted);
			deleteRowOutput.setFilePath(filePath);
			return deleteRowOutput;
		}

		
	/**
	 * A null handle or a workbook that fails to load is reported through ExceptionUtils, and the
	 * exception type depends on whether a logger is present.
	 */
	public XSSFWorkbook getWorkbookFromFileHandle(File f, String filePath) throws ExcelPluginException, ExcelCustomFunctionException{
		String activityName = null;
		if (getActivityContext() != null){
			activityName = getActivityContext().getActivityName();
		}			
		XSSFWorkbook wb = null;
		if (f != null){
			wb = ExcelIORelatedUtils.returnWorkBookGivenFileHandle(f);
		}
		if (wb == null){
			if (activityLogger != null){
				ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), ExcelMessageBundle.ERROR_WORKBOOK_NULL, activityName,OPERATION_NAME, filePath);
			}
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, OPERATION_NAME, filePath);
			}
		}							
		return wb;
	}
		
	/**
	 * Unlike the File overload, this always reports a missing workbook as a plugin exception,
	 * whatever the logger.
	 */
	public XSSFWorkbook getWorkbookFromFileHandle(byte[] processData) throws ExcelPluginException{
		String activityName = null;
		if (getActivityContext() != null){
			activityName = getActivityContext().getActivityName();
		}			
		XSSFWorkbook wb = null;
		if (processData != null){
			wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
		}
		if (wb == null){
			ExceptionUtils.throwExcelPluginException(getActivityLogger(), getActivityContext(), ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL, activityName, OPERATION_NAME);
		}							
		return wb;
	}
		
	/**
	 * An end pointer of -1 means through the last row, and an end pointer of 0 or below -1 means
	 * only the start row. Example with indices start 2, end 4 and last 9: rows 2, 3 and 4 are
	 * removed, rows 5 to 9 shift by 2-5=-3 into 2 to 6, and references are updated for rows 2 to
	 * 6.
	 */
	public int deleteRowsAfterValidation(XSSFSheet sheet,int startRowPtr, int endRowPtr, String filePath)
				throws ExcelPluginException {			

		int startRowIndexToDel = ExcelCommonUtils.returnRowIndexGivenSheetAndRowPtr(sheet, startRowPtr);
		int lastRowIndex = sheet.getLastRowNum();				
		int totalRowsDeleted = 0;

		// One past the last index, so it resolves to the last row like any other end pointer.
		if (endRowPtr == -1)
			endRowPtr = lastRowIndex + 1;
		
		if (endRowPtr < -1 || endRowPtr == 0){//Delete to just one row
			// When the sheet's last row index is 0, or the start pointer lies past the last row,
			// there is nothing below to shift.
			if (lastRowIndex == 0 || startRowPtr >= lastRowIndex + 1){				
				deleteOneRow(sheet, startRowIndexToDel);
				totalRowsDeleted++;
				ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_DELROWS_ROW_DELETED, String.valueOf(startRowIndexToDel + 1), sheet.getSheetName(), filePath);				
			}
			else{
				deleteOneRow(sheet, startRowIndexToDel);
				// Closes the gap by moving every lower row up one place, then updates references
				// over the rows that moved.
				sheet.shiftRows(startRowIndexToDel + 1, lastRowIndex, -1);
				ExcelCommonUtils.updateRowReferences(sheet,startRowIndexToDel, lastRowIndex - 1);		
				totalRowsDeleted++;
				ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_DELROWS_ROW_DELETED, String.valueOf(startRowIndexToDel + 1), sheet.getSheetName(), filePath);
			}
		}	
		else{//Delete up to a row
			int endRowIndexToDel = ExcelCommonUtils.returnRowIndexGivenSheetAndRowPtr(sheet, endRowPtr);
			// The count grows for every index in the range, including rows that are absent and
			// that deleteOneRow skips, so it equals the range size.
			for (int i = startRowIndexToDel; i <= endRowIndexToDel; i++){//First delete the rows
				totalRowsDeleted++;
				deleteOneRow(sheet, i);	
				ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_DELROWS_ROW_DELETED, String.valueOf(i + 1), sheet.getSheetName(), filePath);
			}			
			// Shifting is needed only when rows exist below the deleted range.
			if (endRowIndexToDel < lastRowIndex){
				//Now move up the rows below it
				sheet.shiftRows(endRowIndexToDel + 1, lastRowIndex, startRowIndexToDel - (endRowIndexToDel + 1));
				//Now update data in rows
				int nFirstDstRow = endRowIndexToDel + 1 + (startRowIndexToDel - (endRowIndexToDel + 1));
				int nLastDstRow = lastRowIndex + (startRowIndexToDel - (endRowIndexToDel + 1));
				ExcelCommonUtils.updateRowReferences(sheet,nFirstDstRow, nLastDstRow);
			}
		}
		// Leaves the active cell on a cell that still exists after rows have moved.
		setNewActiveCell(sheet);
		return totalRowsDeleted;
	}
	
	/**
	 * Absent rows are skipped silently. A present row is wrapped in DeleteRowsXSSFRow before
	 * removal.
	 */
	private void deleteOneRow(XSSFSheet sheet, int rowNum){
		XSSFRow row = sheet.getRow(rowNum);
		if (row != null){
			DeleteRowsXSSFRow drxRow = new DeleteRowsXSSFRow(row);
			sheet.removeRow(drxRow);
		}
	}

	/**
	 * deleteRows does not call this; it saves through the path overload instead.
	 */
	public void saveChangesToExcel(File f, XSSFWorkbook wb) throws ExcelPluginException{
		ExcelIORelatedUtils.saveChangesMadeToExcel(f, wb, activityLogger, activityContext,OPERATION_NAME);
	}

	private void setNewActiveCell(XSSFSheet sheet){
		int firstRowNum = sheet.getFirstRowNum();
		XSSFRow row = sheet.getRow(firstRowNum);
		if (row != null){
			int firstCellNum = row.getFirstCellNum();
			// getFirstCellNum is negative for a row with no cells, and in that case the active
			// cell stays unchanged.
			XSSFCell cell = firstCellNum >= 0 ? row.getCell(firstCellNum) : null;
			if (cell != null){
				sheet.setActiveCell(cell.getAddress());
			}
		}
	}
		
	/**
	 * Appends either a processedData element holding the base64 workbook or a FilePath element,
	 * then TotalRowsDeleted, all in namespace tns and under the given parent node.
	 */
	public <A> void buildDeleteRowsOutput(N DeleteRowsOutput, ProcessingContext<N> processingContext, DeleteRowOutput deleteRowOutput, String tns, boolean isAcceptProcessData)
			throws ExcelPluginException {			
			MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
			TypedContext<N, A> tc = processingContext.getTypedContext(null);
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			A atom = null;
			NodeFactory<N> noteFactory = mutableModel.getFactory(DeleteRowsOutput);
			if (isAcceptProcessData){
				N processedData = noteFactory.createElement(tns, "processedData", "");
				atom = atomBridge.createBase64Binary(deleteRowOutput.getExcelByteArray());
				N valueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(processedData, valueNode);
				mutableModel.appendChild(DeleteRowsOutput, processedData);				
			}
			else{
				N filePathNode = noteFactory.createElement(tns, "FilePath", "");
				mutableModel.appendChild(DeleteRowsOutput, filePathNode);
				N filePathValue = noteFactory.createText(deleteRowOutput.getFilePath());
				mutableModel.appendChild(filePathNode, filePathValue);	
			}
			N TotalRowsDeleted = noteFactory.createElement(tns, "TotalRowsDeleted", "");
			mutableModel.appendChild(DeleteRowsOutput, TotalRowsDeleted);
			// The count becomes an integer atom, and its canonical text form becomes the element's
			// value.
			atom = atomBridge.createInteger(new Integer(deleteRowOutput.getSuccessfulRowSize()).intValue());
			N TotalRowsDeletedvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(TotalRowsDeleted, TotalRowsDeletedvalueNode);			
	       }
		
	/**
	 * @return the activityLogger
	 */
	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	/**
	 * @param activityLogger the activityLogger to set
	 */
	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	/**
	 * @return the activityContext
	 */
	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	/**
	 * @param activityContext the activityContext to set
	 */
	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}
}
