/*
 * Attribute whose value is made up of a list of nested Attribute fields.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.common.util.EList;

public interface RecordTypeAttribute extends Attribute {

    EList<Attribute> getAttributeRef();

}
