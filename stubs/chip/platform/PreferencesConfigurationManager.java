/*
 * Stand-in for the Matter SDK's chip.platform.PreferencesConfigurationManager (not served): the stack's
 * configuration store, kept in SharedPreferences.
 */
package chip.platform;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesConfigurationManager {
    final SharedPreferences preferences;

    public PreferencesConfigurationManager(Context context) {
        preferences = context.getSharedPreferences("chip.platform.ConfigurationManager", Context.MODE_PRIVATE);
    }
}
