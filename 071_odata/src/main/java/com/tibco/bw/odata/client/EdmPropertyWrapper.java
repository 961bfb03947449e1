/*
 * Holds one OData property or navigation property for the metadata code. The element constructor
 * copies the name, type, type name, collection flag and complex flag out of the Olingo element
 * once, and MetaDataReader later marks enum properties through setIsEnumType and setEnumOptions.
 * The two name-based constructors leave the wrapped element unset, so for them getProperty returns
 * null, isNvProperty is false and getFullQualifiedTypeName cannot be used.
 */
package com.tibco.bw.odata.client;

import java.util.List;

import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmMember;
import org.apache.olingo.commons.api.edm.EdmNavigationProperty;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;

public class EdmPropertyWrapper implements EdmElement {

	private EdmElement element;

	private EdmType elementType;

	private String elementName;
	
	private String elementTypeName;

	private boolean isCollection;

	private Boolean isEnumType;
	
	private Boolean isComplex;

	private List<EdmMember> enumOptions;
	
	/**
	 * Free-form value that only getOption and setOption touch; nothing else in this class reads
	 * it.
	 */
	private String option;
	
	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public EdmPropertyWrapper(EdmElement element) {
		this.element = element;
		this.elementName = element.getName();
		this.elementType = element.getType();
		this.elementTypeName = element.getType().getName();
		this.isCollection = element.isCollection();
		// Only the COMPLEX kind sets the flag; primitive, enum and every other kind give false.
		isComplex = (element.getType().getKind() == EdmTypeKind.COMPLEX) ? true
				: false;
	}
	
	public EdmPropertyWrapper(String elementName,String elementType,Boolean isCollection,Boolean isComplex){
		this.elementName = elementName;
		this.elementTypeName = elementType;
		// The Boolean argument is unboxed into the primitive field, so passing null throws
		// NullPointerException.
		this.isCollection = isCollection;
		this.isComplex = isComplex;
	}
	public EdmPropertyWrapper(String elementName,EdmType elementType,Boolean isCollection,Boolean isComplex){
		this.elementName = elementName;
		this.elementType = elementType;
		this.elementTypeName = elementType.getName();
		this.isCollection = isCollection;
		this.isComplex = isComplex;
	}

	@Override
	public String getName() {
		return elementName;
	}

	@Override
	public EdmType getType() {
		return elementType;
	}

	/**
	 * Once setIsEnumType(true) has been called, this returns the fixed text ENUM instead of the
	 * enum's own name, so a property of enum type Color reports ENUM.
	 */
	public String getTypeName() {
		return isEnumType() ? EdmTypeKind.ENUM.name()
				: elementTypeName;
	}

	@Override
	public boolean isCollection() {
		return isCollection;
	}
	
	public boolean isNvProperty() {
		if (element instanceof EdmNavigationProperty) {
			return true;
		}
		return false;
	}

	public EdmElement getProperty() {
		return element;
	}

	public Boolean isComplexType() {
		return isComplex;
	}

	/**
	 * An unset flag counts as false, so wrappers report non-enum until setIsEnumType is called.
	 */
	public Boolean isEnumType() {
		return isEnumType == null ? false : isEnumType;
	}
	public String getFullQualifiedTypeName(){
		return element.getType().getFullQualifiedName().getFullQualifiedNameAsString();
	}

	public void setIsEnumType(Boolean isEnumType) {
		this.isEnumType = isEnumType;
	}

	public List<EdmMember> getEnumOptions() {
		return enumOptions;
	}

	public void setEnumOptions(List<EdmMember> enumOptions) {
		this.enumOptions = enumOptions;
	}
	/**
	 * Package-private rename that changes only the reported name; the wrapped element keeps its
	 * own name.
	 */
	void setElementName(String name){
		this.elementName = name;
	}
	
}
