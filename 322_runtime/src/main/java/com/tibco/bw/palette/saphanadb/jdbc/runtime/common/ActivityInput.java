package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import java.util.List;

/**
 * Class <code>ActivityInput</code> is used in the JDBC Activity to store the activity inputs
 *
 *
 */
public class ActivityInput {

	/**
	 * This hold list of values passed to activity. This is used for Batch of
	 * Records
	 *
	 */
	private List<List<ActivityColumn>> values;

	/**
	 * This hold the parameters containing values for Where clause for
	 * Update/Delete/Query gets passed to Activity
	 *
	 */
	private List<ActivityColumn> parameters;

	
	/**
	 * The getter returns the stored list itself, or null if it was never set.
	 */
	public List<List<ActivityColumn>> getValues() {
		return values;
	}

	public void setValues(List<List<ActivityColumn>> values) {
		this.values = values;
	}

	/**
	 * Returns the stored list itself, not a copy. It is null until set.
	 */
	public List<ActivityColumn> getParameters() {
		return parameters;
	}

	public void setParameters(List<ActivityColumn> parameters) {
		this.parameters = parameters;
	}


	/** The file and options of an insert by IMPORT FROM; null for any other input. */
	private ImportInput importInput;

	public ImportInput getImportInput() {
		return importInput;
	}

	public void setImportInput(ImportInput importInput) {
		this.importInput = importInput;
	}
}
