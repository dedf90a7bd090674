/*
 * Decodes a GIF once, at open time, into full logical-screen ARGB frames plus per-frame delays and
 * a loop count. It stores the result in OPEN under a new numeric handle. Every later call from the
 * library's Java half looks the Gif up by that handle. renderFrame moves its index and loop
 * counters forward, and reset, the seek methods and the remainder methods adjust them. free drops
 * the entry. The getters assume an open handle and fail with a NullPointerException on a freed or
 * unknown one.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.w3c.dom.Node;

/**
 * Host stand-in for android-gif-drawable's native half (its decoder library is built for Android only and can't
 * load on the host JVM). Robolectric, the app's host here, runs this shadow of GifInfoHandle in its place
 * (declared in robolectric.properties): the JDK's ImageIO reader decodes the GIF, and the library's Java half gets
 * each frame, its delay and the loop count from here. A source that is no GIF ends in the library's GifIOException.
 * Its package is instrumented for GifInfoHandle; the shadow itself is not, so its own static state is set up as usual.
 */
@DoNotInstrument
@Implements(value = GifInfoHandle.class, isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /**
     * Holds one entry per handle, from a successful open until free. All the static entry points
     * share this map.
     */
    private static final Map<Long, Gif> OPEN = new ConcurrentHashMap<>();
    /**
     * Handles start at 1 and only grow, so 0 is never handed out and a freed handle is never
     * reused.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** One decoded GIF: whole frames (the logical screen, frames composed in order), their delays, the play state. */
    static final class Gif {
        int width;
        int height;
        /**
         * A value of 0 means endless: renderFrame and isAnimationCompleted stop only when this is
         * non-zero.
         */
        int loopCount;
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();
        /**
         * Points to the frame that renderFrame draws next and that the seek methods set.
         */
        int index;
        /**
         * Counts completed passes through all frames; renderFrame increments it on wrap-around and
         * reset clears it.
         */
        int loop;
        /**
         * A value of -1 means no remainder is saved; restoreRemainder returns a saved value once
         * and then sets it back to -1.
         */
        long remainder = -1;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded: this shadow is the native half
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws GifIOException {
        try {
            FileInputStream in = new FileInputStream(fd);
            // Moves the shared descriptor's channel to the offset so ImageIO starts reading there.
            // An IO failure here or during opening becomes OPEN_FAILED.
            in.getChannel().position(offset);
            return open(in);
        } catch (IOException e) {
            throw new GifIOException(GifError.OPEN_FAILED.errorCode, e.getMessage());
        }
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws GifIOException {
        return open(new ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) throws GifIOException {
        byte[] bytes = new byte[buffer.remaining()];
        // Copies through a duplicate so the caller's buffer keeps its position. Only the bytes
        // from position to limit are decoded.
        buffer.duplicate().get(bytes);
        return open(new ByteArrayInputStream(bytes));
    }

    @Implementation
    protected static long openStream(InputStream stream) throws GifIOException {
        return open(stream);
    }

    @Implementation
    protected static long openFile(String path) throws GifIOException {
        // Every frame is in memory once open returns, so the file can be closed right away.
        try (InputStream in = new FileInputStream(path)) {
            return open(in);
        } catch (IOException e) {
            throw new GifIOException(GifError.OPEN_FAILED.errorCode, e.getMessage());
        }
    }

    /**
     * Reads the whole stream with ImageIO's GIF reader and composes each image onto a running
     * canvas the size of the logical screen. It snapshots the canvas after each image as a frame,
     * then applies that image's disposal before the next one.
     */
    private static long open(InputStream in) throws GifIOException {
        try (ImageInputStream input = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
            // If no GIF reader exists, next() throws NoSuchElementException. The RuntimeException
            // catch turns that into NOT_GIF_FILE.
            ImageReader reader = readers.next();
            // Passing false for seekForwardOnly lets the reader count all images and then read
            // them by index.
            reader.setInput(input, false);
            Gif gif = new Gif();
            Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            gif.width = Integer.parseInt(attr(screen, "logicalScreenWidth"));
            gif.height = Integer.parseInt(attr(screen, "logicalScreenHeight"));
            // The canvas starts as all zeros, which is fully transparent ARGB, and carries over
            // from one image to the next.
            int[] canvas = new int[gif.width * gif.height];
            int count = reader.getNumImages(true);
            for (int i = 0; i < count; i++) {
                java.awt.image.BufferedImage image = reader.read(i);
                IIOMetadata metadata = reader.getImageMetadata(i);
                Node tree = metadata.getAsTree("javax_imageio_gif_image_1.0");
                Node descriptor = child(tree, "ImageDescriptor");
                int left = Integer.parseInt(attr(descriptor, "imageLeftPosition"));
                int top = Integer.parseInt(attr(descriptor, "imageTopPosition"));
                Node control = child(tree, "GraphicControlExtension");
                // Copies the canvas before this image is drawn so restoreToPrevious can bring it
                // back.
                int[] before = canvas.clone();
                // The bounds clip each image to the logical screen. An image placed partly outside
                // it only writes its visible pixels.
                for (int y = 0; y < image.getHeight() && top + y < gif.height; y++) {
                    for (int x = 0; x < image.getWidth() && left + x < gif.width; x++) {
                        int argb = image.getRGB(x, y);
                        // Only pixels with non-zero alpha overwrite the canvas, so transparent
                        // areas let the previous frame show through.
                        if ((argb >>> 24) != 0) {
                            canvas[(top + y) * gif.width + left + x] = argb;
                        }
                    }
                }
                // Stores a copy, because the disposal below may change the canvas and must not
                // touch the frame already stored.
                gif.frames.add(canvas.clone());
                // GIF delays are in hundredths of a second and are kept here in milliseconds. For
                // example, delayTime 5 becomes 50 ms, and an image without a control extension
                // gets 100 ms.
                gif.delays.add(control == null ? 100 : Integer.parseInt(attr(control, "delayTime")) * 10);
                String disposal = control == null ? "none" : attr(control, "disposalMethod");
                if ("restoreToBackgroundColor".equals(disposal)) {
                    for (int y = top; y < Math.min(gif.height, top + image.getHeight()); y++) {
                        for (int x = left; x < Math.min(gif.width, left + image.getWidth()); x++) {
                            // restoreToBackgroundColor clears this image's rectangle to
                            // transparent, but only after its frame was stored, so it affects the
                            // next frame only.
                            canvas[y * gif.width + x] = 0;
                        }
                    }
                } else if ("restoreToPrevious".equals(disposal)) {
                    // restoreToPrevious makes the next image draw over the canvas as it was before
                    // this one.
                    canvas = before;
                }
                Node extensions = child(tree, "ApplicationExtensions");
                // Only the first image's application extensions are read. Bytes 1 and 2 of the
                // first child's user object form a little-endian count: for example 3 and 0 give
                // 3, and 0 and 1 give 256. Without them loopCount stays 0.
                if (i == 0 && extensions != null) {
                    Node netscape = extensions.getFirstChild();
                    byte[] data = (byte[]) ((javax.imageio.metadata.IIOMetadataNode) netscape).getUserObject();
                    if (data != null && data.length >= 3) {
                        gif.loopCount = (data[1] & 0xff) | (data[2] & 0xff) << 8;
                    }
                }
            }
            if (gif.frames.isEmpty()) {
                // A stream that decodes to zero images is rejected before any handle is taken.
                throw new GifIOException(GifError.NO_FRAMES.errorCode, null);
            }
            long handle = NEXT.getAndIncrement();
            OPEN.put(handle, gif);
            return handle;
        } catch (GifIOException e) {
            // Rethrows unchanged so that NO_FRAMES is not reported as NOT_GIF_FILE by the catch
            // below.
            throw e;
        } catch (IOException | RuntimeException e) {
            // A missing node or attribute surfaces here as a NullPointerException or
            // NumberFormatException and becomes NOT_GIF_FILE, like any IO failure.
            throw new GifIOException(GifError.NOT_GIF_FILE.errorCode, e.getMessage());
        }
    }

    /**
     * Returns the first direct child with that name, or null. Callers that pass the result to attr
     * rely on the catch in open.
     */
    private static Node child(Node parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (name.equals(node.getNodeName())) {
                return node;
            }
        }
        return null;
    }

    private static String attr(Node node, String name) {
        // Throws NullPointerException if the attribute is absent.
        return node.getAttributes().getNamedItem(name).getNodeValue();
    }

    /** Draws the current frame and moves on; the answer is the delay before the next one, or -1 when the loops are done. */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap bitmap) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            // An unknown or freed handle draws nothing and reports the animation as finished.
            return -1;
        }
        draw(gif, bitmap);
        // Reads the delay before the index advances, so the value returned belongs to the frame
        // just drawn.
        long delay = gif.delays.get(gif.index);
        if (gif.frames.size() == 1) {
            // A single frame is treated as a still image: the index never moves and no next delay
            // is given.
            return -1;
        }
        if (++gif.index == gif.frames.size()) {
            gif.index = 0;
            gif.loop++;
            // Example: with 3 frames and loopCount 2, the first wrap sets loop to 1 and still
            // returns a delay. The third frame of the second pass sets loop to 2 and returns -1,
            // so six draws happen in all.
            if (gif.loopCount != 0 && gif.loop >= gif.loopCount) {
                return -1;
            }
        }
        return delay;
    }

    private static void draw(Gif gif, Bitmap bitmap) {
        // Uses the GIF width as the row stride, so the bitmap must be at least width by height.
        bitmap.setPixels(gif.frames.get(gif.index), 0, gif.width, 0, 0, gif.width, gif.height);
    }

    @Implementation
    protected static void free(long ptr) {
        // Later getters on this handle throw, because they dereference OPEN.get without a null
        // check.
        OPEN.remove(ptr);
    }

    @Implementation
    protected static boolean reset(long ptr) {
        Gif gif = OPEN.get(ptr);
        if (gif == null) {
            return false;
        }
        // Restarts from the first frame and first pass but keeps any saved remainder.
        gif.index = 0;
        gif.loop = 0;
        return true;
    }

    @Implementation
    protected static void saveRemainder(long ptr) {
        Gif gif = OPEN.get(ptr);
        if (gif != null) {
            // Saves the full delay of the frame due next, not the time actually left of it.
            gif.remainder = gif.delays.get(gif.index);
        }
    }

    @Implementation
    protected static long restoreRemainder(long ptr) {
        Gif gif = OPEN.get(ptr);
        // A remainder can be restored only once after each save. Without a save, or for an unknown
        // handle, the result is -1.
        if (gif == null || gif.remainder < 0) {
            return -1;
        }
        long remainder = gif.remainder;
        gif.remainder = -1;
        return remainder;
    }

    @Implementation
    protected static void seekToFrame(long ptr, int index, Bitmap bitmap) {
        Gif gif = OPEN.get(ptr);
        if (gif != null) {
            // The index is not checked here, so it must be within 0 and the frame count minus 1,
            // or draw throws.
            gif.index = index;
            draw(gif, bitmap);
        }
    }

    @Implementation
    protected static void seekToTime(long ptr, int position, Bitmap bitmap) {
        Gif gif = OPEN.get(ptr);
        if (gif != null) {
            int index = 0;
            // Finds the first frame whose end time passes the position, capped at the last frame.
            // With delays 100, 100 and 100: position 0 gives frame 0, 150 gives frame 1, and 1000
            // stops at frame 2.
            for (int elapsed = gif.delays.get(0); index < gif.frames.size() - 1 && elapsed <= position; elapsed += gif.delays.get(index)) {
                index++;
            }
            seekToFrame(ptr, index, bitmap);
        }
    }

    /**
     * This getter and the ones below it assume an open handle; an unknown one makes OPEN.get
     * return null and the call throws.
     */
    @Implementation
    protected static int getWidth(long ptr) {
        return OPEN.get(ptr).width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        return OPEN.get(ptr).height;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        return OPEN.get(ptr).frames.size();
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        return OPEN.get(ptr).loopCount;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        // The char widens to int, so the stored count is always in 0 to 65535.
        OPEN.get(ptr).loopCount = loopCount;
    }

    @Implementation
    protected static int getDuration(long ptr) {
        // Sums every frame delay, which is the length of one pass.
        return OPEN.get(ptr).delays.stream().mapToInt(Integer::intValue).sum();
    }

    @Implementation
    protected static int getCurrentPosition(long ptr) {
        Gif gif = OPEN.get(ptr);
        // Sums the delays of the frames before the current index. For example, index 2 with 100 ms
        // delays gives 200.
        return gif.delays.subList(0, gif.index).stream().mapToInt(Integer::intValue).sum();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        return OPEN.get(ptr).index;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        return OPEN.get(ptr).loop;
    }

    @Implementation
    protected static int getFrameDuration(long ptr, int index) {
        return OPEN.get(ptr).delays.get(index);
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        Gif gif = OPEN.get(ptr);
        // Uses the same rule as renderFrame's stop check, so an endless GIF (loopCount 0) is never
        // complete.
        return gif.loopCount != 0 && gif.loop >= gif.loopCount;
    }

    @Implementation
    protected static boolean isOpaque(long ptr) {
        // Always false, since composed frames may contain transparent pixels.
        return false;
    }

    @Implementation
    protected static long getAllocationByteCount(long ptr) {
        Gif gif = OPEN.get(ptr);
        // Counts 4 bytes per ARGB pixel for every stored frame: 10 by 10 pixels with 3 frames
        // gives 1200.
        return 4L * gif.width * gif.height * gif.frames.size();
    }

    @Implementation
    protected static long getSourceLength(long ptr) {
        return -1;
    }

    @Implementation
    protected static int getNativeErrorCode(long ptr) {
        return GifError.NO_ERROR.errorCode;
    }
}
