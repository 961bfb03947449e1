// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.dataprovider;

import com.tibco.bw.montr.extension.AbstractExtensionObject;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDataProvider extends AbstractExtensionObject implements IDataProvider {

    private Map<String, String> attributeLabels = new HashMap<String, String>();

    protected AbstractDataProvider(String id) {
        super(id);
    }

    public void setAttributeLabels(Map<String, String> attributeLabels) {
        this.attributeLabels = attributeLabels;
    }

    public Map<String, String> getAttributeLabels() {
        return attributeLabels;
    }
}
