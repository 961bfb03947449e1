/*
 * Runs a Siebel workflow process for one activity and maps its input and output between the
 * activity's XML trees and Siebel property sets. invoke builds the request property set, picks the
 * business service and method from the activity's server-request and asynchronous flags, calls the
 * service, and then writes the reply under oRoot. The IntegrationObjectChoice setting selects one
 * of two paths. "Yes" maps the workflow parameters and a SiebelMessage built from the integration
 * component, while any other value sends an operation-code message and returns the raw reply as
 * text. The parsing helpers all share the inherited iRoot, oRoot, iModel, oModel and factory, and
 * invoke calls input parsing before the service call and output parsing after it.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.model.schema.EAISiebelAdapterParameterBuilder;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.ParseOutputDataException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Parameters come from the workflow parameter list built in the constructor, not from business
 * service method metadata, so getAllParameters and getMethodName are not used to drive the call.
 */
public class WFManagerOperator<N> extends AbstractBusServiceOperator<N> {
	/**
	 * The single integration component behind the activity. It names the SiebelMessage content for
	 * input rendering and for validateInput.
	 */
	SblIntComp intComp;
	List<SblBsMethodParameter> wfParameters;
	String wfName;
	BOOperation operation;
	InvokeWorkflow activity;
	/**
	 * Set by invoke just before the service call to either SubmitRequest or RunProcess.
	 */
	String processType;

    /**
     * activity.getObject() is cast to SblIntComp, so any other object type fails here with a
     * ClassCastException.
     */
    public WFManagerOperator(BusServiceContext<N> context, N iRoot, N oRoot, InvokeWorkflow activity) {
		super(context, iRoot, oRoot);
		this.intComp = (SblIntComp)activity.getObject();
		this.wfParameters = EAISiebelAdapterParameterBuilder.buildWFParameters();
		this.wfName = activity.getWfName();
		this.operation = activity.getOperation();
		this.activity = activity;
	}

	@Override
	protected List<SblBsMethodParameter> getAllParameters() {
		return null;
	}

	protected List<SblBsMethodParameter> getWFParameters() {
		return this.wfParameters;
	}

	protected String getWFName() {
		return this.wfName;
	}

	protected BOOperation getOperation() {
		return this.operation;
	}

	/**
	 * The asynchronous flag counts only together with the server-request flag. For example,
	 * asynchronous without a server request still yields the plain workflow manager service name.
	 */
	@Override
	protected String getServiceName() {
		if (activity.isServerRequest() && activity.isAsynchronous()) {
			return "Asynchronous Server Requests";		
		} else if (activity.isServerRequest()) {
			return "Workflow Process Manager (Server Request)";
		} else {
			return "Workflow Process Manager";
		}		
	}

	/**
	 * Returns null, and this null is passed as the method name into the parse-output fault built
	 * at the end of invoke.
	 */
	@Override
	protected String getMethodName() {
		return null;
	}

	public void invoke() throws ActivityFault {
		String serviceName = getServiceName();
		SiebelService busService = ((BusServiceContext<N>)context).getSiebelBusService(serviceName);
		SiebelPropertySet iRootPs = new SiebelPropertySet();
		SiebelPropertySet oRootPs = new SiebelPropertySet();
		try {
			// The choice is compared case-insensitively, so "yes" also selects the
			// integration-object path.
			if (activity.getIntegrationObjectChoice().equalsIgnoreCase("Yes")) {
				//check the Input data correctness
				boolean isValidInput = validateInput(iRoot);
				if (isValidInput==false) {
					logger.error(SiebelResourceMsg.ERROR_BLANK_ACTIVITY_INPUT, new Object[] {context.getActivityCtx().getActivityName()});
					throw new SiebelPluginException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_BLANK_ACTIVITY_INPUT.getErrorCode()),
		          		  SiebelResourceMsg.ERROR_BLANK_ACTIVITY_INPUT.format(context.getActivityCtx().getActivityName()));
				}
				parseWFInput(iRootPs);
			} else {
				parseNonIOInput(iRootPs);
			}
			// For an asynchronous server request, the prepared input becomes a child of a new set
			// carrying Component=WfProcMgr, and that wrapper replaces iRootPs as the request.
			if (activity.isServerRequest() && activity.isAsynchronous()) {
				SiebelPropertySet asyncPs = new SiebelPropertySet();
				asyncPs.setProperty("Component", "WfProcMgr");
				asyncPs.addChild(iRootPs);
				iRootPs = asyncPs;
				processType = "SubmitRequest";
			} else {
				processType = "RunProcess";
			}
			logger.debug(SiebelResourceMsg.DEBUG_SERVER_REQUEST_ASYNC_REQUEST_VALUES, new Object[] { activity.isServerRequest(), activity.isAsynchronous(), processType, serviceName });			
		} catch (SiebelPluginException e) {
			throw e;
		} catch (ActivityFault aFault) {
			throw aFault;
		}
		//Properly catching the Exceptions thrown by the Siebel connection 
		try {
			// Siebel fills oRootPs in place, and the same set is read by the output parsers below.
			busService.invokeMethod(processType, iRootPs, oRootPs);
		} catch (SiebelException e) {
			// Each branch maps one Siebel error type to its own message. For example, type 4403
			// becomes ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_WF with only the workflow name, while
			// any unlisted type falls to ERROR_INVOKE_WF, which also carries Siebel's localized
			// text.
			if (FaultHelper.getSiebelErrorType(e) == 4383) {
				//Duplicate record found for WF activity.
				logger.error(SiebelResourceMsg.ERROR_INVOKE_WF_DUPLICATE_RECORD, new Object[] { this.getWFName() });
				throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_INVOKE_WF_DUPLICATE_RECORD.getErrorCode()),
	          		  SiebelResourceMsg.ERROR_INVOKE_WF_DUPLICATE_RECORD.format(this.getWFName()));
			} else if (FaultHelper.getSiebelErrorType(e) == 4397) {
				//NO user key match was found.
				logger.error(SiebelResourceMsg.WF_ERROR_NO_USER_KEY_FOUND, new Object[] { this.getWFName() });
				throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.WF_ERROR_NO_USER_KEY_FOUND.getErrorCode()),
	          		  SiebelResourceMsg.WF_ERROR_NO_USER_KEY_FOUND.format(this.getWFName()));
			} else if (FaultHelper.getSiebelErrorType(e) == 4403) {
				//No matching record was found.
				logger.error(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_WF, new Object[] { this.getWFName() });
				throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_WF.getErrorCode()),
	          		  SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_WF.format(this.getWFName()));
			} else if (FaultHelper.getSiebelErrorType(e) == 4378) {
				//No record found for the activity.
				logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_WF, new Object[] { this.getWFName() });
				throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_WF.getErrorCode()),
	          		  SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_WF.format(this.getWFName()));
			} else {
			logger.error(SiebelResourceMsg.ERROR_INVOKE_WF, new Object[] { this.getWFName(), e.getLocalizedMessage() });
			throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_INVOKE_WF.getErrorCode()),
	          		  SiebelResourceMsg.ERROR_INVOKE_WF.format(this.getWFName(), e.getLocalizedMessage()));
			}
		}
		// The output path follows the same choice as the input path. Exceptions that are not
		// already activity faults are wrapped as ParseOutputDataException.
		try { 
			if (activity.getIntegrationObjectChoice().equalsIgnoreCase("Yes")) {
				parseWFOutput(oRootPs);
			} else {
				parseNonIOOutput(oRootPs);
			}
		} catch (ActivityFault aFault) {
			throw aFault;
		} catch (Exception e) {
			throw new ParseOutputDataException(context.getActivityCtx(), SiebelResourceMsg.ERROR_PARSE_BS_OUTPUT_DATA,
					getServiceName(), getMethodName(), e.getLocalizedMessage());
		}
	}

	/**
	 * The parameter is ignored, and the one integration component is returned for every parameter.
	 */
	@Override
	protected SblIntComp getIntComp(SblBsMethodParameter p) {
		return this.intComp;
	}

	/**
	 * For each input or input-output parameter, a primitive value is copied under its unescaped
	 * name only when its element exists and has non-empty text, so absent or blank fields are left
	 * out of the request. Complex parameters are passed to handleInputComplexType.
	 */
	protected void parseWFInput(SiebelPropertySet iRootPs) throws ActivityFault {
		List<SblBsMethodParameter> inputParams = getParameters(SblDirection.INPUT, SblDirection.INPUTOUTPUT);
		for (SblBsMethodParameter inputParam : inputParams) {
			if(this.isPrimitiveType(inputParam.getType())) {
				N pNode = iModel.getFirstChildElementByName(iRoot, null, NCNameUtils.escapeXMLName(inputParam.getName()));
				if(pNode != null) {
					String pValue = iModel.getStringValue(pNode);
					if(pValue != null && pValue.length() > 0) {
						iRootPs.setProperty(inputParam.getName(), pValue);
					}
				}
			} else {
				SiebelDataBean dataBean = context.getDataBean();
				this.handleInputComplexType(dataBean, inputParam, iRootPs);
			}
		}
	}
	
	/**
	 * Builds ProcessName on the root and a TibcoMessage child holding SiebelTimeStamp,
	 * MessageType, MethodName, MessageId and an eventKeys child of name/value sets.
	 */
	protected void parseNonIOInput(SiebelPropertySet iRootPs) throws SiebelPluginException {
		//Parsing the parameters of non-IO invoke activity to SiebelPropertySet
		String siebelTimeStampValue = "";
		String methodName = "";
		String messageId = "";
		String messageType = "";	
		int verbCodeValue = 0;		
		SiebelDataBean dataBean = context.getDataBean();
		iRootPs.setProperty("ProcessName", this.getWFName());
		SiebelPropertySet parentPropSet = dataBean.newPropertySet();
		parentPropSet.setType("TibcoMessage");
		//Operation Code parsing
		N verbCode = iModel.getFirstChildElementByName(iRoot, null, "Operation");
		if(verbCode != null) {
			// Non-numeric Operation text throws NumberFormatException, which is not caught in this
			// method.
			verbCodeValue = Integer.parseInt(iModel.getStringValue(verbCode)) ;
			// For example, "2" maps to Update. "7" leaves the method name empty and triggers the
			// fault below with code 7.
			switch(verbCodeValue){
			case 1:
				methodName = "Insert";
				break;
			case 2:
				methodName = "Update";
				break;
			case 3:
				methodName = "Delete";
				break;
			case 4:
				methodName = "Upsert";
				break;
			default:
				methodName = "";
			}
		}
		// This check also fires when Operation is absent, and the message then reports 0.
		if (methodName.equals("")){
			logger.error(SiebelResourceMsg.ERROR_INVALID_OPERATION_CODE, new Object[] { verbCodeValue});
			throw new SiebelPluginException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_INVALID_OPERATION_CODE.getErrorCode()),
	          		  SiebelResourceMsg.ERROR_INVALID_OPERATION_CODE.format(verbCodeValue));
		}
		//Siebel Time Stamp parsing
		N siebelTimeStamp = iModel.getFirstChildElementByName(iRoot, null, "SiebelTimeStamp");
		// Absent timestamp, type or id elements leave empty strings, so all four properties are
		// always set.
		if(siebelTimeStamp != null) {
			siebelTimeStampValue = iModel.getStringValue(siebelTimeStamp);
		} 
		//Message Type parsing
		N messageTypeNode = iModel.getFirstChildElementByName(iRoot, null, "MessageType");
		if(messageTypeNode != null) {
			messageType = iModel.getStringValue(messageTypeNode);
		}
		//Message Id parsing
		N  messageIdNode = iModel.getFirstChildElementByName(iRoot, null, "MessageId");
		if(messageIdNode != null) {
			messageId = iModel.getStringValue(messageIdNode);
		}	
		parentPropSet.setProperty("SiebelTimeStamp", siebelTimeStampValue);
		parentPropSet.setProperty("MessageType", messageType);
		parentPropSet.setProperty("MethodName", methodName);
		parentPropSet.setProperty("MessageId", messageId);
		SiebelPropertySet eventKeysPropSet = dataBean.newPropertySet();
		eventKeysPropSet.setType("eventKeys");
		//EventKeys parsing
		N eventNode = iModel.getFirstChildElementByName(iRoot, null, "EventKeys");	
		// A missing EventKeys element gives an empty list, so the eventKeys child is still added,
		// with no entries.
		Iterable<N> itemValues = eventNode != null ? iModel.getChildElementsByName(eventNode, null, "item") : new ArrayList<N>();
		for (final N item : itemValues) {
			N nameNode = iModel.getFirstChildElementByName(item, null, "Name");
			String nameValue ="";
			if(nameNode != null) {
				nameValue = iModel.getStringValue(nameNode);
			}
			N valueNode = iModel.getFirstChildElementByName(item, null, "Value");
			String eventValue ="";
			if(valueNode != null) {
				eventValue = iModel.getStringValue(valueNode);
			}
			// Both values start as empty strings, so items lacking Name or Value are still added
			// with an empty field. Only a null from getStringValue skips an item.
			if (nameValue != null && eventValue != null) {
				SiebelPropertySet propSet = dataBean.newPropertySet();
				propSet.setType("namevalue");
				propSet.setProperty("name", nameValue);
				propSet.setProperty("value", eventValue);
				eventKeysPropSet.addChild(propSet);
			}
		}
		
		parentPropSet.addChild(eventKeysPropSet);
		iRootPs.addChild(parentPropSet);
	}
	
	private ActivityContext getActivityContext() {
		return null;
	}
	
	/**
	 * Sends the workflow reply to the Wrapper method of the "EAI TIBCO HTTP Agent" service and
	 * takes the value of the returned set. That value becomes the text of a single Data element
	 * under oRoot. This element is built through the process context's mutable model instead of
	 * the inherited oModel.
	 */
	protected void parseNonIOOutput(SiebelPropertySet oRootPs) throws ActivityFault {
		//Converting the output SiebelPropertySet of non-IO invoke activity to a Data element
		try {
			SiebelDataBean dataBean = context.getDataBean();
			SiebelService busService = dataBean.getService("EAI TIBCO HTTP Agent");
			SiebelPropertySet xmlPropertySet = dataBean.newPropertySet();
			busService.invokeMethod("Wrapper", oRootPs, xmlPropertySet);
			ProcessingContext<N> xmlPcx = context.getProcessCtx().getXMLProcessingContext();
			MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
			NodeFactory<N> nodeFactory = mutableModel.getFactory(oRoot);
			N dataElement = nodeFactory.createElement("", "Data", "");
			mutableModel.appendChild(oRoot, dataElement);
			N dataElementValue = nodeFactory.createText(xmlPropertySet.getValue());
			mutableModel.appendChild(dataElement, dataElementValue);
		} catch (SiebelException e) {
			logger.error(SiebelResourceMsg.ERROR_INVOKE_WF, new Object[] { this.getWFName(), e.getLocalizedMessage() });
			throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_INVOKE_WF.getErrorCode()),
          		  SiebelResourceMsg.ERROR_INVOKE_WF.format(this.getWFName(), e.getLocalizedMessage()));
		}		
	}

	/**
	 * Keeps the list order and includes a parameter when its direction equals any requested one.
	 * For example, (OUTPUT, INPUTOUTPUT) drops every INPUT parameter.
	 */
	@Override
	protected List<SblBsMethodParameter> getParameters(SblDirection ...directions) {
		List<SblBsMethodParameter> list = new ArrayList<SblBsMethodParameter>();
		List<SblBsMethodParameter> parameters = getWFParameters();
		for (SblBsMethodParameter para : parameters) {
			boolean include = false;
			for(SblDirection direction: directions) {
				if(direction.equals(para.getDirection())) {
					include = true;
					break;
				}
			}
			if(include) {
				list.add(para);
			}
		}
		return list;
	}

	/**
	 * Only the SiebelMessage parameter is handled, and other complex input parameters add nothing
	 * to the request.
	 */
	@Override
	protected void handleInputComplexType(SiebelDataBean dataBean, SblBsMethodParameter inputParam,
			SiebelPropertySet iRootPs) throws SiebelPluginException {
		//Input Type Siebel Message
		if(inputParam.getName().equals("SiebelMessage")) {
			N msgNode = iModel.getFirstChildElementByName(iRoot, null, NCNameUtils.escapeXMLName("SiebelMessage"));
			String methodName = null;
			if(msgNode != null) {
				// INSERT and UPSERT send an empty MethodName, DELETE and QUERY send their own
				// names, and any other operation leaves it null.
				switch(this.getOperation()){
				case INSERT:
					methodName = "";
					break;
				case UPSERT:
					methodName = "";
					break;
				case DELETE:
					methodName = "Delete";
					break;
				case QUERY:
					methodName = "Query";
					break;
				}
				iRootPs.setProperty("ProcessName", this.getWFName());
				SiebelPropertySet msgPropSet = dataBean.newPropertySet();
				msgPropSet.setType("SiebelMessage");
				msgPropSet.setProperty("IntObjectName", intComp.getIntObjName());
				msgPropSet.setProperty("MessageType", "Integration Object");
				msgPropSet.setProperty("MethodName", methodName);
				// The integration component operator renders the SiebelMessage element into a
				// property set. Its result is attached only when non-null, and the operator is
				// destroyed after rendering.
				IntCompOperator<N> intOper = operFactory.createIntComp(this, intComp, msgNode, null, dataBean);
				SiebelPropertySet intCompPs = intOper.renderInput2PropertySet(null);
				if (intCompPs != null) {
					msgPropSet.addChild(intCompPs);
				}             
				iRootPs.addChild(msgPropSet);
				intOper.destroy();
			}
		} 
	}

	/**
	 * Primitive outputs always get an element, even when the reply lacks the property. Complex
	 * outputs get an element only when getWFPropSet finds a matching set.
	 */
	protected void parseWFOutput(SiebelPropertySet oRootPs) throws SiebelJDBException {
		List<SblBsMethodParameter> outputParams = getParameters(SblDirection.OUTPUT, SblDirection.INPUTOUTPUT);
		for(SblBsMethodParameter outputParam : outputParams) {
			if(this.isPrimitiveType(outputParam.getType())) {
				String propertyValue = oRootPs.getProperty(outputParam.getName());
				N oNode = factory.createElement("", NCNameUtils.escapeXMLName(outputParam.getName()), "");
				// The text node is added before the element is attached to oRoot.
				oModel.appendChild(oNode, factory.createText(propertyValue));
				oModel.appendChild(oRoot, oNode);
			} else {
				SiebelPropertySet propSet = this.getWFPropSet(oRootPs, outputParam.getName());
				if(propSet != null) {
					N oNode = factory.createElement("", NCNameUtils.escapeXMLName(outputParam.getName()), "");
					// The element is attached under oRoot first and then filled by
					// handleOutputComplexType.
					oModel.appendChild(oRoot, oNode);
					this.handleOutputComplexType(outputParam, oNode, propSet);
				}
			}
		}     
	}

	/**
	 * Scans only direct children. A child typed SiebelMessage (case-insensitive) is replaced by
	 * its first child before the exact type comparison, and the first match wins.
	 */
	protected SiebelPropertySet getWFPropSet(SiebelPropertySet container, String type) {
		if(container != null) {
			for(int i = 0; i < container.getChildCount(); i++) {
				SiebelPropertySet compPropSet =container.getChild(i);
				if(compPropSet.getType().equalsIgnoreCase("SiebelMessage")) {
					compPropSet = compPropSet.getChild(0);
				}
				if(type.equals(compPropSet.getType())) {
					return compPropSet;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Copies IntObjectName and MessageType from the reply set onto the top output element.
	 */
	@Override
	protected void createTopObjectAttributes(N oNode, SiebelPropertySet propSet) {
		this.createAttribute(oNode, propSet, "IntObjectName");
		this.createAttribute(oNode, propSet, "MessageType");
	}

	/**
	 * Walks SiebelMessage, then ListOf plus the integration object name, then the component
	 * element, then its first item, taking the first match at each level. For example, an object
	 * named Account needs a ListOfAccount element. Returns true as soon as any child element of
	 * that item has non-empty text, and false if any level is missing.
	 */
	protected boolean validateInput(N inputData) {
		N siebelNode = iModel.getFirstChildElementByName(inputData, null, NCNameUtils.escapeXMLName("SiebelMessage"));
		if (siebelNode !=null){
		String listofName = new StringBuilder("ListOf").append(intComp.getIntObjName()).toString();
		N listOfNode = iModel.getFirstChildElementByName(siebelNode, null, NCNameUtils.escapeXMLName(listofName));
		if (listOfNode !=null) {
		N objectNode = iModel.getFirstChildElementByName(listOfNode, null, NCNameUtils.escapeXMLName(intComp.getName()));
		if (objectNode !=null) {
		N itemNode = iModel.getFirstChildElementByName(objectNode, null, NCNameUtils.escapeXMLName("item"));
		if (itemNode !=null) {
			for (N itemNodeElement: iModel.getChildElements(itemNode)){
				String itemNodeValue = iModel.getStringValue(itemNodeElement);
				if (iModel.isElement(itemNodeElement) && itemNodeValue!=null && !itemNodeValue.equals("")) {
					return true;
				}
			}
		}
		}
		}
		}
		return false;
	}
	
}
