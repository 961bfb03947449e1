/*
 * Turns an XML record-user-event payload into an output document shaped by the event source's
 * output schema, and hands that document to the callback. processEvent parses the payload twice:
 * into a DOM Document, kept in doc for XPath and DOM walks, and into a GenXDM node tree used for
 * the acceptance check and the event-context values. Output has two parts. Event-context elements
 * are copied from the payload's first context element. Record elements come from walking the
 * record's XSD type against the DOM record elements; that type is first extended at runtime with
 * custom line-item and custom child-record types. doc, dateTimeFormatBean,
 * enumMappingXPathInfoBean, recordListenerDataService and responseDetails are set by earlier steps
 * of one event and read by later ones, so generateEventContextNode must run before any value
 * conversion.
 */
package com.tibco.bw.palette.netsuite.runtime.eventsource;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.StaticCustomFieldType;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.xsd.CustomFieldTypeUtil;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConfigurationException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * N is the node handle type of the GenXDM model supplied by the callback's processing context;
 * every node created or read through model and nodeFactory is of this type.
 */
public class EntityEventProcessor<N> {
	/**
	 * Status prefixes returned to the HTTP side; processEvent appends ",details:" and text to the
	 * error and success forms, while discard is returned bare.
	 */
	private static final String HTTP_REP_ERROR = "error";
	private static final String HTTP_REP_DISCARD = "discard";
	private static final String HTTP_REP_SUCCESS = "success";
	protected static final String OUTPT_ROOT_RECORD_LISTENER_NODE = "NetSuiteRecordUserEvent";
	/**
	 * Each of these names is used twice: as the child name read from the incoming context element
	 * and as the local name of the unqualified element written to the output.
	 */
	protected static final String OUTPT_EVENT_TYPE = "eventType";
	protected static final String OUTPT_RECORD_NAME = "recordName";
	protected static final String OUTPT_RECORD_INTERAL_ID = "recordInternalID";
	protected static final String OUTPT_TRIGGER_DATETIME = "triggerDateTime";
	protected static final String OUTPT_USER_NAME = "userName";
	protected static final String OUTPT_USER_ROLE_ID = "userRoleID";
	protected static final String OUTPT_USER_COMPANY_ID = "userCompanyID";
	protected static final String OUTPT_USER_EMAIL_ADDRESS = "userEmailAdress";
	protected static final String OUTPT_USER_DEPARTMENT = "userDepartmentID";
	protected static final String OUTPT_USER_LOCATION = "userLocationID";
	protected static final String TIME_ZONE = "timezone";
	
	/**
	 * Optional context children that configure dateTimeFormatBean; dealWithValue and
	 * dealWithStringValue use these formats when they convert dateTime values.
	 */
	public static final String DATE_FORMAT = "dateformat";
	public static final String LONG_DATE_FORMAT = "longdateformat";
	public static final String TIME_FORMAT = "timeformat";

	/**
	 * Same strings as OUTPT_EVENT_TYPE and OUTPT_RECORD_NAME; used by the acceptance check and by
	 * the "all" record lookup.
	 */
	private static final String NAME_MESSAGE_NAME = "eventType";
	private static final String NAME_RECORD_NAME = "recordName";

	private NewEventCallBack<N> callBack;
	private LogUtils logger;
	/**
	 * DOM of the current payload, replaced by each processEvent call and read by the XPath query
	 * in generateRecordNodes.
	 */
	private Document doc;
	/**
	 * Recreated in generateEventContextNode for each event, so it stays null until the first
	 * context node has been processed; the conversion methods dereference it.
	 */
	private DateTimeFormatBean dateTimeFormatBean;
	/**
	 * One instance reused across events: generateRecordNodes sets category, subcategory and record
	 * on it, and dealWithValue sets the enumeration name before each mapping.
	 */
	private EnumMappingXPathInfoBean enumMappingXPathInfoBean = new EnumMappingXPathInfoBean();
	/**
	 * Created anew by every generateRecordNodes call; the enumeration branch of dealWithValue
	 * reads its validation flag and mapping.
	 */
	private RecordListenerDataService recordListenerDataService;
	/**
	 * Summary of the last event's context, appended to the success reply; it starts empty, so
	 * success before any context has been read yields "success,details:".
	 */
	private String responseDetails = "";
	/**
	 * Class loader of the event source context, used to load the DOM factory, as the thread
	 * context loader during XPath work, and for serialization.
	 */
	private ClassLoader contextClassloader = null;
	/**
	 * Built lazily by getSchemaService and reused for later events.
	 */
	private RuntimeNSSchemaService schema;

	/**
	 * Record attribute names; checkInternalIdAndScriptId compares the internalId and scriptId
	 * values.
	 */
	public static final String OUTPUT_ATTRIBUTE_INTERNALID = "internalId";
	public static final String OUTPUT_ATTRIBUTE_EXTERNALID = "externalId";
	public static final String OUTPUT_ATTRIBUTE_TYPE = "type";
	public static final String OUTPUT_ATTRIBUTE_SCRIPTID = "scriptId";

	public DateTimeFormatBean getDateTimeFormatBean() {
		return dateTimeFormatBean;
	}

	/**
	 * The wildcard callback is cast to the N-typed form. The logger and class loader are read
	 * here, so the callback's event source context must already exist when the processor is built.
	 */
	public EntityEventProcessor(final NewEventCallBack<?> _callBack) {
		this.callBack = (NewEventCallBack<N>) _callBack;
		this.logger = this.callBack.getLogger();
		this.contextClassloader = callBack.getEventSourceContext().getClassLoader();
	}

	/**
	 * Builds the schema service on first use from the WSDL version that NSVersion derives from the
	 * shared resource's endpoint version. A missing shared resource or WSDL version throws a
	 * configuration exception. Since nothing is cached on failure, the next call tries again.
	 */
	public RuntimeNSSchemaService getSchemaService() throws Exception {
		if (this.schema == null) {
			if (callBack.getSharedResource() == null) {
				logger.error("NetSuiteConnectionResource is null");
				throw new NetSuiteConfigurationException("NetSuiteConnectionResource is null");
			}
			String endpointVersion = callBack.getSharedResource().getEndpointVersion();
			NSVersion version = new NSVersion(endpointVersion);
			if (version.getWsdlVersion() == null) {
				throw new NetSuiteConfigurationException("Wsdl schema service configuration error");
			}
			this.schema = new RuntimeNSSchemaService(this.logger, version.getWsdlVersion(),
					callBack.getEventSourceContext().getModuleResource());
		}
		return this.schema;
	}

	/**
	 * Blank or null input throws IllegalArgumentException before the try, so it never becomes an
	 * error reply. Any Throwable from parsing, the acceptance check, output building or newEvent
	 * is logged, raised on the callback, and returned as "error,details:<message>". A processed
	 * event returns, for example,
	 * "success,details:eventType=create,record=customer(internalId=42)".
	 */
	public String processEvent(final String xmlData) {
		if (NSStringUtils.isNullOrWhitespace(xmlData)) {
			throw new IllegalArgumentException("Xml data is empty");
		}

		try {
			// The factory class is named explicitly and loaded through the event source's class
			// loader rather than the thread's default.
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance(
					"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", contextClassloader);
			// Namespace awareness matters for the later XPath query, whose unprefixed steps match
			// only elements in no namespace.
			domFactory.setNamespaceAware(true);
			// incoming event data must not pull in external entities
			domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			domFactory.setExpandEntityReferences(false);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// The payload is decoded as UTF-8 bytes; the resulting DOM is kept in doc because the
			// record content is read from it, not from the GenXDM tree.
			doc = builder.parse(new InputSource(new ByteArrayInputStream(xmlData.getBytes("utf-8"))));
			
			DocumentHandler<N> handler = callBack.getProcessingContext().newDocumentHandler();
			// Second parse into the GenXDM model; the acceptance check and the event-context
			// output read this tree.
			N xdoc = XMLUtility.parseDocument(handler, xmlData);

			boolean isAcceptable = checkIsAcceptable(xdoc);
			// A rejected event is reported as discard and never reaches newEvent.
			if (!isAcceptable)
				return HTTP_REP_DISCARD;
			
			logger.debug(NetSuiteMessageBundle.MESSAGE_START_BUILD_OUTPUT);
			N output = generateOutput(xdoc);

			// The output root element, not its document, is passed on; the second argument is
			// null.
			callBack.newEvent(output, null);

		} catch (Throwable e) {
			logger.error(NetSuiteMessageBundle.ERROR_EVENT_SOURCE_DATA_PROCESS, new Object[] { e });
			
			callBack.raiseEventSourceException(e);
			
			return HTTP_REP_ERROR + "," + "details:" + e.getMessage();
		}

		return HTTP_REP_SUCCESS + "," + "details:" + this.responseDetails;
	}

	/**
	 * Expects document, then root element, then a first child element carrying eventType and
	 * recordName children. The shared-resource argument passed to the callback is always an empty
	 * string.
	 */
	protected boolean checkIsAcceptable(N xdoc) throws Exception {
		String sharedresource = "";
		String record = "";
		String event = "";
		Model<N> model = callBack.getProcessingContext().getModel();
		N root = model.getFirstChildElement(xdoc);
		N ctxtNode = model.getFirstChildElement(root);
		event = XMLUtility.getChildStringValue(model, ctxtNode, NAME_MESSAGE_NAME);
		record = XMLUtility.getChildStringValue(model, ctxtNode, NAME_RECORD_NAME);
		return callBack.isEventAcceptable(sharedresource, record, event);
	}

	/**
	 * Creates an empty document named after the output schema element's local name and namespace.
	 * It fills that document's first child with the context and record nodes, serializes the whole
	 * document only for the debug log, and returns that first child rather than the document.
	 */
	@SuppressWarnings("unchecked")
	protected N generateOutput(final N xDoc) throws Exception {
		ProcessingContext<N> processingContext = callBack.getProcessingContext();
		MutableModel<N> model = processingContext.getMutableContext().getModel();
		N dataRoot = model.getFirstChildElement(xDoc); // <netSuiteRecordUserEvent>

		ElementDefinition schema = callBack.getOutputSchema();
		
		N outputXDoc = XMLUtility.generateEmptyDocument(processingContext, schema.getLocalName(),
				schema.getTargetNamespace());
		// The first child of the generated document is the schema's root element, which becomes
		// the parent of every generated node.
		N outputRoot = model.getFirstChild(outputXDoc);
		try {
			N ctxtNode = model.getFirstChildElement(dataRoot);

			this.generateEventContextNode(model, outputRoot, ctxtNode);
			this.generateRecordNodes(model, outputRoot, ctxtNode);
		} catch (Exception ex) {
			throw ex;
		}

		String outputString = XMLUtility.serializeDocument(callBack.getProcessingContext().newDocumentHandler(),
				outputXDoc, this.contextClassloader);
		outputString = "output XML data:\n" + outputString;
		logger.debug(outputString);
		return outputRoot;
	}

	/**
	 * Copies the context values into unqualified output elements in a fixed order, which is the
	 * order they appear in the output, and resets the per-event date and time settings on the way.
	 */
	private void generateEventContextNode(final MutableModel<N> model, final N parentNode, final N ctxDataNode) {
		NodeFactory<N> nodeFactory = model.getFactory(parentNode);

		/** common elements */
		String eventType = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_EVENT_TYPE);
		String recordName = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_RECORD_NAME);
		String recordInternalID = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_RECORD_INTERAL_ID);
		String triggerDateTime = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_TRIGGER_DATETIME);
		String userName = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_USER_NAME);
		String userRoleID = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_USER_ROLE_ID);
		String userCompanyID = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_USER_COMPANY_ID);
		String userEmailAdress = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_USER_EMAIL_ADDRESS);
		String userDepartmentID = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_USER_DEPARTMENT);
		String userLocationID = XMLUtility.getChildStringValue(model, ctxDataNode, OUTPT_USER_LOCATION);
		String timezone = XMLUtility.getChildStringValue(model, ctxDataNode, TIME_ZONE);
		
		// For eventType "create", record "customer" and internalId "42" this becomes
		// "eventType=create,record=customer(internalId=42)".
		this.responseDetails = "eventType=" + eventType + ",record=" + recordName + "(internalId=" + recordInternalID
				+ ")";
		
		// A fresh bean per event keeps one event's timezone and formats from reaching the next.
		// The timezone is set before the trigger time is converted, so that conversion uses the
		// event's timezone.
		dateTimeFormatBean = new DateTimeFormatBean(this.logger);
		if(timezone != null )
			this.getDateTimeFormatBean().setTimeZone(timezone);

		if(triggerDateTime != null ){
			// The output carries the converted ISO 8601 form of the trigger time, not the raw
			// payload string.
			triggerDateTime = dateTimeFormatBean.covertUTCDateToISO8601String(triggerDateTime, this.getDateTimeFormatBean().getTimeZone());
			
		}
		
		String dateFormat = XMLUtility.getChildStringValue(model, ctxDataNode, DATE_FORMAT);
		String longdateformat = XMLUtility.getChildStringValue(model, ctxDataNode, LONG_DATE_FORMAT);
		String timeformat = XMLUtility.getChildStringValue(model, ctxDataNode, TIME_FORMAT);
		
		
		// These formats are applied after the trigger time conversion and are used only later,
		// when record values are converted.
		if(dateFormat != null)
			this.getDateTimeFormatBean().setDateFormat(dateFormat);
		if(longdateformat != null)
			this.getDateTimeFormatBean().setLongDateFormat(longdateformat);
		if(timeformat != null)
			this.getDateTimeFormatBean().setTimeFormat(timeformat);
		

		// Each element is created with empty namespace and prefix, appended to the parent, and
		// then given its text.
		N eventTypeNode = nodeFactory.createElement("", OUTPT_EVENT_TYPE, "");
		model.appendChild(parentNode, eventTypeNode);
		model.appendChild(eventTypeNode, nodeFactory.createText(eventType));
		
		N recordNameNode = nodeFactory.createElement("", OUTPT_RECORD_NAME, "");
		model.appendChild(parentNode, recordNameNode);
		model.appendChild(recordNameNode, nodeFactory.createText(recordName));

		N recordInternalIDNode = nodeFactory.createElement("", OUTPT_RECORD_INTERAL_ID, "");
		model.appendChild(parentNode, recordInternalIDNode);
		model.appendChild(recordInternalIDNode, nodeFactory.createText(recordInternalID));

		N triggerDateTimeNode = nodeFactory.createElement("", OUTPT_TRIGGER_DATETIME, "");
		model.appendChild(parentNode, triggerDateTimeNode);
		model.appendChild(triggerDateTimeNode, nodeFactory.createText(triggerDateTime));

		N userNameNode = nodeFactory.createElement("", OUTPT_USER_NAME, "");
		model.appendChild(parentNode, userNameNode);
		model.appendChild(userNameNode, nodeFactory.createText(userName));

		N userRoleIDNode = nodeFactory.createElement("", OUTPT_USER_ROLE_ID, "");
		model.appendChild(parentNode, userRoleIDNode);
		model.appendChild(userRoleIDNode, nodeFactory.createText(userRoleID));

		N userCompanyIDNode = nodeFactory.createElement("", OUTPT_USER_COMPANY_ID, "");
		model.appendChild(parentNode, userCompanyIDNode);
		model.appendChild(userCompanyIDNode, nodeFactory.createText(userCompanyID));

		N userEmailAdressNode = nodeFactory.createElement("", OUTPT_USER_EMAIL_ADDRESS, "");
		model.appendChild(parentNode, userEmailAdressNode);
		model.appendChild(userEmailAdressNode, nodeFactory.createText(userEmailAdress));

		N userDepartmentIDNode = nodeFactory.createElement("", OUTPT_USER_DEPARTMENT, "");
		model.appendChild(parentNode, userDepartmentIDNode);
		model.appendChild(userDepartmentIDNode, nodeFactory.createText(userDepartmentID));

		N userLocationIDNode = nodeFactory.createElement("", OUTPT_USER_LOCATION, "");
		model.appendChild(parentNode, userLocationIDNode);
		model.appendChild(userLocationIDNode, nodeFactory.createText(userLocationID));
		
		N timezoneNode = nodeFactory.createElement("", TIME_ZONE, "");
		model.appendChild(parentNode, timezoneNode);
		model.appendChild(timezoneNode, nodeFactory.createText(timezone));
	}

	/**
	 * Always writes recordData/record wrappers; when no XSD type is found for the configured
	 * record they are left empty. For each DOM record element the generic record output is written
	 * first, then the custom line-item fields, which look up sublist nodes that the first step
	 * created.
	 */
	protected void generateRecordNodes(final MutableModel<N> model, final N parentNode, final N ctxDataNode)
			throws Exception {
		NodeFactory<N> nodeFactory = model.getFactory(parentNode);

		N recordData = nodeFactory.createElement("", "recordData", ""); // <recordData>
		model.appendChild(parentNode, recordData);

		N record = nodeFactory.createElement("", "record", ""); // <record>
		model.appendChild(recordData, record);

		RuntimeNSSchemaService svc = getSchemaService();

		AbstractObject activityConfig = callBack.getEventSourceConfig();
		String category = activityConfig.getRecordCategory();
		String subCategory = activityConfig.getRecordSubCategory();
		String recordName = activityConfig.getRecord();

		// A configuration record of "all" takes the record name from the event, so an event whose
		// recordName is "salesOrder" looks up the salesOrder type.
		if ("all".equalsIgnoreCase(recordName)) {
			recordName = XMLUtility.getChildStringValue(model, ctxDataNode, NAME_RECORD_NAME);
		}

		this.enumMappingXPathInfoBean.setCategoryName(category);
		this.enumMappingXPathInfoBean.setSubCategoryName(subCategory);
		this.enumMappingXPathInfoBean.setRecordName(recordName);

		// The enumeration validation flag is read here once for the debug log; dealWithValue
		// rereads it for each enumerated value.
		recordListenerDataService = new RecordListenerDataService(logger, contextClassloader);
		boolean validate = recordListenerDataService.isValidateEnumeration();
		logger.debug("com.tibco.bw.palette.netsuite.enumeration.validate=" + validate);

		XSDTypeDefinition xsdTypeDef = svc.getXSDTypeDefinition(category, subCategory, recordName);
		// Returning here leaves the empty recordData/record wrappers in the output.
		if (xsdTypeDef == null) {
			return;
		}
		XSDSchema outPutSchema = xsdTypeDef.getSchema();
		// Adds the custom line-item list and field types, plus the custom child-record types, to
		// the record type's own schema before any values are mapped.
		XSDComplexTypeDefinition customLineItemFieldListTypeDef = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "lineItemFieldsExtendedList");
		XSDComplexTypeDefinition customLineItemFieldTypeDef = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "lineItemField");
		createSpecifiedCustomChildrenRecordSchemaNode(outPutSchema,xsdTypeDef);
		
		if (xsdTypeDef != null) {
			if(xsdTypeDef.getName() != null ) {
				// Only a named type is swapped for the variant that getCustomLineItemsRecodType
				// returns, built from the two line-item types just added.
				xsdTypeDef = XSDGenUtils.getCustomLineItemsRecodType(outPutSchema, xsdTypeDef, false, customLineItemFieldListTypeDef, customLineItemFieldTypeDef);
			}
			
			
			/** evaluate the XPath with the event source's class loader */
			ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
			// The XPath factory is looked up under the event source's class loader; the finally
			// block restores the previous loader even when generation throws.
			Thread.currentThread().setContextClassLoader(contextClassloader);
			try {

			XPath xp = XPathFactory.newInstance().newXPath();
			// Absolute path into doc with no namespace context, so only unqualified payload
			// elements along that path are found.
			NodeList nodeList = (NodeList) xp.compile("/netSuiteRecordUserEvent/recordData/record").evaluate(doc,
					XPathConstants.NODESET);
			for (int n = 0; nodeList != null && n < nodeList.getLength(); n++) {
				// Skips any node in the result that is not an element before the cast below.
				if (!(nodeList.item(n) instanceof Element)) {
					continue;
				}
				Element element = (Element) nodeList.item(n);

				// The order matters: generateElementsForCustomLineItems searches the output that
				// generateElementsForRecord has just appended under record.
				this.generateElementsForRecord(null, xsdTypeDef, element, model, nodeFactory, record);
				generateElementsForCustomLineItems(null, xsdTypeDef, element, model, nodeFactory, record);
			}

			} finally {
				Thread.currentThread().setContextClassLoader(startingClassLoader);
			}
		}
	}	
	
	/**
	 * A sublist is a record child declaration whose name ends in List or Matrix, other than
	 * customFieldList and nullFieldList, and whose type is null or a List/Matrix type other than
	 * RecordRefList. Its first child declaration is taken as the line-item type. The first
	 * non-empty DOM child whose name appears in the sublist name is paired with the generated
	 * output sublist, and each line item gets its extended custom field list.
	 */
	private void generateElementsForCustomLineItems(Object object, XSDTypeDefinition xsdTypeDef, Element responseElement,
			MutableModel<N> model, NodeFactory<N> nodeFactory, N record) throws Exception {
		try {
			
			List<XSDElementDeclaration> elementList = XSDSchemaUtils.getChildElements(xsdTypeDef);
			NodeList responseNodeList= responseElement.getChildNodes();
			
			if(responseNodeList == null || elementList == null)
				return;
			
			for(XSDElementDeclaration xsdElement : elementList) {
				XSDElementDeclaration subListChild = null;
				NodeList sublistchildNodeList = null;
				String sublistName = xsdElement.getName();
				if(sublistName !=null && (sublistName.endsWith("List")||sublistName.endsWith("Matrix"))
						&& !(sublistName.toLowerCase().equals("customfieldlist")) && !sublistName.toLowerCase().equals("nullfieldlist"))
				{
					XSDTypeDefinition typeDef = xsdElement.getTypeDefinition();
					if(typeDef ==null|| ((typeDef.getName().endsWith("List")||typeDef.getName().endsWith("Matrix")) && !(typeDef.getName().toLowerCase().equals("recordreflist")))) {
						List<XSDElementDeclaration> xsdChildElementList =XSDSchemaUtils.getChildElements(xsdElement.getTypeDefinition());
						if(xsdChildElementList != null && xsdChildElementList.size() > 0) {
							subListChild=xsdChildElementList.get(0);
							for(int n =0; n < responseNodeList.getLength(); n++) { 
								if(!(responseNodeList.item(n) instanceof Element)) 
									continue; 
								
								Element el =(Element) responseNodeList.item(n); 
								 String nodeName = el.getNodeName();  
								
								 // Case-insensitive containment, so a sublist named "itemList"
								 // matches a DOM child "item"; the break keeps only the first
								 // match.
								 if(sublistName.toLowerCase().contains(nodeName.toLowerCase()) 
						                 && el.getTextContent() != null && el.getTextContent().trim().length() !=0) { 
									sublistchildNodeList = el.getChildNodes();
									break;
								}
							}
							if(sublistchildNodeList != null) {
								N node = null;
								// Takes the first element under record, which is the node
								// generateElementsForRecord appended for the first record, and
								// scans its children for one named like the sublist.
								Iterable<N> iter = model.getChildElements(record);
								if(iter!=null) {
									Iterator<N> elementIter = iter.iterator();
									if(elementIter.hasNext()) {
										node=elementIter.next();
										node = model.getFirstChild(node);
									}
								}
								while(node!=null) {
									if(model.getLocalName(node).equalsIgnoreCase(sublistName)) {
										break;
									}
									node = model.getNextSibling(node);
								}
								if(node!=null) {
									Iterable<N> lineItemsIter = model.getChildElements(node);
									if(lineItemsIter != null) {
										Iterator<N> lineItemIterator = lineItemsIter.iterator();
										N parNode=null;
										// DOM line items and generated line items are paired by
										// position: the nth element child goes with the nth output
										// item. Pairing stops once the output items run out, and
										// items of type RecordRef get no extended list.
										for(int nodeIndex =0; nodeIndex < sublistchildNodeList.getLength(); nodeIndex++) {
											if((sublistchildNodeList.item(nodeIndex) instanceof Element) && lineItemIterator.hasNext()) {
												parNode = lineItemIterator.next();
												Element lineItemElement =(Element)sublistchildNodeList.item(nodeIndex);
												if(!subListChild.getTypeDefinition().getName().toLowerCase().equals("recordref")) {
													generateElementsForCustomLineItemFieldList(null,subListChild.getTypeDefinition(),lineItemElement,model,nodeFactory,parNode);
														
												}
											}
										}
									}
								}
								
							}
						}
					}
				}
			}
		}catch(Exception E) {
			// Logs the cause and message, then rethrows the same exception unchanged.
			logger.debug("exception cause in line item addition inside generateRecordNodes method"+E.getCause()+"exceptin message "+ E.getMessage());
			throw E;
		}
		
	}

	/**
	 * Runs only when the line-item type declares lineItemFieldsExtendedList. Each non-empty DOM
	 * child that XSDGenUtils.isCustomElement flags against the declared children becomes a
	 * lineItemField. Its name attribute is the DOM node name and its value child holds either
	 * converted text or copied sub-elements. The container is attached only if at least one field
	 * was added.
	 */
	private void generateElementsForCustomLineItemFieldList(Object object, XSDTypeDefinition xsdTypeDef,
			Element element, MutableModel<N> model, NodeFactory<N> nodeFactory, N parRecNode) {
		List<XSDElementDeclaration> applyChildList = XSDSchemaUtils.getChildElements(xsdTypeDef);
		XSDElementDeclaration parNode = XSDSchemaUtils.getChildElementByName(xsdTypeDef, "lineItemFieldsExtendedList");
		if(parNode!= null){
			NodeList childElements = element.getChildNodes();
			N curParRunNode = nodeFactory.createElement("", parNode.getName(), "");
			for(int index =0;childElements !=null && index < childElements.getLength(); index++) {
				Node childNode = childElements.item(index);
				if(!(childNode instanceof Element)) 
					continue;
				if(XSDGenUtils.isCustomElement(childNode, applyChildList) && !XSDGenUtils.isNodeEmpty(childNode)) {
					XSDElementDeclaration fieldChildNode = XSDSchemaUtils.getChildElementByName(parNode.getTypeDefinition(), "lineItemField");
					if(fieldChildNode != null) {
						N runNode = nodeFactory.createElement("", fieldChildNode.getName(), "");
						String dealValue="";
						N complexNodevalue =null;
						NodeList list = childNode.getChildNodes();
						// More than one child node selects the structured path. Whitespace text
						// counts here, so an indented element holding one child element, three
						// nodes in all, takes this path, while a bare text value takes the other.
						if(list != null && list.getLength() > 1) {
							XSDElementDeclaration valueElementNode = XSDSchemaUtils.getChildElementByName(fieldChildNode.getTypeDefinition(), "value");
							N valueNode = nodeFactory.createElement("", valueElementNode.getName(), "");
							complexNodevalue = getCompleteNode(childNode,nodeFactory,model,valueNode);
						}else {
							dealValue = childNode.getTextContent();
							// The type name comes from the DOM node through XSDGenUtils.getType; a
							// null type makes dealWithStringValue return "", which drops the field
							// below.
							dealValue= dealWithStringValue(dealValue, XSDGenUtils.getType(childNode));
						}
						// A field is written only if it has a non-empty converted value or a
						// structured value.
						if((dealValue != null && !dealValue.isEmpty()) || complexNodevalue != null) {
							XSDAttributeDeclaration attrNode = XSDSchemaUtils.getAttributeByName(fieldChildNode.getTypeDefinition(), "name");
							if(attrNode != null) {
								N attvalue = nodeFactory.createAttribute("", attrNode.getName(), "", childNode.getNodeName());
								model.insertAttribute(runNode, attvalue);
							}
							XSDElementDeclaration valueElementNode = XSDSchemaUtils.getChildElementByName(fieldChildNode.getTypeDefinition(), "value");
							if(valueElementNode != null) {
								N valueNode = nodeFactory.createElement("", valueElementNode.getName(), "");
								if(complexNodevalue!=null) {
									// The structured value node built earlier replaces the freshly
									// created empty one.
									valueNode=complexNodevalue;
								}else {
									model.appendChild(valueNode, nodeFactory.createText(dealValue));
								}
								model.appendChild(runNode, valueNode);
							}
							model.appendChild(curParRunNode, runNode);
						}
					}
				}
			}
			if (model.hasChildren(curParRunNode) || model.hasAttributes(curParRunNode))
				model.appendChild(parRecNode, curParRunNode);
		}
	}

	/**
	 * Copies each direct element child with non-empty text as a flat element holding that child's
	 * whole text content, so deeper nesting is collapsed into text. Non-element children are
	 * skipped, and the filled parNode is returned.
	 */
	private N getCompleteNode(Node childNode, NodeFactory<N> nodeFactory, MutableModel<N> model, N parNode) {
		Node firstChild = childNode.getFirstChild();
		while(firstChild != null) {
			if(firstChild.getTextContent()!=null && !firstChild.getTextContent().isEmpty() && firstChild instanceof Element) {
				N node = nodeFactory.createElement("", firstChild.getNodeName(), "");
				model.appendChild(node, nodeFactory.createText(firstChild.getTextContent()));
				model.appendChild(parNode, node);
			}
			firstChild = firstChild.getNextSibling();
		}
		return parNode;
	}

	/********************************************************************************************** 
	 * Dynamic schema transform
	 **********************************************************************************************/
	
	public static final String OUTPUT_ATTRIBUTES_NAME_ARRAY[] = {OUTPUT_ATTRIBUTE_INTERNALID,
			OUTPUT_ATTRIBUTE_EXTERNALID, OUTPUT_ATTRIBUTE_TYPE, OUTPUT_ATTRIBUTE_SCRIPTID}; 
	public static final String CUSTOM_CHILDREN_RECORD_LIST = "customChildrenRecordList";
	public static final String CUSTOM_CHILDREN_RECORDS = "customChildrenRecords";
	public static final String CUSTOM_CHILDREN_RECORD = "customChildrenRecord";
	public static final String CUSTOM_RECORD_FIELDS = "customRecordFields";
	public static final String CUSTOM_RECORD_FIELD = "customRecordField";
	public static final String OUTPUT_ATTRIBUTE_NAME = "name";
	public static final String OUTPUT_ATTRIBUTE_VALUE = "value";
	
	
	/**
	 * Extends the schema so that the record type gets an optional customChildrenRecordList. That
	 * list repeats customChildrenRecords elements with an internalId attribute and an optional
	 * name; each of those repeats customChildrenRecord elements with the same attribute and name;
	 * and each of those repeats customRecordField elements of type customRecordFields, which carry
	 * internalId and an optional value.
	 */
	public void createSpecifiedCustomChildrenRecordSchemaNode(XSDSchema outPutSchema,XSDTypeDefinition recordMutabletype) {
		XSDComplexTypeDefinition customChildrenRecordList = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_CHILDREN_RECORD_LIST);
		XSDGenUtils.addOptionalLocalElement(recordMutabletype, CUSTOM_CHILDREN_RECORD_LIST, customChildrenRecordList);
		XSDComplexTypeDefinition customChildrenRecords = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_CHILDREN_RECORDS);
		XSDGenUtils.addLocalAttribute(customChildrenRecords, OUTPUT_ATTRIBUTE_INTERNALID, "string", false);
		XSDGenUtils.addOptionalLocalElement(customChildrenRecords, OUTPUT_ATTRIBUTE_NAME, "string");
		XSDGenUtils.addRepeatingLocalElement(customChildrenRecordList, CUSTOM_CHILDREN_RECORDS,customChildrenRecords);
		XSDComplexTypeDefinition customChildrenRecord = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_CHILDREN_RECORD);
		XSDGenUtils.addRepeatingLocalElement(customChildrenRecords, CUSTOM_CHILDREN_RECORD,customChildrenRecord);
		XSDGenUtils.addLocalAttribute(customChildrenRecord, OUTPUT_ATTRIBUTE_INTERNALID, "string", false);
		XSDGenUtils.addOptionalLocalElement(customChildrenRecord, OUTPUT_ATTRIBUTE_NAME, "string");
		XSDComplexTypeDefinition customRecordFields = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_RECORD_FIELDS);
		XSDGenUtils.addLocalAttribute(customRecordFields, OUTPUT_ATTRIBUTE_INTERNALID, "string", false);
		XSDGenUtils.addOptionalLocalElement(customRecordFields, OUTPUT_ATTRIBUTE_VALUE, "string");
		XSDGenUtils.addRepeatingLocalElement(customChildrenRecord, CUSTOM_RECORD_FIELD,customRecordFields);
	}

	
	/**
	 * Recursive builder. It creates an element named xsdNodeName, or the type's alias when that is
	 * null, and copies the declared attributes that have non-blank values. It fills children
	 * either through the custom-field-list branch or by matching child declarations against DOM
	 * children. The element is attached only when it gained children or attributes.
	 */
	protected void generateElementsForRecord(String xsdNodeName, XSDTypeDefinition xsdTypeDef, Element element,
			MutableModel<N> model, NodeFactory<N> nodeFactory, N parentNode) throws XPathExpressionException {

		if (xsdNodeName == null) {
			xsdNodeName = xsdTypeDef.getAliasName();
		}
		N runNode = nodeFactory.createElement("", xsdNodeName, "");

		List<String> attrNameArray = getRecordAttributes(xsdTypeDef);

		for (String attrName : attrNameArray) {
			String attrValue = element.getAttribute(attrName);
			if (attrValue != null && attrValue.trim().length() != 0) {
				// Drops internalId when it merely repeats scriptId; see
				// checkInternalIdAndScriptId.
				if (checkInternalIdAndScriptId(element, attrName, attrNameArray) == false)
					continue;

				N attvalue = nodeFactory.createAttribute("", attrName, "", attrValue);
				model.insertAttribute(runNode, attvalue);
			}
		}

		/** handle customField */
		if (CustomFieldTypeUtil.isCustomFieldListTypeDefinition(xsdTypeDef)) {
			try {
				RuntimeNSSchemaService schemaService = getSchemaService();
				List<String> cs = StaticCustomFieldType.getCustomFieldOrder(schemaService);
				for (String customFN : cs) {
					customFN = NSStringUtils.startWithLowerCase(customFN);
					NodeList nl = element.getElementsByTagName(customFN);
					for (int n = 0; n < nl.getLength(); n++) {
						Node node = nl.item(n);
						if (!(node instanceof Element))
							continue;
						Element ele = (Element) node;
						XSDTypeDefinition xdsType = StaticCustomFieldType.getCustomFieldRefType(schemaService,
								customFN);
						generateElementsForRecord(customFN, xdsType, ele, model, nodeFactory, runNode);
					}
				}
			} catch (Throwable e) {
				throw new RuntimeException(e);
			}
		} else {
			List<XSDElementDeclaration> childElementsList = XSDSchemaUtils.getChildElements(xsdTypeDef);
			if (childElementsList == null) {

				return;
			}

			for (XSDElementDeclaration xsdEle : childElementsList) {
				// Unbounded declarations scan every direct DOM child; each one whose name is
				// contained in the lower-cased alias and whose text is non-blank is emitted, so
				// repeated occurrences each produce an element.
				if (this.isDeclareAsList(xsdEle)) {
					NodeList ns = element.getChildNodes();
					if (ns == null)
						continue;
					for (int n = 0; n < ns.getLength(); n++) {
						if (!(ns.item(n) instanceof Element))
							continue;

						Element el = (Element) ns.item(n);
						String nodeName = el.getNodeName();

						boolean isTran = QuirksMode.isTranslationType(xsdEle.getTypeDefinition());
						if (isTran) {
							// Translation types drop the DOM name's last character before the
							// containment test, so "items" is tested as "item".
							nodeName = nodeName.substring(0, nodeName.length() - 1);
						}

						if (xsdEle.getAliasName().toLowerCase().contains(nodeName)
								&& el.getTextContent() != null && el.getTextContent().trim().length() != 0) {   
							getAllComplexElementsForOne(xsdEle.getAliasName(), xsdEle, el, model, nodeFactory, runNode);
						}
					}

				} else {
					// Bounded declarations emit at most the first matching direct child.
					getAllComplexElementsForList(xsdEle, element, model, nodeFactory, runNode);
				}
			}
		}

		if (model.hasChildren(runNode) || model.hasAttributes(runNode))
			model.appendChild(parentNode, runNode);
	}

	/**
	 * A leaf type, one with no child declarations, always yields an element, even with empty text.
	 * If the DOM element has any descendant named "name", the first one's text is converted;
	 * otherwise the element's whole text is. Complex types recurse under the declaration's name.
	 */
	private void getAllComplexElementsForOne(String xsdNodeName, XSDElementDeclaration xsdEle, Element element,
			MutableModel<N> model, NodeFactory<N> nodeFactory, N parRunNode) throws XPathExpressionException {
		XSDTypeDefinition xsdTypeDef = xsdEle.getTypeDefinition();
		if (XSDSchemaUtils.getChildElements(xsdTypeDef) == null) {
			N runNode = nodeFactory.createElement("", xsdNodeName, "");
			model.appendChild(parRunNode, runNode);
			String dealValue = "";
			if(element.hasChildNodes() && element.getElementsByTagName("name")!=null && element.getElementsByTagName("name").item(0)!=null) {
				
				dealValue = element.getElementsByTagName("name").item(0).getTextContent();
				dealValue = dealWithValue(dealValue, xsdTypeDef);
			}else {
				dealValue = dealWithValue(element.getTextContent(), xsdTypeDef);
			}
			
			model.appendChild(runNode, nodeFactory.createText(dealValue));
		} else {
			generateElementsForRecord(xsdNodeName, xsdTypeDef, element, model, nodeFactory, parRunNode);
		}
	}

	/**
	 * Looks for the first direct child whose name equals the alias ignoring case and whose text is
	 * non-blank, emits it, and stops. Before that, when the DOM parent's local name is a select or
	 * multi-select custom field reference per QuirksMode, a "name" element carrying the first
	 * child's node value is added to the output.
	 */
	private void getAllComplexElementsForList(XSDElementDeclaration xsdEle, Element element, MutableModel<N> model,
			NodeFactory<N> nodeFactory, N parRunNode) throws XPathExpressionException {
		if (element == null) {
			return;
		}
		
		NodeList elementList = element.getChildNodes();
		
		String xsdNodeName = xsdEle.getAliasName();
		if (xsdNodeName == null || xsdNodeName.trim().length() == 0) {
			return;
		}
		Node parentNode = element.getParentNode();
	    String parentNodeName = parentNode.getLocalName();
	    if(QuirksMode.isSelectCustomFieldRef(parentNodeName))
		{
		N cusNode = nodeFactory.createElement("", "name", "");
		model.appendChild(parRunNode, cusNode);
		model.appendChild(cusNode, nodeFactory.createText(elementList.item(0).getNodeValue()));
		}
	    if(QuirksMode.isMultiSelectCustomFieldRef(parentNodeName))
		{
		N cusNode = nodeFactory.createElement("", "name", "");
		model.appendChild(parRunNode, cusNode);
		model.appendChild(cusNode, nodeFactory.createText(elementList.item(0).getNodeValue()));
		}
	    for (int i = 0; i < elementList.getLength(); i++) {
			if (!(elementList.item(i) instanceof Element)) {
				continue;
			}

			Element el = (Element) elementList.item(i);
			String nodeName = el.getNodeName();
			if (xsdNodeName.equalsIgnoreCase(nodeName)
					&& el.getTextContent() != null
					&& el.getTextContent().trim().length() != 0) {
				this.getAllComplexElementsForOne(xsdNodeName, xsdEle, el, model, nodeFactory, parRunNode);
				return;
			}
		}
	    

	}

	/**
	 * Converts a raw value according to its schema type (boolean, dateTime, double or enumeration).
	 * 
	 * @param nodeValue
	 * @param eleType
	 * @return
	 */
	public String dealWithValue(String nodeValue, XSDTypeDefinition eleType) {
		// A null type yields "", which leaves the leaf element empty.
		if (eleType == null)
			return "";

		// Only "T", in either case, becomes "true"; every other value, including null, "F" and
		// "true", becomes "false".
		if ("boolean".equalsIgnoreCase(eleType.getAliasName())) {
			if ("T".equalsIgnoreCase(nodeValue))
				nodeValue = "true";
			else
				nodeValue = "false";
		} else if ("dateTime".equalsIgnoreCase(eleType.getAliasName())
		) {
			// Blank values pass through unchanged. The format and timezone come from the current
			// event's dateTimeFormatBean, so generateEventContextNode must have run for this
			// event.
			if (nodeValue != null && nodeValue.trim().length() > 0)
				nodeValue = this.dateTimeFormatBean.dateTimeStringToISO8601String(this.dateTimeFormatBean.getDateTimeFormat(), this.dateTimeFormatBean.getTimeZone(), nodeValue);
		} else if ("double".equalsIgnoreCase(eleType.getAliasName())) {
			if (nodeValue != null && nodeValue.trim().length() > 0)
				nodeValue = this.dateTimeFormatBean.covertPercentageStringToDoubleFloat(nodeValue);
		} else if (XSDSchemaUtils.isEnumerate(eleType) && this.enumMappingXPathInfoBean != null) {
			String eumationName = eleType.getAliasName();
			this.enumMappingXPathInfoBean.setEnumerationName(eumationName);

			// map the value to the schema enumeration only when validation is enabled
			if (!recordListenerDataService.isValidateEnumeration()) {
				return nodeValue;
			}
			try {
				nodeValue = this.recordListenerDataService.mappingUIValueToShemaEnumationValue(nodeValue,
						this.enumMappingXPathInfoBean, eleType);
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}

		return nodeValue;
	}

	public String dealWithStringValue(String nodeValue, String eleType) {
		// Same conversions as dealWithValue, minus the enumeration mapping, with the type given by
		// name; any type other than the three names returns the value unchanged.
		if (eleType == null) {
			return "";
		}

		if ("boolean".equalsIgnoreCase(eleType)) {
			if ("T".equalsIgnoreCase(nodeValue))
				nodeValue = "true";
			else
				nodeValue = "false";
		} else if ("dateTime".equalsIgnoreCase(eleType)
		) {
			if (nodeValue != null && nodeValue.trim().length() > 0)
				nodeValue = this.dateTimeFormatBean.dateTimeStringToISO8601String(this.dateTimeFormatBean.getDateTimeFormat(), this.dateTimeFormatBean.getTimeZone(), nodeValue);
		} else if ("double".equalsIgnoreCase(eleType)) {
			if (nodeValue != null && nodeValue.trim().length() > 0)
				nodeValue = this.dateTimeFormatBean.covertPercentageStringToDoubleFloat(nodeValue);
		}
		return nodeValue;
	}

	/**
	 * Whether the element is declared with unbounded maxOccurs.
	 */
	private boolean isDeclareAsList(XSDElementDeclaration el) {
		// -1 is the Eclipse XSD value for unbounded maxOccurs; a declaration not held in a
		// particle, or one with maxOccurs of 5, counts as not a list.
		if (el.getContainer() instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) el.getContainer();
			int maxOccurs = particle.getMaxOccurs();
			if (maxOccurs == -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Alias names of the type's attribute uses in schema order; the result is empty, never null,
	 * when there are none.
	 */
	private List<String> getRecordAttributes(XSDTypeDefinition recordXsdType) {
		List<String> list = new ArrayList<String>();

		List<XSDAttributeUse> childAttributeList = XSDSchemaUtils.getAttributeUses(recordXsdType);
		if (childAttributeList != null) {
			for (XSDAttributeUse att : childAttributeList) {
				String sttName = att.getAttributeDeclaration().getAliasName();
				list.add(sttName);
			}
			return list;
		}

		return list;
	}

	/**
	 * internalId is omitted only when the type also declares scriptId and the element's scriptId
	 * equals its internalId: internalId "abc" with scriptId "abc" is dropped, while scriptId "xyz"
	 * keeps it. Every other attribute is kept.
	 */
	private boolean checkInternalIdAndScriptId(Element element, String attrName, List<String> attrNameArray) {
		if (OUTPUT_ATTRIBUTE_INTERNALID.equalsIgnoreCase(attrName) && attrNameArray.contains(OUTPUT_ATTRIBUTE_SCRIPTID)) {
			String iid = element.getAttribute(OUTPUT_ATTRIBUTE_INTERNALID);
			String sid = element.getAttribute(OUTPUT_ATTRIBUTE_SCRIPTID);
			// A missing scriptId attribute reads as "" from DOM, which differs from the non-blank
			// internalId, so internalId is kept.
			if (sid == null || (!sid.equals(iid)))
				return true;

			return false;
		}
		return true;
	}
}
