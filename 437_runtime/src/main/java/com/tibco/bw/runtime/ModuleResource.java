package com.tibco.bw.runtime;

import java.net.URL;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.SchemaComponent;

/**
 * Gives access to schema components and resource files packaged in the module.
 */
public interface ModuleResource<N> {

	/**
	 * Gets the schema component for a given schema component kind and a type name.
	 * 
	 * @param kind
	 *            specifies component kind.
	 * @param typeName
	 *            the name of the type.
	 * 
	 * @return The schema component for a given schema component kind and a type name.
	 */
	@SuppressWarnings("rawtypes")
	public SchemaComponent getSchemaComponent(SchemaComponentKind kind, QName typeName)
            throws SchemaComponentAcccessException;

	/**
	 * Gets the URL for a given module resource (local file or classpath resource) contained within
	 * the module.
	 * 
	 * @param resourceName
	 *            The absolute name of this module resource.
	 * 
	 * @return The URL for a given module resource (local file or classpath resource) contained within
	 *         the module.
	 */
	public URL getResourceURL(String resourceName) throws ResourceAccessException;
	
    /**
     * Passed to getSchemaComponent to say whether typeName names a simple type, a complex type or
     * an element declaration.
     */
    public static enum SchemaComponentKind {
        SIMPLE_TYPE,
        COMPLEX_TYPE,
        ELEMENT_DEFINITION
    }

}
