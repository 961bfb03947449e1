/*
 * Refreshes an in-memory Siebel component model from a runtime XSD schema stored in the module
 * under /Schemas/.Siebel/<uniqueId>/BO or /IO. Each public entry point turns the activity's object
 * reference into a schema path, parses it into a Node tree, and picks the ActivityInput child
 * named after the component's escaped display name. Recursive convert overloads then add missing
 * schema elements as custom attributes, drop attributes the schema no longer lists and descend
 * into matching child components, with update copying tns: schema attributes onto an attribute.
 * The class keeps no fields; the component passed in is changed in place.
 */
package com.tibco.bw.palette.siebel.runtime.utils;

import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util.XSDReadParse;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.impl.CustomSblBusCompAttributeImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.CustomSblIntCompAttributeImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblBusCompAttributeImpl;
import com.tibco.bw.palette.siebel.sblcom.impl.SblIntCompAttributeImpl;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.ResourceAccessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileReader {
	
	/**
	 * The object reference display must split on '#' into exactly two parts, and the second part
	 * with all whitespace removed names the schema. For example, 'Account#Account Contact'
	 * resolves to /Schemas/.Siebel/<uniqueId>/BO/AccountContactRuntime.xsd, while 'Account#'
	 * splits to one part because split drops trailing empty strings, so the method returns without
	 * touching the model.
	 */
	public <N> void readXsdFileBO( SblBusComp sblBizRepo, ManipulateBO activityCfg,ActivityContext <N> activityContext,SiebelLogger activityLogger){
		
		String[] objectPicker	= activityCfg.getObjectRefDisplay().split("#");								
		Node node = null;
		if (objectPicker.length != 2) {
			return;			
		}
		try {
			XSDReadParse parse = new XSDReadParse(activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/BO/"
					+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd").toString());
			node = parse.parse();														
		} catch (ResourceAccessException e) { 			
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST, 
					new Object[] { activityCfg.getName() } );
		}

		if (node == null) {
			return;
		}

		// Only complex types named ActivityInput, in any case, are searched. Within them, every
		// child whose name equals the component's escaped display name, ignoring case, is synced,
		// so several matching children would each be applied in turn.
		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					String display=NCNameUtils.escapeXMLName(sblBizRepo.getDisplay());

					if (display.equalsIgnoreCase(list.getName())) {
						convert(list,sblBizRepo);
					}
				}
			}
		}
	}
	
	

	// Syncs the component's attributes with the schema elements: updates matching ones,
	// adds missing ones as custom attributes and drops those no longer in the schema.
	private void convert(Node list, SblBusComp sblBizRepo) {

		// Collects every name the schema still wants kept: each element name as written in the
		// schema, plus the escaped attribute name when one matched. Both forms are needed because
		// matching below ignores case while the later contains check does not. With element
		// 'accountId' and an attribute whose escaped name is 'AccountId', both strings land here
		// and the attribute survives removal.
		List<String> newXsdFields = new ArrayList<String>();

		for (SimpleNode simpleNode: list.getSimpleList()) {
			boolean needtoAdd=true;
			String eleName=simpleNode.getName();
			newXsdFields.add(eleName);
			// Only SblBusCompAttributeImpl instances take part in matching. Other attribute kinds
			// are skipped here and also by the removal pass, so they are never updated or removed.
			// The first case-insensitive match wins because of the break.
			for (SblAttribute attr : 	sblBizRepo.getAttributes()) {
				if (!(attr instanceof SblBusCompAttributeImpl )) {
					continue;
				}
				SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) attr;
				String attrName=busCompAttr.getName();
				attrName=NCNameUtils.escapeXMLName(attrName);
				if (attrName.equalsIgnoreCase(eleName)) {
					update(busCompAttr,simpleNode);
					needtoAdd=false;
					newXsdFields.add(attrName);
					break;  		
				}					
			}
			// The new attribute is added only after the inner loop over getAttributes() has
			// finished, so the list is not modified while that for-each iterates it. The stored
			// name is the element name after revertEscapeXMLName, since existing attribute names
			// are escaped before they are compared with schema names.
			if (needtoAdd) {
				CustomSblBusCompAttributeImpl obj=new CustomSblBusCompAttributeImpl();
				eleName=NCNameUtils.revertEscapeXMLName(eleName);
				obj.setName(eleName);
				update(obj,simpleNode);
				sblBizRepo.getAttributes().add(obj);				
			}

		}	


		// Removal goes through Iterator.remove because removing inside a for-each over a fail-fast
		// list throws ConcurrentModificationException. An attribute is kept only when its escaped
		// name appears exactly in newXsdFields.
		Iterator<SblAttribute> itr = sblBizRepo.getAttributes().iterator();
		while(itr.hasNext()) {
			SblAttribute sblAttr=itr.next();
			if (!(sblAttr instanceof SblBusCompAttributeImpl )) {
				continue;
			}
			SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttr;
			String attrName=busCompAttr.getName();
			attrName=NCNameUtils.escapeXMLName(attrName);
			if (!newXsdFields.contains(attrName)) {
				itr.remove();
			}
		}



		// Each nested complex type is compared with every child in getContents() by escaped
		// display name, ignoring case. A matching SblBusComp or SblMvl is synced recursively
		// through its own overload, and any other content type is ignored. A child component with
		// no matching complex type keeps its attributes untouched.
		if (list.getComplexList() != null) {
			for (Node childComplexNode :  list.getComplexList()) {
				for (SblBizBase obj : sblBizRepo.getContents()) {
					if (obj instanceof SblBusComp) {
						SblBusComp sblBusChildObj=(SblBusComp)obj;
						String display=NCNameUtils.escapeXMLName(sblBusChildObj.getDisplay());

						if (display.equalsIgnoreCase(childComplexNode.getName())) {
							convert(childComplexNode,sblBusChildObj);
						}
					}					
					else if (obj instanceof SblMvl) {
						SblMvl sblBusChildObj=(SblMvl)obj;
						String display=NCNameUtils.escapeXMLName(sblBusChildObj.getDisplay());

						if (display.equalsIgnoreCase(childComplexNode.getName())) {
							convert(childComplexNode,sblBusChildObj);
						}
					}
				}

			}
		}

	}



	/**
	 * Applies the same sync as the SblBusComp overload to a multi-value link. Schema elements are
	 * matched against SblBusCompAttributeImpl attributes, missing ones are added as
	 * CustomSblBusCompAttributeImpl, unlisted ones are removed, and nested complex types recurse
	 * into child SblBusComp or SblMvl contents. The recursion alternates between the two
	 * overloads, so a change to one needs the same change in the other.
	 */
	private void convert(Node list, SblMvl sblBizRepo) {

		List<String> newXsdFields = new ArrayList<String>();

		for (SimpleNode simpleNode: list.getSimpleList()) {
			boolean needtoAdd=true;
			String eleName=simpleNode.getName();
			newXsdFields.add(eleName);
			for (SblAttribute attr : 	sblBizRepo.getAttributes()) {
				if (!(attr instanceof SblBusCompAttributeImpl )) {
					continue;
				}
				SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) attr;
				String attrName=busCompAttr.getName();
				attrName=NCNameUtils.escapeXMLName(attrName);
				if (attrName.equalsIgnoreCase(eleName)) {
					update(busCompAttr,simpleNode);
					needtoAdd=false;
					newXsdFields.add(attrName);
					break;  		
				}					
			}
			if (needtoAdd) {
				CustomSblBusCompAttributeImpl obj=new CustomSblBusCompAttributeImpl();
				eleName=NCNameUtils.revertEscapeXMLName(eleName);
				obj.setName(eleName);
				update(obj,simpleNode);
				sblBizRepo.getAttributes().add(obj);				
			}

		}	


		Iterator<SblAttribute> itr = sblBizRepo.getAttributes().iterator();
		while(itr.hasNext()) {
			SblAttribute sblAttr=itr.next();
			if (!(sblAttr instanceof SblBusCompAttributeImpl )) {
				continue;
			}
			SblBusCompAttributeImpl busCompAttr = (SblBusCompAttributeImpl) sblAttr;
			String attrName=busCompAttr.getName();
			attrName=NCNameUtils.escapeXMLName(attrName);
			if (!newXsdFields.contains(attrName)) {
				itr.remove();
			}
		}



		if (list.getComplexList() != null) {
			for (Node childComplexNode :  list.getComplexList()) {
				for (SblBizBase obj : sblBizRepo.getContents()) {
					if (obj instanceof SblBusComp) {
						SblBusComp sblBusChildObj=(SblBusComp)obj;
						String display=NCNameUtils.escapeXMLName(sblBusChildObj.getDisplay());

						if (display.equalsIgnoreCase(childComplexNode.getName())) {
							convert(childComplexNode,sblBusChildObj);
						}
					}
					else if (obj instanceof SblMvl) {
						SblMvl sblBusChildObj=(SblMvl)obj;
						String display=NCNameUtils.escapeXMLName(sblBusChildObj.getDisplay());

						if (display.equalsIgnoreCase(childComplexNode.getName())) {
							convert(childComplexNode,sblBusChildObj);
						}
					}
				}

			}

		}		

	}




	/**
	 * Boolean flags use Boolean.parseBoolean, which yields false for a missing attribute or for
	 * any text other than 'true' in any case. maxLength goes through Integer.parseInt, so a
	 * missing or non-numeric value throws NumberFormatException. That exception is not caught
	 * here, so the attribute is left with the setters before it already applied and the ones after
	 * it skipped.
	 */
	private void update(SblBusCompAttributeImpl busCompAttr, SimpleNode simpleNode) {
		busCompAttr.setCalculated(Boolean.parseBoolean( simpleNode.getAttribute("tns:calculated")));
		busCompAttr.setDesc(simpleNode.getAttribute("tns:desc"));
		busCompAttr.setFormatted(Boolean.parseBoolean( simpleNode.getAttribute("tns:formatted")));
		busCompAttr.setHidden(Boolean.parseBoolean( simpleNode.getAttribute("tns:hidden")));
		busCompAttr.setInactive(Boolean.parseBoolean( simpleNode.getAttribute("tns:inactive")));
		busCompAttr.setSiebelField(simpleNode.getAttribute("tns:siebelField"));
		busCompAttr.setMaxLength(Integer.parseInt( simpleNode.getAttribute("tns:maxLength")));
		busCompAttr.setUse(Boolean.parseBoolean( simpleNode.getAttribute("tns:use")));
		busCompAttr.setRequired(Boolean.parseBoolean( simpleNode.getAttribute("tns:required")));
		busCompAttr.setMultiValueLink(simpleNode.getAttribute("tns:multiValueLink"));
		busCompAttr.setPicklist(simpleNode.getAttribute("tns:picklist"));
		busCompAttr.setMatchField(simpleNode.getAttribute("tns:matchField"));
		busCompAttr.setId(simpleNode.getAttribute("tns:id"));
		busCompAttr.setPicklistfield(simpleNode.getAttribute("tns:picklistfield"));
		busCompAttr.setMultiValued(Boolean.parseBoolean( simpleNode.getAttribute("tns:multiValued")));
		busCompAttr.setReadonly(Boolean.parseBoolean( simpleNode.getAttribute("tns:readonly")));
		busCompAttr.setLiteralMatch(simpleNode.getAttribute("tns:literalmatch"));
		busCompAttr.setKey(Boolean.parseBoolean( simpleNode.getAttribute("tns:key")));
		busCompAttr.setShow(Boolean.parseBoolean( simpleNode.getAttribute("tns:show")));
	}




	/**
	 * Follows the same flow as readXsdFileBO, with the same two-part '#' rule, but looks the
	 * schema up under the IO folder and syncs it into an integration component, whose existing
	 * attributes are kept without being updated.
	 */
	public <N> void readXsdFileIO(SblIntComp sblintcomp, ManipulateIO activityCfg, ActivityContext<N> activityContext,SiebelLogger activityLogger) {

		String[] objectPicker = activityCfg.getObjectRefDisplay().split("#");

		Node node = null;
		if (objectPicker.length != 2) {
			return;			
		}
		try {			
			XSDReadParse parse = new XSDReadParse(activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/IO/"
							+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd")
					.toString());
			node = parse.parse();														
		} catch (ResourceAccessException e) { 			
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST, 
					new Object[] { activityCfg.getName() } );
		}

		if (node == null) {
			return;
		}

		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					String display=NCNameUtils.escapeXMLName(sblintcomp.getDisplay());
					if (display.equalsIgnoreCase(list.getName())) {
						convert(list,sblintcomp);
					}
				}
			}
		}



	}



	// Existing integration component attributes are kept as they are; only missing
	// schema elements are added and attributes absent from the schema are removed.
	private void convert(Node list, SblIntComp sblIntComp) {

		List<String> newXsdFields = new ArrayList<String>();

		for (SimpleNode simpleNode: list.getSimpleList()) {
			boolean needtoAdd=true;
			String eleName=simpleNode.getName();
			newXsdFields.add(eleName);
			// Only SblIntCompAttributeImpl instances are matched and later considered for removal.
			// A match only records both name forms, so the removal pass keeps the attribute.
			for (SblAttribute attr : 	sblIntComp.getAttributes()) {
				if (!(attr instanceof SblIntCompAttributeImpl )) {
					continue;
				}
				SblIntCompAttributeImpl intCompAttr = (SblIntCompAttributeImpl) attr;
				String attrName=intCompAttr.getName();
				attrName=NCNameUtils.escapeXMLName(attrName);
				if (attrName.equalsIgnoreCase(eleName)) {   
					needtoAdd=false;
					newXsdFields.add(attrName);
					break;  		
				}					
			}
			// Only newly added custom attributes are filled from the schema through update. Their
			// name is the element name after revertEscapeXMLName.
			if (needtoAdd) {
				CustomSblIntCompAttributeImpl obj=new CustomSblIntCompAttributeImpl();
				eleName=NCNameUtils.revertEscapeXMLName(eleName);
				obj.setName(eleName);
				update(obj,simpleNode);
				sblIntComp.getAttributes().add(obj);				
			}

		}	


		Iterator<SblAttribute> itr = sblIntComp.getAttributes().iterator();
		while(itr.hasNext()) {
			SblAttribute sblAttr=itr.next();
			if (!(sblAttr instanceof SblIntCompAttributeImpl )) {
				continue;
			}
			SblIntCompAttributeImpl intCompAttr = (SblIntCompAttributeImpl) sblAttr;
			String attrName=intCompAttr.getName();
			attrName=NCNameUtils.escapeXMLName(attrName);
			if (!newXsdFields.contains(attrName)) {
				itr.remove();
			}
		}



		// Only SblIntComp children are descended into, and any other content type under an
		// integration component is left as it is.
		if (list.getComplexList() != null) {
			for (Node childComplexNode :  list.getComplexList()) {
				for (SblBizBase obj : sblIntComp.getContents()) {
					if (obj instanceof SblIntComp) {
						SblIntComp sblIntChildObj=(SblIntComp)obj;
						String display=NCNameUtils.escapeXMLName(sblIntChildObj.getDisplay());

						if (display.equalsIgnoreCase(childComplexNode.getName())) {
							convert(childComplexNode,sblIntChildObj);
						}
					}
				}

			}
		}

	}



	/**
	 * Works like the business-component update but without matchField and literalMatch. The same
	 * parse rules hold: missing flags become false, and a missing or non-numeric maxLength throws
	 * NumberFormatException after the earlier setters have run.
	 */
	private void update(SblIntCompAttributeImpl intCompAttr, SimpleNode simpleNode) {
		intCompAttr.setCalculated(Boolean.parseBoolean( simpleNode.getAttribute("tns:calculated")));
		intCompAttr.setDesc(simpleNode.getAttribute("tns:desc"));
		intCompAttr.setFormatted(Boolean.parseBoolean( simpleNode.getAttribute("tns:formatted")));
		intCompAttr.setHidden(Boolean.parseBoolean( simpleNode.getAttribute("tns:hidden")));
		intCompAttr.setInactive(Boolean.parseBoolean( simpleNode.getAttribute("tns:inactive")));
		intCompAttr.setSiebelField(simpleNode.getAttribute("tns:siebelField"));
		intCompAttr.setMaxLength(Integer.parseInt( simpleNode.getAttribute("tns:maxLength")));
		intCompAttr.setUse(Boolean.parseBoolean( simpleNode.getAttribute("tns:use")));
		intCompAttr.setRequired(Boolean.parseBoolean( simpleNode.getAttribute("tns:required")));
		intCompAttr.setMultiValueLink(simpleNode.getAttribute("tns:multiValueLink"));
		intCompAttr.setPicklist(simpleNode.getAttribute("tns:picklist"));		
		intCompAttr.setId(simpleNode.getAttribute("tns:id"));
		intCompAttr.setPicklistfield(simpleNode.getAttribute("tns:picklistfield"));
		intCompAttr.setMultiValued(Boolean.parseBoolean( simpleNode.getAttribute("tns:multiValued")));
		intCompAttr.setReadonly(Boolean.parseBoolean( simpleNode.getAttribute("tns:readonly")));		
		intCompAttr.setKey(Boolean.parseBoolean( simpleNode.getAttribute("tns:key")));
		intCompAttr.setShow(Boolean.parseBoolean( simpleNode.getAttribute("tns:show")));
	}




	/**
	 * Reads its schema from the IO folder and syncs an integration component exactly as
	 * readXsdFileIO does. Only the configuration type that supplies the reference, unique id and
	 * name differs.
	 */
	public <N> void readXsdFileBS(SblIntComp sblintcomp, InvokeBusinessService activityCfg, ActivityContext<N> activityContext,SiebelLogger activityLogger) {

		String[] objectPicker = activityCfg.getObjectRefDisplay().split("#");

		Node node = null;
		if (objectPicker.length != 2) {
			return;			
		}
		try {			
			XSDReadParse parse = new XSDReadParse(activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/IO/"
							+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd")
					.toString());
			node = parse.parse();														
		} catch (ResourceAccessException e) { 			
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST, 
					new Object[] { activityCfg.getName() } );
		}

		if (node == null) {
			return;
		}

		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					String display=NCNameUtils.escapeXMLName(sblintcomp.getDisplay());
					if (display.equalsIgnoreCase(list.getName())) {
						convert(list,sblintcomp);
					}
				}
			}
		}


	}



	/**
	 * Matches readXsdFileBS except that the configuration comes from an InvokeWorkflow activity.
	 * The schema is still taken from the IO folder.
	 */
	public <N> void readXsdFileWorkFlow(SblIntComp sblintcomp, InvokeWorkflow activityCfg, ActivityContext<N> activityContext,SiebelLogger activityLogger) {

		String[] objectPicker = activityCfg.getObjectRefDisplay().split("#");

		Node node = null;
		if (objectPicker.length != 2) {
			return;			
		}
		try {			
			XSDReadParse parse = new XSDReadParse(activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/IO/"
							+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd")
					.toString());
			node = parse.parse();														
		} catch (ResourceAccessException e) { 			
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST, 
					new Object[] { activityCfg.getName() } );
		}

		if (node == null) {
			return;
		}

		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					String display=NCNameUtils.escapeXMLName(sblintcomp.getDisplay());
					if (display.equalsIgnoreCase(list.getName())) {
						convert(list,sblintcomp);
					}
				}
			}
		}


	}
	/**
	 * Event-source variant that takes an EventSourceContext. Resolving the URL and the call to
	 * operationOnIO both sit inside the try, but only ResourceAccessException is caught and
	 * logged, so other exceptions from parsing or update propagate to the caller.
	 */
	public <N> void readXsdFileIOEventPub(SblIntComp sblIntcomp, SiebelEventProcess activityCfg, EventSourceContext<N> activityContext,SiebelLogger activityLogger) {
		String[] objectPicker = activityCfg.getObjectRefDisplay().split("#");

		if (objectPicker.length != 2) {
			return;			
		}
		try {
			String fileName = activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/IO/"
							+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd")
					.toString();
			operationOnIO(sblIntcomp, fileName);
		} catch (ResourceAccessException e) { 			
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST, 
					new Object[] { activityCfg.getName() } );
		}


	}

	/**
	 * Same as readXsdFileIOEventPub but configured by a SiebelEventInvocation. Both share
	 * operationOnIO for the parse-and-sync step.
	 */
	public <N> void readXsdFileIOEventInvocation(SblIntComp sblintcomp, SiebelEventInvocation activityCfg, EventSourceContext<N> activityContext,SiebelLogger activityLogger) {
		String[] objectPicker = activityCfg.getObjectRefDisplay().split("#");

		if (objectPicker.length != 2) {
			return;			
		}
		try {
			String fileName = activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/IO/"
							+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd")
					.toString();
			operationOnIO(sblintcomp,fileName);
		} catch (ResourceAccessException e) { 			
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST, 
					new Object[] { activityCfg.getName() } );
		}


	}
	/**
	 * Parses the schema at the given URL string and, when parsing yields a node, syncs the
	 * ActivityInput child named after the component's escaped display name. A null parse result
	 * returns without changes or logging, leaving error reporting to the callers.
	 */
	void operationOnIO(SblIntComp sblintcomp, String fileName) {
		Node node = null;
		XSDReadParse parse = new XSDReadParse(fileName);
		node = parse.parse();														
		if (node == null) {
			return;
		}
		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					String display=NCNameUtils.escapeXMLName(sblintcomp.getDisplay());
					if (display.equalsIgnoreCase(list.getName())) {
						convert(list,sblintcomp);
					}
				}
			}
		}
	}
	/**
	 * Business-object counterpart of readXsdFileIOEventPub: it resolves the BO schema URL for an
	 * event process and delegates to operationOnBO. A missing resource is logged with the activity
	 * name.
	 */
	public <N> void readXsdFileBOEventPub(SblBusComp sblBizRepo, SiebelEventProcess activityCfg,EventSourceContext<N> activityContext,SiebelLogger activityLogger){
		
		String[] objectPicker	= activityCfg.getObjectRefDisplay().split("#");												
		if (objectPicker.length != 2) {
			return;			
		}
		try {
			String filename = activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/BO/"
					+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd").toString();
			operationOnBO(sblBizRepo,filename);
		} catch (ResourceAccessException e) { 		
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST,
					new Object[] { activityCfg.getName() } );
		}

		
	}
	/**
	 * Mirrors operationOnIO for business components. It routes the matching ActivityInput child to
	 * the SblBusComp convert overload, so multi-value links below it are synced as well.
	 */
	private void operationOnBO(SblBusComp sblBizRepo,String fileName) {
		Node node = null;
		XSDReadParse parse = new XSDReadParse(fileName);
		node = parse.parse();		
		if (node == null) {
			return;
		}

		for (Node complex : node.getComplexList()) {
			if (complex.getName().equalsIgnoreCase("ActivityInput")) {
				for (Node list : complex.getComplexList()) {
					String display=NCNameUtils.escapeXMLName(sblBizRepo.getDisplay());

					if (display.equalsIgnoreCase(list.getName())) {
						convert(list,sblBizRepo);
					}
				}
			}
		}
	}
	/**
	 * Same as readXsdFileBOEventPub for an event invocation configuration; the schema path and the
	 * delegation to operationOnBO are identical.
	 */
	public <N> void readXsdFileBOEventInvocation(SblBusComp sblBizRepo, SiebelEventInvocation activityCfg,EventSourceContext<N> activityContext,SiebelLogger activityLogger){
	
		String[] objectPicker	= activityCfg.getObjectRefDisplay().split("#");												
		if (objectPicker.length != 2) {
			return;			
		}
		try {
			String filename = activityContext.getModuleResource().getResourceURL(
					"/Schemas/.Siebel/" + activityCfg.getUniqueId() +"/BO/"
					+ objectPicker[1].replaceAll("\\s", "") + "Runtime.xsd").toString();
			operationOnBO(sblBizRepo, filename);
		} catch (ResourceAccessException e) { 		
			activityLogger.error(SiebelResourceMsg.ERROR_SCHEMA_FILE_DOES_NOT_EXIST,
					new Object[] { activityCfg.getName() } );
		}

	}
	
}
