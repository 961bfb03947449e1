/*
 * Reorders and renames the children of Binding trees in place, mostly by rebuilding activity input
 * elements. sortnBindBOElements and getChildElement call each other: simple children are sorted by
 * name, and complex children, whose names start with a given prefix, are rebuilt as new elements
 * named by the text after the last "_caret_". sortnBindICElements and sortICElements call each
 * other down nested ListOf elements, sorting item children and escaping names through parseXML.
 * handleNonIOWorkflowFixer and customBSBindingFixer instead clear an ActivityInput element and
 * refill it, the first with Operation, SiebelTimeStamp and EventKeys, the second with the elements
 * named in a request schema. Choose, if, for-each and for-each-group wrappers are read through the
 * element inside them via getChooseElementName and getIfElementName. The class has no fields, so
 * methods share only the trees passed to them.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;

public class CommonBindingFixer implements ISblBindingFixerConstants {

	/**
	 * This method fix the itembinding
	 * @param itemElement
	 * @param eventName
	 */
	public void sortnBindBOElements(Binding itemElement, String eventName){
		// Children are keyed by element name; children that share a name are all kept, in input
		// order.
		Map<String, List<Binding>> selectedElementMap = new HashMap<String, List<Binding>>();
		// Children named with an underscore followed by a digit, such as "_1", are kept apart so
		// they can be placed before all other simple children.
		Map<String, List<Binding>> selectedIntElementMap = new HashMap<String, List<Binding>>();
		// Holds ElementBinding children whose name begins with eventName; they are rebuilt by
		// getChildElement and appended after every other child.
		List<Binding> complexChildElementList = new ArrayList<Binding>();
		
		String elementName;
		//Traversing all Event Nodes
		for (Binding bindingElement : itemElement.getChildren()) {
			// Reset for each child, so a child of any other kind is filed under the empty name.
			elementName="";
			if (bindingElement instanceof ElementBinding  ) {
				elementName = bindingElement.getName().localName;
			}else if(bindingElement instanceof ChooseBinding){
				elementName = getChooseElementName(bindingElement);
			}else if ( bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding ){
				elementName = getIfElementName(bindingElement);
			}
			
			// A complex child inside a wrapper (or a choose's when) is renamed there, as an
			// unwrapped one is below, and the wrapper is kept.
			if(!(bindingElement instanceof ElementBinding) && elementName.startsWith(eventName)){
				// For a choose each when is checked on its own; for other wrappers the wrapper
				// itself is checked. Only a first child that is an element whose name begins with
				// eventName is replaced, in place, by the element getChildElement builds.
				for(Binding wrapper : bindingElement instanceof ChooseBinding ? bindingElement.getChildren() : new Binding[]{bindingElement}){
					if(wrapper.hasChildren() && wrapper.getChild(0) instanceof ElementBinding && wrapper.getChild(0).getName().localName.startsWith(eventName)){
						String wrappedName = wrapper.getChild(0).getName().localName;
						wrapper.setChildAt(0, getChildElement(getObjectName(wrappedName), (ElementBinding) wrapper.getChild(0), wrappedName));
					}
				}
			}
			
			// Children whose name starts with eventName are complex children: they are moved to
			// the end in their original order and are not sorted. Wrappers stay in place.
			if(!elementName.startsWith(eventName) || !(bindingElement instanceof ElementBinding)){
				// Example: "_10" and "_2" land here and, sorted as strings, come out as "_10" then
				// "_2", because '1' precedes '2'.
				if(elementName.startsWith("_") && Character.isDigit(elementName.charAt(1))){
					selectedIntElementMap.computeIfAbsent(elementName, k -> new ArrayList<Binding>()).add(bindingElement);
				}else{
					selectedElementMap.computeIfAbsent(elementName, k -> new ArrayList<Binding>()).add(bindingElement);
				}
			}else{
				complexChildElementList.add(bindingElement);
			}
		}//End of for loop
		
		List<String> selectedIntElementList = new ArrayList<String>(selectedIntElementMap.keySet());
		Collections.sort(selectedIntElementList);
		
		List<String> selectedElementList = new ArrayList<String>(selectedElementMap.keySet());
		Collections.sort(selectedElementList);
			
		// Children are detached only after the loop, since the maps hold the same objects; they
		// are re-added as those objects, the underscore-digit group first, each group in sorted
		// name order and duplicates in input order.
		itemElement.removeAllChildren();
		
		for(String name:selectedIntElementList){
			for(Binding sameName : selectedIntElementMap.get(name)){
				itemElement.addChild(sameName);
			}
		}
		for(String name:selectedElementList){
			for(Binding sameName : selectedElementMap.get(name)){
				itemElement.addChild(sameName);
			}
		}
		
		// Each complex child is an ElementBinding; wrappers were kept with the simple children.
		for(int i=0; i<complexChildElementList.size(); i++){
			
			//get complex element
			ElementBinding complexChild = (ElementBinding) complexChildElementList.get(i);
			
			//get name of child element
			String complextChildName = complexChild.getName().getLocalName();
			
			//get name of complex element
			String objectNameBO = getObjectName(complextChildName);
			
			//bind the complex element to the parent complex element
			ElementBinding objectElement = getChildElement(objectNameBO, complexChild, complextChildName);
			
			//push the new complex element to the item tag
			itemElement.addChild(objectElement);
		}
	}
	
		
	/**
	 * The name a choose stands for comes from the first child of its first when; it returns ""
	 * when either is missing, so later whens are never consulted.
	 */
	private String getChooseElementName(Binding bindingElement){
		
		String elementName;
		
		if(bindingElement.hasChildren()){
			Binding whenElement = bindingElement.getChild(0);
			if(whenElement.hasChildren()){
				elementName = whenElement.getChild(0).getName().localName;
				return elementName;
			}
		}
		
		return "";
	}
	
	/**
	 * Returns the name of the wrapper's first child, or "" if the wrapper is empty.
	 */
	private String getIfElementName(Binding bindingElement){
		
		String elementName;
		
		if(bindingElement.hasChildren()){
			Binding ifElement = bindingElement.getChild(0);
			elementName = ifElement.getName().localName;
			return elementName;
		}
		return "";
		
	}

	/**
	 * Builds a new element named after objectNameBO and fills it with cloneDeep results of
	 * eventNameElement's children. Any item child, bare or as first child of a when or wrapper, is
	 * first sorted in place by sortnBindBOElements with eventName as the prefix.
	 * sortnBindBOElements passes the complex child's full name as eventName, so the two methods
	 * recurse one nesting level per call.
	 */
	public ElementBinding getChildElement(String objectNameBO, ElementBinding eventNameElement, String eventName){
		
		String unescapedName = SblBindingFixerUtils.revertEscapeXMLName(objectNameBO);
		
		// replaceAll makes one pass over non-overlapping pairs: "A__B" becomes "A_B", while
		// "A___B" becomes "A__B".
		if(unescapedName.contains("__")){
			unescapedName = unescapedName.replaceAll("__", "_");
		}
		
		objectNameBO = SblBindingFixerUtils.escapeXMLName(unescapedName);
		
		//Initialize variables
		ElementBinding objectElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,ExpandedName.makeName(objectNameBO));		
		
		for(Binding bindingElement : eventNameElement.getChildren()){
			if (bindingElement instanceof ElementBinding) {
				if(bindingElement.getName().getLocalName().equalsIgnoreCase("item")){
					sortnBindBOElements(bindingElement, eventName);
				}
			}else if( bindingElement instanceof ChooseBinding){
				for(Binding whenElement : bindingElement.getChildren()){
					if(whenElement.hasChildren()){
						Binding itemElement = whenElement.getChild(0);
						if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
							sortnBindBOElements(itemElement, eventName);
						}
					}
				}
				
			}else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				if(bindingElement.hasChildren()){
					Binding itemElement = bindingElement.getChild(0);
					if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
						sortnBindBOElements(itemElement, eventName);
					}
				}
			}
			// Sorting happens before cloneDeep, so the added child reflects the new order.
			objectElement.addChild(bindingElement.cloneDeep());
		}
		return objectElement;
	}
	
	public String getObjectName(String complextChildName){
		
		// Example: "Order_caret_Line" gives "Line". Without "_caret_", lastIndexOf returns -1 and
		// the substring starts at index 6, dropping the first six characters.
		int caretIndex = complextChildName.lastIndexOf("_caret_");
		
		String objectNameBO = complextChildName.substring(caretIndex+"_caret_".length());
	
		return objectNameBO;
	}

	/**
	 * Rebuilds activityInput from three children of parentEventNameEle, matched ignoring case:
	 * VerbCode becomes Operation, SiebelTimeStamp is kept, and eventKeys becomes EventKeys with
	 * its name/value entries renamed. A match may be a bare element or sit in a choose, if or
	 * for-each wrapper, which is kept. If a name occurs more than once, the last one wins. Always
	 * returns true.
	 */
	public boolean handleNonIOWorkflowFixer(ElementBinding activityInput, Binding parentEventNameEle){
		
		boolean needToAddEventKeys 				= false;
		boolean needToAddOperationElement 		= false;
		boolean needToAddSblTimeStampElement 	= false;
		String elementName;
		
		//Creates new values to new nodes
		Binding operationBinding 			= SblBindingFixerUtils.getElement("Operation");
		Binding sblTimeStampBinding			= SblBindingFixerUtils.getElement("SiebelTimeStamp");
		Binding eventKeysBinding			= SblBindingFixerUtils.getElement("EventKeys");
		
		for(Binding bindingElement : parentEventNameEle.getChildren()){
			if( bindingElement instanceof ElementBinding){
				if(bindingElement.getName().getLocalName().equalsIgnoreCase("VerbCode")){
					// Only the first child of a bare VerbCode, its mapping, is moved into the new
					// Operation element; the VerbCode element itself is dropped.
					operationBinding.addChild(bindingElement.getChild(0).cloneDeep());
					needToAddOperationElement = true;
				}else if(bindingElement.getName().getLocalName().equalsIgnoreCase("SiebelTimeStamp")){
					sblTimeStampBinding = bindingElement;
					needToAddSblTimeStampElement = true;
				}else if(bindingElement.getName().getLocalName().equalsIgnoreCase("eventKeys")){
					// Renamed in place, so eventKeysBinding points at the already renamed element.
					manipulateEventKeysBinding(bindingElement);
					eventKeysBinding = bindingElement;
					needToAddEventKeys = true;
				}
			}
			else if(bindingElement instanceof ChooseBinding){
				elementName = getChooseElementName(bindingElement);
				if("VerbCode".equalsIgnoreCase(elementName)){
					// Each when is detached and re-added after renameElement renames its first
					// child to Operation; every when must have an element as first child for that
					// cast.
					Binding whenElements[] = bindingElement.getChildren();
					
					if(whenElements.length>0){
						bindingElement.removeAllChildren();
					}
					
					for(Binding whenElement : whenElements){
						renameElement(whenElement, "Operation", true);
						bindingElement.addChild(whenElement);
					}
			
					operationBinding = bindingElement;
					needToAddOperationElement = true;
				}else if("SiebelTimeStamp".equalsIgnoreCase(elementName)){
					sblTimeStampBinding = bindingElement;
					needToAddSblTimeStampElement = true;
				}else if("eventKeys".equalsIgnoreCase(elementName)){
					
					Binding whenElements[] = bindingElement.getChildren();
					
					for(Binding whenElement : whenElements){
						if(whenElement.hasChildren()){
							// Empty whens are skipped; in every other when the first child is
							// taken as the eventKeys element.
							manipulateEventKeysBinding(whenElement.getChild(0));
						}
					}
					
					eventKeysBinding = bindingElement;
					needToAddEventKeys = true;
				}

			}
			else if(bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				elementName = getIfElementName(bindingElement);
				
				if("VerbCode".equalsIgnoreCase(elementName)){
					renameElement(bindingElement, "Operation", true);
					operationBinding = bindingElement;
					needToAddOperationElement = true;
				}else if("SiebelTimeStamp".equalsIgnoreCase(elementName)){
					sblTimeStampBinding = bindingElement;
					needToAddSblTimeStampElement = true;
				}else if("eventKeys".equalsIgnoreCase(elementName)){
					if(bindingElement.hasChildren()){
						manipulateEventKeysBinding(bindingElement.getChild(0));
					}
					eventKeysBinding = bindingElement;
					needToAddEventKeys = true;
				}
			}
		}
		
		// Old children are dropped only after the scan. The kept bindings are appended in the
		// fixed order Operation, SiebelTimeStamp, EventKeys whatever their input order, and any
		// one not found is left out.
		activityInput.removeAllChildren();
		activityInput.setLiteralName(new ExpandedName("http://www.tibco.com/xmlns/siebel/NIO/Input", "ActivityInput"));
		
		if(needToAddOperationElement){
			activityInput.addChild(operationBinding.cloneDeep());
		}
		if(needToAddSblTimeStampElement){
			activityInput.addChild(sblTimeStampBinding.cloneDeep());
		}
		if(needToAddEventKeys){
			activityInput.addChild(eventKeysBinding.cloneDeep());
		}
		
		return true;
	}
	
	/**
	 * @param bindingElement
	 */
	private void manipulateEventKeysBinding(Binding bindingElement) {
		
		//Rename the eventKeys element to EventKeys.
		renameElement(bindingElement, "EventKeys", false);
		
		// After the container is renamed, each entry below it goes to populateEventKeyEle: a bare
		// element directly, a choose through the first child of each non-empty when, and an if or
		// for-each through its first child.
		for(Binding child : bindingElement.getChildren()){
			if( child instanceof ElementBinding ){
				//Traversing the name value elements inside the eventKeys element
				populateEventKeyEle(child);
			}else{
				if( child instanceof ChooseBinding){
					for(Binding whenElement : child.getChildren()){
						if(whenElement.hasChildren()){
							Binding itemElement = whenElement.getChild(0);
							populateEventKeyEle(itemElement);
						}
					}
				}else if (child instanceof IfBinding || child instanceof ForEachBinding || child instanceof ForEachGroupBinding){
					if(child.hasChildren()){
						Binding itemElement = child.getChild(0);
						populateEventKeyEle(itemElement);
					}
				}
			}
		}
	}
	
	/**
	 * @param itemElement
	 */
	public void populateEventKeyEle(Binding itemElement){
		
		String elementName, elementNameWF;
		// Unlike handleNonIOWorkflowFixer, names here must be exactly lowercase "name" or "value";
		// each becomes "Name" or "Value" in its current namespace, and anything else is left as it
		// is.
		for(Binding bindingElement : itemElement.getChildren() ){
			if( bindingElement instanceof ElementBinding ){
				elementNameWF = bindingElement.getName().localName;
				if("name".equals(elementNameWF))
					renameElement(bindingElement, "Name", false);
				if("value".equals(elementNameWF))
					renameElement(bindingElement, "Value", false);
			}else if(bindingElement instanceof ChooseBinding){
				elementName = getChooseElementName(bindingElement);
				if("name".equals(elementName)){
					// A choose is renamed through every when, not just the first one that gave its
					// name.
					Binding whenElements[] = bindingElement.getChildren();
					
					if(whenElements.length>0){
						bindingElement.removeAllChildren();
					}
					
					for(Binding whenElement : whenElements){
						renameElement(whenElement, "Name", true);
						bindingElement.addChild(whenElement);
					}
					
				}else if("value".equals(elementName)){
					Binding whenElements[] = bindingElement.getChildren();
					
					if(whenElements.length>0){
						bindingElement.removeAllChildren();
					}
					
					for(Binding whenElement : whenElements){
						renameElement(whenElement, "Value", true);
						bindingElement.addChild(whenElement);
					}
				}
			}
			// For an if or for-each only its first child is renamed.
			if(bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				elementName = getIfElementName(bindingElement);
				
				if("name".equals(elementName)){
					renameElement(bindingElement, "Name", true);
				}else if("value".equals(elementName)){
					renameElement(bindingElement, "Value", true);
				}
			}
		}
		
	}

	/**
	 * This method fix the itembinding.
	 * 
	 * @param binding
	 */
	public void sortnBindICElements(Binding binding){
		
		// The first element under the binding, also inside a loop or a condition, is the list
		// container, whose name is escaped together with the binding's own name.
		binding = parseXML(binding);
		
		Binding listOfChildElements = SblBindingFixerUtils.getFirstElementChild(binding);
		
		listOfChildElements = parseXML(listOfChildElements);
		
		Binding[] itemElements = listOfChildElements.getChildren();
		
		// Entries are detached first and each is re-added, after its item is sorted, as a
		// cloneDeep result, so the container keeps its original entry order.
		listOfChildElements.removeAllChildren();
		
		//Traversing all Event Nodes
		for (Binding bindingElement : itemElements) {
			
			if (bindingElement instanceof ElementBinding ){
				if(bindingElement.getName().getLocalName().equalsIgnoreCase("item")){
					sortICElements(bindingElement);	
				}
			}else if(bindingElement instanceof ChooseBinding){
				// A choose's whens are detached and re-added one by one as cloneDeep results after
				// the item inside each is sorted; the whole choose is cloned again at the end of
				// the loop.
				Binding whenElements[] = bindingElement.getChildren();
				
				if(whenElements.length>0){
					bindingElement.removeAllChildren();
				}
				
				for(Binding whenElement : whenElements){
					if(whenElement.hasChildren()){
						Binding itemElement = whenElement.getChild(0);
						if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
							sortICElements(itemElement);
						}
					}
					bindingElement.addChild(whenElement.cloneDeep());
				}
				
				
			}else if (bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				if(bindingElement.hasChildren()){
					Binding itemElement = bindingElement.getChild(0);
					if(itemElement.getName().getLocalName().equalsIgnoreCase("item")){
						sortICElements(itemElement);
					}
				}
			}
			listOfChildElements.addChild(bindingElement.cloneDeep());
		}//End of for loop
	}
	
	/**
	 * Sorts one item's children by name, duplicates kept in input order, with ListOf elements
	 * moved to the end in input order. Each of those goes to sortnBindICElements, so ListOf
	 * nesting of any depth is handled by the two methods calling each other.
	 */
	private void sortICElements(Binding itemElement){
		
		Map<String, List<Binding>> selectedElementMap = new HashMap<String, List<Binding>>();

		List<Binding> complexChildElementList = new ArrayList<Binding>();
		
		Binding attributeElements[] = itemElement.getChildren();
		
		String elementName;
		
		//Traversing all Attribute Nodes
		for ( Binding bindingElement : attributeElements ) {
			
			elementName = "";
			
			if (bindingElement instanceof ElementBinding ){
				elementName = bindingElement.getName().localName;
			}else if(bindingElement instanceof ChooseBinding){
				elementName = getChooseElementName(bindingElement);
			}else if( bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding ){
				elementName = getIfElementName(bindingElement);
			}
			
			// Children with no readable name get "" and sort first among the simple attributes.
			// Wrappers stay in place.
			if(!elementName.startsWith("ListOf") || !(bindingElement instanceof ElementBinding)){
				// Example: children "Name", "Id", "ListOfContact", "City" come back as "City",
				// "Id", "Name", then "ListOfContact".
				selectedElementMap.computeIfAbsent(elementName, k -> new ArrayList<Binding>()).add(bindingElement);
			}else{
				complexChildElementList.add(bindingElement);
			}
			
		}//End of for loop
		
		List<String> selectedElementList = new ArrayList<String>(selectedElementMap.keySet());
		Collections.sort(selectedElementList);
		
		itemElement.removeAllChildren();
		
		for(String element:selectedElementList){
			for(Binding sameName : selectedElementMap.get(element)){
				itemElement.addChild(sameName);
			}
		}
	
		for(int i=0; i<complexChildElementList.size(); i++){
			Binding listOfElementBinding = complexChildElementList.get(i);
			// Processed in place and re-added as the same object; sortnBindICElements renames it
			// and its first element child before sorting that child's items.
			sortnBindICElements(listOfElementBinding);
			itemElement.addChild(listOfElementBinding);
		}
	}

	
	/**
	 * This method escape the IC xsd elements
	 * 
	 * @param listOfChildElement
	 * @return Binding
	 */
	public Binding parseXML(Binding listOfChildElement) {
		
		// Normalizes a name as getChildElement does: unescape, collapse double underscores in one
		// pass, then escape again.
		String unescapedName = SblBindingFixerUtils.revertEscapeXMLName(listOfChildElement.getName().getLocalName());
		
		if(unescapedName.contains("__")){
			unescapedName = unescapedName.replaceAll("__", "_");
		}
		
		String escapedName = SblBindingFixerUtils.escapeXMLName(unescapedName);
		
		// The cast means the argument must be an ElementBinding; that same object is renamed in
		// place and returned.
		ElementBinding child = (ElementBinding) listOfChildElement;
		ExpandedName exName = null;
		try {
			// The namespace comes from the component expanded name; if its prefix cannot be
			// resolved, the stack trace is printed and the literal name's namespace is used
			// instead.
			exName = child.computeComponentExpandedName();
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			e.printStackTrace();
			exName = child.getName();
		}
	
		// Only the local name changes; the namespace is kept.
		child.setLiteralName(new ExpandedName(exName.getNamespaceURI(),escapedName));

		return child;
	}

	/**
	 * This method rename the elements.
	 * @param whenElement
	 * @param newLocalName
	 * @param hasChild
	 * @return the renamed element
	 */
	public Binding renameElement(Binding whenElement, String newLocalName, boolean hasChild){
		
		ElementBinding child;
		
		// With hasChild set, the target is the first child of a when or wrapper, which must be an
		// ElementBinding; otherwise the argument itself is renamed.
		if(hasChild){
			child = (ElementBinding) whenElement.getChild(0);
		}else{
			child = (ElementBinding) whenElement;
		}
		
		ExpandedName exName = null;
		
		try {
			exName = child.computeComponentExpandedName();
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			e.printStackTrace();
			exName = child.getName();
		}

		// Keeps the namespace, with the same fallback to the literal name as parseXML.
		child.setLiteralName(new ExpandedName(exName.getNamespaceURI(),newLocalName));

		return child;
	}
	
	/**
	 * Fixes the input binding of a business service activity.
	 * @param activityInput
	 * @param child
	 * @param context
	 * @param bw6activity
	 */
	public void customBSBindingFixer(ElementBinding activityInput, Binding child, IMigrationContext context, SblBaseActivity bw6activity){
		
		// The cast requires a business service activity; its request schema reference names the
		// xsd whose element names decide which children are kept.
		InvokeBusinessService bsActivity = (InvokeBusinessService) bw6activity;
		
		String fileName = SblBindingFixerUtils.getFileName(bsActivity.getRequestSchemaRef());
		
		IFile file = SiebelUtils.getSchemaFile(context, fileName);
		
		List<String> listOfElements = SblBindingFixerUtils.getListOfElementfromXsd(file.getLocation().toString());
		
		// With no names found, or no iterator on child below, the method returns before
		// activityInput is cleared, leaving its children and name unchanged.
		if(listOfElements.size()==0)
			return;
		
		Iterator<?> childItreator = child.getChildIterator();
		
		if(childItreator == null)
			return;
		
		//Removes all child to bind the elements in the right order
		activityInput.removeAllChildren();
		
		// Children are visited in child's own order; those whose name is not in the xsd list are
		// dropped.
		while(childItreator.hasNext()){
			Binding bindingElement = (Binding) childItreator.next();
			
			if(bindingElement == null)
				continue;

			if(bindingElement instanceof ElementBinding){
				
				String elementName = bindingElement.getName().getLocalName();
				
				// Each ListOf element gets its own new SiebelMessage wrapper, so two ListOf
				// children give two SiebelMessage elements.
				if(listOfElements.contains(elementName)){
					//Handles complex element binding   
					if(elementName.startsWith("ListOf")){

						// Add SiebelMessage element to bind the xsd elements
						ElementBinding sblMsgElement = SblBindingFixerUtils.getSiebelMessageElement();
						
						//escape elements names
						escapeNamesElement(bindingElement);
						sblMsgElement.addChild(bindingElement.cloneDeep());
						activityInput.addChild(sblMsgElement);
						
					}else{
						// parseXML renames the element inside child itself, before cloneDeep.
						bindingElement = (ElementBinding) parseXML(bindingElement);
						activityInput.addChild(bindingElement.cloneDeep());
					}
				}
			}else if(bindingElement instanceof ChooseBinding){
				// Choose and wrapper children are kept when the first name inside them is in the
				// list, and are added without escaping any names.
				String elementName = getChooseElementName(bindingElement);
				if(listOfElements.contains(elementName)){
					activityInput.addChild(bindingElement.cloneDeep());
				}
			}else if(bindingElement instanceof IfBinding || bindingElement instanceof ForEachBinding || bindingElement instanceof ForEachGroupBinding){
				String elementName =getIfElementName(bindingElement);
				if(listOfElements.contains(elementName)){
					activityInput.addChild(bindingElement.cloneDeep());
				}
			}
		}
		
		// Example: "Account.xsd" gives a namespace ending in "/Account"; a name without the suffix
		// is used as it is.
		if(fileName.endsWith(".xsd")){
			fileName = fileName.substring(0, (fileName.length()-".xsd".length()));
		}
		//setting the namespace to ActivityInput element
		activityInput.setLiteralName(new ExpandedName("http://www.tibco.com/xmlns/siebel/"+fileName, "ActivityInput"));
	
	}
	
	/**
	 * This method escapes the xsd eleements.
	 * @param binding
	 */
	private void escapeNamesElement(Binding binding){
		
		// Escapes names along one path: the ListOf element, its first child, that child's first
		// child, and each element directly under it, recursing into nested ListOf elements; later
		// items and wrapper children are not visited.
		binding = parseXML(binding);
		
		if(binding.hasChildren()){
			
			Binding listOfChildElements = binding.getChild(0);
			listOfChildElements = parseXML(listOfChildElements);
			
			if(listOfChildElements.hasChildren()){
				
				Binding itemElem = listOfChildElements.getChild(0);
				
				if(itemElem.hasChildren()){
					
					Binding attriElems[] = itemElem.getChildren();
					
					for( Binding bindingElement : attriElems ){
						
						if(bindingElement instanceof ElementBinding){
							String elementName = bindingElement.getName().localName;
							if(elementName.startsWith("ListOf")){
								escapeNamesElement(bindingElement);
							}else{
								parseXML(bindingElement);
							}
						}
					}
				}
			}
		}
	}
}
