/*
 * Enumerates how a parsed line matched the schema, each constant carrying a fixed integer code
 * from 1 to 6.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public enum LineMatchType {
	LMT_NULL(1),
	LMT_NOTMATCH(2),
	LMT_CHILD(3),
	LMT_HEAD(4),
	LMT_ERRORLINE(5),
	LMT_NEWHEAD(6);
	
	private int	intValue = -1;
	
    LineMatchType(int intValue) {
        this.intValue = intValue;
    }

    /**
     * @return the intValue
     */
    public int getIntValue() {
        return intValue;
    }

    /**
     * Finds the constant by its code with a linear scan; any unknown code, such as 0 or 7, yields
     * LMT_NULL rather than null or an exception.
     */
    public static LineMatchType valueOf(int intValue) {
        for (LineMatchType lmt:LineMatchType.values() ) {
            if (lmt.getIntValue() == intValue) {
                return lmt;
            }
        }
        return LMT_NULL;
    }
}
