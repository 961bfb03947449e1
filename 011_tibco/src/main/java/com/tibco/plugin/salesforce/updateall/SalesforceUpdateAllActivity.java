/*
 * Runs a Salesforce update over a list of sObjects as a process activity. setConfigParms builds an
 * OperationParse for the operation and then the input, output and error schemas; eval relies on
 * all of them. eval parses the input document into a parameter map and skips the call when the
 * "sObjects" list is effectively empty. Otherwise it clamps the batch size, sends the list through
 * a BatchOperation whose calls use retry, and wraps the results in the output document. Node names
 * and the operation name are plain fields read by both the schema builders and eval. Failures are
 * logged and surface as one of the three declared error types.
 */
package com.tibco.plugin.salesforce.updateall;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.axis.OperationParse;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.axis.stub.AbstractSObject;
import com.tibco.plugin.salesforce.exception.SalesforceConnectionNotFoundException;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.exception.SalesforceLoginException;
import com.tibco.plugin.salesforce.exception.SalesforceOperationException;
import com.tibco.plugin.salesforce.exception.SalesforcePluginExceptionsLoader;
import com.tibco.plugin.salesforce.factory.DesigntimeFactory;
import com.tibco.plugin.salesforce.factory.RuntimeParse;
import com.tibco.plugin.salesforce.factory.SalesforceElementFactory;
import com.tibco.plugin.salesforce.util.BatchOperation;
import com.tibco.plugin.salesforce.util.BatchOperationObserver;
import com.tibco.plugin.salesforce.util.IActivityReuseable;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.OperateWithRetry;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axis.message.MessageElement;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.w3c.dom.Element;

public class SalesforceUpdateAllActivity extends Activity implements IActivityReuseable, SalesforcePluginConstants, MessageCode {
	public SmElement getOutputClass() {
		return outputClass;
	}
	
	public SmElement[] getErrorClasses() {
		return errorClasses;
	}

	/**
	 * Name used only in trace messages; like the node-name fields below, it can be replaced
	 * through changeNodeName.
	 */
	protected String activityName = "Salesforce Update All";
	protected String operationName = "update";
	
	protected String rootInputName = "updateAllInput";
	protected MutableType inputType_1;
	protected String inputNodeName_1 = "update";
	
	protected MutableType inputType_2;
	protected String inputNodeName_2 = "updateSObjects";
	
	protected MutableType optionalType;
	protected String optionalInputName = "update_Optional";
	
	protected String rootOutputName = "updateAllOutput";
	protected String outputNodeName = "updateAllResponse";
	
	protected MutableType resultType;
	
	/**
	 * Schema elements built by createInput, createOutput and createError, and cleared by destroy.
	 */
	private SmElement inputClass = null;
	protected SmElement outputClass = null;
	private SmElement[] errorClasses = null;
	
	protected OperationParse operationParse;
	
	/**
	 * Bounds that validateBatchSize applies to the batchSize input element.
	 */
	protected static final int BATCHSIZE_MIN = 1;
	protected static final int BATCHSIZE_MAX = 200;
	protected static final int BATCHSIZE_DEFAULT = 200;
	
	/**
	 * Supplies the key of the parameter-map list that is checked for emptiness and split into
	 * batches.
	 */
	protected BatchOperationObserver batchOperationObserver;
	
	protected String projectName;
	
	/**
	 * Must be called before setConfigParms for the schemas to use the new names, because
	 * createInput and createOutput read these fields.
	 */
	public void changeNodeName(String activityName, String operationName, 
			String rootInputName, String methodInputName_1, String methodInputName_2, 
			String rootOutputName, String methodOutputName, String optionalInputName){
		
		this.activityName = activityName;
		
		this.operationName = operationName;
		
		this.rootInputName = rootInputName;
		
		this.inputNodeName_1 = methodInputName_1;
		this.inputNodeName_2 = methodInputName_2;

		this.rootOutputName = rootOutputName;
		
		this.outputNodeName = methodOutputName;
		
		this.optionalInputName = optionalInputName;
	}
	
	public void destroy() throws Exception {
		inputClass = null;
		outputClass = null;
		errorClasses = null;
	}
	
	/**
	 * Order matters: projectName and operationParse must exist before createInput, createOutput
	 * and createError read them.
	 */
	@Override
	public void setConfigParms(XiNode configParms, RepoAgent repoAgent) throws ActivityException {
		super.setConfigParms(configParms, repoAgent);
		
		projectName = KeyTools.getProjectName(repoAgent);
		
		try {
			ServiceFacade.initService(repoAgent);
			 // Built only once, so a later reconfiguration keeps the first parse of the operation.
			 if(operationParse == null){
				operationParse = new OperationParse(ServiceFacade.getService(projectName), operationName);
			 }
		} catch (Exception e) {
			throw new ActivityException(e.getMessage(), configParms, e);
		}
		
		// Only filled when still null, so a value set beforehand is kept; the default key is
		// "sObjects".
		if(batchOperationObserver == null){
			batchOperationObserver = new BatchOperationObserver(){
				public String observe() {
					return "sObjects";
				}
			};
		}
		
		createInput();
		createOutput();
		createError();
	}
	
	/**
	 * -1 stands for "not given" and becomes 200; other values are clamped, e.g. 0 becomes 1, 500
	 * becomes 200 and 50 stays 50.
	 */
	protected int validateBatchSize(int batchSize){
		if(batchSize == -1){
			batchSize = BATCHSIZE_DEFAULT;
			return batchSize;
		}
			
		if (batchSize < BATCHSIZE_MIN) {
			batchSize = BATCHSIZE_MIN;
			return batchSize;
		}
		if (batchSize > BATCHSIZE_MAX) {
			batchSize = BATCHSIZE_MAX;
			return batchSize;
		}
		
		return batchSize;
	}
	
	/**
	 * projectName is re-read on each call rather than relying on the value stored at
	 * configuration.
	 */
	public XiNode eval(ProcessContext pc, XiNode inputData) throws ActivityException {
		
		projectName = KeyTools.getProjectName(repoAgent);
		
		try {
			LogUtil.trace("BW-Salesforce-200058");
			LogUtil.trace("BW-Salesforce-200011", activityName, String.valueOf(pc.getId()), pc.getName());
			
			/**
			 * Parse
			 */
			RuntimeParse runtimeParse = new RuntimeParse(inputData, rootInputName, inputNodeName_1, optionalInputName);
			Map<String, List<Object>> parameterMap = runtimeParse.parseInput(projectName);
			
			/**
			 * Operation
			 */
			Object[] soapResults = null;
			
			// With no usable input no SOAP call is made and soapResults stays null, which
			// evalDocument turns into an empty response element.
			if(noMainInput(parameterMap, batchOperationObserver.observe())){
				
				LogUtil.trace("BW-Salesforce-200065", inputNodeName_2, activityName);
				
			} else {
				
				int batchSize = validateBatchSize(runtimeParse.parseBatchSize());
				
				LogUtil.trace("BW-Salesforce-200049", String.valueOf(batchSize));
				
				soapResults = returnSoapRsult(runtimeParse,
						parameterMap,
						batchSize);
			}
			
			/**
			 * Return
			 */
			LogUtil.trace("BW-Salesforce-200051", activityName);
			LogUtil.trace("BW-Salesforce-200058");
			
			return evalDocument(soapResults);
		} catch (Exception e) {
				throw evalErrorHandling(e);
		}
	}
	
	/**
	 * The three declared error types are rethrown as they are; any other exception is returned
	 * wrapped, so the caller's throw statement raises it.
	 */
	protected SalesforceExecuteSOAPMethodException evalErrorHandling(Exception e) throws SalesforceExecuteSOAPMethodException, SalesforceLoginException, SalesforceConnectionNotFoundException{	
		e.printStackTrace();
		if(e instanceof SalesforceOperationException)
			LogUtil.trace(((SalesforceOperationException)e).getErrorCode(), ((SalesforceOperationException)e).getErrorParam());
		
		if(e instanceof SalesforceConnectionNotFoundException){
			try{
				String fullMsg = ((SalesforceConnectionNotFoundException)e).getMessage();
				String errorCode = ((SalesforceConnectionNotFoundException)e).getCode();
				
				// Logs the text after the first colon, e.g. "X: no connection" gives " no
				// connection"; with no colon, sep is -1 and the whole message is kept; a trailing
				// colon also keeps the whole message.
				int sep = fullMsg.indexOf(":");
				String shortMsg = null;
				
				if(sep + 1 < fullMsg.length())
					shortMsg = fullMsg.substring(sep + 1);
				else
					shortMsg = fullMsg;
				LogUtil.trace(errorCode,shortMsg);
			}catch(Exception ee){};
		}
		
		LogUtil.trace("BW-Salesforce-200059", activityName);
		LogUtil.trace("BW-Salesforce-200058");
		
		if(e instanceof SalesforceExecuteSOAPMethodException){
			throw (SalesforceExecuteSOAPMethodException)e;
		}
		if(e instanceof SalesforceLoginException ){
			throw (SalesforceLoginException)e;
		}
		if(e instanceof SalesforceConnectionNotFoundException){
			throw (SalesforceConnectionNotFoundException)e;
		}else{
			return new SalesforceExecuteSOAPMethodException(operationName, e);
		}
	}
	
	/**
	 * Returns true for a null map, a null or empty key, or a missing or empty list; more than one
	 * entry always counts as input, as does a single entry that is not an AbstractSObject.
	 */
	protected boolean noMainInput(Map<String, List<Object>> parameterMap, String batchOperationObserver){
		if(parameterMap == null || batchOperationObserver == null || "".equals(batchOperationObserver))
				return true;
		
		List<?> batch = parameterMap.get(batchOperationObserver);
		if (batch == null || batch.size() < 1) {
			return true;
		}
		if (batch.size() > 1)
			return false;
		
		// a single sObject with no id, no fieldsToNull and no fields counts as no input
		Object o = batch.get(0);
		if(o instanceof AbstractSObject){
			AbstractSObject testElement = (AbstractSObject) o;
			if(testElement.getId() == null && testElement.getFieldsToNull() == null){
				MessageElement[] messageElements = testElement.get_any();
				if(messageElements == null)
					return true;
				if(messageElements.length < 1)
					return true;
				return false;
			}
		}	
		return false;
	}
	
	/**
	 * Each call of operate builds a fresh OperateWithRetry and turns the child nodes of the
	 * returned element into the array it returns; doBatch gets the batch size and the operation's
	 * input parameters.
	 */
	protected Object[] returnSoapRsult(final RuntimeParse runtimeParse,
			final Map<String, List<Object>> parameterMap,
			int batchSize) throws Exception{
		// Computed once and passed with every batch.
		final Object[] extraArgs = generatExtraArgs(runtimeParse);
		
		
		BatchOperation<AbstractSObject> batchOperation = new BatchOperation<AbstractSObject>(parameterMap, batchOperationObserver.observe()) {
			@Override
			protected Object[] operate(Object[] args) throws Exception {
				LogUtil.trace("BW-Salesforce-200013", operationName, String.valueOf(args.length));
				OperateWithRetry operateWithRetry = new OperateWithRetry(runtimeParse, configParms, repoAgent, operationName, projectName);
				Element resultElement = operateWithRetry.doOperationWithRetry(args, extraArgs);
				Object[] rt = nodeList2Array(resultElement.getChildNodes());
				
				LogUtil.trace("BW-Salesforce-200062", activityName, String.valueOf(rt.length));

				return rt;
			}
		};
		
		Object[] soapResults = batchOperation.doBatch(batchSize, operationParse.getInputs());
		return soapResults;
	}
	
	/**
	 * Always null here; an override can supply extra arguments for every batch.
	 */
	protected Object[] generatExtraArgs(RuntimeParse runtimeParse){
		return null;
	}
	
	/**
	 * Builds document → element named after outputClass → outputNodeName element → result nodes;
	 * outputClass must already be set by createOutput and not cleared by destroy.
	 */
	protected XiNode evalDocument(Object[] soapResults){	
		XiFactory factory = XiFactoryFactory.newInstance();
		XiNode createAllResponse = factory.createElement(ExpandedName.makeName(outputNodeName));
		
		if(soapResults != null && soapResults.length > 0)
			RuntimeParse.evalOutputNode(soapResults, operationParse.getOutput(), createAllResponse, projectName);

		XiNode outputRoot = factory.createElement(outputClass.getExpandedName());
		outputRoot.appendChild(createAllResponse);
		XiNode doc = factory.createDocument();
		doc.appendChild(outputRoot);
	
		return doc;
	}
	
	/**
	 * The optional type holds the configData element and the operation's header elements; it is
	 * built once and reused for every root type.
	 */
	private void createOptional(MutableType rootInputType){
		/**
		 * Common::Optional
		 */
		if(optionalType == null){
			MutableSchema mutableSchema = SalesforceElementFactory.createMutableSchema(projectName);
			optionalType = MutableSupport.createType(mutableSchema, optionalInputName);
			MutableSupport.addOptionalElement(optionalType, DesigntimeFactory.create_configData(projectName));
			List<Pair<String, org.apache.axis.wsdl.symbolTable.Element>> pairs = operationParse.getInputHeaders();
			MutableSupport.addOptionalElement(optionalType, DesigntimeFactory.createHeaders(pairs, projectName));
		}
		MutableSupport.addOptionalLocalElement(rootInputType, optionalInputName, optionalType);
	}
	
	/**
	 * inputType_2 gets one element per operation input parameter; inputType_1 wraps an optional
	 * integer batchSize and the required inputType_2. Both are cached, while the root type is
	 * rebuilt on each call.
	 */
	public void createInput(){
		
		MutableSchema mutableSchema = SalesforceElementFactory.createMutableSchema(projectName);
		
		if(inputType_2 == null){
			inputType_2 = MutableSupport.createType(mutableSchema, inputNodeName_2);//updateSObjects Element
			List<Parameter> inputs = operationParse.getInputs();
			
			Iterator<Parameter> iter = inputs.iterator();
			while (iter.hasNext()) {
				Parameter para = iter.next();
				DesigntimeFactory.createParameters(para, inputType_2, projectName, false);
			}
		}
		if(inputType_1 == null){
			inputType_1 = MutableSupport.createType(mutableSchema, inputNodeName_1);
			MutableSupport.addOptionalLocalElement(inputType_1, "batchSize", XSDL.INTEGER);
			MutableSupport.addRequiredLocalElement(inputType_1, inputNodeName_2, inputType_2);
		}
		
		
		// Root holds optional connection info, the required inputNodeName_1 element and the
		// optional group.
		MutableType rootInputType = MutableSupport.createType(mutableSchema, rootInputName);
		/**
		 * Common::Optional
		 */
		MutableSupport.addOptionalElement(rootInputType, DesigntimeFactory.createConnectionInfo(projectName));
		MutableSupport.addRequiredLocalElement(rootInputType, inputNodeName_1, inputType_1);//update Element
		createOptional(rootInputType);
		
		inputClass = MutableSupport.createElement(mutableSchema, rootInputName, rootInputType);
	}

	/**
	 * Unlike the input types, the result type is rebuilt on every call, named from the operation,
	 * e.g. "updateResultType", and filled from the operation's output parameter.
	 */
	public void createOutput(){		
		
		MutableSchema mutableSchema = SalesforceElementFactory.createMutableSchema(projectName);
		
		resultType = MutableSupport.createType(mutableSchema, operationName + "ResultType");//updateResultType Element
		Parameter output = operationParse.getOutput();
		DesigntimeFactory.createParameters(output, resultType, projectName, false);
		
		MutableType rootOutputType = MutableSupport.createType(mutableSchema, rootOutputName);
		MutableSupport.addRequiredLocalElement(rootOutputType, outputNodeName, resultType);//updateAllResponse Element

		outputClass = MutableSupport.createElement(mutableSchema, rootOutputName, rootOutputType);
	}
	
	/**
	 * The three entries match the exception types that evalErrorHandling can throw.
	 */
	public void createError(){
		errorClasses = new SmElement[3];
		errorClasses[0] = SalesforcePluginExceptionsLoader.getInstance().getSfdcExecuteSOAPMethodException();
		errorClasses[1] = SalesforcePluginExceptionsLoader.getInstance().getSfdcLoginException();
		errorClasses[2] = SalesforcePluginExceptionsLoader.getInstance().getSfdcConnectionNotFoundException();
	}
	
	public SmElement getInputClass() {
		return inputClass;
	}
	
}
