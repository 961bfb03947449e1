/*
 * Holds a return code, a text value and an int rollback indicator, with toString giving one
 * tab-indented NAME = value line per field.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

public class ADBPreCommitProcedureResult {
	private int return_code;
	private String sq_text;
	private int do_rollback;

	public int getReturn_code() {
		return return_code;
	}

	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}

	public String getSq_text() {
		return sq_text;
	}

	public void setSq_text(String sq_text) {
		this.sq_text = sq_text;
	}

	public int getDo_rollback() {
		return do_rollback;
	}

	public void setDo_rollback(int do_rollback) {
		this.do_rollback = do_rollback;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// For example, with code 0, text null and rollback 0 the output is three lines: "\t\t
		// RETURN_CODE = 0", "\t\t SP_TEXT = null" and "\t\t DO_ROLLBACK = 0", each ending in a
		// newline.
		builder.append("\t\t ").append("RETURN_CODE").append(" = ").append(return_code).append("\n");
		builder.append("\t\t ").append("SP_TEXT").append(" = ").append(sq_text).append("\n");
		builder.append("\t\t ").append("DO_ROLLBACK").append(" = ").append(do_rollback).append("\n");
		return builder.toString();
	}

}
