package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.Map;

/** One key/value pair of a map, in a form JAXB can carry. */
public class DSRMapEntry<K, V> {

    private K key;
    private V value;

    /**
     * The no-arg constructor lets a reflective deserializer create an empty entry.
     */
    public DSRMapEntry() {
    }

    /**
     * Takes the key and value at call time. A later put on the source map does not reach this
     * entry.
     */
    public DSRMapEntry(Map.Entry<K, V> entry) {
        this.key = entry.getKey();
        this.value = entry.getValue();
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
