/*
 * A minimal archive row with path, file name and object key. Its compare orders rows by path
 * joined with the inherited name when sortBy is name, and returns 0 otherwise.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppArchiveShortSummaryRecord extends SummaryRecord {

	@JsonProperty("earPath")
	private String earPath;
	
	@JsonProperty("earFileName")
	private String earFileName;

	
	@JsonProperty("objectKey")
	private String objectKey;
	
	public AppArchiveShortSummaryRecord() {

	}

	public int compare(SummaryRecord o1,SummaryRecord o2) {

		AppArchiveShortSummaryRecord r1 = (AppArchiveShortSummaryRecord)o1;
		AppArchiveShortSummaryRecord r2 = (AppArchiveShortSummaryRecord)o2;

		int result = 0;

		// sort order is not applied here; always ascending by path plus name
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			// The two strings are joined with no separator and then lowercased. A null earPath
			// joins as the text "null", so a null path with the name "App" compares as "nullapp".
			result = (r1.getEarPath() +r1.getName() ).toLowerCase().compareTo((r2.getEarPath() +r2.getName() ).toLowerCase());
		} 
	
		return result;
	}
	
	
	public void setEarPath(String earPath) {
		this.earPath = earPath;
	}
	
	public String getEarPath() {
		return earPath;
	}
	
	
	public String getEarFileName() {
		return earFileName;
	}


	public void setEarFileName(String earFileName) {
		this.earFileName = earFileName;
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
