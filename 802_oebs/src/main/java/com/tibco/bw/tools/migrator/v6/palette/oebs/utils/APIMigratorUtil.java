/*
 * Turns XML describing PL/SQL procedure arguments into procedure metadata models.
 * getAPIArgumentsFromXiNode reads one procedure element. Its children go through getArguments and
 * buildArguments, which recurse through handleObjectType and handleTableType for record, object
 * and table data types. The resulting Procedure goes to MetadataSwitcher.
 * getPreProcedureListFromXiNode walks a table of rows and parses each PrerequisiteArguments column
 * as its own XML document. It builds a Procedure with getProcedureAt and converts each one to a
 * BasePrerequisiteProcedure through OebsFactory. All methods are static and share no state; the
 * argumentsType byte is passed down unchanged to getDataTypeInMigration.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.utils;

import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.utils.MetadataSwitcher;
import com.tibco.bw.palette.oebs.utils.OracleEBSPLSQLAPIUtilInModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlNodeKind;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Declares no fields, so concurrent calls share nothing but the objects passed in.
 */
public class APIMigratorUtil implements OracleEBSDataConstants{
	
	 /**
	  * Returns the first child of the parsed document, or null when parsing throws; the exception
	  * is only printed. The reader is closed in finally on both paths. A null string fails in the
	  * StringReader constructor, before the try, so that NullPointerException reaches the caller.
	  */
	 public static XiNode covertSerilizabelValueToXiNode(String resourceStr) {
			StringReader reader = new StringReader(resourceStr);
			InputSource source = new InputSource(reader);
			XiNode retNode = null;
			try {
				retNode = XiParserFactory.newInstance().parse(source).getFirstChild();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				reader.close();
			}
			return retNode;
		}
		/**
		 * Returns null for a null node. Otherwise it reads the name and overload attributes,
		 * builds the sorted argument list and lets MetadataSwitcher build the APIArguments, keyed
		 * by the bare procedure name.
		 */
		public static APIArguments getAPIArgumentsFromXiNode(XiNode argumentsXiNode,byte argumentsType) {
			if(argumentsXiNode==null){
				return null;
			}
			Procedure procedure=new Procedure();
			String procedureName=argumentsXiNode.getAttributeStringValue(ExpandedName.makeName("name"));
			String overload=argumentsXiNode.getAttributeStringValue(ExpandedName.makeName("overload"));
			procedure.setName(procedureName);
			procedure.setOverload(overload);
			List<Argument> argumentList=getArguments(argumentsXiNode, argumentsType);
			procedure.setArgumentList(argumentList);
			APIArguments apiArguments=new MetadataSwitcher().getAPIArgumentsListFromProcedure(procedure.getName(), procedure);
			return apiArguments;
		}
		/**
		 * Collections.sort uses Argument's natural ordering, so the result order comes from
		 * Argument.compareTo, not from document order.
		 */
		private static List<Argument> getArguments(XiNode node,byte argumentsType){
			List<Argument> argumentList=new ArrayList<Argument>();
			List<Argument> builtArguments=buildArguments(node, argumentsType);
			for(Argument argument:builtArguments ){
					argumentList.add(argument);
			}
			Collections.sort(argumentList);
			return argumentList;
		}
		/**
		 * Each child that is not text becomes one Argument, in document order; a node with no
		 * children yields an empty list. Each child must carry a numeric sequeue attribute,
		 * because Integer.valueOf throws NumberFormatException on a missing or non-numeric value.
		 */
		private static List<Argument> buildArguments(XiNode node,byte argumentsType){
			List<Argument> argumentList=new ArrayList<Argument>();
			if(!node.hasChildNodes()){
				return argumentList;
			}
			for (Iterator<XiNode> it = XiChild.getIterator(node); it.hasNext(); ) {
				XiNode child=(it.next());
				if(child.getNodeKind() == XmlNodeKind.TEXT){
					continue;
				}
            String name=child.getAttributeStringValue(ExpandedName.makeName("name"));
            String typeName=child.getAttributeStringValue(ExpandedName.makeName("typeName"));
            String dataType=child.getAttributeStringValue(ExpandedName.makeName("DATA_TYPE"));
            String direction=child.getAttributeStringValue(ExpandedName.makeName("IN_OUT"));
            String sequeue=child.getAttributeStringValue(ExpandedName.makeName("sequeue"));
	            Argument argument=new Argument();
	            argument.setName(name);
	            argument.setInOut(Argument.IN_OUT.getInOutByName(direction));
	            argument.setSequence(Integer.valueOf(sequeue));
	            Argument.DATA_TYPE data_type=getDataTypeInMigration(dataType,argumentsType);
	            argument.setDataType(data_type);
	            argument.setTypeName(typeName);
	            // Base types keep the mapped data type. PL/SQL RECORD or OBJECT children get a
	            // Type named by typeName and filled by handleObjectType. PL/SQL TABLE or TABLE
	            // children get one filled by handleTableType. Any other data type keeps only the
	            // mapped data type and type name. For example, DATA_TYPE "PL/SQL TABLE" with a
	            // non-base typeName leads to handleTableType.
	            if(OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)){
	            	argument.setDataType(getDataTypeInMigration(dataType, argumentsType));
	            }else if(dataType.equalsIgnoreCase("PL/SQL RECORD")||dataType.equalsIgnoreCase("OBJECT")){
	            	Type typeDetails=new Type();
	            	typeDetails.setName(typeName);
	            	argument.setTypeDetails(typeDetails);
	            	handleObjectType(child, typeDetails, argumentsType);
	            }else if(dataType.equalsIgnoreCase("PL/SQL TABLE")||dataType.equalsIgnoreCase("TABLE")){
	            	Type typeDetails=new Type();
	            	typeDetails.setName(typeName);
	            	argument.setTypeDetails(typeDetails);
	            	handleTableType(child, typeDetails, argumentsType);
	            }
	            argumentList.add(argument);
				}
			return argumentList;
			}
		/**
		 * Marks the type as a COLLECTION and takes its attribute number from the node's required
		 * sequeue. The attribute list is attached before it is filled, so the attributes added
		 * below show up in the type.
		 */
		private static void handleTableType(XiNode xiNode,Type type,byte argumentsType){
			
			List<TypeAttribute> attributeList=new ArrayList<TypeAttribute>();
			type.setAttributeList(attributeList);
			type.setTypeCode(Type.TYPECODE.COLLECTION);
			String typesequeue=xiNode.getAttributeStringValue(ExpandedName.makeName("sequeue"));
			type.setAttributeNumber(Integer.valueOf(typesequeue));
			if(!xiNode.hasChildNodes()){
				return;
			}
			// A first element child without a type name wraps the element attributes of the collection.
			XiNode subNode=null;
			for(Iterator rootChildren=xiNode.getChildren(); rootChildren.hasNext(); ) {
				XiNode node = ((XiNode) rootChildren.next());
				 if(node.getNodeKind() == XmlNodeKind.TEXT){
						continue;
				     }
				 String typeName=node.getAttributeStringValue(ExpandedName.makeName("typeName"));
				 // The literal text "null" counts as a missing type name, the same as an absent or
				 // empty attribute.
				 if(typeName==null||"".equals(typeName)||"null".equals(typeName)){
					 subNode=node;
					 type.setReferencedName(subNode.getName().localName);
				 }
				 // Only the first element child is examined. For example, in <T
				 // sequeue="1"><ROW><A/><B/></ROW></T>, where ROW has no typeName, the referenced
				 // name becomes "ROW" and A and B become the attributes.
				 break;
			}
			// With no wrapper element, the table node's own children are read as the attributes.
			if(subNode==null){
				subNode=xiNode;
			}
			if(!subNode.hasChildNodes()){
				return;
			}
			for(Iterator children=subNode.getChildren(); children.hasNext(); ) {
				XiNode child = ((XiNode) children.next());
				if(child.getNodeKind() == XmlNodeKind.TEXT){
					continue;
				}
				 String name=child.getAttributeStringValue(ExpandedName.makeName("name"));
		         String typeName=child.getAttributeStringValue(ExpandedName.makeName("typeName"));
		         String dataType=child.getAttributeStringValue(ExpandedName.makeName("DATA_TYPE"));
		         String sequeue=child.getAttributeStringValue(ExpandedName.makeName("sequeue"));   
		         TypeAttribute typeAttributes=new TypeAttribute();
		         typeAttributes.setAttributeName(name);
		         // Unlike handleObjectType, a missing sequeue here leaves the attribute number
		         // unset instead of throwing.
		         if(sequeue!=null){
		        	  typeAttributes.setAttributeNo(Integer.valueOf(sequeue));
		          }
		          attributeList.add(typeAttributes);
		          // Only base-type attributes go through getDataTypeInMigration. Nested records
		          // and tables are set straight to PLSQL_RECORD or PLSQL_TABLE whatever
		          // argumentsType is, and recursion goes as deep as the XML nesting.
		          if(OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)){
		          	Argument.DATA_TYPE data_type=getDataTypeInMigration(dataType,argumentsType);
		          	typeAttributes.setAttributeDataType(data_type);
		          	typeAttributes.setAttributeTypeName(typeName);
		          }else if(dataType.equalsIgnoreCase("PL/SQL RECORD")||dataType.equalsIgnoreCase("OBJECT")){
		        	  typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_RECORD);
		        	  typeAttributes.setAttributeTypeName(typeName);
		        	  Type arrtibuteType=new Type();
		        	  arrtibuteType.setName(typeName);
		        	  typeAttributes.setType(arrtibuteType);
		        	  handleObjectType(child, arrtibuteType, argumentsType);
		          }else if(dataType.equalsIgnoreCase("PL/SQL TABLE")||dataType.equalsIgnoreCase("TABLE")){
		        	  typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_TABLE);
		        	  typeAttributes.setAttributeTypeName(typeName);
		        	  Type arrtibuteType=new Type();
		        	  arrtibuteType.setName(typeName);
		        	  typeAttributes.setType(arrtibuteType);
		        	  handleTableType(child, arrtibuteType, argumentsType);
		          }
			} 
		}
		
		/**
		 * Marks the type as OBJECT and turns every element child into an attribute, in document
		 * order. Both the node and each child need a numeric sequeue, or Integer.valueOf throws
		 * NumberFormatException. Record and table attributes recurse in the same way as in
		 * handleTableType.
		 */
		private static void handleObjectType(XiNode xiNode ,Type type,byte argumentsType){
			List<TypeAttribute> attributeList=new ArrayList<TypeAttribute>();
			type.setAttributeList(attributeList);
			type.setTypeCode(Type.TYPECODE.OBJECT);
			String typesequeue=xiNode.getAttributeStringValue(ExpandedName.makeName("sequeue"));
			type.setAttributeNumber(Integer.valueOf(typesequeue));
			if(!xiNode.hasChildNodes()){
				return;
			}
			for(Iterator<XiNode> children=xiNode.getChildren(); children.hasNext(); ) {
				XiNode child = children.next();
				if(child.getNodeKind() == XmlNodeKind.TEXT){
					continue;
				}
				String name=child.getAttributeStringValue(ExpandedName.makeName("name"));
		        String typeName=child.getAttributeStringValue(ExpandedName.makeName("typeName"));
		        String dataType=child.getAttributeStringValue(ExpandedName.makeName("DATA_TYPE"));
				String sequeue=child.getAttributeStringValue(ExpandedName.makeName("sequeue"));   
		          TypeAttribute typeAttributes=new TypeAttribute();
		          typeAttributes.setAttributeName(name);
		          typeAttributes.setAttributeNo(Integer.valueOf(sequeue));
		          attributeList.add(typeAttributes);
		          if(OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)){
		          	Argument.DATA_TYPE data_type=getDataTypeInMigration(dataType,argumentsType);
		          	typeAttributes.setAttributeDataType(data_type);
		          	typeAttributes.setAttributeTypeName(typeName);
		          }else if(dataType.equalsIgnoreCase("PL/SQL RECORD")||dataType.equalsIgnoreCase("OBJECT")){
		        	  typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_RECORD);
		        	  typeAttributes.setAttributeTypeName(typeName);
		        	  Type arrtibuteType=new Type();
		        	  arrtibuteType.setName(typeName);
		        	  typeAttributes.setType(arrtibuteType);
		        	  handleObjectType(child, arrtibuteType, argumentsType);
		          }else if(dataType.equalsIgnoreCase("PL/SQL TABLE")||dataType.equalsIgnoreCase("TABLE")){
		        	  typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_TABLE);
		        	  typeAttributes.setAttributeTypeName(typeName);
		        	  Type arrtibuteType=new Type();
		        	  arrtibuteType.setName(typeName);
		        	  typeAttributes.setType(arrtibuteType);
		        	  handleTableType(child, arrtibuteType, argumentsType);
		          }
				}
		}
		/**
		 * Looks up the enum constant by name, then applies the remapping only for argumentsType 19
		 * or 29. For example, "OBJECT" with type 19 gives PLSQL_RECORD, while with any other type
		 * it stays OBJECT.
		 */
		private static Argument.DATA_TYPE getDataTypeInMigration(String dataTypeStr,byte argumentsType){
			Argument.DATA_TYPE dataType=Argument.DATA_TYPE.getDataTypeByName(dataTypeStr);
			// For these argument kinds, object and table types map to their PL/SQL forms.
			if(argumentsType==19||argumentsType==29){
			if(dataType.getName().equalsIgnoreCase(Argument.DATA_TYPE.OBJECT.getName())){
				dataType=Argument.DATA_TYPE.PLSQL_RECORD;
			}
			if(dataType.getName().equalsIgnoreCase(Argument.DATA_TYPE.TABLE.getName())){
				dataType=Argument.DATA_TYPE.PLSQL_TABLE;
			}
			}
			return dataType;
		}
		
	/**
	 * Returns null for a null table. Otherwise each element row is scanned, and each of its
	 * columns named PrerequisiteArguments holds a whole XML document as text. That document is
	 * parsed, turned into a Procedure with a sorted argument list, and collected in row and column
	 * order. A SAXException or IOException is printed and that column is skipped; other runtime
	 * exceptions from the helpers propagate.
	 */
	public static List<BasePrerequisiteProcedure> getPreProcedureListFromXiNode(XiNode preTable,byte argumentsType){
			if(preTable == null){
				return null;
			}
		List<Procedure> list=new ArrayList<Procedure>();
		for(Iterator<XiNode> it = preTable.getChildren(); it.hasNext(); ) {
	         XiNode oneRow = it.next();
	         if(oneRow.getNodeKind() == XmlNodeKind.TEXT){
					continue;
				}
	         Procedure p=null;
	         for(Iterator<XiNode> it2 = oneRow.getChildren(); it2.hasNext(); ) {
	        	XiNode oneColumn=it2.next();
	 			if(oneColumn.getNodeKind() == XmlNodeKind.TEXT){
					continue;
				}
	 			String str = null;
	 			// Compares the full string form of the element name, so only columns whose name
	 			// prints exactly as PrerequisiteArguments are parsed.
	 			if(oneColumn.getName().toString().equals("PrerequisiteArguments")){
	 			     str = oneColumn.getStringValue();
	 			} else {
	 				continue;
	 			}
	 			
				StringReader reader = new StringReader(str);
				InputSource source = new InputSource(reader);
				try {
					
					// The parsed text must begin with the arguments element, since its name,
					// overload and owner attributes are read from the document's first child.
					XiNode arguments = XiParserFactory.newInstance().parse(source).getFirstChild();
					 p=getProcedureAt(arguments);
			         p.setArgumentList(getArguments(arguments, argumentsType));
					 list.add(p);
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	         }
		}
		// Conversion runs only after all rows are parsed, so an exception here leaves no partial
		// list.
		List<BasePrerequisiteProcedure> preProcedureList=new ArrayList<BasePrerequisiteProcedure>();
		for(Procedure procedure:list){
			BasePrerequisiteProcedure preProcedure=convertProcedureToBaseBasePrerequisiteProcedure(procedure);
			preProcedureList.add(preProcedure);
		}
		
		return preProcedureList;
		}
	/**
	 * Returns null for a null procedure. The overload string goes through Integer.parseInt, so a
	 * missing or non-numeric overload throws NumberFormatException.
	 */
	public static BasePrerequisiteProcedure convertProcedureToBaseBasePrerequisiteProcedure(Procedure procedure){
		BasePrerequisiteProcedure basePreProcedure=null;
		if(procedure!=null){
			basePreProcedure=OebsFactory.eINSTANCE.createBasePrerequisiteProcedure();
			basePreProcedure.setPackage(procedure.getPackageName());
			basePreProcedure.setProcedure(procedure.getName());
			basePreProcedure.setOwner(procedure.getOwner());
			basePreProcedure.setOverload(Integer.parseInt(procedure.getOverload()));
			basePreProcedure.setApiArgumentsRef(getaApiArgumentsFromProcedure(procedure));
		}
		return basePreProcedure;
	}
	
	/**
	 * Builds the lookup name as package plus "." plus display name. For example, package "PKG" and
	 * display name "PROC" give "PKG.PROC". String.valueOf turns a null package into the text
	 * "null" instead of throwing.
	 */
	private static  APIArguments getaApiArgumentsFromProcedure(Procedure procedure){
		String apiArgumentName=new StringBuilder(String.valueOf(procedure.getPackageName())).append(".").append(procedure.getDisplayName()).toString();
		APIArguments apiArgumentsList=new MetadataSwitcher().getAPIArgumentsListFromProcedure(apiArgumentName, procedure);
		return apiArgumentsList;
	}

	/**
	 * Splits the name at its first dot, so "PKG.PROC" gives package "PKG" and procedure "PROC",
	 * and "A.B.C" gives "A" and "B.C". A name without a dot makes substring(0, -1) throw
	 * StringIndexOutOfBoundsException.
	 */
	private static Procedure getProcedureAt(XiNode node) {
		String name = node.getAttributeStringValue(ExpandedName.makeName("name"));
		String packageName = name.substring(0, name.indexOf('.'));
		String procedureName = name.substring(name.indexOf('.')+1);
		String overload = node.getAttributeStringValue(ExpandedName.makeName("overload"));
		String owner = node.getAttributeStringValue(ExpandedName.makeName("owner"));
		// An absent owner attribute defaults to APPS.
		if(owner==null){
			owner="APPS";
		}
		Procedure p = new Procedure(packageName,procedureName,overload,owner);
		return p;
	}
}
