/*
 * Plain mutable bean describing one component interface: two name strings, a flag, three key-field
 * holders, a find-keys sequence holder and a tree of properties. Nothing is validated or copied;
 * references stay null until set, and the flag starts false.
 */
package com.tibco.bw.palette.drarirex.runtime.schema;

public class ComponentInterfaceRuntime {

    private String           name;
    private String           ciName;
    private boolean          isDummyNode;
    /**
     * createKeys, findKeys, getKeys and findKeysSeqRuntime each wrap only a list of
     * PsFieldsRuntime, which is read through getFieldList.
     */
    private CreateKeysRuntime createKeys;
    private FindKeysRuntime  findKeys;
    private GetKeysRuntime   getKeys;
    /**
     * Exposed through getCiProperties and setCiProperties rather than accessors named after this
     * field, so renaming either side must keep them in step.
     */
    private CIPropertiesRuntime propertiesRuntime;

    private FindKeysSeqRuntime findKeysSeqRuntime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCiName() {
        return ciName;
    }

    public void setCiName(String ciName) {
        this.ciName = ciName;
    }

    public boolean isDummyNode() {
        return isDummyNode;
    }

    public void setDummyNode(boolean isDummyNode) {
        this.isDummyNode = isDummyNode;
    }

    public CreateKeysRuntime getCreateKeys() {
        return createKeys;
    }

    public void setCreateKeys(CreateKeysRuntime createKeys) {
        this.createKeys = createKeys;
    }

    public FindKeysRuntime getFindKeys() {
        return findKeys;
    }

    public void setFindKeys(FindKeysRuntime findKeys) {
        this.findKeys = findKeys;
    }

    public GetKeysRuntime getGetKeys() {
        return getKeys;
    }

    public void setGetKeys(GetKeysRuntime getKeys) {
        this.getKeys = getKeys;
    }

    public CIPropertiesRuntime getCiProperties() {
        return propertiesRuntime;
    }

    public void setCiProperties(CIPropertiesRuntime ciProperties) {
        this.propertiesRuntime = ciProperties;
    }

    public FindKeysSeqRuntime getFindKeysSeqRuntime() {
        return findKeysSeqRuntime;
    }

    public void setFindKeysSeqRuntime(FindKeysSeqRuntime findKeysSeqRuntime) {
        this.findKeysSeqRuntime = findKeysSeqRuntime;
    }
}
