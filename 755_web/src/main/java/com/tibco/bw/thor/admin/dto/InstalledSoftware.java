/*
 * Describes one installed product on a machine, with its home directories and version parts, as a
 * JAXB root element filled by setters. Every field is a String with no parsing, and each stays
 * null until set.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class InstalledSoftware {

    private String bundle;

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String machineName;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    private String productBuild;

    public String getProductBuild() {
        return productBuild;
    }

    public void setProductBuild(String productBuild) {
        this.productBuild = productBuild;
    }

    /**
     * The version fields are kept as separate strings. Comparing them as strings sorts "10" before
     * "9", so any ordering by version must parse them first.
     */
    private String productHFVersion;

    public String getProductHFVersion() {
        return productHFVersion;
    }

    public void setProductHFVersion(String productHFVersion) {
        this.productHFVersion = productHFVersion;
    }

    private String productHome;

    public String getProductHome() {
        return productHome;
    }

    public void setProductHome(String productHome) {
        this.productHome = productHome;
    }

    /**
     * Product name and type are free text, not checked against a fixed set of values.
     */
    private String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private String productSPVersion;

    public String getProductSPVersion() {
        return productSPVersion;
    }

    public void setProductSPVersion(String productSPVersion) {
        this.productSPVersion = productSPVersion;
    }

    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    private String productVersion;

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * Stored apart from productHome, and nothing here checks that one path lies inside the other.
     */
    private String tibcoHome;

    public String getTibcoHome() {
        return tibcoHome;
    }

    public void setTibcoHome(String tibcoHome) {
        this.tibcoHome = tibcoHome;
    }
}
