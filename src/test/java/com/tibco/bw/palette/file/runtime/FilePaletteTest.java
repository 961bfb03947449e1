/*
 * Runs the file palette's activities and pollers through ActivityHost, each given an XML input
 * file in the temp directory plus name=value attributes, and checks the text the host returns.
 * Files live under dir/data, which FileCreateActivity makes with createMissingDirectories or which
 * tests create themselves. The first test chains create, write, read, copy, rename, list and
 * remove on the same files, so each step depends on what the step before left. The rest check
 * single faults, the list pattern, byte-order-mark handling and the two pollers.
 */
package com.tibco.bw.palette.file.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePaletteTest {

    @TempDir
    Path dir;

    private String run(Class<?> activity, String input, String... attributes) throws Exception {
        // Layout is activity class, input path, then the attributes; with one attribute the array
        // has 3 entries.
        String[] args = new String[attributes.length + 2];
        args[0] = activity.getName();
        // The given fragment is wrapped in one input element and overwrites the same input.xml on
        // every run.
        args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
        System.arraycopy(attributes, 0, args, 2, attributes.length);
        return ActivityHost.run(args);
    }

    private String file(String name) {
        // Paths go under a data subdirectory that does not exist until something creates it.
        return dir.resolve("data").resolve(name).toString();
    }

    @Test
    void createWriteReadCopyRenameListAndRemoveAFile() throws Exception {
        String a = file("a.txt");
        // createMissingDirectories is needed here because data does not exist yet.
        assertTrue(run(FileCreateActivity.class, "<fileName>" + a + "</fileName>", "createMissingDirectories=true")
                .contains("<fullName>" + a + "</fullName>"));
        // "hello file" is 10 characters and 10 bytes, so the reported size is 10.
        assertTrue(run(FileWriteActivity.class, "<fileName>" + a + "</fileName><textContent>hello file</textContent>", "encoding=text")
                .contains("<size>10</size>"));
        assertTrue(run(FileReadActivityRt.class, "<fileName>" + a + "</fileName>")
                .contains("<textContent>hello file</textContent>"));

        // Copy reports no output element at all, which the host renders as "no output".
        assertEquals("no output", run(FileCopyActivity.class, "<fromFileName>" + a + "</fromFileName><toFileName>" + file("b.txt") + "</toFileName>"));
        assertEquals("hello file", Files.readString(Path.of(file("b.txt"))));
        assertTrue(run(FileRenameActivity.class, "<fromFileName>" + file("b.txt") + "</fromFileName><toFileName>" + file("c.txt") + "</toFileName>")
                .contains("<fullName>" + file("c.txt") + "</fullName>"));

        // The glob is matched against names in data; b.txt was renamed to c.txt above, so only
        // a.txt and c.txt remain.
        String list = run(ListFilesActivity.class, "<fileName>" + file("*.txt") + "</fileName>");
        assertTrue(list.contains("<fileName>a.txt</fileName>") && list.contains("<fileName>c.txt</fileName>"), list);
        assertFalse(list.contains("b.txt"), list);

        assertTrue(run(FileRemoveActivity.class, "<fileName>" + file("c.txt") + "</fileName>").contains("<fileName>c.txt</fileName>"));
        assertFalse(Files.exists(Path.of(file("c.txt"))));
    }

    @Test
    void readingOrRemovingAMissingFileIsAFileNotFoundFault() throws Exception {
        assertTrue(run(FileReadActivityRt.class, "<fileName>" + file("none.txt") + "</fileName>").startsWith("fault FileNotFoundFault"));
        assertTrue(run(FileRemoveActivity.class, "<fileName>" + file("none.txt") + "</fileName>").startsWith("fault FileNotFoundFault"));
    }

    @Test
    void creatingAFileThatExistsIsAFault() throws Exception {
        Files.createDirectories(dir.resolve("data"));
        Files.writeString(Path.of(file("a.txt")), "x");
        assertTrue(run(FileCreateActivity.class, "<fileName>" + file("a.txt") + "</fileName>").startsWith("fault FileAlreadyExistsExceptionFault"));
    }

    @Test
    void writingInAnUnknownEncodingIsAFaultThatLeavesTheFileAsItWas() throws Exception {
        Files.createDirectories(dir.resolve("data"));
        Files.writeString(Path.of(file("a.txt")), "kept");
        // The encoding element in the input names a charset the JVM does not know, while the
        // attribute still selects a text write.
        assertTrue(run(FileWriteActivity.class, "<fileName>" + file("a.txt") + "</fileName><textContent>new</textContent><encoding>no-such-charset</encoding>",
                "encoding=text").startsWith("fault UnsupportedEncodingExceptionFault"));
        // The fault must come before the file is opened for writing, since its old content
        // survives.
        assertEquals("kept", Files.readString(Path.of(file("a.txt"))));
    }

    @Test
    void aPatternWithBracketsMatchesTheBracketsAsWritten() throws Exception {
        Files.createDirectories(dir.resolve("data"));
        Files.writeString(Path.of(file("report[1].txt")), "x");
        Files.writeString(Path.of(file("report1.txt")), "x");
        // The brackets are literal here: report1.txt, which a character-class reading of "[1]"
        // would also match, must be left out.
        String list = run(ListFilesActivity.class, "<fileName>" + file("report[1]*") + "</fileName>");
        assertTrue(list.contains("<fileName>report[1].txt</fileName>") && !list.contains("report1.txt"), list);
    }

    @Test
    void readingUtf8NamedInLowercaseDropsTheByteOrderMark() throws Exception {
        Files.createDirectories(dir.resolve("data"));
        // The text starts with U+FEFF, encoded in UTF-8 as the byte-order mark ahead of "bom".
        Files.write(Path.of(file("a.txt")), "\uFEFFbom".getBytes("UTF-8"));
        // The charset is named in lowercase, and the mark must still be dropped from the content.
        assertTrue(run(FileReadActivityRt.class, "<fileName>" + file("a.txt") + "</fileName><encoding>utf-8</encoding>")
                .contains("<textContent>bom</textContent>"));
    }

    @Test
    void pollersRaiseACreateEventForAFileThatIsThere() throws Exception {
        Files.createDirectories(dir.resolve("data"));
        Files.writeString(Path.of(file("a.txt")), "polled");
        for (Class<?> source : new Class<?>[] { FilePollerEventSource.class, WaitForFileChangeEventSource.class }) {
            // Both event sources take the same attributes: includeCurrent makes the file already
            // present raise a create event, and the five-second wait bounds each run.
            String events = ActivityHost.run(source.getName(), "fileName=" + file("a.txt"), "pollInterval=1",
                    "createEvent=true", "includeCurrent=true", "--wait=5000");
            assertTrue(events.contains("<action>create</action>") && events.contains("<textContent>polled</textContent>"), events);
        }
    }
}
