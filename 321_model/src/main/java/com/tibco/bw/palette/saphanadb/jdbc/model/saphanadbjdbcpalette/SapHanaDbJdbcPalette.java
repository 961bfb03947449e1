package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Base of the query, insert, update and delete models. Its six features keep IDs 0 to 5 in every
 * subclass.
 */
public interface SapHanaDbJdbcPalette extends EObject {

    String getConnectionReference();

    void setConnectionReference(String value);

    String getSrCatalog();

    void setSrCatalog(String value);

    String getEntity();

    void setEntity(String value);

    EList<EntityColumn> getColumnList();

    String getSqlStatement();

    void setSqlStatement(String value);

    EList<PreparedParameterType> getPreparedParameters();
}
