/*
 * Holds the retry count and wait intervals as static values shared by all callers, with defaults
 * of 1 and {2,5,20}. The values are read from system properties once, when the single instance is
 * first created.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.plugin.salesforce.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.List;

public class RetryInfo implements ExceptionCode,SalesforcePluginConstants{
	
	private static int retryNum = 1;
	private static int[] retryIntervals = {2,5,20};
	private static final int retryNumDefault = 1;
    private static final int[] retryIntervalsDefault = {2,5,20};
    private static RetryInfo retryInfo = null;
	
	private RetryInfo(){
		getRetryConf();
	}
	
	public static RetryInfo getRetryInfoInstance(){
		if (retryInfo == null){
			retryInfo = new RetryInfo();
		}
	    return retryInfo;
	}
	
	/**
	 * Nothing changes unless both properties are non-empty. retryNum is set before the intervals
	 * are parsed, so a non-numeric or negative interval returns with the new count but the
	 * previous intervals: rotationNumber "3" and policy "4,x" give 3 and {2,5,20}. A non-numeric
	 * rotationNumber throws NumberFormatException out of the constructor.
	 */
	private static void getRetryConf(){
		String rotationPolicy = null;
		try{
		  rotationPolicy = System.getProperty("com.tibco.plugin.salesforce.retry.rotationPolicy");
		}catch (NullPointerException e){
		  return;
		}
		if (rotationPolicy==null||"".equals(rotationPolicy)){
			return;
		}
		String strRotaionNum = System.getProperty("com.tibco.plugin.salesforce.retry.rotationNumber");
		if (strRotaionNum == null || "".equals(strRotaionNum)){
			return;
		}
		int rotationNum = Integer.valueOf(strRotaionNum).intValue();
		retryNum = rotationNum;
		String[] strRetryIntervals= rotationPolicy.split(",");
		List<Integer> listIntervals = new ArrayList<Integer>();
		Integer intgerInterval = null;
		for (String interval : strRetryIntervals){
		  try{
	       intgerInterval = Integer.valueOf(interval);
	     }catch(Exception e){
	       return;
	     }
		 if (intgerInterval.intValue() < 0)
			 return;
	     listIntervals.add(intgerInterval);
		}
		retryIntervals = new int[listIntervals.size()];
		int index = 0;
		for (Integer tempInterval : listIntervals){
			retryIntervals[index] = tempInterval.intValue();
			index++;
		}
	}
	
	/**
	 * Restores the defaults without re-reading the properties. Later getRetryInfoInstance calls
	 * return the existing instance, so the properties are not read again.
	 */
	public static void reset(){
		retryNum = retryNumDefault;
		retryIntervals = retryIntervalsDefault;
	}
	
	public int getRetryNum(){
		return retryNum;
	}
	
	public int[] getRetryIntervals(){
		return retryIntervals;
	}

}
