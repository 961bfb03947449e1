package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.tibco.bw.tea.BWTeaUtil;

/**
 * The Class ConfigTypeRecord.
 */
public class ConfigTypeRecord extends SummaryRecord {

	@JsonProperty("value")
	private String	value;

	@JsonProperty("type")
	private String	type;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/*
	 * Compare method to sort the ConfigTypeRecord it should compares its two arguments for order
	 * (non-Javadoc)
	 * This returns the value 0 if the first argument is equal to the second argument;
	 * A value less than 0 if the first argument is less than the second argument;
	 * and a value greater than 0 if the first argument is greater than the second argument.
	 * 
	 * @see com.tibco.bw.tea.dtos.SummaryRecord#compare(com.tibco.bw.tea.dtos.SummaryRecord,com.tibco.bw.tea.dtos.SummaryRecord)
	 */

	@Override
	public int compare(SummaryRecord o1, SummaryRecord o2) {
		// Both arguments must be ConfigTypeRecord, or the cast throws ClassCastException.
		ConfigTypeRecord r1 = (ConfigTypeRecord) o1;
		ConfigTypeRecord r2 = (ConfigTypeRecord) o2;
		int result = 0;

		if (BWTeaUtil.SortBy.name.name().equals(sortBy)) {
			// Unlike the other records, names are compared with case: "Beta" sorts before "alpha"
			// since 'B' is 66 and 'a' is 97.
			result = r1.getName().compareTo(r2.getName());
		} else if (BWTeaUtil.SortBy.type.name().equals(sortBy)) {
			// Type and value must be non-null on both records. Any other sortBy leaves the pair
			// equal.
			result = r1.getType().compareTo(r2.getType());
		} else if (BWTeaUtil.SortBy.value.name().equals(sortBy)) {
			result = r1.getValue().compareTo(r2.getValue());
		}

		// If descending order is selected, results need to be flipped in order to sort correctly
		if (BWTeaUtil.SortOrder.descending.name().equals(sortOrder)) {
			result *= -1;
		}

		return result;
	}
}
