/*
 * Runs the Get AMQP Message activity asynchronously: execute marks the activity pending, builds a
 * broker-specific IGetAmqpMessage from the connection resource's broker type, and submits it to
 * the thread pool created in init. Each running task and its instance are tracked in two maps
 * under a key of execution id plus activity name. With that key, cancel can destroy the instance
 * and interrupt its task, and postExecute drops both entries before turning the returned object
 * into the output document. postExecute rethrows an AmqpPluginException result and otherwise
 * expects a SerializableXMLDocument, while destroy shuts the pool down.
 */
package com.tibco.bw.palette.amqp.runtime.getamqp;

import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.ExceptionUtil;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpPluginException;
import com.tibco.bw.palette.amqp.runtime.getamqp.qpid.QpidGetAmqpMessage;
import com.tibco.bw.palette.amqp.runtime.getamqp.rabbitmq.RabbitMQGetAmqpMessage;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.amqp.model.helper.AmqpConstants;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is used to define AMQP Get Message activity behavior
 */
public class GetAmqpMessageActivity<N> extends AsyncActivity<N> {

    @Property
    public GetAmqpMessage activityConfig;

    @Property(name = "amqpConnection")
    public AmqpConnectionResource sharedResource;

    private ExecutorService executor;

    private IGetAmqpMessage getAmqpMessageInstance;

    /**
     * Maps execution key to the submitted task's Future so cancel can interrupt it; entries are
     * added in execute and removed in postExecute or cancel.
     */
    private ConcurrentHashMap<String, Future<?>> executingTasks =  new ConcurrentHashMap<String, Future<?>>();

    /**
     * Maps the same key to the broker instance so cancel can call its destroy to release the
     * connection.
     */
    private ConcurrentHashMap<String, IGetAmqpMessage> executingInstances =  new ConcurrentHashMap<String, IGetAmqpMessage>();
    
    /* (non-Javadoc)
     * @see com.tibco.bw.runtime.AsyncActivity#init()
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        // With a core size of zero, idle threads end after the keep-alive seconds from
        // AmqpConstants; the factory names threads with a counter starting at 1, e.g. "Thread No :
        // 1 for GetAmqpMessageActivity".
        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, AmqpConstants.getThreadPoolKeepLiveTime(),
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

                    final AtomicInteger threadNumber = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "Thread No : " + threadNumber.getAndIncrement()
                                + " for GetAmqpMessageActivity");
                    }

                });
        // Checked after the pool is built; a missing connection resource fails init with an
        // ActivityLifecycleFault instead of failing later inside chooseOneBroker.
        if (sharedResource == null) {
            LoggerUtil.onError(activityLogger, RuntimeMessageBundle.AMQP_ERROR_INFORMATION,
                    "The AMQP Connection Resource is null, please confirm it");
            throw new ActivityLifecycleFault("The AMQP Connection Resource is null, please confirm it");
        }
    }

    /**
     * Synchronized because chooseOneBroker writes the shared getAmqpMessageInstance field, which
     * is then read for the map entry and the submit; without the lock a concurrent execute could
     * replace it between those steps.
     */
    public synchronized void execute(N input, final ProcessContext<N> processContext,
            AsyncActivityController asyncActivityController) throws ActivityFault {
        // The returned notifier is handed to the broker instance, which uses it to report its
        // result back to the engine.
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
        chooseOneBroker(input, processContext, notifier);
        // The key is the execution id plus the activity name, and cancel and postExecute must
        // build the same string to find and remove the task and the instance.
        String taskKey = processContext.getActivityExecutionId()+getActivityContext().getActivityName();
        executingInstances.put(taskKey, getAmqpMessageInstance);
        Future<?> task = executor.submit(getAmqpMessageInstance);
        executingTasks.put(taskKey, task);
    }

    /**
     * Use the differenct parsers for different broker.
     * 
     * @param input
     * @param processContext
     * @param notifier
     * @throws ActivityFault
     */
    private void chooseOneBroker(N input, final ProcessContext<N> processContext,
            final AsyncActivityCompletionNotifier notifier) throws ActivityFault {
        String brokerType =
                sharedResource.getAmqpConfiguration().getAmqpBasicConfiguration().getBrokerType();
        LoggerUtil.onDebug(activityLogger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION,
                "The brokerType is: " + brokerType);
        // ActiveMQ-1-0 and Qpid-1-0 both use the Qpid reader; RabbitMQ-0-9 uses the RabbitMQ
        // reader.
        switch (brokerType) {
        case "ActiveMQ-1-0":
        case "Qpid-1-0":
            getAmqpMessageInstance = new QpidGetAmqpMessage<N>(notifier, activityContext,
                    processContext, activityConfig, sharedResource, input, activityLogger);
            break;
        case "RabbitMQ-0-9":
            getAmqpMessageInstance = new RabbitMQGetAmqpMessage<N>(notifier, activityContext,
                    processContext, activityConfig, sharedResource, input, activityLogger);
            break;
        default:
            break;
        }
        // init runs on the calling thread before the task is submitted, so an ActivityFault from
        // it leaves execute directly and nothing is put in the maps.
        getAmqpMessageInstance.init();

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.runtime.AsyncActivity#postExecute(java.io.Serializable )
     */
    public N postExecute(Serializable object, ProcessContext<N> processContext) throws ActivityFault {

        // Uses the same monitor as execute, so removals cannot interleave with the puts for a new
        // execution.
        synchronized (this) {
            String taskKey = processContext.getActivityExecutionId()+activityContext.getActivityName();
            executingTasks.remove(taskKey);
            executingInstances.remove(taskKey);
        }
        // The map entries are already removed at this point, so a failed run leaves no stale task
        // or instance behind.
        if (object instanceof AmqpPluginException) {
            // catch during invoke, if the object equal to AmqpPluginException,
            // it will throw directly
            throw (AmqpPluginException) object;
        }
        N output = null;
        try {
            output =
                    (N) ((SerializableXMLDocument) object).getXMLDocument(processContext
                            .getXMLProcessingContext());
            String serializedOutputNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
            if (serializedOutputNode.indexOf("Unable to serialize node") != -1) {
                // a bytes message read as text cannot be serialized; report it as a cast error
                throw new Exception("ClassCastException: ByteMessage cannot be cast to TextMessage. "
                        + serializedOutputNode.substring(serializedOutputNode.indexOf(':')+1));
            }
        } catch (Exception e) {
            // Any failure here, including the cast error raised above, is rethrown as an
            // AmqpPluginException with the get-XML error message.
            ExceptionUtil.throwAmqpPluginException(activityLogger, activityContext,
                    RuntimeMessageBundle.ERROR_OCCURED_GET_XML_FROM_SERIALIZED_OBJECT, e);
        }
        return output;
    }

    public void cancel(ProcessContext<N> processContext) {

        // A failed destroy is only logged, so the task cleanup below still runs.
        IGetAmqpMessage instance = executingInstances.remove(processContext.getActivityExecutionId()+activityContext.getActivityName());
        try {
            if (instance != null) {
                instance.destroy();
            }
        } catch (ActivityFault e) {
            LoggerUtil.onError(activityLogger,
                    RuntimeMessageBundle.ERROR_OCCURED_RELEASE_CONNECTION, activityContext.getActivityName());
        }

        // cancel(true) interrupts the worker thread if the task is already running, and a task
        // still queued will not start.
        Future<?> future = executingTasks.remove(processContext.getActivityExecutionId()+activityContext.getActivityName());
        if(future != null){
            future.cancel(true);
        }
    }

    @Override
    public void destroy() {
        // executor is null if init never ran; shutdown lets tasks already running or queued
        // finish.
        if (executor != null) {
            executor.shutdown();
        }
        super.destroy();
    }
}
