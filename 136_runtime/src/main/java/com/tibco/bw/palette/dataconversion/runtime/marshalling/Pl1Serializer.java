/*
 * A PL/I serializer with no logic of its own: the constructor passes the element, context,
 * encoding, byte order and the truncate and low-values flags to BaseSerializer, so all writing is
 * inherited.
 */
package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.copybook.util.Encoding;

import org.genxdm.xs.components.ElementDefinition;

/**
 * Writes PL/I records: missing numbers as zero, ASCII zoned signs overpunched.
 */
public class Pl1Serializer<N, A> extends BaseSerializer<N, A> {

	public Pl1Serializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, Encoding encoding,
			boolean bigEndian, boolean truncate, boolean useLowValues, byte[] delimiter) {
		super(copybookElement, activityContext, encoding, bigEndian, truncate, useLowValues);
	}
}
