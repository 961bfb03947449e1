/*
 * Error codes passed with validation messages, one per message kind.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.helper;

public interface MessageCode {

    String EMPTY_VALUE = "BW-SAPHANADBJDBC-PALETTE-100001";
    String NO_SELECTED_COLUMN = "BW-SAPHANADBJDBC-PALETTE-100002";
}
