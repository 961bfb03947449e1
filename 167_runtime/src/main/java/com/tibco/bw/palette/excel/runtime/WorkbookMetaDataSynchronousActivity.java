/*
 * Runs a synchronous activity that reads or writes workbook metadata, selecting a GET or SET
 * operation from the configured action and returning an output element built for that action.
 * execute switches to the activity's class loader around evalOutput and logs input and output at
 * debug level. evalOutput reads a FilePath child or, when that is empty, a Base64 processData
 * child, and hands them to GetMetaDataOperation or SetMetaDataOperation, which fill the metadata
 * model and the output node. Work on a file is serialised per absolute path through the shared
 * fileTable, so each getFileSync call is paired with releaseFileSync.
 */
package com.tibco.bw.palette.excel.runtime;

import com.tibco.bw.palette.excel.model.constants.ExcelPaletteConstants;
import com.tibco.bw.palette.excel.model.excel.WorkbookMetaData;
import com.tibco.bw.palette.excel.runtime.fault.ExcelPluginException;
import com.tibco.bw.palette.excel.runtime.model.SheetDetailModel;
import com.tibco.bw.palette.excel.runtime.model.WorkbookMetaDataModel;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.xlmetadata.GetMetaDataOperation;
import com.tibco.bw.palette.excel.runtime.xlmetadata.SetMetaDataOperation;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.genxdm.Model;
import org.genxdm.NodeKind;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.io.FragmentBuilder;

public class WorkbookMetaDataSynchronousActivity<N> extends SyncActivity<N> {
	/**
	 * Injected activity configuration; its action and accept-process-data flag steer every branch
	 * of evalOutput.
	 */
	@Property
	public WorkbookMetaData activityConfig;
	
	String workbookPath = null;
	String excelPassword = null; //Currently not in use
	
	XSSFWorkbook workbook = null;
	POIXMLProperties props = null;
	POIXMLProperties.CoreProperties coreProp = null;
	POIXMLProperties.ExtendedProperties extendedProp = null;
	
	PackagePropertiesPart packageProps = null;
	
	List<SheetDetailModel.XSSFRow> listOfRows;
	List<SheetDetailModel>  listOfSheets;
	
	private ClassLoader contextClassloader = null;
	
	@Override
	public void init() throws ActivityLifecycleFault
	{ 
		super.init();
		// Captured once at init so each execute call can run evalOutput under the activity's own
		// class loader.
		contextClassloader = activityContext.getClassLoader();
	}


	@Override
	public void destroy() {
		super.destroy();
	}
	
	
	
	public N execute(N input, ProcessContext<N> processContext) throws ExcelPluginException {
		if (getActivityLogger().isDebugEnabled()) {
			String serializedInputNode = XMLUtils.serializeNode(input, processContext.getXMLProcessingContext());
			activityLogger.debug(ExcelMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {activityContext.getActivityName(), serializedInputNode});
		}
		N result = null;
                
		// The caller's loader is saved here and restored in the finally block, so the thread gets
		// its previous loader back even when evalOutput throws.
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		
		Thread.currentThread().setContextClassLoader(contextClassloader);

		try {
			result = evalOutput(input, processContext.getXMLProcessingContext()); 
		} finally {
			Thread.currentThread().setContextClassLoader(startingClassLoader);
		}
		if (getActivityLogger().isDebugEnabled()) {
			String serializedOutputNode = XMLUtils.serializeNode(result, processContext.getXMLProcessingContext());
			activityLogger.debug(ExcelMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] {activityContext.getActivityName(), serializedOutputNode, activityContext.getActivityName()});
		}
		
		return result;
	}
	
/**
 * The result is the element from buildActivityOutput, which the operation then fills through
 * createOutputNode. With a non-empty path, an action other than GET or SET matches neither branch
 * and null is returned; with an empty path the same case throws ERROR_EXCEL_FILE_INPUT_EMPTY.
 */
protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext) throws ExcelPluginException {
		
		Model<N> model = processingContext.getMutableContext().getModel();
		N rootElement = null;
		N workbookOutputRoot = null;
		WorkbookMetaDataModel metadataModel = new WorkbookMetaDataModel();
		
		rootElement = model.getRoot(inputData);  // getting the document node of the input
		// getRoot yields the document node, so the code steps down to the first element, the input
		// root whose children hold FilePath and processData.
		if (model.getNodeKind(rootElement) == NodeKind.DOCUMENT) {
			rootElement = model.getFirstChildElement(rootElement);  // getting the starting node of the input data
		}
		
		String action = this.activityConfig.getAction();
		String tns = activityContext.getActivityOutputType().getTargetNamespace();
		//Fetch filePath from Input
		String filePath = retrieveFilePath(model, rootElement);
		
		// A null or empty FilePath selects in-memory mode, where the workbook bytes come only from
		// processData.
		if(ExcelCommonUtils.isNullOrEmptyString(filePath))    //Empty FilePath: work on process data
		{
			//Fetch encoded Process Data from Input
			byte[] processData = retrieveProcessData(model, rootElement);				
			
			if("SET".equalsIgnoreCase(action))   //for SET operation from process data
			{
				SetMetaDataOperation<N> setMetaDataOperation = new SetMetaDataOperation<N>(activityLogger, activityContext);
				metadataModel = setMetaDataOperation.setWorkbookMetaData(model, rootElement, metadataModel, filePath, processData, activityConfig.isIsAcceptProcessData());
				// The flag picks the element name in buildActivityOutput:
				// WorkbookMetaDataSetProcessOutput when true, WorkbookMetaDataSetOutput when
				// false.
				workbookOutputRoot = buildActivityOutput(processingContext,metadataModel, activityConfig.isIsAcceptProcessData());
				setMetaDataOperation.createOutputNode(inputData, workbookOutputRoot, processingContext, metadataModel, tns,activityLogger, activityContext, activityConfig.isIsAcceptProcessData());		
			}
			
			else if("GET".equalsIgnoreCase(action))     //for GET operation from process data
			{
				GetMetaDataOperation<N> getMetaDataOperation = new GetMetaDataOperation<N>(activityLogger, activityContext);
				metadataModel = getMetaDataOperation.getWorkbookMetaData(model, rootElement, metadataModel, filePath, processData, activityConfig.isIsAcceptProcessData());
				// GET passes false because buildActivityOutput ignores the flag for GET.
				workbookOutputRoot = buildActivityOutput(processingContext, metadataModel, false);					
				getMetaDataOperation.createOutputNode(inputData, workbookOutputRoot, processingContext, metadataModel, tns,activityLogger, activityContext);
			}
			else			
				ExceptionUtils.throwExcelPluginException(activityLogger, activityContext, ExcelMessageBundle.ERROR_EXCEL_FILE_INPUT_EMPTY, activityContext.getActivityName(), action);
		}		
				//When input from file and filePath not empty
		else
		{						
			String postfilepath = ExcelCommonUtils.formatFilePath(filePath);
			// Making the path absolute maps relative and absolute spellings of one file to the
			// same fileTable key, and so to the same lock.
			filePath = new File(postfilepath).getAbsolutePath();
			Object fileLockObj = getFileSync(filePath);
			// The lock object is the key string stored in fileTable; holding its monitor for the
			// whole operation is what makes another getFileSync call for this path wait.
			synchronized(fileLockObj)
			{ 	
				try {										
					if("SET".equalsIgnoreCase(action))										                //for SET operation from file
					{
						SetMetaDataOperation<N> setMetaDataOperation = new SetMetaDataOperation<N>(activityLogger, activityContext);	
						// File mode passes null bytes and false, so the operation works on
						// filePath rather than on process data.
						metadataModel = setMetaDataOperation.setWorkbookMetaData(model, rootElement, metadataModel, filePath, null, false);
						workbookOutputRoot = buildActivityOutput(processingContext,metadataModel, false);
						setMetaDataOperation.createOutputNode(inputData, workbookOutputRoot, processingContext, metadataModel, tns,activityLogger, activityContext, false);
					}
					
					else if("GET".equalsIgnoreCase(action))                          //for GET operation from file
					{
						GetMetaDataOperation<N> getMetaDataOperation = new GetMetaDataOperation<N>(activityLogger, activityContext);
						metadataModel = getMetaDataOperation.getWorkbookMetaData(model, rootElement, metadataModel, filePath, null, false);
						workbookOutputRoot = buildActivityOutput(processingContext, metadataModel, false);
						getMetaDataOperation.createOutputNode(inputData, workbookOutputRoot, processingContext, metadataModel, tns,activityLogger, activityContext);
					}
				}
				finally {
					// Removing the entry in finally lets a waiting thread claim the path even when
					// the operation throws; this thread's monitor is released as the synchronized
					// block exits.
					releaseFileSync(filePath);
				}
			}   
		}
		return workbookOutputRoot;
	}
	
	
	
	/**
	 * Retrieve filePath input
	 * @param model
	 * @param rootElement
	 * @return the FilePath value, or null if absent
	 */
	private String retrieveFilePath(Model<N> model, N rootElement) {
		String filePath = null;
		Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
		
		// Every child is visited and names match case-insensitively, so with several FilePath
		// elements the last one wins; no match returns null.
		while(rootChildren.hasNext())     //iterating root child
		{
			N node = rootChildren.next();
			if("FilePath".equalsIgnoreCase(model.getLocalName(node)))
			{
				filePath = model.getStringValue(node);
			}
		}
		return filePath;
	}
	
	/**
	 * Retrieve encoded process data
	 * @param <N>
	 * @param model
	 * @param rootElement
	 * @return the decoded process data, or null if absent
	 */
	private <N> byte[] retrieveProcessData(Model<N> model, N rootElement) {
		String data = null;
		Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
		
		while(rootChildren.hasNext())     //iterating root child
		{
			N node = rootChildren.next();						
			// Unlike retrieveFilePath, this returns at the first processData child, decoding its
			// Base64 text into raw workbook bytes.
			if("processData".equalsIgnoreCase(model.getLocalName(node)))  
			{
				data = model.getStringValue(node);
				return  Base64Codec.decodeBase64(data);
			}
		}		
		return null;
	}
	
	/**
	 * Loops until it inserts its own entry for the path. If another thread holds one, it yields,
	 * blocks on that entry's monitor, then looks again. Example: thread A stores P and enters
	 * synchronized(P); thread B finds P and waits; A removes P and leaves the block; B gets the
	 * monitor, finds no entry, and stores P itself.
	 */
	protected Object getFileSync(String absoluteFileName) {
		Object obj = null;
		boolean done = false;
		while (!done) {
			synchronized (ExcelPaletteConstants.fileTable) {
				obj = ExcelPaletteConstants.fileTable.get(absoluteFileName);
				if (obj == null) {
					obj = absoluteFileName;
					ExcelPaletteConstants.fileTable.put(absoluteFileName, obj);
					done = true;
				}
			}
			
			if (!done) {
				Thread.yield();
				// The empty block only waits until the current holder lets go of that object's
				// monitor.
				synchronized (obj) { /*wait for the obj to be removed from the table*/ }
			}
		}
		return obj;
	}
	protected void releaseFileSync(String absoluteFileName) {
		synchronized (ExcelPaletteConstants.fileTable) {
			ExcelPaletteConstants.fileTable.remove(absoluteFileName);
		}
	}
	
	/**
	 * Builds a document holding one empty workbookMetaDataOutput element in the output namespace
	 * and returns that element rather than the document node; endDocument runs in finally so the
	 * document is ended even if startElement throws.
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> pcx) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "workbookMetaDataOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}
	
	/**
	 * Looks up the first child of inputData with this name, passing null as the namespace; a
	 * missing element gives an empty string, not null.
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext,
			String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) return "";
		return model.getStringValue(parameter);
	}
	
	/**
	 * A missing parameter gives false; otherwise Boolean.parseBoolean returns true only for a
	 * case-insensitive "true", so "1" or "yes" give false.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, 
			String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData,  null, parameterName);
		if (parameter == null) return false;
		String valueStr = model.getStringValue(parameter);
		return Boolean.parseBoolean(valueStr);
	}
	
	
	
	/**
	 * Builds one empty output element and returns the document's first child. SET gives
	 * WorkbookMetaDataSetProcessOutput with acceptProcessData and WorkbookMetaDataSetOutput
	 * without it; GET gives WorkbookMetaDataGetOutput.
	 */
	protected N buildActivityOutput(ProcessingContext<N> processContext, WorkbookMetaDataModel metaDataModel, boolean acceptProcessData) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			// The action read here is the one stored in the metadata model by the operation, not
			// the activity configuration.
			if ("SET".equalsIgnoreCase(metaDataModel.getAction())) {
				if(acceptProcessData)
				{
					builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
							"WorkbookMetaDataSetProcessOutput", "ns0");
				}
				else
				{
					builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
							"WorkbookMetaDataSetOutput", "ns0");
				}

			}
			if ("GET".equalsIgnoreCase(metaDataModel.getAction())) {
				builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
						"WorkbookMetaDataGetOutput", "ns0");

			}
			
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}	
}
