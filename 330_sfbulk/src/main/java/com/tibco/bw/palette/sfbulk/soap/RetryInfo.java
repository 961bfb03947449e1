/*
 * Holds the retry count and the list of waits between retries, both in static fields shared by
 * every caller. Creating the single instance reads two system properties; reset restores the
 * defaults of one retry with intervals 2, 5 and 20.
 */
package com.tibco.bw.palette.sfbulk.soap;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Retry number and retry interval. 
 *
 */
public class RetryInfo implements ExceptionCode, SalesforceConstants{
	private static int retryNum = 1;
	private static int[] retryIntervals = {2,5,20};
	private final static int retryNumDefault = 1;
	private final static int[] retryIntervalsDefault = {2,5,20};
	private static RetryInfo retryInfo = null;

	private RetryInfo(){
		getRetryConf ();
	}
	
	public static RetryInfo getRetryInfoInstance (){
		if(retryInfo == null){
			retryInfo = new RetryInfo();
		}
		return retryInfo;
	}
	
	/**
	 * Get custom rotation policy & number by setting properties.
	 */
	private static void getRetryConf (){
		String rotationPolicy = null ;
		try {
			rotationPolicy = System.getProperty ( "com.tibco.plugin.salesforce.retry.rotationPolicy" );
		} catch (NullPointerException e) {
			return;
		}
		// Both properties must be present and non-empty; otherwise the defaults stay as they are.
		if(rotationPolicy == null || "".equals ( rotationPolicy )){
			return;
		}
		String strRotaionNum = null;
		
		strRotaionNum = System.getProperty("com.tibco.plugin.salesforce.retry.rotationNumber");
		if(strRotaionNum == null || "".equals(strRotaionNum)){
			return;
		}
		
		// A count that is not an integer throws NumberFormatException out of the constructor.
		int rotationNum = Integer.valueOf(strRotaionNum);
		retryNum = rotationNum;
		
		//Rotation policy (interval rotation).like this: "1,2,5"
		String[] strRetryIntervals = rotationPolicy.split (","); 
		List<Integer> listIntervals = new ArrayList<Integer>();
		for(String interval : strRetryIntervals){
			Integer intgerInterval = null;
			try{
				intgerInterval = Integer.valueOf(interval);
			}catch(Exception e){//输入不是整数
				return;
			}
			if(intgerInterval.intValue()<0){//输入为负值
				return;
			}
			listIntervals.add(intgerInterval);
		}
		retryIntervals = new int[listIntervals.size()];
		int index = 0;
		for(Integer intgerInterval : listIntervals){
			retryIntervals[index] = intgerInterval;
			index++;
		}
	}

	public static void reset(){
		retryNum = retryNumDefault;
		retryIntervals = retryIntervalsDefault;
	}
	
	public int getRetryNum (){
		return retryNum;
	}
	
	public int[] getRetryIntervals (){
		return retryIntervals;
	}
}
