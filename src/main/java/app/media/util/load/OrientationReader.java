package app.media.util.load;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Asks one header parser for the image's orientation, -1 when it cannot tell.
 */
public interface OrientationReader {
    int getOrientation(ImageHeaderParser parser) throws IOException;
}
