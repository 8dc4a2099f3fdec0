/*
 * Reads the classpath resource on the first call and keeps it in a static field; every call, the
 * first included, then builds a new IdModel from two keys of that one Properties.
 */
package com.callevex.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad ids of each channel, read once from callevex.properties (keys such as vivo.natid).
 */
public class MySDK {

    private static Properties settings;

    public static IdModel getIdModel(String channel) {
        if (settings == null) {
            Properties properties = new Properties();
            try (InputStream in = MySDK.class.getResourceAsStream("/callevex.properties")) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("callevex.properties can't be read", e);
            }
            settings = properties;
        }
        // A key the file lacks gives null for that id; channel vivo reads vivo.natid and
        // vivo.natid_pic_1280x720.
        return new IdModel(settings.getProperty(channel + ".natid"),
                settings.getProperty(channel + ".natid_pic_1280x720"));
    }
}
