package com.tibco.bw.palette.http.model.http;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface HTTPCommonConfig extends EObject  {
	/**
	 * Returns the value of the '<em><b>Http Parameters</b></em>' containment reference list.
	 * The list contents are of type
	 * {@link com.tibco.bw.palette.http.model.http.HTTPParameter}.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Http Parameters</em>' containment reference list.
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getCommonConfig_HttpParameters()
	 * @model containment="true"
	 * @generated
	 */
	EList<HTTPParameter> getHttpParameters();
	
	/**
	 * Returns the value of the '<em><b>Output Headers</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Output Headers</em>' reference.
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#get_CommonConfig_OutputHeaders()
	 * @model 
	 * @generated
	 */
	XSDElementDeclaration getOutputHeaders();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPCommonConfig#getOutputHeaders <em>Output Headers</em>}' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param value the new value of the '<em>Output Headers</em>' reference.
	 * @see #getOutputHeaders()
	 * @generated
	 */
	void setOutputHeaders(XSDElementDeclaration value);
	
	/**
	 * Returns the value of the '<em><b>Output Headers Type</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Output Headers Type</em>' reference.
	 * @see #setOutputHeadersType(XSDTypeDefinition)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#get_CommonConfig_OutputHeadersType()
	 * @model
	 * @generated
	 */
	XSDTypeDefinition getOutputHeadersType();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPCommonConfig#getOutputHeadersType <em>Output Headers Type</em>}' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param value the new value of the '<em>Output Headers Type</em>' reference.
	 * @see #getOutputHeadersType()
	 * @generated
	 */
	void setOutputHeadersType(XSDTypeDefinition value);
	
	/**
	 * Returns the value of the '<em><b>Write To File</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Write To File</em>' attribute.
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#get_CommonConfig_WriteToFile()
	 * @model
	 * @generated
	 */
	boolean isWriteToFile();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPCommonConfig#isWriteToFile <em>Write To File</em>}' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param value the new value of the '<em>Write To File</em>' attribute.
	 * @see #isWriteToFile()
	 * @generated
	 */
	void setWriteToFile(boolean value);
	
	/**
	 * Returns the value of the '<em><b>Write To File Policy</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the value of the '<em>Write To File Policy</em>' containment reference.
	 * @see #setWriteToFilePolicy(WriteToFilePolicy)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#get_CommonConfig_WriteToFilePolicy()
	 * @model containment="true"
	 * @generated
	 */
	WriteToFilePolicy getWriteToFilePolicy();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPCommonConfig#getWriteToFilePolicy <em>Write To File Policy</em>}' containment reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param value the new value of the '<em>Write To File Policy</em>' containment reference.
	 * @see #getWriteToFilePolicy()
	 * @generated
	 */
	void setWriteToFilePolicy(WriteToFilePolicy value);
	
	public QName getOutputHeadersQName();

	public void setOutputHeadersQName(QName headerQName);
}
