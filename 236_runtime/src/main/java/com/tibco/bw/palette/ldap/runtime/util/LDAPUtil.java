/*
 * Static helpers that build LDAP filter strings from dot-separated objectclass lists and compare
 * two such lists under three matching rules. They also split map values into lists, build an
 * Apache Directory attribute from a name and its values, and hex-encode an MD5 digest. Objectclass
 * names and multi-valued strings are joined by a single dot throughout. The class keeps no state
 * besides the separator constant, so its methods can be called in any order.
 */
package com.tibco.bw.palette.ldap.runtime.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.DefaultAttribute;
import org.apache.directory.api.ldap.model.exception.LdapInvalidAttributeValueException;

public final class LDAPUtil {
	/**
	 * Only getObjectclassFilter reads this separator; the compare methods and parseStringToList
	 * hard-code their own dot.
	 */
	private static String SEPARATOR = ".";
	
	/**
	 * return objectclass filter
	 * @param objectclasses string of objectclasses separated with a dot
	 * @param partialObjclasses true to OR the objectclasses, false to AND them
	 * @return objectclass filter  
	 */
	public static String getObjectclassFilter(String objectclasses,Boolean partialObjclasses) {

		String objectclassFilter="";
		// Auto-unboxing means a null partialObjclasses throws NullPointerException here.
		boolean partialObjectClasses=partialObjclasses;
        String e1;
        if(objectclasses==null){
        	return "";
        }
        // A name without a dot gives one bare term, e.g. "person" becomes "(objectclass=person)"
        // with no (| or (& wrapper.
        if(objectclasses.indexOf(SEPARATOR)<0){
        	return new StringBuilder("(objectclass=").append(objectclasses).append(")").toString();
        }

	    // The trailing dot ensures indexOf finds an end for the last token. For "top.person."
	    // (n=11) the loop reads "top" (b=0, e=3), then "person" (b=4, e=10), then stops at b=11,
	    // giving "(|(objectclass=top)(objectclass=person))" when partial is true.
	    objectclasses += SEPARATOR;
	    int n = objectclasses.length();

	    int b = 0;		//begin index of each token
	    int e = -1;		//end index of each token
	 
	    do
	    {
	        e = objectclasses.indexOf(SEPARATOR, b);
	        e1=objectclasses.substring(b, e);
	        objectclassFilter+=new StringBuilder("(objectclass=").append(e1).append(")").toString();
	        
	        b = e + 1;
	        e = -1;
	    }
	    while (b < n);
	    if(partialObjectClasses)
	    {
	    	objectclassFilter=new StringBuilder("(|").append(objectclassFilter).append(")").toString();    	
	    }
	    else
	    {	    
	    	objectclassFilter=new StringBuilder("(&").append(objectclassFilter).append(")").toString();
	    }	    
		return objectclassFilter;
	}

	/**
	 * return the full LDAP filter for search
	 * @param baseFilter base filter e.g. (objectclass=inetorgperson).
	 * @param filter e.g. (|(cn=John*)). 
	 * @return search filter  
	 */
	public static String getSearchFilter(String baseFilter, String filter) {
		// A null or empty filter returns baseFilter as it is, which may itself be null or empty.
		if (filter == null || filter.equals("")) {
			return baseFilter;
		} else if (baseFilter == null || baseFilter.equals("")) {
			return filter;
		}
		String effectiveFilter = null;
		// Each part is parenthesised if needed, so base "objectclass=person" and filter "cn=J*"
		// give "(&(objectclass=person)(cn=J*))".
		if (!baseFilter.startsWith("(")) {
			baseFilter = new StringBuilder("(").append(baseFilter).append(")").toString();
		}
		if (!filter.startsWith("(")) {
			filter = new StringBuilder("(").append(filter).append(")").toString();
		}
		effectiveFilter = new StringBuilder("(&").append(baseFilter).append(filter).append(")").toString();
		return effectiveFilter;
	}

    
	
	/**
	 * create LDAP attribute
	 * @param attr schema attribute
	 * @return LDAP attribute
	 */
	public static Attribute createLDAPAttribute(Map.Entry attr) throws LdapInvalidAttributeValueException {
		String key=(String)attr.getKey();
		List value=(List)attr.getValue();
		boolean binary=false;
		DefaultAttribute attributes=null;
		// A null or empty value list yields null rather than an attribute.
		if(value!=null&&value.size()>0)
		{
			attributes=new DefaultAttribute(key);
			// The first value's type decides how every value is added, and later values are cast
			// to that type.
			Object valueType=value.get(0);
    		if(valueType instanceof byte[])
    		{
    			binary=true;
    		}
			for(int j=0;j<value.size();j++)
			{	
				if(binary==false)
				{
				    attributes.add((String)value.get(j));
				}
				else
				{
					attributes.add((byte[])value.get(j));
				}
			}
				
		}
		return attributes;	   
		
    }
	
	/**
	 * Returns true only when every dot token of dnObjectClass matches some serviceObjectClass
	 * token, ignoring case. For example, "top.person" against "person.top.inetorgperson" is true,
	 * while an empty dnObjectClass leaves foundToken false and returns false.
	 */
	public static Boolean compareObjectClassPartial(String dnObjectClass,
			String serviceObjectClass) {
		String firstStrToken;
		Boolean foundToken = false;
		StringTokenizer tokenizer = new StringTokenizer(dnObjectClass, ".");
		
		while (tokenizer.hasMoreTokens()) {
			firstStrToken = tokenizer.nextToken();
			foundToken = false;
			StringTokenizer tokenizer2 = new StringTokenizer(serviceObjectClass,
					".");
            while (tokenizer2.hasMoreTokens()) {
				if (firstStrToken.equalsIgnoreCase(tokenizer2.nextToken())) {
					foundToken = true;
					break;
				}
			}
			
			if(!foundToken)
				return false;
			
		}
		if (foundToken) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Returns true as soon as any one dnObjectClass token matches a service token ignoring case,
	 * e.g. "top.x" against "top" is true.
	 */
	public static Boolean compareObjectClassPartialforDelete(String dnObjectClass,
			String serviceObjectClass) {
		String firstStrToken;
		Boolean foundToken = false;
		StringTokenizer tokenizer_dnObjectClass = new StringTokenizer(dnObjectClass, ".");
		String[] tokenizer_serviceObjectClass = serviceObjectClass.split("\\.");
		while (tokenizer_dnObjectClass.hasMoreTokens()) {
			firstStrToken = tokenizer_dnObjectClass.nextToken();
			for(int i=0;i<tokenizer_serviceObjectClass.length;i++)
			{
				if (firstStrToken.equalsIgnoreCase(tokenizer_serviceObjectClass[i])) {
					foundToken = true;
					break;
				}
			}
			if(foundToken)
				break;
		}
		if (foundToken) {
			return true;
		} else {
			return false;
		}
	}
	

	public static Boolean compareObjectClassNoPartial(String dnObjectClass,
			String serviceObjectClass) {
		// Beyond an exact case-insensitive match, the strings must also have equal character
		// length and every dn token must appear in the service list. So "top.person" matches
		// "person.top" but not "top.person.x".
		if (dnObjectClass.equalsIgnoreCase(serviceObjectClass)){
			return true;
		}

		if (dnObjectClass.length() == serviceObjectClass.length()) {
			String firstStrToken;
			Boolean foundToken = false;
			StringTokenizer tokenizer = new StringTokenizer(dnObjectClass, ".");
			
			while (tokenizer.hasMoreTokens()) {
				firstStrToken = tokenizer.nextToken();
				foundToken = false;
				StringTokenizer tokenizer2 = new StringTokenizer(serviceObjectClass,
						".");
                while (tokenizer2.hasMoreTokens()) {
					if (firstStrToken.equalsIgnoreCase(tokenizer2.nextToken())) {
						foundToken = true;
						break;
					}
				}
				
				if(!foundToken)
					return false;
				
			}
			if (foundToken) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}
	public static  Map<String, ArrayList> convertToListMap(Map<String, String> objMaps){
        if(objMaps == null){
            return null;
        }
        // Entries with these keys are dropped; every other value is split on dots into a list,
        // e.g. "a.b" becomes ["a", "b"].
        String[] arr={"DN","ModifyType","NewDN","ObjectClass","InsertCondition","AliasDeferFlag","Password"};
        List<?> filter = Arrays.asList(arr);
        
        Map<String, ArrayList> retMap =null;
        retMap = new HashMap<String, ArrayList>();
        Iterator<?> iterator = objMaps.entrySet().iterator();
        
        int mapsize = objMaps.size();
    	// The loop counts to the map's size while advancing the iterator, which yields each entry
    	// once.
    	for (int i = 0;i < mapsize; i++) 
    	{
    		Map.Entry e = (Map.Entry) iterator.next();
    		String key = (String) e.getKey();
    		String value = (String) e.getValue();
    		if(!filter.contains(key)){  
    			ArrayList<?> listValue = parseStringToList(value);
        		retMap.put(key, listValue);
    		}

    	}
    	
    	// When every key was filtered out, the caller gets null instead of an empty map.
    	if(retMap.isEmpty()){
        	return null;
    	}
    	return retMap;
    }
    private static ArrayList parseStringToList(String source){
    	String[] strs;
    	ArrayList target = null;
    	String regex = "\\.";
    	
    	Pattern pattern = Pattern.compile(regex);
    	// Pattern.split drops trailing empty strings, so "a.b." gives [a, b]. It never returns
    	// null, and a null source throws.
    	strs = pattern.split(source);
    	if(strs != null){
    		target = new ArrayList();
        	for (String str : strs)
        	{
        		target.add(str);
        	}
    	}
    	return target;
    }
    public static String getMD5String(String src)
	{
		MessageDigest md5 = null;
		byte[] buff;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		// Each char is narrowed to its low eight bits instead of being encoded with a charset, so
		// ASCII input hashes as its ASCII bytes.
		char[] charArray = src.toCharArray();
		byte[] byteArray = new byte[charArray.length];
		for(int i=0; i< charArray.length;i++)
		{
			byteArray[i] = (byte) charArray[i];
		}
		buff = md5.digest(byteArray);
		StringBuffer sbf = new StringBuffer();
		for(int i=0;i<buff.length;i++)
		{
			// Masking gives 0 to 255, and values under 16 get a leading zero so each byte is two
			// hex digits, e.g. 0x0A becomes "0a". The sixteen-byte MD5 digest therefore yields 32
			// characters.
			int val = (buff[i] & 0xFF);
			if(val < 0x10)
			{
				sbf.append("0");
			}
			sbf.append(Integer.toHexString(val));
		}
		return sbf.toString();
	}

 
}
