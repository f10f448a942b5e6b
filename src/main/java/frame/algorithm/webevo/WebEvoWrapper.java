/*
 * Picks which element of a new page snapshot corresponds to one element of an old snapshot. The
 * constructor loads the old element, the new elements split by whether their text is empty, and
 * both screenshots; match() then uses these. If the old element has text, new elements with text
 * are ranked by string similarity and the top five are checked by image in that order. Otherwise
 * each text-less new element is image-checked in file order. main prints the matched xpath or
 * "null".
 */
package frame.algorithm.webevo;

import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class WebEvoWrapper {
    DomNode oldNode;
    List<DomNode> newNodes;
    List<DomNode> newNodesWithoutText = new ArrayList<DomNode>();
    List<DomNode> newNodesWithText = new ArrayList<DomNode>();
    BufferedImage oldImage;
    BufferedImage newImage;

    public static void main(String[] args) throws IOException {
        // Expects four arguments in order: old JSON, new JSON, old screenshot, new screenshot.
        WebEvoWrapper wrapper = new WebEvoWrapper(args[0], args[1], args[2], args[3]);
        DomNode matchedNode = wrapper.match();
        if (matchedNode != null) {
            System.out.println(matchedNode.xpath);
        } else {
            System.out.println("null");
        }

    }

    public WebEvoWrapper(String oldJsonPath, String newJsonPath, String oldImagePath, String newImagePath) throws IOException {
        // Only the first old record is used; an empty array makes get(0) throw.
        this.oldNode = DomNode.read(oldJsonPath).get(0);

        this.newNodes = DomNode.read(newJsonPath);

        for (DomNode node: this.newNodes) {
            // Gson leaves a missing text field null, which would throw here, so every record needs
            // a text value.
            if (node.text.isEmpty()) {
                newNodesWithoutText.add(node);
            } else {
                newNodesWithText.add(node);
            }
        }

        this.oldImage = ImageIO.read(new File(oldImagePath));
        this.newImage = ImageIO.read(new File(newImagePath));
    }

    public boolean compareImageWithOldNode(DomNode newNode) {
        try {
            // Coordinates are truncated to int; a box reaching outside the screenshot makes
            // getSubimage throw RasterFormatException, caught below as no match.
            BufferedImage oldNodeImage = oldImage.getSubimage((int) oldNode.x, (int) oldNode.y, (int) oldNode.w, (int) oldNode.h);
            BufferedImage newNodeImage = newImage.getSubimage((int) newNode.x, (int) newNode.y, (int) newNode.w, (int) newNode.h);
            FingerPrint fp1 = new FingerPrint(oldNodeImage);
            FingerPrint fp2 = new FingerPrint(newNodeImage);

            // Up to three comparisons run (raw, greyscale, inverted), and the first scoring at
            // least 0.6 accepts the element.
            double fingerRes = fp1.compare(fp2);
            if (fingerRes >= 0.6) {
                return true;
            }

            fp1 = new FingerPrint(ConvertToGrey.convert(oldNodeImage));
            fp2 = new FingerPrint(ConvertToGrey.convert(newNodeImage));
            fingerRes = fp1.compare(fp2);
            if (fingerRes >= 0.6) {
                return true;
            }
            fp1 = new FingerPrint(ImgInverse.img_inverse(oldNodeImage));
            fp2 = new FingerPrint(ImgInverse.img_inverse(newNodeImage));
            fingerRes = fp1.compare(fp2);
            if (fingerRes >= 0.6) {
                return true;
            }
        } catch (RasterFormatException rasterFormatException) {
            return false;
        }

        return false;
    }

    /**
     * Returns a LinkedHashMap so iterating it yields entries from highest to lowest similarity.
     */
    public HashMap<DomNode, Double> sortByValue(Map<DomNode, Double> hm)
    {
        // Create a list from elements of the map
        List<Map.Entry<DomNode, Double> > list =
                new LinkedList<>(hm.entrySet());

        // Sort the list by value, highest first
        Collections.sort(list, new Comparator<Map.Entry<DomNode, Double> >() {
            public int compare(Map.Entry<DomNode, Double> o1,
                               Map.Entry<DomNode, Double> o2)
            {
                // Comparing o2 against o1 reverses the natural order, giving descending values.
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });

        // put data from sorted list to hashmap
        HashMap<DomNode, Double> temp = new LinkedHashMap<DomNode, Double>();
        for (Map.Entry<DomNode, Double> entry : list) {
            temp.put(entry.getKey(), entry.getValue());
        }
        return temp;
    }

    public DomNode match() {
        // DomNode does not override equals or hashCode, so each record is its own key even if two
        // records are identical.
        Map<DomNode, Double> elementsSim = new HashMap<DomNode, Double>();

        if (!oldNode.text.isEmpty()) {
            for (DomNode node: this.newNodesWithText) {
                double currentStringSim = StringSimilarity.getSimilarityRatio(oldNode.text, node.text);

                elementsSim.put(node, currentStringSim);
            }

            Map<DomNode, Double> sortedSim = this.sortByValue(elementsSim);

            // keep the five candidates with the most similar text
            List<DomNode> candidates = new ArrayList<DomNode>();
            // For example, with eight text elements the loop stops after the fifth; with three,
            // all three become candidates.
            int count = 0;
            for (DomNode key : sortedSim.keySet()) {
                candidates.add(key);
                count++;
                if (count >= 5) {
                    break;
                }
            }

            for (DomNode node: candidates) {
                boolean imgResult = this.compareImageWithOldNode(node);
                if (imgResult) {
                    return node;
                }
            }

            // can't find any result that is similar to our old node
            return null;
        }

        // With empty old text, only text-less new elements are considered, and the first passing
        // the image check wins.
        for (DomNode node: this.newNodesWithoutText) {
            boolean imgResult = this.compareImageWithOldNode(node);
            if (imgResult) {
                return node;
            }
        }

        return null;
    }
}
