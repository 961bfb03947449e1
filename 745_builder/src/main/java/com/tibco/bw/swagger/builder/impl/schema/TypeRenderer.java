/*
 * Writes the facets of a schema type other than "type" into a JSON object that is already open.
 * The caller writes "type" first, and render then adds format, default value, numeric bounds,
 * string enum and array items as each applies. Reference types produce nothing, because the caller
 * writes "$ref" for them instead. Each branch tests an interface, so one type could match more
 * than one branch.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.json.model.Renderable;
import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.schema.ArrayType;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.NumberType;
import com.tibco.bw.swagger.model.schema.RefType;
import com.tibco.bw.swagger.model.schema.StringType;

import javax.json.JsonNumber;
import javax.json.JsonString;
import javax.json.JsonValue;

public class TypeRenderer implements Constants, Renderable {

    // ----------  Attributes  - Begin  ---------- //
    
    private final DataType type;

    // ----------  Attributes  -  End   ---------- //
    
    
    
    
    public TypeRenderer( DataType source ) {
        // Rejecting null at construction lets render call methods on the type without checks.
        if ( source == null )
            throw new IllegalArgumentException( "Can't render null" );
        
        this.type = source;
    }
    
    
    

    /* (non-Javadoc)
     * @see com.tibco.bw.json.model.Renderable#render(com.tibco.bw.json.model.events.EventHandler)
     */
    public void render(EventHandler handler) {
        // The caller has already written "$ref", so no other keys belong beside it.
        if ( this.type instanceof RefType )
            return; // No reference data at this level.

        if ( this.type.getFormat( ) != null ) {
            handler.keyName( "format" );
            handler.stringValue(this.type.getFormat( ));
        }

        if ( this.type.getDefaultValue( ) != null ) {
            handler.keyName( "defaultValue" );
            JsonValue value = this.type.getDefaultValue( );
            JsonValue.ValueType vType = value.getValueType( );
            // Each JSON kind maps to its matching handler call. For example, TRUE becomes
            // booleanValue(true), and a JsonNumber of 2.5 becomes numberValue with BigDecimal 2.5.
            // An array or object default throws IllegalStateException after the "defaultValue" key
            // has already been sent.
            if ( vType == JsonValue.ValueType.NULL )
                handler.nullValue( );
            else if ( vType == JsonValue.ValueType.FALSE || vType == JsonValue.ValueType.TRUE )
                handler.booleanValue( (vType == JsonValue.ValueType.TRUE) );
            else if ( vType == JsonValue.ValueType.NUMBER )
                handler.numberValue( ((JsonNumber)value).bigDecimalValue( ) );
            else if ( vType == JsonValue.ValueType.STRING )
                handler.stringValue( ((JsonString)value).getString( ) );
            else
                throw new IllegalStateException( "C'mon, an array or object default value? *Please*, girl." );
        }

        // Bounds are written as string values built from BigDecimal.toString, so a maximum of 100
        // is written as the string "100", not as a JSON number.
        if ( this.type instanceof NumberType ) {
            NumberType nt = (NumberType)this.type;
            if ( nt.getMaximum( ) !=  null ){
                handler.keyName( "maximum" );
                handler.stringValue( "" + nt.getMaximum( ) );
            }

            if ( nt.getMinimum( ) !=  null ){
                handler.keyName( "minimum" );
                handler.stringValue( "" + nt.getMinimum( ) );
            }
        }

        if ( this.type instanceof StringType ) {
            StringType st = (StringType)this.type;
            // Keeps an empty enum out of the output.
            if ( st.hasEnum( ) ) {
                handler.keyName( "enum" );
                handler.startArray( );
                for ( String item : st.getEnum( ) )
                    handler.stringValue( item );
                handler.endArray( );
            }
        }

        // The items type must be set before rendering, because getType is called on it without a
        // null check.
        if ( this.type instanceof ArrayType ) {
            ArrayType at = (ArrayType)this.type;

            handler.keyName( "items" );
            handler.startObject( );

            DataType itemsType = at.getItemsType( );
            // A reference item writes only "$ref". Any other item writes its type and format, but
            // not its default, bounds or enum.
            if ( itemsType instanceof RefType ) {
                handler.keyName( "$ref" );
                handler.stringValue( ((RefType)itemsType).getReference( ).getIdentifier( ) );
            } else {
                handler.keyName( "type" );
                handler.stringValue( itemsType.getType( ).toString( ) );

                if ( itemsType.getFormat( ) != null ) {
                    handler.keyName( "format" );
                    handler.stringValue( itemsType.getFormat( ) );
                }

            }

            handler.endObject( );

            // Written only when true, so a false flag is left out rather than written as false.
            if ( at.areItemsUnique( ) ) {
                handler.keyName( "uniqueItems" );
                handler.booleanValue( at.areItemsUnique( ) );
            }
        }

    }
    

}// ---  End of Class  --- //
