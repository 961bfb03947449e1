/*
 * Describes one database table-like entity: a name plus the list of its column descriptions.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Represents the object of Entity type
 */
public interface Entity extends SubstitutableObject {

    String getEntityName();

    void setEntityName(String value);

    EList<Column> getColumnList();
}
