package com.tibco.bw.palette.fileplugin.runtime.fileserializer.input;

import java.util.ArrayList;
import java.util.List;

/**
 * A child record of the activity's input, named after its schema: the items that repeat it, and
 * the size of all their lines.
 */
public class ChildNode {

    private final String nodeName;

    private String parentNodeName;

    private final List<ItemNode> itemNodeList = new ArrayList<ItemNode>();

    private int totalItemNodeSize;

    public ChildNode(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getParentNodeName() {
        return parentNodeName;
    }

    public void setParentNodeName(String parentNodeName) {
        this.parentNodeName = parentNodeName;
    }

    public List<ItemNode> getItemNodeList() {
        return itemNodeList;
    }

    public void addItemNode(ItemNode itemNode) {
        itemNodeList.add(itemNode);
    }

    public int getTotalItemNodeSize() {
        return totalItemNodeSize;
    }

    public void setTotalItemNodeSize(int totalItemNodeSize) {
        this.totalItemNodeSize = totalItemNodeSize;
    }
}
