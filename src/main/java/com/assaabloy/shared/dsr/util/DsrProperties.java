/*
 * Loads dsr.properties from the class path once for each instance. Each lookup prefers a JVM
 * system property with the same key. The typed getters trim the value and fall back to a default
 * when the key is absent in both places.
 */
package com.assaabloy.shared.dsr.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The DSR settings: dsr.properties from the class path; a system property of the same key overrides a file value.
 */
public class DsrProperties {

    private static final String RESOURCE = "dsr.properties";

    private final Properties properties = new Properties();

    /**
     * Fails with IOException when the file is not on the class path; the stream is closed by
     * try-with-resources.
     */
    public DsrProperties() throws IOException {
        try (InputStream in = DsrProperties.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IOException(RESOURCE + " not found on the class path");
            }
            properties.load(in);
        }
    }

    public String getProperty(String key) {
        // A system property wins over the file; for example, -Dkey=5 beats key=3 in the file. The
        // value is not trimmed here.
        return System.getProperty(key, properties.getProperty(key));
    }

    public String getProperty(String key, String defaultValue) {
        String value = getProperty(key);
        return value == null ? defaultValue : value.trim();
    }

    public long getLong(String key, long defaultValue) {
        String value = getProperty(key);
        // Throws NumberFormatException when the trimmed value is not a whole number.
        return value == null ? defaultValue : Long.parseLong(value.trim());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getProperty(key);
        // Any value other than "true", ignoring case, gives false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
