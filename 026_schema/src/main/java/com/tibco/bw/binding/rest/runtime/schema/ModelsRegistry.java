/*
 * Collects the models that need a definition of their own, matched by name plus namespace.
 * addModel sets each model's uri and returns the name to reference it by. getModels returns the
 * registry's own list rather than a copy, so callers see later additions.
 */
package com.tibco.bw.binding.rest.runtime.schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ModelsRegistry {

    protected List<ModelWrapper> models;

    public ModelsRegistry() {
        this.models = new ArrayList<ModelWrapper>();
    }

    public Collection<ModelWrapper> getModels() {
        return this.models;
    }

    public String addModel(ModelWrapper model) {

        int count = 0;
        boolean found = false;
        Iterator<ModelWrapper> itModels = this.models.iterator();
        while (itModels.hasNext()) {
            ModelWrapper modelWrapper = itModels.next();
            // A model matches an earlier one when both name and namespace are equal; a matching
            // model is not added again, but its uri is still set and its name still returned.
            if ( modelWrapper.getName().equals(model.getName()) && modelWrapper.getNamespace().equals(model.getNamespace()) ) {
                found = true;
            }
        }

        String checkedInModelName;
        if (count == 0) {
            checkedInModelName = model.getName();
        } else {
            checkedInModelName = new StringBuilder(String.valueOf(model.getName())).append("-").append(String.valueOf(count)).toString();
        }

        model.setUri(checkedInModelName);

        if (!found) {
            // Simple-type models are never listed, though they still get a uri and a returned
            // name.
            if (!model.isOrExtendsSimpleType()) {
                this.models.add(model);
            }
        }

        return checkedInModelName;
    }
}
