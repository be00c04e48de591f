// Stand-in for com.zxy.tiny.core.CompressEngine (Tiny not served): holds the source until asFile().
package com.zxy.tiny.core;

import java.io.File;

public class CompressEngine {
    private final File source;

    public CompressEngine(File source) {
        this.source = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source);
    }
}
