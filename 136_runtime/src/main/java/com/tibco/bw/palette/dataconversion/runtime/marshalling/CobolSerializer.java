package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.copybook.util.Encoding;

import org.genxdm.xs.components.ElementDefinition;

/**
 * Writes COBOL records: DISPLAY-1 fields in their own character set; missing numbers as low values where the
 * activity says so; ASCII zoned signs in the modified form, and IBM i's positive sign in packed fields, when asked.
 */
public class CobolSerializer<N, A> extends BaseSerializer<N, A> {

	private final Encoding displ1Encoding;

	public CobolSerializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, ActivityLogger logger,
			Encoding encoding, Encoding displ1Encoding, boolean bigEndian, boolean truncate, boolean useLowValues,
			byte[] delimiter, boolean dayFirst, boolean hasMissingNums, boolean forceModifiedAsciiZoned, boolean ibmiSignNibbles) {
		super(copybookElement, activityContext, encoding, bigEndian, truncate, useLowValues);
		this.displ1Encoding = displ1Encoding;
		this.lowValueNumbers = hasMissingNums;
		this.modifiedAsciiZoned = forceModifiedAsciiZoned;
		this.ibmiSignNibbles = ibmiSignNibbles;
	}

	@Override
	protected Encoding textEncoding(Field field) {
		return field.usage.equals("display1") && displ1Encoding != null ? displ1Encoding : encoding;
	}
}
