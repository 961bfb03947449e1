/*
 * Builds delimited read schemas from a parsed XSD tree and adds them to the shared resource's
 * model. run turns each top-level complex node of xsdRoot into a DelimitedReadSchema in the
 * configuration's schema list. It then recursively converts each node's simple children into
 * attributes and its complex children into nested child schemas. Every model change runs as its
 * own RecordingCommand on the working copy's editing domain command stack, and afterwards the
 * first created schema is selected in the tree viewer.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.SimpleNode;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;
import java.util.UUID;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class XsdTreeRecordAction extends Action {

	
	private WorkingCopy filesWorkingCopy;
	private TreeViewer treeViewer;
	private Node xsdRoot;
	private Object newObject;

	/**
	 * The action's menu text is the record schema type string, and nothing in the model changes
	 * until run is called.
	 */
	public XsdTreeRecordAction(WorkingCopy adfileBOModelWorkingCopy, String RecordSchemaType,TreeViewer treeViewer,Node xsdRoot) {
		setText(RecordSchemaType);
		this.treeViewer=treeViewer;
		this.filesWorkingCopy = adfileBOModelWorkingCopy;
		this.xsdRoot = xsdRoot ;
	}
	
	@Override
	public void run() {
		// Without a working copy or an XSD root, run does nothing.
		if(filesWorkingCopy != null && xsdRoot!=null){
			/* acquire the root element */
			NamedResource nr = (NamedResource) filesWorkingCopy.getRootElement();
			// The root element must be a NamedResource whose configuration is a
			// FilesConfiguration; otherwise the casts throw ClassCastException.
			final FilesConfiguration filesConfiguration=(FilesConfiguration)nr.getConfiguration();
			newObject=null;
			// One top-level schema is created per complex node; if the list is empty, newObject
			// stays null and the selection is left alone.
			for(Node rootNode:xsdRoot.getComplexList()){
			final DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
			delimitedReadSchema.setName(rootNode.getName());
			// Only top-level schemas get a uid and a schema type here; nested schemas built in
			// populateDelimitedBOObject get just a name and a delimiter.
			delimitedReadSchema.setUid(UUID.randomUUID().toString());
			delimitedReadSchema.setSchemaType("READ_DELIMITED");
			// A single space is the default delimiter for every generated schema.
			delimitedReadSchema.setDelimiter(" ");
			
			// The field keeps the first schema created in this run. It is cleared at the start of
			// each run.
			if(newObject==null){newObject=delimitedReadSchema;}
			TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
			final RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					filesConfiguration.getSchemaList().add(delimitedReadSchema);
				}
			};
			// Each addition is a separate command, so a root node with two simple children and one
			// childless complex child yields four commands: the schema, two attributes and the
			// child schema.
			ed.getCommandStack().execute(cmd);
			// The attributes are added before the nested records, so each schema's attribute list
			// is filled before recursion goes deeper.
			populateDelimitedBOAttributeObject(rootNode,delimitedReadSchema);
			populateDelimitedBOObject(delimitedReadSchema,rootNode.getComplexList());
			}
			// to expand tree 
			if(newObject!=null){
				treeViewer.setSelection(new StructuredSelection(newObject));
				treeViewer.setSelection(new StructuredSelection(newObject));
			}
		}
	}
		
	

	/**
	 * Walks the tree depth first, and the recursion is as deep as the XSD nesting.
	 */
	private void populateDelimitedBOObject(final DelimitedReadSchema parentReaderDelimitedBO,List<Node> complexList) {
		for(Node node:complexList){
			DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
			delimitedReadSchema.setName(node.getName());
			delimitedReadSchema.setDelimiter(" ");
			TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
			final RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					// Nested schemas go into the parent's child list, not the configuration's
					// schema list, so only the top-level nodes appear at the top of the
					// configuration.
					parentReaderDelimitedBO.getChildList().add(delimitedReadSchema);
				}
			};
			ed.getCommandStack().execute(cmd);
			populateDelimitedBOAttributeObject(node, delimitedReadSchema);
			populateDelimitedBOObject(delimitedReadSchema,node.getComplexList());
			
		}	
	}

	/**
	 * Each SimpleNode becomes one attribute whose type, constant and name come from that node's
	 * type, fixed and name attributes.
	 */
	private void populateDelimitedBOAttributeObject(Node node,final DelimitedReadSchema parentReaderDelimitedBO) {
		for(SimpleNode simpleNode:node.getSimpleList()){
			final DelimitedReadAttributes delimitedReadAttributes = FilePluginFactory.eINSTANCE.createDelimitedReadAttributes();
			// A simple node without a type attribute gets the empty type code.
			delimitedReadAttributes.setDataType(convertGenericToAEDataType(simpleNode.getAttribute(XsdTreeRecordAction.TYPE)));
			delimitedReadAttributes.setConstant(simpleNode.getAttribute(XsdTreeRecordAction.FIXED_VALUE));
			delimitedReadAttributes.setName(simpleNode.getAttribute(XsdTreeRecordAction.NAME));
			// Every generated attribute is marked as used.
			delimitedReadAttributes.setUse(true);
			TransactionalEditingDomain ed = (TransactionalEditingDomain) filesWorkingCopy.getEditingDomain();
			final RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					// the new attribute is appended, so its position is the current count
					int position =0;
					position=parentReaderDelimitedBO.getAttributesList().size();
					// The size is read when the command executes, so three attributes added one
					// after another get positions 0, 1 and 2.
					delimitedReadAttributes.setPosition(position);
					parentReaderDelimitedBO.getAttributesList().add(delimitedReadAttributes);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
		
	}

	/**
	 * Maps XSD simple type names to short type codes, for example "unsignedShort" to "ui2";
	 * "dateTime" and "string" keep their names.
	 */
	private String convertGenericToAEDataType(String dataType) {
		String type = dataType;
		if(type==null){return "";}
		// String switch matching is exact and case-sensitive, so "Int" or an unlisted type such as
		// "boolean" falls to the default and yields the empty code.
		switch(type) {
	      case XsdTreeRecordAction.INT_TYPE :
	         return XsdTreeRecordAction.I4;
	      case XsdTreeRecordAction.BYTE :
	          return XsdTreeRecordAction.I1;
	      case XsdTreeRecordAction.SHORT :
	          return XsdTreeRecordAction.I2;
	      case XsdTreeRecordAction.LONG :
	          return XsdTreeRecordAction.I8;
	      case XsdTreeRecordAction.FLOAT :
	          return XsdTreeRecordAction.R4;
	      case XsdTreeRecordAction.DOUBLE :
	          return XsdTreeRecordAction.R8;
	      case XsdTreeRecordAction.un_BYTE :
	          return XsdTreeRecordAction.uI1;
	      case XsdTreeRecordAction.un_SHORT :
	          return XsdTreeRecordAction.ui2;
	      case XsdTreeRecordAction.un_INT :
	          return XsdTreeRecordAction.ui4;
	      case XsdTreeRecordAction.un_LONG :
	          return XsdTreeRecordAction.ui8;
	      case XsdTreeRecordAction.DATE_TIME :
	          return "dateTime";
	      case XsdTreeRecordAction.STRING :
	          return "string";
	      default :
	    	  break;
		}
			return "";
		}
		
	
	/**
	 * Names of the attributes read from each simple node.
	 */
	private static final String TYPE="type";
	private static final String FIXED_VALUE="fixed";
	private static final String NAME="name";
	/**
	 * XSD type names matched in convertGenericToAEDataType.
	 */
	private static final String INT_TYPE="int";
	private static final String BYTE="byte";
	private static final String SHORT="short";
	private static final String LONG="long";
	private static final String FLOAT="float";
	private static final String DOUBLE="double";
	private static final String un_BYTE="unsignedByte";
	private static final String un_SHORT="unsignedShort";
	private static final String un_INT="unsignedInt";
	private static final String un_LONG="unsignedLong";
	private static final String DATE_TIME="dateTime";
	private static final String STRING="string";
	/**
	 * Type codes stored as the attribute data type.
	 */
	private static final String I4 = "i4";
	private static final String I1 = "i1";
	private static final String I2 = "i2";
	private static final String I8 = "i8";
	private static final String R4 = "r4";
	private static final String R8 = "r8";
	private static final String uI1 = "ui1";
	private static final String ui2 = "ui2";
	private static final String ui4 = "ui4";
	private static final String ui8 = "ui8";
}
