/*
 * Calls one configured Siebel business service method for an activity, turning the activity's XML
 * input into a Siebel property set and the service's reply back into XML under oRoot. The
 * InvokeBusinessService model supplies the service and method names, the integration component and
 * optional request and reply schema references. invokeMethod picks the input conversion by whether
 * a request schema reference is set: the generic element walk in parseInputProperties, or the
 * inherited parseInput, which calls back into handleInputComplexType. After the call, Siebel
 * errors are turned into SiebelJDBException faults with specific messages. Output is then built
 * from the reply schema, through a second wrapper service call, or by the inherited parseOutput.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.model.schema.EAISiebelAdapterParameterBuilder;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.XSDReadParse;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ResourceAccessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.genxdm.Model;

public class GenericBusServiceOperator<N> extends AbstractBusServiceOperator<N> {
	/**
	 * Activity model narrowed to the business service type; the source of names, schema references
	 * and the integration object for every call.
	 */
	private InvokeBusinessService bsModel;

	public GenericBusServiceOperator(BusServiceContext<N> context,
			SblBaseActivity model, N iRoot, N oRoot) {
		super(context, iRoot, oRoot);
		// The cast throws ClassCastException if a model of another activity type is passed.
		bsModel = (InvokeBusinessService) model;
	}

	@Override
	protected List<SblBsMethodParameter> getAllParameters() {
		// Parameters are built from the method name alone; the service name plays no part.
		return EAISiebelAdapterParameterBuilder.buildParameters(bsModel
				.getBsMethod());
	}

	@Override
	protected String getServiceName() {
		return bsModel.getBsName();
	}

	@Override
	protected String getMethodName() {
		return bsModel.getBsMethod();
	}

	@Override
	protected SblIntComp getIntComp(SblBsMethodParameter param) {
		// The parameter is ignored, so every parameter gets the single integration component held
		// by the model.
		return (SblIntComp) bsModel.getObject();
	}

	@Override
	protected void handleInputComplexType(SiebelDataBean dataBean,
			SblBsMethodParameter inputParam, SiebelPropertySet iRootPs)
			throws SiebelPluginException {
		// Only a parameter named SiebelMessage is converted here; other complex parameters add
		// nothing to iRootPs.
		if (inputParam.getName().equals("SiebelMessage")) {
			N msgNode = iModel
					.getFirstChildElementByName(iRoot, null, NCNameUtils
							.escapeXMLName("SiebelMessage"));
			// If the input root has no SiebelMessage element, iRootPs is left unchanged.
			if (msgNode != null) {
				SiebelPropertySet msgPropSet = dataBean.newPropertySet();
				msgPropSet.setType("SiebelMessage");
				SblIntComp intComp = (SblIntComp) bsModel.getObject();
				msgPropSet.setProperty("IntObjectName",
						intComp.getIntObjName());
				// The integration component operator renders msgNode; a null result still leaves a
				// SiebelMessage set carrying just IntObjectName.
				IntCompOperator<N> intOper = operFactory.createIntComp(this,
						intComp, msgNode, null, dataBean);
				SiebelPropertySet intCompPs = intOper
						.renderInput2PropertySet(null);
				if (intCompPs != null) {
					msgPropSet.addChild(intCompPs);
				}
				iRootPs.addChild(msgPropSet);
				// The operator is released only after its output has been attached, and is not
				// used again.
				intOper.destroy();
			}
		}
	}

	@Override
	public void invokeMethod() throws ActivityFault {
		SiebelService busService = ((BusServiceContext<N>) context)
				.getSiebelBusService(getServiceName());

		SiebelPropertySet iRootPs = new SiebelPropertySet();
		SiebelPropertySet oRootPs = new SiebelPropertySet();
		// Set on the root set before any input properties are added.
		iRootPs.setProperty("StatusObject", "true");
		try {
			// A blank or whitespace-only request schema reference counts as absent, so the
			// inherited parseInput is used.
			if(bsModel.getRequestSchemaRef() != null && !bsModel.getRequestSchemaRef().trim().equals("")) {
				generateExternalProperties(iRootPs);
			} else {
				parseInput(iRootPs);
			}
		} catch (SiebelPluginException e) {
			// Rethrown as is, so the generic handler below does not wrap it a second time under
			// the parse-error message.
			throw e;
		} catch (Exception e1) {
			logger.error(SiebelResourceMsg.ERROR_PARSE_BS_INPUT_DATA,
					getServiceName(), getMethodName(), e1.getLocalizedMessage());
			throw new SiebelPluginException(
					context.getActivityCtx(),
					SiebelResourceMsg.ERROR_PARSE_BS_INPUT_DATA,
					getServiceName(), getMethodName(),
					e1.getLocalizedMessage());
		}

		try {
			busService.invokeMethod(getMethodName(), iRootPs, oRootPs);
			// Only for a method named Query, in any letter case, is the reply's object count
			// checked.
			if(getMethodName().equalsIgnoreCase("Query")) {
				String[] sChildCount = new String[1];
				sChildCount[0] = oRootPs.getProperty("NumOutputObjects");
				
				// For example, NumOutputObjects "0" raises the no-record fault, while "3" or a
				// missing or empty value lets the call succeed.
				if(sChildCount[0] != null && sChildCount[0].length() > 0 && Integer.valueOf(sChildCount[0]).intValue() == 0) {
					logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE,
							getServiceName(), getMethodName());
					throw new SiebelJDBException(
							context.getActivityCtx(),
							String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE.getErrorCode()),
							SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE
									.format(getServiceName(),getMethodName()));
				}
				
			}
		} catch (SiebelException e) {
			// for duplicate record {ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD}
			if(FaultHelper.getSiebelErrorType(e) == 4383) {
				// Each recognised Siebel error type is logged and rethrown as a SiebelJDBException
				// carrying the message's error code as a string and its formatted text; the type
				// is looked up again for each branch.
				logger.error(SiebelResourceMsg.ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD,
						getServiceName(), getMethodName());
				throw new SiebelJDBException(
						context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD.getErrorCode()),
						SiebelResourceMsg.ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD
								.format(getServiceName(),getMethodName()));
			} else if(FaultHelper.getSiebelErrorType(e) == 4378) {
				logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE,
						getServiceName(), getMethodName());
				throw new SiebelJDBException(
						context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE.getErrorCode()),
						SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE
								.format(getServiceName(),getMethodName()));
			} else if(FaultHelper.getSiebelErrorType(e) == 4397) {// no user key found
				logger.error(SiebelResourceMsg.INVOKE_BS_SERVICE_NO_USER_KEY_FOUND,
						getServiceName(), getMethodName());
				throw new SiebelJDBException(
						context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.INVOKE_BS_SERVICE_NO_USER_KEY_FOUND.getErrorCode()),
						SiebelResourceMsg.INVOKE_BS_SERVICE_NO_USER_KEY_FOUND
								.format(getServiceName(),getMethodName()));
			} else if(FaultHelper.getSiebelErrorType(e) == 4403) {// no matching record found
				logger.error(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE,
						getServiceName(), getMethodName());
				throw new SiebelJDBException(
						context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE.getErrorCode()),
						SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE
								.format(getServiceName(),getMethodName()));
			}
			else {
				// Any other error type keeps Siebel's own localized message in the fault text.
				logger.error(SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE, getServiceName(),
						getMethodName(), e.getLocalizedMessage());
				throw new SiebelJDBException(
						context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE.getErrorCode()),
						SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE
								.format(getServiceName(), getMethodName(),
										e.getLocalizedMessage()));
			}
		}
		try {
			// Output choice: a reply schema always wins; a request schema without a reply schema
			// goes through the wrapper service; with neither, the inherited parseOutput is used.
			if(bsModel.getReplySchemaRef() != null && !bsModel.getReplySchemaRef().trim().equals("") ) {
				pasrseCustomSchemaOutput(oRootPs);
			} else if(bsModel.getRequestSchemaRef() != null && !bsModel.getRequestSchemaRef().trim().equals("") && (bsModel.getReplySchemaRef() == null || bsModel.getReplySchemaRef().trim().equals(""))) {
				// For example, request reference set and reply reference blank leads here, so the
				// raw reply is passed to the wrapper service.
				prepareDefaultOutputForBS(oRootPs);
			} else {
				parseOutput(oRootPs);
			}
		} catch (ActivityFault activityFault) {
			// Faults raised by the output builders pass through unchanged instead of being
			// reported as an output parse error.
			throw activityFault;
		} catch (Exception e2) {
			logger.error(SiebelResourceMsg.ERROR_PARSE_BS_OUTPUT_DATA,
					getServiceName(), getMethodName(), e2.getLocalizedMessage());
			throw new SiebelPluginException(
					context.getActivityCtx(),
					SiebelResourceMsg.ERROR_PARSE_BS_OUTPUT_DATA,
					getServiceName(), getMethodName(),
					e2.getLocalizedMessage());
		}
	}

	/**
	 * Sends the whole reply of the first call as input to the Wrapper method of a second business
	 * service and turns that call's result into XML.
	 */
	private void prepareDefaultOutputForBS(SiebelPropertySet oRootPs) throws ActivityFault, SiebelException {
		SiebelPropertySet inputPropSet = oRootPs;
		SiebelPropertySet outputPropSet = new SiebelPropertySet();
		try {
			SiebelService busService = ((BusServiceContext<N>) context).getSiebelBusService("EAI TIBCO HTTP Agent");
			// A failure here is reported under the original service and method names, not under
			// those of the wrapper service.
			busService.invokeMethod("Wrapper", inputPropSet, outputPropSet);
			generateDefaultOutput(outputPropSet);
		} catch (SiebelJDBException | SiebelException e) {
				logger.error(SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE, getServiceName(),
						getMethodName(), e.getLocalizedMessage());
				throw new SiebelJDBException(
						context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE.getErrorCode()),
						SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE
								.format(getServiceName(), getMethodName(),
										e.getLocalizedMessage()));
		}
	}

	private void generateDefaultOutput(SiebelPropertySet outputPropSet) {
		N oNode = factory.createElement("", "Data", "");
		// Uses the property set's own value rather than a named property; it becomes the text of a
		// single Data element appended to oRoot.
		String propertyValue = outputPropSet.getValue();
		oModel.appendChild(oNode, factory.createText(propertyValue));
		oModel.appendChild(oRoot, oNode);
	}

	/**
	 * Loads the reply schema from the module resources, with a leading slash added to the
	 * reference. If the resource can't be read, the error is logged and node stays null, so no
	 * output elements are added.
	 */
	private void pasrseCustomSchemaOutput(SiebelPropertySet oRootPs) {
		Node node = null;
		try {
			XSDReadParse parse = new XSDReadParse(
		context.activityCtx.getModuleResource().getResourceURL("/"+bsModel.getReplySchemaRef()).toString());
			node = parse.parse();
		} catch (ResourceAccessException e) {
			logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED, e.getMessage());
		}
		if (null == node) {
			return;
		}

		List<Node> cList = node.getComplexList();
		// Only complex types named ActivityOutput, in any letter case, are rendered; each match is
		// rendered in turn.
		for (Node complex : cList) {
			if (complex.getName().equalsIgnoreCase("ActivityOutput")) {
				generateCustomOutputForBS(complex, oRootPs);
			}
		}
	
	}

	private void generateCustomOutputForBS(Node complex,
			SiebelPropertySet oRootPs) {
		List<SimpleNode> sNodes = complex.getSimpleList();
		for (SimpleNode sNode : sNodes) {
			// Schema element names are XML-escaped, so they are reverted to get the Siebel
			// property name to read.
			String propertyValue = oRootPs.getProperty(NCNameUtils
					.revertEscapeXMLName(sNode.getName()));
			N oNode = factory.createElement("", sNode.getName(), "");
			oModel.appendChild(oNode, factory.createText(propertyValue));
			oModel.appendChild(oRoot, oNode);
		}

		List<Node> cList = complex.getComplexList();
		for (Node list : cList) {
			// A nested type is rendered only when the reply has a matching child set; types with
			// none are skipped.
			SiebelPropertySet propSet = getPropSet(oRootPs,
					NCNameUtils.revertEscapeXMLName(list.getName()));
			if(propSet != null) {
				N oNode = factory.createElement("", list.getName(), "");
				createTopObjectAttributes(oNode, propSet);
				appendComplexTypeForBS(list, oNode, propSet, oRootPs);
				oModel.appendChild(oRoot, oNode);
			}
		}
	}

	/**
	 * Recursively fills oRootNode for one schema complex type. An item definition is repeated once
	 * for each child of orgPropSet, the set one level up, while any other complex child is looked
	 * up by name in propSet and recursed with propSet as the new parent set.
	 */
	private void appendComplexTypeForBS(Node complex, N oRootNode,
			SiebelPropertySet propSet, SiebelPropertySet orgPropSet) {
		List<Node> cList = complex.getComplexList();
		for (Node list : cList) {
			if (list.getName().equals("item")) {
				// For example, orgPropSet with three children gives three item elements, the
				// simple values of each taken from child i.
				for (int i = 0; i < orgPropSet.getChildCount(); i++) {
					N itemNode = factory.createElement("", "item", "");
					List<SimpleNode> sNodes = list.getSimpleList();
					for (SimpleNode sNode : sNodes) {
						String propertyValue = orgPropSet.getChild(i)
								.getProperty(
										NCNameUtils.revertEscapeXMLName(sNode
												.getName()));
						N oNode = factory.createElement("", sNode
								.getName(), "");
						oModel.appendChild(oNode, factory
								.createText(propertyValue));
						oModel.appendChild(itemNode, oNode);
					}

					List<Node> sChildList = list.getComplexList();
					for (Node childlist : sChildList) {
						SiebelPropertySet childOfComplexType = getPropSet(
								orgPropSet.getChild(i), NCNameUtils
										.revertEscapeXMLName(childlist.getName()));
						if(childOfComplexType != null) {
							N oNode = factory.createElement("", childlist
									.getName(), "");
							// Child i becomes the parent set here, so a nested item list repeats
							// over child i's own children.
							appendComplexTypeForBS(childlist, oNode,
									childOfComplexType, orgPropSet.getChild(i));
							oModel.appendChild(itemNode, oNode);
						}
					}
					oModel.appendChild(oRootNode, itemNode);
				}
			} else {
				SiebelPropertySet tempPropSet = getPropSet(propSet,
						NCNameUtils.revertEscapeXMLName(list.getName()));
				if(tempPropSet != null) {
					N oNode = factory.createElement("", list.getName(), "");
					appendComplexTypeForBS(list, oNode, tempPropSet, propSet);
					oModel.appendChild(oRootNode, oNode);
				}
			}
			
		}
	}

	/**
	 * Returns true when an item with at least one simple child was added straight to rootPropSet.
	 * The caller must then not add its own child set.
	 */
	protected boolean parseInputProperties(N input, Model<N> model,
			SiebelPropertySet pSet, SiebelPropertySet rootPropSet) {
		// Items come last, so that each item's copy of pSet also holds the sibling elements that
		// follow it.
		List<N> elements = new ArrayList<N>();
		List<N> items = new ArrayList<N>();
		for (N element : model.getChildElements(input)) {
			if ("item".equals(model.getLocalName(element))) {
				items.add(element);
			} else {
				elements.add(element);
			}
		}
		elements.addAll(items);
		Iterator<N> it = elements.iterator();
		SiebelPropertySet childPropSet;
		boolean isChildAppended = false;
		while (it.hasNext()) {
			// Each element starts from a fresh copy of pSet taken at this point; only the item
			// branch uses the copy, while other branches write straight into pSet.
			SiebelPropertySet orgPropSet = pSet.copy();
			childPropSet = new SiebelPropertySet();
			N item = it.next();
			childPropSet.setType(NCNameUtils.revertEscapeXMLName(model.getLocalName(item)));
			String localName = model.getLocalName(item);
			if("SiebelMessage".equals(localName)){
				// A SiebelMessage set gets its IntObjectName from the model's integration object
				// name.
				childPropSet.setProperty("IntObjectName", bsModel.getIntegrationObjectName());
			}
			if (localName.equals("item")) {
				boolean isChildElementPresent = false;
				List<N> childElements = new ArrayList<N>();
				for (N element : model.getChildElements(item)) {
					childElements.add(element);
				}
				for (N child : childElements) {
					Iterable<N> childElementsOfChild = model
							.getChildElements(child);
					// A child with its own element children is converted by recursion; a leaf
					// child becomes a property.
					if (childElementsOfChild.iterator().hasNext()) { // append child node
						SiebelPropertySet itemChildPropSet = new SiebelPropertySet();
						// Wrapping the child under a temporary element makes the recursion treat
						// the child itself as the element to convert. The children of the result
						// are then its sets, one for each item of a nested list.
						N tempParentNode = factory.createElement("",
								"TempParentNode", "");
						oModel.appendChild(tempParentNode, child);
						// The result lands in the flag this method returns, so it is cleared on
						// true to keep one nested item from marking this item as appended.
						isChildAppended = parseInputProperties(tempParentNode,
								model, itemChildPropSet,
								null);
						if (!isChildAppended) {
							for (int i = 0; i < itemChildPropSet.getChildCount(); i++) {
								// Sets built for a nested list are attached to this item's copy.
								orgPropSet.addChild(itemChildPropSet.getChild(i));
							}
						} else {
							isChildAppended = false;
						}
					} else {// append the simple node
						// Leaf children become properties of this item's copy under their reverted
						// names.
						orgPropSet.setProperty(NCNameUtils
								.revertEscapeXMLName(model.getLocalName(child)),
								model.getStringValue(child));
						isChildElementPresent = true;
					}
				}
				// For example, an item holding Name "A" adds a copy of pSet plus Name=A to
				// rootPropSet; an item with only nested children is not added there.
				if(isChildElementPresent) {
					rootPropSet.addChild(orgPropSet);
					isChildAppended = true;
				}
			} else { // dealwith non item things
				Iterator<N> initem = model.getChildElements(item).iterator();
				if (initem.hasNext()) {
					// pSet is passed as the root, so items found directly inside this element are
					// added to pSet itself; only when none were appended is childPropSet added as
					// a child of pSet.
					boolean isNestedAppended = parseInputProperties(item, model, childPropSet, pSet);
					if (!isNestedAppended) {
						pSet.addChild(childPropSet);
					}
				} else {
					// A leaf element becomes a property of pSet, taking the element's string
					// value.
					pSet.setProperty(NCNameUtils.revertEscapeXMLName(model
							.getLocalName(item)),
							model.getStringValue(item));
				}
			}
		}
		return isChildAppended;
	}

	protected void generateExternalProperties(SiebelPropertySet iRootPs)
			throws ActivityFault {
		// The input tree is walked through the model of the activity's mutable XML processing
		// context.
		Model<N> model = context.activityCtx.getXMLProcessingContext()
				.getMutableContext().getModel();
		// Children of iRoot become properties and child sets of iRootPs; no root set is passed at
		// this top level.
		parseInputProperties(iRoot, model, iRootPs, null);
	}
}
