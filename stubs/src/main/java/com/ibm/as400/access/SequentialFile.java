// Stand-in for IBM Toolbox for Java's SequentialFile: only what the project calls, reading the source members of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.math.BigDecimal;

/** A member of a file of the system (/QSYS.LIB/LIBRARY.LIB/FILE.FILE/MEMBER.MBR), read in the record format set. */
public class SequentialFile {

	private final AS400 system;
	private final String path;
	private RecordFormat recordFormat;

	public SequentialFile(AS400 system, String path) {
		this.system = system;
		this.path = path;
	}

	public void setRecordFormat(RecordFormat recordFormat) {
		this.recordFormat = recordFormat;
	}

	/** The member's records, one a source line (numbered from 1.00, its data blank-filled to the field's length), in the record format set. */
	public Record[] readAll() throws AS400Exception, AS400SecurityException, IOException, InterruptedException {
		String[] lines = member(system, path).lines;
		int length = recordFormat.getFieldDescription("SRCDTA").getDataType().getByteLength();
		Record[] records = new Record[lines.length];
		for (int i = 0; i < lines.length; i++) {
			records[i] = recordFormat.getNewRecord();
			records[i].setField("SRCSEQ", BigDecimal.valueOf(i + 1).setScale(2));
			records[i].setField("SRCDAT", BigDecimal.ZERO);
			records[i].setField("SRCDTA", String.format("%-" + length + "s", lines[i]));
		}
		return records;
	}

	/** The member of the path; a file or member that is missing fails as the host's CPF4102 does. */
	static IBMiServer.Member member(AS400 system, String path) throws AS400Exception, AS400SecurityException, IOException {
		QSYSObjectPathName name = new QSYSObjectPathName(path);
		IBMiServer.Member member = system.system().member(name.getLibraryName(), name.getObjectName(), name.getMemberName());
		if (member == null) {
			throw new AS400Exception(new AS400Message[] { new AS400Message("CPF4102", "File " + name.getObjectName() + " in library "
					+ name.getLibraryName() + " with member " + name.getMemberName() + " not found.") });
		}
		return member;
	}
}
