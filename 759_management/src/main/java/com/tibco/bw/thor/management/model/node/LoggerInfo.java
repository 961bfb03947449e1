/*
 * JAXB root bean holding one logger's settings: its name, its level as a string, an additivity
 * flag and the names of its attached appenders.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LoggerInfo {

	private String loggerName;
	private String logLevel;
	/**
	 * Marshalled through isAdditive, and false until set.
	 */
	private boolean additive;
	private String[] appenderList;

	@XmlElement
	public String getLoggerName() {
		return loggerName;
	}
	
	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}
	
	@XmlElement
	public String getLogLevel() {
		return logLevel;
	}
	
	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
	
	@XmlElement
	public boolean isAdditive() {
		return additive;
	}
	
	public void setAdditive(boolean additive) {
		this.additive = additive;
	}
	
	@XmlElement
	public String[] getAppenderList() {
		return appenderList;
	}
	
	/**
	 * Keeps the given array reference rather than a copy.
	 */
	public void setAppenderList(String[] appenderList) {
		this.appenderList = appenderList;
	}
}
