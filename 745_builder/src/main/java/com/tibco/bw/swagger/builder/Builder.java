/*
 * Assembles a Swagger resource listing or API declaration model from a stream of JSON parse events
 * (object and array starts and ends, key names and scalar values) that a caller pushes into it.
 * The outer class holds all parse state: a stack of open containers, the current key, the current
 * array name and index, and an extension capture. It passes most events to one of two inner
 * handlers, chosen once in the constructor, which read and change that shared state. Recognized
 * keys become calls on the model's constructor interfaces, and unrecognized ones become Extensions
 * on the current container. Objects are pushed when they start and attached to their parent when
 * they end. The API declaration handler also gathers type fields into a scratch record and turns
 * them into a DataType when a typed container closes. Afterwards, getResourceListing or
 * getResource hands over the root once, validates it and calls finish on the exception handler.
 */
package com.tibco.bw.swagger.builder;

import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.swagger.builder.components.ApiCtor;
import com.tibco.bw.swagger.builder.components.ApiDeclarationCtor;
import com.tibco.bw.swagger.builder.components.ApiDetailsCtor;
import com.tibco.bw.swagger.builder.components.ContainerCtor;
import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.builder.components.InfoCtor;
import com.tibco.bw.swagger.builder.components.OperationCtor;
import com.tibco.bw.swagger.builder.components.ParameterCtor;
import com.tibco.bw.swagger.builder.components.ResourceListingCtor;
import com.tibco.bw.swagger.builder.components.ResponseMessageCtor;
import com.tibco.bw.swagger.builder.components.auth.AuthReferenceCtor;
import com.tibco.bw.swagger.builder.components.auth.AuthorizationCodeCtor;
import com.tibco.bw.swagger.builder.components.auth.AuthorizationCtor;
import com.tibco.bw.swagger.builder.components.auth.EndpointCtor;
import com.tibco.bw.swagger.builder.components.auth.EndpointsCtor;
import com.tibco.bw.swagger.builder.components.auth.GrantTypesCtor;
import com.tibco.bw.swagger.builder.components.auth.ImplicitCtor;
import com.tibco.bw.swagger.builder.components.auth.ScopeCtor;
import com.tibco.bw.swagger.builder.components.schema.ArrayTypeCtor;
import com.tibco.bw.swagger.builder.components.schema.DataTypeCtor;
import com.tibco.bw.swagger.builder.components.schema.ModelCtor;
import com.tibco.bw.swagger.builder.components.schema.NumberTypeCtor;
import com.tibco.bw.swagger.builder.components.schema.PropertyCtor;
import com.tibco.bw.swagger.builder.components.schema.StringTypeCtor;
import com.tibco.bw.swagger.builder.components.schema.TypedCtor;
import com.tibco.bw.swagger.builder.impl.ApiDeclarationImpl;
import com.tibco.bw.swagger.builder.impl.ApiDetailsImpl;
import com.tibco.bw.swagger.builder.impl.ApiImpl;
import com.tibco.bw.swagger.builder.impl.ExtensionImpl;
import com.tibco.bw.swagger.builder.impl.InfoImpl;
import com.tibco.bw.swagger.builder.impl.JsonRefImpl;
import com.tibco.bw.swagger.builder.impl.OperationImpl;
import com.tibco.bw.swagger.builder.impl.ParameterImpl;
import com.tibco.bw.swagger.builder.impl.ResourceListingImpl;
import com.tibco.bw.swagger.builder.impl.ResponseMessageImpl;
import com.tibco.bw.swagger.builder.impl.TempJsonRef;
import com.tibco.bw.swagger.builder.impl.auth.AuthorizationCodeImpl;
import com.tibco.bw.swagger.builder.impl.auth.AuthorizationImpl;
import com.tibco.bw.swagger.builder.impl.auth.AuthorizationReferenceImpl;
import com.tibco.bw.swagger.builder.impl.auth.GrantTypesImpl;
import com.tibco.bw.swagger.builder.impl.auth.ImplicitImpl;
import com.tibco.bw.swagger.builder.impl.auth.ScopeImpl;
import com.tibco.bw.swagger.builder.impl.auth.TokenEndpointImpl;
import com.tibco.bw.swagger.builder.impl.auth.TokenRequestEndpointImpl;
import com.tibco.bw.swagger.builder.impl.schema.ArrayTypeImpl;
import com.tibco.bw.swagger.builder.impl.schema.DataTypeImpl;
import com.tibco.bw.swagger.builder.impl.schema.ModelImpl;
import com.tibco.bw.swagger.builder.impl.schema.NumberTypeImpl;
import com.tibco.bw.swagger.builder.impl.schema.PropertyImpl;
import com.tibco.bw.swagger.builder.impl.schema.RefTypeImpl;
import com.tibco.bw.swagger.builder.impl.schema.StringTypeImpl;
import com.tibco.bw.swagger.model.Api;
import com.tibco.bw.swagger.model.ApiDeclaration;
import com.tibco.bw.swagger.model.ApiDetails;
import com.tibco.bw.swagger.model.Constants;
import com.tibco.bw.swagger.model.Info;
import com.tibco.bw.swagger.model.Operation;
import com.tibco.bw.swagger.model.Parameter;
import com.tibco.bw.swagger.model.ResourceListing;
import com.tibco.bw.swagger.model.ResponseMessage;
import com.tibco.bw.swagger.model.auth.AuthType;
import com.tibco.bw.swagger.model.auth.Authorization;
import com.tibco.bw.swagger.model.auth.AuthorizationCode;
import com.tibco.bw.swagger.model.auth.AuthorizationReference;
import com.tibco.bw.swagger.model.auth.Endpoint;
import com.tibco.bw.swagger.model.auth.GrantTypes;
import com.tibco.bw.swagger.model.auth.Implicit;
import com.tibco.bw.swagger.model.auth.Scope;
import com.tibco.bw.swagger.model.auth.TokenEndpoint;
import com.tibco.bw.swagger.model.auth.TokenRequestEndpoint;
import com.tibco.bw.swagger.model.exceptions.SwaggerException;
import com.tibco.bw.swagger.model.exceptions.SwaggerExceptionHandler;
import com.tibco.bw.swagger.model.io.ExtensionBuilder;
import com.tibco.bw.swagger.model.io.SwaggerBuilder;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Extension;
import com.tibco.bw.swagger.model.mixins.Method;
import com.tibco.bw.swagger.model.mixins.ParamType;
import com.tibco.bw.swagger.model.schema.DataType;
import com.tibco.bw.swagger.model.schema.Model;
import com.tibco.bw.swagger.model.schema.PrimitiveType;
import com.tibco.bw.swagger.model.schema.Property;
import com.tibco.bw.swagger.model.schema.Typed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.json.Json;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

/**
 * The public event methods pass straight to the handler, except keyName and nullValue, which are
 * handled here and never delegated, and endArray, which delegates first and then does its own
 * bookkeeping.
 */
public class Builder implements SwaggerBuilder, Constants {

	/**
	 * Method to create a swagger document builder.
	 * The presumption is that this is either a Resource Listing document
	 * or an API Declaration document.  If the parameters are actually
	 * identifying an API Declaration document, the output will 
	 * be an ApiDeclaration.  If not,the output is a ResourceListing.
	 * @param isResourceListing True if we are parsing a ResourceListing (if false, this will be an ApiDeclaration)
	 * @param sourceURI The source location of the content, if any (this can be null)
	 * @param basePath The base value under which all resources must appear.
	 */
	Builder(boolean isResourceListing, String sourceURI, String basePath){
		// The URI may be null; it is only passed on to the root implementation that the first
		// startObject creates.
		this.sourceURL = sourceURI;
		// For a resource listing, basePath is not used; the API declaration handler throws
		// IllegalArgumentException when it is null.
		if( isResourceListing ){
			this.handler = new ResourceListingBuilder();
		}
		else {
			this.handler = new ApiDeclarationBuilder(basePath);
		}
		// Both stay null until the first startObject, so the get methods return null if no object
		// was ever started.
		this.root=null;
		this.currentParent = null;
	}

	@Override
	public void startObject() {
		handler.startObject();
	}
	
	@Override
	public void startArray() {
		handler.startArray();	
	}

	@Override
	public void endObject() {
		handler.endObject();
	}

	@Override
	public void endArray() {
		// The handler must run first, while currentArrayName still names the array that is
		// closing: the API declaration handler uses it to pop an authorization reference and to
		// restore the operation type it set aside, and the reset below clears that name.
		handler.endArray();	
		// Inside an extension capture, each array end closes one level the capture opened; the
		// counter counts the open levels, and the Builder's own array state is left alone.
		if( extBuilder != null ){
			extBuilder.endArray();
			--extensionCounter;
			// A count of zero means the array that began the extension has closed, so the finished
			// Extension goes onto the container that was current when the capture started.
			if( extensionCounter == 0 ){
				Extension e = extBuilder.getExtension();
				extBuilder = null;
				((ContainerCtor) currentParent).addExtension(e);
			}
		}
		else {
			// Leaving a recognized array pops the index saved by startArray. Example: after
			// OperationImpl(deets, 0) is created, the index moves to 1; a nested "parameters"
			// array pushes 1 and counts its own elements from 0; when it ends, 1 comes back, so
			// the next operation is created with index 1.
			containerIsArray=false;
			currentArrayName = null;
			currentArrayIndex = arrayIndexes.remove(arrayIndexes.size()-1);
		}
	}

	/**
	 * Keys inside an extension go to the capture untrimmed; all other keys are trimmed, so " path
	 * " is matched as "path".
	 */
	@Override
	public void keyName(String name) {
		if( extBuilder != null ){
			extBuilder.keyName(name);
		}
		else {
			currentMemberName = name.trim();
		}
	}

	/**
	 * A null is never delegated. A keyed null outside a capture becomes a NullExtensionImpl on the
	 * current container; a null with no key, such as an array element, is dropped.
	 */
	@Override
	public void nullValue() {
		if( extBuilder != null ){
			extBuilder.nullValue();
		}
		else {
			if( currentMemberName != null ){
				((ContainerCtor) currentParent).addExtension(new ExtensionImpl.NullExtensionImpl(currentParent, null, currentMemberName));	
			}
			currentMemberName = null;
		}
	}

	/**
	 * Scalar values depend on the document kind, so they go to the chosen handler; each handler
	 * clears currentMemberName once it has used the value.
	 */
	@Override
	public void booleanValue(boolean value) {
		handler.booleanValue(value);
	}

	@Override
	public void numberValue(BigDecimal value) {
		handler.numberValue(value);
	}

	@Override
	public void stringValue(String value) {
		handler.stringValue(value);
	}

	/**
	 * Only the handler knows which kind of root it built; the other getter of each pair always
	 * returns false or null.
	 */
	@Override
	public boolean hasResourceListing() {
		return handler.hasResourceListing();
	}

	@Override
	public boolean hasResource() {
		return handler.hasResource();
	}

	@Override
	public ResourceListing getResourceListing() throws SwaggerException {
		return handler.getResourceListing();
	}

	@Override
	public ApiDeclaration getResource() throws SwaggerException {
		return handler.getResource();
	}

	public SwaggerExceptionHandler getExceptionHandler(){
		return this.exceptions;
	}
	
	/**
	 * A null argument keeps the existing handler, which starts as a DefaultExceptionHandler, so
	 * exceptions is never null through this path.
	 */
	@Override
	public void setExceptionHandler(SwaggerExceptionHandler handler){
		if( handler != null ){
			this.exceptions = handler;
		}
	}
	
	/**
	 * Handles resource listing events. It creates ResourceListingImpl for the first object,
	 * ApiImpl for objects in "apis", ScopeImpl for objects in an authorization's "scopes", and the
	 * info, authorization and grant-type objects for their keys. Everything else is captured as an
	 * extension.
	 */
	private class ResourceListingBuilder implements SwaggerBuilder {

		@Override
		public void startObject() {
			// The first object always becomes the root and the bottom of the ancestors stack;
			// later objects are its descendants.
			if( seenRoot == false ){
				root = new ResourceListingImpl(Builder.this.sourceURL);
				currentParent = root;
				ancestors.add(currentParent);
				seenRoot = true;
			}
			else {
				// An object nested inside a captured extension only deepens the capture; the
				// matching endObject decrements the counter.
				if( extBuilder != null ){
					extBuilder.startObject();
					extensionCounter++;
				}
				else {
					boolean isExtension = false;
					// Inside a recognized array the object has no key, so its type comes from the
					// parent and the array name rather than from currentMemberName.
					if( containerIsArray ){
						if( currentParent instanceof ResourceListing ){
							if( currentArrayName != null && currentArrayName.equals("apis") ){
								ResourceListing rl = (ResourceListing) currentParent;
								// The element index given to the new ApiImpl is its position in
								// "apis", e.g. 0 for the first entry.
								currentParent = new ApiImpl(rl, currentArrayIndex);
								ancestors.add(currentParent);
							}
						}
						else if( currentParent instanceof Authorization ){
							if( currentArrayName != null && currentArrayName.equals("scopes") ){
								Authorization auth = (Authorization) currentParent;
								currentParent = new ScopeImpl(auth, currentArrayIndex);
								ancestors.add(currentParent);
							}
						}
						else {
							// Only the root and Authorization containers hold arrays of objects
							// here; an object in an array under any other parent throws.
							throw new IllegalStateException("Unrecognized object inside array "+currentArrayName);
						}
						// The index moves on for each element object, so the second "apis" entry
						// gets 1.
						currentArrayIndex++;
					}
					else if( currentMemberName != null ){
						if( currentParent instanceof ResourceListing ){
							ResourceListing rl = (ResourceListing) currentParent;
							if( currentMemberName.equals("info")){
								currentParent = new InfoImpl(rl);
								ancestors.add(currentParent);
							}
							else if( currentMemberName.equals("authorizations")){
								// "authorizations" is a JSON object whose members are named
								// authorizations, so this placeholder container stands between the
								// root and each AuthorizationImpl, and the key of each member
								// becomes that authorization's name.
								currentParent = new InvisibleMap(rl, "authorizations");
								ancestors.add(currentParent);
								currentArrayName = currentMemberName;
							}
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof InvisibleMap ){
							// Each member object of the placeholder map becomes an
							// AuthorizationImpl owned by the resource listing and named by its
							// key, for example "oauth2".
							if( ((InvisibleMap) currentParent).name.equals("authorizations") ){
								ResourceListing rl = (ResourceListing) ((InvisibleMap) currentParent).parent;
								currentParent = new AuthorizationImpl(rl, currentMemberName);
								ancestors.add(currentParent);
							}
						}
						else if( currentParent instanceof Authorization ){
							Authorization auth = (Authorization) currentParent;
							if( currentMemberName.equals("grantTypes")){
								currentParent = new GrantTypesImpl(auth);
								ancestors.add(currentParent);
							}
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof GrantTypes ){
							GrantTypes gt = (GrantTypes) currentParent;
							if( currentMemberName.equals("implicit")){
								currentParent = new ImplicitImpl(gt);
								ancestors.add(currentParent);
							}
							else if( currentMemberName.equals("authorization_code")){
								currentParent = new AuthorizationCodeImpl(gt);
								ancestors.add(currentParent);
							}
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof Implicit ){
							Implicit im = (Implicit) currentParent;
							if( currentMemberName.equals("loginEndpoint" )){
								// EndpointImpl is an inner class of ImplicitImpl, so it has to be
								// created through the implicit instance.
								currentParent = ((ImplicitImpl) im).new EndpointImpl(im);
								ancestors.add(currentParent);
							}
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof AuthorizationCode ){
							AuthorizationCode authCode = (AuthorizationCode) currentParent;
							if( currentMemberName.equals("tokenEndpoint" )){
								currentParent = new TokenEndpointImpl(authCode);
								ancestors.add(currentParent);
							}
							else if( currentMemberName.equals("tokenRequestEndpoint")){
								currentParent = new TokenRequestEndpointImpl(authCode);
								ancestors.add(currentParent);
							}
							else {
								isExtension = true;
							}
						}
					}
					else {
						// Outside an array, every nested object needs a key; a bare object in that
						// position throws.
						throw new IllegalStateException("Got an object start inside an object without a key name.");
					}
					if( isExtension ){
						// The capture starts with the current container as owner and the key as
						// name; the last argument is true when the extension begins with an object
						// and false when it begins with an array. The counter goes to 1.
						extBuilder = new ExtensionBuilderImpl(currentParent, null, currentMemberName, true);
						extensionCounter++;
					}
				} 
			}
		}

		@Override
		public void startArray() {
			// Arrays are only valid inside the root object, so an array before any object throws.
			if( seenRoot == false ){
				throw new IllegalStateException("Start array when we haven't started the resource listing");
			}
			else if( extBuilder != null ){
				extBuilder.startArray();
				extensionCounter++;
			}
			else if( currentMemberName != null ){
				boolean isExtension = false;
				// Only "apis" under the root and "scopes" under an Authorization are read as
				// structure; any other keyed array is captured whole as an extension.
				if( currentParent instanceof ResourceListing ){
					if( currentMemberName.equals("apis") ){
						currentArrayName = currentMemberName;
					}
					else {
						isExtension = true;
					}
				}
				else if( currentParent instanceof Authorization ){
					if( currentMemberName != null && currentMemberName.equals("scopes") ){
						currentArrayName = currentMemberName;
					}
					else {
						isExtension = true;
					}
				}
				else {
					// Arrays of other things are all unused/extended
					isExtension = true;
				}
				if( isExtension ){
					extBuilder = new ExtensionBuilderImpl(currentParent, null, currentMemberName, false);
					extensionCounter++;
				}
				else {
					// A recognized array saves the enclosing index and counts its own elements
					// from 0; Builder.endArray restores the saved index.
					arrayIndexes.add(currentArrayIndex);
					currentArrayIndex = 0;
					containerIsArray = true;
				}
			}			
			else {
				// A bare array inside an object, with no key, throws.
				throw new IllegalStateException("Got an array start inside an object without a key name");
			}
		}

		@Override
		public void endObject() {
			// While a capture is open, an object end closes one of its levels; at zero, the
			// extension is attached to the container that owns it.
			if( extBuilder != null ){
				extBuilder.endObject();
				extensionCounter--;
				if( extensionCounter == 0 ){
					Extension e = extBuilder.getExtension();
					extBuilder = null;
					((ContainerCtor) currentParent).addExtension(e);
				}
			}
			else {
				// Pops the finished container, makes the one below it current, and then attaches
				// the finished one to that parent according to their two types.
				Container c = ancestors.remove(ancestors.size()-1);
				if( !ancestors.isEmpty() ){
					currentParent = ancestors.get(ancestors.size()-1);
				}
				else {
					currentParent = null;
				}
				// Under the root, an Api, Info or Authorization is attached; the end of the
				// authorizations placeholder only clears the array name set when it started;
				// anything else throws.
				if( currentParent instanceof ResourceListing ){
					ResourceListingCtor rlc = (ResourceListingCtor) currentParent;
					if( c instanceof Api ){
						rlc.addResourceApi((Api) c);
					}
					else if( c instanceof Info ){
						rlc.setInfo((Info) c);
					}
					else if( c instanceof Authorization ){
						rlc.addAuthorization((Authorization) c);
					}
					else if( c instanceof InvisibleMap ){
						currentArrayName = null;
					}
					else {
						throw new IllegalStateException("Got a "+c.getClass().getName()+" inside resource listing");						
					}
				}
				else if( currentParent instanceof InvisibleMap ){
					if( ((InvisibleMap) currentParent).name.equals("authorizations") ){
						ResourceListingCtor rl = (ResourceListingCtor) ((InvisibleMap) currentParent).parent;
						if( c instanceof Authorization ){
							rl.addAuthorization((Authorization) c);
						}
					}
				}
				else if( currentParent instanceof Authorization ){
					// An Authorization accepts Scope and GrantTypes children, a GrantTypes accepts
					// Implicit and AuthorizationCode, and the blocks below accept endpoints; any
					// other child throws.
					AuthorizationCtor auth = (AuthorizationCtor) currentParent;
					if( c instanceof Scope ){
						auth.addScope((Scope) c);
					}
					else if( c instanceof GrantTypes ){
						auth.setGrantTypes((GrantTypes) c);
					}
					else {
						throw new IllegalStateException("Got a "+c.getClass().getName()+" inside authorization");						
					}
				}
				else if( currentParent instanceof GrantTypes ){
					GrantTypesCtor grants = (GrantTypesCtor) currentParent;
					if( c instanceof Implicit ){
						grants.setImplicit((Implicit) c);
					}
					else if( c instanceof AuthorizationCode ){
						grants.setAuthorizationCode((AuthorizationCode) c);
					}
					else {
						throw new IllegalStateException("Got a "+c.getClass().getName()+" inside grantTypes");						
					}
				}
				else if( currentParent instanceof Implicit ){
					ImplicitCtor imp = (ImplicitCtor ) currentParent;
					if( c instanceof Endpoint ){
						imp.setLoginEndpoint((Endpoint) c);
					}
					else {
						throw new IllegalStateException("Got a "+c.getClass().getName()+" inside implicit");						
					}
				}
				else if( currentParent instanceof AuthorizationCode ){
					AuthorizationCodeCtor code = (AuthorizationCodeCtor ) currentParent;
					if( c instanceof TokenEndpoint ){
						code.setTokenEndpoint((TokenEndpoint) c);
					}
					else if( c instanceof TokenRequestEndpoint ){
						code.setTokenRequestEndpoint((TokenRequestEndpoint) c);
					}
					else {
						throw new IllegalStateException("Got a "+c.getClass().getName()+" inside authorization_code");						
					}
				}
			}
		}

		/**
		 * Array ends need no handling here; Builder.endArray resets the array state and closes
		 * captures.
		 */
		@Override
		public void endArray() {
			// do nothing
		}

		/**
		 * Builder.keyName and Builder.nullValue handle these events themselves and never call the
		 * handler's versions.
		 */
		@Override
		public void keyName(String name) {
			// do nothing
		}

		@Override
		public void nullValue() {
			// do nothing
		}

		/**
		 * The resource listing has no boolean members, so a keyed boolean always becomes a
		 * BooleanExtensionImpl; a boolean with no key is dropped.
		 */
		@Override
		public void booleanValue(boolean value) {
			if( extBuilder != null ){
				extBuilder.booleanValue(value);
			}
			else {
				if( currentMemberName != null ){
					((ContainerCtor) currentParent).addExtension(new ExtensionImpl.BooleanExtensionImpl(currentParent, null, currentMemberName, value));
				}
				currentMemberName = null;
			}
		}

		/**
		 * Likewise, numbers have no meaning in a resource listing and are kept only as
		 * NumberExtensionImpl entries.
		 */
		@Override
		public void numberValue(BigDecimal value) {
			if( extBuilder != null ){
				extBuilder.numberValue(value);
			}
			else {
				if( currentMemberName != null ){
					((ContainerCtor) currentParent).addExtension(new ExtensionImpl.NumberExtensionImpl(currentParent, null, currentMemberName, value));
				}
				currentMemberName = null;
			}
		}

		@Override
		public void stringValue(String value) {
			if( extBuilder != null ){
				extBuilder.stringValue(value);
			}
			else {
				// Every string needs a key here, so a bare string inside a recognized array such
				// as "apis" throws.
				if( currentMemberName == null  ){
					throw new IllegalStateException("String value \""+value+"\" without a keyname to index it");
				}
				else {
					boolean isExtension = false;
					if( currentParent instanceof ResourceListing ){
						ResourceListingCtor rlc = (ResourceListingCtor) currentParent;
						if( currentMemberName.equals("apiVersion") ){
							rlc.setApiVersion(value);
						}
						else if( currentMemberName.equals("swaggerVersion") ){
							rlc.setSwaggerVersion(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Api ){
						ApiCtor api = (ApiCtor) currentParent;
						if( currentMemberName.equals("path") ){
							api.setPath(value);
						}
						else if( currentMemberName.equals("description") ){
							api.setDescription(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Info ){
						InfoCtor info = (InfoCtor) currentParent;
						if( currentMemberName.equals("title") ){
							info.setTitle(value);
						}
						else if( currentMemberName.equals("description") ){
							info.setDescription(value);
						}
						else if( currentMemberName.equals("termsOfServiceUrl") ){
							info.setTermsOfServiceURL(value);
						}
						else if( currentMemberName.equals("contact") ){
							info.setContactEmail(value);
						}
						else if( currentMemberName.equals("license") ){
							info.setLicenseName(value);
						}
						else if( currentMemberName.equals("licenseUrl") ){
							info.setLicenseURL(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Authorization ){
						AuthorizationCtor auth = (AuthorizationCtor) currentParent;
						if( currentMemberName.equals("type") ){
							// The "type" text is turned into an AuthType through valueOfKey, not
							// through the enum constant name.
							auth.setAuthType(AuthType.valueOfKey(value));
						}
						else if( currentMemberName.equals("passAs") ){
							auth.setPassAs(value);
						}
						else if( currentMemberName.equals("keyname") ){
							auth.setKeyName(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Scope ){
						ScopeCtor scope = (ScopeCtor) currentParent;
						if( currentMemberName.equals("scope") ){
							scope.setName(value);
						}
						else if( currentMemberName.equals("description") ){
							scope.setDescription(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Implicit ){
						ImplicitCtor imp = (ImplicitCtor ) currentParent;
						if( currentMemberName.equals("tokenName" )){
							imp.setTokenName(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Endpoint ){
						// Every endpoint accepts "url"; only endpoints that also implement
						// EndpointsCtor accept the token, client id and client secret names.
						EndpointCtor ep = (EndpointCtor) currentParent;
						EndpointsCtor ext = null;
						if( currentParent instanceof EndpointsCtor ){
							ext = (EndpointsCtor) currentParent;
						}
						if( currentMemberName.equals("url" )){
							ep.setURL(value);
						}
						else if( ext != null ){
							if( currentMemberName.equals("tokenName" )){
								ext.setTokenName(value);
							}
							else if( currentMemberName.equals("clientIdName")){
								ext.setClientIdName(value);
							}
							else if( currentMemberName.equals("clientSecretName" )){
								ext.setClientSecretName(value);
							}
						}
						else {
							isExtension = true;
						}
					}
					else {
						isExtension = true;
					}
					if( isExtension ){
						((ContainerCtor) currentParent).addExtension(new ExtensionImpl.StringExtensionImpl(currentParent, null, currentMemberName, value));
					}
					// Clears the key so that the next value has to bring its own key.
					currentMemberName = null;		
				}
			}
		}

		@Override
		public boolean hasResourceListing() {
			// True from the first startObject until getResourceListing hands the root over.
			if( root != null ){
				return true;
			}
			return false;
		}

		@Override
		public boolean hasResource() {
			return false;
		}

		@Override
		public ResourceListing getResourceListing() throws SwaggerException {
			// Hands the root over at most once: root is cleared, so a second call returns null and
			// hasResourceListing turns false.
			ResourceListing relic = null;
			if( hasResourceListing() ){
				relic = (ResourceListing) root;
				root = null;
			}
			if( relic != null ){
				// If validate throws, the SwaggerException propagates and finish is not called.
				relic.validate();
			}
			if( exceptions != null ){
				// finish runs even when no root was built, so the exception handler always gets
				// its end-of-parse call on retrieval.
				exceptions.finish();
			}
			return relic;
		}

		@Override
		public ApiDeclaration getResource() throws SwaggerException {
			// A resource listing handler never produces an API declaration.
			return null;
		}

		@SuppressWarnings("unused")
		public SwaggerExceptionHandler getExceptionHandler(){
			return exceptions;
		}

		/**
		 * The handler is stored by Builder.setExceptionHandler, in the shared exceptions field
		 * that this class reads.
		 */
		@Override
		public void setExceptionHandler(SwaggerExceptionHandler handler) {
			// do nothing
		}
	}

	/**
	 * Builder: API Declaration
	 * Builds an ApiDeclaration document in the root object.
	 */
	private class ApiDeclarationBuilder implements SwaggerBuilder {

	    /**
	     * Base path is mandatory for API declarations; it is given to the ApiDeclarationImpl root
	     * when the first object starts.
	     */
	    ApiDeclarationBuilder(String base){
	    	if( base == null ){
	    		throw new IllegalArgumentException("Base path is required");
	    	}
	    	basePath = base;
	    }
		
		@Override
		public void startObject() {
			// The first object is always the root; every later object is nested under it through
			// the ancestors stack.
			if( seenRoot == false ){
				// The first object is the api declaration itself
				root = new ApiDeclarationImpl(sourceURL, basePath);
				currentParent = root;
				ancestors.add(currentParent);
				seenRoot = true;
			}
			else {
				// Nested objects inside a capture only deepen it.
				if( extBuilder != null ){
					extBuilder.startObject();
					extensionCounter++;
				}
				else 	{
					boolean isExtension = false;
					// Objects in recognized arrays become ApiDetails, Operation, Parameter,
					// ResponseMessage or Scope. The flag is cleared once the element container is
					// pushed, so the keyed members inside the element are read as members;
					// endObject sets the flag and the array name again when the element closes.
					if( containerIsArray ){
						if( currentParent instanceof ApiDeclaration ){
							if( currentArrayName != null && currentArrayName.equals("apis") ){
								ApiDeclaration decl = (ApiDeclaration) currentParent;
								currentParent = new ApiDetailsImpl(decl, currentArrayIndex);
								ancestors.add(currentParent);
								containerIsArray = false;
							}
						}
						else if( currentParent instanceof ApiDetails ){
							if( currentArrayName != null && currentArrayName.equals("operations") ){
								ApiDetails deets = (ApiDetails) currentParent;
								currentParent = new OperationImpl(deets, currentArrayIndex);
								ancestors.add(currentParent);
								containerIsArray = false;
							}
						}
						else if( currentParent instanceof Operation ){
							if( currentArrayName != null ){
								Operation op = (Operation) currentParent;
								if( currentArrayName.equals("parameters") ){
									currentParent = new ParameterImpl(op, currentArrayIndex);
									ancestors.add(currentParent);
									containerIsArray = false;
								}
								else if( currentArrayName.equals("responseMessages") ){
									currentParent = new ResponseMessageImpl(op, currentArrayIndex);
									ancestors.add(currentParent);
									containerIsArray = false;
								}
							}
						}
						else if( currentParent instanceof AuthorizationReference ){
							// Every object inside an authorization reference's array is a scope,
							// whatever its content; its index is its position in that array.
							AuthorizationReference auth = (AuthorizationReference) currentParent;
							currentParent = new ScopeImpl(auth, currentArrayIndex);
							ancestors.add(currentParent);
							containerIsArray = false;
						}
						else {
							throw new IllegalStateException("Unrecognized object inside array");
						}
						// Example: the first parameter is created with index 0, and the next one
						// with 1.
						currentArrayIndex++;
					}
					else if( currentMemberName != null ){
						// Members of a placeholder map are named children: under "models" each
						// becomes a ModelImpl named by its key, e.g. "Pet"; under "properties"
						// each becomes a PropertyImpl of the owning model.
						if( currentParent instanceof InvisibleMap ){
							InvisibleMap im = (InvisibleMap) currentParent;
							if( im.name.equals("models")){		
								ApiDeclaration api = (ApiDeclaration) im.parent;	
								currentParent = new ModelImpl(api, currentMemberName);
								ancestors.add(currentParent);
								currentArrayName = "models";
							}
							else if( im.name.equals("properties")){		
								Model model = (Model) im.parent;	
								currentParent = new PropertyImpl(model, currentMemberName);
								ancestors.add(currentParent);
								currentArrayName = "properties";
							}							
						}
						else if( currentParent instanceof ApiDeclaration ){
							ApiDeclaration api = (ApiDeclaration) currentParent;
							// "models" and "authorizations" are keyed maps, so a placeholder
							// container is pushed for them; their member objects or arrays are
							// handled above and in startArray.
							if( currentMemberName.equals("models")){						
								// Stand-in model map inside api declaration
								currentParent = new InvisibleMap(api, "models");
								ancestors.add(currentParent);
							}
							else if( currentMemberName.equals("authorizations")){						
								// Stand-in authorization map inside api declaration
								currentParent = new InvisibleMap(api, "authorizations");
								ancestors.add(currentParent);
							}						
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof ApiDetails ){
							// API details have no recognized object members; any keyed object
							// inside one becomes an extension.
							isExtension = true;
						}
						else if( currentParent instanceof Operation ){							
							// An operation's "authorizations" map gets a placeholder like the
							// declaration's, and "items" gets a BogoItems that collects the item
							// type for the operation's array type.
							if( currentMemberName.equals("authorizations")){
								currentParent = new InvisibleMap((Operation) currentParent, "authorizations");
								ancestors.add(currentParent);
							}
							else if( currentMemberName.equals("items") ){
								currentParent = new BogoItems();
								ancestors.add(currentParent);
							}							
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof Model ){
							Model model = (Model) currentParent;
							// A model's "properties" object becomes a placeholder map, so each
							// member turns into a named PropertyImpl.
							if( currentMemberName.equals("properties") ){
								currentParent = new InvisibleMap(model, "properties");								
								ancestors.add(currentParent);
							}
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof Property || currentParent instanceof Parameter ){
							// Properties and parameters may carry an "items" object describing
							// array elements; it is collected in a BogoItems.
							if( currentMemberName.equals("items") ){
								currentParent = new BogoItems();
								ancestors.add(currentParent);
							}
							else {
								isExtension = true;
							}
						}
						else if( currentParent instanceof Scope ){
							isExtension = true;
						}
					}
					else {
						// A bare object outside an array throws, with the class of the current
						// container in the message.
						throw new IllegalStateException("Unnamed object inside object "+currentParent.getClass().getName());
					}
					if( isExtension ){
						// As in the resource listing handler, the capture is owned by the current
						// container, named by the key, and flagged as starting with an object.
						extBuilder = new ExtensionBuilderImpl(currentParent, null, currentMemberName, true);
						extensionCounter++;
					}
				}
			}
		}
		@Override
		public void startArray() {
			if( seenRoot == false ){
				// Arrays are only valid once the root object exists.
				throw new IllegalStateException("Start array when we haven't started the api declaration");
			}
			else if( extBuilder != null ){
				extBuilder.startArray();
				extensionCounter++;
			}
			else if( currentMemberName != null ){
				boolean isExtension = false;		
				// In an "authorizations" map each member's value is an array of scopes, e.g.
				// "oauth2": [ ... ]. An AuthorizationReferenceImpl named by the key is pushed,
				// owned by the declaration or operation behind the map, and popped again in
				// endArray.
				if( currentParent instanceof InvisibleMap ){
					InvisibleMap im = (InvisibleMap) currentParent;
					if( im.name.equals("authorizations")){						
						// Stand-in authorization inside either api declaration OR operation
						Container grand = im.parent;
						if( grand instanceof ApiDeclaration  ){
							ApiDeclaration api = (ApiDeclaration) grand;
							currentParent = new AuthorizationReferenceImpl(api, currentMemberName);
							ancestors.add(currentParent);
						}
						else if( grand instanceof Operation ){
							Operation op = (Operation) grand;
							currentParent = new AuthorizationReferenceImpl(op, currentMemberName);
							ancestors.add(currentParent);
						}
						// The array name lets endArray recognize the end of this reference's scope
						// list.
						currentArrayName = "authorizations";
					}
				}
				else if( currentParent instanceof ApiDeclaration ){
					// A declaration reads "apis", "produces" and "consumes"; API details read
					// "operations"; operations read "parameters", "responseMessages", "produces"
					// and "consumes"; models read "required" and "subTypes"; properties read
					// "enum". Other keyed arrays become extensions.
					if( currentMemberName.equals("apis")
							|| currentMemberName.equals("produces")
							|| currentMemberName.equals("consumes") ){
						currentArrayName = currentMemberName;
					}				
					else {
						isExtension = true;
					}
				}
				else if( currentParent instanceof ApiDetails ){	
					if( currentMemberName.equals("operations")){
						currentArrayName = currentMemberName;
					}
					else {
						isExtension = true;
					}
				}
				else if( currentParent instanceof Operation ){
					if( currentMemberName.equals("parameters")
							|| currentMemberName.equals("responseMessages") 
							|| currentMemberName.equals("produces")
							|| currentMemberName.equals("consumes") ){
							currentArrayName = currentMemberName;
					}				
					else {
						isExtension = true;
					}
					// Type fields already read for the operation, such as "type" or
					// "responseClass", would be merged with the parameters' type fields, so they
					// are moved to opType until the parameters array ends.
					if( "parameters".equals(currentArrayName) && currentType != null ){
						// This may or may not actually be one, depending on what happens.
						opType = currentType;
						currentType = null;
					}
				}
				else if( currentParent instanceof Model ){	
					if( currentMemberName.equals("required")
							|| currentMemberName.equals("subTypes") ){
						currentArrayName = currentMemberName;
					}				
					else {
						isExtension = true;
					}
				}
				else if( currentParent instanceof Property ){	
					if( currentMemberName.equals("enum") ){
						currentArrayName = currentMemberName;
					}				
					else {
						isExtension = true;
					}
				}
				else {
					isExtension = true;
				}
				if( isExtension ){
					extBuilder = new ExtensionBuilderImpl(currentParent, null, currentMemberName, false);
					extensionCounter++;
				}
				else {
					// Recognized arrays save the enclosing element index and start counting from
					// 0; extensions keep their contents inside the capture instead.
					arrayIndexes.add(currentArrayIndex);
					currentArrayIndex = 0;
					containerIsArray = true;
				}
				// Array elements have no key; later string elements are routed by containerIsArray
				// and currentArrayName.
				currentMemberName = null;
			}			
			else {
				throw new IllegalStateException("Got an array start inside an object without a key name");
			}
		}

		@Override
		public void endObject() {
			// Inside a capture an object end closes one level; at zero the extension is attached
			// to the current container.
			if( extBuilder != null  ){
				extBuilder.endObject();
				extensionCounter--;
				if( extensionCounter == 0 ){
					Extension e = extBuilder.getExtension();
					extBuilder = null;
					((ContainerCtor) currentParent).addExtension(e);
				}
			}
			else {
				// Pops the finished container and makes the one below it current; with the root
				// popped, currentParent becomes null.
				Container current = ancestors.remove(ancestors.size()-1);			
				if( !ancestors.isEmpty() ){
					currentParent = ancestors.get(ancestors.size()-1);
				}
				else {
					currentParent = null;
				}
				// Models and properties closed inside their placeholder maps are added to the
				// declaration or model that owns the map.
				if( currentParent instanceof InvisibleMap  ){
					InvisibleMap im = (InvisibleMap) currentParent;
					if( im.name.equals("models")){				
						ApiDeclarationCtor api = (ApiDeclarationCtor) im.parent;
						if( current instanceof Model ){
							api.addModel((Model) current);
						}
					}
					else if( im.name.equals("properties")){
						ModelCtor model = (ModelCtor) im.parent;
						if( current instanceof Property ){
							model.addProperty((Property) current);
						}
					}
				}
				else if( currentParent instanceof ApiDeclaration  ){
					ApiDeclarationCtor api = (ApiDeclarationCtor) currentParent;
					// Closing an ApiDetails element puts the Builder back in "apis" array mode,
					// which entering the element had turned off, so the next element object
					// becomes another ApiDetails.
					if( current instanceof ApiDetails ){
						api.addApi((ApiDetails) current);
						containerIsArray = true;
						currentArrayName = "apis";
					}
					else if( current instanceof InvisibleMap ){
						// do nothing 
					}
					else {
						throw new IllegalStateException("Got a "+current.getClass().getName()+" inside api declaration");
					}
				}
				else if( currentParent instanceof ApiDetails  ){
					ApiDetailsCtor deets = (ApiDetailsCtor) currentParent;
					// Closing an operation puts the Builder back in "operations" array mode for
					// the next element.
					if( current instanceof Operation ){
						deets.addOperation((Operation) current);
						currentArrayName = "operations";
						containerIsArray = true;
					}
					else {
						throw new IllegalStateException("Got a "+current.getClass().getName()+" inside api details");
					}
				}
				else if( currentParent instanceof Operation  ){
					OperationCtor op = (OperationCtor) currentParent;
					// Parameters and response messages likewise put their array mode back after
					// being added.
					if( current instanceof Parameter ){
						op.addParameter((Parameter) current);
						currentArrayName = "parameters";
						containerIsArray = true;
					}
					else if( current instanceof ResponseMessage ){
						op.addResponseMessage((ResponseMessage) current);
						currentArrayName = "responseMessages";
						containerIsArray = true;
					}
					else if( current instanceof BogoItems ){
						// The items' type, format and $ref are copied into currentType.items,
						// creating currentType if no type member came before "items"; resolveType
						// reads them when the enclosing typed container closes.
						BogoItems bi = (BogoItems) current;
						if( currentType == null ){
							currentType = new BogoType();
						}
						currentType.items = new BogoType();
						currentType.items.type = bi.type;
						currentType.items.format = bi.format;
						currentType.items.ref = bi.ref;
					}
					else if( current instanceof InvisibleMap ){
						// do nothing 
					}
					else {
						throw new IllegalStateException("Got a "+current.getClass().getName()+" inside operation");
					}
				}
				else if( currentParent instanceof Property || currentParent instanceof Parameter ){
					// The same items handling applies to properties and parameters; any other
					// child throws.
					if( current instanceof BogoItems ){
						BogoItems bi = (BogoItems) current;
						if( currentType == null ){
							currentType = new BogoType();
						}
						currentType.items = new BogoType();
						currentType.items.type = bi.type;
						currentType.items.format = bi.format;
						currentType.items.ref = bi.ref;
					}
					else {
						throw new IllegalStateException("Got a "+current.getClass().getName()+" inside property");
					}
				}
				else if( currentParent instanceof AuthorizationReference ){
					// Scopes of an operation-level or api-declaration-level authorization reference
					if( current instanceof Scope ){
						((AuthReferenceCtor) currentParent).addScope((Scope) current);
						// Closing a scope puts the "authorizations" array mode back, so the next
						// scope object is handled and endArray can find the reference to pop.
						currentArrayName = "authorizations";
						containerIsArray = true;
					}
					else {
						throw new IllegalStateException("Got a "+current.getClass().getName()+" inside authorization");
					}
				}
				// The type fields gathered while this container's members were read belong to it;
				// resolveType turns them into a DataType and clears currentType, so the next
				// parameter or property starts empty.
				if( current instanceof Typed ){
					this.resolveType((TypedCtor) current);
				}
			}
		}

		@Override
		public void endArray() {
			// Runs before Builder.endArray clears the array name, so currentArrayName still names
			// the array that is ending.
			if( currentArrayName != null ){
				if( currentArrayName.equals("authorizations")){
					// Pops the reference pushed in startArray; the new top is the placeholder map,
					// and its owner receives the reference.
					Container auth = ancestors.remove(ancestors.size()-1);
					currentParent = ancestors.get(ancestors.size()-1);
					if( auth instanceof AuthorizationReference ){
						// Add to the api declaration or operation owning the invisible map
						if( currentParent instanceof InvisibleMap ){
							InvisibleMap im = (InvisibleMap) currentParent;
							Container container = im.parent;
							if( container instanceof ApiDeclaration ){
								ApiDeclarationCtor api = (ApiDeclarationCtor) container;
								api.addAuthorization((AuthorizationReference) auth);
							}
							else if( container instanceof Operation ){
								OperationCtor op = (OperationCtor) container;
								op.addAuthorization((AuthorizationReference) auth);
							}
						}
					}
					else {
						// Anything other than an authorization reference at the end of an
						// "authorizations" array throws.
						throw new IllegalStateException("Unknown content (expected authorization reference) in an invisible map inside "+currentParent.getClass().getName());
					}
				}
				// Example: an operation with "type": "Pet" before its "parameters" has that type
				// moved to opType at the array start; when the array ends it comes back, so
				// resolveType gives the operation the Pet reference when the operation closes.
				if( currentArrayName.equals("parameters") && opType != null ){
					// Restore the operation-level type set aside before the parameters
					currentType = opType;
					opType = null;
				}
			}
		}

		/**
		 * Builder handles keys and nulls itself and never calls these methods.
		 */
		@Override
		public void keyName(String name) {
			// do nothing		
		}

		@Override
		public void nullValue() {
			// do nothing		
		}

		@Override
		public void booleanValue(boolean value) {
			try {
				if( extBuilder != null ){
					extBuilder.booleanValue(value);
				}
				else {			
					if( currentMemberName != null ){
						boolean isExtension = false;
						boolean handledInType = false;
						// A typed container keeps "uniqueItems" and "defaultValue" in the scratch
						// type. A record created only for this test is thrown away again, so a
						// container without type members keeps currentType null and resolveType
						// leaves it untyped.
						if( currentParent instanceof Typed ){
							boolean empty = false;
							if( currentType == null ){
								currentType = new BogoType();
								empty = true;
							}
							if( currentMemberName.equals("uniqueItems") ){
								currentType.uniqueItems = value;
								empty = false;
								handledInType = true;
							}
							else if( currentMemberName.equals("defaultValue") ){
								currentType.defaultValue = value;
								empty = false;
								handledInType = true;
							}
							else {
								isExtension = true;
							}
							if( empty ){
								currentType = null;
							}
						}
						// Parameters also read "required" and "allowMultiple". isExtension is
						// reset because the typed block above marks every key it does not know.
						if( currentParent instanceof Parameter ){
							isExtension = false;
							ParameterCtor param = (ParameterCtor) currentParent;
							if( currentMemberName.equals("required") ){
								param.setRequired(value);
							}
							else if( currentMemberName.equals("allowMultiple") ){
								param.setAllowMultiple(value);
							}
							else {
								isExtension = true;
							}
						}
						else {
							isExtension = true;
						}
						// Example: "uniqueItems" on a parameter is stored in the type; the
						// parameter block then marks it unknown, but handledInType keeps it from
						// also becoming an extension.
						if( isExtension && !handledInType ){
							((ContainerCtor) currentParent).addExtension(new ExtensionImpl.BooleanExtensionImpl(currentParent, null, currentMemberName, value));
						}
					}
					else {
						// A boolean with no key, such as an array element, has no place in the
						// model.
						throw new IllegalStateException("boolean value in an object with no key name");
					}
					currentMemberName = null;	
				}
			}
			catch(Exception e ){
				// Errors are ignored
			}
		}

		@Override
		public void numberValue(BigDecimal value) {
			if( extBuilder != null ){
				extBuilder.numberValue(value);
			}
			else {			
				if( currentMemberName != null ){
					boolean isExtension = false;
					boolean isDefault = false;
					// A numeric "defaultValue" on a typed container is kept as a BigDecimal;
					// resolveType wraps it as a JSON number for number and integer types.
					if( currentParent instanceof Typed && currentMemberName.equals("defaultValue") ){
						if( currentType == null ){
							currentType = new BogoType();
						}
						currentType.defaultValue = value;
						isDefault = true;
					}
					if( !isDefault && currentParent instanceof ResponseMessage ){
						// Response codes are taken with intValue, so 404 stays 404 and any
						// fraction is dropped.
						if( currentMemberName.equals("code") ){
							((ResponseMessageCtor) currentParent).setCode(value.intValue());
						}
						else {
							isExtension =  true;
						}
					}
					else if( !isDefault ){
						isExtension = true;
					}
					if( isExtension ){
						((ContainerCtor) currentParent).addExtension(new ExtensionImpl.NumberExtensionImpl(currentParent, null, currentMemberName, value));
					}
				}
				else {
					// A number with no key, such as an array element, throws.
					throw new IllegalStateException("boolean value in an object with no key name");
				}
				currentMemberName = null;	
			}
		}

		@Override
		public void stringValue(String value) {
			if( extBuilder != null ){
				extBuilder.stringValue(value);
			}
			else if( currentMemberName != null || containerIsArray ){
				boolean isExtension = false;
				boolean handledInType = false;
				if( currentParent instanceof Typed ){
					// Each string in an "enum" array is appended in order and becomes an
					// enumerated value once the type resolves to a string type.
					if( currentArrayName != null && currentArrayName.equals("enum") ){
						if( currentType == null ){
							currentType = new BogoType();
						}
						if( currentType.enm == null ){
							currentType.enm = new ArrayList<String>();
						}
						currentType.enm.add(value);
						handledInType = true;
					}
					if( currentMemberName != null ){
						boolean empty = false;
						if( currentType == null ){
							currentType = new BogoType();
							empty = true;
						}
						if( currentMemberName.equals("type") ){
							currentType.type = value;
							handledInType = true;
						}
						else if( currentMemberName.equals("$ref") ){
							currentType.ref = value;
							handledInType = true;
						}
						else if( currentMemberName.equals("format") ){
							currentType.format = value;
							handledInType = true;
						}
						else if( currentMemberName.equals("maximum") ){
							currentType.maximum = value;
							handledInType = true;
						}
						else if( currentMemberName.equals("minimum") ){
							currentType.minimum = value;
							handledInType = true;
						}
						else if( currentMemberName.equals("defaultValue") ){
							// resolveType turns a stored default into a Boolean, BigDecimal or String
							// according to the resolved primitive, parsing a string default where
							// the declared type needs it.
							currentType.defaultValue = value;
							//TODO: Default may be taped before we really know what currentType is.  Might need to fix this.
							handledInType = true;
						}
						// As with booleans, a scratch record that received no type member is
						// discarded again, so a typed container with no type fields stays without
						// a type.
						if( handledInType ){
							empty = false;
						}
						if( empty ){
							currentType = null;
						}
					}
				}
				// Strings not taken as type fields are routed by the kind of the current
				// container.
				if( !handledInType ){
					if( currentParent instanceof ApiDeclaration ){
						ApiDeclarationCtor api = (ApiDeclarationCtor) currentParent;
						if( currentMemberName != null ){
							if( currentMemberName.equals("apiVersion") ){
								api.setApiVersion(value);
							}
							else if( currentMemberName.equals("swaggerVersion") ){
								api.setSwaggerVersion(value);
							}
							else if( currentMemberName.equals("basePath") ){
								api.setBasePath(value);
							}
							else if( currentMemberName.equals("resourcePath") ){
								api.setResourcePath(value);
							}
						}
						else if( containerIsArray && currentArrayName != null ){
							if( currentArrayName.equals("produces") ){
								api.addProduces(value);
							}
							else if( currentArrayName.equals("consumes") ){
								api.addConsumes(value);
							}
							else {
								isExtension = true;
							}
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof ApiDetails ){
						ApiDetailsCtor deets = (ApiDetailsCtor) currentParent;
						if( currentMemberName.equals("path") ){
							deets.setPath(value);
						}
						else if( currentMemberName.equals("description") ){
							deets.setDescription(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Operation ){
						OperationCtor op = (OperationCtor) currentParent;
						if( currentMemberName != null ){
							if( currentMemberName.equals("method") || currentMemberName.equals("httpMethod")  ){
								// "method" and "httpMethod" are synonyms, and the text must match
								// a Method constant name as written.
								op.setMethod(Method.valueOf(value));
							}
							else if( currentMemberName.equals("summary") ){
								op.setSummary(value);
							}
							else if( currentMemberName.equals("nickname" ) ){
								op.setNickname(value);
							}
							else if( currentMemberName.equals("deprecated" ) ){
								// A string "deprecated" is true only for "true" in any letter
								// case.
								op.setDeprecated(Boolean.valueOf(value));
							}
							else if( currentMemberName.equals("notes") ){						
								op.setNotes(value);
							}
							else if( currentMemberName.equals("responseClass") ){
								// The response class is stored as the operation's type name and
								// resolved when the operation closes; a model name resolves to a
								// reference under /models.
								if( currentType == null ){
									currentType = new BogoType();
								}
								currentType.type = value;
							}
						}
						else if( containerIsArray && currentArrayName != null ){
							// Keyless strings in an operation's "produces" or "consumes" arrays
							// are added to that operation.
							if( currentArrayName.equals("produces") ){
								op.addProduces(value);
							}
							else if( currentArrayName.equals("consumes") ){
								op.addConsumes(value);
							}
							else {
								isExtension = true;
							}
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Parameter ){
						ParameterCtor param = (ParameterCtor) currentParent;		
						if( currentMemberName.equals("name") ){
							param.setName(value);
						}
						else if( currentMemberName.equals("paramType") ){
							// paramType text is matched without regard to case.
							param.setParamType(ParamType.valueOfIgnoreCase(value));
						}
						else if( currentMemberName.equals("description") ){
							param.setDescription(value);
						}	
						else if( currentMemberName.equals("allowMultiple") 
								|| currentMemberName.equals("required") ){
							// boolean value represented as a string
							booleanValue(Boolean.valueOf(value));
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof ResponseMessage ){
						ResponseMessageCtor mess = (ResponseMessageCtor) currentParent;
						if( currentMemberName.equals("message") ){
							mess.setMessage(value);
						}
						else if( currentMemberName.equals("responseModel") ){
							// Reference to the named model of this document
							JsonRef ref = new JsonRefImpl();
							((DereferenceableCtor) ref).setJsonRef(root.getJsonRef().getDocumentURI(),"/models/"+value);
							// With responseModel "Pet", the reference built above points at
							// /models/Pet in the root's document, and the message receives it
							// wrapped in a RefTypeImpl.
							mess.setResponseModel(new RefTypeImpl(null, ref));
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Model ){
						ModelCtor model = (ModelCtor) currentParent;	
						if( currentMemberName != null ){
							if( currentMemberName.equals("description") ){
								model.setDescription(value);
							}
							else if( currentMemberName.equals("discriminator") ){
								model.setDiscriminator(value);
							}
							else if( currentMemberName.equals("id") ){
								// "id" is not stored: it must equal the map key the model was
								// created under, after trimming, so key "Pet" with id " Pet "
								// passes and id "Dog" throws.
								String keyname = ((Model) model).getName();
								if( !keyname.equals(value.trim()) ){
									// TODO: Report this as an exception
									throw new IllegalStateException("Invalid id "+value+" for model "+keyname);
								}
							}
						}
						else if( containerIsArray && currentArrayName != null ){
							// Strings in "required" mark properties of this model as required by
							// name; strings in "subTypes" are recorded as subtype ids.
							if( currentArrayName.equals("required") ){
								model.requireProperty(value);
							}
							else if( currentArrayName.equals("subTypes") ){
								model.addSubtypeId(value);
							}
							else {
								isExtension = true;
							}
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof Property ){
						PropertyCtor prop = (PropertyCtor) currentParent;
						if( currentMemberName.equals("description")){
							prop.setDescription(value);
						}
						else {
							isExtension = true;
						}
					}
					else if( currentParent instanceof BogoItems ){
						// Type, format and $ref of an "items" object are collected for the
						// enclosing type; any other key inside items is dropped.
						if( currentMemberName.equals("type")){
							((BogoItems) currentParent).type = value;
						}
						else if( currentMemberName.equals("format") ){
							((BogoItems) currentParent).format = value;
						}
						else if( currentMemberName.equals("$ref") ){
							((BogoItems) currentParent).ref = value;
						}
					}
					else if( currentParent instanceof Scope  ){
						ScopeCtor scope = (ScopeCtor) currentParent;
						if( currentMemberName.equals("scope") ){
							scope.setName(value);
						}
						else if( currentMemberName.equals("description") ){
							scope.setDescription(value);
						}
						else {
							isExtension = true;
						}
					}
					else {
						isExtension = true;
					}
				}
				// Unrecognized strings become StringExtensionImpl entries on the current
				// container; for array elements the key is null.
				if( isExtension ){
					((ContainerCtor) currentParent).addExtension(new ExtensionImpl.StringExtensionImpl(currentParent, null, currentMemberName, value));
				}
				currentMemberName = null;			
			}
			else {
				// A keyless string outside a recognized array throws.
				throw new IllegalStateException("String value \""+value+"\" without a keyname to index it");
			}
		}

		@Override
		public boolean hasResourceListing() {
			// An API declaration handler never produces a resource listing.
			return false;
		}

		@Override
		public boolean hasResource() {
			// True from the first startObject until getResource hands the root over.
			if( root != null ){
				return true;
			}
			return false;
		}

		@Override
		public ResourceListing getResourceListing() throws SwaggerException {
			return null;
		}

		@Override
		public ApiDeclaration getResource() throws SwaggerException {
			// Hands the root over at most once and clears it, so a second call returns null; a
			// SwaggerException thrown by validate propagates before finish is called.
			ApiDeclaration api = null;
			if( hasResource() ){
				api = (ApiDeclaration) root;
				root = null;
			}
			if( api != null ){
				api.validate();
			}
			if( exceptions != null ){
				exceptions.finish();
			}
			return api;
		}

		@SuppressWarnings("unused")
		public SwaggerExceptionHandler getExceptionHandler(){
			return exceptions;
		}
		
		/**
		 * The handler is stored by Builder.setExceptionHandler, in the shared exceptions field
		 * that this class reads.
		 */
		@Override
		public void setExceptionHandler(SwaggerExceptionHandler handler){
			// do nothing
		}
		/**
		 * Converts the scratch type gathered for a typed container into its DataType and sets it
		 * on the container; currentType is cleared whether or not a type was built.
		 */
		private void resolveType(TypedCtor typed) {
			if( currentType != null ){
				DataType dt = null;
				PrimitiveType prim = null;
				try {
					// A missing type (null) or a name matching no PrimitiveType constant makes the
					// lookup throw, leaving prim null; such names are then read as model
					// references.
					prim = PrimitiveType.valueOf(currentType.type.toUpperCase());
				}
				catch( Exception e ){
					prim = null;
				}
				// Null, boolean, void and file types become a plain DataTypeImpl with the format;
				// only boolean takes a default.
				if( prim == PrimitiveType.NULL || prim == PrimitiveType.BOOLEAN 
						|| prim == PrimitiveType.VOID || prim == PrimitiveType.FILE ){
					dt = new DataTypeImpl((Typed) typed, prim, currentType.format);
					if( currentType.defaultValue != null && prim == PrimitiveType.BOOLEAN){
						// A string default is parsed with parseBoolean, so "TRUE" gives true and
						// "yes" gives false; a Boolean default from booleanValue is unboxed.
						boolean def = currentType.defaultValue instanceof String ? Boolean.parseBoolean((String) currentType.defaultValue) : (boolean) currentType.defaultValue;
						((DataTypeCtor) dt).setDefaultValue( def ? JsonValue.TRUE : JsonValue.FALSE  );
					}
				}
				else if( prim == PrimitiveType.ARRAY ){
					// Array items use a reference when items carried $ref, otherwise the items'
					// primitive type and format; uniqueItems is always set, false when it was
					// never read.
					dt = new ArrayTypeImpl((Typed) typed);
					if( currentType.items.ref != null ){
						((ArrayTypeCtor) dt).setItemsType(new TempJsonRef(null, currentType.items.ref));
					}
					else {
						((ArrayTypeCtor) dt).setItemsType(PrimitiveType.valueOf(currentType.items.type.toUpperCase()), currentType.items.format);
					}
					((ArrayTypeCtor) dt).setUniqueItems(currentType.uniqueItems);
				}
				else if( prim == PrimitiveType.NUMBER || prim == PrimitiveType.INTEGER ){
					// Number and integer share NumberTypeImpl, told apart by the boolean flag;
					// e.g. "integer" with format "int64" gives an integer type.
					dt = new NumberTypeImpl((Typed) typed, prim == PrimitiveType.INTEGER, currentType.format);
					// Bounds are parsed from their stored strings, e.g. "0.5" becomes 0.5.
					if( currentType.minimum != null ){
						((NumberTypeCtor) dt).setMinimum(new BigDecimal(currentType.minimum));
					}
					if( currentType.maximum != null ){
						((NumberTypeCtor) dt).setMaximum(new BigDecimal(currentType.maximum));
					}
					if( currentType.defaultValue != null ){
						// The default is placed in a one-member JSON object and read back to
						// obtain a JsonNumber; a string default "10" is first parsed to BigDecimal
						// 10.
						JsonObjectBuilder job = Json.createObjectBuilder();
						job.add("value", currentType.defaultValue instanceof String ? new BigDecimal((String) currentType.defaultValue) : (BigDecimal) currentType.defaultValue);
						((DataTypeCtor) dt).setDefaultValue( job.build().getJsonNumber("value"));						
					}
				}
				else if( prim == PrimitiveType.STRING ){
					// String types take the format and the collected enum values in the order they
					// were read.
					dt = new StringTypeImpl((Typed) typed, currentType.format);
					if( currentType.enm != null ){
						for( String val : currentType.enm ){
							((StringTypeCtor) dt).addEnumeratedValue(val);
						}
					}
					if( currentType.defaultValue != null ){
						// The string default is wrapped the same way to obtain a JsonString.
						JsonObjectBuilder job = Json.createObjectBuilder();
						job.add("value", (String) currentType.defaultValue);
						((DataTypeCtor) dt).setDefaultValue( job.build().getJsonString("value"));						
					}
				}
				else if( prim == null || prim == PrimitiveType.OBJECT || prim == PrimitiveType.REF ){
					// An explicit $ref wins over the type name; for example a type "Pet" with no
					// $ref becomes a reference to /models/Pet in the root's document.
					String identifier = null;
					if( currentType.ref != null ){
						identifier = currentType.ref;
					}
					else {
						identifier = currentType.type;
					}
					// Reference to the named model of this document
					JsonRef ref = new JsonRefImpl();
					((DereferenceableCtor) ref).setJsonRef(root.getJsonRef().getDocumentURI(),"/models/"+identifier);
					dt = new RefTypeImpl((Typed) typed, ref);
				}
				// Only reached with currentType present; a container that saw no type members is
				// left untouched.
				typed.setType(dt);
			}
			currentType = null;
		}
		
		/**
		 * Holds an operation's own type fields while its "parameters" array is being read;
		 * restored in endArray.
		 */
		private BogoType opType;
		/**
		 * Type fields gathered for the typed container being read; created on demand by the value
		 * methods and cleared by resolveType.
		 */
		private BogoType currentType;
		/**
		 * Required, non-null base path given to the root ApiDeclarationImpl.
		 */
		private final String basePath;
		/**
		 * Mutable scratch record of the type-related members of one typed container, filled in the
		 * order the members arrive and read once by resolveType.
		 */
		private class BogoType {
			String type;
			String format;
			String ref;
			/**
			 * Bounds are kept as the strings read and parsed to BigDecimal only for number and
			 * integer types.
			 */
			String minimum;
			String maximum;
			/**
			 * False unless a "uniqueItems" boolean was read.
			 */
			boolean uniqueItems;
			/**
			 * Filled from a closed "items" object; holds only type, format and ref.
			 */
			BogoType items;
			/**
			 * Null until the first "enum" string arrives.
			 */
			List<String> enm;
			/**
			 * A Boolean, BigDecimal or String, depending on which value event delivered it.
			 */
			Object defaultValue;
		}
		/**
		 * Temporary container pushed for an "items" object so its type, format and $ref members
		 * have somewhere to go; it is never added to the model, and its fields are copied when it
		 * closes.
		 */
		private class BogoItems implements Container {
			@Override
			public JsonRef getJsonRef() {
				return null;
			}					
			public Iterable<Extension> getExtensions(){ return null; }
			public Extension getExtension(String name){ return null; }
			String type=null;
			String format=null;
			String ref=null;
		}
	}
	
	/**
	 * Placeholder container pushed for JSON objects that act as named maps ("models",
	 * "properties", "authorizations"), so each member can be created under the real owner with its
	 * key as name. It is never added to the model.
	 */
	private class InvisibleMap implements Container{

		InvisibleMap(Container container, String arrayName){
			this.parent = container;
			this.name = arrayName;
		}
		/**
		 * The real model container that owns the map and receives the children created from it.
		 */
		final Container parent;
		/**
		 * The map's key, which selects what each member becomes.
		 */
		final String name;
		@Override
		public JsonRef getJsonRef() {
			return null;
		}
		
		public Iterable<Extension> getExtensions(){ return null; }
		public Extension getExtension(String name){ return null; }
	}
	
	/**
	 * Receives parse problems; finish is called when a root is retrieved.
	 */
	private SwaggerExceptionHandler exceptions = new DefaultExceptionHandler();
    /**
     * Fixed in the constructor; receives the events whose meaning depends on the document kind.
     */
    private final SwaggerBuilder handler;
	private final String sourceURL;
	/**
	 * Set by the first startObject, which creates the root instead of a child.
	 */
	private boolean seenRoot;
	/**
	 * True while reading elements of a recognized array, so keyless values and objects are taken
	 * as elements.
	 */
	private boolean containerIsArray;
	/**
	 * Number of arrays and objects open inside the current extension capture; when it returns to 0
	 * the capture is complete.
	 */
	private int extensionCounter;
	/**
	 * Non-null only while an unrecognized object or array is being captured; during that time
	 * every event goes to it.
	 */
	private ExtensionBuilder extBuilder;
	
	/**
	 * Stack of open containers, with the root at the bottom and the current container on top.
	 */
	private List<Container> ancestors = new ArrayList<Container>();
	/**
	 * Always the top of ancestors, except temporarily inside endArray; null after the root closes.
	 */
	private Container currentParent;
	/**
	 * Index the next element object of the current array will receive.
	 */
	private int currentArrayIndex;
	/**
	 * Indexes of the enclosing arrays, restored when an inner array ends.
	 */
	private final List<Integer> arrayIndexes = new ArrayList<Integer>();
	/**
	 * Name of the recognized array or placeholder map being read; used to pick element types and
	 * to route keyless values.
	 */
	private String currentArrayName;
	/**
	 * Trimmed key of the member whose value comes next; cleared after each scalar value.
	 */
	private String currentMemberName;
	
	/**
	 * The document being built; cleared when a get method hands it over.
	 */
	private Container root;
}
