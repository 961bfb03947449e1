/*
 * Runs a Cassandra palette activity asynchronously: execute wraps the subclass's runnable in a
 * FutureTask, records it in a concurrent map and hands it to a cached thread pool created in init,
 * and cancel uses the same key to find and interrupt the task. Subclasses supply the work through
 * getExecutor, the output root element name through getRootElementName and, optionally, a
 * configured statement through getConfigCQLString. The protected helpers resolve the CQL text from
 * input or configuration, count its bind markers, build an empty output root element, and turn
 * DataStax driver exceptions into palette DriverException faults with distinct error codes. init
 * must run before execute, because the pool does not exist until then, and destroy shuts the pool
 * down.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.exceptions.AlreadyExistsException;
import com.datastax.driver.core.exceptions.AuthenticationException;
import com.datastax.driver.core.exceptions.BootstrappingException;
import com.datastax.driver.core.exceptions.BusyConnectionException;
import com.datastax.driver.core.exceptions.CodecNotFoundException;
import com.datastax.driver.core.exceptions.DriverInternalError;
import com.datastax.driver.core.exceptions.FunctionExecutionException;
import com.datastax.driver.core.exceptions.InvalidConfigurationInQueryException;
import com.datastax.driver.core.exceptions.InvalidQueryException;
import com.datastax.driver.core.exceptions.InvalidTypeException;
import com.datastax.driver.core.exceptions.NoHostAvailableException;
import com.datastax.driver.core.exceptions.OperationTimedOutException;
import com.datastax.driver.core.exceptions.OverloadedException;
import com.datastax.driver.core.exceptions.PagingStateException;
import com.datastax.driver.core.exceptions.ReadFailureException;
import com.datastax.driver.core.exceptions.ReadTimeoutException;
import com.datastax.driver.core.exceptions.SyntaxError;
import com.datastax.driver.core.exceptions.TraceRetrievalException;
import com.datastax.driver.core.exceptions.TransportException;
import com.datastax.driver.core.exceptions.TruncateException;
import com.datastax.driver.core.exceptions.UnauthorizedException;
import com.datastax.driver.core.exceptions.UnavailableException;
import com.datastax.driver.core.exceptions.UnresolvedUserTypeException;
import com.datastax.driver.core.exceptions.UnsupportedFeatureException;
import com.datastax.driver.core.exceptions.WriteFailureException;
import com.datastax.driver.core.exceptions.WriteTimeoutException;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraPluginException;
import com.tibco.bw.palette.cassandra.runtime.fault.DriverException;
import com.tibco.bw.palette.cassandra.runtime.query.EntryIterator;
import com.tibco.bw.palette.cassandra.runtime.util.PaletteUtil;
import com.tibco.bw.palette.cassandra.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * Generic over the node type N of the process's XML model, so the same base serves any genxdm
 * model handed in by the runtime. The class also implements CassandraConstants, which makes those
 * constants available to subclasses without qualification.
 */
public abstract class CassandraBaseClass<N> extends AsyncActivity<N> implements CassandraConstants {

	/**
	 * Null until init creates it, and execute depends on it. destroy checks for null, so
	 * destroying an activity that was never initialised does not fail.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Maps the key "activity execution id + activity name" to the Future of the job that is
	 * running. It is touched by execute on the caller's thread, by done() on pool threads and by
	 * cancel on whatever thread the runtime uses, which is why it is a concurrent map.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	@Override
	public void cancel(ProcessContext<N> processContext) {
		// The isDebugEnabled guard avoids building the argument array when debug logging is off.
		// The same pattern appears in init, postExecute and destroy.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, new Object[]{"cancel()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()});
		}
		Future<?> future = executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(this.activityContext.getActivityName()).toString());
		// cancel(true) interrupts the worker thread if the job is running and stops it from
		// starting if it is still queued. Whether the Cassandra call actually stops depends on how
		// the subclass's runnable reacts to the interrupt.
		if (future != null)
			future.cancel(true);
	}

	/**
	 * FrameworkUtil resolves the OSGi bundle that loaded getClass(), which is the concrete
	 * subclass. The context therefore belongs to that subclass's bundle, not necessarily to the
	 * bundle holding this base class.
	 */
	protected BundleContext getBundleContext() {
		return FrameworkUtil.getBundle(getClass()).getBundleContext();
	}

	@Override
	public void init() throws ActivityLifecycleFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, new Object[]{"init()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()});
		}
		// The parent lifecycle runs first, and only then is the pool created. A cached pool starts
		// threads on demand and reuses idle ones, so concurrent executions are not capped at a
		// fixed number.
		super.init();
		threadPool = Executors.newCachedThreadPool();
	}

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// The activity is marked pending, and the notifier returned by setPending is passed to the
		// subclass's runnable. That runnable is then responsible for reporting completion or a
		// fault back through it.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);

		// For example, execution id 42 and activity name "Query" give the key "42Query". cancel
		// must build the same string to find this task.
		final String taskId = new StringBuilder().append(processContext.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString();
		// Registered before it is handed to the pool; the task removes its own entry once done.
		FutureTask<Object> task = new FutureTask<Object>(getExecutor(input, processContext, notifier), null) {
			@Override
			protected void done() {
				// The two-argument remove deletes the entry only if it still maps to this task. If
				// another task was stored under the same key later, finishing this one does not
				// drop that newer entry.
				executingTasks.remove(taskId, this);
			}
		};
		// The entry is stored before the pool can run the task, so done() always runs after the
		// put and removes it. If the order were reversed, a very fast task could finish first and
		// leave an entry that never goes away.
		executingTasks.put(taskId, task);
		threadPool.execute(task);
	}

	/**
	 * Subclasses return the work to run on a pool thread for one execution. It receives the same
	 * input, process context and notifier that execute obtained.
	 */
	protected abstract Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier);

	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, new Object[]{"postExecute()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()});
		}
		return null;
	}

	/**
	 * Implemented by subclasses to build the activity's output node from the input, the processing
	 * context and the query results. Nothing in this class calls it.
	 */
	protected abstract <A> N evalOutput(N input, ProcessingContext<N> processingContext, ResultSet resultSet,
			EntryIterator entryIterator);

	/**
	 * shutdown stops the pool from accepting new tasks but lets queued and running tasks finish.
	 * It does not wait for them before super.destroy runs.
	 */
	@Override
	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, new Object[]{"destroy()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()});
		}
		if (threadPool != null) {
			threadPool.shutdown();
		}
		super.destroy();
	}

	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		// Builds a throwaway document that contains a single empty element, then returns that
		// element so the caller can fill in children.
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();

		builder.startDocument(null, "xml");
		try {
			// The element uses the target namespace of the activity's declared output type, the
			// subclass's root name and the fixed prefix "ns0".
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getRootElementName(), "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		// The builder's node is the document itself, so its first child is the root element that
		// was just written.
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Local name of the output root element used by getOutputRootElement.
	 */
	protected abstract String getRootElementName();

	protected String getCQLString(N input, MutableModel<N> model) throws Exception {
		// The "Statement" input parameter takes priority. Only when the helper reports it empty
		// does the configured statement from getConfigCQLString apply. For example, with an empty
		// input and a configured "SELECT * FROM t", the result is "SELECT * FROM t".
		String inputCQL = PaletteUtil.getInputParameterStringValueByName(input, "Statement", model);
		inputCQL = (StringUtils.isEmpty(inputCQL)) ? getConfigCQLString() : inputCQL;
		// With the default getConfigCQLString, which returns null, an empty input always ends up
		// here. The method then logs the error and throws a CassandraPluginException with code
		// 500031 instead of returning.
		if (StringUtils.isEmpty(inputCQL)) {			
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_STMT_EMPTY,
						new Object[] {"The statement cannot be empty."});
			}
			throw new CassandraPluginException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500031",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_STMT_EMPTY,
					new Object[] {"The statement cannot be empty."});
		}
		return inputCQL;
	}

	/**
	 * Counts the '?' bind markers outside quoted text. It returns 0 for null input, or when no '?'
	 * appears at all, without compiling the pattern.
	 */
	protected int getNoOfParams(String cqlString) {
		if (cqlString != null && cqlString.indexOf('?') != -1) {
			// The first alternative matches a single-quoted span from one quote to the next, and
			// the second matches a double-quoted span. A '?' inside a string literal or a quoted
			// identifier is therefore not counted.
			String regex = "'([^']*.*?)'|\"([^\"]*.*?)\"";

			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(cqlString);

			// The matcher scans the original text, while each match is removed from the working
			// copy. String.replace removes every occurrence of the matched text, not just the one
			// found.
			while (m.find()) {
				String found = m.group(0);
				cqlString = cqlString.replace(found, "");
			}

			int count = 0;
			// For example, "SELECT * FROM t WHERE a = ? AND b = '?'" becomes "SELECT * FROM t
			// WHERE a = ?  AND b = " after stripping, and the loop counts 1.
			for (int i = 0; i < cqlString.length(); i++) {
				if (cqlString.charAt(i) == '?')
					count++;
			}
			return count;
		}
		return 0;
	}

	/**
	 * Returns null by default. Subclasses that hold a statement in their configuration override
	 * this so getCQLString can fall back to it.
	 */
	protected String getConfigCQLString() {
		return null;
	}

	/**
	 * Maps a DataStax driver exception to a palette DriverException, choosing the message key and
	 * error code by the exception's type. It logs at error level when that is enabled and passes
	 * the driver's message as the only argument. The result is returned, not thrown.
	 */
	protected DriverException createDriverError(com.datastax.driver.core.exceptions.DriverException exception) {
		// The instanceof chain stops at the first match, so the order of the branches decides
		// which code a subclass exception receives.
		if (exception instanceof AuthenticationException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_AUTHENTICATION,
						new Object[] { ((AuthenticationException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500003",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_AUTHENTICATION,
					new Object[] { ((AuthenticationException) exception).getMessage() });
		} else if (exception instanceof DriverInternalError) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER_INTERNAL,
						new Object[] { ((DriverInternalError) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500004",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER_INTERNAL,
					new Object[] { ((DriverInternalError) exception).getMessage() });
		} else if (exception instanceof InvalidTypeException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_TYPE,
						new Object[] { ((InvalidTypeException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500005",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_TYPE,
					new Object[] { ((InvalidTypeException) exception).getMessage() });
		} else if (exception instanceof NoHostAvailableException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_NO_HOST,
						new Object[] { ((NoHostAvailableException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500006",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_NO_HOST,
					new Object[] { ((NoHostAvailableException) exception).getMessage() });
		} else if (exception instanceof PagingStateException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PAGING,
						new Object[] { ((PagingStateException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500007",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PAGING,
					new Object[] { ((PagingStateException) exception).getMessage() });
		} else if (exception instanceof ReadTimeoutException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_READ_TIMEOUT,
						new Object[] { ((ReadTimeoutException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500008",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_READ_TIMEOUT,
					new Object[] { ((ReadTimeoutException) exception).getMessage() });
		} else if (exception instanceof WriteTimeoutException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_WRITE_TIMEOUT,
						new Object[] { ((WriteTimeoutException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500009",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_WRITE_TIMEOUT,
					new Object[] { ((WriteTimeoutException) exception).getMessage() });
		} else if (exception instanceof TruncateException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRUNCATE,
						new Object[] { ((TruncateException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500010",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRUNCATE,
					new Object[] { ((TruncateException) exception).getMessage() });
		} else if (exception instanceof UnavailableException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNAVAILABLE,
						new Object[] { ((UnavailableException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500011",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNAVAILABLE,
					new Object[] { ((UnavailableException) exception).getMessage() });
		} else if (exception instanceof AlreadyExistsException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_ALREADY_EXISTS,
						new Object[] { ((AlreadyExistsException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500012",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_ALREADY_EXISTS,
					new Object[] { ((AlreadyExistsException) exception).getMessage() });
		} else if (exception instanceof InvalidQueryException && !(exception instanceof InvalidConfigurationInQueryException)) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_QUERY,
						new Object[] { ((InvalidQueryException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500013",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_QUERY,
					new Object[] { ((InvalidQueryException) exception).getMessage() });
		} else if (exception instanceof SyntaxError) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_SYNTAX,
						new Object[] { ((SyntaxError) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500014",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_SYNTAX,
					new Object[] { ((SyntaxError) exception).getMessage() });
		} else if (exception instanceof UnauthorizedException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNAUTHORIZED,
						new Object[] { ((UnauthorizedException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500015",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNAUTHORIZED,
					new Object[] { ((UnauthorizedException) exception).getMessage() });
		} else if (exception instanceof TraceRetrievalException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRACE,
						new Object[] { ((TraceRetrievalException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500016",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRACE,
					new Object[] { ((TraceRetrievalException) exception).getMessage() });
		} else if (exception instanceof UnsupportedFeatureException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNSUPPORTED,
						new Object[] { ((UnsupportedFeatureException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500017",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNSUPPORTED,
					new Object[] { ((UnsupportedFeatureException) exception).getMessage() });
		} else if (exception instanceof BusyConnectionException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_BUSY_CONNECT,
						new Object[] { ((BusyConnectionException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500018",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_BUSY_CONNECT,
					new Object[] { ((BusyConnectionException) exception).getMessage() });
		} else if (exception instanceof CodecNotFoundException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_CODEC_NOT_FOUND,
						new Object[] { ((CodecNotFoundException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500019",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_CODEC_NOT_FOUND,
					new Object[] { ((CodecNotFoundException) exception).getMessage() });
		} else if (exception instanceof OverloadedException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_OVERLOAD,
						new Object[] { ((OverloadedException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500020",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_OVERLOAD,
					new Object[] { ((OverloadedException) exception).getMessage() });
		} else if (exception instanceof ReadFailureException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_READ_FAIL,
						new Object[] { ((ReadFailureException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500021",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_READ_FAIL,
					new Object[] { ((ReadFailureException) exception).getMessage() });
		} else if (exception instanceof WriteFailureException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_WRITE_FAIL,
						new Object[] { ((WriteFailureException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500022",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_WRITE_FAIL,
					new Object[] { ((WriteFailureException) exception).getMessage() });
		} else if (exception instanceof BootstrappingException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_BOOTSTRAP,
						new Object[] { ((BootstrappingException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500023",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_BOOTSTRAP,
					new Object[] { ((BootstrappingException) exception).getMessage() });
		} else if (exception instanceof UnresolvedUserTypeException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNRESOLVED_USER,
						new Object[] { ((UnresolvedUserTypeException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500024",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_UNRESOLVED_USER,
					new Object[] { ((UnresolvedUserTypeException) exception).getMessage() });
		} else if (exception instanceof OperationTimedOutException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_OPERATION_TIMEOUT,
						new Object[] { ((OperationTimedOutException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500025",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_OPERATION_TIMEOUT,
					new Object[] { ((OperationTimedOutException) exception).getMessage() });
		} else if (exception instanceof TransportException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRANSPORT,
						new Object[] { ((TransportException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500026",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_TRANSPORT,
					new Object[] { ((TransportException) exception).getMessage() });
		} else if (exception instanceof FunctionExecutionException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_FUNC_EXECUTION,
						new Object[] { ((FunctionExecutionException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500027",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_FUNC_EXECUTION,
					new Object[] { ((FunctionExecutionException) exception).getMessage() });
		} else if (exception instanceof InvalidConfigurationInQueryException) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_CONFIG,
						new Object[] { ((InvalidConfigurationInQueryException) exception).getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500028",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_CONFIG,
					new Object[] { ((InvalidConfigurationInQueryException) exception).getMessage() });
		} else {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INTERNAL,
						new Object[] { exception.getMessage() });
			}
			return new DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500029",
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INTERNAL,
					new Object[] { exception.getMessage() });
		}
	}
}
