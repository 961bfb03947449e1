package com.tibco.bw.thor.management.model.domain;

/**
 * A product, palette or shared resource installed in a TIBCO_HOME of a machine.
 */
public class InstalledSoftware {

	private String productType;
	private String productName;
	private String productVersion;
	private String productSPVersion;
	private String productHFVersion;
	private String productBuild;
	private String productHome;
	private String tibcoHome;
	private String machineName;
	private String bundle;
	private String description;

	public InstalledSoftware() {
	}

	public InstalledSoftware(String productName, String productVersion, String productBuild, String productHome,
			String productHFVersion, String productType, String productSPVersion, String machineName, String tibcoHome) {
		this.productName = productName;
		this.productVersion = productVersion;
		this.productBuild = productBuild;
		this.productHome = productHome;
		this.productHFVersion = productHFVersion;
		this.productType = productType;
		this.productSPVersion = productSPVersion;
		this.machineName = machineName;
		this.tibcoHome = tibcoHome;
	}

	public String getProductType() {
		return productType;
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

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getProductSPVersion() {
		return productSPVersion;
	}

	public void setProductSPVersion(String productSPVersion) {
		this.productSPVersion = productSPVersion;
	}

	public String getProducHFVersion() {
		return productHFVersion;
	}

	public void setProductHFVersion(String productHFVersion) {
		this.productHFVersion = productHFVersion;
	}

	public String getProductBuild() {
		return productBuild;
	}

	public void setProductBuild(String productBuild) {
		this.productBuild = productBuild;
	}

	public String getProductHome() {
		return productHome;
	}

	public void setProductHome(String productHome) {
		this.productHome = productHome;
	}

	public String getTibcoHome() {
		return tibcoHome;
	}

	public void setTibcoHome(String tibcoHome) {
		this.tibcoHome = tibcoHome;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getBundle() {
		return bundle;
	}

	public void setBundle(String bundle) {
		this.bundle = bundle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
