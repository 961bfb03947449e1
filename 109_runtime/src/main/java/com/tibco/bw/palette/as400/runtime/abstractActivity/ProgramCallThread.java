/*
 * Runs one ProgramCall on its own thread, records 1 for success, 0 for failure or the thrown
 * exception, and wakes threads waiting on this object.
 */
package com.tibco.bw.palette.as400.runtime.abstractActivity;

import com.ibm.as400.access.ProgramCall;

public class ProgramCallThread extends Thread {
    private ProgramCall call;
    /**
     * Stays at -1 while the call is running or if it threw.
     */
    private int flag=-1;
    private Exception exception;


    public ProgramCallThread(ProgramCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        synchronized(this) {
            try {
                boolean frun=call.run();
                if(frun){
            	 flag=1;
                }else
                {
                	flag=0;
                }
                this.notifyAll();
            } catch(Exception e) {
               exception = e;
                this.notifyAll();
            }
        }
    }
   public int getResult(){
	   return flag;
   }
    public Exception getException(){
    	return exception;
    }


}
