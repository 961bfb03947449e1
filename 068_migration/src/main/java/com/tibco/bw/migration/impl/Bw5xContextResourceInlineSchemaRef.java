/*
 * Value object linking a BW5x context resource URI and its inline schema node to a BW6 resource
 * name and an XSD schema. All fields are set once in the constructor and never changed. Equality
 * and hashing use only the BW5x URI, so two references to the same URI are interchangeable as map
 * keys or set members, even with different schemas.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IBw5xContextResourceInlineSchemaRef;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiSerializer;

import org.eclipse.xsd.XSDSchema;

/**
 * This class is responsible for capturing context-sensitve resource information for BW5x
 * Client might require Context Sensitive resource with respect ot the component
 */

public class Bw5xContextResourceInlineSchemaRef implements IBw5xContextResourceInlineSchemaRef {
    
	private XSDSchema _schemaToExternalize;
	private XiNode _bw5x_inlineSchema;
	private String _bw6ContextResourceName;
	private String _bw5xContextResourceURI;
	
	public Bw5xContextResourceInlineSchemaRef(String bw6xResourceName, String bw5xResourceURI, XiNode inlineSchemaNode, XSDSchema _schema) {
		super();
			this._bw5xContextResourceURI = bw5xResourceURI;
			this._bw6ContextResourceName = bw6xResourceName;
			this._bw5x_inlineSchema = inlineSchemaNode;
			this._schemaToExternalize = _schema;
		}


	/**
	 * @return the _bw6ContextResourceName
	 */
	public String getBw6ContextResourceName() {
		return this._bw6ContextResourceName;
	}

	/**
	 * @return the _bw5xContextResourceURI
	 */
	public String getBw5xContextResourceURI() {
		return this._bw5xContextResourceURI;
	}

	/**
	 * @return the bw6ContextResourceSchema
	 */
	public XSDSchema getBw6ContextResourceSchema() {
		// Returns the same field as getBw6SchemaToExternalize, so both getters always give the
		// same object.
		return this._schemaToExternalize;
	}

	public boolean isContextResourceSchemaSerialized(){
		// Always returns false, whatever the schema state.
		return false;	
	}


	/**
	 * @return the bw5xInlineSchema
	 */
	public XiNode getBw5xInlineSchema() {
		return this._bw5x_inlineSchema;
	}


	/**
	 * @return the schema
	 */
	public XSDSchema getBw6SchemaToExternalize() {
		return this._schemaToExternalize;
	}
	


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Prints only the URI and the serialized inline schema, and leaves out the BW6 name and
		// the XSD schema. A null node prints as empty braces through convertXiNode.
		return new StringBuilder("Bw5xContextResourceInlineSchemaRef [_bw5xContextResourceURI=" )
		            .append(this._bw5xContextResourceURI).append(" _bw5x_inlineSchema ={ ")
		            .append(convertXiNode(this._bw5x_inlineSchema)).append(" }  ]").toString();
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the URI is hashed, which matches equals. A null URI contributes 0, so the result is
		// 31 * 1 + 0 = 31.
		result = prime * result + ((this._bw5xContextResourceURI == null) ? 0 : _bw5xContextResourceURI.hashCode());
		return result;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		Bw5xContextResourceInlineSchemaRef other = (Bw5xContextResourceInlineSchemaRef) obj;
		// Two null URIs count as equal.
		if ( this._bw5xContextResourceURI == null) {
			if ( other._bw5xContextResourceURI != null)
				return false;
		} else if ( !_bw5xContextResourceURI.equals(other._bw5xContextResourceURI))
			return false;
		return true;
	}


	/**
	 * Returns the XML text of the node, or an empty string for null so that toString never fails
	 * on a missing schema.
	 */
	private String convertXiNode(XiNode schemaNode) {
		if(schemaNode!=null){
			return XiSerializer.serialize(schemaNode); 
		}
		return "";
	}

}
