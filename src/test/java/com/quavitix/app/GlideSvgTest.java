/*
 * Loads SVG text through Glide as a PictureDrawable, checking that the document's declared size
 * survives decode and transcode and that bad markup fails the request.
 */
package com.quavitix.app;

import static com.quavitix.app.ui.result.Screens.idleUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideSvgTest {
    private static PictureDrawable load(String svg) throws Exception {
        FutureTarget<PictureDrawable> target = Glide.with(RuntimeEnvironment.getApplication())
                .as(PictureDrawable.class).load(svg.getBytes()).submit();
        // Glide decodes on its own threads and completes on the main looper, so the test pumps the
        // looper until the future is done.
        idleUntil(target::isDone);
        // get rethrows a failed load as an ExecutionException.
        return target.get();
    }

    @Test
    public void svgLoadsAsAPictureOfItsSize() throws Exception {
        PictureDrawable picture = load("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='30'/>");
        assertEquals(40, picture.getIntrinsicWidth());
        assertEquals(30, picture.getIntrinsicHeight());
    }

    @Test(expected = ExecutionException.class)
    public void malformedSvgFailsTheLoad() throws Exception {
        // The tag is never closed, so parsing fails.
        load("<svg width='40'");
    }
}
