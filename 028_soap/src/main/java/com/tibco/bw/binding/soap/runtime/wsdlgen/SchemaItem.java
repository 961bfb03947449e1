/*
 * Wraps one cached XML schema, either inline in a WSDL definition or external at a URL, with its
 * target namespace, source URL, position index and enclosing definition. The public getInstance
 * factories call the private constructors, log any constructor exception and return null in that
 * case. Each constructor collects the schema's leading xsd:import and xsd:include tags. Equality
 * and hashing use only index, inline flag, URL and namespace, so the schema object can be swapped
 * without changing the item's identity.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SchemaItem extends CacheItem {

	/**
	 * Replaceable through setXSDSchema; it is left out of equals and hashCode, so replacing it
	 * keeps the item's hash stable.
	 */
	private XSDSchema xsdSchema;

	private final String targetNamespace;

	private final URL resourceURL;

	private final boolean isInlineSchema;
	
	private final Definition enclosingDefinition;
	
	/**
	 * Meaningful only for inline schemas; the constructors force it to 1 for external ones, e.g.
	 * index 3 stays 3 if inline but becomes 1 if external.
	 */
	private final int index;

	/**
	 * Mixes the same four fields that equals compares, using 31 as multiplier and 1231/1237 for
	 * the flag as Boolean.hashCode does; keep both methods in step.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + index;
		result = prime * result + (isInlineSchema ? 1231 : 1237);
		result = prime * result
				+ ((resourceURL == null) ? 0 : resourceURL.hashCode());
		result = prime * result
				+ ((targetNamespace == null) ? 0 : targetNamespace.hashCode());
		return result;
	}

	/**
	 * Requires the exact same class, then compares index, inline flag, URL and namespace with
	 * null-aware checks; the schema, enclosing definition and added flag are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SchemaItem other = (SchemaItem) obj;
		if (index != other.index)
			return false;
		if (isInlineSchema != other.isInlineSchema)
			return false;
		if (resourceURL == null) {
			if (other.resourceURL != null)
				return false;
		} else if (!resourceURL.equals(other.resourceURL))
			return false;
		if (targetNamespace == null) {
			if (other.targetNamespace != null)
				return false;
		} else if (!targetNamespace.equals(other.targetNamespace))
			return false;
		return true;
	}

	public final Definition getEnclosingDefinition() {
		return enclosingDefinition;
	}

	/**
	 * Returns the field itself, so changes made by the caller show up in this item.
	 */
	public List<XSDImport> getImportTagList() {
		return importTagList;
	}

	public List<XSDInclude> getIncludeTagList() {
		return includeTagList;
	}

	/**
	 * xsd:import tags information in this Schema file.
	 */
	protected List<XSDImport> importTagList = new ArrayList<XSDImport>();

	/**
	 * xsd:include tag information in this Schema file.
	 */
	protected List<XSDInclude> includeTagList = new ArrayList<XSDInclude>();


	/**
	 * One-way flag: once true it stays true through setAddedToDefinition.
	 */
	private boolean isAddedToDefinition = false;

	private static final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");

	/**
	 * Used for external schemas, which are never inline.
	 * 
	 * @param namespace
	 * @param _xsdSchema
	 * @param _resourceURL
	 * @param _index
	 * @return {@link SchemaItem} instance.
	 */
	public static SchemaItem getInstance(String namespace, XSDSchema _xsdSchema, URL _resourceURL, int _index){
		// Passes inline false and no definition, so the constructor stores index 1 whatever _index
		// is.
		return getInstance(namespace, _xsdSchema, _resourceURL, false, _index, null);
	}

	public static SchemaItem getInstance(String namespace, XSDSchema _xsdSchema, URL _resourceURL, boolean _isInlineSchema, int _index, Definition enclosedByDefn){
		SchemaItem item = null;
		// Any constructor exception is logged and null is returned, so callers must check the
		// result.
		try {
			item =  new SchemaItem(namespace, _xsdSchema, _resourceURL, _isInlineSchema, _index,enclosedByDefn);
		} catch (Exception e) {
			logger.error("SchemaItem::getInstance Failed to create instance of SchemaItem with input [" + namespace
					+ "," + _xsdSchema.toString() + "," + _resourceURL.toString() + "]" );
			
		}
		return item;
	}
	

	/**
	 * Factory method to create an instance of SchemaItem.
	 * 
	 * @return {@link SchemaItem} instance.
	 */
	public static SchemaItem getInstance(String namespace, URL _resourceURL, boolean _isInlineSchema, int _index, Definition enclosedByDefn){
		SchemaItem item = null;
		try {
			// No schema here, so targetNamespace is the namespace argument and both tag lists stay
			// empty; setXSDSchema later does not refill them.
			item =  new SchemaItem(namespace, null, _resourceURL, _isInlineSchema, _index,enclosedByDefn);
		} catch (Exception e) {
			logger.error("SchemaItem::getInstance Failed to create instance of SchemaItem with input [" + namespace
					 + "," + _resourceURL.toString() + "]" );
		
		}
		return item;
	}

	@SuppressWarnings("unused")
	private static String getStackTrace(Exception e) {
		StringBuilder sb = new StringBuilder("");
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

	
	public final boolean isInlineSchema() {
		return isInlineSchema;
	}

	public final void setAddedToDefinition(boolean isAddedToDefinition) {
		// Only a false flag can change, so a later false cannot undo an earlier true.
		if(!this.isAddedToDefinition){
			this.isAddedToDefinition = isAddedToDefinition;	
		}		
	}

	private SchemaItem(XSDSchema _xsdSchema, URL _resourceURL) {
		this(_xsdSchema, _resourceURL, false, 1,null);
	}

	private SchemaItem(XSDSchema _xsdSchema, URL _resourceURL,
			boolean _isInlineSchema, int _index, Definition enclosedByDefn) {
		this.xsdSchema = _xsdSchema;
		// Without a schema the namespace becomes a single space; with one, its target namespace is
		// taken even when that is null.
		this.targetNamespace = this.xsdSchema != null ? this.xsdSchema
				.getTargetNamespace() : " ";
		this.resourceURL = _resourceURL;
		this.isInlineSchema = _isInlineSchema;
		this.index = isInlineSchema ? _index : 1;
		this.enclosingDefinition = enclosedByDefn;
		populateImportIncludeList();
	}

	/**
	 * Uses the given namespace when the schema has no target namespace.
	 */
	private SchemaItem(String namespace, XSDSchema _xsdSchema,
			URL _resourceURL, boolean _isInlineSchema, int _index, Definition enclosedBy) {
		this.xsdSchema = _xsdSchema;
		// The schema's namespace wins when present; e.g. a schema with no targetNamespace and
		// namespace "urn:a" yields "urn:a".
		this.targetNamespace = this.xsdSchema != null
				&& this.xsdSchema.getTargetNamespace() != null ? this.xsdSchema
				.getTargetNamespace() : namespace;
		this.resourceURL = _resourceURL;
		this.isInlineSchema = _isInlineSchema;
		this.index = isInlineSchema ? _index : 1;
		this.enclosingDefinition = enclosedBy;
		populateImportIncludeList();
	}

	@Override
	public String getTargetNamespace() {
		return targetNamespace;
	}

	public XSDSchema getXSDSchema() {
		return xsdSchema;
	}

	/**
	 * Swaps the schema and returns it; the import/include lists and the namespace still reflect
	 * the schema given at construction.
	 */
	public XSDSchema setXSDSchema(XSDSchema updated) {
		xsdSchema = updated;
		return xsdSchema;
	}

	/*
	 * Collects the leading xsd:include and xsd:import tags, skipping annotations
	 * and stopping at the first other content.
	 */
	private void populateImportIncludeList() {
		if (this.xsdSchema != null) {
			this.includeTagList.clear();
			this.importTagList.clear();
			// Walks contents in order: annotations are skipped and the first item that is neither
			// import nor include ends the scan, e.g. [annotation, import, element, include]
			// collects only the import.
			for (XSDSchemaContent content : this.xsdSchema.getContents()) {
				boolean isInclude = XSDInclude.class.isAssignableFrom(content
						.getClass());
				boolean isImport = XSDImport.class.isAssignableFrom(content
						.getClass());

				if (content instanceof XSDAnnotation) { 
					continue;
				}else if (!isImport && !isInclude) { 
					break;
				}else{
					if (isInclude) {
						XSDInclude includeTag = (XSDInclude) content;
						includeTagList.add(includeTag);
					}
					if (isImport) {
						XSDImport importTag = (XSDImport) content;
						importTagList.add(importTag);
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return "SchemaItem [targetNamespace=" + targetNamespace
				+ ", resourceURL=" + resourceURL + ", isInlineSchema="
				+ isInlineSchema + ", index=" + index + ", isAddedToDefinition="
				+ isAddedToDefinition + "]";
	}

	public int getIndex() {
		return index;
	}

	@Override
	public boolean isAddedToDefinition() {
		return this.isAddedToDefinition;
	}

	@Override
	public URL getResourceURL() {
		return resourceURL;
	}

	@Override
	public boolean isInline() {
		return isInlineSchema;
	}

	/**
	 * Same effect as setAddedToDefinition(true).
	 */
	@Override
	public void markAddedToDefinition() {
		this.isAddedToDefinition = true;		
	}

}
