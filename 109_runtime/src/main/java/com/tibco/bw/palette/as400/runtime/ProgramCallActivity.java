/*
 * Calls a configured IBM i program and turns its results into the activity's XML output.
 * initInputMessage validates the program object name and looks up the connection factory for the
 * shared resource. executeCustProgram borrows a connection from that factory, runs the call
 * through ProgramCallRunHelper and returns the ProgramResults, which the base class passes to
 * evalOutput. evalOutput writes a Success flag and a Results element that holds the job ID plus
 * either the decoded output parameters or the job messages.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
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

/**
 * 
 * <p>
 * <b>Description : </b> This class is used to call as400 program
 */
public class ProgramCallActivity<N> extends AS400AbstractActivity<N> {

	@Property
	public com.tibco.bw.palette.as400.model.as400.ProgramCall activityConfig;
	
	/**
	 * Shared by every call on this instance; it performs the program call for executeCustProgram.
	 */
	ProgramCallRunHelper help=new ProgramCallRunHelper();
	@Property(name = "parameter")
	public AS400Resource sharedResource;
	/**
	 * Set in initInputMessage, so executeCustProgram must not run before it.
	 */
	private AS400Factory as400factory;

	@Override
	protected Object executeCustProgram(List<InputValue> inputList, N input) throws AS400PluginAbstractException {
		ProgramResults results = null;
		AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);
		AS400 connection = null;
		boolean interrupted = false;
		try {
			if(activityLogger.isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON_GETCONNECT);
			}			
			connection = as400factory.getConnection(activityLogger);			
			results = help.runProgramCall(connection, this.activityConfig, inputList, activityLogger);
			if(activityLogger.isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.INFO_PROGRAMCALL_FINISH_CALLPROGRAM);
			}
			return results;
		} catch (Exception e) {
			if (connection != null) {
				if (e instanceof InterruptedException) {
					interrupted = true;
				}
				as400factory.destroy(activityLogger, connection, interrupted);
				connection = null;
			}
			// Failures are wrapped with a "processName/activityName" label for the fault.
			throw factory
					.getPluginException(e, new StringBuilder(String.valueOf(activityContext.getProcessName())).append("/").append(activityContext.getActivityName()).toString());
		} finally {
			if (connection != null) {

				// A call can return unsuccessful results that record an InterruptedException
				// without throwing; that connection is also destroyed instead of freed.
				if (results != null && !results.isSuccess() && results.caughtException(InterruptedException.class)) {
					interrupted = true;
				}

				if (interrupted) {
					as400factory.destroy(activityLogger, connection, interrupted);
				} else {
					// On the normal path the connection goes back to the factory for reuse.
					as400factory.free(activityLogger, connection);
					connection = null;
				}
			}
		}
	}

	@Override
	protected <N, A> N evalOutput(Object programResults, N inputData, ProcessingContext<N> processContext) throws Exception {
		ProgramResults results = null;
		if (programResults instanceof ProgramResults) {
			results = (ProgramResults) programResults;
		}
		N outputType = getOutputSchema(processContext);

		if (activityLogger.isDebugEnabled()) {
			this.activityLogger.debug(RuntimeMessageBundle.INFO_PROGRAMCALL_BEGINGENERATE_OUTPUT);
		}
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		N childNode = noteFactory.createElement("", "Success", "");
		boolean success = results.isSuccess();
		N valueNode = noteFactory.createText(String.valueOf(success));
		mutableModel.appendChild(childNode, valueNode);
		// Results is attached to the output before its children are added; createData appends into
		// it.
		mutableModel.appendChild(outputType, childNode);
		childNode = noteFactory.createElement("", "Results", "");
		mutableModel.appendChild(outputType, childNode);
		// JobID
		this.createData(mutableModel, noteFactory, childNode, "JobID", results.getJobID());
		// get program para
		if (success) {
			EList<SchemaObjectMetadata> list = activityConfig.getSchemaList();
			// Output parameter bytes are decoded with the shared resource's CCSID, one value per
			// schema entry in the activity configuration.
			AS400ParemeterHelp help = new AS400ParemeterHelp(sharedResource.getCcsid(), activityLogger, activityContext.getActivityName());
			help.generateOutput(results.getPara(), list, mutableModel, noteFactory, childNode);
		}
		// add none success message
		else {
			N messsageNode = noteFactory.createElement("", "Messages", "");
			mutableModel.appendChild(childNode, messsageNode);
			if (results.isSuccess()) {
				List<ErrorMessage> messages = results.getMessages();
				for (ErrorMessage mess : messages) {
					this.createData(mutableModel, noteFactory, messsageNode, "MessageID", mess.getID());
					this.createData(mutableModel, noteFactory, messsageNode, "Message", mess.getMessage());
				}

			} else {
				// Each job message becomes a MessageID and Message pair under Messages. With no
				// messages, a fixed F00000 entry tells the user to check the system message queue.
				if (!results.getMessages().isEmpty()) {
					List<ErrorMessage> errors = results.getMessages();
					for (ErrorMessage msg : errors) {
						this.createData(mutableModel, noteFactory, messsageNode, "MessageID", msg.getID());
						this.createData(mutableModel, noteFactory, messsageNode, "Message", msg.getMessage());
					}
				} else {
					this.createData(mutableModel, noteFactory, messsageNode, "MessageID", "F00000");
					this.createData(mutableModel, noteFactory, messsageNode, "Message",
							"The program did not run successfully.  Check the system message queue for more information");
				}

			}
		}

		if (activityLogger.isDebugEnabled()) {
			// The whole output is serialized only when debug logging is on.
			String xmlNode = XMLUtils.serializeNode(outputType, processContext);
			this.activityLogger.debug(RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA, new String[] { activityContext.getActivityName() });
			this.activityLogger.debug(xmlNode);
			this.activityLogger.debug(RuntimeMessageBundle.INFO_PROGRAMCALL_ENDGENERATE_OUTPUT);
		}
		return outputType;
	}

	@Override
	protected void initInputMessage() throws ActivityLifecycleFault {
		String programObject = activityConfig.getProgramObject();
		if (activityLogger.isDebugEnabled()) {
			this.activityLogger.debug(RuntimeMessageBundle.TRACE_PROGRAMCALL_PROGRAMOBJECT, new String[] { programObject });
		}

		// An empty name and a malformed name produce different fault codes; either one stops
		// initialization.
		boolean check = ProgramCallRunHelper.checkObjectValue(programObject);
		if (!check) {
			if (programObject.equals("")) {
				throw new ActivityLifecycleFault(String.valueOf(RuntimeMessageBundle.ERROR_PROGRAMCALL_INIT_CHECK_NULL.getErrorCode()),
						RuntimeMessageBundle.ERROR_PROGRAMCALL_INIT_CHECK_NULL.toString());
			} else {
				throw new ActivityLifecycleFault(String.valueOf(RuntimeMessageBundle.ERROR_PROGRAMCALL_INIT_CHECK.getErrorCode()),
						RuntimeMessageBundle.ERROR_PROGRAMCALL_INIT_CHECK.toString());
			}
		}
		this.as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(this.sharedResource, activityLogger);
	}

	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

}
