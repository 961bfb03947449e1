/*
 * Pairs a field list with a list of field lists; unlike the other holders, the getters return null
 * until set, and setList sets itemList.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import java.util.List;

public class FindKeysSeqRuntime {
	
	private List<PsFieldsRuntime> fieldList;
	
	private List<List<PsFieldsRuntime>> itemList;

	public List<PsFieldsRuntime> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<PsFieldsRuntime> fieldList) {
		this.fieldList = fieldList;
	}

	public List<List<PsFieldsRuntime>> getItemList() {
		return itemList;
	}

	public void setList(List<List<PsFieldsRuntime>> itemList) {
		this.itemList = itemList;
	}



}
