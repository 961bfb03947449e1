package com.tibco.bw.palette.amazons3.model.amazons3;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Put</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getRegion <em>Region</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getTargetBucket <em>Target Bucket</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getPutType <em>Put Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getInputType <em>Input Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#isCopyACL <em>Copy ACL</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getPut()
 * @model
 * @generated
 */
public interface Put extends Base
{
  /**
   * Returns the value of the '<em><b>Region</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Region</em>' attribute.
   * @see #setRegion(String)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getPut_Region()
   * @model
   * @generated
   */
  String getRegion();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getRegion <em>Region</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Region</em>' attribute.
   * @see #getRegion()
   * @generated
   */
  void setRegion(String value);

  /**
   * Returns the value of the '<em><b>Target Bucket</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Target Bucket</em>' attribute.
   * @see #setTargetBucket(String)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getPut_TargetBucket()
   * @model
   * @generated
   */
  String getTargetBucket();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getTargetBucket <em>Target Bucket</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Target Bucket</em>' attribute.
   * @see #getTargetBucket()
   * @generated
   */
  void setTargetBucket(String value);

  /**
   * Returns the value of the '<em><b>Put Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Put Type</em>' attribute.
   * @see #setPutType(String)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getPut_PutType()
   * @model
   * @generated
   */
  String getPutType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getPutType <em>Put Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Put Type</em>' attribute.
   * @see #getPutType()
   * @generated
   */
  void setPutType(String value);

  /**
   * Returns the value of the '<em><b>Input Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Input Type</em>' attribute.
   * @see #setInputType(String)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getPut_InputType()
   * @model
   * @generated
   */
  String getInputType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getInputType <em>Input Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Input Type</em>' attribute.
   * @see #getInputType()
   * @generated
   */
  void setInputType(String value);

  /**
   * Returns the value of the '<em><b>Copy ACL</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Copy ACL</em>' attribute.
   * @see #setCopyACL(boolean)
   * @see com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package#getPut_CopyACL()
   * @model
   * @generated
   */
  boolean isCopyACL();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#isCopyACL <em>Copy ACL</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Copy ACL</em>' attribute.
   * @see #isCopyACL()
   * @generated
   */
  void setCopyACL(boolean value);

} // Put
