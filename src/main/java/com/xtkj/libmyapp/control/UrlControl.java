/*
 * Builds request URLs by joining the "server" setting and the path with no separator.
 */
package com.xtkj.libmyapp.control;

import com.xtkj.libmyapp.util.ServerConfig;

/**
 * Server addresses: the "server" setting plus the request's path.
 */
public class UrlControl {
    public static String url(String path) {
        return ServerConfig.getValue("server") + path;
    }
}
