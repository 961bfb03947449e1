/*
 * Wraps the list of root table nodes read from one input message; the list is kept as passed, so
 * later changes by the caller show through the getter.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger.input;

import java.util.List;

/**
 * The class is used to provide input values.
 * 
 *
 */
public class InputData {
    private List<TableInputNode> tableInputNodesList;

    public InputData(List<TableInputNode> list) {

        tableInputNodesList = list;

    }

    public List<TableInputNode> getTableInputNodesList() {

        return tableInputNodesList;
    }

    @Override
    public String toString() {
        return "InputData [tableInputNodesList=" + tableInputNodesList + "]";
    }
}
