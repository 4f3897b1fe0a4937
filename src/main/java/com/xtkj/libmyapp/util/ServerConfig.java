/*
 * Loads serverconfig.properties from the classpath on the first getValue call, then answers every
 * key from that cached set.
 */
package com.xtkj.libmyapp.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings shipped with the app in serverconfig.properties (server address, monitoring platform).
 */
public class ServerConfig {
    private static Properties props;

    public static synchronized String getValue(String key) {
        if (props == null) {
            props = new Properties();
            try (InputStream in = ServerConfig.class.getResourceAsStream("/serverconfig.properties")) {
                props.load(in);
            } catch (Exception e) {
                // A failed load is only logged, and the empty set stays cached, so every key then
                // reads null.
                LogUtils.e("read serverconfig.properties", e);
            }
        }
        return props.getProperty(key);
    }
}
