/*
 * Shows a centred popup with a header taken from the locale text table and a horizontal list of
 * the collection's items. The popup appears as soon as show() builds the helper, and the list and
 * listeners are attached after that. An item click, a tap on the background or any other dismissal
 * all lead to the callback's onDismissed.
 */
package com.sy.syfoo.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.CollectionListBean;
import com.sy.syfoo.ui.adapter.SearchResultAdapter5;
import com.sy.syfoo.util.LocaleTextManager;

public class ItemSelectPopup {
    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private SearchResultAdapter5 adapter;

    private final CollectionListBean data;

    private TextView titleView;

    private final String title;

    public ItemSelectPopup(Context context, CollectionListBean data, String title){
        this.context = context;
        this.title = title;
        this.data = data;

        contentView = LayoutInflater.from(context).inflate(R.layout.c21virtue_counter, null);
        recyclerView = contentView.findViewById(R.id.dcqS);
        titleView = contentView.findViewById(R.id.daOk);
        // The header text comes from LocaleTextManager at index 734, not from the title argument.
        titleView.setText(LocaleTextManager.getInstance().getStringByIndex(734));
    }

    public void show(ItemSelectCallback callback){

        PopupWindow popup = new CenteredPopupHelper(contentView, null).getPopupWindow();

        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);
        // The callback is also handed to the adapter, so item-level notifications come from there,
        // while this class only closes the popup when an item is clicked.
        adapter = new SearchResultAdapter5(context, callback);
        adapter.setDatas(data.data);

        adapter.setItemClickLister(new SearchResultAdapter5.ItemClickListener() {
            @Override
            public void onItemClick() {
                popup.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        // Both dismiss calls above pass through this listener, so every route that closes the
        // popup reports to onDismissed.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismissed();
            }
        });
    }

    public interface ItemSelectCallback {
        void onItemClicked();

        void onDismissed();

        void onCancelled();
    }
}
