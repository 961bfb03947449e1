/*
 * Turns HAPI FHIR DSTU2 data types into a GenXDM XML tree that serves as a BusinessWorks
 * activity's output. The constructor takes the XML processing context, mutable model and fragment
 * builder from the activity context. createXmlOutput must run before anything reads the output
 * root or the factory: it builds a document holding one empty activity-output element and sets
 * output, activityOutput and factory. Each create method then takes a parent node, a FHIR value, a
 * factory and a model, and appends child elements to that parent. Address, identifier, name and
 * telecom delegate to createPeriodDt; identifier and codeable concept use createCodingDt; each
 * date goes through isValidDateTime to choose its string form; retriveId picks an id segment out
 * of a reference path.
 */
package com.tibco.bw.palette.fhir.runtime.output;

import ca.uhn.fhir.model.dstu2.composite.AddressDt;
import ca.uhn.fhir.model.dstu2.composite.AttachmentDt;
import ca.uhn.fhir.model.dstu2.composite.BoundCodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodeableConceptDt;
import ca.uhn.fhir.model.dstu2.composite.CodingDt;
import ca.uhn.fhir.model.dstu2.composite.ContactPointDt;
import ca.uhn.fhir.model.dstu2.composite.HumanNameDt;
import ca.uhn.fhir.model.dstu2.composite.IdentifierDt;
import ca.uhn.fhir.model.dstu2.composite.PeriodDt;
import ca.uhn.fhir.model.dstu2.composite.ResourceReferenceDt;
import ca.uhn.fhir.model.dstu2.resource.BaseResource;
import ca.uhn.fhir.model.dstu2.valueset.IdentifierTypeCodesEnum;
import ca.uhn.fhir.model.primitive.Base64BinaryDt;
import ca.uhn.fhir.model.primitive.DateTimeDt;
import ca.uhn.fhir.model.primitive.InstantDt;
import ca.uhn.fhir.model.primitive.StringDt;

import com.tibco.bw.palette.fhir.runtime.util.FhirResourceTagConstants;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ActivityOutputHelper<N> {

    /**
     * The object handed to the constructor, stored as given; none of the shown methods read it.
     */
    public Object object;

    /**
     * Source of the XML processing context and, in createXmlOutput, of the output type's target
     * namespace.
     */
    public ActivityContext<N> activityContext;

    /**
     * Target namespace of the activity output type, set only by createXmlOutput; it qualifies only
     * the root output element, not the children the create methods add.
     */
    public String namespace;

    public ProcessingContext<N> processingContext;

    /**
     * Mutable model from the processing context, used to navigate and edit the nodes this helper
     * builds.
     */
    public MutableModel<N> model;

    /**
     * One fragment builder per helper, created in the constructor and consumed by createXmlOutput
     * to build the output document.
     */
    public FragmentBuilder<N> builder;

    /**
     * Document node returned by the builder after createXmlOutput; null until then.
     */
    public N output;

    /**
     * First child of the output document, which is the activity-output element; this is what
     * getOutput hands back, and it stays null until createXmlOutput runs.
     */
    public N activityOutput;

    /**
     * Starts null and is set by createXmlOutput from the model of the built document, so create
     * methods that get this field must be called only after that.
     */
    public NodeFactory<N> factory = null;

    /**
     * activityContext must be non-null, because the constructor immediately reads its XML
     * processing context; no document is built here, so the output fields stay unset.
     */
    public ActivityOutputHelper(ActivityContext<N> activityContext, Object object) {
        this.object = object;
        this.activityContext = activityContext;
        // Processing Context
        this.processingContext = activityContext.getXMLProcessingContext();
        // Model
        this.model = this.processingContext.getMutableContext().getModel();
        // FragmentBuilder
        this.builder = this.processingContext.newFragmentBuilder();
    }

    /**
     * createXmlOutput Creates the XML Output
     * 
     * 
     */

    public void createXmlOutput() {
        namespace = activityContext.getActivityOutputType().getTargetNamespace();
        // Start FragmentBuilders
        builder.startDocument(null, "xml");
        // The finally block closes the document even if starting or ending the element throws, so
        // the builder is not left with an open document.
        try {
            // The root element is the only element started, so the document ends up with exactly
            // one child, which the next lines rely on.
            builder.startElement(namespace, FhirResourceTagConstants.INSTANCE.ACTIVITY_OUTPUT,
                    FhirResourceTagConstants.INSTANCE.NS0);
            builder.endElement();
        }
        finally {
            builder.endDocument();
        }
        // The node is read only after endDocument, once the whole fragment is complete.
        output = builder.getNode();
        // Because the root element is the document's only child, its first child is the
        // activity-output element that later content is appended to.
        activityOutput = model.getFirstChild(output);
        // The factory is taken for the new document so that nodes created with it belong to the
        // same tree as activityOutput.
        factory = model.getFactory(output);
    }

    /**
     * Returns the activity-output element, or null if createXmlOutput has not been called yet.
     */
    public N getOutput() {
        return activityOutput;
    }

    @SuppressWarnings("unchecked")
    /**
     * createResourceReferenceDt Build a mutable DOM node by
     * creating ResourceReferenceDt Node with sub nodes
     * 
     */
    public void createResourceReferenceDt(N resourcereference, ResourceReferenceDt referenceDt, NodeFactory<N> factory,
            MutableModel<N> model) {
        // Children are created with an empty namespace and prefix, so they are unqualified even
        // though the root uses the output namespace; the reference element always appears, with a
        // text node built from a null value when there is no reference.
        N reference = factory.createElement("", FhirResourceTagConstants.INSTANCE.REFERENCE, "");
        N referenceVal;
        if (referenceDt.getReference() != null)
            referenceVal = factory.createText(referenceDt.getReference().getValueAsString());
        else
            referenceVal = factory.createText(null);

        model.appendChild(reference, referenceVal);
        model.appendChild(resourcereference, reference);
        // The display element is likewise always added after reference, holding the string form of
        // the display element or a null-valued text node, so the reference node always has these
        // two children in this order.
        N display = factory.createElement("", FhirResourceTagConstants.INSTANCE.DISPLAY, "");
        N displayVal;
        if (referenceDt.getDisplay() != null)
            displayVal = factory.createText(referenceDt.getDisplay().toString());
        else
            displayVal = factory.createText(null);
        model.appendChild(display, displayVal);
        model.appendChild(resourcereference, display);
    }

    /**
     * createAttachmentDt Build a mutable DOM node by translating the
     * attachment object with sub nodes
     * 
     */
    public void createAttachmentDt(N media, AttachmentDt attchDt, NodeFactory<N> factory,
            MutableModel<N> model) {
        // Children are appended in a fixed order (contentType, language, data, url, size, hash,
        // title, creation), so reordering these blocks changes the element order in the XML.
        N contentType = factory.createElement("", FhirResourceTagConstants.INSTANCE.CONTENT_TYPE, "");
        // contentType is always appended but gets its value attribute only when the content type
        // is non-null and non-empty; an empty string gives a bare element.
        if (attchDt.getContentType() != null && !attchDt.getContentType().isEmpty()) {
            N contentTypeVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", attchDt
                            .getContentType());
            model.insertAttribute(contentType, contentTypeVal);
        }
        model.appendChild(media, contentType);
        N language = factory.createElement("", FhirResourceTagConstants.INSTANCE.LANGUAGE, "");
        if (attchDt.getLanguage() != null && !attchDt.getLanguage().isEmpty()) {
            N languageVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", attchDt
                            .getLanguage());
            model.insertAttribute(language, languageVal);
        }
        model.appendChild(media, language);
        // The data element is always present; the raw bytes are wrapped in Base64BinaryDt so the
        // text is their Base64 string form, not the bytes themselves.
        N data = factory.createElement("", FhirResourceTagConstants.INSTANCE.DATA, "");
        N dataValue;

        if (attchDt.getData() != null) {
            // Base64 conversion goes through HAPI's binary type, and the result is then copied
            // into a new String.
            Base64BinaryDt base64 = new Base64BinaryDt(attchDt.getData());
            String base64DtVal = new String(base64.getValueAsString());
            dataValue = factory.createText(base64DtVal);

        } else {
            dataValue = factory.createText(null);
        }
        model.appendChild(data, dataValue);
        model.appendChild(media, data);
        // url is always appended, with a null-valued text node when the attachment has no URL.
        N url = factory.createElement("", FhirResourceTagConstants.INSTANCE.URL, "");
        N urlValue;

        if (attchDt.getUrl() != null) {
            urlValue = factory.createText(attchDt.getUrl());
        } else {
            urlValue = factory.createText(null);
        }
        model.appendChild(url, urlValue);
        model.appendChild(media, url);
        // size is the first optional child: no element at all when the size is null, unlike the
        // always-present siblings above.
        if (attchDt.getSize() != null) {
            N size = factory.createElement("", FhirResourceTagConstants.INSTANCE.SIZE, "");
            N sizeValue = factory.createText(attchDt.getSize().toString());
            model.appendChild(size, sizeValue);
            model.appendChild(media, size);
        }

        // The hash bytes are Base64 encoded the same way as data, and the element is always
        // present.
        N hash = factory.createElement("", FhirResourceTagConstants.INSTANCE.HASH, "");
        N hashValue;
        if (attchDt.getHash() != null) {
            Base64BinaryDt base64 = new Base64BinaryDt(attchDt.getHash());
            String base64DtVal = new String(base64.getValueAsString());
            hashValue = factory.createText(base64DtVal);
        } else {
            hashValue = factory.createText(null);
        }
        model.appendChild(hash, hashValue);
        model.appendChild(media, hash);
        N title = factory.createElement("", FhirResourceTagConstants.INSTANCE.TITLE, "");
        N titleValue;
        if (attchDt.getTitle() != null) {
            titleValue = factory.createText(attchDt.getTitle());
        } else {
            titleValue = factory.createText(null);
        }
        model.appendChild(title, titleValue);
        model.appendChild(media, title);

        // creation is added only when a creation date exists, so the attachment element may end
        // with title.
        if (attchDt.getCreation() != null) {
            N creation = factory.createElement("", FhirResourceTagConstants.INSTANCE.CREATION, "");
            Date creationDt = attchDt.getCreation();
            N creationValue;
            DateTimeDt dt = new DateTimeDt(creationDt);
            // When the date has a non-zero time of day it is written as a dateTime; a time of
            // exactly 00:00:00.000 fails the check, and the same Date is then written through
            // InstantDt.
            if (isValidDateTime(dt)) {
                creationValue = factory.createText(dt.getValueAsString());
            } else {
                InstantDt instantdt = new InstantDt(creationDt);
                creationValue = factory.createText(instantdt.getValueAsString());
            }
            model.appendChild(creation, creationValue);
            model.appendChild(media, creation);
        }


    }

    /**
     * createAddress Build a mutable DOM node by
     * creating Address Node with sub nodes
     * 
     */
    public void createAddress(N Address, AddressDt addressDt, NodeFactory<N> factory,
            MutableModel<N> model) {
        // Like the other coded fields, use and type are always appended, and each gets a value
        // attribute only when its string is non-null and non-empty.
        N use = factory.createElement("", FhirResourceTagConstants.INSTANCE.USE, "");
        if (addressDt.getUse() != null && !addressDt.getUse().isEmpty()) {
            N useVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", addressDt
                            .getUse());
            model.insertAttribute(use, useVal);
        }

        model.appendChild(Address, use);

        N type = factory.createElement("", FhirResourceTagConstants.INSTANCE.TYPE, "");
        if (addressDt.getType() != null && !addressDt.getType().isEmpty()) {
            N typeval =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", addressDt
                            .getType());
            model.insertAttribute(type, typeval);
        }

        model.appendChild(Address, type);
        // text is always added; a missing text gives a text node built from null rather than a
        // missing element.
        N text = factory.createElement("", FhirResourceTagConstants.INSTANCE.TEXT, "");
        N textVal;
        if (addressDt.getText() != null)
            textVal = factory.createText(addressDt.getText());
        else
            textVal = factory.createText(null);
        model.appendChild(text, textVal);
        model.appendChild(Address, text);
        // One line element is added per entry, in list order; a null entry still produces a line
        // element, with a null-valued text node.
        if (addressDt.getLine() != null) {
            for (StringDt line : addressDt.getLine()) {
                N lineNode = factory.createElement("", FhirResourceTagConstants.INSTANCE.LINE, "");
                N lineVal;
                if (line != null) {
                    lineVal = factory.createText(line.toString());
                } else {
                    lineVal = factory.createText(null);
                }
                model.appendChild(lineNode, lineVal);
                model.appendChild(Address, lineNode);
            }
        }
        // city, district, state, postalCode and country follow in that fixed order, each always
        // present and filled from its string or from null.
        N city = factory.createElement("", FhirResourceTagConstants.INSTANCE.CITY, "");
        N cityVal;
        if (addressDt.getCity() != null)
            cityVal = factory.createText(addressDt.getCity());
        else
            cityVal = factory.createText(null);
        model.appendChild(city, cityVal);
        model.appendChild(Address, city);

        N district = factory.createElement("", FhirResourceTagConstants.INSTANCE.DISTRICT, "");
        N districtVal;
        if (addressDt.getDistrict() != null)
            districtVal = factory.createText(addressDt.getDistrict());
        else
            districtVal = factory.createText(null);
        model.appendChild(district, districtVal);
        model.appendChild(Address, district);

        N state = factory.createElement("", FhirResourceTagConstants.INSTANCE.STATE, "");
        N stateVal;
        if (addressDt.getState() != null)
            stateVal = factory.createText(addressDt.getState());
        else
            stateVal = factory.createText(null);
        model.appendChild(state, stateVal);
        model.appendChild(Address, state);
        N postalcode = factory.createElement("", FhirResourceTagConstants.INSTANCE.POSTAL_CODE, "");
        N postalCodeVal;
        if (addressDt.getPostalCode() != null)
            postalCodeVal = factory.createText(addressDt.getPostalCode());
        else
            postalCodeVal = factory.createText(null);
        model.appendChild(postalcode, postalCodeVal);
        model.appendChild(Address, postalcode);
        N country = factory.createElement("", FhirResourceTagConstants.INSTANCE.COUNTRY, "");
        N countryVal;
        if (addressDt.getCountry() != null)
            countryVal = factory.createText(addressDt.getCountry());
        else
            countryVal = factory.createText(null);
        model.appendChild(country, countryVal);
        model.appendChild(Address, country);
        // The period element is added only when the address has a period; its start and end
        // children come from createPeriodDt.
        if (addressDt.getPeriod() != null) {
            N period = factory.createElement("", FhirResourceTagConstants.INSTANCE.PERIOD, "");
            PeriodDt periodDt = addressDt.getPeriod();
            createPeriodDt(period, periodDt, factory, model);
            model.appendChild(Address, period);
        }
    }


    /**
     * createPeriodDt Build a mutable DOM node by
     * creating PeriodDt Node with sub nodes
     * 
     */
    public void createPeriodDt(N period, PeriodDt periodDt, NodeFactory<N> factory,
            MutableModel<N> model) {
        // Both value variables are assigned only inside their branches; a period with neither
        // start nor end leaves the caller's period element empty.
        N periodStartVal;
        N periodEndVal;
        // start is written only when present, with its form chosen by isValidDateTime: a non-zero
        // time of day gives the dateTime string, and a midnight value falls back to InstantDt.
        if (periodDt.getStart() != null) {
            N periodStart = factory.createElement("", FhirResourceTagConstants.INSTANCE.START, "");
            Date periodStartDt = periodDt.getStart();
            DateTimeDt dt = new DateTimeDt(periodStartDt);
            if (isValidDateTime(dt)) {
                periodStartVal = factory.createText(dt.getValueAsString());
            } else {
                InstantDt instantdt = new InstantDt(periodStartDt);
                periodStartVal = factory.createText(instantdt.getValueAsString());
            }
            model.appendChild(periodStart, periodStartVal);
            model.appendChild(period, periodStart);

        }
        // end follows the same rule as start and is appended after it, so start always comes first
        // when both exist.
        if (periodDt.getEnd() != null) {
            N periodEnd = factory.createElement("", FhirResourceTagConstants.INSTANCE.END, "");
            Date periodEndDt = periodDt.getEnd();
            DateTimeDt dt = new DateTimeDt(periodEndDt);
            if (isValidDateTime(dt)) {
                periodEndVal = factory.createText(dt.getValueAsString());
            } else {
                InstantDt instantdt = new InstantDt(periodEndDt);
                periodEndVal = factory.createText(instantdt.getValueAsString());
            }
            model.appendChild(periodEnd, periodEndVal);
            model.appendChild(period, periodEnd);
        }
    }

    /**
     * createIdentifier Build a mutable DOM node by
     * creating Identifier Node with sub nodes
     * 
     */
    public void createIdentifier(N identifier, IdentifierDt identifierDt, NodeFactory<N> factory,
            MutableModel<N> model) {
        // Unlike createAddress and createName, the use element is added only when use is non-null;
        // the inner test adds the value attribute only for a non-empty string, so an empty use
        // gives a bare element.
        if (identifierDt.getUse() != null) {
            N use = factory.createElement("", FhirResourceTagConstants.INSTANCE.USE, "");
            if (identifierDt.getUse() != null && !identifierDt.getUse().isEmpty()) {
                // Set the Value attribute
                N value =
                        factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", identifierDt
                                .getUse());
                model.insertAttribute(use, value);
            }
            model.appendChild(identifier, use);
        }
        // The type element wraps one coding child per coding, in list order, built by
        // createCodingDt, followed by a text child that is always present.
        if (identifierDt.getType() != null) {
            N type = factory.createElement("", FhirResourceTagConstants.INSTANCE.TYPE, "");
            BoundCodeableConceptDt<IdentifierTypeCodesEnum> boundCodeableConceptDt =
                    identifierDt.getType();
            if (boundCodeableConceptDt.getCoding() != null) {
                List<CodingDt> codingDtList = boundCodeableConceptDt.getCoding();
                for (CodingDt codingDt : codingDtList) {
                    N coding = factory.createElement("", FhirResourceTagConstants.INSTANCE.CODING, "");
                    createCodingDt(coding, codingDt, factory, model);
                    model.appendChild(type, coding);
                }
            }
            N text = factory.createElement("", FhirResourceTagConstants.INSTANCE.TEXT, "");
            N textValue;
            if (boundCodeableConceptDt.getText() != null)
                textValue = factory.createText(boundCodeableConceptDt.getText());
            else
                textValue = factory.createText(null);
            model.appendChild(text, textValue);
            model.appendChild(type, text);
            model.appendChild(identifier, type);
        }
        // system, value, period and assigner are each optional and are added in that order only
        // when non-null.
        if (identifierDt.getSystem() != null) {
            N system = factory.createElement("", FhirResourceTagConstants.INSTANCE.SYSTEM, "");
            N systemValue = factory.createText(identifierDt.getSystem());
            model.appendChild(system, systemValue);
            model.appendChild(identifier, system);
        }
        if (identifierDt.getValue() != null) {
            N value = factory.createElement("", FhirResourceTagConstants.INSTANCE.VALUE, "");
            N valueString = factory.createText(identifierDt.getValue());
            model.appendChild(value, valueString);
            model.appendChild(identifier, value);

        }
        if (identifierDt.getPeriod() != null) {
            N period = factory.createElement("", FhirResourceTagConstants.INSTANCE.PERIOD, "");
            PeriodDt periodDt = identifierDt.getPeriod();
            createPeriodDt(period, periodDt, factory, model);
            model.appendChild(identifier, period);
        }
        // The assigner reference is filled by createResourceReferenceDt, so it always gets
        // reference and display children.
        if (identifierDt.getAssigner() != null) {
            N assigner = factory.createElement("", FhirResourceTagConstants.INSTANCE.ASSIGNER, "");
            ResourceReferenceDt referenceDt = identifierDt.getAssigner();
            createResourceReferenceDt(assigner, referenceDt, factory, model);
            model.appendChild(identifier, assigner);
        }
    }


    /**
     * createCodeableConceptDt Build a mutable DOM node by
     * creating CodeableConceptDt Nodes with sub nodes
     * 
     */

    public void createCodeableConceptDt(N codeableConcept, CodeableConceptDt codeableConceptDt,
            NodeFactory<N> factory, MutableModel<N> model) {
        // Each coding in the list becomes a coding child, in list order, filled by createCodingDt;
        // the text child is appended after all codings.
        if (codeableConceptDt != null) {
            List<CodingDt> codingDtList = codeableConceptDt.getCoding();
            for (CodingDt codingDt : codingDtList) {
                N coding = factory.createElement("", FhirResourceTagConstants.INSTANCE.CODING, "");
                createCodingDt(coding, codingDt, factory, model);
                model.appendChild(codeableConcept, coding);
            }
        }
        // The text element is always added, after the codings, with a null-valued text node when
        // the concept has no text.
        N text = factory.createElement("", FhirResourceTagConstants.INSTANCE.TEXT, "");
        N textVal;
        if (codeableConceptDt.getText() != null)
            textVal = factory.createText(codeableConceptDt.getText());
        else
            textVal = factory.createText(null);
        model.appendChild(text, textVal);
        model.appendChild(codeableConcept, text);

    }


    /**
     * createCodingDt Build a mutable DOM node by
     * creating createCodingDt Nodes with sub nodes
     * 
     */

    public void createCodingDt(N coding, CodingDt codingDt, NodeFactory<N> factory, MutableModel<N> model) {
        // system and version are always appended, with null-valued text when absent, so every
        // coding starts with these two children.
        N system = factory.createElement("", FhirResourceTagConstants.INSTANCE.SYSTEM, "");
        N systemValue;
        if (codingDt.getSystem() != null)
            systemValue = factory.createText(codingDt.getSystem());
        else
            systemValue = factory.createText(null);
        model.appendChild(system, systemValue);
        model.appendChild(coding, system);

        N version = factory.createElement("", FhirResourceTagConstants.INSTANCE.VERSION, "");
        N versionValue;
        if (codingDt.getVersion() != null)
            versionValue = factory.createText(codingDt.getVersion());
        else
            versionValue = factory.createText(null);
        model.appendChild(version, versionValue);
        model.appendChild(coding, version);

        // code is added only when non-null, and it holds its value in a value attribute, not as
        // element text; the attribute is set only for a non-empty code.
        if (codingDt.getCode() != null) {
            N code = factory.createElement("", FhirResourceTagConstants.INSTANCE.CODE, "");
            if (codingDt.getCode() != null && !codingDt.getCode().isEmpty()) {
                // Set the Value attribute
                N value =
                        factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", codingDt
                                .getCode());
                model.insertAttribute(code, value);
            }
            model.appendChild(coding, code);
        }
        // display is always appended after code, or after version when there is no code.
        N display = factory.createElement("", FhirResourceTagConstants.INSTANCE.DISPLAY, "");
        N displayValue;
        if (codingDt.getDisplay() != null)
            displayValue = factory.createText(codingDt.getDisplay());
        else
            displayValue = factory.createText(null);
        model.appendChild(display, displayValue);
        model.appendChild(coding, display);

        // userSelected is written only when the boolean has a value; its text is the Java string
        // form of the Boolean, "true" or "false".
        if (codingDt.getUserSelectedElement().getValue() != null) {
            N userSelected =
                    factory.createElement("", FhirResourceTagConstants.INSTANCE.USER_SELECTED, "");
            N uesrSelectedValue = factory.createText(codingDt.getUserSelectedElement().getValue().toString());
            model.appendChild(userSelected, uesrSelectedValue);
            model.appendChild(coding, userSelected);
        }
    }

    /**
     * createName Build a mutable DOM node by
     * creating HumanNameDt elements with sub nodes
     * 
     */

    public void createName(N name, HumanNameDt humnDt, NodeFactory<N> factory, MutableModel<N> model) {
        // The use element is always appended first, and its value attribute is set only when use
        // is non-null and non-empty.
        N use = factory.createElement("", FhirResourceTagConstants.INSTANCE.USE, "");
        if (humnDt.getUse() != null && !humnDt.getUse().isEmpty()) {
            // Set the Value attribute
            N useVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", humnDt
                            .getUse());
            model.insertAttribute(use, useVal);
        }
        model.appendChild(name, use);

        // get the text
        N text = factory.createElement("", FhirResourceTagConstants.INSTANCE.TEXT, "");
        // text is always added, holding a null-valued text node when the name has no text.
        N textVal;
        if (humnDt.getText() != null)
            textVal = factory.createText(humnDt.getText());
        else
            textVal = factory.createText(null);

        model.appendChild(text, textVal);
        model.appendChild(name, text);
        // get the family list
        if (humnDt.getFamily() != null) {
            // family, given, prefix and suffix each become one element per list entry, in list
            // order and grouped by kind; a null entry still yields an element with a null-valued
            // text node.
            for (StringDt familyDt : humnDt.getFamily()) {
                N family = factory.createElement("", FhirResourceTagConstants.INSTANCE.FAMILY, "");
                N familyVal;
                if (familyDt != null) {
                    familyVal = factory.createText(familyDt.toString());
                } else {
                    familyVal = factory.createText(null);
                }
                model.appendChild(family, familyVal);
                model.appendChild(name, family);
            }
        }
        // get the given list
        if (humnDt.getGiven() != null) {
            for (StringDt perGiven : humnDt.getGiven()) {
                N given = factory.createElement("", FhirResourceTagConstants.INSTANCE.GIVEN, "");
                N givenVal;
                if (perGiven != null) {
                    givenVal = factory.createText(perGiven.toString());
                } else {
                    givenVal = factory.createText(null);
                }
                model.appendChild(given, givenVal);
                model.appendChild(name, given);
            }

        }
        // get the prefix
        if (humnDt.getPrefix() != null) {
            for (StringDt perPrefix : humnDt.getPrefix()) {
                N prefix = factory.createElement("", FhirResourceTagConstants.INSTANCE.PREFIX, "");
                N prefixVal;
                if (perPrefix != null) {
                    prefixVal = factory.createText(perPrefix.toString());
                } else {
                    prefixVal = factory.createText(null);
                }
                model.appendChild(prefix, prefixVal);
                model.appendChild(name, prefix);
            }
        }

        // get the suffix
        if (humnDt.getSuffix() != null) {
            for (StringDt perSuffix : humnDt.getSuffix()) {
                N suffix = factory.createElement("", FhirResourceTagConstants.INSTANCE.SUFFIX, "");
                N suffixVal;
                if (perSuffix != null) {
                    suffixVal = factory.createText(perSuffix.toString());
                } else {
                    suffixVal = factory.createText(null);
                }
                model.appendChild(suffix, suffixVal);
                model.appendChild(name, suffix);
            }
        }

        // get the period
        if (humnDt.getPeriod() != null) {
            // The period element is added last and only when the name has a period.
            N period = factory.createElement("", FhirResourceTagConstants.INSTANCE.PERIOD, "");
            PeriodDt periodDt = humnDt.getPeriod();
            createPeriodDt(period, periodDt, factory, model);
            model.appendChild(name, period);
        }
    }

    /**
     * createTelecom Build a mutable DOM node by
     * creating ContactPointDt Nodes with sub nodes
     * 
     */
    public void createTelecom(N telecom, ContactPointDt contactPointDt, NodeFactory<N> factory,
            MutableModel<N> model) {
        // system, value, use and rank are always appended in this order; system, use and rank
        // carry their data in a value attribute, while value holds it as element text.
        N system = factory.createElement("", FhirResourceTagConstants.INSTANCE.SYSTEM, "");
        if (contactPointDt.getSystem() != null && !contactPointDt.getSystem().isEmpty()) {
            N systemVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "",
                            contactPointDt.getSystem());
            model.insertAttribute(system, systemVal);
        }
        model.appendChild(telecom, system);
        N value = factory.createElement("", FhirResourceTagConstants.INSTANCE.VALUE, "");
        N valueString;
        if (contactPointDt.getValue() != null)
            valueString = factory.createText(contactPointDt.getValue());
        else
            valueString = factory.createText(null);
        model.appendChild(value, valueString);
        model.appendChild(telecom, value);
        N use = factory.createElement("", FhirResourceTagConstants.INSTANCE.USE, "");
        if (contactPointDt.getUse() != null && !contactPointDt.getUse().isEmpty()) {
            N useVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", contactPointDt
                            .getUse());
            model.insertAttribute(use, useVal);
        }
        model.appendChild(telecom, use);
        N rank = factory.createElement("", FhirResourceTagConstants.INSTANCE.RANK, "");
        // rank is turned into a string for both the emptiness check and the attribute, so a rank
        // whose string form is empty leaves a bare rank element.
        if (contactPointDt.getRank() != null && !contactPointDt.getRank().toString().isEmpty()) {
            N rankVal =
                    factory.createAttribute("", FhirResourceTagConstants.INSTANCE.VALUE, "", contactPointDt
                            .getRank().toString());
            model.insertAttribute(rank, rankVal);
        }
        model.appendChild(telecom, rank);

        // period is the only optional child of a telecom element and comes last.
        if (contactPointDt.getPeriod() != null) {
            N period = factory.createElement("", FhirResourceTagConstants.INSTANCE.PERIOD, "");
            PeriodDt periodDt = contactPointDt.getPeriod();
            createPeriodDt(period, periodDt, factory, model);
            model.appendChild(telecom, period);
        }
    }

    /**
     * createMeta Build a mutable DOM node by
     * creating meta object and its sub nodes
     * 
     */
    public void createMeta(N meta, BaseResource resource, NodeFactory<N> factory,
            MutableModel<N> model) {
        // The versionId element is always added; its text comes from the resource's meta, or is a
        // null-valued text node when getMeta returns null.
        N versionId = factory.createElement("", FhirResourceTagConstants.INSTANCE.RESOURCE_VERSION_ID, "");
        N versionIdvalue;
        if (resource.getMeta() != null)
            versionIdvalue = factory.createText(resource.getMeta().getVersionId());
        else
            versionIdvalue = factory.createText(null);
        model.appendChild(versionId, versionIdvalue);
        model.appendChild(meta, versionId);
        // lastUpdated is added only when the resource has a last-updated date; its string form is
        // chosen by isValidDateTime, the same way as other dates.
        if (resource.getMeta().getLastUpdated() != null) {
            N lastUpdated = factory.createElement("", FhirResourceTagConstants.INSTANCE.LAST_UPDATED, "");
            N lastUpdatedValue;
            DateTimeDt dt = new DateTimeDt(resource.getMeta().getLastUpdated());
            if (isValidDateTime(dt)) {
                lastUpdatedValue = factory.createText(dt.getValueAsString());
            } else {
                // Here the fallback instant is built from the DateTimeDt wrapper rather than from
                // the raw Date, unlike the other date fallbacks in this helper.
                InstantDt instantdt = new InstantDt(dt);
                lastUpdatedValue = factory.createText(instantdt.getValueAsString());
            }
            model.appendChild(lastUpdated, lastUpdatedValue);
            model.appendChild(meta, lastUpdated);
        }

    }

    /**
     * createText Build a mutable DOM node by
     * creating text object and its sub nodes
     * 
     */
    public void createText(N text, BaseResource resource, NodeFactory<N> factory, MutableModel<N> model) {
        // status comes from the narrative's status as a string; a null status still gives a status
        // element with a null-valued text node.
        N status = factory.createElement("", FhirResourceTagConstants.INSTANCE.STATUS, "");
        N statusValue;
        if (resource.getText().getStatus() != null)
            statusValue = factory.createText(resource.getText().getStatusAsString());
        else
            statusValue = factory.createText(null);
        model.appendChild(status, statusValue);
        model.appendChild(text, status);
        // The div content is written as a string into a text node, not as nested XML, so its
        // markup ends up as character data of the div element.
        N div = factory.createElement("", FhirResourceTagConstants.INSTANCE.DIV, "");
        N divValue;
        if (resource.getText().getDiv() != null)
            divValue = factory.createText(resource.getText().getDivAsString());
        else
            divValue = factory.createText(null);

        model.appendChild(div, divValue);
        model.appendChild(text, div);

    }

    /**
     * isValidDateTime Checks whether the value has a time part with a
     * non-zero hour, minute, second or millisecond
     * 
     */
    public boolean isValidDateTime(DateTimeDt valueAsString) {
        // The result is false unless the value's string form contains a T and at least one time
        // field is non-zero; for example a time of 08:30:00 gives true, while 00:00:00.000 or a
        // value with no T part gives false.
        boolean isValidDateTime = false;
        // The time parts are read only when a T is present, so values whose string has no time
        // part never reach the hour, minute, second and millisecond reads.
        if (valueAsString.getValueAsString().contains("T")) {
            int hour = valueAsString.getHour().intValue();
            int min = valueAsString.getMinute().intValue();
            int sec = valueAsString.getSecond().intValue();
            int millis = valueAsString.getMillis().intValue();
            if (hour != 0 || min != 0 || sec != 0 || millis != 0) {
                isValidDateTime = true;
            }
        }
        return isValidDateTime;
    }


    /**
     *  retriveId Retrieve the Resource id from the resource References
     * 
     */
    public String retriveId(String referenceId) {
        // The empty string is the result when referenceId contains none of the listed type names.
        String refId = "";
        // The recognised type names are stored in lower case so that, together with the
        // lower-cased token below, the match ignores case.
        List<String> refType = new ArrayList<String>();

        refType.add(FhirResourceTagConstants.INSTANCE.PATIENT.toLowerCase());
        refType.add(FhirResourceTagConstants.INSTANCE.PRACTITIONER.toLowerCase());
        refType.add(FhirResourceTagConstants.INSTANCE.COMMUNICATION.toLowerCase());
        refType.add(FhirResourceTagConstants.INSTANCE.COMMUNICATION_REQUEST.toLowerCase());
        refType.add(FhirResourceTagConstants.INSTANCE.DOCUMENT_REFERENCE.toLowerCase());
        refType.add(FhirResourceTagConstants.INSTANCE.ENCOUNTER.toLowerCase());
        // StringTokenizer skips empty segments, so leading, trailing or doubled slashes produce no
        // empty tokens; referenceId must not be null, because the tokenizer is built from it
        // directly.
        StringTokenizer st = new StringTokenizer(referenceId,"/");
        while (st.hasMoreTokens()) {
            // Tokens are scanned left to right, so for "x/<type>/7" the token x is skipped, the
            // type token matches and 7 is returned.
            String token=st.nextToken();
            if (refType.contains(token.toLowerCase())) {
                // The segment right after the first listed type is taken as the id, so
                // "<type>/123/_history/2" gives "123". Type matching ignores case. When no
                // segment follows the matched type, the empty string is returned.
                if (st.hasMoreTokens())
                    refId=st.nextToken();
                // The loop stops at the first matching type, so any later type segment in the path
                // is never examined.
                break;
             
            }
        }
        return refId;
    }

}
