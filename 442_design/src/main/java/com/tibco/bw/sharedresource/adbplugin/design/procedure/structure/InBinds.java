package com.tibco.bw.sharedresource.adbplugin.design.procedure.structure;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-binds node of an operation's request: the procedure's parameters that the request passes
 * in.
 */
public class InBinds {

	private List<TableColumnRow> appInfoList = new ArrayList<TableColumnRow>();

	public String getName() {
		return "INBINDS";
	}

	public String getDbType() {
		return "PARAMETER";
	}

	public List<TableColumnRow> getAppInfoList() {
		return appInfoList;
	}
}
