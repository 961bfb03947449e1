package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.input.SQLBuilderEditorInput;
import org.eclipse.datatools.sqltools.sqlbuilder.model.IOmitSchemaInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.ISQLStatementInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;

/**
 * Editor input that also carries a SQL domain model, supplied by the caller after construction.
 */
public class EmbeddedSQLBuilderEditorInput extends SQLBuilderEditorInput {
	
	/**
	 * Null until setSQLModel is called. No constructor sets it.
	 */
	private SQLDomainModel model;

	public SQLDomainModel getSQLModel() {
		return model;
	}

	public void setSQLModel(SQLDomainModel model) {
		this.model = model;
	}

	/**
	 * Creates a new EmbeddedSQLBuilderEditorInput from a connection profile, statement info and omit-schema info.
	 * @param connectionProfile connection profile
	 * @param sqlStatementInfo SQL statement info
	 * @param omitSchemaInfo omit-schema info
	 */
	public EmbeddedSQLBuilderEditorInput(IConnectionProfile connectionProfile, ISQLStatementInfo sqlStatementInfo, IOmitSchemaInfo omitSchemaInfo) {
		super(connectionProfile, sqlStatementInfo, omitSchemaInfo);
	}
	
	/**
	 * Creates a new EmbeddedSQLBuilderEditorInput from a connection profile and statement info.
	 * @param connectionProfile connection profile
	 * @param sqlStatementInfo SQL statement info
	 */
	public EmbeddedSQLBuilderEditorInput(IConnectionProfile connectionProfile, ISQLStatementInfo sqlStatementInfo) {
		super(connectionProfile, sqlStatementInfo);
	}
	
	/**
	 * Creates a new EmbeddedSQLBuilderEditorInput for a given statement type and a connection profile.
	 * @param connectionProfile connection profile
	 * @param statementType given statement type
	 */
	public EmbeddedSQLBuilderEditorInput(IConnectionProfile connectionProfile, int statementType) {
		super(connectionProfile, statementType);
	}

	/**
	 * Creates a new EmbeddedSQLBuilderEditorInput from connection info, statement info and omit-schema info.
	 * @param connectionInfo connection information
	 * @param sqlStatementInfo SQL statement info
	 * @param omitSchemaInfo omit-schema info
	 */
	public EmbeddedSQLBuilderEditorInput(ISQLEditorConnectionInfo connectionInfo, ISQLStatementInfo sqlStatementInfo, IOmitSchemaInfo omitSchemaInfo) {
		super(connectionInfo, sqlStatementInfo, omitSchemaInfo);
	}
	
	/**
	 * Creates a new EmbeddedSQLBuilderEditorInput from connection info and statement info.
	 * @param connectionInfo connection information
	 * @param sqlStatementInfo SQL statement info
	 */
	public EmbeddedSQLBuilderEditorInput(ISQLEditorConnectionInfo connectionInfo, ISQLStatementInfo sqlStatementInfo) {
		super(connectionInfo, sqlStatementInfo);
	}
	
	/**
	 * Creates a new EmbeddedSQLBuilderEditorInput for a given statement type and connection info.
	 * @param connectionInfo connection info
	 * @param statementType given statement type
	 */
	public EmbeddedSQLBuilderEditorInput(ISQLEditorConnectionInfo connectionInfo, int statementType) {
		super(connectionInfo, statementType);
	}
}
