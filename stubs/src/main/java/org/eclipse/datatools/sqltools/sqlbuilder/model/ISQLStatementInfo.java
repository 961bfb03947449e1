// Stand-in for the DTP SQL builder's statement description (not served by Maven Central): the statement that the builder opens on.
package org.eclipse.datatools.sqltools.sqlbuilder.model;

public interface ISQLStatementInfo {
}
