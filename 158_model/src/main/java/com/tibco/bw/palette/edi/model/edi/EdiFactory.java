/*
 * Factory for the EDI configuration models: one create method for each of the eight modeled
 * classes, plus a link back to the package that describes them.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.palette.edi.model.edi.impl.EdiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface EdiFactory extends EFactory
{
    /**
     * Interface fields are implicitly static and final, so this singleton is set once from
     * EdiFactoryImpl.init() when the interface is first initialized.
     */
    EdiFactory eINSTANCE = EdiFactoryImpl.init();

    Translator createTranslator();

    Instream createInstream();

    Shuffler createShuffler();

    ISErrorRefiner createISErrorRefiner();

    EDIFACTPrescanner createEDIFACTPrescanner();

    X12Prescanner createX12Prescanner();

    DocumentSplitter createDocumentSplitter();

    ResponseGenerator createResponseGenerator();

    EdiPackage getEdiPackage();

} // EdiFactory
