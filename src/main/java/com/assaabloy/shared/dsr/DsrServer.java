package com.assaabloy.shared.dsr;

import java.util.concurrent.CountDownLatch;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the Door Service Router: loads applicationContext.xml and runs until the process is stopped.
 */
public class DsrServer {

    private static final Logger LOGGER = LogManager.getLogger(DsrServer.class);

    public static void main(String[] args) throws InterruptedException {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
        context.registerShutdownHook();
        LOGGER.info("DSR started");
        // Parks the main thread for good, since nothing counts this latch down; the shutdown hook
        // registered above closes the context when the process stops.
        new CountDownLatch(1).await();
    }
}
