package com.tibco.bw.palette.confidentiality.model.confidentiality.util;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/** Calls the case method of an object's class, then of its supertypes, until one answers non-null. */
public class ConfidentialitySwitch<T> extends Switch<T> {
	protected static ConfidentialityPackage modelPackage;

	public ConfidentialitySwitch() {
		if (modelPackage == null) {
			modelPackage = ConfidentialityPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ConfidentialityPackage.OBFUSCATE_STRING: {
				ObfuscateString obfuscateString = (ObfuscateString) theEObject;
				T result = caseObfuscateString(obfuscateString);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ConfidentialityPackage.OBFUSCATE_DOCUMENT: {
				ObfuscateDocument obfuscateDocument = (ObfuscateDocument) theEObject;
				T result = caseObfuscateDocument(obfuscateDocument);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ConfidentialityPackage.ENCRYPT: {
				Encrypt encrypt = (Encrypt) theEObject;
				T result = caseEncrypt(encrypt);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ConfidentialityPackage.DECRYPT: {
				Decrypt decrypt = (Decrypt) theEObject;
				T result = caseDecrypt(decrypt);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	public T caseObfuscateString(ObfuscateString object) {
		return null;
	}

	public T caseObfuscateDocument(ObfuscateDocument object) {
		return null;
	}

	public T caseEncrypt(Encrypt object) {
		return null;
	}

	public T caseDecrypt(Decrypt object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}
}
