/*
 * Event-invocation model that inherits every field from IBOutboundFields and declares none of its
 * own.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface IBEventInvocation extends IBOutboundFields {
}
