/*
 * Makes the hl7 model's objects for EMF: create reads the classifier ID of the EClass it is given
 * and passes it to the create method of that one class, which returns a new implementation object
 * with nothing set. init is the entry point for getting a factory: it prefers the one the package
 * registry holds for the hl7 namespace URI and only otherwise builds a new one.
 */
package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.GenerateACK;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Factory;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;
import com.tibco.bw.palette.hl7.model.hl7.LLPResponse;
import com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header;
import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;
import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/** Creates the objects of the hl7 model. */
public class Hl7FactoryImpl extends EFactoryImpl implements Hl7Factory {
	/** Returns the factory registered for the package, or a new one. */
	public static Hl7Factory init() {
		// The registry lookup and the cast both sit in the try, so a registered factory of another
		// type is logged and does not stop init.
		try {
			Hl7Factory theHl7Factory = (Hl7Factory) EPackage.Registry.INSTANCE.getEFactory(Hl7Package.eNS_URI);
			if (theHl7Factory != null) {
				return theHl7Factory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when the registry had no factory or the lookup failed; this new factory is not
		// added to the registry here.
		return new Hl7FactoryImpl();
	}

	public Hl7FactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Seven classifiers are handled, one case each, with IDs from Hl7Package; e.g.
		// GENERATE_ACK goes to createGenerateACK.
		switch (eClass.getClassifierID()) {
			case Hl7Package.VALIDATE_HL7: return createValidateHL7();
			case Hl7Package.TRANSLATE_HL7: return createTranslateHL7();
			case Hl7Package.PARSE_HL7_HEADER: return createParseHL7Header();
			case Hl7Package.GENERATE_ACK: return createGenerateACK();
			case Hl7Package.LLP_RECEIVER: return createLLPReceiver();
			case Hl7Package.LLP_RESPONSE: return createLLPResponse();
			case Hl7Package.LLP_REQUEST_RESPONSE: return createLLPRequestResponse();
			// Any other classifier ID, such as that of a class these cases do not list, is refused
			// with its class name in the message.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ValidateHL7 createValidateHL7() {
		ValidateHL7Impl validateHL7 = new ValidateHL7Impl();
		return validateHL7;
	}

	public TranslateHL7 createTranslateHL7() {
		TranslateHL7Impl translateHL7 = new TranslateHL7Impl();
		return translateHL7;
	}

	public ParseHL7Header createParseHL7Header() {
		ParseHL7HeaderImpl parseHL7Header = new ParseHL7HeaderImpl();
		return parseHL7Header;
	}

	public GenerateACK createGenerateACK() {
		GenerateACKImpl generateACK = new GenerateACKImpl();
		return generateACK;
	}

	public LLPReceiver createLLPReceiver() {
		LLPReceiverImpl lLPReceiver = new LLPReceiverImpl();
		return lLPReceiver;
	}

	public LLPResponse createLLPResponse() {
		LLPResponseImpl lLPResponse = new LLPResponseImpl();
		return lLPResponse;
	}

	public LLPRequestResponse createLLPRequestResponse() {
		LLPRequestResponseImpl lLPRequestResponse = new LLPRequestResponseImpl();
		return lLPRequestResponse;
	}

	/**
	 * The package is the one EMF set on this factory, cast to the hl7 package type.
	 */
	public Hl7Package getHl7Package() {
		return (Hl7Package) getEPackage();
	}

	/**
	 * Reads the package singleton directly and needs no factory instance, unlike getHl7Package.
	 */
	@Deprecated
	public static Hl7Package getPackage() {
		return Hl7Package.eINSTANCE;
	}
}
