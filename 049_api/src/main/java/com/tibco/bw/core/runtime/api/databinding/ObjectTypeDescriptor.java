package com.tibco.bw.core.runtime.api.databinding;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlBeans;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Base class for descriptors that describe an object type. 
 */
public class ObjectTypeDescriptor<T>
{
    /** The type of object that is described */
    private final Class<T> objectType;
    
    /**
     * Constructor.
     * 
     * @param objectType Class type of object.
     */
    public ObjectTypeDescriptor(Class<T> objectType)
    {
        this.objectType = objectType;
    }
    
    /**
     * Gets the object type. 
     * 
     * @return A Class object.
     */
    public Class<T> getObjectType()
    {
        return objectType;
    }
    
    /**
     * Checks if a descriptor is assignable from another. This is the same
     * as {@link Class#isAssignableFrom(Class)}.
     * 
     * @param objectTypeDescriptor The ObjectDescriptor to determine assignability.
     * 
     * @return True if the object type of this instance is assignable from the object type of {@code objectTypeDescriptor}.
     */
    public boolean isAssignableFrom(ObjectTypeDescriptor<?> objectTypeDescriptor)
    {
        // This delegates to Class.isAssignableFrom. A descriptor for Object accepts one for
        // String, but not the reverse. A null argument throws NullPointerException.
        return objectType.isAssignableFrom(objectTypeDescriptor.getObjectType());
    }
    
    /**
     * @return String containing the object type.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ObjectTypeDescriptor [objectType=");
        builder.append(objectType);
        builder.append("]");
        return builder.toString();
    }
    
    /**
     * An untyped part matches only when its element's type is simple and derives from a type built
     * into XmlBeans. A typed part matches when its type is itself built in, or is a simple type
     * deriving from one.
     */
    public boolean matches(Part messagePart) {
        QName typeName = messagePart.getTypeName();
        if(typeName == null) {
        	XSDElementDeclaration elementDeclaration = messagePart.getElementDeclaration();
        	
        	// The walk starts at the base of the element's type, not at the type itself.
        	if (elementDeclaration.getTypeDefinition()!=null && elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition){
        		XSDTypeDefinition baseType = elementDeclaration.getTypeDefinition().getBaseType();
        		return isBaseTypeSimpleType(baseType);
        	}
        } else {
        	/* Simple Type */
            if(typeName != null){
            	if (XmlBeans.getBuiltinTypeSystem().findType(typeName) != null){
            		return true;
            	}else{
            		/* Search Parent Simple Type */
            		if (typeName != null && messagePart.getTypeDefinition()!=null && messagePart.getTypeDefinition() instanceof XSDSimpleTypeDefinition){
                		XSDTypeDefinition baseType = messagePart.getTypeDefinition().getBaseType();
                		return isBaseTypeSimpleType(baseType);
            		}
            	}
            }
        }
        
       return false;
    }
    
    /**
     * This walks up the derivation chain and stops at the first type whose QName is built into
     * XmlBeans. The loop ends when a type is its own base, which is the root of the chain.
     * Reaching that root without a match gives false, and so does a null argument.
     */
    private boolean isBaseTypeSimpleType(XSDTypeDefinition baseType){
    	if ( baseType != null){
    		boolean foundBaseTypeAsSimpleType = false;
			while (!baseType.equals(baseType.getBaseType())){
    			QName baseTypeQName = new QName(baseType.getTargetNamespace(), baseType.getName());
    			if (XmlBeans.getBuiltinTypeSystem().findType(baseTypeQName) != null){
    				foundBaseTypeAsSimpleType = true;
    				break;
    			}
    			else
    				baseType = baseType.getBaseType();
       		}
    		return foundBaseTypeAsSimpleType;
    	}
    	return false;
    }
    
}
