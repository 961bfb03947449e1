// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import java.io.InputStream;

import org.genxdm.Cursor;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;
import org.genxdm.xs.facets.SchemaRegExCompiler;
import org.genxdm.xs.resolve.CatalogResolver;
import org.genxdm.xs.resolve.SchemaCatalog;

/** Reads a schema document into its components. */
public interface SchemaParser {
    ComponentBag parse(String targetNamespace, Cursor cursor, String systemId, SchemaExceptionHandler handler) throws AbortException;
    ComponentBag parse(String targetNamespace, InputStream istream, String systemId, SchemaExceptionHandler handler) throws AbortException;
    void setRegExCompiler(SchemaRegExCompiler regExCompiler);
    void setCatalogResolver(CatalogResolver catalogResolver, SchemaCatalog schemaCatalog);
    void setComponentProvider(ComponentProvider provider);
    void setSchemaLoadOptions(SchemaLoadOptions schemaLoadOptions);
}
