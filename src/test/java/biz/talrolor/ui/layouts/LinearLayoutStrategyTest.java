/*
 * Builds nested linear layouts through the library's factory, then measures and lays out the root
 * as an Android view at an exact size, and compares each child's pixel bounds. setUp passes a
 * fresh activity to AndroidUI and AndroidLayouts before any layout is created, and keeps neither
 * object.
 */
package biz.talrolor.ui.layouts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import biz.talrolor.android.ui.AndroidUI;
import biz.talrolor.android.ui.layouts.AndroidLayouts;
import biz.talrolor.primitives.Alignment;
import biz.talrolor.primitives.Margins;
import biz.talrolor.primitives.Orientation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutStrategyTest
{
    @Before
    public void setUp()
    {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AndroidUI(activity);
        new AndroidLayouts(activity);
    }

    private static LinearLayout child(LinearLayout parent, int width, int height, float weight)
    {
        final LinearLayout child = Layouts.createLinearLayout();
        child.layoutParams().setSize(width, height);
        child.layoutParams().setWeight(weight);
        parent.add(child);
        return child;
    }

    /**
     * EXACTLY specs force the root to the given size. Each child's getLeft and getTop are relative
     * to its own parent, so nested bounds are checked inside that parent.
     */
    private static View layOut(LinearLayout layout, int width, int height)
    {
        final View view = (View)layout.nativeView();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    private static void assertBounds(LinearLayout layout, int left, int top, int right, int bottom)
    {
        final View view = (View)layout.nativeView();
        assertEquals("left", left, view.getLeft());
        assertEquals("top", top, view.getTop());
        assertEquals("right", right, view.getRight());
        assertEquals("bottom", bottom, view.getBottom());
    }

    /**
     * A title bar of weight 0 keeps its height, and so does a footer with a fixed height and a
     * weight; the other weighted children share the rest in proportion.
     */
    @Test
    public void weightedChildrenShareWhatIsLeftInProportion()
    {
        final LinearLayout column = Layouts.createLinearLayout();
        column.setOrientation(Orientation.VERTICAL);
        final LinearLayout title = child(column, -1, 50, 0);
        final LinearLayout data = child(column, -1, -1, 1);
        final LinearLayout more = child(column, -1, -1, 3);
        final LinearLayout footer = child(column, -1, 100, 1);
        // Of 550, title takes 50 and footer keeps its 100 despite its weight, which leaves 400.
        // That is split 1:3 into 100 for data and 300 for more, so the edges fall at 50, 150, 450
        // and 550.
        layOut(column, 300, 550);
        assertBounds(title, 0, 0, 300, 50);
        assertBounds(data, 0, 50, 300, 150);
        assertBounds(more, 0, 150, 300, 450);
        assertBounds(footer, 0, 450, 300, 550);
    }

    /** In a row, a weighted group with CENTER_RIGHT pushes its content to the right edge. */
    @Test
    public void alignmentPlacesChildrenAsGravityDoes()
    {
        final LinearLayout row = Layouts.createLinearLayout();
        final LinearLayout like = child(row, 40, 20, 0);
        like.layoutParams().setMargins(new Margins(5, 5, 5, 5));
        final LinearLayout clock = child(row, -1, -1, 1);
        clock.setAlignment(Alignment.CENTER_RIGHT);
        final LinearLayout time = child(clock, 30, 10, 0);
        // like is 40×20 with 5 on each side, so it spans 5..45 and 5..25. clock starts after the
        // right margin at 50 and fills 150×30. Inside clock, CENTER_RIGHT puts time, 30×10, at
        // 150−30=120 across and (30−10)/2=10 down.
        layOut(row, 200, 30);
        assertBounds(like, 5, 5, 45, 25);
        assertBounds(clock, 50, 0, 200, 30);
        assertBounds(time, 120, 10, 150, 20);
    }

    /** The layout's padding insets the children, and a child's own alignment wins across. */
    @Test
    public void paddingAndChildAlignmentCount()
    {
        final LinearLayout column = Layouts.createLinearLayout();
        column.setOrientation(Orientation.VERTICAL);
        column.setAlignment(Alignment.CENTER);
        column.setPadding(new Margins(10, 20, 10, 20));
        final LinearLayout centred = child(column, 50, 40, 0);
        final LinearLayout left = child(column, 50, 40, 0);
        left.layoutParams().setAlignment(Alignment.TOP_LEFT);
        // Padding leaves 180×160 inside at offset 10,20. The two 40-high children stack to 80, so
        // CENTER starts them at 20+(160−80)/2=60. centred then spans 10+(180−50)/2=75 to 125. left
        // keeps its place in the stack at 100..140 but takes its own TOP_LEFT across, at 10.
        layOut(column, 200, 200);
        assertBounds(centred, 75, 60, 125, 100);
        assertBounds(left, 10, 100, 60, 140);
    }
}
