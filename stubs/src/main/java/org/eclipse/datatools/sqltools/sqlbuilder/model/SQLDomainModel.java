// Stand-in for the DTP SQL builder's domain model (not served by Maven Central): the statement that
// the builder edits, as DTP's served SQL query model, parsed from its text by DTP's served parser.
package org.eclipse.datatools.sqltools.sqlbuilder.model;

import java.util.List;

import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.SQLQueryModelFactory;
import org.eclipse.datatools.modelbase.sql.query.helper.StatementHelper;
import org.eclipse.datatools.modelbase.sql.query.util.SQLQuerySourceFormat;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserInternalException;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParseResult;
import org.eclipse.datatools.sqltools.parsers.sql.query.SQLQueryParserManager;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;

public class SQLDomainModel {

	private QueryStatement statement = SQLQueryModelFactory.eINSTANCE.createQuerySelectStatement();
	private int statementType = StatementHelper.STATEMENT_TYPE_SELECT;
	private AdapterFactoryEditingDomain editingDomain;
	private IOmitSchemaInfo omitSchemaInfo;
	private ISQLEditorConnectionInfo connectionInfo;
	private Database database;
	private SQLQuerySourceFormat sqlSourceFormat;

	public QueryStatement getSQLStatement() {
		return statement;
	}

	public void setEditingDomain(AdapterFactoryEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	public void setOmitSchemaInfo(IOmitSchemaInfo omitSchemaInfo) {
		this.omitSchemaInfo = omitSchemaInfo;
	}

	public void setConnectionInfo(ISQLEditorConnectionInfo connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	public void setDatabase(Database database) {
		this.database = database;
	}

	/** The format (identifier quotes and the like) that the parser reads the statement's text in. */
	public void setSqlSourceFormat(SQLQuerySourceFormat sqlSourceFormat) {
		this.sqlSourceFormat = sqlSourceFormat;
	}

	/** Starts from the statement's text: parsed when it parses, else the model keeps its statement. */
	@SuppressWarnings("rawtypes")
	public void initializeFromString(String text, List errors) {
		try {
			parse(text, errors == null ? new java.util.ArrayList() : errors);
		} catch (SQLParserException | SQLParserInternalException e) {
			// the errors list holds it; the statement stays as it was
		}
	}

	/** The statement's SQL as it is run. */
	public String getSQLForExecution() {
		return statement.getSQL();
	}

	/** Shows the statement itself, the one element of the source viewer. */
	public IContentProvider createContentProvider() {
		return (IStructuredContentProvider) input -> new Object[] { input };
	}

	/**
	 * Parses the text into the model's statement; the parser's errors go into the list (and its
	 * exceptions are thrown), and the statement is kept as it was.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void parse(String text, List errors) throws SQLParserException, SQLParserInternalException {
		try {
			SQLQueryParseResult result = parserManager().parseQuery(text);
			if (result.getErrorList() != null && !result.getErrorList().isEmpty()) {
				errors.addAll(result.getErrorList());
				return;
			}
			statement = result.getQueryStatement();
			statementType = StatementHelper.getStatementType(statement);
		} catch (SQLParserException | SQLParserInternalException e) {
			errors.add(e);
			throw e;
		}
	}

	/** Starts a statement of the type (StatementHelper's STATEMENT_TYPE_ constants). */
	public void initializeFromType(int type) {
		statementType = type;
	}

	/** Replaces the statement by an empty one of the model's type. */
	public void clearStatementToTemplate() {
		SQLQueryModelFactory factory = SQLQueryModelFactory.eINSTANCE;
		if (statementType == StatementHelper.STATEMENT_TYPE_INSERT) {
			statement = factory.createQueryInsertStatement();
		} else if (statementType == StatementHelper.STATEMENT_TYPE_UPDATE) {
			statement = factory.createQueryUpdateStatement();
		} else if (statementType == StatementHelper.STATEMENT_TYPE_DELETE) {
			statement = factory.createQueryDeleteStatement();
		} else {
			statement = factory.createQuerySelectStatement();
		}
	}

	private SQLQueryParserManager parserManager() {
		SQLQueryParserManager manager = new SQLQueryParserManager();
		if (sqlSourceFormat != null) {
			manager.setSourceFormat(sqlSourceFormat);
		}
		return manager;
	}
}
