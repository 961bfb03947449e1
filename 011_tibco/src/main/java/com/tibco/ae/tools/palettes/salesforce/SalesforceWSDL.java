package com.tibco.ae.tools.palettes.salesforce;

/**
 * One entry of SalesforceWSDLs.xml: the name shown in the Select WSDL choice and the file, under the
 * plug-in's WSDL folder, that it imports.
 */
public class SalesforceWSDL {

	private final String name;

	private final String file;

	public SalesforceWSDL(String name, String file) {
		this.name = name;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public String getFile() {
		return file;
	}
}
