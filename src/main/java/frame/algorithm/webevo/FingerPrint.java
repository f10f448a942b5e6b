package frame.algorithm.webevo;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;

public class FingerPrint {
    // side of the grid the image is scaled down to
    static final int SIZE = 8;

    boolean[] bits = new boolean[SIZE * SIZE];

    public FingerPrint(BufferedImage image) {
        Raster grey = ConvertToGrey.convert(image).getRaster();
        int w = grey.getWidth();
        int h = grey.getHeight();
        double[] cells = new double[SIZE * SIZE];
        double mean = 0;

        // average grey value of each cell of the grid
        for (int i = 0; i < SIZE; i++) {
            int y0 = i * h / SIZE;
            // At least one row a cell: with h = 4, cell 0 spans rows 0 to max(0, 1) = 1, so the
            // average below never divides by zero.
            int y1 = Math.max((i + 1) * h / SIZE, y0 + 1);
            for (int j = 0; j < SIZE; j++) {
                int x0 = j * w / SIZE;
                int x1 = Math.max((j + 1) * w / SIZE, x0 + 1);
                double sum = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        sum += grey.getSample(x, y, 0);
                    }
                }
                cells[i * SIZE + j] = sum / ((y1 - y0) * (x1 - x0));
                mean += cells[i * SIZE + j] / cells.length;
            }
        }

        // one bit a cell: lighter than the mean or not
        for (int k = 0; k < cells.length; k++) {
            // A cell equal to the mean counts as lighter, so a flat image gives all true bits.
            bits[k] = cells[k] >= mean;
        }
    }

    // share of equal bits, 1 for the same image
    public double compare(FingerPrint other) {
        int same = 0;
        for (int k = 0; k < bits.length; k++) {
            if (bits[k] == other.bits[k]) {
                same++;
            }
        }
        return (double) same / bits.length;
    }
}
