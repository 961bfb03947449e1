/*
 * Reads the sleep interval from the IntervalInMillisec child of the input and checks it. Reading
 * and checking are split into two calls, so a caller needs both to reject bad values.
 */
package com.tibco.bw.palette.generalactivities.runtime.util;

import com.tibco.bw.palette.generalactivities.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class SleepEventDataHelper {

	private static final String PARAM_INTERVAL = "IntervalInMillisec";
	
	/**
	 * If the element is absent, the text is null, and Long.parseLong(null) throws
	 * NumberFormatException. Missing and non-numeric values therefore both become an ActivityFault
	 * that carries the raw text.
	 */
	public static <N> long getSleepInputInterval(final ActivityContext<N> activityContext, N input,
			final ProcessingContext<N> pcx) throws ActivityFault {
		String intervalStr = getChildElementStringValue(PARAM_INTERVAL, input, pcx);
		try {
			return Long.parseLong(intervalStr);
		} catch (NumberFormatException e) {
			throw new ActivityFault(activityContext, RuntimeMessageBundle.EX_SLEEP_INTERVAL_NOT_VALID.format(intervalStr), e);
		}
	}
	
	/**
	 * Only negative values fail, and zero passes. The parser accepts "-5", so this call is what
	 * rejects it.
	 */
	public static <N> void validateInterval(final ActivityContext<N> activityContext, long interval) throws ActivityFault {
		if (interval < 0)
			throw new ActivityFault(activityContext, RuntimeMessageBundle.EX_SLEEP_INTERVAL_NOT_VALID.format(Long.valueOf(interval)));
	}
	
	private static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		N node = model.getFirstChildElementByName(input, null, elementName);
		String value = null;
		if (node != null) {
			value = model.getStringValue(node);
		}
		return value;
	}
}
