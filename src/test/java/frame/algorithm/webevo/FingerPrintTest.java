/*
 * Checks the grid fingerprint against a scaled copy and against another region of one screenshot,
 * and checks that the grey and inverted copies leave that screenshot as it was.
 */
package frame.algorithm.webevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;

public class FingerPrintTest {
    /**
     * Field initialisers run before the constructor body, which is why the empty constructor
     * declares IOException; button shares its pixels with page.
     */
    BufferedImage page = ImageIO.read(new File("example/old.png"));
    BufferedImage button = page.getSubimage(10, 10, 40, 20);

    public FingerPrintTest() throws IOException {
    }

    @Test
    public void fingerprintKeepsPictureAtAnotherSizeAndTellsOtherPicture() {
        BufferedImage larger = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
        larger.createGraphics().drawImage(button, 0, 0, 100, 50, null);
        FingerPrint fp = new FingerPrint(button);

        // With 64 bits, a share of at least 0.6 means at least 39 equal bits.
        assertTrue(fp.compare(new FingerPrint(larger)) >= 0.6);
        assertTrue(fp.compare(new FingerPrint(page.getSubimage(70, 10, 30, 30))) < 0.6);
    }

    @Test
    public void greyAndInverseAreNewImages() {
        int blue = 0xff1f4e9c;
        BufferedImage grey = ConvertToGrey.convert(button);
        BufferedImage inverse = ImgInverse.img_inverse(button);

        // the screenshot the subimage shares its pixels with is left as it was
        assertEquals(blue, page.getRGB(10, 10));
        Color g = new Color(grey.getRGB(0, 0));
        assertEquals(g.getRed(), g.getGreen());
        assertEquals(g.getGreen(), g.getBlue());
        // The inverse's colour bits are blue XOR 0xffffff, so 1f4e9c becomes e0b163.
        assertEquals(0xe0b163, inverse.getRGB(0, 0) & 0xffffff);
    }
}
