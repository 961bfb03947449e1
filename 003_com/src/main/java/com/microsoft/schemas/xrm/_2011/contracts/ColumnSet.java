/*
 * Holds a boolean flag and an optional list of column names; nothing here checks that the two
 * agree, so callers set whichever the request needs.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfstring;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColumnSet", propOrder = {"allColumns", "columns"})
public class ColumnSet {

    @XmlElement(name = "AllColumns")
    protected boolean allColumns;
    // The names live in the shared string wrapper from the arrays package, so its items are
    // qualified by that package's namespace, not this one.
    @XmlElement(name = "Columns", nillable = true)
    protected ArrayOfstring columns;

    public boolean isAllColumns() {
        return allColumns;
    }

    public void setAllColumns(boolean value) {
        this.allColumns = value;
    }

    public ArrayOfstring getColumns() {
        return columns;
    }

    public void setColumns(ArrayOfstring value) {
        this.columns = value;
    }

}
