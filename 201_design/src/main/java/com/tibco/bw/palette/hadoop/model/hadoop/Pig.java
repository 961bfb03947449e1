/*
 * Declares the Pig model object's accessors, served reflectively by PigImpl: five string features
 * and one boolean flag with getters and setters, and two KeyProperty lists that have only getters,
 * so callers edit them in place.
 */
package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;

/** The model object <b>Pig</b> of the Hadoop palette. */
public interface Pig extends HadoopAbstractObject {

	String getPigEditor();

	void setPigEditor(String value);

	String getPigFile();

	void setPigFile(String value);

	boolean isIsFileBase();

	void setIsFileBase(boolean value);

	String getStatusDir();

	void setStatusDir(String value);

	String getUDFDirectory();

	void setUDFDirectory(String value);

	String getFiles();

	void setFiles(String value);

	EList<KeyProperty> getArguments();

	EList<KeyProperty> getUDFLists();

}
