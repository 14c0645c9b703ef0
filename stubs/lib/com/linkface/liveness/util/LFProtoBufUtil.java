// Stand-in for Linkface liveness SDK (com.linkface.liveness.util.LFProtoBufUtil): holds the data of the last
// detection, which the stand-in LivenessActivity sets.
package com.linkface.liveness.util;

public class LFProtoBufUtil {
    private static byte[] protoBuf;

    /** Data of the last detection, or null if none was asked for. */
    public static byte[] getProtoBuf() {
        return protoBuf;
    }

    public static void setProtoBuf(byte[] data) {
        protoBuf = data;
    }
}
