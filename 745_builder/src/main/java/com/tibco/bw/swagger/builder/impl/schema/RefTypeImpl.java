/*
 * Reference schema type with primitive type REF and no format. It wraps a required JsonRef, which
 * renderers write as "$ref".
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.RefType;
import com.tibco.bw.swagger.model.schema.Typed;

public class RefTypeImpl extends DataTypeImpl implements RefType {

    private final JsonRef reference;
    
    public RefTypeImpl( Typed t, JsonRef ref ) {
        super( t, PrimitiveType.REF, null );
        // Rejecting null here lets renderers call getIdentifier on the reference without a null
        // check.
        if ( ref == null )
            throw new IllegalArgumentException( "If it's a reference, what's it referring to?" );
        this.reference = ref;
    }
    
    @Override
    public JsonRef getReference( ) {
        return this.reference;
    }

}// ---  End of Class  --- //
