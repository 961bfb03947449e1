/*
 * An RPG serializer that adds nothing: its constructor hands the element, context, encoding, byte
 * order and the truncate and low-values flags to BaseSerializer, so all writing is inherited code.
 */
package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.copybook.util.Encoding;

import org.genxdm.xs.components.ElementDefinition;

/**
 * Writes RPG records: missing numbers as zero, ASCII zoned signs overpunched.
 */
public class RPGSerializer<N, A> extends BaseSerializer<N, A> {

	public RPGSerializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, Encoding encoding,
			boolean bigEndian, boolean truncate, boolean useLowValues, byte[] delimiter) {
		super(copybookElement, activityContext, encoding, bigEndian, truncate, useLowValues);
	}
}
