/*
 * Settings of the stand-ins (Remote Config, ads): a properties file, the one named by a system
 * property or else a resource on the class path, read at each call so a test can change it.
 */
package settings;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class StandInSettings {
    private StandInSettings() {
    }

    /** The file named by the system property, else the class-path resource; empty when neither is. */
    public static Properties load(String property, String resource) {
        Properties properties = new Properties();
        String file = System.getProperty(property);
        try (InputStream in = file != null ? new FileInputStream(file)
                : StandInSettings.class.getResourceAsStream(resource)) {
            if (in != null) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Settings can't be read: " + (file != null ? file : resource), e);
        }
        return properties;
    }
}
