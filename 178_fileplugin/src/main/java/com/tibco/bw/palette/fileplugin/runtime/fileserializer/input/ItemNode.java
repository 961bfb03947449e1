package com.tibco.bw.palette.fileplugin.runtime.fileserializer.input;

import java.util.ArrayList;
import java.util.List;

/**
 * One repetition (item) of a child record: its fields and its own child records, the size of its
 * line and the size of the lines of its children.
 */
public class ItemNode {

    private final List<InputField> inputFieldList = new ArrayList<InputField>();

    private final List<ChildNode> childNodeList = new ArrayList<ChildNode>();

    private int recordSize;

    private int totalChildNodeSize;

    public List<InputField> getInputFieldList() {
        return inputFieldList;
    }

    public List<ChildNode> getChildNodeList() {
        return childNodeList;
    }

    public void addChildNode(ChildNode childNode) {
        childNodeList.add(childNode);
    }

    public int getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }

    public int getTotalChildNodeSize() {
        return totalChildNodeSize;
    }

    public void setTotalChildNodeSize(int totalChildNodeSize) {
        this.totalChildNodeSize = totalChildNodeSize;
    }
}
