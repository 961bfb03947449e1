/*
 * Pairs an entity name with a message for JSON output under the keys entityName and message.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ResultRecord {

	@JsonProperty("entityName")
	private String entityName;
	
	@JsonProperty("message")
	private String message;
	
	/**
	 * The second argument, though named successMessage, is stored as the general message.
	 */
	public ResultRecord(String entityName, String successMessage){
		this.entityName = entityName;
		this.message = successMessage;
	}
	
	public void setEntityName(String entityName) {
		this.entityName = entityName;
		
	}
	
	public void setMessage(String message) {
		this.message = message;	
	}
	
	public String getEntityName() {
		return entityName;
	}

	public String getMessage() {
		return message;
	}

}
