/*
 * Starts the application's Spring context from applicationContext.xml at most once per JVM, and
 * gives tests its beans, endpoint URLs and SOAP clients. Before the context is built, start sets
 * the system properties the XML reads: a free DSR port, free ports inside the medeco.xt.url and
 * msf.bridge.url values, and a new temporary bulk-import directory. bean, url and client all call
 * start first, so tests need no set-up order.
 */
package com.assaabloy.shared.dsr;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.xml.ws.soap.SOAPBinding;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The program's own context for the tests, started once per test run on free ports and a temporary bulk directory.
 */
public final class DsrTestContext {

    /**
     * Null until the first start call, then the one context shared by every test class.
     */
    private static ClassPathXmlApplicationContext context;

    private DsrTestContext() {
    }

    public static synchronized ClassPathXmlApplicationContext start() {
        // The check runs inside a synchronized method, so concurrent first calls still build only
        // one context.
        if (context == null) {
            try {
                System.setProperty("dsr.port", String.valueOf(freePort()));
                System.setProperty("medeco.xt.url", "http://localhost:" + freePort() + "/xtIntegratorServices");
                System.setProperty("msf.bridge.url", "http://localhost:" + freePort() + "/msf");
                System.setProperty("dsr.bulkimport.directory", Files.createTempDirectory("dsr-bulk").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            context = new ClassPathXmlApplicationContext("applicationContext.xml");
        }
        return context;
    }

    public static <T> T bean(String name, Class<T> type) {
        return start().getBean(name, type);
    }

    public static String url(String path) {
        start();
        // dsr.port is read only after start has set it, so the URL always carries the chosen port.
        return "http://localhost:" + System.getProperty("dsr.port") + "/dsr/" + path;
    }

    /** A SOAP 1.2 client with WS-Addressing of a published endpoint, as access-control software builds it. */
    public static <T> T client(Class<T> endpointInterface, String path) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(endpointInterface);
        factory.setAddress(url(path));
        factory.setBindingId(SOAPBinding.SOAP12HTTP_BINDING);
        factory.getFeatures().add(new WSAddressingFeature());
        return endpointInterface.cast(factory.create());
    }

    private static int freePort() throws IOException {
        // Port 0 makes the operating system pick a free port. The socket closes when the try block
        // ends, so the returned number can be bound again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
