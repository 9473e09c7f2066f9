/*
 * A HashMap whose putClient and removeClient hold the map's own lock while changing it; inherited
 * HashMap methods such as get take no lock.
 */
package com.iflytek.autofly.tts.ttsservice;

import java.util.HashMap;

/**
 * The registered TTS clients by client id.
 */
public class ClientMap<K, V> extends HashMap<K, V> {
    public ClientMap(int initialCapacity) {
        super(initialCapacity);
    }

    public synchronized void putClient(K key, V value) {
        put(key, value);
    }

    public synchronized V removeClient(K key) {
        return remove(key);
    }
}
