/*
 * Adapts an Olingo OData V2 complex type to BWEdmComplexType. Structured-type behaviour comes from
 * BWStructuredTypeImplV2, which is given the same model. The base type is converted lazily and
 * cached.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmComplexType;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmComplexType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmStructuralType;

public class BWComplexTypeV2 extends BWStructuredTypeImplV2 implements BWEdmComplexType
{

    /**
     * This keeps the complex-type view of the model, so getBaseType can call the
     * complex-type-specific getBaseType.
     */
    EdmComplexType model;

    BWEdmComplexType baseType;

    public BWComplexTypeV2(EdmComplexType model) throws EdmException {
        super(model);
        this.model = model;
    }

    @Override
    public BWEdmComplexType getBaseType() {
        // The base type is converted once through EdmV2ToBWEdmUtil. On EdmException it stays null,
        // and the next call retries.
        if(baseType == null)
        {
            try {
                EdmComplexType model  = this.model.getBaseType();
                baseType = EdmV2ToBWEdmUtil.INSTANCE.parseEdmComplexTypeToBWComplexType(model);
            } catch (EdmException e) {
                e.printStackTrace();
            }
        }
        return baseType;
    }

    /**
     * This hands the same complex type to the superclass as its structural model.
     */
    @Override
    protected EdmStructuralType getModel() {
        return this.model;
    }

}
