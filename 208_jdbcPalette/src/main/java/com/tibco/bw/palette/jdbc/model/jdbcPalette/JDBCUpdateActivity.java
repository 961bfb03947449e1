/*
 * Statement activity model for update, insert or delete SQL, adding batch update and upsert flags.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

public interface JDBCUpdateActivity extends JDBCStatementActivity
{
	boolean isBatchUpdate();
	void setBatchUpdate(boolean value);

	boolean isUpsert();
	void setUpsert(boolean value);
}
