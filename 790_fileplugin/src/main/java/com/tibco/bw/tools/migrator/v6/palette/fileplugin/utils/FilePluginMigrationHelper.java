/*
 * Migrates file-adapter schemas from a project's native and wire AESchema XML files into
 * FilesConfiguration model objects, and separately generates XSD for the target project.
 * setSharedResourceProperties builds both file paths from the shared resource name. It then turns
 * native association names of the form parent^child, plus classes with no association, into a Node
 * tree. Each node in that tree becomes a delimited read, positional read or write schema. Root
 * schemas go into the configuration's schema list, and descendants go into their parent schema's
 * child list through the recursive addChilds. The wire file is optional and only sets each read
 * attribute's use flag and whether a write schema is manual or classic.
 */
package com.tibco.bw.tools.migrator.v6.palette.fileplugin.utils;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.fileplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.beans.Node;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;

/**
 * Every member is static and no field is declared, so each call carries all its state through its
 * parameters.
 */
public class FilePluginMigrationHelper {
	
	/**
	 * Resolves the target project from the migration context and asks XSDCreateUtil to generate
	 * XSD from filesConfig. It passes whether the project is an executable module and the
	 * project's name as extra inputs.
	 */
	public static void createXSD(IMigrationContext context,
			FilesConfiguration filesConfig) {
		IProject targetProj = FilePluginUtils.getIProject(context);
		XSDCreateUtil xsdUtil = new XSDCreateUtil(targetProj, filesConfig,BWCompositeHelper.INSTANCE.isExecutableModule(targetProj), targetProj.getName());
        xsdUtil.generateXSD();
	}

	/**
	 * Adds schema objects to filesConfig for one shared resource. First it builds a tree of schema
	 * names from the native AESchema's associations and classes. Then it walks each root, reading
	 * class and attribute properties into model objects. It returns without changes when either
	 * file handle comes back null.
	 */
	public static void setSharedResourceProperties(IMigrationContext context ,ConfigProps configProps,
			FilesConfiguration filesConfig, String sharedResourceName) {

		String logMsg = Messages
				.getString("migration.subtask.createSharedResourceProperties.message");
		context.getLogger().info(logMsg);
		

		// The map always holds both keys, each built by string concatenation from the source
		// project directory and the resource name.
		Map<String, String> values = getFilePathsWithSRName(context, configProps, sharedResourceName);
		String aeNativePath = values.get("nativeFilePath");
		String aeWirePath = values.get("wireFilePath");
		
		if (aeNativePath != null) {

			// Both handles must resolve; if either is null nothing is added to filesConfig, even
			// though the wire file itself is allowed to be absent on disk.
			File aeNativeFile = FilePluginUtils.getFile(aeNativePath);
			File aeWireFile = FilePluginUtils.getFile(aeWirePath);
			if(aeNativeFile == null || aeWireFile == null){
				return;
			}
			List<Node> rootNodes = new ArrayList<Node>();
			XiNode docNodeWire = null;
			XiNode repoElemWire = null;
			// A missing wire file leaves repoElemWire null. Later class lookups on the wire side
			// then return null, which turns write schemas into WRITE_CLASSIC.
			if(aeWireFile.exists()){
			docNodeWire = FilePluginUtils.getParsedFile(context, aeWireFile);  
			//Root of XML file (<Repository>)
			repoElemWire = XiChild.getFirstChild(docNodeWire);
			}
			// Unlike the wire file, the native file is parsed unconditionally and its root element
			// drives every schema that is built.
			XiNode docNodeNative = FilePluginUtils.getParsedFile(context,aeNativeFile);
			//Root of XML file (<Repository>)
			XiNode repoElemNative = XiChild.getFirstChild(docNodeNative);
			
			// Both iterators walk direct children of the Repository element in the aemeta types
			// namespace, one over association entries and one over class entries.
			Iterator<?> iterAssocNative = XiChild.getIterator(repoElemNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "association"));
			
			Iterator<?> iterClassNative = XiChild.getIterator(repoElemNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class"));
			
			/**Logic to get all the parent nodes correctly*/
			List<String> assocChildNameList = new ArrayList<String>();
			// Root candidates hold every association parent name plus, after the class loop, each
			// class that appears in no association. Duplicates are skipped, so order is first
			// appearance.
			List<String> assocRootNameList = new ArrayList<String>();
			// Full parent^child names are kept, duplicates included, so children can be attached
			// to each parent later.
			List<String> assocNameList = new ArrayList<String>();
			// Each association name is expected to contain a caret. Index 0 is the parent and
			// index 1 is the child, and a name without one has no index 1 to read.
			while (iterAssocNative.hasNext()) {
				XiNode assocNode = (XiNode) iterAssocNative.next();
				String assocName = assocNode.getAttributeStringValue(ExpandedName.makeName("name"));
				assocNameList.add(assocName);
				if(!assocRootNameList.contains(assocName.split("\\^")[0])){
					assocRootNameList.add(assocName.split("\\^")[0]);
				}
				if(!assocChildNameList.contains(assocName.split("\\^")[1])){
					assocChildNameList.add(assocName.split("\\^")[1]);
				}
			}
			// Classes that are neither parent nor child of any association become standalone
			// roots, appended after all association parents.
			while (iterClassNative.hasNext()) {
				XiNode node = (XiNode) iterClassNative.next();
				String rootName = node.getAttributeStringValue(ExpandedName.makeName("name"));
				if(assocRootNameList.contains(rootName) || assocChildNameList.contains(rootName)){
					continue;
				}else{
					assocRootNameList.add(rootName);
				}
			}
			
			String parentName;
			// Example: associations A^B and B^C give roots [A, B] and children [B, C]. A is no
			// child, so it becomes a root with child B. B is a child, so findNode locates it under
			// A and C is attached there.
			for (int j = 0; j < assocRootNameList.size(); j++) {
				parentName = assocRootNameList.get(j);
				// A name that is never a child starts a new tree, and its direct children are
				// copied in association order. Parent matching ignores case.
				if(!assocChildNameList.contains(parentName)){
					Node rootNode = new Node();
					rootNode.setSchemaName(parentName);
					rootNodes.add(rootNode);
					for (String assocName : assocNameList) {
						if(parentName.equalsIgnoreCase(assocName.split("\\^")[0])){
							Node childNode = new Node();
							childNode.setSchemaName(assocName.split("\\^")[1]);
							rootNode.getChildList().add(childNode);
						}
					}
				}else{
					// A name that is also a child is searched depth-first through the trees built
					// so far. It gets its children only if an earlier iteration already placed it.
					Node parentNode = null; 
					for (int i = 0; i < rootNodes.size(); i++) {
						parentNode = findNode(rootNodes.get(i), parentName);
						if(parentNode != null){
							break;
						}
					}
					// When no tree holds the name yet, that name's children are not attached
					// anywhere.
					if(parentNode != null){
						for (String assocName : assocNameList) {
							if(parentName.equalsIgnoreCase(assocName.split("\\^")[0])){
								Node childNode = new Node();
								childNode.setSchemaName(assocName.split("\\^")[1]);
								parentNode.getChildList().add(childNode);
							}
						}
					}
				}
			}
			
			
			// Each root of the name tree becomes one top-level schema, and addChilds handles its
			// descendants.
			for (Node n : rootNodes) {
				
				Map<String, String> extendedProps = new HashMap<String, String>();
			
				//getting nodes <class> 
				Iterator<?> iterClassWire =  null;
				if(repoElemWire != null){
				iterClassWire = XiChild.getIterator(repoElemWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class"));
				}

				// The native class iterator was used up by the root-detection loop and by earlier
				// lookups, so a fresh one is needed for every root.
				iterClassNative = XiChild.getIterator(repoElemNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class"));

				// getClassNode advances the iterator it is given, so every lookup uses iterators
				// created just above. A null wire iterator yields a null class node.
				XiNode classNodeWire = getClassNode(iterClassWire, n.getSchemaName());

				XiNode classNodeNative = getClassNode(iterClassNative, n.getSchemaName());
				
				//Logic to identify schemaType corresponding to <class>
				String classType = getClassType(classNodeNative);
				// The kind returned by getClassType decides which model type is created. Every
				// class falls into one of these three branches.
				if (classType.equalsIgnoreCase("DelimitedSchema")) {
					DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
					// A random UUID is generated for every schema, so repeated migrations give
					// different uids for the same class.
					delimitedReadSchema.setUid(UUID.randomUUID().toString());
					delimitedReadSchema.setName(n.getSchemaName());
					delimitedReadSchema.setSchemaType("READ_DELIMITED");


					//Extracting the properties
					XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
					extendedProps = getExtendedPropertiesReadDelimited(extendedProperties);
					// Boolean.parseBoolean yields true only for the text "true" in any case; a
					// missing or different value gives false.
					delimitedReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip")));
					delimitedReadSchema.setRepeatingDelimiter(Boolean.parseBoolean(extendedProps.get("repeatingDelimiter")));
					delimitedReadSchema.setDelimiter(extendedProps.get("delimiter"));
					// The helper adds delimiterOther only when the delimiter is neither space nor
					// tab, so for those two the model keeps its own default here.
					if (extendedProps.get("delimiterOther") !=null) {
						delimitedReadSchema.setDelimiterOther(extendedProps.get("delimiterOther"));
					}
					// Only identifier values const and fieldsNumber are mapped; any other value
					// leaves the key absent and sets null.
					delimitedReadSchema.setIdentifierType(extendedProps.get("identifier"));
			  
					//Iterator on all <attribute> nodes in <class> tag 
					Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
					while (iterAttrNative.hasNext()) {
						Map<String, String> attrProps = new HashMap<String, String>();
						XiNode attrNode = (XiNode) iterAttrNative.next();
						DelimitedReadAttributes delAttr = FilePluginFactory.eINSTANCE.createDelimitedReadAttributes();
						attrProps = getAttrPropertiesReadDelimited(attrNode);
						delAttr.setName(attrProps.get("attrName"));
						delAttr.setDataType(attrProps.get("attributeType"));
						//For checking dataType = dateTime 
						if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) {
							delAttr.setDateTimeLocale(attrProps.get("locale"));
							delAttr.setDateTimePattern(attrProps.get("pattern"));
							delAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern"));
						}
						delAttr.setConstant(attrProps.get("constant"));
						// Integer.parseInt requires a numeric position in the attribute's extended
						// properties; a missing or non-numeric value throws NumberFormatException.
						delAttr.setPosition(Integer.parseInt(attrProps.get("position")));
						//Logic to check if the field is present in the Wire AESchema
						Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
						// An attribute is marked as used when a wire class attribute has the same
						// name, ignoring case. A fresh wire iterator is made for each native
						// attribute because the search consumes it.
						boolean isUse = isAttrPresentInWireAESchema(iterAttrWire, attrProps.get("attrName"));
						delAttr.setUse(isUse);
						delimitedReadSchema.getAttributesList().add(delAttr);

					}
					// The schema is added to the configuration before its children are built;
					// addChilds fills its child list afterwards.
					filesConfig.getSchemaList().add(delimitedReadSchema);

					// Children are built only when the tree node actually has some.
					if((n.getChildList() != null) && (n.getChildList().size() > 0)){
						addChilds(n, delimitedReadSchema,repoElemNative,repoElemWire);
					}
				} else if (classType.equalsIgnoreCase("PositionalSchema")) {
					// Positional read classes follow the same pattern as delimited ones, but carry
					// a record length and per-attribute start and length in place of delimiter
					// settings.
					PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
					positionalReadSchema.setUid(UUID.randomUUID().toString());
					positionalReadSchema.setName(n.getSchemaName());
					positionalReadSchema.setSchemaType("READ_POSITIONAL");

					//Extracting the properties
					XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
					extendedProps = getExtendedPropertiesReadPositional(extendedProperties);
					positionalReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip")));
					positionalReadSchema.setIdentifierType(extendedProps.get("identifier"));
					// The class-level length must be numeric, since it is parsed with
					// Integer.parseInt regardless of the identifier type.
					positionalReadSchema.setRecordLength(Integer.parseInt(extendedProps.get("length")));

					//Iterator on all <attribute> nodes in <class> tag 
					Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
					while (iterAttrNative.hasNext()) {
						Map<String, String> attrProps = new HashMap<String, String>();
						XiNode attrNode = (XiNode) iterAttrNative.next();
						PositionalReadAttributes posAttr = FilePluginFactory.eINSTANCE.createPositionalReadAttributes();
						attrProps = getAttrPropertiesReadPositional(attrNode);
						posAttr.setName(attrProps.get("attrName"));
						posAttr.setDataType(attrProps.get("attributeType"));
						//For checking dataType = dateTime 
						if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) {
							posAttr.setDateTimeLocale(attrProps.get("locale"));
							posAttr.setDateTimePattern(attrProps.get("pattern"));
							posAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern"));
						}
						// Start, length and position are each parsed as integers, so all three
						// must be present for every positional attribute.
						posAttr.setStart(Integer.parseInt(attrProps.get("start")));
						posAttr.setLength(Integer.parseInt(attrProps.get("length")));
						posAttr.setConstant(attrProps.get("constant"));
						posAttr.setPosition(Integer.parseInt(attrProps.get("position")));
						//Logic to check if the field is present in the Wire AESchema
						Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
						boolean isUse = isAttrPresentInWireAESchema(iterAttrWire, attrProps.get("attrName"));
						posAttr.setUse(isUse);
						positionalReadSchema.getAttributesList().add(posAttr);

					}
					filesConfig.getSchemaList().add(positionalReadSchema);

					if((n.getChildList() != null) && (n.getChildList().size() > 0)){
						addChilds(n, positionalReadSchema,repoElemNative,repoElemWire);
					}
				} else if (classType.equalsIgnoreCase("WriteSchema")) {
					WriteSchema writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
					writeSchema.setUid(UUID.randomUUID().toString());
					writeSchema.setName(n.getSchemaName());
					// A wire class with the same name marks the write schema as manual; without
					// one, including when the wire file is absent, it is classic.
					if (classNodeWire != null) {
						writeSchema.setSchemaType("WRITE_MANUAL");                       
					} else {
						writeSchema.setSchemaType("WRITE_CLASSIC");
					}

					//Extracting the properties
					XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
					extendedProps = getExtendedPropertiesWriteSchema(extendedProperties);
					// Parse type is Positional when the native type is fixed and Delimited
					// otherwise.
					writeSchema.setParseType(extendedProps.get("type"));
					writeSchema.setDelimiter(extendedProps.get("delimiter"));
					writeSchema.setDelimiterOther(extendedProps.get("delimiterOther"));

					//Iterator on all <attribute> nodes in <class> tag 
					Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
					while (iterAttrNative.hasNext()) {
						Map<String, String> attrProps = new HashMap<String, String>();
						XiNode attrNode = (XiNode) iterAttrNative.next();
						WriteAttributes writeAttr = FilePluginFactory.eINSTANCE.createWriteAttributes();
						attrProps = getAttrPropertiesWriteRecord(attrNode);
						writeAttr.setName(attrProps.get("attrName"));
						writeAttr.setDataType(attrProps.get("attributeType"));
						//For checking dataType = dateTime 
						if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) {
							writeAttr.setDateTimeLocale(attrProps.get("locale"));
							writeAttr.setDateTimePattern(attrProps.get("pattern"));
							writeAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern"));
						}
						// The default value comes from the attribute element itself rather than
						// from its extended properties.
						writeAttr.setDefaultValue(attrProps.get("defaultValue"));
						// Width is parsed from the file for every type, so each write attribute
						// needs a numeric width.
						writeAttr.setWidth(Integer.parseInt(attrProps.get("width")));
						writeAttr.setAlignment(attrProps.get("alignment"));
						writeAttr.setPadding(attrProps.get("padding"));
						// For signed integer and real types showSign keeps the file's value; for
						// all other types the helper has already forced it to false.
						writeAttr.setShowSign(Boolean.parseBoolean(attrProps.get("showSign")));
						// Precision is always numeric here, because the helper substitutes 0 for
						// every type except r4 and r8, which keep the file's value.
						writeAttr.setPrecision(Integer.parseInt(attrProps.get("precision")));
						writeAttr.setScientificNotation(Boolean.parseBoolean(attrProps.get("scientificNotation")));
						writeAttr.setUpperCase(Boolean.parseBoolean(attrProps.get("uppercase")));
						writeSchema.getAttributesList().add(writeAttr);

					}
					// Write schemas are attached the same way as read ones, so nesting below a
					// write root produces write children through addChilds.
					filesConfig.getSchemaList().add(writeSchema);

					if((n.getChildList() != null) && (n.getChildList().size() > 0)){
						addChilds(n, writeSchema,repoElemNative,repoElemWire);
					}
				} 

			}  
		}
	}

	/**
	 * Classifies a native class by its extended properties. If repeatingDelimiter is present it is
	 * DelimitedSchema; otherwise, if identifier is present, it is PositionalSchema; if neither is
	 * present it is WriteSchema. Presence, not value, decides.
	 */
	private static String getClassType(XiNode classNodeNative) {
		String classType = null;
		XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
		String repeatingDelimiter =  FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","repeatingDelimiter")) ;
		if(repeatingDelimiter != null){
			classType = "DelimitedSchema";
		} else{
			String identifier = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002","identifier"));
			if(identifier != null){
				classType = "PositionalSchema";
			} else {
				classType = "WriteSchema";
			}
		}
		return classType;
	}

	/**
	 * Scans the remaining wire attributes linearly and returns on the first name that matches
	 * ignoring case. It returns false when the iterator is already empty.
	 */
	private static boolean isAttrPresentInWireAESchema(Iterator<?> iterAttrWire, String attrNameNative) {
		XiNode attrNodeWire;
		String attrNameWire;
		while(iterAttrWire.hasNext()){
			attrNodeWire = (XiNode) iterAttrWire.next();
			attrNameWire = FilePluginUtils.getXiNodeValue(attrNodeWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name"));
			// Every wire attribute is expected to carry a name child, since the comparison is made
			// on the wire value.
			if(attrNameWire.equalsIgnoreCase(attrNameNative)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Flattens one delimited-read attribute into a string map keyed attrName, attributeType,
	 * constant and position. For dateTime attributes it adds locale, pattern and possibly
	 * userDefinedPattern.
	 */
	private static Map<String, String> getAttrPropertiesReadDelimited(
			XiNode attrNode) {
		Map<String, String> values = new HashMap<String, String>();
		String attrName, attributeType, constant, position, locale, pattern;

		attrName = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name"));
		values.put("attrName", attrName);

		attributeType = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attributeType"));
		// The type string must have at least three dot-separated parts, and the third is kept; for
		// example, x.y.i4 becomes i4.
		attributeType = attributeType.split("\\.")[2];
		values.put("attributeType", attributeType);
		
		XiNode AttrExtendedProperties = FilePluginUtils.getXiNodeChild(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));

		constant =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "const"));
		values.put("constant", constant);

		position =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "position"));
		values.put("position", position);

		// Date details are read only for dateTime attributes, so other types never have locale or
		// pattern keys.
		if ("dateTime".equalsIgnoreCase(attributeType)) {
			locale =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "locale"));
			values.put("locale", locale);

			pattern =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "pattern"));
			// Four listed patterns pass through unchanged, ignoring case. Any other pattern is
			// stored as user defined, with the raw text kept under userDefinedPattern.
			if(pattern.equalsIgnoreCase("EEEE, MMMM d, yyyy h:mm:ss a z") || pattern.equalsIgnoreCase("MMMM d, yyyy h:mm:ss a z") || pattern.equalsIgnoreCase("MMM d, yyyy h:mm:ss a") || pattern.equalsIgnoreCase("M/d/yy h:mm a")){
				values.put("pattern", pattern);
			} else {
				values.put("pattern", "user defined");
				values.put("userDefinedPattern", pattern);
			}
		}
		return values;
	}

	/**
	 * Same as the delimited variant, but adds the start and length of the field within the record.
	 */
	private static Map<String, String> getAttrPropertiesReadPositional(
			XiNode attrNode) {
		Map<String, String> values = new HashMap<String, String>();
		String attrName, attributeType, constant, start, length, position, locale, pattern;

		attrName = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name"));
		values.put("attrName", attrName);

		attributeType = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attributeType"));
		// As in the delimited variant, the third dot-separated part of the type is kept.
		attributeType = attributeType.split("\\.")[2];
		values.put("attributeType", attributeType);
		
		XiNode AttrExtendedProperties = FilePluginUtils.getXiNodeChild(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));

		// Start and length come from the attribute's extended properties and stay strings here;
		// the caller parses them as integers.
		start =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "start"));
		values.put("start", start);

		length =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "length"));
		values.put("length", length);

		constant =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "const"));
		values.put("constant", constant);

		position =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "position"));
		values.put("position", position);

		if ("dateTime".equalsIgnoreCase(attributeType)) {
			locale =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "locale"));
			values.put("locale", locale);

			pattern =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "pattern"));
			if(pattern.equalsIgnoreCase("EEEE, MMMM d, yyyy h:mm:ss a z") || pattern.equalsIgnoreCase("MMMM d, yyyy h:mm:ss a z") || pattern.equalsIgnoreCase("MMM d, yyyy h:mm:ss a") || pattern.equalsIgnoreCase("M/d/yy h:mm a")){
				values.put("pattern", pattern);
			} else {
				values.put("pattern", "user defined");
				values.put("userDefinedPattern", pattern);
			}
		}
		return values;
	}

	/**
	 * Flattens one write attribute: name, type, default, width, alignment and padding as read. The
	 * four number-format flags depend on the type, and dateTime details are added as in the read
	 * helpers.
	 */
	private static Map<String, String> getAttrPropertiesWriteRecord(
			XiNode attrNode) {
		Map<String, String> values = new HashMap<String, String>();
		String attrName, attributeType, defaultValue, width, alignment, padding, showSign, precision, scientificNotation, uppercase, locale, pattern;

		attrName = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name"));
		values.put("attrName", attrName);

		attributeType = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attributeType"));
		attributeType = attributeType.split("\\.")[2];
		values.put("attributeType", attributeType);
		
		// Default is read from the attribute element directly, not from its extended properties.
		defaultValue = FilePluginUtils.getXiNodeValue(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "default"));
		values.put("defaultValue", defaultValue);

		XiNode AttrExtendedProperties = FilePluginUtils.getXiNodeChild(attrNode, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));

		width =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "width"));
		values.put("width", width);

		alignment =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "alignment"));
		values.put("alignment", alignment);

		padding =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "padding"));
		values.put("padding", padding);

		// These four values are only read here; the switch below decides which of them actually
		// reach the map.
		showSign =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "showSign"));

		precision =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "precision"));

		scientificNotation =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "scientificNotation"));

		uppercase =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "uppercase"));


		// This switch is case sensitive, unlike the dateTime checks. Integer types keep showSign
		// but force precision 0 and the other flags off. Strings, unsigned types, dateTime and
		// any other type force all four off. r4 and r8 keep the values from the file.
		switch(attributeType){
		case "r4":
		case "r8":{
				values.put("showSign", showSign);
				values.put("precision", precision);
				values.put("scientificNotation", scientificNotation);
				values.put("uppercase", uppercase);
				break;
		}
		case "i1":
		case "i2":
		case "i4":
		case "i8":{
				values.put("showSign", showSign);
				values.put("precision", "0");
				values.put("scientificNotation", "false");
				values.put("uppercase", "false");
				break;
		}
		case "string":
		case "ui1":
		case "ui2":
		case "ui4":
		case "ui8":
		case "dateTime":
		default:{
				values.put("showSign", "false");
				values.put("precision", "0");
				values.put("scientificNotation", "false");
				values.put("uppercase", "false");
				break;
		}
		}
		// The switch above already forced dateTime number flags off; this block adds only the date
		// locale and pattern.
		if ("dateTime".equalsIgnoreCase(attributeType)) {
			locale =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "locale"));
			values.put("locale", locale);

			pattern =  FilePluginUtils.getXiNodeValue(AttrExtendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "pattern"));
			if(pattern.equalsIgnoreCase("EEEE, MMMM d, yyyy h:mm:ss a z") || pattern.equalsIgnoreCase("MMMM d, yyyy h:mm:ss a z") || pattern.equalsIgnoreCase("MMM d, yyyy h:mm:ss a") || pattern.equalsIgnoreCase("M/d/yy h:mm a")){
				values.put("pattern", pattern);
			} else {
				values.put("pattern", "user defined");
				values.put("userDefinedPattern", pattern);
			}
		}
		return values;
	}

	// Method to get all the properties for ReadDelimited
	private static Map<String, String> getExtendedPropertiesReadDelimited(
			XiNode extendedProperties) {
		// Maps delimited class properties to the model's vocabulary: strip and repeatingDelimiter
		// are kept as text, and delimiter and identifier are translated.
		Map<String, String> values = new HashMap<String, String>();
		String strip, repeatingDelimiter, delimiter, identifier;
		strip = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "strip"));
		values.put("strip", strip);
		repeatingDelimiter = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "repeatingDelimiter"));
		values.put("repeatingDelimiter", repeatingDelimiter);
		delimiter = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "delimiter"));
		
		// Space and tab are stored as the raw character. Anything else becomes Other, with the
		// actual text under delimiterOther. A null delimiter cannot reach the else branch, because
		// the comparison is called on it.
		if(delimiter.equalsIgnoreCase(" ") || delimiter.equalsIgnoreCase("\t")){
			values.put("delimiter", delimiter);
		} else {
			values.put("delimiter", "Other");
			values.put("delimiterOther", delimiter);	
		}

		identifier = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "identifier"));
		// The two checks are independent; an identifier matching neither leaves no identifier key
		// in the map.
		if("const".equalsIgnoreCase(identifier)){
			values.put("identifier", "Field Value");
		}
		// fieldsNumber becomes Number of Fields; example: an identifier of fieldsNumber sets the
		// model's identifier type to that label.
		if("fieldsNumber".equalsIgnoreCase(identifier)){
			values.put("identifier", "Number of Fields");
		}
		return values;
	}

	// Method to get all extendedproperties for ReadPositional
	private static Map<String, String> getExtendedPropertiesReadPositional(
			XiNode extendedProperties) {
		// Maps positional class properties: strip and length are kept as text, and the identifier
		// is translated to a label.
		Map<String, String> values = new HashMap<String, String>();
		String strip, identifier, length;

		strip = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "strip"));
		values.put("strip", strip);
		identifier = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "identifier"));

		// const becomes Field Value and recordLength becomes Record Length; other identifiers
		// leave the key absent.
		if("const".equalsIgnoreCase(identifier)){
			values.put("identifier", "Field Value");
		}
		if("recordLength".equalsIgnoreCase(identifier)){
			values.put("identifier", "Record Length");
		}

		// Record length is read regardless of the identifier value and later parsed as an integer
		// by the caller.
		length = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "length"));
		values.put("length", length);

		return values;
	}

	// Method to get all extendedproperties for Write Delimited/Positional
	private static Map<String, String> getExtendedPropertiesWriteSchema(
			XiNode extendedProperties) {
		// Maps write class properties to a parse type and a delimiter label. Unlike the read
		// helper, it names space and tab as Space and Tab instead of keeping the characters.
		Map<String, String> values = new HashMap<String, String>();
		String type,delimiter;

		type = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "type"));
		// The type value is compared by calling a method on it, so it must be present; only fixed,
		// in any case, selects Positional.
		if (type.equalsIgnoreCase("fixed")) {
			values.put("type", "Positional");
		} else {
			values.put("type", "Delimited");
		}

		delimiter = FilePluginUtils.getXiNodeValue(extendedProperties, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "delimiter"));
		// A missing delimiter maps to Other with no delimiterOther key, so the caller sets
		// delimiterOther to null.
		if(delimiter == null) {
			values.put("delimiter", "Other");
		} else {
			// The switch matches exactly one space or one tab character; any other text, including
			// several spaces, goes to Other with the text kept.
			switch (delimiter) {
			case " ":
				values.put("delimiter", "Space");
				break;
			case "\t":
				values.put("delimiter", "Tab");
				break;
			default:
				values.put("delimiter", "Other");
				values.put("delimiterOther", delimiter);
				break;
			}
		}
		return values;
	}
	//Method to check and add child nodes to the given schema
	private static void addChilds(Node n,Schema schema,XiNode repoElemNative,XiNode repoElemWire){
		// Builds one schema per child node, in child-list order, under the given parent schema. It
		// recurses for deeper levels, so the schema nesting mirrors the Node tree.
		for (Node childNode : n.getChildList()) {

			Map<String, String> extendedProps = new HashMap<String, String>();

			// New class iterators are created for each child, because each lookup consumes the
			// iterator it searches.
			Iterator<?> iterClassNative = XiChild.getIterator(repoElemNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class"));
			Iterator<?> iterClassWire =  null;
			if(repoElemWire != null){
				iterClassWire = XiChild.getIterator(repoElemWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class"));
			}
			XiNode classNodeNative = getClassNode(iterClassNative, childNode.getSchemaName());
			// With no wire file, the wire iterator is null and the lookup returns null without
			// touching the native side.
			XiNode classNodeWire = getClassNode(iterClassWire, childNode.getSchemaName());

			// The child's kind comes from its own class, not from the parent's. The later cast
			// assumes the parent schema's type fits: ReadSchema for read kinds and WriteSchema for
			// write.
			String classType = getClassType(classNodeNative);

			if (classType.equalsIgnoreCase("DelimitedSchema")) {
				DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
				delimitedReadSchema.setUid(UUID.randomUUID().toString());
				delimitedReadSchema.setName(childNode.getSchemaName());
				delimitedReadSchema.setSchemaType("READ_DELIMITED");


				//Extracting the properties
				XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
				extendedProps = getExtendedPropertiesReadDelimited(extendedProperties);
				delimitedReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip")));
				delimitedReadSchema.setRepeatingDelimiter(Boolean.parseBoolean(extendedProps.get("repeatingDelimiter")));
				delimitedReadSchema.setDelimiter(extendedProps.get("delimiter"));
				// Here delimiterOther is set unconditionally, so for space or tab delimiters it is
				// set to null.
				delimitedReadSchema.setDelimiterOther(extendedProps.get("delimiterOther"));
				delimitedReadSchema.setIdentifierType(extendedProps.get("identifier"));


				//Iterator on all <attribute> nodes in <class> tag 
				Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));

				while (iterAttrNative.hasNext()) {
					Map<String, String> attrProps = new HashMap<String, String>();
					XiNode attrNode = (XiNode) iterAttrNative.next();
					DelimitedReadAttributes delAttr = FilePluginFactory.eINSTANCE.createDelimitedReadAttributes();
					attrProps = getAttrPropertiesReadDelimited(attrNode);
					delAttr.setName(attrProps.get("attrName"));
					delAttr.setDataType(attrProps.get("attributeType"));
					//For checking dataType = dateTime 

					if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) {
						delAttr.setDateTimeLocale(attrProps.get("locale"));
						delAttr.setDateTimePattern(attrProps.get("pattern"));
						delAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern"));
					}

					delAttr.setConstant(attrProps.get("constant"));
					delAttr.setPosition(Integer.parseInt(attrProps.get("position")));


					//Logic to check if the field is present in the Wire AESchema
					Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
					boolean isUse = isAttrPresentInWireAESchema(iterAttrWire, attrProps.get("attrName"));
					delAttr.setUse(isUse);
					delimitedReadSchema.getAttributesList().add(delAttr);

				}

				((ReadSchema)schema).getChildList().add(delimitedReadSchema);
				// Recursion stops at nodes with an empty or null child list, so depth follows the
				// association chains.
				if((childNode.getChildList() != null) && (childNode.getChildList().size() > 0)){
					addChilds(childNode, delimitedReadSchema,repoElemNative,repoElemWire);
				}
			} else if (classType.equalsIgnoreCase("PositionalSchema")) {
				PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
				positionalReadSchema.setUid(UUID.randomUUID().toString());
				positionalReadSchema.setName(childNode.getSchemaName());
				positionalReadSchema.setSchemaType("READ_POSITIONAL");

				//Extracting the properties
				XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
				extendedProps = getExtendedPropertiesReadPositional(extendedProperties);
				positionalReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip")));
				positionalReadSchema.setIdentifierType(extendedProps.get("identifier"));
				positionalReadSchema.setRecordLength(Integer.parseInt(extendedProps.get("length")));


				//Iterator on all <attribute> nodes in <class> tag 
				Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));

				while (iterAttrNative.hasNext()) {
					Map<String, String> attrProps = new HashMap<String, String>();
					XiNode attrNode = (XiNode) iterAttrNative.next();
					PositionalReadAttributes posAttr = FilePluginFactory.eINSTANCE.createPositionalReadAttributes();
					attrProps = getAttrPropertiesReadPositional(attrNode);
					posAttr.setName(attrProps.get("attrName"));
					posAttr.setDataType(attrProps.get("attributeType"));
					//For checking dataType = dateTime 

					if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) {
						posAttr.setDateTimeLocale(attrProps.get("locale"));
						posAttr.setDateTimePattern(attrProps.get("pattern"));
						posAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern"));
					}

					posAttr.setStart(Integer.parseInt(attrProps.get("start")));
					posAttr.setLength(Integer.parseInt(attrProps.get("length")));
					posAttr.setConstant(attrProps.get("constant"));
					posAttr.setPosition(Integer.parseInt(attrProps.get("position")));


					//Logic to check if the field is present in the Wire AESchema
					Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));
					boolean isUse = isAttrPresentInWireAESchema(iterAttrWire, attrProps.get("attrName"));
					posAttr.setUse(isUse);
					positionalReadSchema.getAttributesList().add(posAttr);

				}
				((ReadSchema)schema).getChildList().add(positionalReadSchema);
				// Deeper positional children are built with this schema as their parent.
				if((childNode.getChildList() != null) && (childNode.getChildList().size() > 0)){
					addChilds(childNode, positionalReadSchema,repoElemNative,repoElemWire);
				}
			} else if (classType.equalsIgnoreCase("WriteSchema")) {
				WriteSchema writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
				writeSchema.setUid(UUID.randomUUID().toString());
				writeSchema.setName(childNode.getSchemaName());
				// Manual versus classic is decided per child, from whether that child has its own
				// wire class.
				if (classNodeWire != null) {
					writeSchema.setSchemaType("WRITE_MANUAL");                       
				} else {
					writeSchema.setSchemaType("WRITE_CLASSIC");
				}

				//Extracting the properties
				XiNode extendedProperties = FilePluginUtils.getXiNodeChild(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties"));
				extendedProps = getExtendedPropertiesWriteSchema(extendedProperties);
				writeSchema.setParseType(extendedProps.get("type"));
				writeSchema.setDelimiter(extendedProps.get("delimiter"));
				writeSchema.setDelimiterOther(extendedProps.get("delimiterOther"));


				//Iterator on all <attribute> nodes in <class> tag 
				Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute"));

				while (iterAttrNative.hasNext()) {
					Map<String, String> attrProps = new HashMap<String, String>();
					XiNode attrNode = (XiNode) iterAttrNative.next();
					WriteAttributes writeAttr = FilePluginFactory.eINSTANCE.createWriteAttributes();
					attrProps = getAttrPropertiesWriteRecord(attrNode);
					writeAttr.setName(attrProps.get("attrName"));
					writeAttr.setDataType(attrProps.get("attributeType"));
					//For checking dataType = dateTime 

					if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) {
						writeAttr.setDateTimeLocale(attrProps.get("locale"));
						writeAttr.setDateTimePattern(attrProps.get("pattern"));
						writeAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern"));
					}

					writeAttr.setDefaultValue(attrProps.get("defaultValue"));
					writeAttr.setWidth(Integer.parseInt(attrProps.get("width")));
					writeAttr.setAlignment(attrProps.get("alignment"));
					writeAttr.setPadding(attrProps.get("padding"));
					writeAttr.setShowSign(Boolean.parseBoolean(attrProps.get("showSign")));
					writeAttr.setPrecision(Integer.parseInt(attrProps.get("precision")));
					writeAttr.setScientificNotation(Boolean.parseBoolean(attrProps.get("scientificNotation")));
					writeAttr.setUpperCase(Boolean.parseBoolean(attrProps.get("uppercase")));
					writeSchema.getAttributesList().add(writeAttr);
				}
				((WriteSchema)schema).getChildList().add(writeSchema);
				// Write children recurse with the new write schema as parent, so their casts
				// expect WriteSchema.
				if((childNode.getChildList() != null) && (childNode.getChildList().size() > 0)){
					addChilds(childNode, writeSchema,repoElemNative,repoElemWire);
				}
			}
		}
	}

	//Method to get class node given the class Name
	private static XiNode getClassNode(Iterator<?> iterClass, String schemaName){
		// A null iterator, meaning no wire repository, returns null directly. Otherwise the scan
		// advances the iterator up to the first match, or to the end.
		if(iterClass != null){
			while(iterClass.hasNext()){
				XiNode node = (XiNode) iterClass.next();
				String nodeName = node.getAttributeStringValue(ExpandedName.makeName("name"));
				// Class names match their schema name ignoring case, and the first matching class
				// wins.
				if(schemaName.equalsIgnoreCase(nodeName)){
					return node;
				}
			}
		}
		return null;
	}

	//Method to get node given the node Name
	private static Node findNode(Node rootNode, String parentName){
		// Depth-first search that checks a node before its children in list order, ignoring case,
		// and returns the first match.
		if(parentName.equalsIgnoreCase(rootNode.getSchemaName())){
			return rootNode;
		}
		List<Node> childList = rootNode.getChildList();
		// Both branches return null when no descendant matches, so callers only need a null check.
		if(childList.size() > 0){
			for (int i = 0; i < childList.size(); i++) {
				Node temp = findNode(childList.get(i), parentName);
				if(temp != null){
					return temp;
				}
			}
			return null;
		}else{
			return null;
		}
	}

	//Method to get the native and wire AESchema file paths for the shared resource name
	private static Map<String,String> getFilePathsWithSRName(IMigrationContext context ,ConfigProps configProps,
			String sharedResourceName){
		// Builds the native and wire AESchema paths from the same shared resource name. The paths
		// differ only in the native or wire folder under the source project directory.
		Map<String,String> values = new HashMap<String,String>();
		String nativeFilePath, wireFilePath;
		
		String projectSourcePath = FilePluginUtils.getSourceProjectDir(context);
		
		// For a resource named R, the native path ends in
		// /AESchemas/ae/FileAdapter/native/R.aeschema and the wire path ends in the same with wire
		// in place of native.
		nativeFilePath = projectSourcePath + "/AESchemas/ae/FileAdapter/native/" + sharedResourceName + ".aeschema";
		values.put("nativeFilePath", nativeFilePath);
		wireFilePath = projectSourcePath + "/AESchemas/ae/FileAdapter/wire/" + sharedResourceName + ".aeschema";			
		values.put("wireFilePath", wireFilePath);
		
		return values;
	}

}
