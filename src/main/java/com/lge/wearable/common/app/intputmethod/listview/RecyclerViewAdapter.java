/*
 * Backs the choice list with one header row at adapter position 0, followed by one row per choice
 * string, each showing the string and a shared icon. Every position is shifted by one:
 * getItemCount adds the header, getItem subtracts it, and click callbacks report the data index,
 * so the activity can index its own list directly. The caller supplies the header view and click
 * listener before the adapter is attached.
 */
package com.lge.wearable.common.app.intputmethod.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.wearable.common.R;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private View mHeaderView;

    /**
     * Holds only the choices; the header is kept separately in mHeaderView.
     */
    private ArrayList<ListViewItem> mData = new ArrayList<ListViewItem>();
    private Context mContext;
    /**
     * -1 means no icon was given, and addListItems then falls back to input_clock.
     */
    private int mIconResId = -1;

    public OnItemClickListner onItemClickListner;

    public RecyclerViewAdapter(ArrayList<String> data, Context context, int resId) {
        mContext = context;
        mIconResId = resId;
        addListItems(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vHolder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recycler_view_item_layout, parent, false);
            vHolder = new VHItem(v);
        } else if (viewType == TYPE_HEADER && mHeaderView != null) {
            vHolder = new VHHeader(mHeaderView);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }

        return vHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VHItem) {
            String dataItem = this.getItem(position).getTitle();
            Drawable icon = this.getItem(position).getIcon();
            ((VHItem) holder).description.setText(dataItem);
            ((VHItem) holder).icon.setImageDrawable(icon);
            ((VHItem) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adapter position 0 is the header, so shift back to the data index
                    int adjPos = position - 1;
                    if (adjPos >= 0) {
                        // The listener is called without a null check, so setOnItemClickListner
                        // must run before rows can be tapped.
                        onItemClickListner.OnItemClicked(v, adjPos);
                    }
                }
            });
        } else if (holder instanceof VHHeader) {
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of choices, for the header. With an empty list only the header
        // shows.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    class VHHeader extends RecyclerView.ViewHolder {
        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView description;
        ImageView icon;

        public VHItem(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.recycler_listview_item_container);
            this.description = (TextView) itemView.findViewById(R.id.list_item_text);
            this.icon = (ImageView) itemView.findViewById(R.id.list_item_image);
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private ListViewItem getItem(int position) {
        // Data rows start at adapter position 1, so position 1 is mData element 0; position 0 is
        // not valid here.
        return mData.get(position - 1);
    }

    public void addItem(Drawable icon, String title) {
        ListViewItem item = new ListViewItem();

        item.setIcon(icon);
        item.setTitle(title);
        mData.add(item);
    }

    public void addListItems(ArrayList<String> list) {
        if (mContext != null) {
            Drawable dr = null;
            // One Drawable is loaded and shared by every row. With a null context no rows are
            // added, and a null list throws when the loop iterates it.
            if (mIconResId != -1) {
                dr = mContext.getDrawable(mIconResId);
            } else {
                dr = mContext.getDrawable(R.drawable.input_clock);
            }

            for (String str: list) {
                addItem(dr, str);
            }
        }
    }

    public void addHeaderView(View v) {
        mHeaderView = v;
    }

    public interface OnItemClickListner {
        void OnItemClicked(View v, int position);
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
