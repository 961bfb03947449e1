/*
 * Configuration model shared by OracleConcurrentProgram and CustomConcurrentProgram. It holds the
 * program, language, responsibility and user names that BaseConcurrentProgramValidator checks,
 * along with response and transaction flags, two int timing values, and optional details and
 * configuration sub-objects.
 */
package com.tibco.bw.palette.oebs.model.oebs;

public interface BaseConcurrentProgram extends SharedResourceConfig {

	String getLanguage();

	void setLanguage(String value);

	String getConcurrentProgramName();

	void setConcurrentProgramName(String value);

	String getResponsibilityName();

	void setResponsibilityName(String value);

	String getUserName();

	void setUserName(String value);
	
	boolean isConcurrentResponse();

	void setConcurrentResponse(boolean value);

	boolean isConcurrentTransaction();

	void setConcurrentTransaction(boolean value);

	boolean isSynchronousResponse();

	void setSynchronousResponse(boolean value);

	boolean isUsingCompatibleRequestParameters();

	void setUsingCompatibleRequestParameters(boolean value);
	
	int getIntervalTime();

	void setIntervalTime(int value);

	int getWaitForRequestTime();

	void setWaitForRequestTime(int value);


	boolean isShowConcurrentProgramDetails();

	void setShowConcurrentProgramDetails(boolean value);

	/**
	 * The details hold parameter groups and interface tables, and the configuration holds
	 * name/value Item entries.
	 */
	ConcurrentProgramDetails getConcurrentProgramDetailsRef();

	void setConcurrentProgramDetailsRef(ConcurrentProgramDetails value);

	ConcurrentProgramConfiguration getConcurrentProgramConfigurationRef();

	void setConcurrentProgramConfigurationRef(ConcurrentProgramConfiguration value);

}
