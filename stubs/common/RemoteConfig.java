// Stand-in for the remote database that holds the app's settings, whose server can't be had
// here: prepare() loads its values from a local properties file, stubs/remote-config.properties
// (or the file that the system property "remoteConfig" names), into connection.
package common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class RemoteConfig {
    private static RemoteConfig instance;
    public Properties connection = new Properties();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public void prepare() {
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("remoteConfig", "stubs/remote-config.properties"))) {
            values.load(in);
        } catch (IOException e) {
            // Without the file the database holds no values.
        }
        this.connection = values;
    }
}
