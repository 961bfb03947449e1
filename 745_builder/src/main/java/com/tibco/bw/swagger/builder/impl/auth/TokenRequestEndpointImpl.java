/*
 * Holds the token request endpoint of an authorization-code flow and writes it as a
 * "tokenRequestEndpoint" JSON object. A builder sets its values through the EndpointsCtor setters.
 * The URL, client id name and client secret name are kept, and a token name is dropped. render
 * writes the URL every time, writes each name only when it is non-null, then writes extensions and
 * closes the object.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.EndpointsCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.AuthorizationCode;
import com.tibco.bw.swagger.model.auth.TokenRequestEndpoint;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class TokenRequestEndpointImpl extends AbstractContainer implements Constants, TokenRequestEndpoint, EndpointsCtor {
    
    

    /**
     * All three fields start null. Setting a name back to null removes its key from the next
     * render.
     */
    private String endpoint, clientIdName, clientSecretName;
    
    public TokenRequestEndpointImpl( AuthorizationCode c ) {
        super( c, "/tokenRequestEndpoint" );
    }
    
    //------------------//
    //  Self interface  //
    //------------------//
    
    public String getURL( ) {
        return endpoint;
    }

    public String getClientIdName( ) {
        return clientIdName;
    }

    public String getClientSecretName( ) {
        return clientSecretName;
    }

    @Override
    public void render( EventHandler handler ) {
        // The first call writes a key, so the caller must already have an object open on the
        // handler.
        handler.keyName( "tokenRequestEndpoint" );
        handler.startObject( );
        
        handler.keyName( "url" );
        handler.stringValue( endpoint );
        
        if ( clientIdName != null ) {
            handler.keyName( "clientIdName" );
            handler.stringValue( clientIdName );
        }
        
        if ( clientSecretName != null ) {
            handler.keyName( "clientSecretName" );
            handler.stringValue( clientSecretName );
        }
        
        renderExtensions( handler );
        handler.endObject( );
    }
    
    public void validate( ) throws SwaggerException {
    }
    
    
    
    /*
     * EndpointsCtor interface.
     */
    
    
    @Override
    public void setURL( String epURL ) {
        this.endpoint = epURL;
    }
    
    @Override
    public void setClientIdName( String name ) {
        this.clientIdName = name;
    }

    @Override
    public void setClientSecretName( String name ) {
        this.clientSecretName = name;
    }
    
    /**
     * A token name is kept by the token endpoint, so this setter stores nothing here.
     */
    @Override
    public void setTokenName( String name ) {
        // no-op
    }
    
    
}// ---  End of Class  --- //
