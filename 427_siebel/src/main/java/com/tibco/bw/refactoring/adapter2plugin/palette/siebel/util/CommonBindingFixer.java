/*
 * Reshapes the XML mapping bindings of migrated Siebel activities so that element names, order and
 * namespaces fit the plugin's activity input. Helpers find the Siebel activity configured in a
 * process and classify it. Per-case fixers then rebuild a binding in place: business object items
 * are sorted and wrapped by object name, integration component items are sorted with ListOf
 * children last, non-IO workflow inputs become Operation, SiebelTimeStamp and EventKeys, and
 * custom business service inputs are filtered against names read from the request XSD. Most walks
 * see through choose, if, for-each and for-each-group wrappers by looking at their first inner
 * element, and parseXML normalizes names so raw and escaped spellings agree.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.palette.siebel.sblcom.utils.XMLNameValidator;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.Node;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.SimpleNode;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.XSDReadParse;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class CommonBindingFixer extends CommonUtilities {


	protected String createNameSpace(String objName, IProject project, String srName, String adapterServiceName, String objType) {		
		IFile sblObjectFile = SiebelMigrationHelper.getSiebelObjectEditoreFile(project, srName);
		String uuid = SiebelMigrationHelper.retrieveUniqueId(sblObjectFile);		
		String unescapedName = objName.replaceAll("_sp_", "");
		unescapedName = revertEscapeXMLName(unescapedName);
		unescapedName = NCNameUtils.escapeObjectName(unescapedName);
		if (unescapedName.contains("__")) {
			unescapedName = unescapedName.replaceAll("__", "_");
		}
		
		String nameSpaceUri = "http://www.tibco.com/xmlns/siebel/".concat(uuid).concat("/").concat(objType).concat("/").concat(adapterServiceName).concat("_").concat(unescapedName);
		
		return nameSpaceUri;
	}
	
	/**
	 * Returns the configuration model of the first child ActivityExtension whose default EMF
	 * configuration is one of the four Siebel activity types; other activities are skipped, and
	 * null means none matched.
	 */
	protected SblBaseActivity getActivity(org.eclipse.bpel.model.Process process) {
		
		List<Activity> activities = BWProcessHelper.INSTANCE.getChildrenActivities (process); 
	
		for (Activity activity : activities) {
			if (activity instanceof ActivityExtension) {
			      Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		        EObject model = BWResourceUtil.getDefaultEMFConfigObject(config);
		        if (model instanceof InvokeBusinessService) {
		        	InvokeBusinessService bw6Activity = (InvokeBusinessService) model;
		        	return bw6Activity;
		        } else if (model instanceof InvokeWorkflow) {
		        	InvokeWorkflow bw6Activity = (InvokeWorkflow) model;
		        	return bw6Activity;
		        } else if (model instanceof ManipulateIO) {
		        	ManipulateIO bw6Activity = (ManipulateIO) model;
		        	return bw6Activity;
		        } else if (model instanceof ManipulateBO) {
		        	ManipulateBO bw6Activity = (ManipulateBO) model;
		        	return bw6Activity;
		        }
		      }
		}
		return null;
	}

	/**
	 * True only for an InvokeWorkflow whose integration object choice equals "No" ignoring case; a
	 * null or other choice gives false.
	 */
	protected static boolean isNonIOWorkflowActivity(SblBaseActivity bw6Activity) {

		if (isWorkflowActivity(bw6Activity)) {
			InvokeWorkflow wfActivity = (InvokeWorkflow) bw6Activity;
			if (wfActivity.getIntegrationObjectChoice() != null && "No".equalsIgnoreCase(wfActivity.getIntegrationObjectChoice())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null activity gives false, as instanceof is false for null.
	 */
	protected static boolean isWorkflowActivity(SblBaseActivity bw6Activity) {

		if (bw6Activity instanceof InvokeWorkflow)
			return true;

		return false;
	}
	
	/**
	 * 
	 * Sorts and Binds the child elements of the given item element
	 * 
	 */
	protected void sortnBindBOElements(Binding itemElement, String eventName) {

		// Names like "_1Code", which escapeXMLName makes from names starting with a digit, go to
		// the int map and are placed first, other names go to the second map, and event-prefixed
		// ElementBindings go last; sorting the HashMap keys gives a fixed lexical order.
		Map<String, List<Binding>> selectedElementMap = new HashMap<String, List<Binding>>();
		Map<String, List<Binding>> selectedIntElementMap = new HashMap<String, List<Binding>>();
		List<Binding> complexChildElementList = new ArrayList<Binding>();

		ArrayList<? extends Binding> inputElements = itemElement.getChildArray();
		for (Binding bindingElement : inputElements) {
			String elementName = "";
			if (bindingElement instanceof ElementBinding) {
				elementName = bindingElement.getName().getLocalName();
				// Names holding "_caret_" are not normalized, since getObjectName later cuts them
				// at the last "_caret_".
				if (!elementName.contains("_caret_")) {
					parseXML(bindingElement);
				}
			} else if (bindingElement instanceof ChooseBinding) {
				// A wrapper is keyed by the element it wraps, so a choose around "Name" sorts
				// beside a plain "Name"; a childless wrapper gets the key "" and sorts first in
				// its map.
				elementName = getChooseElementName(bindingElement);
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				elementName = getIfElementName(bindingElement);
			}
			// Elements starting with the event name are handled at the last; wrappers stay in place.
			if (!elementName.startsWith(eventName) || !(bindingElement instanceof ElementBinding)) {
				// Example: children "Name", "_1Code", "Acct" and "Evt_caret_Contact" with
				// eventName "Evt" are re-added as "_1Code", "Acct", "Name", then a new "Contact"
				// element.
				if (elementName.startsWith("_") && Character.isDigit(elementName.charAt(1))) {
					// Both maps are keyed by name and keep every child with that name in input order.
					selectedIntElementMap.computeIfAbsent(elementName, k -> new ArrayList<Binding>()).add(bindingElement);
				} else
					selectedElementMap.computeIfAbsent(elementName, k -> new ArrayList<Binding>()).add(bindingElement);
			} else {
				complexChildElementList.add(bindingElement);
			}
		}
		
		List<String> selectedIntElementList = new ArrayList<String>(selectedIntElementMap.keySet());
		Collections.sort(selectedIntElementList);
		
		List<String> selectedElementList = new ArrayList<String>(selectedElementMap.keySet());
		Collections.sort(selectedElementList);

		// Remove all child element and add again in sorted order
		itemElement.removeAllChildren();
		for (String str : selectedIntElementList) {
			for (Binding sameName : selectedIntElementMap.get(str)) {
				itemElement.addChild(sameName);
			}
		}
		
		for (String str : selectedElementList) {
			for (Binding sameName : selectedElementMap.get(str)) {
				itemElement.addChild(sameName);
			}
		}
		
		// Event-prefixed children are ordered by full name, and each is replaced by a new element
		// from getChildElement holding deep copies of its children; the original child is not
		// re-added.
		if (!complexChildElementList.isEmpty())
			complexChildElementList.sort((b1, b2) -> b1.getName().getLocalName().compareTo(b2.getName().getLocalName()));

		for (int i = 0; i < complexChildElementList.size(); i++) {

			ElementBinding complexChild = (ElementBinding) complexChildElementList.get(i);
			String complextChildName = complexChild.getName().getLocalName();
			
			String objectNameBO = getObjectName(complextChildName);
			ElementBinding objectElement = getChildElement(objectNameBO, complexChild, complextChildName);
			itemElement.addChild(objectElement);
		}
	}

	/**
	 * The object name is normalized as parseXML does, so "Acct__Team" becomes "Acct_undTeam". Each
	 * child is deep-cloned in after any item inside it, direct or first in a wrapper, is sorted by
	 * sortnBindBOElements with eventName passed on; nested children sharing that prefix become
	 * further objects, and the recursion ends at items without them.
	 */
	protected ElementBinding getChildElement(String objectNameBO, ElementBinding eventNameElement, String eventName) {
		
		String unescapedName = revertEscapeXMLName(objectNameBO);
		if (unescapedName.contains("__")) {
			unescapedName = unescapedName.replaceAll("__", "_");
		}
		objectNameBO = escapeXMLName(unescapedName);
		
		ElementBinding objectElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(objectNameBO), null);
		ArrayList<? extends Binding> inputElems = eventNameElement.getChildArray();
		for (Binding bindingElement : inputElems) {

			if (bindingElement instanceof ElementBinding) {
				if (bindingElement.getName().getLocalName().equalsIgnoreCase("item")) {
					sortnBindBOElements(bindingElement, eventName);
				}
			} else if (bindingElement instanceof ChooseBinding) {
				for (Binding whenElement : bindingElement.getChildArray()) {
					if (whenElement.hasChildren()) {
						Binding itemElement = whenElement.getChild(0);
						if (itemElement.getName().getLocalName().equalsIgnoreCase("item")) {
							sortnBindBOElements(itemElement, eventName);
						}
					}
				}
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				if (bindingElement.hasChildren()) {
					Binding itemElement = bindingElement.getChild(0);
					if (itemElement.getName().getLocalName().equalsIgnoreCase("item")) {
						sortnBindBOElements(itemElement, eventName);
					}
				}
			}

			// Sorting comes before the deep clone, so the copy carries the new order.
			objectElement.addChild(bindingElement.cloneDeep());
		}
		return objectElement;
	}
	
	/**
	 * Depth-first: a non-element child such as a for-each is searched inside before the next
	 * sibling, so children [ForEach(ListOfX)] yield ListOfX; null means no element anywhere below
	 * parent.
	 */
	@SuppressWarnings("unchecked")
	protected ElementBinding getFirstElementChild(Binding parent) {
		ArrayList<? extends Binding> children = parent.getChildArray();
		for (Binding b : children) {
			if (b instanceof ElementBinding)
				return (ElementBinding) b;
			ElementBinding nested = getFirstElementChild(b);
			if (nested != null)
				return nested;
		}
		return null;
	}

	/**
	 * "Evt_caret_Acct_caret_Contact" gives "Contact".
	 */
	protected String getObjectName(String complextChildName) {
		int caretIndex = complextChildName.lastIndexOf("_caret_");
		String objectNameBO = complextChildName.substring(caretIndex + "_caret_".length());
		return objectNameBO;
	}

	/**
	 * 
	 * Sorts the input elements and bind it , Will come only for IC Inputs
	 * 
	 */
	protected void sortnBindICElements(Binding binding) {

		// parseXML casts to ElementBinding, so the binding must be an element; it and the list
		// element get normalized names.
		binding = parseXML(binding);
		
		// The first element under the binding, also inside a loop or a condition, holds the item
		// elements.
		Binding listOfChildElements = getFirstElementChild(binding);
		listOfChildElements = parseXML(listOfChildElements);
		// Children are re-added in original order as deep copies, after their items are sorted by
		// sortICElements, which calls back here for nested ListOf children, so every nesting level
		// is sorted.
		ArrayList<? extends Binding> itemElements = listOfChildElements.getChildArray();
		listOfChildElements.removeAllChildren();
		for (Binding bindingElement : itemElements) {
			if (bindingElement instanceof ElementBinding) {
				if (bindingElement.getName().getLocalName().equalsIgnoreCase("item")) {
					sortICElements(bindingElement);
				}
			} else if (bindingElement instanceof ChooseBinding) {
				// Only when branches whose first child is named "item" are sorted; all branches
				// are put back as deep copies.
				ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
				if (whenElements.size() > 0) {
					bindingElement.removeAllChildren();
				}
				for (Binding whenElement : whenElements) {
					if (whenElement.hasChildren()) {
						Binding itemElement = whenElement.getChild(0);
						if (itemElement.getName().getLocalName().equalsIgnoreCase("item")) {
							sortICElements(itemElement);
						}
					}
					bindingElement.addChild(whenElement.cloneDeep());
				}
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				if (bindingElement.hasChildren()) {
					Binding itemElement = bindingElement.getChild(0);
					if (itemElement.getName().getLocalName().equalsIgnoreCase("item")) {
						sortICElements(itemElement);
					}
				}
			}

			listOfChildElements.addChild(bindingElement.cloneDeep());
		} 
		
	}

	/**
	 * Handles the Non IO workflow fixer
	 * @param activityInput
	 * @param parentEventNameEle
	 * @return always true
	 */
	protected boolean handleNonIOWorkflowFixer(ElementBinding activityInput, Binding parentEventNameEle) {
		// Each target starts as an empty placeholder and is added only if its flag is set, so a
		// missing VerbCode yields no Operation element. For SiebelTimeStamp and eventKeys, a later
		// match replaces an earlier one.
		boolean needToAddEventKeys = false;
    boolean needToAddOperationElement = false;
    boolean needToAddSblTimeStampElement = false;
    
    Binding operationBinding = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("Operation"), null);
		Binding sblTimeStampBinding = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("SiebelTimeStamp"), null);
		Binding eventKeysBinding = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("EventKeys"), null);
		
		ArrayList<? extends Binding> businessCompChild = parentEventNameEle.getChildArray();
		for (Binding bindingElement : businessCompChild) {
			
			if (bindingElement instanceof ElementBinding) {
        
				// Names match ignoring case. A plain VerbCode is not renamed: its first child is
				// copied into the new Operation element, so it needs at least one child.
				if (bindingElement.getName().getLocalName().equalsIgnoreCase("VerbCode")) {
					
          operationBinding.addChild(bindingElement.getChild(0).cloneDeep());
          needToAddOperationElement = true;
          
				} else if (bindingElement.getName().getLocalName().equalsIgnoreCase("SiebelTimeStamp")) {
					
					sblTimeStampBinding = bindingElement;
					needToAddSblTimeStampElement = true;
					
				} else if (bindingElement.getName().getLocalName().equalsIgnoreCase("eventKeys")) {
					
					manipulateEventKeysBinding(bindingElement);
					eventKeysBinding = bindingElement;
					needToAddEventKeys = true;
				}
				
			} else if (bindingElement instanceof ChooseBinding) {
				
				String elementName = getChooseElementName(bindingElement);
        if ("VerbCode".equalsIgnoreCase(elementName)) {
          
        	// Each when branch has its first child renamed to Operation and is put back, and the
        	// choose then stands in for Operation.
        	ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
        	if (whenElements.size() > 0) {
                bindingElement.removeAllChildren();
            }
        	for (Binding whenElement : whenElements) {
        		renameElement(whenElement, "Operation", true);
        		bindingElement.addChild(whenElement);
        	}
        	operationBinding = bindingElement;
        	needToAddOperationElement = true;
        	
        } else if ("SiebelTimeStamp".equalsIgnoreCase(elementName)) {
	
					sblTimeStampBinding = bindingElement;
					needToAddSblTimeStampElement = true;
					
				} else if ("eventKeys".equalsIgnoreCase(elementName)) {
					
					// Every branch's first child is renamed to EventKeys and has its name and
					// value children fixed.
					ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
					for (Binding whenElement : whenElements) {
						if (whenElement.hasChildren()) {
							manipulateEventKeysBinding(whenElement.getChild(0));
						}
					}
					eventKeysBinding = bindingElement;
					needToAddEventKeys = true;
				}
					
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				
				String elementName = getIfElementName(bindingElement);
				if ("VerbCode".equalsIgnoreCase(elementName)) {
					
					renameElement(bindingElement, "Operation", true);
					operationBinding = bindingElement;
					needToAddOperationElement = true;
					
        } else if ("SiebelTimeStamp".equalsIgnoreCase(elementName)) {
          
        	sblTimeStampBinding = bindingElement;
        	needToAddSblTimeStampElement = true;
        	
        } else if ("eventKeys".equalsIgnoreCase(elementName)) {
          
        	if(bindingElement.hasChildren()) {
							manipulateEventKeysBinding(bindingElement.getChild(0));
        	}
					eventKeysBinding = bindingElement;
					needToAddEventKeys = true;
				}
			}
		}
		// remove All Child of activity Binding then add in order
		activityInput.removeAllChildren();
		// Children are always added as deep copies in the order Operation, SiebelTimeStamp,
		// EventKeys; source order SiebelTimeStamp, eventKeys, VerbCode gives that same fixed
		// order.
		activityInput.setLiteralName(MyExpandedName.makeName("http://www.tibco.com/xmlns/siebel/NIO/Input", "ActivityInput"));
		
		if (needToAddOperationElement)
			activityInput.addChild(operationBinding.cloneDeep());
		if (needToAddSblTimeStampElement)
			activityInput.addChild(sblTimeStampBinding.cloneDeep());
		if (needToAddEventKeys)
			activityInput.addChild(eventKeysBinding.cloneDeep());
		
		return true;
	}
	
	/**
	 * Renames the binding itself, so it must be an ElementBinding, then fixes name and value under
	 * each item, whether direct or first in a choose branch or loop.
	 */
	protected void manipulateEventKeysBinding(Binding bindingElement) {
		
		renameElement(bindingElement, "EventKeys", false);
		
		ArrayList<? extends Binding> childOFEventKeys = bindingElement.getChildArray();
		
		for (Binding child : childOFEventKeys) {
			
			if (child instanceof ElementBinding) {
				populateEventKeyEle(child);
				
			} else if (child instanceof ChooseBinding) {
				
				ArrayList<? extends Binding> whenElements = child.getChildArray();
				for (Binding whenElement : whenElements) {
					if (whenElement.hasChildren()) {
						Binding itemElement = whenElement.getChild(0);
						populateEventKeyEle(itemElement);
					}
				}
				
			} else if (child instanceof IfBinding || child instanceof ForEachBinding || child instanceof ForEachGroupBinding) {
				
				if (child.hasChildren()) {
					Binding itemElement = child.getChild(0);
					populateEventKeyEle(itemElement);
				}
			}
		}
	}
	
	/**
	 * Only exact lowercase "name" and "value" become "Name" and "Value"; other spellings stay. A
	 * choose has every branch's first child renamed.
	 */
	protected void populateEventKeyEle(Binding itemElement) {
		
		ArrayList<? extends Binding> childElements = itemElement.getChildArray();
		for (Binding bindingElement : childElements) {

			if (bindingElement instanceof ElementBinding) {
				String elementNameWF = bindingElement.getName().getLocalName();
				if ("name".equals(elementNameWF)) {
					renameElement(bindingElement, "Name", false);
				}
				if ("value".equals(elementNameWF)) {
					renameElement(bindingElement, "Value", false);
				}

			} else if (bindingElement instanceof ChooseBinding) {
				String elementName = getChooseElementName(bindingElement);
				if ("name".equals(elementName)) {
					
					ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
					if (whenElements.size() > 0) {
						bindingElement.removeAllChildren();
					}
					for (Binding whenElement : whenElements) {
						renameElement(whenElement, "Name", true);
						bindingElement.addChild(whenElement);
					}

				} else if ("value".equals(elementName)) {
					
					ArrayList<? extends Binding> whenElements = bindingElement.getChildArray();
					if (whenElements.size() > 0) {
						bindingElement.removeAllChildren();
					}
					for (Binding whenElement : whenElements) {
						renameElement(whenElement, "Value", true);
						bindingElement.addChild(whenElement);
					}
				}
			}

			if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				String elementName = getIfElementName(bindingElement);
				if ("name".equals(elementName)) {
					renameElement(bindingElement, "Name", true);
				} else if ("value".equals(elementName)) {
					renameElement(bindingElement, "Value", true);
				}
			}
		}
	}
	
	/**
	 * Like sortnBindBOElements without the digit bucket: "Name", "ListOfContact", "Id",
	 * "ListOfAddress" become "Id", "Name", "ListOfAddress", "ListOfContact".
	 */
	protected void sortICElements(Binding itemElement) {
		
		Map<String, List<Binding>> selectedElementMap = new HashMap<String, List<Binding>>();
		List<Binding> complexChildElementList = new ArrayList<Binding>();

		ArrayList<? extends Binding> attributeElements = itemElement.getChildArray();
		for (Binding bindingElement : attributeElements) {

			String elementName = "";
			if (bindingElement instanceof ElementBinding) {
				// The key is read after parseXML, so a raw "First Name" sorts as "First_sp_Name".
				parseXML(bindingElement);
				elementName = bindingElement.getName().getLocalName();
			} else if (bindingElement instanceof ChooseBinding) {
				elementName = getChooseElementName(bindingElement);
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				elementName = getIfElementName(bindingElement);
			}
			// Check if it is "ListOf" element then skip it, and it will
			// be handled at the last; wrappers stay in place.
			if (!elementName.startsWith("ListOf") || !(bindingElement instanceof ElementBinding)) {
				selectedElementMap.computeIfAbsent(elementName, k -> new ArrayList<Binding>()).add(bindingElement);
			} else {
				complexChildElementList.add(bindingElement);
			}
		}

		List<String> selectedElementList = new ArrayList<String>(selectedElementMap.keySet());
		Collections.sort(selectedElementList);

		// Remove all child element and add again in sorted order
		itemElement.removeAllChildren();
		for (String element : selectedElementList) {
			for (Binding sameName : selectedElementMap.get(element)) {
				itemElement.addChild(sameName);
			}
		}

		if (!complexChildElementList.isEmpty())
			complexChildElementList.sort((b1, b2) -> b1.getName().getLocalName().compareTo(b2.getName().getLocalName()));

		for (int i = 0; i < complexChildElementList.size(); i++) {
			// Each ListOf child has its own list sorted before being appended.
			sortnBindICElements(complexChildElementList.get(i));
			itemElement.addChild(complexChildElementList.get(i));
		}
	} 

	
	/**
	 * Checks if activity is a Business Service activity with a request schema
	 * @param bw6activity
	 * @return
	 */
	protected static boolean isCustomBusinessServiceActivity(SblBaseActivity bw6activity) {
		// True only for an InvokeBusinessService whose request schema reference is neither null
		// nor empty.
		if (bw6activity instanceof InvokeBusinessService) {
			InvokeBusinessService bsActivity = (InvokeBusinessService) bw6activity;
			if (bsActivity.getRequestSchemaRef() != null && !bsActivity.getRequestSchemaRef().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This Fixer will handle only Custom BS 
	 * @param activityInput
	 * @param child
	 * @param bw6activity
	 * @param project
	 */
	protected void customBSBindingFixer(ElementBinding activityInput, Binding child, SblBaseActivity bw6activity, IProject project) {

		// The cast expects the case isCustomBusinessServiceActivity accepts.
		InvokeBusinessService bsActivity = (InvokeBusinessService) bw6activity;
		String fileName = getFileName(bsActivity.getRequestSchemaRef());
		IFile file = project.getFile(fileName);
		List<String> listOfElements = getListOfElementfromXsd(file.getLocation().toString());
		// On a failed parse or no names, the method returns before clearing activityInput, leaving
		// it unchanged.
		if (listOfElements == null || listOfElements.size() == 0)
			return;
		ArrayList<Binding> childItreator = child.getChildArrayCopy();
		if (childItreator == null) {
			return;
		}
		// Children are copied in input order, keeping only those whose name, or their wrapped
		// element's name, is among the XSD names.
		activityInput.removeAllChildren();
		for (Binding bindingElement : childItreator) {
			
			if (bindingElement == null) {
				continue;
			}
			if (bindingElement instanceof ElementBinding) {
				String elementName = bindingElement.getName().getLocalName();
				if(listOfElements.contains(elementName)) {
					// A ListOf element gets its nested names escaped and is wrapped in a new
					// SiebelMessage, mirroring how iterateNodes reads ListOf-level names under
					// SiebelMessage.
					if (elementName.startsWith("ListOf")) {
				
						ElementBinding sblMsgElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("SiebelMessage"), null);
						escapeNamesElement(bindingElement);
						sblMsgElement.addChild(bindingElement.cloneDeep());
						activityInput.addChild(sblMsgElement);
						
					} else {
						bindingElement = (ElementBinding) parseXML(bindingElement);
						activityInput.addChild(bindingElement.cloneDeep());
					}
				}
			} else if (bindingElement instanceof ChooseBinding) {
				String elementName = getChooseElementName(bindingElement);
				if(listOfElements.contains(elementName)) {
					activityInput.addChild(bindingElement.cloneDeep());
				}
			} else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding) {
				String elementName = getIfElementName(bindingElement);
				if(listOfElements.contains(elementName)) {
					activityInput.addChild(bindingElement.cloneDeep());
				}
			}
		}
		if (fileName.endsWith(".xsd")) {
			fileName = fileName.substring(0, fileName.length() - ".xsd".length());
			if (fileName.contains("\\")) {
				fileName = fileName.split("\\"+"\\")[1];
			}
		}
		activityInput.setLiteralName(MyExpandedName.makeName("http://www.tibco.com/xmlns/siebel/".concat(fileName), "ActivityInput"));
	}

	/**
	 * Every branch's first child is normalized, but the returned name is that of the first
	 * branch's first child; no branches or an empty first branch gives "".
	 */
	protected String getChooseElementName(Binding bindingElement) {
		
		if (bindingElement.hasChildren()) {
			for (Binding whenElement : bindingElement.getChildArray()) {
				if (whenElement.hasChildren()) {
					parseXML(whenElement.getChild(0));
				}
			}
			Binding whenElement = bindingElement.getChild(0);
			if (whenElement.hasChildren()) {
				String elementName = whenElement.getChild(0).getName().getLocalName();
				return elementName;
			}
		}
		return "";
	}

	protected String getIfElementName(Binding bindingElement) {
		if (bindingElement.hasChildren()) {
			Binding ifElement = bindingElement.getChild(0);
			// In case of "If, ForEach, ForEachGroup" element need to call this method to
			// parse their child XML
			// so that attribute can bind
			parseXML(ifElement);
			String elementName = ifElement.getName().getLocalName();
			return elementName;
		}
		return "";
	}

	

	/**
	 * Follows binding, its first child (the list), then that child's first child (the item),
	 * normalizing the item's element names and recursing into ListOf elements; only the first item
	 * of each list is visited.
	 */
	protected void escapeNamesElement(Binding binding) {

		binding = parseXML(binding);
		if (binding.hasChildren()) {
			Binding listOfChildElements = binding.getChild(0);
			listOfChildElements = parseXML(listOfChildElements);
			if (listOfChildElements.hasChildren()) {
				Binding itemElem = listOfChildElements.getChild(0);
				if (itemElem.hasChildren()) {
					ArrayList<? extends Binding> attriElems = itemElem.getChildArray();
					for (Binding bindingElement : attriElems) {
						if (bindingElement instanceof ElementBinding) {
							String elementName = bindingElement.getName().getLocalName();
							if (elementName.startsWith("ListOf")) {
								escapeNamesElement(bindingElement);
							
							} else {
								parseXML(bindingElement);
							}
						}
					}
				}
			}
		}
	}

	
	/*
	 * Method to parse XML name to Tibco Supported
	 */
	protected Binding parseXML(Binding listOfChildElement) {

		// "First Name" becomes "First_sp_Name", which maps back and out again unchanged, and
		// "a__b" becomes "a_undb". The namespace is kept, the cast requires an ElementBinding, and
		// the same object is returned.
		String name = listOfChildElement.getName().getLocalName();
		String unescapedName = revertEscapeXMLName(name);
		if (unescapedName.contains("__")) {
			unescapedName = unescapedName.replaceAll("__", "_");
		}
		String escapedName = escapeXMLName(unescapedName);
		ElementBinding child = (ElementBinding) listOfChildElement;
		child.setLiteralName(MyExpandedName.makeName(child.getNamespace(), escapedName));
		return child;
	}

	/**
	 * "Schemas/Order.xsd" gives "Order.xsd"; other references pass through unchanged.
	 */
	protected String getFileName(String requestSchemaRef) {

		String folderName = "Schemas".concat("/");
		if (requestSchemaRef.startsWith(folderName)) {
			return requestSchemaRef.substring(folderName.length());
		}
		return requestSchemaRef;
	}

	/**
	 * Null when the parser throws or returns no node; otherwise names gathered from every complex
	 * node named ActivityInput, matched ignoring case, possibly none.
	 */
	protected List<String> getListOfElementfromXsd(String fileName) {

		Node node = null;
		List<String> eleNameList = new ArrayList<String>();

		// Start the xsd parser
		try {
			XSDReadParse xsdReadParse = new XSDReadParse(fileName);
			node = xsdReadParse.parse();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (node == null)
			return null;

		for (Node complex : node.getComplexList()) {

			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				iterateNodes(complex, eleNameList);
			}
		}

		return eleNameList;
	}

	/**
	 * Adds the node's simple child names and, under a complex child named exactly SiebelMessage,
	 * its complex children's names; other complex children add nothing.
	 */
	protected void iterateNodes(Node list, List<String> eleNameList) {

		for (SimpleNode simpleNode : list.getSimpleList()) {
			String eleName = simpleNode.getName();
			eleNameList.add(eleName);
		}
		if (list.getComplexList() != null) {
			for (Node complexNode : list.getComplexList()) {
				String sblMessage = complexNode.getName();
				
				if ("SiebelMessage".equals(sblMessage)) {
					for (Node childComplexNode : complexNode.getComplexList()) {
						eleNameList.add(childComplexNode.getName());
					}
				}
			}
		}
	}
	
	/**
	 * hasChild true renames the wrapper's first child, otherwise the binding itself; either must
	 * be an ElementBinding, and the namespace is kept.
	 */
	protected Binding renameElement(Binding whenElement, String pluginName, boolean hasChild) {
		
		ElementBinding child;
		if (hasChild) {
			child = (ElementBinding) whenElement.getChild(0);
		} else {
			child = (ElementBinding) whenElement;
		}

		child.setLiteralName(MyExpandedName.makeName(child.getNamespace(), pluginName));
		return child;
	}
	
	/**
	 * Undoes escapeXMLName, starting with "_und"; an underscore run comes back as one, since
	 * escaping collapsed it. Some characters accept two spellings, such as "_num_" and "_pnd" for
	 * "#". Example: "_1_sp_a_slhb" becomes "1 a/b".
	 */
	protected String revertEscapeXMLName(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		text = text.replaceAll("_und", "_");
		// Drops the leading underscore only when it is the prefix escapeXMLName adds before a
		// leading digit ("_123Abc" gives "123Abc").
		if (text.startsWith("_") && text.length() > 1 && Character.isDigit(text.charAt(1))) {
			text = text.substring(1);
		}
		text = text.replaceAll("__slash__", "/");
		text = text.replaceAll("_num_", "#");
		text = text.replaceAll("_sp_", " ");
		text = text.replaceAll("_dqt", "\"");
		text = text.replaceAll("_sqt", "'");
		text = text.replaceAll("_cln", ":");
		text = text.replaceAll("_scn", ";");
		text = text.replaceAll("_lpar_", "\\(");
		text = text.replaceAll("_rpar_", "\\)");
		text = text.replaceAll("_lpr", "\\(");
		text = text.replaceAll("_rpr", "\\)");
		text = text.replaceAll("_slh", "/");
		text = text.replaceAll("_amp", "&");
		text = text.replaceAll("_cma", ",");
		text = text.replaceAll("_pnd", "#");
		text = text.replaceAll("_qst", "\\?");
		text = text.replaceAll("_lst", "<");
		text = text.replaceAll("_grt", ">");
		text = text.replaceAll("_percent_", "%");
		return text;
	}

	/**
	 * Underscore runs become "_und" first so underscores added by later tokens are not escaped
	 * again; then a leading digit gets a "_" prefix, whitespace runs become "_sp_", and
	 * punctuation gets tokens. "1 a/b" gives "_1_sp_a_slhb" before validation; null or empty text
	 * returns unchanged.
	 */
	public static String escapeXMLName(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		text = text.replaceAll("_+", "_und"); // Need to be on top!!!!
		
		if (Character.isDigit(text.charAt(0))) {
			text = new StringBuilder("_").append(text).toString();
		}
		
		text = text.replaceAll("\\s+", "_sp_");
		text = text.replaceAll("\"", "_dqt");
		text = text.replaceAll("'", "_sqt");
		text = text.replaceAll(":", "_cln");
		text = text.replaceAll(";", "_scn");
		text = text.replaceAll("\\(", "_lpr");
		text = text.replaceAll("\\)", "_rpr");
		text = text.replaceAll("&", "_amp");
		text = text.replaceAll(",", "_cma");
		text = text.replaceAll("#", "_pnd");
		text = text.replaceAll("/", "_slh");
		text = text.replaceAll("\\?", "_qst");
		text = text.replaceAll("<", "_lst");
		text = text.replaceAll(">", "_grt");
		text = text.replaceAll("%", "_percent_");
		// Drop code points that are not valid in an XML name
		StringBuffer buf = new StringBuffer();
		boolean skip = false;
		// Steps by code point so a supplementary character is kept or dropped as one unit; only
		// the first is checked against name-start rules.
		for (int offset = 0; offset < text.length();) {
			int codePoint = text.codePointAt(offset);
			skip = false;
			if (offset == 0) {
				if (!XMLNameValidator.isValidNameStartChar(codePoint)) {
					skip = true;
				}
			} else {
				if (!XMLNameValidator.isValidNameChar(codePoint)) {
					skip = true;
				}
			}
			if (!skip) {
				buf.append(Character.toChars(codePoint));
			}
			offset += Character.charCount(codePoint);
		}
		return buf.toString();
	}
}
