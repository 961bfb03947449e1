package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

/**
 * Own feature ids are 2 to 4. Timeout and Interval are plain longs, and this interface states no
 * unit or range for them.
 */
public interface SfbulkIngestCheckStatus extends SfbulkIngestAbstractObject{

	/**
	 * Returns the value of the '<em><b>Wait For Completion</b></em>' attribute.
	 * 
	 */
	boolean isWaitForCompletion();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus#isWaitForCompletion <em>Wait For Completion</em>}' attribute.
	 * 
	 */
	void setWaitForCompletion(boolean waitForCompletion);
	/**
	 * Returns the value of the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	long getTimeout();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus#getTimeout <em>Timeout</em>}' attribute.
	 * 
	 */
	void setTimeout(long timeout);
	
	/**
	 * Returns the value of the '<em><b>Interval</b></em>' attribute.
	 * 
	 */
	long getInterval();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus#getInterval <em>Interval</em>}' attribute.
	 * 
	 */
	void setInterval(long interval);

}
