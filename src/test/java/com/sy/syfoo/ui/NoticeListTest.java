package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.os.Looper;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.ui.adapter.MessageNewAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notice list's taps and selection. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MessageListResponse.DataBean notice(String name, int unread) {
        MessageListResponse.DataBean bean = new MessageListResponse.DataBean();
        bean.setSongname(name);
        bean.setUnread(unread);
        return bean;
    }

    @Test
    public void noticeListOpensOnTapAndSelectsInEditMode() {
        Context context = RuntimeEnvironment.getApplication();
        MessageListResponse.DataBean unread = notice("new", 0);
        MessageListResponse.DataBean read = notice("seen", 1);
        final List<Object> opened = new ArrayList<>();
        MessageNewAdapter adapter = new MessageNewAdapter(context, new ArrayList<>(Arrays.asList(unread, read)));
        adapter.setItemOnClickListener(new MessageNewAdapter.ResourceItemListener() {
            @Override
            public void checkItemOnClickListener() {
            }

            @Override
            public void itemOnClickListener(MessageListResponse.DataBean dataBean, int position) {
                opened.add(dataBean);
                opened.add(position);
            }
        });
        FrameLayout parent = new FrameLayout(context);
        MessageNewAdapter.MessageHolder first = adapter.onCreateViewHolder(parent, 0);
        MessageNewAdapter.MessageHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // 未读的显示红点，已读的不显示
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.message_unread).getVisibility());
        assertEquals(View.INVISIBLE, second.itemView.findViewById(R.id.message_unread).getVisibility());

        second.itemView.performClick();
        assertEquals(Arrays.asList(read, 1), opened);

        adapter.setEditAll(true);
        adapter.setCheckAlls(true);
        adapter.onBindViewHolder(first, 0);
        first.itemView.performClick();
        assertEquals(Arrays.asList(read), adapter.getCheckedResources());
        assertEquals(2, opened.size());
    }
}
