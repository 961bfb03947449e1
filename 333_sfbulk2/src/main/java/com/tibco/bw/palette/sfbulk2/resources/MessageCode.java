/*
 * Holds the palette's message codes as public String constants, with suffixes running
 * consecutively from 200000 to 200019. getCode maps a constant's field name to its code by
 * reflection.
 */
package com.tibco.bw.palette.sfbulk2.resources;

public class MessageCode {

    public static final String OBJECT_MISMATCH = "TIBCO-BW-PALETTE-Sfbulk-200000";
    
    public static final String ROW_INPUT_NOT_PROVIDED = "TIBCO-BW-PALETTE-Sfbulk-200001";
    public static final String FILE_INPUT_NOT_PROVIDED = "TIBCO-BW-PALETTE-Sfbulk-200002";
    public static final String FILE_NOT_FOUND = "TIBCO-BW-PALETTE-Sfbulk-200003";
    public static final String EXTERNAL_SESSION_NULL = "TIBCO-BW-PALETTE-Sfbulk-200004";
    public static final String CONNECTION_NULL = "TIBCO-BW-PALETTE-Sfbulk-200005";
    public static final String LOGIN_FAILED = "TIBCO-BW-PALETTE-Sfbulk-200006";
    public static final String IO_ERROR = "TIBCO-BW-PALETTE-Sfbulk-200007";
    public static final String INCOMPLETE_BULK_OPERATION_INPUT = "TIBCO-BW-PALETTE-Sfbulk-200008";
    public static final String PARSE_EXCEPTION = "TIBCO-BW-PALETTE-Sfbulk-200009";
    public static final String REST_EXCEPTION = "TIBCO-BW-PALETTE-Sfbulk-200010";
    public static final String JSON_EXCEPTION = "TIBCO-BW-PALETTE-Sfbulk-200011";
    public static final String FILE_DATA_EMPTY = "TIBCO-BW-PALETTE-Sfbulk-200012";
    public static final String INTERVAL_NOT_PROVIDED = "TIBCO-BW-PALETTE-Sfbulk-200013";
    public static final String INVALID_OPERATION = "TIBCO-BW-PALETTE-Sfbulk-200014";
    public static final String JOB_ID_NULL = "TIBCO-BW-PALETTE-Sfbulk-200015";
    public static final String STATE_NULL = "TIBCO-BW-PALETTE-Sfbulk-200016";
    public static final String RESPONSE_EMPTY = "TIBCO-BW-PALETTE-Sfbulk-200017";
    public static final String RESULT_TYPE_INVALID = "TIBCO-BW-PALETTE-Sfbulk-200018";
    public static final String FILE_ZERO_RECORDS = "TIBCO-BW-PALETTE-Sfbulk-200019";

    // Looks up the code constant by field name; falls back to a generic code
    public static String getCode(String string) {
        String code = "";
        try {
            // getDeclaredField needs the exact, case-sensitive field name, and get(null) works
            // because the fields are static. For example, getCode("FILE_NOT_FOUND") returns the
            // code ending in 200003.
            code = (String) MessageCode.class.getDeclaredField(string).get(null);
        } catch (Exception e) {
            // Every failure is caught, whether the name is unknown or null or the field is not a
            // String, so the caller gets this generic code instead of an exception. For example,
            // getCode("NOT_A_CODE") returns "BW-Sfbulk".
            code = "BW-Sfbulk";
        }
        return code;
    }

}
