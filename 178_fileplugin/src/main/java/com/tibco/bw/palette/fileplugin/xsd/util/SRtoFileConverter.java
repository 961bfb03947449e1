/*
 * Builds the flat-file schema tree from a files configuration shared resource instead of XSD.
 * convert picks schemas whose names are in the requested list, stamps the resource's uid on the
 * tree and converts each one. convertSchema chooses a delimited or positional node from the schema
 * type, copies its settings and links it. It then adds the schema's fields through setAttributes
 * and recurses into child schemas. Values come from typed getters, so nothing is parsed from
 * strings here.
 */
package com.tibco.bw.palette.fileplugin.xsd.util;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.AttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubDliAttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubDliSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubPosAttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubPosSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FASchemaTree;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.SchemaNode;
import com.tibco.bw.sharedresource.fileplugin.runtime.DelReadSchema;
import com.tibco.bw.sharedresource.fileplugin.runtime.FileSchema;
import com.tibco.bw.sharedresource.fileplugin.runtime.FilesConfigurationResource;
import com.tibco.bw.sharedresource.fileplugin.runtime.PosReadSchema;
import com.tibco.bw.sharedresource.fileplugin.runtime.PositionalReadAttr;
import com.tibco.bw.sharedresource.fileplugin.runtime.ReadAttr;
import com.tibco.bw.sharedresource.fileplugin.runtime.ReadSchema;

import java.util.List;

public class SRtoFileConverter {
    public static void convert(List<String> schemas, FilesConfigurationResource sharedResourceobject, FASchemaTree schemaManager) throws FAException {
	  // An empty schema list returns at once, before any uid is set.
	  if(sharedResourceobject.getSchemaList().size()==0) return;
	  for (FileSchema schema : sharedResourceobject.getSchemaList()) {
		  if(schemas.contains(schema.getName())){
		      // Set once per matching schema, always with this resource's uid, so several matches
		      // write the same value.
		      schemaManager.setUid(sharedResourceobject.getUid());
		      // Each matching schema is cast to ReadSchema and starts as a top-level node with no
		      // parent.
		      convertSchema((ReadSchema) schema, schemaManager, null);
		      // Logs each converted schema's toString at debug level after its whole subtree is
		      // built.
		      FilePluginLoggingHelper.activityLogger.debug(
		    		  FilePluginMessageBundle.FILE_PARSER_DATA, 
		    		  new Object[] { "File Parser : Schema Details : "+((ReadSchema) schema).toString() });
		  }
	  }
  }
   /**
    * The schema type string, compared case-insensitively, decides both the node class and the cast
    * to DelReadSchema or PosReadSchema.
    */
   private static void convertSchema(ReadSchema schema, FASchemaTree schemaManager, SchemaNode parentNode) throws FAException {
  	 	SchemaNode schemaNode=null;
  	 	String type=schema.getSchemaType();
  	 	if (type.equalsIgnoreCase("READ_DELIMITED")) {
  	 		schemaNode=new FAPubDliSchema(schemaManager);
  	 		((FAPubDliSchema)schemaNode).setDelimiter(((DelReadSchema) schema).getDelimiter());
  	 		((FAPubDliSchema)schemaNode).setRepeatingDelimiter(((DelReadSchema) schema).isRepeatingDelimiter());
		} else if (type.equalsIgnoreCase("READ_POSITIONAL")) {
			schemaNode = new FAPubPosSchema(schemaManager);
			((FAPubPosSchema) schemaNode).setRecordlen(((PosReadSchema) schema).getRecordLength());
		}
		schemaNode.setIdentifier(schema.getIdentifierType());
		schemaNode.setSchemaName(schema.getName());
		schemaNode.setStrip(schema.isStripBlanks());
		// A parentless node is its own parent and root and is registered in schemaManager by name.
		// A child is linked to its parent and shares the parent's root.
		if (parentNode == null) {
			schemaNode.setParent(schemaNode);
			schemaNode.setRootParent(schemaNode);
			schemaManager.addSchema(
				schemaNode.getParent().getSchemaName(), schemaNode);
		} else {
			schemaNode.setParent(parentNode);
			schemaNode.setRootParent(parentNode.getRootParent());
			parentNode.setChild(schemaNode);
		}
		// Fields are added in list order before child schemas are built.
		if(schema.getAttrList().size()>0){
			for ( ReadAttr attr : schema.getAttrList()) {
				setAttributes(attr, schemaNode, type);
			}
		}
		if(schema.getChildList().size()>0){
			for ( ReadSchema childSchema : schema.getChildList()) {
				// Children recurse with this node as parent; each child's own schema type decides
				// its kind.
				convertSchema(childSchema, schemaManager, schemaNode);
			}
		}
   }
  /**
   * type is the owning schema's type. For READ_POSITIONAL the attribute is cast to
   * PositionalReadAttr to read start and length.
   */
  private static void setAttributes(ReadAttr attr, SchemaNode schemaNode, String type) {
		AttrNode attrNode = null;
		if (type.equalsIgnoreCase("READ_DELIMITED")) {
			attrNode = new FAPubDliAttrNode();
		} else if (type.equalsIgnoreCase("READ_POSITIONAL")) {
			attrNode = new FAPubPosAttrNode();
			((FAPubPosAttrNode) attrNode).setStart(((PositionalReadAttr) attr).getStart());
			((FAPubPosAttrNode) attrNode).setLength(((PositionalReadAttr) attr).getLength());
		}
		attrNode.setPosition(attr.getPos());
		attrNode.setPubThisField(attr.isUse());
		attrNode.setName(attr.getName());
		attrNode.setAttributeType(attr.getType());
		attrNode.setConstvalue(attr.getConstant());
		// Only dateTime fields carry locale and pattern; they are copied as the getters return
		// them.
		if (attr.getType().equals("dateTime")) {
			attrNode.setDateTime_local(attr.getDateTimeLocale());
			attrNode.setDateTime_pattern(attr.getDateTimePattern());
		}
		schemaNode.setAttribute(attrNode);
	}

}
