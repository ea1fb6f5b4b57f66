package com.sy.syfoo.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.sy.syfoo.view.flowlayout.FlowLayout;
import com.sy.syfoo.view.flowlayout.TagAdapter;
import com.sy.syfoo.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tag rows (search history, keywords): tags wrap to a new line when the row is full, and a
 * max line count folds the rest away while the full line count stays known.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void tagsWrapIntoLinesAndMaxLinesFoldsTheRest() {
        List<String> tags = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g"));
        TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                View view = new View(context);
                // the fourth tag is wider: it still starts a line of its own
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(position == 3 ? 250 : 100, 50));
                return view;
            }
        };
        TagFlowLayout flow = new TagFlowLayout(context);
        flow.setAdapter(adapter);
        measure(flow);

        // a b c | d | e f g
        assertEquals(3, flow.getLines());
        assertEquals(150, flow.getMeasuredHeight());
        assertEquals(200, flow.getChildAt(2).getLeft());
        assertEquals(50, flow.getChildAt(3).getTop());
        assertEquals(0, flow.getChildAt(4).getLeft());
        assertEquals(100, flow.getChildAt(6).getTop());

        flow.setMaxLines(2);
        measure(flow);
        assertEquals(3, flow.getLines());
        assertEquals(100, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(6).getWidth());

        tags.add("h");
        adapter.notifyDataChanged();
        flow.setMaxLines(0);
        measure(flow);
        assertEquals(8, flow.getChildCount());
        assertEquals(4, flow.getLines());
    }
}
