/*
 * Editor input for the SQL builder that, beyond what SQLBuilderEditorInput holds, carries an
 * SQLDomainModel supplied from outside. Each constructor hands its arguments unchanged to the
 * matching superclass constructor; the model is attached afterwards with setSQLModel and read back
 * with getSQLModel.
 */
package com.tibco.bw.palette.graphdb.design.other;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.input.SQLBuilderEditorInput;
import org.eclipse.datatools.sqltools.sqlbuilder.model.IOmitSchemaInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.ISQLStatementInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;

@SuppressWarnings("restriction")
public class EmbeddedSQLBuilderEditorInput extends SQLBuilderEditorInput {
    /**
     * No constructor sets this, so getSQLModel returns null until setSQLModel is called; a later
     * call replaces the earlier model.
     */
    private SQLDomainModel domainModel;

    public SQLDomainModel getSQLModel() {
        return this.domainModel;
    }

    public void setSQLModel(SQLDomainModel sqlModel) {
        this.domainModel = sqlModel;
    }

    /**
     * Constructors differ in how the connection is given, a connection profile or editor
     * connection info, and in how the statement is described.
     */
    public EmbeddedSQLBuilderEditorInput(IConnectionProfile connectionProfile,
                                         int statementType) {
        super(connectionProfile, statementType);
    }

    /**
     * Here the statement comes as statement info plus omit-schema info rather than a bare
     * statement-type code.
     */
    public EmbeddedSQLBuilderEditorInput(IConnectionProfile connectionProfile,
                                         ISQLStatementInfo stmtInfo, IOmitSchemaInfo omitSchemaInfo) {
        super(connectionProfile, stmtInfo, omitSchemaInfo);
    }

    public EmbeddedSQLBuilderEditorInput(IConnectionProfile connectionProfile,
                                         ISQLStatementInfo stmtInfo) {
        super(connectionProfile, stmtInfo);
    }

    public EmbeddedSQLBuilderEditorInput(ISQLEditorConnectionInfo connInfo,
                                         int statementType) {
        super(connInfo, statementType);
    }

    public EmbeddedSQLBuilderEditorInput(ISQLEditorConnectionInfo connInfo,
                                         ISQLStatementInfo stmtInfo, IOmitSchemaInfo omitSchemaInfo) {
        super(connInfo, stmtInfo, omitSchemaInfo);
    }

    public EmbeddedSQLBuilderEditorInput(ISQLEditorConnectionInfo connInfo,
                                         ISQLStatementInfo stmtInfo) {
        super(connInfo, stmtInfo);
    }

}
