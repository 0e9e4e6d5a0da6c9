/*
 * Lists recorded mixes from a list of file paths. Each row shows only the file name, and a tap
 * reports the row's current position to onItemClickListener when one is set.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mddeveloper.djmixerplayer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of recorded mix files, each showing the file's name. A row click goes to
 * onItemClickListener with the row's position.
 */
public class MixAdapter extends RecyclerView.Adapter<MixAdapter.MixViewHolder> {
    public final Activity activity;
    /**
     * Full file paths; the rows show only the last path segment.
     */
    public final ArrayList<String> items;
    public OnItemClickListener onItemClickListener;

    public MixAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MixViewHolder(LayoutInflater.from(activity).inflate(R.layout.mixlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MixViewHolder holder, int position) {
        // For example, "/music/mixes/a.mp3" is shown as "a.mp3".
        holder.name.setText(new File(items.get(position)).getName());
        // A new listener is set on each bind, replacing the one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null) {
                    // The position is read at tap time, so a row that has moved since binding
                    // reports where it is now. RecyclerView gives NO_POSITION (-1) while the row
                    // is being removed or laid out.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MixViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public MixViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder and reused on every bind.
            name = itemView.findViewById(R.id.tv_mix_name);
        }
    }
}
