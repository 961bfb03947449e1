/*
 * Number schema type. The constructor flag picks INTEGER or NUMBER as the primitive type. Optional
 * BigDecimal bounds are stored, and TypeRenderer writes them as "maximum" and "minimum".
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.swagger.builder.components.schema.NumberTypeCtor;
import com.tibco.bw.swagger.model.schema.NumberType;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.Typed;

import java.math.BigDecimal;

public class NumberTypeImpl extends DataTypeImpl implements NumberType, NumberTypeCtor {

    /**
     * Null means there is no bound, and the setters do not check that the minimum is at most the
     * maximum.
     */
    private BigDecimal min;
    private BigDecimal max;
    
    public NumberTypeImpl( Typed t, boolean isIntegral, String format ) {
        // For example, isIntegral true with format "int64" gives type INTEGER and format "int64".
        super( t, isIntegral ? PrimitiveType.INTEGER : PrimitiveType.NUMBER, format );
    }
    

    @Override
    public BigDecimal getMaximum() {
        return this.max;
    }

    @Override
    public BigDecimal getMinimum() {
        return this.min;
    }

    @Override
    public void setMaximum( BigDecimal maximum ) {
        this.max = maximum;
    }

    @Override
    public void setMinimum( BigDecimal minimum ) {
        this.min = minimum;
    }

}
// --- End of Class --- //
