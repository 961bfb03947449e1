package com.tibco.bw.palette.generalactivities.model.validation;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Validates a mapper either as a whole scenario or by its input element, given as a declaration or
 * a qualified name.
 */
public interface MapperValidator {

	/**
	 * Use when validating whole mapper scenario
	 */
	public boolean validate();
	
	/**
     * Use when validating input xsd model element and XSDElementDeclaration
     */
	public boolean validateInput(XSDElementDeclaration xsdEleDecl);
	
	/**
     * Use when validating input xsd model element qualified name
     */
	public boolean validateInputQName(QName qname);

}
