/*
 * Turns the configuration of one Siebel adapter service, an adapter file plus AE schema files,
 * into Siebel repository model objects and XSD. generateBusCompSchema and generateIntCompSchema
 * read the component entries for the service's event. They resolve the service's class reference
 * through two AE schema files into an attribute tree, and add each component to the working copy
 * through recording commands. For each component that gets added, fetchBusCompFields or
 * fetchIntCompFields loads its live field list over a Siebel connection and flags the fields named
 * in the schema tree; the copy is then saved and its XSD regenerated. readAeCustomSchema
 * separately writes a custom XSD from the same schema files, numbering item types through the
 * typeCounterMax field, which it shares with the recursive createXsdElements.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.schema;

import com.siebel.data.SiebelException;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.sharedresource.siebel.design.xsd.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.AttributeTypeBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.IntCompsBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.IntCompsObjectBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.SblActivateElement;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.SblActivateObjectBean;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblBusObjectAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblBusObjectSchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblIntObjectAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.beans.SblIntObjectSchema;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.ServiceBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.AdsblNamespaceConstants;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.w3c.dom.Element;

public class AdapterSchemaObject {
	/**
	 * Service name used to locate the adapter file and to derive the Siebel connection name.
	 */
	String adapterService;
	/**
	 * Supplies the source directory for schema paths, the logger and the target project.
	 */
	IMigrationContext context;
	/**
	 * Highest item type number handed out so far while one custom XSD is built; readAeCustomSchema
	 * and the recursive createXsdElements both read and advance it, so two builds running on one
	 * instance at once would share it.
	 */
	private int typeCounterMax = 1;

	public AdapterSchemaObject(String adapterService,IMigrationContext context) {
		this.adapterService = adapterService;
		this.context=context;
	}
	
	/**
	 * Collects the object entries of the first activation whose name child equals eventName,
	 * ignoring case. If the adapter file cannot be found, the result still carries the event name
	 * but has an empty object list.
	 */
	public SblActivateElement getActivateSblBusObjects(String eventName){
		
		SblActivateElement adsblActivate=new SblActivateElement();
		List<SblActivateObjectBean> actSblObjectList=new ArrayList<SblActivateObjectBean>();
	
		File f=SiebelUtils.getAdsblFile(adapterService,context);
		if (f != null) {
			XiNode docNode = SiebelUtils.getParsedFile(f);
			// The document's first child is the repository root, under which the adapter and
			// activations nodes sit.
			XiNode repoElem = XiChild.getFirstChild(docNode);
				XiNode adapterNode = XiChild.getChild(repoElem,AdsblNamespaceConstants.ADAPTER_EX_NAME);
				 XiNode activationNode= XiChild.getChild(adapterNode,AdsblNamespaceConstants.ACTIVATONS_EX_NAME);
				 Iterator<?>  itr=activationNode.getChildren();
				  while(itr.hasNext()){
					XiNode n= (XiNode)itr.next();
					// Unnamed children, such as text nodes between elements, are skipped.
					if(n.getName()!=null){
						XiNode nameNode = XiChild.getChild(n, AdsblNamespaceConstants.NODE_NAME);
						
						// The activation's name is read from a child element here, whereas the AE
						// schema readers below read class names from an attribute.
						if (nameNode != null && eventName.equalsIgnoreCase(nameNode.getStringValue())) {
							Iterator<?> childItr = n.getChildren();
						while(childItr.hasNext()){
								XiNode childNode=(XiNode)childItr.next();
								// Only children whose local name is "object" are read, whatever
								// their namespace.
								if(childNode.getName()!=null && "object".equalsIgnoreCase(childNode.getName().getLocalName())){
									SblActivateObjectBean actSblObject =new  SblActivateObjectBean	() ;
									
									XiNode objName=XiChild.getChild(childNode, AdsblNamespaceConstants.NODE_NAME);
									XiNode objParentName=XiChild.getChild(childNode, AdsblNamespaceConstants.PARENT_NAME);
									XiNode objParentBusComp=XiChild.getChild(childNode, AdsblNamespaceConstants.PARENT_BUSCOMP);
									XiNode objBusObj=XiChild.getChild(childNode, AdsblNamespaceConstants.BUS_OBJ);
									XiNode objBusComp=XiChild.getChild(childNode, AdsblNamespaceConstants.BUS_COMP);
									XiNode multiValueLink=XiChild.getChild(childNode, AdsblNamespaceConstants.MULTI_VALUE_LINK);
									
									// Each property is optional; a missing node leaves that bean
									// property unset rather than empty.
									if(objName!=null){
										actSblObject.setName(objName.getStringValue());	
									}
									if(objParentName!=null){
										actSblObject.setParentName(objParentName.getStringValue());	
									}
									if(objParentBusComp!=null){
										actSblObject.setParentBusComp(objParentBusComp.getStringValue());	
									}
									if(objBusObj!=null){
										actSblObject.setBusObj(objBusObj.getStringValue());	
									}
									if(objBusComp!=null){
										actSblObject.setBusComp(objBusComp.getStringValue());	
									}
									if(multiValueLink!=null){
										actSblObject.setMultiValueLink(multiValueLink.getStringValue());	
									}
									actSblObjectList.add(actSblObject);
								}	
							}
							// Stops at the first matching activation, so any later activation with
							// the same name is ignored.
							break;
						}
					}
				}
			}
			adsblActivate.setEventName(eventName);
			adsblActivate.setActObjectList(actSblObjectList);
			return adsblActivate;
		}
	
	/**
	 * Prefixes the path with the project's source directory and returns the root element of the
	 * parsed file, or null when no file is found at that path.
	 */
	public XiNode readAeSchemaFile(IMigrationContext context,String aeSchemaFilePath){
		XiNode repoElem = null;
		String projectSourcePath =  context.getSourceDir();
		aeSchemaFilePath=projectSourcePath+aeSchemaFilePath;
		if (aeSchemaFilePath != null){
			File aeSchemaFile= SiebelUtils.getFile(aeSchemaFilePath);
			if (aeSchemaFile != null) {
				 XiNode docNode = SiebelUtils.getParsedFile(aeSchemaFile);
				 repoElem = XiChild.getFirstChild(docNode);
			}
		}
		return repoElem;
	}
	
	/**
	 * Returns the segment after the first dot of the part after "#". For example,
	 * "s.aeschema#class.Order" splits into "s.aeschema" and "class.Order", which yields "Order".
	 * Any further dotted segments are dropped, and an invalid input yields "".
	 */
	public  String getClassFromClassRef(String classRef){
		
		String className="";
		if(SiebelUtils.isValidString(classRef)){
			 String[] res=classRef.split("#");
			if(SiebelUtils.isValidString(res[1])){
				String[] str=res[1].split("\\.");
				className=str[1];
			}
		}
		return className;
		
	}
	
	/**
	 * Splits an AE type reference at "#" into the schema file path and a class name. For example,
	 * "/AESchemas/s.aeschema#class.Order" gives file "/AESchemas/s.aeschema" and class "Order". An
	 * invalid input returns a bean with neither set.
	 */
	public AttributeTypeBean getAttributetype(String val){
		 AttributeTypeBean attrObj=new AttributeTypeBean();
		if(SiebelUtils.isValidString(val)){
		String[] res=val.split("#");
		
		if(SiebelUtils.isValidString(res[0])){
		attrObj.setAeschemaFile(res[0]);
		}

		if(SiebelUtils.isValidString(res[1])){
			if(res[1].startsWith("sequence.sequence[")){
				// Strips the prefix and the closing bracket, so "sequence.sequence[Item]" gives
				// "Item".
				String str=res[1].substring("sequence.sequence[".length(), res[1].length()-1);			
				attrObj.setClassName(str);
			}
			else{
		// Everything after the first dot is kept, so "class.Order" gives "Order".
		attrObj.setClassName(res[1].substring(res[1].indexOf(".")+1));
			}
		}
		}
		return attrObj;
		
	}
	
	/**
	 * Resolves in two hops. The class reference names a wrapper class; that class's attribute type
	 * names a second schema file and class, which holds the real object tree. The flag picks an
	 * integration or a business schema, which the caller casts. Returns null when the first schema
	 * file cannot be read.
	 */
	public Object getSblObjAttribute(String classRef, boolean isIntegerType) {

		AttributeTypeBean attrtype = getAttributetype(classRef);
		XiNode repoElem = readAeSchemaFile(this.context, attrtype.getAeschemaFile());
		if (repoElem != null) {
			AttributeTypeBean businessAttrtype = getClassAttribute(attrtype
					.getClassName(), repoElem);
			XiNode repoElem1 = readAeSchemaFile(this.context, businessAttrtype.getAeschemaFile());
			if (isIntegerType) {
				// An integration schema separates child objects by their type text rather than by
				// "^" in the name (see readIntAttrSchemafromAESchema).
				SblIntObjectSchema sblIntObjectSchema = readIntAttrSchemafromAESchema(businessAttrtype.getClassName(), repoElem1);
				return sblIntObjectSchema;
			} else {
				SblBusObjectSchema sblBusObjectSchema = readBusAttrSchemafromAESchema(businessAttrtype.getClassName(), repoElem1);
				return sblBusObjectSchema;
			}
		}
		return null;
	}

	
	/**
	 * Builds the business object tree for the class whose name attribute equals className,
	 * ignoring case. Attributes whose names contain "^" are child objects and get their type set;
	 * every other attribute keeps a null type, which getObjectAttributes relies on to tell plain
	 * fields from children. Returns null when no class matches.
	 */
	private SblBusObjectSchema readBusAttrSchemafromAESchema(String className,XiNode repoElem){
		SblBusObjectSchema sblObj = new SblBusObjectSchema();

		List<SblBusObjectAttribute> scheAttrList = new ArrayList<SblBusObjectAttribute>();
		sblObj.setObjName(getObjName(className));

		Iterator<?> itr = repoElem.getChildren();
		while (itr.hasNext()) {
			XiNode n = (XiNode) itr.next();
			if (n.getName() != null) {
				// Class names are held in an attribute of each class node, not in a child element.
				XiNode nameNode = n.getAttribute(AdsblNamespaceConstants.NODE_NAME);
				if (nameNode != null && className.equalsIgnoreCase(nameNode.getStringValue())) {
					Iterator<?> curAttr = XiChild.getIterator(n,AdsblNamespaceConstants.ATTRIBUTE_EX_NAME);
					while (curAttr.hasNext()) {
						SblBusObjectAttribute scheAttr = new SblBusObjectAttribute();
						XiNode attrNode = (XiNode) curAttr.next();
						XiNode extendPropNode = XiChild.getChild(attrNode,
								AdsblNamespaceConstants.EXTENDED_PROP_EX_NAME);
						XiNode matchFieldNode = null;
						XiNode literalMatchNode = null;
						// Match field and literal match are optional extended properties and
						// default to "".
						if (extendPropNode != null) {
							matchFieldNode = XiChild.getChild(extendPropNode, AdsblNamespaceConstants.MATCHFIELD_EX_NAME);
							literalMatchNode = XiChild.getChild(extendPropNode,	AdsblNamespaceConstants.LITERAL_MATCH_EX_NAME);
						}
						String matchField = "";
						String literalMatch = "";
						if (matchFieldNode != null) {
							matchField = matchFieldNode.getStringValue();
						}
						if (literalMatchNode != null) {
							literalMatch = literalMatchNode.getStringValue();
						}			
						String colName = getXiNodeValue(attrNode,AdsblNamespaceConstants.NAME_EX_NAME);
						String isKeyNode = getXiNodeValue(attrNode,AdsblNamespaceConstants.IS_KEY_EX_NAME);
						String attrType = getXiNodeValue(attrNode,AdsblNamespaceConstants.ATTRIBUTE_TYPE_EX_NAME);
						if (SiebelUtils.isValidString(colName)) {
							scheAttr.setAttrName(colName);
							// A name such as "Account^Contact" is itself a class name in the same
							// file, so the child tree is built by recursing with that name.
							if (colName.contains("^")) {
								scheAttr.setAttrType(attrType);
								SblBusObjectSchema childObj = readBusAttrSchemafromAESchema(colName, repoElem);
								scheAttr.setChildObjSchema(childObj);
							}
						}
						if (SiebelUtils.isValidString(isKeyNode)) {
							// Boolean.valueOf yields true only for "true", ignoring case; any
							// other text makes the attribute non-key.
							scheAttr.setkey(Boolean.valueOf(isKeyNode));
						}
						if(SiebelUtils.isValidString(matchField)){
							scheAttr.setMatchField(matchField);
							// A literal match is recorded only alongside a match field.
							if(SiebelUtils.isValidString(literalMatch)){
								scheAttr.setLiteralMatch(literalMatch);
							}
						}

						scheAttrList.add(scheAttr);

					}
					// Only the first matching class is read; the method returns here.
					sblObj.setAttri(scheAttrList);
					return sblObj;
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Builds the integration object tree the same way as the business reader, but child objects
	 * are recognised by their type text. An attribute whose type matches neither child pattern
	 * keeps a null type and counts as a plain field.
	 */
	private SblIntObjectSchema readIntAttrSchemafromAESchema(String className,	XiNode repoElem) {

		SblIntObjectSchema sblObj = new SblIntObjectSchema();

		List<SblIntObjectAttribute> scheAttrList = new ArrayList<SblIntObjectAttribute>();
		sblObj.setObjName(getObjName(className));

		// The part before the first "^" is the event prefix. For "Order^Line" it is "Order", and
		// only class references starting with that prefix count as children.
		String eventName = getEventName(className);
		Iterator<?> itr = repoElem.getChildren();
		while (itr.hasNext()) {
			XiNode n = (XiNode) itr.next();
			if (n.getName() != null) {
				XiNode nameNode = n.getAttribute(AdsblNamespaceConstants.NODE_NAME);
				if (nameNode != null && className.equalsIgnoreCase(nameNode.getStringValue())) {
					Iterator<?> curAttr = XiChild.getIterator(n,AdsblNamespaceConstants.ATTRIBUTE_EX_NAME);
					while (curAttr.hasNext()) {

						SblIntObjectAttribute scheAttr = new SblIntObjectAttribute();
						XiNode attrNode = (XiNode) curAttr.next();
						String colName = getXiNodeValue(attrNode,AdsblNamespaceConstants.NAME_EX_NAME);
						String attrType = getXiNodeValue(attrNode,AdsblNamespaceConstants.ATTRIBUTE_TYPE_EX_NAME);

						if (SiebelUtils.isValidString(colName)) {
							scheAttr.setAttrName(colName);
						}
						if (SiebelUtils.isValidString(attrType)
								&& attrType.contains("sequence.sequence[")) {
							scheAttr.setAttrType(attrType);
							int index = attrType.indexOf("sequence.sequence[");
							// For a type such as "s.aeschema#sequence.sequence[Order^Item]", the
							// class is "Order^Item"; the last character is dropped as the closing
							// bracket.
							String ChildClassName = attrType.substring(index
									+ "sequence.sequence[".length(), attrType
									.length() - 1);
							SblIntObjectSchema childObj = readIntAttrSchemafromAESchema(
									ChildClassName, repoElem);
							scheAttr.setChildObjSchema(childObj);
						} else if (SiebelUtils.isValidString(attrType)
								&& attrType.contains("#class."+ eventName)) {
							// Second child form: a type such as "s.aeschema#class.Order^Item"
							// gives the class "Order^Item", taken after "#class.".
							scheAttr.setAttrType(attrType);
							int index = attrType.indexOf("#class.");
							String ChildClassName = attrType.substring(index
									+ "#class.".length(), attrType.length());
							SblIntObjectSchema childObj = readIntAttrSchemafromAESchema(
									ChildClassName, repoElem);
							scheAttr.setChildObjSchema(childObj);
						}
						scheAttrList.add(scheAttr);
					}
					sblObj.setAttri(scheAttrList);
					return sblObj;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the part of className before its first "^", or the whole name when it has none.
	 */
	private String getEventName(String className) {
		if (SiebelUtils.isValidString(className)) {
			int index = className.indexOf("^");
			if (index < 0) {
				return className;
			}
			return className.substring(0, index);
		}
		return null;
	}
	
	/**
	 * Returns the part after the last "^", so "Order^Line^Item" gives "Item"; a name without "^"
	 * is returned whole.
	 */
	private String getObjName(String className) {
		if(className.contains("^")){
			return className.substring(className.lastIndexOf("^")+1, className.length());
			}
		else return className;
	}
	/**
	 * Finds the class whose name attribute equals className, ignoring case, and parses the type of
	 * its attribute child into a schema file and class. A missing type yields an empty bean; a
	 * class that is not found yields null.
	 */
	public AttributeTypeBean getClassAttribute(String className,XiNode repoElem){
		 
		Iterator<?> itr=repoElem.getChildren();
	 
		while(itr.hasNext()){
			 XiNode n=(XiNode)itr.next();
			if(n.getName()!=null){
				XiNode nameNode=n.getAttribute(AdsblNamespaceConstants.NODE_NAME);
				if(nameNode != null && className.equalsIgnoreCase(nameNode.getStringValue())){
					XiNode childAttr=XiChild.getChild(n,AdsblNamespaceConstants.ATTRIBUTE_EX_NAME);
					XiNode childAttrType=XiChild.getChild(childAttr,AdsblNamespaceConstants.ATTRIBUTE_TYPE_EX_NAME);
					String aeSchemaFileName = "";
					if(childAttrType!=null){
						aeSchemaFileName=childAttrType.getStringValue();
					}
					AttributeTypeBean schemaAttr=getAttributetype(aeSchemaFileName);
					return schemaAttr;
				}
			}
		}
		return null;
		
	}
	
	/**
	 * Returns the text of the named child of xiNode, as XiChild.getString gives it.
	 */
	public String getXiNodeValue(XiNode xiNode,ExpandedName expandedName ){
		
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode,expandedName);
		
		return nodeValue;
	}
	
	/**
	 * Depth-first search of the schema tree for the object named objName, ignoring case. Returns
	 * that object's plain attributes, those with a null type. If a nested branch yields nothing,
	 * the search goes on with the next sibling. Returns an empty list when no object matches.
	 */
	public List<SblBusObjectAttribute> getObjectAttributes(String objName,SblBusObjectSchema sblBusObjectSchema){
		
		List<SblBusObjectAttribute> attrList=new ArrayList<SblBusObjectAttribute>();
		if(sblBusObjectSchema==null)
			return attrList;
		String sblBusObjectName = sblBusObjectSchema.getObjName();
		// Names can carry "_slash_" escapes, which are reverted before comparing with objName.
		if(sblBusObjectName.contains("_slash_"))
			sblBusObjectName= SiebelUtils.revertSlashEscaping(sblBusObjectName);
		if(objName.equalsIgnoreCase(sblBusObjectName)){
			for(SblBusObjectAttribute attr:sblBusObjectSchema.getAttri()){
				if(attr.getAttrType()==null){
					attrList.add(attr);
				}
			}
			return attrList;
		}else{
			for(SblBusObjectAttribute attr:sblBusObjectSchema.getAttri()){
				if(attr.getAttrType()!=null){
			 	 attrList=getObjectAttributes(objName,attr.getChildObjSchema());
			 	 if(attrList!=null && attrList.size()>0){
			 		 return attrList;
			 	 }
				}
			}
		}
		 return new ArrayList<SblBusObjectAttribute>();
		 
	}
	/**
	 * Same depth-first search as the business overload, but the object name is compared as it
	 * stands, without reverting slash escapes.
	 */
	public List<SblIntObjectAttribute> getObjectAttributes(String objName,SblIntObjectSchema sblIntObjectSchema){
		
		List<SblIntObjectAttribute> attrList=new ArrayList<SblIntObjectAttribute>();
		if(sblIntObjectSchema==null)
			return attrList;
		 
		if(objName.equalsIgnoreCase(sblIntObjectSchema.getObjName())){
			for(SblIntObjectAttribute attr:sblIntObjectSchema.getAttri()){
				if(attr.getAttrType()==null){
					attrList.add(attr);
				}
			}
			return attrList;
		}else{
			for(SblIntObjectAttribute attr:sblIntObjectSchema.getAttri()){
				if(attr.getAttrType()!=null){
			 	 attrList=getObjectAttributes(objName,attr.getChildObjSchema());
			 	 if(attrList!=null && attrList.size()>0){
			 		 return attrList;
			 	 }
				}
			}
		}
		 return new ArrayList<SblIntObjectAttribute>();
		 
	}
	
	/**
	 * Builds the integration component list for eventName from the adapter file, or returns null
	 * when that file cannot be found.
	 */
	public IntCompsBean getSblIntCompObject(String eventName) {
		File f = SiebelUtils.getAdsblFile(adapterService, context);
		if (f != null) {
			XiNode docNode = SiebelUtils.getParsedFile(f);
			XiNode repoNode = XiChild.getFirstChild(docNode);
			// SchemaHelper finds the integration components node for the event and reads its
			// object entries.
			XiNode intCompsNode = SchemaHelper.getIntCompsNode(repoNode,eventName);
			IntCompsBean intComps = new IntCompsBean();
			intComps.setEventName(eventName);
			List<IntCompsObjectBean> intCompsObjectList = SchemaHelper.readIntCompsObject(intCompsNode);
			intComps.setIntCompsObjs(intCompsObjectList);
			return intComps;
		}
		return null;
	}
		
	/**
	 * Adds every activation object of the service's event to the repository and returns the
	 * display name of the primary component, or "" when none is primary.
	 */
	public String generateBusCompSchema(ServiceBean serviceBean,WorkingCopy copy,SblBizRepo repo){
		String sblObjectRef = "";
		String parentDisplayName = "";
		String displayPrepend = serviceBean.getServiceName();

		// Entries are handled in list order. A child uses parentDisplayName from the last primary
		// entry seen before it, so a child listed before any primary gets "".
		SblActivateElement adsblActivate=getActivateSblBusObjects(serviceBean.getEventName());
	
		List<SblActivateObjectBean> sblObjList = adsblActivate.getActObjectList();
		// The attribute tree resolved here is searched per component by name, to flag its fields.
		SblBusObjectSchema sblBusObjectSchema = (SblBusObjectSchema)getSblObjAttribute(serviceBean.getClassRef(),false);
		
			for (int i=0;i<sblObjList.size();i++) {
				SblBusComp currentSblBusCompObj = null;
				SblMvl currentSblMvlObj = null;
				boolean isParent = false;
				boolean needToAddInEditor = true;
				SblActivateObjectBean actSblObject = sblObjList.get(i);
				if (actSblObject != null) {
					String mvl = actSblObject.getMultiValueLink();
					// A non-blank multi-value link marks the entry as an MVL; otherwise it is a
					// business component.
					if (!isMVL(mvl)) {
							currentSblBusCompObj = SblcomFactory.eINSTANCE.createSblBusComp();
							isParent = isParentObject(actSblObject);
							if (isParent) {
								currentSblBusCompObj.setPrimary(true);
								// For example, service "OrderSvc" with component "Account" gives
								// "OrderSvc_Account"; this name is also the method's result.
								parentDisplayName = displayPrepend + "_"+ actSblObject.getBusComp();
								currentSblBusCompObj.setDisplay(parentDisplayName);
								sblObjectRef = parentDisplayName;
							} else {
								currentSblBusCompObj.setDisplay(actSblObject.getBusComp());
							}
							currentSblBusCompObj.setName(actSblObject.getBusComp());
							
							String busObject = actSblObject.getBusObj();
							if(busObject!=null){
								currentSblBusCompObj.setBusObjName(busObject);
							}
							TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
							AddSblBusCompRecordingCommand cmdObj = new AddSblBusCompRecordingCommand(ed);
							cmdObj.setRepo(repo);
							cmdObj.setCurrentSelected(currentSblBusCompObj);
							cmdObj.setParentDisplayName(parentDisplayName);
							cmdObj.setParentBusComp(actSblObject.getParentBusComp());
							cmdObj.setParentName(actSblObject.getParentName());
							ed.getCommandStack().execute(cmdObj);
							// The command reports whether the component still had to be added;
							// when a primary component did not, the method returns its name at
							// once and leaves the remaining entries unprocessed.
							needToAddInEditor = cmdObj.isObjNeedtoAddInEditor();
							if (isParent && !needToAddInEditor) {
								return sblObjectRef;
							}
							if(needToAddInEditor){
								// Fields are fetched only for components that were actually added.
								List<SblBusObjectAttribute> attr = getObjectAttributes(currentSblBusCompObj.getName(), sblBusObjectSchema);
								//fetch all fields for BC from Siebel.
								fetchBusCompFields(copy, currentSblBusCompObj, attr);
							}
					} else {
						// The MVL's name, destination and display all use the entry's business
						// component name.
						currentSblMvlObj = SblcomFactory.eINSTANCE.createSblMvl();
						currentSblMvlObj.setName(actSblObject.getBusComp());
						currentSblMvlObj.setDestinationBusCompName(actSblObject.getBusComp());
						currentSblMvlObj.setDisplay(actSblObject.getBusComp());
						TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
						AddMvlRecordingCommand mvlObjRecorder = new AddMvlRecordingCommand(ed);
						mvlObjRecorder.setRepo(repo);
						mvlObjRecorder.setCurrentSelected(currentSblMvlObj);
						mvlObjRecorder.setParentDisplayName(parentDisplayName);
						mvlObjRecorder.setParentBusComp(actSblObject.getParentBusComp());
						mvlObjRecorder.setParentName(actSblObject.getParentName());
						ed.getCommandStack().execute(mvlObjRecorder);
						needToAddInEditor= mvlObjRecorder.isObjNeedtoAddInEditor();
						if (isParent && !needToAddInEditor) {
							return sblObjectRef;
						}
						if(needToAddInEditor){
							List<SblBusObjectAttribute> attr = getObjectAttributes(currentSblMvlObj.getName(), sblBusObjectSchema);
							fetchBusCompFields(copy, currentSblMvlObj, attr);
						}
					}
					// Each added object is saved before the XSD is regenerated from the working
					// copy's root, so the XSD reflects what was written.
					if(needToAddInEditor){
						saveWorkingCopy(copy);
						XSDCreateUtil XSDCreateUtil1 = new XSDCreateUtil(((SblBizRepo)copy.getRootElement()).getUuid(),copy.getRootElement());
						XSDCreateUtil1.generateXSD();
					}
				}
			}
		
		return sblObjectRef;

	}
	
	/**
	 * Integration component counterpart of generateBusCompSchema, with the same ordering rules and
	 * early return. Returns "" when the adapter file is missing.
	 */
	public String generateIntCompSchema(ServiceBean serviceBean,WorkingCopy copy,SblBizRepo repo){
		String sblObjectRef = "";
		String parentDisplayName = "";
		String displayPrepend = serviceBean.getServiceName();

		IntCompsBean abpIntSchema = getSblIntCompObject(serviceBean.getEventName());
		if (abpIntSchema == null) {
			return sblObjectRef;
		}
	
		List<IntCompsObjectBean> intCompsObjectList = abpIntSchema.getIntCompsObjs();
		SblIntObjectSchema sblIntObjectSchema = (SblIntObjectSchema)getSblObjAttribute(serviceBean.getClassRef(),true);
		
			for (int i=0;i<intCompsObjectList.size();i++) {
				SblIntComp currentSblIntCompObj = null;
				boolean isParent = false;
				boolean needToAddInEditor = true;
				IntCompsObjectBean intCompObj = intCompsObjectList.get(i);
				if (intCompObj != null) {
						currentSblIntCompObj = SblcomFactory.eINSTANCE.createSblIntComp();
						// An integration component is primary when it has no parent integration
						// component.
						isParent = isParentObject(intCompObj);
						if (isParent) {
							currentSblIntCompObj.setPrimary(true);
							parentDisplayName = displayPrepend + "_"+ intCompObj.getIntComp();
							currentSblIntCompObj.setDisplay(parentDisplayName);
							sblObjectRef = parentDisplayName;
						} else {
							currentSblIntCompObj.setDisplay(intCompObj.getIntComp());
						}
						currentSblIntCompObj.setName(intCompObj.getIntComp());
						
						String busObject = intCompObj.getIntObj();
						if(busObject!=null){
							currentSblIntCompObj.setIntObjName(busObject);
						}
						TransactionalEditingDomain ed = (TransactionalEditingDomain) copy.getEditingDomain();
						AddSblIntCompRecordingCommand cmdObj = new AddSblIntCompRecordingCommand(ed);
						cmdObj.setRepo(repo);
						cmdObj.setCurrentSelected(currentSblIntCompObj);
						cmdObj.setParentDisplayName(parentDisplayName);
						// The parent integration component goes into the setter that the business
						// path uses for the parent business component.
						cmdObj.setParentBusComp(intCompObj.getParentIntComp());
						cmdObj.setParentName(intCompObj.getParentName());
						ed.getCommandStack().execute(cmdObj);
						needToAddInEditor = cmdObj.isObjNeedtoAddInEditor();
						if (isParent && !needToAddInEditor) {
							return sblObjectRef;
						}
						if(needToAddInEditor){
							List<SblIntObjectAttribute> attr = getObjectAttributes(currentSblIntCompObj.getName(), sblIntObjectSchema);
							//fetch all fields for the integration component from Siebel.
							fetchIntCompFields(copy, currentSblIntCompObj, attr);
							// Unlike the business path, saving and XSD generation happen inside
							// the added branch, once per added component.
							saveWorkingCopy(copy);
							XSDCreateUtil XSDCreateUtil1 = new XSDCreateUtil(((SblBizRepo)copy.getRootElement()).getUuid(),copy.getRootElement());
							XSDCreateUtil1.generateXSD();
						}
				}
			}
		return sblObjectRef;
	}
	
	/**
	 * True only for a non-null value that is not blank after trimming.
	 */
	private boolean isMVL(String mvl) {
		if(mvl!=null&& !mvl.trim().isEmpty()){
			return true;
		}
		return false;
	}
	/**
	 * An IOException is printed and not rethrown, so callers carry on as if the save succeeded.
	 */
	public void saveWorkingCopy(WorkingCopy copy){
		try {
			copy.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Primary means no parent business component: null, empty or only whitespace.
	 */
	private boolean isParentObject(SblActivateObjectBean actSblObject) {
		boolean isParent = false;
		if(actSblObject.getParentBusComp()==null || actSblObject.getParentBusComp().trim().equalsIgnoreCase("")){
			isParent = true;
		}
		return isParent;
	}
	/**
	 * Primary means no parent integration component: null, empty or only whitespace.
	 */
	private boolean isParentObject(IntCompsObjectBean sblIntObject) {
		boolean isParent = false;
		if(sblIntObject.getParentIntComp()==null || sblIntObject.getParentIntComp().trim().equalsIgnoreCase("")){
			isParent = true;
		}
		return isParent;
	}	
	/**
	 * Connects to Siebel through the service's shared connection resource, fetches all fields of
	 * the component, and appends them to the component's attributes. A fetched field whose name
	 * matches a schema attribute, ignoring case, is marked used and takes that attribute's match
	 * settings. Connection failures are logged, not thrown.
	 */
	private void fetchBusCompFields(WorkingCopy workingCopy,final SblBizCompBase busComp,final List<SblBusObjectAttribute> bw5Attr) {
		  String conn = SiebelUtils.getConnectionName(adapterService);
			SiebelSharedConfig connCfg = SiebelMigrationHelper.getSiebelConnectionResource(context, conn);
			
			// The shared resource is initialised before use; JDBHolder is built from the
			// initialised copy.
			SiebelSharedConfig updatedConnCfg = SiebelMigrationHelper.initializeSR(context, connCfg, conn);
			
			JDBHolder newJDBHolder = null;
		        try  
		        {
		          newJDBHolder = new JDBHolder(updatedConnCfg);
		          SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(newJDBHolder.connect());
	
		          String keyName = "Parent Name";
		          // For component "Account" the key spec is "'Account' AND [Name] LIKE '*'",
		          // queried against the "Parent Name" key.
		          String keySpec = String.valueOf(String.valueOf(new StringBuffer("'").append(busComp.getName()).append("'").append(" AND ").append("[Name] LIKE '*'")));
	
				final List<SblBusCompAttribute> newFields = fetcher.getBusinessComponentFieldsList(keyName, keySpec);
				final EList<SblAttribute> oldFields=busComp.getAttributes();
				final Set<String> attNameList = new HashSet<String>();
				// Names present before the fetch; a fetched field with one of these names is not
				// appended.
				for(SblAttribute attr:oldFields){
					attNameList.add(attr.getName());
				}
				  
				
				 TransactionalEditingDomain ed=(TransactionalEditingDomain) workingCopy.getEditingDomain();
				 	// Changes to a transactional EMF model must run inside a write command, so the
				 	// updates are recorded on the editing domain's command stack.
				 	final RecordingCommand cmd = new RecordingCommand(ed){
			    			
					  protected void doExecute()
						{
							for(SblBusCompAttribute attr:newFields){	
									for(SblBusObjectAttribute bw5AttrName : bw5Attr){
										if(bw5AttrName.getAttrName().equalsIgnoreCase(attr.getName())){
											attr.setUse(true);
											if(bw5AttrName.getMatchField()!= null){
												attr.setMatchField(bw5AttrName.getMatchField());
											}
											if(bw5AttrName.getLiteralMatch() != null ){
												attr.setLiteralMatch(bw5AttrName.getLiteralMatch());
											}
											// The key flag is only ever set to true here, never
											// cleared.
											if(bw5AttrName.iskey()){
												attr.setKey(bw5AttrName.iskey());
											}
											// Only the first schema attribute with a matching name
											// is applied.
											break;
										}
									}
									if(!attNameList.contains(attr.getName())){
										oldFields.add(attr);
									}
							}
						}
					
					};
	
					ed.getCommandStack().execute(cmd);
				
		          
		        }
		        catch (SiebelException e)
		        {
		        	// A SiebelException is logged at info level, leaving the component without
		        	// fetched fields.
		        	context.getLogger().info(MessageFormat.format(
							Messages.getString("migration.subtask.siebelConnection.error"), e.getMessage()));
		        }
		        finally
				{
					// The connection is closed on every path once the holder exists, including
					// after a logged failure.
					if(newJDBHolder != null){
						newJDBHolder.disconnect();
					}
				}
		}
	
	/**
	 * Integration component counterpart of fetchBusCompFields; it copies only the used flag from
	 * the schema attributes.
	 */
	private void fetchIntCompFields(WorkingCopy workingCopy, final SblIntComp intComp, final List<SblIntObjectAttribute> bw5Attr) {
		  String conn = SiebelUtils.getConnectionName(adapterService);
			SiebelSharedConfig connCfg = SiebelMigrationHelper.getSiebelConnectionResource(context, conn);
			
			SiebelSharedConfig updatedConnCfg = SiebelMigrationHelper.initializeSR(context, connCfg, conn);
			
			JDBHolder newJDBHolder = null;
		        try  
		        {
		          newJDBHolder = new JDBHolder(updatedConnCfg);
		          SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(newJDBHolder.connect());
	
		          String keyName = "Parent Name";
		          // The integration object name narrows the query. For component "Line" in object
		          // "Order IO" the spec is "'Line' AND [GParent Name] LIKE 'Order IO' AND [Name]
		          // LIKE '*'".
		          String keySpec = String.valueOf(String.valueOf(new StringBuffer("'").append(intComp.getName()).append("'").append(" AND ").append("[GParent Name] LIKE '").append(intComp.getIntObjName()).append("'").append(" AND ").append("[Name] LIKE '*'")));
	
				final List<SblIntCompAttribute> newFields = fetcher.getIntegrationComponentFields(keyName, keySpec);
				final EList<SblAttribute> oldFields=intComp.getAttributes();
				final Set<String> attNameList = new HashSet<String>();
				for(SblAttribute attr:oldFields){
					attNameList.add(attr.getName());
				}
				  
				
				 TransactionalEditingDomain ed=(TransactionalEditingDomain) workingCopy.getEditingDomain();
				 	final RecordingCommand cmd = new RecordingCommand(ed){
			    			
					  protected void doExecute()
						{
							for(SblIntCompAttribute attr:newFields){	
									for(SblIntObjectAttribute bw5AttrName : bw5Attr){
										if(bw5AttrName.getAttrName().equalsIgnoreCase(attr.getName())){
											attr.setUse(true);
											break;
										}
									}
									if(!attNameList.contains(attr.getName())){
										oldFields.add(attr);
									}
							}
						}
					
					};
	
					ed.getCommandStack().execute(cmd);
				
		          
		        }
		        catch (SiebelException e)
		        {
		        	context.getLogger().info(MessageFormat.format(
							Messages.getString("migration.subtask.siebelConnection.error"), e.getMessage()));
		        }
		        finally
				{
					if(newJDBHolder != null){
						newJDBHolder.disconnect();
					}
				}
		
	}

	/**
	 * Writes a custom XSD for classRef. Scalar attributes of the top-level class become simple
	 * elements. Each non-scalar attribute is resolved to an integration schema and emitted as item
	 * types, numbered from 1 on across all of them.
	 */
	public void readAeCustomSchema(String  classRef,File customSchemaFile)
	{
		AttributeTypeBean attrtype = getAttributetype(classRef);
		XiNode repoElem = readAeSchemaFile(this.context, attrtype.getAeschemaFile());
		if (repoElem != null) {
			CustomSchema custSchm = new CustomSchema();
			custSchm.createCustomXSDHeader(customSchemaFile.getName());
			List<AttributeTypeBean> businessAttrtype = readnCreateSchemafromBusinessDoc(custSchm,attrtype.getClassName(), repoElem);
			// Item type numbers restart at 1 for each file; createXsdElements resets
			// typeCounterMax when it sees 1.
			int typeCounter = 1;
			for(int i=0;i<businessAttrtype.size();i++)
			{
				XiNode repoElem1 = readAeSchemaFile(this.context, businessAttrtype.get(i).getAeschemaFile());
				SblIntObjectSchema sblIntObjectSchema = readIntAttrSchemafromAESchema(businessAttrtype.get(i).getClassName(), repoElem1);
				// The object's type, which SiebelMessageType refers to, holds its item. An object whose
				// first attribute is a child object gets its type from createXsdElements.
				if (sblIntObjectSchema.getAttri().isEmpty() || sblIntObjectSchema.getAttri().get(0).getAttrType() == null) {
					Element objComplexEle = custSchm.createComplexElement(sblIntObjectSchema.getObjName());
					Element seqObjEle = custSchm.getSequenceEle();
					seqObjEle.appendChild(custSchm.createComplexTypeElement("item", "item" + typeCounter + "Type"));
					objComplexEle.appendChild(seqObjEle);
					custSchm.appendToRoot(objComplexEle);
				}
				createXsdElements(custSchm,sblIntObjectSchema,typeCounter);
				// Skips past every number the nested objects used. If the first object reaches
				// item3 through two nested levels, typeCounterMax is 3 and the next object starts
				// at max(1, 3) + 1 = 4.
				typeCounter = Math.max(typeCounter, typeCounterMax) + 1;
			}
			// The root is attached to the document only after all types are appended, then written
			// to the file and the project's Schemas folder is refreshed.
			custSchm.appendRoottoDoc();
			custSchm.createFile(customSchemaFile);
			IFolder schemaFolder=SiebelUtils.getIProject(context).getFolder("Schemas");
			custSchm.refresh(schemaFolder);
		}
	}

	/**
	 * Adds the top input element for className. Each scalar attribute becomes a typed simple
	 * element. Each non-scalar attribute becomes a "<name>Type" element under a SiebelMessage
	 * complex element and is returned, in order, as a parsed type reference. Every class node with
	 * a matching name contributes, because the scan does not stop at the first match.
	 */
	public List<AttributeTypeBean> readnCreateSchemafromBusinessDoc(CustomSchema custSchm,String className,
			XiNode repoElem) {
		Element firstComplx = custSchm.createFirstInputElement();
		Element seqEle = custSchm.getSequenceEle();
		boolean sblMessageCreated = false;
		// Built up front but appended to the root only if some non-scalar attribute was found.
		Element childComplexEle = custSchm.createComplexElement("SiebelMessage");
		Element seqChildCompleEle = custSchm.getSequenceEle();
		List<AttributeTypeBean> businessAttrtype = new ArrayList<AttributeTypeBean>();
		Iterator<?> itr = repoElem.getChildren();
		while (itr.hasNext()) {
			XiNode n = (XiNode) itr.next();
			if (n.getName() != null) {
				XiNode nameNode = n.getAttribute(AdsblNamespaceConstants.NODE_NAME);
				if (nameNode != null
						&& className.equalsIgnoreCase(nameNode.getStringValue())) {
					Iterator<?> attrItr = XiChild.getIterator(n,AdsblNamespaceConstants.ATTRIBUTE_EX_NAME);
					while (attrItr.hasNext()) {
							XiNode attrNode = (XiNode) attrItr.next();
							String colName = getXiNodeValue(attrNode,AdsblNamespaceConstants.NAME_EX_NAME);
							String attrType = getXiNodeValue(attrNode,AdsblNamespaceConstants.ATTRIBUTE_TYPE_EX_NAME);
							if (attrType.startsWith("/AESchemas/ae.aeschema#scalar.")) 
							{
								// The XSD type is the suffix after the scalar prefix, so a type
								// ending "#scalar.string" gives "string".
								String dt = getDataType(attrType);
								Element ele = custSchm.createElement(colName, dt);
								seqEle.appendChild(ele);
							} 
							else {
								// The SiebelMessage reference is added to the input sequence once,
								// at the first non-scalar attribute.
								if (!sblMessageCreated)
								{
									Element ele = custSchm.createComplexTypeElement("SiebelMessage","SiebelMessageType");
									seqEle.appendChild(ele);
									sblMessageCreated = true;
								}
								Element childEle = custSchm.createComplexTypeElement(colName,colName + "Type");
								seqChildCompleEle.appendChild(childEle);
								AttributeTypeBean attrBeanObj = getAttributetype(attrType);
								businessAttrtype.add(attrBeanObj);
							}
					}
				}
			}
		}
		firstComplx.appendChild(seqEle);
		custSchm.appendToRoot(firstComplx);
		if (sblMessageCreated) {
			childComplexEle.appendChild(seqChildCompleEle);
			custSchm.appendToRoot(childComplexEle);
		}
		return businessAttrtype;
	}

	/**
	 * Emits the item<typeCounter> type holding the object's plain attributes as strings, plus a
	 * type for each child object, recursing into every child. A child met before any plain
	 * attribute gets two sequence types, the object's own and the child's wrapper around its item;
	 * a later child is placed in the item's all group. Always returns null.
	 */
	public List<SblIntObjectAttribute> createXsdElements(CustomSchema custSchm,	SblIntObjectSchema sblIntObjectSchema, int typeCounter)
	{
		String objName = sblIntObjectSchema.getObjName();
		// Only the top call of a build passes 1, since recursive calls always pass at least 2, so
		// this resets the shared maximum once per readAeCustomSchema run.
		if (typeCounter == 1) {
			typeCounterMax = 1;
		}
		Element itemComplexEle = custSchm.createComplexElement("item"+typeCounter);
		Element allItemCompleEle = custSchm.getAllEle();
		boolean isSimpleElementAdded = false;
		for (SblIntObjectAttribute attr : sblIntObjectSchema.getAttri()) 
		{
			// A null type marks a plain field, as set by readIntAttrSchemafromAESchema.
			if (attr.getAttrType() == null) 
			{
				Element ele = custSchm.createElement(attr.getAttrName(),"string");
				allItemCompleEle.appendChild(ele);
				isSimpleElementAdded = true;
			}
			else
			{
				//check if any of the parent at same line is containing simple element 
				typeCounter = Math.max(typeCounter, typeCounterMax) + 1;
				// Each child takes one more than the highest number used so far. For example, two
				// children of item1 become item2 and item3 once the first child's subtree used
				// only 2.
				typeCounterMax = typeCounter;
				if (!isSimpleElementAdded) 
				{
					// here On same line parent nodes with same name
					Element childComplexEle = custSchm.createComplexElement(objName);
					Element seqChildCompleEle = custSchm.getSequenceEle();
					String eleName = attr.getAttrName() +"Type";
					Element childEle = custSchm.createComplexTypeElement(attr.getAttrName(), eleName);
					seqChildCompleEle.appendChild(childEle);
					childComplexEle.appendChild(seqChildCompleEle);
					custSchm.appendToRoot(childComplexEle);
					
					childComplexEle = custSchm.createComplexElement(attr.getAttrName());
					seqChildCompleEle = custSchm.getSequenceEle();
					childEle = custSchm.createComplexTypeElement("item","item"+typeCounter+"Type");
					seqChildCompleEle.appendChild(childEle);
					childComplexEle.appendChild(seqChildCompleEle);
					custSchm.appendToRoot(childComplexEle);

				} 
				else 
				{	
					// here On line where sibling of simple dummy and other child
					String eleName = attr.getAttrName() +"Type";
					Element ele = custSchm.createComplexTypeElement(attr.getAttrName(), eleName);
					allItemCompleEle.appendChild(ele);
				}
				
				// The child's items are numbered from the value just taken, and deeper levels
				// raise typeCounterMax further.
				createXsdElements(custSchm, attr.getChildObjSchema(), typeCounter);
			}
		}
		// An object with no plain attributes emits no item type of its own.
		if (isSimpleElementAdded) 
		{
			itemComplexEle.appendChild(allItemCompleEle);
			custSchm.appendToRoot(itemComplexEle);
		}
		return null;
	}
	/**
	 * Assumes attrType starts with the scalar prefix, as checked by the caller.
	 */
	private String getDataType(String attrType) 
	{
	  return attrType.substring("/AESchemas/ae.aeschema#scalar.".length());
	 
	}
}
