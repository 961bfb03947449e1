/*
 * Logs Rendezvous advisory messages at error, warn or info level, chosen by subject prefix and by
 * flags fixed at construction. The constructor opens a private queue, binds a listener with this
 * object as callback, and starts a QueueHandler thread that dispatches the queue into onMsg.
 * stopListener ends that loop and destroys the queue and listener, and dispatch failures come back
 * through reportQueueError.
 */
package com.tibco.bw.palette.rv.runtime.advisory;

import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.tibrv.TibrvCmQueueTransport;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvTransport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdvisoryListener implements TibrvMsgCallback {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	private TibrvQueue queue;
	private TibrvListener listener;
	private QueueHandler queueHandler;
	/**
	 * Per-level switches set from the constructor arguments, which onMsg checks before matching a
	 * prefix.
	 */
	private boolean logError = true;
	private boolean logWarn = true;
	private boolean logInfo = false;
    public AdvisoryListener(TibrvTransport transport, String subject,boolean logErrorAdvisory,
    		boolean logWarnAdvisory,boolean logInfoAdvisory){
		logError = logErrorAdvisory;
		logWarn = logWarnAdvisory;
		logInfo = logInfoAdvisory;
		// Certified and certified-queue transports are replaced by the transport returned from
		// getTransport, so the listener is created on that one.
		if(transport instanceof TibrvCmQueueTransport){
			transport =((TibrvCmQueueTransport)transport).getTransport();
		}else if(transport instanceof TibrvCmTransport){
			transport = ((TibrvCmTransport)transport).getTransport();
		}
		try{
	    		queue = new TibrvQueue();
				listener = new TibrvListener(queue, this, transport, subject, null);
				// Its constructor starts the dispatch thread at once, so the queue it dispatches
				// must already exist.
				queueHandler = new QueueHandler(queue,this);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void onMsg(TibrvListener rvListener, TibrvMsg msg) {
		String sendSubject = msg.getSendSubject();
		//Advisory log implementation
		if(logError && sendSubject.startsWith("_RV.ERROR")){
			Object[] args = new Object[] {msg.getSendSubject(), msg.toString()};
            logger.error(RVPaletteErrorMessageBundle.INFO_ADVISORY.format(args));	
        }else if(logWarn && sendSubject.startsWith("_RV.WARN")){
			Object[] args =
	                new Object[] {msg.getSendSubject(), msg.toString()};
            logger.warn(RVPaletteErrorMessageBundle.INFO_ADVISORY.format(args));	
		}else if (logInfo && sendSubject.startsWith("_RV.INFO")){
			Object[] args =
	                new Object[] {msg.getSendSubject(), msg.toString()};
            logger.info(RVPaletteErrorMessageBundle.INFO_ADVISORY.format(args));
		}
	}
	public void stopListener() {
		try {
			// The run flag is cleared before the queue is destroyed, so the loop does not begin
			// another dispatch pass on it.
			if(queueHandler !=null){
				queueHandler.stopQueue();
				if(queue !=null){
					queue.destroy();
					queue = null;
				}
			 queueHandler = null;
			}
			if(listener !=null){
				listener.destroy();
				listener = null; 
			}
		}catch (Exception e){
			//do nothing
		}	
	}
	
	/**
	 * Called from the QueueHandler thread when dispatch throws, and logs the exception's localized
	 * message at error level.
	 */
	public void reportQueueError(Exception ex) {
    	Object[] args = new Object[] {ex.getLocalizedMessage()};
            logger.error(
                RVPaletteErrorMessageBundle.ERROR_ADVISORY.format(args));
	}

}
