/*
 * Wraps an activity's XML output so it can be serialized, and carries the activity's start time,
 * which is set by the caller and read back unchanged through getStartTime.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import org.genxdm.ProcessingContext;

public class SparkSerializableXMLDocument<N> extends SerializableXMLDocument<N> {

	private static final long serialVersionUID = 1L;
	  private  long startTime;
	  
	public SparkSerializableXMLDocument(ProcessingContext<N> context, N result, long startTime) {
		    super(context,result);
		    this.startTime=startTime;
	}
	  
	  public long getStartTime(){
	    	return startTime;
	    }

}
