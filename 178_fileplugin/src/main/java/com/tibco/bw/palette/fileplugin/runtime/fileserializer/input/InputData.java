package com.tibco.bw.palette.fileplugin.runtime.fileserializer.input;

import java.util.ArrayList;
import java.util.List;

public class InputData {

    //This child XML node (root) list contains complete XML starting from children of root element extracted from input XML (BW)

    private List<InputNode> rootNodeList = new ArrayList<InputNode>();

    public List<InputNode> getRootNodeList() {
        return rootNodeList;
    }

    /**
     * Replaces the list reference itself, so later addRootNode calls add to the caller's list; a
     * null list makes addRootNode throw.
     */
    public void setRootNodeList(List<InputNode> rootNodeList) {
        this.rootNodeList = rootNodeList;
    }
    
    public void addRootNode(InputNode inputNode) {
        rootNodeList.add(inputNode);
    }
    
    public InputNode getRootNode(int index) {
        return rootNodeList.get(index);
    }
    
}
