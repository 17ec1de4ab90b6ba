package com.mitator.qarecordlib.http.framework;

/**
 * The video service's address: set from the platform's config ("videoservice") when the SDK starts.
 */
public class ServerHost {
    private static String videoService;

    public static void setVideoService(String url) {
        videoService = url;
    }

    /** The address as a base URL, ending with "/"; null if none is set. */
    public static String getVideoService() {
        return videoService == null || videoService.endsWith("/") ? videoService : videoService + "/";
    }
}
