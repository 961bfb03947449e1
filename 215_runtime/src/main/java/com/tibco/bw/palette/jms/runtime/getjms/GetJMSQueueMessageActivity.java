/*
 * Receives a message from a queue for a process step that completes asynchronously on a pooled
 * thread. init builds the receiver configuration and opens one shared queue connection. execute
 * reads optional overrides from the input, picks or creates a session, and submits a
 * SingleJMSMessageGetter whose callbacks, onMessage and onException, wake the pending step with a
 * GetJMSEventContext or the error. postExecute turns that result into the output document or a
 * fault. When the connection reports an exception, a scheduled job re-runs initialize every 8
 * seconds until it succeeds.
 */
package com.tibco.bw.palette.jms.runtime.getjms;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.exceptions.JMSSessionCreateException;
import com.tibco.bw.jms.shared.api.helper.SchedulerHelper;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.jms.shared.primitives.SingleJMSMessageGetter;
import com.tibco.bw.palette.jms.model.jms.GetJMSQueueMessage;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jms.runtime.configimpl.DefaultJMSMessageDeserializer;
import com.tibco.bw.palette.jms.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSReceiveFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSSessionCreateFault;
import com.tibco.bw.palette.jms.runtime.transaction.JMSTransactionResource;
import com.tibco.bw.palette.jms.runtime.util.JMSObjectRefSerializableResource;
import com.tibco.bw.platformservices.scheduler.Job;
import com.tibco.bw.platformservices.scheduler.JobExecutionContext;
import com.tibco.bw.platformservices.scheduler.JobExecutionException;
import com.tibco.bw.platformservices.scheduler.JobFactorySupport;
import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.platformservices.scheduler.Trigger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.tag.Tags;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.osgi.framework.ServiceReference;

public class GetJMSQueueMessageActivity<N> extends AsyncActivity<N> implements JMSMessageCallBackHandler<N>, ExceptionListener
{

    @Property
    public GetJMSQueueMessage config;

    @Property(name = "connectionReference")
    public QueueConnectionFactory factory;

    /**
     * Resolved from the configured destination name during initialize and used whenever the input
     * gives no destinationQueue. It stays null when no name is configured or the factory cannot
     * resolve names.
     */
    private Destination cachedDestination;

    ExecutorService executor = null;
    /**
     * Both maps are keyed by controllerID. execute adds the entries, onMessage and onException
     * remove them, and cancel looks tasks up here.
     */
    ConcurrentHashMap<String, AsyncActivityCompletionNotifier> notifiers = new ConcurrentHashMap<String, AsyncActivityCompletionNotifier>();
    ConcurrentHashMap<String, FutureTask<N>> executingTasks = new ConcurrentHashMap<String, FutureTask<N>>();
    /**
     * Opened by initialize and shared by the sessions of every execution; it is replaced each time
     * the reconnection job runs initialize again.
     */
    private QueueConnection cachedConnection;
    /**
     * Built in init; it supplies the acknowledge mode for every session this activity creates.
     */
    ReceiverConfiguration modelWrapper = null;

    private SchedulerAbstractFactory schedulerFactory;
    private JobFactorySupport jobFactory;
    /**
     * Set by onException when reconnection is scheduled, so the job can later remove its own
     * trigger.
     */
    private Scheduler scheduler;

    @Override
    public void cancel(ProcessContext<N> pc)
    {
        // Built the same way as in execute: execution ID 42 and activity name GetMsg give
        // 42GetMsg.
        String controllerID = new StringBuilder().append(pc.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString();
        FutureTask<N> task = executingTasks.get(controllerID);
        if (task != null)
        {
            // Passing true interrupts a getter thread that is running. A task that has already
            // reported back was removed from the map, so it is simply skipped.
            task.cancel(true);
        }
    }

    @Override
    public void init() throws ActivityLifecycleFault
    {
        super.init();

        // This must come before initialize, which reads the acknowledge mode from it.
        modelWrapper = new GetJMSReceiverConfiguration(config);

        try
        {
            initialize();
        }
        catch(JMSException e)
        {
            Exception linkedException = e.getLinkedException();
            // An unreachable naming service, linked under the JMS error, is reported as a
            // connection-create failure carrying the JMS message. Any other JMS error becomes a
            // generic lifecycle fault.
            if (linkedException != null && linkedException instanceof ServiceUnavailableException)
            {
                throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(),
                        RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
            }
            else
            {
                throw new ActivityLifecycleFault(e);
            }
        }
        catch(NamingException e)
        {
            // A naming failure is reported as a lookup error for the configured destination name.
            throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.getErrorCode(),
                    RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.format(config.getDestinationName()), e);
        }
        // Created only after initialization succeeded. Each pending get occupies one thread of
        // this cached pool, which uses the framework's thread factory.
        executor = Executors.newCachedThreadPool(super.threadFactory);
    }
    
    /**
     * The temporary non-transacted session exists only to resolve the configured destination, and
     * the finally closes it even when resolution throws. The exception listener is registered so
     * that a broken connection calls onException(JMSException). The reconnection job calls this
     * repeatedly until it stops throwing.
     */
    public void initialize() throws JMSException, NamingException
    {
        if(factory != null)
        {
            QueueSession cachedSession = null;
            cachedConnection = factory.createQueueConnection();
            cachedConnection.start();
            cachedSession = cachedConnection.createQueueSession(false, modelWrapper.getAckMode());
            try
            {
                if (config.getDestinationName() != null)
                {
                    cachedDestination = resolveDestination(cachedSession, config.getDestinationName());
                }
            }
            finally
            {
                cachedSession.close();
            }
        }
        cachedConnection.setExceptionListener(this);
    }

    @Override
    public void execute(N inputData, ProcessContext<N> pc, AsyncActivityController activityController) throws ActivityFault
    {
        final ProcessingContext<N> pcx = pc.getXMLProcessingContext();
        // A new deserializer for each execution, tied to this process's XML context and the
        // activity's output type.
        final JMSMessageDeserializer<N> executionDeserializer = new DefaultJMSMessageDeserializer<N, Object>(pcx, activityContext.getActivityOutputType().getTargetNamespace(), activityContext.getActivityOutputType());

        String controllerID = new StringBuilder().append(pc.getActivityExecutionId()).append(this.getActivityContext().getActivityName()).toString();
        
        // The timeout stays 0 unless the input supplies one, and the same value is passed to both
        // the getter and setPending.
        long timeout = 0;
        String destinationName = null;
        String messageSelector = null;
        
        // Each of the three input elements is optional; a missing element leaves the configured or
        // default value in force.
        if (inputData != null)
        {
                Model<N> model = pcx.getModel();
                N element = model.getFirstChildElementByName(inputData, null, "destinationQueue");
                if (element != null)
                {
                        destinationName = model.getStringValue(element);
                }
                N selectorNode = model.getFirstChildElementByName(inputData, null, "selector");
                if(selectorNode != null)
                {
                        messageSelector = model.getStringValue(selectorNode);
                }
                N timeoutNode = model.getFirstChildElementByName(inputData, null, "timeout");
                if(timeoutNode != null)
                {
                        String timeoutStr = model.getStringValue(timeoutNode);
                        // An empty timeout element keeps 0, while text such as 10s fails the
                        // activity with that text quoted.
                        if (timeoutStr != null && !timeoutStr.isEmpty())
                        {
                                try
                                {
                                	timeout = Long.parseLong(timeoutStr);
                                }
                                catch(NumberFormatException e)
                                {
                                         throw new ActivityFault(activityContext,
                                                        new StringBuilder("Timeout value [").append(timeoutStr).append("] is not a valid long for GET JMS Queue Message activity").toString());
                                 }
                        }
                }
        }
        
        SingleJMSMessageGetter<N> messageGetter = null;
        JMSTransactionResource transactionResource = null;
        QueueSession session = null;
        try
        {

            String transactionType = pc.getGroupType();
            // Inside a JMS transaction group, all activities on the same connection share one
            // transacted session stored as a group resource.
            if (transactionType != null && transactionType.equals("com.tibco.bw.palette.jms.txGroup"))
            {
                // The key is the connection reference followed by the queue messaging-style
                // literal, so only queue activities on that connection share this entry.
                String key = new StringBuilder().append(config.getConnectionReference()).append(MessagingStyle.QUEUE.getLiteral()).toString();

                transactionResource = (JMSTransactionResource) pc.getGroupResource(key);
                if (transactionResource != null)
                {
                    try
                    {
                        session = (QueueSession) transactionResource.getTransactedSession();
                    }
                    catch (ClassCastException ex)
                    {
                        // The shared session is not a QueueSession when another activity in the
                        // group uses a different messaging style.
                        throw new ActivityFault(activityContext, "Get JMS Part of Transaction with Messaging Style not as Queue for all Activities in transaction", ex);
                    }
                }
                else
                {
                    // The first activity in the group creates the transacted session and registers
                    // it, with itself as the resource, so later activities reuse it.
                    session = cachedConnection.createQueueSession(true, modelWrapper.getAckMode());
                    transactionResource = new JMSTransactionResource(session);
                    transactionResource.setResource(this);
                    pc.setGroupResource(key, transactionResource);
                }
            }
            else
            {
                // Outside a transaction, each execution gets its own non-transacted session. The
                // finally closes it if setup fails; otherwise it passes to the getter.
                session = cachedConnection.createQueueSession(false, modelWrapper.getAckMode());
            }

            Destination destination = null;
            // A non-empty destinationQueue from the input wins. An empty or missing one falls back
            // to the destination resolved at initialize.
            if(destinationName != null && !(destinationName.isEmpty()))
            {
                destination = resolveDestination(session, destinationName);
            }
            else
            {
                destination = cachedDestination;
            }
            // This is null when resolution found nothing or the factory cannot resolve names.
            if (destination == null)
            {
                throw new ActivityFault(activityContext, (new StringBuilder("Unable to resovle to Destination ").append(destinationName)).toString());
            }
            
            // Tags are added only when the process has an active tracing span.
            if(pc.getActivitySpan() != null)
            {
                if(destination != null)
                {
                    pc.getActivitySpan().setTag(Tags.MESSAGE_BUS_DESTINATION.getKey(), destination.toString());
                }
                if(config != null)
                {
                    pc.getActivitySpan().setTag("MessageType", config.getMessageType().toString());
                    pc.getActivitySpan().setTag("MessageStyle", config.getMessagingStyle().toString());
                    pc.getActivitySpan().setTag("AcknowledgementMode", config.getAckMode().toString());
                }
            }

            // The input selector wins; an empty or missing one falls back to the configured
            // selector.
            if(messageSelector == null || messageSelector.isEmpty())
            {
                messageSelector = config.getMessageSelector();
            }
            MessageConsumer consumer = session.createConsumer(destination, messageSelector);

            if (transactionResource != null)
            {
                // Registering the consumer with the transaction resource ties it to the shared
                // transacted session.
                transactionResource.setMessageConsumer(consumer);
            }
            // The getter reports back with controllerID as its task ID through this activity's
            // onMessage or onException.
            messageGetter = new SingleJMSMessageGetter<N>(controllerID, true, executionDeserializer, session, consumer, this, modelWrapper, null);
            messageGetter.setTimeout(timeout);
        }
        catch (JMSSessionCreateException e)
        {
            if (TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan()!= null)
            {
                pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
            }
            throw new JMSSessionCreateFault(getActivityContext(), e.getErrorCode(), e.getLocalizedMessage(), e);
        }
        catch (JMSException e)
        {
            if (TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan()!= null)
            {
                pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
            }
            throw new ActivityFault(activityContext, e);
        }
        catch (NamingException e)
        {
            if (TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan()!= null)
            {
                pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
            }
            throw new ActivityFault(activityContext, e);
        }
        catch (GroupNotFoundException e)
        {
            if (TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan()!= null)
            {
                pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
            }
            throw new ActivityFault(activityContext, e);
        }
        finally
        {
            // A session created for this execution alone is closed when no getter takes it over.
            if (messageGetter == null && transactionResource == null && session != null)
            {
                try
                {
                    session.close();
                }
                catch (JMSException e)
                {
                    // The execution has already failed; nothing more can be done with this session.
                }
            }
        }

        // Both maps are filled before the task is submitted, so a callback keyed by controllerID
        // always finds its entries, however fast the getter finishes.
        FutureTask<N> task = new FutureTask<N>(messageGetter);

        executingTasks.put(controllerID, task);
        // Marks the step as pending; the returned notifier is what the callbacks later complete.
        AsyncActivityCompletionNotifier controller = activityController.setPending(timeout);
        notifiers.put(controllerID, controller);
        executor.execute(task);
    }

    @Override
    public N postExecute(Serializable object, ProcessContext<N> pc) throws ActivityFault
    {
        // A Throwable here comes from onException, which passes the getter's error to setReady.
        if (object instanceof Throwable)
        {
            throw new JMSReceiveFault(getActivityContext(), new LocalizedMessage(RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR), (Throwable) object);
        }

        try
        {
            GetJMSEventContext<N> context = (GetJMSEventContext<N>) object;
            N xmlDoc = context.getProcessedMessage();

            // For object-reference messages, the payload object is kept as a process resource
            // under the activity name. That name is appended as text to the output's Body element,
            // so later steps can find the object through it.
            if (config.getMessageType() == MessageType.OBJECT_REF)
            {
            	ObjectMessage msg = (ObjectMessage)context.getMsg();
                SerializableActivityResource resource = new JMSObjectRefSerializableResource(getActivityContext().getActivityName(), msg.getObject());
            	pc.setProcessResource(getActivityContext().getActivityName(), resource);
            	
            	NodeFactory<N> factory = pc.getXMLProcessingContext().getMutableContext().getNodeFactory();
            	N bodyValue = factory.createText(getActivityContext().getActivityName());
            	MutableModel<N> model = pc.getXMLProcessingContext().getMutableContext().getModel();
            	N bodyNode = model.getFirstChildElementByName(xmlDoc, "", "Body");
            	model.appendChild(bodyNode, bodyValue);            	
            }
            
            // Stored under the activity name followed by EventContext (for example
            // GetMsgEventContext). When the process ends, the resource's release calls
            // GetJMSEventContext.release.
            pc.setProcessResource(new StringBuilder().append(getActivityContext().getActivityName()).append("EventContext").toString(), new GetJMSActivityResource(context));  
            
            if (getActivityLogger().isDebugEnabled())
            {
                String xmlNode = XMLUtils.serializeNode(xmlDoc, pc.getXMLProcessingContext());
                getActivityLogger().debug(new StringBuilder("Get JMS Activity Output -\n").append(xmlNode).toString());
            }

            return xmlDoc;
        }
        catch (Exception e)
        {
            throw new JMSReceiveFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR), e);
        }
        
    }
    
    /**
     * Returns null unless the factory is a BWJMSConnectionFactory; execute turns that null into a
     * fault.
     */
    private Destination resolveDestination(QueueSession session, String destinationName) throws NamingException, JMSException
    {
        Destination dest = null;
        if (this.factory instanceof BWJMSConnectionFactory)
        {
            dest = ((BWJMSConnectionFactory) this.factory).resolveDestination(destinationName, session);
        }
        return dest;
    }

    @Override
    public void destroy()
    {
        super.destroy();
        if (executor != null)
        {
            // shutdown lets getters that are already running finish and only refuses new tasks.
            executor.shutdown();
        }
    }

    @Override
    public void onMessage(N message, String taskId, Message rawMessage, ManualAcknowledgeSupport getJMSQueueReceiver)
    {
        // Removing both entries completes this task, so a later cancel for the same ID finds
        // nothing.
        AsyncActivityCompletionNotifier notifier = notifiers.remove(taskId);
        executingTasks.remove(taskId);
        GetJMSEventContext<N> wrapper = new GetJMSEventContext<N>(activityContext, rawMessage, message, factory, getJMSQueueReceiver);
        // Wakes the pending step; postExecute receives this wrapper.
        notifier.setReady(wrapper);
    }

    @Override
    public void onException(Throwable exception, String taskId)
    {
        AsyncActivityCompletionNotifier notifier = notifiers.remove(taskId);
        executingTasks.remove(taskId);
        // The error itself becomes the result, and postExecute turns it into a receive fault.
        notifier.setReady(exception);
    }

	/**
	 * Connection-level exception listener registered in initialize. It schedules repeated
	 * reconnection attempts through the platform scheduler service, found in the OSGi registry;
	 * when that service is absent, it only logs the error.
	 */
	public void onException(JMSException ex) 
	{
		getActivityLogger().error(RuntimeMessageBundle.JMS_CONNECTION_EXCEPTION_ERROR);
		ServiceReference<SchedulerAbstractFactory> ref = JMSCommonActivator.getContext().getServiceReference(
                SchedulerAbstractFactory.class);
        if (ref != null)
        {
            schedulerFactory = JMSCommonActivator.getContext().getService(ref);
            if (schedulerFactory != null)
            {
                try
                {
                    // Each run of a created job calls initialize. A success unschedules the
                    // trigger and stops the retries, while a JMS or naming failure only logs and
                    // waits for the next run.
                    jobFactory = new JobFactorySupport(this.toString()) {

                        @Override
                        public Job createJob()
                        {
                            Job job = new Job()
                            {
                                public void execute(JobExecutionContext context) throws JobExecutionException
                                {
                                    getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]
                                    { "Trying to see if connection is re-established..." });
                                    try
                                    {
                                        initialize();
                                        getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]
                                          { "Connection re-established successfully. Starting GetJMSQueueMessage" });
                                        // the trigger is registered under the activity's name
                                        scheduler.unscheduleTrigger(GetJMSQueueMessageActivity.this.toString());
                                    }
                                    catch (JMSException e)
                                    {
                                        getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]
                                        { "Connection not yet Established. Retrying in 8 seconds" });
                                    }
                                    catch (NamingException e)
                                    {
                                        getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]
                                            { "Connection not yet Established.  Retrying in 8 seconds" });
                                    }
                                    catch (SchedulerException e)
                                    {
                                        // Reached when initialize succeeded but the trigger could
                                        // not be removed, so the retries keep running.
                                        getActivityLogger().error(RuntimeMessageBundle.JMS_RECONNECTION_ERROR);
                                    }
                                }
                            };
                            return job;
                        }
                    };
                    scheduler = SchedulerHelper.INSTANCE.getScheduler(schedulerFactory);
                    // The trigger starts at once and, with repeat count -1, fires every 8000 ms,
                    // the 8 seconds named in the retry log lines, until the job unschedules it.
                    Trigger trigger = schedulerFactory.createSimpleTrigger(this.toString(), new Date(System.currentTimeMillis()),
                            null, -1, 8000);
                    scheduler.scheduleJob(jobFactory, trigger);
                }
                catch (SchedulerException e)
                {
                    getActivityLogger().error(RuntimeMessageBundle.JMS_GET_MSG_QUEUE_RECONNECTION_ERROR);
                }
            }
        }
	}
}
