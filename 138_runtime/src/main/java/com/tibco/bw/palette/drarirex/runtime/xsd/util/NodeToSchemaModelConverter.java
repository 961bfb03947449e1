/*
 * Turns a parsed component-interface XSD tree into a ComponentInterfaceRuntime model. The two
 * public loaders resolve a schema file from the module resources, parse it with XSDReadParse and
 * pass the root Node to convertToComponentInterface. That method finds the node named after the
 * interface and dispatches its complex children by name to processKeys, processFields and
 * processProperties. The helpers write into the static fields componentInterfaceNode and
 * componentInterfaceRuntime, so they are meaningful only while convertToComponentInterface is
 * running, and overlapping calls would share that state.
 */
package com.tibco.bw.palette.drarirex.runtime.xsd.util;

import com.tibco.bw.palette.drarirex.runtime.schema.CIPropertiesRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.ComponentInterfaceRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.CreateKeysRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.FindKeysRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.FindKeysSeqRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.GetKeysRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.PsFieldsRuntime;
import com.tibco.bw.palette.drarirex.runtime.schema.PsRecordsRuntime;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ResourceAccessException;

import java.util.ArrayList;
import java.util.List;

public class NodeToSchemaModelConverter {
	private static Node componentInterfaceNode;
	private static ComponentInterfaceRuntime componentInterfaceRuntime;
	public static final String GET_KEYS = "GETKEYS";
	public static final String FIND_KEYS = "FINDKEYS";
	public static final String CREATE_KEYS = "CREATEKEYS";
	public static final String FIND_KEYS_SEQ = "FINDKEYS_SEQ";
	public static final String PROPERTIES = "PROPERTIES";
	public static final String ITEM = "item";
	public static final String IS_KEY = "isKey";
	public static final String IS_TRIGGER = "isTrigger";
	public static final String IS_RUNTIME_INPUT = "isRuntimeInput";

	/**
	 * Reads "/Schemas/.PS/CI/<uuid>/<ciName>_DS.xsd"; if the resource cannot be accessed, the
	 * stack trace is printed and null is returned.
	 */
	public static <N> ComponentInterfaceRuntime getComponentInterface(ActivityContext<N> ctx, String uuid, String ciName) {
		ComponentInterfaceRuntime comp = null;

		try {
			String xsdLocalFile = ctx.getModuleResource().getResourceURL("/Schemas/.PS/CI/" + uuid + "/" + ciName + "_DS.xsd").toString();
			XSDReadParse xsdReadParse = new XSDReadParse(xsdLocalFile);
			Node xsdRoot = xsdReadParse.parse();
			comp = convertToComponentInterface(xsdRoot, ciName);
		} catch (ResourceAccessException e) {
			e.printStackTrace();
		}
		return comp;
	}
	
	/**
	 * Same as getComponentInterface but reads the "<ciName>_Output.xsd" schema.
	 */
	public static <N> ComponentInterfaceRuntime getComponentInterfaceOutput(ActivityContext<N> ctx, String uuid, String ciName) {
		ComponentInterfaceRuntime comp = null;

		try {
			String xsdLocalFile = ctx.getModuleResource().getResourceURL("/Schemas/.PS/CI/" + uuid + "/" + ciName + "_Output.xsd").toString();
			XSDReadParse xsdReadParse = new XSDReadParse(xsdLocalFile);
			Node xsdRoot = xsdReadParse.parse();
			comp = convertToComponentInterface(xsdRoot, ciName);
		} catch (ResourceAccessException e) {
			e.printStackTrace();
		}
		return comp;
	}
	
	/**
	 * Returns null for a null root, a null or empty ciName, or when no node in the tree carries
	 * the name ciName.
	 */
	public static ComponentInterfaceRuntime convertToComponentInterface(Node xsdRoot, String ciName) {
		if (xsdRoot == null || ciName == null || "".equals(ciName)) {
			return null;
		}

		// Get The Component Interface node.
		componentInterfaceNode = null;
		// Resets and then fills the static componentInterfaceNode; a stale node from an earlier
		// call would otherwise be reused.
		getComponentInterfaceNode(xsdRoot, ciName);
		if (componentInterfaceNode == null) {
			return null;
		}
		componentInterfaceRuntime = new ComponentInterfaceRuntime();
		componentInterfaceRuntime.setCiName(ciName);
		// Check in the children of the component interface node
		// (complexList) for the getKeys, findKeys, createKeys,
		// FindKeysSeq and Properties
		for (Node node : componentInterfaceNode.getComplexList()) {
			if (GET_KEYS.equals(node.getName()) || FIND_KEYS.equals(node.getName()) || CREATE_KEYS.equals(node.getName())) {
				processKeys(node, node.getName());
			} else if (FIND_KEYS_SEQ.equals(node.getName())) {
				// Each "item" child replaces the FindKeysSeqRuntime set by the one before, so only
				// the last item's fields are kept.
				for (Node tempNode : node.getComplexList()) {
					if (ITEM.equals(tempNode.getName())) {
						List<PsFieldsRuntime> fieldList = processFields(tempNode);
						FindKeysSeqRuntime findKeysSeqRuntime = new FindKeysSeqRuntime();
						findKeysSeqRuntime.setFieldList(fieldList);
						componentInterfaceRuntime.setFindKeysSeqRuntime(findKeysSeqRuntime);
					}
				}

			} else if (PROPERTIES.equals(node.getName())) {
				processProperties(node);
			}
		}

		return componentInterfaceRuntime;

	}

	/**
	 * Depth-first search that does not descend into a matching node but keeps scanning its
	 * siblings and their subtrees, so with duplicate names the last match in traversal order wins.
	 */
	private static void getComponentInterfaceNode(Node node, String ciName) {
		if (ciName.equals(node.getName())) {
			componentInterfaceNode = node;
			return;
		}
		for (Node tempNode : node.getComplexList()) {
			getComponentInterfaceNode(tempNode, ciName);
		}
	}

	/**
	 * nodeName is one of the three key names checked by the caller, so exactly one branch runs and
	 * replaces any earlier key object of that kind.
	 */
	private static void processKeys(Node node, String nodeName) {
		List<PsFieldsRuntime> fieldList = processFields(node);
		if (nodeName.equals(GET_KEYS)) {
			GetKeysRuntime getKeysRuntime = new GetKeysRuntime();
			getKeysRuntime.setFieldList(fieldList);
			componentInterfaceRuntime.setGetKeys(getKeysRuntime);
		} else if (nodeName.equals(FIND_KEYS)) {
			FindKeysRuntime findKeysRuntime = new FindKeysRuntime();
			findKeysRuntime.setFieldList(fieldList);
			componentInterfaceRuntime.setFindKeys(findKeysRuntime);
		} else if (nodeName.equals(CREATE_KEYS)) {
			CreateKeysRuntime createKeysRuntime = new CreateKeysRuntime();
			createKeysRuntime.setFieldList(fieldList);
			componentInterfaceRuntime.setCreateKeys(createKeysRuntime);
		}
	}

	/**
	 * The PROPERTIES node's own simple children become the top-level fields, and its complex
	 * children become the record tree.
	 */
	private static void processProperties(Node node) {
		CIPropertiesRuntime properties = new CIPropertiesRuntime();
		List<PsFieldsRuntime> fieldList = processFields(node);
		properties.setFields(fieldList);
		List<PsRecordsRuntime> recordList = new ArrayList<PsRecordsRuntime>();
		properties.setRecords(recordList);

		processRecords(node.getComplexList(), null, recordList);
		componentInterfaceRuntime.setCiProperties(properties);
	}
	
	/**
	 * Only simple children become fields, in document order. Attribute names are compared
	 * case-insensitively, and Boolean.parseBoolean yields true only for "true" in any case. A
	 * repeated flag attribute keeps its last value, and a missing one leaves the PsFieldsRuntime
	 * default.
	 */
	private static List<PsFieldsRuntime> processFields(Node node) {
		List<PsFieldsRuntime> fieldList = new ArrayList<PsFieldsRuntime>();

		for (SimpleNode simpleNode : node.getSimpleList()) {
			PsFieldsRuntime fields = new PsFieldsRuntime();
			fields.setName(simpleNode.getName());
			fields.setDataType(simpleNode.getType());
			for (Attribute attribute : simpleNode.getAttributeList()) {
				if (IS_KEY.equalsIgnoreCase(attribute.getName())) {
					fields.setKey(Boolean.parseBoolean(attribute.getValue()));
				}
				if (IS_TRIGGER.equalsIgnoreCase(attribute.getName())) {
					fields.setTrigger(Boolean.parseBoolean(attribute.getValue()));
				}
				if (IS_RUNTIME_INPUT.equalsIgnoreCase(attribute.getName())) {
					fields.setRuntimeInput(Boolean.parseBoolean(attribute.getValue()));
				}
			}
			fieldList.add(fields);
		}
		
		return fieldList;
	}

	/**
	 * An "item" node supplies fields to the enclosing record and its complex children join that
	 * same list, while any other name opens a new nested record. For example, PROPERTIES > ORDER >
	 * item > {fields, LINE > item > {fields}} yields records [ORDER{fields, records
	 * [LINE{fields}]}].
	 */
	private static void processRecords(List<Node> nodeList, PsRecordsRuntime record, List<PsRecordsRuntime> recordList) {
		for (Node node : nodeList) {
			if (ITEM.equals(node.getName())) {
				List<PsFieldsRuntime> fieldslist = processFields(node);
				// record is null at the top level, so this branch relies on "item" nodes sitting
				// inside a named record node.
				record.setFields(fieldslist);
				processRecords(node.getComplexList(), record, recordList);
			} else {
				PsRecordsRuntime newRecord = new PsRecordsRuntime();
				newRecord.setRecordName(node.getName());
				List<PsRecordsRuntime> innerRecordList = new ArrayList<PsRecordsRuntime>();
				newRecord.setRecords(innerRecordList);
				recordList.add(newRecord);
				processRecords(node.getComplexList(), newRecord, newRecord.getRecords());
			}

		}
	}
	
}
