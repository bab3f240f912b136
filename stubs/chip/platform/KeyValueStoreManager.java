/*
 * Stand-in for the Matter SDK's chip.platform.KeyValueStoreManager (not served): the store the Matter stack keeps
 * its settings in.
 */
package chip.platform;

public interface KeyValueStoreManager {
    String get(String key);

    void set(String key, String value);

    void delete(String key);
}
