/*
 * Serializable XML output wrapper that also keeps a start time and one of two raw Livy response
 * lists, either batch responses or session responses. The constructor used decides which list is
 * set, and the other stays null, so readers must check for null before using it.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.livy.model.BatchSessionResponse;
import com.tibco.livy.model.Session;

import java.util.ArrayList;

import org.genxdm.ProcessingContext;

public class SparkWaitForCompletionSerializableXMLDocument<N> extends SerializableXMLDocument<N> {

	private static final long serialVersionUID = 1L;
	private long startTime;
	private ArrayList<BatchSessionResponse> batchResonse = null;
	private ArrayList<Session> sessionResponse = null;

	public SparkWaitForCompletionSerializableXMLDocument(ProcessingContext<N> context, N result,
			ArrayList<BatchSessionResponse> batchResonse, long startTime) {
		super(context, result);
		this.batchResonse = batchResonse;
		this.startTime = startTime;
	}

	/**
	 * The boolean parameter is never read. It only gives this constructor a signature distinct
	 * from the batch one, since both list parameters erase to ArrayList.
	 */
	public SparkWaitForCompletionSerializableXMLDocument(ProcessingContext<N> context, N result,
			ArrayList<Session> sessionResponse, long startTime, boolean session) {
		super(context, result);
		this.sessionResponse = sessionResponse;
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public ArrayList<BatchSessionResponse> getBatchResonse() {
		return batchResonse;
	}

	public ArrayList<Session> getSessionResponse() {
		return sessionResponse;
	}
}
