package app.media.util.load;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the type from a marked stream and resets it, so the next parser reads from the start
 * again.
 */
public class StreamTypeReader implements ImageTypeReader {
    private final InputStream is;

    public StreamTypeReader(InputStream is) {
        this.is = is;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(is);
        } finally {
            is.reset();
        }
    }
}
