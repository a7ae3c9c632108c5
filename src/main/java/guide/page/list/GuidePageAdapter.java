/*
 * Binds GuidePageItem rows into a RecyclerView, inflating one item layout per holder and filling a
 * number label, a title, an optional content text and an optional image. The adapter reads the
 * list it was given directly, so the owner's changes to that list appear after a notify call.
 * onBindViewHolder passes the item at each position to the holder's bind method, which decides for
 * each row which views are visible.
 */
package guide.page.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushupsworkout.R;

import app.pushups.main.ui.ViewIds;

import i.q.c.h_2;

import java.util.List;

public final class GuidePageAdapter extends RecyclerView.Adapter<GuidePageAdapter.GuidePageViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it each time they are
     * called.
     */
    public List<GuidePageItem> items;

    public GuidePageAdapter(List<GuidePageItem> data) {
        h_2.e(data, "data");
        this.items = data;
    }

    @Override
    public GuidePageAdapter.GuidePageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        h_2.e(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_guide_page, viewGroup, false);
        h_2.d(view, "LayoutInflater.from(view\u2026e_page, viewGroup, false)");
        return new GuidePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuidePageAdapter.GuidePageViewHolder guidePageViewHolder, int position) {
        h_2.e(guidePageViewHolder, "viewHolder");
        // The RecyclerView only asks for positions below getItemCount, so position stays within
        // the list.
        guidePageViewHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class GuidePageViewHolder extends RecyclerView.ViewHolder {
        public GuidePageViewHolder(View view) {
            super(view);
            h_2.e(view, "view");
        }

        /**
         * Each of the three optional parts is set either way, visible or GONE, because a recycled
         * holder may still carry the visibility left by the item it showed before.
         */
        public final void bind(GuidePageItem guidePageItem) {
            h_2.e(guidePageItem, "item");
            if (guidePageItem.getShowCount()) {
                // The number is the adapter position plus one, followed by ". ", so a value of 0 shows as "1. ".
                String positionLabel = getAdapterPosition() + 1 + ". ";
                View itemView = this.itemView;
                h_2.d(itemView, "itemView");
                TextView tvGuidePageNumberLabel = (TextView) itemView.findViewById(ViewIds.tvGuidePageNumberLabel);
                h_2.d(tvGuidePageNumberLabel, "itemView.tvGuidePageNumberLabel");
                tvGuidePageNumberLabel.setText(positionLabel);
                View itemView2 = this.itemView;
                h_2.d(itemView2, "itemView");
                TextView tvGuidePageNumberLabel2 = (TextView) itemView2.findViewById(ViewIds.tvGuidePageNumberLabel);
                h_2.d(tvGuidePageNumberLabel2, "itemView.tvGuidePageNumberLabel");
                tvGuidePageNumberLabel2.setVisibility(View.VISIBLE);
            } else {
                View itemView3 = this.itemView;
                h_2.d(itemView3, "itemView");
                TextView tvGuidePageNumberLabel3 = (TextView) itemView3.findViewById(ViewIds.tvGuidePageNumberLabel);
                h_2.d(tvGuidePageNumberLabel3, "itemView.tvGuidePageNumberLabel");
                tvGuidePageNumberLabel3.setVisibility(View.GONE);
            }
            View itemView4 = this.itemView;
            h_2.d(itemView4, "itemView");
            TextView tvGuidePageLabel = (TextView) itemView4.findViewById(ViewIds.tvGuidePageLabel);
            h_2.d(tvGuidePageLabel, "itemView.tvGuidePageLabel");
            tvGuidePageLabel.setText(guidePageItem.getLabel());
            boolean hasContent = true;
            // An empty content string, as the mask-based GuidePageItem constructor produces, hides
            // the content view instead of leaving a blank line.
            if (guidePageItem.getContent().length() <= 0) {
                hasContent = false;
            }
            if (hasContent) {
                View itemView5 = this.itemView;
                h_2.d(itemView5, "itemView");
                TextView tvGuidePageContent = (TextView) itemView5.findViewById(ViewIds.tvGuidePageContent);
                h_2.d(tvGuidePageContent, "itemView.tvGuidePageContent");
                tvGuidePageContent.setText(guidePageItem.getContent());
                View itemView6 = this.itemView;
                h_2.d(itemView6, "itemView");
                TextView tvGuidePageContent2 = (TextView) itemView6.findViewById(ViewIds.tvGuidePageContent);
                h_2.d(tvGuidePageContent2, "itemView.tvGuidePageContent");
                tvGuidePageContent2.setVisibility(View.VISIBLE);
            } else {
                View itemView7 = this.itemView;
                h_2.d(itemView7, "itemView");
                TextView tvGuidePageContent3 = (TextView) itemView7.findViewById(ViewIds.tvGuidePageContent);
                h_2.d(tvGuidePageContent3, "itemView.tvGuidePageContent");
                tvGuidePageContent3.setVisibility(View.GONE);
            }
            // Resource ids are positive, so 0 stands for no image; with a positive id the image is
            // set and made visible, and the early return skips the hide step below.
            if (guidePageItem.getSrcImage() > 0) {
                View itemView8 = this.itemView;
                h_2.d(itemView8, "itemView");
                ((ImageView) itemView8.findViewById(ViewIds.ivGuidePage)).setImageResource(guidePageItem.getSrcImage());
                View itemView9 = this.itemView;
                h_2.d(itemView9, "itemView");
                ImageView ivGuidePage = (ImageView) itemView9.findViewById(ViewIds.ivGuidePage);
                h_2.d(ivGuidePage, "itemView.ivGuidePage");
                ivGuidePage.setVisibility(View.VISIBLE);
                return;
            }
            View itemView10 = this.itemView;
            h_2.d(itemView10, "itemView");
            ImageView ivGuidePage2 = (ImageView) itemView10.findViewById(ViewIds.ivGuidePage);
            h_2.d(ivGuidePage2, "itemView.ivGuidePage");
            ivGuidePage2.setVisibility(View.GONE);
        }
    }
}
