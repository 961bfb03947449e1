/*
 * Splits one XML input into a series of standalone XML documents. Each output document holds the
 * ancestor start tags (the "header") followed by one or more copies of a split element, grouped
 * until a criterion is met: a record count when the criteria code is 2, or a byte size when it is
 * 1. The constructor builds StAX2 factories. It then either starts a reader at the head of the
 * input or reopens the named file at a saved byte offset behind a synthesized header. Callers
 * alternate hasNext and getFragment, which share one reader position, a writer and its backing
 * buffer. After each fragment, recovery data (header bytes, open ancestors, namespace data,
 * cut-off elements, file offset, counters) is rebuilt so another processor can resume from it.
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
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;
import org.codehaus.stax2.XMLStreamReader2;
import org.codehaus.stax2.XMLStreamWriter2;

/**
 * Instances keep one live reader position across getFragment calls, so fragments come out in
 * document order and each call starts where the previous call left the reader.
 */
public class BWLXFragmentProcessor implements BWLXConstants{

	/**
	 * Serialized start tags of the ancestors of the first split element. getFragment replays it at
	 * the top of every fragment, and it is stored in the recovery data.
	 */
	private byte[] docHeaderInBytes = null;
	/**
	 * Local names of ancestors still open. Header extraction removes a name when its end tag is
	 * seen. writeDocumentHeader stops at an end tag named here, and createXMLHeader reopens only
	 * these names.
	 */
	private ArrayList<String> startElements = null;
	/**
	 * Name, prefix and namespace declarations of each captured ancestor, used by createXMLHeader
	 * to rebuild open tags when resuming from a file offset.
	 */
	private ArrayList<XMLStartElements> xmlStartElements = null;
	/**
	 * Split elements cut out of a size-limited fragment, kept as raw bytes and written first into
	 * the next fragment.
	 */
	private ArrayList<ExcessSplitElement> excessSplitElements = null;
	protected BWLXFragmentInput xmlProcessorInput = null;
	/**
	 * Holds the running counters that getFragment and closeFragment read at the start and replace
	 * at the end of each fragment.
	 */
	protected BWLXFragmentRecoveryData recoveryMetaData = null;
	private XMLOutputFactory2 outputFactory = null;
	private XMLInputFactory2 inputFactory = null;
	/**
	 * Buffer behind writer. initializeWriter replaces it along with the writer, so each fragment
	 * gets its own byte array.
	 */
	private ByteArrayOutputStream bos = null;
	private XMLStreamReader2 reader = null;
	private XMLStreamWriter2 writer = null;
	/**
	 * Set from init in the constructor and cleared by close. hasNext and getFragment throw while
	 * it is false.
	 */
	private boolean initialized = false;
	private boolean enableRecovery = true;
	private String splitElement = null;
	private String charEncoding = null;
	/**
	 * One entry per occurrence of the split name in a slash path, or one entry for a plain name.
	 * Its size is the depth a start element must exceed before getFragment treats it as fragment
	 * content.
	 */
	private LinkedList<String> lstFragmentElementsName = new LinkedList<String>();
	/**
	 * The fragment name as first given, leading slash included. It selects path-based or
	 * name-based header handling after the input's fragment name has been rewritten.
	 */
	private String elementName = null;
	private byte[] tempdocHeaderInBytes = null;
	/**
	 * Depth of the first split element found by extractStartofDocument. After a fragment,
	 * plain-name mode stops skipping at any start element shallower than this.
	 */
	int fragElementDepth = 0;
	private static final Pattern ATTRIB_ENCODE_PATTERN = Pattern.compile("[\"<>&]");
	/**
	 * With startByteOffset, this maps the resumed reader's character offset, which counts the
	 * synthesized header, back to a byte offset in the file.
	 */
	private long startCharOffset = 0l;
	private long startByteOffset = 0l;
	/**
	 * File opened at the resume offset, kept so close can release it.
	 */
	private RandomAccessFile recoveryFile = null;

	/**
	 *
	 * @param xmlProcessorInput : input parameter
	 * @param priorRecoveryMetaData : input recovery data for recovering a processor
	 * @param enableRecovery : true if the processor will create recovery data
	 * @throws com.ctc.wstx.exc.WstxParsingException
	 * @throws FactoryConfigurationError
	 * @throws Exception 
	 */
	public BWLXFragmentProcessor(BWLXFragmentInput xmlProcessorInput, BWLXFragmentRecoveryData priorRecoveryMetaData, boolean enableRecovery) throws FactoryConfigurationError, Exception{
		this.xmlProcessorInput = xmlProcessorInput;
		this.enableRecovery = enableRecovery;
		// Both factories must exist before init runs, because init creates the writer and reader
		// from them.
		outputFactory = createXMLOutputFactory2();
		inputFactory = createXMLInputFactory2();
		// init either returns true or throws, so a constructed processor is always initialized.
		initialized = init(priorRecoveryMetaData);
	}

	/**
	 * Initializes resources for the processor
	 * @param priorRecoveryMetaData : input recovery data for recovering a processor
	 * @throws com.ctc.wstx.exc.WstxParsingException
	 * @throws FactoryConfigurationError
	 */
	private boolean init(BWLXFragmentRecoveryData priorRecoveryMetaData) throws FactoryConfigurationError, Exception {
		// The writer is created first, because initializeWriter also creates the bos buffer that
		// getFragment measures.
		writer = initializeWriter();
		String fragmentName = xmlProcessorInput.getFragmentName();
		elementName = fragmentName;
		// A path like "/root/list/item" selects "item" as the split element, and the input's
		// fragment name is rewritten to it so later comparisons use the bare local name.
		if (fragmentName.startsWith("/")) {
			splitElement = fragmentName.substring(fragmentName.lastIndexOf("/") + 1,
					fragmentName.length());
			xmlProcessorInput.setFragmentName(splitElement);
			// For "/item/x/item" the parts are "", "item", "x", "item", so two entries are added
			// and the depth threshold in getFragment becomes 2.
			String[] fragmentParts = fragmentName.split(Pattern.quote("/"));
			for (int index = 0; index < fragmentParts.length; index++) {
				if (splitElement.equals(fragmentParts[index])) {
					lstFragmentElementsName.addLast(fragmentParts[index]);
				}
			}
		} else {
			lstFragmentElementsName.addLast(fragmentName);
		}
		// Resuming restores header, open ancestors and cut-off elements from the saved data. The
		// record count is reset to 0 so isEndofFragment counts the next fragment from zero.
		if(priorRecoveryMetaData != null){
			recoveryMetaData = priorRecoveryMetaData;
			priorRecoveryMetaData.getFragmentData().setNoOfXmlRecords(0);
			startElements = priorRecoveryMetaData.getStartElements();
			xmlStartElements = priorRecoveryMetaData.getXmlStartElements();
			docHeaderInBytes = priorRecoveryMetaData.getDocHeaderInBytes();
			excessSplitElements = priorRecoveryMetaData.getExcessSplitElements();
			// The reader is rebuilt over the file from the saved byte offset rather than over the
			// input stream.
			reader = initializeReaderInRecovery(priorRecoveryMetaData.getOffset());
		} else {
			//maintains multiple split elements in the single fragment
			excessSplitElements = new ArrayList<ExcessSplitElement>();
			xmlStartElements = new ArrayList<XMLStartElements>();
			startElements = new ArrayList<String>();
			reader = initializeReader();
			// For "/root/list/item" the ancestor tokens are "root" and "list". Extraction advances
			// the shared reader up to the split element. For a plain name the header is left null
			// until the first getFragment call.
			if (fragmentName.startsWith("/")) {
				StringTokenizer splitParent = new StringTokenizer(
						fragmentName.substring(0, fragmentName.lastIndexOf("/")),
						"/");
				List<String> parentList = new ArrayList<String>();
				while (splitParent.hasMoreElements()) {
					parentList.add(splitParent.nextToken());
				}
				docHeaderInBytes = extractStartofDocumentUsingXPath(parentList);
			}
			// Initial recovery data holds the header (null for a plain name) and the reader's
			// current file offset, with empty counters.
			recoveryMetaData = new BWLXFragmentRecoveryData(
					docHeaderInBytes, getEndOffset(), new BWLXFragmentData());
		}
		return true;
	}

	public BWLXFragmentInput getXmlProcessorInput() {
		return xmlProcessorInput;
	}

	/**
	 * Advances the shared reader and copies each ancestor named in parentList, with attributes and
	 * namespaces, into a separate header buffer, recording it in startElements and
	 * xmlStartElements. The counter starts at the number of times the split name occurs in the
	 * path. For "/item/item" the first "item" is copied as an ancestor and the second one stops
	 * the scan. The reader is left on the split element's start event, which getFragment then
	 * consumes. If no split element occurs, the whole input is consumed.
	 */
	public byte[] extractStartofDocumentUsingXPath(List<String> parentList) {
		XMLStreamWriter2 tempFilewriter = null;
		ByteArrayOutputStream bosOfHeader = new ByteArrayOutputStream(1024);
		int counter = lstFragmentElementsName.size();
		try {
			try {
				tempFilewriter = (XMLStreamWriter2) outputFactory
						.createXMLStreamWriter(bosOfHeader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				throw (e);
			}
			while (reader.hasNext()) {
				if (reader.isStartElement()) {
					if (parentList.contains(reader.getLocalName()) && !reader.getLocalName().equals(xmlProcessorInput.getFragmentName())) {
						String startDocument = reader.getLocalName();
						ArrayList<String[]> documentNsDeclarations = null;
						extractAndWriteNsPrefixofElement(reader, tempFilewriter);
						extractAndWriteAttributes(reader, tempFilewriter);
						extractAndWriteNamespaces(reader, tempFilewriter);
						startElements.add(reader.getLocalName());
						if (reader.getNamespaceCount() > 0) {
							documentNsDeclarations = new ArrayList<String[]>(reader.getNamespaceCount());
							for (int i = 0; i < reader.getNamespaceCount(); i++) {
								documentNsDeclarations.add(new String[] { reader.getNamespacePrefix(i), reader.getNamespaceURI(i) });
							}
						}
						if (startDocument != null) {
							xmlStartElements.add((new XMLStartElements(documentNsDeclarations, startDocument, reader.getPrefix())));
						}
					} else if (reader.getLocalName().equals(xmlProcessorInput.getFragmentName())) {
						if(counter <= 1){
							tempFilewriter.close();
							break;
						}
						String startDocument = reader.getLocalName();
						ArrayList<String[]> documentNsDeclarations = null;
						extractAndWriteNsPrefixofElement(reader, tempFilewriter);
						extractAndWriteAttributes(reader, tempFilewriter);
						extractAndWriteNamespaces(reader, tempFilewriter);
						startElements.add(reader.getLocalName());
						if (reader.getNamespaceCount() > 0) {
							documentNsDeclarations = new ArrayList<String[]>(reader.getNamespaceCount());
							for (int i = 0; i < reader.getNamespaceCount(); i++) {
								documentNsDeclarations.add(new String[] { reader.getNamespacePrefix(i), reader.getNamespaceURI(i) });
							}
						}
						if (startDocument != null) {
							xmlStartElements.add((new XMLStartElements(documentNsDeclarations, startDocument, reader.getPrefix())));
						}
						counter--;
					}
				}
				// An ancestor closed before the split element is closed in the header too and
				// dropped from startElements, so it is not reopened later.
				if(reader.isEndElement() && parentList.contains(reader.getLocalName())){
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
			// Stream errors are rethrown unchecked, so callers such as init see an
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
		return bosOfHeader.toByteArray();
	}
	
	/**
	 * In plain-name mode, treats every start element met before the split element as part of the
	 * header, copying text between them. count becomes 1 once a start tag has been written, so end
	 * tags seen before any copied start are not emitted. The scan ends on the split element's
	 * start event and records its depth. getFragment calls this again from later reader positions
	 * to collect new ancestors.
	 */
	public byte[] extractStartofDocument() {
		XMLStreamWriter2 tempFilewriter = null;
		ByteArrayOutputStream bosOfHeader = new ByteArrayOutputStream(1024);
		int count = 0;
		try {
			try {
				tempFilewriter = (XMLStreamWriter2) outputFactory
						.createXMLStreamWriter(bosOfHeader);
			} catch (XMLStreamException e) {
				e.printStackTrace();
				throw (e);
			}
			while (reader.hasNext()) {
				if (reader.isStartElement()) {
					if (reader.isStartElement() && !reader.getLocalName().equals(xmlProcessorInput.getFragmentName())) {
						count = 1;
						String startDocument = reader.getLocalName();
						ArrayList<String[]> documentNsDeclarations = null;
						extractAndWriteNsPrefixofElement(reader, tempFilewriter);
						extractAndWriteAttributes(reader, tempFilewriter);
						extractAndWriteNamespaces(reader, tempFilewriter);
						startElements.add(reader.getLocalName());
						if (reader.getNamespaceCount() > 0) {
							documentNsDeclarations = new ArrayList<String[]>(reader.getNamespaceCount());
							for (int i = 0; i < reader.getNamespaceCount(); i++) {
								documentNsDeclarations.add(new String[] { reader.getNamespacePrefix(i), reader.getNamespaceURI(i) });
							}
						}
						if (startDocument != null) {
							xmlStartElements.add((new XMLStartElements(documentNsDeclarations, startDocument, reader.getPrefix())));
						}
					} else if (reader.isStartElement() && reader.getLocalName().equals(xmlProcessorInput.getFragmentName())) {
						tempFilewriter.close();
						fragElementDepth = reader.getDepth();
						count = 1;
						break;
					}
				}
				if(reader.isCharacters() || (reader.getEventType() == XMLStreamConstants.CDATA) || (reader.getEventType() == XMLStreamConstants.CHARACTERS)){
					tempFilewriter.writeCharacters(reader.getText());
				}
				// Closes non-split elements that end before the split element in the header, and
				// drops them from startElements so they are not treated as still open.
				if(reader.isEndElement() && !reader.getLocalName().equals(xmlProcessorInput.getFragmentName())){
					if (startElements.contains(reader.getLocalName())){
						startElements.remove(reader.getLocalName());
					}
					try {
						if (count == 1) {
							tempFilewriter.writeEndElement();
						}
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

	private XMLStreamReader2 initializeReader() throws FactoryConfigurationError, XMLStreamException, FileNotFoundException{
		XMLStreamReader2 reader = null;
		try{
			reader = (XMLStreamReader2) inputFactory.createXMLStreamReader(xmlProcessorInput.getXmlInputStream());
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw (e);
		}
		return reader;
	}

	private XMLStreamReader2  initializeReaderInRecovery(long offset) throws FactoryConfigurationError, Exception{
		//write  out the saved start xml doc  up to the split element
    	this.charEncoding = this.readEncoding();
		RandomAccessFile file = null;
		try {
			file = new RandomAccessFile(xmlProcessorInput.getFileName(), "r");
			recoveryFile = file;
			// After the seek, the channel-based stream continues from this byte position.
			file.seek(offset);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		InputStream fileInput = Channels.newInputStream(file.getChannel());
		// The parser first sees an XML declaration and reopened ancestor tags, then the file tail,
		// so content resumed inside those ancestors parses as a single document.
		String headerStr = createXMLHeader(this.charEncoding);
		// Recorded for getEndOffset: characters from the synthesized header are subtracted and the
		// resume byte position is added back.
		startCharOffset = headerStr.length();
		startByteOffset = offset;
		// The header is encoded in the file's encoding so both parts of the SequenceInputStream
		// share one encoding.
		byte[] headerBytes = headerStr.getBytes(Charset.forName(this.charEncoding));
		InputStream headerInput = new ByteArrayInputStream(headerBytes);
		InputStream combinedInput = new SequenceInputStream(headerInput, fileInput);
		XMLStreamReader2 reader = null;
		try {
			reader = createXmlStreamReader(combinedInput);
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw (e);
		}
		return reader;
	}

	/**
	 * The method is responsible to check whether there are XML fragment to process 
	 * @return true if there are XML fragment to process else false
	 * @throws com.ctc.wstx.exc.WstxParsingException
	 * @throws BWLXFragmentNotInitializedException 
	 */
	public boolean hasNext() throws BWLXFragmentNotInitializedException, XMLStreamException {

		// Also fires after close, because close clears initialized.
		if (!initialized) {
			throw new BWLXFragmentNotInitializedException("The GetXMLFragmentIterator is not Initialized");
		}
		// True while the reader has events or cut-off elements remain. The non-short-circuit |
		// evaluates both sides.
		return (reader.hasNext()	| (excessSplitElements.size() != 0) ? true : false);
	}

	/**
	 * The method is responsible to extract XML fragment
	 * @return BWLXFragmentOutput object which contains xml fragment and indication of completion
	 * @throws com.ctc.wstx.exc.WstxParsingException
	 * @throws BWLXFragmentNotInitializedException 
	 * @throws FragmentCriteriaFault 
	 */
	public BWLXFragmentOutput getFragment() throws XMLStreamException, BWLXFragmentNotInitializedException, FragmentCriteriaFault{
		if (!initialized) {
			throw new BWLXFragmentNotInitializedException("The GetXMLFragmentIterator is not Initialized");
		}
		// Counters continue from the previous recovery data, so totals accumulate across fragments
		// and across resumes.
		int fragmentCount = recoveryMetaData.getFragmentData().getTotalProcessedFragments();
		int noOfXMLRecords = 0;
		int totalProcessedXMLRecords = recoveryMetaData.getFragmentData()
				.getTotalProcessedXmlRecords();
		BWLXFragmentOutput fragmentOutput = null;
		boolean breakloop = false;
		// Every fragment starts with an XML declaration taken from the input's encoding and
		// version.
		writer.writeStartDocument(reader.getEncoding(), reader.getVersion());
		if (elementName.startsWith("/")) {
			writeDocumentHeader(inputFactory, docHeaderInBytes, writer, startElements);
		} else{
			// The first call in plain-name mode extracts the header here, which also moves the
			// reader onto the first split element.
			if (docHeaderInBytes == null) {
				docHeaderInBytes = extractStartofDocument();
				tempdocHeaderInBytes = docHeaderInBytes;
			} else {
				// for getting the attributes for rest of the matching start elements
				try {
					// On later calls, if the reader stopped on a non-split start element (the skip
					// loop stops on a shallower element), the header is rebuilt. The saved header
					// is copied up to the element the reader sits on. That text is split on
					// whitespace runs, its last token dropped and the rest joined with no
					// separator; for "<a> <b> " this keeps "<a>". New ancestors from
					// extractStartofDocument are appended. Conversions use the platform default
					// charset.
					if (reader.getEventType() != XMLStreamConstants.END_DOCUMENT && reader.getEventType() != XMLStreamConstants.START_DOCUMENT && !reader.getLocalName().equals(xmlProcessorInput.getFragmentName())) {
						docHeaderInBytes = writeCommonHeader(inputFactory, docHeaderInBytes, writer, startElements);
						String temp1 = null;
						String temp2[] = null;
						String temp = null;
						temp1 = new String(docHeaderInBytes);
						temp2 = temp1.split("\\s+");
						temp1 = "";
						for (int i = 0; i < temp2.length - 1; i++) {
							temp1 += temp2[i];
						}
						temp = new String(temp1) + new String(extractStartofDocument());
						docHeaderInBytes = temp.getBytes();
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
			writeDocumentHeader(inputFactory, docHeaderInBytes, writer, startElements);
		}
		BWLXFragmentCriteria fragmentCriteria = this.xmlProcessorInput.getXmlFragmentCriteria();
		int storePrevBosSize = 0;
		// Cut-off elements are written straight into bos, bypassing the writer, so the writer is
		// flushed first to keep byte order. Each one counts as one record, and storePrevBosSize
		// marks where the last whole record ends.
		if (excessSplitElements.size() != 0) {
			try {
				writer.flush();
				ExcessSplitElement excessSplitElement = null;
				for (int i = 0; i < excessSplitElements.size(); i++) {
					excessSplitElement = excessSplitElements.get(i);
					bos.write(excessSplitElement.getSplitElement());
					storePrevBosSize = bos.size();
					noOfXMLRecords += 1;
					// A single cut-off element that alone exceeds the size limit is removed, its
					// document is ended, and its bytes travel in the fault. A fresh writer is
					// prepared so the next call can continue.
					if (fragmentCriteria.getCriteria() == 1  && fragmentCriteria.getValue() < bos.size()) {
						excessSplitElements.remove(i);
						writer.writeEndDocument();
						writer.flush();
						writer.close();
						byte[] excessSizeElement = bos.toByteArray();
						writer = null;
						writer = initializeWriter();
						throw new FragmentCriteriaFault("XML chunk size ["+ excessSizeElement.length+ "] exceeds "	+ "Fragment Size Criteria value ["+ fragmentCriteria.getValue() + "]", excessSizeElement);
					}
					excessSplitElement.setUsed(true);
					// If the input is exhausted or the criterion is already met, the fragment is
					// returned from cut-off elements alone, and any remaining ones are saved in
					// the recovery data.
					if (!reader.hasNext() | isEndofFragment()) {
						fragmentCount++;
						totalProcessedXMLRecords += noOfXMLRecords;
						excessSplitElements.remove(i);
						writer.writeEndDocument();
						writer.flush();
						writer.close();
						BWLXFragmentData fragmentData = new BWLXFragmentData(
								totalProcessedXMLRecords,
								fragmentCount,
								noOfXMLRecords);
						recoveryMetaData = new BWLXFragmentRecoveryData(
								docHeaderInBytes, startElements,
								xmlStartElements, excessSplitElements,
								getEndOffset(), fragmentData);
						fragmentOutput = new BWLXFragmentOutput(
								bos,	!(reader.hasNext() | excessSplitElements.size() != 0),
								recoveryMetaData);
						noOfXMLRecords = 0;
						return fragmentOutput;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String fragmentElement = xmlProcessorInput.getFragmentName();
		boolean extract = false;
		// Stack of element names inside the current split element. When it empties at the split
		// element's end tag, one record is complete, so nested elements with the split name pair
		// up correctly.
		LinkedList<String> lstNodeNames = new LinkedList<String>();
		while (reader.hasNext()) {
			// Only elements deeper than the path-occurrence count, or the split element itself at
			// depth 1, qualify. For "/root/item" the threshold is 1, so root at depth 1 is skipped
			// and item at depth 2 is taken.
			if (reader.isStartElement() && (reader.getDepth() > lstFragmentElementsName.size() || (reader.getDepth() == 1 && reader.getLocalName().equals(fragmentElement)))) {
				if (lstNodeNames.size() > 0 || reader.getLocalName().equals(fragmentElement)) {
					lstNodeNames.addLast(reader.getLocalName());
				}
				// The split element's start tag is copied with its attributes and namespaces, and
				// extract turns on copying of its content.
				if (reader.isStartElement() && reader.getLocalName().equals(fragmentElement)) {
					writer.writeStartElement(reader.getPrefix(),	reader.getLocalName(), reader.getNamespaceURI());
					this.extractAndWriteAttributes(reader, writer);
					this.extractAndWriteNamespaces(reader, writer);
					extract = true;
				}
			}
			// While extracting, descendant start tags, text, CDATA and non-split end tags are
			// copied as they are read.
			if (extract) {
				if (reader.isStartElement() && !reader.getLocalName().equals(fragmentElement)) {
					this.extractAndWriteNsPrefixofElement(reader, writer);
					this.extractAndWriteAttributes(reader, writer);
					this.extractAndWriteNamespaces(reader, writer);
				}
				if(reader.isCharacters() || (reader.getEventType() == XMLStreamConstants.CDATA) || (reader.getEventType() == XMLStreamConstants.CHARACTERS)){
					writer.writeCharacters(reader.getText());
				}
				if (reader.isEndElement() && !reader.getLocalName().equals(fragmentElement)) {
					try {
						writer.writeEndElement();
						if (lstNodeNames.size() > 0) {
							lstNodeNames.removeLast();
						}
					} catch (XMLStreamException ex) {
						throw ex;
					}
				}
			}
			// A split end tag at qualifying depth pops the stack and is written. Only when the
			// stack is empty does it end a record.
			if (reader.isEndElement() && reader.getLocalName().equals(fragmentElement) && reader.getDepth() > lstFragmentElementsName.size()) {
				if (lstNodeNames.size() > 0) {
					lstNodeNames.removeLast();
				}
				writer.writeEndElement();
				if (lstNodeNames.size() == 0) {
					noOfXMLRecords += 1;
					extract = false;
					// The count is stored in the recovery data because isEndofFragment reads it
					// from there for the count criterion. The flush makes bos.size() current for
					// the size checks below.
					recoveryMetaData.getFragmentData().setNoOfXmlRecords(noOfXMLRecords);
					writer.flush();
					if (isEndofFragment()) {
						// A first record that alone exceeds the size limit is returned inside a
						// fault. The reader is moved past its end tag so the next call does not
						// reread it.
						if (noOfXMLRecords == 1 && fragmentCriteria.getCriteria() == 1 && fragmentCriteria.getValue() < bos.size()) {
							writer.writeEndDocument();
							writer.flush();
							writer.close();
							byte[] excessSizeElement = bos.toByteArray();
							writer = null;
							writer = initializeWriter();
							reader.next();
							throw new FragmentCriteriaFault("XML chunk size ["+ excessSizeElement.length + "] exceeds " + "Fragment Size Criteria value [" + fragmentCriteria.getValue() + "]", excessSizeElement);
						}
						byte[] excessSplitElement = null;
						// Applies when the size limit is strictly exceeded by a later record.
						// Example: previous records end at byte 900, this record ends at 1300, and
						// the end of document adds 20 bytes. Bytes 900 to 1300 become a cut-off
						// element, bos is rebuilt as the first 900 bytes plus the 20 closing
						// bytes, and the record count drops by one.
						if (fragmentCriteria.getCriteria() == 1  && (bos.size() >= fragmentCriteria.getValue()) && (bos.size() != fragmentCriteria.getValue())) {
							int sizeBeforeEndDoc = bos.size();
							writer.writeEndDocument();
							writer.flush();
							int sizeAfterEndDoc = bos.size();
							byte[] bosbytes = bos.toByteArray();
							excessSplitElement = new byte[(sizeBeforeEndDoc - storePrevBosSize)];
							System.arraycopy(bosbytes, storePrevBosSize, excessSplitElement, 0, sizeBeforeEndDoc - storePrevBosSize);
							byte[] bosToWrite = new byte[(storePrevBosSize + (sizeAfterEndDoc - sizeBeforeEndDoc))];
							System.arraycopy(bosbytes, 0, bosToWrite, 0,	storePrevBosSize);
							byte[] eoDocBytes = new byte[(sizeAfterEndDoc - sizeBeforeEndDoc)];
							System.arraycopy(bosbytes, sizeBeforeEndDoc, eoDocBytes, 0, (sizeAfterEndDoc - sizeBeforeEndDoc));
							bos.reset();
							bos = new ByteArrayOutputStream(storePrevBosSize + (sizeAfterEndDoc - sizeBeforeEndDoc));
							bos.write(bosToWrite, 0, storePrevBosSize);
							bos.write(eoDocBytes, 0, (sizeAfterEndDoc - sizeBeforeEndDoc));
							storePrevBosSize = 0;
							noOfXMLRecords = noOfXMLRecords - 1;
							excessSplitElements.add(new ExcessSplitElement(excessSplitElement, false));
						}
						writer.writeEndDocument();
						writer.flush();
						writer.close();
						// Counters are updated, and cut-off elements already written into this
						// fragment are dropped before recovery data is built.
						fragmentCount = fragmentCount + 1;
						totalProcessedXMLRecords = totalProcessedXMLRecords	+ noOfXMLRecords;
						for (int i = 0; i < excessSplitElements.size(); i++) {
							if (excessSplitElements.get(i).isUsed()) {
								excessSplitElements.remove(i);
							}
						}
						BWLXFragmentData fragmentData = new BWLXFragmentData(totalProcessedXMLRecords, fragmentCount, noOfXMLRecords);
							// With recovery on, the output carries fresh recovery data including
							// the reader's file offset. Otherwise only the counters are updated.
							// End-of-file is true only when no events and no cut-off elements
							// remain.
							if(enableRecovery){
							recoveryMetaData = new BWLXFragmentRecoveryData(docHeaderInBytes, startElements, xmlStartElements,	excessSplitElements, getEndOffset(), fragmentData);
							fragmentOutput = new BWLXFragmentOutput(bos,!(reader.hasNext() | excessSplitElements.size() != 0), recoveryMetaData);
						} else {
							recoveryMetaData.setFragmentData(fragmentData);
							fragmentOutput = new BWLXFragmentOutput(bos,!(reader.hasNext() | excessSplitElements.size() != 0), fragmentData);
						}
						writer = null;
						noOfXMLRecords = 0;
						// Advances the reader to where the next fragment begins. In path mode that
						// is the next split start tag. In plain mode it is a split start tag or
						// any start tag shallower than the split element, which triggers a header
						// rebuild on the next call. If input ends, the end-of-file flag is
						// recomputed.
						while (!breakloop) {
							reader.next();
							if (reader.hasNext()) {
								if (elementName.startsWith("/")) {
									if (reader.isStartElement() &&	reader.getLocalName().equals(fragmentElement)) {
										breakloop = true;
									}
								} else {
									if (reader.isStartElement() && (reader.getLocalName().equals(fragmentElement) | reader.getDepth() < fragElementDepth)) {
										breakloop = true;
									}
								}
							} else {
								breakloop = true;
								fragmentOutput.setEndOfFile(!(reader
										.hasNext() | excessSplitElements
										.size() != 0));
								break;
							}
						}
						// A new writer and buffer are created only after the returned output has
						// taken the current bos.
						writer = initializeWriter();
					} else {
						// The criterion was not met, so the end of this complete record is
						// remembered. The size branch above uses it to cut off the record that
						// crosses the limit.
						storePrevBosSize = bos.size();
					}
				}
			}
			if (breakloop) {
				break;
			}
			reader.next();
		}
		// Input ran out without a fragment being returned, so whatever has been written is closed
		// and returned as the final fragment.
		if (((noOfXMLRecords != 0) | (excessSplitElements.size() == 0))	&& !reader.hasNext() && fragmentOutput == null) {
			try {
				fragmentOutput = this.closeFragment(writer);
			} catch (XMLStreamException e) {
				// In path mode the stream error is rethrown. In plain mode it becomes a
				// RuntimeException naming the element.
				if (elementName.startsWith("/")) {
					throw e;
				}
					e.printStackTrace();
				throw new RuntimeException("No more records to read for Element Name: " + elementName);
			}
		}
		return fragmentOutput;
	}

	private long getEndOffset() throws XMLStreamException {
		// Example: a synthesized header of 120 characters, resuming at byte 5000, and a reader end
		// offset of 420 give 420 - 120 + 5000 = 5300.
		long charOffset = reader.getLocationInfo().getEndingCharOffset();
		return charOffset-startCharOffset+startByteOffset;
	}
	
	/**
	 * Called when we are able to access all XML fragments
	 * @throws com.ctc.wstx.exc.WstxParsingException
	 */
	public void close() throws XMLStreamException{
		// Clearing initialized makes later hasNext and getFragment calls throw.
		initialized = false;
		reader.close();
		if (recoveryFile != null) {
			try {
				recoveryFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			recoveryFile = null;
		}
		bos = null;
		writer = null;
	}

	/**
	 * Ends the last fragment using the record count stored in the recovery data during the copy
	 * loop, then closes the reader, so no further fragment can follow.
	 */
	private BWLXFragmentOutput closeFragment(XMLStreamWriter2 writer) throws XMLStreamException{
		writer.writeEndDocument();
		writer.close();
		int fragmentCount = recoveryMetaData.getFragmentData().getTotalProcessedFragments();
		int noOfXMLRecords = recoveryMetaData.getFragmentData().getNoOfXmlRecords();
		int totalProcessedXMLRecords = recoveryMetaData.getFragmentData().getTotalProcessedXmlRecords();
		fragmentCount = fragmentCount + 1;
		totalProcessedXMLRecords = totalProcessedXMLRecords + noOfXMLRecords ;
		for (int i = 0; i < excessSplitElements.size(); i++){
			if (excessSplitElements.get(i).isUsed()){
				excessSplitElements.remove(i);
			}
		}
		BWLXFragmentOutput fragmentOutput = null;
		BWLXFragmentData fragmentData = null;
		fragmentData = new BWLXFragmentData(totalProcessedXMLRecords, fragmentCount, noOfXMLRecords);
		if(enableRecovery){
			recoveryMetaData = new BWLXFragmentRecoveryData(docHeaderInBytes, startElements, xmlStartElements, excessSplitElements, getEndOffset(), fragmentData);
			// The end-of-file flag here depends only on the reader, not on cut-off elements.
			fragmentOutput = new BWLXFragmentOutput(bos, !reader.hasNext(), recoveryMetaData);
		} else {
			recoveryMetaData.setFragmentData(fragmentData);
			fragmentOutput = new BWLXFragmentOutput(bos, !reader.hasNext(), fragmentData);
		}
		reader.close();
		this.writer.close();
		bos = null;
		this.writer = null;
		noOfXMLRecords = 0;
		return fragmentOutput;
	}

	/**
	 * For criteria 2 the record count stored in the recovery data is passed to
	 * checkFragmentCriteria. For criteria 1 the current buffer size is passed. Any other criteria
	 * value never ends a fragment here.
	 */
	private boolean isEndofFragment(){
		boolean eofFragment = false;
		BWLXFragmentCriteria fragmentCriteria = this.xmlProcessorInput.getXmlFragmentCriteria();
		if (fragmentCriteria.getCriteria() == 2) {
			int fragmentCount = recoveryMetaData.getFragmentData().getNoOfXmlRecords();
			eofFragment = fragmentCriteria.checkFragmentCriteria(fragmentCount);
		} else if (fragmentCriteria.getCriteria() == 1) {
			eofFragment = fragmentCriteria.checkFragmentCriteria(bos.size());
		}
		return eofFragment;
	}
	
    /**
     * Opens the file separately just so the parser reads its declaration. A missing encoding
     * defaults to UTF-8, and errors while closing are ignored.
     */
    private String readEncoding() throws FactoryConfigurationError, Exception {
    	String res = null;
    	RandomAccessFile inputFile = null;
    	InputStream is = null;
    	XMLStreamReader2 reader = null;
    	try {
			inputFile = new RandomAccessFile(this.xmlProcessorInput.getFileName(), "r");
			is = Channels.newInputStream(inputFile.getChannel());
			reader = this.createXmlStreamReader(is);
			res = reader.getEncoding();
			if(res == null) {
				res = "UTF-8";
			}
    	}
    	finally {
    		try {
    			if(reader != null ) {reader.close();}
    			if(inputFile != null) {inputFile.close();}
    			reader = null;
    			inputFile = null;
    		} catch (Exception caught) {};
    	}
    	return res;
    }

    private XMLStreamReader2 createXmlStreamReader(InputStream is) throws FactoryConfigurationError, Exception  {
    	// Each call builds a new factory tuned for low memory instead of reusing the shared
    	// inputFactory.
    	XMLInputFactory2 xif = this.createXMLInputFactory2();
    	xif.configureForLowMemUsage();
    	return (XMLStreamReader2)xif.createXMLStreamReader(is);
    }

    private XMLInputFactory2 createXMLInputFactory2() throws Exception {
    	XMLInputFactory2 inputFactory = null;
    	try {
    		// Uses standard StAX factory discovery and falls back to loading the Woodstox factory
    		// class by name if that fails.
    		inputFactory = (XMLInputFactory2) XMLInputFactory2.newInstance();
    	}catch (Throwable caught) {
    		try {
		        Class factoryClazz = Class.forName("com.ctc.wstx.stax.WstxInputFactory");
		        inputFactory = (XMLInputFactory2) factoryClazz.newInstance();
    		}
    		catch (Exception rethrow) {
    			throw rethrow;
    		}
    	}
    	// do not resolve external entities of the parsed documents
    	inputFactory.setProperty(XMLInputFactory2.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return inputFactory;
    }
    
    private XMLOutputFactory2 createXMLOutputFactory2() throws FactoryConfigurationError {
        XMLOutputFactory2 outputFactory2 = null;
        try {
            outputFactory2 = (XMLOutputFactory2) XMLOutputFactory2.newInstance();
        }
        catch (Throwable e) {
            // If discovery fails, the Woodstox output factory is requested through this class's
            // class loader.
            outputFactory2 = (XMLOutputFactory2) XMLOutputFactory2.newFactory("com.ctc.wstx.stax.WstxOutputFactory",
                    BWLXFragmentProcessor.class.getClassLoader());
        }
        return outputFactory2;
    }
    
    /**
     * Builds the declaration plus an unclosed start tag for each captured ancestor still in
     * startElements, in list order, with namespace declarations but no attributes. Example: prefix
     * "p", name "root" and declaration ("p", "urn:x") give <p:root xmlns:p="urn:x">. An empty or
     * null declaration prefix produces a default xmlns.
     */
    private String createXMLHeader(String encoding) {
        StringBuilder res = new StringBuilder(1024);
        res.append("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>");
        for(XMLStartElements element:xmlStartElements) {
        	if(startElements.contains(element.getStartDocument())) {
	        	res.append('<');
	        	if(element.getPrefix() != null)
	        		res.append(element.getPrefix()+":"+element.getStartDocument());
	        	else
	        		res.append(element.getStartDocument());
				if (element.getElementNsDeclarations() != null) {
					for (String decl[] : element.getElementNsDeclarations()) {
						if (decl[0] != null && decl[0].length() > 0) {
							res.append(" xmlns:");
							res.append(decl[0]);
							res.append("=\"");
						} else {
							res.append(" xmlns=\"");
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
     * Replays the header bytes into a fragment's writer, copying start tags with attributes and
     * namespaces, and text. Parsing stops at the first end tag whose name is in startElements, so
     * those ancestors stay open and the split elements written next go inside them. Other end tags
     * are copied. Stream errors are printed, not thrown.
     */
    public void writeDocumentHeader(XMLInputFactory2 inputFactory, byte[] docHeaderInBytes, XMLStreamWriter2 writer ,ArrayList<String> startElements) {
		XMLStreamReader2 headerReader = null;
		try {
			headerReader = (XMLStreamReader2) inputFactory.createXMLStreamReader(new ByteArrayInputStream(docHeaderInBytes));
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
		try {
			while (headerReader.hasNext()) {
				if (headerReader.isStartElement()) {
					extractAndWriteNsPrefixofElement(headerReader, writer);
					extractAndWriteAttributes(headerReader, writer);
					extractAndWriteNamespaces(headerReader, writer);
					writer.writeCharacters("");
				}				
				if((headerReader.isCharacters()) || (headerReader.getEventType() == XMLStreamConstants.CDATA) || (headerReader.getEventType() == XMLStreamConstants.CHARACTERS)) {
					writer.writeCharacters(headerReader.getText());
				}
				if (headerReader.isEndElement()) {
					if (startElements.contains(headerReader.getLocalName())) {
						headerReader.close();
						break;
					}
					try {
						writer.writeEndElement();
					} catch (XMLStreamException ex) {
						throw ex;
					}
				}
				headerReader.next();
			}
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the saved header into a new buffer until it reaches a start element matching the main
	 * reader's current element, by == on the local name and equal depth. A space is written after
	 * each copied start tag. It also stops at an end tag of a still-open ancestor. End tags at
	 * depth 1 are not written. The returned bytes are what getFragment trims and extends.
	 */
	public byte[] writeCommonHeader(XMLInputFactory2 inputFactory, byte[] docHeaderInBytes, XMLStreamWriter2 writer, ArrayList<String> startElements) {
		XMLStreamReader2 headerReader = null;
		XMLStreamWriter2 tempFilewriter = null;
		ByteArrayOutputStream bosOfHeader = new ByteArrayOutputStream(1024);
		try {
			headerReader = (XMLStreamReader2) inputFactory
					.createXMLStreamReader(new ByteArrayInputStream(
							docHeaderInBytes));
			tempFilewriter = (XMLStreamWriter2) outputFactory
					.createXMLStreamWriter(bosOfHeader);
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
		try {
			while (headerReader.hasNext()) {
				if (headerReader.isStartElement()) {
					if (headerReader.getLocalName() == reader.getLocalName() && headerReader.getDepth() == reader.getDepth()) {
						tempFilewriter.close();
						break;
					}
					extractAndWriteNsPrefixofElement(headerReader, tempFilewriter);
					extractAndWriteAttributes(headerReader, tempFilewriter);
					extractAndWriteNamespaces(headerReader, tempFilewriter);
					tempFilewriter.writeCharacters(" ");
				}
				if((headerReader.isCharacters()) || (headerReader.getEventType() == XMLStreamConstants.CDATA) || (headerReader.getEventType() == XMLStreamConstants.CHARACTERS)) {
					tempFilewriter.writeCharacters(headerReader.getText());
				}
				if (headerReader.isEndElement()) {
					if (startElements.contains(headerReader.getLocalName())){
						headerReader.close();
						tempFilewriter.close();
						break;
					}
					try {
						if (headerReader.getDepth() != 1)
						tempFilewriter.writeEndElement();
					} catch (XMLStreamException ex) {
						throw ex;
					}
				}
				headerReader.next();
			}
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
		return bosOfHeader.toByteArray();
	}

	/**
	 * An attribute is written with prefix and namespace only when both are non-null. Otherwise
	 * only its local name and value are written.
	 */
	public void extractAndWriteAttributes(XMLStreamReader2 reader, XMLStreamWriter2 writer) throws XMLStreamException{
		String nsURI, nsPrefix;
		if(reader.getAttributeCount() > 0){
			for(int i = 0 ; i < reader.getAttributeCount() ; i++){
				nsURI = reader.getAttributeNamespace(i);
				nsPrefix = reader.getAttributePrefix(i);
				if (nsURI != null && nsPrefix != null) {
					writer.writeAttribute(nsPrefix, nsURI, reader.getAttributeLocalName(i), reader.getAttributeValue(i));
				}else {
					writer.writeAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
				}
			}
		}
	}

	/**
	 * Copies each namespace declaration of the reader's current start element onto the writer's
	 * open element.
	 */
	public void extractAndWriteNamespaces(XMLStreamReader2 reader, XMLStreamWriter2 writer) throws XMLStreamException{
		if(reader.getNamespaceCount() > 0){
			for(int i = 0; i < reader.getNamespaceCount(); i++){
				writer.writeNamespace(reader.getNamespacePrefix(i), reader.getNamespaceURI(i));
			}
		}
	}

	/**
	 * Opens the element with the reader's prefix, local name and URI. The declarations themselves
	 * are added separately by extractAndWriteNamespaces.
	 */
	public void extractAndWriteNsPrefixofElement(XMLStreamReader2 reader, XMLStreamWriter2 writer) throws XMLStreamException{
		writer.writeStartElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
	}

	/**
	 * Replaces the bos field as a side effect, so a writer and bos created together always belong
	 * to the same fragment. For criteria 1 the initial capacity passed is getCriteria() itself,
	 * and the stream grows as needed. For any other criteria value bos is not replaced.
	 */
	private XMLStreamWriter2 initializeWriter() throws XMLStreamException{
		XMLStreamWriter2 writer = null;
		BWLXFragmentCriteria fragmentCriteria = this.xmlProcessorInput.getXmlFragmentCriteria();
		try {
			if(fragmentCriteria.getCriteria() == 2) {
				bos = new ByteArrayOutputStream(1024);
			} else if(fragmentCriteria.getCriteria() == 1) {
				bos = new ByteArrayOutputStream(fragmentCriteria.getCriteria());
			}
			writer = (XMLStreamWriter2) outputFactory.createXMLStreamWriter(bos);
		} catch (XMLStreamException e) {
			e.printStackTrace();
			throw (e);
		}
		return writer;
	}
	
	/**
	 * Encode attribute value string.
	 *
	 * @param value attribute value string
	 *
	 * @return Encoded attribute value string
	 */
	private static String encodeAttribute(String value) {
		// Null passes through. A value with none of the four characters is returned as the same
		// string. Otherwise a buffer is created on the first match, so a<b"c becomes
		// a&lt;b&quot;c.
		if (value == null) {
			return null;
		}
		Matcher m = ATTRIB_ENCODE_PATTERN.matcher(value);
		StringBuffer sb = null;
		while (m.find()) {
			if (sb == null) {
				sb = new StringBuffer(value.length() + 50);
			}
			char ch = value.charAt(m.start());
			String repl;
			// The pattern matches only these four characters, so the default branch is reached
			// only if the pattern and this switch disagree.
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
          throw new IllegalStateException("Invalid character matched: " + ch);
			}
			m.appendReplacement(sb, repl);
		}
		if (sb != null) {
			m.appendTail(sb);
			return sb.toString();
		}
		return value;
	}
}
