/*
 * Binds each CustomizationItem to the item_list_customization layout. A switch row hides the value
 * text and forwards toggles to the listener. A value row shows its seconds and, on click, opens a
 * dialog of REST_CHOICES. Views are looked up on each bind rather than kept in the ItemViewHolder,
 * and each listener call carries the holder's adapter position at the moment of the event.
 */
package app.customization.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushupsworkout.R;

import java.util.List;

/** Shows the customization rows; a value row offers its choices in a dialog, a switch row reports its state. */
public final class CustomizationAdapter extends RecyclerView.Adapter<CustomizationAdapter.ItemViewHolder> {
    /** The rest lengths to choose from, in seconds. */
    public static final int[] REST_CHOICES = {30, 60, 90, 120, 180};

    /**
     * onValueSelected gets seconds taken from REST_CHOICES. onStateChanged gets the switch's new
     * checked state.
     */
    public interface CustomizationListener {
        void onValueSelected(int position, int value);

        void onStateChanged(int position, boolean enabled);
    }

    /**
     * setItems swaps this list; getItemCount and each bind read whichever list is set at that
     * moment.
     */
    public List<CustomizationItem> items;
    public final CustomizationListener listener;

    public CustomizationAdapter(List<CustomizationItem> items, CustomizationListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<CustomizationItem> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_customization, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final CustomizationItem item = items.get(position);
        TextView title = holder.itemView.findViewById(R.id.tvCustomizationTitle);
        TextView value = holder.itemView.findViewById(R.id.tvCustomizationValue);
        SwitchCompat toggle = holder.itemView.findViewById(R.id.swCustomization);
        title.setText(item.title);
        value.setVisibility(item.isSwitch ? View.GONE : View.VISIBLE);
        toggle.setVisibility(item.isSwitch ? View.VISIBLE : View.GONE);
        // Cleared before setChecked so that a recycled view's old listener does not report the new
        // item's state as a user change.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(item.enabled);
        if (item.isSwitch) {
            // The position is read when the toggle flips, not at bind time, so it follows the row
            // if rows have moved since.
            toggle.setOnCheckedChangeListener((button, checked) ->
                    listener.onStateChanged(holder.getAdapterPosition(), checked));
            // Removes a click listener that a value row may have left on this recycled view.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // item.value is in seconds, for example 90 for a stored rest of 90000 ms.
        value.setText(value.getContext().getString(R.string.customization_seconds, item.value));
        holder.itemView.setOnClickListener(view -> {
            String[] labels = new String[REST_CHOICES.length];
            for (int index = 0; index < labels.length; index++) {
                // Labels line up with REST_CHOICES by index, so the dialog's which maps straight
                // back: the third label reports 90.
                labels[index] = view.getContext().getString(R.string.customization_seconds, REST_CHOICES[index]);
            }
            new AlertDialog.Builder(view.getContext())
                    .setTitle(item.title)
                    .setItems(labels, (dialog, which) ->
                            listener.onValueSelected(holder.getAdapterPosition(), REST_CHOICES[which]))
                    .show();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds only the root view; the child views are looked up in onBindViewHolder.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
