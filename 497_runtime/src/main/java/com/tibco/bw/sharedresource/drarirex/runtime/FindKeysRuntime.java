/*
 * Holds a component interface's find-key fields; the getter creates the list on first call, so it
 * never returns null.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

public class FindKeysRuntime {

	private java.util.List<PsFieldsRuntime> findKeys_psFields;

	/**Get method for findKeys_psFields.
	*/
	public java.util.List<PsFieldsRuntime> getFindKeys_psFields() {
		if (findKeys_psFields == null) {
			findKeys_psFields = new java.util.ArrayList<PsFieldsRuntime>();
		}
		return findKeys_psFields;
	}

}
