/*
 * Ant condition that scans a log file line by line and is true when some line contains
 * searchString and, if a non-blank searchSubString is set, the same line also contains it. A
 * missing file or any read failure, including a null searchString making contains throw, becomes a
 * BuildException.
 */
package com.tibco.bw.tools.install.task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.condition.Condition;

public class BWRuntimeStatus implements Condition {

	private String searchString;
	private String searchSubString;
	private String logFile;

	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public void setSearchSubString(String searchSubString) {
		this.searchSubString = searchSubString;
	}

	@Override
	public boolean eval() throws BuildException {
		boolean ret = false;
		File f = new File(logFile);
		if(f.exists()) {
			BufferedReader reader = null;
			try {
				String line = null;
				reader = new BufferedReader(new FileReader(f));
				while((line = reader.readLine()) != null) {
					if (line.contains(searchString)) {
						// Both strings must occur on the same line; a line matching only
						// searchString does not stop the scan, so later lines are still examined.
						if((searchSubString != null) && (!searchSubString.trim().equals(""))) {
							if(line.contains(searchSubString)) {
								ret = true;
								break;
							}
						}
						else {
							ret = true;
							break;
						}
					}
				}
			} catch (Throwable e) {
				throw new BuildException(e);
			}
			finally {
				try {
					if(reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			throw new BuildException("File " + logFile + " does not exist");
		}
		return ret;
	}
	
}
