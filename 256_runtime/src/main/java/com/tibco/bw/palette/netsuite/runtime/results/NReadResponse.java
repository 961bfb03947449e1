/*
 * Represents one readResponse element. The constructor reads the success flag from the first child
 * element, taken as the status. toNodeGet converts the element through the platform messages
 * ReadResponse type and puts it under the parent as a "Result" element, with Record replaced by
 * the caller's concrete record type. getStatusDetailStringGet condenses the first status detail
 * into a pipe-separated string for failure reporting.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NReadResponse<N>  extends NResponseElement<N>{
	public static final String Preference_ReadResponse_NodeName = "Result";
	private  XSDTypeDefinition  recordXsdType;
	private boolean success;
	public boolean isSucess(){
		return success;
	}
	
	/**
	 * The first child is taken as the status and its first child as the detail, and "" is returned
	 * when either is missing or has no child elements. Code and message are added only when both
	 * are found; otherwise only the type is returned. Example: type ERROR, code INVALID_KEY,
	 * message "not found" gives "ERROR|INVALID_KEY|not found".
	 */
	public String getStatusDetailStringGet(){
		OMElement nStatus = this.responseElementGet.getFirstElement();
		if(nStatus!=null && nStatus.getChildElements().hasNext()){
			OMElement statusDetail = nStatus.getFirstElement();
			if(statusDetail!=null && statusDetail.getChildElements().hasNext()){
				String type = statusDetail.getAttributeValue(new QName("type"));
				String detailMsg = type;
				String code = null,message = null;
				Iterator i = statusDetail.getChildElements();
				while(i.hasNext()){
					OMElement childEle = (OMElement) i.next();
					// Children are matched by local name only, so namespace is ignored, and a
					// later duplicate overwrites an earlier one.
					if(childEle.getLocalName().equals("code"))
						code = childEle.getText();
					
					if(childEle.getLocalName().equals("message"))
						message = childEle.getText();
				}
				if(code != null && message != null){
					detailMsg = detailMsg + "|"+ code;;
					detailMsg = detailMsg + "|"+ message;;
				}
				return detailMsg;
			}
		}
		 return "";
	}

	public NReadResponse(XSDTypeDefinition recordXsdType,OMElement node,MutableModel<N> model,RuntimeNSSchemaService schemaService){
		super(node,model,schemaService);
		this.recordXsdType = recordXsdType;
		// The first child element is assumed to be the status. A missing or non-"true" isSuccess
		// attribute gives false.
		String strIsSuccess = node.getFirstElement().getAttributeValue(new QName("isSuccess"));
		this.success = Boolean.valueOf(strIsSuccess);
	}
	
	  @Override
	  public void toNodeGet(N parentNode)throws Exception{

		    NodeFactory<N> factory = model.getFactory(parentNode);
		    // The response is converted against the platform messages ReadResponse type.
		    XSDTypeDefinition type = schemaService.getXSDTypeDefinition("platform","messages", "ReadResponse");  
	    	N response = super.toNodeGet(factory, this.responseElementGet,type,Preference_ReadResponse_NodeName);
	    	if(response!=null){
	    		model.appendChild(parentNode, response);
	    	}
	  }

	@Override
	protected XSDTypeDefinition getDerivedTypeDefinition(OMElement responseDateNode,XSDTypeDefinition elType) throws Exception{
		String typeName = elType.getName();
		if("Record".equals(typeName)){
			return recordXsdType;
		}
		return elType;
	}

		
}
