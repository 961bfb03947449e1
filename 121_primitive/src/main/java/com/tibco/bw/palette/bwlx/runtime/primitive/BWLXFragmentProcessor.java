/*
 * Splits one large XML document into a series of smaller, well-formed XML fragments. Each fragment
 * holds whole repeated records with a given local name, wrapped in the record's enclosing start
 * tags. The constructor reads the document up to the first record and keeps those enclosing tags
 * as header bytes plus lists of still-open elements. Callers then alternate hasNext and
 * getFragment. Each call copies records into a fresh in-memory buffer until the fragment criteria
 * is met (criteria 2 counts records, criteria 1 counts bytes), and moves a record that overflows a
 * byte limit into the next call. Recovery data saves an offset and the header state, so that a new
 * processor can resume from the same file by seeking to the offset behind a rebuilt header.
 */
package com.tibco.bw.palette.bwlx.runtime.primitive;

import com.tibco.bw.palette.bwlx.runtime.fault.BWLXFragmentNotInitializedException;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXConstants;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentCriteria;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentData;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentInput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentOutput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentRecoveryData;
import com.tibco.bw.palette.bwlx.runtime.util.ExcessSplitElement;
import com.tibco.bw.palette.bwlx.runtime.util.XMLStartElements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.nio.channels.Channels;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLResolver;
import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;
import org.codehaus.stax2.XMLStreamReader2;
import org.codehaus.stax2.XMLStreamWriter2;

public class BWLXFragmentProcessor implements BWLXConstants {

	/**
	 * docHeaderInBytes.
	 */
	private byte[] docHeaderInBytes = null;

	/**
	 * startElements.
	 */
	private ArrayList<String> startElements = null;

	/**
	 * xmlStartElements.
	 */
	private ArrayList<XMLStartElements> xmlStartElements = null;

	/**
	 * excessSplitElements.
	 */
	private ArrayList<ExcessSplitElement> excessSplitElements = null;

	/**
	 * xmlProcessorInput.
	 */
	protected BWLXFragmentInput xmlProcessorInput = null;

	/**
	 * recoveryMetaData.
	 */
	protected BWLXFragmentRecoveryData recoveryMetaData = null;

	/**
	 * outputFactory.
	 */
	private XMLOutputFactory2 outputFactory = null;

	/**
	 * inputFactory.
	 */
	private XMLInputFactory2 inputFactory = null;

	/**
	 * bos.
	 */
	private ByteArrayOutputStream bos = null;

	/**
	 * reader.
	 */
	private XMLStreamReader2 reader = null;

	/**
	 * writer.
	 */
	private XMLStreamWriter2 writer = null;

	/**
	 * initialized.
	 */
	private boolean initialized = false;

	/**
	 * enableRecovery.
	 */
	private boolean enableRecovery = true;

	/**
	 * splitElement.
	 */
	private String splitElement = null;

	/**
	 * charEncoding.
	 */
	private String charEncoding = null;

	/**
	 * Returns the shared reader itself, so advancing it elsewhere also moves the position this
	 * processor reads from.
	 */
	public XMLStreamReader2 getReader() {
		return reader;
	}

	/**
	 * Matches exactly the four characters that encodeAttribute replaces with entity references.
	 */
	private static final Pattern ATTRIB_ENCODE_PATTERN = Pattern.compile("[\"<>&]");
	
	/**
	 * startCharOffset.
	 */
	private long startCharOffset = 0;

	/**
	 * startByteOffset.
	 */
	private long startByteOffset = 0;

	public BWLXFragmentProcessor(BWLXFragmentInput xmlProcessorInput,
			BWLXFragmentRecoveryData priorRecoveryMetaData,
			boolean enableRecovery) throws FactoryConfigurationError, Exception {

		// Both factories must exist before init runs, because init creates the writer and reader
		// from them. init returns true or throws, so a constructed processor is always initialized
		// until close.
		this.xmlProcessorInput = xmlProcessorInput;
		this.enableRecovery = enableRecovery;
		this.outputFactory = createXMLOutputFactory2();
		this.inputFactory = createXMLInputFactory2();
		this.initialized = init(priorRecoveryMetaData);
	}
	
	/**
	 * Initialize the processor
	 * @param priorRecoveryMetaData
	 * @throws FactoryConfigurationError
	 * @throws Exception
	 */
	private boolean init(BWLXFragmentRecoveryData priorRecoveryMetaData)
			throws FactoryConfigurationError, Exception {
		
		// The writer is created first because initializeWriter also creates bos, which getFragment
		// writes to directly.
		this.writer = initializeWriter();

		// A name starting with "/" is a path: its last step becomes the record name, and the full
		// path stays in str for the parent steps. For example "/a/b/rec" sets the fragment name to
		// "rec".
		String str = xmlProcessorInput.getFragmentName();
		if (str.startsWith("/")) {
			// xPath, need to read the last node
			splitElement = str.substring(str.lastIndexOf("/") + 1, str.length());
			xmlProcessorInput.setFragmentName(splitElement);
		}
			
		// Recovery path: every list and the header come from the saved data, and the reader starts
		// at the saved offset instead of at the file start.
		if (priorRecoveryMetaData != null) { //recover from this metadata information
			
			this.recoveryMetaData = priorRecoveryMetaData;
			// Resets the per-fragment record count that isEndofFragment reads, so the resumed run
			// starts counting records from zero.
			priorRecoveryMetaData.getFragmentData().setNoOfXmlRecords(0);
			
			this.startElements = priorRecoveryMetaData.getStartElements();
			this.xmlStartElements = priorRecoveryMetaData.getXmlStartElements();
			this.docHeaderInBytes = priorRecoveryMetaData
					.getDocHeaderInBytes();
			this.excessSplitElements = priorRecoveryMetaData
					.getExcessSplitElements();
			
			// Initialize input stream from file offset
			this.reader = initializeReaderInRecovery(priorRecoveryMetaData.getOffset());
			
		} else { // start processing the file
			
			// Fresh run: the extract methods below fill these lists while reading toward the first
			// record.
			this.excessSplitElements = new ArrayList<ExcessSplitElement>();
			this.xmlStartElements = new ArrayList<XMLStartElements>();
			this.startElements = new ArrayList<String>();
			// Create StAX Reader
			this.reader = initializeReader();
			
			// Extract start document
			if (str.startsWith("/")) {
				// Keeps only the parent steps: "/a/b/rec" gives the substring "/a/b" and the
				// tokens a and b.
				StringTokenizer splitParent = new StringTokenizer(str.substring(0, str.lastIndexOf("/")), "/");
				List<String> parentList = new ArrayList<String>();
				while (splitParent.hasMoreElements()) {
					parentList.add(splitParent.nextToken());
				}
				this.docHeaderInBytes = extractStartofDocumentUsingXPath(parentList);
			} else {
				this.docHeaderInBytes = extractStartofDocument();
			}
			
			// The saved offset points at the first record's start tag. On a fresh run both start
			// offsets are zero, so it is the reader's character offset.
			this.recoveryMetaData = new BWLXFragmentRecoveryData(
					docHeaderInBytes, getEndOffset(), new BWLXFragmentData());
		}
		return true;
	}

	public BWLXFragmentInput getXmlProcessorInput() {
		return this.xmlProcessorInput;
	}
	
	/**
	 * extracts the start document from the XML file when XPath is given
	 * @param parentList
	 */
	public byte[] extractStartofDocumentUsingXPath(List<String> parentList) {

		// Reads from the document start until the first start tag named like the record. It copies
		// only the start and end tags of elements whose local names are in parentList, without
		// text, and records them in startElements and xmlStartElements. The reader is left on the
		// record's start tag, which getFragment depends on. Stream errors are printed, and the
		// bytes written so far are returned.
		XMLStreamWriter2 tempFilewriter = null;
		ByteArrayOutputStream bosOfHeader = new ByteArrayOutputStream(1024);
		try { // build the writer
			try {
				tempFilewriter = (XMLStreamWriter2) outputFactory
						.createXMLStreamWriter(bosOfHeader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				throw e;
			}
			while (reader.hasNext()) {
				if (reader.isStartElement()) {
					// Matching is by local name only, so an element with a listed name counts at
					// any depth.
					if (parentList.contains(reader.getLocalName())) {
						String startDocument = reader.getLocalName();
						ArrayList<String[]> documentNsDeclarations = null;
						extractAndWriteNsPrefixofElement(reader, tempFilewriter);
						extractAndWriteAttributes(reader, tempFilewriter);
						extractAndWriteNamespaces(reader, tempFilewriter);
						// try extracting namespace declarations of document elements
						startElements.add(reader.getLocalName());
						// if Element has namespace declaration
						if (reader.getNamespaceCount() > 0) {
							documentNsDeclarations = new ArrayList<String[]>(reader.getNamespaceCount());
							for (int i = 0; i < reader.getNamespaceCount(); i++) {
								documentNsDeclarations.add(new String[] {
										reader.getNamespacePrefix(i),
										reader.getNamespaceURI(i) });
							}
						}
						if (startDocument != null) {
							// Build xmlStartElements ArrayList
							xmlStartElements.add(new XMLStartElements(
									documentNsDeclarations, startDocument,
									reader.getPrefix()));
						}
					} else if (reader.getLocalName().equals(xmlProcessorInput.getFragmentName())) {
						// Closing flushes the header into bosOfHeader. The break skips
						// reader.next, so the reader stays on the record's start tag.
						tempFilewriter.close();
						break;
					}
				}
				
				if (reader.isEndElement()) {
					if (parentList.contains(reader.getLocalName())) {
						// Once an element closes before the first record it is no longer an
						// enclosing one, so only ancestors of the record stay listed.
						if (startElements.contains(reader.getLocalName())) {
							startElements.remove(reader.getLocalName());
						}
						try {
							tempFilewriter.writeEndElement();
						} catch (XMLStreamException ex) {
							throw ex;
						}
					}
				}
				
				reader.next();
			}
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
		return bosOfHeader.toByteArray();
	}	

	/**
	 * Extract the start of document from the XML file.
	 * @return
	 */
	public byte[] extractStartofDocument() {

		// Same walk as the path variant, but it copies every element other than the record,
		// including text, and wraps stream errors in IllegalStateException. For
		// <root><meta/><rec>… the header holds root open with meta complete inside it, and
		// startElements ends as [root].
		XMLStreamWriter2 tempFilewriter = null;
		ByteArrayOutputStream bosOfHeader = new ByteArrayOutputStream(1024);
		try { // build the writer
			try {
				tempFilewriter = (XMLStreamWriter2) outputFactory
						.createXMLStreamWriter(bosOfHeader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				throw e;
			}
			while (reader.hasNext()) {
				if (reader.isStartElement()
						&& !(reader.getLocalName().equals(xmlProcessorInput
								.getFragmentName()))) {
					String startDocument = reader.getLocalName();
					ArrayList<String[]> documentNsDeclarations = null;
					extractAndWriteNsPrefixofElement(reader, tempFilewriter);
					extractAndWriteAttributes(reader, tempFilewriter);
					// try extracting namespace declarations of document
					// elements
					extractAndWriteNamespaces(reader, tempFilewriter);
					startElements.add(reader.getLocalName());
					// if Element has namespace declaration
					if (reader.getNamespaceCount() > 0) {
						documentNsDeclarations = new ArrayList<String[]>(reader.getNamespaceCount());
						for (int i = 0; i < reader.getNamespaceCount(); i++) {
							documentNsDeclarations
									.add(new String[] {
											reader.getNamespacePrefix(i),
											reader.getNamespaceURI(i) });
						}
					}
					if (startDocument != null) {
						// Build xmlStartElements ArrayList
						xmlStartElements.add(new XMLStartElements(
								documentNsDeclarations, startDocument, reader
										.getPrefix()));
					}
				} else if (reader.isStartElement()
						&& reader.getLocalName().equals(
								xmlProcessorInput.getFragmentName())) {
					tempFilewriter.close();
					break;
				}
				// Text between enclosing tags, such as indentation, is kept so that the replayed
				// header keeps the same layout.
				if (reader.isCharacters()) {
					tempFilewriter.writeCharacters(reader.getText());
				}
				// End tags of elements that closed before the first record are copied, and their
				// names are dropped from startElements.
				if (reader.isEndElement()
						&& !(reader.getLocalName().equals(xmlProcessorInput
								.getFragmentName()))) {
					if (startElements.contains(reader.getLocalName())) {
						startElements.remove(reader.getLocalName());
					}
					try {
						tempFilewriter.writeEndElement();
					} catch (XMLStreamException ex) {
						throw ex;
					}
				}
				reader.next();
			}
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		return bosOfHeader.toByteArray();
	}
		
	/**
	 * Initialize <code>XMLStreamReader2</code> using the input stream having
	 * the XML document.
	 */
	private XMLStreamReader2 initializeReader()
			throws FactoryConfigurationError, XMLStreamException,
			FileNotFoundException {

		// Reads from the start of the supplied input stream with the shared input factory; used
		// only on a fresh run.
		XMLStreamReader2 reader = null;

		try {
			reader = (XMLStreamReader2) inputFactory
					.createXMLStreamReader(xmlProcessorInput.getXmlInputStream());
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw e;
		}
		return reader;
	}
	
	/**
	 * Initialize Reader input stream thru RandomAccessFile
	 * 
	 * @param offset
	 * @return
	 * @throws FactoryConfigurationError
	 * @throws Exception
	 */
	private XMLStreamReader2 initializeReaderInRecovery(long offset)
			throws FactoryConfigurationError, Exception {
		
		// The encoding must be known first, because the header placed before the file bytes has to
		// be encoded the same way as the file.
		this.charEncoding = readEncoding();

		RandomAccessFile file = null;
		try {
			file = new RandomAccessFile(
					xmlProcessorInput.getFileName(), "r");
			// Positions the file at the saved byte offset, normally inside the enclosing elements,
			// where the text alone is not a well-formed document.
			file.seek(offset);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		InputStream fileInput = Channels.newInputStream(file.getChannel());
		
		// Rebuilt declaration and open enclosing tags give the parser a well-formed start and the
		// namespace bindings for the bytes that follow.
		String headerStr = createXMLHeader(charEncoding);
		
		// values to calculate original fragmentFile size
		this.startCharOffset = headerStr.length();
		this.startByteOffset = offset;
		
		byte[] headerBytes = headerStr.getBytes(Charset.forName(charEncoding));
		InputStream headerInput = new ByteArrayInputStream(headerBytes);
	
		// StAX reader on XML header + content	
		InputStream combinedInput = new SequenceInputStream(headerInput, fileInput);
		
		XMLStreamReader2 reader = null;
		try {
			// Uses a reader with auto-close, so closing the reader also closes the file stream
			// under it.
			reader = createXmlStreamReader(combinedInput);
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw e;
		}

		return reader;
	}

	/**
	 * Returns <code>true</code> if the iteration has more elements. (In other
	 * words, returns <code>true</code> if <code>next</code> would return an
	 * element rather than throwing an exception.)
	 * 
	 * @return <code>true</code> if the iterator has more elements.
	 * @exception BWLXFragmentNotInitializedException
	 *                , XMLStreamException.
	 */
	public boolean hasNext() throws BWLXFragmentNotInitializedException,
			XMLStreamException {
		// After close, this throws instead of answering. Otherwise it is true while the reader has
		// events or cut-off records are waiting; the single | evaluates both sides.
		if (!initialized) {
			throw new BWLXFragmentNotInitializedException(
					"The GetXMLFragmentIterator is not Initialized");
		} else {
			return reader.hasNext()
					| ((excessSplitElements.size() != 0) ? true : false);

		}
	}

	/**
	 * Reads the next fragment from the input.
	 */
	public BWLXFragmentOutput getFragment() throws XMLStreamException,
			BWLXFragmentNotInitializedException, FragmentCriteriaFault {

		// Produces one fragment per call. It starts a document, replays the header, writes waiting
		// cut-off records, and then copies records from the reader until isEndofFragment reports
		// the end. When a byte limit is exceeded, the last record moves to excessSplitElements.
		// The fragment is then closed, counters and recovery data are updated, the reader advances
		// to the next record start, and a new writer and buffer are made.
		if (!initialized) {
			throw new BWLXFragmentNotInitializedException(
					"The GetXMLFragmentIterator is not Initialized");
		}

		// Running totals come from the previous call's recovery data, so numbering continues
		// across calls and across recovery.
		int fragmentCount = recoveryMetaData.getFragmentData()
				.getTotalProcessedFragments();
		int noOfXMLRecords = 0;
		
		int totalProcessedXMLRecords = recoveryMetaData.getFragmentData()
				.getTotalProcessedXmlRecords();

		// The encoding and version come from the reader; in recovery they come from the rebuilt
		// header's declaration.
		writer.writeStartDocument(reader.getEncoding(), reader.getVersion());
		writeDocumentHeader(inputFactory, docHeaderInBytes, writer,
				startElements);		

		BWLXFragmentCriteria fragmentCriteria = xmlProcessorInput
				.getXmlFragmentCriteria();

		BWLXFragmentOutput fragmentOutput = null;

		int storePrevBosSize = 0;

		if (excessSplitElements.size() != 0) {

			try {				
				// Cut-off records are written into bos directly, bypassing the writer, so the
				// writer's buffered header must reach bos first or the bytes would come out in the
				// wrong order.
				writer.flush();
				
				ExcessSplitElement excessSplitElement = null;
				for (int i = 0; i < excessSplitElements.size(); i++) {
					excessSplitElement = excessSplitElements.get(i);
					bos.write(excessSplitElement.getSplitElement());


					// Marks the buffer size after the last complete record, the point where a
					// later overflowing record would be cut off.
					storePrevBosSize = bos.size();
					noOfXMLRecords++;
					
					// excess split element validation
					if (fragmentCriteria.getCriteria() == 1
							&& fragmentCriteria.getValue() < bos.size()) {
						// remove from excessSplitElements, otherwise in Loop
						excessSplitElements.remove(i);
						
						// write end document and close the writers 
						writer.writeEndDocument();
						writer.flush();
						writer.close();
						
						byte[] excessSizeElement = bos.toByteArray();
						
						//re-initialize BOS and Writer
						this.writer = null;
						this.writer = initializeWriter();					

						throw new FragmentCriteriaFault("XML chunk size ["
								+ excessSizeElement.length + "] exceeds "
								+ "Fragment Size Criteria value ["
								+ fragmentCriteria.getValue() + "]",
								excessSizeElement);
					}
					
					// mark this excess split is used, will be removed in "closeFragment"
					excessSplitElement.setUsed(true);

					// The fragment ends here when the input is exhausted or the criteria is met by
					// the waiting records alone.
					if (!reader.hasNext() | isEndofFragment()) {
						fragmentCount++;
						totalProcessedXMLRecords += noOfXMLRecords;
						
						// clean up since we are done with this fragment
						excessSplitElements.remove(i);
						
						// writeEndDocument also closes the enclosing start tags still open from
						// the header replay.
						writer.writeEndDocument();
						writer.flush();
						writer.close();

						BWLXFragmentData fragmentData = new BWLXFragmentData(
								totalProcessedXMLRecords, fragmentCount,
								noOfXMLRecords);

						recoveryMetaData = new BWLXFragmentRecoveryData(
								docHeaderInBytes, startElements,
								xmlStartElements, excessSplitElements,
								getEndOffset(), fragmentData);
						fragmentOutput = new BWLXFragmentOutput(bos,
								!(reader.hasNext() | (excessSplitElements.size() != 0)),
								recoveryMetaData);
						noOfXMLRecords = 0;
						return fragmentOutput;
					}
				}
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}

		// True between a record's start and end tags; text and elements between records are not
		// copied.
		boolean extract = false;
		String fragmentElement = xmlProcessorInput.getFragmentName();

		while (reader.hasNext()) {

			if (reader.isStartElement()) {

				if (reader.isStartElement()
						&& reader.getLocalName().equals(fragmentElement)) {
					// The record's own start tag is written here, and the branch below skips it so
					// it is not written twice.
					writer.writeStartElement(reader.getPrefix(),
							reader.getLocalName(), reader.getNamespaceURI());
					extractAndWriteAttributes(reader, writer);
					// try extracting namespace declarations of element
					extractAndWriteNamespaces(reader, writer);
					extract = true;
				}
			}

			if (extract) {

				if (reader.isStartElement()
						&& !(reader.getLocalName().equals(fragmentElement))) {
					extractAndWriteNsPrefixofElement(reader, writer);
					extractAndWriteAttributes(reader, writer);
					// try extracting namespace declarations of element
					extractAndWriteNamespaces(reader, writer);
				}

				if (reader.isCharacters()) {
					writer.writeCharacters(reader.getText());
				}

				if (reader.isEndElement()
						&& !(reader.getLocalName().equals(fragmentElement))) {
					try {
						writer.writeEndElement();
					} catch (XMLStreamException ex) {
						throw ex;
					}
				}
			}
			boolean breakloop = false;

			// The record is complete: its end tag is written, and the count is stored where
			// isEndofFragment reads it. The flush makes bos.size() include every byte written so
			// far.
			if (reader.isEndElement()
					&& reader.getLocalName().equals(fragmentElement)) {
				writer.writeEndElement();
				noOfXMLRecords++;				
				extract = false;				
				recoveryMetaData.getFragmentData().setNoOfXmlRecords(
						noOfXMLRecords);
				writer.flush();

				if (isEndofFragment()) {
					//double check, in case of if criteria = size,  byte[] chunk > maxFramentSize && totalXMLFragment == 1
					if (noOfXMLRecords == 1
							&& fragmentCriteria.getCriteria() == 1
							&& fragmentCriteria.getValue() < bos.size()) {
						
						// write end document and close the writers
						writer.writeEndDocument();
						writer.flush();
						writer.close();
						
						byte[] excessSizeElement = bos.toByteArray();
						
						//re-initialize BOS and Writer
						this.writer = null;
						this.writer = initializeWriter();
						//move the reader forward
						reader.next();

						throw new FragmentCriteriaFault("XML chunk size ["
								+ excessSizeElement.length + "] exceeds "
								+ "Fragment Size Criteria value ["
								+ fragmentCriteria.getValue() + "]",
								excessSizeElement);
					}
					
					byte[] excessSplitElement = null;					
					// Only a fragment strictly over the byte limit is split; reaching exactly the
					// limit keeps the last record. Example: limit 1000, 900 bytes before the
					// record and 1100 after it. Bytes 900 to 1099 become the cut-off record, and
					// the fragment keeps bytes 0 to 899 plus the end-document bytes.
					if (fragmentCriteria.getCriteria() == 1
							&& bos.size() >= fragmentCriteria.getValue()
							&& bos.size() != fragmentCriteria.getValue()) {

						// The end-document bytes are measured by the size difference before and
						// after writing them, so they can be moved behind the shortened content.
						int sizeBeforeEndDoc = bos.size();						
						writer.writeEndDocument();
						writer.flush();						
						int sizeAfterEndDoc = bos.size();

						// writer and flush
						byte[] bosbytes = bos.toByteArray();

						excessSplitElement = new byte[sizeBeforeEndDoc
								- storePrevBosSize];
						// 0 --- storePrevBosSize-1 data is for fragment and storePrevBosSize ---
						// sizeBeforeEndDoc-1 data for excessSplitElement
						System.arraycopy(bosbytes, storePrevBosSize,
								excessSplitElement, 0, sizeBeforeEndDoc
										- storePrevBosSize);

						byte bosToWrite[] = new byte[storePrevBosSize
								+ (sizeAfterEndDoc - sizeBeforeEndDoc)];

						System.arraycopy(bosbytes, 0, bosToWrite, 0,
								storePrevBosSize);

						byte eoDocBytes[] = new byte[sizeAfterEndDoc
								- sizeBeforeEndDoc];
						
						System.arraycopy(bosbytes, sizeBeforeEndDoc,
								eoDocBytes, 0, sizeAfterEndDoc
										- sizeBeforeEndDoc);

						bos.reset();
						bos = new ByteArrayOutputStream(storePrevBosSize
								+ (sizeAfterEndDoc - sizeBeforeEndDoc));

						bos.write(bosToWrite, 0, storePrevBosSize);
						bos.write(eoDocBytes, 0, sizeAfterEndDoc
								- sizeBeforeEndDoc);

						storePrevBosSize = 0;
						// The cut-off record belongs to the next fragment, so this fragment's
						// count drops by one.
						noOfXMLRecords--;						
						excessSplitElements.add(new ExcessSplitElement(
								excessSplitElement, false));
					}

					writer.writeEndDocument();
					writer.flush();
					writer.close();
					
					fragmentCount++;
					totalProcessedXMLRecords += noOfXMLRecords;
					
					// remove the excessSplitElement Used
					for (int i = 0; i < excessSplitElements.size(); i++) {
						if (excessSplitElements.get(i).isUsed()) {
							excessSplitElements.remove(i);
						}
					}

					// generate the metadata Info
					BWLXFragmentData fragmentData = new BWLXFragmentData(
							totalProcessedXMLRecords, fragmentCount,
							noOfXMLRecords);


					// With recovery on, a full snapshot is taken with the lists and the reader's
					// current offset; otherwise only the counters in the existing data are
					// replaced.
					if (enableRecovery) {
						recoveryMetaData = new BWLXFragmentRecoveryData(
								docHeaderInBytes, startElements,
								xmlStartElements, excessSplitElements,
								getEndOffset(), fragmentData);
						fragmentOutput = new BWLXFragmentOutput(bos,
								!(reader.hasNext() | (excessSplitElements.size() != 0)),
								recoveryMetaData);
					} else {
						recoveryMetaData.setFragmentData(fragmentData);
						fragmentOutput = new BWLXFragmentOutput(bos,
								!(reader.hasNext() | (excessSplitElements.size() != 0)),
								fragmentData);
					}							

					writer = null;
					noOfXMLRecords = 0;					
					
					// Advances to the next record's start tag so that the next call begins copying
					// there. If the input ends first, the last-fragment flag is recomputed.
					while (!breakloop) {
						reader.next();
						if (!reader.hasNext()) {
							breakloop = true;
							fragmentOutput.setEndOfFile(!(reader.hasNext() | (excessSplitElements.size() != 0)));
							break;
						}
						if (reader.isStartElement()
								&& reader.getLocalName().equals(fragmentElement)) {
							// stop at the start of the next record
							breakloop = true;
						}
					}										
					
					// A new writer and buffer for the next fragment; the returned output keeps the
					// previous buffer.
					writer = initializeWriter();
					
				} else {	
					// The fragment is not full yet: the cut point moves past this whole record.
					storePrevBosSize = bos.size();  
				}
			}

			// The reader already stands on the next record's start tag, so leaving before
			// reader.next keeps that tag for the next call.
			if (breakloop) {
				break;
			}			

			reader.next();
		}

		// When the source file has no XML elements to split, or Exception case
		if (((noOfXMLRecords != 0) | (excessSplitElements.size() == 0))
				&& !reader.hasNext()
				&& (fragmentOutput == null)) {
			fragmentOutput = closeFragment(writer);
		}

		return fragmentOutput;
	}

	/**
	 * @return long
	 * @throws XMLStreamException 
	 */
	private long getEndOffset() throws XMLStreamException {
		// Converts the reader's character position into a file offset: it takes away the rebuilt
		// header's length and adds the byte offset where reading started.
		long charOffset = reader.getLocationInfo().getEndingCharOffset();
		return charOffset - startCharOffset + startByteOffset;
	}

	/**
	 * 
	 * @throws XMLStreamException
	 */
	public void close() throws XMLStreamException {

		// Marks the processor uninitialized, so hasNext and getFragment throw from now on.
		initialized = false;
		reader.close();
		bos = null;
		writer = null;
	}	
	
	/**
	 * @throws XMLStreamException
	 */
	private BWLXFragmentOutput closeFragment(XMLStreamWriter2 writer) throws XMLStreamException {
		
		// Finishes the last fragment. It takes its record count from the recovery data, where the
		// copy loop stored it, then closes the reader and releases the writer and buffer, so no
		// further fragment can be read.
		writer.writeEndDocument();
		writer.close();

		int fragmentCount = recoveryMetaData.getFragmentData()
				.getTotalProcessedFragments();
		int noOfXMLRecords = recoveryMetaData.getFragmentData()
				.getNoOfXmlRecords();
		int totalProcessedXMLRecords = recoveryMetaData.getFragmentData()
				.getTotalProcessedXmlRecords();

		fragmentCount++;
		totalProcessedXMLRecords += noOfXMLRecords;

		// removeUsedExcessSplitElements
		for (int i = 0; i < excessSplitElements.size(); i++) {
			if (excessSplitElements.get(i).isUsed()) {
				excessSplitElements.remove(i);
			}
		}

		BWLXFragmentOutput fragmentOutput = null;
		BWLXFragmentData fragmentData = null;

		fragmentData = new BWLXFragmentData(totalProcessedXMLRecords,
				fragmentCount, noOfXMLRecords);

		if (enableRecovery) {
			recoveryMetaData = new BWLXFragmentRecoveryData(
					docHeaderInBytes, startElements, xmlStartElements,
					excessSplitElements, getEndOffset(), fragmentData);

			// Here the last-fragment flag depends only on the reader, not on waiting cut-off
			// records.
			fragmentOutput = new BWLXFragmentOutput(bos, !(reader.hasNext()),
					recoveryMetaData);
		} else {
			recoveryMetaData.setFragmentData(fragmentData);
			fragmentOutput = new BWLXFragmentOutput(bos, !(reader.hasNext()),
					fragmentData);
		}

		reader.close();
		this.writer.close();
		bos = null;
		this.writer = null;
		noOfXMLRecords = 0;
		
		return fragmentOutput;

	}
	
	/**
	 * isEndofFragment.
	 */
	private boolean isEndofFragment() {
		// Criteria 2 checks the record count of the current fragment, and criteria 1 checks the
		// bytes in bos; checkFragmentCriteria makes the comparison. Any other criteria value never
		// ends a fragment, so records collect until the input ends.
		boolean eofFragment = false;
		BWLXFragmentCriteria fragmentCriteria = xmlProcessorInput.getXmlFragmentCriteria();
		if (fragmentCriteria.getCriteria() == 2) {
			int fragmentCount = recoveryMetaData.getFragmentData().getNoOfXmlRecords();
			eofFragment = fragmentCriteria.checkFragmentCriteria(fragmentCount);
		} else if (fragmentCriteria.getCriteria() == 1) {
			eofFragment = fragmentCriteria.checkFragmentCriteria(bos.size());
		}
		return eofFragment;
	}

	/**
	 * Reads the encoding of the input file, UTF-8 if none is declared.
	 */
	private String readEncoding() throws FactoryConfigurationError, Exception {

		// Opens the file separately from the main reader and asks a fresh parser for the encoding.
		// Errors while closing are ignored, but opening or parsing errors propagate.
		String res = null;
		RandomAccessFile inputFile = null;
		InputStream is = null;
		XMLStreamReader2 reader = null;
		
		try {
			inputFile = new RandomAccessFile(
					xmlProcessorInput.getFileName(), "r");
	
			is = Channels.newInputStream(inputFile.getChannel());
	
			reader = createXmlStreamReader(is);
	
			res = reader.getEncoding();
			if (res == null) {
				res = "UTF-8";
			}
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (inputFile != null) {
					inputFile.close();
				}
				reader = null;
				inputFile = null;
			} catch (Exception e) {
				// ignored on close
			}
		}
		return res;
	}	
	
	/**
	 * 
	 * @param is
	 * @return
	 * @throws FactoryConfigurationError
	 * @throws Exception
	 */
	private XMLStreamReader2 createXmlStreamReader(InputStream is) throws FactoryConfigurationError, Exception {
		// Builds a new factory for every reader, tuned for low memory. Auto-close makes closing
		// the reader also close the given stream.
		XMLInputFactory2 factory = createXMLInputFactory2();
		factory.configureForLowMemUsage();
		factory.setProperty(XMLInputFactory2.P_AUTO_CLOSE_INPUT, Boolean.TRUE);
		return (XMLStreamReader2)factory.createXMLStreamReader(is);
	}

	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	private XMLInputFactory2 createXMLInputFactory2() throws Exception {
		// Tries default StAX discovery first and, on any failure, loads the Woodstox factory by
		// class name.
		XMLInputFactory2 inputFactory = null;

		try {
			// try with the default
			inputFactory = (XMLInputFactory2) XMLInputFactory2.newInstance();

		} catch (Throwable e) {
			// if there are problems try to use Wstx
			// we do so via a fixed class name to allow OSGi activated Wstx
			// packages to work
			try {
				Class factoryClazz = Class.forName("com.ctc.wstx.stax.WstxInputFactory");
				inputFactory = (XMLInputFactory2) factoryClazz.newInstance();
			} catch (Exception e1) {
				throw e1;
			}
		}
		// External entities are not resolved, and any entity the parser still asks for resolves to
		// empty content, so no outside content is read.
		inputFactory.setProperty(XMLInputFactory2.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		inputFactory.setXMLResolver(new XMLResolver() {
			public Object resolveEntity(String publicID, String systemID,
					String baseURI, String namespace) throws XMLStreamException {
				return new ByteArrayInputStream(new byte[0]);
			}
		});
		return inputFactory;
	}

	/**
	 * 
	 * @return
	 * @throws FactoryConfigurationError
	 */
	private XMLOutputFactory2 createXMLOutputFactory2() throws FactoryConfigurationError  {
		
		// Tries the default output factory and, on failure, falls back to newFactory with the
		// given class name and this class's loader.
		XMLOutputFactory2 outputFactory = null;

		try {
			// try and use the default
			outputFactory = (XMLOutputFactory2) XMLOutputFactory2.newInstance();
		} catch (Throwable e) {
			outputFactory = (XMLOutputFactory2) XMLOutputFactory2.newFactory("com.ctc.wstx.stax.WstxInputFactory",
					BWLXFragmentProcessor.class.getClassLoader());
		}
		return outputFactory;
	}

	/**
	 * 
	 * @return
	 */
	private String createXMLHeader(String encoding) {
		// Builds the text placed before the file bytes in recovery: an XML declaration, then the
		// start tags of the saved elements still in startElements, never closed. Attributes are
		// left out; only namespace declarations are copied. Example: root with default namespace
		// urn:x gives <?xml version="1.0" encoding="UTF-8"?><root xmlns="urn:x">.
		StringBuilder res = new StringBuilder(1024);
		res.append("<?xml version=\"1.0\" encoding=\""+encoding+"\"?>");
		
		for (XMLStartElements element : xmlStartElements) {
			if (startElements.contains(element.getStartDocument())) {
				res.append('<');
				if (element.getPrefix() != null) {
					res.append(element.getPrefix() + ":" + element.getStartDocument());
				} else {
					res.append(element.getStartDocument());
				}
				if (element.getElementNsDeclarations() != null) {
					for (String[] decl : element.getElementNsDeclarations()) {
						// A null or empty prefix stands for the default namespace declaration.
						if (decl[0] == null || decl[0].length() <= 0) {
							res.append(" xmlns=\"");
						} else {
							res.append(" xmlns:");
							res.append(decl[0]);
							res.append("=\"");
						}
						res.append(encodeAttribute(decl[1]));
						res.append("\"");	
					}
				}
				res.append('>');
			}
		}
		return res.toString();
	}

	/**
	 * WriteDocument Header.
	 */
	public void writeDocumentHeader(XMLInputFactory2 inputFactory, byte[] docHeaderInBytes,
			XMLStreamWriter2 writer, ArrayList<String> startElements) {

		// Parses the header bytes and replays start tags, attributes, namespace declarations and
		// text into the writer. An end tag of an element still in startElements stops the replay,
		// so those ancestors stay open around the records; other end tags are written. Parse
		// errors are printed, not thrown.
		XMLStreamReader2 headerReader = null;

		try {
			headerReader = (XMLStreamReader2) inputFactory
					.createXMLStreamReader(new ByteArrayInputStream(docHeaderInBytes));
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}

		try {
			while (headerReader.hasNext()) {
				if (headerReader.isStartElement()) {

					extractAndWriteNsPrefixofElement(headerReader, writer);
					extractAndWriteAttributes(headerReader, writer);
					// try extracting namespace declarations of document
					// elements
					extractAndWriteNamespaces(headerReader, writer);
					// The empty text write makes the writer finish the open start tag, so that raw
					// bytes written to the buffer after a flush land inside the element.
					writer.writeCharacters("");

				}
				if (headerReader.isCharacters()) {
					writer.writeCharacters(headerReader.getText());
				}
				if (headerReader.isEndElement()) {
					// Checking if already written elements
					if (startElements.contains(headerReader.getLocalName())) {
						headerReader.close();
						break;
					} else {
						try {
							writer.writeEndElement();
						} catch (XMLStreamException ex) {
							throw ex;
						}					
					}
				}
				headerReader.next();
			}
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}

	}

	/**
	 * extractAndWriteAttribute.
	 */
	public void extractAndWriteAttributes(XMLStreamReader2 reader, XMLStreamWriter2 writer)
			throws XMLStreamException {
		// Attributes with both a namespace and a prefix keep that qualified form; any other
		// attribute is written by its local name alone.
		if (reader.getAttributeCount() > 0) {
			for (int i = 0; i < reader.getAttributeCount(); i++) {
				String nsURI = reader.getAttributeNamespace(i);
				String nsPrefix = reader.getAttributePrefix(i);
				if (nsURI != null && nsPrefix != null) {
					writer.writeAttribute(nsPrefix, nsURI, reader
							.getAttributeLocalName(i), reader
							.getAttributeValue(i));
				} else {
					writer.writeAttribute(reader.getAttributeLocalName(i),
							reader.getAttributeValue(i));
				}
			}
		}
	}

	/**
	 * extractAndWriteNamespaces.
	 */
	public void extractAndWriteNamespaces(XMLStreamReader2 reader, XMLStreamWriter2 writer)
			throws XMLStreamException {
		// Copies the namespace declarations of the reader's current start tag; it must be called
		// directly after the writer's start tag and before any content.
		if (reader.getNamespaceCount() > 0) {
			for (int i = 0; i < reader.getNamespaceCount(); i++) {
				writer.writeNamespace(reader.getNamespacePrefix(i), reader
						.getNamespaceURI(i));
			}
		}
	}

	/**
	 * <code>extractAndWriteNsPrefixofElement</code> .
	 */
	public void extractAndWriteNsPrefixofElement(XMLStreamReader2 reader, XMLStreamWriter2 writer)
			throws XMLStreamException {
		// Writes a start tag with the reader's prefix, local name and namespace; callers then add
		// attributes and namespaces in that order.
		writer.writeStartElement(reader.getPrefix(), reader.getLocalName(),
				reader.getNamespaceURI());
	}

	/**
	 * Re-Initialize the Resources Used.
	 * @throws XMLStreamException 
	 */
	private XMLStreamWriter2 initializeWriter() throws XMLStreamException {

		// Each fragment gets its own buffer, so an output handed to a caller is not overwritten by
		// the next fragment. For a criteria other than 1 or 2, bos keeps its earlier value.
		XMLStreamWriter2 writer = null;
		
		BWLXFragmentCriteria fragmentCriteria = xmlProcessorInput
				.getXmlFragmentCriteria();
		
		try {
			if (fragmentCriteria.getCriteria() == 2) {
				bos = new ByteArrayOutputStream(1024);
			} else if (fragmentCriteria.getCriteria() == 1) {
				bos = new ByteArrayOutputStream(fragmentCriteria.getCriteria());
			}
			writer = (XMLStreamWriter2) outputFactory
					.createXMLStreamWriter(bos);
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw e;
		}
		return writer;
	}
	
    /**
     * Escape '"', '<', '>' and '&' in an attribute
     * 
     * @param value
     * @return
     */
    private static String encodeAttribute(String value) {
    	// Null returns null. A value with nothing to escape comes back as the same instance. For
    	// example, a<b&c becomes a&lt;b&amp;c.
    	if (value == null) {
    		return null;
    	}
        Matcher matcher = ATTRIB_ENCODE_PATTERN.matcher(value);
        StringBuffer sb = null;
        while (matcher.find()) {
            if (sb == null) {
                // only create StringBuffer if needed.
                // some attributes may not require quoting
                // do a best guess at the length
                sb = new StringBuffer(value.length() + 50);
            }
            char ch = value.charAt(matcher.start());
            String repl;
            switch (ch) {
            case '"':
                repl = "&quot;";
                break;
            case '<':
                repl = "&lt;";
                break;
            case '>':
                repl = "&gt;";
                break;
            case '&':
                repl = "&amp;";
                break;
            default:
                // this will never happen (we're matching explicitly - see
                // regex above)
                throw new IllegalStateException("Invalid character matched: " + ch);
            }
            // None of the replacement strings contains $ or a backslash, so appendReplacement
            // inserts them literally.
            matcher.appendReplacement(sb, repl);
        }
        if (sb != null) {
            matcher.appendTail(sb);
            return sb.toString();
        }
        // No character needed escaping, so no buffer was created and the input is returned.
        return value;
    }

}
