/*
 * Runs an LDAP search. It builds a SearchRequest from the per-call inputs, falling back to the
 * configured base DN and object class when they are missing. The base check runs on the raw input
 * DN before that fallback. The connection is probed first, and if the error text shows it was
 * dropped, the search is retried once on a connection taken from the shared resource. Every
 * failure becomes an exception result with code -1, and success wraps the SearchCursor.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.LDAPConstants;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.palette.ldap.runtime.result.Result;
import com.tibco.bw.palette.ldap.runtime.util.LDAPUtil;

import java.util.HashMap;

import org.apache.directory.api.ldap.model.cursor.EntryCursor;
import org.apache.directory.api.ldap.model.cursor.SearchCursor;
import org.apache.directory.api.ldap.model.exception.LdapException;
import org.apache.directory.api.ldap.model.exception.LdapInvalidDnException;
import org.apache.directory.api.ldap.model.message.AliasDerefMode;
import org.apache.directory.api.ldap.model.message.SearchRequest;
import org.apache.directory.api.ldap.model.message.SearchRequestImpl;
import org.apache.directory.api.ldap.model.message.SearchScope;
import org.apache.directory.api.ldap.model.name.Dn;
import org.apache.directory.ldap.client.api.LdapConnection;

/**
 * 
 * The activity of LDAP search object.
 * 
 */
public class SearchOperation extends OperationImpl {
	
	/**
	 * Becomes true once a replacement connection has been taken from the shared resource. It is an
	 * instance field, so the value stays on the object after execute returns.
	 */
	private boolean createNewConnection = false;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IResult execute(LdapConnection connection, HashMap<String, String> attrOfInput, HashMap<String, String> parameterOfConfig){
		SearchRequest searchRequest = new SearchRequestImpl();
		
		// check if the DN is a valid DN for the service
		String DN = attrOfInput.get(LDAPConstants.LDAP_DN);
		String base_DN = parameterOfConfig.get("BaseDN");
		// The check runs only when both DNs are present and differ ignoring case. A missing input
		// DN skips it and later falls back to the base DN.
		if(base_DN != null && DN != null && !DN.equalsIgnoreCase(base_DN)){
    		String[] DNsplits = DN.split(",");
    		String[] base_DNsplits = base_DN.split(",");
    		// The input DN must have more comma-separated components than the base. For example,
    		// with base "dc=example,dc=com", the DN "dc=com" (1 component, not more than 2) is
    		// rejected.
    		if(DNsplits.length <= base_DNsplits.length){
    			logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, DN + " is not a valid DN for the service");
        		return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
    		}
    		// Compares components from the right, trimmed and lower-cased. "ou=people,
    		// DC=example,dc=com" against base "dc=example,dc=com" matches "dc=com" and then
    		// "dc=example", so it passes.
    		for(int i=0; i< base_DNsplits.length; i++){
    			if(!base_DNsplits[base_DNsplits.length - 1 - i].trim().toLowerCase().equals(DNsplits[DNsplits.length -1 -i].trim().toLowerCase())){
    				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, DN + " is not a valid DN for the service");
    	    		return Result.getExceptionResult(-1, DN + " is not a valid DN for the service");
    			}
    		}
        }
		
		/*The input search base is optional.
		  Default is the configured BaseDN.*/
		if(DN == null || "".equals(DN)){
			// An empty or missing input DN becomes the configured base DN, which may itself be
			// null.
			DN = base_DN;
		}
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search BaseDN is " + DN);
		
		/* Input SearchScope*/
		String scope = attrOfInput.get(LDAPConstants.LDAP_Search_Scope);
		// SUBTREE is the default, and any scope text matching none of the names below also leaves
		// SUBTREE in place.
		SearchScope searchScope = SearchScope.SUBTREE;
		
		if(scope != null){
			if(scope.equalsIgnoreCase(LDAPConstants.LDAP_Search_Scope_SEARCH_BASE_FullName) || scope.equalsIgnoreCase(
					LDAPConstants.LDAP_Search_Scope_SEARCH_BASE_ShortName)){
				searchScope = SearchScope.OBJECT;
				
			}else if(scope.equalsIgnoreCase(LDAPConstants.LDAP_Search_Scope_SEARCH_ONELEVEL_FullName) 
					|| scope.equalsIgnoreCase(LDAPConstants.LDAP_Search_Scope_SEARCH_ONELEVEL_ShortName)){
				searchScope = SearchScope.ONELEVEL;
				
			}else if(scope.equalsIgnoreCase(LDAPConstants.LDAP_Search_Scope_SEARCH_SUBTREE_FullName) 
					|| scope.equalsIgnoreCase(LDAPConstants.LDAP_Search_Scope_SEARCH_SUBTREE_Alias) 
					|| scope.equalsIgnoreCase(LDAPConstants.LDAP_Search_Scope_SEARCH_SUBTREE_ShortName) ){
				searchScope = SearchScope.SUBTREE;
			}
		}
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search Scope is " + searchScope);
		
		/*Form SearchCondition from one objectclass and one SearchCondition*/
		/* Get objectclass value according to the input value */
		String objectClass = attrOfInput.get(LDAPConstants.LDAP_ObjectClass);
		// The input object class wins, and the configured one is used only when the input is null
		// or empty.
		if(objectClass == null || objectClass.equals("")){
			objectClass = parameterOfConfig.get("ObjectClass");
		}
		// Boolean.valueOf yields false for null or any text other than "true" in any case, so a
		// missing setting means false.
		boolean partialObjClass = Boolean.valueOf(parameterOfConfig.get("HandleCheckbox"));
		
		/* Get constructed objectclass filter*/
		String objClassSearchCondition = null;
		objClassSearchCondition = LDAPUtil.getObjectclassFilter(objectClass, partialObjClass);
		
		/* Get constructed search condition filter*/
		String searchCondition = attrOfInput.get(LDAPConstants.LDAP_Search_SearchCondition);
		boolean extendedSearch = Boolean.valueOf(parameterOfConfig.get("ExtendedSearch"));
		
		// In extended mode the input filter is used as written, and the object-class filter built
		// above is ignored. No condition gives "(objectclass=*)", and "cn=a" is wrapped as
		// "(cn=a)".
		if (extendedSearch){
			if (searchCondition == null){
				searchCondition = "(objectclass=*)";
			}else if (!searchCondition.startsWith("(")){
				searchCondition = "(" + searchCondition + ")";
			}
		}else{
			// Otherwise LDAPUtil merges the input condition with the object-class filter into the
			// final filter.
			searchCondition = LDAPUtil.getSearchFilter(searchCondition, objClassSearchCondition);
		}
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search Condition is " + searchCondition);
		
		/*Search Attributes*/
		String attributes = attrOfInput.get(LDAPConstants.LDAP_Attributes);
		String[] arrayAttributes = null;
		if (attributes != null){
			// The list is split on literal dots, since the regex escapes the period. For example,
			// "cn.mail" requests cn and mail.
			arrayAttributes = attributes.split("\\.");
			searchRequest.addAttributes(arrayAttributes);
		}
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search Attributes is " + attributes);
		
		/*Search AliasDerefFlag:
		"true": always dereference aliases
		otherwise: never dereference aliases*/
		String deref = attrOfInput.get(LDAPConstants.LDAP_Search_AliasDerefFlag);
		// Only "true", in any case, turns on dereferencing, and anything else, including a missing
		// value, means never.
		if(deref != null){
			if(deref.equalsIgnoreCase("true")){
				searchRequest.setDerefAliases(AliasDerefMode.DEREF_ALWAYS);
				
			}else{
				searchRequest.setDerefAliases(AliasDerefMode.NEVER_DEREF_ALIASES);
			}
		}else{
			searchRequest.setDerefAliases(AliasDerefMode.NEVER_DEREF_ALIASES);
		}
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search AliasDerefFlag is " + deref);
		
		/*Search LimitSearchResult and sizeLimit*/
		boolean limitSearchResult = Boolean.valueOf(parameterOfConfig.get("LimitSearchResult"));
		// Parsed before the flag is checked, so the setting is read even when no limit applies.
		int sizeLimit = Integer.valueOf(parameterOfConfig.get("NumberOfEntries"));
		
		if(!limitSearchResult){
			// A size limit of 0 means no limit in an LDAP search request.
			searchRequest.setSizeLimit(0L);//not limited
			logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search sizeLimit is not limited");
			
		}else{
			searchRequest.setSizeLimit(sizeLimit);
			logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Search sizeLimit is " + sizeLimit);
		}

		/* Build the search request and run it on the given connection */
		logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "SearchActivity execute search api");
		
		try{
			// An unparseable base DN returns a -1 result with the parser's message, and nothing is
			// logged for it.
			searchRequest.setBase(new Dn(DN));
		}catch(LdapInvalidDnException e1){
			return Result.getExceptionResult(-1, e1.getMessage());
		}
		
		try{
			// A filter that fails to parse is reported in the same way, before anything is sent.
			searchRequest.setFilter(searchCondition);
		}catch(LdapException e){
			return Result.getExceptionResult(-1, e.getMessage());
		}
		
		searchRequest.setScope(searchScope);
		SearchCursor searchCursor = null;
		
		/*
		 * If the connection turns out to be disconnected, a new connection
		 * is taken from the shared resource, the search is retried on it
		 * and that connection is released afterwards.
		 */
		try{
			// A base-object search on the root DSE (empty DN) acts as a probe. A dropped
			// connection fails here with the messages checked below, before the real request is
			// sent. Its cursor is closed straight away.
			EntryCursor probeCursor = connection.search("", "(objectclass=*)", SearchScope.OBJECT, new String[0]);
			try{
				probeCursor.close();
			}catch(Exception closeError){
				logger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "Probe cursor close failed: " + closeError.getMessage());
			}
			// Runs only if the probe succeeded, so a dropped connection is detected before the
			// real request.
			searchCursor = connection.search(searchRequest);
			
		}catch(LdapException e){
			// The retry depends on the exact wording of these two messages, and any other
			// LdapException is logged and returned as -1.
			if(e.getMessage().contains("PROTOCOL_ERROR: The server will disconnect!") || e.getMessage().contains("Cannot connect on the server, the connection is invalid")){
				// The replacement connection comes from the shared resource, and the caller's
				// connection is not used again here.
				connection = sharedResource.getLdapConnection();
				
				if(connection == null){
					// No connection is available, so the result carries the
					// LDAPConnectionException message.
					return Result.getExceptionResult(-1, new LDAPConnectionException().getMessage());
				}else{
					createNewConnection = true;
					try{
						searchCursor = connection.search(searchRequest);
						
					}catch(LdapException e1){
						logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e1.getMessage());
						// The replacement connection goes back to the shared resource before the
						// failure result is returned.
						sharedResource.releaseConnection(connection);
						return Result.getExceptionResult(-1, e1.getMessage());
					}
				}
			}else{
				logger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				return Result.getExceptionResult(-1, e.getMessage());
			}
			
			// Only reached after a successful retry, and it hands the replacement connection back
			// to the shared resource.
			if(createNewConnection){
				sharedResource.releaseConnection(connection);
			}
		}
		// Reached only after a search on the original or the replacement connection succeeded,
		// since every failing path returns earlier.
		return Result.getSuccessResult(searchCursor);
	}
}
