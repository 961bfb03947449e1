/*
 * Applies AbstractObjectValidator's checks unchanged, inheriting its validation method.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public   class DeleteValidator extends AbstractObjectValidator
{
}
