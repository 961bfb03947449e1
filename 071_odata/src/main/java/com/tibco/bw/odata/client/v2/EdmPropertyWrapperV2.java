/*
 * Wraps an OData V2 typed element, or a name and type given directly, and caches its name, type,
 * type name, collection flag and complex flag when it is built. It implements Olingo's EdmTyped,
 * so it can stand in where typed elements are expected. Extra accessors expose the cached flags
 * and an optional string. Name and type are answered from the cached fields, not from the wrapped
 * element.
 */
package com.tibco.bw.odata.client.v2;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.edm.EdmTyped;

public class EdmPropertyWrapperV2 implements EdmTyped{

	private EdmTyped element;
	private String elementName;
	private EdmType elementType;
	private String elementTypeName;
	private boolean isCollection;
	private boolean isComplex;
	private String option;
	private String elementTypeFullQualifiedName;
	
	public EdmPropertyWrapperV2 (EdmTyped element) throws EdmException{
		this.element = element;
		this.elementName = element.getName();
		this.elementType = element.getType();
		this.elementTypeName = element.getType().getName();
		// Collection means multiplicity MANY; ONE and ZERO_TO_ONE both give false.
		this.isCollection = element.getMultiplicity()==EdmMultiplicity.MANY;
		this.isComplex = element.getType().getKind()==EdmTypeKind.COMPLEX;
	}
	
	/**
	 * Leaves element and elementType null, so getType returns null and getTypeFullQualifiedName
	 * returns null.
	 */
	public EdmPropertyWrapperV2(String name, String type, boolean isCollection, boolean isComplex) {
		this.elementName = name;
		this.elementTypeName = type;
		this.isCollection = isCollection;
		this.isComplex = isComplex;
	}
	
	public EdmPropertyWrapperV2(String name, EdmType type, boolean isCollection, boolean isComplex) throws EdmException {
		this.elementName = name;
		this.elementType = type;
		this.elementTypeName = elementType.getName();
		this.isCollection = isCollection;
		this.isComplex = isComplex;
	}
	
	public String getOption() {
		return option;
	}
	
	public void setOption(String option) {
		this.option = option;
	}

	@Override
	public String getName() throws EdmException {
		return this.elementName;
	}

	@Override
	public EdmType getType() throws EdmException {
		return this.elementType;
	}

	public String getTypeName(){
		return this.elementTypeName;
	}
	
	@Override
	public EdmMultiplicity getMultiplicity() throws EdmException {
		return element.getMultiplicity();
	}

	public boolean isCollection() {
		return isCollection;
	}
	
	/**
	 * Gives false whenever no element was wrapped, since instanceof is false for null.
	 */
	public boolean isNavigationProperty() {
		if(this.element instanceof EdmNavigationProperty) {
			return true;
		}
		return false;
	}
	
	public EdmTyped getProperty() {
		return this.element;
	}
	
	public boolean isComplexType() {
		return isComplex;
	}
	
	/**
	 * Builds namespace plus a dot plus name once and caches it; for example, namespace NS and name
	 * Order give NS.Order. If reading the namespace or name throws, the value stays null and the
	 * next call tries again.
	 */
	public String getTypeFullQualifiedName() {
		if(elementTypeFullQualifiedName==null && elementType!=null) {
			try {
				elementTypeFullQualifiedName = elementType.getNamespace()+"."+elementType.getName();
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return elementTypeFullQualifiedName;
	}

	/**
	 * Changes only the name this wrapper reports; the wrapped element keeps its own.
	 */
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
}
