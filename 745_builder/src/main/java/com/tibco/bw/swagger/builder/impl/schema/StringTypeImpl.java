/*
 * String schema type with an optional format and an ordered list of enumerated values.
 * TypeRenderer writes an "enum" array only when at least one value has been added.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.swagger.builder.components.schema.StringTypeCtor;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.StringType;
import com.tibco.bw.swagger.model.schema.Typed;

import java.util.ArrayList;
import java.util.List;

public class StringTypeImpl extends DataTypeImpl implements StringType, StringTypeCtor {

    // ----------  Attributes  - Begin  ---------- //

    private List<String> values = new ArrayList<String>();

    // ----------  Attributes  -  End   ---------- //



    public StringTypeImpl(Typed t, String format) {
        super(t, PrimitiveType.STRING, format);
    }


    @Override
    public boolean hasEnum( ) {
        // An empty list means the type has no enum.
        return !values.isEmpty( );
    }

    @Override
    public Iterable<String> getEnum( ) {
        return this.values;
    }


    @Override
    public void addEnumeratedValue(String value) {
        if ( values == null )
            values = new ArrayList<String>( );
        // Values are appended in call order and duplicates are kept, so adding "a" twice renders
        // ["a","a"].
        values.add(value);
    }



}// --- End of Class --- //
