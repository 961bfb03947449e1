package com.tibco.bw.palette.netsuite.runtime.schema.xsd;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps versioned NetSuite namespaces to fixed prefixes. Keys are templates with %s where the
 * version appears.
 */
public class NSNameSpacesAdpter {
	
	private static final String nsPerfix ="nsx";
	/**
	 * Matches "20", two digits, "_" and one digit from 0 to 2, e.g. "2012_2". A minor digit above
	 * 2 is not recognised as a version.
	 */
	private static final String Reg_Ver = "20[0-9]{2}_[0-2]{1}";
	private static Map<String,String> officialNameSpace = null;
	/**
	 * Shared by every caller and never reset, so generated prefixes keep increasing: nsx0, nsx1,
	 * ...
	 */
	private static int nsIndex =0;
	static{
		// Convert official name space to perfix.
		officialNameSpace = new HashMap<String, String>();
		 //core
		officialNameSpace.put("urn:core_%s.platform.webservices.netsuite.com", "platformCore");
		officialNameSpace.put("urn:types.core_%s.platform.webservices.netsuite.com", "platformCoreTyp");
		//faults
		officialNameSpace.put("urn:faults_%s.platform.webservices.netsuite.com", "platformFaults");
		officialNameSpace.put("urn:types.faults_%s.platform.webservices.netsuite.com", "platformFaultTyp");
	    //common
		officialNameSpace.put("urn:common_%s.platform.webservices.netsuite.com", "platformCommon");
		officialNameSpace.put("urn:types.common_%s.platform.webservices.netsuite.com", "platformCommonTyp");
		//messages
		officialNameSpace.put("urn:messages_%s.platform.webservices.netsuite.com", "platformMsgs");
	    //relationships
		officialNameSpace.put("urn:relationships_%s.lists.webservices.netsuite.com", "listRel");
		officialNameSpace.put("urn:types.relationships_%s.lists.webservices.netsuite.com", "listRelTyp");
	    //employees
		officialNameSpace.put("urn:employees_%s.lists.webservices.netsuite.com", "listEmp");
		officialNameSpace.put("urn:types.employees_%s.lists.webservices.netsuite.com", "listEmpTyp");
	    //accoutings
		officialNameSpace.put("urn:accounting_%s.lists.webservices.netsuite.com", "listAcct");
		officialNameSpace.put("urn:types.accounting_%s.lists.webservices.netsuite.com", "listAcctTyp");
	    //marketing
		officialNameSpace.put("urn:marketing_%s.lists.webservices.netsuite.com", "listMkt");
		officialNameSpace.put("urn:types.marketing_%s.lists.webservices.netsuite.com", "listMktTyp");
		//support
		officialNameSpace.put("urn:support_%s.lists.webservices.netsuite.com", "listSupport");
		officialNameSpace.put("urn:types.support_%s.lists.webservices.netsuite.com", "listSupportTyp");
	    //website
		officialNameSpace.put("urn:website_%s.lists.webservices.netsuite.com", "listSite");
		officialNameSpace.put("urn:types.website_%s.lists.webservices.netsuite.com", "listSiteTyp");
	    //scheduling
		officialNameSpace.put("urn:scheduling_%s.activities.webservices.netsuite.com", "actSched");
		officialNameSpace.put("urn:types.scheduling_%s.activities.webservices.netsuite.com", "actSchedTyp");
	    //file cabinet
		officialNameSpace.put("urn:filecabinet_%s.documents.webservices.netsuite.com", "docFileCab");
		officialNameSpace.put("urn:types.filecabinet_%s.documents.webservices.netsuite.com", "docFileCabTyp");
	    //communication
		officialNameSpace.put("urn:communication_%s.general.webservices.netsuite.com", "generalComm");
		officialNameSpace.put("urn:types.communication_%s.general.webservices.netsuite.com", "generalCommTyp");
	    //setup
		officialNameSpace.put("urn:customization_%s.setup.webservices.netsuite.com", "setupCustom");
		officialNameSpace.put("urn:types.customization_%s.setup.webservices.netsuite.com", "setupCustomTyp");
	    //transactions
		officialNameSpace.put("urn:bank_%s.transactions.webservices.netsuite.com", "tranBank");
		officialNameSpace.put("urn:types.bank_%s.transactions.webservices.netsuite.com", "tranBankTyp");
		officialNameSpace.put("urn:customers_%s.transactions.webservices.netsuite.com", "tranCust");
		officialNameSpace.put("urn:types.customers_%s.transactions.webservices.netsuite.com", "tranCustTyp");
		officialNameSpace.put("urn:demandplanning_%s.transactions.webservices.netsuite.com", "demandPlanning");
		officialNameSpace.put("urn:types.demandplanning_%s.transactions.webservices.netsuite.com", "demandPlanningTyp");
		// "employees" also exists under lists. The domain part keeps the keys distinct, and the
		// prefixes differ (listEmp versus tranEmp).
		officialNameSpace.put("urn:employees_%s.transactions.webservices.netsuite.com", "tranEmp");
		officialNameSpace.put("urn:types.employees_%s.transactions.webservices.netsuite.com", "tranEmpTyp");
		officialNameSpace.put("urn:financial_%s.transactions.webservices.netsuite.com", "tranFin");
		officialNameSpace.put("urn:types.financial_%s.transactions.webservices.netsuite.com", "tranFinTyp");
		// Only the non-types general namespace is mapped. Its types variant falls back to a
		// generated prefix.
		officialNameSpace.put("urn:general_%s.transactions.webservices.netsuite.com", "tranGeneral");
		officialNameSpace.put("urn:inventory_%s.transactions.webservices.netsuite.com", "tranInvt");
		officialNameSpace.put("urn:types.inventory_%s.transactions.webservices.netsuite.com", "tranInvtTyp");
		officialNameSpace.put("urn:purchases_%s.transactions.webservices.netsuite.com", "tranPurch");
		officialNameSpace.put("urn:types.purchases_%s.transactions.webservices.netsuite.com", "tranPurchTyp");
		officialNameSpace.put("urn:sales_%s.transactions.webservices.netsuite.com", "tranSales");
		officialNameSpace.put("urn:types.sales_%s.transactions.webservices.netsuite.com", "tranSalesTyp");
	}
	
	/**
	 * Only the first version is replaced by %s to build the lookup key.
	 * "urn:core_2012_2.platform.webservices.netsuite.com" becomes
	 * "urn:core_%s.platform.webservices.netsuite.com", which maps to "platformCore". An unmapped
	 * namespace returns null, while null or empty input returns "".
	 */
	protected static String getOfficialPrefixByNameSpace(String ns){
		if (ns!=null&&ns.length()>0){
			String nsTemp=ns.replaceFirst(Reg_Ver, "%s");
			return officialNameSpace.get(nsTemp);
		}
		return "";
	}
	/**
	 * create a new perfix for customize namespace.
	 * @return
	 */
	public static String createNewPerfix(){
		String  perfix = nsPerfix+nsIndex;
		nsIndex++;
		return perfix;
	}
	
	/**
	 * create perfix by original name space.
	 * Note: for customized namespace, the other perfix would be created.
	 * @return
	 */
	public static String createNewPerfix(String namespace){
		String perfix = getOfficialPrefixByNameSpace(namespace);
		// Both null (unmapped namespace) and "" (null or empty input) lead to a generated nsx
		// prefix.
		if (perfix==null||perfix.length()==0){
			perfix=createNewPerfix();
		}
		return perfix;
	}
	
	/**
	 * 
	 * @param prefix common prefix like: "platformCore", "platformCommonTyp" ...
	 * @param versionString version string, it must contains version information like: 2012_2.pov2012_2_csv.xml.
	 * The target namespace of generated xsd will be like: urn:core_2012_2.platform.webservices.netsuite.com
	 * @return
	 */
	public static String getNameSpaceByOfficialPrefix(String prefix, String versionString){
		// A null versionString throws from the regex matcher before this check is reached.
		String version = getVersionFromString(versionString);
		if (version == null || version.length() == 0) {
			throw new IllegalArgumentException("parameter [" + versionString + "] doesn't contain version information");
		}
		// containsValue is case-sensitive, so the loop's case-insensitive match is reached only
		// for an exact prefix. Prefix values are unique, so HashMap iteration order does not
		// matter. Example: ("platformCore", "2012_2") gives
		// "urn:core_2012_2.platform.webservices.netsuite.com".
		if (prefix != null && officialNameSpace.containsValue(prefix)){
			for (String ns : officialNameSpace.keySet()){
				String pre = officialNameSpace.get(ns);
				if (pre.equalsIgnoreCase(prefix)){
					return String.format(ns, version);
				}
			}
		}
		// A null or unmapped prefix yields "".
		return "";
	}
	
	/**
	 * remove long format of version info in string.
	 * for instance: "urn:setupCustomTyp_2012_2.setup.webservices.netsuite.com" will be converted to "urn:setupCustomTyp_v.setup.webservices.netsuite.com".
	 * @param string
	 * @return
	 */
	public static String removeVersionInString(String string){
		if (string!=null&&string.length()>0){
			// Every version occurrence is replaced, not only the first.
			return string.replaceAll(Reg_Ver, "v");
		}
		return string;
	}
	
	/**
	 * spread version information.
	 * @param src namespace with version information like: urn:core_2012_2.platform.webservices.netsuite.com
	 * @param des namespace which will be transfered with src's version, like: urn:viewRef_2011_1.lists.webservices.netsuite.com.
	 * @return transformed namespace. like: urn:viewRef_2012_2.lists.webservices.netsuite.com
	 */
	public static String spreadVersionInformation(String src, String des){
		String version = getVersionFromString(src);
		// The first version found in src replaces every version in des. If src has no version, des
		// is returned unchanged.
		if (version != null && version.length() > 0 && (des != null && des.length() > 0)) {
			return des.replaceAll(Reg_Ver, version);
		}
		return des;
	}

	
	/**
	 * compare namespace, regardless version information
	 * @param ns1
	 * @param ns2
	 * @return
	 */
	public static boolean equalsIgnoreVersion(String ns1, String ns2){
		
		// Two nulls are equal; exactly one null is not.
		if (ns1 == null && ns2 == null) {
			return true;
		}
		if (ns1 == null && ns2 != null) {
			return false;
		}
		if (ns1 != null && ns2 == null) {
			return false;
		}
		// "urn:core_2011_1.platform..." and "urn:core_2012_2.platform..." both become
		// "urn:core_v.platform...", so they compare equal.
		String ns1v = ns1.replaceAll(Reg_Ver, "v");
		String ns2v = ns2.replaceAll(Reg_Ver, "v");
		return ns1v.equals(ns2v);
	}
	
	/**
	 * Get version information from string.
	 * @param versionOrNamespace
	 * @return version string. If no version string is found, an empty string will be returned.
	 */
	private static String getVersionFromString(String versionOrNamespace) {
		// Returns the first match only. A null argument throws NullPointerException from matcher.
		Pattern p = Pattern.compile(Reg_Ver);
		Matcher m = p.matcher(versionOrNamespace);
		if (m.find()) {
			return m.group();
		}
		return "";
	}
}
