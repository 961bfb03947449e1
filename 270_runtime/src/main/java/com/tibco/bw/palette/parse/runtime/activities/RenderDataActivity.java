/*
 * Renders a list of XML records into one text string, either delimited or fixed-length, as laid
 * out by a data format resource, and returns it inside a generated "Text" output element. execute
 * checks that the data format is present and copies its settings into instance fields through
 * setConfigurationValues. It then calls a renderData overload, chosen by whether a tracing span
 * exists. renderData counts the input's children as records and hands them to the delimited or
 * fixed-length builder; both walk the particles of the data format's root element type for each
 * record to find column values, and the fixed path reads them through processNodeContents. The
 * instance fields are the state shared between these steps, so setConfigurationValues must run
 * before rendering, and the overloads that take a Span repeat the same work while adding span
 * tags.
 */
package com.tibco.bw.palette.parse.runtime.activities;

import com.tibco.bw.palette.parse.model.parse.RenderData;
import com.tibco.bw.palette.parse.runtime.ParsePaletteRuntimeHelper;
import com.tibco.bw.palette.parse.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.parse.runtime.exceptions.BadDataFormatException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.model.helper.DataFormatHelper;
import com.tibco.bw.sharedresource.dataformat.runtime.DataFormatResource;

import io.opentracing.Span;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;

/**
 * The fields filled by setConfigurationValues hold one run's settings and are overwritten on every
 * execute call.
 */
@SuppressWarnings({ "rawtypes","unchecked" })
public class RenderDataActivity<N> extends SyncActivity<N> {
	
	@Property
	public RenderData renderDataActivityConfig;
	

	
	// Injected from the property named dataFormat; execute faults before any rendering when it is
	// null, and setConfigurationValues copies its values into the fields below.
	@Property(name = "dataFormat")
	public DataFormatResource dataFormatConfiguration;
	
	// Compared against DataFormatConstants.FORMAT_TYPES: a match on index 0 selects the delimited
	// path, a match on index 1 the fixed-length path.
	private String mFormatType = null;
	// Characters per record in fixed-length output, line separator included; it must be positive
	// and at least the end of the last field entry.
	private int mLineLength = 0;
	// Field positions for fixed-length output, matched by index to the schema particles in order;
	// the last entry's end marks where the trailing fill begins.
	private DataFormatHelper.Entry[] mEntries = null;
	// Written between columns in delimited output, never after the last column of a record.
	private char [] mColumnSeparator = null;
	// Pads every position of fixed-length output that no field value covers.
	private char mFillCharacter;
	// Appended after each delimited record, and written into the last positions of each
	// fixed-length line.
	private char[] mLineSeparator;
	
	@Override
	public N execute(N input, ProcessContext<N> processContext) 
			throws ActivityFault {
				
		// May be null when tracing is off; each use below checks for null, and its presence
		// decides which renderData overload runs.
		Span activitySpan = processContext.getActivitySpan();
		
		if (activityLogger.isDebugEnabled()) {
			Object[] debugParam = new Object[] { "start eval() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, debugParam);
			
			debugParam = new Object[] { "Input received:" + input };
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, debugParam);
		}
		
		// Check if data format option is specified.
		if (dataFormatConfiguration == null) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG.toString());
			}
				
			// Failing here, before setConfigurationValues, keeps that method from calling getters
			// on a null data format.
			throw new BadDataFormatException(this.activityContext,
					RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG.getErrorCode(),
					RuntimeMessageBundle.ERROR_PARSER_DATA_FORMAT_NOT_SPECIFIED_MSG);
		}
		
		N activityOutputNode = null;
		
		// Must run before the line-length check and the rendering, because both read the fields it
		// fills.
		setConfigurationValues(activitySpan);
		
		// Check line length value for Fix length format.
		if ( DataFormatConstants.FORMAT_TYPES[1].equals(this.mFormatType) && this.mLineLength <= 0){
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage",  RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0.toString());
			}
			
			// This check compares FORMAT_TYPES[1] with equals, while renderData uses
			// equalsIgnoreCase; processFixedFormat repeats the length test, so a non-positive
			// length is rejected on either path.
			throw new BadDataFormatException(this.activityContext,
					RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0.getErrorCode(),
					RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0);
		} else {
			
			// The traced overload renders the same text and also passes the span on, so the format
			// builders can tag it with failure messages.
			if (activitySpan != null) {
				activityOutputNode = this.renderData(processContext, input, activitySpan);
			} else {
				activityOutputNode = this.renderData(processContext, input);
			}
		}

		if (activityLogger.isDebugEnabled()) {
			Object[] debugParam = new Object[] { "Output of Render Data: " + activityOutputNode};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, debugParam);
			
			debugParam = new Object[] { "exit eval() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, debugParam);
		}

		return activityOutputNode;
	}
	
	/*
	 * Method to read all the activity configuration values required for execute.
	 */
	private void setConfigurationValues(Span activitySpan) {
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start setConfigurationValues() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		mFormatType = dataFormatConfiguration.getFormatType();
		mLineLength = dataFormatConfiguration.getLineLengthValue();
		mEntries = dataFormatConfiguration.getFieldOffsets();
		// replaceAll takes a regex whose pattern matches a backslash followed by t, so a
		// configured two-character \t becomes one real tab character, while a separator such as
		// "," stays a single comma.
		mColumnSeparator = dataFormatConfiguration.getColSeparator().
                replaceAll("\\\\t", "\t").toCharArray();

		mLineSeparator = dataFormatConfiguration.getLineSeparatorArray();
		// Only the first character of the fill string is kept; an empty string throws
		// StringIndexOutOfBoundsException here, outside any catch.
		mFillCharacter = dataFormatConfiguration.getFillCharacter().charAt(0);
		
		if (activitySpan != null) {
			activitySpan.setTag("FormatType", mFormatType);
			activitySpan.setTag("LineLength", Integer.valueOf(mLineLength));
			activitySpan.setTag("ColumnSeperator", String.valueOf(mColumnSeparator));
			activitySpan.setTag("FillCharacter", dataFormatConfiguration.getFillCharacter());
		}
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "exit setConfigurationValues() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
	}
	
	/*
	 * Generate Output
	 * Input: ProcessContext, Input Activity Node
	 * Return: N output element
	 */
	@SuppressWarnings("rawtypes")
	public N renderData(ProcessContext<N> processContext, N input) 
			throws ActivityFault {
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start renderData() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		// Get the data root element
		ElementDefinition root = ParsePaletteRuntimeHelper.getSchemaElement(dataFormatConfiguration, activityContext);
		
		// Create the output structure
		N outputNode = ParsePaletteRuntimeHelper.generateOutputNode(processContext.getXMLProcessingContext(), 
																	activityContext.getActivityOutputType().getTargetNamespace(), 
																	"Text");
		
		// The output tree and the input records are both read and written through this one mutable
		// model.
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		
		// The rendered text is appended under this first child of the generated output node.
		N parentNode = model.getFirstChild(outputNode);
		
		// Input document node
		N inputNode = model.getFirstChild(input);
		
		// Node factory
		NodeFactory<N> factory = model.getFactory(outputNode);
		
		// Count of "data" nodes Note: possibility of null nodes.
		int numItems = 0;
		// Every child on the input's child axis counts as one record; the format builders walk the
		// same axis and call next() exactly numItems times, so count and iteration stay in step.
		if (input != null) {
			for (@SuppressWarnings("unused") N child : model.getChildAxis(input)) {
				numItems++;
			}
		}
		
		// Count of children of the first input node
		int numItemsInNode = 0;
		if (inputNode != null) {
			for (@SuppressWarnings("unused") N child : model.getChildAxis(inputNode)) {
				numItemsInNode++;
			}
		}

		String outputValueNode = null;
		
		// FORMAT_TYPES[0] is matched exactly and FORMAT_TYPES[1] ignoring case; when neither
		// matches, outputValueNode stays null and is passed to createText as it is.
		if (DataFormatConstants.FORMAT_TYPES[0].equals(mFormatType)) {
			outputValueNode = processDelimiterFormat(model, root, input, numItems, numItemsInNode);
	                        
		} else if (DataFormatConstants.FORMAT_TYPES[1].equalsIgnoreCase(mFormatType))  {
			outputValueNode = processFixedFormat(model, root, input, numItems, processContext.getXMLProcessingContext());
		}
				
		// Create the "Text" value node and append to "Text" node
		N textValueNode = factory.createText(outputValueNode);
		model.appendChild(parentNode, textValueNode);
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "exit renderData() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}

		// The caller receives the first child element of the generated output node rather than the
		// output node itself.
		return model.getFirstChildElement(outputNode);
	}
	
	/*
	 * Generate Output
	 * Input: ProcessContext, Input Activity Node, Span
	 * Return: N output element
	 */
	@SuppressWarnings("rawtypes")
	public N renderData(ProcessContext<N> processContext, N input, Span activitySpan)
			throws ActivityFault {
		
		// Mirrors the two-argument overload step for step; only the calls to the format builders
		// differ, passing the span so their failures get tagged.
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start renderData() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		// Get the data root element
		ElementDefinition root = ParsePaletteRuntimeHelper.getSchemaElement(dataFormatConfiguration, activityContext);
		
		// Create the output structure
		N outputNode = ParsePaletteRuntimeHelper.generateOutputNode(processContext.getXMLProcessingContext(), 
																	activityContext.getActivityOutputType().getTargetNamespace(), 
																	"Text");
		
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		
		N parentNode = model.getFirstChild(outputNode);
		
		// Input document node
		N inputNode = model.getFirstChild(input);
		
		// Node factory
		NodeFactory<N> factory = model.getFactory(outputNode);
		
		// Count of "data" nodes Note: possibility of null nodes.
		int numItems = 0;
		if (input != null) {
			for (@SuppressWarnings("unused") N child : model.getChildAxis(input)) {
				numItems++;
			}
		}
		
		// Count of children of the first input node
		int numItemsInNode = 0;
		if (inputNode != null) {
			for (@SuppressWarnings("unused") N child : model.getChildAxis(inputNode)) {
				numItemsInNode++;
			}
		}

		
		String outputValueNode = null;
		
		if (DataFormatConstants.FORMAT_TYPES[0].equals(mFormatType)) {
			outputValueNode = processDelimiterFormat(model, root, input, numItems, numItemsInNode, activitySpan);
	                        
		} else if (DataFormatConstants.FORMAT_TYPES[1].equalsIgnoreCase(mFormatType))  {
			outputValueNode = processFixedFormat(model, root, input, numItems, processContext.getXMLProcessingContext(),
					activitySpan);
		}
				
		// Create the "Text" value node and append to "Text" node
		N textValueNode = factory.createText(outputValueNode);
		model.appendChild(parentNode, textValueNode);
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "exit renderData() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		return model.getFirstChildElement(outputNode);
	}
	
	/*
	 * DELIMITED FORMAT
	 * process the delimited format and return formatted string
	 */
	@SuppressWarnings("unused")
	private <N> String processDelimiterFormat(MutableModel<N> model, ElementDefinition root, 
			N input, int numItems, int numItemsInNode) 
					throws BadDataFormatException {
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start processDelimiterFormat() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		// The capacity is only a starting size and the buffer grows as needed; for example, 5
		// records reserve 100 characters.
		StringBuffer outputForDelimiter = new StringBuffer(numItems * 20);
	                
		Iterator<N> nodeIterator = model.getChildAxis(input).iterator();
		
		try {
			for(int i = 0; i<numItems; i++) {
				boolean isStart = true;
				
				N item = nodeIterator.next();

				String elementName = null;

				// Columns come from the particles of the root element type's content model, read
				// again for every record, so column order follows the schema and not the order of
				// the record's children.
				Iterator it = ((ComplexType) root.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();
				
				String itemName =null;
				while (it.hasNext()) {
					SchemaParticle spart = (SchemaParticle) it.next();
					if(isStart) {
						//refresh for each item
						isStart = false;
					}
					ParticleTerm st = spart.getTerm();
					// The cast expects every particle term to be an element declaration; any other
					// term throws ClassCastException, which the catch below wraps.
					ElementDefinition sele = (ElementDefinition) st;		
					elementName = sele.getLocalName();

					// Linear search of the record's children for the first one whose local name
					// equals the column name; later children with the same name are ignored.
					Iterator<N> nodeIterator1 = model.getChildAxis(item).iterator();
					N itemFound=null;
					
					boolean found=false;					
					while (nodeIterator1.hasNext()) {
						itemFound = nodeIterator1.next();
						itemName = model.getLocalName(itemFound);				
						if(itemName.equals(elementName)) {
							found =true;
							break;
						}
					}
					
					// A missing element or a null string value leaves the column empty, but its
					// separator is still written. Example: columns a, b, c, a record holding a=1
					// and c=3, and separator "," give "1,,3" followed by the line separator.
					if(found) {
						String sv = model.getStringValue(itemFound);
						if (sv!=null) {
							outputForDelimiter.append(sv);
						}
					}	
					if(it.hasNext()) {
						 outputForDelimiter.append(mColumnSeparator);
					}
				}
				// Every record, the last one included, ends with the line separator.
				outputForDelimiter.append(mLineSeparator);
			}
		} 
		
		catch (Throwable exc) {			
			// Any failure, including runtime errors such as a cast failure or an exhausted
			// iterator, is reported as an eval error that carries the original exception and its
			// message.
			throw new BadDataFormatException(this.activityContext, exc, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] { exc.getMessage() });
		}
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "exit processDelimiterFormat() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		return outputForDelimiter.toString();		
	}

	/*
	 * DELIMITED FORMAT
	 * process the delimited format and return formatted string
	 */
	@SuppressWarnings("unused")
	private <N> String processDelimiterFormat(MutableModel<N> model, ElementDefinition root, 
			N input, int numItems, int numItemsInNode, Span activitySpan) 
					throws BadDataFormatException {
		
		// Same algorithm as the overload without a span; the only addition is that the catch tags
		// the span with the failure's localized message before rethrowing.
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start processDelimiterFormat() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		StringBuffer outputForDelimiter = new StringBuffer(numItems * 20);
	                
		Iterator<N> nodeIterator = model.getChildAxis(input).iterator();
		
		try {
			for(int i = 0; i<numItems; i++) {
				boolean isStart = true;
				
				N item = nodeIterator.next();

				String elementName = null;

				Iterator it = ((ComplexType) root.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();
				
				String itemName =null;
				while (it.hasNext()) {
					SchemaParticle spart = (SchemaParticle) it.next();
					if(isStart) {
						//refresh for each item
						isStart = false;
					}
					ParticleTerm st = spart.getTerm();
					ElementDefinition sele = (ElementDefinition) st;		
					elementName = sele.getLocalName();

					Iterator<N> nodeIterator1 = model.getChildAxis(item).iterator();
					N itemFound=null;
					
					boolean found=false;					
					while (nodeIterator1.hasNext()) {
						itemFound = nodeIterator1.next();
						itemName = model.getLocalName(itemFound);				
						if(itemName.equals(elementName)) {
							found =true;
							break;
						}
					}
					
					if(found) {
						String sv = model.getStringValue(itemFound);
						if (sv!=null) {
							outputForDelimiter.append(sv);
						}
					}	
					if(it.hasNext()) {
						 outputForDelimiter.append(mColumnSeparator);
					}
				}
				outputForDelimiter.append(mLineSeparator);
			}
		} 
		catch (Throwable exc) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage",  exc.getLocalizedMessage());
			}
			
			throw new BadDataFormatException(this.activityContext, exc, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] { exc.getMessage() });
		}
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "exit processDelimiterFormat() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		return outputForDelimiter.toString();		
	}
		
	/*
	 * FIXED FORMAT
	 * process the fixed format and return formatted string
	 */
	@SuppressWarnings("unused")
	private <N> String processFixedFormat(MutableModel<N> model, ElementDefinition root, N input,
			int numItems, ProcessingContext<N> pcx) throws BadDataFormatException {
		
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start processFixedFormat() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		// Repeats execute's check so that this method enforces the positive-length rule itself.
		if(mLineLength<=0){
			IOException ioEx = new IOException();
			throw new BadDataFormatException(this.activityContext, ioEx, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0, new Object[] { ioEx });
		}
		
		// The output is exactly numItems fixed lines and never grows; for example, 3 records with
		// line length 20 give a 60-character array. It is allocated outside the try, so a failure
		// here is not wrapped.
		int maxChar = numItems * mLineLength;

		char[] output = new char[maxChar];
		// Pre-filling means any position that no field value reaches already holds padding.
		for(int kk=0;kk<maxChar;kk++) {
			output[kk] = mFillCharacter;
		}

		Iterator<N> nodeIterator = model.getChildAxis(input).iterator();		
		try {
			int prevEnd = 0; // index of next char which is available

			DataFormatHelper.Entry entries[] = mEntries;
			// The last entry's end is taken as the end of all fields; an empty entries array makes
			// this index -1, and the resulting exception is wrapped by the catch.
			int lastPoint = entries[entries.length-1].getEnd();
			if(mLineLength<lastPoint) {
				// Thrown inside the try, so the catch below rewraps it as an eval error whose
				// message argument is this exception's message.
				throw new BadDataFormatException(this.activityContext, null, 
						String.valueOf(RuntimeMessageBundle.ERROR_LINE_LESS_THAN_MAX_LENGTH.getErrorCode()),
						RuntimeMessageBundle.ERROR_LINE_LESS_THAN_MAX_LENGTH, 
						new Object[] {Integer.valueOf(mLineLength), Integer.valueOf(lastPoint)});
			}
			
			for(int i = 0; i<numItems; i++) {
				N item = nodeIterator.next();

				// Start of this record's line; for example, line length 20 puts record 2 at offset
				// 40.
				int atPos = i*mLineLength;

				int sss=0;
				Iterator it = ((ComplexType) root.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();

				while (it.hasNext()) {
					SchemaParticle spart = (SchemaParticle) it.next();
					String sv = processNodeContents(spart, item,pcx);
					
					// Entries are taken by particle position, so the k-th particle uses the k-th
					// entry; more particles than entries throws ArrayIndexOutOfBoundsException,
					// which is wrapped below.
					DataFormatHelper.Entry e = entries[sss];
					int endLen = e.getLength();
					
					// A null value writes nothing, leaving the pre-filled padding in that field.
					if (sv!=null) {
						
						// Long values are cut to the field length and short ones are padded.
						// Example: a field of length 5 at start 2, on a line at offset 20, turns
						// "abcdefg" into "abcde" at 22 to 26, while "ab" fills 22 and 23 and gets
						// padding at 24 to 26.
						if(sv.length()>endLen) sv = sv.substring(0, endLen);
						char[] c = sv.toCharArray();
						int sa = atPos + e.getStart();
										
						// Pads the gap between the last written position and this field's start.
						for(int kk=prevEnd;kk<sa;kk++) {
							output[kk] = mFillCharacter;
							prevEnd++;
						}
					
						for(int j=0;j<c.length;j++) {
							output[sa + j] = c[j];
							prevEnd++;
						}
					
						for(int j=c.length;j<endLen;j++) {
							output[sa + j] = mFillCharacter;
							prevEnd++;
						}
					}
					sss++;
				}

				// The fill runs from lastPoint up to the point where the separator begins, because
				// the separator takes the last mLineSeparator.length characters of each line.
				// Example: line 20, lastPoint 15 and a 2-character separator give fill at 15 to 17
				// and the separator at 18 and 19. sepPoint starts again from lastPoint for each
				// record, so every record uses the same separator offset.
				int sepPoint = lastPoint;
				for(int j=lastPoint;j<mLineLength - mLineSeparator.length;j++) {
					output[atPos + j] = mFillCharacter;
					sepPoint ++;
					prevEnd++;
				}

				for(int j=sepPoint;j<mLineLength;j++) {
					output[atPos + j] = mLineSeparator[j-sepPoint];
					prevEnd++;
				}
				// A field without a value writes nothing, so the next record starts at this line's end.
				prevEnd = atPos + mLineLength;
			}

		} 
		catch (Throwable exc) {			
			// Wraps every failure, the line-length error above included, into an eval error.
			throw new BadDataFormatException(this.activityContext, exc, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] { exc.getMessage() });
		}
		
		return new String(output);
	}

	/*
	 * FIXED FORMAT - Process
	 */
	@SuppressWarnings("unused")
	private <N> String processFixedFormat(MutableModel<N> model, ElementDefinition root, N input,
			int numItems, ProcessingContext<N> pcx, Span activitySpan) throws BadDataFormatException {
		
		// Same layout algorithm as the overload without a span; each failure path also tags the
		// span before throwing, and processNodeContents receives the span too.
		if (activityLogger.isDebugEnabled()) {
			Object[] param = new Object[] { "start processFixedFormat() of RenderData Activity"};
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, param);
		}
		
		if(mLineLength<=0){
			IOException ioEx = new IOException();
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", ioEx.getLocalizedMessage());
			}
			
			throw new BadDataFormatException(this.activityContext, ioEx, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_LINE_LESS_THAN_0, new Object[] { ioEx });
		}
		
		int maxChar = numItems * mLineLength;

		char[] output = new char[maxChar];
		for(int kk=0;kk<maxChar;kk++) {
			output[kk] = mFillCharacter;
		}

		Iterator<N> nodeIterator = model.getChildAxis(input).iterator();
		
		try {
			int prevEnd = 0; // index of next char which is available

			DataFormatHelper.Entry entries[] = mEntries;
			int lastPoint = entries[entries.length-1].getEnd();
			if(mLineLength<lastPoint) {
				// The span is tagged here and again in the catch, which rewraps this exception.
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", RuntimeMessageBundle.ERROR_LINE_LESS_THAN_MAX_LENGTH.toString());
				}
				
				throw new BadDataFormatException(this.activityContext, null, 
						String.valueOf(RuntimeMessageBundle.ERROR_LINE_LESS_THAN_MAX_LENGTH.getErrorCode()),
						RuntimeMessageBundle.ERROR_LINE_LESS_THAN_MAX_LENGTH, 
						new Object[] {Integer.valueOf(mLineLength), Integer.valueOf(lastPoint)});
			}
			
			for(int i = 0; i<numItems; i++) {
				N item = nodeIterator.next();

				int atPos = i*mLineLength;

				int sss=0;
				Iterator it = ((ComplexType) root.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();

				while (it.hasNext()) {
					SchemaParticle spart = (SchemaParticle) it.next();
					
					String sv = processNodeContents(spart, item,pcx, activitySpan);
					
					DataFormatHelper.Entry e = entries[sss];
					int endLen = e.getLength();
					
					if (sv!=null) {
						
						if(sv.length()>endLen) sv = sv.substring(0, endLen);
						char[] c = sv.toCharArray();
						int sa = atPos + e.getStart();
										
						for(int kk=prevEnd;kk<sa;kk++) {
							output[kk] = mFillCharacter;
							prevEnd++;
						}
					
						for(int j=0;j<c.length;j++) {
							output[sa + j] = c[j];
							prevEnd++;
						}
					
						for(int j=c.length;j<endLen;j++) {
							output[sa + j] = mFillCharacter;
							prevEnd++;
						}
					}
					sss++;
				}

				int sepPoint = lastPoint;
				for(int j=lastPoint;j<mLineLength - mLineSeparator.length;j++) {
					output[atPos + j] = mFillCharacter;
					sepPoint ++;
					prevEnd++;
				}

				for(int j=sepPoint;j<mLineLength;j++) {
					output[atPos + j] = mLineSeparator[j-sepPoint];
					prevEnd++;
				}									
				prevEnd = atPos + mLineLength;
			}

		} 
		catch (Throwable exc) {	
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", exc.getLocalizedMessage());
			}
			
			throw new BadDataFormatException(this.activityContext, exc, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] { exc.getMessage() });
		}
		
		return new String(output);
	}
	

	
	/*
	 * Process the Node content
	 */
	@SuppressWarnings({ "unused"})
	private <N, A> String processNodeContents(
			SchemaParticle spart, N item, ProcessingContext<N> pcx)
					throws BadDataFormatException {
		
		// Stays null when the child lookup yields null, and the fixed-format caller then leaves
		// that field padded.
		String resultValue = null;

		try {			
			Model model = pcx.getModel();
			model.getParent(item);	
			
			// element name from the content model of the data format schema
			ParticleTerm sterm = spart.getTerm();
			// The cast expects the particle term to be an element declaration; any other term
			// lands in the catch.
			ElementDefinition sele = (ElementDefinition) sterm;
			QName elementName = sele.getName();
			String elementLocalPart = elementName.getLocalPart();
			
			// string value of the item's child element with that name
			resultValue = ParsePaletteRuntimeHelper.getChildElementStringValue(elementLocalPart, item, pcx);
		} catch (Exception ex) {
			// A new IOException becomes the cause, so the caught exception's type and message are
			// not carried into the thrown fault.
			IOException ioEx = new IOException();
			throw new BadDataFormatException(this.activityContext, ioEx, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] { ioEx });
		}
		
		return resultValue;
	}
	
	/*
	 * Process the Node content
	 */
	@SuppressWarnings({ "unused"})
	private <N, A> String processNodeContents(
			SchemaParticle spart, N item, ProcessingContext<N> pcx, Span activitySpan)
					throws BadDataFormatException {
		
		// Same lookup as the overload above; this variant records the caught exception's localized
		// message on the span before replacing the exception.
		String resultValue = null;

		try {			
			Model model = pcx.getModel();
			model.getParent(item);	
			
			// element name from the content model of the data format schema
			ParticleTerm sterm = spart.getTerm();
			ElementDefinition sele = (ElementDefinition) sterm;
			QName elementName = sele.getName();
			String elementLocalPart = elementName.getLocalPart();
			
			// string value of the item's child element with that name
			resultValue = ParsePaletteRuntimeHelper.getChildElementStringValue(elementLocalPart, item, pcx);
		} catch (Exception ex) {
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", ex.getLocalizedMessage());
			}
			
			IOException ioEx = new IOException();
			throw new BadDataFormatException(this.activityContext, ioEx, 
					String.valueOf(RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.ERROR_PARSER_EVAL_EXCEPTION, new Object[] { ioEx });
		}
		
		return resultValue;
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {
		// Fixed at false, whatever the configuration.
		return false;
	}
}
