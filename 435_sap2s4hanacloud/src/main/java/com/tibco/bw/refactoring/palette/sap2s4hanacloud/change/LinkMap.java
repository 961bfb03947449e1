/*
 * Holds three references: a new activity, a mapper activity and a list of deleted link details,
 * exposed through plain getters and setters.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.change;

import java.util.List;

import org.eclipse.bpel.model.Activity;

public class LinkMap {
	Activity newActivity;
	Activity mapperActivity;
	List<LinkDetails> deletedLinks;
	
	public Activity getNewActivity() {
		return newActivity;
	}
	public void setNewActivity(Activity newActivity) {
		this.newActivity = newActivity;
	}
	public Activity getMapperActivity() {
		return mapperActivity;
	}
	public void setMapperActivity(Activity mapperActivity) {
		this.mapperActivity = mapperActivity;
	}
	public List<LinkDetails> getDeletedLinks() {
		return deletedLinks;
	}
	/**
	 * The list is stored as given, not copied.
	 */
	public void setDeletedLinks(List<LinkDetails> deletedLinks) {
		this.deletedLinks = deletedLinks;
	}
	
}
