package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Enum used to store authentication type
 */
public enum AuthTypeEnum implements Enumerator{

	
	/**
	 * 
	 * 
	 * @see #AWS_CREDENTIALS_VALUE
	 * @generated
	 * @ordered
	 */
	AWS_CREDENTIALS(0, "AWSCredentials", "AWS Credentials"),
	SAML_AUTH(1, "SAMLAuth", "SAML Authentication"),
	CONTAINER_CREDENTIALS(2, "ContainerCredentials", "Container Credentials"),
	EXTERNAL_TEMP_CREDENTIALS(3, "ExternalTempCredentials", "External Temporary Credentials"),
	DEFAULT_CREDENTIALS_PROVIDER_CHAIN(4, "DefaultCredentialsProviderChain", "Default Credentials Provider Chain");
	
	
	/**
	 * 
	 * @see #AWS_CREDENTIALS
	 * @generated
	 * @ordered
	 */
	public static final int AWS_CREDENTIALS_VALUE = 0;
	
	/**
	 * 
	 * @see #SAML_AUTH
	 * @generated
	 * @ordered
	 */
	public static final int SAML_AUTH_VALUE = 1;
	
	/**
	 * 
	 * @see #CONTAINER_CREDENTIALS
	 * @generated
	 * @ordered
	 */
	public static final int CONTAINER_CREDENTIALS_VALUE = 2;
	
	/**
	 * 
	 * @see #EXTERNAL_TEMP_CREDENTIALS
	 * @generated
	 * @ordered
	 */
	public static final int EXTERNAL_TEMP_CREDENTIALS_VALUE = 3;
	
	/**
	 * 
	 * @see #DEFAULT_CREDENTIALS_PROVIDER_CHAIN
	 * @generated
	 * @ordered
	 */
	public static final int DEFAULT_CREDENTIALS_PROVIDER_CHAIN_VALUE = 4;
	
	
	/**
	 * An array of all the '<em><b>Auth Type Enum</b></em>' enumerators.
	 * 
	 * @generated
	 */
	private static final AuthTypeEnum[] VALUES_ARRAY =
		new AuthTypeEnum[] {
			AWS_CREDENTIALS,
			SAML_AUTH,
			CONTAINER_CREDENTIALS,
			EXTERNAL_TEMP_CREDENTIALS,
			DEFAULT_CREDENTIALS_PROVIDER_CHAIN
		
		};

	/**
	 * A public read-only list of all the '<em><b>AuthTypeEnum</b></em>' enumerators.
	 * 
	 * @generated
	 */
	public static final List<AuthTypeEnum> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>AuthTypeEnum</b></em>' literal with the specified literal value.
	 * 
	 * @param literal
	 *            the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static AuthTypeEnum get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AuthTypeEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>AuthTypeEnum</b></em>' literal with the specified name.
	 * 
	 * @param name
	 *            the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static AuthTypeEnum getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AuthTypeEnum result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>AuthTypeEnum</b></em>' literal with the specified integer value.
	 * 
	 * @param value
	 *            the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static AuthTypeEnum get(int value) {
		switch (value) {
			case AWS_CREDENTIALS_VALUE: return AWS_CREDENTIALS;
			case SAML_AUTH_VALUE: return SAML_AUTH;
			case CONTAINER_CREDENTIALS_VALUE: return CONTAINER_CREDENTIALS;
			case EXTERNAL_TEMP_CREDENTIALS_VALUE: return EXTERNAL_TEMP_CREDENTIALS;
			case DEFAULT_CREDENTIALS_PROVIDER_CHAIN_VALUE: return DEFAULT_CREDENTIALS_PROVIDER_CHAIN;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * 
	 * @generated
	 */
	private AuthTypeEnum(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The value.
	 * 
	 * @generated
	 */
	private final int value;

	/**
	 * The name.
	 * 
	 * @generated
	 */
	private final String name;

	/**
	 * The literal.
	 * 
	 * @generated
	 */
	private final String literal;

	/**
	 * Returns the integer value of the '<em><b>AuthTypeEnum</b></em>' literal.
	 * 
	 * @return the integer value.
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name of the '<em><b>AuthTypeEnum</b></em>' literal.
	 * 
	 * @return the name.
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal value of the '<em><b>AuthTypeEnum</b></em>' literal.
	 * 
	 * @return the literal value.
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the '<em><b>AuthTypeEnum Enum</b></em>' literal.
	 * 
	 * @return the literal.
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
	
}
