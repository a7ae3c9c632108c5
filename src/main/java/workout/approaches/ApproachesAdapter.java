/*
 * Lists approach numbers in a RecyclerView, one inflated row per ApproachItem, coloring the number
 * with the accent color only for an item that is both active and current and gray for all others.
 * The backing list is held by reference and can be swapped with setData; each bind reads the item
 * at the requested position from whichever list is set at that moment.
 */
package workout.approaches;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushupsworkout.R;

import app.pushups.main.ui.ViewIds;

import i.q.c.h_2;

import java.util.List;

public final class ApproachesAdapter extends RecyclerView.Adapter<ApproachesAdapter.ApproachViewHolder> {

    public List<ApproachItem> data;

    public ApproachesAdapter(List<ApproachItem> data) {
        h_2.e(data, "data");
        this.data = data;
    }

    public final List<ApproachItem> getData() {
        return this.data;
    }

    /**
     * Only replaces the reference; no notify method is called here, so rows already on screen keep
     * their old content until the RecyclerView is told to refresh.
     */
    public final void setData(List<ApproachItem> data) {
        h_2.e(data, "<set-?>");
        this.data = data;
    }

    @Override
    public ApproachesAdapter.ApproachViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        h_2.e(viewGroup, "viewGroup");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_approaches, viewGroup, false);
        h_2.d(view, "LayoutInflater.from(view\u2026oaches, viewGroup, false)");
        return new ApproachesAdapter.ApproachViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApproachesAdapter.ApproachViewHolder approachViewHolder, int position) {
        h_2.e(approachViewHolder, "viewHolder");
        approachViewHolder.bind(this.data.get(position));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final class ApproachViewHolder extends RecyclerView.ViewHolder {

        public ApproachViewHolder(View view) {
            super(view);
            h_2.e(view, "view");
        }

        public final void bind(ApproachItem approachItem) {
            h_2.e(approachItem, "item");
            View itemView = this.itemView;
            h_2.d(itemView, "itemView");
            TextView tvApproach = (TextView) itemView.findViewById(ViewIds.tvApproach);
            h_2.d(tvApproach, "itemView.tvApproach");
            // The number is shown as plain decimal text, so approach 12 displays "12".
            tvApproach.setText(String.valueOf(approachItem.getApproach()));
            // Both flags are needed: an active item that is not current, or a current one that is
            // inactive, falls through to gray. The color is set on every bind so a recycled row
            // does not keep the accent from an earlier item.
            if (approachItem.getActive() && approachItem.getCurrent()) {
                View itemView2 = this.itemView;
                h_2.d(itemView2, "itemView");
                TextView tvApproach2 = (TextView) itemView2.findViewById(ViewIds.tvApproach);
                View itemView3 = this.itemView;
                h_2.d(itemView3, "itemView");
                tvApproach2.setTextColor(ContextCompat.getColor(itemView3.getContext(), R.color.colorAccent));
                return;
            }
            View itemView4 = this.itemView;
            h_2.d(itemView4, "itemView");
            TextView tvApproach3 = (TextView) itemView4.findViewById(ViewIds.tvApproach);
            View itemView5 = this.itemView;
            h_2.d(itemView5, "itemView");
            tvApproach3.setTextColor(ContextCompat.getColor(itemView5.getContext(), R.color.colorGray));
        }
    }
}
