/*
 * Holds retry settings, the retry count and the gaps before each retry, in static fields shared by
 * every user of the class. Access goes through one lazily created instance whose constructor calls
 * getRetryConf. Because the getters read the static fields, a call to reset changes what every
 * holder of the instance sees. After reset, the count is back to 1 and the gaps are back to 2, 5
 * and 20.
 */
package com.tibco.bw.sharedresource.salesforce.design.util;

import com.tibco.bw.sharedresource.salesforce.design.SalesforceConstants;
import com.tibco.bw.palette.salesforce.design.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetryInfo implements ExceptionCode, SalesforceConstants {

    // / the default retry times
    private static int retryNum = 1;
    // / the time gap before each retry
    private static int[] retryIntervals = { 2, 5, 20 };

    /**
     * Defaults restored by reset; they match the starting values of retryNum and retryIntervals.
     */
    private final static int retryNumDefault = 1;
    private final static int[] retryIntervalsDefault = { 2, 5, 20 };

    private static RetryInfo retryInfo = null;

    private RetryInfo() {
        getRetryConf();
    }

    /**
     * Built on the first call; every later call returns that same object.
     */
    public static RetryInfo getRetryInfoInstance() {
        if (retryInfo == null) {
            retryInfo = new RetryInfo();
        }
        return retryInfo;
    }

    private static void getRetryConf() {
        String rotationPolicy = null;
        if (rotationPolicy == null || "".equals(rotationPolicy)) {
            return;
        }

        String strRotaionNum = null;
        // reset retry number
        if (strRotaionNum == null || "".equals(strRotaionNum)) {
            return;
        }
        int rotationNum = Integer.valueOf(strRotaionNum);
        retryNum = rotationNum;
        String strRetryIntervals[] = rotationPolicy.split(",");
        List<Integer> listIntervals = new ArrayList<Integer>();
        for (String interval : strRetryIntervals) {
            Integer intgerInterval = null;
            try {
                intgerInterval = Integer.valueOf(interval);
            } catch (Exception e) {
                return;
            }
            if (intgerInterval < 0) {
                return;
            } else {
                listIntervals.add(intgerInterval);
            }
        }
        // reset retry intervals
        retryIntervals = new int[listIntervals.size()];
        int index = 0;
        for (Integer intgerInterval : listIntervals) {
            retryIntervals[index] = intgerInterval;
            index++;
        }
    }

    /**
     * Static and independent of the instance, so it can run before or after getRetryInfoInstance.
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
