/*
 * Lists three palette kinds: event source, activity and shared resource palette.
 */
package com.tibco.bw.sharedresource.amqp.model.connection.bean;

public enum PaletteType
{
  EventSource,  ACTIVITY,  SHARED_RESOURCE_PALETTE;
}
