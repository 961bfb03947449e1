/*
 * Marker type for CI requests that adds nothing beyond the connection and schema fields of
 * Drarirex.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface CIRequest extends Drarirex {

}
