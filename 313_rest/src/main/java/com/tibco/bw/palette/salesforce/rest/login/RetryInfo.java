/*
 * Reads the retry count and the retry interval list from system properties, once, when the
 * singleton is first created; OauthLogin copies them. Defaults are one retry and intervals of 2, 5
 * and 20 seconds.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import java.util.ArrayList;
import java.util.List;

public class RetryInfo {
	private static int retryNum = 1;
	private static int[] retryIntervals = { 2, 5, 20 };

	private static final int retryNumDefault = 1;
	private static final int[] retryIntervalsDefault = { 2, 5, 20 };

	private static RetryInfo retryInfo = null;

	private RetryInfo() {
		getRetryConf();
	}

	public static RetryInfo getRetryInfoInstance() {
		if (retryInfo == null) {
			retryInfo = new RetryInfo();
		}
		return retryInfo;
	}

	private static void getRetryConf() {
		
		// Without a rotationNumber property, the policy is not read either, and both defaults
		// stay. A non-numeric value makes Integer.valueOf throw NumberFormatException.
		String strRotaionNum = System.getProperty("com.tibco.plugin.salesforce.retry.rotationNumber");
		if (strRotaionNum != null && !"".equals(strRotaionNum)) {			
			int rotationNum = Integer.valueOf(strRotaionNum);
			retryNum = rotationNum;
		} else {			
			return;
		}
		
		String rotationPolicy = null;
		try{
			rotationPolicy = System.getProperty("com.tibco.plugin.salesforce.retry.rotationPolicy");
		}catch(NullPointerException e){
			return;
		}
		if (rotationPolicy != null && !"".equals(rotationPolicy)){
			
			// Each comma-separated entry must parse as a non-negative integer with no spaces; for
			// example, "1,3" gives {1,3}. A single bad or negative entry returns early and keeps
			// the previous intervals.
			String[] strRetryIntervals = rotationPolicy.split(",");
			List<Integer>listIntervals = new ArrayList<Integer>();
			for(String interval:strRetryIntervals){
				Integer intgerInterval = null;
				try {
					intgerInterval = Integer.valueOf(interval);
				} catch (Exception e) {
					return;
				}
				
				if (intgerInterval < 0) {
					return;
				}
				listIntervals.add(intgerInterval);
			}
			
			retryIntervals = new int[listIntervals.size()];
			int index = 0;
			for(Integer intgerInterval :listIntervals){
				retryIntervals[index] = intgerInterval.intValue();
				index ++;
			}
		}else{
			
			return;
		}
	}

	/**
	 * Restores the default values but keeps the existing singleton, so the properties are not read
	 * again.
	 */
	public static void reset() {
		
		retryNum = retryNumDefault;
		retryIntervals = retryIntervalsDefault;
	}

	public int getRetryNum() {
		return retryNum;
	}

	public int[] getRetryIntervals() {
		return retryIntervals;
	}

}
