/*
 * Runs a configured IBM i service program over a pooled AS400 connection and turns its result into
 * the activity's XML output. initInputMessage validates the configured program object and gets the
 * connection factory from the shared resource. executeCustProgram borrows a connection, hands the
 * call to ProgramCallRunHelper and returns a ProgramResults. evalOutput then reads that object to
 * build a Success flag and a Results element. The connection factory field is shared between
 * initialization and execution, so initInputMessage has to run before any call.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400AbstractActivity;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.AS400ExceptionFactory;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ParemeterHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.palette.as400.runtime.util.ErrorMessage;
import com.tibco.bw.palette.as400.runtime.util.ProgramCallRunHelper;
import com.tibco.bw.palette.as400.runtime.util.ProgramResults;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class ServiceProgramCallActivity<N> extends AS400AbstractActivity<N> {

	/**
	 * Activity settings; the code reads the program object, the input source and the schema list
	 * used to map returned parameters.
	 */
	@Property
	public ServiceProgramCall activityConfig;
	/**
	 * Injected shared AS400 resource; its CCSID drives parameter conversion, and initInputMessage
	 * uses it to select the connection factory.
	 */
	@Property(name = "parameter")
	public AS400Resource sharedResource;
	
	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

	@Override
	protected <N, A> N evalOutput(Object programResults, N inputData, ProcessingContext<N> processContext) throws Exception{
		ProgramResults results = null;
		if(programResults instanceof ProgramResults)
			results = (ProgramResults) programResults;
		
		if (activityLogger.isDebugEnabled())
		{
			activityLogger.debug(RuntimeMessageBundle.INFO_SERVICEPROGRAMCALL_BEGINGENERATE_OUTPUT, new String[]{activityContext.getActivityName()});	
		}
		
		N outputType = getOutputSchema(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		
		 // Success is written first and holds the text form of isSuccess, for example "true".
		 // Results follows as its sibling under the output root, and both use the empty namespace.
		 N childNode = noteFactory.createElement("", "Success", "");
		 N valueNode = noteFactory.createText(String.valueOf(results.isSuccess()));
		 mutableModel.appendChild(childNode, valueNode);
		 mutableModel.appendChild(outputType, childNode);
		 
		 N resultsNode = noteFactory.createElement("", "Results", "");
		 mutableModel.appendChild(outputType, resultsNode);
		if (results.isSuccess()) {

			// On success, Results carries ReturnStatus and JobID ahead of the parameter data.
			createData(mutableModel,noteFactory,resultsNode,"ReturnStatus",results.getServicestatus());
			createData(mutableModel,noteFactory,resultsNode,"JobID",results.getJobID());
			EList<SchemaObjectMetadata> schemaList = activityConfig.getSchemaList();
			AS400ParemeterHelp help = new AS400ParemeterHelp(sharedResource.getCcsid(),activityLogger,activityContext.getActivityName());
			// With binary input only the first returned parameter is used: its output bytes are
			// written as canonical base64 text in a single bytes element. Nothing is written when
			// no parameters came back.
			if (InputSourceEnum.BINARY.equals(activityConfig.getInputSource())) {
				if (results.getPara().length >= 1) {
					TypedContext<N,A> tc = processContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					NodeFactory<N> factory  = processContext.getMutableContext().getNodeFactory();
					N bytesNode = noteFactory.createElement("", "bytes", "");
					mutableModel.appendChild(resultsNode, bytesNode);
					A atom = atomBridge.createBase64Binary(results.getPara()[0].getOutputData());
					N bytesValue = factory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(bytesNode, bytesValue);
				}
			}else {
				// Otherwise each returned parameter is mapped into Results through the configured
				// schema list, with text converted using the shared resource's CCSID.
				help.generateOutput(results.getPara(), schemaList, mutableModel, noteFactory, resultsNode);
			}
		} else {
			// On failure, Results holds a Messages element instead of return data.
			N messsageNode = noteFactory.createElement("", "Messages", "");
			mutableModel.appendChild(resultsNode,messsageNode);
			if (!results.isSuccess()) {
				// A generic F00000 entry is written only when the server returned no messages. Each
				// server message follows as its own MessageID/Message pair.
				List<ErrorMessage> messages = results.getMessages();
				if (messages.isEmpty()) {
					createData(mutableModel, noteFactory, messsageNode, "MessageID", "F00000");
					createData(mutableModel, noteFactory, messsageNode, "Message",
							"Execution of the service program failed for an unknown reason.  Check server logs for more information.");
				}
				for(ErrorMessage mess:messages){
					createData(mutableModel,noteFactory,messsageNode,"MessageID",mess.getID());
					createData(mutableModel,noteFactory,messsageNode,"Message",mess.getMessage());
				}
			}
		}
		
		if(activityLogger.isDebugEnabled()){
			activityLogger.debug(RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA, new String[]{activityContext.getActivityName()});
			// The whole output tree is serialized only when debug logging is on, because the
			// string is used only for the log.
			String xmlNode = XMLUtils.serializeNode(outputType, processContext);
			activityLogger.debug(xmlNode);
			activityLogger.debug(RuntimeMessageBundle.INFO_SERVICEPROGRAMCALL_ENDGENERATE_OUTPUT);
		}
		
		return outputType;
	}
	
	
	@Override
	protected Object executeCustProgram(List<InputValue> inputList,N input) throws AS400PluginAbstractException {
		ProgramCallRunHelper help = new ProgramCallRunHelper();
		ProgramResults results = null;
		AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);
		// The connection is set back to null once it has been destroyed in the catch block or
		// freed in the finally block, so the two blocks do not both release the same connection.
		AS400 connection = null;
		boolean interrupted = false;
		try{
			if(activityLogger.isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON_GETCONNECT);
			}
			connection = as400factory.getConnection(activityLogger);
			results = help.runProgramCall(connection, activityConfig, inputList,activityLogger);
			if(activityLogger.isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.INFO_SERVICEPROGRAMCALL_FINISH_CALLSERVICEPROGRAM);
			}
			return results;
		}catch(Exception e){
			// A failed call destroys the connection instead of returning it to the pool, passing
			// interrupted=true when the failure is an InterruptedException. The exception is then
			// rethrown, wrapped with a processName/activityName location.
			if(connection != null){
				if (e instanceof InterruptedException) {
					interrupted = true;
				}
				as400factory.destroy(activityLogger, connection, interrupted);
				connection = null;
			}
			throw factory.getPluginException(e, activityContext.getProcessName() + "/" + activityContext.getActivityName());
		} finally {
			if(connection != null) {
				// A call that came back unsuccessful because the helper caught an
				// InterruptedException is handled like an interrupt: the connection is destroyed
				// rather than freed back to the pool.
				if(results != null && !results.isSuccess() && results.caughtException(InterruptedException.class)) {
					interrupted = true;
				}
				
				if(interrupted) {
					as400factory.destroy(activityLogger, connection, interrupted);
				}else {
					as400factory.free(activityLogger, connection);
					connection = null;
				}
			}
		}
	}

	/**
	 * Assigned by initInputMessage from the shared resource and used by executeCustProgram to get,
	 * free or destroy connections.
	 */
	private AS400Factory as400factory;
	
	@Override
	protected void initInputMessage() throws ActivityLifecycleFault {
		
		String programObject = activityConfig.getProgramObject();
		
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_SERVICEPROGRAMCALL_PROGRAMOBJECT, new String[]{ programObject });
		}
		// A program object that fails checkObjectValue stops initialization. An empty string
		// raises the CHECK_NULL fault, and any other rejected value raises the CHECK fault.
		boolean check = ProgramCallRunHelper.checkObjectValue(programObject);
		if (!check) {
			if(programObject.equals("")) {
				throw new ActivityLifecycleFault(
						String.valueOf(RuntimeMessageBundle.ERROR_SERVICEPROGRAMCALL_INIT_CHECK_NULL
								.getErrorCode()),
								RuntimeMessageBundle.ERROR_SERVICEPROGRAMCALL_INIT_CHECK_NULL
								.toString());
			}else {
				throw new ActivityLifecycleFault(
						String.valueOf(RuntimeMessageBundle.ERROR_SERVICEPROGRAMCALL_INIT_CHECK
								.getErrorCode()),
								RuntimeMessageBundle.ERROR_SERVICEPROGRAMCALL_INIT_CHECK
								.toString());
			}

		}
		// The connection factory is looked up only after validation passes, so as400factory stays
		// null when initialization fails.
		as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(sharedResource, activityLogger);

	
	}
	@Override
	public void destroy(){
		super.destroy();
	}

}
