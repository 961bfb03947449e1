package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import java.util.Map;

/**
 * The input of an insert by IMPORT FROM: the file to import and its options, by name.
 */
public class ImportInput {

	private String filePath;
	private Map<String, Object> optionList;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Map<String, Object> getOptionList() {
		return optionList;
	}

	public void setOptionList(Map<String, Object> optionList) {
		this.optionList = optionList;
	}
}
