/*
 * Holds a component interface's get-key fields; the getter creates the list on first call, so it
 * never returns null.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

public class GetKeysRuntime {

	private java.util.List<PsFieldsRuntime> getKeys_psFields;

	/**Get method for getKeys_psFields.
	*/
	public java.util.List<PsFieldsRuntime> getGetKeys_psFields() {
		if (getKeys_psFields == null) {
			getKeys_psFields = new java.util.ArrayList<PsFieldsRuntime>();
		}
		return getKeys_psFields;
	}

}
