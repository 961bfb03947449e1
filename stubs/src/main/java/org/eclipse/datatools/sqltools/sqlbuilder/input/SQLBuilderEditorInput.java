// Stand-in for the DTP SQL builder's editor input (not served by Maven Central): the connection and
// the statement (or the type of a new one) that the builder opens on.
package org.eclipse.datatools.sqltools.sqlbuilder.input;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.IOmitSchemaInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.ISQLStatementInfo;

/**
 * Holds a connection profile or an editor connection, plus either a statement type for a new
 * statement or a statement info with optional schema-omission settings, where the type is -1. Only
 * the statement info and the schema settings can be replaced later, and the class has no getters,
 * so nothing it stores can be read back.
 */
public class SQLBuilderEditorInput {

	private final IConnectionProfile connectionProfile;
	private final ISQLEditorConnectionInfo connectionInfo;
	private ISQLStatementInfo statementInfo;
	private IOmitSchemaInfo omitSchemaInfo;
	private final int statementType;

	private SQLBuilderEditorInput(IConnectionProfile profile, ISQLEditorConnectionInfo info, ISQLStatementInfo stmtInfo,
			IOmitSchemaInfo omitSchemaInfo, int statementType) {
		this.connectionProfile = profile;
		this.connectionInfo = info;
		this.statementInfo = stmtInfo;
		this.omitSchemaInfo = omitSchemaInfo;
		this.statementType = statementType;
	}

	public SQLBuilderEditorInput(IConnectionProfile connectionProfile, int statementType) {
		this(connectionProfile, null, null, null, statementType);
	}

	public SQLBuilderEditorInput(IConnectionProfile connectionProfile, ISQLStatementInfo stmtInfo, IOmitSchemaInfo omitSchemaInfo) {
		this(connectionProfile, null, stmtInfo, omitSchemaInfo, -1);
	}

	public SQLBuilderEditorInput(IConnectionProfile connectionProfile, ISQLStatementInfo stmtInfo) {
		this(connectionProfile, null, stmtInfo, null, -1);
	}

	public SQLBuilderEditorInput(ISQLEditorConnectionInfo connInfo, int statementType) {
		this(null, connInfo, null, null, statementType);
	}

	public SQLBuilderEditorInput(ISQLEditorConnectionInfo connInfo, ISQLStatementInfo stmtInfo, IOmitSchemaInfo omitSchemaInfo) {
		this(null, connInfo, stmtInfo, omitSchemaInfo, -1);
	}

	public SQLBuilderEditorInput(ISQLEditorConnectionInfo connInfo, ISQLStatementInfo stmtInfo) {
		this(null, connInfo, stmtInfo, null, -1);
	}

	public void setSQLStatementInfo(ISQLStatementInfo statementInfo) {
		this.statementInfo = statementInfo;
	}

	public void setOmitSchemaInfo(IOmitSchemaInfo omitSchemaInfo) {
		this.omitSchemaInfo = omitSchemaInfo;
	}
}
