/*
 * Mutable string key and value pair that HttpApi.sign uses to rebuild its query string.
 */
package app.config;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
