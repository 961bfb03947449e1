/*
 * Renders XML copybook records into fixed-layout bytes or text. doExecute collects the input
 * children that match the copybook element and builds a COBOL, PL1 or RPG serializer. For each
 * record it traverses the copybook schema with the serializer and then writes the delimiter. With
 * no matching children, a single record is rendered from a null node. The output gets noOfRecords
 * plus either base64 bytes or a dataString decoded with the resolved encoding. recordCount,
 * errorRecord and errorLength let createActivityException say where rendering failed.
 */
package com.tibco.bw.palette.dataconversion.runtime.activities;

import com.tibco.bw.palette.dataconversion.model.dataconversion.RenderCopybookData;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMember;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.EnumMemberNotFoundException;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics.AsciiZoned;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics.FillerChar;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics.RenderAs;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics.RenderMissingNum;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.RenderException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.InitException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.InternalException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.MarshallingException;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.BaseSerializer;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.CobolSerializer;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.Pl1Serializer;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.RPGSerializer;
import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.palette.dataconversion.runtime.utils.SchemaUtils;
import com.tibco.bw.palette.dataconversion.runtime.xml.SchemaTraverser;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.copybook.model.copybook.CopybookModelUtils;
import com.tibco.bw.sharedresource.copybook.model.copybook.CopybookType;

import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

public class RenderActivityBody<N,A> extends AbstractActivityBody<N,A> {
	final private RenderCopybookData copybookData;
	private BaseSerializer<N,A> serializer;
	private int recordCount;
	/**
	 * -2 means "not set", so the fault falls back to recordCount and the serializer's data length;
	 * -1 marks a failure found in the finished string.
	 */
	private int errorRecord = -2;  // values used when error occurs.
	private int errorLength = -2;

	RenderActivityBody(ActivityContext<N> activityContext, RenderCopybookData activityBase) {
		super(activityContext, activityBase);
		this.copybookData = activityBase;
	}

	@Override
	protected ElementDefinition getCopybookElement() {
		ElementDefinition copybookElement = SchemaUtils.findChild(activityContext.getActivityInputType(), "copybook");
		return copybookElement;
	}

	@Override
	protected ActivityFault createActivityException(InternalException e) {
		ActivityFault af;
		// Example: a failure while rendering the third record reports recordCount 2, since the
		// count only grows after a record completes, and uses the serializer's current data
		// length.
		if (e instanceof InitException || serializer == null)
			af = new RenderException(activityContext, e.bundleMessage, e.params);
		else
			af = new RenderException(activityContext, serializer.errorname, errorRecord == -2 ? recordCount :
				errorRecord, errorLength == -2 ? serializer.getDataLength() : errorLength, e.bundleMessage, e.params);
		return af;
	}

	/**
	 * A NULL filler character turns on low values for every copybook type. Only COBOL uses
	 * dayFirst, the missing-number choice, the ASCII-zoned flag and the sign-nibble flag. Any type
	 * that is not COBOL or PL1 gets RPG. An unknown enum name becomes an InitException.
	 */
	private BaseSerializer<N, A> createSerializer(ActivityLogger logger, boolean forceModifiedAsciiZoned) throws InitException {
		try {
			Type copybookEd = copybookElement.getType();
			String copybookType = getForeignAttribute(copybookEd, "copybookType");
			boolean dayFirst = getForeignAttrBool(copybookEd, "dayFirst");
			EnumMember fillerChar = FillerChar.instance.findOrThrow(copybookData.getFillerChars());
			boolean useLowValues = fillerChar == FillerChar.NULL;

			if (CopybookType.COBOL.getName().equals(copybookType)) {
				boolean hasMissingNums = RenderMissingNum.instance.findOrThrow(copybookData.getRenderMissingNum()) == RenderMissingNum.LOW_VALUES;
				return new CobolSerializer<N, A>(copybookElement, activityContext, logger,
					encoding, displ1Encoding, copybookData.isBigEndian(),
					copybookData.isTruncate(), useLowValues,
					delimiter, dayFirst, hasMissingNums, forceModifiedAsciiZoned,
					copybookData.isIbmiSignNibbles());
			}
			if (CopybookType.PL1.getName().equals(copybookType)) {
				return new Pl1Serializer<N, A>(copybookElement, activityContext, encoding,
					copybookData.isBigEndian(), copybookData.isTruncate(), useLowValues, delimiter);
			}
			return new RPGSerializer<N, A>(copybookElement, activityContext, encoding,
				copybookData.isBigEndian(), copybookData.isTruncate(), useLowValues, delimiter);
		} catch (EnumMemberNotFoundException e) {
			throw new InitException(Messages.INVALID_PARAMETER, e.getMessage());
		}
	}

	@Override
	protected void doExecute(N input, N output, ProcessContext<N> context) throws InternalException {
		// Reset on each call so error positions from an earlier execution are not reported.
		recordCount = 0;
		errorRecord = -2;
		errorLength = -2;
		try {
			ActivityLogger logger = activityContext.getActivityLogger(getClass());
			Iterable<N> children;
			if (input == null)
				children = null;
			else
				children = model.getChildElementsByName(input, copybookNs, copybookElement.getLocalName());
			// Only a missing asciiZonedFormat child falls back to the configured value.
			String asciiZonedValue = getStringChildValue(input, "asciiZonedFormat");
			if (asciiZonedValue == null)
				asciiZonedValue = copybookData.getAsciiZoned();
			boolean forceModifiedAsciiZoned = AsciiZoned.instance.findOrThrow(asciiZonedValue) == AsciiZoned.MODIFIED;
			serializer = createSerializer(logger, forceModifiedAsciiZoned);

			// With no matching children, one record is rendered from a null node, so recordCount
			// ends at 1.
			if (children == null || !children.iterator().hasNext()) {
				serializer.initNode(null);
				SchemaTraverser.accept(copybookElement, serializer);
				serializer.writeBytes(delimiter);
				recordCount += 1;
			} else {
				for (N child : children) {
					serializer.initNode(child);
					SchemaTraverser.accept(copybookElement, serializer);
					serializer.writeBytes(delimiter);
					recordCount += 1;
					// In single-record mode only the first matching child is rendered and any
					// others are ignored.
					if (!copybookData.isMultipleRecords())
						break;
				}
			}
			N noOfRecordsElement = factory.createElement("", "noOfRecords", "");
			model.appendChild(output, noOfRecordsElement);
			N child = factory.createText(String.valueOf(recordCount));
			model.appendChild(noOfRecordsElement, child);

			if (RenderAs.instance.findOrThrow(copybookData.getRenderAs()) == RenderAs.BYTES) {
				N bytesElement = factory.createElement("", "bytes", "");
				child = factory.createText(Base64Codec.encodeBase64(serializer.getData()));
				model.appendChild(bytesElement, child);
				model.appendChild(output, bytesElement);
			} else {
				// Any non-BYTES choice decodes the rendered bytes, delimiters included, with the
				// primary encoding.
				String dataStr = encoding.getString(serializer.getData());
				if (copybookData.isValidateXmlChars()) {
					for (int i = 0; i < dataStr.length(); i++) {
						char c = dataStr.charAt(i);
						if (!CopybookModelUtils.isValidXmlChar(c)) {
							// Example: a character U+0001 at index 7 raises INVALID_XML_CHAR with
							// "0x1" and 7, and the -1 values mark the fault as not tied to a
							// record.
							errorRecord = -1;
							errorLength = -1;
							throw new MarshallingException(Messages.INVALID_XML_CHAR,
								"0x" + Integer.toHexString(c), i);
						}
					}
				}
				N dataStringElement = factory.createElement("", "dataString", "");
				child = factory.createText(dataStr);
				model.appendChild(dataStringElement, child);
				model.appendChild(output, dataStringElement);
			}
		} catch (EnumMemberNotFoundException e) {
			throw new InitException(Messages.INVALID_PARAMETER, e.getMessage());
		}
	}
}
