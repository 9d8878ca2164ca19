/*
 * Reads a whole InputStream into a UTF-8 string.
 */
package com.zk.rbchat.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件与流的读取工具。
 */
public class UriPathUtil {
    /** 以UTF-8读出流的全部内容并关闭流 */
    public static String getString(InputStream in) throws IOException {
        // Declaring in as a resource closes the caller's stream even when reading throws.
        try (InputStream is = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // The whole stream is buffered in memory, so its size bounds the memory used.
            is.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
