// Stand-in for com.zxy.tiny.common.FileResult (Tiny not served): outcome of a file compression.
package com.zxy.tiny.common;

public class FileResult {
    public boolean success;
    public String outfile;
    public Throwable throwable;
}
