/*
 * Reads PL/I records with the base deserializer's decoding. It sets none of allowIncompleteRead,
 * allowIncompleteText or ignoreInvalid, so a record cut short, a short text field or an invalid
 * number each raises MarshallingException. All text uses the one encoding.
 */
package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.palette.dataconversion.runtime.bytereaders.BytesReaderBase;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.copybook.util.Encoding;

import org.genxdm.xs.components.ElementDefinition;

/**
 * Reads PL/I records: every field must be whole and valid.
 */
public class Pl1Deserializer<N, A> extends BaseDeserializer<N, A> {

	public Pl1Deserializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, BytesReaderBase reader,
			Encoding encoding, boolean bigEndian, boolean trimStrings, boolean validateXmlChars, boolean emptyNodes) {
		super(copybookElement, activityContext, reader, encoding, bigEndian, trimStrings, validateXmlChars, emptyNodes);
	}
}
