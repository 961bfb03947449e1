/*
 * Defines the four authentication modes as an EMF Enumerator, each carrying an int value, a name
 * and a display literal. Constants can be found by literal, by name or by int value, and any miss
 * returns null instead of throwing.
 */
package com.tibco.bw.sharedresource.amazons3.model.amazons3;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum AuthTypeEnum implements Enumerator {
	AWS_CREDENTIALS(0, "AWSCredentials", "AWS Credentials"), SAML_AUTH(1, "SAMLAuth", "SAML Authentication"),  CONTAINER_CREDENTIALS(2, "ContainerCredentials","Container Credentials"),  DEFAULT_CREDENTIALS_PROVIDER_CHAIN(3, "DefaultCredentialsProviderChain",
			"Default Credentials Provider Chain"); 

	
	public static final int AWS_CREDENTIALS_VALUE = 0;

	public static final int SAML_AUTH_VALUE = 1;

	public static final int CONTAINER_CREDENTIALS_VALUE = 2;
	
	public static final int DEFAULT_CREDENTIALS_PROVIDER_CHAIN_VALUE = 3;


	/**
	 * Both string lookups scan this array in declaration order, so a constant left out of it could
	 * not be found by either of them.
	 */
	private static final AuthTypeEnum[] VALUES_ARRAY = new AuthTypeEnum[] { AWS_CREDENTIALS, SAML_AUTH,
			CONTAINER_CREDENTIALS, DEFAULT_CREDENTIALS_PROVIDER_CHAIN};

	public static final List<AuthTypeEnum> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches against toString, which returns the display literal. So get("AWS Credentials")
	 * returns AWS_CREDENTIALS, while get("AWSCredentials") returns null. A null argument also
	 * yields null, because equals(null) is false.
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
	 * Compares the name instead of the literal, so getByName("SAMLAuth") returns SAML_AUTH.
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
	 * Switches on the *_VALUE constants. Any int outside 0 to 3, such as 4 or -1, falls through to
	 * null.
	 */
	public static AuthTypeEnum get(int value) {
		switch (value) {
		case AWS_CREDENTIALS_VALUE:
			return AWS_CREDENTIALS;
		case SAML_AUTH_VALUE:
			return SAML_AUTH;
		case CONTAINER_CREDENTIALS_VALUE:
			return CONTAINER_CREDENTIALS;
		case DEFAULT_CREDENTIALS_PROVIDER_CHAIN_VALUE:
			return DEFAULT_CREDENTIALS_PROVIDER_CHAIN;

		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private AuthTypeEnum(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returning the literal here is what makes get(String) a lookup by literal rather than by
	 * name.
	 */
	@Override
	public String toString() {
		return literal;
	}

}
