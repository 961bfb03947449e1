/*
 * Contract for types that can report a URI through getGOURI.
 */
package com.tibco.bw.thor.management.model.domain;

public interface GovernableObject
{

    public String getGOURI();
}
