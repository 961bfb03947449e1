/*
 * Parses Salesforce schema text or streams with dom4j and pulls out single facts: the target
 * namespace, the enumeration values of a named type, the names of complex types that extend
 * ens:sObject, and the field names of one object. No state is kept between calls; every method
 * parses its input again with a reader from createReader, which turns off external entities and
 * external DTD loading. Elements are found by XPath on name(), and the InputStream arguments are
 * consumed by the read. The find-and-modify helpers work on an already parsed tree and change it
 * in place.
 */
package com.tibco.bw.palette.sfbulk.rest.tool;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * UTIL Class for parsing the Salesforce Async API XSD
 *
 */
public class AsyncApiXSDParser {
    
    /**
     * Names of the built-in XML Schema simple types.
     */
    public static final String[] STANDARD_XSD_TYPE = {"string", "integer", "int", "long", "float", "double", "decimal", 
        "boolean", "date", "dateTime", "time", "base64Binary", "hexBinary"};
    
    /**
     * Parses the whole string again; returns null when the root element has no targetNamespace
     * attribute.
     */
    public String getTargetNamespace(String metadataString) throws DocumentException {
        Element root = getXSDDocument(metadataString).getRootElement();
        return root.attributeValue("targetNamespace");
    }
    
    public Document getXSDDocument(String metadataString) throws DocumentException {
        SAXReader reader = createReader();
        return reader.read(new StringReader(metadataString));
    }
    
    // SAX reader that does not resolve external entities or DTDs
    private static SAXReader createReader() {
        SAXReader reader = new SAXReader();
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // features not supported by the underlying parser; keep its defaults
        }
        return reader;
    }
    
    public void findAndAddValue(Element root, String name, String value) {
        // The leading "//" searches the whole document that root belongs to, not only root's
        // subtree; only the first match is used, and no match makes get(0) throw
        // IndexOutOfBoundsException.
        Element found = (Element) root.selectNodes("//*[name() = '"+name+"']").get(0);
        // Appends to whatever text the element already holds.
        found.addText(value);
    }
    
    public void findAndReplaceChildren(Element root, String name, String value) {
        Element found = (Element) root.selectNodes("//*[name() = '"+name+"']").get(0);
        // Clears child elements and text first, so the value replaces the old content instead of
        // being appended to it.
        found.clearContent();
        found.addText(value);
    }
    
    public String[] getEnumFromSimpleType(InputStream inputStream, String elementName) throws DocumentException {
        Document doc;
        List<Element> elements;
        
        try {
            SAXReader saxReader = createReader();
            doc = saxReader.read(inputStream);
            
            // Takes the first element whose name attribute matches, then its enumeration
            // descendants; if no element matches, selectSingleNode returns null and a
            // NullPointerException follows.
            elements = doc.getRootElement().selectSingleNode("//*[@name='"+elementName+"']").selectNodes(".//*[name() = 'enumeration']");
            String[] enums = new String[elements.size()];
            int i = 0;
            
            for (Element element : elements) {
                // Values come out in document order; an enumeration without a value attribute
                // gives a null entry.
                enums[i] = element.attributeValue("value");
                i++;
            }
            return enums;
        } catch (DocumentException e) {
            throw e;
        }
    }
    
    /*
     * Gets the names of the Salesforce objects that extend sObject.
     */
    public String[] getSalesforceObjects(InputStream is) throws DocumentException {
        List<Element> elements;
        String[] sObjects = null;
        
        try {
            SAXReader otherSaxReader = createReader();
            Document doc = otherSaxReader.read(is);
            
            elements = doc.getRootElement().selectNodes("//*[name() = 'complexType']");
            List<String> sObjectList = new ArrayList<String>(); 
            // This array is replaced on the list copy below; with no complexType at all, size
            // minus one is -1 and NegativeArraySizeException is thrown.
            sObjects = new String[elements.size()-1];
            for (Element element : elements) {
                // Example: complexType name="Account" whose extension has base="ens:sObject" adds
                // "Account". The sObject type itself is left out, and an extension with no base
                // attribute causes a NullPointerException.
                Element baseEl = (Element) element.selectSingleNode(".//*[name() = 'extension']");
                if(baseEl!=null && baseEl.attributeValue("base").equals("ens:sObject")){
                    if (!element.attributeValue("name").equals("sObject")) {
                        sObjectList.add(element.attributeValue("name"));
                    }
                }
            }
            sObjects = sObjectList.toArray(new String[0]);
            return sObjects;
        } catch (DocumentException e) {
            throw e;
        }
    }
    
    //Gets the fields of a specific object
    public String[] getObjectFields(InputStream is, String object) throws DocumentException {
        
        Element objectElement;
        Element baseElement;
        List<Element> objectElements;
        List<Element> baseElements;
        
        try {
            SAXReader saxReader = createReader();
            Document doc = saxReader.read(is);
            // The object type and the common sObject base type are both looked up by name
            // attribute; the base lookup happens before the null check.
            objectElement = (Element) doc.getRootElement()
                    .selectSingleNode("//*[name() = 'complexType']"
                            + "[@name='" + object + "']");
            baseElement = (Element) doc.getRootElement()
                    .selectSingleNode("//*[name() = 'complexType']"
                            + "[@name='sObject']");
            // Unknown object names give null, not an empty array.
            if(objectElement == null)
                return null;
            // Descendant search, so elements nested anywhere inside the type are included.
            objectElements = objectElement.selectNodes(".//*[name() = 'element']");
            baseElements = baseElement.selectNodes(".//*[name() = 'element']");
            List<String> objectFields = new ArrayList<String>();
            for(Element element : objectElements) {
                // A field typed with the ens: prefix is expanded into the referenced complex
                // type's elements, as "parent:child". Example: Owner of type ens:User with
                // elements Name and Type gives "Owner:Name" and "Owner:Type". If no complexType
                // has that name, a NullPointerException follows.
                if(element.attributeValue("type") != null
                        && element.attributeValue("type").startsWith("ens:")) {
                    //get type and it's objects
                    String type = element.attributeValue("type").split(":")[1];
                    //get the object
                    List<Element> subObjectElement = doc
                                                        .getRootElement()
                                                        .selectSingleNode(
                                                                "//*[name() = 'complexType']" + "[@name='" + type + "']")
                                                                .selectNodes(".//*[name() = 'element']");
                    //Replace fieldname with parent:fieldname
                    for (Element subEl : subObjectElement) {
                        if(subEl.attributeValue("name").equals("Type")){
                            objectFields.add(element.attributeValue("name") + ":Type");
                        }else {
                            objectFields.add(element.attributeValue("name") + ":" + subEl.attributeValue("name"));
                        }
                    }
                            
                }else {
                    objectFields.add(element.attributeValue("name"));
                }
                
            }
            
            // Base sObject fields are appended after the object's own fields, and duplicate names
            // are kept.
            for(Element element : baseElements) {
                objectFields.add(element.attributeValue("name"));
            }
            return objectFields.toArray(new String[objectFields.size()]);
        } catch (DocumentException e) {
            throw e;
        }
    }
}
