// Stand-in for Linkface liveness SDK's detection screen (com.linkface.liveness.ui.LivenessActivity), written
// from AuthenticationActivity. There is no camera check: it finishes at once with RESULT_OK (-1) and a
// placeholder, a solid grey JPEG made here, as the detected image ("key_detect_result", an LFReturnResult, when
// "key_detect_image_result" is true) and as the detection data (LFProtoBufUtil.getProtoBuf(), when
// "key_detect_proto_buf_result" is true). The motion, sound and complexity extras have nothing to drive.
package com.linkface.liveness.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.linkface.liveness.LFLivenessSDK;
import com.linkface.liveness.util.LFProtoBufUtil;
import com.linkface.liveness.util.LFReturnResult;

import java.io.ByteArrayOutputStream;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        byte[] image = jpeg.toByteArray();

        Intent in = getIntent();
        LFReturnResult result = new LFReturnResult();
        if (in.getBooleanExtra("key_detect_image_result", false)) {
            result.setImageResults(new LFLivenessSDK.LFLivenessImageResult[]{new LFLivenessSDK.LFLivenessImageResult(image)});
        }
        LFProtoBufUtil.setProtoBuf(in.getBooleanExtra("key_detect_proto_buf_result", false) ? image : null);
        setResult(RESULT_OK, new Intent().putExtra("key_detect_result", result));
        finish();
    }
}
