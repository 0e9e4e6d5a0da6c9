package app.media.util.load;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation from a marked stream and resets it, so the next parser reads from the
 * start again.
 */
public class StreamOrientationReader implements OrientationReader {
    private final InputStream is;
    private final ArrayPool byteArrayPool;

    public StreamOrientationReader(InputStream is, ArrayPool byteArrayPool) {
        this.is = is;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(is, byteArrayPool);
        } finally {
            is.reset();
        }
    }
}
