/*
 * Converts an incoming XML event payload into an output document and hands it to a callback.
 * processEvent parses the text with the callback's processing context and asks checkIsAcceptable
 * whether the message and entity names pass the callback's filter. It then calls generateOutput,
 * which builds a fresh document from the callback's output schema: an OperationName element
 * followed by one entity element, whose children come from the configured attribute metadata map.
 * The callback supplies the context, logger, schema and configuration, and it receives either the
 * finished output or the exception. The caller gets back one of three reply strings.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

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
 * The type parameter N is the node type of the callback's processing context, so every node read
 * or created here comes from that one context.
 */
public class EntityEventProcessor<N> {
    /**
     * Reply for any Throwable caught while parsing, filtering or building output; the callback has
     * already been told about the failure by then.
     */
    protected static final String HTTP_REP_ERROR = "{'result':'error'}";

    /**
     * Reply when the acceptance check fails; no output is built and the callback gets no event.
     */
    protected static final String HTTP_REP_DISCARD = "{'result':'discard'}";

    /**
     * Reply once callBack.newEvent has returned without throwing.
     */
    protected static final String HTTP_REP_SUCCESS = "{'result':'success'}";

	/**
	 * Read from the context node twice: once for the acceptance check and again as the text of
	 * OperationName.
	 */
	private static final String NAME_MESSAGE_NAME = "MessageName";

	/**
	 * Read from the context node only for the acceptance check.
	 */
	private static final String NAME_ENTITY_NAME = "PrimaryEntityName";

	/**
	 * Attribute on the entity data node that supplies the output element name for the entity.
	 */
	private static final String NAME_LogicalName = "LogicalName";

    private NewEventCallBack<N> callBack;
    
    private ActivityLogger logger;
    
    public EntityEventProcessor(final NewEventCallBack<?> _callBack) {
    	// Unchecked cast: the callback's processing context must produce nodes of type N, or the
    	// later casts fail at run time.
    	callBack = (NewEventCallBack<N>)_callBack;
    	// The logger is fetched once here, so every call on this processor logs through the same
    	// instance.
    	logger=_callBack.getLogger();
    }
    
    /**
     * Process incoming event data
     * @param xmlData xml data
     * @return http response, values are 'success|discard|error'
     */
    @SuppressWarnings("unchecked")
	public String processEvent(final String xmlData) {
        // A null or blank payload throws before the try block, so the caller gets the exception
        // itself rather than the error reply.
        if (StringUtility.isNullOrWhitespace(xmlData)) {
            throw new IllegalArgumentException("Xml data is empty");
        }

        try {
        	// A new document handler is created for each event, so calls share no parser state.
        	DocumentHandler<N> handler = callBack.getProcessingContext().newDocumentHandler();
            N xdoc = XMLUtility.parseDocument(handler, xmlData);
            // Filtering runs before any output is built, so a rejected message costs only one
            // parse.
            boolean isAcceptable = checkIsAcceptable(xdoc);
            if (!isAcceptable) {
            	return HTTP_REP_DISCARD;
            }
            // The raw payload is logged only after it has passed the filter.
            logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.DEBUG_COMMON_MSG, new Object[]{"Acceptable xml message:\n"+xmlData});

            // generate xml as schema required
            logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[]{"eventsource"});
            // The result is the root element of the new document, not the document node.
            N output = this.generateOutput(xdoc);
            // new event
            callBack.newEvent(output,null);
            
            return HTTP_REP_SUCCESS;
        } catch (final Throwable e) {
        	logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_DATA_PROCESS, new Object[]{e});
            callBack.raiseEventSourceException(e);
            return HTTP_REP_ERROR;
        }
    }

    /**
     * Check if message/event is acceptable, according to its server, entity and message name.
     * @param xDoc
     * @return true is acceptable
     */
    protected boolean checkIsAcceptable(final N xDoc){
    	// Nothing here assigns serverIdentity, so the callback always receives an empty string for
    	// it.
    	String serverIdentity = "";
    	String entityName = "";
    	String msgName = "";
    	
    	Model<N> model = callBack.getProcessingContext().getModel();
    	// Expected input shape: the document holds a root element whose first child element is the
    	// context node carrying MessageName and PrimaryEntityName.
    	N root = model.getFirstChildElement(xDoc);
    	N ctxtNode = model.getFirstChildElement(root);
    	msgName = XMLUtility.getChildStringValue(model, ctxtNode, NAME_MESSAGE_NAME);
    	entityName = XMLUtility.getChildStringValue(model, ctxtNode, NAME_ENTITY_NAME);
    	
    	return callBack.isEventAcceptable(serverIdentity, entityName, msgName);
    }
    
    /**
     * Generate data to appropriate output datagram
     * @param xDoc The input XML document
     * @return the output datagram element
     */
    @SuppressWarnings("unchecked")
	protected N generateOutput(final N xDoc) throws Exception {
    	
    	// The mutable model from the same context both reads the input and builds the output, so
    	// nodes from either document can be passed to it.
    	ProcessingContext<N> processingContext = this.callBack.getProcessingContext();
    	MutableModel<N> model = processingContext.getMutableContext().getModel();
    	
    	N dataRoot = model.getFirstChildElement(xDoc);
    	
    	ElementDefinition schema = this.callBack.getOutputSchema();
    	// The new document's root element takes the local name and namespace of the schema
    	// element.
    	N outputXDoc=XMLUtility.generateEmptyDocument(processingContext, schema.getLocalName(),schema.getTargetNamespace());
    	// Takes the first child as the root, which holds because the document was just generated
    	// empty apart from that element.
    	N outputRoot=(N) model.getFirstChild(outputXDoc);
    	
        try{
                // This is the same context node checkIsAcceptable read; the entity data is
                // expected as its next sibling element.
                N ctxtNode = model.getFirstChildElement(dataRoot);
                generateContext (model, outputRoot, ctxtNode);
                
                N entityDataNode = model.getNextSiblingElement(ctxtNode);
                EntityEventSource config = this.callBack.getEventSourceConfig();
                // Keys are attribute names matched against the entity data's child elements; the
                // map's iteration order sets the order of the output children.
                EMap<String,CRMEntityAttributesMetadata> map = config.getEntitymetadatamap();
                generateEntityData(model, outputRoot, entityDataNode, map);        
        }catch (Exception ex) {
        	ex.printStackTrace();
            throw ex;
        }
        
        // The whole output is serialized on every call just to build this debug message.
        String outputString = XMLUtility.serializeDocument(this.callBack.getProcessingContext().newDocumentHandler(), outputXDoc);
        outputString = "output XML data:\n"+outputString;
        logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.DEBUG_COMMON_MSG, new Object[]{outputString});
        
        return outputRoot;
    }
    /**
     * generate the dynamics output context data
     * @param model
     * @param parentNode
     * @param ctxDataNode
     */
    private void generateContext(final MutableModel<N> model, final N parentNode, final N ctxDataNode){
    	// Taking the factory from the output parent keeps the new nodes in the output document.
    	NodeFactory<N> nodeFactory = model.getFactory(parentNode);
    	
    	String msgName = XMLUtility.getChildStringValue(model, ctxDataNode, NAME_MESSAGE_NAME);

    	// operation name node
		N operationNameNode = nodeFactory.createElement("", "OperationName", "");
		// The text node is attached before the element joins the parent; the final tree is the
		// same either way.
		model.appendChild(operationNameNode, nodeFactory.createText(msgName));
		model.appendChild(parentNode, operationNameNode);
    }
    /**
     * Generate data to output
     * @param model
     * @param parentNode the output parent node, ex parent
     * @param dataNode the data node to generate
     * @param map
     */
    private void generateEntityData(final MutableModel<N> model, final N parentNode, final N dataNode, EMap<String, CRMEntityAttributesMetadata> map){
    	NodeFactory<N> nodeFactory = model.getFactory(parentNode);
    	
    	// entity node
    	String entityName = model.getAttributeStringValue(dataNode, "", NAME_LogicalName);
    	// A missing or empty LogicalName aborts the whole event, which becomes the error reply
    	// upstream.
    	if(entityName==null||entityName.length()==0)
    		throw new RuntimeException("Entity logical name cannot be empty");
    	
        // For example, LogicalName="account" produces an account element under the output root,
        // holding the attribute elements.
        N entityNode = nodeFactory.createElement("", entityName, "");
        model.appendChild(parentNode, entityNode);          	
    	//generate attributes node
        Iterator it = map.iterator();
        while (it.hasNext()) {
            Map.Entry<String, CRMEntityAttributesMetadata> field = (Map.Entry)it.next();
            
            String key = (String)field.getKey();
            CRMEntityAttributesMetadata definition = field.getValue();
            // Attributes not flagged for output are skipped even when the data contains them.
            if(!definition.isAsOutput()) continue;
            N childData = XMLUtility.getChildElementByName(model, dataNode, key);
            
            
            // Attributes absent from the data add no element at all, not an empty one.
            if(childData!=null)
            	generateAttributeNode(model, entityNode, definition, childData);
       }
    }
    
    /**
     * Generate attribute node to output
     * @param model
     * @param parentNode the output parent node, ex parent
     * @param dataNode the data node to generate
     * @param definition
     */
    private void generateAttributeNode(final MutableModel<N> model, final N parentNode, final CRMEntityAttributesMetadata definition, final N dataNode){
    	NodeFactory<N> nodeFactory = model.getFactory(parentNode);
    	
    	String nodeName = definition.getLogicName();
    	String crmType = definition.getCRMType();
    	// Party lists and calendar rules share one layout: for a logic name "to", each child
    	// element of the data becomes a "to" element inside a "toList" wrapper.
    	if(AttributeTypeCode.PARTYLIST.value().equals(crmType)
    		||AttributeTypeCode.CALENDARRULES.value().equals(crmType)){
            //generate as party list, actually is party list or calendar rule list
    		//<nodeNameList>
    		//	<nodeName>
    		//		<partylogicname/>
    		//		<entitylogicname/>
    		//		<entityid/>
            String nodeListName = new StringBuilder(String.valueOf(nodeName)).append("List").toString();
    		//<ListNodeName>
			N currentNode = nodeFactory.createElement("", nodeListName, "");
			model.appendChild(parentNode, currentNode);
            Iterable<N> childDataNodes = model.getChildElements(dataNode);
			for(N item : childDataNodes){
				// single list item node
				N itemNode = nodeFactory.createElement("", nodeName, "");
				model.appendChild(currentNode, itemNode);
				
				// The input child names partylogicalname and entitylogicalname are written out as
				// partylogicname and entitylogicname.
				String partyLogicalName = XMLUtility.getChildStringValue(model, item, "partylogicalname");
				String logicname = XMLUtility.getChildStringValue(model, item, "entitylogicalname");
				String id = XMLUtility.getChildStringValue(model, item, "entityid");
				// party logic name node
				N partyNameNode = nodeFactory.createElement("", "partylogicname", "");
				model.appendChild(itemNode, partyNameNode);
				model.appendChild(partyNameNode, nodeFactory.createText(partyLogicalName));
				// entity logic name node
				N logicNameNode = nodeFactory.createElement("", "entitylogicname", "");
				model.appendChild(itemNode, logicNameNode);
				model.appendChild(logicNameNode, nodeFactory.createText(logicname));
				// entity id node
				N idNode = nodeFactory.createElement("", "entityid", "");
				model.appendChild(itemNode, idNode);
				model.appendChild(idNode, nodeFactory.createText(id));
			}
    	}else if(AttributeTypeCode.CUSTOMER.value().equals(crmType)
    		||AttributeTypeCode.LOOKUP.value().equals(crmType)
    		||AttributeTypeCode.OWNER.value().equals(crmType)){
    		//single customer-lookup-owner node
    		// <nodeName>
    		//	<entitylogicname></entitylogicname>
    		//	<entityid></entityid>
    		// </nodeName>
			N currentNode = nodeFactory.createElement("", nodeName, "");
			model.appendChild(parentNode, currentNode);
			
			// Single references read logicalname and id from the data node, unlike the list items,
			// which use entitylogicalname and entityid.
			String logicname = XMLUtility.getChildStringValue(model, dataNode, "logicalname");
			String id = XMLUtility.getChildStringValue(model, dataNode, "id");
			
			// entity logic name node
			N logicNameNode = nodeFactory.createElement("", "entitylogicname", "");
			model.appendChild(currentNode, logicNameNode);
			model.appendChild(logicNameNode, nodeFactory.createText(logicname));
			// entity id node
			N idNode = nodeFactory.createElement("", "entityid", "");
			model.appendChild(currentNode, idNode);
			model.appendChild(idNode, nodeFactory.createText(id));
    	
    	}else {
    		//other type, generate directly
    		N currentNode = nodeFactory.createElement("", nodeName, "");
        	model.appendChild(parentNode, currentNode);
        	
        	String val = dataNode==null ? "" : model.getStringValue(dataNode);
        	// Every type not handled above is normalised here by its XSD type name.
        	val = formatValue(val, definition.getXsdType());
        	
        	// If the value is null, the element is left empty rather than given text.
        	if (val != null)
        		model.appendChild(currentNode, nodeFactory.createText(val));
    	}
    }
    
    
    /**
     * Numeric types turn an empty value into "0". Boolean gives "true" only for a case-insensitive
     * "true", so "1" becomes "false". An empty dateTime gets the epoch default. Any other type is
     * returned unchanged.
     */
    private String formatValue(String val, final String type){

    	//xs  -> double,integer, dateTime, date, string,boolean -- simple type
            if ("decimal".equalsIgnoreCase(type) || "integer".equalsIgnoreCase(type)|| "double".equalsIgnoreCase(type)|| "long".equalsIgnoreCase(type)) {
            	// empty numbers default to 0
            	val = (val != null && val.length() > 0) ? val : "0";
            }else if ("boolean".equalsIgnoreCase(type) ) {
            	val = "true".equalsIgnoreCase(val) ? "true" : "false";
            }else if ("dateTime".equalsIgnoreCase(type) ) {
            	val = (val != null && val.length() > 0) ? val : "1970-01-01T00:00:00Z";
            }else if ("date".equalsIgnoreCase(type)) {
                //truncate time part
            	DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            	String outputValue = null;
            	// DateFormat.parse reads from the start of the string and ignores trailing text,
            	// so a value with a time part keeps only its leading yyyy-MM-dd date.
            	try {
            		//first parse the val, if the val contains time, then the val will be converted to non-time format
            		Date date = (Date)formatter.parse(val.toString());
            		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            		outputValue = sdf.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
					logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_DATA_PROCESS, new Object[]{e});
				}
            	
            	// An empty value fails to parse, is logged, and falls back to the epoch date.
            	outputValue = (outputValue != null && outputValue.length() > 0) ? outputValue : "1970-01-01Z";
            	return outputValue;
            }
        return val;

    }
}
