/*
 * Describes one installed software product (name, type, home, version, build, hotfix, extension,
 * installation name and a separate bwversion), with JSON keys fixed by the @JsonProperty
 * annotations on the fields. compare sorts two such records by the field named in the inherited
 * sortBy and reverses the sign for a descending sortOrder; only product name, version, build and
 * hotfix act as sort keys.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * A class extends from SummaryRecord
 */
public class InstalledSoftwareRecord extends SummaryRecord {

	@JsonProperty("productName")
	private String productName;
	
	@JsonProperty("productType")
	private String productType;
	
	@JsonProperty("productHome")
	private String productHome;
	
	@JsonProperty("version")
	private String version;
	
	@JsonProperty("build")
	private String build;
	
	@JsonProperty("hotfix")
	private String hotfix;
	
	@JsonProperty("extensionName")
	private String extensionName;
	
	@JsonProperty("installationName")
	private String installationName;
	
	@JsonProperty("bwversion")
	private String bwversion;
	
	/**
	 * Both arguments are cast to InstalledSoftwareRecord, so a list mixing other SummaryRecord
	 * types cannot be sorted with this comparator.
	 */
	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		InstalledSoftwareRecord r1 = (InstalledSoftwareRecord)o1;
		InstalledSoftwareRecord r2 = (InstalledSoftwareRecord)o2;
		int result = 0;
		// The name key sorts by productName rather than the inherited name, ignoring case by
		// lower-casing both sides.
		if(BWTeaUtil.SortBy.name.name().equals(sortBy)){
			result = r1.getProductName().toLowerCase().compareTo(r2.getProductName().toLowerCase());
		}else if(BWTeaUtil.SortBy.version.name().equals(sortBy)){
			// Version, build and hotfix compare as text, not as numbers: version "10.0" sorts
			// before "9.0" ascending because '1' is below '9'.
			result = r1.getVersion().compareTo(r2.getVersion());
		}else if(BWTeaUtil.SortBy.build.name().equals(sortBy)){
			result = r1.getBuild().compareTo(r2.getBuild());
		}else if(BWTeaUtil.SortBy.hotfix.name().equals(sortBy)){
			result = r1.getHotfix().compareTo(r2.getHotfix());
		}
		// Any other sortBy, such as productType, leaves result at 0, so every pair ties and
		// negation changes nothing.
		if(BWTeaUtil.SortOrder.descending.name().equals(sortOrder)){
			result = result * -1;
		}
		return result;
	}

	public String getProductType() {
		return productType;
	}

	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}

	public String getExtensionName() {
		return extensionName;
	}

	public void setProdutHome(String productHome) {
		this.productHome = productHome;
	}

	public String getProductHome() {
		return productHome;
	}

	public void setInstallationName(String installationName) {
		this.installationName = installationName;
	}

	public String getInstallationName() {
		return installationName;
	}
	
	public void setBWVersion(String bwversion) {
		this.bwversion = bwversion;
	}

	public String getBWVersion() {
		return bwversion;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public String getHotfix() {
		return hotfix;
	}

	public void setHotfix(String hotfix) {
		this.hotfix = hotfix;
	}
}
