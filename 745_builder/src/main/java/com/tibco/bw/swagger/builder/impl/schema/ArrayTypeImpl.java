/*
 * Describes an array schema type whose primitive type is fixed to ARRAY, with an item type and a
 * uniqueness flag. The item type is built here, either from a JSON reference or from a primitive
 * type plus a format. TypeRenderer later reads both values back through getItemsType and
 * areItemsUnique.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.swagger.builder.components.schema.ArrayTypeCtor;
import com.tibco.bw.swagger.model.schema.ArrayType;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.Typed;

public class ArrayTypeImpl extends DataTypeImpl implements ArrayType, ArrayTypeCtor {

    // ----------  Attributes  - Begin  ---------- //
    
    private DataType itemsType;
    /**
     * Defaults to false, so TypeRenderer leaves "uniqueItems" out until this is set to true.
     */
    private boolean unique;

    // ----------  Attributes  -  End   ---------- //
    
    
    
    public ArrayTypeImpl( Typed t ) {
        super( t, PrimitiveType.ARRAY );
    }
    
    @Override
    public DataType getItemsType( ) {
        return this.itemsType;
    }

    @Override
    public boolean areItemsUnique( ) {
        return unique;
    }

    @Override
    public void setItemsType( JsonRef model ) {
        // Replaces any earlier item type. The item type has no parent, and a null reference makes
        // RefTypeImpl throw.
        this.itemsType = new RefTypeImpl( null, model );
    }

    /**
     * Maps the primitive type to a concrete type. NULL and BOOLEAN get a plain DataTypeImpl, which
     * drops the format. NUMBER and INTEGER get a NumberTypeImpl, and STRING gets a StringTypeImpl
     * that keeps the format. Any other value, such as ARRAY or REF, throws
     * IllegalArgumentException. For example, INTEGER with "int32" yields a NumberTypeImpl of type
     * INTEGER with format "int32".
     */
    @Override
    public void setItemsType( PrimitiveType pt, String format ) {
        if ( pt == PrimitiveType.NULL || pt == PrimitiveType.BOOLEAN )
            this.itemsType = new DataTypeImpl( null, pt );
        else if ( pt == PrimitiveType.NUMBER || pt == PrimitiveType.INTEGER )
            this.itemsType = new NumberTypeImpl( null, (pt == PrimitiveType.INTEGER), format );
        else if ( pt == PrimitiveType.STRING )
            this.itemsType = new StringTypeImpl( null, format );
        else
            throw new IllegalArgumentException( "Invalid item type " + pt );
    }

    @Override
    public void setUniqueItems( boolean flag ) {
        this.unique = flag;
    }

}// --- End of Class --- //
