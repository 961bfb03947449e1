/*
 * A one-slot hand-off, guarded by this object's monitor, that passes an RFC call's settings from a
 * producer to a consumer. setInput blocks until the slot is free and then fills it. isInputready
 * waits for data, and clear empties the slot and wakes a waiting producer.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.runtime.util.SAPRFCUnmarshaller;

public class SAPTransInput {

	/**
	 * True while the slot holds no input; every method reads and writes it under the lock.
	 */
	boolean      bEmpty = true;

    public   String    operationName = "";
    public   int       timeOut = 0;
    public   boolean   bLastRfc       = false;
    public   boolean   bAutoCommit    = false;
    public   SAPRFCUnmarshaller  unmarshaller = null;
    public   SAPActivity sapConfig   = null;


	
    public synchronized boolean isInputready() 
    {
    	if  (bEmpty)
    	{
            try
            {
            	// A positive timeOut bounds the wait in milliseconds, otherwise the wait lasts
            	// until notified. clear does not reset timeOut, so this is the value from the most
            	// recent setInput.
            	if ( timeOut > 0 )
            	{
            		wait(timeOut);
            	}
            	else
            		this.wait(); //no data yet!
            	
            	// A slot that is still empty after the wait, whether from the timeout or from any
            	// other wake-up, is reported as not ready.
            	if ( bEmpty )
            		return false;
            }
            catch (InterruptedException e)
            {
            	Thread.currentThread().interrupt();
            	return false;
            }
    	}

    	// Passes the wake-up on so that another thread waiting on this monitor can proceed.
    	notify();

    	return true;
    }

    public synchronized void clear()
    {
    	if ( !bEmpty )
    	{
    		bEmpty = true;
    		unmarshaller = null;
    		sapConfig = null;
    		notify(); //slot is free again
    	}
    }
    
    public synchronized void setInput(String op,
    		int contextTimeout,			
    		boolean last, 
    		boolean bAutoCommit,
    		SAPRFCUnmarshaller unmarshaller,
    		SAPActivity sapConfig)
    {
		// Waits until the slot is empty, then writes the new values.
		while  (!bEmpty) 
		{
            try
            {
				wait(); //no free space!
            }
            catch (InterruptedException e)
            {
            }
    	}

    	this.operationName = op;
    	this.timeOut = contextTimeout;
		this.bLastRfc = last;
		this.bAutoCommit = bAutoCommit;
		this.bEmpty = false;
		this.unmarshaller = unmarshaller;
		this.sapConfig = sapConfig;
		
		notify(); //data is ready to consume	
    }

}
