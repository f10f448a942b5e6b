/*
 * Loads a JSON array of element records (xpath, box position and size, text) from a file into a
 * list with Gson.
 */
package frame.algorithm.webevo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class DomNode {
    public String xpath;
    public float x;
    public float y;
    public float w;
    public float h;
    public String text;

    public static List<DomNode> read(String jsonPath) {
        Gson gson = new Gson();

        try (FileReader jsonFile = new FileReader(jsonPath)) {
            List<DomNode> domNodes = gson.fromJson(jsonFile, new TypeToken<List<DomNode>>(){}.getType());

            return domNodes;

        } catch (IOException e) {
            // Any failure opening or reading the file is rethrown unchecked, so callers need no
            // checked handling.
            throw new RuntimeException(e);
        }

    }
}
