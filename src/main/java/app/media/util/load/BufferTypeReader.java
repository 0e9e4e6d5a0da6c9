/*
 * Lets header parsers read an image type from an in-memory buffer through the same interface the
 * stream readers use.
 */
package app.media.util.load;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the type from a buffer.
 */
public class BufferTypeReader implements ImageTypeReader {
    private final ByteBuffer buffer;

    public BufferTypeReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        // Unlike the stream readers, this method does not reset the buffer afterwards.
        return parser.getType(buffer);
    }
}
