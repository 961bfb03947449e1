/*
 * Runs the reader and writer activities through ActivityHost and checks the text each returns.
 * Each run writes the input XML to input.xml in the per-test temporary directory and passes that
 * path with the activity's class name. The tests check the lines of a written card, a photo that
 * survives a write followed by a read, the faults for a birthday that is no date and for a missing
 * card text, and how the reader handles address and photo variants. Every run overwrites the same
 * input.xml, so the runs within one test happen strictly one after another.
 */
package com.tibco.bw.palette.vcard.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VCardPaletteTest {

    @TempDir
    Path dir;

    /**
     * The string the host returns is either the activity's output XML or a line that starts with
     * fault and the fault's name, which is what the fault tests look for.
     */
    private String run(Class<?> activity, String input) throws Exception {
        return ActivityHost.run(activity.getName(), Files.writeString(dir.resolve("input.xml"), input).toString());
    }

    @Test
    void writerBuildsTheCardOfTheGivenProperties() throws Exception {
        String card = run(VCardWriterActivity.class, "<vCardWriterInput><vCard><PersonalDetails><FirstName>Ann</FirstName>"
                + "<LastName>Lee</LastName><FullName>Ann Lee</FullName><Birthday>1990-04-01</Birthday></PersonalDetails>"
                + "<WorkDetails><Company>Acme</Company><JobTitle>Buyer</JobTitle></WorkDetails></vCard></vCardWriterInput>");
        // The N line puts the last name first, then the first name, then three empty components:
        // LastName Lee and FirstName Ann give Lee;Ann;;;.
        assertTrue(card.contains("<vCardFileContent>BEGIN:VCARD") && card.contains("N:Lee;Ann;;;") && card.contains("FN:Ann Lee")
                && card.contains("ORG:Acme") && card.contains("TITLE:Buyer") && card.contains("BDAY:1990-04-01"), card);
    }

    @Test
    void theWrittenPhotoReadsBackWithItsFormat() throws Exception {
        // Base64 image text that is fed to the writer and must come back from the reader
        // unchanged.
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        String card = run(VCardWriterActivity.class, "<vCardWriterInput><vCard><PersonalDetails><FirstName>Ann</FirstName>"
                + "<ProfilePicture><ImageFile>" + png + "</ImageFile><ImageFileFormat>PNG</ImageFileFormat></ProfilePicture>"
                + "</PersonalDetails></vCard></vCardWriterInput>");
        // Copies the writer's output from its opening vCardFileContent tag up to, but not
        // including, the closing tag, then appends the closing tag itself, so the reader gets the
        // card text element exactly as the writer produced it.
        String read = run(VCardReaderActivity.class, "<vCardReaderInput>" + card.substring(card.indexOf("<vCardFileContent>"),
                card.indexOf("</vCardFileContent>")) + "</vCardFileContent></vCardReaderInput>");
        // Both the image text and its format must be returned as they were given, which proves the
        // photo survives the write and then the read.
        assertTrue(read.contains("<ImageFile>" + png + "</ImageFile><ImageFileFormat>PNG</ImageFileFormat>"), card + read);
    }

    @Test
    void aBirthdayThatIsNoDateIsTheWritersFault() throws Exception {
        String fault = run(VCardWriterActivity.class, "<vCardWriterInput><vCard><PersonalDetails><FirstName>Ann</FirstName>"
                + "<Birthday>April</Birthday></PersonalDetails></vCard></vCardWriterInput>");
        // When the birthday cannot be parsed as a date, the writer raises its plugin fault with
        // this message instead of writing a card.
        assertTrue(fault.startsWith("fault VCardPluginException: The birthday is not a date"), fault);
    }

    @Test
    void theBirthdayKeepsItsDayEastOfUtc() throws Exception {
        // The JVM's default zone is switched to one ahead of UTC and is restored in finally, so
        // later tests run with the original zone; the written BDAY must still show the day that
        // was given.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            String card = run(VCardWriterActivity.class, "<vCardWriterInput><vCard><PersonalDetails><FirstName>Ann</FirstName>"
                    + "<Birthday>1990-04-01</Birthday></PersonalDetails></vCard></vCardWriterInput>");
            assertTrue(card.contains("BDAY:1990-04-01"), card);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void readerTakesAnUntypedAddressAndALinkedPhoto() throws Exception {
        // The card has an untyped address followed by a WORK-typed one, plus a photo given by URI.
        // Only the typed address's street and city are checked, and they must appear in the output
        // in the order Street then City.
        String card = run(VCardReaderActivity.class, "<vCardReaderInput><vCardFileContent>BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann;;;\n"
                + "ADR:;;1 Main St;Springfield;IL;62701;USA\nPHOTO;VALUE=URI:http://example.com/ann.png\n"
                + "ADR;TYPE=WORK:;;2 Mill Rd;Shelby;IL;62702;USA\nEND:VCARD\n</vCardFileContent></vCardReaderInput>");
        assertTrue(card.contains("<Street>2 Mill Rd</Street><City>Shelby</City>"), card);
    }

    @Test
    void readerGivesTheCardsProperties() throws Exception {
        // The TYPE parameters decide where each value lands: CELL maps to CellPhone and WORK on
        // EMAIL maps to WorkEmail, as the assertion below expects.
        String card = run(VCardReaderActivity.class, "<vCardReaderInput><vCardFileContent>BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann;;;\n"
                + "FN:Ann Lee\nORG:Acme\nEMAIL;TYPE=WORK:ann@acme.example\nTEL;TYPE=CELL:+1 555 0100\nEND:VCARD\n</vCardFileContent></vCardReaderInput>");
        assertTrue(card.contains("<FirstName>Ann</FirstName><LastName>Lee</LastName><FullName>Ann Lee</FullName>")
                && card.contains("<CellPhone><Phone>+1 555 0100</Phone></CellPhone>") && card.contains("<Company>Acme</Company>")
                && card.contains("<WorkEmail><Email>ann@acme.example</Email></WorkEmail>"), card);
    }

    @Test
    void aReaderInputWithoutTheCardsTextIsAFault() throws Exception {
        // An input element that has no child for the card text is reported as a fault with this
        // message, not returned as an empty card.
        String fault = run(VCardReaderActivity.class, "<vCardReaderInput/>");
        assertTrue(fault.startsWith("fault VCardPluginException: The input holds no vCard file content"), fault);
    }
}
