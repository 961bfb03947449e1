/*
 * Mutable node describing one schema type. It holds the type's qualified name; flags for simple,
 * base, defined, referenced and defined-element status; occurrence strings; contained parameters;
 * and links to other TypeEntry nodes for reference, base, extension base and type. Setters store
 * values as given with no checks, so the links form whatever graph the filling code builds.
 */
package com.tibco.bw.sharedresource.salesforce.design;

import java.util.List;

import javax.xml.namespace.QName;

public class TypeEntry {
	private String dimensions;
	private String maxOccurs;
	/**
	 * One of four self-typed links, with baseType, complexTypeExtensionBase and type, that join
	 * entries into that graph.
	 */
	private TypeEntry refType;
	private boolean simpleType;
	private TypeEntry baseType;
	private QName qName;
	/**
	 * This flag is read by isBaseType and is separate from the baseType link, which getBaseType
	 * reads.
	 */
	private boolean isBaseType;
	private boolean isDefinedType;
	private TypeEntry complexTypeExtensionBase;
	private List<Parameter> containedElements;
	private boolean isReferenced;
	private boolean isDefinedElement;
	private TypeEntry type;
	private String minOccurs;

	public String getDimensions() {
		return dimensions;
	}

	public String getMaxOccurs() {
		return maxOccurs;
	}

	public TypeEntry getRefType() {
		return refType;
	}

	public boolean isSimpleType() {
		return simpleType;
	}

	public TypeEntry getBaseType() {
		return baseType;
	}

	public QName getQName() {
		return qName;
	}

	public boolean isBaseType() {
		return isBaseType;
	}

	public boolean isDefinedType() {
		return isDefinedType;
	}

	public TypeEntry getComplexTypeExtensionBase() {
		return complexTypeExtensionBase;
	}

	public List<Parameter> getContainedElements() {
		return containedElements;
	}

	public boolean isReferenced() {
		return isReferenced;
	}

	public boolean isDefinedElement() {
		return isDefinedElement;
	}

	public TypeEntry getType() {
		return type;
	}

	public String getMinOccurs() {
		return minOccurs;
	}

	public void setDimensions(String dimensions) {
		this.dimensions = dimensions;
	}

	public void setMaxOccurs(String maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	public void setRefType(TypeEntry refType) {
		this.refType = refType;
	}

	public void setSimpleType(boolean simpleType) {
		this.simpleType = simpleType;
	}

	public void setBaseType(TypeEntry baseType) {
		this.baseType = baseType;
	}

	/**
	 * The q in this setter's name is lowercase, unlike in getQName.
	 */
	public void setqName(QName qName) {
		this.qName = qName;
	}

	/**
	 * This overloads setBaseType. A boolean argument sets the isBaseType flag, while a TypeEntry
	 * argument sets the baseType link, so setBaseType(null) resolves to the link.
	 */
	public void setBaseType(boolean isBaseType) {
		this.isBaseType = isBaseType;
	}

	public void setDefinedType(boolean isDefinedType) {
		this.isDefinedType = isDefinedType;
	}

	public void setComplexTypeExtensionBase(
			TypeEntry complexTypeExtensionBase) {
		this.complexTypeExtensionBase = complexTypeExtensionBase;
	}

	public void setContainedElements(List<Parameter> containedElements) {
		this.containedElements = containedElements;
	}

	public void setReferenced(boolean isReferenced) {
		this.isReferenced = isReferenced;
	}

	public void setDefinedElement(boolean isDefinedElement) {
		this.isDefinedElement = isDefinedElement;
	}

	public void setType(TypeEntry type) {
		this.type = type;
	}

	public void setMinOccurs(String minOccurs) {
		this.minOccurs = minOccurs;
	}

}
