package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>ProgramCall</b></em>'. */
public interface ProgramCall extends AbstractProgramObject {
}
