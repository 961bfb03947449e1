/*
 * Declares boolean checks for an XML configuration as a whole, for its file location and for its
 * extra-attribute list.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.validation;

import org.eclipse.emf.common.util.EList;

public interface XMLConfigurationValidator {
	
	public boolean validate();
	
	public boolean validateFileLocation(String fileLocation);
	
	public boolean validateExtraAttributes(EList<String> extraAttributes);
}
