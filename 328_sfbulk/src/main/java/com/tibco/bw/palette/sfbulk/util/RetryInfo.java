/*
 * Hands out one lazily created RetryInfo whose getters read a static retry count (default 1) and a
 * static interval array (default 2, 5, 20). Every caller shares these static fields. reset
 * restores the defaults, and the constructor runs getRetryConf, the only code that could replace
 * them.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.palette.salesforce.design.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetryInfo implements ExceptionCode {
	
	private static int retryNum = 1;
	private static int[] retryIntervals = {2, 5, 20};
	private static final int retryNumDefault = 1;
	private static final int[] retryIntervalsDefault = {2, 5, 20};
  private static RetryInfo retryInfo = null;
	
	private RetryInfo() {
		getRetryConf();
	}

  /**
   * Creates the instance on the first call; later calls return the same object.
   */
  public static RetryInfo getRetryInfoInstance() {
    if (null == retryInfo) {
      retryInfo = new RetryInfo();
    }

    return retryInfo;
  }
	
	private static void getRetryConf() {
		String rotationPolicy = null;
		if(null == rotationPolicy || "".equals(rotationPolicy)) {
			return;
		}
		
		String strRotaionNum = null;
		if(null == strRotaionNum || "".equals(strRotaionNum)) {
			return;
		}
		
		int rotationNum = Integer.valueOf(strRotaionNum);
		retryNum = rotationNum;
		
		String[] strRetryIntervals = rotationPolicy.split(",");
		List<Integer> listIntervals = new ArrayList<Integer>();
		for(String interval : strRetryIntervals) {
			Integer intgerInterval = null;
			try {
				intgerInterval = Integer.valueOf(interval);
			}catch(Exception e) {
				return;
			}
			
			if(intgerInterval.intValue() < 0) {
				return;
			}
			listIntervals.add(intgerInterval);
		}
		retryIntervals = new int[listIntervals.size()];
		int index = 0;
		for(Integer intgerInterval : listIntervals) {
			retryIntervals[index] = intgerInterval;
			index++;
		}
	}
  
  /**
   * Puts the default array itself back, not a copy. Because getRetryIntervals returns the stored
   * array, a caller that writes into it after a reset also changes the defaults.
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
