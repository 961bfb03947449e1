/*
 * Model entity exposing a picklist field name and an inactive flag, with setters.
 */
package com.tibco.bw.palette.siebel.sblcom;

public interface SblPickListMap extends SblEntity {

	String getPicklistfield();

	void setPicklistfield(String newPicklistField);

	boolean isInactive();

	void setInactive(boolean newInactive);
} //SblPickListMap
