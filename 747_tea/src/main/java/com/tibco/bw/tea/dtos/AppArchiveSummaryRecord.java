/*
 * Describes one application archive for listing: app name, version, type, size, parent, uploader,
 * upload time, description, path, app version, object key and the app spaces it is deployed to,
 * each mapped to a JSON name. compare picks one of eight fields from the receiver's sortBy and
 * flips the result when sortOrder is descending. The parent, earPath, appVersion, objectKey and
 * deployedAppSpaces fields take no part in sorting. getDeployedAppSpaces never returns null; it
 * returns an empty list while the field is unset.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

import java.util.ArrayList;

public class AppArchiveSummaryRecord extends SummaryRecord {

	@JsonProperty("appName")
	private String appName;

	@JsonProperty("version")
	private String version;

	@JsonProperty("type")
	private String type;

	@JsonProperty("size")
	private  String size;

	@JsonProperty("parent")
	private String parent;

	@JsonProperty("uploadedBy")
	private String uploadedBy;

	@JsonProperty("uploadedTime")
	private String uploadedTime;

	@JsonProperty("description")
	private String description;


	@JsonProperty("earPath")
	private String earPath;

	@JsonProperty("appVersion")
	private String appVersion;

	
	@JsonProperty("objectKey")
	private String objectKey;
	
	public AppArchiveSummaryRecord() {

	}

	@JsonProperty("deployedAppSpaces")
	private ArrayList<String> deployedAppSpaces = null;

	public ArrayList<String> getDeployedAppSpaces() {
		if (deployedAppSpaces != null){
			return deployedAppSpaces;
		}else{
			// The empty list is new on each call and is not stored, so items added to it are lost.
			// To record app spaces, build a list and pass it to setDeployedAppSpaces.
			return new ArrayList<String>();
		}
	}

	public void setDeployedAppSpaces(ArrayList<String> deployedAppSpaces) {
		this.deployedAppSpaces = deployedAppSpaces;
	}

	/**
	 * The arguments are cast to AppArchiveSummaryRecord, and the selected field must be non-null
	 * on both. Only name is compared without regard to case. An unknown sortBy returns 0 in either
	 * order.
	 */
	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AppArchiveSummaryRecord r1 = (AppArchiveSummaryRecord)o1;
		AppArchiveSummaryRecord r2 = (AppArchiveSummaryRecord)o2;

		int result = 0;

		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.version.name().equals(sortBy)) {
			result = r1.getVersion().compareTo(r2.getVersion());
		} else if(BWTeaUtil.SortBy.description.name().equals(sortBy))	 {
			result = r1.getDescription().compareTo(r2.getDescription());
		}  else if(BWTeaUtil.SortBy.type.name().equals(sortBy))	 {
			result = r1.getType().compareTo(r2.getType());
		} else if(BWTeaUtil.SortBy.appName.name().equals(sortBy))	 {
			result = r1.getAppName().compareTo(r2.getAppName());	
		} else if(BWTeaUtil.SortBy.uploadedBy.name().equals(sortBy))	 {			
			result = r1.getUploadedBy().compareTo(r2.getUploadedBy());
		} else if(BWTeaUtil.SortBy.uploadedTime.name().equals(sortBy))	 {			
			result = r1.getUploadedTime().compareTo(r2.getUploadedTime());
		} else if(BWTeaUtil.SortBy.size.name().equals(sortBy))	 {			
			// size is a String compared as text, so "900" sorts after "1000" because '9' is
			// greater than '1'. uploadedTime is likewise compared character by character.
			result = r1.getSize().compareTo(r2.getSize());
		} 
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder) )
		{
			result = result * -1;
		}
		return result;
	}

	public String getVersion() {
		return version;
	}
	
	public String getAppVersion() {
		return appVersion;
	}
	
	public String getEarPath() {
		return earPath;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	public String getUploadedBy() {
		return uploadedBy;
	}

	public void setUploadedBy(String uploadedBy) {
		this.uploadedBy = uploadedBy;
	}
	public String getUploadedTime() {
		return uploadedTime;
	}

	public void setUploadedTime(String uploadedTime) {
		this.uploadedTime = uploadedTime;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
	
	public void setEarPath(String earPath) {
		this.earPath = earPath;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getType() {
		return type;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}
	
	public String getObjectKey()
	{
		return objectKey;
	}

	public void setObjectKey(String objectKey)
	{
		this.objectKey = objectKey;
	}

}
