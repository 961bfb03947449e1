package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * Only name, owner and creation date are sort keys. Description and the count fields cannot be
 * sorted on here. Every field is held as a String.
 */
public class DomainSummaryRecord extends SummaryRecord {

	@JsonProperty("description")
	private String	description;

	@JsonProperty("owner")
	private String	owner;

	@JsonProperty("creationDate")
	private String	creationDate;

	@JsonProperty("appSpaceSum")
	private String	appSpaceSum;

	@JsonProperty("appNodeSum")
	private String	appNodeSum;

	@JsonProperty("archiveSum")
	private String	archiveSum;

	@JsonProperty("applicationSum")
	private String	applicationSum;

	@JsonProperty("machineSum")
	private String	machineSum;

	@JsonProperty("libSum")
	private String	libSum;

	/**
	 * showAlert is held as a String rather than a boolean.
	 */
	@JsonProperty("showAlert")
	private String	showAlert;

	@JsonProperty("objectKey")
	private String	objectKey;

	/*
	 * Compare method to sort the DomainSummaryRecord, it should compares its two arguments for order
	 * (non-Javadoc)
	 * This returns the value 0 if the first argument is equal to the second argument;
	 * A value less than 0 if the first argument is less than the second argument;
	 * and a value greater than 0 if the first argument is greater than the second argument.
	 * 
	 * @see com.tibco.bw.tea.dtos.SummaryRecord#compare(com.tibco.bw.tea.dtos.SummaryRecord,com.tibco.bw.tea.dtos.SummaryRecord)
	 */
	@Override
	public int compare(SummaryRecord t1, SummaryRecord t2) {
		// Both arguments must be DomainSummaryRecord, or the cast throws ClassCastException.
		// sortBy and sortOrder are read from this comparator instance.
		DomainSummaryRecord o1 = (DomainSummaryRecord) t1;
		DomainSummaryRecord o2 = (DomainSummaryRecord) t2;
		int result = 0;

		if (BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			// Names are lowercased so case does not decide order, and both must be non-null.
			result = o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
		} else if (BWTeaUtil.SortBy.createBy.name().equals(sortBy)) {
			// The createBy key sorts on owner. Both owners must be non-null, and they compare
			// case-sensitively.
			result = o1.getOwner().compareTo(o2.getOwner());
		} else if (BWTeaUtil.SortBy.createDate.name().equals(sortBy)) {
			// The createDate key sorts on the creationDate string as text. This gives time order
			// only when every date uses one fixed-width format with the largest unit first. Both
			// must be non-null.
			result = o1.getCreationDate().compareTo(o2.getCreationDate());
		}

		// If descending order is selected, results need to be flipped in order to sort correctly
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder)) {
			// Descending flips the sign. An equal pair stays 0.
			result *= -1;
		}
		return result;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the appSpaceSum
	 */
	public String getAppSpaceSum() {
		return appSpaceSum;
	}

	/**
	 * @param appSpaceSum
	 *            the appSpaceSum to set
	 */
	public void setAppSpaceSum(String appSpaceSum) {
		this.appSpaceSum = appSpaceSum;
	}

	/**
	 * @return the appNodeSum
	 */
	public String getAppNodeSum() {
		return appNodeSum;
	}

	/**
	 * @param appNodeSum
	 *            the appNodeSum to set
	 */
	public void setAppNodeSum(String appNodeSum) {
		this.appNodeSum = appNodeSum;
	}

	/**
	 * @return the archiveSum
	 */
	public String getArchiveSum() {
		return archiveSum;
	}

	/**
	 * @param archiveSum
	 *            the archiveSum to set
	 */
	public void setArchiveSum(String archiveSum) {
		this.archiveSum = archiveSum;
	}

	/**
	 * @return the applicationSum
	 */
	public String getApplicationSum() {
		return applicationSum;
	}

	/**
	 * @param applicationSum
	 *            the applicationSum to set
	 */
	public void setApplicationSum(String applicationSum) {
		this.applicationSum = applicationSum;
	}

	/**
	 * @return the machineSum
	 */
	public String getMachineSum() {
		return machineSum;
	}

	/**
	 * @param machineSum
	 *            the machineSum to set
	 */
	public void setMachineSum(String machineSum) {
		this.machineSum = machineSum;
	}

	/**
	 * @return the libSum
	 */
	public String getLibSum() {
		return libSum;
	}

	/**
	 * @param libSum
	 *            the libSum to set
	 */
	public void setLibSum(String libSum) {
		this.libSum = libSum;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param owner
	 *            the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the creationDate
	 */
	public String getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate
	 *            the creationDate to set
	 */
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getShowAlert() {
		return showAlert;
	}

	public void setShowAlert(String showAlert) {
		this.showAlert = showAlert;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

}
