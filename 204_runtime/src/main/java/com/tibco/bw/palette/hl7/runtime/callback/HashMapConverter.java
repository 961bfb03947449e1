package com.tibco.bw.palette.hl7.runtime.callback;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that maps each element's dotted path to its text. The Info element's attribute is
 * also stored.
 */
public class HashMapConverter extends DefaultHandler {

    
    public static final byte DOC_TYPE_EDI = 1;
    public static final byte DOC_TYPE_FLAT = 2; 
    
    private Stack<String> path = new Stack<String>();
    /**
     * Defaults to DOC_TYPE_EDI. The handler itself never reads it.
     */
    private byte docType = 1;
    private HashMap<String, String> values = new HashMap<String, String>();
    /**
     * Path whose text node is currently being delivered, or null once another element event occurs.
     */
    private String textTag = null;
    /**
     * Container paths. Only these paths are left out when elements without text are given "".
     */
    private String[] rootElements = new String[]{"Info","Info.Interchange","Info.FunctionalGroup", "Info.TransactionSet"};
    
    private static String TYPE = "Type";
    
    
    /**
     * Start the xml element , a common method for both EDI and FLAT files
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        /* special processing starts */
        // if the tag == "Info" , the syntax of "Info" is different with other tags
        if( qName.compareToIgnoreCase("Info") == 0){
            
            // If Info has exactly one attribute, it is stored as "Info.<attr qName>". Example:
            // <Info id="FLAT"> gives "Info.id"="FLAT". Otherwise "Info.id" is set to "EDI". The
            // tag match ignores case.
            if(attributes.getLength() == 1){
                String t = attributes.getQName(0);
                String v = attributes.getValue(0);
                String tag = "Info." + t;
                values.put(tag, v);
            }else{
                values.put("Info.id", "EDI");
            }
        }
        /* special processing ends */
        
        String parentTag = qName;
        // Builds the full path from the parent's path. Example: Info > Interchange > A pushes
        // "Info.Interchange.A".
        if (path.size() > 0)
        {
            parentTag = path.peek() + "." + qName;
                       
        }
        path.push(parentTag);
        textTag = null;
    }


    /**
     * get characters for current element
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        /*
         * get the data - "text" for current tag
         */
        String text = new String(ch, start, length);
        // SAX may deliver one element's text in several chunks. Chunks of the same text node are
        // joined. A blank chunk stores "" for non-container paths unless text was already
        // collected for this node.
        String currentTag = path.peek();
        String previous = currentTag.equals(textTag) ? values.get(currentTag) : null;
        textTag = currentTag;
        if (text != null && !"".equals(text.trim()) && !"\n".equals(text))
        {
            values.put(currentTag, previous == null ? text : previous + text);
        }
        else
        {
            if (previous != null && previous.length() > 0)
            {
                values.put(currentTag, previous + text);
            }
            else if (isNotRootElementTag(currentTag))
            {
                values.put(currentTag, "");
            }
        }

    }
    
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        textTag = null;
        if (path.size() > 0)
        {
            String currentTag = path.peek();
            
            // An element that produced no text still gets an entry with "", unless it is a
            // container path.
            if (isNotRootElementTag(currentTag) && !(values.containsKey(currentTag)))
            {
                values.put(currentTag, "");
            }
            
            path.pop();
            
        }
    }

    
    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getValues()
    {
        return values;
    }

    public void setDocType(byte docType)
    {
        this.docType = docType;
    }
    
    public byte getDocType()
    {
        return this.docType;
    }
    
    
    /**
     * Exact, case-sensitive comparison against rootElements.
     */
    private boolean isNotRootElementTag(String key)
    {
        boolean rtValue = true;
        
        for ( String rootName : rootElements){
            
            if (rootName.equals(key)){
                rtValue = false;
                break;
            }
            
        }
                
        return rtValue;
    }
}
