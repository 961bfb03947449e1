package com.tibco.bw.palette.pulsar.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.host.ActivityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the producer in the activity host; no broker is here, so only its error path. */
class PulsarProducerActivityTest {

    @TempDir
    Path dir;

    @Test
    void sendWithoutAConnectionIsAnInvalidSharedResourceFault() throws Exception {
        String input = Files.writeString(dir.resolve("input.xml"), "<input><payload>hello</payload></input>").toString();
        String out = ActivityHost.run(PulsarProducerActivity.class.getName(), input, "topicName=orders");
        assertTrue(out.startsWith("fault PulsarPluginException"), out);
        assertTrue(out.contains("ERROR_OCCURED_INVALIDSHAREDRESOURCE"), out);
    }
}
