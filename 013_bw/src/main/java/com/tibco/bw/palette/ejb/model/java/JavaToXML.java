package com.tibco.bw.palette.ejb.model.java;

/**
 * A representation of the model object '<em><b>Java To XML</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache#isCacheDeclaredClass <em>Cache Declared Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.BaseConstructAndCache#isConstructDeclaredClass <em>Construct Declared Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.BaseSchemaPath#getSchemaPath <em>Schema Path</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.ejb.model.java.JavaPackage#getJavaToXML()
 */
public interface JavaToXML extends BaseConstructAndCache,BaseSchemaPath {

} // JavaToXML
