/*
 * Decides which Excel file a create-style operation works on, and creates that file when asked.
 * The object is set up in one of two ways. One way is with an activity context and logger, and
 * then failures go through ExceptionUtils as plugin exceptions. The other is with a bare path, and
 * then the logger is null and failures become custom-function errors. setUserInputValues has to be
 * called first, because validateFilePath and validateDirectoryAndFileNamePrefix read the stored
 * path, creation flag, configured directory and prefix. When a file name is generated, it is
 * written back into filePath, and createNewExcelFile then creates the file at whatever filePath
 * holds.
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

import java.io.File;
import java.util.Properties;
import java.util.UUID;

import org.genxdm.Model;

public class CreateOperationsValidator<N> extends OperationsValidator<N> {

	/**
	 * Logger and context stay null when the path-only constructor is used. Every error path below
	 * tests the logger to choose between a plugin exception and a custom-function error.
	 */
	private ActivityContext<N> activityContext = null;
	
	private ActivityLogger activityLogger = null;
	
	/**
	 * Holds either the user's input path or, once a name has been generated, the generated path.
	 */
	private String filePath = null;
	
	private String activityName = null;
	
	/**
	 * Together with the prefix below, this builds generated file names when the input path cannot
	 * be used.
	 */
	private String directoryChosenInConfig = null;
	
	private String fileNamePrefixInConfig = null;
	
	/**
	 * When true, a missing input file is created instead of being reported as not found.
	 */
	private boolean shouldCreateNewOp = false;
	
	private File f1 = null;
		
	public CreateOperationsValidator(ActivityContext<N> activityContext,ActivityLogger activityLogger){		
		this.setActivityContext(activityContext);
		this.setActivityLogger(activityLogger);
		// The activity name is copied only when a context exists, so in a path-only setup it stays
		// null in any error messages.
		if(this.getActivityContext() != null){
			this.setActivityName(this.getActivityContext().getActivityName());
		}
	}
	
	/**
	 * This constructor leaves the logger and context null, so every failure takes the
	 * custom-function error route.
	 */
	public CreateOperationsValidator(String filePath){		
		this.setFilePath(filePath);
	}
		
	@Override
	public void validateAllOtherUserInputs(Model<N> model,N rootElement)
	throws ExcelPluginException {
		
	}

	/**
	 * These values must be set before validateFilePath or validateDirectoryAndFileNamePrefix is
	 * called, because both methods read the fields directly.
	 */
	public void setUserInputValues(String filePath,boolean shouldCreateNewOp,String directoryChosenInConfig,String fileNamePrefixInConfig){
		this.setFilePath(filePath);
		this.setShouldCreateNewOp(shouldCreateNewOp);
		this.setDirectoryChosenInConfig(directoryChosenInConfig);
		this.setFileNamePrefixInConfig(fileNamePrefixInConfig);
	}
	
	@Override
	public void validateExcelFileUserInput()
			throws ExcelPluginException {
		
	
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
	
	public String getDirectoryChosenInConfig() {
		return directoryChosenInConfig;
	}

	public void setDirectoryChosenInConfig(String directoryChosenInConfig) {
		this.directoryChosenInConfig = directoryChosenInConfig;
	}

	public String getFileNamePrefixInConfig() {
		return fileNamePrefixInConfig;
	}

	public void setFileNamePrefixInConfig(String fileNamePrefixInConfig) {
		this.fileNamePrefixInConfig = fileNamePrefixInConfig;
	}

	public boolean isShouldCreateNewOp() {
		return shouldCreateNewOp;
	}

	public void setShouldCreateNewOp(boolean shouldCreateNewOp) {
		this.shouldCreateNewOp = shouldCreateNewOp;
	}

	public File getF1() {
		return f1;
	}

	public void setF1(File f1) {
		this.f1 = f1;
	}

	protected boolean checkIsFilePathInputTabDataEmpty(String filePath){				
		// A path of only whitespace counts as empty; for example "   " returns true.
		if(filePath == null || filePath.trim().length() < 1){
			return true;
		}
		return false;
	}
	
	protected boolean validateDirectoryInFilePath(String filePath){				
		boolean isValidDir = ExcelIORelatedUtils.doesFilePathHaveValidDirectory(filePath);		
		if(isValidDir){
			return true;
		}		
		return false;
	}
	
	protected boolean validateXlFileNameXtension(String filePath){				
		boolean isValidXlFileXtension = ExcelIORelatedUtils.doesFilePathHaveValidXlXtension(filePath);		
		if(isValidXlFileXtension){
			return true;
		} 
		
		return false;
	}

	/**
	 * Handles three cases. An existing file has its directory and extension checked and is
	 * returned as a File. A missing file with creation enabled is created, either at the given
	 * path when its directory exists, or under a generated name in the configured directory. A
	 * missing file with creation off is reported as not found. In both creation branches the
	 * returned value stays null.
	 */
	protected<N> File validateFilePath(String operationName) throws ExcelPluginException, ExcelCustomFunctionException{
		
		File f1 = null;
		boolean isFilePresent = this.isFilePresent(this.filePath);
		
		if(isFilePresent){
			if(validateDirectoryInFilePath(filePath)){
				if(!validateXlFileNameXtension(filePath)){
					// Only the logger decides the error route. The context is passed along as it
					// is, so for the plugin route the two are expected to be set together.
					if(this.activityLogger != null){
						ExceptionUtils.throwExcelPluginException(this.activityLogger, this.activityContext, ExcelMessageBundle.ERROR_INVALID_EXCEL_FILE_EXT, this.getActivityName(), operationName,this.filePath);
					}else{
						ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.INVALID_FILE_EXTENSION, operationName);
					}
				}				
			}else{
				if(this.activityLogger != null){
					ExceptionUtils.throwExcelPluginException(this.activityLogger, this.activityContext, ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY, this.getActivityName(), operationName,this.filePath);
				}else{
					ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_DIRECTORY, operationName,this.filePath);
				}
			} 
			f1 = new File(this.filePath);
		}else if(this.isShouldCreateNewOp()){
			ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_FILE_NULL, filePath, operationName, activityName);
			if(validateDirectoryInFilePath(filePath)){
				this.createNewExcelFile(operationName);
			}else{
				// The input path's directory cannot be used, so a new name is built in the
				// configured directory. For example, directory /data/out with prefix report gives
				// /data/out/report_<uuid>.xlsx. Without a prefix, the underscore is left out.
				if(validateDirectoryInFilePath(this.directoryChosenInConfig)){
					String directory = new File(this.directoryChosenInConfig).getAbsolutePath();
					StringBuilder newFilePathSB = new StringBuilder(directory);
					
					newFilePathSB.append(File.separator);
					
					String fileNamePrefix = this.getFileNamePrefixInConfig();
					if (!ExcelCommonUtils.isNullOrEmptyString(fileNamePrefix)) {
						newFilePathSB.append(fileNamePrefix);
						newFilePathSB.append("_");
					}

					String uuidName = UUID.randomUUID()
							.toString();
					newFilePathSB.append(uuidName);

					newFilePathSB.append(".xlsx");
					// Overwriting filePath makes createNewExcelFile, and any later getFilePath
					// caller, use the generated name.
					this.setFilePath(newFilePathSB.toString());
				}else{
					//The directory chosen in configuration tab does not exist
					if(this.activityLogger != null){
						ExceptionUtils.throwExcelPluginException(this.activityLogger, this.activityContext, ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY, this.getActivityName(), operationName,this.directoryChosenInConfig);
					}else{
						ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_DIRECTORY, operationName,this.directoryChosenInConfig);
					}
				}
				// Creates the file at filePath, which at this point holds the generated name.
				this.createNewExcelFile(operationName);
			}
		}else{			
			if(this.activityLogger != null){
				ExceptionUtils.throwExcelPluginException(this.activityLogger, this.activityContext, ExcelMessageBundle.ERROR_FILE_NOT_FOUND, this.getActivityName(), operationName,this.filePath);
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.INPUT_FILE_NOT_FOUND, operationName, this.getFilePath());
			}
		}
		return f1;
	}
	
	protected<N> File createNewExcelFile(String operationName) throws ExcelPluginException, ExcelCustomFunctionException{
		// Creation is handed to ExcelIORelatedUtils. A null result means the file could not be
		// made, and it is reported with the path that was tried.
		File f2 = ExcelIORelatedUtils.attemptToCreateXlFile(this.getFilePath());
		if(f2 == null){
			if(this.activityLogger != null){
				ExceptionUtils.throwExcelPluginException(this.activityLogger, this.activityContext, ExcelMessageBundle.ERROR_CREATESHEETS_FILE_CREATION_FAILED, this.getActivityName(), operationName,this.filePath);
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.INPUT_FILE_CREATE_ERROR, operationName, this.getFilePath());
			}			
		}
		// The success debug message is logged only after the null check above has passed.
		ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_NEW_EXCEL_CREATED, filePath, operationName, this.getActivityName());
		return f2;
	}
	
	/**
	 * Always builds a new generated name in the configured directory, whatever the input path is,
	 * and does not create the file. Callers follow it with createNewExcelFile. A null or empty
	 * directory is rejected before any formatting is done.
	 */
	protected void validateDirectoryAndFileNamePrefix(String operationName) throws ExcelPluginException, ExcelCustomFunctionException {
		
		String directory = this.getDirectoryChosenInConfig();

		if (ExcelCommonUtils.isNullOrEmptyString(directory)) {
			if(this.activityLogger != null){
				ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(),
					ExcelMessageBundle.ERROR_EXCEL_FILE_DIRECTORY_INPUT_NULL, this.getActivityName(), operationName);
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.OUTPUT_DIRECTORY_NULL, operationName);
			}
		}

		// doing directory formatting
		directory = formatDirectory(directory);

		// The directory is checked in its normalised form, so a path typed with the other
		// platform's separators still resolves.
		if (!ExcelIORelatedUtils.isDirectoryValid(directory)) {
			if(this.activityLogger != null){
				ExceptionUtils.throwExcelPluginException(this.getActivityLogger(), this.getActivityContext(),
					ExcelMessageBundle.ERROR_NO_SUCH_DIRECTORY, this.getActivityName(), operationName, directory);
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.NO_SUCH_DIRECTORY, operationName, directory);
			}
		}
		
		// Making the path absolute means a relative setting such as out resolves against the JVM's
		// working directory, so the stored path does not depend on later directory changes.
		directory = new File(directory).getAbsolutePath();
			
		StringBuilder newFilePathSB = new StringBuilder(directory);
			
		newFilePathSB.append(File.separator);
			
		String fileNamePrefix = this.getFileNamePrefixInConfig();
		if (!ExcelCommonUtils.isNullOrEmptyString(fileNamePrefix)) {
			newFilePathSB.append(fileNamePrefix);
			newFilePathSB.append("_");
		}

		String uuidName = UUID.randomUUID()
				.toString();
		newFilePathSB.append(uuidName);

		newFilePathSB.append(".xlsx");
		this.setFilePath(newFilePathSB.toString());
		}
	
	
	/**
	 * This helper function standardizes the directory format to the OS where the
	 * bw application is running. E.g. If a windows OS uses forward slashes, they
	 * are replaced with '\'. 
	 **/
	private String formatDirectory(String directory){
		String postedDirectory = null;	
		Properties prop = System.getProperties();
		// Only the first three characters of os.name are compared, ignoring case. On any other
		// system, backslashes become the platform separator; for example data\out becomes
		// data/out.
		String osPrix = (prop.getProperty("os.name").substring(0, 3));
		if ("win".equalsIgnoreCase(osPrix)) {
			postedDirectory = directory.replace('/', File.separatorChar);
		}
		else {
			postedDirectory = directory.replace('\\', File.separatorChar);
		}
		return postedDirectory;
	}
	
}
