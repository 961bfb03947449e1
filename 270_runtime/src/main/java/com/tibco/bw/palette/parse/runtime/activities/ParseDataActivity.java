/*
 * Turns delimited or fixed-width text, given inline or read from a file, into XML rows shaped by a
 * schema element taken from the data-format resource. execute loads the format settings into
 * instance fields, checks them, and hands off to one of two parseData overloads, chosen by whether
 * a tracing span exists; the overloads follow the same steps, and the span overload also tags the
 * span. parseData pulls lines through readLine, sends each to processDelimiterFormat or
 * processFixedFormat, and builds Rows, optional ErrorRows and a done flag. Between executions the
 * read position is kept in a CursorInfo stored on the ProcessContext under the process name joined
 * with the activity name, so repeated calls page through the same input. Reaching end of input
 * closes the reader and drops that cursor, so the next call starts over.
 */
package com.tibco.bw.palette.parse.runtime.activities;

import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.runtime.ParsePaletteRuntimeHelper;
import com.tibco.bw.palette.parse.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.parse.runtime.exceptions.BadDataFormatException;
import com.tibco.bw.palette.parse.runtime.exceptions.FileNotFoundException;
import com.tibco.bw.palette.parse.runtime.exceptions.ParsePluginException;
import com.tibco.bw.palette.parse.runtime.util.CursorInfo;
import com.tibco.bw.palette.parse.runtime.util.DelimitedStringTokenizer;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatHelper;
import com.tibco.bw.sharedresource.dataformat.runtime.DataFormatResource;

import io.opentracing.Span;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

/**
 * The configuration fields below belong to the activity instance and are rewritten by
 * setConfigurationValues in each execute that passes the null check; readLine and the row builders
 * read them, so that call has to happen before any parsing.
 */
public class ParseDataActivity<N> extends SyncActivity<N> {

	/**
	 * Supplies the input type (string or file), the start-record flag, continue-on-error, strict
	 * validation, skip-blank-lines and encoding used throughout parsing.
	 */
	@Property
	public ParseData parseDataActivityConfig; // activity config data object
	
	/**
	 * Supplies format type, line length, field offsets, column and line separators and the row
	 * schema; execute rejects a null value before anything is read.
	 */
	@Property(name = "dataFormat")
	public DataFormatResource dataFormatConfiguration;

	// user specified configuration values
	private String mFormatType = null;
	private int mLineLength = 0; // how long a line can be.
	private DataFormatHelper.Entry[] mEntries = null; // only used with fixed record
	/**
	 * readLine compares incoming characters against this array starting at index 0, so it must
	 * hold at least one character; a longer array makes readLine match a multi-character
	 * separator.
	 */
	private char[] mLineSeparator = null;
	/**
	 * Loaded from isSkipBlankSpaces; when true, readLine drops lines that are empty after trim
	 * instead of returning them.
	 */
	private boolean mSkipBlankLines = false;
	private final boolean enforceLineLength = false;
	/**
	 * Passed as the charset name to InputStreamReader for file input; it is overwritten only when
	 * the configured encoding is non-empty, so otherwise the value from the previous execution, or
	 * ASCII at first, stays in effect.
	 */
	private String mEncoding = "ASCII"; // Java's encoding

	
	/**
	 * Runs one parse batch and returns the Output element built by parseData; every Exception
	 * raised after the null check is rethrown as an ActivityFault carrying its localized message.
	 */
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {
		final Span activitySpan = processContext.getActivitySpan();

		if (activityLogger.isDebugEnabled()) {
			Object v[] = new Object[] { "start eval() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);

			v = new Object[] { new StringBuilder("Input received:").append(input).toString() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

		// This check sits outside the try below, so its exception leaves execute as thrown instead
		// of being wrapped again.
		if (dataFormatConfiguration == null) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG.toString());
			}
			throw new BadDataFormatException(activityContext, RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG.getErrorCode(),
					RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG);
		}

		N activityOutputNode = null;

		try {
			setConfigurationValues(activitySpan);

			// Only the FORMAT_TYPES[1] format demands a positive line length; for example a line
			// length of 0 with that format stops the call here, before any input is opened.
			if (DataFormatConstants.FORMAT_TYPES[1].equals(mFormatType) && mLineLength <= 0) {
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0.toString());
				}
				throw new BadDataFormatException(activityContext, RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0.getErrorCode(),
						RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0);
			}
			
			// Both overloads produce the same output; the span overload is used only when tracing
			// is active, so that input names, record counts and error messages get tagged.
			if(activitySpan != null){
				activityOutputNode = parseData(processContext, input,activitySpan);
			}else{
				activityOutputNode = parseData(processContext, input);	
			}			

		} catch (final Exception e) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
			}
			// Wraps the failure, including the BadDataFormatException thrown above and
			// NumberFormatException from parsing the numeric inputs, into one ActivityFault that
			// keeps the original as its cause.
			throw new ActivityFault(this.activityContext, e.getLocalizedMessage(), e);
		}

		if (activityLogger.isDebugEnabled()) {
			Object v[] = new Object[] { "exit eval() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);

			v = new Object[] { new StringBuilder("Output of Parse Data: ").append(activityOutputNode).toString() };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

		return activityOutputNode;
	}
	
	/**
	 * Copies the data-format and activity settings into fields so the per-line methods do not
	 * query the configuration objects for every character or field.
	 */
	private void setConfigurationValues(final Span activitySpan) {
		
		mFormatType = dataFormatConfiguration.getFormatType();
		mLineLength = dataFormatConfiguration.getLineLengthValue();
		// The offsets string is turned into start/end entries that processFixedFormat uses, one
		// per schema field, as substring bounds.
		mEntries = DataFormatHelper.convertFieldOffsetToList(dataFormatConfiguration.getFieldOffsetsStr());
		mLineSeparator = dataFormatConfiguration.getLineSeparator().toCharArray();
		mSkipBlankLines = parseDataActivityConfig.isSkipBlankSpaces();

		// An empty or absent encoding leaves mEncoding unchanged rather than resetting it to
		// ASCII.
		if (DataFormatHelper.isNotEmptyString(parseDataActivityConfig.getEncoding())) {
			mEncoding = parseDataActivityConfig.getEncoding();
		}

		if (activitySpan != null) {
			activitySpan.setTag("FormatType", mFormatType);
			activitySpan.setTag("Encoding", mEncoding);
			activitySpan.setTag("LineLength", mLineLength);
			activitySpan.setTag("SkipBlankLines", mSkipBlankLines);
			activitySpan.setTag("ColumnSeperator", dataFormatConfiguration.getColSeparator());
		}
	}
	
	

	/**
	 * Reads up to noOfRecords lines from the text or file named in the input, starting at the
	 * start record or at the stored cursor, and returns the Output element holding Rows, ErrorRows
	 * when continue-on-error is set, and done. The cursor update at the end lets the next call
	 * resume where this one stopped.
	 */
	public N parseData(ProcessContext<N> pc, final N input) throws ActivityFault {
		if (activityLogger.isDebugEnabled()) {
			Object v[] = new Object[] { "start parseData() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

		// The schema element's particles decide which child elements each row gets, in what order,
		// and which fields are required through minOccurs.
		final ElementDefinition root = ParsePaletteRuntimeHelper.getSchemaElement(dataFormatConfiguration, activityContext);

		final ProcessingContext<N> processingContext = pc.getXMLProcessingContext();
		// Rows, ErrorRows and done are later appended under the first child of this generated
		// node, not directly under it.
		final N output = ParsePaletteRuntimeHelper.generateOutputNode(processingContext, activityContext.getActivityOutputType()
				.getTargetNamespace(), "Output");

		final MutableModel<N> model = processingContext.getMutableContext().getModel();
		final N firstChild = model.getFirstChild(output);
		final NodeFactory<N> factory = model.getFactory(output);

		Reader reader = null;
		boolean readFromFile = false; // source of input text: false - string,
										// true - file
		boolean skipToStartRecord = false;
		String filename = null;
		String textString = null;
		FileInputStream fileInputStream = null;

		// Any input type other than "string", compared case-insensitively, is read as a file; the
		// file is opened here even when a cached reader will later be reused.
		if (parseDataActivityConfig.getInputType().equalsIgnoreCase("string")) {
			textString = ParsePaletteRuntimeHelper.getChildElementStringValue("text", input, processingContext); 
		} else {
			try {
				filename = ParsePaletteRuntimeHelper.getChildElementStringValue("fileName", input, processingContext);
				fileInputStream = new FileInputStream(filename);
				readFromFile = true;
			} catch (final Exception e) {
				// Any failure here, including an absent fileName value, ends up as this
				// FileNotFoundException with the file name and encoding as message arguments.
				throw new FileNotFoundException(activityContext, e, "File Name Not specified",
										RuntimeMessageBundle.ERROR_PARSER_FILE_NOT_OPENED, new Object[] {filename, mEncoding });
			}
		}
		int startRecord = 1;

		final boolean continueOnError = parseDataActivityConfig.isContinueOnError();
		boolean mSpecifyStartRecord = parseDataActivityConfig.isManuallySpecifiedStartRecord();
		int saveStartRecord = startRecord;

		// An empty startRecord value falls back to 1; a non-numeric value throws
		// NumberFormatException, which execute wraps.
		if (mSpecifyStartRecord) {
			final String startRecordStr = ParsePaletteRuntimeHelper.getChildElementStringValue("startRecord", input,
					processingContext);
			startRecord = DataFormatHelper.isNotEmptyString(startRecordStr) ? Integer.parseInt(startRecordStr) : 1;
		}
		saveStartRecord = startRecord;

		// ///////////Storing bookmark information of file
		final String invocationName = this.getInvocationName(pc);
		CursorInfo curInfo = null;

		boolean resetStream = false;

		// With a stored cursor the call resumes at its next record number unless a manual start
		// record matches neither the cursor's first record nor its next record. For example, with
		// a cursor holding start 1 and next 11, a requested start of 1 or 11 resumes at 11, while
		// a requested start of 5 sets resetStream.
		if (this.getActivityResource(pc, invocationName) != null) {
			curInfo = (CursorInfo) this.getActivityResource(pc, invocationName);
			if (mSpecifyStartRecord) {
				final int start = curInfo.getStartRecord();
				final int nextRecord = curInfo.getLastRecordNumber();
				if (start != startRecord && nextRecord != startRecord) {
					resetStream = true;
				} else {
					startRecord = curInfo.getLastRecordNumber();
				}
			} else {
				startRecord = curInfo.getLastRecordNumber();
			}
		}
		// An empty noOfRecords gives 0, which makes the read loop run no passes; a negative value
		// removes the count limit so reading goes on until end of input or an empty line.
		final String noOfRecordsStr = ParsePaletteRuntimeHelper.getChildElementStringValue("noOfRecords", input, processingContext);
		final int noOfRecords = DataFormatHelper.isNotEmptyString(noOfRecordsStr) ? Integer.parseInt(noOfRecordsStr) : 0;
		final String skipHeaderCharactersStr = ParsePaletteRuntimeHelper.getChildElementStringValue("SkipHeaderCharacters", input, processingContext);
		// SkipHeaderCharacters is parsed the same way; empty gives 0 and no skip.
		final int skipBytes = DataFormatHelper.isNotEmptyString(skipHeaderCharactersStr) ? Integer.parseInt(skipHeaderCharactersStr) : 0;

		// open file
		if (readFromFile) {
			try {

				if (curInfo != null) {
					final String oldfile = curInfo.getFilename();
					// Reuse the cached stream if the file name is unchanged
					// and no reset is needed.
					if (oldfile.equals(filename) && !resetStream) {
						reader = curInfo.getReader();
						// The cached reader keeps the position from the last call, so the stream
						// opened above for the same file is closed unused.
						fileInputStream.close();
					} else {
						// A different file or a reset starts from record 1, or from the requested
						// start record when one was given, and skipToStartRecord forces the skip
						// loop below to run even though a cursor exists. release(true) is called
						// on the old cursor before the new reader replaces it.
						startRecord = 1;
						if (mSpecifyStartRecord) {
							startRecord = saveStartRecord;
							skipToStartRecord = true;
						}
						curInfo.release(true);
						reader = new BufferedReader(new InputStreamReader(fileInputStream, mEncoding));
					}
				} else {
					reader = new BufferedReader(new InputStreamReader(fileInputStream, mEncoding));
				}
			} catch (final Exception e) {
				throw new FileNotFoundException(activityContext, e, String.valueOf(RuntimeMessageBundle.ERROR_PARSER_FILE_NOT_OPENED.getErrorCode()),
						RuntimeMessageBundle.ERROR_PARSER_FILE_NOT_OPENED, new Object[] {filename, mEncoding });
			}
		} else {
			// A string source gets a fresh reader on every call, so resuming within a string is
			// done by the skip loop below rather than by a cached reader.
			reader = new StringReader(textString);
		}

		try {
			// Reader.skip counts characters, not bytes. It runs only on a newly created reader,
			// not on a resumed one.
			if (skipBytes > 0 && (curInfo == null || reader != curInfo.getReader())) {
				reader.skip(skipBytes);
			}

			final FileRecord frecord = new FileRecord();
			// ahead is the one-character lookahead that readLine keeps between calls; -1 means no
			// pending character.
			if (startRecord >= 0) {
				frecord.ahead = -1;
			}

			// When resuming, the lookahead saved with the cursor is restored so the character read
			// past the last returned line is not lost.
			if (curInfo != null && !resetStream) {
				frecord.ahead = curInfo.getAhead();
			}

			if (curInfo == null || filename == null || resetStream || skipToStartRecord) {
				// get to the start row
				for (int ii = 1; ii < startRecord; ii++) {
					this.readLine(reader, frecord);
				}
			}

			final N parseRowsElement = factory.createElement("", "Rows", "");
			N errorRows = null;
			if (continueOnError) {
				errorRows = factory.createElement("", "ErrorRows", "");
			}
			N rowData = null;
			int ii = 0;
			// ii counts loop passes, including error rows, and is used after the loop to advance
			// the cursor.
			for (; ii < noOfRecords || noOfRecords < 0; ii++) {
				if (frecord.eof) {
					break;
				}
				final String lineBuf = this.readLine(reader, frecord);
				// readLine returns an empty string at end of input and, when blank lines are not
				// skipped, for a blank line, so either case ends this batch early.
				if (lineBuf.length() == 0) {
					// empty line: stop reading
					break;
				}
				// With continue-on-error, a line that begins with the column separator goes to
				// ErrorRows untouched instead of being parsed into a row.
				if (lineBuf.startsWith(dataFormatConfiguration.getColSeparator()) && continueOnError) {
					ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
				} else {
					rowData = factory.createElement(root.getName().getNamespaceURI(), root.getName().getLocalPart(), "");
					// FORMAT_TYPES[0] selects the delimited parser; every other format type is
					// parsed as fixed width.
					if (DataFormatConstants.FORMAT_TYPES[0].equals(mFormatType)) {
						processDelimiterFormat(factory, model, root, rowData, parseRowsElement, lineBuf, errorRows);
					} else {
						processFixedFormat(factory, model, root, rowData, parseRowsElement, lineBuf, errorRows);
					}
				}
			}

			// ErrorRows is created and appended only with continue-on-error, so its absence in the
			// output means that option was off.
			model.appendChild(firstChild, parseRowsElement);
			if (continueOnError) {
				model.appendChild(firstChild, errorRows);
			}

			// done carries "true" or "false" from frecord.eof; because readLine looks one
			// character ahead, it is already true on the batch that returns the last line.
			final N rEOF = factory.createElement("", "done", "");
			final N rEOFValueNode = factory.createText(new StringBuilder().append(frecord.eof).toString());
			model.appendChild(rEOF, rEOFValueNode);
			model.appendChild(firstChild, rEOF);

			// At end of input the cursor is removed, so the next call on this key starts again
			// from the beginning or from its requested start record.
			if (frecord.eof) {
				reader.close();
				this.removeActivityResource(pc, invocationName);
			}

			// this is the bookmarking code
			if (this.getActivityResource(pc, invocationName) != null) {
				curInfo = (CursorInfo) this.getActivityResource(pc, invocationName);
				// lastRecordNumber is the 1-based number of the next record to read. It is this
				// batch's start record plus the number of loop passes, error rows included.
				startRecord = startRecord + ii;
				curInfo.setLastRecordNumber(startRecord);
				curInfo.setStartRecord(saveStartRecord);
				curInfo.setEof(frecord.eof);
				curInfo.setAhead(frecord.ahead);
				curInfo.setReader(reader);
			} else if (!frecord.eof) {
				// A new cursor stores startRecord + ii as the next record. For example, a first call that
				// reads 10 rows from record 1 stores 11, and a second call of 10 rows moves it to
				// 21.
				curInfo = new CursorInfo(startRecord + ii, frecord.eof);
				this.setActivityResource(pc, invocationName, curInfo);
				curInfo.setReader(reader);
				curInfo.setStartRecord(startRecord);
				curInfo.setAhead(frecord.ahead);
				if (filename != null) {
					curInfo.setFilename(filename);
				}
			}

		} catch (final IOException exc) {

			// Read and skip failures are reported as an evaluation error carrying the I/O message.
			throw new BadDataFormatException(activityContext, exc, String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] {exc.getMessage() });
		} catch (final ArrayIndexOutOfBoundsException aexp) {
			// An index past an array's end is reported as a line-too-long error; for example
			// fixed-width parsing with more schema fields than field offsets lands here.
			throw new BadDataFormatException(activityContext, aexp, String.valueOf(RuntimeMessageBundle.ERROR_PARSER_LINE_TOO_LONG.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_LINE_TOO_LONG, new Object[] {aexp.getMessage() });
		}

		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "exit parseData() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}

		// The element returned is the first child element of the generated Output node, the same
		// node that received Rows and done.
		return model.getFirstChildElement(output);
	}

	/**
	 * Same algorithm as the span-free overload, with extra span tags for the input text or file
	 * name, the raw record count, and each error message before it is rethrown.
	 */
	public N parseData(ProcessContext<N> pc, final N input, Span activitySpan) throws ActivityFault {
		
		if (activityLogger.isDebugEnabled()) {
			Object v[] = new Object[] { "start parseData() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

		final ElementDefinition root = ParsePaletteRuntimeHelper.getSchemaElement(dataFormatConfiguration, activityContext);

		final ProcessingContext<N> processingContext = pc.getXMLProcessingContext();
		final N output = ParsePaletteRuntimeHelper.generateOutputNode(processingContext, activityContext.getActivityOutputType()
				.getTargetNamespace(), "Output");

		final MutableModel<N> model = processingContext.getMutableContext().getModel();
		final N firstChild = model.getFirstChild(output);
		final NodeFactory<N> factory = model.getFactory(output);

		Reader reader = null;
		boolean readFromFile = false; // source of input text: false - string,
										// true - file
		boolean skipToStartRecord = false;
		String filename = null;
		String textString = null;
		FileInputStream fileInputStream = null;

		if (parseDataActivityConfig.getInputType().equalsIgnoreCase("string")) {
			textString = ParsePaletteRuntimeHelper.getChildElementStringValue("text", input, processingContext);
			if(activitySpan != null){
				// The whole input text is tagged, so the tag grows with the size of the string.
				activitySpan.setTag("StringValue", textString);
			}
			
		} else {
			try {
				filename = ParsePaletteRuntimeHelper.getChildElementStringValue("fileName", input, processingContext);
				fileInputStream = new FileInputStream(filename);
				if(activitySpan != null){
					activitySpan.setTag("FileName", filename);
				}
			} catch (final Exception e) {
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
				}
				throw new FileNotFoundException(activityContext, e, "File Name Not specified",
										RuntimeMessageBundle.ERROR_PARSER_FILE_NOT_OPENED, new Object[] {filename, mEncoding});
			}
			// Reached only when opening the file succeeded, because the catch above always throws.
			readFromFile = true;
		}
		
		int startRecord = 1;

		final boolean continueOnError = parseDataActivityConfig.isContinueOnError();
		boolean mSpecifyStartRecord = parseDataActivityConfig.isManuallySpecifiedStartRecord();
		int saveStartRecord = startRecord;

		if (mSpecifyStartRecord) {
			final String startRecordStr = ParsePaletteRuntimeHelper.getChildElementStringValue("startRecord", input, processingContext);
			startRecord = DataFormatHelper.isNotEmptyString(startRecordStr) ? Integer.parseInt(startRecordStr) : 1;
		}
		saveStartRecord = startRecord;

		// ///////////Storing bookmark information of file
		final String invocationName = this.getInvocationName(pc);
		CursorInfo curInfo = null;

		boolean resetStream = false;

		// Same cursor rule as in the other overload: resume at the stored next record unless a
		// manual start record matches neither stored value.
		if (this.getActivityResource(pc, invocationName) != null) {
			curInfo = (CursorInfo) this.getActivityResource(pc, invocationName);
			if (mSpecifyStartRecord) {
				final int start = curInfo.getStartRecord();
				final int nextRecord = curInfo.getLastRecordNumber();
				if (start != startRecord && nextRecord != startRecord) {
					resetStream = true;
				} else {
					startRecord = curInfo.getLastRecordNumber();
				}
			} else {
				startRecord = curInfo.getLastRecordNumber();
			}
		}
		final String noOfRecordsStr = ParsePaletteRuntimeHelper.getChildElementStringValue("noOfRecords", input, processingContext);
		if(activitySpan != null){
			// The raw string is tagged before parsing, so a non-numeric value is visible in the
			// span even though parseInt then throws.
			activitySpan.setTag("NumberOfRecord", noOfRecordsStr);
		}
		final int noOfRecords = DataFormatHelper.isNotEmptyString(noOfRecordsStr) ? Integer.parseInt(noOfRecordsStr) : 0;
		final String skipHeaderCharactersStr = ParsePaletteRuntimeHelper.getChildElementStringValue("SkipHeaderCharacters", input, processingContext);
		final int skipBytes = DataFormatHelper.isNotEmptyString(skipHeaderCharactersStr) ? Integer.parseInt(skipHeaderCharactersStr) : 0;
		
		// open file
		if (readFromFile) {
			try {

				if (curInfo != null) {
					final String oldfile = curInfo.getFilename();
					// Reuse the cached stream if the file name is unchanged
					// and no reset is needed.
					if (oldfile.equals(filename) && !resetStream) {
						reader = curInfo.getReader();
						fileInputStream.close();
					} else {
						startRecord = 1;
						if (mSpecifyStartRecord) {
							startRecord = saveStartRecord;
							skipToStartRecord = true;
						}
						curInfo.release(true);
						reader = new BufferedReader(new InputStreamReader(fileInputStream, mEncoding));
					}
				} else {
					reader = new BufferedReader(new InputStreamReader(fileInputStream, mEncoding));
				}
			} catch (final Exception e) {
					if(activitySpan != null){
						activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
					}
		
				throw new FileNotFoundException(activityContext, e, String.valueOf(RuntimeMessageBundle.ERROR_PARSER_FILE_NOT_OPENED.getErrorCode()),
						RuntimeMessageBundle.ERROR_PARSER_FILE_NOT_OPENED, new Object[] {filename, mEncoding});
			}
		} else {
			reader = new StringReader(textString);
		}

		try {
			// The header skip applies only to a reader created in this call, never to a resumed
			// cached reader.
			if (skipBytes > 0 && (curInfo == null || reader != curInfo.getReader())) {
				reader.skip(skipBytes);
			}

			final FileRecord frecord = new FileRecord();
			if (startRecord >= 0) {
				frecord.ahead = -1;
			}

			if (curInfo != null && !resetStream) {
				frecord.ahead = curInfo.getAhead();
			}

			// Discards startRecord - 1 lines unless a cached file reader is being resumed.
			if (curInfo == null || filename == null || resetStream || skipToStartRecord) {
				// get to the start row
				for (int ii = 1; ii < startRecord; ii++) {
					this.readLine(reader, frecord);
				}
			}

			final N parseRowsElement = factory.createElement("", "Rows", "");
			N errorRows = null;
			if (continueOnError) {
				errorRows = factory.createElement("", "ErrorRows", "");
			}
			N rowData = null;
			int ii = 0;
			for (; ii < noOfRecords || noOfRecords < 0; ii++) {
				if (frecord.eof) {
					break;
				}
				final String lineBuf = this.readLine(reader, frecord);
				if (lineBuf.length() == 0) {
					// empty line: stop reading
					break;
				}
				if (lineBuf.startsWith(dataFormatConfiguration.getColSeparator()) && continueOnError) {
					ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
				} else {
					rowData = factory.createElement(root.getName().getNamespaceURI(), root.getName().getLocalPart(), "");
					if (DataFormatConstants.FORMAT_TYPES[0].equals(mFormatType)) {
						processDelimiterFormat(factory, model, root, rowData, parseRowsElement, lineBuf, errorRows,activitySpan);
					} else {
						processFixedFormat(factory, model, root, rowData, parseRowsElement, lineBuf, errorRows,activitySpan);
					}
				}
			}

			model.appendChild(firstChild, parseRowsElement);
			if (continueOnError) {
				model.appendChild(firstChild, errorRows);
			}

			final N rEOF = factory.createElement("", "done", "");
			final N rEOFValueNode = factory.createText(new StringBuilder().append(frecord.eof).toString());
			model.appendChild(rEOF, rEOFValueNode);
			model.appendChild(firstChild, rEOF);

			if (frecord.eof) {
				reader.close();
				this.removeActivityResource(pc, invocationName);
			}

			// this is the bookmarking code
			if (this.getActivityResource(pc, invocationName) != null) {
				curInfo = (CursorInfo) this.getActivityResource(pc, invocationName);
				startRecord = startRecord + ii;
				curInfo.setLastRecordNumber(startRecord);
				curInfo.setStartRecord(saveStartRecord);
				curInfo.setEof(frecord.eof);
				curInfo.setAhead(frecord.ahead);
				curInfo.setReader(reader);
			} else if (!frecord.eof) {
				// A cursor is created only when input remains, so a batch that reaches the end
				// leaves nothing stored.
				curInfo = new CursorInfo(startRecord + ii, frecord.eof);
				this.setActivityResource(pc, invocationName, curInfo);
				curInfo.setReader(reader);
				curInfo.setStartRecord(startRecord);
				curInfo.setAhead(frecord.ahead);
				if (filename != null) {
					curInfo.setFilename(filename);
				}
			}

		} catch (final IOException exc) {
			// The span gets the message before the exception is converted, matching the tags set
			// on other failures.
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", exc.getLocalizedMessage());
			}
			throw new BadDataFormatException(activityContext, exc, String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] {exc.getMessage() });
		} catch (final ArrayIndexOutOfBoundsException aexp) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", aexp.getLocalizedMessage());
			}
			throw new BadDataFormatException(activityContext, aexp, String.valueOf(RuntimeMessageBundle.ERROR_PARSER_LINE_TOO_LONG.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_LINE_TOO_LONG, new Object[] {aexp.getMessage() });
		}
 
		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "exit parseData() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}

		return model.getFirstChildElement(output);
	}

	/**
	 * Splits one delimited line into tokens and appends one element per schema field to rowData,
	 * then appends rowData to Rows if any field was written. Required fields with no token either
	 * send the line to ErrorRows (continue-on-error) or throw ERROR_NOT_ENOUGH_DATA.
	 */
	public void processDelimiterFormat(final NodeFactory<N> factory, final MutableModel<N> model, final ElementDefinition root, N rowData,
			final N parseRowsElement, final String lineBuf, final N errorRows) throws IOException, ParsePluginException {

		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "start processDelimiterFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}
		boolean hasData = false;
		boolean already_append = false;
		SchemaParticle spart2 = null;
		ParticleTerm sterm2 = null;
		ElementDefinition sele = null;
		// The root element's type is cast to ComplexType, so the row element in the schema must
		// have complex content whose particles are the fields.
		Iterator it = ((ComplexType) root.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();

		String mColSeparator = dataFormatConfiguration.getColSeparator();
		final String mColSeparatorRule = dataFormatConfiguration.getColSeparatorParseRule();
		// A two-character backslash-t written in the separator is replaced by a real tab
		// character; a separator that is exactly that escape becomes a single tab.
		final int hasTab = mColSeparator.indexOf("\\t");
		if (hasTab >= 0) {
			if (mColSeparator.length() > hasTab + 3) {
				mColSeparator = mColSeparator.substring(0, hasTab) + "\t" + mColSeparator.substring(hasTab + 3);
			} else {
				mColSeparator = mColSeparator.substring(0, hasTab) + "\t";
			}
		}
		// The tokenizer receives the line, the line separator, the column separator and its parse
		// rule; each nextToken call returns a token type and leaves its text in sval.
		final DelimitedStringTokenizer stoken = new DelimitedStringTokenizer(lineBuf, mLineSeparator, mColSeparator, mColSeparatorRule, true);
		boolean first = true;
		String saveToken = "";

		// Walks the schema fields in order, taking one token per field; extra tokens after the
		// last field are ignored.
		while (it.hasNext()) {

			spart2 = (SchemaParticle) it.next();
			sterm2 = spart2.getTerm();
			sele = (ElementDefinition) sterm2;

			// A field with complex type switches the iterator to that type's child particles, so
			// any later sibling fields of the outer row are not visited. A wrapper element is
			// created inside rowData, rowData is attached to Rows right away, and later fields are
			// written into the wrapper; already_append stops the row from being appended a second
			// time at the end.
			if (sele.getType() instanceof ComplexType) {

				final Iterator itt = ((ComplexType) sele.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();
				if (itt != null || itt.hasNext()) {
					it = itt;

					final N tData = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					model.appendChild(rowData, tData);
					model.appendChild(parseRowsElement, rowData);
					rowData = tData;
					already_append = true;

					spart2 = (SchemaParticle) it.next();
					sterm2 = spart2.getTerm();
				}
			}

			if (stoken.hasMoreTokens()) {
				int tokentype = stoken.nextToken();
				int count = 0;
				boolean changehasdata = false;
				// While the tokenizer reports type -4, its text accumulates in saveToken; on the
				// first field, or once more than one character has accumulated, the field value is
				// set to null and the loop stops.
				while (tokentype == -4) {
					saveToken = saveToken + stoken.sval;
					if (saveToken.length() > 1 || first) {
						if (count > 1 && parseDataActivityConfig.isContinueOnError()) {
							changehasdata = true;
						} else {
							stoken.sval = null;
							break;
						}
					}
					tokentype = stoken.nextToken();
				}

				// saveToken carries text only across consecutive -4 results and is cleared as soon
				// as another token type arrives.
				if (tokentype != -4) {
					saveToken = "";
				}
				if (tokentype == 10) { // removing the eol part of the token
					stoken.sval = "";
				}

				// first is cleared after the first field, so the first-field rule in the loop
				// above applies only once per line.
				first = false;

				// add the field if it has a value or if it is required
				if (stoken.sval != null || (stoken.sval == null && spart2.getMinOccurs() > 0)) {
					sele = (ElementDefinition) sterm2;
					final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					N nowValueNode;
					// A required field with a null value is still written, as an element with
					// empty text.
					if (stoken.sval != null) {
						nowValueNode = factory.createText(stoken.sval);
					} else {
						nowValueNode = factory.createText("");
					}
					model.appendChild(nowNode, nowValueNode);
					model.appendChild(rowData, nowNode);
					hasData = true;
				}
				// The line is copied to ErrorRows and hasData is cleared, so the partly built row
				// is not appended to Rows unless a wrapper already attached it.
				if (changehasdata && parseDataActivityConfig.isContinueOnError()) {
					hasData = false;
					ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
					break;
				}

			} else {
				// Running out of tokens is an error only for a field with minOccurs of exactly 1;
				// optional fields are simply left out of the row.
				if (spart2.getMinOccurs() == 1) {
					if (parseDataActivityConfig.isContinueOnError()) {
						hasData = false;
						ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
						break;
					} else {
						// throw an exception
						throw new ParsePluginException(activityContext, String.valueOf(RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA.getErrorCode()),
								RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA);
					}
				}
			}

		}

		// A row is added only if it holds at least one field and was not already attached through
		// a nested wrapper; a line whose first required field has no token yields no row.
		if (hasData && !already_append) {
			model.appendChild(parseRowsElement, rowData);
		}

		if (activityLogger.isDebugEnabled()) {
			final Object v[] = new Object[] { "exit processDelimiterFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

	}
	
	/**
	 * Same as the span-free overload, but the span is tagged before ERROR_NOT_ENOUGH_DATA is
	 * thrown.
	 */
	public void processDelimiterFormat(final NodeFactory<N> factory, final MutableModel<N> model, final ElementDefinition root, N rowData,
			final N parseRowsElement, final String lineBuf, final N errorRows, final Span activitySpan) throws IOException, ParsePluginException {

		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "start processDelimiterFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}
		boolean hasData = false;
		boolean already_append = false;
		SchemaParticle spart2 = null;
		ParticleTerm sterm2 = null;
		ElementDefinition sele = null;
		Iterator it = ((ComplexType) root.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();

		String mColSeparator = dataFormatConfiguration.getColSeparator();
		final String mColSeparatorRule = dataFormatConfiguration.getColSeparatorParseRule();
		final int hasTab = mColSeparator.indexOf("\\t");
		if (hasTab >= 0) {
			if (mColSeparator.length() > hasTab + 3) {
				mColSeparator = mColSeparator.substring(0, hasTab) + "\t" + mColSeparator.substring(hasTab + 3);
			} else {
				mColSeparator = mColSeparator.substring(0, hasTab) + "\t";
			}
		}
		final DelimitedStringTokenizer stoken = new DelimitedStringTokenizer(lineBuf, mLineSeparator, mColSeparator, mColSeparatorRule, true);
		boolean first = true;
		String saveToken = "";

		while (it.hasNext()) {

			spart2 = (SchemaParticle) it.next();
			sterm2 = spart2.getTerm();
			sele = (ElementDefinition) sterm2;

			if (sele.getType() instanceof ComplexType) {

				final Iterator itt = ((ComplexType) sele.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();
				if (itt != null || itt.hasNext()) {
					it = itt;

					final N tData = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					model.appendChild(rowData, tData);
					model.appendChild(parseRowsElement, rowData);
					rowData = tData;
					already_append = true;

					spart2 = (SchemaParticle) it.next();
					sterm2 = spart2.getTerm();
				}
			}

			if (stoken.hasMoreTokens()) {
				int tokentype = stoken.nextToken();
				int count = 0;
				boolean changehasdata = false;
				while (tokentype == -4) {
					saveToken = saveToken + stoken.sval;
					if (saveToken.length() > 1 || first) {
						if (count > 1 && parseDataActivityConfig.isContinueOnError()) {
							changehasdata = true;
						} else {
							stoken.sval = null;
							break;
						}
					}
					tokentype = stoken.nextToken();
				}

				if (tokentype != -4) {
					saveToken = "";
				}
				if (tokentype == 10) { // removing the eol part of the token
					stoken.sval = "";
				}

				first = false;

				// add the field if it has a value or if it is required
				if (stoken.sval != null || (stoken.sval == null && spart2.getMinOccurs() > 0)) {
					sele = (ElementDefinition) sterm2;
					final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					N nowValueNode;
					if (stoken.sval != null) {
						nowValueNode = factory.createText(stoken.sval);
					} else {
						nowValueNode = factory.createText("");
					}
					model.appendChild(nowNode, nowValueNode);
					model.appendChild(rowData, nowNode);
					hasData = true;
				}
				if (changehasdata && parseDataActivityConfig.isContinueOnError()) {
					hasData = false;
					ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
					break;
				}

			} else {
				if (spart2.getMinOccurs() == 1) {
					if (parseDataActivityConfig.isContinueOnError()) {
						hasData = false;
						ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
						break;
					} else {
						if (activitySpan != null) {
							// The tag text comes from the data-format-not-specified message, while
							// the exception thrown below carries the not-enough-data code.
							activitySpan.setTag("ErrorMessage", RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG.toString());
						}
						// throw an exception
						throw new ParsePluginException(activityContext, String.valueOf(RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA.getErrorCode()),
								RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA);
					}
				}
			}

		}

		if (hasData && !already_append) {
			model.appendChild(parseRowsElement, rowData);
		}

		if (activityLogger.isDebugEnabled()) {
			final Object v[] = new Object[] { "exit processDelimiterFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

	}

	/**
	 * Cuts one fixed-width line into fields using the start/end entries in mEntries, one entry per
	 * schema field in order, and appends the resulting row to Rows. How a short line is handled
	 * depends on strict validation, continue-on-error and each field's minOccurs.
	 */
	private void processFixedFormat(final NodeFactory<N> factory, final MutableModel<N> model, final ElementDefinition root, N rowData,
			final N parseRowsElement, final String lineBuf, final N errorRows) throws ParsePluginException {

		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "start processFixedFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}

		boolean hasData = false;
		boolean already_append = false;
		SchemaParticle spart2 = null;
		ParticleTerm sterm2 = null;
		ElementDefinition sele = null;

		Iterator it = ((ComplexType) root.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();
		int onCol = 0;
		// Entries are read by position, so mEntries must have at least as many entries as the
		// outer loop visits fields; otherwise the array index error becomes a line-too-long error
		// in parseData.
		final DataFormatHelper.Entry[] entries = mEntries;
		DataFormatHelper.Entry entry;

		while (it.hasNext()) {

			entry = entries[onCol];
			// onCol advances once per outer pass, so the first child of a nested complex field
			// uses the entry of the field that introduced it.
			onCol++;

			spart2 = (SchemaParticle) it.next();
			sterm2 = spart2.getTerm();
			sele = (ElementDefinition) sterm2;

			// As in the delimited parser, a complex field redirects iteration to its children and
			// attaches the row at once under a wrapper element.
			if (sele.getType() instanceof ComplexType) {
				final Iterator itt = ((ComplexType) sele.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();
				if (itt != null || itt.hasNext()) {
					it = itt;

					final N tData = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					model.appendChild(rowData, tData);
					model.appendChild(parseRowsElement, rowData);
					rowData = tData;
					already_append = true;

					spart2 = (SchemaParticle) it.next();
					sterm2 = spart2.getTerm();
				}
			}

			final int startPos = entry.getStart();
			final int endPos = entry.getEnd();

			// start and end act as substring bounds, start inclusive and end exclusive. For
			// example with the line "ABCDEFGH", an entry 0..5 gives "ABCDE".
			if (endPos <= lineBuf.length()) {
				final String token = lineBuf.substring(startPos, endPos);
				final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
				final N nowValueNode = factory.createText(token);
				model.appendChild(nowNode, nowValueNode);
				model.appendChild(rowData, nowNode);
				hasData = true;
			} 
			else {
				String token = "";
				// A field that starts inside the line but ends past it takes the rest of the line;
				// an entry 5..10 on "ABCDEFGH" gives "FGH". A start equal to the line length gives
				// an empty field.
				if (startPos <= lineBuf.length()) {
					token = lineBuf.substring(startPos);
					final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					final N nowValueNode = factory.createText(token);
					model.appendChild(nowNode, nowValueNode);
					model.appendChild(rowData, nowNode);
					hasData = true;
					continue;
				} else if (parseDataActivityConfig.isStrictValidation() && spart2.getMinOccurs() == 1) {
					// Whatever mSkipBlankLines is, exactly one of the two checks below adds the
					// line to ErrorRows.
					if (parseDataActivityConfig.isContinueOnError()) {
						if (mSkipBlankLines) {
							ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
						}
						if (!mSkipBlankLines && parseDataActivityConfig.isContinueOnError() && spart2.getMinOccurs() == 1) {
							ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
						}
					} else {
						throw new ParsePluginException(activityContext, String.valueOf(RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA.getErrorCode()),
								RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA);
					}
				}
				// A required field past the line's end stops this row and leaves hasData false, so
				// the row is dropped unless a wrapper already attached it; without strict
				// validation this happens with no error row and no exception.
				hasData = false;
				if (spart2.getMinOccurs() != 0) {
					break;
				}
				// An optional field past the line's end is still written, as an element with empty
				// text, and marks the row as having data.
				final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
				final N nowValueNode = factory.createText(token);
				model.appendChild(nowNode, nowValueNode);
				model.appendChild(rowData, nowNode);
				hasData = true;
			}

		}

		// Rows gets the row only if the last field handled left hasData true and no wrapper
		// already attached it.
		if (hasData && !already_append) {
			model.appendChild(parseRowsElement, rowData);
		}

		if (activityLogger.isDebugEnabled()) {
			final Object v[] = new Object[] { "exit processFixedFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

	}
	
	/**
	 * Same as the span-free overload, but the span is tagged before ERROR_NOT_ENOUGH_DATA is
	 * thrown.
	 */
	private void processFixedFormat(final NodeFactory<N> factory, final MutableModel<N> model, final ElementDefinition root, N rowData,
			final N parseRowsElement, final String lineBuf, final N errorRows, final Span activitySpan) throws ParsePluginException {

		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "start processFixedFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}

		boolean hasData = false;
		boolean already_append = false;
		SchemaParticle spart2 = null;
		ParticleTerm sterm2 = null;
		ElementDefinition sele = null;

		Iterator it = ((ComplexType) root.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();
		int onCol = 0;
		final DataFormatHelper.Entry[] entries = mEntries;
		DataFormatHelper.Entry entry;

		while (it.hasNext()) {

			entry = entries[onCol];
			onCol++;

			spart2 = (SchemaParticle) it.next();
			sterm2 = spart2.getTerm();
			sele = (ElementDefinition) sterm2;

			if (sele.getType() instanceof ComplexType) {
				final Iterator itt = ((ComplexType) sele.getType()).getContentType().getContentModel().getTerm().getParticles().iterator();
				if (itt != null || itt.hasNext()) {
					it = itt;

					final N tData = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					model.appendChild(rowData, tData);
					model.appendChild(parseRowsElement, rowData);
					rowData = tData;
					already_append = true;

					spart2 = (SchemaParticle) it.next();
					sterm2 = spart2.getTerm();
				}
			}

			final int startPos = entry.getStart();
			final int endPos = entry.getEnd();

			if (endPos <= lineBuf.length()) {
				final String token = lineBuf.substring(startPos, endPos);
				final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
				final N nowValueNode = factory.createText(token);
				model.appendChild(nowNode, nowValueNode);
				model.appendChild(rowData, nowNode);
				hasData = true;
			} 
			else {
				String token = "";
				if (startPos <= lineBuf.length()) {
					token = lineBuf.substring(startPos);
					final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
					final N nowValueNode = factory.createText(token);
					model.appendChild(nowNode, nowValueNode);
					model.appendChild(rowData, nowNode);
					hasData = true;
					continue;
				} else if (parseDataActivityConfig.isStrictValidation() && spart2.getMinOccurs() == 1) {
					if (parseDataActivityConfig.isContinueOnError()) {
						if (mSkipBlankLines) {
							ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
						}
						if (!mSkipBlankLines && parseDataActivityConfig.isContinueOnError() && spart2.getMinOccurs() == 1) {
							ParsePaletteRuntimeHelper.getErrorNode(factory, errorRows, lineBuf, model);
						}
					} else {
						if (activitySpan != null) {
							activitySpan.setTag("ErrorMessage", RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG.toString());
						}
						throw new ParsePluginException(activityContext, String.valueOf(RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA.getErrorCode()),
								RuntimeMessageBundle.ERROR_NOT_ENOUGH_DATA);
					}
				}
				hasData = false;
				if (spart2.getMinOccurs() != 0) {
					break;
				}
				final N nowNode = factory.createElement(sele.getName().getNamespaceURI(), sele.getName().getLocalPart(), "");
				final N nowValueNode = factory.createText(token);
				model.appendChild(nowNode, nowValueNode);
				model.appendChild(rowData, nowNode);
				hasData = true;
			}

		}

		if (hasData && !already_append) {
			model.appendChild(parseRowsElement, rowData);
		}

		if (activityLogger.isDebugEnabled()) {
			final Object v[] = new Object[] { "exit processFixedFormat() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}

	}

	/**
	 * Returns the next line without its separator and leaves one character of lookahead in
	 * frecord.ahead, setting frecord.eof when the stream is exhausted. At end of input it returns
	 * whatever was collected, which is an empty string if nothing was.
	 */
	private String readLine(final Reader rr, final FileRecord frecord) throws IOException {
		if (activityLogger.isDebugEnabled()) {
			final Object v1[] = new Object[] { "start readLine() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v1);
		}

		// handles line separators longer than one character
		String lineRead = "";
		final StringBuffer buffer = new StringBuffer(1000);
		boolean isBlankLine = true;
		int charRead = -1;
		// Repeats only while skipping blank lines; each pass builds one candidate line, and a
		// blank candidate is discarded by continuing into the same buffer.
		while (isBlankLine) {
			charRead = -1;
			do {
				// A positive pending lookahead is used before reading from the stream, so the
				// character read past the previous line becomes the first character of this one.
				if (frecord.ahead > 0) {
					charRead = frecord.ahead;
					frecord.ahead = -1;
				} else {
					charRead = rr.read();
				}
				// For a one-character separator a match ends the line at once; for a longer one
				// the following characters are read and compared one by one.
				if (charRead == mLineSeparator[0]) {
					if (mLineSeparator.length != 1) {
						boolean lineSep = false;
						final StringBuffer sb = new StringBuffer();
						sb.append((char) charRead);
						// Reading stops at the first character that differs from the separator, so
						// at most length - 1 extra characters are consumed here.
						for (int i = 0; i < (mLineSeparator.length - 1); i++) {
							final int x = rr.read();
							sb.append((char) x);
							if (x != mLineSeparator[i + 1]) {
								break;
							}
						}
						if (sb.toString().equals(String.valueOf(mLineSeparator))) {
							lineSep = true;
						}
						if (lineSep) {
							break;
						} else {
							// A partial match is not a separator, so the characters read while
							// testing it are kept as line content.
							buffer.append(sb);
						}
					} else {
						break;
					}
				} else if (charRead == -1) {
					frecord.eof = true;
					break;
				} else {
					buffer.append((char) charRead);
				}
			} while (charRead != -1);
			// Marks eof here as well, because the inner loop can also end by reading -1 during a
			// multi-character separator test.
			if (charRead == -1) {
				frecord.eof = true;
			}
			lineRead = buffer.toString();
			// A line that is not blank after trim is kept; with mSkipBlankLines false every line
			// is kept, blank or not.
			if (lineRead.trim().length() != 0 || !mSkipBlankLines) {
				isBlankLine = false;
			}
			if (charRead == -1) {
				break;
			}
		}

		// Reading one character past the line tells the caller whether input remains; for "a\nb\n"
		// with a newline separator, the call that returns "b" finds -1 here and sets eof, so the
		// next loop pass stops without reading an empty line.
		frecord.ahead = rr.read();
		if (frecord.ahead == -1) {
			frecord.eof = true;
		}

		if (activityLogger.isDebugEnabled()) {
			final Object v[] = new Object[] { "exit readLine() of ParseData Activity" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, v);
		}
		return lineRead;

	}

	/**
	 * Per-batch reader state that readLine updates: ahead holds a pending character or -1, and eof
	 * becomes true once the reader returns -1.
	 */
	public class FileRecord {
		public int ahead;
		public boolean eof;
	}

	/**
	 * String.valueOf makes a null process name contribute the text "null"; the two names are
	 * joined with no separator.
	 */
	protected String getInvocationName(ProcessContext<N> pc) {
		return new StringBuilder(String.valueOf(pc.getProcessName())).append(activityContext.getActivityName()).toString();
	}

	/**
	 * Returns whatever resource the ProcessContext holds under the key; parseData casts it to
	 * CursorInfo.
	 */
	protected ActivityResource getActivityResource(ProcessContext<N> pc, String invocationName) {
		return pc.getProcessResource(invocationName);
	}

	/**
	 * Stores the cursor on the ProcessContext so a later execution under the same key can find it.
	 */
	protected void setActivityResource(ProcessContext<N> pc, String invocationName, SerializableActivityResource curInfo) {
		pc.setProcessResource(invocationName, curInfo);
	}

	/**
	 * Called once end of input is reached, so no cursor remains for the key.
	 */
	protected ActivityResource removeActivityResource(ProcessContext<N> pc, String invocationName) {
		return pc.removeProcessResource(invocationName);
	}

	/**
	 * Returns false on every call; this class itself does not check its input against a schema
	 * before parsing.
	 */
	public boolean isActivityInputValidationRequired() {
		return false;
	}

}
