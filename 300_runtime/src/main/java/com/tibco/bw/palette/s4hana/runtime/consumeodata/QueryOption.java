/*
 * Maps each OData system query option to its query-string prefix, such as TOP to "$top=".
 */
package com.tibco.bw.palette.s4hana.runtime.consumeodata;

public enum QueryOption {

    TOP("$top="),
    SKIP("$skip="),
    FILTER("$filter="),
    ORDERBY("$orderby="),
    SELECT("$select="),
    FORMAT("$format="),
    EXPAND("$expand="),
    INLINECOUNT("$inlinecount=");

    private String expression;

    private QueryOption(String expression) {
        this.expression = expression;
    }

    public String getExpresson() {
        return expression;
    }

    /**
     * Matches names case-insensitively by upper-casing before valueOf, so "orderBy" returns true.
     * Null or unknown names return false instead of throwing.
     */
    public static boolean contains(String name) {

        if (name == null)
            return false;

        try {
            QueryOption.valueOf(name.toUpperCase());
            return true;
        } catch (IllegalArgumentException iae) {
            return false;
        }
    }

}
