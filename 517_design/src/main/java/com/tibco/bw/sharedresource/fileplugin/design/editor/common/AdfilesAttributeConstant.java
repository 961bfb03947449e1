/*
 * Holds fixed option lists for the attribute editor: data type names, true/false values, locale
 * choices and date format choices. The locale and pattern lists come in pairs: a label array and a
 * value array, matched by index, so the entry at index i in one array belongs with the entry at
 * index i in the other.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.common;

public interface AdfilesAttributeConstant {
	
	
	/**
	 * Type names offered for an attribute; the last entry, "Record", is included here.
	 */
	public static String[] choice = { "i1", "ui1", "i2", "ui2", "i4", "ui4",
			"i8", "ui8", "r4", "r8", "string", "dateTime", "Record" };

	
	/**
	 * Same type names as choice but without "Record", so write attributes cannot pick a record
	 * type.
	 */
	public static String[] writeChoice = {"i1", "ui1", "i2", "ui2", "i4", "ui4",
	"i8", "ui8", "r4", "r8", "string", "dateTime"}; 
	
	public static String[] Boolean_Choice = {"true","false"};
	
	/**
	 * Labels of the form "Language Country:code"; the code after the colon equals the local_values
	 * entry at the same index. Example: index 1 "Albanian Albania:sq_AL" pairs with "sq_AL".
	 * Adding or removing an entry here means doing the same in local_values at the same place.
	 */
	public static String[] locale = {"Platform Default Locale:","Albanian Albania:sq_AL",
		"Arabic United Arab Emirates:ar_AE","Arabic Bahrain:ar_BH","Arabic Algeria:ar_DZ",
		"Arabic Egypt:ar_EG","Arabic Iraq:ar_IQ","Arabic Jordan:ar_JO","Arabic Kuwait:ar_KW",
		"Arabic Lebanon:ar_LB","Arabic Libya:ar_LY","Arabic Morocco:ar_MA","Arabic Oman:ar_OM",
		"Arabic Qatar:ar_QA","Arabic Saudi Arabia:ar_SA","Arabic Sudan:ar_SD","Arabic Syria:ar_SY",
		"Arabic Tunisia:ar_TN","Arabic Yemen:ar_YE","Byelorussian Byelorussia:be_BY","Bulgarian Bulgaria:bg_BG",
		"Catalan Spain:ca_ES","Catalan Spain Euro:ca_ES_EURO","Chinese (Simplified) China:zh_CN",
		"Chinese Hong Kong:zh_HK","Chinese (Traditional) Taiwan:zh_TW","Croatian Croatia:hr_HR",
		"Czech Czech Republic:cs_CZ","Danish Denmark:da_DK","Dutch Belgium:nl_BE","Dutch Belgium (Euro):nl_BE_EURO",
		"Dutch Netherlands:nl_NL", "Dutch Netherlands (Euro):nl_NL_EURO","English Australia:en_AU",
		"English Belgium:en_BE","English Canada:en_CA","English United Kingdom:en_GB",
		"English Ireland:en_IE","English Ireland (Euro):en_IE_EURO","English New Zealand:en_NZ","English United States:en_US",
		"English South Africa:en_ZA","Estonian Estonia:et_EE","Finnish Finland:fi_FI","Finnish Finland (Euro):fi_FI_EURO",
		"French Belgium:fr_BE","French Belgium (Euro):fr_BE_EURO","French Canada:fr_CA","French Switzerland:fr_CH",
		"French France:fr_FR","French France (Euro):fr_FR_EURO","French Luxembourg:fr_LU","French Luxembourg (Euro):fr_LU_EURO",
		"German Austria:de_AT","German Austria Euro:de_AT_EURO","German Switzerland:de_CH","German Germany:de_DE",
		"German Germany Euro:de_DE_EURO","German Luxembourg:de_LU","German Luxembourg Euro:de_LU_EURO",
		"Greek Greece:el_GR","Hungarian Hungary:hu_HU","Hebrew Israel:iw_IL","Icelandic Iceland:is_IS",
		"Italian Switzerland:it_CH","Italian Italy:it_IT","Italian Italy (Euro):it_IT_EURO","Japanese Japan:ja_JP",
		"Korean Korea:ko_KR","Lithuanian Lithuania:lt_LT","Latvian Latvia:lv_LV","Macedonian Macedonia:mk_MK",
		"Norwegian (Bokm√•l) Norway:no_NO","Norwegian (Nynorsk) Norway:no_NO_NY","Polish Poland:pl_PL",
		"Portuguese Brazil:pt_BR","Portuguese Portugal:pt_PT","Portuguese Portugal (Euro):pt_PT_EURO",
		"Romanian Romania:ro_RO","Russian Russia:ru_RU","Serbo-Croatian Yugoslavia:sh_YU","Serbian (Cyrillic) Yugoslavia:sr_YU",
		"Slovakian Slovakia:sk_SK","Slovenian Slovinia:sl_SI","Spanish Argentina:es_AR", "Spanish Bolivia:es_BO",
		"Spanish Chile:es_CL","Spanish Colombia:es_CO","Spanish Costa Rica:es_CR", "Spanish Dominican Republic:es_DO",
		"Spanish Ecuador:es_EC","Spanish Spain:es_ES","Spanish Spain (Euro):es_ES_EURO","Spanish Guatemala:es_GT",
		"Spanish Honduras:es_HN","Spanish Mexico:es_MX","Spanish Nicaragua:es_NI","Spanish Panama:es_PA", "Spanish Peru:es_PE",
		"Spanish Puerto Rico:es_PR","Spanish Paraguay:es_PY","Spanish El Salvador:es_SV","Spanish Uruguay:es_UY","Spanish Venezuela:es_VE",
		"Swedish Sweden:sv_SE","Thai Thailand:th_TH","Turkish Turkey:tr_TR","Ukranian Ukraine:uk_UA",
		"Vietnamese Vietnam:vi_VN"};
	/**
	 * Index 0 is a single space, matching the label "Platform Default Locale:", which has no code
	 * after its colon.
	 */
	public static String[] local_values = {" ","sq_AL","ar_AE","ar_BH","ar_DZ","ar_EG","ar_IQ",
		"ar_JO","ar_KW","ar_LB","ar_LY","ar_MA","ar_OM","ar_QA","ar_SA","ar_SD","ar_SY","ar_TN","ar_YE",
		"be_BY","bg_BG","ca_ES","ca_ES_EURO","zh_CN","zh_HK","zh_TW","hr_HR","cs_CZ","da_DK","nl_BE",
		"nl_BE_EURO","nl_NL","nl_NL_EURO","en_AU","en_BE","en_CA","en_GB","en_IE","en_IE_EURO","en_NZ",
		"en_US","en_ZA","et_EE","fi_FI","fi_FI_EURO","fr_BE","fr_BE_EURO","fr_CA","fr_CH","fr_FR",
		"fr_FR_EURO","fr_LU","fr_LU_EURO","de_AT","de_AT_EURO","de_CH","de_DE","de_DE_EURO","de_LU",
		"de_LU_EURO","el_GR","hu_HU","iw_IL","is_IS","it_CH","it_IT","it_IT_EURO","ja_JP","ko_KR","lt_LT",
		"lv_LV","mk_MK","no_NO","no_NO_NY","pl_PL","pt_BR","pt_PT","pt_PT_EURO","ro_RO","ru_RU","sh_YU",
		"sr_YU","sk_SK","sl_SI","es_AR","es_BO","es_CL","es_CO","es_CR","es_DO","es_EC","es_ES","es_ES_EURO",
		"es_GT","es_HN","es_MX","es_NI","es_PA","es_PE","es_PR","es_PY","es_SV","es_UY","es_VE","sv_SE","th_TH",
		"tr_TR","uk_UA","vi_VN"};
	/**
	 * Labels show a style name with its SimpleDateFormat-style pattern in parentheses; the pattern
	 * text equals the pattern_values entry at the same index, e.g. "SHORT (M/d/yy h:mm a)" pairs
	 * with "M/d/yy h:mm a".
	 */
	public static String[] pattern = {"FULL (EEEE, MMMM d, yyyy h:mm:ss a z)","LONG (MMMM d, yyyy h:mm:ss a z)",
					"MEDIUM (MMM d, yyyy h:mm:ss a)","SHORT (M/d/yy h:mm a)","User-Defined"};
	/**
	 * The last entry pairs with the "User-Defined" label and is a marker value, not a date
	 * pattern.
	 */
	public static String[] pattern_values = {"EEEE, MMMM d, yyyy h:mm:ss a z","MMMM d, yyyy h:mm:ss a z",
		"MMM d, yyyy h:mm:ss a","M/d/yy h:mm a","user defined"};
}
