package frame.algorithm.webevo;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ConvertToGrey {
    // a grey copy of the image, the image itself is left as it was
    public static BufferedImage convert(BufferedImage image) {
        BufferedImage grey = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = grey.createGraphics();
        // Drawing onto the byte-grey target does the colour conversion; the source is only read.
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return grey;
    }
}
