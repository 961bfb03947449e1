// Stand-in for IBM Toolbox for Java's AS400FileRecordDescription: only what the project calls, describing the source files of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import java.io.IOException;

/** The record format of a file of the system: a source file's is its sequence number, date and source data. */
public class AS400FileRecordDescription {

	private final AS400 system;
	private final String path;

	public AS400FileRecordDescription(AS400 system, String path) {
		this.system = system;
		this.path = path;
	}

	/** The file's record formats; a file (or member) that is missing fails. */
	public RecordFormat[] retrieveRecordFormat() throws AS400Exception, AS400SecurityException, IOException, InterruptedException {
		SequentialFile.member(system, path);
		RecordFormat format = new RecordFormat(new QSYSObjectPathName(path).getObjectName());
		format.addFieldDescription(new ZonedDecimalFieldDescription(new AS400ZonedDecimal(6, 2), "SRCSEQ"));
		format.addFieldDescription(new ZonedDecimalFieldDescription(new AS400ZonedDecimal(6, 0), "SRCDAT"));
		format.addFieldDescription(new CharacterFieldDescription(new AS400Text(100, system.getCcsid()), "SRCDTA"));
		return new RecordFormat[] { format };
	}
}
