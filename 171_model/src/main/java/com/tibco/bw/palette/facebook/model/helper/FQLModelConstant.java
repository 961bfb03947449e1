/*
 * Converts the FQL whereClause element name to and from its display label through the shared
 * INSTANCE; because WHERE_CLAUSE_DISPLAY holds the same text, both methods return their input
 * unchanged, null included.
 */
package com.tibco.bw.palette.facebook.model.helper;

public class FQLModelConstant {
	public static final FQLModelConstant INSTANCE = new FQLModelConstant();

    public String getDisplayValue(String elementValue) {
        if("whereClause".equals(elementValue)){
            return WHERE_CLAUSE_DISPLAY;
        }
        return elementValue;
    }

    public String getValue(String elementDisplayValue) {
        if(WHERE_CLAUSE_DISPLAY.equals(elementDisplayValue)){
            return "whereClause";
        }
        return elementDisplayValue;
    }
    
    public static final String WHERE_CLAUSE = "whereClause";
    public static final String WHERE_CLAUSE_DISPLAY = "whereClause";

}
