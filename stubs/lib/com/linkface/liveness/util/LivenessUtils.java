// Stand-in for Linkface liveness SDK (com.linkface.liveness.util.LivenessUtils): the file helper
// AuthenticationActivity calls.
package com.linkface.liveness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessUtils {

    /** Writes data to dirPath + fileName, making the folder if needed; null data writes nothing. */
    public static void saveFile(byte[] data, String dirPath, String fileName) {
        if (data == null) {
            return;
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
