// Stand-in for IndexableStickyListView (me.yokeyword.indexablelistview): the adapter of the
// indexed list. Entries are sorted by name and grouped under a title row per first letter (A-Z;
// any other first character goes under "#", last). Subclasses make the title and entry views.
package me.yokeyword.indexablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexEntity> extends BaseAdapter {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    /** Title rows (String) and entries (T), in display order. */
    private final List<Object> rows = new ArrayList<>();

    protected abstract TextView onCreateTitleViewHolder(ViewGroup parent);

    protected abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(ViewHolder holder, T entity);

    static String indexOf(IndexEntity entity) {
        String name = entity.getName();
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    void setDatas(List<? extends T> datas) {
        List<T> sorted = new ArrayList<>(datas);
        Collections.sort(sorted, (a, b) -> {
            String ia = indexOf(a), ib = indexOf(b);
            if (!ia.equals(ib)) {
                return ia.equals("#") ? 1 : ib.equals("#") ? -1 : ia.compareTo(ib);
            }
            return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
        });
        rows.clear();
        String last = null;
        for (T entity : sorted) {
            String index = indexOf(entity);
            if (!index.equals(last)) {
                rows.add(index);
                last = index;
            }
            rows.add(entity);
        }
        notifyDataSetChanged();
    }

    /** The title of the group that row position belongs to, or null if there are no rows. */
    String titleAt(int position) {
        for (int i = Math.min(position, rows.size() - 1); i >= 0; i--) {
            if (rows.get(i) instanceof String) {
                return (String) rows.get(i);
            }
        }
        return null;
    }

    /** Title rows with their positions, in order. */
    List<Object[]> titles() {
        List<Object[]> titles = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof String) {
                titles.add(new Object[]{rows.get(i), i});
            }
        }
        return titles;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_CONTENT;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_TITLE) {
            if (convertView == null) {
                convertView = titleRoot(onCreateTitleViewHolder(parent));
            }
            ((TextView) convertView.getTag()).setText((String) rows.get(position));
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, (T) rows.get(position));
        return convertView;
    }

    /** The title view may sit inside an inflated layout: the row is that layout's root. */
    static View titleRoot(TextView title) {
        View root = title;
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        root.setTag(title);
        return root;
    }

    /** Holds the views of one entry row. */
    public class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
