// Stand-in for the DTP SQL editor's connection description (not served by Maven Central): the connection that the editor runs on.
package org.eclipse.datatools.sqltools.editor.core.connection;

public interface ISQLEditorConnectionInfo {
}
