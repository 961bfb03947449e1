/*
 * Runs a configured CQL statement against Cassandra asynchronously and reports where it ran and
 * whether it was applied. init opens a Session from the shared connection resource. getExecutor
 * then wraps each call in an UpdateActivityExecutor whose run prepares the statement, sets
 * consistency and tracing, binds input parameters, executes it and builds an ExecutionInfo tree
 * through evalOutput. run hands either that tree or a fault to the completion notifier, and
 * postExecute later rethrows the fault or unwraps the document. The one session field is shared by
 * every executor.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.PreparedStatement;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.exceptions.DriverException;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraActivityLifecycleFault;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraPluginException;
import com.tibco.bw.palette.cassandra.runtime.query.EntryIterator;
import com.tibco.bw.palette.cassandra.runtime.util.DateStringConvertUtil;
import com.tibco.bw.palette.cassandra.runtime.util.PaletteUtil;
import com.tibco.bw.palette.cassandra.runtime.util.StatementInputParametersBindUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.cassandra.runtime.CassandraConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class UpdateAsynchronousActivity<N> extends CassandraBaseClass<N>
{
   /**
    * Supplies the statement text, the consistency level name, the tracing flag and the input
    * parameter list read during each run.
    */
   @Property public Update activityConfig;
   @Property(name = "CassandraConnection")
   public CassandraConnectionResource cassandraConnectionResource;
   /**
    * Assigned only in init, so init must succeed before any executor runs. If getConnection
    * throws, it stays null.
    */
   private Session session;

   @Override
   public void init() throws ActivityLifecycleFault
   {
      super.init();
         // Any exception from getConnection is logged with the activity name and rethrown as a
         // lifecycle fault that carries only the original message text.
         try {
            session = cassandraConnectionResource.getConnection();
         } catch (final Exception e) {
            if( activityLogger.isErrorEnabled())
                activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INIT, activityContext.getActivityName() );

            throw new CassandraActivityLifecycleFault( "Activity init exception :" + e.getMessage() );
         }
   }

   @SuppressWarnings("hiding")
   class UpdateActivityExecutor<A> implements Runnable
   {
      private AsyncActivityCompletionNotifier notifier = null;
      private N inputData = null;
      private ProcessContext<N> processContext = null;

      public UpdateActivityExecutor(AsyncActivityCompletionNotifier notifier,
            N input, ProcessContext<N> processContext)
      {
         this.notifier = notifier;
         this.inputData = input;
         this.processContext = processContext;
      }

      @Override
      public void run() {
         if (activityLogger.isInfoEnabled()) {
            activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_START, activityContext.getActivityName());
         }

         // The whole input node is serialized only when debug logging is on, so large inputs cost
         // nothing otherwise. This block sits outside the try, so a failure here does not reach
         // the notifier.
         if (getActivityLogger().isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, new Object[] {"Executor run()", activityContext.getActivityName(), activityContext.getProcessName(),activityContext.getDeploymentUnitName(),activityContext.getDeploymentUnitVersion()});
            final String configInfo = "Statement: "+ activityConfig.getStatement() +", QueryTracing: "+ activityConfig.isQueryTracing() + ", ConsistencyLevel: "+ activityConfig.getConsistencyLevel() ;
            activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_CONFIGURATION, new Object[] { activityContext.getActivityName(), configInfo });
            String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
            activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_INPUT, new Object[] { activityContext.getActivityName(), serializedNode });
         }

         try {
            final MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
            final String cql = getCQLString(inputData, model);
            // valueOf needs an exact enum constant name such as "QUORUM". Any other string throws
            // IllegalArgumentException, which the generic catch reports as a plugin fault.
            final ConsistencyLevel consitenceLevel = ConsistencyLevel.valueOf(activityConfig.getConsistencyLevel());
            String serverTimeZone = null;
            // The ServerTimeZone input is kept only if validateTimeZone accepts it. Otherwise null
            // is passed to the binder.
            String serverTimeZoneValue = PaletteUtil.getInputParameterStringValueByName(inputData, "ServerTimeZone", model);
            if (DateStringConvertUtil.validateTimeZone(serverTimeZoneValue)) {
               serverTimeZone = serverTimeZoneValue;
            }
            // The statement is prepared anew on every run; nothing here caches the
            // PreparedStatement.
            final PreparedStatement preStatement = session.prepare(cql);
            final BoundStatement boundStatement = new BoundStatement(preStatement);
            boundStatement.setConsistencyLevel(consitenceLevel);
            if  (activityConfig.isQueryTracing()) {
               boundStatement.enableTracing();
            }else{
               boundStatement.disableTracing();
            }

            final EList<ParameterProperties> inputParameters = activityConfig.getInputParameters();
            // Binding happens only when getNoOfParams reports at least one marker and the config
            // lists at least one parameter. A statement with no markers runs unbound even if
            // parameters are configured.
            final int noOfParams = getNoOfParams(cql);
            if (noOfParams > 0 && inputParameters != null && inputParameters.size() > 0) {
               final StatementInputParametersBindUtil<N> bind = new StatementInputParametersBindUtil<N>();
               bind.bindParameterValue(processContext.getXMLProcessingContext(),boundStatement, inputParameters,  inputData,model, noOfParams, serverTimeZone);

            }

            // The ResultSet feeds evalOutput. This class's evalOutput never reads the entry
            // iterator, so null is passed for it.
            final ResultSet resultSet = session.execute( boundStatement );
            final N output = evalOutput(inputData, processContext.getXMLProcessingContext(), resultSet, null);

            if (getActivityLogger().isDebugEnabled()) {
               String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
               activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_OUTPUT, new Object[] { activityContext.getActivityName(), serializedNode });
            }

            if (activityLogger.isInfoEnabled()) {
               activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_EXIT, activityContext.getActivityName());
            }

            // The output is wrapped in a SerializableXMLDocument because the value given to
            // setReady comes back to postExecute as a Serializable, where it is unwrapped.
            final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
            notifier.setReady(wrapper );
         } catch (final DriverException e) {
            if (activityLogger.isErrorEnabled()) {
               activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER, new Object[]{e.getMessage()});
            }
            notifier.setReady(new com.tibco.bw.palette.cassandra.runtime.fault.DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500003", RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER, new Object[]{e.getMessage()}));

         }catch (final Exception e) {
            if (activityLogger.isErrorEnabled()) {
               activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN, new Object[]{e.getMessage()});
            }
            notifier.setReady(new CassandraPluginException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500002", RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN, new Object[]{e.getMessage()}));
         }
      }
   }
   @Override
   public void destroy() {
      if (getActivityLogger().isDebugEnabled()) {
         activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, new Object[] {"destroy()", activityContext.getActivityName(), activityContext.getProcessName(),
               activityContext.getDeploymentUnitName(),activityContext.getDeploymentUnitVersion()});
      }
      super.destroy();
   }

   @Override
   public N postExecute(final Serializable value, final ProcessContext<N> processContext) throws ActivityFault {
      // A fault set by run is rethrown unchanged. Otherwise the value is treated as a
      // SerializableXMLDocument, and if the document cannot be rebuilt an ActivityFault with the
      // retrieve-result message is thrown instead.
      if (value instanceof ActivityFault) {
         throw (ActivityFault) value;
      }

      try {
         @SuppressWarnings("unchecked")
         final N output = (N) ((SerializableXMLDocument<N>)value).getXMLDocument(processContext.getXMLProcessingContext());
         return output;
      } catch (final IOException e) {
         throw new ActivityFault(activityContext, new LocalizedMessage(
               RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
               new Object[] { activityContext.getActivityName() }));
      }
   }

   @Override
   protected Runnable getExecutor(final N input,
         final ProcessContext<N> processContext,
         final AsyncActivityCompletionNotifier notifier) {
      return new UpdateActivityExecutor<N>(notifier, input, processContext);
   }

   @Override
   protected String getRootElementName() {
      return "ActivityOutputType";
   }

   @Override
   protected String getConfigCQLString() {
      return activityConfig.getStatement();
   }

   @SuppressWarnings("hiding")
   @Override
   protected <A> N evalOutput(final N inputData,
         final ProcessingContext<N> processingContext,
         final ResultSet resultSet, final EntryIterator ei) {

      // Builds ExecutionInfo under the output root with QueriedHost and Applied children, plus
      // TraceId when tracing is on. For example, an untraced update gives ExecutionInfo with
      // QueriedHost holding the host text and Applied holding "true".
      final N outputType = getOutputRootElement(processingContext);
      final MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
      final NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
      final TypedContext<N, A> tc = processingContext.getTypedContext(null);
      final AtomBridge<A> atomBridge = tc.getAtomBridge();
      A atom = null;

      // Elements are created with an empty namespace and prefix, so the output names are
      // unqualified.
      final N executInfoNode = noteFactory.createElement("", "ExecutionInfo", "");
      final N queryHostElement = noteFactory.createElement("", "QueriedHost", "");
      final N applyElement = noteFactory.createElement("", "Applied", "");

      final String queryHost = resultSet.getExecutionInfo().getQueriedHost().toString();
      mutableModel.appendChild(queryHostElement, noteFactory.createText(queryHost));

      // The driver's wasApplied reflects the outcome of a conditional (IF) statement and returns
      // true for unconditional ones. The value is written in canonical boolean form, "true" or
      // "false".
      final boolean isApply = resultSet.wasApplied();
      atom = atomBridge.createBoolean(isApply);
      mutableModel.appendChild(applyElement, noteFactory.createText(atomBridge.getC14NForm(atom)));

      mutableModel.appendChild(executInfoNode, queryHostElement);
      mutableModel.appendChild(executInfoNode, applyElement);

      // This reads the same flag that run used to enable tracing, because a query trace is only
      // recorded when enableTracing was set on the bound statement.
      if  (activityConfig.isQueryTracing()) {
         final N traceIdElement = noteFactory.createElement("", "TraceId", "");
         final String traceId = resultSet.getExecutionInfo().getQueryTrace().getTraceId().toString();
         mutableModel.appendChild(traceIdElement, noteFactory.createText(traceId));
         mutableModel.appendChild(executInfoNode, traceIdElement);
      }

      // ExecutionInfo is attached after all its children, whose order follows the appends above:
      // QueriedHost, Applied, then TraceId.
      mutableModel.appendChild(outputType, executInfoNode);

      return outputType;

   }

}
