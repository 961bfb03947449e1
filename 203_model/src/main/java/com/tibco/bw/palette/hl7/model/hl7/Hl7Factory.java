/*
 * Factory for the seven hl7 model types. eINSTANCE is the shared instance obtained from
 * Hl7FactoryImpl.init(). Each create method yields an instance of one model type, and
 * getHl7Package links back to the metadata that describes those types.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.palette.hl7.model.hl7.impl.Hl7FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface Hl7Factory extends EFactory{

    Hl7Factory eINSTANCE = Hl7FactoryImpl.init();


    ValidateHL7 createValidateHL7();
    TranslateHL7 createTranslateHL7();
    ParseHL7Header createParseHL7Header();
    GenerateACK createGenerateACK();
    LLPReceiver createLLPReceiver();
    LLPResponse createLLPResponse();
    LLPRequestResponse createLLPRequestResponse();
    Hl7Package getHl7Package();

}
