/*
 * Checks that a path names an existing regular file.
 */
package com.ralrotro.rings.utils;

import java.io.File;

public class FileUtils {

    /**
     * False for directories and for missing paths.
     */
    public static boolean isFileExists(String path) {
        return new File(path).isFile();
    }
}
