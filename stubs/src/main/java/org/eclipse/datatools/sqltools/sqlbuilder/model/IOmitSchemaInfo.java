// Stand-in for the DTP SQL builder's schema-omission settings (not served by Maven Central).
package org.eclipse.datatools.sqltools.sqlbuilder.model;

public interface IOmitSchemaInfo {
}
