/*
 * Setter contract for an authorization: auth type, header flag, pass-as string, key name and grant
 * types, with an inherited scope adder and JSON reference setter.
 */
package com.tibco.bw.swagger.builder.components.auth;

import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.auth.AuthType;
import com.tibco.bw.swagger.model.auth.GrantTypes;

public interface AuthorizationCtor extends DereferenceableCtor, AuthReferenceCtor {
    void setAuthType(AuthType authType);

    void setPassAsHeader(boolean asHeader);

    void setPassAs(String s);

    void setKeyName(String key);

    void setGrantTypes(GrantTypes types);
}
