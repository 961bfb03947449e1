/*
 * Model type that adds reply-for and shared-resource UUID string attributes to the base type.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface ReplyToIBEvent extends Drarirex {

	String getReplyFor();

	void setReplyFor(String value);

	String getSharedResourceUUID();

	void setSharedResourceUUID(String value);

}
