/*
 * Runs one Excel operation per call: it reads the request element, turns the configured operation
 * type into an ExcelDataOperations constant, lets the matching operation class do the work and
 * fill a fresh output element, and returns that element. A request with no FilePath value works on
 * workbook bytes decoded from its base64 processData child. A request with a path works on the
 * file while holding a per-path lock from the shared ExcelPaletteConstants.fileTable, so calls of
 * this activity on the same absolute path run one at a time. getFileSync and releaseFileSync must
 * always be called as a pair.
 */
package com.tibco.bw.palette.excel.runtime;

import com.tibco.bw.palette.excel.model.constants.ExcelDataOperations;
import com.tibco.bw.palette.excel.model.constants.ExcelPaletteConstants;
import com.tibco.bw.palette.excel.model.excel.ExcelData;
import com.tibco.bw.palette.excel.runtime.model.ReadRowInputBin;
import com.tibco.bw.palette.excel.runtime.model.output.CreateRowOutput;
import com.tibco.bw.palette.excel.runtime.model.output.CreateSheetOutput;
import com.tibco.bw.palette.excel.runtime.model.output.DeleteRowOutput;
import com.tibco.bw.palette.excel.runtime.model.output.DeleteSheetOutput;
import com.tibco.bw.palette.excel.runtime.model.output.UpdateRowOutput;
import com.tibco.bw.palette.excel.runtime.utils.ExcelCommonUtils;
import com.tibco.bw.palette.excel.runtime.utils.ExcelMessageBundle;
import com.tibco.bw.palette.excel.runtime.utils.ExceptionUtils;
import com.tibco.bw.palette.excel.runtime.xldata.CreateRowOperation;
import com.tibco.bw.palette.excel.runtime.xldata.CreateSheetsOperation;
import com.tibco.bw.palette.excel.runtime.xldata.DeleteRowsOperation;
import com.tibco.bw.palette.excel.runtime.xldata.DeleteSheetsOperation;
import com.tibco.bw.palette.excel.runtime.xldata.ReadRowsOperation;
import com.tibco.bw.palette.excel.runtime.xldata.UpdateRowOperation;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.File;
import java.util.Iterator;

import org.genxdm.Model;
import org.genxdm.NodeKind;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.io.FragmentBuilder;

/**
 * Synchronous runtime activity of Excel.
 */
public class ExcelDataSynchronousActivity<N> extends SyncActivity<N>{
	@Property
	public ExcelData activityConfig;		  
	/**
	 * Activity class loader captured in init; execute installs it on the thread, so init must run
	 * before the first execute.
	 */
	private  ClassLoader contextClassloader = null;
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		contextClassloader = activityContext.getClassLoader();
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	/**
	 * Input and output are serialized for logging only when debug is on, since serializing the XML
	 * costs work on every call.
	 */
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault 
	{
		if(getActivityLogger().isDebugEnabled()){
			final String serializedInputNode = XMLUtils.serializeNode(input, processContext.getXMLProcessingContext());
			activityLogger.debug(ExcelMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,  new Object[]{this.activityContext.getActivityName(),serializedInputNode});
		}
		N result = null;
		// The caller's context loader is saved and restored in finally, so the thread gets its own
		// loader back even when evalOutput throws an ActivityFault.
		ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(contextClassloader);
		try {
			result = this.evalOutput(input, processContext.getXMLProcessingContext());
		} finally {
			Thread.currentThread().setContextClassLoader(startingClassLoader);
		}

		if(getActivityLogger().isDebugEnabled()){
			final String serializedOutputNode = XMLUtils.serializeNode(result, processContext.getXMLProcessingContext());
			activityLogger.debug(ExcelMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,  new Object[]{this.activityContext.getActivityName(),serializedOutputNode,activityContext.getActivityName()});   
		}
		return result;
	}

	/**
	 * Builds the empty output root first, then finds the request element, resolves the operation
	 * and reads FilePath and processData once; each case performs its operation and appends the
	 * result message under that root, which is returned.
	 */
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext) throws ActivityFault {
		N ExcelDataOutput = this.getOutputRootElement(processingContext);
		Model<N> model = processingContext.getModel();

		N rootElement = model.getRoot(inputData);

		if (model.getNodeKind(rootElement) == NodeKind.DOCUMENT) 
		{
			// just in case we have a document root, use the first child
			rootElement = model.getFirstChildElement(rootElement);
		} 
		final String operationChosen = this.activityConfig.getOperationType();
		// valueOf needs the exact constant name, such as Create_Rows; other text throws
		// IllegalArgumentException and a null type throws NullPointerException, both before any
		// file is touched.
		final ExcelDataOperations oper = ExcelDataOperations.valueOf(operationChosen);
		final String tns = this.activityContext.getActivityOutputType().getTargetNamespace();
		// retrieve the file path
		String filePath = retrieveFilePath(model, rootElement);
		// Decoded even when a path is given, though in that branch the operations receive null
		// instead of these bytes.
		byte[] processData = this.retrieveProcessData(model, rootElement);

		// an empty file path means the workbook is taken from the process data (in-memory operations)
		if(ExcelCommonUtils.isNullOrEmptyString(filePath)  )
		{
			// Here filePath is null or empty, so every case works on the decoded bytes and passes
			// on the configured accept-process-data flag.
			switch(oper){
			case Create_Rows:
				CreateRowOperation<N> createRowOperation = new CreateRowOperation<N>(this.activityContext,this.activityLogger, this.activityConfig,filePath);
				CreateRowOutput createRowMessage= createRowOperation.createRowsEx(model,rootElement, this.activityContext,processData, this.activityConfig.isIsAcceptProcessData());			
				createRowOperation.buildCreateRowOutput(processingContext,createRowMessage, ExcelDataOutput,tns,  this.activityConfig.isIsAcceptProcessData());
				break;
			case Delete_Rows:
				DeleteRowsOperation<N> deleteRowsOperation = new DeleteRowsOperation<N>(this.activityLogger, this.activityContext);
				DeleteRowOutput deleteRowMessage=deleteRowsOperation.deleteRows(rootElement, model, filePath, processData, this.activityConfig.isIsAcceptProcessData());
				deleteRowsOperation.buildDeleteRowsOutput(ExcelDataOutput,processingContext,deleteRowMessage,tns, this.activityConfig.isIsAcceptProcessData());
				break;
			case Create_Sheets:

				CreateSheetsOperation<N> createSheetsOperation = new CreateSheetsOperation<N>(this.activityLogger,this.activityContext,this.activityConfig);
				CreateSheetOutput createMessage = createSheetsOperation.createSheets(model, rootElement, filePath,processData, this.activityConfig.isIsAcceptProcessData());		
				createSheetsOperation.buildCreateSheetsOutput(processingContext, createMessage, ExcelDataOutput,tns,  this.activityConfig.isIsAcceptProcessData());

				break;

			case Delete_Sheets:
				DeleteSheetsOperation<N> deleteSheetsOperation = new DeleteSheetsOperation<N>(this.activityLogger,this.activityContext);
				DeleteSheetOutput deleteMessage = deleteSheetsOperation.deleteSheets(model,rootElement, filePath,processData, this.activityConfig.isIsAcceptProcessData());
				deleteSheetsOperation.buildDeleteSheetsOutput( deleteMessage, ExcelDataOutput,processingContext,tns,  this.activityConfig.isIsAcceptProcessData());

				deleteSheetsOperation=null;
				deleteMessage=null;
				break;
			case Update_Rows:
				UpdateRowOperation<N> updateRowOperation = new UpdateRowOperation<N>(this.activityContext, this.activityLogger,  filePath);
				UpdateRowOutput updateRowMessage=  updateRowOperation.updateRowEx(model,rootElement,processData,this.activityConfig.isIsAcceptProcessData());
				updateRowOperation.buildUpdateRowOutput(processingContext,updateRowMessage, ExcelDataOutput,tns, this.activityConfig.isIsAcceptProcessData());			
				break;
			case Read_Rows:
				// Advanced mode needs the exact, case-sensitive text Advanced; null or any other
				// value keeps simple output, and formulas are evaluated unless told otherwise.
				boolean isAdvanced = false;
				boolean evaluateFormulasInOutput = true;
				
				if(this.activityConfig.getChooseMode()!=null && this.activityConfig.getChooseMode().equals("Advanced")){ //$NON-NLS-1$
					isAdvanced = true;
				}
				
				// formulas are kept instead of evaluated when the handle type is "Keep"
				String formulaHandleType=this.activityConfig.getFormulaHandleType();
				if(!ExcelCommonUtils.isNullOrEmptyString(formulaHandleType)){
					if(formulaHandleType.equals("Keep")){ //$NON-NLS-1$
						evaluateFormulasInOutput = false;
					}
				}
				
				ReadRowsOperation<N> readRowsOperation = new ReadRowsOperation<N>(this.activityLogger,this.activityContext);
				ReadRowInputBin readRowInput =readRowsOperation.readProcessDataRows(rootElement, model, this.activityLogger,this.activityContext,filePath, processData);
				readRowsOperation.buildReadRowOutput(ExcelDataOutput, processingContext, readRowInput,tns,isAdvanced,  evaluateFormulasInOutput, this.activityConfig.isIsAcceptProcessData(), processData);
				break;
			default:
				// Reached by an enum constant that parsed but has no case above; the operation
				// text goes into the error message.
				ExceptionUtils.throwExcelPluginException(activityLogger,activityContext,ExcelMessageBundle.ERROR_EXCEL_FILE_INPUT_EMPTY, activityContext.getActivityName(), operationChosen);

				break;	

			}
		}
		// else do all operations on the actual excel file based on file path
		else 
		{
			String postfilepath = ExcelCommonUtils.formatFilePath(filePath);
			//format the file path so that, it is absolute path so that in file table, both relative and absolute path are not treated diff. 
			filePath=new File(postfilepath).getAbsolutePath();

			// getFileSync returns only after this call has registered the path, and the returned
			// object is the monitor that other callers wait on, so it is locked at once and the
			// entry is released in finally before the monitor is given up.
			final Object fileSync = getFileSync(filePath);
			synchronized(fileSync)
			{
				try
				{

					// Same operations as the in-memory branch but on the file, with processData
					// passed as null; there is no default case, so an operation missing here
					// returns the bare output root.
					switch(oper){
					case Create_Rows:
						CreateRowOperation<N> createRowOperation = new CreateRowOperation<N>(this.activityContext,this.activityLogger, this.activityConfig,filePath);
						CreateRowOutput createRowMessage= createRowOperation.createRowsEx(model,rootElement, this.activityContext,null, this.activityConfig.isIsAcceptProcessData());			
						createRowOperation.buildCreateRowOutput(processingContext,createRowMessage, ExcelDataOutput,tns,  this.activityConfig.isIsAcceptProcessData());
						break;
					case Delete_Rows:
						DeleteRowsOperation<N> deleteRowsOperation = new DeleteRowsOperation<N>(this.activityLogger, this.activityContext);
						DeleteRowOutput deleteRowMessage=deleteRowsOperation.deleteRows(rootElement, model, filePath,null, this.activityConfig.isIsAcceptProcessData());
						deleteRowsOperation.buildDeleteRowsOutput(ExcelDataOutput,processingContext,deleteRowMessage,tns, this.activityConfig.isIsAcceptProcessData());
						break;
					case Create_Sheets:

						CreateSheetsOperation<N> createSheetsOperation = new CreateSheetsOperation<N>(this.activityLogger,this.activityContext,this.activityConfig);
						CreateSheetOutput createMessage = createSheetsOperation.createSheets(model, rootElement, filePath,null, this.activityConfig.isIsAcceptProcessData());		
						createSheetsOperation.buildCreateSheetsOutput(processingContext, createMessage, ExcelDataOutput,tns,  this.activityConfig.isIsAcceptProcessData());
						break;

					case Delete_Sheets:
						DeleteSheetsOperation<N> deleteSheetsOperation = new DeleteSheetsOperation<N>(this.activityLogger,this.activityContext);
						DeleteSheetOutput deleteMessage = deleteSheetsOperation.deleteSheets(model,rootElement, filePath,null, this.activityConfig.isIsAcceptProcessData());
						deleteSheetsOperation.buildDeleteSheetsOutput( deleteMessage, ExcelDataOutput,processingContext,tns,  this.activityConfig.isIsAcceptProcessData());

						deleteSheetsOperation=null;
						deleteMessage=null;
						break;
					case Update_Rows:
						UpdateRowOperation<N> updateRowOperation = new UpdateRowOperation<N>(this.activityContext, this.activityLogger,  filePath);
						UpdateRowOutput updateRowMessage=  updateRowOperation.updateRowEx(model,rootElement,null, this.activityConfig.isIsAcceptProcessData());
						updateRowOperation.buildUpdateRowOutput(processingContext,updateRowMessage, ExcelDataOutput,tns, false);			
						break;
					case Read_Rows:
						// simple read with evaluated formulas unless configured otherwise
						boolean isAdvanced = false;
						boolean evaluateFormulasInOutput = true;
						
						if(this.activityConfig.getChooseMode()!=null && this.activityConfig.getChooseMode().equals("Advanced")){ //$NON-NLS-1$
							isAdvanced = true;
						}
						
						// formulas are kept instead of evaluated when the handle type is "Keep"
						String formulaHandleType=this.activityConfig.getFormulaHandleType();
						if(!ExcelCommonUtils.isNullOrEmptyString(formulaHandleType)){
							if(formulaHandleType.equals("Keep")){ //$NON-NLS-1$
								evaluateFormulasInOutput = false;
							}
						}
						
						
						ReadRowsOperation<N> readRowsOperation = new ReadRowsOperation<N>(this.activityLogger,this.activityContext);
						ReadRowInputBin readRowInput =	readRowsOperation.readRows(rootElement, model, this.activityLogger,this.activityContext,filePath);

						// Output for file reads is always built with the accept-process-data flag
						// false and no bytes.
						readRowsOperation.buildReadRowOutput(ExcelDataOutput, processingContext, readRowInput,tns,isAdvanced,  evaluateFormulasInOutput,false,null);
						break;
					}
				}
				finally 
				{
					// The entry is removed while the monitor is still held, so a waiter that takes
					// the monitor next finds the table free when it retries.
					this.releaseFileSync(filePath);
				}
			}// sync block
		}//else
		return ExcelDataOutput;
	}

	/**
	 * Checks every child of the request, matching the local name FilePath in any letter case; the
	 * last match wins, and null comes back when there is none, which evalOutput treats as an empty
	 * path.
	 */
	private String retrieveFilePath(Model<N> model, N rootElement) {
		String filePath = null;
		Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
		while (rootChildren.hasNext()) {
			N node = rootChildren.next();
			if ("FilePath".equalsIgnoreCase(model.getLocalName(node))){ //$NON-NLS-1$
				filePath = model.getStringValue(node);
			}

		}
		return filePath;

	}
	
	/**
	 * Unlike retrieveFilePath, stops at the first child named processData in any case and decodes
	 * its text from base64; returns null when no such child exists.
	 */
	private <N> byte[] retrieveProcessData(Model<N> model, N rootElement) {
		String data=null;
		Iterator<N> rootChildren = model.getChildElements(rootElement).iterator();
		while (rootChildren.hasNext()) {
			N node = rootChildren.next();
			if ("processData".equalsIgnoreCase(model.getLocalName(node))){ //$NON-NLS-1$
				data = model.getStringValue(node);
				return Base64Codec.decodeBase64(data);
			}

		}
		
		
		return null;

	}


	/**
	 * Builds a document holding one empty element in the output type's target namespace with
	 * prefix ns0, named from the operation type and accept-process-data flag. endDocument runs in
	 * finally so the document is ended even if startElement throws. The element, the document's
	 * first child, is returned for the operations to fill.
	 */
	protected <N> N getOutputRootElement(ProcessingContext<N> pcx) 
	{
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		final String operationChosen = this.activityConfig.getOperationType();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml"); //$NON-NLS-1$
		try {
			builder.startElement(this.activityContext.getActivityOutputType()
					.getTargetNamespace(), ExcelCommonUtils.returnOutputSchemaRootNameForInputSchemaType(operationChosen, this.activityConfig.isIsAcceptProcessData()), "ns0"); //$NON-NLS-1$
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	/**
	 * Takes the first child element of inputData with that name, passing null as the namespace;
	 * returns an empty string, not null, when there is none.
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
	{
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (null == parameter) {
			return ""; //$NON-NLS-1$
		}
		return model.getStringValue(parameter);
	}

	/**
	 * A missing element gives false; otherwise Boolean.parseBoolean is true only for true in any
	 * letter case, so 1 or yes read as false.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
	{
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (null == parameter) {
			return false;
		}
		String valueStr = model.getStringValue(parameter);
		return Boolean.parseBoolean(valueStr);
	}

	/**
	 * A caller that finds no entry under the table's monitor stores the path string itself as the
	 * lock object and returns it. A caller that finds an entry yields, then briefly enters that
	 * object's monitor, which blocks until the owner leaves its synchronized block in evalOutput,
	 * and retries. The table's monitor is not held while waiting, so callers on other paths are
	 * not delayed.
	 */
	protected Object getFileSync(String absoluteFileName) 
	{
		Object obj = null;
		boolean done = false;
		while (!done) 
		{
			synchronized (ExcelPaletteConstants.fileTable) 
			{
				obj = ExcelPaletteConstants.fileTable.get(absoluteFileName);
				if (obj == null) 
				{
					// Waiters lock this same string instance because they read it back from the
					// table.
					obj = absoluteFileName;
					ExcelPaletteConstants.fileTable.put(absoluteFileName, obj);
					done = true;
				}
			}
			
			if(!done)
			{
				// If the owner finishes between the check and this point, the empty synchronized
				// block returns at once and the loop simply retries.
				Thread.yield();
				// avoid busy waiting
				synchronized(obj){}
			}
		}
		
		return obj;
	}

	/**
	 * Called from evalOutput's finally while the caller still holds the lock object's monitor; the
	 * removal happens under the table's monitor, like every other table access here.
	 */
	protected void releaseFileSync(String absoluteFileName) 
	{
		synchronized (ExcelPaletteConstants.fileTable) 
		{
			ExcelPaletteConstants.fileTable.remove(absoluteFileName);
		}
	}

}
