package frame.algorithm.webevo;

import java.awt.image.BufferedImage;

public class ImgInverse {
    // a copy with every colour channel inverted, the image itself is left as it was
    public static BufferedImage img_inverse(BufferedImage image) {
        BufferedImage inverse = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // XOR flips the three colour bytes and keeps alpha: 0xff1f4e9c becomes 0xffe0b163.
                inverse.setRGB(x, y, image.getRGB(x, y) ^ 0x00ffffff);
            }
        }
        return inverse;
    }
}
