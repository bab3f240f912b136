/*
 * Stand-in for the third-party sign-in services the app offers (Xiaomi account, WeChat): a plain sign-in on this
 * machine. Each provider has one account per run (id and nick name from -Dstandin.signin.PROVIDER=id:nick, else
 * made up once); -Dstandin.signin.cancel=PROVIDER makes the user cancel, -Dstandin.signin.missing=PROVIDER makes
 * the provider's app absent.
 */
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ThirdPartySignIn {
    private static final Map<String, String[]> accounts = new HashMap<>();

    private ThirdPartySignIn() {
    }

    public static boolean installed(String provider) {
        return !provider.equals(System.getProperty("standin.signin.missing"));
    }

    /** The signed-in account {id, nickName}, or null when the user cancels. */
    public static synchronized String[] signIn(String provider) {
        if (provider.equals(System.getProperty("standin.signin.cancel"))) return null;
        return accounts.computeIfAbsent(provider, p -> {
            String given = System.getProperty("standin.signin." + p);
            if (given != null && given.contains(":")) return given.split(":", 2);
            String id = p.toLowerCase() + "-" + UUID.randomUUID().toString().substring(0, 8);
            return new String[]{id, p + " user"};
        });
    }
}
