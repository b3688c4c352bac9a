/*
 * Writes two flags from a map of remote values into the application's shared FireClass object.
 */
package common;

import com.mivatec.recoverphotos.recoverimages.SplashActivity;
import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import java.util.Map;

// Takes the values of the remote "FireClass" node into the app's flags.
public class ConfigListener {
    private final SplashActivity activity;

    public ConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onDataChange(Map<String, String> values) {
        MyApp.FireClass fireClass = SplashActivity.getApp(this.activity).fireClass;
        // A missing key keeps the flag's earlier value. A present key parses as false unless its
        // text is true in any case, and a null value also parses as false.
        if (values.containsKey("isFirst")) {
            fireClass.isFirst = Boolean.parseBoolean(values.get("isFirst"));
        }
        if (values.containsKey("isSecond")) {
            fireClass.isSecond = Boolean.parseBoolean(values.get("isSecond"));
        }
    }
}
