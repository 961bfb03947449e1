package com.tibco.bw.palette.excel.runtime.xlmetadata.wrapper;

import com.tibco.bw.palette.excel.model.constants.SetMetaDataOperation;
import com.tibco.bw.palette.excel.runtime.fault.ExcelCustomFunctionException;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCustomFunctionMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExcelIORelatedUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.utils.WorkbookMetaDataUtils;
import com.tibco.bw.palette.excel.runtime.validation.GetSetOperationValidator;
import com.tibco.bw.palette.excel.runtime.xlmetadata.MetaDataHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 
 * This Class contains methods to perform SetMetaData related operations on Excel Workbook.
 *
 */
public class SetMetaDataOperationWrapper {

	/**
	 * Set this to get initialised whenever core properties are retrieved.
	 */
	private POIXMLProperties.CoreProperties coreProps = null;

	/**
	 * Set this to get initialised whenever extended properties are retrieved.
	 */
	private POIXMLProperties.ExtendedProperties extendedProps = null;

	/**
	 * This method sets category to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param category
	 *            Category of the Excel file.
	 */ 
	public void setCategories(final String excelFilePath, final String category) {

		// Both checked plugin exceptions are wrapped unchecked so this method needs no throws
		// clause. Callers see only a RuntimeException, with the plugin exception as its cause.
		try {
			setCategoriesImpl(excelFilePath, category);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This method sets category to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param category
	 *            Category of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setCategoriesImpl(final String excelFilePath, final String category) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		// A null path skips validation, loading and saving entirely, so the call does nothing and
		// raises nothing. Every setter below follows the same flow: validate, load, change one
		// property, then write the whole workbook back to the same path.
		if(excelFilePath != null) {
			// The operation name given here is the one validation and error messages report,
			// md_setCategories for this setter. The validator gets no activity context, only
			// nulls.
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setCategories.getName(), null, null);
			// Validation runs before the file is opened, so a rejected path fails before any read
			// or write.
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				// The field is overwritten on every call, so it holds the core properties of the
				// workbook most recently loaded by this instance.
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setCategories.getName(), excelFilePath, null, null);
				// The reference returned by the helper, not the one loaded above, is the one
				// written back.
				workbook = MetaDataHelper.setCategory(workbook, coreProps, category, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setCategories.getName());
			}else{
				// Reached only when loading gave no workbook. Nothing is written in that case.
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setCategories.getName(), excelFilePath);
			}
		}
	}

	/**
	 * This method sets content status to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param contentStatus
	 *            Content status of the Excel file.
	 */ 
	public void setContentStatus(final String excelFilePath, final String contentStatus) {

		// Same wrapping as setCategories: both plugin exceptions surface as RuntimeException.
		try {
			setContentStatusImpl(excelFilePath, contentStatus);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 
	 * This method sets content status to the of the Excel workbook.
	 * 
	 * @param excelFilePath Path of the Excel file.
	 * @param contentStatus Content status of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setContentStatusImpl(final String excelFilePath, final String contentStatus) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		// A null path returns without effect here too. A non-null path is always validated before
		// loading.
		if(excelFilePath != null) {
			// Content status is validated and reported under the md_setStatus operation name, not
			// one named after this method.
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setStatus.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setStatus.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setContentStatus(workbook, coreProps, contentStatus, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setStatus.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setStatus.getName(), excelFilePath);
			}
		}
	}

	/**
	 * This method sets creator to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param creator
	 *            Creator of the Excel file.
	 */ 
	public void setCreator(final String excelFilePath, final String creator) {

		try {
			setCreatorImpl(excelFilePath, creator);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This method sets creator to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param creator
	 *            Creator of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setCreatorImpl(final String excelFilePath, final String creator) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		if(excelFilePath != null) {
			// Creator is validated and reported under the md_setAuthor operation name.
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setAuthor.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setAuthor.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setCreator(workbook, coreProps, creator, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setAuthor.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setAuthor.getName(), excelFilePath);
			}
		}
	}

	/**
	 * This method sets description to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param description
	 *            Description of the Excel file.
	 */ 
	public void setDescription(final String excelFilePath, final String description) {

		try {
			setDescriptionImpl(excelFilePath, description);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This method sets description to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param description
	 *            Description of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setDescriptionImpl(final String excelFilePath, final String description) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		// Description follows the same order as the other core-property setters: validate, load,
		// fetch core properties, set, save.
		if(excelFilePath != null) {
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setDescription.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setDescription.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setDescription(workbook, coreProps, description, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setDescription.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setDescription.getName(), excelFilePath);
			}
		}
	}

	/**
	 * This method sets revision to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param revision
	 *            Revision of the Excel file.
	 */ 
	public void setRevision(final String excelFilePath, final String revision) {

		try {
			setRevisionImpl(excelFilePath, revision);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * This method sets revision to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param revision
	 *            Revision of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setRevisionImpl(final String excelFilePath, final String revision) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		// Revision is passed on as a String. Any check of its form is left to the helper.
		if(excelFilePath != null) {
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setRevision.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setRevision.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setRevision(workbook, coreProps, revision, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setRevision.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setRevision.getName(), excelFilePath);
			}
		}
	}

	
	/**
	 * This method sets subject to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param subject
	 *            Subject of the Excel file.
	 */ 
	public void setSubject(final String excelFilePath, final String subject) {

		try {
			setSubjectImpl(excelFilePath, subject);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This method sets subject to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param subject
	 *            Subject of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setSubjectImpl(final String excelFilePath, final String subject) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		if(excelFilePath != null) {
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setSubject.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setSubject.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setSubject(workbook, coreProps, subject, null, null);
				// Subject is saved by rewriting the whole file, not just its properties.
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setSubject.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setSubject.getName(), excelFilePath);
			}
		}
	}

	/**
	 * This method sets title to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param title
	 *            Title of the Excel file.
	 */ 
	public void setTitle(final String excelFilePath, final String title) {

		try {
			setTitleImpl(excelFilePath, title);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}	

	/**
	 * This method sets title to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param title
	 *            Title of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setTitleImpl(final String excelFilePath, final String title) throws ExcelCustomFunctionException, ExcelPluginException{
		XSSFWorkbook workbook = null;
		if(excelFilePath != null) {
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setTitle.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				// Title is set on the core properties fetched for this call only.
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setTitle.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setTitle(workbook, coreProps, title, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setTitle.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setTitle.getName(), excelFilePath);
			}
		}
	}

	/**
	 * This method sets keywords to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param keywords
	 *            Keywords of the Excel file.
	 */ 
	public void setKeywords(final String excelFilePath, final String keywords) {

		try {
			setKeywordsImpl(excelFilePath, keywords);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This method sets keywords to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param keywords
	 *            Keywords of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setKeywordsImpl(final String excelFilePath, final String keywords) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		if(excelFilePath != null) {
			// Keywords are validated and reported under the md_setTags operation name.
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setTags.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				coreProps = WorkbookMetaDataUtils.getCoreProperties(workbook, SetMetaDataOperation.md_setTags.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setKeywords(workbook, coreProps, keywords, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setTags.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setTags.getName(), excelFilePath);
			}
		}
	}	

	/**
	 * This method sets company to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param company
	 *            Company of the Excel file.
	 */ 
	public void setCompany(final String excelFilePath, final String company) {

		try {
			setCompanyImpl(excelFilePath, company);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}	

	/**
	 * This method sets company to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param company
	 *            Company of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setCompanyImpl(final String excelFilePath, final String company) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		if(excelFilePath != null) {
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setCompany.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				// Company is set through the extended properties, not the core ones. This setter
				// and setManager fill the extendedProps field and leave coreProps as it was.
				extendedProps = WorkbookMetaDataUtils.getExtendedProperties(workbook, SetMetaDataOperation.md_setCompany.getName(), excelFilePath, null, null);
				// As with the core-property setters, the helper's returned workbook replaces the
				// loaded reference before saving.
				workbook = MetaDataHelper.setCompany(workbook, extendedProps, company, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setCompany.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setCompany.getName(), excelFilePath);
			}
		}
	}	

	/**
	 * This method sets manager to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param manager
	 *            Manager of the Excel file.
	 */ 
	public void setManager(final String excelFilePath, final String manager) {

		try {
			setManagerImpl(excelFilePath, manager);
		} catch (ExcelCustomFunctionException e) {
			throw new RuntimeException(e);
		} catch (ExcelPluginException e) {
			throw new RuntimeException(e);
		}
	}	

	/**
	 * This method sets manager to the of the Excel workbook.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel file.
	 * @param manager
	 *            Manager of the Excel file.
	 * @throws ExcelCustomFunctionException 
	 */
	private <N> void setManagerImpl(final String excelFilePath, final String manager) throws ExcelCustomFunctionException, ExcelPluginException {
		XSSFWorkbook workbook = null;
		if(excelFilePath != null) {
			final GetSetOperationValidator<N> setOperationValidator = new GetSetOperationValidator<N>(excelFilePath, SetMetaDataOperation.md_setManager.getName(), null, null);
			setOperationValidator.validateExcelFileUserInput();
			workbook = ExcelIORelatedUtils.returnWorkBookGivenFileName(excelFilePath);
			if(workbook != null){
				// Same extended-properties path as setCompany, reported under md_setManager.
				extendedProps = WorkbookMetaDataUtils.getExtendedProperties(workbook, SetMetaDataOperation.md_setManager.getName(), excelFilePath, null, null);
				workbook = MetaDataHelper.setManager(workbook, extendedProps, manager, null, null);
				setPropertiesOnWorkbook(excelFilePath, workbook, null, null, SetMetaDataOperation.md_setManager.getName());
			}else{
				ExceptionUtils.throwExcelCustomFunctionException(ExcelCustomFunctionMessageBundle.WORKBOOK_NULL, SetMetaDataOperation.md_setManager.getName(), excelFilePath);
			}
		}
	}	

	/**
	 * Sets the properties on to the Excel Work Book.
	 * 
	 * @param excelFilePath
	 *            Path of the Excel File.
	 * @param workbook
	 *            Reference to the Excel Workbook.
	 * @param activityLogger 
	 * @param activityContext 
	 * @param operationName 
	 * @throws ExcelPluginException 
	 */
	private static <N> void setPropertiesOnWorkbook(final String excelFilePath, final XSSFWorkbook workbook, final ActivityLogger activityLogger, final ActivityContext<N> activityContext, final String operationName) throws ExcelPluginException {
		// If either argument is null, the save silently does nothing. The setters in this class
		// always pass a non-null workbook and have already returned early on a null path, so this
		// check never skips a save for them.
		if(excelFilePath != null && workbook != null){
			File file = new File(excelFilePath);
			// Opening the stream truncates the file at this path at once, so the workbook must
			// already be loaded from it before this point. If the write then fails, the file
			// keeps only what was written before the failure. The stream is closed before the
			// catch, since a failure to close leaves the file incomplete too.
			try (FileOutputStream fileOut = new FileOutputStream(file)) {
				// Each setter reloads the file before it gets here. The saved workbook therefore
				// holds the one changed property plus whatever the file already held.
				workbook.write(fileOut);
			} catch (Exception exception) {				
				// This message key is used for any failure while opening, writing or closing. The
				// setters in this class pass no logger and no context, so the reported activity
				// name is null.
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_OCCURED_CLOSING_EXCEL_FILE, activityContext != null ? activityContext.getActivityName() : null, operationName, excelFilePath);
			}
		}
	}
}
