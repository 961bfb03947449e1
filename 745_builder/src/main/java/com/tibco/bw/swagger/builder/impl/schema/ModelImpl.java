/*
 * Builds one named schema model and writes it as a JSON object keyed by its name. The builder adds
 * properties, required names, a discriminator and subtype ids through ModelCtor. render writes
 * them in a fixed order: id, description, properties, required, discriminator, subTypes, then
 * extensions. Properties keep the order they were added in, but required names and subtype ids sit
 * in hash sets, so their output order is not insertion order. The discriminator can only name a
 * property that is already present, so properties must be added before it is set.
 */
package com.tibco.bw.swagger.builder.impl.schema;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.schema.ModelCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.schema.Model;
import com.tibco.bw.swagger.model.schema.Property;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ModelImpl extends AbstractContainer implements Constants, Model, ModelCtor {

    // --------------------  Attributes  - Begin  -------------------- //
    
    private final String id;

    private String desc;
    /**
     * Keyed by property name. Adding a second property with the same name replaces the first one
     * but keeps its original position.
     */
    private final Map<String, Property> properties = new LinkedHashMap<>( );
    /**
     * Null until the first requireProperty call. While it is null, render omits "required"
     * entirely instead of writing an empty array.
     */
    private Set<String> reqProps;
    private String discriminator;
    
    /**
     * Follows the same lazy rule: it stays null until addSubtypeId is called, and until then
     * "subTypes" is left out of the output.
     */
    private Set<String> subTypes;
    
    // ---------------------  Attributes  - End  --------------------- //
    
    
    
    public ModelImpl( ApiDeclaration api, String name ) {
        // The base class receives the path before the name is checked. A null name or one that is
        // blank after trimming, such as "  " (trimmed length 0), is then rejected.
        super( api, "/models/" + name );
        if ( name == null || name.trim( ).length( ) < 1 )
            throw new IllegalArgumentException( "Invalid model id" );
        this.id = name;
    }
    
    
    
    
    
    // -------------------  Model interface  - Begin  ------------------- //

    @Override
    public String getName() {
        return this.id;
    }
    
    public String getDescription( ) {
        return this.desc;
    }

    public Iterable<Property> getProperties( ) {
        return properties.values( );
    }

    public Property getProperty( String name ) {
        return properties.get( name );
    }

    public Iterable<String> getRequiredProperties( ) {
        // Returns null, not an empty iterable, when no property has been required.
        return this.reqProps;
    }

    /**
     * Reports false when no property has been required, instead of failing on the null set.
     */
    public boolean isRequiredProperty( String name ) {
        if ( reqProps != null )
            return this.reqProps.contains( name );
        return false;
    }

    public Iterable<String> getSubtypeIds( ) {
        return this.subTypes;
    }

    public String getDiscriminatorProperty( ) {
        return this.discriminator;
    }


    @Override
    public void render( EventHandler handler ) {
        // The model id doubles as the object's key, so the caller must already have an object
        // open.
        handler.keyName(this.id);
        handler.startObject( );
        
        handler.keyName( "id" );
        handler.stringValue(this.id);

        if ( desc != null ) {
            handler.keyName( "description" );
            handler.stringValue( desc );
        }
        
        
        // "properties" is always written, as an empty object if nothing was added.
        handler.keyName( "properties" );
        handler.startObject( );
        // Each property writes its own key and object inside this one.
        for ( Property prop : properties.values() )
            prop.render( handler );
        handler.endObject( );
        
        if ( this.reqProps != null ){
            handler.keyName( "required" );
            handler.startArray( );
            for ( String p : reqProps )
                handler.stringValue( p );
            handler.endArray( );
        }
        
        if ( discriminator != null ){
            handler.keyName( "discriminator" );
            handler.stringValue( discriminator );
        }
        
        if ( this.subTypes != null ) {
            handler.keyName( "subTypes" );
            handler.startArray( );
            for ( String id : subTypes )
                handler.stringValue( id );
            handler.endArray( );
        }
        
        
        renderExtensions( handler );
        handler.endObject();
    }

    
    public void validate() throws SwaggerException {
        
    }
    
    
    
    // -------------------  Model interface  -  End   ------------------- //
    
    
    
    
    
    
    
    
    /*
     * ModelCtor interface
     */
    
    
    
    
    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.ModelCtor#addProperty(com.tibco.bw.swagger.model.schema.Property)
     */
    @Override
    public void addProperty(Property property) {
        // Uses the property's own name as the key. A null property throws NullPointerException at
        // getName.
        properties.put( property.getName(), property );
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.ModelCtor#requireProperty(java.lang.String)
     */
    @Override
    public void requireProperty(String propertyName) {
        if ( reqProps == null )
            reqProps = new HashSet<String>( );
        // Duplicate names collapse into one entry, and the name is not checked against the added
        // properties.
        reqProps.add( propertyName );
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.ModelCtor#setDiscriminator(java.lang.String)
     */
    @Override
    public void setDiscriminator(String propertyName) {
        // An unknown name is silently ignored and any earlier discriminator stays in place. For
        // example, setDiscriminator("kind") called before the "kind" property is added has no
        // effect.
        if ( this.properties.get( propertyName ) != null ) {
            this.discriminator = propertyName;
        }
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.ModelCtor#addSubtypeId(java.lang.String)
     */
    @Override
    public void addSubtypeId(String id) {
        if ( this.subTypes == null)
            subTypes = new HashSet<String>( );
        // Duplicate ids collapse into a single entry.
        subTypes.add( id );
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.swagger.builder.components.schema.ModelCtor#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(String description) {
        this.desc = description;
    }



    
}
// --- End of Class --- //
