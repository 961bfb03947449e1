/*
 * Model type that adds no members to the base Drarirex type.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface Request extends Drarirex {
}
