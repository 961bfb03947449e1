/*
 * Declares the JNA binding to a native library named PINative, through which Java code reads and
 * writes PI tag values, history, definitions and event frames, and AF elements and attributes. JNA
 * matches each method of the nested interface by name to an exported native function when the
 * library loads. PIServerParams carries the connection settings into the query, update and
 * subscription calls. JNA copies each Structure argument to native memory before a call and reads
 * it back into the Java fields afterwards, which is how the void methods hand results back through
 * caller-supplied output structs. Streaming and subscription calls pass Callback objects that
 * native code invokes with Item or event structs.
 */
package com.tibco.bw.sharedresource.pi.model.util;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeRegisterInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeRegisterOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeSearchInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeSearchOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeUnregisterInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeUnregisterOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryByCountInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryByCountOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeValueHistoryOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementAttributeSearchOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFElementHierachicalViewOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFEventFrameSearchInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFEventFrameSearchOutput;
import com.tibco.bw.sharedresource.pi.model.structs.BulkAttributeOutput;
import com.tibco.bw.sharedresource.pi.model.structs.BulkTagOutput;
import com.tibco.bw.sharedresource.pi.model.structs.CreateTagOutput;
import com.tibco.bw.sharedresource.pi.model.structs.GetTagListInput;
import com.tibco.bw.sharedresource.pi.model.structs.GetTagListOutput;
import com.tibco.bw.sharedresource.pi.model.structs.GetValuesInput;
import com.tibco.bw.sharedresource.pi.model.structs.GetValuesOutput;
import com.tibco.bw.sharedresource.pi.model.structs.Item;
import com.tibco.bw.sharedresource.pi.model.structs.PubAttributeEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubAttributeEventOutput;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventOutput;
import com.tibco.bw.sharedresource.pi.model.structs.SetTagValueInput;
import com.tibco.bw.sharedresource.pi.model.structs.SetTagValueOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagArcValueInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagArcValueOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagDefinitionOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagDefinitionRpc;
import com.tibco.bw.sharedresource.pi.model.structs.TagHistoryByCountInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagHistoryByCountOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagSnapshotInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagSnapshotOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryByCountOperationInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryByCountOperationOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryOperationInput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryOperationOutput;
import com.tibco.bw.sharedresource.pi.model.structs.TagValueHistoryOutput;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo.PIServerParams;

/**
 * Holds no state of its own and only encloses the binding interface.
 */
public class PINative {
	
	/**
	 * Extending JNA Library lets Native.loadLibrary build a proxy whose methods forward to native
	 * functions of the same name, so a Java method name or parameter list that differs from the
	 * native export will not resolve.
	 */
	public interface PINativeLib extends Library{
		/**
		 * JNA turns this base name into the platform file name, for example PINative.dll on
		 * Windows or libPINative.so on Linux, and searches jna.library.path and the system library
		 * path for it.
		 */
		String JNA_LIBRARY_NAME = "PINative";
		/**
		 * Interface constants are initialized together when the interface is first used, so a
		 * missing or unloadable library surfaces there as an UnsatisfiedLinkError, and later uses
		 * then fail with NoClassDefFoundError rather than at a specific native call.
		 */
		NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(PINativeLib.JNA_LIBRARY_NAME);
		/**
		 * The single shared proxy through which callers reach every native function declared
		 * below.
		 */
		PINativeLib INSTANCE = Native.loadLibrary(PINativeLib.JNA_LIBRARY_NAME, PINativeLib.class);
		
		/*
		 * General PI server information
		 * 
		 */
		int testConnection(PIServerParams serverParams);
		/**
		 * The caller must allocate getValuesOutput before the call, because a null output reaches
		 * native code as a NULL pointer. Unlike most calls here, serverParams comes last, and the
		 * order must match the native signature.
		 */
		void getTagValues(GetValuesInput getValuesInput, GetValuesOutput getValuesOutput, PIServerParams serverParams);
		/**
		 * Takes only the output struct filled by getTagValues, as does every *_cleanup entry below
		 * for its paired call. The order the pairing implies is: main call first, then read the
		 * output, then cleanup with that same object.
		 */
		void getTagValues_cleanup(GetValuesOutput output);
		
		/*
		 * Advanced PI server information
		 * 
		 */
		void getTagDefinitions(StringByReference tagName, StringByReference pointSource, PIServerParams serverParams, TagDefinitionOutput output, TagDefinitionRpc tagDefinitionRpc,OngetTagDefinitionsEvent onCreateEvent);
		
		  
		/**
		 * Unlike most calls here, tagName is a plain Java String. JNA converts it to a temporary
		 * NUL-terminated char* in the platform default encoding, valid only for the duration of
		 * the call.
		 */
		int checkPointExist(PIServerParams serverParams,  String tagName);
		void getTagValueHistoryOperation(PIServerParams serverParams, TagValueHistoryOperationInput input, TagValueHistoryOperationOutput output);
		void getTagValueHistoryOperation_cleanup(TagValueHistoryOperationOutput output);
		
		void getTagValueHistoryByCountOperation(PIServerParams serverParams, TagValueHistoryByCountOperationInput input, TagValueHistoryByCountOperationOutput output);
		void getTagValueHistoryByCountOperation_cleanup(TagValueHistoryByCountOperationOutput output);
		
		/**
		 * Native code invokes tagHistoryByCountEvent with Item structs. The caller must keep a
		 * strong Java reference to the callback for as long as native code may call it, because
		 * JNA releases the native stub once the callback object is garbage-collected.
		 */
		void getTagHistoryByCount(Item item, TagHistoryByCountInput tagHistoryByCountinput, TagHistoryByCountOutput tagHistoryByCountoutputTagHistoryByCountOutput, PIServerParams piServerParams,  OnHistoryByCountEvent tagHistoryByCountEvent);
		/**
		 * Name and source filters are passed as StringByReference objects rather than String,
		 * unlike checkPointExist.
		 */
		void getBulkTags(StringByReference pointName, StringByReference pointSource, PIServerParams serverParams, BulkTagOutput output);
		void getBulkTags_cleanup(BulkTagOutput output);
		void getAFEventFrameSearch(PIServerParams serverParams, AFEventFrameSearchInput input, AFEventFrameSearchOutput output);
		void getAFEventFrameSearch_cleanup(AFEventFrameSearchOutput output);
		
		void getTagArcValue(PIServerParams serverParams, TagArcValueInput input, TagArcValueOutput output);
		/**
		 * The same callback-lifetime rule as getTagHistoryByCount applies to tagValueCountEvent.
		 * Here serverParams is the second argument, not the first.
		 */
		void getValueHistory(Item item, PIServerParams serverParams,TagValueHistoryInput tagValueCountInput, TagValueHistoryOutput tagValueCountOutput, OnHistoryEvent tagValueCountEvent);
		void setTagValue(PIServerParams serverParams, SetTagValueInput setTagValueInput, SetTagValueOutput setTagValueOutput);
		void getTagSnapshots(TagSnapshotInput input, TagSnapshotOutput output, PIServerParams serverParams);
		void getTagSnapshots_cleanup(TagSnapshotOutput output);
		int createHBTag(PIServerParams serverParams, StringByReference name);
		void getAFAttributeValueHistory(PIServerParams serverParams, AFAttributeValueHistoryInput afHistoryInput,
				AFAttributeValueHistoryOutput afHistoryOutput);

		void getAFAttributeValueHistory_cleanup(AFAttributeValueHistoryOutput output);
		
		void getAFAttributeValueHistoryByCount(PIServerParams serverParams,
				AFAttributeValueHistoryByCountInput input,
				AFAttributeValueHistoryByCountOutput output);
		void getAFAttributeValueHistoryByCount_cleanup(
				AFAttributeValueHistoryByCountOutput output);
		/*
		 * AF dedicated APIs 
		 *
		 */
		void getAFElements(PIServerParams serverParams, AFElementHierachicalViewInput afElemInput, AFElementHierachicalViewOutput afElemOutput);
		void getAFElements_cleanup(AFElementHierachicalViewOutput output);
		void getAFElementAttributes(PIServerParams serverParams, AFElementHierachicalViewInput afElemInput, AFElementAttributeSearchOutput afAttrOutput);
		void getAFElementAttributes_cleanup(AFElementAttributeSearchOutput output);
		void getAFAttributes(PIServerParams serverParams, AFAttributeSearchInput afAttrSearchInput, AFAttributeSearchOutput afAttrSearchOutput);
		void getAFAttributes_cleanup(AFAttributeSearchOutput output);
		void getTagListFromAFAttribute(PIServerParams serverParams, GetTagListInput getTagListInput, GetTagListOutput getTagListOutput);
		void getTagListFromAFAttribute_cleanup(GetTagListOutput output);
		void getBulkAttributes(StringByReference attributeName, PIServerParams serverParams, BulkAttributeOutput output);
		void getBulkAttributes_cleanup(BulkAttributeOutput output);
		
		/**
		 * Registers two callbacks: onAttributeEvent receives each PubAttributeEventOutput, and
		 * attributeTimeEvent returns an int to native code. Both must stay strongly referenced
		 * while the subscription can fire. Whether this call blocks is decided on the native side.
		 */
		void pubAttributeEvent(PIServerParams serverParams, PubAttributeEventInput pubAttributeEventInput, PubAttributeEventOutput pubAttributeEventOutput, OnAttributeEvent onAttributeEvent, AttributeTimeEvent attributeTimeEvent);
        void cleanAFServerParams(PIServerParams serverParams);
        void registerAFAttribute(PIServerParams serverParams, AFAttributeRegisterInput afAttributeRegisterInput, AFAttributeRegisterOutput afAttributeRegisterOutput);
        void registerAFAttribute_cleanup(AFAttributeRegisterOutput afAttributeRegisterOutput);
        int testAFConnection(PIServerParams serverParams);
        void unregisterAFAttribute(PIServerParams serverParams,AFAttributeUnregisterInput afAttributeUnRegisterInput,AFAttributeUnregisterOutput afAttributeUnregisterOutput);
        void unregisterAFAttribute_cleanup(AFAttributeUnregisterOutput afAttributeUnregisterOutput);
        int checkAFAttributeTagExist(PIServerParams serverParams, StringByReference tagName);
        /*
		 * APIs for pub/sub
		 */
		
		interface OngetTagDefinitionsEvent extends Callback {
			/**
			 * JNA treats an interface that extends Callback and has a single public method as a
			 * function-pointer type, so this signature must match the native callback typedef
			 * exactly.
			 */
			void invoke(TagDefinitionRpc tagDefinitionRpc);
		}

		interface OnEvent extends Callback {
			void invoke(PubEventOutput eventPointer);
		}

		interface OnHistoryEvent extends Callback {
			/**
			 * Has the same signature as OnHistoryByCountEvent but is a separate type, so
			 * getValueHistory and getTagHistoryByCount each declare their own callback parameter
			 * type.
			 */
			void invoke(Item eventPointer);
		}
		
		interface OnHistoryByCountEvent extends Callback{
			void invoke(Item eventPointer);
		}
		
		interface TimeEvent extends Callback{
			/**
			 * The int returned here is handed back to native code as the callback's return value.
			 */
			int invoke(PubEventOutput eventPointer);
		}
		interface OnAttributeEvent extends Callback {
			/**
			 * Named invokeAttribute rather than invoke. JNA still maps it because it is the only
			 * method on the interface.
			 */
			void invokeAttribute(PubAttributeEventOutput eventPointer);
		}
		interface AttributeTimeEvent extends Callback{
			int invokeAttribute(PubAttributeEventOutput eventPointer);
		}
		/**
		 * The tag counterpart of pubAttributeEvent: onEvent receives PubEventOutput structs and
		 * timeEvent returns an int. Both must outlive the subscription in the same way.
		 */
		void pubEvent(PIServerParams serverParams, PubEventInput pubEventInput, PubEventOutput pubEventOutput, OnEvent onEvent, TimeEvent timeEvent);
		void cleanServerParams(PIServerParams serverParams);
		/**
		 * timeout is passed unchanged as a C int, and its unit is set by the native side.
		 */
		void createTags(PIServerParams serverParams, TagDefinitionRpc tagDef, CreateTagOutput output, int timeout);
	}
}
