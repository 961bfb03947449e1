/*
 * Loads BPEL processes, rewriting EMF URI fragments into the form the process model can
 * dereference and resolving XSD references against schemas declared inline in the process.
 * getEObject normalizes the fragment and then delegates. getEObjectExtended first searches the
 * inline schemas found by getInlineSchemas, then falls back to the BPEL lookup. doLoad only logs
 * I/O failures and rethrows them.
 */
package com.tibco.bw.thor.runtime.resource;

import com.tibco.bx.bpelExtension.extensions.Types;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.resource.BPELResourceImpl;
import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWProcessResource extends BPELResourceImpl {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    public BWProcessResource(URI uri) { super(uri); }

    @Override
    public void doLoad( InputStream inputStream, Map<?, ?> options ) throws IOException {
        try {
            super.doLoad(inputStream, options);
        } catch (IOException ie) {
            logger.error("error loading resource from input stream",ie);
            throw ie;
        }
    }

    /*
     * Normalizes fragments such as "/0/@process/@activity/@imports.1" so the BPEL model can dereference them.
     * @see org.eclipse.emf.ecore.resource.impl.ResourceImpl#getEObject(java.lang.String)
     */
    @Override
    public EObject getEObject(String uriFragment) {
    	String fragment=uriFragment;
    	
    	// Without a loaded process, or with a null fragment, the fragment reaches the superclass
    	// unchanged.
    	if (getProcess() != null && uriFragment!=null) {    	
    		/*
    		 * Convert the URI "#//@activity/@imports.1" to "//@activity/@imports.1" by dropping the leading "#". 
    		 */
    		if(uriFragment.startsWith("#/")){    			
    			fragment = uriFragment.substring(1);
    		}
    		
    		/*
    		 * Fragments "//@..." and "/" refer to the root process element; give them the "/0/@process" prefix.
    		 */
    		if(fragment.startsWith("//@") && fragment.length()>3){
    			fragment = "/0/@process/@"+fragment.substring(3);
    		}
    		else if(fragment.equals("/")){
    			fragment = "/0/@process";
    		}
    		
    		/*
    		 * References starting with "/0/@process" are mapped onto "/0".
    		 */
    		if(fragment.startsWith("/0/@process")){
    			// replace rewrites every occurrence, not only the prefix. Trace:
    			// "#//@activity/@imports.1" becomes "//@activity/@imports.1", then
    			// "/0/@process/@activity/@imports.1", then "/0/@activity/@imports.1". "/" ends as
    			// "/0".
    			fragment = fragment.replace("/0/@process", "/0");
    		}
    	}
        return super.getEObject( fragment );
    }

    /*
     * Resolves XSD element declarations and type definitions against the schemas declared inline in the
     * process before falling back to the default BPEL lookup.
     * 
     * @see org.eclipse.bpel.model.resource.BPELResourceImpl#getEObjectExtended(java.lang.String)
     */
    @Override
    protected EObject getEObjectExtended( String uriFragment ) {
        Object found = null;

        // The proxy URI splits the fragment into the type name and QName used to choose and run
        // the inline lookup.
        BPELProxyURI proxyURI = new BPELProxyURI( uriFragment );

        String proxyType = proxyURI.getTypeName();
        QName qname = proxyURI.getQName();

        Types inlineSchemas = getInlineSchemas( this.getProcess() );

        if (proxyType != null && inlineSchemas != null) {
            if ( proxyType.equals( "XSDElementDeclaration" ) ) {
                Iterator<XSDSchema> itInlineSchemas = inlineSchemas.getSchemas().iterator();
                // Only schemas whose target namespace equals the QName's namespace are asked. The
                // search stops at the first one that resolves a declaration.
                while (itInlineSchemas.hasNext() && found == null) {
                    XSDSchema schema = itInlineSchemas.next();
                    if ( qname.getNamespaceURI().equals( schema.getTargetNamespace() ) ) {
                        found = schema.resolveElementDeclaration( qname.getNamespaceURI(), qname.getLocalPart() );
                        if ( found != null ) break;
                    }
                }
            }
            else if ( proxyType.equals( "XSDTypeDefinition" ) ) {
                Iterator<XSDSchema> itInlineSchemas = inlineSchemas.getSchemas().iterator();
                while (itInlineSchemas.hasNext() && found == null) {
                    XSDSchema schema = itInlineSchemas.next();
                    if ( qname.getNamespaceURI().equals( schema.getTargetNamespace() ) ) {
                        found = schema.resolveTypeDefinition( qname.getNamespaceURI(), qname.getLocalPart() );
                        if ( found != null ) break;
                    }
                }
            }
        }

        // Only when no inline schema yields a match does the default BPEL lookup run, including
        // when the type is neither of the two XSD kinds.
        if (found == null) found = super.getEObjectExtended( uriFragment );

        return (EObject) found;
    }

    @SuppressWarnings("unchecked")
    protected Types getInlineSchemas( org.eclipse.bpel.model.Process process ) {
        Types schemas = null;
        boolean foundTypes = false;
        // The loop ends at the first Types extensibility element, so a later one is ignored. When
        // none exists, the method returns null, and getEObjectExtended then skips the inline
        // search.
        for( Iterator<Object> itExtElements = process.getExtensibilityElements().iterator(); itExtElements.hasNext() && !foundTypes; ) {
            Object ee = itExtElements.next();

            if (ee instanceof Types) {
                foundTypes = true;
                schemas = (Types) ee;
            }
        }
        return schemas;
    }

}
