package com.tibco.bw.schemas.swagger.xsd.io;

/**
 * The XML schema made for a JSON document that a Swagger document refers to (by its relative
 * location): where the schema is, relative to the one being written, and its target namespace.
 */
public class JsonRelLocationToXSDInformation {

	private final String xsdRelativeLocation;

	private final String targetNamespace;

	public JsonRelLocationToXSDInformation(String xsdRelativeLocation, String targetNamespace) {
		this.xsdRelativeLocation = xsdRelativeLocation;
		this.targetNamespace = targetNamespace;
	}

	public String getXsdRelativeLocation() {
		return xsdRelativeLocation;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}
}
