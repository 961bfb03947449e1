/*
 * Defines a closed EMF-style enumeration of the four authentication types, each holding an int
 * value, a short name and a display literal. Lookups go by literal, by name or by value, and all
 * three return null rather than throwing when nothing matches.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The class is final and its constructor private, so the four constants below are the only
 * instances and can be compared by identity.
 */
public final class AuthTypeEnum extends AbstractEnumerator {
	
	public static final int USERNAME_PASSWORD = 0;
	
	public static final int SAML_AUTH = 1;
	
	public static final int CONTAINER_CREDENTIALS = 2;
	
	public static final int DEFAULT_CREDENTIALS_PROVIDER_CHAIN = 3;

	/**
	 * The literals equal the RedshiftJdbcConstants authentication labels, which are what a stored
	 * getAuthenticationType string is checked against.
	 */
	public static final AuthTypeEnum USERNAME_PASSWORD_LITERAL = new AuthTypeEnum(0, "UsernamePassword", "Username/Password");
	
	public static final AuthTypeEnum SAML_AUTH_LITERAL = new AuthTypeEnum(1, "SAMLAuth", "SAML Authentication");
	
	public static final AuthTypeEnum CONTAINER_CREDENTIALS_LITERAL = new AuthTypeEnum(2, "ContainerCredentials", "Container Credentials");
	
	public static final AuthTypeEnum DEFAULT_CREDENTIALS_PROVIDER_CHAIN_LITERAL = new AuthTypeEnum(3, "DefaultCredentialsProviderChain", "Default Credentials Provider Chain");

	/**
	 * Each constant's array index equals its value, from 0 to 3; get and getByName scan the array
	 * in this order.
	 */
	private static final AuthTypeEnum[] VALUES_ARRAY = 
		new AuthTypeEnum[] {
				USERNAME_PASSWORD_LITERAL, 
				SAML_AUTH_LITERAL,
				CONTAINER_CREDENTIALS_LITERAL,
				DEFAULT_CREDENTIALS_PROVIDER_CHAIN_LITERAL
		};
	
	/**
	 * Read-only view over VALUES_ARRAY; add or set calls on it throw
	 * UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Matches on toString, which in AbstractEnumerator returns the literal, exactly and
	 * case-sensitively: get("SAML Authentication") gives SAML_AUTH_LITERAL, while get("SAMLAuth")
	 * or get(null) gives null.
	 */
	public static AuthTypeEnum get(String literal) 
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) 
		{
			AuthTypeEnum result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) 
			{
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Matches the short name instead: getByName("ContainerCredentials") gives
	 * CONTAINER_CREDENTIALS_LITERAL, while the display text "Container Credentials" gives null.
	 */
	public static AuthTypeEnum getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i) 
		{
			AuthTypeEnum result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) 
			{
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Maps 0 to 3 onto the constants, for example 2 to CONTAINER_CREDENTIALS_LITERAL; any other
	 * value, such as 4 or -1, falls through to null.
	 */
	public static AuthTypeEnum get(int value) 
	{
		switch (value) 
		{
			case USERNAME_PASSWORD: return USERNAME_PASSWORD_LITERAL;
			case SAML_AUTH: return SAML_AUTH_LITERAL;
			case CONTAINER_CREDENTIALS: return CONTAINER_CREDENTIALS_LITERAL;
			case DEFAULT_CREDENTIALS_PROVIDER_CHAIN : return DEFAULT_CREDENTIALS_PROVIDER_CHAIN_LITERAL;
		}
		return null;	
	}
	
	private AuthTypeEnum(int value, String name, String literal) 
	{
		super(value, name, literal);
	}
}
