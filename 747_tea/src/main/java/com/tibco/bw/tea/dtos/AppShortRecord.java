/*
 * Brief application record holding version, appspace and object key alongside the SummaryRecord
 * base. Its compare method orders records by lower-cased name or appspace, as chosen by the
 * inherited sortBy.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

public class AppShortRecord extends SummaryRecord {

	@JsonProperty("version")
	private String	version;
	
	@JsonProperty("appspace")
	private String	appspace;
	
	@JsonProperty("objectKey")
	private String objectKey;

	/**
	 * Both arguments must be AppShortRecord. Because of lower-casing, "App1" and "app1" tie at 0,
	 * and any other sortBy also returns 0, so a stable sort leaves such records in input order.
	 */
	@Override
	public int compare(final SummaryRecord o1, final SummaryRecord o2) {
		final AppShortRecord r1 = (AppShortRecord) o1;
		final AppShortRecord r2 = (AppShortRecord) o2;
		int result = 0;
		if (BWTeaUtil.SortBy.name.name().equals(this.sortBy)) {
			result = r1.getName().toLowerCase().compareTo(r2.getName().toLowerCase());
		} else if(BWTeaUtil.SortBy.appSpaceName.name().equals(this.sortBy)) {
			result = r1.getAppspace().toLowerCase().compareTo(r2.getAppspace().toLowerCase());
		}
		return result;
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getAppspace() {
		return appspace;
	}
	public void setAppspace(String appspace) {
		this.appspace = appspace;
	}
	
	
}
