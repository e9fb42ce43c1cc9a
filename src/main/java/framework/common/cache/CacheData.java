/*
 * A key-value pair with no setters; CacheManager files it under its key.
 */
package framework.common.cache;

public class CacheData<T> {
    private String key;
    private T data;

    public CacheData(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
