/*
 * Describes an XmlBeans class for data binding. The constructor resolves, from that class, its
 * XmlBeans schema type and a type loader for the class's own class loader, and keeps both for
 * callers. matches compares that schema type with a WSDL message part: a document type is matched
 * by its element name against a part that has no type name, and a non-document type is matched by
 * its type name against a typed part.
 */
package com.tibco.bw.core.runtime.api.databinding;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.wst.wsdl.Part;

/**
 * Implementation of ObjectTypeDescriptor for XmlBeans objects. 
 */
public class XmlBeansObjectTypeDescriptor<C> extends ObjectTypeDescriptor<XmlObject> 
{

    /** The schema type loader */
    private final SchemaTypeLoader schemaTypeLoader;
    
    /** The schema type */
    private final SchemaType schemaType;
    
    /**
     * Constructor. 
     * 
     * @param xmlObjectType Class object for the XMLBeans class type.
     */
    public XmlBeansObjectTypeDescriptor(Class<XmlObject> xmlObjectType)
    {
        super(xmlObjectType);
        // The loader is built from the class's own loader, so later lookups resolve the schema
        // types visible where that class was loaded.
        schemaTypeLoader = XmlBeans.typeLoaderForClassLoader(xmlObjectType.getClassLoader());
        schemaType = XmlBeans.typeForClass(xmlObjectType);
    }

    /**
     * Gets the SchemaType.
     * 
     * @return SchemaType instance.
     */
    public SchemaType getSchemaType()
    {
        return schemaType;
    }
    
    /**
     * Gets the SchemaTypeLoader.
     * 
     * @return SchemaTypeLoader instance.
     */
    public SchemaTypeLoader getSchemaTypeLoader()
    {
        return schemaTypeLoader;
    }

    @Override
    public boolean matches(Part messagePart) {
        QName typeName = messagePart.getTypeName();
        if(typeName == null && schemaType.isDocumentType()) {
            return schemaType.getDocumentElementName().equals(messagePart.getElementName());
        } else if(typeName != null && !schemaType.isDocumentType()) {
            return schemaType.getName().equals(typeName);
        }
        
       // Any other combination gives false, such as a typed part against a document type, or an
       // element part against a non-document type.
       return false;
    }
    
    /**
     * @see com.tibco.bw.core.runtime.api.databinding.ObjectTypeDescriptor#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("XmlBeansObjectTypeDescriptor [schemaTypeLoader=");
        builder.append(schemaTypeLoader);
        builder.append(", schemaType=");
        builder.append(schemaType);
        builder.append("]");
        return builder.toString();
    }
}
