/*
 * Collects every readResponse element of a read or readList SOAP response into NReadResponse
 * wrappers, in document order. toNodeGet writes them all under one "Results" element. isSuccess
 * and getFailedMessageGet summarise the outcomes for the caller.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NReadResponseList<N> {
	private List<NReadResponse<N>> responseList = new ArrayList<NReadResponse<N>>();
	private MutableModel<N> model;
	public NReadResponseList(XSDTypeDefinition recordXsdType,SOAPEnvelope msg,MutableModel<N> model,RuntimeNSSchemaService schemaService){
		if (msg == null){
			throw new RuntimeException("response message instance is null");
		}
		this.model = model;
		try {
			// readResponse elements are looked for directly under the body's first element. When
			// none are there, the search goes one level deeper, under that element's first child,
			// so both response layouts are handled.
			Iterator i = msg.getBody().getFirstElement().getChildrenWithLocalName("readResponse");
			if(!i.hasNext()){
				i = msg.getBody().getFirstElement().getFirstElement().getChildrenWithLocalName("readResponse");
			}
			while(i.hasNext()){
				OMElement node = (OMElement) i.next();
				NReadResponse<N> response = new NReadResponse<N>(recordXsdType,node,model,schemaService);
				responseList.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	public void toNodeGet(N parentNode) throws Exception{
	    NodeFactory<N> factory = model.getFactory(parentNode);
	    // Results is created with an empty namespace and prefix, and it is appended even when
	    // there are no responses.
	    N responseListEl = factory.createElement("", "Results", "");
	    if(responseList.size()>0){
		    for(NReadResponse<N> rep :responseList){
		    	rep.toNodeGet(responseListEl);
		    }
	    }
		model.appendChild(parentNode, responseListEl);
	}
	/**
	 * Returns false as soon as one response failed, and true otherwise, including when the list is
	 * empty.
	 */
	public boolean isSuccess(){
		if(responseList.size()>0){
			for(NReadResponse<N> rep : responseList){
				if(!rep.isSucess()){
					return false;
				}
			}
			return true;
		}else{
			return true;
		}
	}
	/**
	 * Each entry is "index;detail", where index is the zero-based position among all responses,
	 * successful ones included. Example: of three responses where only the second fails, the one
	 * entry is "1;ERROR|code|message".
	 */
	public List<String> getFailedMessageGet(){
		int index =0;
		List<String> list = new ArrayList<String>();
		if(responseList.size()>0){
			for(NReadResponse<N> rep : responseList){
				if(!rep.isSucess()){
					list.add(index+ ";"+ rep.getStatusDetailStringGet());
				}
				index++;
			}
			return list;
		}
		return list;
	}
}
