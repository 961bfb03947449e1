package com.tibco.bw.palette.snowflake.runtime.common;

import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.CopyOptions;
import com.tibco.bw.palette.snowflake.runtime.bulkload.dataload.FormatTypeOptions;

import java.util.List;

/**
 * Parsed activity input. Each entry in values is one row, built from one "values" element. The
 * parameters field is a single flat list. The getters return the stored lists themselves, so
 * changes made through them show up here. All fields stay null until set.
 */
public class ActivityInput {

	private List<List<ActivityColumn>> values;
	private List<ActivityColumn> parameters;
	private List<String> fileNames;
	private FormatTypeOptions formatTypeOptions;
	private CopyOptions copyOptions;

	/**
	 * @return the values
	 */
	public List<List<ActivityColumn>> getValues() {
		return values;
	}

	/**
	 * @param values the values to set
	 */
	public void setValues(List<List<ActivityColumn>> values) {
		this.values = values;
	}

	/**
	 * @return the parameters
	 */
	public List<ActivityColumn> getParameters() {
		return parameters;
	}

	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(List<ActivityColumn> parameters) {
		this.parameters = parameters;
	}

	/**
	 * @return the fileNames
	 */
	public List<String> getFileNames() {
		return fileNames;
	}

	/**
	 * @param fileNames the fileNames to set
	 */
	public void setFileNames(List<String> fileNames) {
		this.fileNames = fileNames;
	}

	/**
	 * @return the formatTypeOptions
	 */
	public FormatTypeOptions getFormatTypeOptions() {
		return formatTypeOptions;
	}

	/**
	 * @param formatTypeOptions the formatTypeOptions to set
	 */
	public void setFormatTypeOptions(FormatTypeOptions formatTypeOptions) {
		this.formatTypeOptions = formatTypeOptions;
	}

	/**
	 * @return the copyOptions
	 */
	public CopyOptions getCopyOptions() {
		return copyOptions;
	}

	/**
	 * @param copyOptions the copyOptions to set
	 */
	public void setCopyOptions(CopyOptions copyOptions) {
		this.copyOptions = copyOptions;
	}

}
