/*
 * Turns a generic XDM input tree into a map of call parameters keyed by element local name, in
 * first-seen order. The constructor fixes the main element and parseInput walks its descendants: a
 * child whose first node is text adds its string value, a child typed as an sObject adds the
 * MessageElement list built by createSObject, and any other child is descended into. createSObject
 * converts field text through TypeMapper and records the sObject's type attribute in objectType,
 * which getObjectType reads after parsing. parameterMap and objectType are instance state
 * rewritten by each parse, and the methods that change them synchronize on the instance.
 */
package com.tibco.bw.palette.sfbulk.factory;

import com.tibco.bw.palette.sfbulk.soap.MessageElement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Spliterator;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringEscapeUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedModel;

@SuppressWarnings({"unchecked"})
public class SObjectRuntimeParse<N> {

    // Rebuilt by each public parseInput call; each list holds one entry per occurrence, so two ids
    // elements yield one key holding two strings.
    private Map<String, List<Object>> parameterMap;
    // Root of every parse: the first child of the input data whose local name matches, looked up
    // with a null namespace argument.
    private N inputMainNode;
    // Set by createSObject each time it finishes an sObject node; the outer node of a nested
    // sObject finishes last and so wins.
    private String objectType;

    public SObjectRuntimeParse(N inputData,
                               String inputMainNodeName,
                               ProcessingContext<N> pcx) {
        Model<N> model = pcx.getModel();
        this.inputMainNode = model.getChildElementsByName(inputData,
                                                          null,
                                                          inputMainNodeName).iterator().next();
    }

    public String getObjectType() {
        return objectType;
    }

    // Swaps in a fresh map before walking, so a map returned by an earlier call is not changed by
    // later calls.
    public synchronized Map<String, List<Object>> parseInput(String projectName,
                                                             ProcessingContext<N> pcx) {
        this.parameterMap = new LinkedHashMap<String, List<Object>>(4);
        parseInput(this.inputMainNode,
                   projectName,
                   pcx);
        return this.parameterMap;
    }

    // Visits direct child elements in document order and gives each one of three treatments;
    // recursion flattens nesting, so a value's key is its own local name at any depth.
    private synchronized void parseInput(N inputNode,
                                         String projectName,
                                         ProcessingContext<N> pcx) {

        Model<N> model = pcx.getModel();
        if(null != inputNode) {
            Iterator<N> iter = model.getChildElements(inputNode).iterator();
            while(iter.hasNext()) {
                N child = iter.next();
                // Elements without a local name and the batchSize setting never reach the map.
                if(null == model.getLocalName(child) || "batchSize".equals(model.getLocalName(child))) {
                    continue;
                }
                // Only the first child decides: an element starting with a text node counts as a
                // leaf and its whole string value is taken.
                N testNode = model.getFirstChild(child);
                if(null != testNode && model.isText(testNode)) {
                    String stringValue = model.getStringValue(child);
                    String localName = model.getLocalName(child);
                    if("ids".equalsIgnoreCase(localName)) {
                        String parentLocalName = model.getLocalName(inputNode);
                        // An empty or blank ids value under retrieveMain or deleteSObjects is
                        // dropped rather than added as an empty id.
                        if(("retrieveMain".equalsIgnoreCase(parentLocalName) ||
                            "deleteSObjects".equalsIgnoreCase(parentLocalName)) && (null == stringValue || "".equals(stringValue.trim()))) {
                            continue;
                        }
                    }
                    this.getValueList(model.getLocalName(child)).add(stringValue);
                } else if(isSalesforceObject(child,
                                             pcx)) {
                    List<MessageElement> elements = createSObject(child,
                                                                  projectName,
                                                                  pcx);
                    if (elements == null) {
                        continue;
                    }
                    this.getValueList(model.getLocalName(child)).add(elements);
                } else {
                    // Any other element is a container; its children go into the same map under
                    // their own names.
                    this.parseInput(child,
                                    projectName,
                                    pcx);
                }
            }
        } else {
            return;
        }
    }

    // True when the element's type is in the partner or enterprise sObject namespace, when the
    // type's local name is sObject, or when an untyped element in one of those namespaces has
    // children.
    private <N> boolean isSalesforceObject(N child,
                                           ProcessingContext<N> pcx) {
        TypedModel<N, Object> typedModel = pcx.getTypedContext(null).getModel();
        
        QName qname = typedModel.getTypeName(child);
        String nodeNamespace = typedModel.getNamespaceURI(child);
        String namespace = qname.getNamespaceURI();
        if(namespace.equals("urn:sobject.partner.soap.sforce.com") ||
                                    (namespace.equals("urn:sobject.enterprise.soap.sforce.com"))){
            return true;
        }
        String localName = qname.getLocalPart();
        if(localName.equals("sObject")){
            return true;
        }
        
        if(localName.equals("untyped") &&   
                (nodeNamespace.equals("urn:sobject.partner.soap.sforce.com") || nodeNamespace.equals("urn:sobject.enterprise.soap.sforce.com"))){ 
            // an untyped node in an sObject namespace counts only if it has child elements
            Iterable<N> it=  typedModel.getChildElements(child);
            Spliterator<N> splitIt = it.spliterator();
            if(splitIt.estimateSize() == 0){
                return false;
            }else{
                return true;
                
            }
        }         
        return false;
    }
    // Each child element becomes a MessageElement named by its local name: nested sObjects recurse
    // into a list value, other children become escaped text. A node that is not an sObject throws
    // IllegalArgumentException naming the element.
    @SuppressWarnings("rawtypes")
    public synchronized <N> List<MessageElement> createSObject(N sObjectNode,
                                                               String projectName,
                                                               ProcessingContext<N> pcx) {

        Model<N> model = pcx.getModel();
        if(isSalesforceObject(sObjectNode,
                              pcx)) {
            List<MessageElement> elements = new ArrayList<MessageElement>();
            Iterator<N> children = model.getChildElements(sObjectNode).iterator();
            while(children.hasNext()) {
                N childNode = children.next();
                MessageElement element = new MessageElement();
                element.setName(model.getLocalName(childNode));
                if(isSalesforceObject(childNode,
                                      pcx)) {
                    List<MessageElement> abstractSObject = createSObject(childNode,
                                                                         projectName,
                                                                         pcx);
                    if (abstractSObject == null) {
                        continue;
                    }
                    element.setObjectValue(abstractSObject);
                } else {
                    // TypeMapper returns a typed Java object; byte[] results from base64 fields
                    // are encoded back to base64 text below.
                    Object value = TypeMapper.getTypedValue(childNode,
                                                            model.getStringValue(childNode),
                                                            pcx);
                    // A null value, such as from empty text, leaves the field out entirely rather
                    // than sending an empty element.
                    if(value == null) {
                        continue;
                    }
                    // Typed values go back to text and are XML-escaped, e.g. "a&b" becomes
                    // "a&amp;b".
                    element.setValue(StringEscapeUtils.escapeXml(value instanceof byte[]
                            ? Base64.getEncoder().encodeToString((byte[]) value)
                            : String.valueOf(value)));
                }
                elements.add(element);
            }
            // Set after the children are handled, so for nested sObjects the outer node's type
            // overwrites the inner ones.
            objectType = getTypeFromInput(pcx, sObjectNode);
            return elements;
        } else {
            throw new IllegalArgumentException("Need " + model.getLocalName(sObjectNode));
        }
    }

    // Takes the first attribute whose local name is type, in any namespace, and drops everything
    // up to its first colon: "sf:Account" gives "Account", and a value with no colon stays whole
    // because indexOf gives -1. Returns null when no such attribute exists.
    public <N> String getTypeFromInput(ProcessingContext<N> pcx, N sObjectNode) {

        Model<N> model = pcx.getModel();
        Iterator<QName> itatts = model.getAttributeNames(sObjectNode, true).iterator();
        String type = null;
        while(itatts.hasNext()) {
            QName  name =itatts.next();
            if("type".equals(name.getLocalPart())) {
                type = model.getAttributeStringValue(sObjectNode, name.getNamespaceURI(), name.getLocalPart());
                type = type.substring(type.indexOf(":") + 1);
                break;
            }
        }
        return type;
    }

    // Get-or-create for the list under a key; a new key takes its place at the end of the map's
    // insertion order.
    private synchronized List<Object> getValueList(String nameKey) {
        if(this.parameterMap.containsKey(nameKey)) {
            return this.parameterMap.get(nameKey);
        }
        List<Object> valueList = new ArrayList<Object>();
        this.parameterMap.put(nameKey,
                              valueList);
        return valueList;
    }
}
