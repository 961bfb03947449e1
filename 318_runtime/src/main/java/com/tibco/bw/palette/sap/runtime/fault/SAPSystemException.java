/*
 * Activity fault for errors reported by the SAP system, rendered as an SAPSystemException element
 * whose namespace comes from the activity's configured error XSD element. When a required element
 * name is given, buildFault adds one child group. The group is named after that element if the
 * name appears in the activity's $-separated exception list, and named OTHERS otherwise. The group
 * holds msg and msgCode children for the server's message and code. The two-argument constructors
 * leave these fields null, so their fault data gets no group.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.runtime.util.Helper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SAPSystemException extends ActivityFault
{
	/**
	 * Source of both the exception list and the error XSD element. getFaultElementQName
	 * dereferences it without a check, so it needs a non-null value there.
	 */
	private SAPActivity sapConfig;
	private String requireElement;
	private String serverCode;
	private String serverMessage;

	public static final  String CODE_ELEMENT = "msgCode";
	public static final  String MESSAGE_ELEMENT = "msg";
	private static final String OTHERS = "OTHERS";
	
	<N> SAPSystemException(ActivityContext<N> context,
			LocalizedMessage errorMessage) {
		super(context, errorMessage);
	}

	<N> SAPSystemException(ActivityContext<N> context,
			LocalizedMessage errorMessage, Throwable innerExp, String requireElement,
			String serverCode, String serverMessage,SAPActivity sapConfig) {
		super(context, errorMessage, innerExp);
		this.requireElement = requireElement;
		this.serverCode = serverCode;
		this.serverMessage = serverMessage;
		this.sapConfig = sapConfig;
	}

	<N> SAPSystemException(EventSourceContext<N> context,
			LocalizedMessage errorMessage) {
		super(context, errorMessage);
	}

	<N> SAPSystemException(EventSourceContext<N> context,
			LocalizedMessage errorMessage, Throwable innerExp, String requireElement,
			String serverCode, String serverMessage, SAPActivity sapConfig) {
		super(context, errorMessage, innerExp);
		this.requireElement = requireElement;
		this.serverCode = serverCode;
		this.serverMessage = serverMessage;
		this.sapConfig = sapConfig;
	}

	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		buildFaultMessage(pcx,faultData);
		setData(faultData);
	}
	
	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {

		// With no required element, the fault element is left without children.
		if ( requireElement != null ) {
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = model.getFactory(faultData);
			if ( !isExternalExcep(requireElement) ) {
				addRequireEleData(model, factory, faultData, requireElement);
			}else {
				addRequireEleData(model, factory, faultData, OTHERS);
			}
		}
	}
	
	private <N> void addRequireEleData(MutableModel<N> model, NodeFactory<N> factory,
			N faultData, String requireEleData) 
	{
		// The group is attached to the fault data first; its msg and msgCode children are added
		// only for a non-null serverMessage and serverCode.
		N groupElement = factory.createElement("", requireEleData, "");
		model.appendChild(faultData, groupElement);
		
		NodeFactory<N> elefactory = model.getFactory(groupElement);
		
		//message part
		N messageElement = elefactory.createElement("", SAPSystemException.MESSAGE_ELEMENT, "");
		if( serverMessage != null){
			N msgText = factory.createText(serverMessage);
			model.appendChild(messageElement, msgText);
			model.appendChild(groupElement, messageElement);
		}
		
		//code part
		N codelement = elefactory.createElement("", SAPSystemException.CODE_ELEMENT, "");
		if( serverCode != null){
			N msgText = factory.createText(serverCode);
			model.appendChild(codelement, msgText);
			model.appendChild(groupElement, codelement);
		}
	}
	
	/**
	 * Returns true unless an entry of the exception list equals requireEleData. With no config or
	 * no list, every name counts as external. For example, with the list "NOT_FOUND$NO_AUTH",
	 * "NO_AUTH" gives false and the group is named NO_AUTH, while "SYSTEM_FAILURE" gives true and
	 * the group becomes OTHERS.
	 */
	private boolean isExternalExcep(String requireEleData) {
		boolean isEE = true;
		if(sapConfig!=null){
			String exceptionList = sapConfig.getInternalConfig().getExceptionList();
			if( exceptionList != null){
				// Entries are compared by exact, case-sensitive equality, and a match anywhere in
				// the list is enough.
				String[] arrays = exceptionList.split("\\$");// $ is a regex metacharacter
				for (String array : arrays) {
					if ( array.equals(requireEleData) ) {
						isEE = false;
					}
				}
				return isEE;
			}
		}
		return isEE;
	}

	
	@Override
	public QName getFaultElementQName() {
		
		return new QName(Helper.getNamespaceURI(sapConfig.getInternalConfig().getErrorXsdElement()),"SAPSystemException");
	}

	
}
