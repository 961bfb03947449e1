/*
 * Collects every writeResponse element from a SOAP reply into NWriteResponse objects. It then
 * renders them under one "Results" element, reports overall success, or lists the failures with
 * their positions.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NWriteResponseList<N> {
	private List<NWriteResponse<N>> responseList =  new ArrayList();
	private MutableModel<N> model;
	public NWriteResponseList(SOAPEnvelope msg,MutableModel<N> model,RuntimeNSSchemaService schemaService){
		if (msg==null){
			throw new RuntimeException("response message instance is null");
		}
		this.model = model ;
		try{
			// The writeResponse elements are looked for two levels below the SOAP body. A missing
			// level throws, and that exception is rethrown below as a RuntimeException.
			Iterator i = msg.getBody().getFirstElement().getFirstElement().getChildrenWithLocalName("writeResponse");
			while(i.hasNext()){
				OMElement node = (OMElement) i.next();
				NWriteResponse<N> response = new NWriteResponse<N>(node,model,schemaService);
				this.responseList.add(response);
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	public void toNodeGet(N parentNode) throws Exception{
		NodeFactory<N> factory = model.getFactory(parentNode);
		// The element is created with an empty namespace and prefix. It is appended to the parent
		// even when there are no responses, giving an empty Results node.
		N responseListEl = factory.createElement("", "Results", "");
		if(responseList.size()>0){
			for(NWriteResponse<N> rep:responseList){
				rep.toNodeGet(responseListEl);
			}
		}
		model.appendChild(parentNode, responseListEl);
	}
	// true as soon as any single response reports success
	public boolean isSuccess(){
		if(responseList.size()>0){
			for(NWriteResponse<N> rep:responseList){
				if(rep.isSucess()){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Each entry is "index;detail". The index counts every response, not only the failures, so it
	 * is the position in the reply: with one success followed by one failure, the only entry
	 * starts with "1;".
	 */
	public List<String> getFailedMessageGet(){
        int index = 0 ;
        List<String> list = new ArrayList<String>();
		if(responseList.size()>0){
			for(NWriteResponse<N> rep:responseList){
				if(!rep.isSucess()){
					list.add(index + ";"+rep.getStatusDetailStringGet());
				}
				 index ++ ;
			}
			return list;
		}else{
		return list;	
		}
		
	}
}
