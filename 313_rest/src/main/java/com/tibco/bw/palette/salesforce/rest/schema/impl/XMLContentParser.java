/*
 * Reads and writes the XML form of job and batch data. It builds request bodies from an XSD,
 * splits record input into batch documents, and parses job, batch, query and result responses with
 * dom4j into maps and schema objects. Batch splitting keeps state across calls: setNamespace and,
 * for file input, setFileReader must run first. After that, each getNextBatch call resumes the
 * shared reader where the last one stopped and hands the chunk to sanitizeBatch, which wraps,
 * renames, prunes and compacts it. The merging methods take an accumulated document plus one new
 * response and return the combined XML, so callers pass the output back in on the next call.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.schema.BatchInfo;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeTreeObject;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultErrorSchema;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultRecordSchema;
import com.tibco.bw.palette.salesforce.rest.schema.JerseyError;
import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceBatchResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceDependentResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceGraphResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceTreeResult;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XMLContentParser implements ContentParser {
	/**
	 * Opened by setFileReader and read one character at a time by getNextBatch, so its position
	 * marks where the next batch starts; closeFileReader releases it.
	 */
	private BufferedReader fileReader;
	/**
	 * Target namespace taken from the metadata by setNamespace and written into every sObjects
	 * root built here; if it is not set first, StringBuilder writes the text null in its place.
	 */
	private String namespace;
	/**
	 * Closing root tag appended to each batch so that a chunk cut from the middle of a file still
	 * parses as a whole document.
	 */
	private static final String FILE_END = "</sObjects>";

	// Creates a reader that does not resolve external entities or DTDs
	private static SAXReader newSAXReader() {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// parser does not support these features; keep its defaults
		}
		return reader;
	}

	/**
	 * Returns the parsed root as a dom4j Element, or null after printing the trace when the
	 * response is not well-formed XML.
	 */
	@Override
	public Object getRootElement(String response) {
		SAXReader reader = newSAXReader();
		Document doc;
		Element root = null;
		try {
			doc = reader.read(new StringReader(response));
			root = doc.getRootElement();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return root;
	}

	/**
	 * Keys are tag names found in the input and values are the names they are renamed to;
	 * sanitizeBatch applies the renaming and, when the map is non-empty, also prunes fields
	 * through checkRecursiveParse.
	 */
	@Override
	public void setNameReplaceMap(Map<String, String> nameReplaceMap) {
		this.nameReplaceMap = nameReplaceMap;
	}

	private AsyncApiXSDParser asyncApiXSDParser = new AsyncApiXSDParser();
	public Map<String, String> nameReplaceMap;

	/**
	 * A failure to read the XSD is rethrown as UNABLE_TO_PARSE_DOCUMENT, and the namespace set
	 * earlier stays in place.
	 */
	public void setNamespace(String apiMetadata) throws SalesforceParseException {
		try {
			this.namespace = asyncApiXSDParser.getTargetNamespace(apiMetadata);
		} catch (DocumentException e) {
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "parseError", e.getMessage());
		}
	}

	/**
	 * Must precede getNextBatch; the file stays open until closeFileReader, and a missing or
	 * unreadable file becomes XML_FILE_NOT_FOUND.
	 */
	@Override
	public void setFileReader(String filePath) throws SalesforceParseException {
		try {
			fileReader = new BufferedReader(new FileReader(new File(filePath)));
		} catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.XML_FILE_NOT_FOUND, e, "xmlFileError", e.getMessage());
		}
	}

	/**
	 * Does nothing when no file was opened; a close failure is reported as docAccessError.
	 */
	@Override
	public void closeFileReader() throws SalesforceParseException {
		if (fileReader != null) {
			try {
				fileReader.close();
			} catch (IOException e) {
				throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError",
						e.getMessage());
			}
		}
	}

	@Override
	public String getCompositeTreeBody(List<CompositeTreeObject> treeObject) {
		return null;
	}

	/**
	 * Builds a skeleton from the schema holding only the fields named by the map keys, then passes
	 * each key and value to findAndReplaceChildren on that skeleton, and serializes the root
	 * element without an XML declaration.
	 */
	@Override
	public String generateBasicRequest(String rootElementName, Map<String, String> bodyParameters,
			String metadataString) throws SalesforceParseException {
		try {
			Element rootElement = generateBasicElement(rootElementName, bodyParameters.keySet(), metadataString);
			for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
				asyncApiXSDParser.findAndReplaceChildren(rootElement, entry.getKey(), entry.getValue());
			}
			return rootElement.asXML();
		} catch (DocumentException e) {
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		}
	}

	/**
	 * The XPath takes the first node anywhere in the XSD whose name attribute equals
	 * rootElementName, so that definition must exist; the new root carries the same name in the
	 * schema's target namespace, and addElement fills in its children.
	 */
	private Element generateBasicElement(String rootElementName, Set<String> requiredParameters, String metadataString)
			throws DocumentException {
		Document document = asyncApiXSDParser.getXSDDocument(metadataString);
		Element rootElement = (Element) document.getRootElement()
				.selectSingleNode(new StringBuilder("//*[@name='").append(rootElementName).append("']").toString());
		Document returnDoc = DocumentHelper.createDocument();
		Element root = returnDoc.addElement(rootElement.attributeValue("name"),
				asyncApiXSDParser.getTargetNamespace(metadataString));
		addElement(rootElement, document, root, requiredParameters);
		return root;
	}

	/**
	 * Recursively expands an XSD element into root according to its type attribute. Built-in XSD
	 * types end the recursion with an empty text node. For a type such as tns:Address, the part
	 * after the colon is looked up by name. A simpleType adds one child per enumeration, named by
	 * its value. A complexType adds a child for each nested element whose name is in requestParams
	 * and expands that child in turn. The filter applies at every depth, so nested fields need
	 * their own names in the set; prefixes other than tns add nothing.
	 */
	private void addElement(Element element, Document document, Element root, Set<String> requestParams) {
		String type = element.attributeValue("type");
		if (!Arrays.asList(AsyncApiXSDParser.STANDARD_XSD_TYPE).contains(type)) {
			String[] token = type.split(":");
			if (token[0].equals("tns")) {
				Element child = (Element) document.getRootElement()
						.selectNodes(new StringBuilder("//*[@name='").append(token[1]).append("']").toString()).get(0);
				if (child.getName().equals("simpleType")) {
					List<Node> enums = child.selectNodes(".//*[name() = 'enumeration']");
					Iterator<Node> iter = enums.iterator();
					while (iter.hasNext()) {
						Node node = iter.next();
						if (Node.ELEMENT_NODE == node.getNodeType()) {
							Element elem = (Element) node;
							root.addElement(elem.attributeValue("value"));
						}
					}
				} else if (child.getName().equals("complexType")) {
					List<Node> elements = child.selectNodes(".//*[name() = 'element']");
					Iterator<Node> iter = elements.iterator();
					while (iter.hasNext()) {
						Node node = iter.next();
						if (Node.ELEMENT_NODE == node.getNodeType()) {
							Element el = (Element) node;
							if (requestParams.contains(el.attributeValue("name"))) {
								Element inner = root.addElement(el.attributeValue("name"));
								addElement(el, document, inner, requestParams);
							}
						}
					}
				}
			}
		} else {
			root.addText("");
		}
	}

	/**
	 * Returns the text of the first element anywhere in the response whose tag name, prefix
	 * included, equals parameter; it returns null when nothing matches or the response does not
	 * parse.
	 */
	@Override
	public String getResponseParameter(String responseString, String parameter) {
		String parameterValue = null;
		try {
			SAXReader reader = newSAXReader();
			Document doc = reader.read(new StringReader(responseString));
			Element rootElement = doc.getRootElement();
			Element parameterEl = (Element) rootElement.selectSingleNode(new StringBuilder("//*[name() = '").append(parameter).append("']").toString());
			if (parameterEl != null) {
				parameterValue = parameterEl.getText();
			}
		} catch (DocumentException e) {

		}
		return parameterValue;
	}

	@Override
	public SalesforceTreeResult getCompositeResponse(SalesforceResponse response) {
		return null;
	}

	/**
	 * Returns a one-element array only when neither exceptionCode nor exceptionMessage is empty by
	 * StringUtils.isEmpty; otherwise it returns null, which includes responses that fail to parse.
	 */
	@Override
	public JerseyError[] getJerseyError(String responseBody) {
		String exceptionCode = getResponseParameter(responseBody, "exceptionCode");
		String exceptionMessage = getResponseParameter(responseBody, "exceptionMessage");
		if (!StringUtils.isEmpty(exceptionCode) && !StringUtils.isEmpty(exceptionMessage)) {
			JerseyError error = new JerseyError();
			error.setExceptionCode(exceptionCode);
			error.setExceptionMessage(exceptionMessage);
			JerseyError[] errors = { error };
			return errors;
		}
		return null;
	}

	@Override
	public SalesforceDependentResult getCompositeDependentResponse(SalesforceResponse response) {
		return null;
	}

	@Override
	public SalesforceBatchResult getCompositeBatchResponse(SalesforceResponse response) {
		return null;
	}

	@Override
	public SalesforceGraphResult getCompositeGraphResponse(SalesforceResponse response) {
		return null;
	}

	/**
	 * Reads from the shared file reader until batchSize complete records are read or the file
	 * ends, then returns that chunk after sanitizeBatch. It returns null once only whitespace is
	 * left, or when the chunk is only the closing root tag; either case tells the caller the file
	 * is exhausted.
	 */
	@Override
	public String getNextBatch(long batchSize) throws SalesforceParseException {
		int numRecords = 0;
		String batch = "";
		char c;
		int counter = 0;
		try {
			int readChar;
			while ((readChar = fileReader.read()) != -1) {
				c = (char) readChar;
				batch += c;

				// counter tracks sObject nesting, and a record counts only when counter drops back
				// to zero, so nested records stay inside their parent. For example,
				// <sObject><Owner><sObject>..</sObject></Owner></sObject> takes counter to 1, 2,
				// 1, 0 and counts one record. The root tags <sObjects> and </sObjects> match
				// neither suffix.
				if (c == '>') {
					if (batch.endsWith("<sObject>")) {
						counter++;
					}
				}
				if (c == '>') {
					if (batch.endsWith("</sObject>")) {
						if (--counter == 0) {
							numRecords++;
						}
					}
				}

				// Checked after every character, so reading stops right after the last record's
				// closing tag and the next call starts with the remainder.
				if (numRecords == batchSize) {
					break;
				}
			}
			// readChar is -1 only when the file ended before batchSize records were complete; a
			// blank tail then means there is no more data.
			if (readChar == -1) {
				if (!batch.trim().isEmpty()) {
					batch = sanitizeBatch(batch);
				} else {
					return null;
				}
			} else {
				batch = sanitizeBatch(batch);
			}
		} catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError", e.getMessage());
		} catch (DocumentException e) {

			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		}
		return batch;
	}

	/**
	 * Turns a raw chunk into a standalone document. The first chunk already begins with the
	 * declaration or the root; later chunks are wrapped in an sObjects root with the namespace.
	 * Each chunk gets FILE_END unless it already ends with it, and a chunk that is only FILE_END
	 * yields null.
	 */
	private String sanitizeBatch(String batch) throws DocumentException {
		if (batch.trim().equals(FILE_END)) {
			return null;
		}
		batch = batch.trim();
		if (!batch.endsWith(FILE_END)) {
			batch = new StringBuilder(batch).append(FILE_END).toString();
		}
		if (!(batch.startsWith("<?xml") || batch.startsWith("<sObjects"))) {
			batch = new StringBuilder("<sObjects xmlns=\"").append(namespace).append("\">").append(batch).toString();
		}
		SAXReader reader = newSAXReader();
		// A malformed chunk throws DocumentException here, which getNextBatch reports as
		// docParseError.
		Document doc = reader.read(new StringReader(batch));
		// Renaming runs before pruning, so checkRecursiveParse compares leaves against names that
		// have already been renamed.
		if (nameReplaceMap != null && !nameReplaceMap.isEmpty()) {
			for (Map.Entry<String, String> entry : nameReplaceMap.entrySet()) {
				changeTagName(doc, entry.getKey(), entry.getValue());
			}
		}
		// Every element below each sObject is tested, using a list taken before any element is
		// detached.
		List<Node> sobjects = doc.selectNodes(".//*[name() = 'sObject']");
		for (Node node : sobjects) {
			if (Node.ELEMENT_NODE == node.getNodeType()) {
				Element el = (Element) node;
				List<Node> inner = el.selectNodes(".//*");
				for (Node in : inner) {
					if (Node.ELEMENT_NODE == in.getNodeType()) {
						Element e = (Element) in;
						if (nameReplaceMap != null && !nameReplaceMap.isEmpty() && checkRecursiveParse(e)) {
							e.detach();
						}
					}
				}
			}
		}
		Element root = doc.getRootElement();
		String returnString = root.asXML();
		// A root written as a bare <sObjects> gets the namespace attribute added.
		returnString = returnString.replace("<sObjects>", new StringBuilder("<sObjects xmlns=\"").append(namespace).append("\">").toString());
		// Removes every whitespace run, including those inside text values. This joins <sObjects
		// xmlns= into <sObjectsxmlns=, which the next line splits again, and the line after drops
		// empty xmlns declarations.
		returnString = returnString.replaceAll("\\s+", "");
		returnString = returnString.replace("sObjectsxmlns", "sObjects xmlns"); 
		returnString = returnString.replace("xmlns=\"\"", "");
		return returnString;
	}

	/**
	 * Follows the first child element at each level down to a leaf and returns true, meaning
	 * detach, when that leaf's name is not among the values of nameReplaceMap; an element passed
	 * in with no children is judged on its own name. It is called only with a non-empty map. With
	 * {a→b}, <b>1</b> is kept, <c>2</c> is detached, and <d><b>3</b></d> is kept because its first
	 * leaf is b.
	 */
	private boolean checkRecursiveParse(Element e) {
		List<Node> children = e.selectNodes(".//*");
		if (children.size() > 0) {
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				Node childNode = (Node) iterator.next();
				if (Node.ELEMENT_NODE == childNode.getNodeType()){
					Element child = (Element) childNode;
					return checkRecursiveParse(child);
				}
			}
		} else {
			return !nameReplaceMap.containsValue(e.getName());
		}
		return false;
	}

	/**
	 * Renames every element at any depth whose tag name, prefix included, equals fromTag;
	 * attributes and children stay attached.
	 */
	public void changeTagName(Document doc, String fromTag, String toTag) {
		List<Node> nodes = doc.selectNodes(new StringBuilder(".//*[name() = '").append(fromTag).append("']").toString());
		for (Node node : nodes) {
			node.setName(toTag);
		}
	}

	/**
	 * Turns records into batch documents of at most batchSize records, each with an XML
	 * declaration and an sObjects root in the current namespace. When a record arrives and the
	 * current batch is full, that batch is closed and a new one starts with this record, so 5
	 * records with batchSize 2 give batches of 2, 2 and 1. The final batch is always added, so an
	 * empty input still yields one document with an empty root.
	 */
	@Override
	public List<String> getBatchFromInput(List<ArrayList<MessageElement>> messageElementList, long batchSize) {
		int recordNumber = 0;
		List<String> batches = new ArrayList<String>();
		StringBuilder batch = new StringBuilder();
		batch.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		batch.append(new StringBuilder("<sObjects xmlns=\"").append(namespace).append("\">").toString());
		for (ArrayList<MessageElement> entry : messageElementList) {
			// A full batch is closed only when another record arrives, so an exact multiple, such
			// as 4 records with batchSize 2, gives two batches and no empty third one.
			if (recordNumber == batchSize) {
				batch.append(FILE_END);
				batches.add(batch.toString());

				batch = new StringBuilder();
				batch.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				batch.append(new StringBuilder("<sObjects xmlns=\"").append(namespace).append("\">").toString());
				batch.append("<sObject>");
				for (MessageElement element : entry) {
					batch.append(new StringBuilder("<").append(element.getName()).append(">").toString());
					// A value object holds a nested record, which addInnerLevelInput writes
					// between this field's tags.
					if (element.getValueObject() != null) {
						addInnerLevelInput(batch, element.getValueObject());
					} else {
						batch.append(element.getValue());
					}
					batch.append(new StringBuilder("</").append(element.getName()).append(">").toString());
				}
				batch.append("</sObject>");
				recordNumber = 1;
			} else {

				if (batch == null) {
					batch = new StringBuilder();
					batch.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
					batch.append(new StringBuilder("<sObjects xmlns=\"").append(namespace).append("\">").toString());
				}
				batch.append("<sObject>");
				for (MessageElement element : entry) {
					batch.append(new StringBuilder("<").append(element.getName()).append(">").toString());
					if (element.getValueObject() != null) {

						addInnerLevelInput(batch, element.getValueObject());
					} else {
						batch.append(element.getValue());
					}
					batch.append(new StringBuilder("</").append(element.getName()).append(">").toString());
				}
				batch.append("</sObject>");
				recordNumber++;
			}
		}
		if (!batch.toString().isEmpty()) {
			batch.append(FILE_END);
			batches.add(batch.toString());
		}
		return batches;
	}

	/**
	 * Writes a nested record as an sObject element inside the enclosing field and recurses for
	 * deeper value objects; valueObject must be a List of MessageElement, or the cast or the loop
	 * fails.
	 */
	private void addInnerLevelInput(StringBuilder batch, Object valueObject) {
		batch.append("<sObject>");
		List<MessageElement> list = (List<MessageElement>) valueObject;
		for (MessageElement object : list) {
			batch.append(new StringBuilder("<").append(object.getName()).append(">").toString());
			if (object.getValueObject() != null) {
				addInnerLevelInput(batch, object.getValueObject());
			} else {
				batch.append(object.getValue());
			}
			batch.append(new StringBuilder("</").append(object.getName()).append(">").toString());
		}
		batch.append("</sObject>");
	}

	/**
	 * An error response becomes exceptionCode, exceptionMessage and exception=true. Otherwise
	 * every element under jobInfo is copied as name to text in document order, with a repeated
	 * name keeping its last value. The id entry is then moved to the end under jobId, with a null
	 * value if id was absent. A response with neither form throws JOB_INFO_NULL, and malformed XML
	 * throws UNABLE_TO_PARSE_DOCUMENT.
	 */
	@Override
	public Map<String, String> getJobInfoOutput(String outputString) throws SalesforceParseException {
		try {
			Map<String, String> outputMap = new LinkedHashMap<String, String>();
			SAXReader reader = newSAXReader();
			Document doc = reader.read(new StringReader(outputString));
			Element exceptionCode = (Element) doc.selectSingleNode(".//*[name() = 'exceptionCode']");
			Element exceptionMessage = (Element) doc.selectSingleNode(".//*[name() = 'exceptionMessage']");
			if (exceptionCode != null && exceptionMessage != null) {
				outputMap.put("exceptionCode", exceptionCode.getText());
				outputMap.put("exceptionMessage", exceptionMessage.getText());
				outputMap.put("exception", "true");
			} else {
				Element jobInfo = (Element) doc.selectSingleNode(".//*[name() = 'jobInfo']");
				if (jobInfo == null) {
					throw new SalesforceParseException(ErrorCode.JOB_INFO_NULL, new Exception(), "jobInfoNull",
							"Response recieved does not contain the job info element");
				}
				List<Node> jobInfoDetails = jobInfo.selectNodes(".//*");
				for (Node e : jobInfoDetails) {
					String name = e.getName();
					String value = e.getText();
					outputMap.put(name, value);
				}
				outputMap.put("jobId", outputMap.remove("id"));
			}
			return outputMap;
		} catch (DocumentException e) {
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		}

	}

	/**
	 * Builds one BatchInfo per batchInfo element in document order. Each one must contain id,
	 * state and a numeric numberRecordsProcessed, or the lookup or the number parse throws. A
	 * response that does not parse yields an empty list.
	 */
	@Override
	public List<BatchInfo> getBatchIds(String responseString) {
		List<BatchInfo> idList = new ArrayList<BatchInfo>();
		try {
			SAXReader reader = newSAXReader();
			Document doc = reader.read(new StringReader(responseString));
			Element rootElement = doc.getRootElement();

			List<Node> idElements = rootElement.selectNodes(".//*[name() = 'batchInfo']");
			for (Node batchEl : idElements) {
				String batchId = batchEl.selectSingleNode(".//*[name() = 'id']").getText();
				String state = batchEl.selectSingleNode(".//*[name() = 'state']").getText();
				String numProcessed = batchEl.selectSingleNode(".//*[name() = 'numberRecordsProcessed']").getText();
				BatchInfo info = new BatchInfo(batchId, Integer.valueOf(numProcessed), state);
				idList.add(info);
			}
		} catch (DocumentException e) {

		}
		return idList;
	}

	/**
	 * Uses the same first-match lookup as getResponseParameter.
	 */
	@Override
	public String getQueryResultId(String batchResponse, String parameter) {
		return getResponseParameter(batchResponse, parameter);
	}

	/**
	 * Merges one query response into the running result. With no accumulated XML, the response
	 * root is returned as is; otherwise every record element of the response, at any depth, is
	 * moved under the accumulated root after its existing children. If the accumulated XML fails
	 * to parse the result is null, and if only the response fails it comes back unchanged.
	 */
	@Override
	public String getQueryResultObjects(String consolidateBatches, String response) {
		Element rootElement = null;
		try {
			if (consolidateBatches == null || consolidateBatches.trim().isEmpty()) {
				SAXReader reader = newSAXReader();
				Document doc = reader.read(new StringReader(response));
				rootElement = doc.getRootElement();
			} else {
				SAXReader reader = newSAXReader();
				Document doc = reader.read(new StringReader(consolidateBatches));
				rootElement = doc.getRootElement();

				Document batchDoc = reader.read(new StringReader(response));
				List<Node> batchResults = batchDoc.getRootElement().selectNodes(".//*[name() = 'record']");
				for (Node ele : batchResults) {
					if (Node.ELEMENT_NODE == ele.getNodeType()) {
						Element e = (Element) ele;
						rootElement.add(e.detach());
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();

		}
		String returnString = (rootElement != null) ? rootElement.asXML() : null;
		return returnString;
	}

	/**
	 * Creates one schema per records element anywhere in the document, marked as successful and
	 * not created. Id is the text of the first Id descendant. Every other descendant, except those
	 * named type or id in any case, goes into the field map by name, so nested values are
	 * flattened and a repeated name keeps its last text. A parse failure yields an empty list.
	 */
	@Override
	public List<GetResultRecordSchema> getQueryRecords(String consolidateBatches) {
		List<GetResultRecordSchema> getResultRecordSchemas = new ArrayList<GetResultRecordSchema>();
		try {
			SAXReader reader = newSAXReader();
			Document doc = reader.read(new StringReader(consolidateBatches));
			List<Node> resultElemets = doc.selectNodes(".//*[name() = 'records']");
			if (resultElemets != null) {
				for (Node el : resultElemets) {
					GetResultRecordSchema schema = new GetResultRecordSchema();
					schema.setSuccess(true);
					schema.setCreated(false);
					Element idEl = (Element) el.selectSingleNode(".//*[name() = 'Id']");
					if (idEl != null) {
						schema.setId(idEl.getText());
					}
					List<Node> fields = el.selectNodes(".//*");
					Map<String, String> fieldMap = new HashMap<String, String>();
					for (Node field : fields) {
						String fieldName = field.getName();
						if (!(fieldName.equalsIgnoreCase("type") || fieldName.equalsIgnoreCase("Id"))) {
							fieldMap.put(fieldName, field.getText());
						}
					}
					schema.setQueryRecords(fieldMap);
					getResultRecordSchemas.add(schema);
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return getResultRecordSchemas;
	}

	/**
	 * Reparses the document and writes it back with dom4j's default output, which includes an XML
	 * declaration; it returns null if result does not parse.
	 */
	@Override
	public String indentFormatResult(String result) {
		try {
			SAXReader reader = newSAXReader();
			Document doc = reader.read(new StringReader(result));
			String formattedOutput = doc.asXML();

			return formattedOutput;
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Creates one schema per result element. success and created are required and read with
	 * Boolean.valueOf, so only "true" in any letter case counts as true; id and
	 * extendedErrorDetails are optional. Each errors element needs message and statusCode, and its
	 * fields values are collected in order or left unset when there are none.
	 */
	@Override
	public List<GetResultRecordSchema> getResultRecords(String getResultOutput) {
		List<GetResultRecordSchema> getResultRecordSchemas = new ArrayList<GetResultRecordSchema>();
		try {
			SAXReader reader = newSAXReader();
			Document doc = reader.read(new StringReader(getResultOutput));
			List<Node> resultElemets = doc.selectNodes(".//*[name() = 'result']");
			for (Node el : resultElemets) {
				GetResultRecordSchema schema = new GetResultRecordSchema();
				schema.setSuccess(Boolean.valueOf(el.selectSingleNode(".//*[name() = 'success']").getText()));
				schema.setCreated(Boolean.valueOf(el.selectSingleNode(".//*[name() = 'created']").getText()));
				Element idEl = (Element) el.selectSingleNode(".//*[name() = 'id']");
				if (idEl != null) {
					schema.setId(idEl.getText());
				}
				List<Node> errorEl = el.selectNodes(".//*[name() = 'errors']");
				if (errorEl != null && !errorEl.isEmpty()) {
					List<GetResultErrorSchema> errors = new ArrayList<GetResultErrorSchema>();
					for (Node errorElemet : errorEl) {
						GetResultErrorSchema error = new GetResultErrorSchema();
						List<Node> fieldList = errorElemet.selectNodes(".//*[name() = 'fields']");
						if (fieldList != null && !fieldList.isEmpty()) {
							List<String> fields = new ArrayList<String>();
							for (Node field : fieldList) {
								fields.add(field.getText());
							}
							error.setFields(fields);
						}
						error.setMessage(errorElemet.selectSingleNode(".//*[name() = 'message']").getText());
						error.setStatusCode(errorElemet.selectSingleNode(".//*[name() = 'statusCode']").getText());
						Element extendedError = (Element) errorElemet.selectSingleNode(".//*[name() = 'extendedErrorDetails']");
						if (extendedError != null) {
							error.setExtendedErrorDetails(extendedError.getText());
						}
						errors.add(error);
					}
					schema.setError(errors);
				}
				getResultRecordSchemas.add(schema);
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return getResultRecordSchemas;
	}

	/**
	 * Strips processing instructions such as the XML declaration, plus the results and queryResult
	 * wrapper tags, with opening tags removed along with any attributes. Inner result elements
	 * survive because the pattern needs the s after result.
	 */
	@Override
	public String removeStartEndTag(String output) {
		output = output.replaceAll("<\\?[^>]*\\?>", "");
		output = output.replaceAll("<results[^>]*>", "");
		output = output.replaceAll("<queryResult[^>]*>", "");
		output = output.replaceAll("</results>", "");
		output = output.replaceAll("</queryResult>", "");
		return output;
	}

	/**
	 * Removes only the declaration and the opening wrapper tags; together with removeEndTag it
	 * strips the same tags as removeStartEndTag.
	 */
	@Override
	public String removeStartTag(String output) {
		output = output.replaceAll("<\\?[^>]*\\?>", "");
		output = output.replaceAll("<results[^>]*>", "");
		output = output.replaceAll("<queryResult[^>]*>", "");
		return output;
	}

	/**
	 * Removes only the closing results and queryResult tags.
	 */
	@Override
	public String removeEndTag(String output) {
		output = output.replaceAll("</results>", "");
		output = output.replaceAll("</queryResult>", "");
		return output;
	}

	/**
	 * Applies the same merge as getQueryResultObjects to result elements; here each selected node
	 * is moved without a node-type check.
	 */
	@Override
	public String getResultObjects(String consolidatedOutput, String batchOutput) {
		Element rootElement = null;
		try {

			if (consolidatedOutput == null || consolidatedOutput.trim().isEmpty()) {
				SAXReader reader = newSAXReader();
				Document doc = reader.read(new StringReader(batchOutput));
				rootElement = doc.getRootElement();
			} else {
				SAXReader reader = newSAXReader();
				Document doc = reader.read(new StringReader(consolidatedOutput));
				rootElement = doc.getRootElement();

				Document batchDoc = reader.read(new StringReader(batchOutput));
				List<Node> batchResults = batchDoc.getRootElement().selectNodes(".//*[name() = 'result']");
				for (Node e : batchResults) {
					rootElement.add(e.detach());
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();

		}
		String returnString = (rootElement != null) ? rootElement.asXML() : null;
		return returnString;
	}

	@Override
	public List<GetResultRecordSchema> getSuccessRecords(String consolidateBatches) {
		return null;
	}

	@Override
	public List<GetResultRecordSchema> getFailureRecords(String consolidateBatches) {
		return null;
	}

	@Override
	public List<GetResultRecordSchema> getUnprocessedRecords(String consolidateBatches) {
		return null;
	}

	@Override
	public List<GetResultRecordSchema> getSuccessRecords(String consolidateBatches, int number)
			throws IOException, SalesforceParseException {
		return null;
	}

}
