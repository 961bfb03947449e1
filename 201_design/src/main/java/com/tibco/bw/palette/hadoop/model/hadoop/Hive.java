/*
 * Model of the Hive activity's settings: editor text, file, file-base flag, status directory,
 * wait-for-result flag and name-value define rows, with the inherited HCatalog connection.
 */
package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.common.util.EList;

/** The model object <b>Hive</b> of the Hadoop palette. */
public interface Hive extends HadoopAbstractObject {

	String getHiveEditor();

	void setHiveEditor(String value);

	String getHiveFile();

	void setHiveFile(String value);

	boolean isIsFileBase();

	void setIsFileBase(boolean value);

	String getStatusDir();

	void setStatusDir(String value);

	boolean isWaitForResult();

	void setWaitForResult(boolean value);

	EList<KeyValueProperty> getDefine();

}
