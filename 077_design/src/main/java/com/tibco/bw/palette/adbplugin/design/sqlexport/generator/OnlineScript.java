package com.tibco.bw.palette.adbplugin.design.sqlexport.generator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one block of forward SQL (m_sqls) and reverting SQL (m_negSqls), each wrapped in BEGIN/END
 * banners. The first script also keeps the list of appended scripts.
 */
public class OnlineScript {
	public List<String> m_sqls = new ArrayList<String>();
	public List<String> m_negSqls = new ArrayList<String>();
	public String m_serviceName;
	private ArrayList<OnlineScript> m_scripts;

	public OnlineScript(String applicationID, String serviceName, List<String> sqls, List<String> negSqls) {
		// With applicationID "app1" and serviceName "S", the banner line reads -- BEGIN:
		// configuration name "app1" , schema name "S". A null value prints as "null".
		String starting = "\n" + "--" + "\n" + "-- BEGIN: configuration name " + "\""+applicationID+"\""
				+" , schema name "+ "\"" + serviceName+"\""+ "\n" + "--" + "\n\n";
		m_sqls.add(starting);
		m_negSqls.add(starting);
		m_sqls.addAll(sqls);
		m_negSqls.addAll(negSqls);
		String ending = "\n" + "--" + "\n" + "-- END: configuration name " + "\""+applicationID+"\""
				+" , schema name "+ "\"" + serviceName+"\""+ "\n" + "--" + "\n";
		m_sqls.add(ending);
		m_negSqls.add(ending);
		m_serviceName = serviceName;
		m_scripts = new ArrayList<OnlineScript>();
		// The script lists itself first, so its own statements come before any appended ones.
		m_scripts.add(this);
	}

	/** return full vector of SQLs for the script **/
	public List<String> getSqls() {
		return getSqls(null);
	}

	/** returns a vector of SQLs, filtered by the <code>srvName</code> **/
	public List<String> getSqls(String srvName) {
		List<String> rtrn = new ArrayList<String>();

		for (int i = 0; i < m_scripts.size(); i++) {
			OnlineScript script = m_scripts.get(i);
			// A null srvName returns every script's SQL in append order. Only each listed script's
			// own m_sqls are collected; scripts appended to an appended script are not reached.
			if (srvName==null||srvName.equals(script.m_serviceName))
				rtrn.addAll(script.m_sqls);
		}
		return rtrn;
	}

	/** return full vector of SQLs (the same as the SQLS involved) but NEG
	(to revert back to original state)
	 **/
	public List<String> getNegSqls() {
		return getNegSqls(null);
	}

	/** return full vector of SQLs, filtered by the <code>srvName</code>
	 */
	public List<String> getNegSqls(String srvName) {
		List<String> rtrn = new ArrayList<String>();

		for (int i = 0; i < m_scripts.size(); i++) {
			OnlineScript script = m_scripts.get(i);
			if (srvName==null||srvName.equals(script.m_serviceName))
				rtrn.addAll(script.m_negSqls);
		}
		return rtrn;
	}

	/** appends <code>onlineScript</code> to the instance's
		m_scripts Vector structure
	 */
	public void append(OnlineScript onlineScript) {
		m_scripts.add(onlineScript);
	}

	/**
	 * remove the <code>OnlineScript</code> instances from
	 * the instance's m_scripts Vector structure where
	 * serviceName == m_ServiceName (that is beginning of
	 * "-- configuration name etc..."
	 */
	public boolean remove(String serviceName) {
		// Returns true whenever both are non-null, even if nothing matched. Removing this script's
		// own serviceName drops its own SQL from the results.
		if (serviceName == null || m_scripts == null) return false;
		for (int i = 0; i < m_scripts.size(); i++) {
			OnlineScript script = m_scripts.get(i);
			if (serviceName.equals(script.m_serviceName)) {
				m_scripts.remove(i);
				// Steps back so the element shifted into position i is still checked.
				i--;
			}
		}
		return true;
	}

	/** HELPER method to remove SQL string Vector
		elements that start with a "--" (as a comment).
	*/
	public static List<String> skipComments(List<String> val) {
		List<String> retVec = new ArrayList<String>();

		for (String sql:val) {
			// Null entries are kept. The banners begin with "\n--", but trim() removes the
			// newline, so the banners are dropped.
			if (sql == null) retVec.add(sql);
			if (sql != null) {
				// check if string segment is not a SQL comment
				if (!sql.trim().startsWith("--"))
					retVec.add(sql);
			}
		}
		return retVec;
	}


}
