/*
 * Builds the schema metadata and XSD restrictions that describe AS400 activity inputs in the
 * designer. Byte sizes come from the single-character type codes in Content. Leaf and group
 * entries are made through the As400 EMF factory. Program-call inputs come from the AS400Help
 * lookup. Data-queue and monitor inputs are built locally as an optional key, an optional shared
 * message and a trailing "entry" node. Each configured value is read from the model first and,
 * when it is null or empty, from the ResolveGV property lookup under the feature's name; if both
 * are blank, an Exception carrying a Messages text is thrown.
 */
package com.tibco.bw.palette.as400.design.util;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.AbstractQueueObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.Monitor;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.as400.impl.As400FactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;

/**
 * Implementing Content lets the type-code constants, such as DATATYPE_ALPHANUMERIC, be used here
 * without qualification.
 */
public class AS400SchemaDataUtils implements Content {
	
	public static final int KEY_LEN_MAX_VALUE = 1000;
	public static final int KEY_LEN_DEFAULT_VALUE = 0;
	
	/**
	 * Maps a Content type code to its size in bytes. Fixed-size binary, float, double and
	 * indicator codes ignore elementLength. UCS-2 and graphic codes double it. Any code without a
	 * case, such as DATATYPE_COMPLEX 'X' or DATATYPE_FILE 'L', yields 0.
	 */
	public static int getByteLength(char elementType, int elementLength){
		int length = 0;
		switch(elementType){
			case '0':
				length = 1;
				break;
			case '1':
				length = 1;
				break;
			case '2':
				length = 2;
				break;
			case '3':
				length = 2;
				break;
			case '4':
				length = 4;
				break;
			case '5':
				length = 4;
				break;
			case '8':
				length = 8;
				break;
			case '9':
				length = 8;
				break;
			case 'A': 
				length = elementLength;
				break;
			case 'C': 
				length = 2 * elementLength;
				break;
			case 'D': 
				length = elementLength;
				break;
			case 'G':
				length = 2 * elementLength;
				break;
			case 'N': 
				length = 1;
				break;
			case 'P':
				// Integer division: an elementLength of 7 gives 7/2+1 = 4 bytes, and 6 gives 3+1 =
				// 4 bytes as well.
				length = elementLength / 2 + 1 ; 
				break;
			case 'T': 
				length = elementLength;
				break;
			case 'Z': 
				length = elementLength;
				break;
			case 'd':
				length = 8;
				break;
			case 'f':
				length = 4;
				break;
			case 't':
				length = elementLength;
				break;
		}
		return length;
	}
	
	/**
	 * Creates a named group node with no children; the queue builders below use it for the "entry"
	 * element.
	 */
	public static SchemaObjectNode createSchemaNode(String name){
		SchemaObjectNode entryNode = As400FactoryImpl.init().createSchemaObjectNode();	
		entryNode.setName(name);
		
		return entryNode;
	}
	
	/**
	 * Builds a leaf of alphanumeric type with the given length; the queue builders use it for the
	 * "key" and "sharedMessage" entries.
	 */
	public static SchemaObjectMetadata createStringSchemaData(String name, int length){
		SchemaObjectMetadata metaData = As400FactoryImpl.init().createSchemaObjectMetadata();
		
		metaData.setAs400Type(String.valueOf(Content.DATATYPE_ALPHANUMERIC));
		metaData.setName(name);
		metaData.setAs400Length(length);
		// If the plugin-type lookup throws, the stack trace is printed and the metadata is
		// returned without a plugin type.
		try {
			metaData.setPluginType(AS400DataQueueUtil.getActivityElementType(DATATYPE_ALPHANUMERIC, "0"));
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return metaData;
	}
	
	/**
	 * Copies every attribute of source into a new object. Null reference values are skipped, so
	 * the new object keeps its factory defaults for those fields.
	 */
	public static SchemaObjectMetadata deepCopyMetaData(SchemaObjectNode newParent, SchemaObjectMetadata source){
		SchemaObjectMetadata metaData = As400FactoryImpl.init().createSchemaObjectMetadata();
		
		metaData.setAs400Length(source.getAs400Length());
		metaData.setAs400Precision(source.getAs400Precision());
		if(source.getAs400Type() != null){
			metaData.setAs400Type(source.getAs400Type());
		}
		if(source.getCcsid() != null){
			metaData.setCcsid(source.getCcsid());
		}
		if(source.getVariability() != null){
			metaData.setVariability(source.getVariability());
		}
		if(source.getDescription() != null){
			metaData.setDescription(source.getDescription());
		}
		if(source.getFormat() != null){
			metaData.setFormat(source.getFormat());
		}
		if(source.getIOType() != null){
			metaData.setIOType(source.getIOType());
		}
		if(source.getName() != null){
			metaData.setName(source.getName());
		}
		if(source.getPluginType() != null){
			metaData.setPluginType(source.getPluginType());
		}
		// The source's parent is never copied; the copy is attached to newParent, or left without
		// a parent when newParent is null.
		if(newParent != null){
			metaData.setParent(newParent);
		}
		// Primitive fields are copied unconditionally because they cannot be null.
		metaData.setSequence(source.getSequence());
		metaData.setRequired(source.isRequired());
		metaData.setUseAttribute(source.isUseAttribute());
		return metaData;
	}
	
	/**
	 * Each of program object, source file and source member must resolve to a non-empty value, or
	 * an Exception is thrown before any connection work starts.
	 */
	public List<SchemaObjectMetadata> createAbstractProgramObject(AbstractProgramObject model, AS400ConnModel connModel, String type) throws Exception{
		String programObject = model.getProgramObject();
		if(programObject == null || programObject.equals("")){
			programObject = ResolveGV.getPropertyValue(model, As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT.getName());
			if(programObject == null || programObject.equals("")){
				throw new Exception(Messages.PROGRAMOBJECCT_MESSAGE);
			}
		}
		String sourceFile = model.getSourceFile();
		if(sourceFile == null || sourceFile.equals("")){
			sourceFile = ResolveGV.getPropertyValue(model, As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE.getName());
			if(sourceFile == null || sourceFile.equals("")){
				throw new Exception(Messages.SOURCEFILE_MESSAGE);
			}
		}
		String sourceMember = model.getSourceMember();
		if(sourceMember == null || sourceMember.equals("")){
			sourceMember = ResolveGV.getPropertyValue(model, As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER.getName());
			if(sourceMember == null || sourceMember.equals("")){
				throw new Exception(Messages.SOURCEMEMBER_NULL);
			}
		}
		
		AS400Help help = new AS400Help();
		
		// Both values must have exactly two slash-separated parts, passed on in that order. For
		// example, "LIB1/PGM1" splits into "LIB1" and "PGM1", while "PGM1" or "A/B/C" throws.
		String[] programSplit = programObject.split("/");
		if(programSplit.length != 2){
			throw new Exception(Messages.PROGRAMCALL_PROGRAMOBJECT_ERROR);
		}
		
		String[] sourceSplit = sourceFile.split("/");
		if(sourceSplit.length != 2){
			throw new Exception(Messages.PROGRAMCALL_SOURCEFILE_ERROR);
		}
		
		SMetaClass metaclass;
		// Only a service program call supplies a procedure name; every other program object passes
		// null.
		if(model instanceof ServiceProgramCall) {
			metaclass = help.getAS400ProgramAttributes(connModel, programSplit[0], programSplit[1], sourceSplit[0], sourceSplit[1], sourceMember, type, ((ServiceProgramCall) model).getProcedureName());
		} else {
			metaclass = help.getAS400ProgramAttributes(connModel, programSplit[0], programSplit[1], sourceSplit[0], sourceSplit[1], sourceMember, type, null);
		}
		
		
		// The resulting metadata list is returned as-is, with no entries added or reordered here.
		List<SchemaObjectMetadata> inputs = help.getSchemaList(metaclass, null);
		
		return inputs;
	}
	
	/**
	 * Builds a monitor's input list in a fixed order: "key" when the queue has a key length above
	 * zero, then "sharedMessage" when sharing is on, then the "entry" node.
	 */
	public List<SchemaObjectMetadata> creatMonitorInput(Monitor model) throws Exception{
		List<SchemaObjectMetadata> inputList = new ArrayList<SchemaObjectMetadata>();
		
		Monitor monitor = model;
		String dataqueue = monitor.getDataQueue();
		if(dataqueue == null || dataqueue.equals("")){
			dataqueue = ResolveGV.getPropertyValue(model, As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE.getName());
			if(dataqueue == null || dataqueue.equals("")){
				throw new Exception(Messages.READQUEUE_DATAQUEUE_NULL);
			}
		}
		
		// The key length is looked up from the resolved queue name and decides whether a "key"
		// leaf is added.
		int keylen = AS400DataQueueUtil.getQueueLength(dataqueue);
		boolean isKey = monitor.isIsKey();
		String keyValue = null;
		if(isKey){
			keyValue = monitor.getKeyValue();
			if(keyValue == null || keyValue.equals("")){
				keyValue = ResolveGV.getPropertyValue(model, As400Package.Literals.MONITOR__KEY_VALUE.getName());
				if(keyValue == null || keyValue.equals("")){
					throw new Exception(Messages.MONITOR_KEY_NULL);
				}
				// This length check runs only when the key came from the property lookup.
				if(keyValue.length() != keylen){
					throw new Exception(Messages.MONITOR_KEY_LENGTH);
				}
			}
		}
		//Key
		if(keylen > 0){
			SchemaObjectMetadata keyNode = createStringSchemaData("key", keylen);
			inputList.add(keyNode);
		}
		
		//Share Message
		boolean isShared = monitor.isIsShared();
		if(isShared){
			String sharedValue = monitor.getSharedMessage();
			if(sharedValue == null || sharedValue.equals("")){
				sharedValue = ResolveGV.getPropertyValue(model, As400Package.Literals.MONITOR__SHARED_MESSAGE.getName());
				if(sharedValue == null || sharedValue.equals("")){
					throw new Exception(Messages.MONITOR_SHARE_NULL); 
				}
			}
			// The leaf length equals the shared value's length; for example, a shared value of
			// "ABC" gives a length of 3.
			SchemaObjectMetadata node = createStringSchemaData("sharedMessage", sharedValue.length());
			inputList.add(node);
		}
		
		//entry
		SchemaObjectNode entryNode = createSchemaNode("entry");
		inputList.add(entryNode);
		
		return inputList;
	}
	
	
	/**
	 * Same key, shared-message and entry layout as the monitor input, except that the
	 * shared-message leaf is added only for ReadQueue models.
	 */
	public List<SchemaObjectMetadata> creatQueueInput(AbstractQueueObject model) throws Exception {
		List<SchemaObjectMetadata> inputList = new ArrayList<SchemaObjectMetadata>();
		
		AbstractQueueObject readQueue = model;
		String dataqueue = readQueue.getDataQueue();
		if(dataqueue == null || dataqueue.equals("")){
			dataqueue = ResolveGV.getPropertyValue(model, As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE.getName());
			if(dataqueue == null || dataqueue.equals("")){
				throw new Exception(Messages.READQUEUE_DATAQUEUE_NULL);
			}
		}
		
		int keylen = AS400DataQueueUtil.getQueueLength(dataqueue);
		
		//Key
		if(keylen > 0){
			SchemaObjectMetadata keyNode = createStringSchemaData("key", keylen);
			inputList.add(keyNode);
		}
		
		//Share Message
		if(readQueue instanceof ReadQueue){
			ReadQueue queue = (ReadQueue)readQueue;
			boolean isShared = queue.isIsShared();
			if(isShared){
				String sharedValue = queue.getSharedMessage();
				if(sharedValue == null || sharedValue.equals("")){
					sharedValue = ResolveGV.getPropertyValue(model, As400Package.Literals.READ_QUEUE__SHARED_MESSAGE.getName());
					if(sharedValue == null || sharedValue.equals("")){
						throw new Exception(Messages.READQUEUE_SHARE_NULL); 
					}
				}
				SchemaObjectMetadata node = createStringSchemaData("sharedMessage", sharedValue.length());
				inputList.add(node);
			}
		}
		
		//entry
		SchemaObjectNode entryNode = createSchemaNode("entry");
		inputList.add(entryNode);
		
		return inputList;
	}
	
	/**
	 * Add Restriction to XSDSimpleTypeDefinition.
	 * 
	 * @param type
	 * @param data
	 */
	public static void addItemRestriction(XSDSimpleTypeDefinition type, SchemaObjectMetadata data) {
		// pluginType must not be null, because equals is called on it directly.
		String pluginType = data.getPluginType();
		// Each facet is updated in place when present, so repeated calls never add duplicates. A
		// max length is applied only to fixed-length strings, so varying strings stay unbounded.
		if (Variability.FIXED.equals(data.getVariability()) && pluginType.equals("string")) {
			if (type.getMaxLengthFacet() == null) {
				XSDMaxLengthFacet maxLengthFacet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
				maxLengthFacet.setLexicalValue(String.valueOf(data.getAs400Length()));
				type.getFacetContents().add(maxLengthFacet);
			} else {
				type.getMaxLengthFacet().setLexicalValue(String.valueOf(data.getAs400Length()));
			}
		}
		
		// Total digits are length plus precision. For example, a length of 7 and a precision of 2
		// give totalDigits 9 and fractionDigits 2.
		if (pluginType.equals("decimal")) {
			if (type.getTotalDigitsFacet() == null) {
				XSDTotalDigitsFacet totalDigitsFacet = XSDFactory.eINSTANCE.createXSDTotalDigitsFacet();
				totalDigitsFacet.setLexicalValue(String.valueOf(data.getAs400Length() + data.getAs400Precision()));
				type.getFacetContents().add(totalDigitsFacet);
			} else {
				type.getTotalDigitsFacet().setLexicalValue(String.valueOf(data.getAs400Length() + data.getAs400Precision()));
			}
			
			if(type.getFractionDigitsFacet() == null){
				XSDFractionDigitsFacet fractionDigitsFacet = XSDFactory.eINSTANCE.createXSDFractionDigitsFacet();
				fractionDigitsFacet.setLexicalValue(String.valueOf(data.getAs400Precision()));
				type.getFacetContents().add(fractionDigitsFacet);
			} else {
				type.getFractionDigitsFacet().setLexicalValue(String.valueOf(data.getAs400Precision()));
			}
		}
	}
	
	/**
	 * Add max length restriction to XSDSimpleTypeDefinition.
	 * 
	 * @param type
	 * @param length
	 */
	public static void addItemLengthRestriction(XSDSimpleTypeDefinition type, int length) {
			// An existing max-length facet is overwritten rather than duplicated.
			if (type.getMaxLengthFacet() == null) {
				XSDMaxLengthFacet maxLengthFacet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
				maxLengthFacet.setLexicalValue(String.valueOf(length));
				type.getFacetContents().add(maxLengthFacet);
			} else {
				type.getMaxLengthFacet().setLexicalValue(String.valueOf(length));
			}
	}
	
	/**
	 * Add enumeration restriction to XSDSimpleTypeDefinition.
	 * 
	 * @param type
	 * @param constraints
	 */
	public static void addEnumRestriction(XSDSimpleTypeDefinition type, String[] constraints) {

		// Unlike the other helpers, this loop always appends. Calling it twice duplicates each
		// enumeration value, and an empty array adds nothing.
		for (String constraint : constraints) {
			XSDEnumerationFacet enumFacet = XSDFactory.eINSTANCE.createXSDEnumerationFacet();
			enumFacet.setLexicalValue(constraint);
			type.getFacetContents().add(enumFacet);
		}
	}
	
	/**
	 * An explicit parent is preferred. Otherwise the EMF container is used if it is a node, else
	 * null is returned. A non-node parent value fails the cast with ClassCastException.
	 */
	public static SchemaObjectNode getParent(SchemaObjectMetadata schemaData) {
		SchemaObjectNode parent = (SchemaObjectNode) schemaData.getParent();
		if (parent == null) {
			Object container = schemaData.eContainer();
			if (container instanceof SchemaObjectNode) {
				parent = (SchemaObjectNode) container;
			}
		}
		return parent;
	}
	
	/**
	 * Looks only at getParent, not at the container. Metadata held inside a node whose parent
	 * field is null therefore still counts as a base node, and any non-metadata object returns
	 * false.
	 */
	public static boolean isBaseSchemaNode(Object element) {
		if (element instanceof SchemaObjectMetadata) {
			SchemaObjectMetadata metadata = (SchemaObjectMetadata) element;
			if(metadata.getParent() == null){
				return true;
			}
			return false;
		}
		return false;
	}
	
}
