/*
 * Ant task that removes empty and duplicate entries from a comma-separated list, keeping
 * first-seen order, and stores the result in the named project property. For example, "a,b,,a"
 * becomes "a,b". Entries are not trimmed, so " a" and "a" both remain. If consolidation fails, the
 * raw list is stored instead.
 */
package com.tibco.bw.tools.install.task;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class ConsolidateIUs extends Task {
	
	private String	iusList					= null;
	private String	consolidatedIUsList		= null;
	
	public void setIUsList(String iusList) {
		this.iusList = iusList;
	}
	
	public void setConsolidatedIUsList(String consolidatedIUsList) {
		this.consolidatedIUsList = consolidatedIUsList;
	}
	
	@Override
	public void execute() {
		Project aproject = this.getProject();
		log("==>IUsList: " + iusList, Project.MSG_INFO);
		// falls back to the raw list if consolidation fails
		String consolidated = iusList;
		List<String> unique = new ArrayList<String>();
		  
        try {
    		if (null != iusList) {
    			String[] ius = iusList.split(",");

    			for(String s : ius) {
    				// ArrayList.contains makes this quadratic in the list length, but it keeps the
    				// first occurrence's position.
    				if((null != s) && (!s.trim().isEmpty()) && !unique.contains(s)) {
    					unique.add(s);
    				}
    			}
    		}
    		
        	consolidated = join(unique);
        }
        catch(Throwable th) {
			log("==>ERROR: Unable to consolidate IUs. Exception: " + th.getMessage());
        }
        
        // setNewProperty leaves an already-defined property unchanged, so an existing value of
        // that name wins over this result.
        aproject.setNewProperty(consolidatedIUsList, consolidated);
	}
	
	/**
	 * Appends every entry with a trailing comma, then deletes the last one: ["a","b"] builds
	 * "a,b," and the comma at index 3 is removed, giving "a,b". An empty list gives "".
	 */
	private String join(List<String> unique) {
	    StringBuilder builder = new StringBuilder();
	    for (String s : unique) {
	        builder.append(s).append(",");
	    }
	    int indexOf = builder.lastIndexOf(",");
	    if(indexOf != -1) {
	    	builder.deleteCharAt(indexOf);
	    }
	    return builder.toString();
	}
}
