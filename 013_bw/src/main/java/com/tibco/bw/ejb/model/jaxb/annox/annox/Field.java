/*
 * Field model type reusing all ClassMemberConfig features, adding none of its own.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annox;

public interface Field extends ClassMemberConfig
{
} // Field
