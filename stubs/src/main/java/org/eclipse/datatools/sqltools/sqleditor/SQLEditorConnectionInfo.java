// Stand-in for the DTP SQL editor's connection description (not served by Maven Central): the
// connection profile's name and the database it opens, as a catalogue model object of that name
// (no connection's catalogue is loaded here).
package org.eclipse.datatools.sqltools.sqleditor;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaFactory;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;

public class SQLEditorConnectionInfo implements ISQLEditorConnectionInfo {

	private final String connectionProfileName;
	private final Database database;

	public SQLEditorConnectionInfo(Object databaseVendorDefinitionId, String connectionProfileName, String databaseName) {
		this.connectionProfileName = connectionProfileName;
		database = SQLSchemaFactory.eINSTANCE.createDatabase();
		database.setName(databaseName);
	}

	public Database getDatabase() {
		return database;
	}
}
