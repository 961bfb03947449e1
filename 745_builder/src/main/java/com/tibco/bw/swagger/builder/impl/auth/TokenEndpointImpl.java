/*
 * Holds the token endpoint of an authorization-code flow and writes it through an event handler as
 * a "tokenEndpoint" JSON object. A builder fills it through the EndpointsCtor setters. Only the
 * URL and the token name are kept; the getters and render read back just those two fields.
 */
package com.tibco.bw.swagger.builder.impl.auth;

import com.tibco.bw.json.model.events.EventHandler;
import com.tibco.bw.swagger.builder.components.auth.EndpointsCtor;
import com.tibco.bw.swagger.builder.impl.AbstractContainer;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.auth.AuthorizationCode;
import com.tibco.bw.swagger.model.auth.TokenEndpoint;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;

public class TokenEndpointImpl extends AbstractContainer implements Constants, TokenEndpoint, EndpointsCtor {
    
    /**
     * Both fields stay null until their setters run. render writes "url" every time, even when it
     * is null, but writes "tokenName" only once it has been set.
     */
    private String endpoint, tokenName;
    
    public TokenEndpointImpl( AuthorizationCode c ) {
        super( c, "/tokenEndpoint" );
    }
    
    //------------------//
    //  Self interface  //
    //------------------//
    
    public String getURL( ) {
        return endpoint;
    }
    
    public String getTokenName( ) {
        return tokenName;
    }
    
    @Override
    public void render( EventHandler handler ) {
        // The first call writes a key, so the handler must already have an enclosing object open.
        handler.keyName( "tokenEndpoint" );
        handler.startObject( );
        
        handler.keyName( "url" );
        handler.stringValue( endpoint );
        
        if ( tokenName != null ) {
            handler.keyName( "tokenName" );
            handler.stringValue( tokenName );
        }
        
        renderExtensions(handler);
        handler.endObject( );
    }
    
    public void validate( ) throws SwaggerException {
    }

    
    /*
     * EndpointsCtor interface
     */
    
    
    @Override
    public void setURL( String epURL ) {
        this.endpoint = epURL;
    }
    
    /**
     * Client id and secret names are kept by the token request endpoint, so this class drops them
     * without storing anything.
     */
    @Override
    public void setClientIdName( String name ) {
        // no-op
    }

    @Override
    public void setClientSecretName( String name ) {
        // no-op
    }
    
    @Override
    public void setTokenName( String name ) {
        this.tokenName = name;
    }
    
    
    
}// ---  End of Class  --- //
