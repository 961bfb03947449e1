/*
 * Appends XSD complexType definitions to a DOM document and schema root that the caller supplies.
 * addUpdatorParentElement builds one xs:all group from the entity's columns plus an OPCODE field.
 * It then recurses into child entity configurations, so each nested entity gets its own types on
 * the same root. addOutUpdatorParentElement uses the same naming scheme, but its group holds only
 * four fixed status fields. The caller owns the document and serializes it after these calls.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DesignXSDUtil {

	/**
	 * doc creates every element, and root is the schema element that receives every appended type.
	 */
	private Document doc;

	private Element root;

	public DesignXSDUtil(Document doc, Element root) {
		this.doc = doc;
		this.root = root;
	}

	public void addUpdatorParentElement(EntityConfiguration tableConfiguration, boolean flag, Updator dbMerger) {

		Element complexElem;
		Element allElement;
		Element sequenceElem;
		complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
		complexElem.setAttribute("name", tableConfiguration.getEntityName() + "_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		// When flag is set, for example for entity "Orders", Orders_Type becomes a sequence of
		// repeating item elements of type tns:Orders. The columns then go into a second
		// complexType named Orders.
		if (flag) {
			sequenceElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); //$NON-NLS-1$
			createItemElement(sequenceElem, "tns:" + tableConfiguration.getEntityName()); //$NON-NLS-1$
			complexElem.appendChild(sequenceElem);
			root.appendChild(complexElem);
			complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
			complexElem.setAttribute("name", tableConfiguration.getEntityName()); //$NON-NLS-1$
		}
		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all"); //$NON-NLS-1$
		for (EntityColumn inputElemMap : tableConfiguration.getColumnList()) {

			// Columns not flagged for use are left out. Mode "REQUIRED" gives minOccurs 1, and any
			// other mode or a null mode gives 0.
			if (inputElemMap.isUse()) {			
				if (inputElemMap.getMode() != null)
					addChildElement(allElement, inputElemMap, inputElemMap.getMode().equals("REQUIRED")?"1":"0");  //$NON-NLS-1$ 
				else 
					addChildElement(allElement, inputElemMap, "0"); 
			}
		}

		// OPCODE comes after the columns, but inside xs:all the order of children is not
		// significant for validation.
		addDefaultBaseElements(allElement);
		
		// Each child configuration is written with flag true, so every nested entity gets the
		// item-wrapper pair. The child types reach root before this entity's own type, which is
		// appended only after the loop.
		if (tableConfiguration.getChild().size() > 0) {
			for (Iterator<EntityConfiguration> iterator = tableConfiguration.getChild()
					.iterator(); iterator.hasNext();) {
				EntityConfiguration tableConfig = iterator.next();
				addUpdatorParentElement(tableConfig, true, dbMerger);
			}
		}
		complexElem.appendChild(allElement);
		root.appendChild(complexElem);

	}

	/**
	 * Uses the same _Output_Type and wrapper naming as the input side. It reads no columns and
	 * does not recurse into children, so the group holds only the status fields.
	 */
	public void addOutUpdatorParentElement(EntityConfiguration tableConfiguration, boolean flag, Updator dbMerger) {
		Element complexElem;
		Element allElement;
		Element sequenceElem;
		complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
		complexElem.setAttribute("name", tableConfiguration.getEntityName() + "_Output_Type"); //$NON-NLS-1$ //$NON-NLS-2$
		if (flag) {
			sequenceElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence"); //$NON-NLS-1$
			createItemElement(sequenceElem, "tns:" + tableConfiguration.getEntityName()); //$NON-NLS-1$
			complexElem.appendChild(sequenceElem);
			root.appendChild(complexElem);
			complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType"); //$NON-NLS-1$
			complexElem.setAttribute("name", tableConfiguration.getEntityName()); //$NON-NLS-1$
		}

		allElement = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all"); //$NON-NLS-1$
		addDefaultOutPutElements(allElement);		
		complexElem.appendChild(allElement);
		root.appendChild(complexElem);
	}

	/**
	 * Produces an optional, unbounded, repeating element named item whose type is the given
	 * qualified name.
	 */
	private void createItemElement(Element element, String type) {

		Element childElem;
		childElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		childElem.setAttribute("name", "item"); //$NON-NLS-1$ 
		childElem.setAttribute("type", type); //$NON-NLS-1$ 
		childElem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		childElem.setAttribute("maxOccurs", "unbounded"); //$NON-NLS-1$ //$NON-NLS-2$
		element.appendChild(childElem);
	}

	private void addDefaultOutPutElements(Element allElement) {
		addChildElement(allElement, "BQ_STATUS", "string"); //$NON-NLS-1$ //$NON-NLS-2$
		addChildElement(allElement, "ROWS_ATTEMPTED", "int");
		addChildElement(allElement, "ROWS_AFFECTED", "int");
		addChildElement(allElement, "BQ_ERROR_TEXT", "string"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void addChildElement(Element element, EntityColumn entityColumn, String minOccurs) {
	
		Element childElem;
		childElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		childElem.setAttribute("name", entityColumn.getName()); //$NON-NLS-1$ 
		// A REPEATED column whose datatype is not RECORD is typed anyType. RECORD columns and
		// non-repeated columns keep their getXsdType value. getDatatype is read only when the mode
		// is REPEATED.
		if ( entityColumn.getMode() != null && entityColumn.getMode().equals("REPEATED") && !(entityColumn.getDatatype().equals("RECORD")))
			childElem.setAttribute("type", "anyType");	
		else
			childElem.setAttribute("type", entityColumn.getXsdType()); //$NON-NLS-1$ 
		// Every column element is nillable, so a value may be sent as explicit nil even when
		// minOccurs is 1.
		childElem.setAttribute("nillable", "true"); //$NON-NLS-1$ 
		childElem.setAttribute("minOccurs", minOccurs); //$NON-NLS-1$ //$NON-NLS-2$
		element.appendChild(childElem);
	}
	
	/**
	 * Overload for fixed fields: the element is always nillable and optional, and the type is
	 * given as a plain XSD name.
	 */
	private void addChildElement(Element element, String name, String type) {

		Element childElem;
		childElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element"); //$NON-NLS-1$
		childElem.setAttribute("name", name); //$NON-NLS-1$ 
		childElem.setAttribute("type", type); //$NON-NLS-1$ 
		childElem.setAttribute("nillable", "true"); //$NON-NLS-1$ 
		childElem.setAttribute("minOccurs", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		element.appendChild(childElem);
	}
	
	private void addDefaultBaseElements(Element element) {

		addChildElement(element, "OPCODE", "int"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
