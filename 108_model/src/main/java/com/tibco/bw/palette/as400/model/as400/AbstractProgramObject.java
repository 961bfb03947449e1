/*
 * Adds getter and setter pairs to AbstractObject for a program object, a source file and member,
 * an interval, a PCML file and program name, and a PCML enabled flag; ProgramCall and
 * ServiceProgramCall extend it.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>AbstractProgramObject</b></em>'. */
public interface AbstractProgramObject extends AbstractObject {
	String getProgramObject();

	void setProgramObject(String value);

	String getSourceFile();

	void setSourceFile(String value);

	String getSourceMember();

	void setSourceMember(String value);

	int getInterval();

	void setInterval(int value);

	String getPCMLFile();

	void setPCMLFile(String value);

	String getPCMLProgramName();

	void setPCMLProgramName(String value);

	boolean isPCMLEnabled();

	void setPCMLEnabled(boolean value);
}
