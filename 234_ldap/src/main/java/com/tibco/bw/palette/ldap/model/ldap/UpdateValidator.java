package com.tibco.bw.palette.ldap.model.ldap;

/**
 * Validator for {@link com.tibco.bw.palette.ldap.model.ldap.Update}.
 * It adds no checks beyond those of {@link AbstractObjectValidator}.
 */
public class UpdateValidator extends AbstractObjectValidator {}
