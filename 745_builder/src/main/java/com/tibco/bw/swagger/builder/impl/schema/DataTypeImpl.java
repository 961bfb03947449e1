/*
 * Base schema type. It stores the owning Typed, the primitive type and the format, all fixed at
 * construction, plus a mutable default value and optional minimum and maximum lengths. The number,
 * string, array and reference types extend it, and it is used directly for NULL and BOOLEAN array
 * items.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.swagger.builder.components.schema.DataTypeCtor;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.Typed;

import javax.json.JsonValue;

public class DataTypeImpl implements DataType, DataTypeCtor {

    protected final Typed parent;
    protected final PrimitiveType type;
    protected final String format;
    
    /**
     * Any JsonValue is accepted here, but TypeRenderer throws when the default is an array or an
     * object.
     */
    protected JsonValue defaultValue;
    
    /**
     * Boxed so that null means no length limit was set.
     */
    protected Integer minLength;
    protected Integer maxLength;
    
    public DataTypeImpl( Typed t, PrimitiveType tp ) {
        // The format defaults to null, and TypeRenderer then writes no "format" key.
        this( t, tp, null );
    }
    
    public DataTypeImpl( Typed t, PrimitiveType tp, String format ) {
        this.parent = t;
        this.type = tp;
        this.format = format;
    }
    
    
    
    
    public Typed getTyped( ) {
        return parent;
    }
    
    @Override
    public PrimitiveType getType( ) {
        return this.type;
    }

    @Override
    public String getFormat( ) {
        return this.format;
    }
    
    @Override
    public JsonValue getDefaultValue( ) {
        return this.defaultValue;
    }

    @Override
    public void setDefaultValue( JsonValue value ) {
        this.defaultValue = value;
    }
    
    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength( Integer minLength ) {
        this.minLength = minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength( Integer maxLength ) {
        this.maxLength = maxLength;
    }
    
    

}// --- End of Class --- //
