/*
 * Stand-in for the part of TTD's e-signing service that lies behind its SDK, which no registry serves:
 * the service keeps what an investor signed and tells the fund server that registered with it (in real
 * life its servers call the fund server's). Here that notice goes through this shared state to the
 * fund server's stand-in.
 */
package com.mitator.signstandardsdk;

import java.util.Arrays;
import java.util.List;

public final class SignService {

    /** The fund server that the service tells of each signing. */
    public interface Receiver {
        void signed(String ttdOrderNo, String userNo, List<String> fileIds);
    }

    private static Receiver receiver;

    private SignService() {
    }

    /** Registers the fund server to tell; a later one takes its place. */
    public static synchronized void register(Receiver fundServer) {
        receiver = fundServer;
    }

    /** An investor signed the files (of a batch, or one file with no ttdOrderNo). */
    static synchronized void report(String ttdOrderNo, String userNo, String... fileIds) {
        if (receiver != null) {
            receiver.signed(ttdOrderNo, userNo, Arrays.asList(fileIds));
        }
    }
}
