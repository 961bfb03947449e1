/*
 * Declares the twenty configuration attributes of an interaction as getter and setter pairs, in
 * the order of feature IDs 0 to 19 in CicsmodelPackage. Interaction and ContainerInteraction
 * extend it without additions, and BaseInteractionValidator reads the region and program name from
 * it.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import org.eclipse.emf.ecore.EObject;

public interface InteractionConfig extends EObject {
	String getRegion();

	void setRegion(String value);

	/**
	 * Validation rejects a null, empty or longer-than-eight-character value unless the attribute
	 * is bound to a property.
	 */
	String getProgramName();

	void setProgramName(String value);

	/**
	 * The primitive int and boolean getters cannot return null, unlike the String and enum
	 * getters.
	 */
	int getTimeout();

	void setTimeout(int value);

	DataCommunicationType getCommunicationType();

	void setCommunicationType(DataCommunicationType value);

	ResponsType getRespType();

	void setRespType(ResponsType value);

	CommitPoint getCommitPoint();

	void setCommitPoint(CommitPoint value);

	String getDb2TranId();

	void setDb2TranId(String value);

	boolean isReturnCommarea();

	void setReturnCommarea(boolean value);

	String getChannelName();

	void setChannelName(String value);

	String getContainerIn();

	void setContainerIn(String value);

	String getContainerOut();

	void setContainerOut(String value);

	int getReturnAreaSize();

	void setReturnAreaSize(int value);

	int getComareaSize();

	void setComareaSize(int value);

	int getComareaOffset();

	void setComareaOffset(int value);

	String getLoggerName();

	void setLoggerName(String value);

	String getMroSysId();

	void setMroSysId(String value);

	String getMroTranId();

	void setMroTranId(String value);

	boolean isMroSyncOnReturn();

	void setMroSyncOnReturn(boolean value);

	boolean isMroEnabled();

	void setMroEnabled(boolean value);

	boolean isCreateTimingReport();

	void setCreateTimingReport(boolean value);

}
