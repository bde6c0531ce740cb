/*
 * Copies a bundled asset to a file at the given path, 1024 bytes at a time, and returns that file,
 * or null when opening, reading or writing throws.
 */
package tbl.ride.trajectory.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsCopy {
    public static File copy(Context context, String filename, String destfilename) {
        try {
            InputStream is = context.getAssets().open(filename);
            File file = new File(destfilename);
            OutputStream os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = is.read(buffer);
            // read returns -1 at end of stream, and each write uses only the count just read, so a
            // short last chunk adds no leftover buffer bytes.
            while (length != -1) {
                os.write(buffer, 0, length);
                length = is.read(buffer);
            }
            os.flush();
            os.close();
            is.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
