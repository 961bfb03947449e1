package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Base polling thread. Subclasses implement <code>onRun</code>, which the
 * <code>run</code> method calls repeatedly while the thread is active, not
 * suspended and the job queue is empty.
 */ 
public abstract class ADBThread<N> implements Runnable{

	/**  Life cycle variable.  Allocated when thread is started. */
	private volatile Thread myThread = null;

	/**  Flag used for suspend and resume */
	protected volatile boolean threadSuspended = false;

	protected ADBPublicationCatalog adbPubCatalog;

	/** Name of the thread (for debugging) */
	private String myName = "";

	/** Set this to indicate that the thread has been killed and can be released. */
	volatile boolean finished = false;

	/**
	 * The queue is thread-safe, so jobs can be added and taken from different threads.
	 */
	protected Queue<List<Map<String, Object>>> jobQueue = new LinkedBlockingQueue<List<Map<String, Object>>>();
	
	protected boolean canAddToQueue = true;

	private EventSourceContext<N> context = null;

	
	public EventSourceContext<N> getContext() {
		return context;
	} 
	 

	public String getThreadName() {
		return myName;
	}


	/** Default public constructor
	 * @param threadname name of the thread
	 */
	public ADBThread(String threadname){
		myName = threadname;
	}


	/** Start the thread. */
	public void start(){
		// Each call starts a new thread and replaces myThread. A thread started earlier leaves its
		// loop at its next check.
		myThread = new Thread(this, myName);
		myThread.start();
	}


	/**
	 * Implements Runnable interface. Called after starting a thread.
	 **/
	@Override
	public void run(){
		Thread thisThread = Thread.currentThread();
		
		// The loop runs only while myThread still refers to the executing thread.
		while(myThread == thisThread){
			try{
				// While suspended, the loop checks the flag again every 2000 ms.
				while(threadSuspended && myThread == thisThread) {
					Thread.sleep(2000);
				}
				
					try {
						// New work is polled only after queued jobs are drained and only while
						// adding to the queue is allowed.
						if (jobQueue.isEmpty() && canAddToQueue) {
							this.onRun();
						}
					} catch (ADBSQLExceptionFault e) {
						// SQL faults become events on the context, and polling continues.
						getContext().newEvent(e);
					}
					
						
			} catch (InterruptedException e){
				// The interrupt is reported as a fault event, and the loop ends because of it.
				Thread.currentThread().interrupt(); // Restore interrupt status
				ADBSQLExceptionFault adbFault = new ADBSQLExceptionFault(getContext(),String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()),true);		
				getContext().newEvent(adbFault);
				break;
			} 

		}
	}


	/** Resume the thread. */
	
	protected void resume() {
		threadSuspended = false;
	}

	/** Suspend the thread. */

	protected void suspend() {
		threadSuspended = true;
	}
	 

	public abstract void onRun() throws ADBSQLExceptionFault; 
	 

	protected abstract void stopNotify();

	protected void setADBPublicationCatalog(ADBPublicationCatalog adbPubCatalog)
	{
		this.adbPubCatalog = adbPubCatalog;
	}

}
