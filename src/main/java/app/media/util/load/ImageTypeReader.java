package app.media.util.load;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Asks one header parser for the image's type, UNKNOWN when it cannot tell.
 */
public interface ImageTypeReader {
    ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
}
