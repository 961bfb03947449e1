/*
 * Holds the per-activity settings and JMS objects that IDocReaderMsgProcessor.process reads at the
 * start of each call. These are the SAP connection resource, segment maps for the converter, the
 * tRFC or qRFC mode and queue name, the configured IDoc name, the producers for error forwarding
 * and confirmation, the shared confirm MapMessage and the logger. Values are set through plain
 * setters with no checks.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;

import java.util.List;
import java.util.Map;

import javax.jms.MapMessage;
import javax.jms.MessageProducer;

public class InboundInfo {
	/**
	 * Handed to ConverterInfo as its type-by-definition map; segTypeAndFieldMap goes in as
	 * definitions by type.
	 */
	private Map<String, String> segDefAndSegTypeMap;

	private Map<String, List<String>> segTypeAndFieldMap;

	private SAPConnectionResource sharedResource;

	/**
	 * Matched exactly against "tRFC" and "qRFC" to choose the SAP function.
	 */
	private String inputMode;

	private String queueName;

	/**
	 * Used to forward failed messages to the error destination.
	 */
	private MessageProducer producer;

	private ActivityLogger activityLogger;

	/**
	 * Only appears in log text.
	 */
	private String postIDocDest;

	private String errorDest;

	/**
	 * When null, process sends no confirm message.
	 */
	private MessageProducer confirmProducer;

	/**
	 * One MapMessage reused for every confirm; process overwrites its four fields before each
	 * send.
	 */
	private MapMessage confirmMsg;
	
	/**
	 * Compared with the IDOCTYP value of XML input, with "-" and CIMTYP appended when present; raw
	 * input is not checked against it.
	 */
	private String idocName;

	public String getIdocName() {
		return idocName;
	}

	public void setIdocName(String idocName) {
		this.idocName = idocName;
	}

	public Map<String, String> getSegDefAndSegTypeMap() {
		return segDefAndSegTypeMap;
	}

	public void setSegDefAndSegTypeMap(Map<String, String> segDefAndSegTypeMap) {
		this.segDefAndSegTypeMap = segDefAndSegTypeMap;
	}

	public Map<String, List<String>> getSegTypeAndFieldMap() {
		return segTypeAndFieldMap;
	}

	public void setSegTypeAndFieldMap(Map<String, List<String>> segTypeAndFieldMap) {
		this.segTypeAndFieldMap = segTypeAndFieldMap;
	}

	public SAPConnectionResource getSharedResource() {
		return sharedResource;
	}

	public void setSharedResource(SAPConnectionResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	public String getInputMode() {
		return inputMode;
	}

	public void setInputMode(String inputMode) {
		this.inputMode = inputMode;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public MessageProducer getProducer() {
		return producer;
	}

	public void setProducer(MessageProducer producer) {
		this.producer = producer;
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	public void setActivityLogger(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	public String getPostIDocDest() {
		return postIDocDest;
	}

	public void setPostIDocDest(String postIDocDest) {
		this.postIDocDest = postIDocDest;
	}

	public String getErrorDest() {
		return errorDest;
	}

	public void setErrorDest(String errorDest) {
		this.errorDest = errorDest;
	}

	public MessageProducer getConfirmProducer() {
		return confirmProducer;
	}

	public void setConfirmProducer(MessageProducer confirmProducer) {
		this.confirmProducer = confirmProducer;
	}

	public MapMessage getConfirmMsg() {
		return confirmMsg;
	}

	public void setConfirmMsg(MapMessage confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

}
