/*
 * Pairs a key string and a value string with a resource counter and a course counter; both
 * counters start at zero and callers update them.
 */
package app.filepicker.model;

public class PathCountInfo {

    public String key;

    public String value;

    //资源数
    public int count = 0;

    //课程数
    public int programCount = 0;

    public PathCountInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
