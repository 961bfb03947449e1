/*
 * Declares the EMF model object that holds a JSON-parsing activity's settings as getter and setter
 * pairs: schema type, jar location, root class, several flags, the output element as both a QName
 * and an XSD element declaration, stored POJO bytes and the JSON input style. JsonParserValidator
 * casts the activity model to this type and reads its output editor element and schema type.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public interface JsonParser extends EObject {
	public String getSchemaType();
	public void setSchemaType(String schemaType);
	public String getJarLocation();
	public void setJarLocation(String jarLocation);
	public String getRootClass();
	public void setRootClass(String rootClass);
	public boolean isBagerfish();
	public void setBagerfish(boolean bagerfish);
	public boolean isValidateOutput();
	public void setValidateOutput(boolean validateOutput);
	public QName getOutputElementQName();
	public void setOutputElementQName(QName elementQName);
	public byte[] getPojoBytes();
	public void setPojoBytes(byte[] content);
	public XSDElementDeclaration getOutputEditorElement();
	public void setOutputEditorElement(XSDElementDeclaration element);
	public String getJsonInputStyle() ;
	public void setJsonInputStyle(String jsonInputStyle);
	public boolean isHasMultipleNamespaces() ;
	public void setHasMultipleNamespaces(boolean hasMultipleNamespaces);
	public boolean isNullForEmpty();
	public void setNullForEmpty(boolean nullForEmpty);
	public boolean isIgnoreAdditionalJSONFields();
	public void setIgnoreAdditionalJSONFields(boolean ignoreAdditionalJSONFields);
}
