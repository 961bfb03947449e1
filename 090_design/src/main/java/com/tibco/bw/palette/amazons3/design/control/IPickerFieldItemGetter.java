/*
 * Supplies the string choices a value picker field offers for selection.
 */
package com.tibco.bw.palette.amazons3.design.control;

public interface IPickerFieldItemGetter {

    public String[] getItem();
}
