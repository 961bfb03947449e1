package com.tibco.bw.palette.fileplugin.runtime.fileserializer.input;

/**
 * A root record of the activity's input, named after its schema: its fields and child records.
 */
public class InputNode extends ItemNode {

    private final String nodeName;

    public InputNode(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }
}
