/*
 * Receives Facebook's real-time update callbacks over HTTP and turns each update into an event for
 * the BW event source. A GET is treated as the subscription handshake and answered with the hub
 * challenge when the verify token matches. Every other verb reads the request body as JSON,
 * converts it with evalOutputN into elements under the event source's output schema node, and
 * passes that node to the event source context. Conversion builds the tree through createOutput
 * and createOutputType, which share the mutable model and node factory obtained once per
 * evalOutputN call.
 */
package com.tibco.bw.palette.facebook.runtime.eventSource;

import com.restfb.json.Json;
import com.restfb.json.JsonArray;
import com.restfb.json.JsonObject;
import com.restfb.json.JsonValue;
import com.tibco.bw.palette.facebook.runtime.RealTimeListenerEventSource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Inner servlet that handles the requests sent by Facebook
 *
 */
public class FBServlet<N> extends HttpServlet{

    private static final long serialVersionUID = 1L;
    /**
     * Supplies the XML processing context, the event source name used in log text, and the
     * newEvent call that publishes results.
     */
    private EventSourceContext<N> eventSourceContext;
    /**
     * Also supplies the output schema node and the JSON-output flag on every non-GET request.
     */
    private RealTimeListenerEventSource<N> eventSource; //get verify_token to verify
    private ActivityLogger logger;
    /**
     * Cached from the event source at construction; a value equal to page, ignoring case, selects
     * the changes branch in evalOutputN.
     */
    private String objectType;

    /**
     * Leaves every field null, while request handling dereferences logger and eventSource, so only
     * instances built with the other constructor can serve requests.
     */
    public FBServlet() {
        
    }
    
    /**
     * Copies the context and object type once, while the verify token is read from the event
     * source again on each GET.
     */
    public FBServlet(RealTimeListenerEventSource<N> eventSource,ActivityLogger logger) {
        this.eventSource = eventSource;
        this.eventSourceContext=eventSource.getEventSourceContext();
        this.logger= logger;
        this.objectType= eventSource.getObjectType();
    }
    
    /**
     * The four overridden verbs each log at debug level and delegate to processRequest.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if(logger.isDebugEnabled()){
            logger.debug("200000","Post method from Facebook");  
        }
        processRequest(request, response, "POST");
    }
    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if(logger.isDebugEnabled()){
            logger.debug("200000","Get method from Facebook");  
        }
        processRequest(request, response,"GET");
    }
    
    protected void doPut(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        if(logger.isDebugEnabled()){
            logger.debug("200000","Put method from Facebook");  
        }
        processRequest(request, response,"PUT");
    }
    
    protected void doDelete(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        if(logger.isDebugEnabled()){
            logger.debug("200000","Delete method from Facebook");  
        }
        processRequest(request, response,"DELETE");
    }
    
    private void processRequest(HttpServletRequest request, HttpServletResponse response,String method) throws IOException {
        // The branch follows the request's own method, compared ignoring case; only GET is the
        // verification handshake.
        if("GET".equalsIgnoreCase(request.getMethod())){
              String mode = request.getParameter("hub.mode");
              String comingToken = request.getParameter("hub.verify_token");
              String currentToken= this.eventSource.getVerify_token();
                // Echoes hub.challenge as plain text only when hub.mode is subscribe and the token
                // matches the configured one; otherwise nothing is written to the response.
                if("subscribe".equals(mode)&&currentToken.equals(comingToken)){
                    response.setContentType("text/plain");
                    response.getWriter().write(request.getParameter("hub.challenge"));
                    
                }
                // A GET never creates an event, whether or not verification succeeded.
                return;
        }
        

        // A missing or blank request encoding falls back to UTF-8 for decoding the body.
        String charsetName = request.getCharacterEncoding();
        if (charsetName == null || "".equals(charsetName.trim())) {
            charsetName = "utf-8";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                request.getInputStream(), charsetName));
        StringBuilder json = new StringBuilder();
        int len = 0;
        char cbuf[] = new char[1024];

        // Reads the whole body in 1024-char chunks until read reports end of stream; an empty body
        // yields an empty string.
        while ((len = reader.read(cbuf)) > 0) {
            json.append(cbuf, 0, len);
        }
        String jsonStr = json.toString();
        reader.close();

        N resultNode = evalOutputN(jsonStr);

        // The node is serialized only when debug is on, since the serialized text is needed only
        // for the log message.
        if (logger.isDebugEnabled()) {
            String serializedNode = XMLUtils
                    .serializeNode(resultNode,
                            eventSourceContext.getXMLProcessingContext());
            StringBuilder sb = new StringBuilder();
            sb.append("\nActivity ").append(eventSourceContext.getEventSourceName())
                    .append(" Output data: ").append("\n").append(serializedNode)
                    .append("\n").append("Exit of Activity ")
                    .append(eventSourceContext.getEventSourceName());
            String logMessage = sb.toString();
            logger.debug("200000", logMessage);
        }
        // Publishes the built tree, so each non-GET request raises exactly one event.
        eventSourceContext.newEvent(resultNode, null);  
    }
    
    /**
     * Returns the output schema node filled with children, or null for null input.
     */
    private N evalOutputN(String response) throws IOException{
        if(response ==null){
            return null;
        }
        
        N outputType = eventSource.getOutputSchema(eventSourceContext.getXMLProcessingContext()); 
        MutableModel<N> mutableModel = eventSourceContext.getXMLProcessingContext().getMutableContext().getModel();
        NodeFactory<N> noteFactory=mutableModel.getFactory(outputType);
        // In JSON output mode the untrimmed body goes into a single jsonString element and no
        // parsing happens.
        if(eventSource.isJsonOutput()){
            createOutputType("jsonString",outputType,mutableModel,noteFactory,response);
            return outputType;
        }
        // The trimmed body must parse as a JSON object whose entry member is an array.
        String jsonMsg = response.trim();
        JsonObject resultInfo = Json.parse(jsonMsg).asObject();
        // The object value is read here but appended after all entries, so it becomes the last
        // child of the root.
        Object object=resultInfo.get("object");
        String objectStr= valueText(object);
        JsonArray entryObjectArray=resultInfo.get("entry").asArray();
        for(int i=0; i<entryObjectArray.size();i++){
            N entry= noteFactory.createElement("", "entry", "");
            mutableModel.appendChild(outputType, entry);
            JsonObject entryObject=entryObjectArray.get(i).asObject();
            
            // Absent id, uid or time keys produce no element for that entry.
            createOutput(entryObject, "id", entry,mutableModel,noteFactory);
            createOutput(entryObject, "uid",entry,mutableModel,noteFactory);
            createOutput(entryObject, "time",entry,mutableModel,noteFactory);
            
            if(objectType.equalsIgnoreCase("page")){
                // A page entry without changes gets no changes elements; each change is stored as
                // its JSON text rather than as nested elements.
                JsonArray changesArray=entryObject.contains("changes") ? entryObject.get("changes").asArray() : new JsonArray();
                for(int j= 0;j<changesArray.size();j++){
                    JsonObject changesObject=changesArray.get(j).asObject();
                    String changesStr =changesObject.toString();
                    createOutputType("changes", entry, mutableModel, noteFactory, changesStr);
                }
            }else{
                // An exception while reading changed_fields, such as one from a non-array member,
                // is printed and skipped; elements already added for this entry stay.
                try{
                    JsonArray changedFieldArray=entryObject.get("changed_fields").asArray();
                    for(int j=0;j<changedFieldArray.size();j++){
                        Object changedFieldObject=changedFieldArray.get(j);
                        String changedFieldsStr=valueText(changedFieldObject);
                        createOutputType("changed_fields", entry, mutableModel, noteFactory, changedFieldsStr);
                    }    
                }catch(Exception e){
                    //not fatal: print the stack trace and go on
                    e.printStackTrace();
                }             
            }
        }
        
        createOutputType("object", outputType, mutableModel, noteFactory, objectStr);
        
        return outputType;
    }
    
    /**
     * Adds a child named after the key only when the object contains it, with the value rendered
     * by valueText.
     */
    public void createOutput(JsonObject jsonOject, String nodeName, N rootType,MutableModel<N> mutableModel ,NodeFactory<N> noteFactory ){
        boolean flag =jsonOject.contains(nodeName);
        if(flag){
            Object object =jsonOject.get(nodeName);
            String objValue = valueText(object);
            createOutputType(nodeName, rootType, mutableModel, noteFactory, objValue); 
        }
    }
    
    /**
     * JSON strings give their raw content, so "abc" becomes abc without quotes; numbers and other
     * values use toString, so 42 stays 42.
     */
    private static String valueText(Object value){
        if(value instanceof JsonValue && ((JsonValue)value).isString()){
            return ((JsonValue)value).asString();
        }
        return value.toString();
    }
    
    /**
     * Creates an element with empty namespace and prefix, appends it to rootType, then gives it
     * one text child holding objValue.
     */
    private void createOutputType(String nodeName,N rootType,MutableModel<N> mutableModel ,NodeFactory<N> noteFactory,String objValue ){
        N node = noteFactory.createElement("", nodeName, "");
        mutableModel.appendChild(rootType, node);
        N nodeValue =noteFactory.createText(objValue);
        mutableModel.appendChild(node, nodeValue);
    }
}
