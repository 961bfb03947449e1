/*
 * Defines an event source in which start, stop, isStarted and destroy are synchronized on the
 * instance and each hands off to an abstract hook in the subclass, while init passes the event
 * source kind to initializeCustomizations. functionInfo is static, so every subclass instance in
 * the same class loader shares one map.
 */
package com.tibco.bw.palette.sap.runtime.activities;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

  public abstract class BaseEventSource<N>  extends EventSource<N>  {
 	
 	//used to store all the function information which have the be response the specify RFC/BAPI function name.
 	 protected static Map<String, String> functionInfo = new ConcurrentHashMap<String, String>();

     
      /**
       * All four wrappers lock the same instance, so a destroy on one thread cannot interleave
       * with a start or stop on another, and a hook may call another wrapper because the lock is
       * reentrant.
       */
      public   synchronized void  destroy(){
 		customizeDestroy();
      }
      
      protected abstract void   customizeDestroy();
      
      public  synchronized boolean isStarted(){
    	  return customizeIsStarted();
      }
      
      protected abstract boolean customizeIsStarted();

      public  synchronized void  start(){   
          customizeStart();
      }
      
      protected abstract void  customizeStart();
      

      public  synchronized void  stop (){
    	  customizeStop();
      }
      protected abstract void customizeStop ();
     /*
      * 
      * the firsd init process 
      */
       public void  init(EventSourceKind kind)
       throws	ActivityLifecycleFault{
    	   // init is not synchronized and does not take the lock the other lifecycle calls hold.
    	   initializeCustomizations(kind);
       }
       
       
       
       protected abstract void initializeCustomizations(EventSourceKind eventSourceKind) 
       throws ActivityLifecycleFault ;

        
  }
