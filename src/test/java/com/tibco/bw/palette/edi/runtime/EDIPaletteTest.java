package com.tibco.bw.palette.edi.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The EDI palette's prescanners, run through the activity host on interchanges held in memory. */
class EDIPaletteTest {

    private static final String X12 = "ISA*00*          *00*          *ZZ*SENDER         *ZZ*RECEIVER       *261215*1200*^*00501"
            + "*000000905*0*T*:~GS*HC*SENDER*RECEIVER*20261215*1200*905*X*005010X222A1~ST*837*0001*005010X222A1~"
            + "BHT*0019*00*244579*20261215*1200*CH~SE*3*0001~GE*1*905~IEA*1*000000905~";

    @TempDir
    Path dir;

    private String run(Class<?> activity, String interchange) throws Exception {
        Path input = Files.writeString(dir.resolve("input.xml"), "<input><input>" + interchange + "</input></input>");
        return ActivityHost.run(new String[] {activity.getName(), input.toString(), "InputMode=Memory"});
    }

    @Test
    void theX12PrescannerGivesTheEnvelopesHeaders() throws Exception {
        String out = run(X12PrescannerSynchronousActivity.class, X12);
        assertTrue(out.contains("<InterchangeSenderID>SENDER</InterchangeSenderID>") && out.contains("<ControlNumber>000000905<")
                && out.contains("<ComponentElementSeparator>3a<") && out.contains("<GroupControlNumber>905<")
                && out.contains("<TransactionSetIdentifierCode>837<") && out.contains("<FileSize>" + X12.length() + "<"), out);
    }

    @Test
    void theEDIFACTPrescannerReadsTheUNAsDelimitersAndAnInterchangeWithoutGroup() throws Exception {
        String out = run(EDIFACTPrescannerSynchronousActivity.class, "UNA:+.? 'UNB+UNOC:4+SENDER:14+RECEIVER:14+261215:1200+905'"
                + "UNH+1+ORDERS:D:96A:UN'BGM+220+4711+9'UNT+3+1'UNZ+1+905'");
        assertTrue(out.contains("<SenderIdentification>SENDER</SenderIdentification>") && out.contains("<SyntaxVersionNumber>4<")
                && out.contains("<RepeatElementSeparator>0x2A<") && out.contains("<FunctionalGroupIdentification></")
                && out.contains("<MessageTypeIdentifier>ORDERS<"), out);
    }

    @Test
    void anInterchangeOfTheOtherStandardIsTheFault() throws Exception {
        String x12 = run(X12PrescannerSynchronousActivity.class, "UNB+UNOC:3+SENDER:14'");
        assertTrue(x12.startsWith("fault X12PrescannerFault:") && x12.contains("needs an ISA segment"), x12);
        String edifact = run(EDIFACTPrescannerSynchronousActivity.class, X12);
        assertTrue(edifact.startsWith("fault EDIFACTPrescannerFault:") && edifact.contains("needs a UNB segment"), edifact);
    }
}
