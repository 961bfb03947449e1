/*
 * Opens XLSX workbooks for the Excel activities and reads their metadata. A workbook comes either
 * from a byte array or from a file path, and the path is checked before anything is loaded. The
 * three metadata getters all read through the workbook's POI properties. A missing result from any
 * getter is never returned silently. It goes through the activity's logger and context when both
 * are given, and as a custom-function error when either is missing, so the same helpers serve both
 * kinds of caller.
 */
package com.tibco.bw.palette.excel.runtime.utils;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class WorkbookMetaDataUtils {
	
	/**
	 * This helper function will extract the Excel workbook object given the Excel file contents tunneled back into BW process as a byte array handle
	 * @throws ExcelPluginException
	 */
	public static XSSFWorkbook getWorkbookFromFileHandle(byte[] processData) throws ExcelPluginException {
		XSSFWorkbook wb = null;
		// A null handle gives back null rather than an error, so callers must check the result
		// themselves.
		if (processData != null) {
			wb = ExcelIORelatedUtils.returnWorkBookGivenDataHandle(processData);
		}
		return wb;
	}
	
	/***
	 * This helper function returns the workbook object give the input Excel filepath
	 * @return XSSFWorkbook
	 * @throws ExcelPluginException 
	 ***/
	public static <N> XSSFWorkbook getWorkbookObject(String workbookPath, String operationName, ActivityLogger activityLogger, ActivityContext<N> activityContext) throws ExcelPluginException {
		XSSFWorkbook workbook = null;
		// A null or blank path skips every check and returns null, so only a non-blank path is
		// validated.
		if (workbookPath != null && workbookPath.trim().length() > 0) {			
			
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(ExcelMessageBundle.DEBUG_EXCEL_FILE_OPEN_SUCCESS, new Object[]{workbookPath,operationName,activityContext.getActivityName()});
			}
			
			// The checks run in a fixed order: directory, then extension, then existence, then
			// loading. A bad folder is therefore reported as no such directory before the
			// extension is looked at.
			boolean dirIsValid = ExcelIORelatedUtils.doesFilePathHaveValidDirectory(workbookPath);

			if(!dirIsValid) {
				 ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY, activityContext.getActivityName(), operationName, workbookPath);
				
			}

			boolean isValidExcelFileExtension = ExcelIORelatedUtils.doesFilePathHaveValidXlXtension(workbookPath);
			
			if (!isValidExcelFileExtension) {
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT, activityContext.getActivityName(), operationName, workbookPath);				
			}
			
			
			File file = null;			
			file = new File(workbookPath);
			// Existence is tested only after the path's shape has passed, so a well-formed path to
			// an absent file is reported as file not found.
			if (!file.exists()) {
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_FILE_NOT_FOUND, activityContext.getActivityName(), operationName, workbookPath);				
			}			

			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(workbookPath);
			
			// A load that yields null is reported as a null-workbook error instead of being passed
			// back to the caller.
			if (workbook == null) {
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_WORKBOOK_NULL, activityContext.getActivityName(), operationName, workbookPath);				
			}
		}
		return workbook;
	}
	
	public static <N> POIXMLProperties.CoreProperties getCoreProperties(XSSFWorkbook workbook,String operationName, String workbookFilePath, ActivityLogger activityLogger, ActivityContext<N> activityContext){

        // Core properties stay null when the workbook is null or when POI gives none; both cases
        // share the error handling below.
        POIXMLProperties.CoreProperties coreProp = null;
        if (workbook != null) {
            POIXMLProperties props = workbook.getProperties();            
            coreProp = props.getCoreProperties();
        }
        if(coreProp == null){
        	// Both the logger and the context are needed for the plugin-exception route, since the
        	// message uses the context's activity name. Otherwise the custom-function error route
        	// is taken.
        	if(activityLogger != null && activityContext != null){
        		try {
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_METADATA_CORE_PROPERTY_NULL, activityContext.getActivityName(), operationName, workbookFilePath);
				} catch (ExcelPluginException e) {
					// The checked plugin exception is wrapped in a RuntimeException, so this
					// method needs no throws clause.
					throw new RuntimeException(e);
				}
        	}else{
        		
        		ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.CORE_PROPERTIES_NULL, operationName, workbookFilePath);
        	}
        }

    	return coreProp;

	}
	
	public static <N> POIXMLProperties.ExtendedProperties getExtendedProperties(XSSFWorkbook workbook,String operationName, String workbookFilePath, ActivityLogger activityLogger, ActivityContext<N> activityContext){

        POIXMLProperties.ExtendedProperties extendedProp = null;
        if (workbook != null) {
            POIXMLProperties props = workbook.getProperties();            
            extendedProp = props.getExtendedProperties();
        }
        // Uses the same two-way error reporting as getCoreProperties, with the extended-property
        // message keys.
        if(extendedProp == null){
        	if(activityLogger != null && activityContext != null){
        		try {
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_METADATA_EXTENDED_PROPERTY_NULL, activityContext.getActivityName(), operationName, workbookFilePath);
				} catch (ExcelPluginException e) {
					throw new RuntimeException(e);
				}
        	}else{
        		
        		ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.EXTENDED_PROPERTIES_NULL, operationName, workbookFilePath);
        	}
        }

    	return extendedProp;

	}
	
	public static <N> PackagePropertiesPart getPackagePropertiesPart(XSSFWorkbook workbook,String operationName, String workbookFilePath, ActivityLogger activityLogger, ActivityContext<N> activityContext){

        PackagePropertiesPart packageProps = null;
        if (workbook != null) {
            // The OPC package part is reached through the core properties object, whose
            // getUnderlyingProperties returns the part that backs it.
            packageProps = workbook.getProperties().getCoreProperties().getUnderlyingProperties();            
        }
        // Reporting follows the same rule as the two getters above: it goes through the activity
        // when a logger and context are present, and otherwise raises a custom-function error.
        if(packageProps == null){
        	if(activityLogger != null && activityContext != null){
        		try {
					ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_METADATA_EXTENDED_PROPERTY_NULL, activityContext.getActivityName(), operationName, workbookFilePath);
				} catch (ExcelPluginException e) {
					throw new RuntimeException(e);
				}
        	}else{
        		
        		ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.PACKAGE_PROPERTIES_NULL, operationName, workbookFilePath);
        	}
        }

    	return packageProps;

	}
	
}
