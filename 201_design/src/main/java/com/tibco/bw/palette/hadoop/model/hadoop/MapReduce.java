/*
 * Model of the MapReduce activity's settings: class and jar names, input, output, mapper, reducer,
 * lib jars, files, status directory and a streaming flag, with the inherited HCatalog connection.
 */
package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;

/** The model object <b>MapReduce</b> of the Hadoop palette. */
public interface MapReduce extends HadoopAbstractObject {

	String getClassName();

	void setClassName(String value);

	String getJarName();

	void setJarName(String value);

	String getInput();

	void setInput(String value);

	String getOutput();

	void setOutput(String value);

	String getMapper();

	void setMapper(String value);

	String getReducer();

	void setReducer(String value);

	String getLibJars();

	void setLibJars(String value);

	String getFiles();

	void setFiles(String value);

	String getStatusDir();

	void setStatusDir(String value);

	boolean isIsStreaming();

	void setIsStreaming(boolean value);

	/**
	 * Arguments are key-only rows, while define and cmdEnv hold name-value rows.
	 */
	EList<KeyProperty> getArguments();

	EList<KeyValueProperty> getDefine();

	EList<KeyValueProperty> getCmdEnv();

}
