/*
 * Runs HL7 message validation as an asynchronous activity. execute marks the activity pending,
 * submits a worker to a thread pool and records its Future under a key built from the execution id
 * followed by the activity name. The worker reads msg_content, guideline_name and
 * validator_profile from the input, runs the validator, and gives the completion notifier either
 * an output document or a ValidateException. The engine then calls postExecute with that value,
 * which drops the tracked Future and either rethrows the fault or unwraps the document. cancel
 * uses the same key to interrupt a running worker, and init must run before execute because it
 * creates the pool.
 */
package com.tibco.bw.palette.hl7.runtime;

import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;
import com.tibco.bw.palette.hl7.runtime.callback.InStreamCallBack;
import com.tibco.bw.palette.hl7.runtime.fault.ValidateException;
import com.tibco.bw.palette.hl7.runtime.instream.HL7Validator;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class ValidateHL7AsynchronousActivity<N>
extends AsyncActivity<N>
implements HL7Contants {
/**
 * Created in init and shut down in destroy; it stays null until init has run.
 */
private ExecutorService threadPool = null;
/**
 * Keys are the execution id concatenated with the activity name, so id 123 and name Validate give
 * "123Validate". execute adds entries, and postExecute or cancel removes them.
 */
private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap();

@Property
public ValidateHL7 activityConfig;

public void init()
throws ActivityLifecycleFault{
super.init();
// A cached pool starts a thread for each concurrent validation and reuses idle threads.
this.threadPool = Executors.newCachedThreadPool();
}

public void destroy() {
if (this.threadPool != null) {
// shutdownNow interrupts validations that are still running as well as stopping the pool.
this.threadPool.shutdownNow();
}
super.destroy();
}

public void cancel(ProcessContext<N> processContext) {
// The key has to be built exactly as in execute. Removing the entry here means a later postExecute
// finds nothing to drop, and cancel(true) interrupts the worker thread.
Future task = (Future)this.executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.activityContext.getActivityName()).toString());
if (task != null)
{
task.cancel(true);
}
}

public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
throws ActivityFault
{
// The returned notifier is what the worker calls setReady on, and the value it passes there is
// what postExecute receives.
AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);
ValidateHL7ActivityExecutor runnable = new ValidateHL7ActivityExecutor(notifier, input, processContext);
Future task = this.threadPool.submit(runnable);
String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(getActivityContext().getActivityName()).toString();
this.executingTasks.put(taskId, task);
}

@SuppressWarnings("unchecked")
public N postExecute(Serializable value, ProcessContext<N> processContext)
throws ActivityFault
{
this.executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(this.activityContext.getActivityName()).toString());
// A fault delivered by the worker is rethrown to the engine. Any other value is treated as the
// SerializableXMLDocument wrapper the worker built.
if ((value instanceof ActivityFault)) {
throw ((ActivityFault)value);
}
try
{
// The wrapper rebuilds the node within this processing context. An IOException while doing so
// becomes a localized fault that carries only the activity name.
N output = ((SerializableXMLDocument<N>)value).getXMLDocument(processContext.getXMLProcessingContext());

if (getActivityLogger().isDebugEnabled()) {
String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { this.activityContext.getActivityName(), serializedNode,this.activityContext.getActivityName() });
}
return output;
}
catch (IOException e)
{
throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext.getActivityName() }));
}
}

/**
 * Creates the empty ValidateOutputClass root first, then fills it from the validator's results.
 */
protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext,HL7Validator validate)
throws Exception
{

N ValidateOutputClass = getOutputRootElement(processingContext);

buildStructuredOutput(inputData, ValidateOutputClass, processingContext,validate);

return ValidateOutputClass;
}


/**
 * Builds a Validation element holding validation_result, validation_summary and Severity_summary
 * with its seven counts. Total_of_errors and Return_code are added after it as its siblings under
 * the root, and every element is created with an empty namespace and prefix.
 */
private <A> void buildStructuredOutput(N inputData, N ValidateOutputClass, ProcessingContext<N> processingContext, HL7Validator validate)
throws Exception
{

	MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	// The typed context is used only for its atom bridge, which turns the int counts into
	// canonical lexical text, so a count of 3 is written as "3".
	TypedContext<N, A> tc = processingContext.getTypedContext(null);
	AtomBridge<A> atomBridge = tc.getAtomBridge();
	A atom = null;
	
	// make output XML structure
	NodeFactory<N> noteFactory =mutableModel.getFactory(ValidateOutputClass);
	N Validation = noteFactory.createElement("", "Validation", "");
	mutableModel.appendChild(ValidateOutputClass, Validation);
	N validation_result = noteFactory.createElement("", "validation_result", "");
	mutableModel.appendChild(Validation, validation_result);
	N validation_resultvalueNode = noteFactory.createText(validate.getResult());
	mutableModel.appendChild(validation_result, validation_resultvalueNode);
	N validation_summary = noteFactory.createElement("", "validation_summary", "");
	mutableModel.appendChild(Validation, validation_summary);
	N validation_summaryvalueNode = noteFactory.createText(validate.getSummary());
	mutableModel.appendChild(validation_summary, validation_summaryvalueNode);
	// Severity_summary holds one child per severity, in the order ignore, info, warning, error,
	// fatal, user1, user2.
	N Severity_summary = noteFactory.createElement("", "Severity_summary", "");
	mutableModel.appendChild(Validation, Severity_summary);
	N ignoreCount = noteFactory.createElement("", "ignoreCount", "");
	mutableModel.appendChild(Severity_summary, ignoreCount);
	atom = atomBridge.createInt(validate.getSVRTY_IgnoreCount());
	N ignoreCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(ignoreCount, ignoreCountvalueNode);
	N infoCount = noteFactory.createElement("", "infoCount", "");
	mutableModel.appendChild(Severity_summary, infoCount);
	atom = atomBridge.createInt(validate.getSVRTY_InfoCount());
	N infoCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(infoCount, infoCountvalueNode);
	N warningCount = noteFactory.createElement("", "warningCount", "");
	mutableModel.appendChild(Severity_summary, warningCount);
	atom = atomBridge.createInt(validate.getSVRTY_WarningCount());
	N warningCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(warningCount, warningCountvalueNode);
	N errorCount = noteFactory.createElement("", "errorCount", "");
	mutableModel.appendChild(Severity_summary, errorCount);
	atom = atomBridge.createInt(validate.getSVRTY_ErrorCount());
	N errorCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(errorCount, errorCountvalueNode);
	N fatalCount = noteFactory.createElement("", "fatalCount", "");
	mutableModel.appendChild(Severity_summary, fatalCount);
	atom = atomBridge.createInt(validate.getSVRTY_FatalCount());
	N fatalCountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(fatalCount, fatalCountvalueNode);
	N user1Count = noteFactory.createElement("", "user1Count", "");
	mutableModel.appendChild(Severity_summary, user1Count);
	atom = atomBridge.createInt(validate.getSVRTY_User1Count());
	N user1CountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(user1Count, user1CountvalueNode);
	N user2Count = noteFactory.createElement("", "user2Count", "");
	mutableModel.appendChild(Severity_summary, user2Count);
	atom = atomBridge.createInt(validate.getSVRTY_User2Count());
	N user2CountvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(user2Count, user2CountvalueNode);
	
	// Appended to the root element, not to Validation.
	N Total_of_errors= noteFactory.createElement("", "Total_of_errors", "");
	mutableModel.appendChild(ValidateOutputClass, Total_of_errors);
	atom = atomBridge.createInt(validate.getNumberOfError());
	N Total_of_errorsvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(Total_of_errors, Total_of_errorsvalueNode);
	// Return_code holds the validator's return code; the worker only reaches this method when
	// validate() returned 100.
	N Return_code= noteFactory.createElement("", "Return_code", "");
	mutableModel.appendChild(ValidateOutputClass, Return_code);
	atom = atomBridge.createInt(validate.getReturnCode());
	N Return_codevalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
	mutableModel.appendChild(Return_code, Return_codevalueNode);
}

/**
 * Builds a one-element document whose element is ValidateOutputClass with prefix ns0, in the
 * target namespace of the activity's output type. It returns that element, the document's first
 * child, so callers can append to it. endDocument sits in finally so the builder is closed even
 * when startElement throws.
 */
protected N getOutputRootElement(ProcessingContext<N> processingContext) {
FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
Model<N> model = processingContext.getModel();
builder.startDocument(null, "xml");
try {
builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "ValidateOutputClass", "ns0");
builder.endElement();
} finally {
  builder.endDocument();
  }
N output = builder.getNode();
N resultList = model.getFirstChild(output);
return resultList;
}


/**
 * Returns the string value of the first child element with the given name. When no such element
 * exists it returns "" instead of null, so the validator always receives a string.
 */
public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
{
Model<N> model = processingContext.getMutableContext().getModel();
N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
if (parameter == null) {
return "";
}
return model.getStringValue(parameter);
}

/**
 * A missing element gives false. Otherwise Boolean.parseBoolean returns true only for "true" in
 * any letter case, so "yes" or "1" also give false.
 */
public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
{
Model<N> model = processingContext.getMutableContext().getModel();
N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
if (parameter == null) {
  return false;
}
String valueStr = model.getStringValue(parameter);
return Boolean.parseBoolean(valueStr);
}

/**
 * The worker that runs on the pool. Inside its try block, each outcome ends with one setReady
 * call: the wrapped document on success or a ValidateException on failure.
 */
class ValidateHL7ActivityExecutor<A>
implements Runnable
{
private AsyncActivityCompletionNotifier notifier = null;
private N inputData = null;
private ProcessContext<N> processContext = null;

public ValidateHL7ActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
this.notifier = notifier;
this.inputData = input;
this.processContext = processContext;
}

@SuppressWarnings("unchecked")
public void run() {
// Logs the input on the worker thread before validation starts; this step sits outside the try
// block.
if (ValidateHL7AsynchronousActivity.this.getActivityLogger().isDebugEnabled()) {
String serializedNode = XMLUtils.serializeNode(this.inputData, this.processContext.getXMLProcessingContext());
ValidateHL7AsynchronousActivity.this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { ValidateHL7AsynchronousActivity.this.activityContext.getActivityName(), serializedNode });
}

try {

// get instance of callback object, only when callback is enabled
InStreamCallBack cbobj = null;

// The callback object is built only when the configuration enables callbacks; otherwise null is
// passed to the validator.
if (ValidateHL7AsynchronousActivity.this.activityConfig.isCallBack()) {
			
	// class name is required
	
	if( 	ValidateHL7AsynchronousActivity.this.activityConfig.getClassName() == null ||
			ValidateHL7AsynchronousActivity.this.activityConfig.getClassName().length() == 0)
	{
		// Callbacks need a class name, so a null or empty one fails with code 502004 before any
		// validation is attempted.
		throw new ValidateException(ValidateHL7AsynchronousActivity.this.activityContext, Integer.valueOf(502004),RuntimeMessageBundle.ERROR_INSTREAM_CALLBACK_MISSINGCLASS, new String[] { "" });
	}
	
	cbobj = new InStreamCallBack(ValidateHL7AsynchronousActivity.this.activityConfig , ValidateHL7AsynchronousActivity.this.activityContext, ValidateHL7AsynchronousActivity.this.getActivityLogger());
}

if(ValidateHL7AsynchronousActivity.this.getActivityLogger().isDebugEnabled()) 
	ValidateHL7AsynchronousActivity.this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,new String[] { "loading jHVInStream ..." });

// get instream 
HL7Validator validate =  new HL7Validator(ValidateHL7AsynchronousActivity.this.activityContext, ValidateHL7AsynchronousActivity.this.getActivityLogger(),cbobj);
if(ValidateHL7AsynchronousActivity.this.getActivityLogger().isDebugEnabled()) 
	ValidateHL7AsynchronousActivity.this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,new String[] { "loading jHVInStream done." });

// The three input fields are passed in this order: message content, guideline name and validator
// profile. Any that are missing arrive as "".
validate.init(ValidateHL7AsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext.getXMLProcessingContext(), "msg_content"),
			  ValidateHL7AsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext.getXMLProcessingContext(), "guideline_name"),
			  ValidateHL7AsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext.getXMLProcessingContext(), "validator_profile"));

int ret = validate.validate();
// Only return code 100 goes on to build output. Any other code becomes fault 502006 with text such
// as "instream return code [7], error message : ..."; the error message part is added only when
// the validator reports a non-empty one.
if(ret != 100){
	
	String er_msg = "instream return code [";
	er_msg += Integer.toString(ret);
	er_msg += "]";
	String er = validate.getErrorMessage();
	if(er != null && er.length() > 0){
		er_msg += ", error message : ";
		er_msg += er;
	}
	
	throw new ValidateException(ValidateHL7AsynchronousActivity.this.activityContext,Integer.valueOf(502006),RuntimeMessageBundle.ERROR_INSTREAM_GEN_ERROR_MESSAGE, new String[] { er_msg});
}

// generate output XML 
N output = ValidateHL7AsynchronousActivity.this.evalOutput(this.inputData, this.processContext.getXMLProcessingContext(),validate);

// Wrapping the node makes it Serializable so it can pass through the notifier to postExecute.
SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(this.processContext.getXMLProcessingContext(), output);
this.notifier.setReady(wrapper);

} catch (ValidateException e) {
// A ValidateException is handed over unchanged, keeping its own code and message.
this.notifier.setReady(e);
} catch (Exception e) {
// Any other exception is wrapped as fault 502006, with e.toString() as the message argument.
this.notifier.setReady(new ValidateException(ValidateHL7AsynchronousActivity.this.activityContext, Integer.valueOf(502006), RuntimeMessageBundle.ERROR_INSTREAM_GEN_ERROR_MESSAGE, new String[] { e.toString() }));
}
}
}
}
