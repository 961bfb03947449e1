/*
 * Gets OAuth access and refresh tokens for an S/4HANA tenant by posting a form to the tenant's
 * token endpoint. The form carries either a freshly signed SAML 2.0 bearer assertion or the
 * refresh token kept from the previous response. requestAccessToken derives the recipient and
 * audience URLs from the tenant URL host and stores them in fields. generateSaml2BearerAssertion
 * reads those fields, so it only works when called from inside requestAccessToken after they are
 * set. Tokens parsed from the JSON response go into the inherited accessToken and refreshToken
 * fields, which generateAccessToken returns without any network call.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime.s4hana;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.OAuth;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Token client for one connection resource; the recipient and audience fields are rewritten on
 * every requestAccessToken call.
 */
public class S4HanaOAuth extends OAuth {
	/**
	 * Token endpoint URL built from the tenant id; also written into the assertion as the
	 * SubjectConfirmationData Recipient.
	 */
	private String recipient;
	/**
	 * Tenant base URL written into the assertion's Audience element.
	 */
	private String audience;
	/**
	 * Supplies the logger, the resource name for log messages and the module class loader used to
	 * find the keystore.
	 */
	private SharedResourceContext sharedResourceContext;

	public S4HanaOAuth(SapSaasConnectionResource connectionResource, SharedResourceContext src) {
		super(connectionResource);
		sharedResourceContext = src;
	}

	/**
	 * Returns the cached token only; it stays null until requestAccessToken has stored a response,
	 * and it is never refreshed here.
	 */
	@Override
	public String generateAccessToken() {
		return this.accessToken;
	}

	/**
	 * When isFetchToken is true, a new SAML bearer assertion is signed and exchanged; when false,
	 * the refreshToken stored by an earlier successful call is sent instead.
	 */
	public void requestAccessToken(boolean isFetchToken) throws Exception {
		URL url = new URL(connectionResource.getTenantUrl());
		String host = url.getHost();
		// take out the first field
		// host pattern: <some_id1>-<some_id2>-api.s4hana.ondemand.com
		String[] hostValues = host.split("\\.");
		// Only the first host label is used; the rest of the tenant domain is ignored and replaced
		// by the fixed s4hana.ondemand.com domain below.
		String subDomain = hostValues[0];
		String sid = null;
		// For "abc-api" the split on '-' gives "abc"; for "my1-xyz-api" it gives "my1", the part
		// before the first dash. A label without the "-api" suffix, such as "abc", is taken whole
		// as the id.
		if (subDomain.endsWith("-api"))
		{
			String[] arr = subDomain.split("-");
			sid = arr[0];
		}
		else
		{
			sid = subDomain;
		}
		recipient = new StringBuilder().append("https://").append(sid).append("-api.s4hana.ondemand.com")
				.append("/sap/bc/sec/oauth2/token").toString();

		audience = new StringBuilder().append("https://").append(sid).append(".s4hana.ondemand.com").toString();

		URL urlRequestAccessToken = null;
		HttpsURLConnection accessTokenConnection = null;
		try {
			urlRequestAccessToken = new URL(recipient);
		} catch (MalformedURLException e1) {
			throw e1;
		}
		try {
			accessTokenConnection = (HttpsURLConnection) urlRequestAccessToken.openConnection();
		} catch (IOException e1) {
			throw e1;
		}
		try {
			accessTokenConnection.setRequestMethod("POST");
		} catch (ProtocolException e1) {
			throw e1;
		}
		accessTokenConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		// The stored password is used as-is unless it carries the encryption prefix, in which case
		// the decrypted characters are used.
		String tenantPasswordPlainText = connectionResource.getTenantPassword();
		try {
			if (ObfuscationEngine.hasEncryptionPrefix(connectionResource.getTenantPassword())) {
				tenantPasswordPlainText = String.valueOf(ObfuscationEngine.decrypt(connectionResource.getTenantPassword()));
			}
		} catch (AXSecurityException ae) {
			throw ae;
		}

		Base64.Encoder encoder = Base64.getEncoder();
		String plainCredential = new StringBuilder().append(connectionResource.getTenantUserName()).append(":")
				.append(tenantPasswordPlainText).toString();
		// Basic credentials are base64 of "user:password"; for user "u" and password "p" the
		// header value is "Basic dTpw". getBytes uses the platform default charset.
		String encodeCredential = encoder.encodeToString(plainCredential.getBytes());

		accessTokenConnection.setRequestProperty("Authorization",
				new StringBuilder().append("Basic ").append(encodeCredential).toString());
		
		String requestToken = null;
		if(isFetchToken)
		{
			// Generate the required SAML20 bearer assertion
			String samlBearerAssertion = generateSaml2BearerAssertion();
			String base64Encoded = null;
			try {
				// URL-encoding is needed because the base64 assertion can contain '+', '/' and
				// '='. In a form body an unencoded '+' would be read back as a space and corrupt
				// the assertion.
				base64Encoded = URLEncoder.encode(samlBearerAssertion, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw e;
			}
			// The grant type is the saml2-bearer URN with its colons already percent-encoded as
			// %3A. The client id is appended without encoding.
			requestToken = new StringBuilder()
					.append("grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Asaml2-bearer&client_id=")
					.append(connectionResource.getClientId()).append("&assertion=").append(base64Encoded).toString();
			// Debug output includes the full request body, assertion included, together with the
			// resource name.
			if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				Object[] arr = { requestToken, sharedResourceContext.getSharedResourceName() };
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_ACCESS_TOKEN_REQUEST, arr);
			}
		}
		else
		{
			// refresh the access token
			requestToken = new StringBuilder().append("grant_type=refresh_token&refresh_token=").append(refreshToken).toString();
			if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				// the refresh token itself is kept out of the log
				Object[] arr = { "grant_type=refresh_token&refresh_token=***", sharedResourceContext.getSharedResourceName() };
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_REFRESH_TOKEN_REQUEST, arr);
			}
		}
		
		// Output must be enabled before getOutputStream, otherwise the POST body cannot be
		// written.
		accessTokenConnection.setDoOutput(true);
		DataOutputStream oStream;
		try {
			oStream = new DataOutputStream(accessTokenConnection.getOutputStream());
			// writeBytes writes only the low byte of each char, which is enough because the body
			// is expected to be ASCII.
			oStream.writeBytes(requestToken);
			oStream.flush();
			oStream.close();
		} catch (IOException e1) {
			throw e1;
		}
		
		/* Send the request */
		try {
			// getResponseCode sends the request and reads the status. Afterwards getErrorStream is
			// non-null only when the server answered with an error status and a body.
			accessTokenConnection.getResponseCode();
			InputStream errorStream = accessTokenConnection.getErrorStream();
			
			if(errorStream != null)
			{
				ObjectMapper mapper = new ObjectMapper();
				// Expects an OAuth error object; when the "error" or "error_description" key is
				// missing, the message shows "null" for that part.
				Map<String, Object> map = mapper.readValue(errorStream, Map.class);
				String error = (String)map.get("error");
				String errorDesc = (String)map.get("error_description");
				errorStream.close();
								
				String errorMessage = new StringBuilder().append("error: ").append(error).append(", error description: ").append(errorDesc).toString();
				// The server's error text is raised as a plain Exception, and the stored tokens
				// are left unchanged.
				throw new Exception(errorMessage);
		
			}
		
			// An error status without a body leaves errorStream null, so getInputStream is reached
			// and throws an IOException instead.
			InputStream is = accessTokenConnection.getInputStream();
			if(is != null)
			{
				ObjectMapper mapper = new ObjectMapper();
				// Both token fields are overwritten on success; a key missing from the JSON sets
				// that field to null.
				Map<String, Object> map = mapper.readValue(is, Map.class);
				/* Get the newly issued access token */
				accessToken = (String) map.get("access_token");
				/* Get the newly issued refresh token */
				refreshToken = (String) map.get("refresh_token");
				is.close();
			}
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Loads the signing key, builds the Assertion DOM, signs it with an enveloped signature and
	 * returns the serialized XML as base64. Relies on recipient and audience having been set by
	 * requestAccessToken.
	 */
	private String generateSaml2BearerAssertion() throws Exception {
		KeyStore.PrivateKeyEntry keyEntry = null;
		InputStream is = null;
		try {
			ClassLoader moduleClassLoader = sharedResourceContext.getModuleClassLoader();
			// The keystore location is first looked up as a resource of the module class loader,
			// and only if that fails is it opened as a file path.
			URL fileUrl = moduleClassLoader.getResource(connectionResource.getKeystoreUrl());
			if (fileUrl != null) {
				is = fileUrl.openStream();
			} else {
				is = new FileInputStream(connectionResource.getKeystoreUrl());
			}

			KeyStore keyStore = KeyStore.getInstance(connectionResource.getKeystoreType());
			String keystorePasswordClearText = connectionResource.getKeystorePassword();
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(connectionResource.getKeystorePassword())) {
					keystorePasswordClearText = String
							.valueOf(ObfuscationEngine.decrypt(connectionResource.getKeystorePassword()));
				}
			} catch (AXSecurityException ae) {
				throw ae;
			}
			// The same clear-text password both opens the keystore and unlocks the key entry under
			// the configured alias.
			keyStore.load(is, keystorePasswordClearText.toCharArray());
			// getEntry returns null for an alias not in the store, and the cast requires the entry
			// to be a private key entry.
			keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(connectionResource.getKeyAliasName(),
					new KeyStore.PasswordProtection(keystorePasswordClearText.toCharArray()));
		} catch (KeyStoreException e2) {
			throw e2;
		} catch (NoSuchAlgorithmException e2) {
			throw e2;
		} catch (CertificateException e3) {
			throw e3;
		} catch (FileNotFoundException e3) {
			throw e3;
		} catch (IOException e4) {
			throw e4;
		} catch (UnrecoverableEntryException e) {
			throw e;
		} finally {
			// The stream is closed on success and on every failure path, whichever source it came
			// from.
			if (is != null) {
				is.close();
			}
		}

		// The random UUID becomes the assertion ID. The validity window is 900 seconds, so an
		// IssueInstant of 10:00:00Z gives a NotOnOrAfter of 10:15:00Z, both printed by Instant in
		// ISO-8601 UTC.
		UUID uuid = UUID.randomUUID();
		Instant startTime = Instant.now();
		Instant endTime = startTime.plusSeconds(900);// 15min

		X509Certificate cert = (X509Certificate) keyEntry.getCertificate();
		String issuerPrincipal = cert.getIssuerX500Principal().getName();
		String[] values = issuerPrincipal.split("=");
		// The issuer is the value of the first attribute of the issuer DN, up to the next ','. For
		// "CN=Test CA,O=Org" that is "Test CA".
		String issuer = values[1].split(",")[0];

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			throw e1;
		}
		Document mydoc = db.newDocument();
		// Elements are created without the namespace-aware API; the SAML namespace is only set as
		// a plain xmlns attribute on the root.
		Element rootElement = mydoc.createElement("Assertion");
		mydoc.appendChild(rootElement);
		rootElement.setAttribute("xmlns", "urn:oasis:names:tc:SAML:2.0:assertion");
		rootElement.setAttribute("ID", uuid.toString());
		rootElement.setAttribute("IssueInstant", startTime.toString());
		rootElement.setAttribute("Version", "2.0");

		Element issuerElement = mydoc.createElement("Issuer");
		issuerElement.setTextContent(issuer);
		rootElement.appendChild(issuerElement);

		Element subjectElement = mydoc.createElement("Subject");
		rootElement.appendChild(subjectElement);

		Element nameIDElement = mydoc.createElement("NameID");
		subjectElement.appendChild(nameIDElement);
		// The subject is the configured business user's e-mail address, in the SAML 1.1
		// emailAddress NameID format.
		nameIDElement.setAttribute("Format", "urn:oasis:names:tc:SAML:1.1:nameid-format:emailAddress");
		nameIDElement.setTextContent(connectionResource.getBusinessUserEmail());

		Element subjectConfirmationElement = mydoc.createElement("SubjectConfirmation");
		subjectElement.appendChild(subjectConfirmationElement);
		subjectConfirmationElement.setAttribute("Method", "urn:oasis:names:tc:SAML:2.0:cm:bearer");

		Element subjectConfirmationDataElement = mydoc.createElement("SubjectConfirmationData");
		subjectConfirmationElement.appendChild(subjectConfirmationDataElement);
		// The confirmation data and the Conditions share the same NotOnOrAfter, and the Recipient
		// must be the token URL the request is posted to.
		subjectConfirmationDataElement.setAttribute("NotOnOrAfter", endTime.toString());
		subjectConfirmationDataElement.setAttribute("Recipient", recipient);

		Element conditionsElement = mydoc.createElement("Conditions");
		rootElement.appendChild(conditionsElement);
		conditionsElement.setAttribute("NotOnOrAfter", endTime.toString());

		Element audienceRestrictionElement = mydoc.createElement("AudienceRestriction");
		conditionsElement.appendChild(audienceRestrictionElement);

		Element audienceElement = mydoc.createElement("Audience");
		audienceRestrictionElement.appendChild(audienceElement);
		audienceElement.setTextContent(audience);

		Element authnStatementElement = mydoc.createElement("AuthnStatement");
		rootElement.appendChild(authnStatementElement);
		// AuthnInstant equals IssueInstant, and the context class declares X.509 authentication.
		authnStatementElement.setAttribute("AuthnInstant", startTime.toString());

		Element authnContextElement = mydoc.createElement("AuthnContext");
		authnStatementElement.appendChild(authnContextElement);

		Element authnContextClassRefElement = mydoc.createElement("AuthnContextClassRef");
		authnContextElement.appendChild(authnContextClassRefElement);
		authnContextClassRefElement.setTextContent("urn:oasis:names:tc:SAML:2.0:ac:classes:X509");
		
		/* apply Document Transformation to get new Document without xml declaration */
		Document documentWithoutDeclaration = null;
		// An identity transform copies the built tree into a new Document, and that copy is the
		// one signed and serialized below.
		try {
	      TransformerFactory trf = TransformerFactory.newInstance();
	      Transformer transformer = trf.newTransformer();
	      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	      DOMResult res = new DOMResult();
	      transformer.transform(new DOMSource(mydoc), res);
			documentWithoutDeclaration  = (Document)res.getNode();
	    } catch (TransformerConfigurationException e) {
	      throw e;
	    } catch (TransformerException e) {
	      throw e;
	    }
		
		XMLSignatureFactory xmlSignatureFactory = XMLSignatureFactory.getInstance("DOM");
		List<Transform> transformList = null;
		Reference reference = null;
		DigestMethod digestMethod = null;
		try {

			// The reference URI "" covers the whole document. The enveloped transform leaves the
			// Signature element itself out of the SHA-1 digest.
			digestMethod = xmlSignatureFactory.newDigestMethod(DigestMethod.SHA1, null);

			Transform envelopedTransform = xmlSignatureFactory.newTransform(Transform.ENVELOPED,
					(TransformParameterSpec) null);

			transformList = Collections.singletonList(envelopedTransform);

			reference = xmlSignatureFactory.newReference("", digestMethod, transformList, null, null);
		} catch (NoSuchAlgorithmException e) {
			throw e;
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		}

		// Inclusive canonicalization plus RSA-SHA1 means the keystore entry must hold an RSA
		// private key.
		CanonicalizationMethod canonicalizationMethod = xmlSignatureFactory
				.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null);

		SignatureMethod signatureMethod = null;
		try {
			signatureMethod = xmlSignatureFactory.newSignatureMethod(SignatureMethod.RSA_SHA1, null);
		} catch (NoSuchAlgorithmException e) {
			throw e;
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		}

		SignedInfo signedInfo = xmlSignatureFactory.newSignedInfo(canonicalizationMethod, signatureMethod,
				Collections.singletonList(reference));

		PrivateKey privateKey = keyEntry.getPrivateKey();
		// Using the root element as the parent appends the Signature as the last child of
		// Assertion.
		DOMSignContext domSignContext = new DOMSignContext(privateKey, documentWithoutDeclaration.getDocumentElement());
		XMLSignature xmlSignature;
		try {
			// KeyInfo is null, so the signed XML carries no certificate.
			xmlSignature = xmlSignatureFactory.newXMLSignature(signedInfo, null);
			xmlSignature.sign(domSignContext);

			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();

			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(documentWithoutDeclaration);
			transformer.transform(source, result);

			StringBuffer sb = sw.getBuffer();
			String md2 = sb.toString();
			Base64.Encoder enc = Base64.getEncoder();
			// The whole serialized XML is base64-encoded here and URL-encoded by
			// requestAccessToken before it goes into the form body.
			String base64String = enc.encodeToString(md2.getBytes());

			// Logs the encoded assertion only when debug logging is enabled.
			if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled()) {
				Object[] arr = { base64String, sharedResourceContext.getSharedResourceName() };
				sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_SAML_ASSERTION, arr);
			}
			return base64String;
		} catch (TransformerConfigurationException e1) {
			throw e1;
		} catch (TransformerException e2) {
			throw e2;
		} catch (MarshalException e) {
			throw e;
		} catch (XMLSignatureException e) {
			throw e;
		}
	}
}
