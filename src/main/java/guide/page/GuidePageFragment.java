/*
 * Shows one of two guide pages as a numbered list: the page type comes from the fragment
 * arguments, and the title and rows are chosen from that type each time the fragment starts.
 * onCreate builds a GuidePageAdapter over the shared items list. onViewCreated reads the page type
 * and attaches that adapter to the RecyclerView. onStart clears the list, lets a builder method
 * append the rows for the chosen type, and tells the adapter to redraw. Views are found through a
 * per-fragment id cache that onDestroyView empties, and the steps rely on the usual order of
 * onCreate, then onViewCreated, then onStart, since both later steps need the adapter.
 */
package guide.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushupsworkout.R;

import app.pushups.main.ui.ViewIds;
import guide.page.list.GuidePageAdapter;
import guide.page.list.GuidePageItem;

import i.q.c.h_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class GuidePageFragment extends Fragment {

    /**
     * Stays empty until onViewCreated copies it from the arguments; a value that matches neither
     * known page type leaves the list empty and the title as it is.
     */
    public String pageType = "";
    /**
     * The same list object is handed to the adapter in onCreate, so changes made here show up once
     * notifyDataSetChanged runs; it is cleared and refilled on every onStart.
     */
    public final ArrayList<GuidePageItem> items = new ArrayList<>();
    /**
     * Maps view ids to views found under getView(); findCachedView creates it on first use and
     * onDestroyView empties it.
     */
    public HashMap viewCache;
    /**
     * Null until onCreate; onViewCreated and onStart both throw if it is still unset when they
     * run.
     */
    public GuidePageAdapter adapter;

    // Adds straight to the adapter's list; the returned list stays empty.
    public final ArrayList<GuidePageItem> buildExecutionTechniqueItems() {
        ArrayList<GuidePageItem> items = new ArrayList<>();
        String techniqueContent1_1 = getString(R.string.guide_page_execution_technique_content_1_1);
        String techniqueContent1_2 = getString(R.string.guide_page_execution_technique_content_1_2);
        String techniqueContent1_3 = getString(R.string.guide_page_execution_technique_content_1_3);
        String techniqueContent1_4 = getString(R.string.guide_page_execution_technique_content_1_4);
        String techniqueContent1_5 = getString(R.string.guide_page_execution_technique_content_1_5);
        String techniqueContent2_1 = getString(R.string.guide_page_execution_technique_content_2_1);
        String techniqueContent2_2 = getString(R.string.guide_page_execution_technique_content_2_2);
        String techniqueContent2_3 = getString(R.string.guide_page_execution_technique_content_2_3);
        String techniqueContent2_4 = getString(R.string.guide_page_execution_technique_content_2_4);
        // The second block is built first but added second; each block joins its strings with
        // newlines, so the first shows as five lines and the second as four.
        StringBuilder techniqueContent2 = new StringBuilder();
        techniqueContent2.append(techniqueContent2_1);
        techniqueContent2.append("\n");
        techniqueContent2.append(techniqueContent2_2);
        techniqueContent2.append("\n");
        techniqueContent2.append(techniqueContent2_3);
        techniqueContent2.append("\n");
        techniqueContent2.append(techniqueContent2_4);
        String label1 = getString(R.string.guide_page_execution_technique_label_1);
        h_2.d(label1, "getString(R.string.guide\u2026cution_technique_label_1)");
        StringBuilder technique1Content = new StringBuilder();
        technique1Content.append(techniqueContent1_1);
        technique1Content.append("\n");
        technique1Content.append(techniqueContent1_2);
        technique1Content.append("\n");
        technique1Content.append(techniqueContent1_3);
        technique1Content.append("\n");
        technique1Content.append(techniqueContent1_4);
        technique1Content.append("\n");
        technique1Content.append(techniqueContent1_5);
        String technique1Content_0 = technique1Content.toString();
        h_2.d(technique1Content_0, "techniqueContent1.toString()");
        // This page gets three rows in this order: two with text and an image, then one with only
        // a label.
        this.items.add(new GuidePageItem(true, label1, technique1Content_0, R.drawable.img_exhale));
        String label2 = getString(R.string.guide_page_execution_technique_label_2);
        h_2.d(label2, "getString(R.string.guide\u2026cution_technique_label_2)");
        String technique2Content = techniqueContent2.toString();
        h_2.d(technique2Content, "techniqueContent2.toString()");
        this.items.add(new GuidePageItem(true, label2, technique2Content, R.drawable.img_inhale));
        String label3 = getString(R.string.guide_page_execution_technique_label_3);
        h_2.d(label3, "getString(R.string.guide\u2026cution_technique_label_3)");
        // Mask 12 sets bits 4 and 8, so content falls back to an empty string and the image to 0;
        // the adapter then hides both the content text and the image for this row.
        this.items.add(new GuidePageItem(true, label3, null, 0, 12, null));
        return items;
    }

    // Adds straight to the adapter's list; the returned list stays empty.
    public final ArrayList<GuidePageItem> buildWorkoutsConditionItems() {
        ArrayList<GuidePageItem> items = new ArrayList<>();
        String label1 = getString(R.string.guide_page_workouts_conditions_label_1);
        h_2.d(label1, "getString(R.string.guide\u2026kouts_conditions_label_1)");
        // Every row on this page uses mask 12, so each of the five rows shows only its number and
        // label.
        this.items.add(new GuidePageItem(true, label1, null, 0, 12, null));
        String label2 = getString(R.string.guide_page_workouts_conditions_label_2);
        h_2.d(label2, "getString(R.string.guide\u2026kouts_conditions_label_2)");
        this.items.add(new GuidePageItem(true, label2, null, 0, 12, null));
        String label3 = getString(R.string.guide_page_workouts_conditions_label_3);
        h_2.d(label3, "getString(R.string.guide\u2026kouts_conditions_label_3)");
        this.items.add(new GuidePageItem(true, label3, null, 0, 12, null));
        String label4 = getString(R.string.guide_page_workouts_conditions_label_4);
        h_2.d(label4, "getString(R.string.guide\u2026kouts_conditions_label_4)");
        this.items.add(new GuidePageItem(true, label4, null, 0, 12, null));
        String label5 = getString(R.string.guide_page_workouts_conditions_label_5);
        h_2.d(label5, "getString(R.string.guide\u2026kouts_conditions_label_5)");
        this.items.add(new GuidePageItem(true, label5, null, 0, 12, null));
        return items;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing first keeps a restart, such as coming back from another screen, from appending
        // a second copy of the rows.
        this.items.clear();
        String pageType = this.pageType;
        // The hash comparison only narrows the choice; equals confirms the exact string before
        // either branch runs, so a different string with a matching hash falls through and gets no
        // rows.
        int hashCode = pageType.hashCode();
        if (hashCode != 1354236195) {
            if (hashCode == 1418052569 && pageType.equals("guidePageWorkoutsConditions")) {
                TextView tvGuidePageTitle2 = (TextView) findCachedView(ViewIds.tvGuidePageTitle);
                h_2.d(tvGuidePageTitle2, "tvGuidePageTitle");
                tvGuidePageTitle2.setText(getString(R.string.guide_page_workouts_conditions_title));
                // The builder has already appended into this.items, so after this line the list
                // holds exactly the rows that builder created.
                this.items.addAll(buildWorkoutsConditionItems());
            }
        } else if (pageType.equals("guidePageExecutionTechnique")) {
            TextView tvGuidePageTitle3 = (TextView) findCachedView(ViewIds.tvGuidePageTitle);
            h_2.d(tvGuidePageTitle3, "tvGuidePageTitle");
            tvGuidePageTitle3.setText(getString(R.string.guide_page_execution_technique_title));
            this.items.addAll(buildExecutionTechniqueItems());
        }
        // A full refresh is used because every row may have changed since the last start.
        GuidePageAdapter guidePageAdapter = this.adapter;
        if (guidePageAdapter != null) {
            guidePageAdapter.notifyDataSetChanged();
        } else {
            // Reaching this branch means onCreate has not created the adapter yet; it ends with an
            // exception.
            h_2.n("adapter");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String guidePageType;
        h_2.e(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives the empty string, which onStart treats as an unknown page.
            String string = arguments.getString("guidePageTypeKey", "");
            h_2.d(string, "it.getString(GUIDE_PAGE_TYPE_KEY, \"\")");
            guidePageType = string;
        } else {
            // Without arguments, the page type already set on the field is kept.
            guidePageType = this.pageType;
        }
        this.pageType = guidePageType;
        // The lookup succeeds here because getView() already returns the view inflated in
        // onCreateView.
        RecyclerView rvListGuidePage = (RecyclerView) findCachedView(ViewIds.rvListGuidePage);
        h_2.d(rvListGuidePage, "rvListGuidePage");
        // The list is not reversed.
        rvListGuidePage.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView rvListGuidePage2 = (RecyclerView) findCachedView(ViewIds.rvListGuidePage);
        h_2.d(rvListGuidePage2, "rvListGuidePage");
        GuidePageAdapter guidePageAdapter = this.adapter;
        if (guidePageAdapter != null) {
            rvListGuidePage2.setAdapter(guidePageAdapter);
        } else {
            h_2.n("adapter");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is built here, ahead of onViewCreated and onStart, which both require it to be
        // set.
        this.adapter = new GuidePageAdapter(this.items);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.frament_guide_page, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops a later view hierarchy from getting views that belonged to the
        // destroyed one.
        clearCachedViews();
    }

    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with the given id under the fragment's root, or null while there is no root
     * view, before onCreateView returns or after the view is destroyed. A found view is stored so
     * repeat calls skip findViewById; a lookup that finds nothing stores null, which the next call
     * treats as a miss and searches again.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            hashMap.put(viewId, view);
        }
        return view;
    }
}
