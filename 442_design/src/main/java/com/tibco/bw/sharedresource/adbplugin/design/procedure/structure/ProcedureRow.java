/*
 * Holds one node of a procedure structure tree: a name, a database type, an XSD type, child rows
 * and an optional InBinds value. getObjects flattens a node's direct children into one array.
 */
package com.tibco.bw.sharedresource.adbplugin.design.procedure.structure;

import java.util.ArrayList;
import java.util.List;

public class ProcedureRow {

    private String name;
    
    private String dbType;
    
    private String xsdType;
    
    private List<ProcedureRow> childs = new ArrayList<ProcedureRow>();
    
    private InBinds inBind;
    


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InBinds getInBind() {
		return inBind;
	}

	public void setInBind(InBinds inBind) {
		this.inBind = inBind;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public List<ProcedureRow> getChilds() {
		return childs;
	}

	public void setChilds(List<ProcedureRow> childs) {
		this.childs = childs;
	}

	public String getXsdType() {
		return xsdType;
	}

	public void setXsdType(String xsdType) {
		this.xsdType = xsdType;
	}
	
	/**
	 * Children come first, in list order, and inBind comes last only if it is non-null. For
	 * example, two children plus a bind give a three-element array, and a leaf without a bind
	 * gives an empty array.
	 */
	public Object[] getObjects(){
		List<Object> objectList = new ArrayList<Object>();
		for(ProcedureRow procedureRow : this.getChilds()){
			objectList.add(procedureRow);
		}
		if(inBind!=null){
			objectList.add(inBind);
		}
		return objectList.toArray();
	}

}
