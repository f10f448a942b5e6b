/*
 * Runs the wrapper's match on the example screenshots with JSON node lists, some written per test,
 * and checks the xpath of the node returned, or null when none is returned.
 */
package frame.algorithm.webevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebEvoWrapperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // the old node sought in a new page drawn as the example's
    DomNode match(String oldJsonPath, String newJsonPath) throws IOException {
        // Only the node lists change between tests, passed in the order old JSON, new JSON, old
        // PNG, new PNG.
        return new WebEvoWrapper(oldJsonPath, newJsonPath, "example/old.png", "example/new.png").match();
    }

    String write(String json) throws IOException {
        // The TemporaryFolder rule gives a new empty file per call and deletes it after each test,
        // so the returned path can be passed as either JSON argument.
        File file = folder.newFile();
        Files.writeString(file.toPath(), json);
        return file.getPath();
    }

    @Test
    public void textNodeFoundByPictureAlthoughAnotherTextIsCloser() throws IOException {
        assertEquals("/html/body/div[2]/button", match("example/old.json", "example/new.json").xpath);
    }

    @Test
    public void nodeWithoutTextFoundByPictureSkippingRectangleOutsideScreenshot() throws IOException {
        // Same rectangle as the button subimage in FingerPrintTest, with empty text.
        String json = """
            [{"xpath": "/html/body/div[1]/button", "x": 10, "y": 10, "w": 40, "h": 20, "text": ""}]
            """;
        assertEquals("/html/body/div[2]/button/span", match(write(json), "example/new.json").xpath);
    }

    @Test
    public void noCandidateLooksLikeOldNode() throws IOException {
        // The rectangle is the page region FingerPrintTest expects to differ from the button's
        // picture, and no node is expected back.
        String json = """
            [{"xpath": "/html/body/a/img", "x": 70, "y": 10, "w": 30, "h": 30, "text": ""}]
            """;
        assertNull(match(write(json), "example/new.json"));
    }

    @Test
    public void onlyFiveNodesWithClosestTextAreCheckedByPicture() throws IOException {
        // Five of the six nodes share the button's rectangle and text starting with Sign in, yet
        // null is expected.
        String json = """
            [{"xpath": "1", "x": 10, "y": 10, "w": 40, "h": 20, "text": "Sign in 1"},
             {"xpath": "2", "x": 10, "y": 10, "w": 40, "h": 20, "text": "Sign in 2"},
             {"xpath": "3", "x": 10, "y": 10, "w": 40, "h": 20, "text": "Sign in 3"},
             {"xpath": "4", "x": 10, "y": 10, "w": 40, "h": 20, "text": "Sign in 4"},
             {"xpath": "5", "x": 10, "y": 10, "w": 40, "h": 20, "text": "Sign in 5"},
             {"xpath": "6", "x": 70, "y": 20, "w": 40, "h": 20, "text": "Sign"}]
            """;
        assertNull(match("example/old.json", write(json)));
    }
}
