/*
 * Reads Salesforce schema XML, given as a string or a stream, with dom4j and answers lookups on
 * it: the target namespace, enumeration values, the names of types extending ens:sObject, and an
 * object's field list. Every parse goes through createReader, which first turns off external
 * entities and external DTD loading. The class keeps no state, and each method parses its own
 * input and finds nodes with XPath on name() or @name. findAndAddValue and findAndReplaceChildren
 * instead edit a tree that is already parsed, in place.
 */
package com.tibco.bw.palette.sfbulk.rest.tool;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class AsyncApiXSDParser {
    /**
     * Local names of XSD built-in types, written without a namespace prefix.
     */
    public static final String[] STANDARD_XSD_TYPE = {"string",
            "integer",
            "int",
            "long",
            "float",
            "double",
            "decimal",
            "boolean",
            "date", "dateTime", "time",
            "base64Binary", "hexBinary"
    };

    public String getTargetNamespace(String metadataString) throws DocumentException {
        // Parses the whole string only to read the root's targetNamespace attribute, which is null
        // when the root lacks it.
        Element root = getXSDDocument(metadataString).getRootElement();
        return root.attributeValue("targetNamespace");
    }
    public Document getXSDDocument(String metadataString) throws DocumentException {
        SAXReader reader = createReader();
        return reader.read(new StringReader(metadataString));
    }

    private SAXReader createReader() throws DocumentException {
        SAXReader reader = new SAXReader();
        // setFeature can raise SAXException for an unsupported feature. It is rethrown as
        // DocumentException so callers handle one exception type.
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e.getMessage(), e);
        }
        return reader;
    }

    public void findAndAddValue(Element root, String name, String value) {
        // The leading // searches the whole document, not only root's subtree. The first match in
        // document order gets value appended after its current content, and no match throws
        // IndexOutOfBoundsException from get(0).
        Element found = (Element) root.selectNodes("//*[name() = '" + name+"']").get(0);
        found.addText(value);
    }

    public void findAndReplaceChildren(Element root, String name, String value) {
        // Same lookup as findAndAddValue, but the match's children and text are cleared first, so
        // it ends holding only value.
        Element found = (Element) root.selectNodes("//*[name() = '" + name+"']").get(0);
        found.clearContent();
        found.addText(value);
    }

    public String[] getEnumFromSimpleType(InputStream inputStream, String elementName) throws DocumentException {
        try {
            SAXReader saxReader = createReader();
            Document doc = saxReader.read(inputStream);
            // Takes the first element whose name attribute equals elementName and collects the
            // value attributes of its descendant enumeration elements in document order. For
            // example, a simpleType with enumerations A and B gives {"A", "B"}. If no name
            // matches, selectSingleNode returns null and the chained call throws
            // NullPointerException.
            List<Node> elements = doc.getRootElement().selectSingleNode("//*[@name='" + elementName +"']")
                    .selectNodes(".//*[name() = 'enumeration']");

            String[] enums = new String[elements.size()];
            int i = 0;
            for (Node ele : elements) {
                // it is a element
                if (ele.getNodeType() == Node.ELEMENT_NODE) {
                    Element ele2 = (Element) ele;
                    enums[i] = ele2.attributeValue("value");
                    i++;
                }
            }
            return enums;
        } catch (DocumentException e) {
            throw e;
        }
    }

    public String[] getSalesforceObjects(InputStream is) throws DocumentException {
        try {
            SAXReader otherSaxReader = createReader();
            Document doc = otherSaxReader.read(is);
            // Keeps each complexType with a descendant extension whose base is exactly
            // ens:sObject, except sObject itself. For example, a complexType Account extending
            // ens:sObject adds "Account", in document order.
            List<Node> elements = doc.getRootElement().selectNodes("//*[name() = 'complexType']");
            List<String> sObjectList = new ArrayList<String>();
            String[] sObjects = new String[elements.size()];
            for (Node ele : elements) {
                // it is a element
                if (ele.getNodeType() == Node.ELEMENT_NODE) {
                    Element ele2 = (Element) ele;
                    Element baseEl = (Element) ele
                            .selectSingleNode(".//*[name() = 'extension']");
                    if (baseEl != null && baseEl.attributeValue("base").equals("ens:sObject")
                            && !ele2.attributeValue("name").equals("sObject")) {
                        sObjectList.add(ele2.attributeValue("name"));
                    }
                }
            }
            sObjects = sObjectList.toArray(new String[0]);
            return sObjects;

        } catch (DocumentException e) {
            throw e;
        }
    }

    public String[] getObjectFields(InputStream is, String object) throws DocumentException {
        try {
            SAXReader saxReader = createReader();
            Document doc = saxReader.read(is);
            // Returns null when no complexType is named object. A field with no type, or a type
            // without the ens: prefix, is listed by its name. A field with an ens: type becomes
            // one entry per element of the referenced complexType, so Owner of type ens:User with
            // element Name gives "Owner:Name". The sObject base fields come last, and duplicates
            // are kept.
            Element objectElement = (Element) doc.getRootElement().selectSingleNode(
                    "//*[name() = 'complexType'][@name='" + object + "']");
            Element baseElement = (Element) doc.getRootElement().selectSingleNode(
                    "//*[name() = 'complexType'][@name='" + "sObject" + "']");
            if (objectElement == null) {
                return null;
            }
            List<Node> objectElements = objectElement.selectNodes(".//*[name() = 'element']");
            List<Node> baseElements = baseElement.selectNodes(".//*[name() = 'element']");
            List<String> objectFields = new ArrayList<String>();
            for (Node ele : objectElements) {
                // it is a element
                if (ele.getNodeType() == Node.ELEMENT_NODE) {
                    Element ele2 = (Element) ele;
                    if (ele2.attributeValue("type") == null || !ele2.attributeValue("type").startsWith("ens:")) {
                        objectFields.add(ele2.attributeValue("name"));
                    } else {
                        // sub item
                        String type = ele2.attributeValue("type").split(":")[1];
                        List<Node> subObjectElement = doc.getRootElement().selectSingleNode(
                                "//*[name() = 'complexType'][@name='" + type + "']")
                                .selectNodes(".//*[name() = 'element']");
                        for (Node subEl : subObjectElement) {
                            if (ele.getNodeType() == Node.ELEMENT_NODE) {
                                Element sele = (Element) subEl;
                                if (sele.attributeValue("name").equals("Type")) {
                                    objectFields.add(ele2.attributeValue("name") + ":Type");
                                } else {
                                    objectFields.add(ele2.attributeValue("name") + ":" + sele.attributeValue("name"));
                                }

                            }
                        }
                    }
                }
            }
            // The sObject complexType must exist in the document, because its element list is read
            // without a null check.
            for (Node ele : baseElements) {
                // it is a element
                if (ele.getNodeType() == Node.ELEMENT_NODE) {
                    Element ele2 = (Element) ele;
                    objectFields.add(ele2.attributeValue("name"));
                }

            }
            return objectFields.toArray(new String[objectFields.size()]);
        } catch (DocumentException e) {
            throw e;
        }
    }
}
