// Stand-in for the older engine's JDBC plug-in query activity (not here): its saved configuration, as the migrator reads it.
package com.tibco.plugin.jdbc;

import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;

public class JDBCQueryActivity extends DataModel {

	public JDBCQueryActivity(XiNode configParms) {
		super(configParms);
	}
}
