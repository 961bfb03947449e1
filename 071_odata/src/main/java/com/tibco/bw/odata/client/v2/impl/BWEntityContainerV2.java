/*
 * Adapts an Olingo OData V2 entity container to BWEdmEntityContainer. The name and default flag
 * are captured at construction. Entity sets can be fetched one at a time by name, converted anew
 * each call, or all at once, converted once into a cached list. Every set is converted with this
 * wrapper passed in as its container, so the sets point back here instead of building a new
 * container wrapper.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmEntityContainer;
import com.tibco.bw.odata.client.bw.BWEdmEntitySet;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;

/**
 * Implements {@link BWEdmEntityContainer} using {@link EdmEntityContainer} in V2.
 */
public class BWEntityContainerV2 implements BWEdmEntityContainer
{

    protected EdmEntityContainer model;

    protected String name;

    protected boolean isDefault;

    protected List<BWEdmEntitySet> entitySets;

    public BWEntityContainerV2(EdmEntityContainer model) throws EdmException {
        super();
        this.model = model;
        this.name = this.model.getName();
        this.isDefault = this.model.isDefaultEntityContainer();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isDefaultEntityContainer() {
        return this.isDefault;
    }

    @Override
    public BWEdmEntitySet getEntitySet(String name) {
        try {
            EdmEntitySet model = this.model.getEntitySet(name);
            // Passing this makes the new set's getEntityContainer return this very wrapper. On
            // EdmException the trace is printed and null is returned.
            BWEdmEntitySet entitySet = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntitySetToBWEntitySet(this,model);
            return entitySet;
        } catch (EdmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<BWEdmEntitySet> getEntitySets() {
        if(this.entitySets == null){
            try{
                // The list is assigned before the loop runs. If EdmException occurs partway, the
                // sets added so far are kept, and later calls return that list without retrying.
                this.entitySets = new ArrayList<BWEdmEntitySet>();
                for(EdmEntitySet entitySet:this.model.getEntitySets()){
                    BWEdmEntitySet bwEntitySet = EdmV2ToBWEdmUtil.INSTANCE.parseEdmEntitySetToBWEntitySet(this,entitySet);
                    // Null conversion results are skipped, so the list holds only non-null sets.
                    if(bwEntitySet != null){
                        this.entitySets.add(bwEntitySet);
                    }
                }
            }catch(EdmException e){
                e.printStackTrace();
            }
        }
        return this.entitySets;
    }

}
