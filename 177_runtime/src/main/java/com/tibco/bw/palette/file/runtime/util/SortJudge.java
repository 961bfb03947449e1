package com.tibco.bw.palette.file.runtime.util;

/**
 * <B>Description</B>: This interface is used by the Sort class
 * as the basis for its comparison mechanism.
 **/
public interface SortJudge {

    /// <SUMMARY> Compares two objects. </SUMMARY>
    /// <PARAM> item1 First object in the comparison. </PARAM>
    /// <PARAM> item2 Second object in the comparison. </PARAM>
    /// <RETURN>
    /// If item1 is greater than item2 then a positive integer is
    /// returned. If they are identical 0 is returned. And if item1
    /// is less than item2 then a negative num is returned.
    /// </RETURN>
    public int compare( Object item1, Object item2 );
}
