/*
 * Reads one document property (category, status, author, dates, company and so on) from an Excel
 * workbook named by a file path and returns it as a String or Date. Each public getter calls a
 * private Impl method and rethrows its ExcelCustomFunctionException or ExcelPluginException as an
 * unchecked RuntimeException. Each Impl method validates the path through
 * GetSetOperationValidator, then loads the workbook with ExcelIORelatedUtils. It then fetches one
 * property part (core, extended or package) through WorkbookMetaDataUtils and hands that part to
 * the matching MetaDataHelper reader. A null path skips all of this, and the getter returns null.
 */
package com.tibco.bw.palette.excel.runtime.xlmetadata.wrapper;

import com.tibco.bw.palette.excel.model.constants.GetMetaDataOperation;
import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.utils.WorkbookMetaDataUtils;
import com.tibco.bw.palette.excel.runtime.validation.GetSetOperationValidator;
import com.tibco.bw.palette.excel.runtime.xlmetadata.MetaDataHelper;

import java.util.Date;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Has no public state; the three fields only hold the property part fetched by the most recent
 * call, so one instance can serve any number of getter calls in any order.
 */
public class GetMetaDataOperationWrapper {
	/**
	 * Core property part, assigned by every getter except the last-modified-by, company, manager
	 * and template getters; each call replaces the previous value before reading it.
	 */
	private POIXMLProperties.CoreProperties coreProps;
	/**
	 * Extended property part, assigned only by the company, manager and template getters.
	 */
	private POIXMLProperties.ExtendedProperties extendedProps;
	/**
	 * Package property part, assigned only by the last-modified-by getter, which reads from the
	 * package part rather than the core part.
	 */
	private PackagePropertiesPart packageProps;
	/**
	 * Starts with no property part loaded; every getter fetches its own part, so nothing has to be
	 * set before the first call.
	 */
	public GetMetaDataOperationWrapper() {
		coreProps = null;
		extendedProps = null;
		packageProps = null;
	}
	
	/**
	 * Returns the workbook's category, or null when the path is null; checked failures surface as
	 * a RuntimeException whose cause is the original exception, so callers need no throws clause.
	 */
	public String getCategories(String excelFilePath){
		try {
			return getCategoriesImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			// Both checked types are wrapped the same way; the separate catch blocks only keep the
			// original exception as the cause.
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	/**
	 * The type parameter N is used only to instantiate the validator, and the validator receives
	 * null for its two trailing arguments. Trace for a non-null path: validate, load the workbook,
	 * fetch the core part, read the category.
	 */
	private <N> String getCategoriesImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String category=null;
		XSSFWorkbook workbook = null;
		// A null path skips validation, loading and the error branch, so the method returns the
		// initial null without raising anything.
		if(excelFilePath!=null){
			// The same operation name goes to the validator, the property fetch and the error
			// report, so any message raised on this path names the categories operation.
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getCategories.getName(),null,null);
			// Runs before the workbook is loaded, so input that fails validation is reported
			// without the file ever being opened.
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			// Only a non-null workbook is read; a null result from the loader goes to the
			// WORKBOOK_NULL report below instead.
			if(workbook!=null){		
				// The fetched part is stored in the shared field and read straight away on the
				// next line.
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getCategories.getName(), excelFilePath, null, null);
				category = MetaDataHelper.getCategory(workbook,coreProps,null,null);
			}				
			else{
				// Reports WORKBOOK_NULL through ExceptionUtils with the operation name and the
				// file path as message arguments.
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getCategories.getName(), excelFilePath);
			}				
		}
		// Null when the path was null; otherwise whatever MetaDataHelper returned for the
		// category.
		return category;
	}
	
	/**
	 * Returns the workbook's content status, with the same null-path and exception-wrapping
	 * behaviour as the category getter.
	 */
	public String getStatus(String excelFilePath){
		try {
			return getStatusImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getStatusImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String status=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getStatus.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){		
				// The status comes from the core property part, like the category, and is read
				// through MetaDataHelper.getContentStatus.
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getStatus.getName(), excelFilePath, null, null);
				status = MetaDataHelper.getContentStatus(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getStatus.getName(), excelFilePath);
			}				
		}
		return status;
	}
	
	/**
	 * Returns the creator recorded in the workbook's core properties; a null path gives null.
	 */
	public String getCreator(String excelFilePath){
		try {
			return getCreatorImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getCreatorImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String creator=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			// The operation name passed here is md_getAuthor, so validation and error messages for
			// this getter use that name rather than one built from the method name.
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getAuthor.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){		
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getAuthor.getName(), excelFilePath, null, null);
				// The creator value is read from the core part fetched on the line above.
				creator = MetaDataHelper.getCreator(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getAuthor.getName(), excelFilePath);
			}				
		}
		return creator;
	}
	
	/**
	 * Returns the workbook's description; a null path gives null.
	 */
	public String getDescription(String excelFilePath){
		try {
			return getDescriptionImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getDescriptionImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String description=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			// Validation, the property fetch and the error report for the description all use the
			// md_getComments operation name.
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getComments.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){		
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getComments.getName(), excelFilePath, null, null);
				description = MetaDataHelper.getDescription(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getComments.getName(), excelFilePath);
			}				
		}
		return description;
	}
	
	/**
	 * Returns the last-modified-by value, the only getter that reads from the package property
	 * part.
	 */
	public String getLastModifiedBy(String excelFilePath){
		try {
			return getLastModifiedByImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getLastModifiedByImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String lastModifiedBy=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getLastModifiedBy.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){		
				// Fetches the package part rather than the core part and stores it in
				// packageProps; coreProps is left holding whatever an earlier call put there.
				packageProps = WorkbookMetaDataUtils.getPackagePropertiesPart(workbook, GetMetaDataOperation.md_getLastModifiedBy.getName(), excelFilePath, null, null);
				// MetaDataHelper.getLastModifiedBy takes the package part, so this reader cannot
				// be given the core part used by the other getters.
				lastModifiedBy = MetaDataHelper.getLastModifiedBy(workbook,packageProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getLastModifiedBy.getName(), excelFilePath);
			}				
		}
		return lastModifiedBy;
	}
	
	/**
	 * Returns the workbook's revision as a String; a null path gives null.
	 */
	public String getRevision(String excelFilePath){
		try {
			return getRevisionImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getRevisionImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String revision=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getRevision.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getRevision.getName(), excelFilePath, null, null);
				// The revision is read from the core part, like the category and status.
				revision = MetaDataHelper.getRevision(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getRevision.getName(), excelFilePath);
			}				
		}
		return revision;
	}
	
	/**
	 * Returns the workbook's subject; a null path gives null.
	 */
	public String getSubject(String excelFilePath){
		try {
			return getSubjectImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getSubjectImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String subject=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getSubject.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getSubject.getName(), excelFilePath, null, null);
				subject = MetaDataHelper.getSubject(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getSubject.getName(), excelFilePath);
			}				
		}
		return subject;
	}
	
	/**
	 * Returns the workbook's title; a null path gives null.
	 */
	public String getTitle(String excelFilePath){
		try {
			return getTitleImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getTitleImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String title=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getTitle.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getTitle.getName(), excelFilePath, null, null);
				// The title is read from the core part stored in coreProps by the line above.
				title = MetaDataHelper.getTitle(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getTitle.getName(), excelFilePath);
			}				
		}
		return title;
	}
	
	/**
	 * Returns the workbook's keywords; a null path gives null.
	 */
	public String getKeywords(String excelFilePath){
		try {
			return getKeywordsImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getKeywordsImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String keywords=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			// Validation, the property fetch and the error report for the keywords all use the
			// md_getTags operation name.
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getTags.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getTags.getName(), excelFilePath, null, null);
				keywords = MetaDataHelper.getKeywords(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getTags.getName(), excelFilePath);
			}				
		}
		return keywords;
	}
	
	/**
	 * Returns the company name, the first of three getters that read the extended property part
	 * instead of the core part.
	 */
	public String getCompany(String excelFilePath){
		try {
			return getCompanyImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getCompanyImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String company=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getCompany.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				// Stores the extended part in extendedProps; the core and package fields are left
				// as they were.
				extendedProps = WorkbookMetaDataUtils.getExtendedProperties(workbook, GetMetaDataOperation.md_getCompany.getName(), excelFilePath, null, null);
				company = MetaDataHelper.getCompany(workbook,extendedProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getCompany.getName(), excelFilePath);
			}				
		}
		return company;
	}
	
	/**
	 * Returns the manager name from the extended property part; a null path gives null.
	 */
	public String getManager(String excelFilePath){
		try {
			return getManagerImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getManagerImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String manager=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getManager.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				extendedProps = WorkbookMetaDataUtils.getExtendedProperties(workbook, GetMetaDataOperation.md_getManager.getName(), excelFilePath, null, null);
				// The manager value is read from the extended part fetched on the line above.
				manager = MetaDataHelper.getManager(workbook,extendedProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getManager.getName(), excelFilePath);
			}				
		}
		return manager;
	}
	
	/**
	 * Returns the template name from the extended property part; a null path gives null.
	 */
	public String getTemplate(String excelFilePath){
		try {
			return getTemplateImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> String getTemplateImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		String template=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getTemplate.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				extendedProps = WorkbookMetaDataUtils.getExtendedProperties(workbook, GetMetaDataOperation.md_getTemplate.getName(), excelFilePath, null, null);
				// The template value is read from the same extended part used for the company and
				// manager.
				template = MetaDataHelper.getTemplate(workbook,extendedProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getTemplate.getName(), excelFilePath);
			}				
		}
		return template;
	}
	
	/**
	 * Returns the creation date as a java.util.Date rather than a String; a null path gives null,
	 * and checked failures are wrapped in RuntimeException.
	 */
	public Date getCreatedDate(String excelFilePath){
		try {
			return getCreatedDateImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> Date getCreatedDateImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		Date createdDate=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			// Uses the md_getCreated operation name for validation, the core-part fetch and the
			// error report.
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getCreated.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){	
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getCreated.getName(), excelFilePath, null, null);
				// The date is read from the core part, so it sits in the same part as the
				// category, status, title and subject.
				createdDate = MetaDataHelper.getCreatedDate(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getCreated.getName(), excelFilePath);
			}				
		}
		return createdDate;
	}
	
	/**
	 * Delegates to getLastModifiedDateImpl, whose name differs from this getter's; a null path
	 * gives null.
	 */
	public Date getLastModified(String excelFilePath){
		try {
			return getLastModifiedDateImpl(excelFilePath);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}	
	}
	
	private <N> Date getLastModifiedDateImpl(String excelFilePath) throws ExcelCustomFunctionException, ExcelPluginException{
		Date lastModifiedDate=null;
		XSSFWorkbook workbook = null;
		if(excelFilePath!=null){
			// Uses md_getLastModified, which is separate from the md_getLastModifiedBy name used
			// by the package-part getter.
			GetSetOperationValidator<N> getOperationValidator=new GetSetOperationValidator<N>(excelFilePath,GetMetaDataOperation.md_getLastModified.getName(),null,null);
			getOperationValidator.validateExcelFileUserInput();
			workbook =ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook!=null){				
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, GetMetaDataOperation.md_getLastModified.getName(), excelFilePath, null, null);
				// The last-modified date is read from the core part, whereas the last-modified-by
				// value is read from the package part.
				lastModifiedDate = MetaDataHelper.getLastModifiedDate(workbook,coreProps,null,null);
			}				
			else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL,GetMetaDataOperation.md_getLastModified.getName(), excelFilePath);
			}				
		}
		// Null when the path was null; otherwise the Date returned by MetaDataHelper.
		return lastModifiedDate;
	}
}
