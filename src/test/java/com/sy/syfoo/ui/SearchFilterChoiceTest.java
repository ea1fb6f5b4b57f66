package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SelectableItem;
import com.sy.syfoo.ui.adapter.SearchAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter chips of the search lists (type, sort order): one choice at a time, handed to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterChoiceTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SelectableItem item(String id, boolean selected) {
        SelectableItem item = new SelectableItem();
        item.id = id;
        item.title = "option " + id;
        item.isselect = selected;
        return item;
    }

    @Test
    public void choosingAnOptionUnselectsTheOthersAndReportsIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<SelectableItem> items = Arrays.asList(item("1", false), item("2", true), item("3", false));
        List<SelectableItem> chosen = new ArrayList<>();
        SearchAdapter adapter = new SearchAdapter(context);
        adapter.setDatas(items);
        adapter.setItemClickLister(chosen::add);

        FrameLayout parent = new FrameLayout(context);
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
        }
        assertEquals("option 3", ((TextView) holders.get(2).itemView.findViewById(R.id.daeq)).getText().toString());
        // a divider between chips, none after the last one
        assertEquals(View.VISIBLE, holders.get(0).itemView.findViewById(R.id.dBXR).getVisibility());
        assertEquals(View.GONE, holders.get(2).itemView.findViewById(R.id.dBXR).getVisibility());

        // taps closer than half a second to an earlier one are ignored
        SystemClock.sleep(60_000);
        holders.get(2).itemView.findViewById(R.id.ddtl).performClick();

        assertFalse(items.get(0).isselect);
        assertFalse(items.get(1).isselect);
        assertTrue(items.get(2).isselect);
        assertEquals(Arrays.asList(items.get(2)), chosen);
    }
}
