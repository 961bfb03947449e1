/*
 * Holds one process-wide retry count and interval list, both static, which default to 1 and
 * {2,5,20}. They are overwritten from plugin properties when the singleton is first built. The
 * rotation policy is a comma-separated list of non-negative integers and the rotation number is
 * the count; for example "2,5,20" with "3" gives retryNum 3 and intervals {2,5,20}. After reset
 * restores the defaults, the properties are not read again, because the instance already exists.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.pe.plugin.PluginProperties;
import com.tibco.plugin.salesforce.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <lh4><font color='red'><u>Description:</u></font></lh4> Holds the retry
 * count and retry intervals, read from the plugin properties at runtime.
 */
public class RetryInfo extends AbstractDebugSupport implements ExceptionCode,SalesforcePluginConstants{
    private static int retryNum = 1;
    private static int[] retryIntervals = {2,5,20};
    private final static int retryNumDefault=1;
    private final static int[] retryIntervalsDefault={2,5,20};
    
    private static RetryInfo retryInfo=null;
    private RetryInfo(){
        getRetryConf();
    }
    /**
     * return a singlton retryInfo instance for helper and debug.
     */
    public static synchronized RetryInfo getRetryInfoInstance() {
        if (retryInfo == null) {
            retryInfo = new RetryInfo();
        }
        return retryInfo;
    }
    
    /**
     * Returns early, keeping the current values, when not at runtime or when either property is
     * empty. A non-numeric rotation number throws NumberFormatException out of the constructor.
     */
    private static void getRetryConf(){
        String rotationPolicy = null;
        try{
            rotationPolicy = PluginProperties.getProperty("com.tibco.plugin.salesforce.retry.rotationPolicy");
        }catch(NullPointerException e){
            debug("Not in Runtime, just in Designer. Can not read 'com.tibco.plugin.salesforce.retry.rotationPolicy'");
            return;
        }
    	if(rotationPolicy == null || "".equals(rotationPolicy)) 
                return;
    	String strRotaionNum = PluginProperties.getProperty("com.tibco.plugin.salesforce.retry.rotationNumber");
    	if(strRotaionNum == null || "".equals(strRotaionNum)) 
                return;
    	int rotationNum = Integer.valueOf(strRotaionNum).intValue();
    	
    	debug("Get RetryConf rotationPolicy: "+rotationPolicy);
    	// The count is stored before the intervals are parsed, so an invalid interval list such as
    	// "2,-1" leaves this new count paired with the previous intervals.
    	retryNum = rotationNum;
    	String[] strRetryIntervals = rotationPolicy.split(",");
    	List<Integer> listIntervals = new ArrayList<Integer>();
    	for(String interval : strRetryIntervals){
    		Integer intgerInterval = null;
    		try{
    			intgerInterval = Integer.valueOf(interval);
    		}catch(Exception e){
    			return;
    		}
    		if(intgerInterval.intValue() <0) 
                    return;
    		listIntervals.add(intgerInterval);
    	}
    	int[] intervals = new int[listIntervals.size()];
    	int index = 0;
    	for(Iterator iterator = listIntervals.iterator(); iterator.hasNext();index++){
    		Integer intgerInterval = (Integer)iterator.next();
    		intervals[index] = intgerInterval.intValue();
    		debug("Get RetryConf retryInterval: "+intervals[index]);
    	}
    	retryIntervals = intervals;
    	
    	debug("Get RetryConf retryNum: "+retryNum);
    }
    
    /**
     * Assigns the default array itself, so getRetryIntervals then returns that same array.
     */
    public static void reset(){
        retryNum= retryNumDefault;
        retryIntervals=retryIntervalsDefault;
    }
    /**
     * @return Returns the retryNum.
     */
    public int getRetryNum() {
        return retryNum;
    }
    /**
     * @return Returns the retryIntervals.
     */
    public int[] getRetryIntervals() {
        return retryIntervals;
    }
}
