/*
 * Collects the attribute names allowed by a set of LDAP object classes, reading them from the
 * schema of a JNDI DirContext. getAttributesCollection splits the dot-separated class list and
 * adds superclasses taken from each class's SUP values. When the root entry marks the server as
 * ADS_SERVER, it also adds auxiliary classes found under the server's schemaNamingContext.
 * fillAttributes then passes every class's MUST and MAY values to an AttributesCollection, which
 * keeps each name once and puts a required name ahead of an optional one. Schema lookups that fail
 * count as absent data rather than errors.
 */
package com.tibco.bw.palette.ldap.runtime.util;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.InsufficientResourcesException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class AttributeListUtil {   
	/**
	 * These literals serve both as schema attribute IDs read by getAttributeValues and as the type
	 * tags that AttributesCollection.filterAttributes compares against, so the two uses must stay
	 * in step.
	 */
	static final String MAY_ATTRID = "MAY";
	static final String MUST_ATTRID = "MUST";
	private static final String SUP_ATTRID = "SUP";

	private static final String SYS_AUX_CLASS_ATTRID = "systemAuxiliaryClass";
	private static final String AUX_CLASS_ATTRID = "auxiliaryClass";

	/**
	 * Vendor tags returned by getVendorName; only ADS_SERVER changes what this class does.
	 */
	private static final String ADS_SERVER = "activedirectory";
	private static final String IPLANET_SERVER = "iplanet";
	private static final String SECUREWAY_SERVER = "secureway";
	private static final String NOVELL_SERVER = "edirectory";
	private static final String UNLISTED_SERVER = "otherLDAPServer";
	private static final String ORACLE_ID = "oID";
	private static final String OPEN_LDAP = "openLDAP";
	private static final String REDHAT_DIRECTORY_SERVER = "redhatDirectory";

    /**
     * Returns the required attributes first, then the optional ones, with no name in both parts.
     * For example, "person.top" yields the union for both classes and all their ancestors. Naming
     * errors from getSchema and from the auxiliary-class search reach the caller.
     */
    public static Vector<String> getAttributesCollection(DirContext dirContext, String objectClassKeys) throws Exception{
    	Vector<String> allObjClassesUnionVec = new Vector<String>();
    	Enumeration objClassesEnum;

    	DirContext schemaCtx = dirContext.getSchema("");

        // A dot is the only separator, so "a.b" gives two classes, while an empty string gives no
        // classes and an empty result.
        StringTokenizer tokenizer = new StringTokenizer(objectClassKeys, ".");

        while(tokenizer.hasMoreElements())
        {
            allObjClassesUnionVec.addElement(tokenizer.nextToken());
        }

        //Add all super classes for all the candidate object classes, if any, to the union Vector
        objClassesEnum = allObjClassesUnionVec.elements();

        // Vector.elements() reads the live element count, so superclasses appended inside this
        // loop are visited later in the same loop, which pulls in the whole ancestor chain. The
        // contains check keeps each class once and ends the walk.
        while(objClassesEnum.hasMoreElements())
        {
        	// A null here means the class has no SUP values or its schema definition could not be
        	// read.
        	Vector<String> superClasses = getAttributeValues((String) objClassesEnum.nextElement(), schemaCtx, SUP_ATTRID);
        	if(superClasses != null)
        	{
        		for(Enumeration<String> superClassesEnum = superClasses.elements(); superClassesEnum.hasMoreElements(); )
        		{
        			String superClass = superClassesEnum.nextElement();
        			if(!allObjClassesUnionVec.contains(superClass)) allObjClassesUnionVec.addElement(superClass);
        		}
        	}
        }
        
        //Check to find out if there are any server specific classes for the candidate classes
        Vector<String> serverSpecificClassesVec = checkForServerSpecificClasses(dirContext, allObjClassesUnionVec);
        if(serverSpecificClassesVec != null && serverSpecificClassesVec.size() > 0)
        {
        	// Auxiliary classes are appended without a contains check, so a class may be listed
        	// twice, but the attribute collection still records each attribute once.
        	allObjClassesUnionVec.addAll(serverSpecificClassesVec);
        }

        AttributesCollection attrsColln = new AttributesCollection();

        fillAttributes(allObjClassesUnionVec, schemaCtx, attrsColln);
        
        Vector[] returnVectorArr= null;
        returnVectorArr = new Vector[2];
        returnVectorArr[0] = attrsColln.requiredAttrs;
        returnVectorArr[1] = attrsColln.optionalAttrs;
        
        // Because AttributesCollection removes a MUST attribute from the optional list, no name
        // appears in both halves of this merge.
        Vector<String> vecAttributes = new Vector<String>();
        vecAttributes.addAll(returnVectorArr[0]);
        vecAttributes.addAll(returnVectorArr[1]);    
       return vecAttributes;
        		
	}

    /**
     * Looks up the class definition as "ClassDefinition/<name>" and returns the string values of
     * one of its schema attributes (SUP, MUST or MAY). It returns null both when that attribute is
     * missing and when any exception occurs, such as for an unknown class name, so callers simply
     * skip the class.
     */
    private static Vector<String> getAttributeValues(String objClassName, DirContext schemaCtx, String attrID) throws NamingException{
    	try
    	{
    		Vector<String> attrValuesVec = new Vector<String>();

            DirContext objClassSchema = (DirContext)schemaCtx.lookup("ClassDefinition/" + objClassName);

            Attributes objClassAttrs = objClassSchema.getAttributes("");

            Attribute attr = objClassAttrs.get(attrID);

            if(attr != null)
            {
                for(NamingEnumeration<?> valEnum = attr.getAll();valEnum.hasMore();)
                {
                    String superClassName = (String)valEnum.next();
                    attrValuesVec.addElement(superClassName);
                }
                return attrValuesVec;
            }
            else return null;
    	}
    	catch (Exception e) 
    	{
    		return null;
        }
    }

    /**
     * Returns null unless the root entry marks the server as ADS_SERVER. In that case it returns a
     * vector, possibly empty, of the auxiliary classes gathered recursively for every class in
     * objClassesVec.
     */
    private static Vector<String> checkForServerSpecificClasses(DirContext dirContext, Vector<String> objClassesVec) throws NamingException{
    	Enumeration<?> objClassEnum = objClassesVec.elements();
    	String objClassName;
    	String i_vendorName = getVendorName(dirContext);
    	Vector<String> i_auxiliaryClassesVec = null;
    	
    	if(i_vendorName != null && i_vendorName.equals(ADS_SERVER))
        {
            i_auxiliaryClassesVec = new Vector<String>();
            // Fetched once and passed to every recursive lookup. If it is null,
            // findStaticAuxiliaryClassesForADS returns at once and nothing is added.
            String i_ADSschemaNamingContext = getSchemaNamingContextForADS(dirContext);

            while(objClassEnum.hasMoreElements())
            {
                objClassName = (String)objClassEnum.nextElement();
                findStaticAuxiliaryClassesForADS(dirContext, objClassName, i_ADSschemaNamingContext, i_auxiliaryClassesVec);
            }
            
            return i_auxiliaryClassesVec;
        }
        else return null;
    }
    /**
     * Asks the root entry only for schemaNamingContext and returns the first value of the first
     * attribute returned, or null when the server returns none.
     */
    private static String getSchemaNamingContextForADS(DirContext dirContext) throws NamingException{
    	Attributes attrs  = dirContext.getAttributes("",  new String[]{"schemaNamingContext"});

        String schemaNamingContext = null;
        NamingEnumeration<?> all = attrs.getAll();
        if (all.hasMore()) {
            Attribute attr = (Attribute) all.next();
            NamingEnumeration<?> val = attr.getAll();
            schemaNamingContext =(String)val.next();
        }
        return schemaNamingContext;
    }

    /**
     * Resolves a class's lDAPDisplayName to its entry under the schema naming context and reads
     * its systemAuxiliaryClass and auxiliaryClass values. It appends any new ones to
     * i_auxiliaryClassesVec and recurses into each, so auxiliary classes of auxiliary classes are
     * included. The shared vector is the only output.
     */
    private static void findStaticAuxiliaryClassesForADS(DirContext dirContext, String ldapDisplayName, String i_ADSschemaNamingContext, Vector<String> i_auxiliaryClassesVec) throws NamingException{
    	String objClassDN = null;
        String rdn = getSchemaRDN(dirContext, ldapDisplayName, i_ADSschemaNamingContext);

        if(rdn == null || i_ADSschemaNamingContext == null) return;

        // getSchemaRDN returns a name relative to the search base, so appending the base gives the
        // full DN; for example, rdn "CN=X" and base "B" give "CN=X,B".
        objClassDN = rdn + "," + i_ADSschemaNamingContext;  
        String[] reqdAttrs = new String[]{SYS_AUX_CLASS_ATTRID, AUX_CLASS_ATTRID};
        Attributes attrs  = dirContext.getAttributes(objClassDN, reqdAttrs);
        
        Attribute auxiliaryAttr = attrs.get(SYS_AUX_CLASS_ATTRID);
        String auxiliaryClass = null;

        if(auxiliaryAttr != null)
        {
            for(NamingEnumeration<?> valEnum = auxiliaryAttr.getAll();valEnum.hasMore();)
            {
                auxiliaryClass = (String)valEnum.next();
                if(!i_auxiliaryClassesVec.contains(auxiliaryClass))
                {
                    i_auxiliaryClassesVec.addElement(auxiliaryClass);
                }
                //Recursively find for auxiliary classes of system aux class
                findStaticAuxiliaryClassesForADS(dirContext, auxiliaryClass, i_ADSschemaNamingContext, i_auxiliaryClassesVec);
            }
        }

        Attribute nonSystemAuxiliaryAttr = attrs.get(AUX_CLASS_ATTRID);
        if(nonSystemAuxiliaryAttr != null)
        {
        	for(NamingEnumeration<?> valEnum = nonSystemAuxiliaryAttr.getAll();valEnum.hasMore();)
            {
                auxiliaryClass = (String)valEnum.next();
                if(!i_auxiliaryClassesVec.contains(auxiliaryClass))
                {
                    i_auxiliaryClassesVec.addElement(auxiliaryClass);
                }
                //Recursively find for auxiliary classes of aux class
                findStaticAuxiliaryClassesForADS(dirContext, auxiliaryClass, i_ADSschemaNamingContext, i_auxiliaryClassesVec);
            }
        }
    }

    /**
     * Classifies the server from the attributes of the root entry, testing markers in a fixed
     * order where the first match wins: rootdomainnamingcontext or highestcommittedusn, then
     * netscapemdsuffix, ibm-ldapservicename, orclreplicaid, vendorName and objectclass. If the
     * root entry has none of these, the result is UNLISTED_SERVER. It returns null when the root
     * entry cannot be read or a NamingException is caught.
     */
    private static String getVendorName(DirContext dirContext){
    	String vendorName = null;
    	try
        {
    		Attributes rootAttrSet = null;
            String attrValue = null;
            String tempvendorName = null;
    		rootAttrSet = getRootLDAPAttributeSet(dirContext);

            if(rootAttrSet != null)
            { 
            	if(rootAttrSet.get("rootdomainnamingcontext") != null || rootAttrSet.get("highestcommittedusn") != null)
                {
            	  vendorName = ADS_SERVER;               
                }
                else if(rootAttrSet.get("netscapemdsuffix") != null)
                {               
                    vendorName = IPLANET_SERVER;                  
                    // Attribute.toString() includes the attribute ID, so the prefix compared is
                    // "vendorName: " followed by the value.
                    if(rootAttrSet.get("vendorName") != null)
                        if(rootAttrSet.get("vendorName").toString().startsWith("vendorName: Red Hat"))
                            vendorName = REDHAT_DIRECTORY_SERVER;
                }
                else if(rootAttrSet.get("ibm-ldapservicename") != null)
                {                  
                    vendorName = SECUREWAY_SERVER;                  
                }
                else if(rootAttrSet.get("orclreplicaid") != null)
                {                  
                	vendorName = ORACLE_ID;                  
                }
                else if(rootAttrSet.get("vendorName") != null)
                {
                	// A vendorName that matches neither prefix leaves the result null, not
                	// UNLISTED_SERVER.
                	tempvendorName = rootAttrSet.get("vendorName").toString();                  
                    if(tempvendorName.startsWith("vendorName: Novell"))
                    {                       
                        vendorName = NOVELL_SERVER;
                       
                    }
                    else if(tempvendorName.startsWith("vendorName: Red Hat"))
                        vendorName = REDHAT_DIRECTORY_SERVER;
                    
                }
                else if(rootAttrSet.get("objectclass") != null)
                {             
                    // Scans every objectclass value; any value starting with OpenLDAP sets
                    // OPEN_LDAP, and otherwise the result stays null.
                    for( int i = 0; i < rootAttrSet.get("objectclass").size() ; i++ )
                    {
                    	attrValue = (String)rootAttrSet.get("objectclass").get(i);
                              
                        if(attrValue.startsWith("OpenLDAP"))
                        {                  
                        	vendorName = OPEN_LDAP;                  
                        }
                       
                    }
                }
            	
                else
                {
                	vendorName = UNLISTED_SERVER;
                }
            	
            }
		} catch (CommunicationException e) {
			
			try {
				throw e;
			} catch (CommunicationException e1) {
				e1.printStackTrace();
			}
		} catch (ServiceUnavailableException e) {
			
			try {
				throw e;
			} catch (ServiceUnavailableException e1) {
				e1.printStackTrace();
			}
		} catch (InsufficientResourcesException e) {
			
			try {
				throw e;
			} catch (InsufficientResourcesException e1) {
				e1.printStackTrace();
			}
		} catch (NamingException e) {
			
			try {
				throw e;
			} catch (NamingException e1) {
				e1.printStackTrace();
			}
		}
    	return vendorName;
  }

    /**
     * Reads the root entry with a base-object search on the empty name. The filter (objectclass=*)
     * matches any entry, so the result is null only when the server returns nothing.
     */
    private static Attributes getRootLDAPAttributeSet(DirContext ctx) throws NamingException{
    	Attributes attrSet = null;
    	SearchControls constraints = null;
        constraints = new SearchControls();
        constraints.setSearchScope(SearchControls.OBJECT_SCOPE);
        SearchResult sr;
		NamingEnumeration<SearchResult> results = ctx.search("", "(objectclass=*)", constraints);
		sr = results.hasMore() ? results.next() : null;	
	
		if(sr != null)
		{
			attrSet = sr.getAttributes();
		}
		return attrSet;
	}
   
    /**
     * Searches one level below searchBase for the entry whose lDAPDisplayName equals displayName,
     * and returns the relative name of the first match. It returns null when nothing matches or
     * when any NamingException occurs.
     */
    private static String getSchemaRDN(DirContext dirContext, String displayName, String searchBase){
    	try {
    		 String filter = "(lDAPDisplayName=" + displayName + ")";
             String[] retAttrs = new String[]{"cn"};

             // One-level scope, no count or time limit, only cn returned, no object returned and
             // no link dereferencing.
             SearchControls searchControls = new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, retAttrs, false, false);
             NamingEnumeration<SearchResult> results = dirContext.search(searchBase, filter, searchControls);

             if (results != null && results.hasMore()) 
             {
            	 SearchResult sr = results.next();
                 String srName = sr.getName();
                 // Closes the enumeration as soon as the first result has been taken.
                 results.close();
                return srName;
            }

		} catch (NamingException e) {
			return null;
		}
    	return null;
    }
    /**
     * For each class, sends its MUST values and then its MAY values into attrsColln; a class whose
     * definition cannot be read adds nothing. A name seen as MAY and later as MUST ends up
     * required only, and a MAY seen after a MUST is skipped.
     */
    private static void fillAttributes(Vector<String> objClassesVec, DirContext schemaCtx, AttributesCollection attrsColln) throws NamingException{
    	Enumeration<?> allObjClassesEnum = objClassesVec.elements();
    	String objClass;
    	Vector<String> mustAttrsVec, mayAttrsVec;

    	while(allObjClassesEnum.hasMoreElements())
        {
            objClass = (String)allObjClassesEnum.nextElement();

            mustAttrsVec = getAttributeValues(objClass, schemaCtx, MUST_ATTRID);
            mayAttrsVec = getAttributeValues(objClass, schemaCtx, MAY_ATTRID);
            
            if(mustAttrsVec != null)
	            for(int i = 0; i < mustAttrsVec.size(); i++)
	            {
	                attrsColln.filterAttributes(mustAttrsVec.elementAt(i), MUST_ATTRID);
	            }

            if(mayAttrsVec != null)
                for(int i = 0; i < mayAttrsVec.size(); i++)
                {
                    attrsColln.filterAttributes(mayAttrsVec.elementAt(i), MAY_ATTRID);
                }
        }
   }


}
