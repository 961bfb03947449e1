/*
 * Sends a JMS request and completes the asynchronous activity when the single reply arrives. init
 * builds the configuration wrapper, the sender, one shared connection and a thread pool. execute
 * opens a session, sends the message with a configured or temporary reply destination, and hands a
 * consumer on that destination to a SingleJMSMessageGetter running on the pool. The task, its XML
 * processing context and its completion notifier are stored in three maps under one key, the
 * activity execution id followed by the activity name. onMessage and cancel remove those entries,
 * and postExecute turns the value passed to the notifier into the activity output. When the
 * connection reports an error, onException schedules a job that retries the connection every 8
 * seconds until it succeeds.
 */
package com.tibco.bw.palette.jms.runtime.requestreply;

import com.tibco.bw.jms.shared.JMSCommonActivator;
import com.tibco.bw.jms.shared.api.config.ConnectionDomain;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageCreateException;
import com.tibco.bw.jms.shared.api.helper.SchedulerHelper;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.jms.shared.primitives.SingleJMSMessageGetter;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jms.runtime.configimpl.DefaultJMSMessageDeserializer;
import com.tibco.bw.palette.jms.runtime.configimpl.DefaultJMSMessageSerializer;
import com.tibco.bw.palette.jms.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSMessageCreateFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSReceiveFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSSendFault;
import com.tibco.bw.palette.jms.runtime.send.DefaultJMSSenderRequestMessage;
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
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.osgi.framework.ServiceReference;

/**
 * Runtime class of Request Reply Activity
 */

public class JMSRequestReplyActivity<N, A> extends AsyncActivity<N> implements JMSMessageCallBackHandler<N>, MessageListener,ExceptionListener {

    /**
     * Model configuration injected by the runtime; it is read directly here and through the
     * RequestReplyConfiguration built in init.
     */
    @Property
    public com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity config;

    /**
     * Injected connection factory; init opens a connection only when this is non-null, and
     * resolveDestination can look up names only when it is a BWJMSConnectionFactory.
     */
    @Property(name="connectionReference")
    public ConnectionFactory factory;

    /**
     * One connection shared by every execution of the activity; initialize replaces it, both at
     * startup and during reconnection, and each execute opens its own session on it.
     */
    private Connection cachedConnection;

    /**
     * Scheduler state is set only in onException, when a reconnection job is scheduled.
     */
    private SchedulerAbstractFactory     schedulerFactory;
    private JobFactorySupport            jobFactory;
    private Scheduler scheduler;
    /*
     * Thread pool used by the activity to invoke listeners.
     */
    ExecutorService executor = null;

    /*
     * Sender object
     */
    JMSSender sender = null;

    /*
     * Hashtable storing all notifiers.
     * Keys are the activity execution id followed by the activity name.
     */
    ConcurrentHashMap<String,AsyncActivityCompletionNotifier> notifiers = new ConcurrentHashMap<String,AsyncActivityCompletionNotifier>();

    /**
     * Running reply-wait tasks, under the same key as notifiers, so that cancel can interrupt the
     * task for one execution.
     */
    ConcurrentHashMap<String,FutureTask<N>> executingTasks = new ConcurrentHashMap<String,FutureTask<N>>();

    /**
     * The XML processing context of each pending execution, which onMessage uses to build the
     * output document for the right process.
     */
    ConcurrentHashMap<String,ProcessingContext<N>> processingContexts = new ConcurrentHashMap<String,ProcessingContext<N>>();

    /**
     * Created in init and shared by the sender and by every message getter.
     */
    RequestReplyConfiguration modelWrapper = null;

    /**
     * Method used to cancel an outstanding async activity.
     *
     */
    public void cancel(ProcessContext<N> pc) {
        // Find out the ID of the async task associated with this activity
        String controllerID = pc.getActivityExecutionId() + getActivityContext().getActivityName();
        // Lookup for its task from the hashtable
        FutureTask<N> task = executingTasks.remove(controllerID);
        // All three maps are cleared under the same key so that they stay in step for this
        // execution.
        notifiers.remove(controllerID);
        processingContexts.remove(controllerID);
        // Cancel it and return
        if (task != null) {
            // Passing true interrupts the getter thread if it is already waiting for the reply.
            task.cancel(true);
        }
    }

    /**
     * Method used to execute the body of this activity.
     *
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void execute(N input, ProcessContext<N> pc,AsyncActivityController controller) throws ActivityFault {
        // Declared outside the try so that every catch block can close the session and delete a
        // temporary reply destination.
        Session session = null;
        Destination replyDestination = null;
        try {
            // createSession also reconnects first when the sender reports that it has no raw
            // connection.
            session = this.createSession();

            // Obtain the raw message from the input
            SenderRequestMessage message = null;
            // Object-reference messages are built with the whole ProcessContext; every other type
            // is built with the typed XML context.
            if(config.getMessageType() == MessageType.OBJECT_REF) {
                message = new DefaultJMSSenderRequestMessage<N,A>(input, pc.getXMLProcessingContext(),pc);
            } else {
                message = new DefaultJMSSenderRequestMessage<N,A>(input, pc.getXMLProcessingContext(), pc.getXMLTypedContext());
            }
           //Set Activity Context Span to request
            if(pc.getActivitySpan()!=null){
               message.setActivitySpan(pc.getActivitySpan());
              message.setTracerName(pc.getApplicationName()+":"+pc.getApplicationVersion());
            }

            if(pc.getActivitySpan()!=null){
                 message.setActivitySpan(pc.getActivitySpan());
                message.setTracerName(pc.getApplicationName()+":"+pc.getApplicationVersion());
              }
            String replyToDestinationName = null;
            // A reply-to name carried in the message input overrides the configured one; if both
            // are null or empty, a temporary destination is used.
            replyToDestinationName = message.getReplyToName() != null ? message.getReplyToName() : config.getReplyToDestination();
            try {
                if ( replyToDestinationName != null && !replyToDestinationName.isEmpty() ) {
                    // This returns null when the factory is not a BWJMSConnectionFactory, and the
                    // null check below then turns that into a fault.
                    replyDestination = resolveDestination(session,replyToDestinationName);
                } else { // No reply destination configured: use a temporary one
                    // With the UNIFIED style neither branch runs, so replyDestination stays null
                    // and the check below raises the not-specified fault.
                    if(config.getMessagingStyle() == MessagingStyle.QUEUE) {
                        replyDestination = session.createTemporaryQueue();
                    } else if(config.getMessagingStyle() == MessagingStyle.TOPIC) {
                        replyDestination = session.createTemporaryTopic();
                    }
                }
            } catch (NamingException ex) {
            	// A name lookup failure is reported with the destination name it tried to resolve.
            	throw new ActivityFault(activityContext, String.valueOf(RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR
						.getErrorCode()), RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR.format(replyToDestinationName));
            }

            if(replyDestination == null) {
            	throw new ActivityFault(activityContext, String.valueOf(RuntimeMessageBundle.JMS_REPLY_DESTINATION_NOT_SPECIFIED
						.getErrorCode()), RuntimeMessageBundle.JMS_REPLY_DESTINATION_NOT_SPECIFIED.format());
            }

            // Send the message
            sender.send(message, new DefaultJMSMessageSerializer<N>(pc.getXMLProcessingContext()), replyDestination);

            // This key must be built the same way as in cancel, and the getter reports it back to
            // onMessage as the taskId.
            String id = pc.getActivityExecutionId() + activityContext.getActivityName();

            //Create a consumer for receiving.
            MessageConsumer consumer = session.createConsumer(replyDestination,null);

            //Create a task
            SingleJMSMessageGetter<N> messageGetter  =
                    new SingleJMSMessageGetter<N>(id,
                            true,
                            new DefaultJMSMessageDeserializer<N,A>(pc.getXMLProcessingContext(),activityContext.getActivityOutputType().getTargetNamespace(),
                                    activityContext.getActivityOutputType()),
                                    session,
                                    consumer,
                                    this,
                                    modelWrapper,
                                    replyDestination);

            //Start the connection of the outgoing session. The consumer does not need to be started.
            cachedConnection.start();

            MutableModel<N> xmlModel = getActivityContext().getXMLProcessingContext().getMutableContext().getModel();
            // The optional requestTimeout element in the input sets the wait limit; if it is
            // absent, the timeout stays 0.
            N timeoutNode = xmlModel.getFirstChildElementByName(input, this.getActivityContext().getActivityInputType().getTargetNamespace(), "requestTimeout");

            // The same value goes to both the getter and controller.setPending, so both share one
            // limit.
            int timeout = 0;

            if(timeoutNode != null){
                @SuppressWarnings("unchecked")
                TypedContext<N, A> typedContext = (TypedContext<N, A>) getActivityContext().getXMLProcessingContext().getTypedContext(null);
                AtomBridge<A> atomBridge = typedContext.getAtomBridge();
                A atom = atomBridge.unwrapAtom(typedContext.getModel().getValue(timeoutNode));
                BigInteger timeoutBigIntValue =atomBridge.getInteger(atom);
                // An element without an integer value leaves the timeout at 0, yet it is still
                // passed to the getter.
                if(timeoutBigIntValue!=null){
                    // intValue keeps only the low 32 bits, so only values within the int range
                    // come through unchanged, for example 30000 stays 30000.
                    timeout = timeoutBigIntValue.intValue();
                }
                messageGetter.setTimeout(timeout);
            }

            // The single-argument FutureTask constructor treats the getter as a Callable whose
            // result is the reply node.
            FutureTask<N> task = new FutureTask<N>(messageGetter);

            // The task, the context and the notifier are stored before the task is started, so a
            // reply that arrives at once still finds its entries in onMessage.
            executingTasks.put(id, task);

            processingContexts.put(id, pc.getXMLProcessingContext());

            //Create a notifier and set it.
            AsyncActivityCompletionNotifier notifier = controller.setPending(timeout);

            notifiers.put(id,notifier);

            //run the worker task.
            executor.execute(task);

        } catch (JMSMessageCreateException e) {
            // Each failure path releases what this call created before it raises a fault, so no
            // session or temporary destination is left behind.
            releaseOnFailure(session, replyDestination);
           if ( TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null )
       	 pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
        	throw new JMSMessageCreateFault(  getActivityContext(), e.getErrorCode(), e.getLocalizedMessage());
        } catch (JMSException e) {
            releaseOnFailure(session, replyDestination);
           if ( TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null )
         	 pc.getActivitySpan().setTag("ErrorMessage", e.getMessage());
        	// JMS errors during session creation, send or consume use code BW-JMS-100006; any
        	// other error uses BW-JMS-000006.
        	throw new JMSSendFault(this.getActivityContext(), "BW-JMS-100006", e.getMessage(), e);
        } catch(Exception e){
            releaseOnFailure(session, replyDestination);
            if ( TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null )
         	 pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
        	throw new JMSSendFault(this.getActivityContext(), "BW-JMS-000006", e.getMessage(), e);
        }
    }


    /**
     * The session close and the destination delete each have their own try block, so a failed
     * close still lets the delete run; errors from both are ignored.
     */
    private void releaseOnFailure(Session session, Destination replyDestination) {
        try {
            if (session != null) {
                session.close();
            }
        } catch (JMSException e) {
            // nothing more can be done here
        }
        try {
            // Only temporary destinations are deleted; a named reply destination stays in place.
            if (replyDestination instanceof TemporaryQueue) {
                ((TemporaryQueue) replyDestination).delete();
            } else if (replyDestination instanceof TemporaryTopic) {
                ((TemporaryTopic) replyDestination).delete();
            }
        } catch (JMSException e) {
            // nothing more can be done here
        }
    }

    /**
     * Sessions are non-transacted with AUTO_ACKNOWLEDGE; the queue and topic casts rely on
     * initialize having built the connection with the factory method that matches the style.
     */
    private Session createSession() throws JMSException{
        Session session = null;
        // A missing raw connection, for example after a reconnect tore it down, is re-created here
        // before the session is opened.
        if(sender.getRawConnection(cachedConnection)==null){
            initialize();
        }

        if(config.getMessagingStyle() == MessagingStyle.UNIFIED) {
            session = cachedConnection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        } else if (config.getMessagingStyle() == MessagingStyle.QUEUE) {
            session = ((QueueConnection)cachedConnection).createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        } else if(config.getMessagingStyle() == MessagingStyle.TOPIC) {
            session = ((TopicConnection)cachedConnection).createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
        }
        return session;

    }

    /**
     * Method post processing from JMS response.
     *
     */

    @SuppressWarnings("unchecked")
    public N postExecute(Serializable output, ProcessContext<N> pc) throws ActivityFault {
    	N xmlDoc=null;

        // returned output is a Throwable object
        if( output instanceof Throwable) {
            // A Throwable output comes from onMessage when reading an ObjectMessage body failed,
            // and it becomes a receive fault.
            throw new JMSReceiveFault(getActivityContext(),new LocalizedMessage( RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR ), (Throwable)output);
        }
        // For object references, the Java object is stored as a process resource under the
        // activity name, and that name is added to the Body element of the reply document.
        if (config.getMessageType() == MessageType.OBJECT_REF && output instanceof JMSRequestReplySerializable) {
            Serializable object = ((JMSRequestReplySerializable<?>)output).getObject();
            xmlDoc = (N)((JMSRequestReplySerializable<?>)output).getProcessedMsg();

            SerializableActivityResource resource = new JMSObjectRefSerializableResource(getActivityContext().getActivityName(),object);

            pc.setProcessResource(getActivityContext().getActivityName(), resource);
            NodeFactory<N> factory = pc.getXMLProcessingContext().getMutableContext().getNodeFactory();
            /*
             * The object is stored as a process resource under the activity name;
             * the activity name is appended as text to the Body so it can be looked up.
             */
            N bodyValue = factory.createText(getActivityContext().getActivityName());
            MutableModel<N> model = pc.getXMLProcessingContext().getMutableContext().getModel();
            // Body is looked up in the empty namespace, and the activity name is appended as a
            // text child.
            N bodyNode = model.getFirstChildElementByName(xmlDoc,"", "Body");
            model.appendChild(bodyNode, bodyValue);
            return xmlDoc;
        }
        try {
            // Every other output is the SerializableXMLDocument that onMessage produced, which is
            // turned back into a node with this execution's context.
            xmlDoc=((SerializableXMLDocument<N>) output).getXMLDocument(pc.getXMLProcessingContext());

            // The node is serialized for logging only when debug logging is on.
            if( getActivityLogger().isDebugEnabled() ) {
                final String xmlNode = XMLUtils.serializeNode(xmlDoc, pc.getXMLProcessingContext() );
                getActivityLogger().debug("Request Reply Activity Output -\n" + xmlNode);
            }
        } catch( IOException e ) {
            throw new ActivityFault( this.activityContext, "Exception occurred while deserializing Output in postExecute()" + e );
        }
        return xmlDoc;
    }

    /* Configure the runtime objects. */

    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        // The wrapper must exist before the sender is created, because the sender takes its
        // settings from it.
        modelWrapper = new RequestReplyConfiguration(config,getActivityLogger());

        sender = new JMSSender(modelWrapper);

        if(factory !=null) {
            try {
                this.initialize();
            } catch (JMSException exp) {

                // A nested ServiceUnavailableException means the connection target is not available.
                Exception nestedExp = exp.getLinkedException();
                // A nested ServiceUnavailableException is reported as a connection create error;
                // any other JMS error is reported as a missing connection reference.
                if (nestedExp != null && nestedExp instanceof ServiceUnavailableException) {
					throw new JMSActivityLifeCycleFault(
							RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(),
							RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(exp.getMessage()), exp);
                } else {
					throw new JMSActivityLifeCycleFault(
							RuntimeMessageBundle.JMS_NO_CONNECTION_REF_ERROR.getErrorCode(),
							RuntimeMessageBundle.JMS_NO_CONNECTION_REF_ERROR.format(), exp);
                }
            }
        }
        // A cached pool starts a thread for each request that is waiting at the same time, using
        // the runtime's thread factory.
        executor = Executors.newCachedThreadPool(super.threadFactory);
    }

    @Override
    public void destroy() {
        try {
            // Sender errors are ignored so that super.destroy and the executor shutdown still run.
            sender.destroy();
        } catch (JMSException e) {
            //FIXME:Log a warning.
        }
        super.destroy();
        // shutdown accepts no new tasks but does not interrupt getters that are still waiting.
        executor.shutdown();
    }

    /**
     * The name is resolved through the BWJMSConnectionFactory decorator and the current session;
     * any other factory type yields null.
     */
    private Destination resolveDestination(Session session,String destinationName) throws NamingException, JMSException {
        Destination destination = null;
        if (this.factory instanceof BWJMSConnectionFactory){
            destination = ((BWJMSConnectionFactory) factory).resolveDestination(destinationName, session);
        }
        return destination;
    }

    /**
     * Callback from the message getter; taskId is the key built in execute, and removing all three
     * entries ends the tracking of that execution.
     */
    public void onMessage(N message,String taskId,Message rawMessage,ManualAcknowledgeSupport receiver) {
        AsyncActivityCompletionNotifier notifier = notifiers.remove(taskId);
        executingTasks.remove(taskId);
        ProcessingContext<N> pcx = processingContexts.remove(taskId);
        // If no context is stored for the task, the activity's own XML processing context is used
        // to wrap the reply.
        if(pcx == null){
            pcx = this.activityContext.getXMLProcessingContext();
        }
        // An ObjectMessage in object-reference mode carries both the reply node and the Java
        // object, which postExecute separates again.
        if (config.getMessageType() == MessageType.OBJECT_REF && rawMessage instanceof ObjectMessage) {
            ObjectMessage msg = (ObjectMessage) rawMessage;
            try{
                JMSRequestReplySerializable<N> wrapper = new JMSRequestReplySerializable<N>(message, msg.getObject());
                // The manual acknowledger is not used here.
                notifier.setReady(wrapper);
            } catch (JMSException e){
                // The JMSException is passed through as the ready value; postExecute sees a
                // Throwable and raises a receive fault.
                notifier.setReady(e);
            }
        } else {
            SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(pcx, message);
            // The manual acknowledger is not used here.
            notifier.setReady(wrapper);
        }
    }

   /**
    * Replies reach the activity through the four-argument onMessage called by the getter, so this
    * plain listener method does nothing.
    */
   public void onMessage(Message message) {
         //Do Nothing
   }

   /**
    * The factory method is chosen by connection domain, so QUEUE and TOPIC need a factory of the
    * matching JMS type; any other style uses createConnection.
    */
   public void initialize() throws JMSException {
       if (modelWrapper.getMessagingStyle() == ConnectionDomain.QUEUE) {
           cachedConnection = ((QueueConnectionFactory)factory).createQueueConnection();
       } else if (modelWrapper.getMessagingStyle() == ConnectionDomain.TOPIC) {
           cachedConnection = ((TopicConnectionFactory)factory).createTopicConnection();
       } else {
           cachedConnection = factory.createConnection();
       }
       // Registering the activity as the exception listener is what sends connection failures to
       // onException and starts the reconnection schedule.
       this.cachedConnection.setExceptionListener(this);
       sender.init(factory,false);

   }

    public void onException(Throwable exception, String taskId) {
        //Do nothing
    }

    /**
     * Looks up the scheduler factory service and schedules a job that repeats every 8000 ms and
     * tries to reconnect; if the service or the factory is missing, no retry is scheduled.
     */
    public void onException(JMSException exception) {
        getActivityLogger().error(RuntimeMessageBundle.JMS_CONNECTION_EXCEPTION_ERROR);
        ServiceReference<SchedulerAbstractFactory> ref = JMSCommonActivator.getContext().getServiceReference(SchedulerAbstractFactory.class);
        if (ref != null)
        {
            schedulerFactory = JMSCommonActivator.getContext().getService(ref);
            if (schedulerFactory != null) {
            try
            {
                // The job factory and the trigger are both named by this object's toString, which
                // lets the job remove its own trigger.
                jobFactory = new JobFactorySupport((this).toString())
                {
                    public Job createJob()
                    {
                        Job job = new Job()
                                {
                                    public void execute(JobExecutionContext context) throws JobExecutionException
                                    {
                                        getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]{"Trying to see if connection is re-established..."});
                                        try
                                        {
                                            // IBM MQ illegal state errors and JBoss remoting connection failures
                                            // need the sender connection reset before reconnecting.
                                            String expStackTrace = JMSCommonActivator.getStackTrace(exception);
                                            // For these two error shapes the sender's connection
                                            // is torn down first, and test sessions are then
                                            // opened and closed to confirm that the new connection
                                            // works.
                                            if (exception.getClass().getName().equals("com.ibm.msg.client.jms.DetailedIllegalStateException") ||
                                                   (exception.getMessage() != null && exception.getMessage().contains("Failure on underlying remoting connection") && expStackTrace.contains("org.jboss"))) {

                                                sender.destroyConnection();
                                                initialize();
                                                sender.createSession(true).close();
                                                Session checkSession = createSession();
                                                if (checkSession != null) checkSession.close();
                                            } else
                                                initialize();
                                            getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]{"Connection re-established successfully. Starting JMSRequestReply"});
                                            // Removing the trigger under the same name it was
                                            // scheduled with stops any more retries once the
                                            // connection is back.
                                            scheduler.unscheduleTrigger((JMSRequestReplyActivity.this).toString());
                                        }
                                        catch (JMSException jmsException)
                                        {
                                            // Returning leaves the trigger scheduled, so the job
                                            // runs again on the next 8-second firing.
                                            getActivityLogger().info(RuntimeMessageBundle.INFO_FORMAT1, new Object[]{"Connection not yet Established. Retrying in 8 seconds"});
                                            return;
                                        } catch (SchedulerException schedulerException)
                                        {
                                            getActivityLogger().error(RuntimeMessageBundle.JMS_RECONNECTION_ERROR);
                                        }
                                    }
                                };
                        return job;
                    }
                };
                scheduler = SchedulerHelper.INSTANCE.getScheduler(schedulerFactory);
                // The trigger starts now, has no end time, and fires every 8 * 1000 ms.
                Trigger trigger = schedulerFactory.createSimpleTrigger((this).toString(), new Date(System.currentTimeMillis()), null, -1, 8 * 1000);
                scheduler.scheduleJob(jobFactory,trigger);
            }
            catch (SchedulerException ex)
            {
                // If scheduling fails, only an error is logged and no reconnection is attempted.
                getActivityLogger().error(RuntimeMessageBundle.JMS_REQUEST_REPLY_RECONNECTION_ERROR);
            }

            }
        }
    }
 }
