/*
 * Turns the models of a parsed API declaration into an XML Schema document, sent as SAX events to
 * a caller's ContentHandler. generateSchema opens the xs:schema root only when it reaches the
 * first model. It writes one global element and one named complex type per model through
 * convertModel, which passes each property to convertProperty, and then closes the root with end.
 * The uri field carries the target namespace from start to end, and preferAttributes decides
 * whether simple properties become attributes or child elements. Each SAXException is wrapped and
 * passed to the exception handler, which by default collects them until generateSchema calls
 * finish.
 */
package com.tibco.bw.schemas.swagger.xsd;

import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.exceptions.SwaggerError;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;
import com.tibco.bw.swagger.model.exceptions.SwaggerSerializationException;
import com.tibco.bw.swagger.model.schema.ArrayType;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.Model;
import com.tibco.bw.swagger.model.schema.NumberType;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.Property;
import com.tibco.bw.swagger.model.schema.RefType;
import com.tibco.bw.swagger.model.schema.StringType;

import java.math.BigDecimal;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ModelConverter implements SwaggerModelConverter {

    /**
     * The default handler collects every reported error, and its finish throws them together as
     * one exception list.
     */
    private SwaggerExceptionHandler exceptions = new ModelExceptionHandler();
    /**
     * Target namespace built in start and bound to the tns prefix, so every tns: type reference
     * written later resolves against it; end clears it again.
     */
    private String uri;
    /**
     * When true, boolean, string and number properties are declared as xs:attribute after the
     * sequence; arrays and references stay elements in either mode.
     */
    private boolean preferAttributes;

    @Override
    public void setConvertSimpleToAttributes(boolean flag) {
        preferAttributes = flag;
    }

    @Override
    public void setExceptionHandler(SwaggerExceptionHandler handler) {
        // A null handler is ignored, leaving the current one in place.
        if (handler != null)
            exceptions = handler;
    }
    
    @Override
    public void generateSchema(ApiDeclaration apiDeclaration, ContentHandler handler) throws SwaggerException {
        // started delays startDocument and the schema root until the first model, so a declaration
        // with no models sends no SAX events at all; end runs only if the root was opened.
        boolean started = false;
        for (Model model : apiDeclaration.getModels()) {
            if ( ! started) {
                start(apiDeclaration, handler);
                started = true;
            }
            convertModel(model, handler);
        }
        if (started)
            end(handler);
        // finish raises whatever the handler collected during this run, so serialization failures
        // surface here rather than inside start, convertModel or end; reset is reached only when
        // finish returns without throwing.
        exceptions.finish();
        exceptions.reset();
    }
    
    private void start(ApiDeclaration decl, ContentHandler sax) throws SwaggerException {
        // String.valueOf turns a null base path into the text "null" instead of failing; e.g. base
        // path "base" and resource path "/pets" give the namespace "base/pets".
        this.uri = new StringBuilder(String.valueOf(decl.getBasePath())).append(decl.getResourcePath()).toString();
        try {
            sax.startDocument();
            // Both prefixes are mapped before the root starts, because SAX prefix mappings must
            // come before the startElement they apply to.
            sax.startPrefixMapping("tns", uri);
            sax.startPrefixMapping("xs", "http://www.w3.org/2001/XMLSchema");
            AttributesImpl atts = new AttributesImpl();
            atts.addAttribute("", "targetNamespace", "targetNamespace", "CNAME", uri);
            // elementFormDefault qualified puts local elements in the target namespace as well,
            // not only the global ones.
            atts.addAttribute("", "elementFormDefault", "elementFormDefault", "CNAME", "qualified");
            sax.startElement("http://www.w3.org/2001/XMLSchema", "schema", "xs:schema", atts);
        } catch (SAXException sxe) {
            // The failure is handed to the handler instead of being thrown, so generation goes on
            // and the error is raised when finish runs.
            SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
            if (exceptions == null)
                throw swe;
            exceptions.handle(swe);
        }
    }

    /**
     * Writes a global element and a complex type of the same name for one model; e.g. a model
     * named Pet yields xs:element name Pet with type tns:Pet, followed by xs:complexType name Pet.
     */
    private void convertModel(Model model, ContentHandler handler) throws SwaggerException {
        try {
            String typeName = model.getName();
            AttributesImpl atts = new AttributesImpl();
            atts.addAttribute("", "name", "name", "CNAME", typeName);
            atts.addAttribute("", "type", "type", "CNAME", new StringBuilder("tns:").append(typeName).toString());
            handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
            handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
            atts = new AttributesImpl();
            atts.addAttribute("", "name", "name", "CNAME", typeName);
            handler.startElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType", atts);
            // xs:sequence holds every element. In attribute mode the simple properties follow it
            // as attributes, since XSD places attributes after the sequence.
            atts = new AttributesImpl();
            handler.startElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence", atts);
            
            // First pass: in element mode every property goes into the sequence, while in
            // attribute mode only arrays and references do. Whether a property is required is
            // looked up on the model by its name.
            for (Property property : model.getProperties()) {
                PrimitiveType kind = property.getDataType().getType();
                if ( ! preferAttributes || kind == PrimitiveType.ARRAY || kind == PrimitiveType.REF)
                    convertProperty(property, handler, model.isRequiredProperty(property.getName()));
            }
            handler.endElement("http://www.w3.org/2001/XMLSchema", "sequence", "xs:sequence");
            // The second pass selects exactly the properties the first pass skipped, so each
            // property is written once in either mode.
            if (preferAttributes) {
                for (Property property : model.getProperties()) {
                    PrimitiveType kind = property.getDataType().getType();
                    if (kind != PrimitiveType.ARRAY && kind != PrimitiveType.REF)
                        convertProperty(property, handler, model.isRequiredProperty(property.getName()));
                }
            }
            handler.endElement("http://www.w3.org/2001/XMLSchema", "complexType", "xs:complexType");
        } catch (SAXException sxe) {
            // A SAX failure skips the rest of this model; generateSchema then continues with the
            // next model.
            SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
            if (exceptions == null)
                throw swe;
            exceptions.handle(swe);
        }
    }

    /**
     * Writes one property declaration whose form follows its primitive kind. Arrays and references
     * always become elements. Strings, numbers and booleans become attributes or elements
     * depending on preferAttributes. Any other kind writes nothing.
     */
    private void convertProperty(Property property, ContentHandler handler, boolean isRequired) throws SwaggerException {
        try {
            String localName = property.getName();
            AttributesImpl atts = new AttributesImpl();
            atts.addAttribute("", "name", "name", "CNAME", localName);
            DataType dataType = property.getDataType();
            PrimitiveType propType = dataType.getType();
            switch (propType) {
                case ARRAY:
                    // Arrays are always elements, so minOccurs 0 marks an optional array and
                    // maxOccurs unbounded lets it repeat; e.g. an optional array of int32 numbers
                    // becomes xs:element with minOccurs 0, maxOccurs unbounded and type xs:int.
                    setMinOccurrence(atts, isRequired, false);
                    atts.addAttribute("", "maxOccurs", "maxOccurs", "CNAME", "unbounded");
                    DataType itemsType = ((ArrayType) dataType).getItemsType();
                    // Items that reference a model point to its complex type through the tns
                    // prefix. Items of any kind other than boolean, number, string or reference
                    // get no type attribute.
                    if (itemsType.getType() == PrimitiveType.REF) {
                        String shortName = new StringBuilder("tns:").append(((RefType) itemsType).getReference().getIdentifier()).toString();
                        atts.addAttribute("", "type", "type", "CNAME", shortName);
                    } else {
                        PrimitiveType itemType = itemsType.getType();
                        String format = itemsType.getFormat();
                        if (itemType == PrimitiveType.BOOLEAN) {
                            atts.addAttribute("", "type", "type", "CNAME", "xs:boolean");
                        } else if (itemType == PrimitiveType.NUMBER) {
                            // Number items fall back to xs:decimal when the format is missing or
                            // not one of the four listed; the number property case below uses the
                            // same format table.
                            String typeName = "xs:decimal";
                            if (format != null) {
                                if (format.equals("int32"))
                                    typeName = "xs:int";
                                else if (format.equals("int64"))
                                    typeName = "xs:long";
                                else if (format.equals("float"))
                                    typeName = "xs:float";
                                else if (format.equals("double"))
                                    typeName = "xs:double";
                            }
                            atts.addAttribute("", "type", "type", "CNAME", typeName);
                        } else if (itemType == PrimitiveType.STRING) {
                            String typeName = "xs:string";
                            if (format != null) {
                                if (format.equals("date"))
                                    typeName = "xs:date";
                                else if (format.equals("date-time"))
                                    typeName = "xs:dateTime";
                            }
                            atts.addAttribute("", "type", "type", "CNAME", typeName);
                        }
                    }
                    handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                    handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                    break;
                case REF:
                    // A required reference gets no occurrence attribute and keeps the XSD default
                    // of minOccurs 1; setMinOccurrence would add nothing in that case anyway.
                    if ( ! isRequired)
                        setMinOccurrence(atts, isRequired, false);
                    atts.addAttribute("", "type", "type", "CNAME", new StringBuilder("tns:").append(((RefType) dataType).getReference().getIdentifier()).toString());
                    handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                    handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                    break;
                case STRING:
                    setMinOccurrence(atts, isRequired, preferAttributes);
                    // typeName and format are declared in this case's scope and reused by the
                    // NUMBER case below, since all cases of a switch share one block; moving these
                    // declarations breaks that case.
                    String typeName = "string";
                    boolean anonType = false;
                    Iterable<String> permitted = null;
                    // A string with an enum cannot use a plain type attribute, so it is given an
                    // anonymous simple type that restricts the base type.
                    if (((StringType) dataType).hasEnum()) {
                        permitted = ((StringType) dataType).getEnum();
                        anonType = true;
                    }
                    String format = dataType.getFormat();
                    if (format != null) {
                        if (format.equals("date"))
                            typeName = "date";
                        else if (format.equals("date-time"))
                            typeName = "dateTime";
                    }
                    if (anonType) {
                        if (preferAttributes)
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
                        else
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                        handler.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType", new AttributesImpl());
                        // A fresh attribute set is needed because the outer one still holds the
                        // property's name and occurrence, which belong only on the element or
                        // attribute; e.g. enum values red and blue give a restriction on xs:string
                        // with one xs:enumeration per value, in iteration order.
                        atts = new AttributesImpl();
                        atts.addAttribute("", "base", "base", "CNAME", new StringBuilder("xs:").append(typeName).toString());
                        handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
                        for (String value : permitted) {
                            atts = new AttributesImpl();
                            atts.addAttribute("", "value", "value", "CNAME", value);
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "enumeration", "xs:enumeration", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "enumeration", "xs:enumeration");
                        }
                        handler.endElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction");
                        handler.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType");
                        if (preferAttributes)
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
                        else
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                    } else {
                        // Without an enum the built-in type is referenced directly; e.g. format
                        // date-time gives type xs:dateTime, and any other or missing format gives
                        // xs:string.
                        atts.addAttribute("", "type", "type", "CNAME", new StringBuilder("xs:").append(typeName).toString());
                        if (preferAttributes) {
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
                        } else {
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                        }
                    }
                    break;
                case NUMBER:
                    // Either bound alone is enough to switch to an anonymous simple type; with
                    // neither bound the plain type attribute is used.
                    boolean anonType2 = false;
                    BigDecimal min = ((NumberType) dataType).getMinimum();
                    BigDecimal max = ((NumberType) dataType).getMaximum();
                    if ((min != null) || (max != null))
                        anonType2 = true;
                    setMinOccurrence(atts, isRequired, preferAttributes);
                    typeName = "decimal";
                    format = dataType.getFormat();
                    if (format != null) {
                        if (format.equals("int32"))
                            typeName = "int";
                        else if (format.equals("int64"))
                            typeName = "long";
                        else if (format.equals("float"))
                            typeName = "float";
                        else if (format.equals("double"))
                            typeName = "double";
                    }
                    if (anonType2) {
                        if (preferAttributes)
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
                        else
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                        handler.startElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType", new AttributesImpl());
                        atts = new AttributesImpl();
                        atts.addAttribute("", "base", "base", "CNAME", new StringBuilder("xs:").append(typeName).toString());
                        handler.startElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction", atts);
                        // Facet attributes start empty each time, so the restriction's base, or
                        // the minimum's value, never carries over into the next facet.
                        atts = new AttributesImpl();
                        if (min != null) {
                            // Bounds are written in BigDecimal's own text form and are both
                            // inclusive; e.g. minimum 0 and maximum 100 with format int32 give a
                            // restriction on xs:int with minInclusive 0 and maxInclusive 100.
                            atts.addAttribute("", "value", "value", "CNAME", new StringBuilder().append(min).toString());
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "minInclusive", "xs:minInclusive", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "minInclusive", "xs:minInclusive");
                        }
                        atts = new AttributesImpl();
                        if (max != null) {
                            atts.addAttribute("", "value", "value", "CNAME", new StringBuilder().append(max).toString());
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "maxInclusive", "xs:maxInclusive", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "maxInclusive", "xs:maxInclusive");
                        }
                        handler.endElement("http://www.w3.org/2001/XMLSchema", "restriction", "xs:restriction");
                        handler.endElement("http://www.w3.org/2001/XMLSchema", "simpleType", "xs:simpleType");
                        if (preferAttributes)
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
                        else
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                    } else {
                        atts.addAttribute("", "type", "type", "CNAME", new StringBuilder("xs:").append(typeName).toString());
                        if (preferAttributes) {
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
                        } else {
                            handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                            handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                        }
                    }
                    break;
                case BOOLEAN:
                    // Booleans have no format or facets, so only occurrence and xs:boolean are
                    // set.
                    setMinOccurrence(atts, isRequired, preferAttributes);
                    atts.addAttribute("", "type", "type", "CNAME", "xs:boolean");
                    if (preferAttributes) {
                        handler.startElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute", atts);
                        handler.endElement("http://www.w3.org/2001/XMLSchema", "attribute", "xs:attribute");
                    } else {
                        handler.startElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element", atts);
                        handler.endElement("http://www.w3.org/2001/XMLSchema", "element", "xs:element");
                    }
                    break;
                // Any other kind leaves the property out of the complex type.
                default:
                    break;
            }
        } catch (SAXException sxe) {
            SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
            if (exceptions == null)
                throw swe;
            exceptions.handle(swe);
        }
    }

    /**
     * Adds only the attribute that differs from the XSD default. A required attribute needs use
     * required, because attributes are optional by default. An optional element needs minOccurs 0,
     * because elements default to one occurrence. The other two combinations add nothing.
     */
    private void setMinOccurrence(AttributesImpl attributes, boolean isRequired, boolean isAttribute) {
        if (isRequired && isAttribute)
            attributes.addAttribute("", "use", "use", "CNAME", "required");
        if ((!isRequired) && (!isAttribute))
            attributes.addAttribute("", "minOccurs", "minOccurs", "CNAME", "0");
    }
    
    /**
     * Closes the root element and the document, then clears uri; it must follow start, since it
     * only ends what start opened.
     */
    private void end(ContentHandler handler) throws SwaggerException {
        try {
            handler.endElement("http://www.w3.org/2001/XMLSchema", "schema", "xs:schema");
            handler.endDocument();
            uri = null;
        } catch (SAXException sxe) {
            SwaggerError swe = new SwaggerSerializationException(sxe, null, "Error while writing xs:schema element");
            if (exceptions == null)
                throw swe;
            exceptions.handle(swe);
        }
    }
}
