// Stand-in for the remote database's node reference: a path into the values that RemoteConfig
// loaded ("FireClass.isFirst" is the value isFirst of the node FireClass). As the real database
// does when a listener is attached, addListener hands it the node's values, if it has any.
package common;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RemoteConfigFetcher {
    private final Properties connection;
    private final String path;

    public RemoteConfigFetcher(Properties connection, String path) {
        this.connection = connection;
        this.path = path;
    }

    public RemoteConfigFetcher child(String name) {
        return new RemoteConfigFetcher(this.connection, this.path.isEmpty() ? name : this.path + "." + name);
    }

    public void addListener(ConfigListener listener) {
        Map<String, String> values = new HashMap<>();
        for (String key : this.connection.stringPropertyNames()) {
            if (key.startsWith(this.path + ".")) {
                values.put(key.substring(this.path.length() + 1), this.connection.getProperty(key));
            }
        }
        if (!values.isEmpty()) {
            listener.onDataChange(values);
        }
    }
}
