/*
 * Wraps one write result from a SOAP response: the constructor reads the success flag, and the
 * remaining methods either flatten the status detail into a text line or render the result as a
 * "Result" node through the inherited tree builder. The getDerivedTypeDefinition override is the
 * hook that builder uses to swap a generic BaseRef type for the concrete reference type found in
 * the data.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.runtime.schema.record.BaseRefType;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NWriteResponse<N> extends NResponseElement<N>{
	public static final String Preference_WriteResponse_NodeName = "Result";
	private boolean success;
	public boolean isSucess(){
		return success;
	}
	/**
	 * The status is taken as the first child of the response element, and its first child as the
	 * detail. The text is the detail's "type" attribute, with "|code|message" appended only when
	 * both child elements exist. For example, type ERROR, code X and message Y give "ERROR|X|Y". A
	 * missing or childless status or detail gives "".
	 */
	public String getStatusDetailStringGet(){
		OMElement nStatus = responseElementGet.getFirstElement();
		if(nStatus==null||(!nStatus.getChildElements().hasNext()) ){
			return "";
		}else{
			OMElement statusDetail = nStatus.getFirstElement();
			if(statusDetail==null||(!statusDetail.getChildElements().hasNext())){
				return "";
			}else{
				String type = statusDetail.getAttributeValue(new QName("type"));
				String code = null;
				String message = null;
				String detailMsg = type;
				Iterator i = statusDetail.getChildElements();
				while(i.hasNext()){
					OMElement childEle = (OMElement) i.next();						
					if(childEle.getLocalName().equals("code")){
						code = childEle.getText();
						}
					if(childEle.getLocalName().equals("message")){
						message = childEle.getText();
					}}
				if(code != null && message != null)
				{
					detailMsg += "|"+code;
					detailMsg += "|"+message;
					}
				return detailMsg;
			}
		}
	}

	public NWriteResponse(OMElement node,MutableModel<N> model,RuntimeNSSchemaService service){
		super(node, model, service);
		// Boolean.valueOf yields true only for "true" in any case, so a missing attribute counts
		// as a failure.
		String strIsSuccess = node.getFirstElement().getAttributeValue(new QName("isSuccess"));
		success = Boolean.valueOf(strIsSuccess);
	}
	@Override
	protected XSDTypeDefinition getDerivedTypeDefinition(OMElement responseDateNode,XSDTypeDefinition elType)throws Exception {
		String typeName = elType.getName();
		// For BaseRef the element content decides between the record, custom record and
		// customization reference types. Every other type passes through unchanged.
		if("BaseRef".equals(typeName)){
			BaseRefType refType = BaseRef.parseBaseRefType(responseDateNode);
			return StaticBaseRef.getBaseRefTypeDefinition(refType,schemaService);
		}
		return elType;
	}
	public void toNodeGet(N parentNode) throws Exception{
		NodeFactory<N> factory = model.getFactory(parentNode);
		XSDTypeDefinition type = schemaService.getXSDTypeDefinition("platform", "messages", "WriteResponse");
		N response = super.toNodeGet(factory, responseElementGet, type, Preference_WriteResponse_NodeName);
		// Nothing is appended when the superclass builder returns null.
		if (response != null){
			model.appendChild(parentNode,response);
		}
	}
}
