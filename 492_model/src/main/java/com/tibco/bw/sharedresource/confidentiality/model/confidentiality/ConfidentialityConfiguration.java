package com.tibco.bw.sharedresource.confidentiality.model.confidentiality;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 *   <ul>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreUrl <em>KeyStore
 *   Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStorePassword <em>KeyStore
 *   Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreType <em>KeyStore
 *   Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasName <em>Key Alias
 *   Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasPassword <em>Key
 *   Alias Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getProvider <em>Provider</em>}
 *   </li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#isDualEncryption <em>Dual
 *   Encryption</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getEncryptionType <em>Encryption
 *   Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getDataKeyLen <em>Data Key
 *   Len</em>}</li>
 *   </ul>
 * </p>
 *
 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration()
 * @model
 * @generated
 */
public interface ConfidentialityConfiguration extends SubstitutableObject {
    /**
     * Returns the value of the '<em><b>KeyStore Url</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>KeyStore Url</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>KeyStore Url</em>' attribute.
     * @see #setKeyStoreUrl(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_KeyStoreUrl()
     * @model
     * @generated
     */
    String getKeyStoreUrl();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreUrl
     * <em>KeyStore Url</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>KeyStore Url</em>' attribute.
     * @see #getKeyStoreUrl()
     * @generated
     */
    void setKeyStoreUrl(String value);

    /**
     * Returns the value of the '<em><b>KeyStore Password</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>KeyStore Password</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>KeyStore Password</em>' attribute.
     * @see #setKeyStorePassword(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_KeyStorePassword()
     * @model
     * @generated
     */
    String getKeyStorePassword();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStorePassword
     * <em>KeyStore Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>KeyStore Password</em>' attribute.
     * @see #getKeyStorePassword()
     * @generated
     */
    void setKeyStorePassword(String value);

    /**
     * Returns the value of the '<em><b>KeyStore Type</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>KeyStore Type</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>KeyStore Type</em>' attribute.
     * @see #setKeyStoreType(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_KeyStoreType()
     * @model
     * @generated
     */
    String getKeyStoreType();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreType <em>KeyStore Type</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>KeyStore Type</em>' attribute.
     * @see #getKeyStoreType()
     * @generated
     */
    void setKeyStoreType(String value);

    /**
     * Returns the value of the '<em><b>Key Alias Name</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>Key Alias Name</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Key Alias Name</em>' attribute.
     * @see #setKeyAliasName(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_KeyAliasName()
     * @model
     * @generated
     */
    String getKeyAliasName();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasName <em>Key Alias Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Key Alias Name</em>' attribute.
     * @see #getKeyAliasName()
     * @generated
     */
    void setKeyAliasName(String value);

    /**
     * Returns the value of the '<em><b>Key Alias Password</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>Key Alias Password</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Key Alias Password</em>' attribute.
     * @see #setKeyAliasPassword(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_KeyAliasPassword()
     * @model
     * @generated
     */
    String getKeyAliasPassword();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasPassword <em>Key Alias Password</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Key Alias Password</em>' attribute.
     * @see #getKeyAliasPassword()
     * @generated
     */
    void setKeyAliasPassword(String value);

    /**
     * Returns the value of the '<em><b>Provider</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>Provider</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Provider</em>' attribute.
     * @see #setProvider(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_Provider()
     * @model
     * @generated
     */
    String getProvider();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getProvider
     * <em>Provider</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Provider</em>' attribute.
     * @see #getProvider()
     * @generated
     */
    void setProvider(String value);

    /**
     * Returns the value of the '<em><b>Dual Encryption</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>Dual Encryption</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Dual Encryption</em>' attribute.
     * @see #setDualEncryption(boolean)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_DualEncryption()
     * @model
     * @generated
     */
    boolean isDualEncryption();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#isDualEncryption <em>Dual Encryption</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Dual Encryption</em>' attribute.
     * @see #isDualEncryption()
     * @generated
     */
    void setDualEncryption(boolean value);

    /**
     * Returns the value of the '<em><b>Encryption Type</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>Encryption Type</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Encryption Type</em>' attribute.
     * @see #setEncryptionType(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_EncryptionType()
     * @model
     * @generated
     */
    String getEncryptionType();

    /**
     * Sets the value of the '
     * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getEncryptionType <em>Encryption Type</em>}
     * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Encryption Type</em>' attribute.
     * @see #getEncryptionType()
     * @generated
     */
    void setEncryptionType(String value);

    /**
     * Returns the value of the '<em><b>Data Key Len</b></em>' attribute. <!-- begin-user-doc --> <p>
     * If the meaning of the '<em>Data Key Len</em>' attribute isn't clear, there really should be more of a description here... </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Data Key Len</em>' attribute.
     * @see #setDataKeyLen(String)
     * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage#getConfidentialityConfiguration_DataKeyLen()
     * @model
     * @generated
     */
    String getDataKeyLen();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getDataKeyLen
     * <em>Data Key Len</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Data Key Len</em>' attribute.
     * @see #getDataKeyLen()
     * @generated
     */
    void setDataKeyLen(String value);
}
