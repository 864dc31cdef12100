// Stand-in for IndexableStickyListView (me.yokeyword.indexablelistview): a list of entries grouped
// under a title per first letter, with the current group's title stuck at the top and an index
// bar of the letters on the right (tap a letter to jump to its group). Plain Java, no resources.
package me.yokeyword.indexablelistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class IndexableStickyListView extends FrameLayout {
    private final ListView listView;
    private final LinearLayout indexBar;
    private IndexableAdapter<?> adapter;
    private View stickyTitle;
    private OnItemContentClickListener itemContentClickListener;

    public IndexableStickyListView(Context context) {
        this(context, null);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listView = new ListView(context);
        listView.setDividerHeight(0);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = adapter.getItem(position);
            if (itemContentClickListener != null && item instanceof IndexEntity) {
                itemContentClickListener.onItemClick(view, (IndexEntity) item);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyTitle(firstVisibleItem);
            }
        });
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        if (stickyTitle != null) {
            removeView(stickyTitle);
        }
        stickyTitle = IndexableAdapter.titleRoot(adapter.onCreateTitleViewHolder(this));
        stickyTitle.setVisibility(GONE);
        addView(stickyTitle, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Entries are filed by the first character of their name as it stands, so a name that starts
     * with a Chinese character goes under "#", whereas the library files it under its pinyin
     * initial.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends IndexEntity> void bindDatas(List<T> datas) {
        ((IndexableAdapter) adapter).setDatas(datas);
        indexBar.removeAllViews();
        for (Object[] title : adapter.titles()) {
            TextView letter = new TextView(getContext());
            letter.setText((String) title[0]);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setTextColor(Color.DKGRAY);
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(12, 2, 12, 2);
            int position = (Integer) title[1];
            // Here a letter only jumps when tapped, whereas the library's index bar also follows a
            // finger sliding along it.
            letter.setOnClickListener(v -> listView.setSelection(position));
            indexBar.addView(letter);
        }
        updateStickyTitle(listView.getFirstVisiblePosition());
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.itemContentClickListener = listener;
    }

    private void updateStickyTitle(int firstVisibleItem) {
        if (stickyTitle == null) {
            return;
        }
        String title = adapter.titleAt(firstVisibleItem);
        stickyTitle.setVisibility(title == null ? GONE : VISIBLE);
        if (title != null) {
            ((TextView) stickyTitle.getTag()).setText(title);
        }
    }

    public interface OnItemContentClickListener {
        void onItemClick(View v, IndexEntity entity);
    }
}
