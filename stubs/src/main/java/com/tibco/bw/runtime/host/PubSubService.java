// Stand-in for Google Cloud Pub/Sub: a small working replacement of the gRPC calls that Google's client makes for the Pub/Sub palette, reached as its emulator.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.google.protobuf.util.Timestamps;
import com.google.pubsub.v1.AcknowledgeRequest;
import com.google.pubsub.v1.PublishRequest;
import com.google.pubsub.v1.PublishResponse;
import com.google.pubsub.v1.PubsubMessage;
import com.google.pubsub.v1.PullRequest;
import com.google.pubsub.v1.PullResponse;
import com.google.pubsub.v1.ReceivedMessage;
import com.google.pubsub.v1.Subscription;
import com.google.pubsub.v1.Topic;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;

/**
 * Keeps topics and their subscriptions in memory and answers, on a plain-text loopback port (the emulator's
 * PUBSUB_EMULATOR_HOST), the Publisher service's CreateTopic and Publish and the Subscriber service's
 * CreateSubscription, Pull and Acknowledge. A message published to a topic is queued on each of its subscriptions;
 * a pull hands out up to the asked number of the queued messages, each with an ack id, and keeps them outstanding
 * until they are acknowledged. An unknown topic or subscription gets NOT_FOUND, a second create ALREADY_EXISTS.
 */
public class PubSubService implements AutoCloseable {

    private final Map<String, List<String>> topics = new LinkedHashMap<String, List<String>>();
    private final Map<String, Queue> subscriptions = new LinkedHashMap<String, Queue>();
    private final AtomicLong ids = new AtomicLong();
    private final Server server;

    private static final class Queue {
        final List<PubsubMessage> pending = new ArrayList<PubsubMessage>();
        final Map<String, PubsubMessage> outstanding = new LinkedHashMap<String, PubsubMessage>();
    }

    /** Starts the service on the given loopback port (0 for a free one). */
    public PubSubService(int port) throws IOException {
        ServerServiceDefinition publisher = ServerServiceDefinition.builder("google.pubsub.v1.Publisher")
                .addMethod(method("google.pubsub.v1.Publisher/CreateTopic", Topic.getDefaultInstance(), Topic.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall((Topic topic, io.grpc.stub.StreamObserver<Topic> out) -> answer(out, () -> createTopic(topic))))
                .addMethod(method("google.pubsub.v1.Publisher/Publish", PublishRequest.getDefaultInstance(), PublishResponse.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall((PublishRequest request, io.grpc.stub.StreamObserver<PublishResponse> out) -> answer(out, () -> publish(request))))
                .build();
        ServerServiceDefinition subscriber = ServerServiceDefinition.builder("google.pubsub.v1.Subscriber")
                .addMethod(method("google.pubsub.v1.Subscriber/CreateSubscription", Subscription.getDefaultInstance(), Subscription.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall((Subscription subscription, io.grpc.stub.StreamObserver<Subscription> out) -> answer(out, () -> createSubscription(subscription))))
                .addMethod(method("google.pubsub.v1.Subscriber/Pull", PullRequest.getDefaultInstance(), PullResponse.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall((PullRequest request, io.grpc.stub.StreamObserver<PullResponse> out) -> answer(out, () -> pull(request))))
                .addMethod(method("google.pubsub.v1.Subscriber/Acknowledge", AcknowledgeRequest.getDefaultInstance(), Empty.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall((AcknowledgeRequest request, io.grpc.stub.StreamObserver<Empty> out) -> answer(out, () -> acknowledge(request))))
                .build();
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port)).addService(publisher).addService(subscriber)
                .build().start();
    }

    /** host:port, the value of PUBSUB_EMULATOR_HOST. */
    public String host() {
        return "127.0.0.1:" + server.getPort();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

    private synchronized Topic createTopic(Topic topic) {
        // Topic names are not checked here, unlike Pub/Sub, which requires the form
        // projects/PROJECT/topics/TOPIC. Subscription names likewise go unchecked.
        if (topics.containsKey(topic.getName())) {
            throw Status.ALREADY_EXISTS.withDescription("Topic already exists").asRuntimeException();
        }
        topics.put(topic.getName(), new ArrayList<String>());
        return topic;
    }

    private synchronized Subscription createSubscription(Subscription subscription) {
        if (subscriptions.containsKey(subscription.getName())) {
            throw Status.ALREADY_EXISTS.withDescription("Subscription already exists").asRuntimeException();
        }
        topic(subscription.getTopic()).add(subscription.getName());
        subscriptions.put(subscription.getName(), new Queue());
        return subscription;
    }

    private synchronized PublishResponse publish(PublishRequest request) {
        List<String> names = topic(request.getTopic());
        PublishResponse.Builder response = PublishResponse.newBuilder();
        for (PubsubMessage message : request.getMessagesList()) {
            String id = String.valueOf(ids.incrementAndGet());
            PubsubMessage stored = message.toBuilder().setMessageId(id).setPublishTime(Timestamps.fromMillis(System.currentTimeMillis())).build();
            for (String name : names) {
                subscriptions.get(name).pending.add(stored);
            }
            response.addMessageIds(id);
        }
        return response.build();
    }

    private synchronized PullResponse pull(PullRequest request) {
        Queue queue = subscription(request.getSubscription());
        PullResponse.Builder response = PullResponse.newBuilder();
        Iterator<PubsubMessage> pending = queue.pending.iterator();
        // A max_messages of zero or less is read as one, unlike Pub/Sub, which rejects it with
        // INVALID_ARGUMENT. The pull also answers at once, with an empty list when nothing is
        // queued, rather than waiting for messages to arrive.
        for (int i = 0; i < Math.max(1, request.getMaxMessages()) && pending.hasNext(); i++) {
            PubsubMessage message = pending.next();
            pending.remove();
            String ackId = request.getSubscription() + "-" + ids.incrementAndGet();
            // An outstanding message stays here until it is acknowledged and is never handed out
            // again. Pub/Sub instead redelivers a message whose acknowledgement deadline passes
            // without an ack.
            queue.outstanding.put(ackId, message);
            response.addReceivedMessages(ReceivedMessage.newBuilder().setAckId(ackId).setMessage(message));
        }
        return response.build();
    }

    private synchronized Empty acknowledge(AcknowledgeRequest request) {
        Queue queue = subscription(request.getSubscription());
        for (String ackId : request.getAckIdsList()) {
            queue.outstanding.remove(ackId);
        }
        return Empty.getDefaultInstance();
    }

    /** The messages of a subscription that are pulled and not yet acknowledged. */
    public synchronized int outstanding(String subscription) {
        return subscription(subscription).outstanding.size();
    }

    private List<String> topic(String name) {
        List<String> topic = topics.get(name);
        if (topic == null) {
            throw Status.NOT_FOUND.withDescription("Topic not found").asRuntimeException();
        }
        return topic;
    }

    private Queue subscription(String name) {
        Queue queue = subscriptions.get(name);
        if (queue == null) {
            throw Status.NOT_FOUND.withDescription("Subscription does not exist").asRuntimeException();
        }
        return queue;
    }

    private static <Q extends Message, R extends Message> MethodDescriptor<Q, R> method(String name, Q request, R response) {
        return MethodDescriptor.<Q, R>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(name)
                .setRequestMarshaller(ProtoUtils.marshaller(request)).setResponseMarshaller(ProtoUtils.marshaller(response)).build();
    }

    private static <R> void answer(io.grpc.stub.StreamObserver<R> out, java.util.function.Supplier<R> call) {
        try {
            out.onNext(call.get());
            out.onCompleted();
        } catch (StatusRuntimeException e) {
            out.onError(e);
        }
    }
}
