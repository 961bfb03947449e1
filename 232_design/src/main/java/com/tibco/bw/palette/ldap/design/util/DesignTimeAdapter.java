/*
 * Backs design-time LDAP browsing through JNDI. It opens a main directory context, or a separate
 * test context, and identifies the server type from the root entry. It lists DNs for a tree view,
 * reduces an entry's object classes to a key built from its leaf classes, and expands such a key
 * through the schema into required and optional attribute lists. All browsing methods share the
 * main context, the stored connection details, the detected vendor name and a reconnect-attempt
 * counter. A CommunicationException goes to connectionDownHandling, which may reconnect once,
 * after which the public method calls itself again. establishConnection with isTestConnection
 * false must come first, and getVendorName(false) must run before getAttributesCollection for
 * vendor-specific auxiliary classes to be added.
 */
package com.tibco.bw.palette.ldap.design.util;

import com.tibco.bw.palette.ldap.design.ssl.LDAPSocketFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InsufficientResourcesException;
import javax.naming.InvalidNameException;
import javax.naming.LimitExceededException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.ReferralException;
import javax.naming.ServiceUnavailableException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class DesignTimeAdapter {
	/**
	 * Serve both as schema attribute IDs read through getAttributeValues and as the category label
	 * that fillAttributes passes to AttributesCollection.filterAttributes.
	 */
	static final String MAY_ATTRID = "MAY";
	static final String MUST_ATTRID = "MUST";
	/**
	 * One-element array used both as the returning-attributes list of the entry search and as the
	 * ID read back from each result.
	 */
	private static final String[] ATTR_ID =  {"objectclass"};
	/**
	 * Joins leaf class names in getTheKey and splits them again in getAttributesCollection, so a
	 * key round-trips only while no class name contains a dot.
	 */
	private static final String OBJECTCLASS_SEPARATOR = ".";
	private static final String SUP_ATTRID = "SUP";
	
	private static final String SYS_AUX_CLASS_ATTRID= "systemAuxiliaryClass";
	private static final String AUX_CLASS_ATTRID = "auxiliaryClass";
	/**
	 * Matches any entry; used for object-scope reads of the root entry and of a given base DN.
	 */
	private static final String OBJ_CLASS_FILTER = "(objectclass=*)";
	/**
	 * Values that getVendorName can return; NOVELL_SERVER and ORACLE_ID change how top-level nodes
	 * are listed, and ADS_SERVER turns on the auxiliary-class lookup.
	 */
	public static final String ADS_SERVER = "activedirectory";
	public static final String IPLANET_SERVER = "iplanet";
	public static final String SECUREWAY_SERVER = "secureway";
	public static final String NOVELL_SERVER = "edirectory";
	public static final String UNLISTED_SERVER = "otherLDAPServer";
	public static final String ORACLE_ID = "oID";
	public static final String OPEN_LDAP = "openLDAP";
	public static final String REDHAT_DIRECTORY_SERVER = "redhatDirectory";
	
	/**
	 * Main context used by every browsing call; it is replaced by reconnect and closed and nulled
	 * by disconnect(false).
	 */
	private DirContext i_initCtx;
	/**
	 * Test context; only getVendorName(true) and disconnect(true) read it, and it is never
	 * reconnected.
	 */
	private DirContext i_testCtx;
	private String i_ldapHost;
	/**
	 * Stays 389 until storeLDAPServerDetails runs for a non-test connection.
	 */
	private int i_ldapPort = 389;
	private String i_authMechanism;
	private String i_userdn;
	private String i_password;
	private String i_vendorName;
	private boolean i_isSSL;
	private String i_trustedCA;
	private String i_trustedCAPassword;
	private String i_keyStore;
	private String i_keyStorePassword;
	private String i_keyPassword;
	/**
	 * Defaults to Integer.MAX_VALUE, so checkNumberOfDescendants never trips until
	 * setMaxNoOfDescendants is called.
	 */
	private int i_maxNoOfDescendants = Integer.MAX_VALUE;
	/**
	 * Filled by checkForServerSpecificClasses and read as the search base and DN suffix in
	 * findStaticAuxiliaryClassesForADS.
	 */
	private String i_ADSschemaNamingContext;
	/**
	 * Rebuilt on each checkForServerSpecificClasses call and filled recursively without
	 * duplicates.
	 */
	private Vector i_auxiliaryClassesVec;
	/**
	 * Set true on a successful connect or reconnect, and set false by
	 * getExactCategoryOfCommunicationException for any failure not classed as a protocol error.
	 */
	private boolean i_isConnectionAlive;
	/**
	 * Counts reconnects made for the current failing call chain; every public operation that
	 * succeeds resets it to 0, so at most one reconnect is tried per chain.
	 */
	private int i_noOfAttemptsMade;
	
	/**
	 * Every class starts as a leaf and becomes non-leaf only when another class of the same entry
	 * names it as a superclass.
	 */
	private class LDAPObjectClass {
		private String objClassName;
		private boolean isLeaf;
		LDAPObjectClass(String objClassName) {
			this.objClassName = objClassName;
			isLeaf = true;
		}
		void setAsNonLeaf() {
			isLeaf = false;
		}
		boolean isLeafObjectClass() {
			return( isLeaf);
		}
		String getName() {
			return( objClassName);
		}
	};

	/**
	 * Builds the environment and opens either the main or the test context; the boxed port and
	 * flags are unboxed, so they must not be null.
	 */
	public void establishConnection(String hostname, Integer port,String auth_mechanism, String userdn, 
			String password,Boolean isTestConnection, Boolean isSSLConnection, String trustedCA, 
				String trustedCAPassword, String keyStore,String keyStorePassword, String keyPassword) 
					throws DTAException {
		try {		
			Hashtable env = new Hashtable();
			setEnvironment( env, hostname, port, auth_mechanism, userdn, password, isSSLConnection, 
					trustedCA, trustedCAPassword, keyStore, keyStorePassword, keyPassword );
			// Only the main connection keeps its details, so only the main context can be rebuilt
			// by reconnect.
			if( !isTestConnection) {
				i_initCtx = new InitialDirContext(env);  
				i_isConnectionAlive = true;
				// Keep the connection details so the connection can be re-established after a CommunicationException
				storeLDAPServerDetails(hostname, port,auth_mechanism, userdn, password, isSSLConnection, 
						trustedCA, trustedCAPassword, keyStore, keyStorePassword, keyPassword);
			} else {
				i_testCtx = new InitialDirContext(env); 
			}
		} catch (CommunicationException e) {
			// Always throws; it turns the root cause into an SSL-specific or generic message.
			throwExactCommunicationException(e);
		} catch (AuthenticationNotSupportedException e) {
			throw new DTAException("Check for LDAP server connection/Unable to communicate with the LDAP server." +
					" Please check whether your LDAP server supports the authentication mode with which you trying to connect to.");
		} catch (AuthenticationException e) {
			throw new DTAException("Check for LDAP server connection/Invalid authentication data.");
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e ) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		} catch (InvalidNameException e) {
			throw new DTAException("Check for LDAP server connection/The specified User DN  is not valid. Please enter a valid DN.");
		} catch (NamingException e) {
			// Any other naming failure surfaces with the provider's own message.
			throw new DTAException( e.getMessage());
		}  
	}

	private void storeLDAPServerDetails(String host, int port, String authMechanism, String userdn, String password,
			boolean isSSL, String trustedCA, String trustedCAPassword, String keyStore, String keyStorePassword,
			String keyPassword) {
		i_ldapHost =  host;
		i_ldapPort =  port;
		i_authMechanism =authMechanism;
		i_userdn =  userdn;
		i_password = password;
		i_isSSL = isSSL;
		i_trustedCA = trustedCA;
		i_trustedCAPassword = trustedCAPassword;
		i_keyStore = keyStore;
		i_keyStorePassword = keyStorePassword;
		i_keyPassword = keyPassword;
	}

	/**
	 * Resolves the DN with a lookup on the main context; true only when the lookup succeeds, false
	 * for a missing, malformed or referred name or any other naming error, except the two cases
	 * rethrown below.
	 */
	public Boolean validateDN(String dn)throws DTAException {
		try { 
			i_initCtx.lookup( dn);
			// A successful call ends the reconnect chain, so a later failure may reconnect again.
			i_noOfAttemptsMade = 0;
			return( new Boolean( true));
		} catch ( NameNotFoundException e ) {
			return( new Boolean( false));
		} catch ( InvalidNameException e ) {
			return( new Boolean( false));
		} catch ( CommunicationException e) {
			connectionDownHandling( e);
			// Reached only when connectionDownHandling returned after a successful reconnect; the
			// retried call either succeeds or throws.
			return( validateDN( dn));
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		} catch (ReferralException e) {
			// With the referral mode set to "throw", a referral arrives here and the DN counts as
			// not valid.
			return new Boolean(false);
		} catch ( NamingException e ) {
			return( new Boolean( false));
		}	
	}  

	/**
	 * An empty DN lists the server's top-level entries; any other DN lists its direct children. A
	 * count above the limit arrives as a plain NamingException and is rethrown with its message.
	 */
	public Vector getDescendants( String dn ) throws DTAException {
		Vector descendantsVec = new Vector();
		try {
			// Requires a non-null DN; equals is called on it directly.
			if ( dn.equals("") ) {
				getToplevelNodes( descendantsVec);
			} else {
				getChildNodes( dn, descendantsVec);
			}		
			i_noOfAttemptsMade = 0;
			return( descendantsVec);
		}  catch ( NameNotFoundException ex ) {
			throw new DTAException( "The specified DN does not exist.");
		} catch ( CommunicationException e) {
			connectionDownHandling( e);
			return( getDescendants( dn));
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		}  catch (SizeLimitExceededException e) {
			throw new DTAException ("The size of the result exceeds server specific limit.");
		} catch (LimitExceededException e) {
			throw new DTAException ("The administrative limit on the maximum number of entries to return was exceeded.");
		}catch ( NamingException nex ) {
			throw new DTAException( nex.getMessage());
		}
	}

	/**
	 * Refreshes the stored vendor name first, because the listing method depends on it; a failure
	 * there is printed and i_vendorName keeps its previous value.
	 */
	private void getToplevelNodes( Vector topLevelNodes) throws NamingException {	
		int count = 0;				
		try {
			getVendorName(false);
		} catch (DTAException e) {
			e.printStackTrace();
		}
		// For these two vendors the top level is taken from a listing of the empty name rather
		// than from the root naming contexts.
		if( i_vendorName != null 
				&& (i_vendorName.equals(NOVELL_SERVER) || i_vendorName.equals(ORACLE_ID) ) ){
			NamingEnumeration topLevel = i_initCtx.listBindings( "");  
			while ( topLevel.hasMore() ) {	
				count++;
				checkNumberOfDescendants( count);
				topLevelNodes.addElement( parseCompositeNameForForwardSlashes(((Binding)topLevel.next()).getName()));
			}
		} else {
			// Reads namingContexts from the root entry addressed by URL, using the stored host and
			// port; each value becomes one top-level node.
			Attributes attrs 
			= i_initCtx.getAttributes("ldap://"+i_ldapHost+":"+i_ldapPort,new String[] { "namingContexts" });  
			NamingEnumeration all = attrs.getAll();
			while( all.hasMore()){
				Attribute attr = (Attribute)all.next();
				if(attr.getID().equalsIgnoreCase( "namingContexts")){
					NamingEnumeration val = attr.getAll();
					while ( val.hasMore()) {
						count++;
						checkNumberOfDescendants( count);
						topLevelNodes.addElement( parseCompositeNameForForwardSlashes((String)val.next()));
					}
				}
			}
		}	  
	}

	/**
	 * Lists only direct children of baseDN; a referral or server size limit stops the listing but
	 * keeps the nodes gathered so far, while exceeding the configured maximum propagates.
	 */
	private void getChildNodes( String baseDN, Vector childNodesVec   ) throws NamingException {  
		int count = 0;
		try {
			NamingEnumeration allBindings = i_initCtx.list( baseDN );						
			while ( allBindings.hasMore() ) {	
				count++;
				// With a maximum of 2, the third child gives count 3 > 2 and throws, and
				// getDescendants discards the partial vector.
				checkNumberOfDescendants( count);
				childNodesVec.addElement( parseCompositeNameForForwardSlashes(((NameClassPair) allBindings.next()).getName()));
			}
		} catch ( ReferralException e ) {
			// keep the children collected so far
		} catch ( SizeLimitExceededException sle)  {
			// keep the children collected so far
		}	  
	}

	/**
	 * JNDI returns a name holding "/" as a quoted composite name; this strips the quotes and
	 * escapes each slash. For example "\"cn=a/b,o=x\"" becomes cn=a\/b,o=x. An unquoted name, or
	 * one that fails to parse, is returned unchanged.
	 */
	private String parseCompositeNameForForwardSlashes(String cname) {
		try {
			if (cname.startsWith("\"") && cname.endsWith("\"")) {
				String dn = new CompositeName(cname).get(0);
				// Returning delimiters as tokens lets each "/" be replaced in place while the
				// other text is copied through.
				StringTokenizer st = new StringTokenizer(dn, "/", true);
				String str = null;
				while (st.hasMoreTokens()) {
					String currentToken;
					currentToken = st.nextToken();
					if (currentToken.equals("/"))
						currentToken = "\\/";
					if (str == null)
						str = currentToken;
					else
						str = str + currentToken;
				}
				return str;
			}
			return cname;
		} catch (Exception e) {
			return cname;
		}
	}

	/**
	 * count is 1-based, so a maximum of N allows exactly N entries; a maximum of 0 rejects the
	 * first one.
	 */
	private void checkNumberOfDescendants( int count ) throws NamingException {
		if ( count > i_maxNoOfDescendants ) {
			throw new NamingException("The number of entries is greater than the maximum provided." +
					" Increase the Maximum Number of Entries to fetch.");
		}
	}

	public void setMaxNoOfDescendants( Integer maxNo ) {
		i_maxNoOfDescendants = maxNo.intValue();
	}

	/**
	 * Reads the root entry of the main or test context and maps vendor-specific root attributes to
	 * one of the server constants. The branches are tested in a fixed order and the first present
	 * attribute decides; result is null when there is no root entry or a matched branch finds no
	 * known value.
	 */
	public String getVendorName(Boolean isTestConnection ) throws DTAException {
		try {							
			String vendorName = null;
			Attributes rootAttrSet = null;
			String attrValue = null;
			if ( !isTestConnection ) 
				rootAttrSet = getRootLDAPAttributeSet(i_initCtx );
			else
				rootAttrSet = getRootLDAPAttributeSet(i_testCtx );

			if ( rootAttrSet != null ) {
				// Either of these two attributes alone is enough to classify the server as
				// ADS_SERVER, ahead of all other checks.
				if( ( rootAttrSet.get("rootdomainnamingcontext") != null ) || 
						( rootAttrSet.get("highestcommittedusn") != null ) ) {
					vendorName = ADS_SERVER;
				} else if (rootAttrSet.get("netscapemdsuffix") != null) {
					vendorName = IPLANET_SERVER;
					// The string form of an attribute starts with its ID and ": ", which is why
					// the prefixes include "vendorName: ".
					if(rootAttrSet.get("vendorName") != null && rootAttrSet.get("vendorName").toString().startsWith("vendorName: Red Hat")){
						vendorName = REDHAT_DIRECTORY_SERVER;
					}
				} else if (rootAttrSet.get("ibm-ldapservicename") != null) {
					vendorName = SECUREWAY_SERVER;
				} else if ( rootAttrSet.get("orclreplicaid") != null ) {
					vendorName = ORACLE_ID;
				} else if (rootAttrSet.get("vendorName") != null) {
					String tempvendorName = rootAttrSet.get("vendorName").toString();
					if ( tempvendorName.startsWith("vendorName: Novell") ||  tempvendorName.startsWith("vendorName: NetIQ")) {
						vendorName = NOVELL_SERVER;
					} else if(tempvendorName.startsWith("vendorName: Red Hat")){
						vendorName = REDHAT_DIRECTORY_SERVER;
					}
				} else if( rootAttrSet.get("objectclass") != null ) {
					for( int i=0; i< rootAttrSet.get("objectclass").size(); i++) {							
						attrValue = (String)rootAttrSet.get("objectclass").get(i);							
						if( attrValue.startsWith( "OpenLDAP") ) {
							vendorName = OPEN_LDAP;	
							break;
						}
					}
				}				
				else {
					vendorName = UNLISTED_SERVER;
				}
			}

			// A test probe must not overwrite the vendor detected for the main connection.
			if ( !isTestConnection ) 
				i_vendorName = vendorName;
			i_noOfAttemptsMade = 0;
			return vendorName;
		} catch (CommunicationException e) {
			connectionDownHandling( e);
			return( getVendorName( isTestConnection));
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		} catch (NamingException e ) {
			throw new DTAException( e.getMessage());
		}
	}

	/**
	 * An object-scope search on the empty name with the match-all filter returns the root entry
	 * alone; null if the server returns nothing.
	 */
	private Attributes getRootLDAPAttributeSet( DirContext ctx) throws NamingException {
		Attributes attrSet = null;
		SearchControls constraints = new SearchControls();
		constraints.setSearchScope( SearchControls.OBJECT_SCOPE );
		NamingEnumeration results = ctx.search( "", OBJ_CLASS_FILTER, constraints );
		SearchResult sr = results.hasMore() ? ( SearchResult ) results.next() : null;
		if( sr != null)
			attrSet = sr.getAttributes(); 
		return( attrSet );
	}  

	/**
	 * Returns the deduplicated object-class keys of the entry at baseDN; reconnects and retries on
	 * a communication failure.
	 */
	public Vector getObjectClasses( String baseDN ) throws DTAException {
		try {		
			Vector keysVec = fetchObjectClassKeys(baseDN);
			i_noOfAttemptsMade = 0;
			return keysVec;		
		} catch (OperationNotSupportedException e) {
			throw new DTAException("This operation is not supported.");
		} catch (CommunicationException ce) {
			connectionDownHandling( ce);
			return( getObjectClasses( baseDN));
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		} catch (NameNotFoundException e ) {
			throw new DTAException("The specified DN does not exist."); 
		} catch (NamingException e2) {
			throw new DTAException( e2.getMessage());
		}		
	}

	/**
	 * Object scope reads only the base entry itself, so the vector holds at most one key; an entry
	 * without objectclass yields an empty vector.
	 */
	private Vector fetchObjectClassKeys(String searchBaseDN) throws NamingException {
		Vector keysVec = new Vector();
		SearchControls controls = new SearchControls();
		controls.setSearchScope(SearchControls.OBJECT_SCOPE);
		controls.setReturningAttributes(ATTR_ID);
		NamingEnumeration results = i_initCtx.search(searchBaseDN, OBJ_CLASS_FILTER, controls);
		while ( (results != null) && results.hasMore()) {
			SearchResult searchResult = (SearchResult) results.next();
			Attributes attrs = searchResult.getAttributes();
			Attribute attr = attrs.get(ATTR_ID[0]);
			if (attr == null) {
				continue;
			}
			Vector objClassesVec = new Vector();
			NamingEnumeration vals = attr.getAll();
			while (vals.hasMore()) {
				objClassesVec.addElement(new LDAPObjectClass((String) vals.next()));
			}			
			// Leaf marking needs the schema's superclass lists, so each entry costs one schema
			// lookup per object class.
			markNonLeafObjectClasses(objClassesVec);
			String key = getTheKey(objClassesVec);
			// contains also matches a null key, so a null key is added at most once.
			if (!keysVec.contains(key)) {
				keysVec.addElement(key);
			}
		}
		
		return keysVec;
	}
	
	/**
	 * Lists the schema root to find the ClassDefinition binding, then returns every class name
	 * under it. Other bindings are skipped or printed, and a missing binding or any naming failure
	 * gives an empty vector.
	 */
	public Vector fetchAllObjectClass() 
	{
		Vector allObjClassesVec = new Vector();
		try {
			DirContext schema = i_initCtx.getSchema("");

			NamingEnumeration bindings = schema.list("");

			NameClassPair classDefs = null;
			while (bindings.hasMore()) {
				NameClassPair binding = (NameClassPair) bindings.next();
				String bindingName = binding.getName();
				if (bindingName.equals("AttributeDefinition")
						|| bindingName.equals("SyntaxDefinition")) {
					continue;
				} else if (bindingName.equals("ClassDefinition")) {
					classDefs = binding;
				} else {
					System.out
							.println("Got an unexpected binding: "
									+ bindingName);
				}
			}

			if (classDefs == null) {
				System.out
						.println("ClassDefintion: no binding available.");
				return allObjClassesVec;
			}

			DirContext classCtx = (DirContext) schema.lookup("ClassDefinition");
			allObjClassesVec = fetchClassDefinitions(classCtx);
		} catch (NamingException ex) {
			ex.printStackTrace();
		}
		return allObjClassesVec;
	}
	
	/**
	 * A search with null matching attributes returns every entry of the class-definition context;
	 * only the names are kept. Errors are printed and the names collected so far are returned.
	 */
	public static Vector fetchClassDefinitions(DirContext classDefsCtx) {
		Vector allObjClassesVec = new Vector();
		try {
			NamingEnumeration classDefs = classDefsCtx.search("", null);

			while (classDefs.hasMore()) {
				NameClassPair classDef = (NameClassPair) classDefs.next();
				String className = classDef.getName();
				allObjClassesVec.addElement(className);
			}
		} catch (NamingException ex) {
			ex.printStackTrace();
		}
		return allObjClassesVec;
	}
	
	
	/**
	 * For each class in the entry, its SUP values are matched case-insensitively against the
	 * entry's own classes, and the first match is marked non-leaf. For example, with [top, person,
	 * organizationalPerson] where person's SUP is top and organizationalPerson's SUP is person,
	 * only organizationalPerson stays a leaf.
	 */
	private void markNonLeafObjectClasses(Vector objClassVec) throws NamingException {
		// For each object class, mark its superclasses in the set as non-leaf objectclasses.
		DirContext schemaCtx = i_initCtx.getSchema("");
		for (int i = 0; i < objClassVec.size(); i++ ) {
			String objClassName = ((LDAPObjectClass)objClassVec.elementAt(i)).getName();
			Vector superClassesVec = getAttributeValues( objClassName, schemaCtx, SUP_ATTRID );
			// A class whose schema lookup fails gives null here and marks nothing.
			if ( superClassesVec != null ) {
				for ( int j = 0; j < superClassesVec.size(); j++ ) {
					String superClassName = (String) superClassesVec.elementAt(j);
					for ( int k = 0; k < objClassVec.size(); k++ ) {
						LDAPObjectClass obj = (LDAPObjectClass) objClassVec.elementAt(k);
						if ( obj.getName().equalsIgnoreCase( superClassName) ) {
							obj.setAsNonLeaf();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the key from the leaf class names in sorted order, joined by the separator. Leaves
	 * posixAccount and inetOrgPerson give "inetOrgPerson.posixAccount". With no leaf classes the
	 * result is null.
	 */
	private String getTheKey( Vector objClassVec) {
		ArrayList leafObjClassesList = new ArrayList();
		for (int i = 0; i < objClassVec.size(); i++ ) {
			LDAPObjectClass obj = (LDAPObjectClass) objClassVec.elementAt(i);
			if ( obj.isLeafObjectClass() ) {
				leafObjClassesList.add(obj.getName());	
			}
		}
		// Natural String order is case-sensitive, so upper-case names sort before lower-case ones;
		// sorting makes the key independent of the server's value order.
		Collections.sort(leafObjClassesList);
		String key = null;
		for (int i = 0; i < leafObjClassesList.size(); i++ ) {
			if ( key == null ) {
				key = ((String) leafObjClassesList.get(i));
			} else {
				key += ( DesignTimeAdapter.OBJECTCLASS_SEPARATOR + ((String) leafObjClassesList.get(i)) );
			}
		}
		return key;
	}
	
	/**
	 * Returns null both when the attribute is absent and when a lookup fails, e.g. a class
	 * missing from the schema; a lost connection is rethrown. An empty vector means the attribute
	 * exists with no values.
	 */
	private Vector getAttributeValues( String objClassName, DirContext schemaCtx, String attrID ) throws NamingException {
		try {
		Vector attrValuesVec = new Vector();
		// Schema entries are addressed as ClassDefinition/<name> under the schema root.
		DirContext objClassSchema = (DirContext) schemaCtx.lookup( "ClassDefinition/" + objClassName);
		Attributes objClassAttrs = objClassSchema.getAttributes( "" );
		Attribute attr = objClassAttrs.get( attrID );
		if ( attr != null ) {
			NamingEnumeration valEnum = attr.getAll();
			while ( valEnum.hasMore() ) {
				String superClassName = (String) valEnum.next();
				attrValuesVec.addElement( superClassName);
			}
			return( attrValuesVec);
		} else {
			return null;
		}
		}
		catch(CommunicationException e) { throw e;}
		catch(Exception e) { return null;}
	}

	/**
	 * Expands a key into the full set of object classes (the key's classes, all their superclasses
	 * and, for ADS_SERVER, auxiliary classes). It then collects MUST and MAY attributes for each,
	 * returning [required, optional].
	 */
	public Vector[] getAttributesCollection( String objClassKey ) throws DTAException {
		try {
			AttributesCollection attrsColln = new AttributesCollection();
			// Index 0 holds required attributes and index 1 optional ones, taken from the
			// collection after fillAttributes has run.
			Vector returnVectorArr[] = new Vector[ 2 ];
			Vector allObjClassesUnionVec = new Vector();

			// fetch attributes from schema
			DirContext schemaCtx = i_initCtx.getSchema("");

			// Collect object classes from keyString
			StringTokenizer tokenizer = new StringTokenizer( objClassKey, DesignTimeAdapter.OBJECTCLASS_SEPARATOR );
			// A null key would fail in the tokenizer; an empty key gives no classes and empty
			// results.
			while ( tokenizer.hasMoreElements() )
				allObjClassesUnionVec.addElement( tokenizer.nextToken() );

			// find the union of all the object classes 
			Enumeration objClassesEnum = allObjClassesUnionVec.elements();
			// Superclasses are appended to the vector being enumerated, and Vector's enumeration
			// also reaches them, so the whole chain is walked. For example inetOrgPerson adds
			// organizationalPerson, which adds person, which adds top.
			while ( objClassesEnum.hasMoreElements() ) {
				Vector superClasses = getAttributeValues( (String)objClassesEnum.nextElement(), schemaCtx, SUP_ATTRID );
				if ( superClasses != null ) {
					Enumeration superClassesEnum = superClasses.elements();
					while ( superClassesEnum.hasMoreElements() ) {
						String superClass = (String) superClassesEnum.nextElement();
						if ( !allObjClassesUnionVec.contains( superClass ) ) {
							allObjClassesUnionVec.addElement( superClass );
						}
					}
				}
			}
			// Gives null unless the stored vendor is ADS_SERVER, which depends on an earlier
			// getVendorName(false) on the main connection.
			Vector serverSpecificClassesVec = checkForServerSpecificClasses( allObjClassesUnionVec );
			if ( (serverSpecificClassesVec != null) && (serverSpecificClassesVec.size()>0)) {
				allObjClassesUnionVec.addAll(serverSpecificClassesVec);
			}

			// fill attribute collection
			fillAttributes( allObjClassesUnionVec, schemaCtx, attrsColln );
			returnVectorArr[0] = attrsColln.requiredAttrs;
			returnVectorArr[1] = attrsColln.optionalAttrs;
			i_noOfAttemptsMade = 0;
			return returnVectorArr;
		} catch (OperationNotSupportedException e) {
			throw new DTAException("This operation is not supported.");
		} catch (CommunicationException ce) {
			connectionDownHandling( ce);
			return( getAttributesCollection( objClassKey));
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		} catch (NameNotFoundException e ) {
			throw new DTAException("The specified DN does not exist.");
		} catch (NamingException e2) {
			throw new DTAException( e2.getMessage());
		}
	}

	/**
	 * For ADS_SERVER, resets the auxiliary list, reads the schema naming context, then collects
	 * auxiliary classes for every class in the union; otherwise returns null.
	 */
	private Vector checkForServerSpecificClasses( Vector objClassesVec ) throws NamingException {
		Enumeration objClassEnum = objClassesVec.elements();
		if ( (i_vendorName != null) && i_vendorName.equals(ADS_SERVER)) {
			i_auxiliaryClassesVec = new Vector();
			i_ADSschemaNamingContext = getSchemaNamingContextForADS();
			while( objClassEnum.hasMoreElements() ) {
				String objClassName = (String) objClassEnum.nextElement();
				findStaticAuxiliaryClassesForADS( objClassName );
			}
			return i_auxiliaryClassesVec;
		} else {
			return null;
		}
	}

	/**
	 * Reads schemaNamingContext from the root entry by URL and returns the first value of the
	 * first returned attribute, or null when nothing is returned or the server is not ADS_SERVER.
	 */
	private String getSchemaNamingContextForADS() throws NamingException {
		if ( (i_initCtx != null) && (i_vendorName != null) && i_vendorName.equals(ADS_SERVER)) {
			Attributes attrs = i_initCtx.getAttributes("ldap://"+i_ldapHost+":"+i_ldapPort,new String[] { "schemaNamingContext" }); 
			NamingEnumeration all=attrs.getAll();
			if(all.hasMore()){
				Attribute attr =(Attribute)all.next();					
				NamingEnumeration val=attr.getAll();	
				return (String)val.next();
			}
		} else
			return null;
		return null;
	}
	
	/**
	 * Finds the schema entry whose display name matches, then reads both auxiliary-class
	 * attributes. Each value is added once and then expanded the same way, so auxiliary classes of
	 * auxiliary classes are collected too.
	 */
	private void findStaticAuxiliaryClassesForADS( String ldapDisplayName ) throws NamingException {
		String objClassDN = null;
		// The entry DN is the relative name from the one-level search joined to the schema naming
		// context.
		String rdn = getSchemaRDN(ldapDisplayName, i_ADSschemaNamingContext);
		if ( rdn != null && i_ADSschemaNamingContext != null ) {
			objClassDN = ( rdn + "," + i_ADSschemaNamingContext );
		}
		String [] reqdAttrs = { SYS_AUX_CLASS_ATTRID, AUX_CLASS_ATTRID };
		Attributes attrs = i_initCtx.getAttributes( objClassDN,reqdAttrs );
		Attribute auxiliaryAttr = attrs.get( SYS_AUX_CLASS_ATTRID );
		if ( auxiliaryAttr != null ) {
			NamingEnumeration valEnum = auxiliaryAttr.getAll();
			while ( valEnum.hasMore() ) {
				String auxiliaryClass = (String) valEnum.next();
				if ( !i_auxiliaryClassesVec.contains( auxiliaryClass ) ) {
					i_auxiliaryClassesVec.addElement( auxiliaryClass );	
				}
				//select this object class entry recursively to extract all its auxiliary class entries.
				findStaticAuxiliaryClassesForADS( auxiliaryClass );
			}
		} 
		    
		Attribute nonSystemAuxiliaryAttr = attrs.get( AUX_CLASS_ATTRID );
		if(nonSystemAuxiliaryAttr != null){
			NamingEnumeration valEnum = nonSystemAuxiliaryAttr.getAll();
			while ( valEnum.hasMore() ) {
				String auxiliaryClass = (String) valEnum.next();
				if ( !i_auxiliaryClassesVec.contains( auxiliaryClass ) ) {
					i_auxiliaryClassesVec.addElement( auxiliaryClass );	
				}
				//select this object class entry recursively to extract all its auxiliary class entries.
				findStaticAuxiliaryClassesForADS( auxiliaryClass );
			}
		}
	}

	/**
	 * Searches one level under searchBase for the entry whose lDAPDisplayName equals displayName
	 * and returns the relative name of the first hit, or null on no hit or any naming error.
	 */
	private String getSchemaRDN( String displayName, String searchBase) {
		try {
			String filter = "(lDAPDisplayName=" + displayName + ")";
			String [] retAttrs = {"cn" };
			// Only cn is requested; the result name, not an attribute, is what the caller uses.
			SearchControls searchControls = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, retAttrs, false, false);
			NamingEnumeration results = i_initCtx.search(searchBase, filter, searchControls );
			if ( (results != null) && results.hasMore() ) {
				SearchResult sr = (SearchResult) results.next();
				return sr.getName();
			} else {
				return null;
			}
		} catch (NamingException e) { 
			return null;
		}
	}
	
	/**
	 * Sends every MUST value and every MAY value of each class to the collection with its
	 * category; classes with no such attribute or a failed lookup contribute nothing.
	 */
	private void fillAttributes( Vector objClassesVec, DirContext schemaCtx, AttributesCollection attrsColln )
			throws NamingException {
		Enumeration allObjClassesEnum = objClassesVec.elements();
		while ( allObjClassesEnum.hasMoreElements() ) {
			String objClass = (String) allObjClassesEnum.nextElement();
			Vector mustAttrsVec = getAttributeValues( objClass, schemaCtx, DesignTimeAdapter.MUST_ATTRID );
			Vector mayAttrsVec = getAttributeValues( objClass, schemaCtx, DesignTimeAdapter.MAY_ATTRID);
			if ( mustAttrsVec != null ) {
				for (int i = 0; i < mustAttrsVec.size(); i++ ) {
					attrsColln.filterAttributes( (String) mustAttrsVec.elementAt(i), DesignTimeAdapter.MUST_ATTRID );
				}
			}
			if ( mayAttrsVec != null ) {
				for (int i = 0; i < mayAttrsVec.size(); i++ ) {
					attrsColln.filterAttributes( (String) mayAttrsVec.elementAt(i), DesignTimeAdapter.MAY_ATTRID );
				}		
			}
		}
	}

	// close the initial or the test context
	public void disconnect(Boolean isTestConnection) throws DTAException
	{
		// Closes only the requested context and nulls it; a second call for the same context does
		// nothing.
		try {
			if( !isTestConnection && i_initCtx != null ) {
				i_initCtx.close();
				i_initCtx = null;
			}
			else if(isTestConnection && i_testCtx != null) {
				i_testCtx.close();
				i_testCtx = null;
			}
		} catch (CommunicationException e){
			throw new DTAException("Check for LDAP server connection/Unable to communicate with the LDAP server." +
					"Please check whether the LDAP server is running.");
		} catch (ServiceUnavailableException e) {
			throw new DTAException("The LDAP server is not available.");
		} catch (InsufficientResourcesException e) {
			throw new DTAException("Check for LDAP server connection/Insufficient system resources either on the client or on the server.");
		} catch (NamingException e) {
			throw new DTAException( e.getMessage());			
		}
	}
	
	/**
	 * Classifies the failure first, since that call may clear i_isConnectionAlive. A connection
	 * still marked alive, as after a protocol error, is not reconnected and the message is thrown.
	 * Otherwise the first failure of a chain tries one reconnect and returns so the caller can
	 * retry; a second failure resets the counter and throws.
	 */
	void connectionDownHandling( CommunicationException exception ) throws DTAException {
	 String explanation = getExactCategoryOfCommunicationException( exception);
	 if( !i_isConnectionAlive) {
		 if( i_noOfAttemptsMade == 0 ) {
			 i_noOfAttemptsMade ++;
			 // On success the caller re-invokes its operation, which resets the counter when it
			 // completes.
			 if( reconnect())
				 return;
				 // A failed reconnect resets the counter so the next user action may try again.
				 i_noOfAttemptsMade = 0;
				 throw new DTAException( explanation);
		 } else {
			 i_noOfAttemptsMade = 0;
			 throw new DTAException("Already attempted to reestablish connection with LDAP server. Please check whether the LDAP sever is running.");
		 }
	 } else 
		 throw new DTAException( explanation);
		}
	
 	/**
 	 * Splits the message on whitespace, skips three tokens and compares the fourth with "2". Only
 	 * that case keeps the connection marked alive; any other value, or a message too short to
 	 * tokenize, marks it down.
 	 */
 	private String getExactCategoryOfCommunicationException( CommunicationException ex) {
 		try {
				StringTokenizer st = new StringTokenizer( ex.getMessage() );
				for( int i=0; i < 3; ++i)
					st.nextToken();
				String errorCode = st.nextToken();
				if( errorCode.equals("2") )
					return("The request does not strictly comply with the LDAP protocol.");
				else {
					i_isConnectionAlive = false;
					return( "Check for LDAP server connection/Unable to communicate with the LDAP server." +
							"Please check whether the LDAP server is running.");
				}
 			}
 			catch (Exception ne) {
 				i_isConnectionAlive = false;
 				return( "Check for LDAP server connection/Unable to communicate with the LDAP server." +
 						"Please check whether the LDAP server is running.");
 			}
 	}
 
 	/**
 	 * Rebuilds the main context from the details stored by the last non-test connect. It waits 30
 	 * seconds, closes the old context while ignoring close errors, then opens a new one; returns
 	 * false if opening fails.
 	 */
 	private boolean reconnect() {
		try { 
			Hashtable env = new Hashtable();
			setEnvironment( env, i_ldapHost, i_ldapPort, i_authMechanism, i_userdn, i_password, i_isSSL,
					i_trustedCA, i_trustedCAPassword, i_keyStore, i_keyStorePassword, i_keyPassword);
			try {
				// An interrupt only cuts the wait short; the reconnect still goes ahead.
				Thread.sleep( 30000);
			} catch (InterruptedException e1) {
			}
			if( i_initCtx != null) {
				try {
					i_initCtx.close();
				} catch (NamingException e2) {
				}
			}
			i_initCtx = new InitialDirContext( env);
			i_isConnectionAlive = true;
			return( true);
		} catch ( NamingException e ) {
			return( false);
		}
 	}
 	
 	/**
 	 * Fills the JNDI environment. Besides the context settings it sets JVM-wide system properties
 	 * for the trust store and key store, read by name elsewhere; these affect every later SSL
 	 * connection in the process.
 	 */
 	private void setEnvironment( Hashtable env, String host, int port,String authMech, String userdn, String password, boolean isSSL, String trustedCA, String trustedCAPassword, String keyStore, String keyStorePassword, String keyPassword) {
 		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
 		env.put(Context.PROVIDER_URL, "ldap://" + host + ":" + port );
 		if( isSSL ) {
 			// SSL replaces the plain ldap URL with ldaps on the same port and routes sockets
 			// through LDAPSocketFactory.
 			env.put( Context.PROVIDER_URL, "ldaps://" + host + ":" + port );
 			env.put( Context.SECURITY_PROTOCOL, "ssl" );
 			env.put( "java.naming.ldap.factory.socket", LDAPSocketFactory.class.getName() );
 			System.setProperty( "com.tibco.bw.palette.ldap.TrustStore", trustedCA );
 			System.setProperty( "com.tibco.bw.palette.ldap.TrustStorePassword", trustedCAPassword );
 		} 
 		// The mechanism name is compared case-insensitively and must not be null. "external" uses
 		// client-key-store authentication, and every other value first gets "none".
 		if( authMech.equalsIgnoreCase("external")){
 			env.put( Context.SECURITY_AUTHENTICATION, "EXTERNAL" );
 			System.setProperty( "com.tibco.bw.palette.ldap.KeyStore", keyStore );
 			System.setProperty( "com.tibco.bw.palette.ldap.KeyStorePassword", keyStorePassword );
 			System.setProperty( "com.tibco.bw.sharedresource.ldap.KeyPassword", keyPassword );
 		} 	
 		else
 			env.put(Context.SECURITY_AUTHENTICATION, "none");
 		// Any mechanism other than anonymous or external becomes simple bind with the given DN and
 		// password, overriding the "none" set above.
 		if ( !authMech.equalsIgnoreCase("anonymous") && !authMech.equalsIgnoreCase("external") ) {
 			env.put(Context.SECURITY_AUTHENTICATION, "simple");
 			env.put(Context.SECURITY_PRINCIPAL, userdn);
 			env.put(Context.SECURITY_CREDENTIALS, password);
 		} 	
 		
 		// Referrals are thrown rather than followed, which is why callers catch ReferralException;
 		// aliases are dereferenced only while finding the search base.
 		env.put( Context.REFERRAL, "throw" );
 		env.put( "java.naming.ldap.derefAliases", "finding" );
 	} 	
 	
 	/**
 	 * Chooses a message by the root cause's class name. SSL-package causes whose last message
 	 * segment contains "bad_" get the authentication-mode message, other SSL causes get the
 	 * segment appended, a plain RuntimeException is checked for a malformed key-store text, and
 	 * anything else gets the generic message.
 	 */
 	private void throwExactCommunicationException( CommunicationException e) throws DTAException {
 	      if(e.getRootCause().getClass().getName().startsWith("javax.net.ssl")){
 		  	String errorMessage = getSSLErrorMessage(e.getRootCause().getMessage()); 
 		  	if( errorMessage.indexOf("bad_") >= 0)
 		  		throw new DTAException("Check for LDAP server connection/Unable to communicate with the LDAP server." +
 		  				" Please check whether your LDAP server supports the authentication mode with which you trying to connect to.");
 		  	else
 		  		throw new DTAException("Check for LDAP server connection. Please check your SSL connection information and certificate keystore.+"+errorMessage); 
 	      }
 		  else if( e.getRootCause().getClass().getName().equals("java.lang.RuntimeException")){
 		  	String errorMessage = getSSLErrorMessage(e.getRootCause().getMessage()); 
 		  	// The class-name test matches java.lang.RuntimeException exactly, not its subclasses.
 		  	if( errorMessage.indexOf("toDerInputStream rejects tag type") >= 0)
 		  		throw new DTAException("Check for LDAP server connection/Entered p12 or pfx file may be corrupted. Please ensure that the format of the file is correct.");
 		  	else
 		  		throw new DTAException("Check for LDAP server connection. Please check your SSL connection information for the client identity and the identity password.+"+errorMessage);
 		  }
 		  else throw new DTAException("Check for LDAP server connection/Unable to communicate with the LDAP server."
 		  		+ "Please check whether the LDAP server is running.");   		
 	  
 	}
 	
 	/**
 	 * Returns the text after the last colon, leading space included; for "a: b: c" it returns "
 	 * c". A message with no tokens gives an empty string.
 	 */
 	private String getSSLErrorMessage( String completeMessage) {
 		String extractedErrorMessage = "";
 		StringTokenizer st = new StringTokenizer( completeMessage, ":");
 		while( st.hasMoreTokens() ) {
 			extractedErrorMessage = st.nextToken();
 		}
 		return( extractedErrorMessage);		
 	}
	
  /**
   * Runs a subtree search from searchBase with the filter; returns true when at least one entry
   * matches and otherwise throws, so the result is never false. Syntax errors and empty results
   * become "Warning/" messages.
   */
  public Boolean isValidFilter(String searchBase,String searchFilter) throws DTAException {
  try { 
	 SearchControls constraints = new SearchControls(); 
	 constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);
	 // Asks the server for no real attributes, since only the presence of a hit matters.
	 constraints.setReturningAttributes(new String[] { "" });  
   	NamingEnumeration results = i_initCtx.search(searchBase, searchFilter, constraints);
	   if(results != null && results.hasMore()) 
	 	    return new Boolean(true);   
	else {
		throw new DTAException("Warning/No results are found on the LDAP server with the given filter. "
		+"Please ensure that filter is semantically correct.");
		
	}	
  } catch ( NameNotFoundException e ) {
		throw new DTAException("The specified DN does not exist.");
	}  catch (InvalidSearchFilterException ex) {
		throw new DTAException("Warning/Syntax of the filter is not valid. "
				+"Please ensure that you enter a valid LDAP filter.");
	}  
  catch ( CommunicationException ce) {
	  connectionDownHandling( ce);
		return( isValidFilter( searchBase, searchFilter));
  } catch (ServiceUnavailableException e) {
		throw new DTAException("The LDAP server is not available.");
	} catch (SizeLimitExceededException e) {
		throw new DTAException ("The size of the result exceeds server specific limit.");
	} catch(LimitExceededException e) {
		throw new DTAException ("The administrative limit on the maximum number of entries to return was exceeded.");
	}  catch(ReferralException e) {
		// A referral is reported like an empty result, since referrals are not followed.
		throw new DTAException ("Warning/No results are found on the LDAP server with the given filter. "
				+"Please ensure that filter is semantically correct.");
	} catch (NamingException e) {
		throw new DTAException(e.getMessage());
	}
	 
}
 

}
