/*
 * EMF package metadata for the wsrmp model. The int constants give each type's classifier ID and,
 * for each type, the index of every structural feature plus a feature count; each count is one
 * past that type's last index. The getter methods return the EClass, EAttribute and EReference
 * objects, and Literals keeps them as constants read from eINSTANCE. Reading any Literals constant
 * first forces eINSTANCE, and so WsrmpPackageImpl.init, to run.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.impl.WsrmpPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface WsrmpPackage extends EPackage {

	public static final String copyright = "Copyright 2008 Example Vendor Ltd.";

	/**
	 * Same string as eNS_PREFIX below.
	 */
	public static final String eNAME = "wsrmp";

	/**
	 * Namespace URI that identifies this package and the XML elements the model stands for.
	 */
	public static final String eNS_URI = "http://docs.oasis-open.org/ws-rx/wsrmp/200702";

	public static final String eNS_PREFIX = "wsrmp";

	/**
	 * Shared package instance, created by WsrmpPackageImpl.init when this interface is first
	 * initialized; every Literals constant is read from it.
	 */
	public static final WsrmpPackage eINSTANCE = WsrmpPackageImpl.init();

	/**
	 * Classifier IDs run one per type, from 0 for the document root up to 12 for AT_MOST_ONCE.
	 */
	public static final int WSRMP_DOCUMENT = 0;

	/**
	 * The document root's feature indices start at 0 with the mixed XML-content map, followed by
	 * the namespace-prefix map at 1 and the schema-location map at 2.
	 */
	public static final int WSRMP_DOCUMENT__MIXED = 0;

	public static final int WSRMP_DOCUMENT__XMLNS_PREFIX_MAP = 1;

	public static final int WSRMP_DOCUMENT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * Indices 3 to 10 are the top-level element references, in the same order as the getters in
	 * WsrmpDocument: rmAssertion at 3 through atMostOnce at 10.
	 */
	public static final int WSRMP_DOCUMENT__RM_ASSERTION = 3;

	public static final int WSRMP_DOCUMENT__SEQUENCING = 4;

	public static final int WSRMP_DOCUMENT__SEQUENCE_STR = 5;

	public static final int WSRMP_DOCUMENT__SEQUENCE_TRANSPORT_SECURITY = 6;

	public static final int WSRMP_DOCUMENT__REPETITION = 7;

	public static final int WSRMP_DOCUMENT__EXACTLY_ONCE = 8;

	public static final int WSRMP_DOCUMENT__AT_LEAST_ONCE = 9;

	public static final int WSRMP_DOCUMENT__AT_MOST_ONCE = 10;

	/**
	 * One past the last index: AT_MOST_ONCE is 10, so the count is 11.
	 */
	public static final int WSRMP_DOCUMENT_FEATURE_COUNT = 11;

	/**
	 * RMAssertion is classifier 1, right after the document root.
	 */
	public static final int RM_ASSERTION = 1;

	/**
	 * Indices 0 to 3 belong to features that RMAssertion does not declare itself, so they come
	 * from its supertype, and EMF places inherited features first.
	 */
	public static final int RM_ASSERTION__PROPERTIES = 0;

	public static final int RM_ASSERTION__LABEL = 1;

	public static final int RM_ASSERTION__DESCRIPTION = 2;

	public static final int RM_ASSERTION__POLICY_SET = 3;

	/**
	 * RMAssertion's own features start here, with the policy reference at 4 and the sequence end
	 * operation at 5.
	 */
	public static final int RM_ASSERTION__POLICY = 4;
	
	/**
	 * This is a String attribute, which is why getRMAssertion_SequenceEndOperation returns an
	 * EAttribute rather than an EReference.
	 */
	public static final int RM_ASSERTION__SEQUENCE_END_OPERATION = 5;

	/**
	 * Last index 5 plus one gives 6.
	 */
	public static final int RM_ASSERTION_FEATURE_COUNT = 6;

	public static final int RM_ASSERTION_POLICY = 2;

	/**
	 * Indices 0 to 12 of RMAssertionPolicy are features of its PolicyType supertype, not declared
	 * in RMAssertionPolicy; DELIVERY_ASSURANCE_POLICY uses the same 0 to 12 layout because it
	 * extends PolicyType too.
	 */
	public static final int RM_ASSERTION_POLICY__GROUP = 0;

	public static final int RM_ASSERTION_POLICY__POLICY = 1;

	public static final int RM_ASSERTION_POLICY__ALL = 2;

	public static final int RM_ASSERTION_POLICY__EXACTLY_ONE = 3;

	public static final int RM_ASSERTION_POLICY__POLICY_REFERENCE = 4;

	public static final int RM_ASSERTION_POLICY__ANY = 5;

	public static final int RM_ASSERTION_POLICY__PROPERTIES = 6;

	public static final int RM_ASSERTION_POLICY__LABEL = 7;

	public static final int RM_ASSERTION_POLICY__DESCRIPTION = 8;

	public static final int RM_ASSERTION_POLICY__POLICY_SET = 9;

	public static final int RM_ASSERTION_POLICY__NAME = 10;

	public static final int RM_ASSERTION_POLICY__ANY_ATTRIBUTE = 11;

	public static final int RM_ASSERTION_POLICY__TEMPLATE = 12;

	/**
	 * The two own features follow the inherited block: sequencing at 13 and deliveryAssurance at
	 * 14.
	 */
	public static final int RM_ASSERTION_POLICY__SEQUENCING = 13;

	public static final int RM_ASSERTION_POLICY__DELIVERY_ASSURANCE = 14;

	/**
	 * Last index 14 plus one gives 15.
	 */
	public static final int RM_ASSERTION_POLICY_FEATURE_COUNT = 15;

	/**
	 * DeliveryAssurance has only its policy reference, at index 0, so its count is 1.
	 */
	public static final int DELIVERY_ASSURANCE = 3;

	public static final int DELIVERY_ASSURANCE__POLICY = 0;

	public static final int DELIVERY_ASSURANCE_FEATURE_COUNT = 1;

	public static final int DELIVERY_ASSURANCE_POLICY = 4;

	/**
	 * Same inherited PolicyType layout as RM_ASSERTION_POLICY at indices 0 to 12.
	 */
	public static final int DELIVERY_ASSURANCE_POLICY__GROUP = 0;

	public static final int DELIVERY_ASSURANCE_POLICY__POLICY = 1;

	public static final int DELIVERY_ASSURANCE_POLICY__ALL = 2;

	public static final int DELIVERY_ASSURANCE_POLICY__EXACTLY_ONE = 3;

	public static final int DELIVERY_ASSURANCE_POLICY__POLICY_REFERENCE = 4;

	public static final int DELIVERY_ASSURANCE_POLICY__ANY = 5;

	public static final int DELIVERY_ASSURANCE_POLICY__PROPERTIES = 6;

	public static final int DELIVERY_ASSURANCE_POLICY__LABEL = 7;

	public static final int DELIVERY_ASSURANCE_POLICY__DESCRIPTION = 8;

	public static final int DELIVERY_ASSURANCE_POLICY__POLICY_SET = 9;

	public static final int DELIVERY_ASSURANCE_POLICY__NAME = 10;

	public static final int DELIVERY_ASSURANCE_POLICY__ANY_ATTRIBUTE = 11;

	public static final int DELIVERY_ASSURANCE_POLICY__TEMPLATE = 12;

	/**
	 * Own features follow at 13 for repetition and 14 for inOrder, so the count below is 15.
	 */
	public static final int DELIVERY_ASSURANCE_POLICY__REPETITION = 13;

	public static final int DELIVERY_ASSURANCE_POLICY__IN_ORDER = 14;

	public static final int DELIVERY_ASSURANCE_POLICY_FEATURE_COUNT = 15;

	/**
	 * Sequencing, its two subtypes, InOrder, Repetition and its three subtypes all have no
	 * features, so each of their counts is 0.
	 */
	public static final int SEQUENCING = 5;

	public static final int SEQUENCING_FEATURE_COUNT = 0;

	public static final int SEQUENCE_STR = 6;

	public static final int SEQUENCE_STR_FEATURE_COUNT = 0;

	public static final int SEQUENCE_TRANSPORT_SECURITY = 7;

	public static final int SEQUENCE_TRANSPORT_SECURITY_FEATURE_COUNT = 0;

	public static final int IN_ORDER = 8;

	public static final int IN_ORDER_FEATURE_COUNT = 0;

	/**
	 * Repetition is classifier 9, and its three subtypes take 10, 11 and 12.
	 */
	public static final int REPETITION = 9;

	public static final int REPETITION_FEATURE_COUNT = 0;

	public static final int EXACTLY_ONCE = 10;

	public static final int EXACTLY_ONCE_FEATURE_COUNT = 0;

	public static final int AT_LEAST_ONCE = 11;

	public static final int AT_LEAST_ONCE_FEATURE_COUNT = 0;

	public static final int AT_MOST_ONCE = 12;

	public static final int AT_MOST_ONCE_FEATURE_COUNT = 0;

	/**
	 * Each getter returns the metadata object for a type or feature. A getter named Type_Feature
	 * returns the feature whose index constant above has the upper-case form of that name; for
	 * example, getWsrmpDocument_Mixed matches WSRMP_DOCUMENT__MIXED at index 0.
	 */
	public EClass getWsrmpDocument();

	/**
	 * Mixed is an EAttribute because it is a feature map, while the two namespace maps below are
	 * EReferences.
	 */
	public EAttribute getWsrmpDocument_Mixed();

	public EReference getWsrmpDocument_XMLNSPrefixMap();

	public EReference getWsrmpDocument_XSISchemaLocation();

	public EReference getWsrmpDocument_RmAssertion();

	public EReference getWsrmpDocument_Sequencing();

	public EReference getWsrmpDocument_SequenceSTR();

	public EReference getWsrmpDocument_SequenceTransportSecurity();

	public EReference getWsrmpDocument_Repetition();

	public EReference getWsrmpDocument_ExactlyOnce();

	public EReference getWsrmpDocument_AtLeastOnce();

	public EReference getWsrmpDocument_AtMostOnce();

	/**
	 * The RMAssertion metadata exposes only its own two features; the inherited ones at indices 0
	 * to 3 have no getter here.
	 */
	public EClass getRMAssertion();

	public EReference getRMAssertion_Policy();
	
	/**
	 * An EAttribute because the sequence end operation is a plain String, unlike the policy
	 * reference above.
	 */
	public EAttribute getRMAssertion_SequenceEndOperation();

	/**
	 * Of the policy types, only the two own references at indices 13 and 14 have getters here.
	 */
	public EClass getRMAssertionPolicy();

	public EReference getRMAssertionPolicy_Sequencing();

	public EReference getRMAssertionPolicy_DeliveryAssurance();

	public EClass getDeliveryAssurance();

	public EReference getDeliveryAssurance_Policy();

	public EClass getDeliveryAssurancePolicy();

	public EReference getDeliveryAssurancePolicy_Repetition();

	public EReference getDeliveryAssurancePolicy_InOrder();

	/**
	 * The types with no features get only an EClass getter and no feature getters.
	 */
	public EClass getSequencing();

	public EClass getSequenceSTR();

	public EClass getSequenceTransportSecurity();

	public EClass getInOrder();

	public EClass getRepetition();

	public EClass getExactlyOnce();

	public EClass getAtLeastOnce();

	public EClass getAtMostOnce();

	/**
	 * Returns the factory that builds instances of this package's types.
	 */
	public WsrmpFactory getWsrmpFactory();

	/**
	 * Holds each metadata object as a constant. Every value is read from eINSTANCE through the
	 * matching getter when Literals is first initialized, so referencing any constant triggers
	 * package initialization.
	 */
	public interface Literals {

		/**
		 * Each constant has the same name as the int ID above, but holds the metadata object
		 * rather than its index.
		 */
		public static final EClass WSRMP_DOCUMENT = WsrmpPackage.eINSTANCE
				.getWsrmpDocument();

		public static final EAttribute WSRMP_DOCUMENT__MIXED = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_Mixed();

		public static final EReference WSRMP_DOCUMENT__XMLNS_PREFIX_MAP = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_XMLNSPrefixMap();

		public static final EReference WSRMP_DOCUMENT__XSI_SCHEMA_LOCATION = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_XSISchemaLocation();

		public static final EReference WSRMP_DOCUMENT__RM_ASSERTION = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_RmAssertion();

		public static final EReference WSRMP_DOCUMENT__SEQUENCING = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_Sequencing();

		public static final EReference WSRMP_DOCUMENT__SEQUENCE_STR = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_SequenceSTR();

		public static final EReference WSRMP_DOCUMENT__SEQUENCE_TRANSPORT_SECURITY = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_SequenceTransportSecurity();

		public static final EReference WSRMP_DOCUMENT__REPETITION = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_Repetition();

		public static final EReference WSRMP_DOCUMENT__EXACTLY_ONCE = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_ExactlyOnce();

		public static final EReference WSRMP_DOCUMENT__AT_LEAST_ONCE = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_AtLeastOnce();

		public static final EReference WSRMP_DOCUMENT__AT_MOST_ONCE = WsrmpPackage.eINSTANCE
				.getWsrmpDocument_AtMostOnce();

		/**
		 * RMAssertion gets literals only for its own policy and sequence end operation; its
		 * inherited features have none.
		 */
		public static final EClass RM_ASSERTION = WsrmpPackage.eINSTANCE
				.getRMAssertion();

		public static final EReference RM_ASSERTION__POLICY = WsrmpPackage.eINSTANCE
				.getRMAssertion_Policy();
		
		public static final EAttribute RM_ASSERTION__SEQUENCE_END_OPERATION = WsrmpPackage.eINSTANCE
				.getRMAssertion_SequenceEndOperation();

		/**
		 * As for RMAssertion, only the own features at indices 13 and 14 get literals.
		 */
		public static final EClass RM_ASSERTION_POLICY = WsrmpPackage.eINSTANCE
				.getRMAssertionPolicy();

		public static final EReference RM_ASSERTION_POLICY__SEQUENCING = WsrmpPackage.eINSTANCE
				.getRMAssertionPolicy_Sequencing();

		public static final EReference RM_ASSERTION_POLICY__DELIVERY_ASSURANCE = WsrmpPackage.eINSTANCE
				.getRMAssertionPolicy_DeliveryAssurance();

		public static final EClass DELIVERY_ASSURANCE = WsrmpPackage.eINSTANCE
				.getDeliveryAssurance();

		public static final EReference DELIVERY_ASSURANCE__POLICY = WsrmpPackage.eINSTANCE
				.getDeliveryAssurance_Policy();

		/**
		 * Literals for the policy and its repetition and inOrder references.
		 */
		public static final EClass DELIVERY_ASSURANCE_POLICY = WsrmpPackage.eINSTANCE
				.getDeliveryAssurancePolicy();

		public static final EReference DELIVERY_ASSURANCE_POLICY__REPETITION = WsrmpPackage.eINSTANCE
				.getDeliveryAssurancePolicy_Repetition();

		public static final EReference DELIVERY_ASSURANCE_POLICY__IN_ORDER = WsrmpPackage.eINSTANCE
				.getDeliveryAssurancePolicy_InOrder();

		/**
		 * The types with no features get only an EClass literal, from here down to AT_MOST_ONCE.
		 */
		public static final EClass SEQUENCING = WsrmpPackage.eINSTANCE
				.getSequencing();

		public static final EClass SEQUENCE_STR = WsrmpPackage.eINSTANCE
				.getSequenceSTR();

		public static final EClass SEQUENCE_TRANSPORT_SECURITY = WsrmpPackage.eINSTANCE
				.getSequenceTransportSecurity();

		public static final EClass IN_ORDER = WsrmpPackage.eINSTANCE
				.getInOrder();

		public static final EClass REPETITION = WsrmpPackage.eINSTANCE
				.getRepetition();

		public static final EClass EXACTLY_ONCE = WsrmpPackage.eINSTANCE
				.getExactlyOnce();

		public static final EClass AT_LEAST_ONCE = WsrmpPackage.eINSTANCE
				.getAtLeastOnce();

		/**
		 * Last classifier, ID 12 in the int constants above.
		 */
		public static final EClass AT_MOST_ONCE = WsrmpPackage.eINSTANCE
				.getAtMostOnce();

	}

}
