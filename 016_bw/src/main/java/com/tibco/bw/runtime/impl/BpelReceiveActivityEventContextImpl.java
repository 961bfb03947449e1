/*
 * Event context given out for a BPEL receive activity, tied to that activity's name and its
 * activity context. confirm passes the message confirmation on to the activity context and then
 * releases it, turning any failure into a localized BWCoreException. reply always throws
 * UnsupportedOperationException.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bx.plugin.ExtActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

public class BpelReceiveActivityEventContextImpl<N>  extends EventContext<N>{

    /**
     * Both fields are transient, so they are not serialized with the context; confirm checks the
     * activity context for null before using it.
     */
    private transient String				mBpelReceiveActivityName;
    private transient ExtActivityContext	mBxExtActivityContext;

    
    private static final long serialVersionUID = -3429470737609390786L;


    BpelReceiveActivityEventContextImpl( String 				bpelReceiveActivityName, 				   
    								     ExtActivityContext     mBxExtActivityContext)
    				
    {
    	
    	this.mBpelReceiveActivityName = bpelReceiveActivityName;
    	this.mBxExtActivityContext = mBxExtActivityContext;
    	
	
    }
    

    /**
     * The finally block releases even when confirmation fails, so a second confirm finds a null
     * context and does nothing; the error lists the receive name plus process, module and
     * application names and versions.
     */
    public void confirm() throws EventContextFault
    {
    	try{
    		if (mBxExtActivityContext != null){
    			mBxExtActivityContext.confirmMessage(mBpelReceiveActivityName);  
    		}
    	}
    	catch(Throwable exp){
    		Object[] largs = new Object[] { mBpelReceiveActivityName,
											mBxExtActivityContext.getProcessName(),
    										mBxExtActivityContext.getModuleName(),
    										mBxExtActivityContext.getModuleVersion(),
    										mBxExtActivityContext.getApplicationModuleContext().getAppContext().getName(),
    										mBxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion()
    		};	    	    	
	    	LocalizedMessage locMsg  = 
	    		new LocalizedMessage(RuntimeMessageBundle.BW_ENG_RECEIVE_MSG_CONFIRM_ERROR,
	    				largs);  
	    	throw new BWCoreException(locMsg.getMessage(), exp);
    	}
    	finally{
    		release();
    	}
    }

    public void reply(N replyData) throws EventContextFault
    {
    	Object[] largs = new Object[] { mBpelReceiveActivityName,
				mBxExtActivityContext.getProcessName(),
				mBxExtActivityContext.getModuleName(),
				mBxExtActivityContext.getModuleVersion(),
				mBxExtActivityContext.getApplicationModuleContext().getAppContext().getName(),
				mBxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion()
								};	    	    	
		LocalizedMessage locMsg  = 
			new LocalizedMessage(RuntimeMessageBundle.BW_ENG_EVENTCONTEXT_REPLY_NOT_SUPPORTED_ERROR,
					largs);
		// There is no reply path for a receive activity; the message is built from the same
		// activity, process, module and application details as confirm's error.
		throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
    }

    @Override
    public void release() {
    	mBxExtActivityContext = null;
    }
}
