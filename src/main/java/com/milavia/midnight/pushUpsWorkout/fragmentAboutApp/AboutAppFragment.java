/*
 * Shows the about screen by inflating its layout and, once the view exists, filling the version
 * label from a formatted string resource. Views are fetched through a per-fragment id cache, which
 * is emptied when the view is destroyed.
 */
package com.milavia.midnight.pushUpsWorkout.fragmentAboutApp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milavia.midnight.pushupsworkout.Ids;
import com.milavia.midnight.pushupsworkout.R;

import java.util.HashMap;

public final class AboutAppFragment extends Fragment {

  /**
   * Maps view ids to found views; it is created on the first lookup and is only valid for the
   * current view hierarchy.
   */
  public HashMap _$_findViewCache;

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
      // Before onCreateView has returned, or after the view is gone, getView() is null, so nothing
      // is cached and null is returned.
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }

  @Override 
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    TextView textView = (TextView) _$_findCachedViewById(Ids.aboutAppVersion);
    // The version text is passed as the format argument of the label resource.
    textView.setText(getString(R.string.about_app_version_code_label, "1.0.7"));
  }

  @Override 
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override 
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return layoutInflater.inflate(R.layout.frament_about_app, viewGroup, false);
  }

  @Override 
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache here stops a recreated view from being handed views of the destroyed
    // layout.
    _$_clearFindViewByIdCache();
  }
}
