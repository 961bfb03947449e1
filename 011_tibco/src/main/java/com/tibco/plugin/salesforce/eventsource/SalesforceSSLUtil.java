/*
 * Filters client certificates by their validity period and reduces a certificate chain to the
 * common names (CNs) of its leaf certificates, so a caller can compare them with a list of trusted
 * names. A caller first passes the certificates through getAllValidCerts, then gives the survivors
 * to getLeafCertsSubjectCNs, which uses getCNString to pull the CN out of each leaf's subject DN.
 * Finally the caller hands both name lists to checkClientCert. The class holds no state, and each
 * method returns null rather than throwing when its input is null.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.security.AXSecurityException;
import com.tibco.security.Cert;

import java.security.Principal;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 *
 * A class which provides some utilities related to SSL/TLS encryption
 *
 */
public class SalesforceSSLUtil {
	/**
	 * Get CN of all the leaf certificates from the certificate array.
	 */
	public static List<String> getLeafCertsSubjectCNs(Cert[] certs) {
		// Returns null for a null array, but an empty list when no leaf with a usable CN is found.
		// Duplicates stay, so two leaves with the same CN give two entries.
		List<String> leafCertSubjectCNs = null;
		if (certs == null) {
			return leafCertSubjectCNs;
		}
		leafCertSubjectCNs = new ArrayList<String>(5);
		for (Cert cert : certs) {
			Principal subjectDN = cert.getSubjectDN();
			if (subjectDN == null) {
				continue;
			}
			String subjectDNString = subjectDN.getName();
			if (subjectDNString == null) {
				continue;
			}
			// A certificate is a leaf when no certificate in the array, itself included, names its
			// subject DN as issuer. A self-signed certificate is therefore its own issuer and
			// never counts as a leaf. For example, with a server cert issued by "CN=CA" and a CA
			// cert whose subject is "CN=CA", only the server cert is a leaf. The match is exact DN
			// string equality.
			boolean isLeaf = true;
			for (Cert temCert : certs) {
				Principal issuerDN = temCert.getIssuerDN();
				if (issuerDN == null) {
					continue;
				}
				if (subjectDNString.equals(issuerDN.getName())) {
					isLeaf = false;
					break;
				}
			}// End of the for loop
			if (isLeaf) {
				// Leaves whose DN has no CN, or an empty one, are dropped.
				String temSubjectCNString = getCNString(subjectDNString);
				if (temSubjectCNString == null
						|| "".equals(temSubjectCNString)) {
					continue;
				}
				leafCertSubjectCNs.add(temSubjectCNString);
			}
		}// End of the for loop
		return leafCertSubjectCNs;
	}
	
	/**
	 * Get all valid certificates from an array
	 */
	public static Cert[] getAllValidCerts(Cert[] certs) {
		// Returns null, not an empty array, both for null input and when no certificate is
		// currently valid, so callers must check for null.
		Cert[] allValidCerts = null;
		if(certs == null) {
			return allValidCerts;
		}
		// Arrays.asList gives a fixed-size list view of the array, which the list overload only
		// reads.
		List<Cert> allValidCertsList = getAllValidCerts(Arrays.asList(certs));
		if(allValidCertsList == null || allValidCertsList.size() < 1) {
			return allValidCerts;
		}
		allValidCerts = new Cert[allValidCertsList.size()];
		allValidCertsList.toArray(allValidCerts);
		return allValidCerts;
	}
	
	/**
	 * Get all valid certificates from a List
	 */
	public static List<Cert> getAllValidCerts(List<Cert> certs) {
		List<Cert> allValidCerts = null;
		if(certs == null) {
			return allValidCerts;
		}
		allValidCerts = new ArrayList<Cert>(certs.size());
		for(Cert cert : certs) {
			try {
				try {
					// checkValidity compares the certificate's validity period with the current
					// time. The certificate is added only if this call returns normally.
					cert.getCertificate().checkValidity();
				} catch(CertificateExpiredException e1) {
					e1.printStackTrace();
					Principal subjectDN = cert.getSubjectDN();
					if (subjectDN == null) {
						continue;
					}
					String subjectDNString = subjectDN.getName();
					if (subjectDNString == null) {
						continue;
					}
					LogUtil.trace("BW-Salesforce-200088", subjectDNString);
					continue;
				} catch(CertificateNotYetValidException e1) {
					e1.printStackTrace();
					Principal subjectDN = cert.getSubjectDN();
					if (subjectDN == null) {
						continue;
					}
					String subjectDNString = subjectDN.getName();
					if (subjectDNString == null) {
						continue;
					}
					LogUtil.trace("BW-Salesforce-200089", subjectDNString);
					continue;
				} catch (AXSecurityException e1) {
					e1.printStackTrace();
					continue;
				}
				allValidCerts.add(cert);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return allValidCerts;
	}
	
	/**
	 * Collect CNs of all the leaf certificates from the certificate list.
	 */
	public static List<String> getLeafCertsSubjectCNs(List<Cert> certs) {
		List<String> leafCertSubjectCNList = null;
		if (certs == null) {
			return leafCertSubjectCNList;
		}
		// Keys are CNs, so several leaves sharing one CN collapse to a single entry. The value,
		// the full subject DN, is stored but not read here.
		HashMap<String, String> leafCertSubjectCNs = new HashMap<String, String>(
				5);
		for (Cert cert : certs) {
			Principal subjectDN = cert.getSubjectDN();
			if (subjectDN == null) {
				continue;
			}
			String subjectDNString = subjectDN.getName();
			if (subjectDNString == null) {
				continue;
			}
			boolean isLeaf = true;
			for (Cert temCert : certs) {
				Principal issuerDN = temCert.getIssuerDN();
				if (issuerDN == null) {
					continue;
				}
				if (subjectDNString.equals(issuerDN.getName())) {
					isLeaf = false;
					break;
				}
			}// End of the for loop
			if (isLeaf) {
				String subjectCN = getCNString(subjectDNString);
				if (subjectCN == null
						|| "".equals(subjectCN)) {
					continue;
				}
				leafCertSubjectCNs.put(getCNString(subjectDNString), subjectDNString);
			}
		}// End of the for loop
		if(leafCertSubjectCNs == null || leafCertSubjectCNs.size() < 1) {
			return leafCertSubjectCNList;
		}
		// The result follows HashMap key order, not input order. It is null when no leaf CN was
		// found, unlike the array overload, which returns an empty list.
		leafCertSubjectCNList = new ArrayList<String>(leafCertSubjectCNs.size());
		Set<String> subjectCNs = leafCertSubjectCNs.keySet();
		for(String subjectCN : subjectCNs) {
			leafCertSubjectCNList.add(subjectCN);
		}
		return leafCertSubjectCNList;
	}
	
	/**
	 * Get the CN String within the source String
	 */
	public static String getCNString(String sourceStr) {
		String cnStr = null;
		if(sourceStr == null || "".equals(sourceStr.trim())) {
			return cnStr;
		}
		// The search for cn= ignores case, and the index found in the lowercase copy is used on
		// the original string. Example: "CN=host.example.com, O=Org" gives index 0 and a comma at
		// 19, so the substring is "CN=host.example.com" and the result is "host.example.com".
		int cnIndex = sourceStr.toLowerCase().indexOf("cn=");
		if(cnIndex < 0) {
			return cnStr;
		}
		// The CN value ends at the next comma after it, or at the end of the string when none
		// follows.
		int secondaryIndex = sourceStr.indexOf(",", cnIndex);
		if(secondaryIndex < 0) {
			secondaryIndex = sourceStr.length();
		}
		String cnStrWithEqual = sourceStr.substring(cnIndex, secondaryIndex);
		// Only the text between the first and any second = is kept, and "CN=" with no value splits
		// to one part and yields null.
		String[] sections = cnStrWithEqual.split("=");
		if(sections == null || sections.length < 2) {
			return cnStr;
		}
		cnStr = sections[1];
		if(cnStr == null) {
			return cnStr;
		}
		cnStr = cnStr.trim();
		return cnStr;
	}
	
	public static void printleafCertSubjectDNs(List<String> leafCertSubjectDNs) {
		if (leafCertSubjectDNs == null || leafCertSubjectDNs.size() < 1) {
			return;
		}
		StringBuffer sb = new StringBuffer(
				"-- sjldgk#%$@44t -- Leaf cert subject DNs in the list:");
		for (String subjectDN : leafCertSubjectDNs) {
			sb.append("\n\t" + "- ");
			sb.append(subjectDN);
		}
		sb = null;
	}
	
	/**
	 * Returns true as soon as one runtime name equals one trusted name under case-sensitive
	 * String.equals. Null runtime entries are skipped, and a null or empty runtime list gives
	 * false. For example, ["a.com", "b.com"] against ["b.com"] is true on the second outer pass.
	 */
	public static boolean checkClientCert(List<String> runtimeLeafCertSubjectDNs,
			List<String> trustedCertSubjectDNs) {
		boolean good = false;
		if (runtimeLeafCertSubjectDNs == null || runtimeLeafCertSubjectDNs.size() < 1) {
			return good;
		}
		if (trustedCertSubjectDNs == null || trustedCertSubjectDNs.size() < 0) {
			return good;
		}
		for (String runtimeLeafCertSubjectDN : runtimeLeafCertSubjectDNs) {
			for (String trustedCertSubjectDN : trustedCertSubjectDNs) {
				if (runtimeLeafCertSubjectDN == null) {
					continue;
				}
				if (runtimeLeafCertSubjectDN.equals(trustedCertSubjectDN)) {
					good = true;
					return good;
				}
			}// End of the inner for loop
		}// End of the outer for loop
		return good;
	}
}
