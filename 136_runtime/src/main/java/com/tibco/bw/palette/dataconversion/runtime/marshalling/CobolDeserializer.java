package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.palette.dataconversion.runtime.bytereaders.BytesReaderBase;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.copybook.util.Encoding;

import org.genxdm.xs.components.ElementDefinition;

/**
 * Reads COBOL records: DISPLAY-1 fields in their own character set; a record cut short, text cut short and invalid
 * numbers allowed where the activity says so.
 */
public class CobolDeserializer<N, A> extends BaseDeserializer<N, A> {

	private final Encoding displ1Encoding;

	public CobolDeserializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, BytesReaderBase reader,
			Encoding encoding, Encoding displ1Encoding, boolean bigEndian, boolean trimStrings, boolean validateXmlChars,
			boolean emptyNodes, boolean allowIncompleteRead, boolean allowIncompleteText, boolean ignoreInvalid, boolean dayFirst) {
		super(copybookElement, activityContext, reader, encoding, bigEndian, trimStrings, validateXmlChars, emptyNodes);
		this.displ1Encoding = displ1Encoding;
		this.allowIncompleteRead = allowIncompleteRead;
		this.allowIncompleteText = allowIncompleteText;
		this.ignoreInvalid = ignoreInvalid;
	}

	@Override
	protected Encoding textEncoding(Field field) {
		return field.usage.equals("display1") && displ1Encoding != null ? displ1Encoding : encoding;
	}
}
