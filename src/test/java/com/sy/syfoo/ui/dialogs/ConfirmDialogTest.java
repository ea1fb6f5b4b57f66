package com.sy.syfoo.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sy.syfoo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The confirm dialog shows the caller's texts and each button reaches its listener. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<String> calls = new ArrayList<>();

    private ConfirmDialog open(Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "", "Delete all?", "Delete");
        dialog.show();
        dialog.setListener(new ConfirmDialog.DownloadListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });
        return dialog;
    }

    private void click(ConfirmDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = open(activity);
        assertEquals("Delete all?", dialog.tv_desc.getText().toString());
        assertEquals("Delete", dialog.tv_button_text.getText().toString());
        click(dialog, R.id.dBRs);
        click(open(activity), R.id.dfMG);
        click(open(activity), R.id.dDjh);
        assertEquals(Arrays.asList("confirm", "cancel", "cancel"), calls);
    }
}
