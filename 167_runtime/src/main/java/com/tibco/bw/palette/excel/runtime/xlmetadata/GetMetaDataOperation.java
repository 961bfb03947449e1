/*
 * Reads document properties and per-sheet row and cell counts from an .xlsx workbook and turns
 * them into an XML output tree. getWorkbookMetaData opens the workbook either from supplied bytes
 * or from a validated file path. It copies core, extended and package properties into a
 * WorkbookMetaDataModel and records each sheet's name, physical row count and the cell count of
 * each present row. createOutputNode then walks that filled model and appends one sheetDetails
 * element per sheet, followed by a single WorkbookMetaDataDetails element, under the given output
 * node. The two methods share nothing but the model passed between them, so getWorkbookMetaData
 * runs first.
 */
package com.tibco.bw.palette.excel.runtime.xlmetadata;

import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.SheetDetailModel;
import com.tibco.bw.palette.excel.runtime.model.SheetDetailModel.XSSFRow;
import com.tibco.bw.palette.excel.runtime.model.WorkbookMetaDataModel;
import com.tibco.bw.palette.excel.runtime.utils.ExcelLogUtil;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.utils.WorkbookMetaDataUtils;
import com.tibco.bw.palette.excel.runtime.validation.GetSetOperationValidator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Generic in the node type N so the same code can build output for whatever genxdm node model the
 * activity context supplies.
 */
public class GetMetaDataOperation<N> {
	
	/**
	 * Used only by getWorkbookMetaData; createOutputNode takes its own logger and context as
	 * parameters.
	 */
	private ActivityLogger activityLogger = null;
	/**
	 * getWorkbookMetaData reads the activity name from this context before anything else, so
	 * instances that call it should be built with the two-argument constructor.
	 */
	private ActivityContext<N> activityContext = null;
	/**
	 * Passed to validation, loading and log calls so that messages name the operation that raised
	 * them.
	 */
	public static final String OPERATION_NAME = "GetMetaData";
	
	public GetMetaDataOperation() {
		super();
	}
	
	/**
	 * Keeps the logger and context for getWorkbookMetaData's validation, loading, debug logging
	 * and error reporting.
	 */
	public GetMetaDataOperation(ActivityLogger activityLogger, ActivityContext<N> activityContext) {
		super();
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
	}
	
	/**
	 * Reads the metadata and sheet details of a workbook into the given model
	 * 
	 * @param model
	 * @param rootElement
	 * @param metadataModel
	 * @param workbookPath
	 * @param processData
	 * @param acceptProcessData
	 * @return the filled metadata model
	 * @throws ExcelPluginException
	 */
	public WorkbookMetaDataModel getWorkbookMetaData(Model<N> model, N rootElement,
																WorkbookMetaDataModel metadataModel,
																String workbookPath, byte[] processData,
																boolean acceptProcessData)
																throws ExcelPluginException {
		
		POIXMLProperties.CoreProperties coreProperties = null;
		POIXMLProperties.ExtendedProperties extendedProperties =  null;
		PackagePropertiesPart packageProperties = null;
		XSSFWorkbook workbook = null;
		String result = null;
		// Marks the model as the result of a read, as opposed to a set operation.
		metadataModel.setAction("GET");
		final String activityName = activityContext.getActivityName();
		
		// Check if the input is properly provided
		if (metadataModel == null || rootElement == null) {
			// With a null root element, the model is handed back with only its action set and no
			// workbook is opened.
			return metadataModel;
		}
		String operationName = GetMetaDataOperation.OPERATION_NAME;
		// Two input modes: with acceptProcessData the workbook comes from in-memory bytes and
		// workbookPath is not validated or read; otherwise the path is validated and the file is
		// loaded from disk.
		if (acceptProcessData) {
			workbook = WorkbookMetaDataUtils.getWorkbookFromFileHandle(processData);
			
			if (workbook == null){
				// A null workbook from the byte array is reported as an ExcelPluginException
				// naming this activity and operation, so the property reads below are not reached
				// with no workbook.
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext,
									ExcelMessageBundle.ERROR_WORKBOOK_PROCESSDATA_NULL, activityName, operationName);
			}
		}else {
			// Validate user inputs
			GetSetOperationValidator<N> getMetaDataValidator = new GetSetOperationValidator<N>(workbookPath, operationName, activityContext, activityLogger);
			// Validation runs before the file is opened, so bad path input is reported before any
			// load is attempted.
			getMetaDataValidator.validateExcelFileUserInput();

    		// Create workbook from the file
    		workbook = WorkbookMetaDataUtils.getWorkbookObject(workbookPath, operationName, activityLogger, activityContext);
		}
		
		// Get and set number of sheets from workbook
		int noOfSheets = workbook.getNumberOfSheets();
		// The sheet count is stored first; the sheet loop below and createOutputNode both iterate
		// up to this value.
		metadataModel.setNoOfSheets(noOfSheets);
		
		// Get and set the miscellaneous metadata from the workbook
		coreProperties = WorkbookMetaDataUtils.getCoreProperties(workbook, operationName, workbookPath, activityLogger, activityContext);
    	// Extended properties feed the company, manager and template fields further down.
    	extendedProperties = WorkbookMetaDataUtils.getExtendedProperties(workbook, operationName, workbookPath, activityLogger, activityContext);
    	// The package part is used only for the last-modified-by value.
    	packageProperties = WorkbookMetaDataUtils.getPackagePropertiesPart(workbook, operationName, workbookPath, activityLogger, activityContext);
    	
    	// Get the details such as category, content status, created datetime, creator, description, last modified datetime,
    	// last modifed by, revision, subject, title, keywords, company, manager and template from the workbook and set them
    	// in the model
    	result = MetaDataHelper.getCategory(workbook, coreProperties, activityLogger, activityContext);
    	// Each property is copied only when the helper returns non-null, so an absent property
    	// leaves whatever value the caller's model already held.
    	if (result != null) {
    		metadataModel.setCategory(result);
    	}

    	result = MetaDataHelper.getContentStatus(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setContentStatus(result);
		}
		
    	// Dates are handled apart from the strings because they are stored as Date and are also
    	// written to the debug log.
    	Date dateCreated = MetaDataHelper.getCreatedDate(workbook, coreProperties, activityLogger, activityContext);
		if(dateCreated != null){
			metadataModel.setCreatedDate(dateCreated);
		}
		
		// DEBUG - log the value of Created date
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		if( dateCreated != null ) {
			String createdDateString = df.format(dateCreated);
			// Debug output only; it does not change the model.
			ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_WORKBOOK_GET_METADATA_DATE, "created", createdDateString, workbookPath, operationName, activityName);
		}
		
		result = MetaDataHelper.getCreator(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setCreator(result);
		}
		
		result = MetaDataHelper.getDescription(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setDescription(result);
		}
		
		Date dateLastModified = MetaDataHelper.getLastModifiedDate(workbook, coreProperties, activityLogger, activityContext);
		if(dateLastModified != null){
			metadataModel.setLastModified(dateLastModified);
		}
		
		// DEBUG - log the value of Last Modified date
		df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		if( dateLastModified != null ) {
			String lastModifiedDateString = df.format(dateLastModified);
			ExcelLogUtil.attemptToDebugLog(activityLogger, ExcelMessageBundle.DEBUG_WORKBOOK_GET_METADATA_DATE, "lastModified", lastModifiedDateString, workbookPath, operationName, activityName);
		}
		
		// Unlike the other fields, last-modified-by is read from the package properties part
		// rather than the core properties.
		result = MetaDataHelper.getLastModifiedBy(workbook, packageProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setLastModifiedBy(result);
		}
		
		result = MetaDataHelper.getRevision(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setRevision(result);
		}
		
		result = MetaDataHelper.getTitle(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setTitle(result);
		}
		
		result = MetaDataHelper.getSubject(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setSubject(result);
		}
		
		result = MetaDataHelper.getKeywords(workbook, coreProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setKeywords(result);
		}
		
		// Company, manager and template come from the extended (application) properties rather
		// than the core ones.
		result = MetaDataHelper.getCompany(workbook, extendedProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setCompany(result);
		}
		
		result = MetaDataHelper.getManager(workbook, extendedProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setManager(result);
		}
		
		result = MetaDataHelper.getTemplate(workbook, extendedProperties, activityLogger, activityContext);
		if(result != null){
			metadataModel.setTemplate(result);
		}
		
    	// Create a list of sheet details with the number of sheets in the workbook
    	List<SheetDetailModel> listOfSheets = new ArrayList<SheetDetailModel>(noOfSheets);
    	
    	// For each sheet, get and set the sheet name, number of rows and number of columns in the workbook 
    	for(int i = 0; i < noOfSheets; i++){
    		// Sheets are visited in workbook order, so list index i matches sheet index i when
    		// createOutputNode reads them back.
    		XSSFSheet sheet = workbook.getSheetAt(i);
    		SheetDetailModel sheetDetail = new SheetDetailModel();
    		sheetDetail.setSheetName(sheet.getSheetName());
    		// The physical row count counts only rows that exist in the file, not the highest row
    		// index.
    		sheetDetail.setNoOfRows(sheet.getPhysicalNumberOfRows());
    		List<XSSFRow> listOfRows = new ArrayList<XSSFRow>(sheet.getPhysicalNumberOfRows());
    		// Missing rows extend the scan so that every physical row is visited
    		for(int j= 0, n= sheet.getPhysicalNumberOfRows();j<n;j++){
    			// XSSFRow here is the model's inner class, created through the sheet detail
    			// instance, not the POI row type.
    			XSSFRow row = sheetDetail.new XSSFRow();
    			if(row != null){
    				// Only existing rows get an entry, so listOfRows ends up with exactly as many
    				// entries as the physical row count.
    				if(sheet.getRow(j)!=null){
    					// The value recorded is the row's physical cell count, so blank gaps
    					// between cells are not counted.
    					row.setNoOfColumn(sheet.getRow(j).getPhysicalNumberOfCells());
    					listOfRows.add(row);
    				}
    			else
    			{
    				// Example: rows exist at indexes 0, 2 and 3, so n starts at 3; j=1 is missing
    				// and raises n to 4, and the loop then reaches j=3 and adds three entries in
    				// total.
    				n++;
    			}
    			}
    		}
    		// The row list stays in ascending row order but carries no row index, so a skipped row
    		// is not visible in the output.
    		sheetDetail.setRow(listOfRows);
	    	listOfSheets.add(sheetDetail);
    	}
    	
    	// Set the list of sheet details in the model
    	metadataModel.setSheetDetailModel(listOfSheets);
    	
    	// Return the model
    	return metadataModel;
	}
	
	/**
	 * Method to create the output node by setting the retrieved values from metadata model to each of
	 * its nodes
	 * 
	 * @param inputData
	 * @param workbookMetaDataOutput
	 * @param processingContext
	 * @param metaDataModel
	 * @param tns
	 * @throws ExcelPluginException 
	 */
	@SuppressWarnings("unchecked")
	public <A> void createOutputNode(N inputData, N workbookMetaDataOutput, ProcessingContext<N> processingContext, WorkbookMetaDataModel metaDataModel, String tns, ActivityLogger activityLogger, ActivityContext<N> activityContext) throws ExcelPluginException {
		
		// A null model produces no output and leaves workbookMetaDataOutput unchanged.
		if(metaDataModel != null){
		
		String tns1 = tns;
		List<SheetDetailModel> listOfSheets = metaDataModel.getSheetDetailModel();
		// All new nodes are created by the factory of the output node's model and attached through
		// the mutable model, so they belong to the same tree as workbookMetaDataOutput.
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(workbookMetaDataOutput);
		N sheetNamevalueNode, noOfRowsvalueNode, noOfColumnsvalueNode, categoryvalueNode, contentStatusvalueNode,
			createdDatevalueNode, creatorvalueNode, descriptionvalueNode, lastModifiedvalueNode, lastModifiedByvalueNode,
			revisionvalueNode, subjectvalueNode, titlevalueNode, keywordsvalueNode, companyvalueNode, managervalueNode,
			templatevalueNode;
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		// The atom bridge turns integers and date-times into their canonical XML Schema text
		// before it is stored as a text node.
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		
		// Add the sheet detail node in the workbook metadata output accordingly
		int noOfSheets = metaDataModel.getNoOfSheets();

		// Loops over the stored sheet count and reads listOfSheets by the same index, so the list
		// must hold at least noOfSheets entries.
		for(int i = 0;i<noOfSheets;i++){
			
			//creating sheetdetails node
			N SheetDetails = nodeFactory.createElement(tns1, "sheetDetails", "");
			// Each sheetDetails element is appended before its children are filled, so sheets
			// appear in workbook order ahead of the WorkbookMetaDataDetails element.
			mutableModel.appendChild(workbookMetaDataOutput, SheetDetails);
			
			SheetDetailModel sheetDetailModel = listOfSheets.get(i);
			
			//creating sheetName node
			N SheetName = nodeFactory.createElement(tns1, "sheetName", "");
			// The sheetName element is always created; it is left empty when the name is null.
			mutableModel.appendChild(SheetDetails, SheetName);
			if (sheetDetailModel.getSheetName() != null) {
					sheetNamevalueNode = nodeFactory.createText(sheetDetailModel.getSheetName());
					mutableModel.appendChild(SheetName,sheetNamevalueNode);
			}
			
			//creating no of rows node
			N NoOfRows = nodeFactory.createElement(tns1, "noOfRows", "");
			mutableModel.appendChild(SheetDetails, NoOfRows);
			if (sheetDetailModel.getNoOfRows() >= 0) {
				atom = atomBridge.createInteger(sheetDetailModel.getNoOfRows());
				// The count is written in canonical integer form, for example 12 becomes the text
				// 12.
				noOfRowsvalueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(NoOfRows,noOfRowsvalueNode);
			}
			
			//creating noOfColumn node 
				
				if(sheetDetailModel.getRow() != null)
				{
				 List<XSSFRow> listOfRows = sheetDetailModel.getRow();	
				 // One noOfColumns element is added per recorded row, as repeated siblings after
				 // noOfRows; a sheet with three present rows gets three of them.
				 for(XSSFRow row : listOfRows)
				 {	
					N NoOfColumns = nodeFactory.createElement(tns1, "noOfColumns", "");
					mutableModel.appendChild(SheetDetails, NoOfColumns);
					// An element is still appended for a null row entry, but it is left without
					// text.
					if (row != null) {
						atom = atomBridge.createInteger(row.getNoOfColumn());
						noOfColumnsvalueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(NoOfColumns,noOfColumnsvalueNode);
					}
				}
			
					}
		}
		
		//creating WorkbookMetaDataDetails node
		N WorkbookMetaDataDetails = nodeFactory.createElement(tns1, "WorkbookMetaDataDetails", "");
		// A single details element follows all the sheetDetails elements under the output node.
		mutableModel.appendChild(workbookMetaDataOutput, WorkbookMetaDataDetails);
		
		//creating categories node
		N categories = nodeFactory.createElement(tns1, "categories", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, categories);
		// Most string properties always get an element, which is left empty when the value is
		// null.
		if (metaDataModel.getCategory() != null) {
				categoryvalueNode = nodeFactory.createText(metaDataModel.getCategory());
				mutableModel.appendChild(categories,categoryvalueNode);
		}
		
		//creating Status node
		N Status = nodeFactory.createElement(tns1, "status", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, Status);
		if (metaDataModel.getContentStatus() != null) {
				contentStatusvalueNode = nodeFactory.createText(metaDataModel.getContentStatus());
				mutableModel.appendChild(Status,contentStatusvalueNode);
		}
		
		//creating createdDate node
		if (metaDataModel.getCreatedDate() != null){
			N createdDate = nodeFactory.createElement(tns1, "created", "");
			mutableModel.appendChild(WorkbookMetaDataDetails, createdDate);
			// GregorianCalendar uses the JVM default time zone, so the fields below are local time
			// for that zone.
			Calendar calendarForDate = new GregorianCalendar();
			calendarForDate.setTime(metaDataModel.getCreatedDate());
			// Calendar months are zero-based, hence the +1; the offset is milliseconds divided by
			// 60000, so UTC+5:30 with no daylight saving gives 19800000 / 60000 = 330 minutes.
			atom = atomBridge.createDateTime(calendarForDate.get(Calendar.YEAR), 
									calendarForDate.get(Calendar.MONTH)+1,
									calendarForDate.get(Calendar.DATE),
									calendarForDate.get(Calendar.HOUR_OF_DAY),
									calendarForDate.get(Calendar.MINUTE),
									calendarForDate.get(Calendar.SECOND), 
									calendarForDate.get(Calendar.MILLISECOND),
									BigDecimal.ZERO,
									(calendarForDate.get(Calendar.ZONE_OFFSET)+calendarForDate.get(Calendar.DST_OFFSET))/60000);
			
			createdDatevalueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(createdDate,createdDatevalueNode);
		}
		
		//creating creator node
		N creator = nodeFactory.createElement(tns1, "author", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, creator);
		if (metaDataModel.getCreator() != null) {
				creatorvalueNode = nodeFactory.createText(metaDataModel.getCreator());
				mutableModel.appendChild(creator,creatorvalueNode);
		}
		
		//creating description node
		N description = nodeFactory.createElement(tns1, "comments", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, description);
		if (metaDataModel.getDescription() != null) {
				descriptionvalueNode = nodeFactory.createText(metaDataModel.getDescription());
				mutableModel.appendChild(description,descriptionvalueNode);
		}
		
		// creating lastModified node
		if (metaDataModel.getLastModified() != null){
            N lastModified = nodeFactory.createElement(tns1, "lastModified", "");
			mutableModel.appendChild(WorkbookMetaDataDetails, lastModified);
			Calendar calendarForDate1 = new GregorianCalendar();
			calendarForDate1.setTime(metaDataModel.getLastModified());
			// Same conversion as for the created date: local calendar fields, a one-based month
			// and a zone plus DST offset in minutes.
			atom = atomBridge.createDateTime(calendarForDate1.get(Calendar.YEAR), 
									calendarForDate1.get(Calendar.MONTH)+1,
									calendarForDate1.get(Calendar.DATE),
									calendarForDate1.get(Calendar.HOUR_OF_DAY),
									calendarForDate1.get(Calendar.MINUTE),
									calendarForDate1.get(Calendar.SECOND), 
									calendarForDate1.get(Calendar.MILLISECOND),
									BigDecimal.ZERO,
									(calendarForDate1.get(Calendar.ZONE_OFFSET)+calendarForDate1.get(Calendar.DST_OFFSET))/60000);
			
				lastModifiedvalueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(lastModified,lastModifiedvalueNode);
		}
		
		//creating lastModifiedBy node
		N lastModifiedBy = nodeFactory.createElement(tns1, "lastModifiedBy", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, lastModifiedBy);
		 if (metaDataModel.getLastModifiedBy() != null) {
				lastModifiedByvalueNode = nodeFactory.createText(metaDataModel.getLastModifiedBy());
				mutableModel.appendChild(lastModifiedBy,lastModifiedByvalueNode);
		}
		
		//creating revision node
		if (metaDataModel.getRevision() != null) {
			// The revision element appears only when a revision value exists.
			N revision = nodeFactory.createElement(tns1, "revision", "");
			mutableModel.appendChild(WorkbookMetaDataDetails, revision);
			revisionvalueNode = nodeFactory.createText(metaDataModel.getRevision());
			mutableModel.appendChild(revision,revisionvalueNode);
		}
		
		//creating subject node
		N subject = nodeFactory.createElement(tns1, "subject", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, subject);
		if (metaDataModel.getSubject() != null) {
				subjectvalueNode = nodeFactory.createText(metaDataModel.getSubject());
					mutableModel.appendChild(subject,subjectvalueNode);
		}
		
	
		//creating title node
		N title = nodeFactory.createElement(tns1, "title", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, title);
		if (metaDataModel.getTitle() != null) {
				titlevalueNode = nodeFactory.createText(metaDataModel.getTitle());
				mutableModel.appendChild(title,titlevalueNode);
		}
		
		//creating keywords node
		N keywords = nodeFactory.createElement(tns1, "tags", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, keywords);
		if (metaDataModel.getKeywords() != null) {
				keywordsvalueNode = nodeFactory.createText(metaDataModel.getKeywords());
				mutableModel.appendChild(keywords,keywordsvalueNode);
		}
		
		//creating company node
		N company = nodeFactory.createElement(tns1, "company", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, company);
		if (metaDataModel.getCompany() != null) {
				companyvalueNode = nodeFactory.createText(metaDataModel.getCompany());
				mutableModel.appendChild(company,companyvalueNode);
		}
		
		//creating manager node
		N manager = nodeFactory.createElement(tns1, "manager", "");
		mutableModel.appendChild(WorkbookMetaDataDetails, manager);
		if (metaDataModel.getManager() != null) {
				managervalueNode = nodeFactory.createText(metaDataModel.getManager());
				mutableModel.appendChild(manager,managervalueNode);
		}
		
		//creating template node
		N template = nodeFactory.createElement(tns1, "template", "");
		// Template is the last element, which closes the fixed order of the details element's
		// children.
		mutableModel.appendChild(WorkbookMetaDataDetails, template);
		if (metaDataModel.getTemplate() != null) {
				templatevalueNode = nodeFactory.createText(metaDataModel.getTemplate());
				mutableModel.appendChild(template,templatevalueNode);
		}
		}
	}
}
