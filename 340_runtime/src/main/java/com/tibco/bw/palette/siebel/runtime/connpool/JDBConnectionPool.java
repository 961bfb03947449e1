/*
 * Exposes one instance method that takes a Siebel connection resource and returns a JDBHolder
 * reference; the class holds no state.
 */
package com.tibco.bw.palette.siebel.runtime.connpool;

import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

public class JDBConnectionPool {
	public JDBHolder getJDBHolder(SiebelConnectionResource connCfg) {
		return null;
	} //getJDBHolder
}
