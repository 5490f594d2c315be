/*
 * Reports the version and build of the running code. At construction it reads the main attributes
 * of the jar that holds this class, or null when the class is not loaded from a jar. It also reads
 * dsr-version.properties from the class path. Each getter takes the manifest attribute first and
 * falls back to the matching key in the properties file.
 */
package com.assaabloy.shared.dsr.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.jar.Attributes;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Version and build of the running DSR: the jar manifest, else dsr-version.properties when run from classes. */
public class ManifestHandler {

    private static final Logger LOGGER = LogManager.getLogger(ManifestHandler.class);

    /**
     * Read once per instance; null when the class comes from a directory or the manifest cannot be
     * read.
     */
    private final Attributes manifest = readManifest();

    /**
     * Never null; it stays empty when the file is missing or unreadable, and the getters then
     * return null.
     */
    private final Properties versionFile = readVersionFile();

    public String getImplementationVersion() {
        return value("Implementation-Version", "version");
    }

    public String getImplementationBuild() {
        return value("Implementation-Build", "build");
    }

    private String value(String manifestKey, String fileKey) {
        // For example, getImplementationVersion tries "Implementation-Version" in the manifest,
        // then "version" in the file.
        String value = manifest == null ? null : manifest.getValue(manifestKey);
        return value != null ? value : versionFile.getProperty(fileKey);
    }

    private static Attributes readManifest() {
        // The URL of this class's own file; for a class inside a jar it is a jar URL whose
        // connection is a JarURLConnection.
        URL self = ManifestHandler.class.getResource(ManifestHandler.class.getSimpleName() + ".class");
        try {
            URLConnection connection = self == null ? null : self.openConnection();
            // Any other kind of connection, such as a plain file, gives no manifest.
            if (connection instanceof JarURLConnection) {
                return ((JarURLConnection) connection).getMainAttributes();
            }
        } catch (IOException e) {
            LOGGER.warn("Cannot read the manifest of " + self, e);
        }
        return null;
    }

    private static Properties readVersionFile() {
        Properties properties = new Properties();
        try (InputStream in = ManifestHandler.class.getClassLoader().getResourceAsStream("dsr-version.properties")) {
            // A missing resource is not an error; the properties simply stay empty.
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            LOGGER.warn("Cannot read dsr-version.properties", e);
        }
        return properties;
    }
}
