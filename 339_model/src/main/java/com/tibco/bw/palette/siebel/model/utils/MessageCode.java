/*
 * Message codes for the Siebel palette, held as interface constants so any class can use them by
 * name without an instance.
 */
package com.tibco.bw.palette.siebel.model.utils;

public interface MessageCode {
    String PALETTE_BS_INPUT_OUTPUT_SUGGESTION = "TIBCO-BW-PALETTE-Siebel-500034";
    String BS_INTEGRATION_OBJECT_NAME = "TIBCO-BW-PALETTE-Siebel-500033";
    String PARAMETER_NOT_SPECIFIED = "TIBCO-BW-PALETTE-Siebel-500032";
    String WFNAME_NOT_SPECIFIED = "TIBCO-BW-PALETTE-Siebel-500031";
    String PALETTE_UNSUPPORTED_METHODS = "TIBCO-BW-PALETTE-Siebel-500035";
}
