/*
 * Validatable that pairs a data type with the kind of Swagger component it belongs to.
 * PropertyImpl builds a new one on each validate call, passing its own type. Its validate accepts
 * any pairing, including a null type, without throwing.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.swagger.model.exceptions.SwaggerComponent;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.Validatable;
import com.tibco.bw.swagger.model.schema.DataType;

public class TypeValidator implements Validatable {

    // ----------  Attributes  - Begin  ---------- //

    private final DataType type;
    /**
     * Names the kind of owner, for example PROPERTY when PropertyImpl creates the validator.
     */
    private final SwaggerComponent component;

    // ----------  Attributes  -  End   ---------- //




    public TypeValidator( DataType source, SwaggerComponent comp ) {
        this.type = source;
        this.component = comp;
    }


    public void validate( ) throws SwaggerException {
    }

}// --- End of Class --- //
