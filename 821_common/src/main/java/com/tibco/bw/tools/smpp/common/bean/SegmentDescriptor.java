/*
 * Immutable, serializable record of one segment's place in a concatenated message: a shared
 * reference number, its sequence number, the total count, and how the reference was carried. All
 * four fields are set once in the constructor without checks and, being boxed Integer or enum, may
 * be null.
 */
package com.tibco.bw.tools.smpp.common.bean;

import java.io.Serializable;

public class SegmentDescriptor implements Serializable
{

	/**
	 * Fixed so serialized descriptors stay readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 5331817002722415099L;

	private final Integer referenceNumber;

	private final Integer sequenceNumber;

	private final Integer totalSegments;

	private final MessageSegmentReferenceType type;

	public SegmentDescriptor(final Integer referenceNumber, final Integer sequenceNumber, final Integer totalSegments,
			final MessageSegmentReferenceType type)
	{
		this.type = type;
		this.referenceNumber = referenceNumber;
		this.sequenceNumber = sequenceNumber;
		this.totalSegments = totalSegments;
	}

	public Integer getReferenceNumber()
	{
		return this.referenceNumber;
	}

	public Integer getSequenceNumber()
	{
		return this.sequenceNumber;
	}

	public Integer getTotalSegments()
	{
		return this.totalSegments;
	}

	/**
	 * Where the segment's reference travelled: in the user data header or in sar_ parameters.
	 */
	public MessageSegmentReferenceType getType()
	{
		return this.type;
	}
}
