// Stand-in for Linkface liveness SDK (com.linkface.liveness.util.LFReturnResult): the detection result
// LivenessActivity returns under the extra "key_detect_result".
package com.linkface.liveness.util;

import com.linkface.liveness.LFLivenessSDK;

import java.io.Serializable;

public class LFReturnResult implements Serializable {
    private LFLivenessSDK.LFLivenessImageResult[] imageResults;

    /** May be null (no images were asked for). */
    public LFLivenessSDK.LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }

    public void setImageResults(LFLivenessSDK.LFLivenessImageResult[] imageResults) {
        this.imageResults = imageResults;
    }
}
