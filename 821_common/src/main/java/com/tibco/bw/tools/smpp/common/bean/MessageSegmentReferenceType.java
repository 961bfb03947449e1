/*
 * Tags how a SegmentDescriptor's reference was carried: UDH, TLV, or DISABLED.
 */
package com.tibco.bw.tools.smpp.common.bean;

public enum MessageSegmentReferenceType
{
	UDH, TLV, DISABLED;
}
