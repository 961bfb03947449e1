/*
 * Runs a configured FQL query against Facebook on a pool thread and turns the XML reply into the
 * activity's output tree. execute submits a FQLQueryExecutor to the inherited thread pool and
 * records its Future, and the executor's run calls evalOutput and reports either the wrapped
 * output or the exception through the completion notifier. evalOutput copies the table, column and
 * where settings into instance fields, builds a URL-encoded query or picks one of two dedicated
 * calls, and passes the reply text to createNewOutputN. That method parses the reply and, for
 * every record element, matches the selected columns against the table's schema from FBXsdParser
 * through lookupForSchemaDefinition and the recursive createSubGroup, so it relies on evalOutput
 * having set selectClause first.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.runtime.api.FBXsdParser;
import com.tibco.bw.palette.facebook.runtime.api.FQLCustomQuery;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.genxdm.Model;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FQLQueryActivity<N> extends BaseActivity<N> {

	/**
	 * Design-time configuration injected by the runtime; its tables, columns and where values
	 * drive every query this activity runs.
	 */
	@Property
	public FQLQuery activityConfig;
	/**
	 * These three are copied from activityConfig at the start of each evalOutput and read later in
	 * the same run, such as selectClause in createNewOutputN; being instance fields, they are
	 * shared by every execution of this activity instance.
	 */
	private String collectionName;
	private String selectClause;
	private String whereClause;

	/**
	 * Name of the optional input element and also the map key under which a run-time where clause
	 * overrides the configured one.
	 */
	private static final String DYNA_WHERE_CLAUSE = "whereClause";
	private static final String CONNECTION = "connection";
	/**
	 * Root element name of a Facebook error reply, compared case-insensitively.
	 */
	private static final String FB_ERROR_RESPONSE = "error_response";
	private static final String FB_ERROR_MSG = "error_msg";

	/**
	 * Charset name for URLEncoder; STRING_BYTE_ENCODING is the Java alias passed to
	 * String.getBytes, and both name UTF-8.
	 */
	private static final String URL_ENCODING = "UTF-8";
	private static final String STRING_BYTE_ENCODING = "UTF8";

	/**
	 * Instantiate the Executor runnable which will perform the actual activity
	 * and instantiate the Future object to provide a programmatic way of
	 * tracking the status of an in-progress asynchronous activity
	 * {@inheritDoc}
	 */
	@Override
	public void execute(final N input, final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController)
					throws ActivityFault {

		// The notifier returned here is the only path back to the engine, since run reports its
		// result or exception through it.
		final AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(0L);

		//we start the executor for processing our task.
		FQLQueryExecutor<N> runnable = new FQLQueryExecutor<N>(notifier, input,
				processContext);

		// The put runs while holding the runnable's monitor, and run takes the same monitor before
		// removing the entry, so the removal cannot happen before the entry exists even if the
		// task finishes at once. Example key: execution id 42 and activity name Query give
		// "42Query".
		final Future<?> task;
		synchronized (runnable) {
		task = this.threadPool.submit(runnable);
		final String taskId = processContext.getActivityExecutionId()
				+ getActivityContext().getActivityName();
		this.executingTasks.put(taskId, task);
		}

	}

	/**
	 * Pool task for one execution; it keeps the notifier, input and context of the execute call
	 * that created it.
	 */
	class FQLQueryExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public FQLQueryExecutor(
				final AsyncActivityCompletionNotifier notifier, final N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {

			// The input is serialized only when debug logging is on, and every occurrence of the
			// token text is replaced by four asterisks before logging.
			if (activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(inputData,
						processContext.getXMLProcessingContext());
				String token = getInputValueByName(inputData, processContext
						.getXMLProcessingContext().getMutableContext().getModel(), "token");
				if (token != null && token.length() > 0) {
					serializedNode = serializedNode.replace(token, "****");
				}

				final String logMessage = new StringBuilder("\n").append(
						"Start of the Activity ").append(
						activityContext.getActivityName()).append(
						"\nInput received: \n").append(serializedNode).append(
						"\n").toString();
				activityLogger.debug("200000", logMessage);
			}

			// Any exception, including FBPaletteException from query building, parsing or a
			// Facebook error reply, is handed to the notifier instead of propagating from the pool
			// thread.
			try {
				N output = evalOutput(inputData, processContext);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);

			} catch (Exception e) {
				notifier.setReady(e);
			} finally {
				// Synchronizes on this runnable, the monitor execute holds around the put, and
				// rebuilds the key with the same formula so the matching entry is removed.
				synchronized (this) {
					executingTasks.remove(processContext.getActivityExecutionId()
							+ getActivityContext().getActivityName());
				}
			}
		}
	}

	/**
	 * Throws FBPaletteException for encoding, parsing, schema or Facebook-reported errors; run
	 * passes it to the notifier.
	 */
	private N evalOutput(N inputData, ProcessContext<N> processContext)
			throws FBPaletteException {
		// Evaluate Output
		collectionName = activityConfig.getTables();
		selectClause = activityConfig.getColumns();
		whereClause = activityConfig.getWhere();

		MutableModel<N> mutableModel = processContext
				.getXMLProcessingContext().getMutableContext().getModel();
		Model<N> model = processContext.getXMLProcessingContext()
				.getMutableContext().getModel();
		Map<String, String> inputParamsMap = getInputDataMap(inputData, model);

		if (activityLogger.isDebugEnabled()) {
			activityLogger
			.debug("200000",
					"collectionName = "
					+ collectionName
					+ " , selectClause = "
					+ selectClause
					+ " , whereClause = "
					+ whereClause
					+ ". Token = "
					+ (inputParamsMap.get("accessToken") != null ? "****"
							: null));
		}

		inputParamsMap.put(CONNECTION, collectionName);

		String resultXML;
		FQLCustomQuery fcq = new FQLCustomQuery(activityLogger);
		// The id is fixed to the literal me() for every call made here.
		fcq.setID("me()");
		fcq.setAccessToken(inputParamsMap
				.get("accessToken"));
		// Two table names bypass FQL building: query_friend and public_information call dedicated
		// FQLCustomQuery methods, and this method passes them no column or where setting.
		if (collectionName.equals("query_friend")) {
			resultXML = fcq.isFriend(this.activityContext);
		} else if (collectionName.equals("public_information")) {
			resultXML = fcq.getPublicInfo(this.activityContext);
		} else {
			try {
				String encodedQueryString = inputParamsMap
						.get(DYNA_WHERE_CLAUSE);

				// A run-time where clause is used only when longer than five characters; "a=1"
				// (three characters) falls back to the configured whereClause. Example: columns
				// "name,uid", table "user", where "uid=me()" give
				// SELECT%20name%2Cuid%20FROM%20user%20WHERE%20uid%3Dme%28%29%20, with the table
				// name appended unencoded.
				if (encodedQueryString != null
						&& encodedQueryString.length() > 5) {
					encodedQueryString = new StringBuilder("SELECT%20")
					.append(URLEncoder.encode(selectClause,
							URL_ENCODING)).append("%20").append(
									"FROM%20").append(collectionName)
									.append("%20WHERE%20").append(
											URLEncoder.encode(encodedQueryString,
													URL_ENCODING)).append("%20").toString();
				} else {
					encodedQueryString = new StringBuilder("SELECT%20")
					.append(URLEncoder.encode(selectClause,
							URL_ENCODING)).append("%20").append(
									"FROM%20").append(collectionName)
									.append("%20WHERE%20").append(
											URLEncoder.encode(whereClause,
													URL_ENCODING)).append("%20").toString();
				}

				fcq.setQuery(encodedQueryString);
			} catch (UnsupportedEncodingException e) {

				// Maps the checked encoding exception to the palette's exception type so
				// evalOutput keeps a single throws clause.
				throw new FBPaletteException(activityContext,
						"500001",
						RuntimeMessageBundle.FB_UNSUPPORTE_DENCODING_EXCEPTION
						.format(e.getMessage()));
			}
			resultXML = fcq.getXMLResult(this.activityContext);
		}
		boolean bKeepEmptyNodes = false;
		String KeepEmptyNodeFlag = inputParamsMap
				.get("keepFacebookEmptyNodes");
		// Keep-empty is turned on only by a case-insensitive "true" or exactly "1"; "yes", "true "
		// with a trailing space, or a missing value leave it off.
		if (KeepEmptyNodeFlag != null && KeepEmptyNodeFlag.length() > 0
				&& ("true".equalsIgnoreCase(KeepEmptyNodeFlag) || "1"
						.equals(KeepEmptyNodeFlag))) {
			bKeepEmptyNodes = true;
		}

		N outputType = createNewOutputN(processContext, resultXML,
				collectionName, bKeepEmptyNodes, mutableModel);

		return outputType;

	}

	/**
	 * The where entry is added only when its element exists, while the token value is always
	 * stored, under accessToken rather than the element name, so callers look it up by that key.
	 */
	private Map<String, String> getInputDataMap(N inputData, Model<N> model) {

		Map<String, String> inputParamsMap = new HashMap<String, String>();
		String whereClause;
		String token;

		N whereClauseNode = model.getFirstChildElementByName(inputData, null,
				DYNA_WHERE_CLAUSE);
		if (whereClauseNode != null) {
			whereClause = model.getStringValue(whereClauseNode);
			inputParamsMap.put(DYNA_WHERE_CLAUSE, whereClause);
		}

		N tokenNode = model.getFirstChildElementByName(inputData, null,
				"token");
		token = model.getStringValue(tokenNode);
		inputParamsMap.put("accessToken", token);

		return inputParamsMap;
	}

	/**
	 * Builds the ActivityOutputType tree with one child per record of the reply, each holding the
	 * selected columns that have values or, with bKeepEmptyNode, every selected column.
	 */
	private N createNewOutputN(final ProcessContext<N> processContext,
			String facebookOutputContent, String tableName,
			boolean bKeepEmptyNode, MutableModel<N> mutableModel)
					throws FBPaletteException {

		N outputType = getOutputSchema(processContext
				.getXMLProcessingContext(), "ActivityOutputType");

		NodeFactory<N> noteFactory = mutableModel
				.getFactory(outputType);

		// parsing the facebook return xml content from text to dom
		Document dom = parseXmlString(facebookOutputContent);

		Element docEle = dom.getDocumentElement();
		String sNodeName = docEle.getNodeName();

		// An error_response root stops processing only when its error_msg text is non-blank;
		// otherwise mapping goes on.
		if (FB_ERROR_RESPONSE.equalsIgnoreCase(sNodeName)) {
			String sErrorMessage = getNodeValue(docEle, FB_ERROR_MSG);
			if (sErrorMessage != null && sErrorMessage.trim().length() > 0) {
				throw new FBPaletteException(activityContext,
						"500018",
						RuntimeMessageBundle.FB_EX_FQL.format(sErrorMessage));
			}
		}

		// Splits the configured columns on commas and trims each; "name, uid ,pic" gives [name,
		// uid, pic], and since StringTokenizer skips empty tokens, "name,,uid" gives two columns.
		StringTokenizer commaSeparatedST = new StringTokenizer(selectClause,
		",");
		List<String> columnNames = new ArrayList<String>();
		while (commaSeparatedST.hasMoreElements()) {
			String field = ((String) commaSeparatedST.nextElement()).trim();
			columnNames.add(field);
		}
		int numColumns = columnNames.size();

		// parsing the schema types from FBXsdParser for current table
		FBXsdParser parser = FBXsdParser.getInstance();
		// Looks up the schema component named after the table with component type 1, the element
		// kind; its content model lists the columns the table defines.
		SmElement fqlxsdEle = (SmElement) parser.getFQLMutableSchema()
		.getComponent(1, tableName);
		SmModelGroup sequence = fqlxsdEle.getType().getContentModel();

		// when current tableName is "stream", the returned list of values are
		// all enclosed under nodes named stream_post
		String typeName = tableName;
		if ("stream".equalsIgnoreCase(tableName)) {
			typeName = "stream_post";
		} else if ("friend".equalsIgnoreCase(tableName)) {
			typeName = "friend_info";
		}

		// A null content model leaves no column list to map against, so the table is rejected with
		// a fault.
		if (sequence == null) {
			throw new FBPaletteException(activityContext,
					"500019",
					RuntimeMessageBundle.FB_EX_NULL_SCH_NODE.format());
		}

		ArrayList<SmParticle> childParticleList = iteratorToList(sequence
				.getParticles());

		// getElementsByTagName searches all descendants in document order, so record elements are
		// found at any depth and become children of the output root in that order.
		NodeList nl = docEle.getElementsByTagName(typeName);

		if (nl != null && nl.getLength() > 0) {

			for (int i = 0; i < nl.getLength(); i++) {

				Element list_element = (Element) nl.item(i);

				N nElement = noteFactory.createElement("", typeName, "");

				// one pass per selected field
				for (int j = 0; j < numColumns; j++) {
					String columnName = columnNames.get(j).trim();

					// lookupForSchemaDefinition returns true once a schema element with this name
					// exists, even if it dropped the value as empty, which keeps a second plain
					// copy from being added below.
					boolean bColumnFound = lookupForSchemaDefinition(
							columnName, childParticleList, nElement,
							list_element, bKeepEmptyNode, mutableModel,
							noteFactory);

					if (!bColumnFound) {
						// fields not defined in the schema are included as
						// plain elements
						String fieldValue = getNodeValue(list_element,
								columnName);
						if (bKeepEmptyNode
								|| (fieldValue != null && fieldValue.trim()
										.length() != 0)) {

							N columnNameN = noteFactory.createElement("",
									columnName, "");
							N contentValueNode = noteFactory
							.createText(fieldValue);
							mutableModel.appendChild(columnNameN,
									contentValueNode);
							mutableModel.appendChild(nElement, columnNameN);

						}
					}
				}
				// The record element is appended even when no column produced a child, so each
				// record in the reply yields one element.
				mutableModel.appendChild(outputType,
						nElement);
			}
		}
		return outputType;
	}

	/**
	 * A null reply is treated as a fault rather than an empty document.
	 */
	private Document parseXmlString(String xmlString)
	throws FBPaletteException {
		ClassLoader startingClassLoader = null;

		if (xmlString == null) {
			throw new FBPaletteException(activityContext,
					"500016",
					RuntimeMessageBundle.FB_EX_NULL_RETURN.format());
		}
		// Sets the context class loader to this class's loader so
		// DocumentBuilderFactory.newInstance resolves a parser from this activity's classpath; the
		// finally block restores the caller's loader on every exit path.
		startingClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		Document dom = null;
		DocumentBuilder db;
		try {
			// do not resolve external entities in the response
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			db = dbf.newDocumentBuilder();

			InputStream is_UTF8;
			try {
				// The text is encoded as UTF-8, which an XML parser assumes when the document has
				// no encoding declaration.
				is_UTF8 = new ByteArrayInputStream(xmlString
						.getBytes(STRING_BYTE_ENCODING));
				dom = db.parse(is_UTF8);
			} catch (SAXException se) {

				throw new FBPaletteException(activityContext,
						"500014",
						RuntimeMessageBundle.FB_EX_PARSING_XML.format(se
								.getMessage()));
			} catch (IOException ioe) {
				throw new FBPaletteException(activityContext,
						"500017",
						RuntimeMessageBundle.FB_EX_IO.format(ioe
								.getMessage()));
			}

		} catch (ParserConfigurationException pce) {
			throw new FBPaletteException(activityContext,
					"500020",
					RuntimeMessageBundle.EX_PARSE_CONFIG.format(pce
							.getMessage()));
		} finally {
			Thread.currentThread()
			.setContextClassLoader(startingClassLoader);
		}

		return dom;
	}

	/**
	 * Returns the value of the first child of the first descendant with the tag, or null. That is
	 * text only when the first child is a text node: <user><name>Ann</name></user> gives "Ann",
	 * while an empty <name/> or one starting with an element child gives null.
	 */
	private String getNodeValue(Element ele, String tagName) {
		String nodeVal = null;
		NodeList nl = null;
		Element el = null;
		Node n = null;

		nl = ele.getElementsByTagName(tagName);
		if (nl != null && nl.getLength() > 0) {

			el = (Element) nl.item(0);
			n = el.getFirstChild();
			if (n != null) {
				nodeVal = n.getNodeValue();
			}
		}

		return nodeVal;
	}

	/**
	 * Copies the iterator into a list so the particles can be scanned once per column; every item
	 * is cast to SmParticle.
	 */
	private ArrayList<SmParticle> iteratorToList(Iterator<?> itor) {
		ArrayList<SmParticle> particleList = new ArrayList<SmParticle>();
		while (itor.hasNext()) {
			SmParticle tempPart = (SmParticle) itor.next();
			particleList.add(tempPart);
		}

		return particleList;
	}

	/**
	 * Finds the first element particle whose name equals the column and copies the record's value
	 * into xnTopLevelEle, as a text element or, for a complex type, as a subtree built by
	 * createSubGroup that is attached only if it gained content. Returns whether the column exists
	 * in the schema, not whether anything was appended.
	 */
	private boolean lookupForSchemaDefinition(String columnName,
			ArrayList<SmParticle> childParticleList, N xnTopLevelEle, Element list_element,
			boolean bKeepEmptyNode, MutableModel<N> mutableModel, NodeFactory<N> noteFactory) {

		boolean bColumnFound = false;
		for (int k = 0; k < childParticleList.size(); k++) {
			SmParticle childParticle = childParticleList.get(k);
			SmParticleTerm term = childParticle.getTerm();
			String rootLevelSchemaEleName = term.getName();

			// component type 1 is an element
			if (term.getComponentType() == 1
					&& columnName.equals(rootLevelSchemaEleName)) {
				SmModelGroup subGroup = ((SmElement) term).getType()
				.getContentModel();
				// This is the first descendant of the record with the column name, or null; when
				// null, createSubGroup adds nothing, so a complex column absent from the record is
				// left out even with keep-empty on.
				Element curDomElement = getNamedChild(list_element, columnName);
				if (subGroup != null) {
					// complex type: build the sub model
					N currentComplexN = noteFactory.createElement("",
							columnName, "");
					if (createSubGroup(subGroup, currentComplexN,
							curDomElement, mutableModel, noteFactory, bKeepEmptyNode)) {
						mutableModel.appendChild(xnTopLevelEle,
								currentComplexN);
					}
				} else {
					// we have a basic type here
					String fieldValue = getNodeValue(list_element, columnName);
					if (bKeepEmptyNode
							|| (fieldValue != null && fieldValue.trim()
									.length() != 0)) {

						N currentBasicN = noteFactory.createElement("",
								columnName, "");
						N contentValueNode = noteFactory
						.createText(fieldValue);
						mutableModel.appendChild(currentBasicN,
								contentValueNode);
						mutableModel.appendChild(xnTopLevelEle, currentBasicN);

					}
				}
				bColumnFound = true;
				break;
			}
		}
		return bColumnFound;

	}

	/**
	 * Recursively copies a DOM element into upperLevelN following the content model: element
	 * particles match direct children by name, complex children recurse, simple ones become text
	 * elements, and attribute particles become attributes. Returns true if anything was added,
	 * which callers use to decide whether to attach upperLevelN.
	 */
	private boolean createSubGroup(SmModelGroup subGroup, N upperLevelN,
			Element curDomElement, MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, boolean bKeepEmptyN) {
		boolean bSubNodeAdded = false;
		ArrayList<SmParticle> subChildParticleList = iteratorToList(subGroup
				.getParticles());
		for (int m = 0; m < subChildParticleList.size(); m++) {
			SmParticle childParticle_sub = subChildParticleList
			.get(m);
			SmParticleTerm term_sub = childParticle_sub.getTerm();
			String fieldName = term_sub.getName();
			// component type 1 is an element, 2 an attribute
			if (term_sub.getComponentType() == 1) {
				SmModelGroup childSubGroup = ((SmElement) term_sub).getType()
				.getContentModel();

				if (curDomElement != null) {
					// Only direct children are scanned here, unlike getNodeValue and
					// getNamedChild, and every child with a matching name is copied, so repeated
					// elements keep all occurrences in document order.
					NodeList nl = curDomElement.getChildNodes();
					Node n = null;

					if (nl != null && nl.getLength() > 0) {
						for (int i = 0; i < nl.getLength(); i++) {
							n = nl.item(i);

							if (fieldName.equals(n.getNodeName())) {

								if (childSubGroup != null
										&& curDomElement != null) {
									Element subCurDomElement = (Element) n;
									N currentComplexN = noteFactory
									.createElement("", fieldName, "");
									if (createSubGroup(childSubGroup,
											currentComplexN,
											subCurDomElement, mutableModel,
											noteFactory,
											bKeepEmptyN)) {
										mutableModel.appendChild(
												upperLevelN,
												currentComplexN);
										bSubNodeAdded = true;
									}
								} else if (curDomElement == null) {
									N currentComplexN = noteFactory
									.createElement("", fieldName, "");
									if (bKeepEmptyN) {
										mutableModel.appendChild(
												upperLevelN,
												currentComplexN);
										bSubNodeAdded = true;
									}
								} else {
									// getTextContent joins all descendant text, so a simple field
									// whose DOM element holds nested markup still yields its whole
									// text.
									String fieldValue = n.getTextContent();

									if (bKeepEmptyN
											|| (fieldValue != null && fieldValue
													.trim()
													.length() != 0)) {
										N subN = noteFactory
										.createElement("", fieldName,
												"");
										N contentValueN = noteFactory
										.createText(fieldValue);
										mutableModel.appendChild(subN,
												contentValueN);
										mutableModel.appendChild(
												upperLevelN, subN);
										bSubNodeAdded = true;
									}
								}
							}
						}
					}
				}
			} else if (term_sub.getComponentType() == 2
					&& curDomElement != null) {
				// attribute
				String fieldValue = curDomElement.getAttribute(fieldName);
				// A missing attribute is returned by DOM getAttribute as an empty string, so with
				// keep-empty on every schema attribute is written, possibly empty.
				if (bKeepEmptyN
						|| (fieldValue != null && fieldValue.trim().length() != 0)) {
					N subN = noteFactory.createAttribute("", fieldName,
							"", fieldValue);
					mutableModel.insertAttribute(upperLevelN, subN);
					bSubNodeAdded = true;
				}
			}
		}
		return bSubNodeAdded;
	}

	/**
	 * Returns the first descendant at any depth with the tag name, or null when there is none.
	 */
	private Element getNamedChild(Element ele, String tagName) {
		NodeList nl = ele.getElementsByTagName(tagName);
		Element result = null;
		if (nl != null && nl.getLength() > 0) {
			return (Element) nl.item(0);
		}
		return result;

	}

}
