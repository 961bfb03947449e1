/*
 * Holds one named property of a model: its data type and its description. render writes a JSON
 * object keyed by the name. A reference type produces "$ref"; any other type produces "type"
 * followed by the facets TypeRenderer adds, and extensions come last. validate hands the type to
 * TypeValidator, tagged with the PROPERTY component.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.schema.PropertyCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.exceptions.SwaggerComponent;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.Model;
import com.tibco.bw.swagger.model.schema.Property;
import com.tibco.bw.swagger.model.schema.RefType;

public class PropertyImpl extends AbstractContainer implements Constants, Property, PropertyCtor {

    // ----------  Attributes  - Begin  ---------- //
    
    private final String name;
    /**
     * Null until setType is called. While it is null, render writes no type information at all.
     */
    private DataType type;
    private String description;

    // ----------  Attributes  -  End   ---------- //
    
    
    
    
    public PropertyImpl(Model model, String id ) {
        // The name is not checked for null or blank here, unlike ModelImpl.
        super( model, "/properties/" + id );
        this.name = id;
    }


    public DataType getDataType( ) {
        return type;
    }
    
    
    @Override
    public String getName( ) {
        return this.name;
    }
    
    public String getDescription( ) {
        return description;
    }

    
    
    
    @Override
    public void render( EventHandler handler ) {
        // The name is written as a key, so the caller must already have an object open.
        handler.keyName(this.name);
        handler.startObject( );
        
        if ( description != null ) {
            handler.keyName( "description" );
            handler.stringValue(description);
        }
        
        if ( type != null ) {
            
            // A reference writes only "$ref" with the referenced identifier, with no "type",
            // format or other facets.
            if ( type instanceof RefType ) {
                handler.keyName( "$ref" );
                handler.stringValue(((RefType)type).getReference().getIdentifier());
            } else {
                handler.keyName( "type" );
                // Writes the enum constant's toString, so the output text follows PrimitiveType's
                // own definition.
                handler.stringValue( type.getType().toString() );
                
                // Adds format, default, bounds, enum or items after "type", inside the same
                // object.
                TypeRenderer trex = new TypeRenderer(type);
                trex.render(handler);
            }
        }
        
        
        renderExtensions(handler);
        handler.endObject();
    }

    public void validate() throws SwaggerException {
        // Passes the type as it is, even when it is null.
        TypeValidator tv = new TypeValidator( this.type, SwaggerComponent.PROPERTY );
        tv.validate( );
    }


    
    /*
     * PropertyCtor interface
     */
    


    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.PropertyCtor#setType(com.tibco.bw.swagger.model.schema.DataType)
     */
    @Override
    public void setType( DataType dType ) {
        this.type = dType;
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.PropertyCtor#setDescription(java.lang.String)
     */
    @Override
    public void setDescription( String text ) {
        this.description = text;
    }
    
    
    
    
    
}// ---  End of Class  --- //
