/*
 * Holds the palette's retry settings as class-wide static values: a retry count and a list of wait
 * intervals, starting at 1 and {2, 5, 20}. getRetryInfoInstance lazily creates the single
 * instance, and its constructor runs getRetryConf to replace the values from a comma-separated
 * policy string. The getters read the static fields, and reset puts the defaults back. Because the
 * fields are static, reset changes what every holder of the instance sees.
 */
package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.design.axis.stub.ExceptionCode;

import java.util.ArrayList;
import java.util.List;

public class RetryInfo  implements ExceptionCode, SalesforcePaletteConstants  {
    
    private static int retryNum = 1;
    /**
     * Replaced as a whole by getRetryConf or reset, never edited one element at a time here.
     */
    private static int [] retryIntervals = new int[]{2, 5, 20};
    private static final int retryNumDefault = 1;
    private static final int [] retryIntervalsDefault = new int[]{2, 5, 20};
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
        
        String rotationPolicy = null;
        // rotationPolicy is set to null just above, so this guard returns at once and the
        // constructor leaves the defaults in place.
        if (rotationPolicy == null || "".equals(rotationPolicy)) {
            return;
        }
        
        String strRotaionNum = null;
        if (strRotaionNum == null || "".equals(strRotaionNum)) {
            return;
        }
        // A non-numeric count makes Integer.valueOf throw NumberFormatException, which is not
        // caught here and would leave the constructor.
        int rotationNum = Integer.valueOf(strRotaionNum).intValue();
        retryNum = rotationNum;
        
        // For example, "2,5,20" gives [2, 5, 20]. "2,x", "2,-1" or "2, 5" (with a space) returns
        // early, which leaves retryIntervals unchanged even though retryNum is already set.
        String[] strRetryIntervals = rotationPolicy.split(",");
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
            }
            listIntervals.add(intgerInterval);
        }
        // The array is built only after every entry has passed, so the old intervals are swapped
        // out in one step.
        retryIntervals = new int[listIntervals.size()];
        int index = 0;
        for (Integer intgerInterval : listIntervals) {
            retryIntervals[index] = intgerInterval;
            index++;
        }
    }
    
    public static void  reset(){
    	retryNum = retryNumDefault;
        // This assigns the default array object itself, so afterwards both fields point to the
        // same array.
        retryIntervals = retryIntervalsDefault;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public int [] getRetryIntervals() {
        return retryIntervals;
    }
}
