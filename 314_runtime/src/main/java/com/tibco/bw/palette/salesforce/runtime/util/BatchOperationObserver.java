/*
 * Implementors return a String describing what they observe when polled.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

/**
 * 供外部对BatchOperation的doBatch()方法的进度进行监测。
 * 
 */
public interface BatchOperationObserver {
    
    public String observe();
}
