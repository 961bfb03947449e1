/*
 * Builds MQ configuration objects and converts the package's enum attributes to and from text for
 * EMF. init finds the factory registered under the package namespace URI, or falls back to a new
 * instance. create dispatches on an EClass's classifier ID to the nine create methods.
 * createFromString and convertToString dispatch on a data type's ID to the enum lookups. Unknown
 * IDs and unknown literals are rejected with IllegalArgumentException.
 */
package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.FilterEncoding;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MatchOptions;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.PoolActivityExhausedAction;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>. Classifier IDs follow MqmodelPackageImpl: the
 * classes 0 to 8, the enums 9 to 25.
 */
public class MqmodelFactoryImpl extends EFactoryImpl implements MqmodelFactory {

	public static MqmodelFactory init() {
		// A registered factory is returned as is. A lookup that throws is only logged, and
		// execution continues.
		try {
			MqmodelFactory theMqmodelFactory = (MqmodelFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/mq");
			if (theMqmodelFactory != null) {
				return theMqmodelFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// This line is reached both when nothing is registered and after a logged exception; the
		// new factory is not put into the registry here.
		return new MqmodelFactoryImpl();
	}

	public MqmodelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// IDs 5 and 6 map to InteractionConfig and ReqReplyConfig, which is a different order from
		// the declarations in MqmodelFactory. Any ID outside 0 to 8 throws.
		switch (eClass.getClassifierID()) {
			case 0: return createListenerConfig();
			case 1: return createSubscriberConfig();
			case 2: return createGetConfig();
			case 3: return createPutConfig();
			case 4: return createPublisherConfig();
			case 5: return createInteractionConfig();
			case 6: return createReqReplyConfig();
			case 7: return createInquireConfig();
			case 8: return createBrowseConfig();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Each case parses the text by literal, case-sensitively. For example, ID 10 with
		// "Persistent" gives Persistence.PERSISTENT, while "persistent" makes Persistence.get
		// return null and valid throw.
		switch (eDataType.getClassifierID()) {
			case 9: return valid(eDataType, initialValue, ReportType.get(initialValue));
			case 10: return valid(eDataType, initialValue, Persistence.get(initialValue));
			case 11: return valid(eDataType, initialValue, MessageType.get(initialValue));
			case 12: return valid(eDataType, initialValue, CloseOptions.get(initialValue));
			case 13: return valid(eDataType, initialValue, AccessMode.get(initialValue));
			case 14: return valid(eDataType, initialValue, DestType.get(initialValue));
			case 15: return valid(eDataType, initialValue, WildcardScheme.get(initialValue));
			case 16: return valid(eDataType, initialValue, MultiMessageSupport.get(initialValue));
			case 17: return valid(eDataType, initialValue, PmoContext.get(initialValue));
			case 18: return valid(eDataType, initialValue, Segmentation.get(initialValue));
			case 19: return valid(eDataType, initialValue, MsgContentType.get(initialValue));
			case 20: return valid(eDataType, initialValue, GetMultiMessageSupport.get(initialValue));
			case 21: return valid(eDataType, initialValue, ListenMultiMessageSupport.get(initialValue));
			case 22: return valid(eDataType, initialValue, PropertyControl.get(initialValue));
			case 23: return valid(eDataType, initialValue, FilterEncoding.get(initialValue));
			case 24: return valid(eDataType, initialValue, PoolActivityExhausedAction.get(initialValue));
			case 25: return valid(eDataType, initialValue, MatchOptions.get(initialValue));
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// IDs 0 to 8 are classes, which have no text form, so they are rejected here like any
		// unknown ID.
		if (eDataType.getClassifierID() < 9 || eDataType.getClassifierID() > 25) {
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
		// every data type of the package is an enum: its literal is its text
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Turns a null lookup result into an exception that names both the rejected text and the data
	 * type, so an unknown literal never comes back as null. A null initialValue also ends here,
	 * since every get(String) shown returns null for it.
	 */
	private static Object valid(EDataType eDataType, String initialValue, Object result) {
		if (result != null) {
			return result;
		}
		throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
	}

	/**
	 * Each create method returns a new object; none of them caches or registers it.
	 */
	public ListenerConfig createListenerConfig() {
		return new ListenerConfigImpl();
	}

	public SubscriberConfig createSubscriberConfig() {
		return new SubscriberConfigImpl();
	}

	public GetConfig createGetConfig() {
		return new GetConfigImpl();
	}

	public PutConfig createPutConfig() {
		return new PutConfigImpl();
	}

	public PublisherConfig createPublisherConfig() {
		return new PublisherConfigImpl();
	}

	public InteractionConfig createInteractionConfig() {
		return new InteractionConfigImpl();
	}

	public ReqReplyConfig createReqReplyConfig() {
		return new ReqReplyConfigImpl();
	}

	public InquireConfig createInquireConfig() {
		return new InquireConfigImpl();
	}

	public BrowseConfig createBrowseConfig() {
		return new BrowseConfigImpl();
	}

	/**
	 * Casts the EPackage held by EFactoryImpl to the MQ model's package interface.
	 */
	public MqmodelPackage getMqmodelPackage() {
		return (MqmodelPackage) getEPackage();
	}
} // MqmodelFactoryImpl
