// Stand-in for the DTP SQL builder's statement description (not served by Maven Central): the SQL
// text that the builder opens on, and the dialect it is written in.
package org.eclipse.datatools.sqltools.sqlbuilder.model;

public class SQLStatementInfo implements ISQLStatementInfo {

	private final String sql;
	private SQLDialectInfo dialectInfo;

	public SQLStatementInfo(String sql) {
		this.sql = sql;
	}

	public void setSQLDialectInfo(SQLDialectInfo dialectInfo) {
		this.dialectInfo = dialectInfo;
	}
}
