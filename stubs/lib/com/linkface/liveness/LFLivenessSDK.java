// Stand-in for Linkface liveness SDK (com.linkface.liveness.LFLivenessSDK): only the image result type
// AuthenticationActivity reads.
package com.linkface.liveness;

import java.io.Serializable;

public class LFLivenessSDK {

    public static class LFLivenessImageResult implements Serializable {
        /** The encoded (JPEG) image. */
        public byte[] image;

        public LFLivenessImageResult(byte[] image) {
            this.image = image;
        }
    }
}
