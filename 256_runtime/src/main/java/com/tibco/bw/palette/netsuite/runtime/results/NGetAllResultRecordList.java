/*
 * Wraps the recordList element of a getAll result as an NResponseElement. Wherever the schema
 * names the abstract type Record, the caller's concrete record type is used instead, so the
 * records convert with their real fields. toNodeGet writes the list as a "Results" element under
 * the given parent.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import org.apache.axiom.om.OMElement;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NGetAllResultRecordList<N> extends NResponseElement<N>{
	
	public static final String Preference_RecordList_NodeName = "Results";
	private XSDTypeDefinition recordXsdType;
	public NGetAllResultRecordList(XSDTypeDefinition recordXsdType,OMElement node,MutableModel<N> model,RuntimeNSSchemaService schemaService){
		super(node,model,schemaService);
		this.recordXsdType = recordXsdType;
	}
	@Override
	protected XSDTypeDefinition getDerivedTypeDefinition(OMElement responseDateNode,XSDTypeDefinition elType) throws Exception{
		String typeName = elType.getName();
		if("Record".equals(typeName)){
			return recordXsdType;
		}
		return elType;
	}
	  @Override
	  public void toNodeGet(N parentNode)throws Exception{
		    NodeFactory<N> factory = model.getFactory(parentNode);
		    // The conversion starts from the platform core RecordList type. The result is appended
		    // only when the base conversion returns a node, so an empty result adds nothing.
		    XSDTypeDefinition type = schemaService.getXSDTypeDefinition("platform","core", "RecordList");  
	    	N response = super.toNodeGet(factory, this.responseElementGet,type,Preference_RecordList_NodeName);
	    	if(response!=null){
	    		model.appendChild(parentNode, response);
	    	}
	  }
}
