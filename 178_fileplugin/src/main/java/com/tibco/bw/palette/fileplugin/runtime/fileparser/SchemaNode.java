/*
 * Defines a node in a schema tree used by the file parser. A node links to its tree manager,
 * indexed attributes, a name, an identifier and a strip flag. It also holds a parent, a root
 * parent, children looked up by name, and the parsed line bound to it.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import java.util.List;

public interface SchemaNode extends Cloneable {
	
	/**
	 * Redeclared as public because Object.clone is protected, so callers holding only a SchemaNode
	 * can copy it.
	 */
	public Object clone();

	public void setSchemaManager(FASchemaTree parent);

	public FAMsgInstance getMsgInstance();
	
	public boolean isRoot();

	public FAPubSchemaTree getSchemaManager();

	public int getAttrCount();

	public AttrNode getAttrbute(int i);

	public String getSchemaName(); 
	
	public void setSchemaName(String name);
	
	public boolean isStrip();
	
	public void setStrip(boolean value);
	
	public String getIdentifier();
	
	public void setIdentifier(String identifier);

	public void setAttribute(AttrNode attNode);
	
	public void setParent(SchemaNode parent);
	
	public SchemaNode getParent();
	
	public void setRootParent(SchemaNode rootParent);
	
	public SchemaNode getRootParent();
	
	public void setChild(SchemaNode classNode);
	
	public SchemaNode getChild(String name);
	
	public boolean isChild(String name);
	
	public List<SchemaNode> getChildList() ;
	
	/**
	 * Set parsed data
	 * @param line
	 */
	public void setRelatedLine(FALine line);
	
	/**
	 * Get parsed data
	 * @return
	 */
	public FALine getRelatedLine();
}
