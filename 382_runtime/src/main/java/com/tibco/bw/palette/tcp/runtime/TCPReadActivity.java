/*
 * Reads data from a TCP connection without blocking the job. execute marks the activity pending
 * and submits a TCPReadDataThread, which receives the completion notifier, to a cached thread
 * pool. postExecute takes the value the task delivered and either rethrows it as a fault or
 * rebuilds it as the activity output. The pool exists only between init and destroy.
 */
package com.tibco.bw.palette.tcp.runtime;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPActivityFault;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPReadDataThread;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TCPReadActivity<N> extends AsyncActivity<N> implements TCPPluginConstants {

    @Property
    public ReadTCPData activityConfig;
    /**
     * Created in init with the runtime's thread factory and shut down in destroy; execute needs
     * init to have run.
     */
    private ExecutorService threadExeService = null;
    
    @Override
    public void init() throws ActivityLifecycleFault {
		super.init();
    	// A cached pool adds threads as needed, so one blocking read does not hold up reads for
    	// other jobs.
    	threadExeService = Executors.newCachedThreadPool(this.threadFactory);
    }

    @Override
    public void destroy() {
    	if (threadExeService != null) {
    		// shutdownNow interrupts reads still running; the field is then cleared so a second
    		// destroy skips this.
    		threadExeService.shutdownNow();
    		threadExeService = null;
    	}
    	super.destroy();
    }

    @Override
    public boolean isActivityInputValidationRequired() {
        return false;
    }

    @Override
    public void execute(N activityInput, ProcessContext<N> processContext, AsyncActivityController activityController) throws ActivityFault {
    	final Span activitySpan = processContext.getActivitySpan();
    	
        //Set this process to pending until the read task notifies completion.
        AsyncActivityCompletionNotifier notifier = activityController.setPending(0);
        
        // Records the configured data type and read timeout; skipped when no configuration is
        // present.
        if (activitySpan != null && activityConfig != null) {
			activitySpan.setTag("DataType", activityConfig.getType());
			activitySpan.setTag("TimeOut", activityConfig.getTimeout());
		}
        
        TCPReadDataThread exeReadTask = new TCPReadDataThread<N>(activityConfig, notifier, activityInput, processContext, activityContext);
        // execute returns right away; the task completes the activity later through the notifier.
        threadExeService.execute(exeReadTask);
    }

    /**
     * Cancelling a job does nothing here; a read already submitted keeps running.
     */
    @Override
    public void cancel(ProcessContext<N> processContext) {
    }

    @Override
    public N postExecute(Serializable activityData, ProcessContext<N> processContext) throws ActivityFault {
        // The read task delivers either an ActivityFault or a SerializableXMLDocument; a fault is
        // rethrown unchanged.
        if (activityData instanceof ActivityFault) {
            throw (ActivityFault) activityData;
        }
        try {
            SerializableXMLDocument xmlDoc = (SerializableXMLDocument) activityData;
            // The document is rebuilt in this job's XML processing context; an IOException while
            // doing so becomes the retrieve-result fault.
            return (N) xmlDoc.getXMLDocument(processContext.getXMLProcessingContext());
        } catch (IOException e) {
            throw new TCPActivityFault(activityContext, new LocalizedMessage(BWTCPPaletteMessageBundle.EXCEPTION_OCCURED_RETRIEVE_RESULT), e);
        }
    }

}
