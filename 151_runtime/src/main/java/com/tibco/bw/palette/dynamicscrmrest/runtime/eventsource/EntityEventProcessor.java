/*
 * Turns an incoming XML event payload into an output document and hands it to a callback.
 * processEvent parses the text with the callback's processing context, then asks the callback
 * whether the message name and entity name are acceptable. If they are, generateOutput builds a
 * new document whose root comes from the callback's output schema: a context section, then one
 * entity element whose attribute children are picked from the configured metadata map. The
 * callback supplies the processing context, logger, schema and configuration, and receives either
 * the built root element or the exception. Outside of rejected empty input, processEvent answers
 * with a short discard, error or success status string.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource;

import com.tibco.bw.palette.dynamicscrm.runtime.eventsource.XMLUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

/**
 * N is the node type of the genxdm model supplied by the callback's processing context; all
 * parsing and building go through that model.
 */
public class EntityEventProcessor <N>{
	 
	/**
	 * Status bodies returned by processEvent, one for each outcome: error, discard and success.
	 */
	protected static final String HTTP_REP_ERROR = "{'result':'error'}";
	protected static final String HTTP_REP_DISCARD = "{'result':'discard'}";
	protected static final String HTTP_REP_SUCCESS = "{'result':'success'}";
	
	/**
	 * Child element names read under the context node of the incoming document; NAME_LogicalName
	 * is instead read as an attribute of the entity data node.
	 */
	private static final String NAME_MESSAGE_NAME = "MessageName";
	private static final String NAME_ENTITY_NAME = "PrimaryEntityName";
	private static final String NAME_ENTITY_ID = "PrimaryEntityId";
	private static final String NAME_ORG_NAME = "OrganizationName";
	private static final String NAME_ORG_ID = "OrganizationId";
	private static final String NAME_UNIT_ID = "BusinessUnitId";
	private static final String NAME_CORRELATION_ID = "CorrelationId";
	private static final String NAME_USER_ID = "UserId";
	private static final String NAME_CREATED_ON = "OperationCreatedOn";
	private static final String NAME_INITIATING_USER_ID = "InitiatingUserId";
	private static final String NAME_OPERATION_ID = "OperationId";
	private static final String NAME_LogicalName = "LogicalName";
    /**
     * Shared by every method: it is the only source of the processing context, schema and
     * configuration, and the sink for results and errors.
     */
    private NewEventCallBack<N> callBack;
	private ActivityLogger logger;
	
	
	/**
	 * The callback is cast unchecked to the node type N. The logger is fetched once here, so the
	 * callback must already return its logger at construction.
	 */
	public EntityEventProcessor(NewEventCallBack<?> _callBack)
	{
		this.callBack = (NewEventCallBack<N>)_callBack;
		logger = _callBack.getLogger();
	}
    
	/**
	 * Null, empty or whitespace-only input throws IllegalArgumentException before the try block,
	 * so it is neither logged nor reported to the callback. Any Throwable after that point is
	 * logged, passed to raiseEventSourceException, and turned into the error reply.
	 */
	public String processEvent(String xmlData)
	{
		if (StringUtility.isNullOrWhitespace(xmlData))
			throw new IllegalArgumentException("Xml data is empty");
		try
		{
		DocumentHandler<N> handler = this.callBack.getProcessingContext().newDocumentHandler();
		N xdoc = XMLUtility.parseDocument(handler, xmlData);
		// A rejected message is only logged as a warning; newEvent is not called and the discard
		// reply is returned.
		boolean isAcceptable = this.checkIsAcceptable(xdoc);
		if(isAcceptable == false){
			logger.warn(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_DATA_PROCESS,
					new Object[]{"Could not process the request as the incoming message doesn't match with the activity's configuration"});
			return HTTP_REP_DISCARD;
		}
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.DEBUG_COMMON_MSG, new Object[]{"Acceptable xml message:\n" +xmlData});
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[]{"eventsource"});
		N output = this.generateOutput(xdoc);
		// The event is the root element of the built output, not its document node; the second
		// argument is always null here.
		callBack.newEvent(output, null);
		}
		catch(Throwable e)
		{
			logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_DATA_PROCESS, new Object[]{e});
			callBack.raiseEventSourceException(e);
			return HTTP_REP_ERROR;
		}
		return HTTP_REP_SUCCESS;
		
	}
	/**
	 * Expects document, then root element, then a first child element that holds the context
	 * fields. The server identity passed to the callback is always the empty string; only
	 * MessageName and PrimaryEntityName are checked.
	 */
	protected boolean checkIsAcceptable(N xdoc) {
		String serverIdentity= "";
		String entityName = "";
		String msgName = "";
		
		Model<N> model = this.callBack.getProcessingContext().getModel();
		N root = model.getFirstChildElement(xdoc);
		N ctxtNode = model.getFirstChildElement(root);
		msgName = XMLUtility.getChildStringValue(model, ctxtNode, EntityEventProcessor.NAME_MESSAGE_NAME);
		entityName = XMLUtility.getChildStringValue(model, ctxtNode, EntityEventProcessor.NAME_ENTITY_NAME);
		return callBack.isEventAcceptable(serverIdentity, entityName, msgName);
	}
	/**
	 * The context flag defaults to false when there is no configuration. Exceptions from building
	 * are printed and rethrown, so they reach processEvent's handler and produce the error reply.
	 * The output is serialized only to feed the debug log.
	 */
	protected N generateOutput(N xDoc) throws Exception {
	    
		boolean isContextRequired = false;
		
		if(callBack.getEventSourceConfig() != null)
			isContextRequired = callBack.getEventSourceConfig().isContextFlag();
		ProcessingContext<N> processingContext = callBack.getProcessingContext();
		MutableModel<N> model = processingContext.getMutableContext().getModel();
		N dataRoot = model.getFirstChildElement(xDoc);

		ElementDefinition schema = callBack.getOutputSchema();
		N outputXDoc = XMLUtility.generateEmptyDocument(processingContext, schema.getLocalName(), schema.getTargetNamespace());
		// The first child of the new empty document is the root element named by the schema;
		// everything else is appended under it.
		N outputRoot = model.getFirstChild(outputXDoc);
		try{
		N ctxtNode = model.getFirstChildElement(dataRoot);
		generateContext(model, outputRoot, ctxtNode, isContextRequired);
		// The entity data must be the next sibling element after the context node in the incoming
		// root.
		N entityDataNode = model.getNextSiblingElement(ctxtNode);

		EntityEventSource config = callBack.getEventSourceConfig();
		EMap<String, CRMEntityAttributesMetadata> map = config.getEntitymetadatamap();
		generateEntityData(model, outputRoot, entityDataNode, map, isContextRequired);
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		String outputString = XMLUtility.serializeDocument(this.callBack.getProcessingContext().newDocumentHandler(), outputXDoc);
		outputString = "output XML data:\n" + outputString;
		
			this.logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.DEBUG_COMMON_MSG, new Object[]{outputString});
		return outputRoot;
		
	}
	
	/**
	 * Without the context flag, only an OperationName element holding the message name is written.
	 * With the flag, a Context element gets eleven children, and the append order fixes their
	 * order in the output. OrganizationId is appended before OrganizationName, even though they
	 * are read in the opposite order. A missing field becomes whatever text getChildStringValue
	 * returns.
	 */
	private void generateContext(MutableModel<N> model, N parentNode, N ctxDataNode, boolean isContextRequired) {
		NodeFactory <N> nodeFactory = model.getFactory(parentNode);
		if (!isContextRequired){
			String msgName = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_MESSAGE_NAME);
			N operationNameNode = nodeFactory.createElement("", "OperationName", "");
			
			(model).appendChild(operationNameNode,nodeFactory.createText(msgName));
			model.appendChild(parentNode,operationNameNode);
		}
		else
		{
		String msgName = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_MESSAGE_NAME);
		String entityName = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_ENTITY_NAME);
		String entityId = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_ENTITY_ID);
		String orgName = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_ORG_NAME);
		String orgId = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_ORG_ID);
		String unitId = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_UNIT_ID);
		String correlation = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_CORRELATION_ID);
		String initiatingUserId = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_INITIATING_USER_ID);
		String operationId = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_OPERATION_ID);
		String userId = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_USER_ID);
		String createdOn = XMLUtility.getChildStringValue(model, ctxDataNode, EntityEventProcessor.NAME_CREATED_ON);
		
		N contextNode = nodeFactory.createElement("", "Context", "");
		model.appendChild(parentNode,contextNode);
		N messageNode = nodeFactory.createElement("", "MessageName", "");
		
		model.appendChild(contextNode,messageNode);
		
		(model).appendChild(messageNode,nodeFactory.createText(msgName));
		
		N entityNameNode = nodeFactory.createElement("", "PrimaryEntityName", "");
		model.appendChild(contextNode,entityNameNode);
		(model).appendChild(entityNameNode,nodeFactory.createText(entityName));
		N entityIdNode = nodeFactory.createElement("", "PrimaryEntityId", "");
		model.appendChild(contextNode,entityIdNode);
		(model).appendChild(entityIdNode,nodeFactory.createText(entityId));
		
		N orgIdNode = nodeFactory.createElement("", "OrganizationId", "");
		model.appendChild(contextNode,orgIdNode);
		(model).appendChild(orgIdNode,nodeFactory.createText(orgId));
		
		N orgNameNode = nodeFactory.createElement("", "OrganizationName", "");
		model.appendChild(contextNode,orgNameNode);
		(model).appendChild(orgNameNode,nodeFactory.createText(orgName));
		
		N unitIdNode = nodeFactory.createElement("", "BusinessUnitId", "");
		model.appendChild(contextNode,unitIdNode);
		(model).appendChild(unitIdNode,nodeFactory.createText(unitId));
		
		N correlationNode = nodeFactory.createElement("", "CorrelationId", "");
		model.appendChild(contextNode,correlationNode);
		(model).appendChild(correlationNode,nodeFactory.createText(correlation));
		
		
	
		N initiatingUserIdNode = nodeFactory.createElement("", "InitiatingUserId", "");
		model.appendChild(contextNode,initiatingUserIdNode);
		(model).appendChild(initiatingUserIdNode,nodeFactory.createText(initiatingUserId));
		
		
		N OperationIdNode = nodeFactory.createElement("", "OperationId", "");
		model.appendChild(contextNode,OperationIdNode);
		(model).appendChild(OperationIdNode,nodeFactory.createText(operationId));
		
		N userIdNode = nodeFactory.createElement("", "UserId", "");
		model.appendChild(contextNode,userIdNode);
		(model).appendChild(userIdNode,nodeFactory.createText(userId));
		
		N createdOnNode = nodeFactory.createElement("", "OperationCreatedOn", "");
		
		
		// Empty creation times first become the epoch default. The value is then parsed and
		// re-formatted without a zone suffix. SimpleDateFormat.parse stops after the seconds
		// field, so a trailing Z or fraction is dropped, even on the epoch default. Only an
		// unparseable value keeps the epoch string with its Z.
		createdOn = this.formatValue(createdOn, "dateTime");

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			Date date = formatter.parse(createdOn);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			createdOn = sdf.format(date);
		} catch (ParseException e) {
			
			createdOn = "1970-01-01T00:00:00Z";
		}
		model.appendChild(contextNode,createdOnNode);
		(model).appendChild(createdOnNode,nodeFactory.createText(createdOn));
		}
	}
	/**
	 * A missing or empty LogicalName attribute throws, which ends the whole event as an error.
	 * With the context flag, the entity element is wrapped in an Entities element. Otherwise it
	 * sits directly under the root, after OperationName. Attribute order follows the metadata map,
	 * not the incoming data.
	 */
	private void generateEntityData(MutableModel<N> model,N parentNode, N dataNode, EMap<String, CRMEntityAttributesMetadata> map, boolean isContextRequired)
	{
		
		NodeFactory<N> nodeFactory = model.getFactory(parentNode);
		//logicalname is a property of the node
		String entityName =  model.getAttributeStringValue(dataNode, "", EntityEventProcessor.NAME_LogicalName);
		if(entityName == null || entityName.length()==0)
			throw new RuntimeException("Entity logical name cannot be empty");
		N entitiesNode = null;
		if(isContextRequired)
		{
			entitiesNode = nodeFactory.createElement("", "Entities", "");
			model.appendChild(parentNode,entitiesNode);
		}
		
		N entityNode = nodeFactory.createElement("", entityName, "");//no namespace
		if(entitiesNode == null)
			model.appendChild(parentNode,entityNode);
		else
			model.appendChild(entitiesNode,entityNode);
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = map.iterator();
		while(it.hasNext())
		{		
				Map.Entry<String, CRMEntityAttributesMetadata> field = it.next();
				String key = field.getKey();
				CRMEntityAttributesMetadata definition = field.getValue();
				// Only attributes flagged as output are written. Flagged attributes that are
				// absent from the incoming entity are skipped rather than written empty.
				if(definition.isAsOutput())
				{
					N childData = XMLUtility.getChildElementByName(model, dataNode, key);
					if(childData != null)
						generateAttributeNode(model, entityNode, definition, childData);
				}	
			
		}
		
	}
	
	/**
	 * Produces one of three shapes, chosen by CRM type. Party lists and calendar rules become a
	 * wrapper named after the logical name plus List, holding one item per child element of the
	 * data; for example, an attribute with logical name "to" becomes "toList" containing "to"
	 * items. Customer, lookup and owner become a single element with entitylogicname and entityid.
	 * Anything else becomes a text element formatted by its XSD type.
	 */
	private void generateAttributeNode(MutableModel<N> model,N parentNode,
			CRMEntityAttributesMetadata definition, N dataNode) {
		NodeFactory<N> nodeFactory = model.getFactory(parentNode);
		String nodeName = definition.getLogicName();
		
		N currentNode;
		String crmType = definition.getCRMType();
		//three attribute types - partyList, (Customer, Lookup, owner), others
		if(AttributeTypeCode.PARTYLIST.value().equals(crmType) || AttributeTypeCode.CALENDARRULES.value().equals(crmType))//partyList and calendarrules
		{
			String nodeListName = nodeName + "List";
			
			
			currentNode = nodeFactory.createElement("", nodeListName, "");
			model.appendChild(parentNode,currentNode);
			
			Iterator<N> it = model.getChildElements(dataNode).iterator();
			while(it.hasNext())
			{
				N item = it.next();
				N itemNode = nodeFactory.createElement("", nodeName, "");
				model.appendChild(currentNode,itemNode);
				
				// Incoming item fields are named partylogicalname and entitylogicalname, but the
				// output elements are named partylogicname and entitylogicname.
				String partyLogicalName = XMLUtility.getChildStringValue(model, item, "partylogicalname");
				String logicname = XMLUtility.getChildStringValue(model, item, "entitylogicalname");
				String id = XMLUtility.getChildStringValue(model, item, "entityid");
				N partyNameNode = nodeFactory.createElement("", "partylogicname", "");
				model.appendChild(itemNode,partyNameNode);
				(model).appendChild(partyNameNode,nodeFactory.createText(partyLogicalName));
				N logicNameNode = nodeFactory.createElement("", "entitylogicname", "");
				model.appendChild(itemNode,logicNameNode);
				(model).appendChild(logicNameNode,nodeFactory.createText(logicname));
				N idNode = nodeFactory.createElement("", "entityid", "");
				model.appendChild(itemNode,idNode);
				(model).appendChild(idNode,nodeFactory.createText(id));
				
			}
		}
		else if(AttributeTypeCode.CUSTOMER.value().equals(crmType) || AttributeTypeCode.LOOKUP.value().equals(crmType) || AttributeTypeCode.OWNER.value().equals(crmType))
		{
			currentNode = nodeFactory.createElement("", nodeName, "");
			model.appendChild(parentNode,currentNode);
			String logicname = XMLUtility.getChildStringValue(model, dataNode, "logicalname");
			String id = XMLUtility.getChildStringValue(model, dataNode, "id");
			N logicNameNode = nodeFactory.createElement("", "entitylogicname", "");
			model.appendChild(currentNode,logicNameNode);
			(model).appendChild(logicNameNode,nodeFactory.createText(logicname));
			N idNode = nodeFactory.createElement("", "entityid", "");
			model.appendChild(currentNode,idNode);
			(model).appendChild(idNode,nodeFactory.createText(id));
			
		}
		else //other types of attributes.
		{
			currentNode = nodeFactory.createElement("", nodeName, "");
			model.appendChild(parentNode,currentNode);
			String val = dataNode == null ? "" : model.getStringValue(dataNode);
			
			// A null formatted value leaves the element empty rather than adding a text node.
			val = formatValue(val, definition.getXsdType());
			if(val != null)
				(model).appendChild(currentNode,nodeFactory.createText(val));
		
		}
	}
	/**
	 * Fills defaults and normalizes by XSD type, compared case-insensitively. Numeric types turn
	 * null or empty into "0". Boolean gives "true" only for a case-insensitive "true", so "TRUE"
	 * becomes "true" and "1" or null become "false". dateTime turns null or empty into the epoch
	 * string. Any other type is returned unchanged, null included.
	 */
	private String formatValue(String val, String type)
	{
		if("decimal".equalsIgnoreCase(type) ||
				"integer".equalsIgnoreCase(type) ||
				"double".equalsIgnoreCase(type)||
				"long".equalsIgnoreCase(type))
		{
				val = val != null && val.length()>0 ? val : "0";
			
		}
		else if("boolean".equalsIgnoreCase(type))
		{
			val = "true".equalsIgnoreCase(val) ? "true" : "false";
			
		}
		else if("dateTime".equalsIgnoreCase(type))
		{
			val = val != null && val.length()>0 ? val : "1970-01-01T00:00:00Z";
			
		}
		else if("date".equalsIgnoreCase(type))
		{
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
			// failing, and text after the day is ignored. On a parse failure, the error is logged
			// and the epoch date default "1970-01-01Z" is returned.
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String outputValue = null;
			try {
				Date date = formatter.parse(val.toString());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				outputValue = sdf.format(date);
			} catch (ParseException e) {
				
				e.printStackTrace();
				logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_DATA_PROCESS, new Object[]{e});
			}
			outputValue = outputValue != null && outputValue.length() > 0 ? outputValue : "1970-01-01Z";
			return outputValue;
		}
		return val;

		
	}
}
