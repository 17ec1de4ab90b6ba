package com.mitator.qarecordlib.ui;

import com.mitator.qarecordlib.IRecordEventHandler;

/**
 * Hands the caller's recording event handler to the recording screen.
 */
public class InternalEventNotify {
    private static IRecordEventHandler event;

    public static void setEvent(IRecordEventHandler handler) {
        event = handler;
    }

    public static IRecordEventHandler getEvent() {
        return event;
    }
}
