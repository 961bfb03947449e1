package com.tibco.bw.palette.amazons3.model.amazons3;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Generate Presigned URL</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getHttpMethodType <em>Http Method Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getInputType <em>Input Type</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getGeneratePresignedURL()
 * @model
 * @generated
 */
public interface GeneratePresignedURL extends Base
{
  /**
   * Returns the value of the '<em><b>Http Method Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Http Method Type</em>' attribute.
   * @see #setHttpMethodType(String)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getGeneratePresignedURL_HttpMethodType()
   * @model
   * @generated
   */
  String getHttpMethodType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getHttpMethodType <em>Http Method Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Http Method Type</em>' attribute.
   * @see #getHttpMethodType()
   * @generated
   */
  void setHttpMethodType(String value);

  /**
   * Returns the value of the '<em><b>Input Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Input Type</em>' attribute.
   * @see #setInputType(String)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getGeneratePresignedURL_InputType()
   * @model
   * @generated
   */
  String getInputType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getInputType <em>Input Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Input Type</em>' attribute.
   * @see #getInputType()
   * @generated
   */
  void setInputType(String value);

} // GeneratePresignedURL
