/*
 * Shows notification items as cards with their text and date in a RecyclerView and reports taps to
 * one listener. The adapter keeps its own copy of the items: setValues replaces the whole copy and
 * redraws every row, and each bound card calls the listener with the item it shows.
 */
package ru.dorlafen.myhome.java.fragments.home;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.dorlafen.myhome.R;
import ru.dorlafen.myhome.java.objects.news.NotificationItem;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.ViewHolder> {

    private final ArrayList<NotificationItem> mValues = new ArrayList<>();
    private OnListItemClickedListener mListener;

    public interface OnListItemClickedListener {
        void onClick(NotificationItem item);
    }

    public void setListener(OnListItemClickedListener lp) {
        this.mListener = lp;
    }

    /**
     * Copies the given list, so later changes to the caller's list show only after another
     * setValues call. A null argument makes addAll throw.
     */
    public void setValues(ArrayList<NotificationItem> values){
        mValues.clear();
        mValues.addAll(values);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_newslist_item, parent, false);
        ((TextView) itemView.findViewById(R.id.notificationItem_name)).setTypeface(Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/DroidSans.ttf"));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mValues.isEmpty())
            return;
        final NotificationItem item = mValues.get(position);
        holder.nameView.setText(item.text);
        holder.dateView.setText(item.date);
        // The item is captured at bind time and mListener is read at tap time, so a listener set
        // after binding still receives taps.
        holder.cardView.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onClick(item);
                Log.d("NLA", "on click (invoice)");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.notificationItem_name);
            dateView = itemView.findViewById(R.id.notificationItem_date);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
