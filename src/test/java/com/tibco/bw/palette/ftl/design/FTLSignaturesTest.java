/*
 * Creates a fresh model object for each FTL activity through its model helper, wraps it in an
 * activity configuration, and asks the matching signature class for its input, output and fault
 * types. elements flattens a schema element into the names of all elements declared anywhere below
 * it, names lists fault element names, and children walks a path of child names down the type
 * tree. The expected name lists therefore fix the shape each fresh activity offers.
 */
package com.tibco.bw.palette.ftl.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.ftl.design.getmessage.FTLGetMessageModelHelper;
import com.tibco.bw.palette.ftl.design.getmessage.FTLGetMessageSignature;
import com.tibco.bw.palette.ftl.design.publisher.FTLPublisherModelHelper;
import com.tibco.bw.palette.ftl.design.publisher.FTLPublisherSignature;
import com.tibco.bw.palette.ftl.design.reply.FTLReplyModelHelper;
import com.tibco.bw.palette.ftl.design.reply.FTLReplySignature;
import com.tibco.bw.palette.ftl.design.requestreply.FTLRequestReplyModelHelper;
import com.tibco.bw.palette.ftl.design.requestreply.FTLRequestReplySignature;
import com.tibco.bw.palette.ftl.design.subscriber.FTLSubscriberModelHelper;
import com.tibco.bw.palette.ftl.design.subscriber.FTLSubscriberSignature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** What the designer shows for fresh FTL activities: the messages that the runtime reads and writes, and its faults; Cloud FTL shares the helpers. */
public class FTLSignaturesTest {

	@Test
	void freshActivitiesGiveTheirMessagesAndFaults() {
		Configuration publisher = configuration(FTLPublisherModelHelper.INSTANCE.createInstance());
		// Nested declarations are listed in document order, so the Message wrapper comes before
		// its _key and _data children.
		assertEquals(List.of("Message", "_key", "_data"), elements(new FTLPublisherSignature().getInputType(publisher)));
		assertEquals(List.of("FTLPublisherActivityFault", "FTLCreateMessageFault", "FTLSendMessageFault"),
				names(new FTLPublisherSignature().getFaultTypes(publisher)));
		Configuration reply = configuration(FTLReplyModelHelper.INSTANCE.createInstance());
		assertEquals(List.of("Message", "_key", "_data"), elements(new FTLReplySignature().getInputType(reply)));
		// The reply's faults are only counted, at three, not named.
		assertEquals(3, new FTLReplySignature().getFaultTypes(reply).size());
		Configuration subscriber = configuration(FTLSubscriberModelHelper.INSTANCE.createInstance());
		// The subscriber's output carries Metadata ahead of Message.
		assertEquals(List.of("Metadata", "Message", "_key", "_data"),
				elements(new FTLSubscriberSignature().getOutputType(subscriber)));
		Configuration requestReply = configuration(FTLRequestReplyModelHelper.INSTANCE.createInstance());
		FTLRequestReplySignature requestReplySignature = new FTLRequestReplySignature();
		// The request-reply input holds Metadata with activityTimeoutMilliSec inside it, then
		// Message. No _key or _data follow, unlike the other messages.
		assertEquals(List.of("Metadata", "activityTimeoutMilliSec", "Message"),
				elements(requestReplySignature.getInputType(requestReply)));
		assertEquals(List.of("Message", "_key", "_data"), elements(requestReplySignature.getOutputType(requestReply)));
		assertEquals(4, requestReplySignature.getFaultTypes(requestReply).size());
		Configuration getMessage = configuration(FTLGetMessageModelHelper.INSTANCE.createInstance());
		assertEquals(List.of("Message", "_key", "_data"), elements(new FTLGetMessageSignature().getOutputType(getMessage)));
		assertEquals(List.of("FTLGetMessageFault"), names(new FTLGetMessageSignature().getFaultTypes(getMessage)));
	}

	/**
	 * Wraps the activity in an EMFProperty and adds it as the configuration's only property, the
	 * form in which the signature methods receive it.
	 */
	public static Configuration configuration(EObject activity) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(activity);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/** The names of the elements declared inside the given element, in document order. */
	public static List<String> elements(XSDElementDeclaration element) {
		List<String> names = new ArrayList<>();
		// eAllContents walks the whole tree below the element, leaving out the element itself, so
		// declarations at any depth are listed and not only direct children.
		for (Iterator<EObject> contents = element.eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			if (content instanceof XSDElementDeclaration) {
				names.add(((XSDElementDeclaration) content).getName());
			}
		}
		return names;
	}

	public static List<String> names(List<XSDElementDeclaration> elements) {
		// Keeps the order of the fault list.
		return elements.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
	}

	/** The names of the children of the element that the path of child names leads to. */
	public static List<String> children(XSDElementDeclaration element, String... path) {
		List<String> names = new ArrayList<>();
		// Expects the element's type to be complex with a model group as its term, and casts every
		// particle to an element declaration, so any other particle content throws
		// ClassCastException.
		for (XSDParticle child : ((XSDModelGroup) element.getTypeDefinition().getComplexType().getTerm()).getContents()) {
			XSDElementDeclaration childElement = (XSDElementDeclaration) child.getContent();
			// At the first child named by the head of the path, the walk descends with the rest of
			// the path and drops the names gathered so far. An empty path returns all direct child
			// names, and a head that matches no child returns this level's names.
			if (path.length > 0 && path[0].equals(childElement.getName())) {
				return children(childElement, Arrays.copyOfRange(path, 1, path.length));
			}
			names.add(childElement.getName());
		}
		return names;
	}
}
