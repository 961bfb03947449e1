package com.tibco.bw.sharedresource.jdbc.model.jdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Connection</b></em>'. <!-- end-user-doc -->
 *
 *
 * @see com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage#getConnection()
 * @model abstract="true"
 * @generated
 */
public interface Connection extends SubstitutableObject {} // Connection
