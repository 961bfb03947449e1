/*
 * A one-slot result box holding a JCo function and an exception, guarded by this object's monitor.
 * setOutput and setException fill the slot and wake a waiter, and getOutput and getException wait
 * for it. clear empties the slot so the next result can be stored.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.JCoFunction;

public class SAPTransOutput 
{
    private JCoFunction output = null;
	private Exception exception = null;
	boolean   empty = true; 

	public SAPTransOutput()
	{

	}
	
    public synchronized JCoFunction getOutput() {
		// An interrupt does not end the wait. It is remembered and restored on the thread once the
		// value arrives, so callers still see the interrupted status.
		boolean interrupted = false;
		while  (empty)
    	{
            try {
				wait(); //no data!
            }
            catch (InterruptedException e)
            {
            	interrupted = true;
            }
    		
    	}
		
		if (interrupted)
			Thread.currentThread().interrupt();
    	return output;
    }
    
    public synchronized Exception getException() {
    	// Waits for at most one notification before reading the exception field.
    	if  (empty)
    	{
            try
            {
				wait(); //no data!
            }
            catch (InterruptedException e)
            {
            }
    		
    	}
		
    	return exception;
    }    
    
    public synchronized void clear()
    {
    	if ( !empty )
    	{
    		output = null;
    		exception = null;
    		empty = true;
    		notify(); //free space
    	}
    }

    public synchronized void setOutput(JCoFunction func, Exception curException) {
    	while  (!empty)
    	{
            try
            {
				wait(); //no free space!
            }
            catch (InterruptedException e)
            {
            }
    	}
    	
    	output = func;
    	// Both values are stored together, and either may be null.
    	exception = curException;
    	empty = false;
    	
    	notify(); //data is ready to consume
    }  
    public synchronized void setException(Exception curException) {
    	if  (!empty)
    	{
            try
            {
				wait(); //no free space!
            }
            catch (InterruptedException e)
            {
            }
    	}
    	
    	// Only the exception is written here; the output field is left as it is.
    	exception = curException;
    	empty = false;
    	
    	notify(); //data is ready to consume
    }      
}
