package com.tibco.bw.palette.ejb.model.java;

/**
 * A representation of the model object '<em><b>XML To Java</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.BaseSchemaPath#getSchemaPath <em>Schema Path</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.ejb.model.java.JavaPackage#getXMLToJava()
 */
public interface XMLToJava extends BaseClassName,BaseSchemaPath {

} // XMLToJava
