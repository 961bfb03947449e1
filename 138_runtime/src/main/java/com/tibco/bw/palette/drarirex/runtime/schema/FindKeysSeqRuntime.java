package com.tibco.bw.palette.drarirex.runtime.schema;

import java.util.List;

/**
 * Holds a sequence of key fields for find. The list is kept by reference and is null until set.
 */
public class FindKeysSeqRuntime {

	/**
	 * Actual Fields Keys
	 */
    private List<PsFieldsRuntime> fieldList;

    /**
     * Gets the list of key fields.
     * 
     * @return List
     */
    public List<PsFieldsRuntime> getFieldList() {
        return fieldList;
    }

    /**
     * Sets the list of key fields.
     * 
     * @param listData 
     *     the key fields
     */
    public void setFieldList(List<PsFieldsRuntime> listData) {
        this.fieldList = listData;
    }

}
