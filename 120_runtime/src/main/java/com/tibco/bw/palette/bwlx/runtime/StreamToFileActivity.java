/*
 * Writes the bytes buffered in a stream held as a job resource to a named file, asynchronously.
 * execute takes the resource out of the process context using the claim-check key from the input
 * and builds the output element. It then hands a StreamWriterTask to a thread pool shared by all
 * instances of the class. The task reports either the output document or a fault through the
 * completion notifier. postExecute then rethrows a fault or rebuilds the document. Running tasks
 * are tracked by process instance id plus activity execution id, so cancel can interrupt one.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;
import com.tibco.bw.palette.bwlx.runtime.fault.FileIOException;
import com.tibco.bw.palette.bwlx.runtime.fault.StreamToFileException;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class StreamToFileActivity<N> extends AsyncActivity<N> {

	@Property
	public StreamToFile activityConfig;

     ExecutorService threadPool = null;
     private boolean createNonExistingDir = false;      
 	private int threadPoolBusyWaitTime=0;
 	/**
 	 * Static, so one pool serves every instance; it is created once, under the class lock in init.
 	 */
 	private static ThreadPoolExecutor executorThreadPool = null;
 	/**
 	 * Keys are the process instance id followed by the activity execution id as one string;
 	 * execute adds an entry, and cancel and postExecute remove it.
 	 */
 	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();


@Override    
public void init() throws ActivityLifecycleFault{
 	super.init();
 	threadPool = Executors.newCachedThreadPool();

 	// Locking on the class object keeps two instances initialising at once from each building a
 	// pool.
 	synchronized (StreamToFileActivity.class) {
 	if(executorThreadPool == null){
 		int maxThreads = 10;
 		int corePoolSize = 5;
 		// With maxThreads fixed at 10, neither branch applies, so the pool gets 5 core threads, 10
 		// maximum, a 5-slot queue and a 30-second idle timeout for threads above the core.
 		if(maxThreads > 0 && maxThreads <5){  
 			corePoolSize = maxThreads;
 		}else if(maxThreads <= 0){
 			maxThreads = corePoolSize = 5;
 		}
 		ArrayBlockingQueue<Runnable> defQueue = new ArrayBlockingQueue<Runnable>(corePoolSize);
 		// With 5 core threads busy and 5 tasks queued, the pool adds threads up to 10; a
 		// submission beyond that is rejected by the executor's default policy.
 		executorThreadPool = new ThreadPoolExecutor(corePoolSize, maxThreads, 30, TimeUnit.SECONDS, defQueue);
 	}
 	}
 	
	
	threadPoolBusyWaitTime=0;
	if (threadPoolBusyWaitTime <= 0){
	    // The wait always ends at 1000 ms, so the queue-wait loop in execute polls once a second.
	    threadPoolBusyWaitTime = 1 * 1000; // default wait of one second, in milliseconds
	}	
}  

 @Override
 public void cancel(ProcessContext<N> ctx) {
     // cancel(true) interrupts the worker if the task is already running; a task not yet started
     // will never run.
     Future task = executingTasks.remove(ctx.getProcessInstanceId()+""+ctx.getActivityExecutionId());
     if(task != null){
       task.cancel(true);
     }
 }
    
	@Override
	public void execute(N activityInput, ProcessContext<N> processContext, AsyncActivityController activityController) throws ActivityFault {
		
		// The activity is marked pending here, and the returned notifier is the only way the
		// worker task reports completion.
		final AsyncActivityCompletionNotifier notifier = activityController.setPending(15000L);
		
        // The flag is copied into each StreamWriterTask, so the task uses the value read at its
        // own submission.
        this.createNonExistingDir = this.activityConfig.isCreateNonExistingDirectories();
        
        // set up local context
        ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
        MutableContext<N> mcx = pcx.getMutableContext();
        Model<N> model = pcx.getModel();
        model.getFirstChild(activityInput);
        
        N streamClaimCheck = model.getFirstChildElementByName(activityInput, "", "outputStream");
        
        String streamClaimCheckVal = model.getStringValue(streamClaimCheck);
        
        N fileName = model.getFirstChildElementByName(activityInput, "", "fileName");

        String fileNameVal =  model.getStringValue( fileName );
        
     
        OutputStream outputStream = null;
        try {
        	// Removing the resource means a claim-check key can be used once; a second use finds
        	// nothing and gets the invalid output stream fault.
        	StreamProcessResource streamResource = (StreamProcessResource) processContext.removeJobResource( streamClaimCheckVal );
        	if (streamResource == null) {
        	    String errorMessage = "invalid output stream";
        	    Object[] param = { errorMessage};
        	    LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_STREAM_TO_FILE_GENERIC_MSG, param);
        	    throw new StreamToFileException(activityContext, locMsg);
        	  }
        	// The cast fails unless the resource holds an OutputStream, and that failure is caught
        	// below like any other.
        	outputStream = (OutputStream)streamResource.getStream();
        
        } 
        
        catch (Exception e) {
        	
        	
        	  Object[] param = {e.getMessage()};
              LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_STREAM_TO_FILE_GENERIC_MSG, param);
        	  // Every exception from this block, including the StreamToFileException thrown above
        	  // for a missing resource, is wrapped in a new StreamToFileException carrying the
        	  // original message.
        	  throw new StreamToFileException(activityContext, locMsg, e);      	
        }

        N returnDoc = null;
        MutableModel<N> mutableModel = mcx.getModel();
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        builder.startDocument(null, "xml");
        String namespace = activityContext.getActivityOutputType().getTargetNamespace();
        try
        {
            builder.startElement(namespace, "streamToFileActivityOutput", "");
        }
        finally
        {
            // Ending the element and document in finally closes the fragment even if startElement
            // throws.
            builder.endElement();
            builder.endDocument();
        }
        returnDoc = builder.getNodes().get(0); //The document node
        N outputNode= mutableModel.getFirstChild(returnDoc);
        //Set the output values.
        NodeFactory<N> factory = mutableModel.getFactory(returnDoc);
        N fileNameNode = factory.createElement("", "fileName", "");
        N valueNode= factory.createText(fileNameVal);
        mutableModel.appendChild(fileNameNode,valueNode);
        // The output only echoes the file name given in the input and is built before the write
        // happens; the task delivers it only after the write succeeds.
        mutableModel.appendChild(outputNode,fileNameNode);
        
        //now add the thread for execution.
        StreamWriterTask task= this.new StreamWriterTask(notifier, outputStream, fileNameVal, outputNode, createNonExistingDir, processContext);
        
	   	// Polls every threadPoolBusyWaitTime ms until the queue is empty, so submission waits on
	   	// any backlog. An interrupt restores the interrupt flag and stops polling.
	   	while(executorThreadPool.getQueue().size() > 0){
	   		System.out.println("Thread Queue is full. waiting for "+threadPoolBusyWaitTime/1000 + " "+"sec");
	   		try{
	   			Thread.sleep(threadPoolBusyWaitTime);
	   		}catch(InterruptedException ex){Thread.currentThread().interrupt(); break;}    
	   	}
        // The Runnable is wrapped in a FutureTask with a null result so it can be stored and
        // cancelled through the Future interface.
        FutureTask<Object> future = new FutureTask<Object>(task, null);
        // The task is registered before it is submitted, so a cancel arriving as soon as it starts
        // can still find it.
        executingTasks.put(processContext.getProcessInstanceId()+""+processContext.getActivityExecutionId(), future);
        executorThreadPool.execute(future);
		
	}
	
	@Override
	public N postExecute(final Serializable activityData,
			final ProcessContext<N> processContext
	) throws ActivityFault {
		// The entry is dropped whatever the outcome, so a finished task can no longer be
		// cancelled.
		executingTasks.remove(processContext.getProcessInstanceId()+""+processContext.getActivityExecutionId());
		// activityData is whatever the worker passed to notifier.setReady: a fault object or the
		// wrapped output document.
		if(activityData instanceof ActivityFault) {
			// Forward the fault up the call stack.
			 throw (ActivityFault) activityData;
		}
		try {
			// The document was serialised by the worker thread and is rebuilt here against this
			// process context.
			final N xmlDoc = ((SerializableXMLDocument<N>) activityData).getXMLDocument(processContext.getXMLProcessingContext());
			return xmlDoc;

		} catch (IOException e) {
			throw new ActivityFault(activityContext, new StringBuilder("Exception occurred while deserializing Output in postExecute()").append(e).toString());
		}
	}
	
	/**
	 * Runs on the shared pool thread and owns the stream and the file handle for the length of one
	 * write.
	 */
	private class StreamWriterTask implements Runnable {

		AsyncActivityCompletionNotifier notifier = null;
		private OutputStream outputStream = null;
		private String fileName = null;
		N input = null;
		private boolean createNonExistingDir = false;
		private N output;
		private ProcessContext<N> processContext;
		
        public StreamWriterTask(AsyncActivityCompletionNotifier notifier, OutputStream outputStream, String fileName, N output, boolean createNonExistingDir, ProcessContext<N> processContext) {
        	this.notifier = notifier;
        	this.outputStream = outputStream;
        	this.fileName = fileName;
        	this.output = output;
        	this.createNonExistingDir = createNonExistingDir;
        	this.processContext = processContext;
        }
		
		@Override
		public void run() {
			FileOutputStream fos = null;
	        // The bytes are written only when the stream is a ByteArrayOutputStream, since its
	        // whole content is read at once with toByteArray.
	        if( outputStream instanceof ByteArrayOutputStream){
	        	try{	        		      		
	        		if (createNonExistingDir) 
	        		{
					 File file= new File(fileName);
		        	 File parent = file.getParentFile();
		        	 // a plain file name has no parent directory to create
		        	 if (parent != null) {
		        	 boolean createParentDirs = parent.mkdirs();
		        	 // mkdirs returns false when the directory already exists, so exists() is
		        	 // checked as well to tell that case from a real failure.
		        	 if (createParentDirs || parent.exists()) {
				     } 
		        	 else 
				     {
				        	 Object[] param = {parent.getAbsolutePath()};
				    	     LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_ERROR_WHILE_CREATING_MSG, param);
				    	     notifier.setReady(new FileIOException(activityContext, locMsg));
				    	     return;
				     }
		        	 }
	        	}     		
                
	        	// FileOutputStream creates the file or truncates an existing one, so the written
	        	// bytes replace any earlier content.
	        	fos =  new FileOutputStream(fileName);                   
				fos.write(((ByteArrayOutputStream) outputStream).toByteArray());
				outputStream.close();
				fos.close();
				// Nulling fos after a normal close stops the finally block from closing it a
				// second time.
				fos = null;

          		// The output node is wrapped so it can be serialised and handed across threads to
          		// postExecute.
          		SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);	    
          		notifier.setReady(wrapper);

	        }catch (FileNotFoundException e) {
				// This catch comes before the IOException one because FileNotFoundException is a
				// subclass and would otherwise be handled as a general write error.
				System.out.println("failed to write file.");
				Object[] param = {fileName};
				LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
				notifier.setReady(new com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException(activityContext, locMsg, fileName));
			} catch (IOException e) {
				System.out.println("failed to write file.");
				Object[] param = {fileName};
				LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_ERROR_WHILE_CREATING_MSG, param);
				// Any other write or close failure is reported as a FileIOException that keeps the
				// original exception as its cause.
				notifier.setReady(new FileIOException(activityContext,  locMsg, e));
			} finally {
				if (fos != null) {
					// The stream is still open only if the write or close failed; an error while
					// closing it here is ignored so the fault already reported stays the one
					// delivered.
					try { fos.close(); } catch (IOException ignore) { }
				}
			}
            
	    }
		}
		
		
    }

}
