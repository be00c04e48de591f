// Stand-in for the backend's image functions (part of the local server, see ProcessingEndpoints): each function
// type's answer computed from the uploaded image with plain java.awt image arithmetic, and for the video types
// (7, 8, 10) a short H.264 MP4 of frames made from the image (jcodec's encoder). Returns "data:<mime>;base64,<b64>".
package server;

import org.jcodec.api.awt.AWTSequenceEncoder;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

final class ImageFunctions {
    private ImageFunctions() {
    }

    /** type's answer for src (an encoded image); mask (encoded, white = remove) for 200, age for 38. */
    static String run(int type, byte[] src, byte[] mask, int age) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(src));
        if (image == null) {
            throw new IOException("bad image");
        }
        image = rgb(image, image.getWidth(), image.getHeight());
        if (type == 7 || type == 8 || type == 10) {
            return "data:video/mp4;base64," + Base64.getEncoder().encodeToString(video(type, image));
        }
        BufferedImage out = switch (type) {
            case 1 -> autoLevels(median(image));
            case 2 -> colourise(image);
            case 3 -> autoLevels(sharpen(image));
            case 6 -> greyOutside(image);
            case 9 -> sharpen(rgb(image, image.getWidth() * 2, image.getHeight() * 2));
            case 11, 12, 13, 14, 15, 20, 21, 22, 23, 24, 25, 30 -> posterize(median(image), 3 + type % 4);
            case 18, 19 -> brighten(median(image), 0.8);
            case 38 -> age >= 50 ? sepia(image) : brighten(median(image), 0.85);
            case 200 -> inpaint(image, mask);
            default -> autoLevels(image);
        };
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** The image drawn (scaled) onto a new RGB image of w x h. */
    private static BufferedImage rgb(BufferedImage image, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private interface PixelMap {
        int map(int x, int y, int r, int g, int b);
    }

    private static BufferedImage each(BufferedImage image, PixelMap map) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                out.setRGB(x, y, map.map(x, y, p >> 16 & 0xff, p >> 8 & 0xff, p & 0xff));
            }
        }
        return out;
    }

    private static int pack(double r, double g, double b) {
        return clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static double luma(int r, int g, int b) {
        return 0.299 * r + 0.587 * g + 0.114 * b;
    }

    /** Each channel stretched from its 1st to 99th percentile to 0..255. */
    private static BufferedImage autoLevels(BufferedImage image) {
        int[][] hist = new int[3][256];
        each(image, (x, y, r, g, b) -> {
            hist[0][r]++;
            hist[1][g]++;
            hist[2][b]++;
            return 0;
        });
        int n = image.getWidth() * image.getHeight();
        int[] lo = new int[3];
        int[] hi = new int[3];
        for (int c = 0; c < 3; c++) {
            int sum = 0;
            lo[c] = -1;
            for (int v = 0; v < 256; v++) {
                sum += hist[c][v];
                if (lo[c] < 0 && sum > n / 100) lo[c] = v;
                if (sum <= n - n / 100) hi[c] = v;
            }
            if (hi[c] <= lo[c]) {
                lo[c] = 0;
                hi[c] = 255;
            }
        }
        return each(image, (x, y, r, g, b) -> pack(255.0 * (r - lo[0]) / (hi[0] - lo[0]),
                255.0 * (g - lo[1]) / (hi[1] - lo[1]), 255.0 * (b - lo[2]) / (hi[2] - lo[2])));
    }

    /** 3x3 median per channel (denoise). */
    private static BufferedImage median(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] window = new int[9];
        return each(image, (x, y, r0, g0, b0) -> {
            int rgb = 0;
            for (int shift = 16; shift >= 0; shift -= 8) {
                int k = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        window[k++] = image.getRGB(Math.max(0, Math.min(w - 1, x + dx)), Math.max(0, Math.min(h - 1, y + dy))) >> shift & 0xff;
                    }
                }
                Arrays.sort(window);
                rgb |= window[4] << shift;
            }
            return rgb;
        });
    }

    /** Unsharp mask: the pixel plus its difference from the 3x3 mean. */
    private static BufferedImage sharpen(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        return each(image, (x, y, r, g, b) -> {
            double[] mean = new double[3];
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int p = image.getRGB(Math.max(0, Math.min(w - 1, x + dx)), Math.max(0, Math.min(h - 1, y + dy)));
                    mean[0] += (p >> 16 & 0xff) / 9.0;
                    mean[1] += (p >> 8 & 0xff) / 9.0;
                    mean[2] += (p & 0xff) / 9.0;
                }
            }
            return pack(r + 0.6 * (r - mean[0]), g + 0.6 * (g - mean[1]), b + 0.6 * (b - mean[2]));
        });
    }

    /** Luminance mapped onto a gradient: dark blue shadows, skin-warm mid-tones, pale yellow lights. */
    private static BufferedImage colourise(BufferedImage image) {
        return each(image, (x, y, r, g, b) -> {
            double l = luma(r, g, b) / 255.0;
            return pack(255 * Math.pow(l, 0.8), 255 * l, 255 * Math.pow(l, 1.4) + 30 * (1 - l));
        });
    }

    /** Grey outside a central ellipse (the subject kept in colour, the background grey). */
    private static BufferedImage greyOutside(BufferedImage image) {
        double cx = image.getWidth() / 2.0;
        double cy = image.getHeight() / 2.0;
        return each(image, (x, y, r, g, b) -> {
            double d = Math.pow((x - cx) / (cx * 0.7), 2) + Math.pow((y - cy) / (cy * 0.8), 2);
            double l = luma(r, g, b);
            return d <= 1 ? pack(r, g, b) : pack(l, l, l);
        });
    }

    private static BufferedImage posterize(BufferedImage image, int levels) {
        double step = 255.0 / (levels - 1);
        return each(image, (x, y, r, g, b) -> pack(Math.round(r / step) * step, Math.round(g / step) * step, Math.round(b / step) * step));
    }

    /** Gamma below 1 brightens. */
    private static BufferedImage brighten(BufferedImage image, double gamma) {
        return each(image, (x, y, r, g, b) -> pack(255 * Math.pow(r / 255.0, gamma), 255 * Math.pow(g / 255.0, gamma), 255 * Math.pow(b / 255.0, gamma)));
    }

    /** Sepia with raised contrast (older). */
    private static BufferedImage sepia(BufferedImage image) {
        return each(image, (x, y, r, g, b) -> {
            double l = 128 + 1.2 * (luma(r, g, b) - 128);
            return pack(l * 1.07 + 10, l * 0.93, l * 0.75);
        });
    }

    /** The masked pixels (white in the mask, scaled to the image) filled from their unmasked neighbours, inward. */
    private static BufferedImage inpaint(BufferedImage image, byte[] maskBytes) throws IOException {
        BufferedImage maskImage = maskBytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(maskBytes));
        if (maskImage == null) {
            throw new IOException("no mask");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage mask = rgb(maskImage, w, h);
        BufferedImage out = rgb(image, w, h);
        boolean[] hole = new boolean[w * h];
        int left = 0;
        for (int i = 0; i < hole.length; i++) {
            int p = mask.getRGB(i % w, i / w);
            hole[i] = luma(p >> 16 & 0xff, p >> 8 & 0xff, p & 0xff) > 128;
            if (hole[i]) left++;
        }
        while (left > 0) {
            boolean[] next = hole.clone();
            for (int i = 0; i < hole.length; i++) {
                if (!hole[i]) continue;
                int x = i % w;
                int y = i / w;
                double r = 0, g = 0, b = 0;
                int n = 0;
                for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                    int nx = x + d[0];
                    int ny = y + d[1];
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h || hole[ny * w + nx]) continue;
                    int p = out.getRGB(nx, ny);
                    r += p >> 16 & 0xff;
                    g += p >> 8 & 0xff;
                    b += p & 0xff;
                    n++;
                }
                if (n > 0) {
                    out.setRGB(x, y, pack(r / n, g / n, b / n));
                    next[i] = false;
                    left--;
                }
            }
            if (Arrays.equals(next, hole)) break; // all masked: nothing to fill from
            hole = next;
        }
        return out;
    }

    /** 30 frames at 15 fps, long side at most 320: 7 zooms in (dolly), 8 pans, 10 sways. */
    private static byte[] video(int type, BufferedImage image) throws IOException {
        double scale = Math.min(1, 320.0 / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(2, (int) (image.getWidth() * scale) & ~1);
        int h = Math.max(2, (int) (image.getHeight() * scale) & ~1);
        File file = File.createTempFile("stand-in-", ".mp4");
        try {
            AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(file, 15);
            for (int i = 0; i < 30; i++) {
                double t = i / 29.0;
                AffineTransform at = new AffineTransform();
                if (type == 7) {
                    double z = 1 + 0.3 * t;
                    at.translate(w / 2.0, h / 2.0);
                    at.scale(z, z);
                    at.translate(-w / 2.0, -h / 2.0);
                } else if (type == 8) {
                    at.translate(-0.15 * w * t, 0);
                    at.scale(1.15, 1.15);
                } else {
                    at.rotate(0.05 * Math.sin(2 * Math.PI * t), w / 2.0, h / 2.0);
                    at.translate(w / 2.0, h / 2.0);
                    at.scale(1.1, 1.1);
                    at.translate(-w / 2.0, -h / 2.0);
                }
                at.scale(w / (double) image.getWidth(), h / (double) image.getHeight());
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
                Graphics2D g = frame.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(image, at, null);
                g.dispose();
                encoder.encodeImage(frame);
            }
            encoder.finish();
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }
}
