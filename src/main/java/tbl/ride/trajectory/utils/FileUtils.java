/*
 * Lists a directory's file names and creates directories, folding missing-directory cases into
 * plain results.
 */
package tbl.ride.trajectory.utils;

import java.io.File;
import java.util.Arrays;

public class FileUtils {
    /**
     * 描述：目录下的文件名，按名称排序；目录不存在时返回空数组
     */
    public static String[] getFilePaths(String dir) {
        String[] names = new File(dir).list();
        if (names == null) {
            return new String[0];
        }
        // Plain string order, so "10.gpx" sorts before "9.gpx"; only names are returned, without
        // the directory prefix.
        Arrays.sort(names);
        return names;
    }

    /**
     * 描述：目录不存在时创建，目录存在时返回true
     */
    public static boolean createDir(String dir) {
        File file = new File(dir);
        // mkdirs returns false when the directory already exists, so isDirectory turns that case
        // into true; an existing plain file gives false.
        return file.mkdirs() || file.isDirectory();
    }
}
