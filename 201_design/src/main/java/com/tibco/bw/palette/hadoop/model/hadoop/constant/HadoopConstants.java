package com.tibco.bw.palette.hadoop.model.hadoop.constant;

/**
 * Names shared by the Hadoop palette's signatures: the fault elements of schema/HadoopExceptions.xsd
 * that its activities declare.
 */
public interface HadoopConstants {

	/** The faults of every Hadoop activity. */
	String[] FAULT_TYPE_HADOOP_ELEMENT_NAMES = { "HadoopException" };

	/** The fault of an activity that waits, when its timeout passes first. */
	String[] FAULT_TYPE_ACTIVITY_TIME_OUT_ELEMENT_NAMES = { "ActivityTimeoutException" };
}
