package com.tibco.bw.palette.hl7.runtime;

/** The HL7 activities' shared constants: the operation types of the translate activity. */
public interface HL7Contants {

	String HL7ToXML = "HL7ToXML";
	String XMLToHL7 = "XMLToHL7";
	String HL7ToHL7 = "HL7ToHL7";
}
