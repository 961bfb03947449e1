/*
 * Declares no members; implementing or referencing it adds no constants.
 */
package com.tibco.bw.palette.drarirex.runtime.helper;

public interface AEPS8_AeErrors_en_US {
}
