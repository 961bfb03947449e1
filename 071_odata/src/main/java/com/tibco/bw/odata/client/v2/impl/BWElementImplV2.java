/*
 * Forms the shared base for BW wrappers of Olingo OData V2 elements. The name and a collection
 * flag are read eagerly in the constructor, which therefore propagates EdmException. The element
 * type and multiplicity are converted lazily on first request and cached in inherited fields.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmElementImpl;
import com.tibco.bw.odata.client.bw.BWEdmMultiplicity;
import com.tibco.bw.odata.client.bw.BWEdmType;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmElement;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmType;

public abstract class BWElementImplV2 extends BWEdmElementImpl {

    protected EdmElement model;

    public BWElementImplV2(EdmElement model) throws EdmException {
        this.model = model;
        this.name = this.model.getName();
        // Only MANY counts as a collection. For example, ONE and ZERO_TO_ONE both give false.
        this.isCollection = this.model.getMultiplicity() == EdmMultiplicity.MANY ? true:false;
    }

    @Override
    public BWEdmType getType() {
        // The V2 type is converted once through EdmV2ToBWEdmUtil. On EdmException the trace is
        // printed, null is returned and a later call retries.
        if(type == null){
           EdmType model;
            try {
                model = this.model.getType();
                this.type = EdmV2ToBWEdmUtil.INSTANCE.parseEdmTypeToBWType(model);
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return this.type;
    }

    @Override
    public BWEdmMultiplicity getMultiplicity() {
        // getMultiplicity throws EdmException on an element, so the mapping sits in a try block.
        // Each V2 constant maps to the BW constant of the same name, and the result is cached.
        if(multiplicity == null)
        {
            try {
                switch(this.model.getMultiplicity())
                {
                case ZERO_TO_ONE:
                    multiplicity = BWEdmMultiplicity.ZERO_TO_ONE;
                    break;
                case MANY:
                    multiplicity = BWEdmMultiplicity.MANY;
                    break;
                case ONE:
                    multiplicity = BWEdmMultiplicity.ONE;
                    break;

                }
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return multiplicity;
    }

}
