/*
 * Holds a component interface's create-key fields; the getter creates the list on first call, so
 * it never returns null.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

public class CreateKeysRuntime {

	private java.util.List<PsFieldsRuntime> createKeys_psFields;

	/**Get method for createKeys_psFields.
	*/
	public java.util.List<PsFieldsRuntime> getCreateKeys_psFields() {
		if (createKeys_psFields == null) {
			createKeys_psFields = new java.util.ArrayList<PsFieldsRuntime>();
		}
		return createKeys_psFields;
	}

}
