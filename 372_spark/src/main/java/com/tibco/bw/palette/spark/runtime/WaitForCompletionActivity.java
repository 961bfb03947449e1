/*
 * Asynchronous activity that blocks until Livy work finishes and then hands back an XML result.
 * customizeRun picks the polling interval and branches on the configured wait type. For submitted
 * batch jobs it reads ID values from the input and waits through WaitForBatchJob. Otherwise it
 * reads session and statement pairs, waits through WaitForSessionJob, and stops the sessions
 * flagged for stopping. Either result list is turned into Result elements under the output root,
 * wrapped with the start time and passed to the notifier; any exception is delivered as a plugin
 * fault instead.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.bw.palette.spark.StringUtils;
import com.tibco.bw.palette.spark.model.spark.WaitForCompletion;
import com.tibco.bw.palette.spark.runtime.fault.SparkPluginException;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.factory.SparkFactory;
import com.tibco.livy.utils.LivyUtils;
import com.tibco.livy.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WaitForCompletionActivity<N> extends BaseAsyncActivity<N> implements SparkRuntimeContants {

	@Property
	public WaitForCompletion activityConfig;
	@Property(name = "SparkConnection")
	public SparkConnectionResource sharedResource;

	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier,
			String uniqueId, long startTime) {
		try {
			setActivityLoggerToLogUtil();
			N output = null;
			Model<N> model = processContext.getXMLProcessingContext().getModel();
			// The interval comes from the configured value, defaulting to 1000 when blank, and a
			// non-empty input interval overrides it. Both are in milliseconds, since the waiters
			// pass them to Thread.sleep. The configured value is parsed even when the input
			// overrides it, so a non-numeric configured value ends in a fault either way.
			String internalStr = activityConfig.getInternal() !=null && activityConfig.getInternal().length() >0 ? activityConfig.getInternal():"1000";
			String inputInterval = getInputValueByName(inputData, model, "interval");
			long interval = Long.parseLong(internalStr);
			if (Utils.isNotEmpty(inputInterval)) {
				interval = Long.parseLong(inputInterval);
			}
			// Only the exact string "Spark Submit Job" takes the batch branch. Any other wait
			// type, including null, waits on statements.
			if (!"Spark Submit Job".equals(activityConfig.getWaitType())) {
				List<StatementID> statementIds = getStatementIds(inputData, model);
				WaitForSessionJob<N> waitForjob = new WaitForSessionJob<N>(interval, statementIds, getLivyConnectionParam());
				List<Statements> results = waitForjob.waitForSessionResult();
				output = evalOutputStatement(results, processContext.getXMLProcessingContext());
				// Stopping happens only after waitForSessionResult returns and the output is
				// built. An exception before this point skips stopping entirely.
				for (Integer id : getStoppedSessionIds(statementIds)) {
					SparkFactory.getSessionInstance(getLivyConnectionParam()).stopSession(id);
				}

			}else{
			List<String> batchIds = getBatchIds(inputData,processContext.getXMLProcessingContext().getMutableContext().getModel());
			WaitForBatchJob<N> waitForjob = new WaitForBatchJob<N>(interval,batchIds, getLivyConnectionParam());
			// Results come back in HashMap order, which need not match the order of the input ids.
			HashMap<String, BatchSessionResponse> result = waitForjob.waitForBatchResult();
		
			output = evalOutput(new ArrayList<BatchSessionResponse>(result.values()), processContext.getXMLProcessingContext());
		}
			// Both branches report through the same wrapper, which carries only the XML and the
			// start time.
			SerializableXMLDocument<N> wrapper = new SparkSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output,
					startTime);
			notifier.setReady(wrapper);
		} catch (Exception e) {
			// The failure is printed, logged if error logging is on, and then delivered as the
			// activity's fault through the same notifier.
			e.printStackTrace();
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] { e.getMessage() });
			}
			notifier.setReady(new SparkPluginException(activityContext,
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage()));
		}

	}

	/**
	 * Collects distinct session ids whose entry asks to stop, keeping first-seen order. For
	 * example, entries (1,0,true), (1,1,true) and (2,0,false) give [1].
	 */
	public List<Integer> getStoppedSessionIds(List<StatementID> statementIds) {
		List<Integer> sessionIds = new ArrayList<Integer>();
		for (StatementID id : statementIds) {
			if (id.isStopSession() && !sessionIds.contains(id.getSessionId())) {
				sessionIds.add(id.getSessionId());
			}
		}
		return sessionIds;
	}

	/**
	 * Reads the text of each ID child element as a batch id. A null input yields an empty list,
	 * which makes the waiter return an empty map at once.
	 */
	public List<String> getBatchIds(N parentNode, Model<N> model)  {
		List<String> batchIds = new ArrayList<String>();

		if (parentNode != null) {
			Iterator<N> idsIter = model.getChildElementsByName(parentNode, null, "ID").iterator();
			while (idsIter.hasNext()) {
				N idnode = idsIter.next();
				String arguValue = model.getStringValue(idnode);
				batchIds.add(arguValue);
			}
			return batchIds;
		}
		return batchIds;
	}

	/**
	 * Each ID child must hold integer sessionId and statementId values, otherwise Integer.parseInt
	 * throws. A blank stopSession counts as false, and only a case-insensitive "true" turns
	 * stopping on.
	 */
	public List<StatementID> getStatementIds(N parentNode, Model<N> model) {
		List<StatementID> statementIds = new ArrayList<StatementID>();

		if (parentNode != null) {
			Iterator<N> idsIter = model.getChildElementsByName(parentNode, null, "ID").iterator();
			while (idsIter.hasNext()) {
				N idnode = idsIter.next();
				String sessionId = getInputValueByName(idnode, model, "sessionId");
				String statementId = getInputValueByName(idnode, model, "statementId");
				String stopSession = getInputValueByName(idnode, model, "stopSession");
				if (StringUtils.isEmpty(stopSession)) {
					stopSession = "false";
				}
				StatementID statementIdObject = new StatementID(Integer.parseInt(sessionId),
						Integer.parseInt(statementId));
				statementIdObject.setStopSession(Boolean.parseBoolean(stopSession));
				statementIds.add(statementIdObject);
			}
			return statementIds;
		}
		return statementIds;
	}

	/**
	 * Builds one Result per statement holding sessionId, statementId and state. An output element
	 * with status and execution_count is added only when the statement has output, and data with a
	 * text-plain child is added under it only when the data is non-empty. Results are appended to
	 * the single output root in list order.
	 */
	protected <N, A> N evalOutputStatement(List<Statements> statements, final ProcessingContext<N> processContext)
			throws Exception {
		N outputType = getOutputRootElement(processContext);

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Statements statement : statements) {
			N resultType = noteFactory.createElement("", "Result", "");
			N sessionIdNode = noteFactory.createElement("", "sessionId", "");
			N statementIdNode = noteFactory.createElement("", "statementId", "");
			N stateNode = noteFactory.createElement("", "state", "");
			mutableModel.appendChild(resultType, sessionIdNode);
			mutableModel.appendChild(resultType, statementIdNode);
			mutableModel.appendChild(resultType, stateNode);

			N sessionIdValueNode = noteFactory.createText(String.valueOf(statement.getSessionId()));
			mutableModel.appendChild(sessionIdNode, sessionIdValueNode);

			N statementIdValueNode = noteFactory.createText(String.valueOf(statement.getId()));
			mutableModel.appendChild(statementIdNode, statementIdValueNode);

			N stateValueNode = noteFactory.createText(statement.getState().name());
			mutableModel.appendChild(stateNode, stateValueNode);
			if (statement.getOutput() != null) {
				N outputNode = noteFactory.createElement("", "output", "");
				N statusNode = noteFactory.createElement("", "status", "");
				mutableModel.appendChild(statusNode, noteFactory.createText(statement.getOutput().getStatus()));
				N execution_countNode = noteFactory.createElement("", "execution_count", "");
				mutableModel.appendChild(execution_countNode,
						noteFactory.createText(statement.getOutput().getExecution_count() + ""));
				mutableModel.appendChild(resultType, outputNode);
				mutableModel.appendChild(outputNode, statusNode);
				mutableModel.appendChild(outputNode, execution_countNode);
				if (Utils.isNotEmpty(statement.getOutput().getData())) {
					N dataNode = noteFactory.createElement("", "data", "");

					N textNode = noteFactory.createElement("", "text-plain", "");
					mutableModel.appendChild(textNode, noteFactory.createText(statement.getOutput().getData()));

					mutableModel.appendChild(outputNode, dataNode);
					mutableModel.appendChild(dataNode, textNode);

				}
			}
			mutableModel.appendChild(outputType, resultType);

		}

		return outputType;

	}

	/**
	 * Builds one Result per batch, holding submitId, state and log in that child order.
	 */
	protected <N, A> N evalOutput(List<BatchSessionResponse> batchs, final ProcessingContext<N> processContext)
			throws Exception {
		N outputType = getOutputRootElement(processContext);

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		for (BatchSessionResponse batch : batchs) {
			N resultType = noteFactory.createElement("", "Result", "");
			N idNode = noteFactory.createElement("", "submitId", "");
			N stateNode = noteFactory.createElement("", "state", "");
			N idValueNode = noteFactory.createText(String.valueOf(batch.getId()));
			mutableModel.appendChild(idNode, idValueNode);
			
			N stateValueNode = noteFactory.createText(batch.getState().name());
			mutableModel.appendChild(stateNode, stateValueNode);
			mutableModel.appendChild(resultType, idNode);
			mutableModel.appendChild(resultType, stateNode);

			N output = noteFactory.createElement("", "log", "");

			N contentValueNode = noteFactory.createText(batch.getLogStr());
			mutableModel.appendChild(output, contentValueNode);
			mutableModel.appendChild(resultType, output);

			mutableModel.appendChild(outputType, resultType);
			// With debug logging on, each batch's log is fetched again from the server just for
			// logging, which costs one extra request per batch.
			if (LogUtil.isDebugEnabled()) {
				LogUtil.log("200012",
						new String[] { LivyUtils.getBatchLog(getLivyConnectionParam(), batch.getId()) });
			}

		}

		return outputType;

	}

	@Override
	protected String getActivityOutputType() {
		return "ActivityOutputType";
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
