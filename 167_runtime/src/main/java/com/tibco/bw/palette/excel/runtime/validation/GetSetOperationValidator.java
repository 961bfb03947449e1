/*
 * Checks a workbook path given to an operation: first that the file exists, then that its name has
 * an .xlsx extension. Each failure goes through ExceptionUtils, as an activity plugin error when a
 * logger was supplied and as a custom function error otherwise. The activity name is read from the
 * context once, in the constructor.
 */
package com.tibco.bw.palette.excel.runtime.validation;

import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;


import org.genxdm.Model;

public class GetSetOperationValidator<N> extends MetaDataOperationsValidators<N>{
	private String filePath;
	private ActivityContext<N> activityContext;
	/**
	 * Whether this is null picks the error family in validateExcelFileUserInput: present means
	 * activity plugin errors, absent means custom function errors.
	 */
	private ActivityLogger activityLogger;
	private String operationName=null;
	private String activityName = null;

	/**
	 * activityName is filled only from a non-null context and otherwise stays null.
	 */
	public GetSetOperationValidator(String filePath, String operationName, ActivityContext<N> activityContext,
			ActivityLogger activityLogger) {
		this.filePath = filePath;
		this.operationName = operationName;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		if (activityContext != null) {
			setActivityName(activityContext.getActivityName());
		}
	}

	@Override
	public void validateExcelFileUserInput() throws ExcelPluginException,ExcelCustomFunctionException {
		// The existence check runs before the extension check, so a missing file is reported as
		// not found even when its name also has a wrong extension.
		boolean isFilePresent = isFilePresent(filePath);
		if (!isFilePresent) {
			// throw exception
			if (activityLogger != null) {
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
						ExcelMessageBundle.ERROR_FILE_NOT_FOUND, getActivityName(),
						operationName, filePath);
			} else {
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND, operationName, filePath);

			}
		}
		
		// check the file extension
		boolean fileExtensionXLSX = validateFileExtension(filePath);
		if (!fileExtensionXLSX) {
			// throw exception
			if (activityLogger != null) {
				ExceptionUtils.throwExcelPluginException(
						activityLogger, activityContext, ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,activityContext.getActivityName(), operationName,filePath );
			} else {
				ExceptionUtils.throwExcelCustomFunctionException(
						ExcelCustomFunctionMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT,operationName,filePath);

			}
		}
		
	}

	/**
	 * Checks whether the file extension is .xlsx or not
	 * 
	 * @param filePath
	 */
	private boolean validateFileExtension(String filePath) {

		// The extension is read only from the part after the last separator of either platform.
		// A path with no separator, such as "book.xlsx", is taken whole as the name.
		String outputFileName = filePath.substring(
				Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\')) + 1);

		// An empty name arises when the path ends in a separator, such as "dir/", and is rejected.
		if (outputFileName != null && !outputFileName.equals("")) {
			// Requiring the dot past index 0 rejects names with nothing before it, such as
			// ".xlsx".
			if (outputFileName.indexOf('.') > 0) {
				// Only the text after the last dot counts: "report.v2.XLSX" gives "XLSX", accepted
				// case-insensitively, while "book.xlsx.bak" gives "bak" and fails.
				String fileExtension = outputFileName.substring(
						outputFileName.lastIndexOf('.') + 1,
						outputFileName.length());
				if (!fileExtension.equalsIgnoreCase("xlsx")) {
					return false;
				}
				else{
					return true;
				}
			}
			else{
				return false;
			}
		}
		return false;
	}

	@Override
	public void validateAllOtherUserInputs(Model<N> model, N rootElement) throws ExcelPluginException {
		
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

}
