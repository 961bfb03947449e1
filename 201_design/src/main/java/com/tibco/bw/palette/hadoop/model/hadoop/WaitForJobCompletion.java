package com.tibco.bw.palette.hadoop.model.hadoop;

/** The model object <b>WaitForJobCompletion</b> of the Hadoop palette. */
public interface WaitForJobCompletion extends HadoopAbstractObject {

	String getTimeout();

	void setTimeout(String value);

	String getInterval();

	void setInterval(String value);

}
