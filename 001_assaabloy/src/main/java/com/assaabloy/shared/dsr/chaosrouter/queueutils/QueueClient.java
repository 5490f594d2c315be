package com.assaabloy.shared.dsr.chaosrouter.queueutils;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The in-memory command queue: messages kept per subject (an access point id). */
public class QueueClient<T> {

    private static final Logger LOGGER = LogManager.getLogger(QueueClient.class);

    private final Map<String, Queue<T>> queues = new ConcurrentHashMap<String, Queue<T>>();

    public void sendMessage(String subject, T message) {
        queues.computeIfAbsent(subject, key -> new ConcurrentLinkedQueue<T>()).add(message);
    }

    public void purgeMessagesForSubject(String subject) {
        Queue<T> purged = queues.remove(subject);
        LOGGER.debug("Purged " + (purged == null ? 0 : purged.size()) + " queued messages for " + subject);
    }
}
