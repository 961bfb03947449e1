/*
 * Parses binary copybook data into XML records. doExecute picks a byte reader: for file input, a
 * file reader stored as a process resource under the file name, so a later call with the same name
 * reuses it; otherwise, an in-memory reader over the base64 bytes input. It then builds a COBOL,
 * PL1 or RPG deserializer and repeatedly traverses the copybook schema with it, appending each
 * record to the output along with the noOfRecords, EOF and optional remainingBytes elements.
 * recordCount and bytesConsumed track progress, so createActivityException can report the record
 * and byte offset of a failure.
 */
package com.tibco.bw.palette.dataconversion.runtime.activities;

import com.tibco.bw.palette.dataconversion.model.dataconversion.ParseCopybookData;
import com.tibco.bw.palette.dataconversion.model.dataconversion.enums.specifics.InputType;
import com.tibco.bw.palette.dataconversion.runtime.bytereaders.ByteArrayBytesReader;
import com.tibco.bw.palette.dataconversion.runtime.bytereaders.BytesReaderBase;
import com.tibco.bw.palette.dataconversion.runtime.bytereaders.FileBytesReader;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.ParseException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.InitException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.InternalException;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.MarshallingException;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.BaseDeserializer;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.CobolDeserializer;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.Pl1Deserializer;
import com.tibco.bw.palette.dataconversion.runtime.marshalling.RPGDeserializer;
import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.palette.dataconversion.runtime.utils.SchemaUtils;
import com.tibco.bw.palette.dataconversion.runtime.xml.SchemaTraverser;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.copybook.model.copybook.CopybookType;

import java.io.IOException;

import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.Type;

public class ParseActivityBody<N,A> extends AbstractActivityBody<N,A> {
	final private ParseCopybookData copybookData;
	private BaseDeserializer<N,A> deserializer;
	/**
	 * Kept as fields so createActivityException can read them after doExecute throws.
	 */
	private int recordCount;
	private int bytesConsumed;

	ParseActivityBody(ActivityContext<N> activityContext, ParseCopybookData activityBase) {
		super(activityContext, activityBase);
		this.copybookData = activityBase;
	}

	@Override
	public void doExecute(N input, N output, ProcessContext<N> context) throws InternalException {

		// Uses find rather than findOrThrow; any result other than FILE selects the in-memory
		// bytes path.
		boolean isFileInput = InputType.instance.find(copybookData.getInputType()) == InputType.FILE;
		BytesReaderBase bytesReader =  null;
		int noOfRecordsToParse = -1;
		String fileName = null;
		// Set when the number of records to parse comes from the input; the file reader may then stay open.
		boolean limitedRecords = false;
		boolean errorOccurred = false;
		// Cleared so a fault raised before the new deserializer exists does not use one left from
		// an earlier call.
		deserializer = null;
		try {
			if (isFileInput) {
				fileName = getStringChildValue(input, "fileName");
				if (fileName == null)
					throw new InternalException(Messages.INPUT_FILE_NOT_SPECIFIED);

				// A reader left open by an earlier call in this process for the same file is
				// reused, so parsing continues from its position.
				ActivityResource resource = context.getProcessResource(fileName);
				if (resource != null) {
					bytesReader = (BytesReaderBase) resource.getResource();
				} else {
					// Create the BytesReader.
					int length = getForeignAttrPositiveInt(copybookElement, "byteLength");
					try {
						bytesReader = new FileBytesReader(fileName, length);
					} catch (IOException e) {
						throw new MarshallingException(Messages.IO_READ_ERROR, e.getMessage());
					}
					// Registers the reader so the process releases it when resources are released,
					// even if this call leaves it open.
					resource = new ActivityResource() {
						@Override
						public void release(boolean workflowCompleted) throws ActivityResourceFault {
							((BytesReaderBase) getResource()).release();
						}
					};
					resource.setResource(bytesReader);
					context.setProcessResource(fileName, resource);
				}

				// noOfRecords is read only for file input with multiple records; when it is absent
				// the value is -1.
				if (copybookData.isMultipleRecords())
					noOfRecordsToParse = getPositiveIntChildValue(input, "noOfRecords");
			} else {
				byte[] buffer = getBase64ChildValue(input, "bytes");
				if (buffer == null)
					buffer = new byte[0];
				bytesReader = new ByteArrayBytesReader(buffer);
			}
			// A negative value means no limit was given. Multiple records then parse until the
			// data ends (Integer.MAX_VALUE) and single mode parses 1. For example, noOfRecords=5
			// gives a limit of 5 and sets limitedRecords.
			if (noOfRecordsToParse < 0)
				noOfRecordsToParse = copybookData.isMultipleRecords() ? Integer.MAX_VALUE : 1;
			else
				limitedRecords = true;
			deserializer = createDeserializer(bytesReader);

			// The summary elements are appended before any record so they come first in the
			// output; their text is filled in after the loop.
			N noOfRecordsElement = factory.createElement("", "noOfRecords", "");
			model.appendChild(output, noOfRecordsElement);
			N eofElement = factory.createElement("", "EOF", "");
			model.appendChild(output, eofElement);
			N remainingBytesElement = null;
			if (copybookData.isReturnRemainingBytes()) {
				remainingBytesElement = factory.createElement("", "remainingBytes", "");
				model.appendChild(output, remainingBytesElement);
			}
			recordCount = 0;
			bytesConsumed = 0;
			try {
				while (recordCount < noOfRecordsToParse) {
					if (!deserializer.more())
						break;
					// When accept returns false, the record built so far is still appended and
					// counted, but no delimiter is read and parsing stops.
					boolean acceptRecord = SchemaTraverser.accept(copybookElement, deserializer);
					boolean breakAfterParse = !acceptRecord;
					N child = deserializer.getRoot();
					if (child != null)
						model.appendChild(output, child);
					if (breakAfterParse) {
						recordCount += 1;
						break;
					}
					// This runs before endRecord, matching createActivityException, which adds
					// bytesConsumed to the current position to get the failure offset.
					deserializer.readRecordDelimiter(delimiter);
					bytesConsumed += deserializer.getCurrentPosition();
					deserializer.endRecord();
					recordCount += 1;
				}
			} catch (MarshallingException e) {
				// Marks the failure so the finally block always releases a file reader.
				errorOccurred = true;
				throw e;
			}
			N child = factory.createText(String.valueOf(recordCount));
			model.appendChild(noOfRecordsElement, child);
			// EOF is true when the reader has no data left after the loop.
			child = factory.createText(String.valueOf(!deserializer.more()));
			model.appendChild(eofElement, child);

			// Only the in-memory reader can report remaining bytes; for file input the
			// remainingBytes element stays empty.
			if (!isFileInput && copybookData.isReturnRemainingBytes()) {
				byte[] remainingBytes = ((ByteArrayBytesReader)bytesReader).getBytesPastMaxMark();
				child = factory.createText(Base64Codec.encodeBase64(remainingBytes));
				model.appendChild(remainingBytesElement, child);
			}
		} finally {
			// A file reader stays open only when a record limit came from the input, no error
			// occurred, and bytes remain. Example: noOfRecords=2 on a file with 5 records keeps
			// the reader for the next call. Otherwise the reader is released and its process
			// resource removed.
			if (bytesReader != null) {
				if (bytesReader instanceof FileBytesReader) {
					boolean release = true;
					if (limitedRecords && !errorOccurred) {
						boolean more = bytesReader.moreQuiet();
						if (more)
							release = false;
					}
					if (release) {
						bytesReader.release();
						context.removeProcessResource(fileName);
					}
				} else
					bytesReader.release();
			}
		}
	}

	/**
	 * copybookType is read again in copybookNs. COBOL also gets the second encoding, dayFirst and
	 * the incomplete-read and ignore-invalid flags. Any type that is not COBOL or PL1 falls
	 * through to RPG.
	 */
	private BaseDeserializer<N,A> createDeserializer(BytesReaderBase bytesReader) {
		Type copybookEd = copybookElement.getType();
		String copybookType = getForeignAttribute(copybookEd, "copybookType");
		if (CopybookType.COBOL.getName().equals(copybookType)) {
			boolean dayFirst = getForeignAttrBool(copybookEd, "dayFirst");
			return new CobolDeserializer<N,A>(copybookElement, activityContext, bytesReader, encoding, displ1Encoding,
					copybookData.isBigEndian(), copybookData.isTrimStrings(), copybookData.isValidateXmlChars(),
					copybookData.isEmptyNodes(), copybookData.isAllowIncompleteRead(), copybookData.isAllowIncompleteText(),
					copybookData.isIgnoreInvalid(), dayFirst);
		} else if (CopybookType.PL1.getName().equals(copybookType)) {
			return new Pl1Deserializer<N,A>(copybookElement, activityContext, bytesReader, encoding,
					copybookData.isBigEndian(), copybookData.isTrimStrings(), copybookData.isValidateXmlChars(),
					copybookData.isEmptyNodes());
		} else {
			return new RPGDeserializer<N,A>(copybookElement, activityContext, bytesReader, encoding,
					copybookData.isBigEndian(), copybookData.isTrimStrings(), copybookData.isValidateXmlChars(),
					copybookData.isEmptyNodes());
		}
	}

	@Override
	protected ElementDefinition getCopybookElement() {
		ElementDefinition copybookElement = SchemaUtils.findChild(activityContext.getActivityOutputType(), "copybook");
		return copybookElement;
	}

	@Override
	protected ActivityFault createActivityException(InternalException e) {
		ActivityFault af;
		// Setup failures, and failures before a deserializer exists, carry only the message.
		// Otherwise the fault adds the deserializer's error details, the completed record count
		// and the absolute byte offset, plus the cause when there is one.
		if (e instanceof InitException || deserializer == null)
			af = new ParseException(activityContext, e.bundleMessage, e.params);
		else {
			Throwable cause = e.getCause();
			if (cause != null)
				af = new ParseException(activityContext, deserializer.errorname, deserializer.error, recordCount, bytesConsumed + deserializer.getCurrentPosition(), cause);
			else
				af = new ParseException(activityContext, deserializer.errorname, deserializer.error, recordCount, bytesConsumed + deserializer.getCurrentPosition(), e.bundleMessage, e.params);
		}
		return af;
	}

}
