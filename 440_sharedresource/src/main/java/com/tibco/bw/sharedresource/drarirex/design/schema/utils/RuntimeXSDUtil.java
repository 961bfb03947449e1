/*
 * Generates XML Schema type definitions for a component interface as DOM nodes, building each node
 * with the shared Document and appending every top-level complexType directly under the shared
 * root element. addParentElements is the entry point: it writes the interface's own type, whose
 * five optional members refer to tns-prefixed type names, and then defines each of those names,
 * from the model when that part exists or as an empty all group otherwise. Records nest
 * recursively: each record becomes a member plus a repeating item wrapper type and an item type
 * holding its fields and sub-records. resolveDataType maps the model's short type codes to XSD
 * built-in type names.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RuntimeXSDUtil {

	/**
	 * Factory for every node created here; it must be the document that owns root, because DOM
	 * appendChild rejects a node created by a different document.
	 */
	private Document doc;
	/**
	 * Receives every complexType, in the exact order the methods append them.
	 */
	private Element root;

	public RuntimeXSDUtil(Document doc, Element root) {
		this.doc = doc;
		this.root = root;
	}

	public void addParentElements(ComponentInterface componentInterface) {

		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		// The interface type is named after the CI name plus "_Type"; a CI named ORDER gives
		// ORDER_Type.
		complexElem.setAttribute("name", componentInterface.getCiName() + "_Type");
		
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		
		// Each of the five members is optional (minOccurs 0) and nillable, and its type attribute
		// names a type that the null checks below must define; renaming one side without the other
		// leaves a dangling reference.
		Element getKeys = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		getKeys.setAttribute("name", "GETKEYS");
		getKeys.setAttribute("type", "tns:GETKEYS_Type");
		getKeys.setAttribute("nillable", "true");
		getKeys.setAttribute("minOccurs", "0");
		allElem.appendChild(getKeys);
		
		Element findKeys = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		findKeys.setAttribute("name", "FINDKEYS");
		findKeys.setAttribute("type", "tns:FINDKEYS_Type");
		findKeys.setAttribute("nillable", "true");
		findKeys.setAttribute("minOccurs", "0");
		allElem.appendChild(findKeys);
		
		Element createKeys = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		createKeys.setAttribute("name", "CREATEKEYS");
		createKeys.setAttribute("type", "tns:CREATEKEYS_Type");
		createKeys.setAttribute("nillable", "true");
		createKeys.setAttribute("minOccurs", "0");
		allElem.appendChild(createKeys);
		
		Element properties = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		properties.setAttribute("name", "PROPERTIES");
		properties.setAttribute("type", "tns:PROPERTIES_Type");
		properties.setAttribute("nillable", "true");
		properties.setAttribute("minOccurs", "0");
		allElem.appendChild(properties);
		
		Element findKeys_seq = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		findKeys_seq.setAttribute("name", "FINDKEYS_SEQ");
		findKeys_seq.setAttribute("type", "tns:FINDKEYS_SEQ_Type");
		findKeys_seq.setAttribute("nillable", "true");
		findKeys_seq.setAttribute("minOccurs", "0");
		allElem.appendChild(findKeys_seq);

		complexElem.appendChild(allElem);
		
		// The interface type is appended before any type it refers to, so it comes first among the
		// types this method adds to root.
		this.root.appendChild(complexElem);
		
		// Each referenced name gets exactly one definition: from the model when the part is
		// non-null, otherwise an empty complexType, so no tns reference is left unresolved
		// whichever parts are null.
		if(componentInterface.getGetKeys() != null)
			addPsFieldsComplexNode(componentInterface.getGetKeys().getPsFields(), "GETKEYS_Type");
		else
			createComplexNode("GETKEYS_Type");
		
		if(componentInterface.getFindKeys() != null)
			addPsFieldsComplexNode(componentInterface.getFindKeys().getPsFields(), "FINDKEYS_Type");
		else
			createComplexNode("FINDKEYS_Type");

		if(componentInterface.getCreateKeys() != null)
			addPsFieldsComplexNode(componentInterface.getCreateKeys().getPsFields(), "CREATEKEYS_Type");
		else
			createComplexNode("CREATEKEYS_Type");
		
		if(componentInterface.getProperties() != null)
			addPropertiesFields(componentInterface.getProperties());
		else
			createComplexNode("PROPERTIES_Type");
		
		// The FINDKEYS fields are emitted a second time here, wrapped as a repeating item list, so
		// FINDKEYS_Type and FINDKEYS_SEQ_Type_itemType carry the same member elements.
		if(componentInterface.getFindKeys() != null)
			addFindKeysSequence(componentInterface.getFindKeys().getPsFields(), "FINDKEYS_SEQ_Type");
		else
			createComplexNode("FINDKEYS_SEQ_Type");

	}

	/**
	 * Defines PROPERTIES_Type as an all group of the property fields followed by one member per
	 * top-level record. Record types are appended to root during the record walk, so they precede
	 * PROPERTIES_Type, which is appended last.
	 */
	private void addPropertiesFields(CIProperties ciProperties) {

		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", "PROPERTIES_Type");
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		if (ciProperties.getFields() != null)
			for(PsFields psFields:ciProperties.getFields()){
				Element propertiesFields = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				propertiesFields.setAttribute("name", psFields.getName());
				propertiesFields.setAttribute("type", resolveDataType(psFields.getDataType()));
				propertiesFields.setAttribute("nillable", "true");
				propertiesFields.setAttribute("minOccurs", "0");
				
				// The three flags are written as extra "true"/"false" attributes on the element,
				// carrying the model's field metadata alongside the schema type.
				propertiesFields.setAttribute("isKey", Boolean.toString(psFields.isKey()));
				propertiesFields.setAttribute("isTrigger", Boolean.toString(psFields.isTrigger()));
				propertiesFields.setAttribute("isRuntimeInput", Boolean.toString(psFields.isRuntimeInput()));
				allElem.appendChild(propertiesFields);
				
			}
		
		// Records are added only for a non-null, non-empty list; otherwise the group holds just
		// the fields.
		if (ciProperties.getRecords() != null && ciProperties.getRecords().size() > 0)
			addRecordPropertyField(ciProperties.getRecords(), allElem);

		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/**
	 * Adds one optional member per record to the given group, typed as the record name plus
	 * "_Type", and immediately defines that type; together with addPsFieldsRecordComplexNode this
	 * walks the record tree depth first. A record EMPL yields member EMPL of type tns:EMPL_Type.
	 */
	private void addRecordPropertyField(EList<PsRecords> records, Element element) {
		for(PsRecords record:records){
			Element recordElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
			recordElem.setAttribute("name", record.getRecordName());
			recordElem.setAttribute("type", "tns:" + record.getRecordName() + "_Type");
			recordElem.setAttribute("nillable", "true");
			recordElem.setAttribute("minOccurs", "0");
			element.appendChild(recordElem);
			
			addPsFieldsRecordComplexNode(record, record.getRecordName() + "_Type");
		}
	}
	
	/**
	 * Defines two types per record: tnsName as a sequence of zero or more item elements, and
	 * tnsName plus "_itemType" holding the record's fields and child records. For EMPL_Type that
	 * is EMPL_Type wrapping items of EMPL_Type_itemType.
	 */
	private void addPsFieldsRecordComplexNode(PsRecords psRecord, String tnsName){
		Element complexItemElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexItemElem.setAttribute("name", tnsName);
		Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		createItemElement(seqElem, "tns:" + tnsName + "_itemType");
		complexItemElem.appendChild(seqElem);
		
		// The wrapper is appended now, but the item type only after its child records are
		// processed, so nested record types land in root between a record's wrapper and its item
		// type.
		root.appendChild(complexItemElem);

		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", tnsName + "_itemType");
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		
		if (psRecord.getFields() != null)
			for(PsFields psFields:psRecord.getFields()){
				Element propertiesFields = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				propertiesFields.setAttribute("name", psFields.getName());
				propertiesFields.setAttribute("type", resolveDataType(psFields.getDataType()));
				propertiesFields.setAttribute("nillable", "true");
				propertiesFields.setAttribute("minOccurs", "0");

				propertiesFields.setAttribute("isKey", Boolean.toString(psFields.isKey()));
				propertiesFields.setAttribute("isTrigger", Boolean.toString(psFields.isTrigger()));
				propertiesFields.setAttribute("isRuntimeInput", Boolean.toString(psFields.isRuntimeInput()));
	
				allElem.appendChild(propertiesFields);
			}
		
		// Child records recurse back through addRecordPropertyField; the recursion stops at
		// records whose record list is empty.
		if(psRecord.getRecords().size() > 0)
			addRecordPropertyField(psRecord.getRecords(), allElem);
		
		complexElem.appendChild(allElem);
		root.appendChild(complexElem);

	}

	/**
	 * Defines a flat type named tnsName whose all group holds one optional, nillable member per
	 * field; a null field list yields an empty group, the same shape createComplexNode produces.
	 */
	private void addPsFieldsComplexNode(EList<PsFields> fields, String tnsName) {
		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", tnsName);
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		if (fields != null)
			for(PsFields psFields:fields){
				Element propertiesFields = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				propertiesFields.setAttribute("name", psFields.getName());
				propertiesFields.setAttribute("type", resolveDataType(psFields.getDataType()));
				propertiesFields.setAttribute("nillable", "true");
				propertiesFields.setAttribute("minOccurs", "0");

				propertiesFields.setAttribute("isKey", Boolean.toString(psFields.isKey()));
				propertiesFields.setAttribute("isTrigger", Boolean.toString(psFields.isTrigger()));
				propertiesFields.setAttribute("isRuntimeInput", Boolean.toString(psFields.isRuntimeInput()));

				allElem.appendChild(propertiesFields);
			}
		

		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/**
	 * Same two-type shape as the record wrapper but for a plain field list with no nested records:
	 * tnsName is a repeating item sequence and tnsName plus "_itemType" holds the fields.
	 */
	private void addFindKeysSequence(EList<PsFields> fields, String tnsName) {
		Element complexItemElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexItemElem.setAttribute("name", tnsName);
		Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		createItemElement(seqElem, "tns:" + tnsName + "_itemType");
		complexItemElem.appendChild(seqElem);
		
		root.appendChild(complexItemElem);

		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", tnsName + "_itemType");
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");

		if (fields != null)
			for(PsFields psFields:fields){
				Element propertiesFields = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
				propertiesFields.setAttribute("name", psFields.getName());
				propertiesFields.setAttribute("type", resolveDataType(psFields.getDataType()));
				propertiesFields.setAttribute("nillable", "true");
				propertiesFields.setAttribute("minOccurs", "0");

				propertiesFields.setAttribute("isKey", Boolean.toString(psFields.isKey()));
				propertiesFields.setAttribute("isTrigger", Boolean.toString(psFields.isTrigger()));
				propertiesFields.setAttribute("isRuntimeInput", Boolean.toString(psFields.isRuntimeInput()));

				allElem.appendChild(propertiesFields);
			}
		
		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/**
	 * Appends the single repeating member named item; minOccurs 0 with maxOccurs unbounded lets an
	 * instance hold any number of items, including none.
	 */
	private void createItemElement(Element seqElem, String type) {
		Element fieldElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		fieldElem.setAttribute("name", "item");
		fieldElem.setAttribute("type", type);
		fieldElem.setAttribute("minOccurs", "0");
		fieldElem.setAttribute("maxOccurs", "unbounded");

		seqElem.appendChild(fieldElem);
	}

	/**
	 * Empty definition so that a referenced type still exists when the model has no data for it.
	 */
	private void createComplexNode(String tnsName) {
		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", tnsName);
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/**
	 * Maps model type codes to XSD built-in type names written without a namespace prefix,
	 * following the table below; for example i4 gives int and ui8 gives unsignedLong.
	 */
	private String resolveDataType(String dataType) {
		String type = null;
		// Switching on a String throws NullPointerException when dataType is null, so each field
		// reaching here needs a non-null data type.
		switch (dataType) {
		case "i1":
			type = "byte";
			break;
		case "ui1":
			type = "unsignedByte";
			break;
		case "i2":
			type = "short";
			break;
		case "ui2":
			type = "unsignedShort";
			break;
		case "i4":
			type = "int";
			break;
		case "ui4":
			type = "unsignedInt";
			break;
		case "i8":
			type = "long";
			break;
		case "ui8":
			type = "unsignedLong";
			break;
		case "r4":
			type = "float";
			break;
		case "r8":
			type = "double";
			break;
		// The literal code String and any code not listed above both resolve to string, so an
		// unmatched code never fails but is typed as text.
		case "String":
			type = "string";
			break;
		default:
			type = "string";
		}
		return type;
	}

}
