/*
 * Runs a Spark job through a Livy server as an asynchronous activity, in one of two modes picked
 * by activityConfig.isExecution(): a single batch submission, or an interactive session in which
 * the configured code is run as one statement. customizeRun reads the polling interval and timeout
 * from the input, builds a BatchBody or SessionBody from the optional Configuration input element,
 * and calls Livy. evalOutput then turns the batch response or the statement into an XML output
 * tree, which is wrapped and passed to the completion notifier. On any failure it tries to stop a
 * session it obtained, then reports a single fault through the notifier.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.bw.palette.spark.StringUtils;
import com.tibco.bw.palette.spark.model.spark.KeyProperty;
import com.tibco.bw.palette.spark.model.spark.SparkExecution;
import com.tibco.bw.palette.spark.runtime.fault.LivyInvokeException;
import com.tibco.bw.palette.spark.runtime.fault.SparkPluginException;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.BatchBody;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.LivyBatch;
import com.tibco.livy.operation.factory.SparkFactory;
import com.tibco.livy.utils.LivyUtils;
import com.tibco.livy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The two annotated fields hold the design-time configuration and the connection resource; the
 * overrides at the end pass them to the base class.
 */
@SuppressWarnings("restriction")
public class SparkExecutionActivity<N> extends BaseAsyncActivity<N> implements SparkRuntimeContants{
	
	@Property
	public SparkExecution activityConfig;

	@Property(name = "SparkConnection")
	public SparkConnectionResource sharedResource;
	
	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, String uniqueId,
			long startTime) {
		
		// Declared outside the try so that the catch block can stop a session that was opened
		// before the failure.
		Session session = null;
		
    	try {
    		setActivityLoggerToLogUtil();
    		// These defaults apply when the input interval or timeout is empty; non-numeric text
    		// makes parseLong throw, which the catch block reports as a SparkPluginException.
    		long interval = 2000;
    		long timeout = 600000;
    		Model<N> model = processContext.getXMLProcessingContext().getModel();
    		String inputInterval = getInputValueByName(inputData, model, "interval");
    		String inputTimeout = getInputValueByName(inputData, model, "timeout");
    		if(Utils.isNotEmpty(inputInterval)) {
    			interval = Long.parseLong(inputInterval);
    		}
    		if(Utils.isNotEmpty(inputTimeout)) {
    			timeout = Long.parseLong(inputTimeout);
    		}
    		N output = null;
    		// Batch mode makes one createBatch call and builds the output straight from its
    		// response, so no session exists for the catch block to stop.
    		if(activityConfig.isExecution()) {
    			LivyBatch livyBatch = SparkFactory.getLivyBatchInstance(this.getLivyConnectionParam());
    			BatchSessionResponse response = livyBatch.createBatch(getBatchBody(inputData, model));
    			output = evalOutput(inputData, processContext.getXMLProcessingContext(), null, response);
    		} else {
    			SessionBody body = getSessionBody(inputData, model);
    			String sessionIdStr = getInputValueByName(inputData, model, "sessionId");
    			// -1 is what getLivySession receives when the input carries no session id.
    			int sessionId = -1;
    			if(Utils.isNotEmpty(sessionIdStr)) {
    				sessionId = Integer.parseInt(sessionIdStr);
    			}
    			
    			session = LivyUtils.getLivySession(this.getLivyConnectionParam(), body, sessionId, interval, timeout);
            	// The statement body is the configured code wrapped as JSON by
            	// generateScriptPreDefine; the same interval and timeout are passed on.
            	Statements statement = LivyUtils.getLivyStatement(this.getLivyConnectionParam(), session.getId(), 
            			generateScriptPreDefine(), false, interval, timeout);
            	
            	output = evalOutput(inputData, processContext.getXMLProcessingContext(), statement, null);
    		}
        	
            SerializableXMLDocument<N> wrapper =
                    new SparkSerializableXMLDocument<N>(
                    		processContext.getXMLProcessingContext(), output, startTime);
            // Handing the wrapped document to the notifier is what completes the activity on
            // success.
            notifier.setReady(wrapper);

        } catch (Exception e) {
        	// Only one fault reaches the notifier: if stopping the session fails, the
        	// LivyInvokeException with the stop error is sent and the SparkPluginException for the
        	// original error is skipped, though the original is still logged.
        	boolean stopFailed = false;
        	// session is only non-null once getLivySession has returned, so a failure inside that
        	// call leaves nothing to stop here.
        	if(session != null && session.getId() >= 0) {
        		try {
					SparkFactory.getSessionInstance(this.getLivyConnectionParam()).stopSession(session.getId());
				} catch (Exception e1) {
					LogUtil.log("500003", new String[]{exceptioString(e1)});
					stopFailed = true;
					notifier.setReady(new LivyInvokeException(this.activityContext, RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							new Object[]{e1.getMessage()}));
				}
        	}
        	if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
        				new Object[]{ e.getMessage()});
        	}
        	if (!stopFailed) {
            notifier.setReady(new SparkPluginException(this.activityContext, RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
            			e.getMessage()));
        	}
        }
	}
	
	
	/**
	 * Kind is always "spark" and the proxy user comes from the shared resource when its user name
	 * is non-empty. Every other field is set only when a Configuration element exists. Core and
	 * executor counts are parsed only when non-empty, so "4" becomes 4 while "four" throws
	 * NumberFormatException.
	 */
	public SessionBody getSessionBody(N inputData, Model<N> model) {
		N configurationNode = model.getFirstChildElementByName(inputData, null, "Configuration");
		SessionBody body = new SessionBody();
		
    	body.setKind("spark");
    		
    	if(Utils.isNotEmpty(sharedResource.getUserName())) {
			body.setProxyUser(sharedResource.getUserName());
		}
    	
    	if(configurationNode != null) {
    		body.setJars(getRepeatingList(configurationNode, model, "jars"));
			body.setPyFiles(getRepeatingList(configurationNode, model, "pyFiles"));
			body.setFiles(getRepeatingList(configurationNode, model, "files"));
			body.setDriverMemory(getInputValueByName(configurationNode, model, "driverMemory"));
			String drierCores = getInputValueByName(configurationNode, model, "driverCores");
			if(Utils.isNotEmpty(drierCores)) {
				body.setDriverCores(Integer.parseInt(drierCores));
			}
			body.setExecutorMemory(getInputValueByName(configurationNode, model, "executorMemory"));
			
			String exeCores = getInputValueByName(configurationNode, model, "executorCores");
			
			if(Utils.isNotEmpty(exeCores)) {
				body.setExecutorCores(Integer.parseInt(exeCores));
			}
			
			String numberCores = getInputValueByName(configurationNode, model, "numExecutors");
			
			if(Utils.isNotEmpty(numberCores)) {
				body.setNumExecutors(Integer.parseInt(numberCores));
			}
			
			body.setArchives(getRepeatingList(configurationNode, model, "archives"));
			body.setQueue(getInputValueByName(configurationNode, model, "queue"));
			
			body.setConf(getMapByNodeName(configurationNode, model, "conf"));
			
    	}
    	
		return body;
	}
	
	/**
	 * Without a Configuration element, file, class name and arguments all come from the
	 * design-time config. With one, a non-empty input file or className replaces the configured
	 * value, and the remaining fields are read from the input only.
	 */
	public BatchBody getBatchBody(N inputNode, Model<N> model) {
		N configurationNode = model.getFirstChildElementByName(inputNode, null, "Configuration");
		BatchBody body = new BatchBody();
		
		if(Utils.isNotEmpty(sharedResource.getUserName())) {
			body.setProxyUser(sharedResource.getUserName());
		}
		
		if(configurationNode == null) {
			body.setFile(activityConfig.getFile());
			body.setClassName(activityConfig.getClassName());
			// Only each KeyProperty's key becomes an argument; if the configured list is null,
			// args stays unset.
			List<KeyProperty> args = activityConfig.getArguments();
			if(args != null) {
				List<String> temArg = new ArrayList<String> ();
				for(KeyProperty property : args) {
					temArg.add(property.getKey());
				}
				body.setArgs(temArg);
			}
		} else {
			
			String file = this.activityConfig.getFile();
			String inputFile = getInputValueByName(configurationNode, model, "file");
			if(!StringUtils.isEmpty(inputFile)) {
				file = inputFile;
			}
			body.setFile(file);
			String className = this.activityConfig.getClassName();
			String inputClassName = getInputValueByName(configurationNode, model, "className");
			if(!StringUtils.isEmpty(inputClassName)) {
				className = inputClassName;
			}
			body.setClassName(className);
			
			// A non-empty input args list wins. An empty or missing one falls back to the
			// configured keys, and if both are absent args is left unset.
			List<KeyProperty> args = this.activityConfig.getArguments();
			List<String> arguments = getRepeatingList(configurationNode, model, "args");
			if(arguments != null && arguments.size() > 0 ) {
				body.setArgs(arguments);	
			} else if(args != null){
				List<String> temArg = new ArrayList<String> ();
				for(KeyProperty property : args) {
					temArg.add(property.getKey());
				}
				body.setArgs(temArg);
			}
			body.setArchives(getRepeatingList(configurationNode, model, "archives"));
			
			body.setJars(getRepeatingList(configurationNode, model, "jars"));
			body.setFiles(getRepeatingList(configurationNode, model, "files"));
			body.setDriverMemory(getInputValueByName(configurationNode, model, "driverMemory"));
			
			String drierCores = getInputValueByName(configurationNode, model, "driverCores");
			if(Utils.isNotEmpty(drierCores)) {
				body.setDriverCores(Integer.parseInt(drierCores));
			}
			body.setExecutorMemory(getInputValueByName(configurationNode, model, "executorMemory"));
			
			String exeCores = getInputValueByName(configurationNode, model, "executorCores");
			
			if(Utils.isNotEmpty(exeCores)) {
				body.setExecutorCores(Integer.parseInt(exeCores));
			}
			
			String numberCores = getInputValueByName(configurationNode, model, "numExecutors");
			
			if(Utils.isNotEmpty(numberCores)) {
				body.setNumExecutors(Integer.parseInt(numberCores));
			}
			body.setQueue(getInputValueByName(configurationNode, model, "queue"));
			// Unlike the session body, conf here is built from every conf child element through
			// getMap.
			body.setConf(getMap(model.getChildElementsByName(configurationNode, null, "conf").iterator(), model));
		}
		
		return body;
	}
	
	/**
	 * JSONObject.quote escapes and quotes the code, so print("a") becomes {"code":
	 * "print(\"a\")"}.
	 */
	private String generateScriptPreDefine() {
		String code = activityConfig.getCode();
		String quoteCode = JSONObject.quote(code);
		
		String script = new StringBuilder("{\"code\": ").append(quoteCode).append("}").toString();
		return script;
	}

	@SuppressWarnings("unchecked")
	protected N evalOutput(N inputData, ProcessingContext<N> processContext, Statements statements, BatchSessionResponse response) {
        N outputType = getOutputRootElement(processContext);
        
        MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
        NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		// Batch output is submitId and state, plus log when the response has logs.
		if(activityConfig.isExecution()) {
			N idNode =noteFactory.createElement("", "submitId", "");
			N stateNode = noteFactory.createElement("", "state", "");
			mutableModel.appendChild(outputType, idNode);
			mutableModel.appendChild(outputType, stateNode);
			
			N idValueNode = noteFactory.createText(response.getId()+"");
			mutableModel.appendChild(idNode, idValueNode);
			
			N stateValueNode = noteFactory.createText(response.getState()+"");
			mutableModel.appendChild(stateNode, stateValueNode);
			
			// The check is on getLogs, but the text written comes from getLogStr.
			if(response.getLogs() != null) {
				N logNode = noteFactory.createElement("", "log", "");
				mutableModel.appendChild(outputType, logNode);
				N logValueNode = noteFactory.createText(response.getLogStr());
				mutableModel.appendChild(logNode, logValueNode);
			}
			
		} else {
			N sessionIdNOde = noteFactory.createElement("", "sessionId", "");
			N stateNode = noteFactory.createElement("", "state", "");
			mutableModel.appendChild(outputType, sessionIdNOde);
			mutableModel.appendChild(outputType, stateNode);
			N statementIdNode = noteFactory.createElement("", "statementId", "");
			N outputNode = noteFactory.createElement("", "output", "");
			mutableModel.appendChild(outputType, sessionIdNOde);
			mutableModel.appendChild(outputType, statementIdNode);
			mutableModel.appendChild(outputType, stateNode);
			mutableModel.appendChild(outputType, outputNode);
			
			N sessionIdValue = noteFactory.createText(statements.getSessionId()+"");
			mutableModel.appendChild(sessionIdNOde, sessionIdValue);
			
			N statementValueNode = noteFactory.createText(statements.getId()+"");
			mutableModel.appendChild(statementIdNode, statementValueNode);
			
			N kindValueNode = noteFactory.createText(String.valueOf(statements.getState()));
			mutableModel.appendChild(stateNode, kindValueNode);
			N statementIDValue = noteFactory.createText(String.valueOf(statements.getOutput()));
			mutableModel.appendChild(outputNode, statementIDValue);
		}
		return outputType;
	}
	
	/**
	 * Names the root element that getOutputRootElement builds in evalOutput.
	 */
	@Override
	protected String getActivityOutputType() {
		return ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME;
	}


	@Override
	protected SparkConnectionResource getSparkConnectionResource() {
		return sharedResource;
	}


	@Override
	protected Object getActivityConfig() {
		return activityConfig;
	}

}
