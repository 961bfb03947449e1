/*
 * Declares the EMF model object that holds a JSON-rendering activity's settings as getter and
 * setter pairs: root removal, schema type, jar location, root class, flags, an element QName, POJO
 * bytes, the input editor element and the JSON output style. JsonRenderValidator casts the
 * activity model to this type and reads its input editor element and schema type.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public interface JsonRender extends EObject {
	public boolean isRemoveRoot();
	public void setRemoveRoot(boolean removeRoot);
	public String getSchemaType();
	public void setSchemaType(String schemaType);
	public String getJarLocation();
	public void setJarLocation(String jarLocation);
	public String getRootClass();
	public void setRootClass(String rootClass);
	public boolean isBagerfish();
	public void setBagerfish(boolean bagerfish);
	public boolean isValidateInput();
	public void setValidateInput(boolean validateInput);
	public QName getOutputElementQName();
	public void setOutputElementQName(QName elementQName);
	public byte[] getPojoBytes();
	public void setPojoBytes(byte[] content);
	public XSDElementDeclaration getInputEditorElement();
	public void setInputEditorElement(XSDElementDeclaration element);
	public String getJsonOutputStyle() ;
	public void setJsonOutputStyle(String jsonOutputStyle);
	public boolean isEmptyForNull();
	public void setEmptyForNull(boolean emptyForNull);
}
