/*
 * Finds an image's orientation or ImageType by trying each parser in a list in turn and returning
 * the first result that is not the "not found" value. For stream input, the stream is wrapped when
 * it cannot mark, marked once, and reset after every parser, so each parser reads from the same
 * starting position. For ByteBuffer input, the buffer is reset through ByteBufferCleaner after
 * every parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.if__2;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import util.ByteBufferCleaner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 获取 ImageHeaderParser 列表解析图片
 */
public final class do__2 {

  /** 利用 List<ImageHeaderParser> 依次解析 InputStream，返回第一个不为 -1 的结果，全部失败则返回 -1 */
  public static int do__4(if__2 byteArrayPool, InputStream is, List list) throws IOException {
    // A null stream gives -1, the same result as when no parser succeeds.
    if (is == null) {
      return -1;
    }

    // 不支持 mark 时包装为 RecyclableBufferedInputStream
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // mark 上限 5MB，每个解析器之后 reset 回该位置
    is.mark(5 * 1024 * 1024);
    
    // Parsers run in list order, so the earliest one with a result wins. An empty list falls
    // through to -1.
    for (int i = 0, size = list.size(); i < size; i++) {
      ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
      try {
        // Example: if parser A returns -1, the stream is reset and parser B reads from the same
        // start; if B then returns 6, the method returns 6.
        int orientation = parser.new__4(is, byteArrayPool);
        if (orientation != -1) {
          return orientation;
        }
      } finally {
        // Reset runs in finally, so it also happens on the successful return and when a parser
        // throws. If a parser reads beyond the marked limit, reset itself may fail.
        is.reset();
      }
    }

    return -1;
  }

  // 利用 List<ImageHeaderParser> 解析 ByteBuffer 获取图片 ImageType
  public static ImageType for__4(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
    // A null buffer gives UNKNOWN without consulting any parser.
    if (buffer == null) {
      return ImageType.UNKNOWN;
    }
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        // Each parser reads the same buffer, so the reset in finally restores it for the next
        // parser and for the caller.
        ImageType type = parser.do__4(buffer);
        if (type != ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // 每个解析器之后复位 buffer
        ByteBufferCleaner.reset(buffer);
      }
    }
    return ImageType.UNKNOWN;
  }

  // 利用 List<ImageHeaderParser> 解析 InputStream 获取图片 ImageType
  public static ImageType if__4(if__2 byteArrayPool, InputStream is, List list) throws IOException {
    // Same flow as the orientation method, but UNKNOWN plays the role of -1.
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // A single mark before the loop is enough because every parser is followed by a reset back to
    // this point.
    is.mark(5 * 1024 * 1024);
    for (int i = 0, size = list.size(); i < size; i++) {
      ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
      try {
        ImageType type = parser.for__4(is);
        if (type != ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        is.reset();
      }
    }
    return ImageType.UNKNOWN;
  }
}
