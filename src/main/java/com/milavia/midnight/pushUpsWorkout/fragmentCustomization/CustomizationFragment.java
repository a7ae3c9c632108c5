/*
 * Lists customization items in a vertical RecyclerView and sends user edits back to a view model.
 * The adapter and view model are created in onCreate. The view model's item LiveData is observed
 * there, and each emission replaces the adapter's items and redraws the whole list. onResume asks
 * the view model to publish its items, which refreshes the list each time the screen returns.
 * Adapter callbacks for a row's value or on/off state go straight to the view model, keyed by row
 * position.
 */
package com.milavia.midnight.pushUpsWorkout.fragmentCustomization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushupsworkout.Ids;
import com.milavia.midnight.pushupsworkout.R;
import app.customization.CustomizationViewModel;
import app.customization.item.CustomizationAdapter;
import app.customization.item.CustomizationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CustomizationFragment extends Fragment implements CustomizationAdapter.CustomizationListener {

  /**
   * Lets the anonymous observer in onCreate reach the adapter field.
   */
  public static final  CustomizationAdapter access$getAdapter$p(CustomizationFragment customizationFragment) {
    return customizationFragment.adapter;
  }

  public HashMap _$_findViewCache;
  /**
   * Starts with an empty list, so the RecyclerView can be attached before any items arrive.
   */
  public CustomizationAdapter adapter;
  public LiveData<List<CustomizationItem>> itemsLiveData;
  public CustomizationViewModel viewModel;

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  // Looks up a view of the fragment's layout once and caches it by id.
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(id);
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }

  @Override 
  public void onResume() {
    super.onResume();
    // Triggers an emission on itemsLiveData, which the observer registered in onCreate turns into
    // an adapter update.
    this.viewModel.publishItems();
  }

  @Override 
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(Ids.rvListCustomization);
    // The layout manager and adapter go on the same cached RecyclerView, so the second lookup is
    // served from the cache.
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(Ids.rvListCustomization);
    recyclerView2.setAdapter(this.adapter);
  }

  @Override 
  public void onValueSelected(int position, int value) {
    // A picked value is routed to onRestValueSelected together with the row's position in the
    // current list.
    this.viewModel.onRestValueSelected(position, value);
  }

  @Override 
  public void onStateChanged(int position, boolean enabled) {
    this.viewModel.onItemStateChanged(position, enabled);
  }

  @Override 
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // onCreate runs before onViewCreated, so the adapter already exists when it is attached to the
    // list.
    this.adapter = new CustomizationAdapter(new ArrayList(), this);
    ViewModel model = new ViewModelProvider(this).get(CustomizationViewModel.class);
    CustomizationViewModel customizationViewModel = (CustomizationViewModel) model;
    this.viewModel = customizationViewModel;
    LiveData<List<CustomizationItem>> liveData = customizationViewModel.getItemsLiveData();
    this.itemsLiveData = liveData;
    // The observer is tied to the fragment's lifecycle, so it is registered once per fragment
    // instance and only receives updates while the fragment is started.
    liveData.observe(this, new Observer() { 
      @Override 
      public void onChanged(Object obj) {
        // Bridges the untyped Observer callback to the typed handler below.
        onChanged((List) obj);
      }

      public final void onChanged(List<CustomizationItem> list) {
        CustomizationFragment.access$getAdapter$p(CustomizationFragment.this).setItems(list);
        // notifyDataSetChanged rebinds every row, because setItems gives no hint of which rows
        // changed.
        CustomizationFragment.access$getAdapter$p(CustomizationFragment.this).notifyDataSetChanged();
      }
    });
  }

  @Override 
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    return layoutInflater.inflate(R.layout.fragment_customization, viewGroup, false);
  }

  @Override 
  public void onDestroyView() {
    super.onDestroyView();
    // Drops cached views so that a later view hierarchy is looked up fresh.
    _$_clearFindViewByIdCache();
  }
}
